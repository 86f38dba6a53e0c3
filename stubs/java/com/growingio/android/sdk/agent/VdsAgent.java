// Stand-in for GrowingIO's VdsAgent (the SDK is not served): click tracking hook, records nothing.
package com.growingio.android.sdk.agent;

import android.view.View;

public class VdsAgent {

    public static void onClick(Object listener, View view) {
    }
}
