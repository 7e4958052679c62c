/*
 * Shows booking details (Model.BookingDetails.Datum) as cards in a RecyclerView, using the same
 * history_appointment_list row as HistoryAdaptor. onBindViewHolder fills the date, a from-to time
 * range, the company name and address, and maps the status code to a label, a colour and the
 * rating's visibility. Each card also gets two taps: one starts turn-by-turn navigation to the
 * booking's coordinates in the Google Maps app, and the other expands the address section. The
 * constructor takes no progress dialog, so mProgress stays null in this adapter.
 */
package in.co.qualezo.android.vendor.Adaptor;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import in.co.qualezo.android.vendor.R;
import in.co.qualezo.android.vendor.utils.db.PrefManager;

import java.util.List;

public class HistoryBookingAdaptor extends RecyclerView.Adapter<HistoryBookingAdaptor.ViewHolder> {
    /**
     * Held by reference from the caller. getItemCount reads its current size, so changes to the
     * list need a notify call before they reach the screen.
     */
    List<in.co.qualezo.android.vendor.Model.BookingDetails.Datum> bookingList;
    private Context context;
    private PrefManager prefManager;
    private ProgressDialog mProgress;
    private LayoutInflater mInflater;

    public HistoryBookingAdaptor(Context context, List<in.co.qualezo.android.vendor.Model.BookingDetails.Datum> bookingList, PrefManager prefManager) {
        this.mInflater = LayoutInflater.from(context);
        this.bookingList = bookingList;
        // The context is needed later to start the navigation activity when a row is tapped.
        this.context = context;
        this.prefManager = prefManager;
    }
    @Override
    public HistoryBookingAdaptor.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.history_appointment_list, parent, false);
        return new HistoryBookingAdaptor.ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(HistoryBookingAdaptor.ViewHolder holder, int position) {
        in.co.qualezo.android.vendor.Model.BookingDetails.Datum booking = bookingList.get(position);
        holder.tvAppointmentDate.setText("" + booking.getDate());
        // Start and end times are joined with a hyphen and no AM/PM suffix. For example, "10" and
        // "11" give "10-11", and a null part prints as "null".
        holder.tvHistoryBookingTime.setText(booking.getTime() + "-" + booking.getToTime());
        holder.tvHistoryVendorName.setText("" + booking.getCompanyName());
        holder.tvHistoryAppointmentAddress.setText("" + booking.getCompanyAddress());
        // The rating is shown only for status "2"; statuses "1" and "3" hide it, including on a
        // recycled view.
        if (booking.getStatus().equalsIgnoreCase("1")){
            holder.tvHistoryAppointmentStatus.setText("In Complete");
            holder.tvHistoryAppointmentStatus.setTextColor(Color.BLACK);
            holder.tvHistoryAppointmentRating.setVisibility(View.GONE);
        }
        if (booking.getStatus().equalsIgnoreCase("2")){
            holder.tvHistoryAppointmentStatus.setText("Completed");
            holder.tvHistoryAppointmentStatus.setTextColor(Color.GREEN);
            holder.tvHistoryAppointmentRating.setVisibility(View.VISIBLE);
        }
        if (booking.getStatus().equalsIgnoreCase("3")){
            holder.tvHistoryAppointmentStatus.setText("Cancelled");
            holder.tvHistoryAppointmentStatus.setTextColor(Color.RED);
            holder.tvHistoryAppointmentRating.setVisibility(View.GONE);
        }
        holder.tvHistoryViewInMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coordinates are read at tap time from the booking captured at bind time.
                // Prefixing "" turns a null into the text "null".
                String latitude = "" + booking.getLatitude();
                String longitude = "" + booking.getLongitude();

                // The google.navigation scheme with q=lat,lng asks for directions to that point,
                // for example "google.navigation:q=12.9,77.6".
                Uri gmmIntentUri = Uri.parse("google.navigation:q=" + latitude + "," + longitude);
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                // Setting the package sends the intent only to the Google Maps app. startActivity
                // throws ActivityNotFoundException when no installed activity can take the intent.
                mapIntent.setPackage("com.google.android.apps.maps");
                context.startActivity(mapIntent);
            }
        });
        // Each bind starts collapsed; tapping the label reveals the address section.
        holder.llAppointmentList.setVisibility(View.GONE);
        // The listener only sets VISIBLE, so the section collapses again only when the row is
        // bound again.
        holder.tvAppointmentListViewAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.llAppointmentList.setVisibility(View.VISIBLE);
            }
        });
    }
    @Override
    public int getItemCount() {
        // Row count is the live size of bookingList.
        return bookingList.size();
    }

    /**
     * Caches the card's views, so each lookup happens once per inflated row and not on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvAppointmentDate,tvAppointmentListViewAddress,tvHistoryViewInMap,tvHistoryAppointmentAddress,tvHistoryVendorName,
                tvHistoryBookingTime, tvHistoryAppointmentStatus,tvHistoryAppointmentRating;
        LinearLayout llAppointmentList;
        private CardView cdAppointment;
        /**
         * All ids come from the history_appointment_list layout inflated in onCreateViewHolder.
         */
        ViewHolder(View itemView) {
            super(itemView);
            tvAppointmentDate = itemView.findViewById(R.id.tvAppointmentDate);
            cdAppointment = itemView.findViewById(R.id.cdAppointment);
            llAppointmentList = itemView.findViewById(R.id.llAppointmentList);
            tvAppointmentListViewAddress = itemView.findViewById(R.id.tvAppointmentListViewAddress);
            tvHistoryViewInMap = itemView.findViewById(R.id.tvHistoryViewInMap);
            tvHistoryAppointmentAddress = itemView.findViewById(R.id.tvHistoryAppointmentAddress);
            tvHistoryVendorName = itemView.findViewById(R.id.tvHistoryVendorName);
            tvHistoryBookingTime = itemView.findViewById(R.id.tvHistoryBookingTime);
            tvHistoryAppointmentStatus = itemView.findViewById(R.id.tvHistoryAppointmentStatus);
            tvHistoryAppointmentRating = itemView.findViewById(R.id.tvHistoryAppointmentRating);

        }
    }
}
