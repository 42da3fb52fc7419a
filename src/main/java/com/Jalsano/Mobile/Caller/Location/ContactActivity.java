/*
 * Lists the device contacts that have a phone number, lets the user filter them by name, and
 * offers to track or call the one tapped, while showing banner and interstitial ads. onCreate
 * builds the views and starts displayContacts, whose background task fills contactList through
 * readContacts and then attaches a ContactAdapter. Typing in the SearchView goes through
 * onQueryTextChange to the ListView text filter, which runs the adapter's MyFilter and swaps in
 * the matching contacts. A row tap copies the chosen contact into static fields and opens the
 * track-or-call dialog.
 */
package com.Jalsano.Mobile.Caller.Location;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.QuickContactBadge;
import android.widget.SearchView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;
import com.revmob.RevMob;
import com.vp.database.TableContacts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Display a list of contacts
 */
public class ContactActivity extends ActionBarActivity implements SearchView.OnQueryTextListener {
	// ////////////////////////////////////////////////////////////////////
	// / @Views
	// ////////////////////////////////////////////////////////////////////
	ListView list;
	Button clear;
	SearchView search;
	Dialog dialog;
	// ////////////////////////////////////////////////////////////////////
	// / @Utility
	// ////////////////////////////////////////////////////////////////////
	List<Contact> contactList;
	byte[] data = null;
	/**
	 * Saved contacts from TableContacts; getView looks them up by phone number to choose each
	 * row's picture.
	 */
	HashMap<String, Contact> storedContactList = null;

	// ////////////////////////////////////////////////////////////////////
	// ////////////////////////////////////////////////////////////////////
	public static int itemPosition;
	/**
	 * Set on every row tap from contactList as it stands at that moment, so after a search they
	 * describe the filtered row that was tapped; being static they outlive this activity instance.
	 */
	public static Contact contact;
	/**
	 * Raised by the Track button just before MainActivity starts; nothing in this class sets it
	 * back to false.
	 */
	static boolean actionFromContact = false;
	static String numContact;
	// ////////////////////////////////////////////////////////////////////
	// / @shared preferences
	// ////////////////////////////////////////////////////////////////////
	SharedPreferences sharedPreferences;

	// ////////////////////////////////////////////////////////////////////
	// / @table
	// ////////////////////////////////////////////////////////////////////
	TableContacts tbContacts;
	// ////////////////////////////////////////////////////////////////////
	Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initlizeView, because every findViewById call there
		// depends on it.
		setContentView(R.layout.contact_activity);

		// google analytics
		// Get tracker.
		Tracker t = ((AnalyticsActivity) getApplication()).getTracker(AnalyticsActivity.TrackerName.APP_TRACKER);
		t.enableAdvertisingIdCollection(true);
		// Set screen name.
		t.setScreenName("Contact");
		// Send a screen view.
		t.send(new HitBuilders.AppViewBuilder().build());
		t.enableAdvertisingIdCollection(true);
		// ////////////////////////////////////////////////////////////////////
		initlizeView();
		// initlizeView has already started the contact load, so the loading dialog is up while the
		// ad requests below are made.
		add = new MyAdds(this);
		mAdView = (AdView) findViewById(R.id.adView);
		add.showBannerAdds(mAdView);
		bannerRevmob = (LinearLayout) findViewById(R.id.bannerRevmob);
		revmob = RevMob.start(this);
		add.showRevMobBannner(this, bannerRevmob);
		// The value of SplashActivity.link3 picks the interstitial network: "inmob", "admob" or
		// "revmo"; when it is null an AdMob interstitial is used, and any other value shows no
		// interstitial at all.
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
						// The interstitial is shown as soon as it finishes loading, so it can
						// appear over the list at any point after onCreate.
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
				revmob = RevMob.start(this);
				add.showReveMobFullScreen(this);
			}
		} else {
			// Fallback when the splash screen supplied no link3 value.
			add.showInterstitialAdds("ca-app-pub-0000000000000000/0000000000");
		}

	}

	public void setCurrentLocation() {
		InMobiSdk.setLocation(location);
	}

	MyAdds add;
	AdView mAdView;
	LinearLayout bannerRevmob;
	RevMob revmob;
	private Location location;

	private String linkURL;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Swaps the action bar title for the custom layout and sets its heading text, colour and
		// fonts.
		ActionBar actionBar = getSupportActionBar();
		actionBar.setCustomView(R.layout.action_top);
		actionBar.setDisplayShowCustomEnabled(true);
		// //////////////////////////////////
		TextView heading = (TextView) actionBar.getCustomView().findViewById(R.id.heading_txt);
		heading.setText("CONTACTS");
		heading.setTextColor(Color.WHITE);
		ViewGroup view = (ViewGroup) actionBar.getCustomView();
		Utility.changeFonts(view, this);
		// ///////////////////////////////////
		return super.onCreateOptionsMenu(menu);
	}

	public void initlizeView() {
		// ////////////////////////////////////////////////////////////////////
		// / @actionbar
		// ////////////////////////////////////////////////////////////////////

		Toolbar actionBar = (Toolbar) findViewById(R.id.actionBar);
		setSupportActionBar(actionBar);
		// ///////////////////////////////////////////////////////////////////////////////////

		tbContacts = new TableContacts(this);
		// The empty map is replaced at once by the result of getAll().
		storedContactList = new HashMap<String, Contact>();
		storedContactList = tbContacts.getAll();
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		list = (ListView) findViewById(R.id.listView1);
		// Needed so that setFilterText in onQueryTextChange reaches the adapter's Filter.
		list.setTextFilterEnabled(true);
		search = (SearchView) findViewById(R.id.searchView1);
		hideKeyBoard();
		setUpSearchView();
		// The list must exist before displayContacts runs, because readContacts appends to this
		// field instead of building a new list.
		contactList = new ArrayList<Contact>();
		displayContacts();
	}

	public void hideKeyBoard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(search.getWindowToken(), 0);
	}

	public void setUpSearchView() {
		search.setOnQueryTextListener(this);
		search.setQueryRefinementEnabled(true);
		search.setSubmitButtonEnabled(true);
		search.setQueryHint("Search Contacts");
	}

	/**
	 * Queries every contact and, for each with a phone number, a second cursor for its numbers,
	 * then appends the result to contactList and returns that same list; it runs on the background
	 * thread started by displayContacts.
	 */
	public List<Contact> readContacts() {
		ContentResolver cr = getContentResolver();

		Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
		// Contacts whose HAS_PHONE_NUMBER is 0 are skipped and never reach the list.
		if (cur.getCount() > 0) {
			while (cur.moveToNext()) {
				Contact contact = new Contact();
				contact.id = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID));
				contact.name = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

				if (Integer.parseInt(cur.getString(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {
					System.out.println("name : " + contact.name + ", ID : " + contact.id);

					// get the phone number
					Cursor pCur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
							ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[] { contact.id }, null);
					// Each pass overwrites phoneNo, so a contact with two numbers keeps only the
					// one the cursor returns last.
					while (pCur.moveToNext()) {
						contact.phoneNo = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
						System.out.println("phone" + contact.phoneNo);
					}
					pCur.close();
					if (contact.id != null) {
						// The photo URI is looked up by the contact id parsed as a long.
						contact.img = Utility.getPhotoUri(this, Long.parseLong(contact.id));
					}

					/**
					 * Adding the contact to the contact list
					 * */
					contactList.add(contact);

				}
			}
		}
		// The outer cursor is closed even when it had no rows.
		cur.close();
		return contactList;
	}

	/**
	 * Starts the loading task and returns an empty string at once, before any contact has been
	 * read.
	 */
	public String displayContacts() {

		new AsyncTask<Void, Void, String>() {
			@Override
			protected void onPreExecute() {
				// Displaying a loading dialog while the contacts are read
				dialog = new Dialog(ContactActivity.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.dialog_loading);
				dialog.setCancelable(false);
				// The loading dialog cannot be cancelled, so it stays up until onPostExecute
				// dismisses it.
				dialog.show();
			}

			@Override
			protected String doInBackground(Void... params) {
				try {
					// Any exception during the query is only printed, and whatever was appended
					// before it is still shown.
					contactList = readContacts();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				return "";
			}

			@Override
			protected void onPostExecute(String msg) {
				try {
					if (contactList != null) {
						// The adapter holds the same list object as contactList, so the row
						// positions it shows match the indexes the click handler reads.
						ContactAdapter adapter = new ContactAdapter(ContactActivity.this, contactList);
						list.setAdapter(adapter);
						list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
								itemPosition = position;
								// Reads contactList rather than the adapter, which works because
								// publishResults points contactList at the filtered list.
								contact = contactList.get(itemPosition);
								numContact = contact.phoneNo;
								getTrackNumberOrCall();
							}

						});
					}
					if (dialog != null) {
						dialog.dismiss();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		}.execute(null, null, null);
		return "";
	}

	private void getTrackNumberOrCall() {
		// This local dialog is separate from the loading dialog field it shadows.
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.setContentView(R.layout.dialog_track_call);
		// Also sends a fresh ad request to the activity's banner each time the dialog opens.
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		Button track = (Button) dialog.findViewById(R.id.dialog_track);
		Button call = (Button) dialog.findViewById(R.id.dialog_call);
		track.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				actionFromContact = true;
				Intent i = new Intent(ContactActivity.this, MainActivity.class);
				startActivity(i);
				dialog.dismiss();
			}
		});
		call.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				// Reads the static number set by the row tap, so it dials the contact chosen most
				// recently.
				String tele = ContactActivity.numContact;
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tele));
				startActivity(intent);
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Adapter over a contact list that can be replaced by filtering; list holds the rows shown,
	 * and searchList holds the full list that every search runs against.
	 */
	public class ContactAdapter extends BaseAdapter implements Filterable {

		List<Contact> list;
		List<Contact> searchList;
		private Context mContext;

		public ContactAdapter(Context context, List<Contact> contactList) {
			mContext = context;
			list = contactList;
		}

		public int getCount() {
			return list.size();
		}

		@SuppressLint("ViewHolder")
		public View getView(int position, View view, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
			// A new row is inflated on every call and the recycled view is ignored.
			View row = inflater.inflate(R.layout.row, null);
			TextView heading = (TextView) row.findViewById(R.id.name);
			QuickContactBadge img = (QuickContactBadge) row.findViewById(R.id.contact_img);
			Utility.changeFonts((ViewGroup) row, ContactActivity.this);
			Contact cont = list.get(position);
			if (cont != null) {
				heading.setText(cont.name + "\n" + cont.phoneNo);
				// Saved contacts are matched on phone number; a saved contact with an empty
				// profileImg, or no match at all, gets the theme drawable from shared_theme, which
				// defaults to icon_contact.
				Contact stroedContact = storedContactList.get(cont.phoneNo);
				if (stroedContact != null) {
					if (stroedContact.profileImg.equals("")) {
						img.setBackgroundResource(sharedPreferences.getInt("shared_theme", R.drawable.icon_contact));
					} else {
						img.setImageURI(Uri.parse(stroedContact.profileImg));
					}
				} else {
					img.setBackgroundResource(sharedPreferences.getInt("shared_theme", R.drawable.icon_contact));
				}
			}

			return row;
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the Contact at that position.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Filter getFilter() {
			return new MyFilter();
		}

		/**
		 * Case-insensitive name search over the full contact list.
		 */
		class MyFilter extends Filter {
			@SuppressLint("DefaultLocale")
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				FilterResults oReturn = null;
				try {
					// Filter the full contact list by name
					oReturn = new FilterResults();
					List<Contact> results = new ArrayList<Contact>();

					// The first search saves the unfiltered list, and later searches reuse it, so
					// each query filters everything and not the previous results.
					if (searchList == null)
						searchList = list;
					if (constraint != null) {
						if (searchList != null && searchList.size() > 0) {
							for (final Contact g : searchList) {
								// Substring match, for example contacts Ann, Bob and Anna with the
								// query "AN" give Ann and Anna; a later query "b" still scans all
								// three and gives Bob.
								if (g.name.toLowerCase().contains(constraint.toString().toLowerCase()))
									results.add(g);
							}
						}
						oReturn.values = results;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return oReturn;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				try {
					list = (ArrayList<Contact>) results.values;
					notifyDataSetChanged();
					// Keeps the activity's contactList equal to the shown rows so taps index the
					// filtered list.
					contactList = list;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void notifyDataSetChanged() {
			super.notifyDataSetChanged();
		}
	}

	public boolean onQueryTextSubmit(String query) {
		// Returning false leaves submission to the SearchView's default handling, since filtering
		// already follows every change of text.
		return false;
	}

	public boolean onQueryTextChange(String newText) {
		// Empty text removes the filter, and any other text becomes the filter constraint.
		if (TextUtils.isEmpty(newText)) {
			list.clearTextFilter();
		} else {
			list.setFilterText(newText);
		}
		return true;
	}

	// ////////////////////////////////////////////////////////////////////////////////////////////
	// ////////////////////////////////////////////////////////////////////////////////////////////
	// ////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	protected void onStart() {
		super.onStart();
		// Reports the activity's start and stop to Google Analytics alongside the screen view sent
		// in onCreate.
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	private InMobiInterstitial mInterstitialAd;
	/**
	 * Placement id passed to the InMobi interstitial in onCreate.
	 */
	private static final long YOUR_PLACEMENT_ID = 1461651562782L;
}
