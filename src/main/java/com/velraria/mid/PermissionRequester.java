/*
 * Wraps the M-only requestPermissions call for IntroActivity, whose onRequestPermissionsResult
 * receives the outcome.
 */
package com.velraria.mid;

import android.annotation.TargetApi;
import android.os.Build;

public final class PermissionRequester {

    @TargetApi(Build.VERSION_CODES.M)
    public static void request(IntroActivity introActivity, String[] permissions, int code)
    {
    	introActivity.requestPermissions(permissions, code);
	}
}
