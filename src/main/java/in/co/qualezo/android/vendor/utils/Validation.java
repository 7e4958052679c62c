/*
 * Stores the Context given to its constructor in a private field.
 */
package in.co.qualezo.android.vendor.utils;

import android.content.Context;

public class Validation {
    private Context context;

    public Validation(Context context) {
        this.context = context;
    }
}
