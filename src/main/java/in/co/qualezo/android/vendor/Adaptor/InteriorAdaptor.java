/*
 * Shows the vendor's interior photos (Model.VendorDetails.Interior) as image tiles in a
 * RecyclerView. Each tile is loaded with Picasso from the server's interior upload folder and
 * opens in a PhotoFullPopupWindow when tapped. The list is read live for the count and for
 * binding, and nothing here modifies it.
 */
package in.co.qualezo.android.vendor.Adaptor;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import in.co.qualezo.android.vendor.R;
import in.co.qualezo.android.vendor.utils.PhotoFullPopupWindow;
import in.co.qualezo.android.vendor.utils.db.PrefManager;

import java.util.List;

public class InteriorAdaptor extends RecyclerView.Adapter<InteriorAdaptor.ViewHolder>{
    List<in.co.qualezo.android.vendor.Model.VendorDetails.Interior> vendorInteriorList;
    private Context context;
    private PrefManager prefManager;
    private ProgressDialog mProgress;
    private LayoutInflater mInflater;

    public InteriorAdaptor(Context context, List<in.co.qualezo.android.vendor.Model.VendorDetails.Interior> vendorInteriorList, PrefManager prefManager, ProgressDialog mProgress) {
        this.mInflater = LayoutInflater.from(context);
        this.vendorInteriorList = vendorInteriorList;
        this.context = context;
        this.prefManager = prefManager;
        this.mProgress = mProgress;
    }


    @Override
    public InteriorAdaptor.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.portfolio_image_despription_list, parent, false);
        return new InteriorAdaptor.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(InteriorAdaptor.ViewHolder holder, int position) {
        in.co.qualezo.android.vendor.Model.VendorDetails.Interior interiors = vendorInteriorList.get(position);
        // Built from a fixed upload path plus the stored file name. The click listener captures
        // this same string, so the popup gets exactly the URL the tile loaded.
        String urlImage ="https://vendor-app.example/admin/uploads/interior/"+interiors.getImage();
        // no_media is shown while loading and when loading fails. fit() with centerCrop scales the
        // download to the tile and crops the overflow.
        Picasso.with(context).load(urlImage).fit().centerCrop()
                .placeholder(R.drawable.no_media)
                .error(R.drawable.no_media)
                .into(holder.imgVendorInterior);
        Log.e("appdebugas",""+urlImage);
        holder.imgVendorInterior.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped tile is passed as the popup's view along with the URL, and the
                // created window is not kept.
                new PhotoFullPopupWindow(context, R.layout.popup_photo_full, view, urlImage, null);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count is the live size of vendorInteriorList.
        return vendorInteriorList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView imgVendorInterior;
        /**
         * imgVendorInterior is looked up once from the portfolio_image_despription_list row
         * inflated in onCreateViewHolder.
         */
        ViewHolder(View itemView) {
            super(itemView);
            imgVendorInterior = itemView.findViewById(R.id.imgVendorInterior);


        }
    }
}
