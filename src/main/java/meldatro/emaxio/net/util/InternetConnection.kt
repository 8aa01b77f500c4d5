/*
 * Whether the device is online, for the Kotlin screens: the same check as Utility.isNetworkAvailable.
 */
package meldatro.emaxio.net.util

import android.content.Context

import com.normelor.utils.Utility

class InternetConnection {

    fun isNetworkAvailable(context: Context?): Boolean {
        return context != null && Utility.isNetworkAvailable(context)
    }
}
