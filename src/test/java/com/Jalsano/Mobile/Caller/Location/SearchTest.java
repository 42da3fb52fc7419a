/*
 * Tests the number search and the map screen against a Geocoder shadow that resolves only Delhi.
 * The search test fills the database through SplashActivity and builds MainActivity. It then types
 * each number, taps search and reads the last dialog Robolectric recorded, whose layout shows the
 * kind of result. The map test builds MapActivity without an Info extra and then with one, and
 * compares the lines the GoogleMap stub logged.
 */
package com.Jalsano.Mobile.Caller.Location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.widget.EditText;
import android.widget.TextView;

import com.Jalsano.Mobile.Caller.Location.dao.Info;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Registering the shadow here replaces getFromLocationName for every activity these tests build.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SearchTest.DelhiGeocoder.class)
public class SearchTest {

    /** Plays Android's geocoding service: knows only Delhi. */
    @Implements(Geocoder.class)
    public static class DelhiGeocoder {
        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            List<Address> found = new ArrayList<>();
            // Matches the whole name exactly, so "delhi" or "Delhi, India" gets an empty list,
            // like any other city.
            if (name.equals("Delhi")) {
                Address address = new Address(Locale.getDefault());
                address.setLatitude(28.5);
                address.setLongitude(77.25);
                found.add(address);
            }
            return found;
        }
    }

    private static Dialog search(MainActivity main, String no) {
        ((EditText) main.findViewById(R.id.mobile_no)).setText(no);
        main.findViewById(R.id.search).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void searchShowsSeriesFromSheetFallbackOrError() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
        // Called twice, so the checks below must also hold after a repeated load.
        splash.addAllMobileNoInfoToDb();
        splash.addAllMobileNoInfoToDb();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        Dialog found = search(main, "98101234");
        assertNotNull(found.findViewById(R.id.countryName));
        assertEquals("98101234", text(found, R.id.mobileno_txt));
        assertEquals("Bharti Airtel", text(found, R.id.companyname_txt));
        assertEquals("Delhi", text(found, R.id.cityName_txt));
        assertEquals("India", text(found, R.id.countryName));

        // The dialog for this unlisted number has the country_txt layout, and only the company's
        // presence in infolist is checked, not a fixed name.
        Dialog fake = search(main, "12345678");
        assertNotNull(fake.findViewById(R.id.country_txt));
        assertEquals("12345678", text(fake, R.id.mobileno_txt));
        String company = text(fake, R.id.companyname_txt);
        assertTrue(company, main.infolist.stream().anyMatch(i -> i.companyName.equals(company)));

        // One digit shorter than the numbers above, and it gets the error dialog.
        Dialog error = search(main, "9810123");
        assertEquals("Invalid Mobile Number", text(error, R.id.error_txt));
    }

    @Test
    public void mapMarksTheCityOrShowsError() {
        Robolectric.buildActivity(MapActivity.class).setup();
        // With no Info extra, the screen shows the error and adds nothing to the map, so GoogleMap
        // logs nothing.
        assertEquals("Unable to locate", text(ShadowDialog.getLatestDialog(), R.id.error_txt));
        assertTrue(ShadowLog.getLogsForTag("GoogleMap").isEmpty());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapActivity.class)
                .putExtra("info", new Info("9810", "Bharti Airtel", "Delhi", "India"));
        Robolectric.buildActivity(MapActivity.class, intent).setup();
        List<String> logs = new ArrayList<>();
        // Only the messages are compared, in order: the marker titled city then company, then two
        // camera updates on Delhi's 28.5,77.25 at zoom 15 and then 10.
        ShadowLog.getLogsForTag("GoogleMap").forEach(item -> logs.add(item.msg));
        assertEquals(List.of(
                "addMarker title=Delhi\nBharti Airtel position=28.5,77.25",
                "camera target=28.5,77.25 zoom=15.0",
                "camera target=28.5,77.25 zoom=10.0"), logs);
    }
}
