/*
 * Shows package categories as cards and highlights the one tapped. A tap stores its position, sets
 * isClickCategory and redraws every row so that only that card keeps the highlight. It then passes
 * the category name and id to GetPackageListInterface.PackName. getItemViewType returns the
 * position, so every position has its own view type and holders are never reused between
 * positions.
 */
package in.co.qualezo.android.vendor.Adaptor;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import in.co.qualezo.android.vendor.Model.PackageName.PDatum;
import in.co.qualezo.android.vendor.R;
import in.co.qualezo.android.vendor.interfaces.GetPackageListInterface;
import in.co.qualezo.android.vendor.utils.db.PrefManager;

import java.util.List;

public class PackageNameAdaptor extends RecyclerView.Adapter<PackageNameAdaptor.ViewHolder> {
    List<PDatum> packageNameList;
    private LayoutInflater mInflater;
    private PrefManager prefManager;
    private Context context;
    private GetPackageListInterface listener;
    /**
     * Stays false until the first tap, so no card is highlighted when the list first appears.
     */
    private boolean isClickCategory = false;
    /**
     * selectedPosition starts at 0, but no card is highlighted until isClickCategory becomes true
     * on the first tap.
     */
    int selectedPosition;

    // data is passed into the constructor
    public PackageNameAdaptor(Context context, List<PDatum> packageNameList, PrefManager prefManager, GetPackageListInterface listener) {
        this.mInflater = LayoutInflater.from(context);
        this.packageNameList = packageNameList;
        this.context = context;
        this.prefManager = prefManager;
        this.listener = listener;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.package_name_list, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final PDatum aPackageName = packageNameList.get(position);
        holder.tvPackageName.setText("" + aPackageName.getPackageCategory());
        // Every bind resets to the plain colour, so after a redraw the card selected before goes
        // back to plain.
        holder.cdPackageName.setCardBackgroundColor(Color.parseColor("#F0D4F8"));

        // For example, after a tap on position 2, the redraw colours only the card at position 2
        // with the highlight.
        if (selectedPosition == position && isClickCategory) {
            holder.cdPackageName.setCardBackgroundColor(Color.parseColor("#F14F63"));

        }
        holder.tvPackageName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isClickCategory = true;
                // Position is read when the row is bound, and each redraw binds it again.
                selectedPosition = position;
                // Colours the tapped card at once; the redraw that follows colours it the same
                // way.
                holder.cdPackageName.setCardBackgroundColor(Color.parseColor("#F14F63"));
                // Rebinds every row so that the card selected before loses its highlight.
                notifyDataSetChanged();
                // Values go as strings, with null turned into "null".
                listener.PackName("" + aPackageName.getPackageCategory(), "" + aPackageName.getId());
            }
        });

    }

    // total number of rows
    @Override
    public int getItemCount() {
        return packageNameList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position means RecyclerView keeps a separate holder for each category.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvPackageName;
        CardView cdPackageName;

        ViewHolder(View itemView) {
            super(itemView);
            tvPackageName = itemView.findViewById(R.id.tvPackageName);
            cdPackageName = itemView.findViewById(R.id.cdPackageName);
        }
    }
}
