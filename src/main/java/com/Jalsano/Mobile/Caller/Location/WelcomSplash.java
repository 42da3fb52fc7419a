package com.Jalsano.Mobile.Caller.Location;

import android.app.Activity;
import android.os.Bundle;

/**
 * A welcome screen over the menu that closes itself after a few seconds.
 */
public class WelcomSplash extends Activity
{
	@Override
	protected void onCreate ( Bundle savedInstanceState )
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);

		Thread background = new Thread()
		{
			public void run()
			{
				try
				{
					sleep(3*1000);
					finish();
				}
				catch (Exception e ) {}
			}
		};
		background.start();
	}
}
