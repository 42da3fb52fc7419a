/*
 * An Application subclass that builds analytics trackers lazily and caches them in a map, so every
 * caller asking for the same TrackerName gets the same Tracker.
 */
package com.Jalsano.Mobile.Caller.Location;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * The application: keeps one analytics Tracker per TrackerName.
 */
public class AnalyticsActivity extends Application
{
	private static final String PROPERTY_ID = "UA-00000000-0";

	public enum TrackerName
	{
		APP_TRACKER
	}

	HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	/**
	 * Synchronized so two threads asking at once cannot both miss the map and create two trackers
	 * for one name.
	 */
	public synchronized Tracker getTracker(TrackerName trackerId)
	{
		if (!mTrackers.containsKey(trackerId))
		{
			Tracker t = GoogleAnalytics.getInstance(this).newTracker(PROPERTY_ID);
			mTrackers.put(trackerId, t);
		}
		return mTrackers.get(trackerId);
	}
}
