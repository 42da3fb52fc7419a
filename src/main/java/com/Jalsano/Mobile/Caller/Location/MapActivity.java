/*
 * Shows on a Google Map where the city of a looked-up number lies. onCreate sends an analytics
 * screen view, gets the map, and sets up banner and interstitial ads the same way MainActivity's
 * showSmartAd does. It then reads the Info sent as the "info" extra. With an Info, serarchLocation
 * geocodes its city name and drops a marker with a camera zoom; without one, an error dialog
 * appears. initilizeMap runs again on each resume but only fetches the map while none is held.
 */
package com.Jalsano.Mobile.Caller.Location;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Jalsano.Mobile.Caller.Location.dao.Info;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.InMobiInterstitial.InterstitialAdListener;
import com.inmobi.sdk.InMobiSdk;
import com.revmob.RevMob;
import com.vp.location.AlertDialogManager;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class MapActivity extends Activity {
    /**
     * Record passed in by MainActivity, read once in onCreate.
     */
    Info info;
    TextView scobe_min_txt, scobe_xl_txt;
    RelativeLayout scoobeez_min, scoobeez_xl;
    FrameLayout btn_menu;
    Dialog scoobeezRequestDialog;
    FragmentManager fm = null;
    AlertDialogManager alert = new AlertDialogManager();
    /**
     * Set by initilizeMap and drawn on by serarchLocation, so it has to be fetched before the
     * search runs.
     */
    private GoogleMap map;
    RelativeLayout btn_req_scoobeez;
    LinearLayout footer_lay;

    Display display;
    View view;
    AdView mAdView;


    /**
     * InMobi placement id for the interstitial built in onCreate.
     */
    private static final long YOUR_PLACEMENT_ID = 1461651562782L;

    private String linkURL;

    // revmob
    RevMob revmob;
    LinearLayout bannerRevmob;


    MyAdds add;

    private Location location;
    private InMobiInterstitial mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map);

        Tracker t = ((AnalyticsActivity) getApplication())
                .getTracker(AnalyticsActivity.TrackerName.APP_TRACKER);
        // Set screen name.

        t.enableAdvertisingIdCollection(true);
        t.setScreenName("Map");

        // Send a screen view.
        t.send(new HitBuilders.AppViewBuilder().build());

        t.enableAdvertisingIdCollection(true);

        // Must run before serarchLocation at the end of onCreate, which adds the marker to map.
        initilizeMap();

        add = new MyAdds(this);
        mAdView = (AdView)findViewById(R.id.adView);
        add.showBannerAdds(mAdView);

        // revmob
        bannerRevmob = (LinearLayout) findViewById(R.id.bannerRevmob);
        revmob = RevMob.start(MapActivity.this);
        add.showRevMobBannner(MapActivity.this, bannerRevmob);

        // Same network choice as MainActivity.showSmartAd, made once per creation of this screen:
        // "inmob", "admob" or "revmo" pick a network, null falls back to AdMob, and any other
        // value shows nothing.
        if (SplashActivity.link3 != null) {
            this.linkURL = SplashActivity.link3;

            if (linkURL.equals("inmob")){
                setCurrentLocation();
                InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG);
                InMobiSdk.init(MapActivity.this,getResources().getString(R.string.inmobi_account_id));

                mInterstitialAd = new InMobiInterstitial(MapActivity.this, YOUR_PLACEMENT_ID, new InterstitialAdListener() {
                    @Override
                    public void onAdLoadSucceeded(InMobiInterstitial inMobiInterstitial) {
                        // Uses the field rather than the callback argument; the field is assigned
                        // before load is called below, so it is set when this callback runs.
                        mInterstitialAd.show();
                    }

                    @Override
                    public void onAdLoadFailed(InMobiInterstitial inMobiInterstitial, InMobiAdRequestStatus inMobiAdRequestStatus) {

                    }

                    @Override
                    public void onAdDisplayed(InMobiInterstitial inMobiInterstitial) {

                    }

                    @Override
                    public void onAdDismissed(InMobiInterstitial inMobiInterstitial) {

                    }

                    @Override
                    public void onAdInteraction(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {

                    }

                    @Override
                    public void onUserLeftApplication(InMobiInterstitial inMobiInterstitial) {

                    }

                    @Override
                    public void onAdRewardActionCompleted(InMobiInterstitial inMobiInterstitial, Map<Object, Object> map) {

                    }
                });

                mInterstitialAd.load();
            }

            if (linkURL.equals("admob")) {
                add.showInterstitialAdds("ca-app-pub-0000000000000000/0000000000");
            }

            if (linkURL.equals("revmo")) {
                revmob = RevMob.start(MapActivity.this);
                add.showReveMobFullScreen(MapActivity.this);
            }

        }
        else
        {
            add.showInterstitialAdds("ca-app-pub-0000000000000000/0000000000");

        }

        // A missing extra, for example when the screen starts without the "info" key, leads to the
        // error dialog instead of a search.
        info = (Info) getIntent().getSerializableExtra("info");
        if (info != null) {
            serarchLocation(info);
        } else {
            showError("Unable to locate");
        }

    }
    public void setCurrentLocation() {
        InMobiSdk.setLocation(location);
    }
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
     * Asks the platform Geocoder for up to 2 places matching the city name and uses only the
     * first. The marker title joins city and company with a newline. The camera jumps to zoom 15
     * on the point, then animates out to zoom 10 over 2000 ms with no callback. An empty result or
     * an IOException adds no marker, moves no camera and shows the user no message.
     */
    public void serarchLocation(Info info) {
        Geocoder geoCoder = new Geocoder(this, Locale.getDefault());
        try {
            List<Address> addresses = geoCoder.getFromLocationName(info.cityName, 2);
            if (addresses != null && addresses.size() > 0) {

                Double lat = addresses.get(0).getLatitude();
                Double lon = addresses.get(0).getLongitude();
                Log.d("lat-long", "" + lat + "......." + lon);
                LatLng user = new LatLng(lat, lon);
                map.addMarker(new MarkerOptions().position(user).title(info.cityName + "\n" + info.companyName).icon(BitmapDescriptorFactory.fromResource(R.drawable.mark_red)));
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(user, 15));

                map.animateCamera(
                        CameraUpdateFactory.zoomTo( 10 ) ,
                        2000,
                        null
                );
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @SuppressLint("NewApi")
    private void initilizeMap() {
        if (map == null) {
            map = ((MapFragment) getFragmentManager()
                    .findFragmentById(R.id.map)).getMap();
            map.setMyLocationEnabled(true);
            map.getUiSettings().setMyLocationButtonEnabled(true);
            map.getUiSettings().setZoomControlsEnabled(false);
            // check if map is created successfully or not
            if (map == null) {
                Toast.makeText(getApplicationContext(),
                        "Sorry! unable to create maps", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initilizeMap();
    }

    @Override
    protected void onStart() {
        // Each analytics start report here is paired with the stop report in onStop.
        super.onStart();

        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
}
