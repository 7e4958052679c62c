/*
 * Opens an image URL in a full-screen popup as soon as it is constructed, centred over the window
 * of the given anchor view, with a close button that dismisses it.
 */
package in.co.qualezo.android.vendor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.squareup.picasso.Picasso;

import in.co.qualezo.android.vendor.R;

public class PhotoFullPopupWindow extends PopupWindow {

    public PhotoFullPopupWindow(Context ctx, int layout, View v, String imageUrl, Bitmap bitmap) {
        super(LayoutInflater.from(ctx).inflate(layout, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The inflated layout must contain views with the ids image and ib_close; otherwise these
        // lookups return null and the constructor throws.
        ImageView photoView = getContentView().findViewById(R.id.image);
        ImageView closeButton = getContentView().findViewById(R.id.ib_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // If the URL fails to load, Picasso shows the no_media drawable instead.
        Picasso.with(ctx).load(imageUrl).error(R.drawable.no_media).into(photoView);
        showAtLocation(v, Gravity.CENTER, 0, 0);
    }
}
