package in.co.qualezo.android.vendor.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

public class NetworkConnectionCheck {
    private Context context;

    public NetworkConnectionCheck(Context context)
    {
        this.context = context;
    }

    /**
     * A CONNECTING mobile or Wi-Fi network already counts as online. When false is returned, a
     * toast appears only if one of the two reports DISCONNECTED.
     * A device without one of the two (a Wi-Fi-only tablet has no mobile network) reports no
     * state for it.
     */
    public boolean isConnected(){
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (state(connectivityManager, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTED ||
                state(connectivityManager, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.CONNECTING ||
                state(connectivityManager, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTING ||
                state(connectivityManager, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.CONNECTED) {
            //we are connected to a network
            return true;
        }
        else if (
                state(connectivityManager, ConnectivityManager.TYPE_MOBILE) == NetworkInfo.State.DISCONNECTED ||
                        state(connectivityManager, ConnectivityManager.TYPE_WIFI) == NetworkInfo.State.DISCONNECTED) {

            Toast.makeText(context,"Check your Internet connectivity!",
                    Toast.LENGTH_LONG).show();

        }
        return false;
    }

    private static NetworkInfo.State state(ConnectivityManager connectivityManager, int type) {
        NetworkInfo info = connectivityManager.getNetworkInfo(type);
        return info == null ? null : info.getState();
    }
}
