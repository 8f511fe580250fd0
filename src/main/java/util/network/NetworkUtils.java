package util.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Static network checks for code that holds only a Context.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * True when the device has an active network that is connected, so that
     * ConnectivityManager.getActiveNetworkInfo() is non-null afterwards.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }
}
