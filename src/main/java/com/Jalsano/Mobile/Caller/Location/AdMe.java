/*
 * Shows the ad image that SplashActivity downloaded earlier and turns two taps into actions: a tap
 * on the image fires a view intent for a downloaded link, and a tap on Close finishes the
 * activity.
 */
package com.Jalsano.Mobile.Caller.Location;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

/**
 * The house ad: the downloaded ad.png (SplashActivity.bitmap7); a tap opens links.txt's seventh
 * line, Close finishes it.
 */
public class AdMe extends Activity
{
	@Override
	protected void onCreate ( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ad_me);

		ImageView ad = (ImageView) findViewById(R.id.ad_img);
		// bitmap7 is a static filled by SplashActivity; while it is still null the image view
		// stays empty.
		ad.setImageBitmap(SplashActivity.bitmap7);
		ad.setOnClickListener(new View.OnClickListener()
		{
			public void onClick ( View v )
			{
				try
				{
					// When no installed app can handle the link, the exception is caught and
					// ignored, so the tap does nothing and the ad stays open.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SplashActivity.link[6])));
				}
				catch ( ActivityNotFoundException e )
				{
				}
			}
		});

		Button close = (Button) findViewById(R.id.ad_close);
		close.setOnClickListener(new View.OnClickListener()
		{
			public void onClick ( View v )
			{
				finish();
			}
		});
	}
}
