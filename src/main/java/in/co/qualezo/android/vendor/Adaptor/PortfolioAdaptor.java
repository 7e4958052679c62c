/*
 * Shows a vendor's portfolio pictures in a RecyclerView, one image cell per Portfolio entry in the
 * list handed in by the caller. Each bind builds the picture's address from the portfolio upload
 * folder plus the entry's file name and loads it into the cell with Picasso. Tapping the cell
 * opens that same address in a PhotoFullPopupWindow. The list is held by reference, so the caller
 * must call a notify method after changing it for getItemCount and the cells to follow.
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

import in.co.qualezo.android.vendor.Model.VendorDetails.Portfolio;
import in.co.qualezo.android.vendor.R;
import in.co.qualezo.android.vendor.utils.PhotoFullPopupWindow;
import in.co.qualezo.android.vendor.utils.db.PrefManager;

import java.util.List;

public class PortfolioAdaptor extends RecyclerView.Adapter<PortfolioAdaptor.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * The caller's own list, not a copy; each bound position indexes straight into it.
     */
    List<Portfolio> vendorPortfolioList;
    private ProgressDialog mProgress;
    private PrefManager prefManager;
    private Context context;

    public PortfolioAdaptor(Context context, List<Portfolio> list_vendor_portfolio, PrefManager prefManager, ProgressDialog progressDialog) {
        mInflater = LayoutInflater.from(context);
        vendorPortfolioList = list_vendor_portfolio;
        this.context = context;
        this.prefManager = prefManager;
        mProgress = progressDialog;
    }

    @NonNull
    @Override
    public PortfolioAdaptor.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.portfolio_image_list, parent, false);
        return new PortfolioAdaptor.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final PortfolioAdaptor.ViewHolder holder, final int position) {
        // The address is captured by the click listener below, so the popup shows exactly the
        // image drawn in this cell.
        final String urlImage = "https://beauty-vendor.example/admin/uploads/portfolio/" + vendorPortfolioList.get(position).getImage();
        // fit() sizes the request to the ImageView's laid-out size and centerCrop fills it;
        // no_media shows while loading and if the load fails.
        Picasso.with(context).load(urlImage).fit().centerCrop().placeholder(R.drawable.no_media).error(R.drawable.no_media).into(holder.imgVendorPortfolio);
        Log.e("traceras", "" + urlImage);

        // A recycled holder gets a new listener on each bind, replacing the one tied to its
        // previous position.
        holder.imgVendorPortfolio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new PhotoFullPopupWindow(context, R.layout.popup_photo_full, view, urlImage, null);
            }
        });

    }

    @Override
    public int getItemCount() {
        return vendorPortfolioList.size();
    }


    public  class ViewHolder extends RecyclerView.ViewHolder{
        ImageView imgVendorPortfolio;

        ViewHolder(View itemView) {
            super(itemView);
            imgVendorPortfolio=itemView.findViewById(R.id.imgVendorPortfolio);

        }


    }
}
