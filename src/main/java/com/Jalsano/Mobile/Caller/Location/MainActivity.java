/*
 * Drives the number lookup screen. The user types a phone number, or arrives with one picked in
 * ContactActivity. A tap on search first requests an interstitial ad, then looks up the first four
 * digits in MyDatabase: a hit opens a detail dialog with the stored carrier, city and country, and
 * a miss opens a similar dialog filled from a random entry of a built-in list. Either dialog can
 * hand the Info, with the typed number set, to MapActivity as the "info" extra. Ads go through
 * MyAdds, the interstitial network comes from the static SplashActivity.link3, and Google
 * Analytics gets a screen view plus start and stop reports.
 */
package com.Jalsano.Mobile.Caller.Location;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Jalsano.Mobile.Caller.Location.dao.Info;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.InMobiInterstitial.InterstitialAdListener;
import com.inmobi.sdk.InMobiSdk;
import com.revmob.RevMob;
import com.vp.database.MyDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class MainActivity extends Activity implements OnClickListener {

    AdView mAdView;

    /**
     * Static, so once onBackPressed has opened AdMe it stays true for the whole process; AdMe
     * therefore opens at most once per process, not once per activity instance.
     */
    public static boolean AdOfMeShow = false;
    /**
     * Built-in carrier, city and country entries that getFakeMobileInfo picks from, filled in
     * onCreate; elements are handed out directly, so the map button's write to mobileNo lands in
     * the list entry itself.
     */
    List<Info> infolist;
    boolean useUIThread = true;
    /**
     * Company name of the last valid search result, from either the database or the random pick;
     * static, so it outlives this activity instance.
     */
    static String showCompanyNamne;
    MyAdds add;
    private Location location;

    private String linkURL;
    /**
     * InMobi placement id passed to the InMobiInterstitial built in showSmartAd.
     */
    private static final long YOUR_PLACEMENT_ID = 1461651562782L;

    // revmob
    RevMob revmob;
    LinearLayout bannerRevmob;

    Button btn_search;
    private MyDatabase db;
    /**
     * Public and static, so the number field is reachable without an activity reference; the
     * dialogs clear it after some actions.
     */
    public static EditText mobileNo_et;
    Activity currentActivity;

    /**
     * Replaced each time the inmob branch of showSmartAd runs, so each search builds a new
     * interstitial object.
     */
    private InMobiInterstitial mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Get tracker.
        Tracker t = ((AnalyticsActivity) getApplication())
                .getTracker(AnalyticsActivity.TrackerName.APP_TRACKER);
        // Set screen name.

        t.enableAdvertisingIdCollection(true);
        t.setScreenName("Main");

        // Send a screen view.
        t.send(new HitBuilders.AppViewBuilder().build());

        t.enableAdvertisingIdCollection(true);

        // Views are looked up first because initlizeViews wires the search button and may prefill
        // the number field from ContactActivity.
        initlizeViews();
        initlizeFakeMobileInfo();
        // MyAdds has to exist before showSmartAd below, since every branch of it except inmob
        // calls into add.
        add = new MyAdds(this);

        mAdView = (AdView) findViewById(R.id.adView);
        add.showBannerAdds(mAdView);

        // revmob
        bannerRevmob = (LinearLayout) findViewById(R.id.bannerRevmob);
        // RevMob.start runs before MyAdds places the RevMob banner into bannerRevmob.
        revmob = RevMob.start(this);
        add.showRevMobBannner(this, bannerRevmob);

        // Requests an interstitial as soon as the screen opens, on top of the ones requested on
        // each search and on closing a dialog.
        showSmartAd();
        ImageView img_menuApp = (ImageView) findViewById(R.id.img_menuApp);

        // The menu icon opens MoreappActivity2 on top of this screen.
        img_menuApp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getBaseContext(), MoreappActivity2.class);
                startActivity(i);

            }
        });

    }

    /**
     * The checks on link3 are separate ifs rather than else-ifs, but "inmob", "admob" and "revmo"
     * are distinct strings, so at most one branch runs. A non-null value matching none of them
     * shows no interstitial at all.
     */
    public void showSmartAd() {
        // Shows an interstitial from the ad network chosen in SplashActivity.link3,
        // falling back to AdMob when none was chosen

        if (SplashActivity.link3 != null) {
            this.linkURL = SplashActivity.link3;

            if (linkURL.equals("inmob")) {
                // InMobi gets the location and its log level before init, and init runs before the
                // interstitial object is created.
                setCurrentLocation();
                InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
                InMobiSdk.init(MainActivity.this,
                        getResources().getString(R.string.inmobi_account_id));

                // The listener acts only on a successful load, showing the ad at once; failure,
                // display, dismissal and the other callbacks do nothing, so a failed request
                // leaves the screen unchanged.
                mInterstitialAd = new InMobiInterstitial(MainActivity.this,
                        YOUR_PLACEMENT_ID, new InterstitialAdListener() {
                    @Override
                    public void onAdLoadSucceeded(
                            InMobiInterstitial inMobiInterstitial) {
                        inMobiInterstitial.show();
                    }

                    @Override
                    public void onAdLoadFailed(
                            InMobiInterstitial inMobiInterstitial,
                            InMobiAdRequestStatus inMobiAdRequestStatus) {
                    }

                    @Override
                    public void onAdDisplayed(
                            InMobiInterstitial inMobiInterstitial) {
                    }

                    @Override
                    public void onAdDismissed(
                            InMobiInterstitial inMobiInterstitial) {
                    }

                    @Override
                    public void onAdInteraction(
                            InMobiInterstitial inMobiInterstitial,
                            Map<Object, Object> map) {
                    }

                    @Override
                    public void onUserLeftApplication(
                            InMobiInterstitial inMobiInterstitial) {
                    }

                    @Override
                    public void onAdRewardActionCompleted(
                            InMobiInterstitial inMobiInterstitial,
                            Map<Object, Object> map) {
                    }
                });

                // The ad appears only when onAdLoadSucceeded is called back.
                mInterstitialAd.load();
            }

            if (linkURL.equals("admob")) {
                add.showInterstitialAdds("ca-app-pub-0000000000000000/0000000000");
            }

            if (linkURL.equals("revmo")) {
                // RevMob is started again here before the full-screen ad, as in onCreate.
                revmob = RevMob.start(MainActivity.this);
                add.showReveMobFullScreen(this);
            }

        } else {
            add.showInterstitialAdds("ca-app-pub-0000000000000000/0000000000");

        }
    }

    public void setCurrentLocation() {
        InMobiSdk.setLocation(location);
    }

    /**
     * Opens the database, routes search clicks to this activity's onClick, and prefills the number
     * when ContactActivity set its flag.
     */
    public void initlizeViews() {

        db = new MyDatabase(this);
        btn_search = (Button) findViewById(R.id.search);
        mobileNo_et = (EditText) findViewById(R.id.mobile_no);
        btn_search.setOnClickListener(this);

        // Example: a contact number "+92 300-123 4567" becomes "923001234567" after the plus sign,
        // spaces and hyphens are removed. The flag is reset afterwards, so a later onCreate does
        // not prefill the same number again.
        if (ContactActivity.actionFromContact) {
            String numcontact = ContactActivity.numContact;
            numcontact = numcontact.replace("+", "");
            numcontact = numcontact.replaceAll(" ", "");
            numcontact = numcontact.replaceAll("-", "");
            mobileNo_et.setText(numcontact);
            ContactActivity.actionFromContact = false;
        }

    }

    /**
     * Handles only clicks on btn_search; any other view routed here is ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.equals(btn_search)) {
            showSmartAd();
            Info info;
            // Input needs at least 8 characters, and only the first 4 form the lookup key.
            // Example: "03001234567" queries MyDatabase with "0300". A null result falls back to a
            // random built-in entry, and the two cases open different dialog layouts.
            if (mobileNo_et.getText().toString().length() >= 8) {
                String no = mobileNo_et.getText().toString().substring(0, 4);
                Log.i("Hello", "value " + no);

                info = db.getMobileNoInfo(no);
                if (info != null) {
                    showDeailDialog(info, mobileNo_et.getText().toString());

                } else {
                    info = getFakeMobileInfo();
                    showFakeMobileDetail(info, mobileNo_et.getText().toString());

                }
                // Reached after either dialog opens; info is non-null on both paths, so this
                // always has a record. Shorter input skips this and shows an error dialog instead.
                showCompanyNamne = info.companyName;

            } else {
                showError("Invalid Mobile Number");
            }

        }
    }

    /**
     * Builds a title-less dialog for a number whose prefix is not in the database. It shows the
     * typed number with the randomly picked carrier, city and country and a logo chosen by carrier
     * name. Map opens MapActivity and clears the input; Close clears the input and requests
     * another interstitial.
     */
    public void showFakeMobileDetail(final Info info, final String no) {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fake_mobileno_detail);
        // The window is transparent, so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button map = (Button) dialog.findViewById(R.id.dialog_map);
        Button close = (Button) dialog.findViewById(R.id.dialog_close);
        ImageView imageCompany = (ImageView) dialog.findViewById(R.id.imageCompany);
        TextView mobileNo = (TextView) dialog.findViewById(R.id.mobileno_txt);
        TextView companyName = (TextView) dialog
                .findViewById(R.id.companyname_txt);
        TextView cityName = (TextView) dialog.findViewById(R.id.cityName_txt);
        TextView countryName = (TextView) dialog.findViewById(R.id.country_txt);

        // Prefixing with "" turns each value, even null, into a String before setText.
        mobileNo.setText("" + no);
        companyName.setText("" + info.companyName);
        cityName.setText("" + info.cityName);
        countryName.setText("" + info.countryName);

        String cc = info.companyName;

        // Carrier names from the built-in list map to bundled logo drawables; any name without a
        // case gets the launcher icon.
        switch (cc){
            case "Royal Court":
                imageCompany.setImageResource(R.drawable.o22);
                break;
            case "Vip mobile":
                imageCompany.setImageResource(R.drawable.o25);
                break;
            case "Etisalat":
                imageCompany.setImageResource(R.drawable.o13);
                break;
            case "TeleTalk":
                imageCompany.setImageResource(R.drawable.o24);
                break;
            case "China Mobile":
                imageCompany.setImageResource(R.drawable.o15);
                break;
            case "T-Mobile Austria":
                imageCompany.setImageResource(R.drawable.o20);
                break;
            case "STC":
                imageCompany.setImageResource(R.drawable.o23);
                break;
            case "Jazz":
                imageCompany.setImageResource(R.drawable.o18);
                break;
            case "ZONG":
                imageCompany.setImageResource(R.drawable.o16);
                break;
            case "Zain":
                imageCompany.setImageResource(R.drawable.o21);
                break;
            case "Ufone":
                imageCompany.setImageResource(R.drawable.o19);
                break;
            case "Telenor":
                imageCompany.setImageResource(R.drawable.o17);
                break;
            default:
                imageCompany.setImageResource(R.drawable.ic_launcher);
        }

        map.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(MainActivity.this, MapActivity.class);
                // Sets the number on the Info object itself before it is serialized into the
                // intent; for a list entry this changes the shared element in infolist.
                info.mobileNo = no;
                i.putExtra("info", info);
                startActivity(i);
                mobileNo_et.setText("");
                dialog.dismiss();
            }
        });

        close.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                mobileNo_et.setText("");

                showSmartAd();

            }
        });

        dialog.show();
    }

    /**
     * Fills infolist with fixed carrier, city and country entries; some carriers repeat with
     * different cities, so a random pick varies the city as well. Runs once from onCreate.
     */
    public void initlizeFakeMobileInfo() {
        infolist = new ArrayList<>();
        infolist.add(new Info("", "China Mobile", "Beijing", "CHINA"));
        infolist.add(new Info("", "ZONG", "Lahore", "PAKISTAN"));
        infolist.add(new Info("", "Telenor", "Karachi", "PAKISTAN"));
        infolist.add(new Info("", "Jazz", "Islamabad", "PAKISTAN"));
        infolist.add(new Info("", "Ufone", "Faislabad", "PAKISTAN"));
        infolist.add(new Info("", "China Mobile", "Bangkok", "Thailand"));
        infolist.add(new Info("", "China Mobile", "Hat Yai", "Thailand"));
        infolist.add(new Info("", "Telenor", "Hat Yai", "Denmark"));
        infolist.add(new Info("", "T-Mobile Austria", "Copenhagen", "Austria"));
        infolist.add(new Info("", "Zain", "Manama", "Bahrain"));
        infolist.add(new Info("", "Royal Court", "Manama", "Bahrain"));
        infolist.add(new Info("", "STC", "Madina", "Saudi Arabia"));
        infolist.add(new Info("", "TeleTalk", "Dahaka", "Bangladesh"));
        infolist.add(new Info("", "Vip mobile", "Novi Sad", "Serbia"));
        infolist.add(new Info("", "Vip mobile", "Kragujevac", "Serbia"));
        infolist.add(new Info("", "Etisalat", "Minya", "Egypt"));
        infolist.add(new Info("", "Etisalat", "Cairo", "Egypt"));
    }

    /**
     * Returns an element of infolist itself, not a copy. nextInt(size) yields 0 to size-1, so with
     * the 17 entries any index 0 to 16 can come up. The list must be non-empty, since nextInt
     * needs a positive bound. If infolist was never built, a fixed entry is returned instead.
     */
    public Info getFakeMobileInfo() {

        Info info = new Info();
        Random r = new Random();

        if (infolist != null) {
            int index = r.nextInt(infolist.size());
            info = infolist.get(index);
        } else {
            info = new Info("", "Etisalat", "Cairo", "Egypt");
        }

        return info;
    }

    /**
     * Shows the database record for a found prefix in its own layout, with the carrier logo chosen
     * by name. Unlike the other dialog, Map leaves the typed number in the field, and Close
     * requests the interstitial before dismissing.
     */
    public void showDeailDialog(final Info info, final String no) {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_mobileno_detail);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button map = (Button) dialog.findViewById(R.id.dialog_map);
        Button close = (Button) dialog.findViewById(R.id.dialog_close);
        ImageView imageCompany= (ImageView) dialog.findViewById(R.id.imageCompany);


        TextView mobileNo = (TextView) dialog.findViewById(R.id.mobileno_txt);
        TextView companyName = (TextView) dialog
                .findViewById(R.id.companyname_txt);
        TextView cityName = (TextView) dialog.findViewById(R.id.cityName_txt);
        TextView countryName = (TextView) dialog
                .findViewById(R.id.countryName);

        mobileNo.setText("" + no);
        if (!info.equals("null")) {
            companyName.setText("" + info.companyName);
        }
        cityName.setText("" + info.cityName);
        countryName.setText("" + info.countryName);

        String cc = info.companyName;
        // Concatenating "" with a null companyName puts the text "null" in the view. Mapping cc to
        // "null" in that case keeps the switch from receiving a null string, which would throw,
        // and selects the launcher icon.
        cc =  ((String) companyName.getText()).equals("null") ?"null": cc;
        // Database carrier names, including long descriptive ones, must match exactly; several
        // names share one drawable, and any unmatched name gets the launcher icon.
        switch (cc){

            case "Rajasthan Telecom":
                imageCompany.setImageResource(R.drawable.o10);
                break;
            case "Uninor":
                imageCompany.setImageResource(R.drawable.o7);

                break;
            case "Tata Indicom":
                imageCompany.setImageResource(R.drawable.o11);
                break;
            case "Bharti Airtel":
                imageCompany.setImageResource(R.drawable.o1);
                break;
            case "Etisalat India (Getting into the market as Cheers Mobile)":
                imageCompany.setImageResource(R.drawable.o13);
                break;
            case "MTS IndiaNL - DOLPHIN":
                imageCompany.setImageResource(R.drawable.o3);
                break;
            case "DATACOM (Now renamed as Videocon Mobile Services)":
                imageCompany.setImageResource(R.drawable.o8);
                break;
            case "Reliance Mobile CDMA":
                imageCompany.setImageResource(R.drawable.o4);
                break;
            case "Reliance Mobile GSM":
                imageCompany.setImageResource(R.drawable.o4);
                break;
            case "TATA DOCOMO":
                imageCompany.setImageResource(R.drawable.o5);
                break;
            case "BG":
                imageCompany.setImageResource(R.drawable.o1);
                break;
            case "IDEA":
                imageCompany.setImageResource(R.drawable.o2);

                break;
            case "null":
                imageCompany.setImageResource(R.drawable.ic_launcher);

                break;
            case "Loop Mobile":
                imageCompany.setImageResource(R.drawable.o9);

                break;
            case "S Tel":
                imageCompany.setImageResource(R.drawable.o12);

                break;
            case "PING CDMA (HFCL Infotel Ltd.)":
                imageCompany.setImageResource(R.drawable.o14);

                break;
            case "MTS India":
                imageCompany.setImageResource(R.drawable.o3);

                break;
            case "Vodafone India":
                imageCompany.setImageResource(R.drawable.o6);

                break;
            case "Videocon Mobile Services":
                imageCompany.setImageResource(R.drawable.o8);

                break;
            case "Bharat Sanchar Nigam Limited - CellOne GSM":
                imageCompany.setImageResource(R.drawable.o10);

                break;
            case "Bharat Sanchar Nigam Limited - CellOne CDMA":
                imageCompany.setImageResource(R.drawable.o10);

                break;
            case "AIReliance Mobile CDMAEL":
                imageCompany.setImageResource(R.drawable.o4);

                break;
            case "Bharat Sanchar Nigam Limited":
                imageCompany.setImageResource(R.drawable.o10);

                break;
            default:
                imageCompany.setImageResource(R.drawable.ic_launcher);            }

        map.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(MainActivity.this, MapActivity.class);
                info.mobileNo = no;
                // MapActivity reads this object back with getSerializableExtra("info"), so the key
                // must match in both classes.
                i.putExtra("info", info);
                startActivity(i);
                dialog.dismiss();
            }
        });

        close.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                showSmartAd();
                dialog.dismiss();

            }
        });

        dialog.show();
    }

    /**
     * Shows the message in a title-less transparent dialog whose only button dismisses it.
     */
    public void showError(String message) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.error_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button close = (Button) dialog.findViewById(R.id.dialog_close);

        TextView error_txt = (TextView) dialog.findViewById(R.id.error_txt);
        error_txt.setText("" + message);

        close.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * The activity is finished through super first. AdMe then starts only while AdOfMeShow is
     * still false and SplashActivity holds a bitmap; with a null bitmap the flag stays false, so a
     * later back press tries again.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (AdOfMeShow == false) {
            if (SplashActivity.bitmap != null) {
                Intent i = new Intent(getBaseContext(), AdMe.class);
                startActivity(i);
                AdOfMeShow = true;
            }

        }
    }

    /**
     * Each analytics start report here is paired with the stop report in onStop.
     */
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

}
