// Stand-in for GrowingIO's analytics entry point (the SDK is not served): events go nowhere.
package com.growingio.android.sdk.collection;

public class GrowingIO {

    private static final GrowingIO INSTANCE = new GrowingIO();

    public static GrowingIO getInstance() {
        return INSTANCE;
    }

    public void track(String eventId) {
    }
}
