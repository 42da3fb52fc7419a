package com.Jalsano.Mobile.Caller.Location;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
