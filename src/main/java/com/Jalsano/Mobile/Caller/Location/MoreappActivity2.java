/*
 * Shows a screen of six app tiles that pulse with a zoom animation every two seconds and open a
 * link when tapped. Tile images and links come from the static bitmaps and link array that
 * SplashActivity fills from the network. Any tile whose bitmap is still null falls back to a
 * string resource for its link. A Handler on the main thread drives the pulse loop from onCreate
 * until onDestroy removes it, and Google Analytics records the screen view and the start and stop
 * of the activity.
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
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class MoreappActivity2 extends Activity implements OnClickListener, DialogInterface.OnClickListener, AnimationListener
{
	LinearLayout app1, app2, app3, app4, app5, app6,btt2;
	ImageView img, img2, img3, img4,img5,img6;
	Intent intent;

	private String linkURL1, linkURL2, linkURL3, linkURL4,linkURL5,linkURL6;
	private Handler myHandler;
	/**
	 * Reposts itself before animating, so the single post from onCreate keeps the pulse running
	 * every 2000 ms until onDestroy removes the callback; all six tiles share the one animZoom
	 * instance.
	 */
	private Runnable myRunnable = new Runnable()
	{
		public void run()
		{
			myHandler.postDelayed(this, 2000);
			app1.startAnimation(animZoom);
			app2.startAnimation(animZoom);
			app3.startAnimation(animZoom);
			app4.startAnimation(animZoom);
			app5.startAnimation(animZoom);
			app6.startAnimation(animZoom);
		}
	};
	Animation animZoom;

	@Override
	protected void onCreate ( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_app_2);
		
		//	Google Analytics
		AnalyticsActivity application = (AnalyticsActivity) getApplication();
		Tracker mTracker = application.getTracker(AnalyticsActivity.TrackerName.APP_TRACKER);
		mTracker.enableAdvertisingIdCollection(true);
		mTracker.setScreenName("MoreApp2");
		mTracker.send(new HitBuilders.AppViewBuilder().build());
		mTracker.enableAdvertisingIdCollection(true);
		
		img  = (ImageView) findViewById(R.id.img);
		img2  = (ImageView) findViewById(R.id.img2);
		img3  = (ImageView) findViewById(R.id.img3);
		img4  = (ImageView) findViewById(R.id.img4);
		img5  = (ImageView) findViewById(R.id.img5);
		img6  = (ImageView) findViewById(R.id.img6);
		
		
		// A non-null bitmap means the splash download of that image succeeded, so the matching
		// entry of SplashActivity.link becomes the target; otherwise the view keeps its layout
		// image and the link comes from the string resource. Tile n uses bitmapn and link[n-1],
		// e.g. tile 3 reads bitmap3 and link[2].
		if ( SplashActivity.bitmap != null )
		{
			img.setImageBitmap(SplashActivity.bitmap);
			linkURL1= SplashActivity.link[0];
		}
		else
		{
			linkURL1 = getResources().getString(R.string.linkApp1);
		}
		
		if ( SplashActivity.bitmap2 != null )
		{
			img2.setImageBitmap(SplashActivity.bitmap2);
			linkURL2= SplashActivity.link[1];
		}
		else
		{
			linkURL2 = getResources().getString(R.string.linkApp2);
		}
		
		if ( SplashActivity.bitmap3 != null )
		{
			img3.setImageBitmap(SplashActivity.bitmap3);
			linkURL3= SplashActivity.link[2];
		}
		else
		{
			linkURL3 = getResources().getString(R.string.linkApp3);
		}
		
		if ( SplashActivity.bitmap4 != null )
		{
			img4.setImageBitmap(SplashActivity.bitmap4);
			linkURL4=SplashActivity.link[3];
		}
		else
		{
			linkURL4 = getResources().getString(R.string.linkApp4);
		}
		
		if ( SplashActivity.bitmap5 != null )
		{
			img5.setImageBitmap(SplashActivity.bitmap5);
			linkURL5=SplashActivity.link[4];
		}
		else
		{
			linkURL5 = getResources().getString(R.string.linkApp5);
		}
		
		if ( SplashActivity.bitmap6 != null )
		{
			img6.setImageBitmap(SplashActivity.bitmap6);
			linkURL6=SplashActivity.link[5];
		}
		else
		{
			linkURL6 = getResources().getString(R.string.linkApp6);
		}
		
		// The listener is this activity, whose animation callbacks below do nothing.
		animZoom = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.zoom);
		animZoom.setAnimationListener( this );

		myHandler = new Handler();
		// A zero delay still queues the runnable on the main looper, so it first runs after
		// onCreate returns, by which time app1 to app6 below have been looked up; calling it
		// inline here would start animations on fields that are still null.
		myHandler.postDelayed(myRunnable, 0);

		app1 = ( LinearLayout ) findViewById(R.id.app1);
		app2 = ( LinearLayout ) findViewById(R.id.app2);
		app3 = ( LinearLayout ) findViewById(R.id.app3);
		app4 = ( LinearLayout ) findViewById(R.id.app4);
		app5 = ( LinearLayout ) findViewById(R.id.app5);
		app6 = ( LinearLayout ) findViewById(R.id.app6);
		btt2 = (LinearLayout) findViewById(R.id.btt2);

		// Each tile opens its link with ACTION_VIEW, reading the field at tap time; if no
		// installed app handles the URI, the ActivityNotFoundException is swallowed and the tap
		// has no effect.
		app1.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick ( View v )
			{
				try
				{
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkURL1)));
				}
				catch ( ActivityNotFoundException e )
				{
				}
			}
		});

		app2.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick ( View v )
			{
				try
				{
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkURL2)));
				}
				catch ( ActivityNotFoundException e )
				{
				}
			}
		});

		app3.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick ( View v )
			{
				try
				{
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkURL3)));
				}
				catch ( ActivityNotFoundException e )
				{
				}
			}
		});

		app4.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick ( View v )
			{
				try
				{
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkURL4)));
				}
				catch ( ActivityNotFoundException e )
				{
				}
			}
		});
		
		app5.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick ( View v )
			{
				try
				{
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkURL5)));
				}
				catch ( ActivityNotFoundException e )
				{
				}
			}
		});
		
		app6.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick ( View v )
			{
				try
				{
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkURL6)));
				}
				catch ( ActivityNotFoundException e )
				{
				}
			}
		});

		// btt2 is how this screen is closed, since onBackPressed below is empty.
		btt2.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick ( View v )
			{
				MoreappActivity2.this.finish();
			}
		});
	}

	/**
	 * Empty override, so the back key does nothing on this screen.
	 */
	@Override
	public void onBackPressed ()
	{

	}

	@Override
	public void onAnimationEnd ( Animation arg0 )
	{

	}

	@Override
	public void onAnimationRepeat ( Animation arg0 )
	{

	}

	@Override
	public void onAnimationStart ( Animation arg0 )
	{

	}

	/**
	 * Required by the implemented interfaces; every view above registers its own anonymous
	 * listener, so these are never reached from this screen's views.
	 */
	@Override
	public void onClick (DialogInterface dialog, int which)
	{

	}

	@Override
	public void onClick (View v) 
	{

	}
	
	@Override
	protected void onStart()
	{
		super.onStart();
		// Paired with reportActivityStop in onStop so Google Analytics sees the activity's visible
		// lifetime.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() 
	{
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		// Stops the self-reposting pulse loop; without this the handler would keep animating views
		// of a destroyed activity every two seconds.
		myHandler.removeCallbacks(myRunnable);
	}
}
