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
     * Network types 0 and 1 are TYPE_MOBILE and TYPE_WIFI, and CONNECTING already counts as
     * online. When false is returned, a toast appears only if one of the two reports DISCONNECTED.
     */
    public boolean isConnected(){
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.getNetworkInfo(0).getState() == NetworkInfo.State.CONNECTED ||
                connectivityManager.getNetworkInfo(0).getState() == NetworkInfo.State.CONNECTING ||
                connectivityManager.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTING ||
                connectivityManager.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTED) {
            //we are connected to a network
            return true;
        }
        else if (
                connectivityManager.getNetworkInfo(0).getState() == NetworkInfo.State.DISCONNECTED ||
                        connectivityManager.getNetworkInfo(1).getState() == NetworkInfo.State.DISCONNECTED) {

            Toast.makeText(context,"Check your Internet connectivity!",
                    Toast.LENGTH_LONG).show();

        }
        return false;
    }
}
