/*
 * Main menu screen. On creation it may schedule a delayed AdMe launch, reports a screen view and
 * shows banners. It then reads SplashActivity's static strings link2 to link5 to decide whether
 * WelcomSplash opens, which full-screen ad runs, the rate button's label and the info tile's
 * behaviour. The static flags isFbLanch and isADSLanch gate the ad choice. Each tile starts an
 * activity or a share intent. Back opens MoreappActivity, and destroying this activity outside a
 * configuration change kills the process.
 */
package com.Jalsano.Mobile.Caller.Location;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Jalsano.Mobile.Caller.Location.blockcall.BlockActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;
import com.revmob.RevMob;

import java.util.Map;

/**
 * MenuActivity of this application
 *
 */

public class MenuActivity extends Activity implements View.OnClickListener, DialogInterface.OnClickListener, Animation.AnimationListener{
	LinearLayout bannerRevmob;
	LinearLayout img_share,img_caller,img_contact,img_getPro,img_more,img_blockCall,img_recentCall;
	LinearLayout img_infoRevmob;
	/**
	 * Placement id handed to the InMobiInterstitial constructor in start_inmobi.
	 */
	private static final long YOUR_PLACEMENT_ID = 1461651562782L;
	String PACKAGE_NAME;
	Dialog dialog;
	Intent intent;
	Intent intent2;
	Animation animZoom;
	AnimationDrawable animation;
	ImageView img_revmobInfo;
	AdView mAdView ;
	/**
	 * Static, so it keeps its value across instances; only while it is false does onCreate run the
	 * link2/link3 decision. This class only reads it.
	 */
	public static boolean isFbLanch = false;
	/**
	 * When true, onCreate runs the link3 ad choice again; with isFbLanch false and this true, a
	 * link3 of "revmo" calls start_revmob twice, so two full-screen ads get queued.
	 */
	public static boolean isADSLanch = false;
	RevMob revmob;
	  private InMobiInterstitial mInterstitialAd;
	/**
	 * Reused: holds link2 first, then link3, within the same onCreate pass.
	 */
	private String linkURL ;
	private String linkURL2 ;
	private String linkURL3 ;
	private Location location;
	private Handler myHandler ;
	/**
	 * Created in onCreate before any start_revmob call; start_revmob dereferences it inside its
	 * delayed runnable.
	 */
	MyAdds add;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// set content view
		setContentView(R.layout.menu);	
		//get package Name
		PACKAGE_NAME = getApplicationContext().getPackageName();
		// intent to start activity AdMe 
		if(SplashActivity.bitmap != null)
		{
			// a thread for runing AdMe.java 
			Thread logoTimer = new Thread(){
				public void run(){
					try{
						// The AdMe launch comes 5.5 seconds after onCreate; if the sleep is
						// interrupted, the catch skips startActivity entirely.
						sleep(5500);
						intent2 = new Intent(MenuActivity.this,AdMe.class);
						startActivity(intent2);
					}catch(InterruptedException e){
						e.printStackTrace();
					}
					
					
				}
			};
			logoTimer.start();
		}
		

		// Blink animation for the info icon; its listener callbacks below are empty.
		animZoom= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
		animZoom.setAnimationListener(this);
		

		// Two-frame looping drawable, 170 ms per frame (one full cycle is 340 ms), started only
		// when link5 is "1".
		animation = new AnimationDrawable();

		Resources resources = getResources();
		animation.addFrame(resources.getDrawable(R.drawable.rev1), 170);
		animation.addFrame(resources.getDrawable(R.drawable.rev2), 170);
		animation.setOneShot(false);

		

		// Get tracker.
		Tracker t = ((AnalyticsActivity) getApplication()).getTracker(
				AnalyticsActivity.TrackerName.APP_TRACKER);
		t.enableAdvertisingIdCollection(true);

		// Set screen name.
		
		t.setScreenName("Menu");
		// Send a screen view.
		t.send(new HitBuilders.AppViewBuilder().build());

		t.enableAdvertisingIdCollection(true);
		// The ad helper must exist before the banner calls and before any start_revmob below.
		add=new MyAdds(this);
		mAdView = (AdView)findViewById(R.id.adView);
		
		add.showBannerAdds(mAdView);
		
		bannerRevmob=(LinearLayout)findViewById(R.id.bannerRevmob);
		revmob = RevMob.start(this);
		add.showRevMobBannner(this, bannerRevmob);
	
		// Example: link2 "1" opens WelcomSplash and no full-screen ad is shown here. If link2 is
		// null or not "1", link3 picks the ad: "inmob" runs start_inmobi, and "admob" or "revmo"
		// runs start_revmob. Any other link3 value, such as "x", matches none of the three ifs and
		// shows nothing. Only when link3 is null is start_revmob the default.
		if(!isFbLanch)
		{
			

			if(SplashActivity.link2 !=null )
			{

				linkURL = SplashActivity.link2;
				
				if(linkURL.equals("1"))
				{
					intent = new Intent(this,WelcomSplash.class);
					startActivity(intent);
					
				}else  if(SplashActivity.link3 !=null )
					{
					
						linkURL = SplashActivity.link3;
							
							if(linkURL.equals("inmob")){
								start_inmobi();
								
							}
							if(linkURL.equals("admob")){
								start_revmob();
							}
							if(linkURL.equals("revmo")){
								start_revmob();
							}	
					}else {
						start_revmob();
					}
			}else if(SplashActivity.link3 !=null)
			{
				linkURL = SplashActivity.link3;
				if(linkURL.equals("inmob")){
					start_inmobi();
					
				}
				if(linkURL.equals("admob")){
					start_revmob();
				}
				if(linkURL.equals("revmo")){
					start_revmob();
				}
					
			}else{
				start_revmob();
			}
				
			
		}
		
	
		
		// Runs independently of the isFbLanch block above, using the same link3 mapping.
		if(isADSLanch)
		{
			
				if(SplashActivity.link3 !=null)
				{
					linkURL = SplashActivity.link3;
					
					if(linkURL.equals("inmob")){
						start_inmobi();
						
					}
					if(linkURL.equals("admob")){
						start_revmob();
					}
					if(linkURL.equals("revmo")){
						start_revmob();
					}
							
				}else{
					start_revmob();
				}
				
			}
				
			
		
		TextView textRate = (TextView)findViewById(R.id.textRate);
		// Only link4 equal to "1" changes the label; null or any other value keeps "Rate App",
		// matching the img_getPro handler below.
		if(SplashActivity.link4 !=null)
		{
			linkURL2 = SplashActivity.link4 ;
			if(linkURL2.equals("1"))
			{
				textRate.setText("Get the PRO App");
			}else
				{
					textRate.setText("Rate App");
				}
		}else{
			
			textRate.setText("Rate App");
		}
		

		TextView textRevmobOrInfo = (TextView)findViewById(R.id.textRevmobOrInfo);
		
		img_revmobInfo= (ImageView)findViewById(R.id.img_revmobInfo);
		// link5 "1" turns the info tile into an animated install prompt; null or any other value
		// shows the static info icon.
		if(SplashActivity.link5 !=null)
		{
			linkURL3 = SplashActivity.link5 ;
			
			if(linkURL3.equals("1"))
			{
				
				textRevmobOrInfo.setText("Install to get Free Data!");
				img_revmobInfo.setBackgroundDrawable(animation);
				animation.start();
				
			}else{
				textRevmobOrInfo.setText("info");
				img_revmobInfo.setImageResource(R.drawable.info);
			}
				
			
		}else {
			textRevmobOrInfo.setText("info");
			img_revmobInfo.setImageResource(R.drawable.info);
		}
		
		// CallSreen button
		img_caller = (LinearLayout) findViewById(R.id.img_caller);
        img_caller.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
            	  
                 intent = new Intent(MenuActivity.this,MainActivity.class);
                 startActivity(intent);
             }
         });
        
        img_contact = (LinearLayout) findViewById(R.id.img_contact);
        img_contact.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
            	  
                 intent = new Intent(MenuActivity.this,ContactActivity.class);
                 startActivity(intent);
             }
		});
		
		

		// Re-reads link4 on each tap, so it follows the current static value rather than the one
		// used for the label at creation.
		img_getPro = (LinearLayout) findViewById(R.id.img_getPro);
		img_getPro.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
		
				if(SplashActivity.link4 !=null)
				{
					linkURL2 = SplashActivity.link4 ;
					
					if(linkURL2.equals("1"))
					{
						AppRater.app_launched(MenuActivity.this);
					}else{
						AppRater.app_launched3(MenuActivity.this);
					}
				}else{
					
					
					AppRater.app_launched3(MenuActivity.this);
				}
			}

		});
		
		

		img_recentCall = (LinearLayout) findViewById(R.id.img_recentCall);
		img_recentCall.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
            	  
                 intent = new Intent(MenuActivity.this,CallHistoryActivity.class);
                 startActivity(intent);
             }
		});
		

		img_share = (LinearLayout) findViewById(R.id.img_share);
		img_share.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				intent = new Intent();
				intent.setAction(Intent.ACTION_SEND);
				// The shared text ends with a store URI built from this app's package name.
				intent.putExtra(Intent.EXTRA_TEXT, "Hi, I'm using this app for Tracking Number Phone in the Map\n market://details?id="+ PACKAGE_NAME);
				intent.setType("text/plain");
				
				startActivity(intent);
			}
		});
		
		img_blockCall=(LinearLayout) findViewById(R.id.img_blockCall);
		img_blockCall.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
			intent = new Intent(getBaseContext(), BlockActivity.class);
				startActivity(intent);
			}
		});
		
		img_infoRevmob = (LinearLayout)findViewById(R.id.img_infoRevmob);
		img_infoRevmob.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With link5 "1" the tile shows a non-cancelable loading dialog. start_revmob then
				// shows the full-screen ad after 1 s, and the dialog is dismissed after 3 s.
				// Otherwise the tile opens InfoActivity.
				if(SplashActivity.link5 !=null)
				{
					linkURL3 = SplashActivity.link5 ;
					
					if(linkURL3.equals("1"))
					{
						final Handler mHandler = new Handler();
						dialog = new Dialog(MenuActivity.this);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.dialog_loading);
						dialog.setCancelable(false);
						dialog.show();
						start_revmob();
						mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								dialog.dismiss();
							}
						}, 3000);
						

					}else{
						intent = new Intent(getBaseContext(), InfoActivity.class);
						startActivity(intent);
					}
						
					
				}else{
					
					intent = new Intent(getBaseContext(), InfoActivity.class);
					startActivity(intent);
				}
			}
		});
		
	
		img_more=(LinearLayout)findViewById(R.id.img_more);
		img_more.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
			intent = new Intent(getBaseContext(), MoreappActivity2.class);
				startActivity(intent);
			}
		});

	}
	
	/**
	 * Loads an InMobi interstitial and shows it as soon as it is loaded.
	 */
	
	public void start_inmobi()
	{
		// The location is set before the SDK is initialised with the account id from resources.
		setCurrentLocation();
		InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
		InMobiSdk.init(this, getResources().getString(R.string.inmobi_account_id));

		  
	// Only onAdLoadSucceeded acts; a failed load is ignored, so nothing is shown.
	mInterstitialAd = new InMobiInterstitial(MenuActivity.this, YOUR_PLACEMENT_ID, new InMobiInterstitial.InterstitialAdListener() {
		  @Override
		  public void onUserLeftApplication(InMobiInterstitial arg0) {
		  }

		  @Override
		  public void onAdRewardActionCompleted(InMobiInterstitial arg0,
		      Map<Object, Object> arg1) {
		  }

		  @Override
		  public void onAdLoadSucceeded(InMobiInterstitial arg0) {
			  // Shown from the load callback, since load() returns before the ad is ready.
			  mInterstitialAd.show();

		  }

		  @Override
		  public void onAdLoadFailed(InMobiInterstitial arg0,
		      InMobiAdRequestStatus arg1) {
		  }

		  @Override
		  public void onAdInteraction(InMobiInterstitial arg0,
		      Map<Object, Object> arg1) {
		  }

		  @Override
		  public void onAdDisplayed(InMobiInterstitial arg0) {
		  }

		  @Override
		  public void onAdDismissed(InMobiInterstitial arg0) {
		  }
		});

		// Starts the asynchronous load; the display happens in onAdLoadSucceeded above.
		mInterstitialAd.load();
	}
	
	/**
	 * Posts the full-screen ad 1000 ms later on a Handler bound to the calling thread's looper.
	 * Each call posts its own runnable, so repeated calls show repeated ads.
	 */
	public void start_revmob()
	{
		final Handler mHandler = new Handler();
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				add.showReveMobFullScreen(MenuActivity.this);
			}
		}, 1000);
		
	}
	

	
	public void setCurrentLocation(){
		InMobiSdk.setLocation(location);
	}

	/**
	 * Empty callbacks required by Animation.AnimationListener; the blink carries no follow-up
	 * action.
	 */
	@Override
	public void onAnimationStart(Animation animation) {
		
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}
	
	/**
	 * Empty callbacks required by the implemented click interfaces; the tiles use their own
	 * anonymous listeners.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
	@Override
	public void onClick(View v) {
		
	}
	
	/**
	 * super is not called, so Back never closes this screen; it opens MoreappActivity on top
	 * instead.
	 */
	@Override
	public void onBackPressed() {
			 Intent i = new Intent(getBaseContext(), MoreappActivity.class);
			 startActivity(i);
			 
		
		
	}	
	/**
	 * Kills the whole process when this activity is destroyed, except for a configuration change,
	 * which recreates it.
	 */
	@Override
	protected void onDestroy() {
		
		if(!isChangingConfigurations()){
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		super.onDestroy();
	}
	// starts the blink animation on the info icon
	private Runnable myRunnable = new Runnable()
	{ 
		public void run()
		{	
			img_revmobInfo.startAnimation(animZoom);
			
			}}; 

}
