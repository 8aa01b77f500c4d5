package com.normelor.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Small helpers shared across the app's screens.
 */
public final class Utility {

    private Utility() {
    }

    /** True when the device has a connected (or connecting) network. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /** Turns a server date such as "2018-03-21" into "21 Mar 2018"; any other text is returned as it is. */
    public static String convertDateToString(String date) {
        if (date == null) {
            return "";
        }
        try {
            return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                    .format(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /** A number with a "+" country code keeps its last 10 digits: "+919876543210" becomes "9876543210". */
    public static String removeCountryCodeFromPhoneNumber(String mobile) {
        if (mobile != null && mobile.contains("+") && mobile.length() > 10) {
            return mobile.substring(mobile.length() - 10);
        }
        return mobile;
    }
}
