package com.fenrenix.camera.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.fenrenix.camera.R;

public class CommonUtilities {

    public static final String TestDeviceFB = "FB_TEST_DEVICE";
    public static final String TestDeviceID = "AM_TEST_DEVICE";
    // Facebook placement ids: the ad callbacks tell the ads apart by these, so they must differ.
    public static final String BG_Banner_KEY = "FB_BANNER_HOME";
    public static final String BG_Native_KEY = "FB_NATIVE_HOME";
    public static final String BG_Intertitial_KEY = "FB_INTERSTITIAL";
    public static final String AM_BANNER_ON_HOME = "AM_BANNER_HOME";
    public static final String AM_INTERTITIAL = "AM_INTERSTITIAL";

    /** Asks for a rating: "Rate" opens this app's store page, "Later" closes the dialog. */
    public static void ratingDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_us)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openStore(activity, "details?id=" + activity.getPackageName());
                    }
                })
                .setNegativeButton(R.string.later, null)
                .show();
    }

    /** Opens the store's page of the developer's apps. */
    public static void moreApps(Activity activity) {
        openStore(activity, "search?q=pub:Fenrenix");
    }

    private static void openStore(Activity activity, String page) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + page)));
    }
}
