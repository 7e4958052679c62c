/*
 * Renders booking records (Model.Booking.Datum) as expandable cards in a RecyclerView, one card
 * per element of the list given to the constructor. onCreateViewHolder inflates the
 * history_appointment_list row and ViewHolder looks up its views once. onBindViewHolder then fills
 * the date, time, company name and address, maps the status code to a label and colour, and
 * collapses the address section. The list is held by reference, so the caller must call the
 * adapter's notify methods after changing it.
 */
package in.co.qualezo.android.vendor.Adaptor;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import in.co.qualezo.android.vendor.Model.Booking.Datum;
import in.co.qualezo.android.vendor.R;
import in.co.qualezo.android.vendor.utils.db.PrefManager;

import java.util.List;

public class HistoryAdaptor extends RecyclerView.Adapter<HistoryAdaptor.ViewHolder> {
    /**
     * Read on every bind and by getItemCount; nothing in this adapter changes it.
     */
    private List<Datum> historyList;
    private Context context;
    private PrefManager prefManager;
    private ProgressDialog mProgress;
    private LayoutInflater mInflater;

    public HistoryAdaptor(Context context, List<Datum> historyList, PrefManager prefManager, ProgressDialog mProgress) {
        // The inflater is taken once from the constructor's context and reused for every row.
        this.mInflater = LayoutInflater.from(context);
        this.historyList = historyList;
        this.context = context;
        this.prefManager = prefManager;
        this.mProgress = mProgress;
    }

    @Override
    public HistoryAdaptor.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.history_appointment_list, parent, false);
        return new HistoryAdaptor.ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(HistoryAdaptor.ViewHolder holder, int position) {
        // RecyclerView passes a position between 0 and getItemCount()-1, so get() stays inside the
        // list.
        Datum datum = historyList.get(position);
        // Prefixing "" turns the value into text, so a null date shows as "null".
        holder.tvAppointmentDate.setText("" + datum.getDate());
        String time=datum.getTime();
        // Only a two-character time gets a suffix, and 12 or above counts as PM. For
        // example, "14" with toTime "30" shows "14:30 PM", "12" also gets PM and "09" gets AM.
        if (time !=null && time.length()==2 && !time.equalsIgnoreCase("")){
            if (Integer.parseInt(time)>=12){
                holder.tvHistoryBookingTime.setText(datum.getTime() + ":" + datum.getToTime()+" PM");
            }
            else {
                holder.tvHistoryBookingTime.setText(datum.getTime() + ":" + datum.getToTime()+" AM");
            }
        }
        else {
            // Times of any other length, including null, are joined as they are. For example, "9"
            // and "30" give "9:30" with no suffix, and a null time prints "null:30".
            holder.tvHistoryBookingTime.setText(datum.getTime() + ":" + datum.getToTime());
        }
        holder.tvHistoryVendorName.setText("" + datum.getCompanyName());
        holder.tvHistoryAppointmentAddress.setText("" + datum.getCompanyAddress());
        // The rating view is hidden before the status checks, so every status in this adapter
        // leaves it gone, including on a recycled card.
        holder.tvHistoryAppointmentRating.setVisibility(View.GONE);
        // Status codes are compared as strings: "1" becomes a black "In Complete", "2" a green
        // "Completed" and "3" a red "Cancelled".
        if (datum.getStatus().equalsIgnoreCase("1")){
            holder.tvHistoryAppointmentStatus.setText("In Complete");
            holder.tvHistoryAppointmentStatus.setTextColor(Color.BLACK);
            holder.tvHistoryAppointmentRating.setVisibility(View.GONE);
        }
        if (datum.getStatus().equalsIgnoreCase("2")){
            holder.tvHistoryAppointmentStatus.setText("Completed");
            holder.tvHistoryAppointmentStatus.setTextColor(Color.GREEN);
            holder.tvHistoryAppointmentRating.setVisibility(View.GONE);
        }
        if (datum.getStatus().equalsIgnoreCase("3")){
            holder.tvHistoryAppointmentStatus.setText("Cancelled");
            holder.tvHistoryAppointmentStatus.setTextColor(Color.RED);
        }
        // Each bind starts collapsed; tapping the address label expands llAppointmentList.
        holder.llAppointmentList.setVisibility(View.GONE);
        // A new listener is set on each bind, so it acts on the holder being bound. It only
        // expands the section, which stays open until the card is bound again.
        holder.tvAppointmentListViewAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.llAppointmentList.setVisibility(View.VISIBLE);
            }
        });
    }
    @Override
    public int getItemCount() {
        // Returns the current size of historyList, so the row count follows whatever the list
        // holds when RecyclerView asks.
        return historyList.size();
    }

    /**
     * Keeps the view references for one card, so findViewById runs once per inflated row rather
     * than on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView tvAppointmentDate,tvAppointmentListViewAddress,tvHistoryViewInMap,tvHistoryAppointmentAddress,tvHistoryVendorName,
                tvHistoryBookingTime, tvHistoryAppointmentStatus,tvHistoryAppointmentRating;
        LinearLayout llAppointmentList;
        private CardView cdAppointment;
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
