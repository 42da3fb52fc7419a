/*
 * Shows six app tiles whose images and links come from SplashActivity's static bitmaps and link
 * array when those are present, otherwise from string resources. A self-reposting runnable on
 * myHandler zooms all six tiles every 2 seconds until onDestroy removes it. Tapping a tile opens
 * its link with ACTION_VIEW. btt2 closes the screen, btt1 goes to the home screen and ends the
 * process, and Back is ignored.
 */
package com.Jalsano.Mobile.Caller.Location;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * this class shows links to more apps on the store
 *
 */

public class MoreappActivity extends Activity implements View.OnClickListener, DialogInterface.OnClickListener, Animation.AnimationListener{
	ImageView img,img2,img3,img4,img5,img6;
	LinearLayout app1,app2,app3,app4,app5,app6,btt1,btt2;
	/**
	 * linkURL1 to linkURL6 pair with img to img6 and are all set in onCreate before any tile can
	 * be tapped.
	 */
	private String linkURL1 ;
	private String linkURL2 ;
	private String linkURL3 ;
	private String linkURL4 ;
	private String linkURL5 ;
	private String linkURL6 ;
	/**
	 * Created in onCreate; myRunnable and onDestroy both depend on it existing.
	 */
	private Handler myHandler ;
	Animation animZoom;
	Intent intent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_app);
		
		Tracker t = ((AnalyticsActivity) getApplication()).getTracker(
				AnalyticsActivity.TrackerName.APP_TRACKER);
		t.enableAdvertisingIdCollection(true);

		// Set screen name.
		
		t.setScreenName("MoreApp");
		// Send a screen view.
		t.send(new HitBuilders.AppViewBuilder().build());

		t.enableAdvertisingIdCollection(true);
		
		img = (ImageView)findViewById(R.id.img);
		img2 = (ImageView)findViewById(R.id.img2);
		img3 = (ImageView)findViewById(R.id.img3);
		
		img4 = (ImageView)findViewById(R.id.img4);
		img5 = (ImageView)findViewById(R.id.img5);
		img6 = (ImageView)findViewById(R.id.img6);
		

		// Each bitmapN selects link[N-1]; for example, a present bitmap3 makes tile 3 open
		// link[2], otherwise tile 3 keeps its layout image and uses linkApp3.
		if(SplashActivity.bitmap !=null)
		{
			img.setImageBitmap(SplashActivity.bitmap);
			linkURL1 = SplashActivity.link[0];
			
		}else{
			
			linkURL1 = getResources().getString(R.string.linkApp1);
			
		}
		
		if(SplashActivity.bitmap2 !=null)
		{
			img2.setImageBitmap(SplashActivity.bitmap2);
			linkURL2 = SplashActivity.link[1];
		}else{
			
			linkURL2 = getResources().getString(R.string.linkApp2);
		}
		
		if(SplashActivity.bitmap3 !=null)
		{
			img3.setImageBitmap(SplashActivity.bitmap3);
			linkURL3 = SplashActivity.link[2];
		}else{
			
			linkURL3 = getResources().getString(R.string.linkApp3);
		}
		
		if(SplashActivity.bitmap4 !=null)
		{
			img4.setImageBitmap(SplashActivity.bitmap4);
			linkURL4 = SplashActivity.link[3];
		}else{
			
			linkURL4 = getResources().getString(R.string.linkApp4);
		}
		
		if(SplashActivity.bitmap5 !=null)
		{
			img5.setImageBitmap(SplashActivity.bitmap5);
			linkURL5 = SplashActivity.link[4];
		}else{
			
			linkURL5 = getResources().getString(R.string.linkApp5);
		}
		
		if(SplashActivity.bitmap6 !=null)
		{
			img6.setImageBitmap(SplashActivity.bitmap6);
			linkURL6 = SplashActivity.link[5];
		}else{
			
			linkURL6 = getResources().getString(R.string.linkApp6);
		}
	
		// One zoom animation instance is shared by all six tiles.
		animZoom= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom);
		animZoom.setAnimationListener(this);
		// Created on the main thread, so myRunnable runs on the UI thread where starting view
		// animations is allowed.
		myHandler=new Handler();
		// start the repeating zoom animation right away
		myHandler.postDelayed(myRunnable, 0);
		
		// Even with zero delay, the posted runnable runs only after onCreate returns, by which
		// time these tile fields are assigned.
		app1 = (LinearLayout)findViewById(R.id.app1);
		app2 = (LinearLayout)findViewById(R.id.app2);
		app3 = (LinearLayout)findViewById(R.id.app3);
		app4 = (LinearLayout)findViewById(R.id.app4);
		app5 = (LinearLayout)findViewById(R.id.app5);
		app6 = (LinearLayout)findViewById(R.id.app6);
		
		btt1 = (LinearLayout)findViewById(R.id.btt1);
		btt2 = (LinearLayout)findViewById(R.id.btt2);
		
		app1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// This opens the parsed link with ACTION_VIEW. If no installed app handles that
				// URI, the tap does nothing.
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkURL1 )));
				} catch (ActivityNotFoundException e) {
				}
			}
		});
		
		app2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				try {
					// Tiles 2 to 6 repeat tile 1's pattern with their own link; an unhandled URI
					// is silently ignored.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkURL2)));
				} catch (ActivityNotFoundException e) {
				}
			}
		});
		
		app3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkURL3)));
				} catch (ActivityNotFoundException e) {
				}
			}
		});
		
		app4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkURL4)));
				} catch (ActivityNotFoundException e) {
				}
			}
		});
		
		app5.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkURL5)));
				} catch (ActivityNotFoundException e) {
				}
			}
		});
		app6.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkURL6)));
				} catch (ActivityNotFoundException e) {
				}
			}
		});
		
		// Button to close this screen
		btt2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Finishes only this activity, returning to whatever lies below it in the task.
				finish();
			}
		});
		
		// Button to home screen
		btt1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The home intent is started first so the launcher comes forward. finish() and
				// System.exit(0) then end this activity and the process.
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
				System.exit(0);
			}
		});
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
	@Override
	public void onClick(View v) {
		
	}
	@Override
	public void onAnimationStart(Animation animation) {
		
	}
	@Override
	public void onAnimationEnd(Animation animation) {
		
	}
	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}
	private Runnable myRunnable = new Runnable()
	{ 
		public void run()
		{
			// handler executes this run every 2 seconds until it is stopped
			myHandler.postDelayed(this, 2000);
			// zoom all app tiles
			app1.startAnimation(animZoom);
			app2.startAnimation(animZoom);
			app3.startAnimation(animZoom);
			
			app4.startAnimation(animZoom);
			app5.startAnimation(animZoom);
			app6.startAnimation(animZoom);
			
		}}; 
	/**
	 * Empty, so the Back key does nothing; the screen closes only through btt1 or btt2.
	 */
	@Override
	public void onBackPressed() {
		
	}
	@Override
	protected void onStart() {
	    super.onStart();
	    // Paired with reportActivityStop in onStop so Google Analytics sees this activity's
	    // visible span.
	    GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
	    super.onStop();
	    GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    // Removing myRunnable breaks the 2-second reposting chain; otherwise it would keep
	    // animating views of a destroyed activity.
	    myHandler.removeCallbacks(myRunnable);
	}
}
