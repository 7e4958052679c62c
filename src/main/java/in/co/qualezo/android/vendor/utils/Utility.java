/*
 * Two static helpers for screens: a connectivity check to make before network work, and a
 * one-button message dialog.
 */
package in.co.qualezo.android.vendor.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utility {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // With no active network the info is null, so the result is false rather than an
        // exception.
        return networkInfo != null && networkInfo.isConnected();
    }

    public static void alertMessage(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // show builds and displays the dialog at once; OK only dismisses it, and the caller gets
        // no result back.
        builder.show();
    }
}
