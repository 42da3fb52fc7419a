/*
 * Holds the app's custom MAPS_RECEIVE permission name as a string constant.
 */
package com.Jalsano.Mobile.Caller.Location;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="com.Jalsano.Mobile.Caller.Location.permission.MAPS_RECEIVE";
    }
}
