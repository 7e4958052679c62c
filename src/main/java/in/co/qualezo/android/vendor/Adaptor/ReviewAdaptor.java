/*
 * Renders customer reviews as RecyclerView rows. Each Datum supplies the name, date, message and
 * rating text, and its rating also drives a RatingBar. The reviewer's profile picture is fetched
 * with Picasso into a circular image. Views are looked up once per holder and filled per position
 * in onBindViewHolder, reading the caller's list by reference.
 */
package in.co.qualezo.android.vendor.Adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import in.co.qualezo.android.vendor.Model.Reviews.Datum;
import in.co.qualezo.android.vendor.R;

import java.util.List;

public class ReviewAdaptor extends RecyclerView.Adapter<ReviewAdaptor.ViewHolder> {
    private LayoutInflater mInflater;
    List<Datum> vendorReviewList;
    private Context context;

    public ReviewAdaptor(Context context, List<Datum> vendorReviewList) {
        mInflater = LayoutInflater.from(context);
        this.vendorReviewList = vendorReviewList;
        this.context = context;
    }

    @NonNull
    @Override
    public ReviewAdaptor.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.include_review_list, parent, false);
        return new ReviewAdaptor.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ReviewAdaptor.ViewHolder holder, final int position) {
        final Datum vendor = vendorReviewList.get(position);

        // The "" + prefix turns each value into text, so a null field shows as the word null
        // instead of throwing.
        holder.tvUserName.setText("" + vendor.getName());
        holder.tvUserDate.setText("" + vendor.getDate());
        holder.tvUserReview.setText("" + vendor.getMessage());
        holder.tvReviewRating.setText("" + vendor.getRating());

        // The profile file name is appended as is to the profile upload folder.
        String imageUrl = "https://beauty-vendor.example/admin/uploads/profile/" + vendor.getProfileImage();
        // The rating goes through its string form into Float.parseFloat, so 4 becomes 4.0f and
        // "4.5" becomes 4.5f; text that is not a number makes parseFloat throw
        // NumberFormatException while binding.
        holder.ratingBar.setRating(Float.parseFloat("" + vendor.getRating()));

        if (imageUrl != null && !imageUrl.equalsIgnoreCase("")) {

            // Same fit, centerCrop and no_media treatment as the other image lists, drawn into the
            // CircleImageView.
            Picasso.with(context).load(imageUrl).fit().centerCrop().placeholder(R.drawable.no_media).error(R.drawable.no_media).into(holder.cirImageUser);
        }
    }

    @Override
    public int getItemCount() {
        return vendorReviewList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView cirImageUser;
        TextView tvUserDate, tvUserName, tvUserReview, tvReviewRating;
        RatingBar ratingBar;

        ViewHolder(View itemView) {
            super(itemView);

            cirImageUser = itemView.findViewById(R.id.cirImageUser);
            tvUserDate = itemView.findViewById(R.id.tvUserDate);
            tvUserName = itemView.findViewById(R.id.tvUserName);
            tvUserReview = itemView.findViewById(R.id.tvUserReview);
            tvReviewRating = itemView.findViewById(R.id.tvReviewRating);
            ratingBar = itemView.findViewById(R.id.ratingBarReview);
        }
    }
}
