/*
 * Lists a vendor's bookings in a RecyclerView and turns each row's buttons into status changes
 * sent to the server. onBindViewHolder fills a row and decides which of the accept, cancel,
 * complete and start buttons show. It works first from the booking date, then from status, then
 * from work_status, and ends with a pass for cancelled rows. A button tap calls
 * cancelAcceptBooking or startBookingService, directly or through the confirm dialog from
 * openDialog; each shows the shared ProgressDialog, posts form fields with Volley and dismisses
 * the dialog in either listener. On a reply with error false the host is told through
 * DataPassCart.communicate("cancel"), while a tap on the card itself opens
 * GetBookingDetailsActivity.
 */
package in.co.qualezo.android.vendor.Adaptor;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import in.co.qualezo.android.vendor.Model.Booking.Datum;
import in.co.qualezo.android.vendor.R;
import in.co.qualezo.android.vendor.interfaces.DataPassCart;
import in.co.qualezo.android.vendor.network.Utils.TimeManager;
import in.co.qualezo.android.vendor.ui.activity.GetBookingDetailsActivity;
import in.co.qualezo.android.vendor.utils.db.PrefManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows are read from the list passed in, kept by reference, at each bind and count.
 */
public class BookingAdaptor extends RecyclerView.Adapter<BookingAdaptor.ViewHolder> {

    private LayoutInflater mInflater;
    List<Datum> bookingList;
    private Context context;
    /**
     * One ProgressDialog serves every row and both request methods; it is shown when a request
     * starts and dismissed in that request's success or error listener.
     */
    private ProgressDialog mProgress;
    private PrefManager prefManager;
    /**
     * Holds the dialog last built by openDialog so that its Dismiss button can close it.
     */
    AlertDialog alertDialog;
    /**
     * Receives "cancel" after any update the server reports with error false, whether accept,
     * complete, cancel or start.
     */
    DataPassCart mCallback;
    // data is passed into the constructor

    public BookingAdaptor(Context context, List<Datum> bookingList, ProgressDialog mProgress, PrefManager prefManager, DataPassCart mCallback) {
        // The same context inflates rows, shows toasts and dialogs, builds request queues and
        // starts the map and details activities.
        this.mInflater = LayoutInflater.from(context);
        this.bookingList = bookingList;
        this.context = context;
        this.prefManager = prefManager;
        this.mProgress = mProgress;
        this.mCallback = mCallback;
    }

    // inflates the cell layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout; viewType is not consulted.
        View view = mInflater.inflate(R.layout.appointmet_list, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the textview in each cell
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The listeners below capture this booking as a final local, so each tap acts on the
        // booking the row showed when it was bound.
        final Datum booking = bookingList.get(position);
        // Concatenating with "" shows a null date as the text "null".
        holder.tvAppointmentDate.setText("" + booking.getDate());
        holder.tvAppointmentUserName.setText("Name: " + booking.getName());
        holder.tvAppointmentUserMobile.setText("Mobile: " + booking.getMobile());
        holder.tvAppointmentListAddress.setText("" + booking.getCompanyAddress());
        if(booking.getPackageId().equalsIgnoreCase("0"))
            holder.tvAppointmentUserService.setText("Service");

        // The start button is decided here only on the booking's own date. That date is compared,
        // trimmed, as the exact string from TimeManager.getCurrentDateWithDashes(). The status and
        // work_status blocks below still override this.
        if(TimeManager.getCurrentDateWithDashes().equalsIgnoreCase(""+booking.getDate().trim())) {
            // On today's date, work_status "1" hides the start button and any other value shows
            // it; on other dates this block leaves the button as the holder last had it, until the
            // status blocks below set it.
            if (booking.getWorkStatus().equalsIgnoreCase("1")) {
                holder.tvAppointmentListService.setVisibility(View.INVISIBLE);
            } else {
                holder.tvAppointmentListService.setVisibility(View.VISIBLE);
            }
        }

        // The label depends only on the service id: "0" gives "Service", any other value "Service
        // & Package".
        if(booking.getServiceId().equalsIgnoreCase("0"))
            holder.tvAppointmentUserService.setText("Service");
        else
            holder.tvAppointmentUserService.setText("Service & Package");

        // Only a two-character start time gets a suffix, and the hour is not converted: time "14"
        // with to-time "30" shows "14:30 PM", "09" shows "09:30 AM", while "9" shows "9:30" and a
        // null time "null:30", both with no suffix.
        String time = booking.getTime();
        if(time!=null && time.length()==2 && !time.equalsIgnoreCase("")){
            if(Integer.parseInt(time)>=12){
                holder.tvAppointmentListTime.setText(""+booking.getTime()+":"+booking.getToTime()+" PM");
            } else {
                holder.tvAppointmentListTime.setText(""+booking.getTime()+":"+booking.getToTime()+" AM");
            }
        } else {
            holder.tvAppointmentListTime.setText(""+booking.getTime()+":"+booking.getToTime());
        }
        

        holder.tvAppointmentListViewInMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a navigation URI from the booking coordinates, so latitude 12.9 and
                // longitude 77.6 give google.navigation:q=12.9,77.6, and limits the intent to the
                // Google Maps package.
                Uri gmmIntentUri = Uri.parse("google.navigation:q="+booking.getLatitude()+","+booking.getLongitude());
                Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                mapIntent.setPackage("com.google.android.apps.maps");
                context.startActivity(mapIntent);
            }
        });

        holder.tvAppointmentListService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding the start button before the request keeps a second tap on this row from
                // posting again while the request runs.
                holder.tvAppointmentListService.setVisibility(View.INVISIBLE);
                startBookingService(booking.getCustomerId(),booking.getBookingId());
            }
        });

        Log.e("bookinglog","="+booking.getMobile()+"="+booking.getGender());
        holder.tvAppointmentListComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The complete button sends status "2"; for status "0", "2" and "3" the blocks
                // below remove this listener again, leaving it active for an accepted booking's
                // "End Service" label.
                cancelAcceptBooking(booking.getCustomerId(),booking.getBookingId(),booking.getUserId(),"2");
            }
        });

        holder.tvAppointmentListAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Accept sends status "1" at once, with no confirm dialog; the status "1" block
                // below removes this listener so the "Accepted" label does nothing.
                cancelAcceptBooking(booking.getCustomerId(),booking.getBookingId(),booking.getUserId(),"1");
            }
        });

        holder.cdAppointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The details screen gets booking_id and customer_id as strings; concatenation
                // turns a null id into "null".
                Intent i = new Intent(context, GetBookingDetailsActivity.class);
                i.putExtra("booking_id", ""+booking.getBookingId());
                i.putExtra("customer_id", ""+booking.getCustomerId());
                context.startActivity(i);
            }
        });

        holder.tvAppointmentListViewAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.llAppointmentList.setVisibility(View.VISIBLE);
            }
        });

        holder.tvAppointmentListCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling goes through a confirm dialog first, and the request is sent only
                // when the user taps Yes.
                openDialog(booking.getCustomerId(),booking.getBookingId(),booking.getUserId(),"3");
            }
        });

        // A recycled holder may still show the "Cancelled" label of an earlier booking; only
        // status "3" below writes it again.
        holder.tvAppointmentListCancel.setText("Cancel");
        /* For Vendor Status */ /* 0 for Pending. 1 for Accept, 2 for completed , 3 for Cancel */ 
        if(booking.getStatus().equalsIgnoreCase("3")){
            // Cancelled: the cancel button stays as an inert "Cancelled" label, the complete
            // button becomes an inert "Booking Cancel" label, and accept and start are hidden.
            holder.tvAppointmentListCancel.setVisibility(View.VISIBLE);
            holder.tvAppointmentListCancel.setText("Cancelled");
            holder.tvAppointmentListCancel.setOnClickListener(null);
            holder.tvAppointmentListAccept.setVisibility(View.INVISIBLE);
            holder.tvAppointmentListComplete.setVisibility(View.VISIBLE);
            holder.tvAppointmentListComplete.setText("Booking Cancel");
            holder.tvAppointmentListComplete.setOnClickListener(null);
            holder.tvAppointmentListService.setVisibility(View.INVISIBLE);
        }
        // Accepted: accept becomes an inert "Accepted" label, cancel is hidden, the complete
        // button reads "End Service" and keeps its listener, and start is shown whatever the date,
        // until the work_status block below decides.
        if(booking.getStatus().equalsIgnoreCase("1")){
            holder.tvAppointmentListAccept.setVisibility(View.VISIBLE);
            holder.tvAppointmentListAccept.setText("Accepted");
            holder.tvAppointmentListAccept.setOnClickListener(null);
            holder.tvAppointmentListCancel.setVisibility(View.INVISIBLE);
            holder.tvAppointmentListComplete.setText("End Service");
            holder.tvAppointmentListService.setVisibility(View.VISIBLE);
        }
        // Completed: accept, cancel and start are hidden, leaving only the inert "Booking
        // completed" label.
        if(booking.getStatus().equalsIgnoreCase("2")){
            holder.tvAppointmentListCancel.setVisibility(View.INVISIBLE);
            holder.tvAppointmentListAccept.setVisibility(View.INVISIBLE);
            holder.tvAppointmentListComplete.setVisibility(View.VISIBLE);
            holder.tvAppointmentListComplete.setText("Booking completed");
            holder.tvAppointmentListComplete.setOnClickListener(null);
            holder.tvAppointmentListService.setVisibility(View.INVISIBLE);
        }

        // Pending: accept and cancel stay active, the complete button is an inert "Booking
        // Pending!" label, and start is hidden.
        if(booking.getStatus().equalsIgnoreCase("0")){
            holder.tvAppointmentListCancel.setVisibility(View.VISIBLE);
            holder.tvAppointmentListAccept.setVisibility(View.VISIBLE);
            holder.tvAppointmentListComplete.setVisibility(View.VISIBLE);
            holder.tvAppointmentListAccept.setText("Accept");
            holder.tvAppointmentListComplete.setText("Booking Pending!");
            holder.tvAppointmentListComplete.setOnClickListener(null);
            holder.tvAppointmentListService.setVisibility(View.INVISIBLE);
        }

        /* If Service Start then hide the start button and show the complete button */
        if(booking.getWorkStatus().equalsIgnoreCase("1")){
            // Worked case: status "1" with work_status "1" first shows start in the status block,
            // then loses it here, leaving "End Service" as the row's action.
            holder.tvAppointmentListService.setVisibility(View.INVISIBLE);
            holder.tvAppointmentListComplete.setVisibility(View.VISIBLE);
            if(booking.getStatus().equalsIgnoreCase("2")) {
                holder.tvAppointmentListComplete.setVisibility(View.VISIBLE);
                holder.tvAppointmentListComplete.setText("Booking completed");
                holder.tvAppointmentListComplete.setOnClickListener(null);
            }
        }
        /* If an accepted booking's service is not started then both the start and complete buttons are shown */
        if(booking.getWorkStatus().equalsIgnoreCase("0") && booking.getStatus().equalsIgnoreCase("1")){
            // This runs after the status blocks, so for this pair of values it has the last word
            // on these two buttons, apart from the cancelled check below.
            holder.tvAppointmentListComplete.setVisibility(View.VISIBLE);
            holder.tvAppointmentListService.setVisibility(View.VISIBLE);
        }

        // This runs last so that a cancelled row has no action buttons, even after the work_status
        // block above has shown the complete button again. It tests the label written for status
        // "3", which every bind resets first.
        if(holder.tvAppointmentListCancel.getText().toString().equalsIgnoreCase("Cancelled")){
            holder.tvAppointmentListService.setVisibility(View.INVISIBLE);
            holder.tvAppointmentListComplete.setVisibility(View.INVISIBLE);
            holder.tvAppointmentListAccept.setVisibility(View.INVISIBLE);
        }
    }

    // total number of cells
    @Override
    public int getItemCount() {
        return bookingList.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder  {
        /**
         * Views are looked up once per holder and reused for every booking bound to it, which is
         * why each bind sets labels, listeners and visibility again.
         */
        TextView tvAppointmentListVendorName,tvAppointmentUserMobile,tvAppointmentUserService,tvAppointmentUserName,tvAppointmentListViewInMap,tvAppointmentListAddress,tvAppointmentListTime,tvAppointmentListCancel,tvAppointmentListAccept,tvAppointmentListViewAddress,tvAppointmentListComplete,tvAppointmentListService;
        LinearLayout llAppointmentList;
        TextView tvAppointmentDate;
        private CardView cdAppointment;

        ViewHolder(View itemView) {
            super(itemView);
            tvAppointmentListService =itemView.findViewById(R.id.tvAppointmentListService);
            tvAppointmentUserMobile  = itemView.findViewById(R.id.tvAppointmentUserMobile);
            tvAppointmentUserService = itemView.findViewById(R.id.tvAppointmentUserService);
            tvAppointmentListComplete = itemView.findViewById(R.id.tvAppointmentListComplete);
            tvAppointmentListAccept = itemView.findViewById(R.id.tvAppointmentListAccept);
            tvAppointmentDate       = itemView.findViewById(R.id.tvAppointmentDate);
            cdAppointment           = itemView.findViewById(R.id.cdAppointment);
            llAppointmentList       = itemView.findViewById(R.id.llAppointmentList);
            tvAppointmentListViewAddress   = itemView.findViewById(R.id.tvAppointmentListViewAddress);
            tvAppointmentListCancel = itemView.findViewById(R.id.tvAppointmentListCancel);
            tvAppointmentListTime = itemView.findViewById(R.id.tvAppointmentListTime);
            tvAppointmentListAddress = itemView.findViewById(R.id.tvAppointmentListAddress);
            tvAppointmentListViewInMap = itemView.findViewById(R.id.tvAppointmentListViewInMap);
            tvAppointmentUserName = itemView.findViewById(R.id.tvAppointmentUserName);
            // A new holder starts with the address panel shown and the start button hidden until a
            // bind decides.
            llAppointmentList.setVisibility(View.VISIBLE);
            tvAppointmentListService.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Posts a status change for one booking to updateStatus, with "1" for accept, "2" for complete
     * and "3" for cancel. The form carries user_id taken from the customer id, booking_id,
     * vendor_id from PrefManager, the status, and cancelled_by "Vendor", which is sent with every
     * status.
     */
    private void cancelAcceptBooking(final String customer_id, final String bookingId, final String userId, final String status) {
        mProgress.show();
        mProgress.setMessage("Loading...");
        // Volley.newRequestQueue builds and starts a new queue on each call rather than sharing
        // one.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.vendor-api.example/admin/api/updateStatus",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The progress dialog is dismissed before parsing, so a reply that fails
                        // to parse still closes it.
                        mProgress.dismiss();
                        Log.e("bookinglog",""+response);
                        try{
                            // The reply must be a JSON object with a boolean "error" and a string
                            // "message"; a missing key or a body that is not JSON throws
                            // JSONException, which is only logged, so the user sees no toast and
                            // the host is not told.
                            JSONObject object = new JSONObject(response);
                            boolean error = object.getBoolean("error");
                            String message = object.getString("message");
                            if(error){
                                Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context,""+message,Toast.LENGTH_SHORT).show();
                                // The host is told "cancel" after every successful status, not
                                // only after a cancellation.
                                mCallback.communicate("cancel");
                            }
                        }catch (JSONException e){
                            Log.e("bookinglog1",""+e.toString());
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure closes the progress dialog and tells the user. A start button
                // hidden on tap stays hidden until the next bind.
                mProgress.dismiss();
                Toast.makeText(context,"Please Check & Try Again!",Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("user_id",""+customer_id);
                params.put("booking_id",""+bookingId);
                params.put("vendor_id",""+prefManager.getID());
                // Only "1", "2" and "3" add a status field; any other value posts the form without
                // one.
                if(status.equalsIgnoreCase("1"))
                params.put("status","1");
                if(status.equalsIgnoreCase("2"))
                params.put("status","2");
                if(status.equalsIgnoreCase("3"))
                    params.put("status","3");
                params.put("cancelled_by","Vendor");
                Log.e("bookinglog--",customer_id+"90 "+prefManager.getID()+"="+bookingId+"="+userId);
                return params;
            }
        };
        // Each attempt waits up to 10000 ms, and the retry count and backoff are Volley's
        // defaults.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Marks the service as started by posting work_status "1" to updateStatusVendor; unlike
     * cancelAcceptBooking it sends no status or cancelled_by field.
     */
    private void startBookingService(String customer_id, String booking_id) {
        mProgress.show();
        mProgress.setMessage("Loading...");
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.vendor-api.example/admin/api/updateStatusVendor",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        mProgress.dismiss();
                        Log.e("bookinglog",""+response);
                        try{
                            // The reply is read the same way as in cancelAcceptBooking, so a
                            // missing key or a body that is not JSON is only logged.
                            JSONObject object = new JSONObject(response);
                            boolean error = object.getBoolean("error");
                            String message = object.getString("message");
                            // As in cancelAcceptBooking, an error reply shows its message and
                            // success asks the host to reload the list.
                            if(!error){
                                Toast.makeText(context,""+message,Toast.LENGTH_SHORT).show();
                                mCallback.communicate("cancel");
                            } else {
                                Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
                            }
                        }catch (JSONException e){
                            Log.e("bookinglog1",""+e.toString());
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mProgress.dismiss();
                Toast.makeText(context,"Please Check & Try Again!",Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("user_id",""+customer_id);
                params.put("booking_id",""+booking_id);
                params.put("work_status","1");
                params.put("vendor_id",""+prefManager.getID());
                Log.e("vendor_id",">"+prefManager.getID());
                return params;
            }
        };
        // The same policy as cancelAcceptBooking: 10000 ms, then 20000 ms on the one retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

    /**
     * Builds and shows a Yes / Dismiss confirm dialog and keeps it in alertDialog, so each call
     * replaces the dialog the field holds.
     */
    public void openDialog(String customer_id, String booking_id, String userId, String status){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Are You Sure Want To Cancel This Booking!");
        builder.setPositiveButton(
                "Yes",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The status argument is not used; confirming always sends status "3".
                        // AlertDialog closes itself after a button tap.
                        cancelAcceptBooking(customer_id, booking_id, userId, "3");
                    }
                });
        builder.setNegativeButton(
                "Dismiss",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        alertDialog.dismiss();
                    }
                });
        alertDialog = builder.create();
        alertDialog.show();
    }


}
