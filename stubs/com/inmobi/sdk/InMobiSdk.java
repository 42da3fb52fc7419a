// Stand-in for the InMobi SDK: no network, no fill.
package com.inmobi.sdk;

import android.content.Context;
import android.location.Location;

public class InMobiSdk {

    public enum LogLevel {
        NONE,
        ERROR,
        DEBUG
    }

    private InMobiSdk() {
    }

    public static void setLogLevel(LogLevel level) {
    }

    public static void init(Context context, String accountId) {
    }

    public static void setLocation(Location location) {
    }
}
