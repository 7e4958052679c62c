/*
 * Binds a list of Package records into RecyclerView rows, each showing the company name and a
 * package image loaded with Picasso. onCreateViewHolder inflates the all_package_list row,
 * ViewHolder caches its views, and onBindViewHolder fills them for a position. Tapping a row's
 * image starts VendorDetailsActivity for that package's user id. The list is kept by reference, so
 * later changes to it show only after the caller notifies the adapter.
 */
package in.co.qualezo.android.vendor.Adaptor;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import in.co.qualezo.android.vendor.Model.Package;
import in.co.qualezo.android.vendor.Model.VendorDetails.Slide;
import in.co.qualezo.android.vendor.R;
import in.co.qualezo.android.vendor.ui.activity.VendorDetailsActivity;
import in.co.qualezo.android.vendor.utils.db.PrefManager;

import java.util.ArrayList;
import java.util.List;

public class AllPackageAdaptor extends RecyclerView.Adapter<AllPackageAdaptor.ViewHolder> {
    private LayoutInflater mInflater;
    List<Package> vendorPackageList;
    List<Slide> slides = new ArrayList<>();
    private Context context;
    private PrefManager prefManager;

    public AllPackageAdaptor(Context context, List<Package> vendorPackageList, PrefManager prefManager) {
        this.mInflater = LayoutInflater.from(context);
        this.vendorPackageList = vendorPackageList;
        this.context = context;
        this.prefManager = prefManager;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The parent is passed only for layout params; attachToRoot is false because RecyclerView
        // attaches the row itself.
        View view = mInflater.inflate(R.layout.all_package_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Final so the click listener below can capture this row's package; each bind sets a new
        // listener, replacing the one left by an earlier binding.
        final Package aPackage = vendorPackageList.get(i);

        // Concatenating with an empty string turns a null company name into the text "null"
        // instead of failing.
        viewHolder.tvPackageName.setText(aPackage.getCompanyName() + "");
        // Built by appending the image file name to a fixed upload path, so a null name ends the
        // URL in "null" and the error drawable shows.
        String imageUrl = "https://vendor-portal.example/admin/uploads/packages/" + aPackage.getPackageImage();
        Picasso.with(context).load(imageUrl).fit().centerCrop().
                placeholder(R.drawable.no_media).
                error(R.drawable.no_media).
                into(viewHolder.imgPackageHome);

        Log.e("devtagas", imageUrl+"");

        viewHolder.imgPackageHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VendorDetailsActivity.class);
                intent.putExtra("vendor_id", aPackage.getUserId());
                intent.putExtra("packageName", "showPackage");
                Log.e("devtag", "=>" + aPackage.getUserId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return vendorPackageList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is reused only at
        // the position it was built for.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgPackageHomeEdit;
        ImageView imgPackageHome;
        TextView tvPackageName;

        ViewHolder(View itemView) {
            super(itemView);

            imgPackageHomeEdit = itemView.findViewById(R.id.imgPackageHomeEdit);
            imgPackageHome = itemView.findViewById(R.id.imgPackageHome);
            tvPackageName = itemView.findViewById(R.id.tvPackageName);
        }
    }
}
