/*
 * Shows three promotional images with a repeating zoom animation and opens a link when one is
 * tapped, and shows banner and interstitial ads. Each image and its link come from bitmaps and a
 * link array held by SplashActivity, and a string resource link is used when the matching bitmap
 * is null. A Handler reruns the zoom on all three images every two seconds until onDestroy removes
 * the callback. The interstitial network is chosen from SplashActivity.link3, the same way
 * ContactActivity chooses it.
 */
package com.Jalsano.Mobile.Caller.Location;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;
import com.revmob.RevMob;

import java.util.Map;

public class InfoActivity extends Activity implements Animation.AnimationListener {

	// //////////////////////////////////////////////////////////////////////////////////////
	// ////@views
	// //////////////////////////////////////////////////////////////////////////////////////
	ImageView imgg1, imgg2, imgg3;

	// //////////////////////////////////////////////////////////////////////////////////////
	// ///// ANIMATION
	// //////////////////////////////////////////////////////////////////////////////////////
	private Handler myHandler;
	/**
	 * Restarts the zoom animation on all three images, and schedules itself again first so the
	 * loop keeps running.
	 */
	private Runnable myRunnable = new Runnable() {
		public void run() {
			// Each run queues the next one 2000 ms later, and the loop ends only through
			// removeCallbacks in onDestroy.
			myHandler.postDelayed(this, 2000);
			imgg1.startAnimation(animZoom);
			imgg2.startAnimation(animZoom);
			imgg3.startAnimation(animZoom);
		}
	};
	Animation animZoom;
	private String linkURL1;
	private String linkURL2;
	private String linkURL3;

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	MyAdds add;
	AdView mAdView;
	LinearLayout bannerRevmob;
	RevMob revmob;
	private InMobiInterstitial mInterstitialAd;
	private static final long YOUR_PLACEMENT_ID = 1461651562782L;
	private Location location;
	private String linkURL;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info);
		// google analytics
		// Get tracker.
		Tracker t = ((AnalyticsActivity) getApplication()).getTracker(AnalyticsActivity.TrackerName.APP_TRACKER);
		t.enableAdvertisingIdCollection(true);
		// Set screen name.
		t.setScreenName("InfoActivity");
		// Send a screen view.
		t.send(new HitBuilders.AppViewBuilder().build());
		t.enableAdvertisingIdCollection(true);

		// /////////////////////////////////////
		add = new MyAdds(this);
		mAdView = (AdView) findViewById(R.id.adView);
		add.showBannerAdds(mAdView);
		bannerRevmob = (LinearLayout) findViewById(R.id.bannerRevmob);
		revmob = RevMob.start(this);
		add.showRevMobBannner(this, bannerRevmob);
		///////////////////////////////////////
		add = new MyAdds(this);
		revmob = RevMob.start(this);
		// Same network choice as the contact screen: "inmob", "admob" or "revmo" picks the
		// interstitial, and null falls back to AdMob.
		if (SplashActivity.link3 != null) {
			linkURL = SplashActivity.link3;
			if (linkURL.equals("inmob")) {
				setCurrentLocation();
				InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
				// initialize the SDK with your InMobiAppId
				InMobiSdk.init(this, getResources().getString(R.string.inmobi_account_id));

				/*
				 * Create the interstitial for the placement id; it is shown
				 * as soon as it has loaded
				 */
				mInterstitialAd = new InMobiInterstitial(this, YOUR_PLACEMENT_ID, new InMobiInterstitial.InterstitialAdListener() {

					@Override
					public void onUserLeftApplication(InMobiInterstitial arg0) {
						// Called when user clicks the interstitial and it
						// requires to navigate out of the application
					}

					@Override
					public void onAdRewardActionCompleted(InMobiInterstitial arg0, Map<Object, Object> arg1) {
						// Called when user completes the reward action
					}

					@Override
					public void onAdLoadSucceeded(InMobiInterstitial arg0) {
						mInterstitialAd.show();
					}

					@Override
					public void onAdLoadFailed(InMobiInterstitial arg0, InMobiAdRequestStatus arg1) {
						// Called if the ad could not be loaded due to some
						// reason
					}

					@Override
					public void onAdInteraction(InMobiInterstitial arg0, Map<Object, Object> arg1) {
						// Called when user interacts with the interstitial
					}

					@Override
					public void onAdDisplayed(InMobiInterstitial arg0) {
					}

					@Override
					public void onAdDismissed(InMobiInterstitial arg0) {
					}
				});

				/*
				 * Perform the actual load Obtain the ad
				 */
				mInterstitialAd.load();

			}
			if (linkURL.equals("admob")) {

				add.showInterstitialAdds("ca-app-pub-0000000000000000/0000000000");
			}

			if (linkURL.equals("revmo")) {
				add.showReveMobFullScreen(this);
			}
		} else {
			add.showInterstitialAdds("ca-app-pub-0000000000000000/0000000000");
		}

		// /////////////////////////////////////
		animZoom = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom);
		animZoom.setAnimationListener(this);

		myHandler = new Handler();
		// A delay of 0 still queues the first run on the main thread until after onCreate returns,
		// so imgg1 to imgg3 are assigned by the time it executes.
		myHandler.postDelayed(myRunnable, 0);
		// ////////////////////////////////////////////////@view initlizing
		imgg1 = (ImageView) findViewById(R.id.imgg1);
		imgg2 = (ImageView) findViewById(R.id.imgg2);
		imgg3 = (ImageView) findViewById(R.id.imgg3);
		// Each splash bitmap comes with the entry at the same index of SplashActivity.link: 0, 1
		// or 2.
		if (SplashActivity.bitmap != null) {
			imgg1.setImageBitmap(SplashActivity.bitmap);
			linkURL1 = SplashActivity.link[0];
		} else {
			linkURL1 = getResources().getString(R.string.linkApp1);
		}
		if (SplashActivity.bitmap2 != null) {
			imgg2.setImageBitmap(SplashActivity.bitmap2);
			linkURL2 = SplashActivity.link[1];
		} else {
			linkURL2 = getResources().getString(R.string.linkApp2);
		}
		if (SplashActivity.bitmap3 != null) {
			imgg3.setImageBitmap(SplashActivity.bitmap3);
			linkURL3 = SplashActivity.link[2];
		} else {
			linkURL3 = getResources().getString(R.string.linkApp3);
		}

		imgg1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				try {
					// When no app can open the link, the tap does nothing.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkURL1)));
				} catch (ActivityNotFoundException e) {
				}
			}
		});
		// ////////////////////////////////////////////////////
		imgg2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkURL2)));
				} catch (ActivityNotFoundException e) {
				}
			}
		});
		// ////////////////////////////////////////////////////////
		imgg3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkURL3)));
				} catch (ActivityNotFoundException e) {
				}
			}
		});
		// /////////////////////////////////////////////////////

	}

	public void setCurrentLocation() {
		InMobiSdk.setLocation(location);
	}

	@Override
	protected void onStart() {
		super.onStart();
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
		// Removes the pending run so the self-repeating animation loop stops with the activity.
		myHandler.removeCallbacks(myRunnable);
	}

}
