/*
 * Stores the Context passed to init in a private field.
 */
package in.co.qualezo.android.vendor.utils;

import android.content.Context;

public class FontAndLocaleManager {
    private Context context;

    public void init(Context context) {
        this.context = context;
    }
}
