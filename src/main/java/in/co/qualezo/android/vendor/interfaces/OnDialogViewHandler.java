/*
 * Callback reporting a view interaction as item type, action, view.
 */
package in.co.qualezo.android.vendor.interfaces;

import android.view.View;

public interface OnDialogViewHandler {
    public void handleViewInteracton(int itemType, int action, View view);
}
