/*
 * Callback invoked with the menu item picked from a drawer.
 */
package in.co.qualezo.android.vendor.interfaces;

import in.co.qualezo.android.vendor.Model.ItemMenu;

public interface OnMenuDrawerClickListener {
    public void onDrawerItemClicked(ItemMenu selectedMenu);
}
