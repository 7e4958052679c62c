/*
 * Callback letting a fragment pass an Intent to its host.
 */
package in.co.qualezo.android.vendor.interfaces;

import android.content.Intent;

public interface OnFragmentInteractionListener {
    void onFragmentInteraction(Intent intent);
}
