/*
 * Wraps AdMob and RevMob ad calls around a stored Context: banners are loaded into a view the
 * caller supplies, and an interstitial is built, requested and shown as soon as its load
 * completes. The interstitial field is set only by showInterstitialAdds, so displayInterstitial
 * depends on that call having run first.
 */
package com.Jalsano.Mobile.Caller.Location;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.revmob.RevMob;
import com.revmob.ads.banner.RevMobBanner;
import com.revmob.ads.fullscreen.RevMobFullscreen;

public class MyAdds 
{
	AdView adView;	
	Context context;
	
	private InterstitialAd interstitial;
	
	RevMobBanner banner;
	RevMob revmob;
	View view;
	
	public MyAdds(Context context)
	{
		this.context=context;
	}
//		AdMob Banner Adds
	public void showBannerAdds(AdView adView)
	{
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	/**
	 * Shows the ad only once it has loaded; before that the call does nothing.
	 */
	public void displayInterstitial()
	{
		if (interstitial.isLoaded())
		{
			interstitial.show();
		}
	}
//		AdMob interstitialAdds
	public void showInterstitialAdds(String id)
	{
		interstitial = new InterstitialAd(context);
		interstitial.setAdUnitId(id);
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
		// The listener calls displayInterstitial on load, so the ad appears without the caller
		// polling for it.
		interstitial.setAdListener(new AdListener()
		{
			@Override
			public void onAdLoaded()
			{
				displayInterstitial();
			}
		});
	}

//	RevMob BannnerAdds
	public void showRevMobBannner ( Activity cont, ViewGroup view )
	{
		// Starts a RevMob session for the activity and appends the banner as the last child of the
		// given view group.
		revmob = RevMob.start(cont);
		banner = revmob.createBanner(cont);
		view.addView(banner);
	}
	
//	RevMob FullScreen Adds
	public void showReveMobFullScreen(Activity context)
	{	
		// Uses a local session object rather than the revmob field.
		RevMob revmob2 = RevMob.start(context);
		RevMobFullscreen fullscreen=revmob2.createFullscreen(context, null);
		fullscreen.show();
		
	}

}
