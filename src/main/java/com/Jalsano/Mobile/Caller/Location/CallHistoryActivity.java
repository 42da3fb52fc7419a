/*
 * Lists the device call log, newest first, with a direction icon, a contact picture and a
 * tap-to-call action per row, surrounded by analytics and ads. onCreate records a screen view,
 * builds the list through initlizeView, shows two banner ads, then picks an interstitial network
 * from SplashActivity.link3. initlizeView reads the call log into Contact objects, loads the saved
 * contacts map and hands the list to ContactAdapter, whose rows look that map up by phone number
 * when drawn. onStart and onStop report the activity's visible span to Google Analytics.
 */
package com.Jalsano.Mobile.Caller.Location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.QuickContactBadge;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;
import com.revmob.RevMob;
import com.vp.database.TableContacts;
import com.vp.library.ImageLoader;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CallHistoryActivity extends ActionBarActivity implements
		View.OnClickListener {

	SharedPreferences sharedPreferences;
	ListView listView;
	TableContacts tbContacts;
	/**
	 * Saved contacts keyed by phone number; a row only gets a stored picture when its call-log
	 * number string matches a key exactly.
	 */
	HashMap<String, Contact> storedContactList = null;
	Intent intent;
	List<Contact> list = null;
	ImageLoader mImageLoader;

	AdView mAdView;
	RevMob revmob;
	LinearLayout bannerRevmob;
	MyAdds add;

	/** The interstitial ad. */
	private InMobiInterstitial mInterstitialAd;

	/** The Constant YOUR_PLACEMENT_ID. */
	private static final long YOUR_PLACEMENT_ID = 1461651562782L;
	private String linkURL;
	private Location location;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actiivty_history);
	  	// This cast requires the application object to be an AnalyticsActivity; the tracker it
	  	// returns records the "CallHistory" screen view.
	  	Tracker t = ((AnalyticsActivity) this.getApplication()).getTracker( AnalyticsActivity.TrackerName.APP_TRACKER );
			t.enableAdvertisingIdCollection(true);
		  
		  t.setScreenName( "CallHistory" );
		  t.send( new HitBuilders.AppViewBuilder().build() );
		t.enableAdvertisingIdCollection(true);
		initlizeView();
		
		  /**
		   * initlize local variable
		   */
		    add=new MyAdds(this);
		    mAdView = (AdView)findViewById(R.id.adView);
		    add.showBannerAdds(mAdView);
		    
			bannerRevmob = (LinearLayout) findViewById(R.id.bannerRevmob);
			revmob = RevMob.start(this);
			add.showRevMobBannner(this, bannerRevmob);
			

			// Interstitial choice: "inmob" loads an InMobi ad, "admob" shows an AdMob one, "revmo"
			// a RevMob full-screen ad, a null link falls back to AdMob, and any other non-null
			// value shows no interstitial. The checks use equals, so case and exact spelling
			// matter.
			if(SplashActivity.link3!=null)
			{
				linkURL= SplashActivity.link3;
				if(linkURL.equals("inmob"))
				{
					setCurrentLocation();
					
					InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
					InMobiSdk.init(this, getResources().getString(R.string.inmobi_account_id));
					
					mInterstitialAd = new InMobiInterstitial(this, YOUR_PLACEMENT_ID, new InMobiInterstitial.InterstitialAdListener() {

					    @Override public void onAdRewardActionCompleted(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
					        // Notified when the user has completed the desired action for
					        // incentivized AD.
					    }

					    @Override public void onAdLoadFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus adRequestStatus) {

					        // Add listener for Ad Load Failure.
					    }



					    @Override public void onUserLeftApplication(InMobiInterstitial inMobiInterstitial) {

					        // Notified when the user has been redirected out of the
					        // application
					    }

					    @Override public void onAdDismissed(InMobiInterstitial inMobiInterstitial) {
					        // Notified when the Ad Screen is dismissed and user is back in
					        // the Application.
					    }

					    @Override public void onAdDisplayed(InMobiInterstitial inMobiInterstitial) {

					        // Notified when the Ad is shown to user.
					    }

					    @Override public void onAdInteraction(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {
					        // Notified when the user interacts with the AD.
					    
					    }

					    @Override public void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial) {
					     

					        // The ad is shown as soon as it finishes loading, so it appears
					        // whenever the network answers the load() below; a failed load shows
					        // nothing.
					        mInterstitialAd.show();
					        // Notified when the interstitial ad is successful downloaded
					    }
					});
					mInterstitialAd.load();
				}
				
				if(linkURL.equals("admob"))
				{
					add.showInterstitialAdds("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
				}
				if(linkURL.equals("revmo"))
				{
					add.showReveMobFullScreen(this);
				}
				
				
			}else
			{
				add.showInterstitialAdds("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
			}
			
	
	}
	
	
	
	

	/**
	 * set current Location
	 */
	public void setCurrentLocation() {
		InMobiSdk.setLocation(location);
	}

	
	
	
	/**
	 * Initlise View
	 */
	public void initlizeView() {
		Toolbar actionBar = (Toolbar) findViewById(R.id.actionBar);
		setSupportActionBar(actionBar);
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		tbContacts = new TableContacts(this);
		storedContactList = new HashMap<String, Contact>();
		listView = (ListView) findViewById(R.id.list_call_history);
		// Order matters: the adapter reads storedContactList when rows are drawn, so the map from
		// tbContacts.getAll() must be in place before setAdapter.
		list = getCallsHistory();
		storedContactList = tbContacts.getAll();
		listView.setAdapter(new ContactAdapter(this, list));
	}

	/**
	 * get the call history, newest first
	 * 
	 * @return
	 */
	private List<Contact> getCallsHistory() {
		List<Contact> list = new ArrayList<Contact>();
		Cursor managedCursor = null;

		// Queries every column of the system call log sorted by DATE descending; reading it needs
		// the call-log read permission.
		managedCursor = getContentResolver().query(CallLog.Calls.CONTENT_URI,
				null, null, null, CallLog.Calls.DATE + " DESC");
		int number = managedCursor.getColumnIndex(CallLog.Calls.NUMBER);
		int name = managedCursor.getColumnIndex(CallLog.Calls.CACHED_NAME);
		int type = managedCursor.getColumnIndex(CallLog.Calls.TYPE);
		int date = managedCursor.getColumnIndex(CallLog.Calls.DATE);
		int duration = managedCursor.getColumnIndex(CallLog.Calls.DURATION);

		while (managedCursor.moveToNext()) {
			Contact contact = new Contact();

			contact.phoneNo = managedCursor.getString(number);
			contact.name = managedCursor.getString(name);
			contact.callType = managedCursor.getString(type);
			contact.callDate = managedCursor.getString(date);
			// DATE holds epoch milliseconds as text; it is parsed into a Date and replaced by
			// Date.toString(), so rows show that long form in the device's default time zone.
			Date callDayTime = new Date(Long.valueOf(contact.callDate));
			// Duration is kept as the raw seconds string from the call log and is not shown by the
			// adapter.
			contact.callDuration = managedCursor.getString(duration);
			contact.callDate = callDayTime.toString();

			// TYPE is stored as a number string; the three known codes become words, while any
			// other type keeps its digits and later gets no status icon.
			int dircode = Integer.parseInt(contact.callType);
			switch (dircode) {
			case CallLog.Calls.OUTGOING_TYPE:
				contact.callType = "OUTGOING";
				break;

			case CallLog.Calls.INCOMING_TYPE:
				contact.callType = "INCOMING";
				break;

			case CallLog.Calls.MISSED_TYPE:
				contact.callType = "MISSED";
				break;
			}

			list.add(contact);
		}
		managedCursor.close();

		return list;
	}

	/**
	 * Adapter over the call-history list; it shares the outer activity's preferences and
	 * stored-contact map.
	 */
	public class ContactAdapter extends BaseAdapter {
		private Context mContext;
		List<Contact> historyList;

		public ContactAdapter(Context c, List<Contact> list) {
			mContext = c;
			historyList = list;
		}

		@Override
		public int getCount() {
			return historyList.size();
		}

		@SuppressLint("ViewHolder")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call and convertView is ignored, hence the ViewHolder
			// lint suppression.
			final View inflatedView = ((LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.row_history, null);

			TextView date = (TextView) inflatedView.findViewById(R.id.date);
			TextView name = (TextView) inflatedView.findViewById(R.id.name);
			TextView no = (TextView) inflatedView.findViewById(R.id.no);
			final QuickContactBadge img = (QuickContactBadge) inflatedView
					.findViewById(R.id.contact_img);
			final ImageView status_img = (ImageView) inflatedView
					.findViewById(R.id.status_icon);
			Utility.changeFonts((ViewGroup) inflatedView, CallHistoryActivity.this);
			
			final Contact cont = historyList.get(position);
			if (cont != null) {
				// Cached name is null for numbers without a contact entry, in which case the
				// number itself is shown.
				if (cont.name != null) {
					name.setText(cont.name + "");
				} else {
					name.setText(cont.phoneNo + "");
				}
				// The "no" view shows the call date, not the number.
				no.setText(cont.callDate + "");
				Contact stroedContact = storedContactList.get(cont.phoneNo);

				if (cont.callType.equals("OUTGOING")) {
					status_img
							.setBackgroundResource(R.drawable.outgoing_call);
				} else if (cont.callType.equals("INCOMING")) {
					status_img
							.setBackgroundResource(R.drawable.incoming_call);
				} else if (cont.callType.equals("MISSED")) {
					status_img.setBackgroundResource(R.drawable.missed_call);
				}
				// Unknown numbers get a background drawable id from the "shared_theme" preference,
				// defaulting to icon_contact; known ones get their saved profile image URI.
				if (stroedContact == null) {
					img.setBackgroundResource(sharedPreferences.getInt(
							"shared_theme", R.drawable.icon_contact));
				} else {
					img.setImageURI(Uri.parse(stroedContact.profileImg));

				}

				// Only the direction icon is clickable; it dials the row's number directly.
				status_img.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (cont.phoneNo != null) {
							makeCall(cont.phoneNo);
						}
					}
				});
			}
			return inflatedView;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position rather than the Contact, so getItem callers receive an Integer.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Replaces the title area with the action_top custom view and sets its heading; no menu
		// items are inflated.
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle("HD PHOTO CALLER");
		actionBar.setCustomView(R.layout.action_top);
		actionBar.setDisplayShowCustomEnabled(true);

		TextView heading = (TextView) actionBar.getCustomView().findViewById(R.id.heading_txt);
		heading.setText("CALL HISTORY");
		heading.setTextColor(Color.WHITE);
		ViewGroup view=(ViewGroup)actionBar.getCustomView();
		Utility.changeFonts(view, this);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onClick(View view) {
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Paired with reportActivityStop in onStop so analytics sees how long the screen is
		// visible.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);

	}

	@Override
	protected void onStop() {
		super.onStop();

		GoogleAnalytics.getInstance(this).reportActivityStop(this);

	}

	/**
	 * make call to the given number
	 * 
	 * @param no
	 */
	public void makeCall(String no) {
		// ACTION_CALL dials at once without a confirmation screen and needs the CALL_PHONE
		// permission.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + no));
		startActivity(intent);
	}

}
