/*
 * Shows a vendor's stylist pictures in a RecyclerView, one image cell per Stylish entry in the
 * caller's list. Each bind builds the picture's address from the stylist upload folder plus the
 * entry's file name and loads it into the cell with Picasso. Tapping the cell opens that address
 * in a PhotoFullPopupWindow. The list is held by reference, so the caller must call a notify
 * method after changing it.
 */
package in.co.qualezo.android.vendor.Adaptor;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import in.co.qualezo.android.vendor.Model.VendorDetails.Stylish;
import in.co.qualezo.android.vendor.R;
import in.co.qualezo.android.vendor.utils.PhotoFullPopupWindow;
import in.co.qualezo.android.vendor.utils.db.PrefManager;

import java.util.List;

public class StylistAdaptor extends RecyclerView.Adapter<StylistAdaptor.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * The caller's list, not a copy; bound positions index straight into it.
     */
    List<Stylish> vendorStylishList;
    private ProgressDialog mProgress;
    private PrefManager prefManager;
    private Context context;

    public StylistAdaptor(Context context, List<Stylish> vendorStylishList, PrefManager prefManager, ProgressDialog mProgress) {
        mInflater = LayoutInflater.from(context);
        this.vendorStylishList = vendorStylishList;
        this.context = context;
        this.prefManager = prefManager;
        this.mProgress = mProgress;
    }

    @NonNull
    @Override
    public StylistAdaptor.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.style_list, parent, false);
        return new StylistAdaptor.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final StylistAdaptor.ViewHolder holder, final int position) {
        // Built on every bind and captured as final, so the popup below opens the same image shown
        // in the cell.
        final String urlImage = "https://beauty-vendor.example/admin/uploads/stylish/" + vendorStylishList.get(position).getImage();
        // fit() sizes the request to the laid-out ImageView and centerCrop fills it; no_media
        // shows while loading and on a failed load.
        Picasso.with(context).load(urlImage).fit().centerCrop().placeholder(R.drawable.no_media).error(R.drawable.no_media).into(holder.imgVendorStylist);
        Log.e("traceras", "" + urlImage);

        // Each bind replaces the listener, so a recycled holder opens the image of its current
        // position.
        holder.imgVendorStylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new PhotoFullPopupWindow(context, R.layout.popup_photo_full, view, urlImage, null);
            }
        });

    }

    @Override
    public int getItemCount() {
        return vendorStylishList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgVendorStylist;

        ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder so binding does not search the view tree again.
            imgVendorStylist = itemView.findViewById(R.id.imgVendorStylist);

        }


    }
}
