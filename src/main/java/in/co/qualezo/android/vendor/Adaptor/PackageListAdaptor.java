/*
 * Shows packages as rows with title, price and an image loaded by Picasso from the uploads folder;
 * tapping the image opens it full size in PhotoFullPopupWindow. Binding fills only the title,
 * price and image, so the quantity, plus, minus and add views keep whatever package_list gives
 * them.
 */
package in.co.qualezo.android.vendor.Adaptor;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import in.co.qualezo.android.vendor.R;
import in.co.qualezo.android.vendor.utils.PhotoFullPopupWindow;
import in.co.qualezo.android.vendor.utils.db.PrefManager;

import java.util.List;

public class PackageListAdaptor extends RecyclerView.Adapter<PackageListAdaptor.ViewHolder> {
    /**
     * Assigned from the constructor, so the caller's changes show after a notify call.
     */
    List<in.co.qualezo.android.vendor.Model.Package> vendorPackageList;
    private LayoutInflater mInflater;
    private PrefManager prefManager;
    private ProgressDialog mProgress;
    private Context context;

    // data is passed into the constructor
    public PackageListAdaptor(Context context, List<in.co.qualezo.android.vendor.Model.Package> vendorPackageList, PrefManager prefManager, ProgressDialog mProgress) {
        this.mInflater = LayoutInflater.from(context);
        this.vendorPackageList = vendorPackageList;
        this.context = context;
        this.prefManager = prefManager;
        this.mProgress = mProgress;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.package_list, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final in.co.qualezo.android.vendor.Model.Package aPackage = vendorPackageList.get(position);
        holder.tvPackageListTitle.setText("" + aPackage.getPackageName());
        // The price is shown as stored, with no currency or formatting; null gives "null".
        holder.tvPackageListPrice.setText("" + aPackage.getPrice());
        // Final so the click listener below opens the same image the row shows.
        final String urlImage = "https://beauty-service.example/admin/uploads/packages/" + aPackage.getPackageImage();
        // no_media stays in place while loading and replaces the image if the load fails.
        Picasso.with(context).load(urlImage).fit().centerCrop().placeholder(R.drawable.no_media).
                error(R.drawable.no_media).into(holder.imgPackageList);
        Log.e("vendorappas", "" + urlImage);

        holder.imgPackageList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh popup is built on each tap from the row's URL.
                new PhotoFullPopupWindow(context, R.layout.popup_photo_full, v, urlImage, null);
            }
        });

    }

    // total number of rows
    @Override
    public int getItemCount() {
        // Returns the size of the list passed to the constructor.
        return vendorPackageList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgPackageList, tvPackageListPlus, tvPackageListMinus;
        TextView tvPackageListTitle, tvPackageListPrice, tvPackageListQuantity;
        Button tvPackageListAdd;
        LinearLayout llPackageListAddItem;

        /**
         * Each view is looked up once when the row is inflated, so binding does no searches.
         */
        ViewHolder(View itemView) {
            super(itemView);
            imgPackageList = itemView.findViewById(R.id.imgPackageList);
            tvPackageListTitle = itemView.findViewById(R.id.tvPackageListTitle);
            tvPackageListPrice = itemView.findViewById(R.id.tvPackageListPrice);
            tvPackageListAdd = itemView.findViewById(R.id.tvPackageListAdd);
            llPackageListAddItem = itemView.findViewById(R.id.llPackageListAddItem);
            tvPackageListQuantity = itemView.findViewById(R.id.tvPackageListQuantity);
            tvPackageListPlus = itemView.findViewById(R.id.tvPackageListPlus);
            tvPackageListMinus = itemView.findViewById(R.id.tvPackageListMinus);
        }
    }
}
