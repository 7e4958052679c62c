/*
 * Shows the line items of one booking as read-only cards. onBindViewHolder copies date, company,
 * time slot, address, customer name and mobile into the row, then picks service or package fields
 * by the item type. It also maps the status code to a coloured label and sets the rating bar, and
 * the map button opens navigation to the stored coordinates. No request is made here; the list and
 * PrefManager come from the caller.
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
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.co.qualezo.android.vendor.Model.BookingDetails.Datum;
import in.co.qualezo.android.vendor.R;
import in.co.qualezo.android.vendor.utils.db.PrefManager;

import java.util.List;

/**
 * The list is kept by reference and read on each bind and count.
 */
public class BookingDetailsAdaptor extends RecyclerView.Adapter<BookingDetailsAdaptor.ViewHolder> {

    private LayoutInflater mInflater;
    List<Datum> bookingDetailsList;
    private Context context;
    private ProgressDialog mProgress;
    private PrefManager prefManager;
    // data is passed into the constructor

    public BookingDetailsAdaptor(Context context, List<Datum> bookingDetailsList, PrefManager prefManager) {
        this.mInflater = LayoutInflater.from(context);
        this.bookingDetailsList = bookingDetailsList;
        this.context = context;
        this.prefManager = prefManager;
    }

    // inflates the cell layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows use appointment_details_list whatever the viewType.
        View view = mInflater.inflate(R.layout.appointment_details_list, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the textview in each cell
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The item is captured as a final local so the map listener reads the coordinates of the
        // item bound at this time.
        final Datum bookingDetails = bookingDetailsList.get(position);
        holder.tvAppointmentDetailsDate.setText(""+bookingDetails.getDate());
        holder.tvAppointmentDetailsVendor.setText(""+bookingDetails.getCompanyName());
        // The slot joins start and end time with a hyphen, so "10" and "11" show "10-11", with no
        // AM/PM suffix.
        holder.tvAppointmentDetailsSlot.setText(bookingDetails.getTime()+"-"+bookingDetails.getToTime());
        holder.tvAppointmentDetailsAddress.setText(""+bookingDetails.getCompanyAddress());
        holder.tvAppointmentDetailsStatus.setText(""+bookingDetails.getRating());
        holder.tvAppointmentDetailsMobile.setText("Mobile: "+bookingDetails.getMobile());
        holder.tvAppointmentDetailsName.setText("Name: "+bookingDetails.getName());
        // Any type other than "service", compared ignoring case, is shown as a package. "Package
        // For" is written only in that branch; a service row clears it.
        if(bookingDetails.getType().equalsIgnoreCase("service")){
            holder.tvAppointmentDetailsPackagePrice.setText(""+bookingDetails.getServicePrice());
            holder.tvAppointmentDetailsPackageTitle.setText(""+bookingDetails.getServiceName());
            holder.tvAppointmentDetailsPackageFor.setText("");
        } else {
            holder.tvAppointmentDetailsPackagePrice.setText(""+bookingDetails.getPackagePrice());
            holder.tvAppointmentDetailsPackageTitle.setText(""+bookingDetails.getPackageName());
            holder.tvAppointmentDetailsPackageFor.setText("Package For: "+bookingDetails.getPackageFor());
        }
        // Status codes map to labels and colours: "0" Pending and "1" "In Complete" in black, "2"
        // Completed in green, "3" Cancelled in red; at most one of these blocks matches.
        if(bookingDetails.getStatus().equalsIgnoreCase("0")){
            holder.tvAppointmentDetailsStatus.setText("Pending");
            holder.tvAppointmentDetailsStatus.setTextColor(Color.BLACK);
        }
        if(bookingDetails.getStatus().equalsIgnoreCase("1")){
            holder.tvAppointmentDetailsStatus.setText("In Complete");
            holder.tvAppointmentDetailsStatus.setTextColor(Color.BLACK);
        }
        if(bookingDetails.getStatus().equalsIgnoreCase("2")){
            holder.tvAppointmentDetailsStatus.setText("Completed");
            holder.tvAppointmentDetailsStatus.setTextColor(Color.GREEN);
        }
        if(bookingDetails.getStatus().equalsIgnoreCase("3")){
            holder.tvAppointmentDetailsStatus.setText("Cancelled");
            holder.tvAppointmentDetailsStatus.setTextColor(Color.RED);
        }
        // Type and rating are shown as raw text, and the same rating string also drives the bar
        // below.
        holder.tvAppointmentDetailsPackageType.setText(""+bookingDetails.getType());
        holder.tvAppointmentDetailsPackageRating.setText(""+bookingDetails.getRating());
        // A numeric rating such as "4.5" sets the bar to 4.5. A booking with no rating yet (an
        // empty or null rating) shows an empty bar.
        try {
            holder.rbAppointmentDetailsRating.setRating(Float.parseFloat(""+bookingDetails.getRating()));
        } catch (NumberFormatException e) {
            holder.rbAppointmentDetailsRating.setRating(0);
        }

        holder.tvAppointmentDetailsCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        holder.tvAppointmentDetailsViewInMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Coordinates are turned into strings by concatenation, so 12.9 and 77.6 give
                // google.navigation:q=12.9,77.6, and the intent is limited to the Google Maps
                // package.
                String lat = bookingDetails.getLatitude()+"";
                String lon = bookingDetails.getLongitude()+"";
                Uri gmmIntentUri = Uri.parse("google.navigation:q="+lat+","+lon);
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                context.startActivity(mapIntent);
            }
        });
    }

    // total number of cells
    @Override
    public int getItemCount() {
        return bookingDetailsList.size();
    }

    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder  {
        /**
         * These views are found once per holder and reused across bindings, so each bind writes
         * every text it shows.
         */
        TextView tvAppointmentDetailsVendor,tvAppointmentDetailsPackageFor,tvAppointmentDetailsPackageTitle,tvAppointmentDetailsPackagePrice,tvAppointmentDetailsName,tvAppointmentDetailsMobile,
                tvAppointmentDetailsViewInMap,tvAppointmentDetailsSlot,tvAppointmentDetailsAddress,tvAppointmentDetailsCancel,tvAppointmentDetailsStatus,tvAppointmentDetailsPackageType,tvAppointmentDetailsPackageRating,tvAppointmentDetailsDate;
        RatingBar rbAppointmentDetailsRating;
        ImageView imgHomeVendorList;


        /**
         * Looks up each view by id in the inflated row; a missing id would leave its field null
         * and make the matching setter in onBindViewHolder throw.
         */
        ViewHolder(View itemView) {
            super(itemView);
            tvAppointmentDetailsPackageFor          = itemView.findViewById(R.id.tvAppointmentDetailsPackageFor);
            tvAppointmentDetailsPackageTitle        = itemView.findViewById(R.id.tvAppointmentDetailsPackageTitle);
            tvAppointmentDetailsPackagePrice        = itemView.findViewById(R.id.tvAppointmentDetailsPackagePrice);
            tvAppointmentDetailsName                = itemView.findViewById(R.id.tvAppointmentDetailsName);
            tvAppointmentDetailsMobile              = itemView.findViewById(R.id.tvAppointmentDetailsMobile);
            tvAppointmentDetailsDate                = itemView.findViewById(R.id.tvAppointmentDetailsDate);
            tvAppointmentDetailsViewInMap           = itemView.findViewById(R.id.tvAppointmentDetailsViewInMap);
            tvAppointmentDetailsVendor              = itemView.findViewById(R.id.tvAppointmentDetailsVendor);
            tvAppointmentDetailsSlot                = itemView.findViewById(R.id.tvAppointmentDetailsSlot);
            tvAppointmentDetailsAddress             = itemView.findViewById(R.id.tvAppointmentDetailsAddress);
            rbAppointmentDetailsRating              = itemView.findViewById(R.id.rbAppointmentDetailsRating);
            tvAppointmentDetailsCancel              = itemView.findViewById(R.id.tvAppointmentDetailsCancel);
            tvAppointmentDetailsStatus              = itemView.findViewById(R.id.tvAppointmentDetailsStatus);
            tvAppointmentDetailsPackageType         = itemView.findViewById(R.id.tvAppointmentDetailsPackageType);
            tvAppointmentDetailsPackageRating       = itemView.findViewById(R.id.tvAppointmentDetailsPackageRating);

        }
    }

}
