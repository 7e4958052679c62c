package in.co.qualezo.android.vendor.Adaptor;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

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

import in.co.qualezo.android.vendor.Model.NotificationModel.Datum;
import in.co.qualezo.android.vendor.R;
import in.co.qualezo.android.vendor.ui.dialog.NotificationDialog;
import in.co.qualezo.android.vendor.utils.db.PrefManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists notifications. Tapping a card marks that notification read on the server, and only after
 * the server accepts it opens the full text in a dialog.
 */
public class NotificationAdaptor extends RecyclerView.Adapter<NotificationAdaptor.ViewHolder> {
    List<Datum> notificationList;
    private LayoutInflater mInflater;
    private PrefManager prefManager;
    private ProgressDialog mProgress;
    private Context context;

    // data is passed into the constructor
    public NotificationAdaptor(Context context, List<Datum> notificationList, PrefManager prefManager, ProgressDialog mProgress) {
        this.mInflater = LayoutInflater.from(context);
        this.notificationList = notificationList;
        this.context = context;
        this.prefManager = prefManager;
        this.mProgress = mProgress;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.notification_list, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Datum notificationBooking = notificationList.get(position);

        holder.tvNotificationListBookingDate.setText(" " + notificationBooking.getDate());
        holder.tvNotificationListTitle.setText("" + notificationBooking.getNotificationTitle());
        // A status of "1" is the value readNotification posts to mark a notification read, so rows
        // already marked that way are drawn grey. Other rows get the layout's black back, since a
        // recycled holder may still be grey from a read row.
        if (notificationBooking.getStatus().equalsIgnoreCase("1"))
        {
            holder.tvNotificationListTitle.setTextColor(context.getResources().getColor(R.color.colordarkgrey));
            holder.tvNotificationListBookingDate.setTextColor(context.getResources().getColor(R.color.colordarkgrey));
        }
        else
        {
            holder.tvNotificationListTitle.setTextColor(context.getResources().getColor(R.color.black));
            holder.tvNotificationListBookingDate.setTextColor(context.getResources().getColor(R.color.black));
        }

        holder.cdNotificationList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each value is joined with "", so a null field arrives as the text "null" and
                // never as a null argument.
                readNotification("" + notificationBooking.getDate(), "" + notificationBooking.getNotificationTitle(), "" + notificationBooking.getNotification(), "" + notificationBooking.getNotificationId(),
                        notificationBooking);
            }
        });
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return notificationList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvNotificationListTitle, tvNotificationListBookingDate;
        CardView cdNotificationList;

        ViewHolder(View itemView) {
            super(itemView);
            tvNotificationListTitle = itemView.findViewById(R.id.tvNotificationListTitle);
            tvNotificationListBookingDate = itemView.findViewById(R.id.tvNotificationListBookingDate);
            cdNotificationList = itemView.findViewById(R.id.cdNotificationList);
        }
    }

    /**
     * Posts the id with status "1". On success it marks the notification passed in as read, so its
     * row is redrawn grey, and opens NotificationDialog with the date, title and body. On a server
     * error it shows the server's message. If the response cannot be parsed, the failure is only
     * logged and no dialog opens.
     */
    private void readNotification(final String date,final String title,final String notification,final String id,final Datum notificationBooking) {
        mProgress.show();
        mProgress.setMessage("Wait...");
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        StringRequest request = new StringRequest(Request.Method.POST, "https://www.beauty-service.example/admin/api/readNotification", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The progress dialog is dismissed before parsing, so it closes even if the
                // response is not valid JSON.
                mProgress.dismiss();
                Log.e("vendorapp", "" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean error = jsonObject.getBoolean("error");
                    String message = jsonObject.getString("message");
                    if (error) {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        mProgress.dismiss();
                    } else {
                        // The status is kept on the item, not on the views tapped, which may
                        // since have been rebound to another notification.
                        notificationBooking.setStatus("1");
                        notifyDataSetChanged();

                        NotificationDialog notificationDialogs = new NotificationDialog(context, date, title, notification);
                        // A transparent window background keeps the default dialog frame from
                        // showing behind the dialog's own layout.
                        notificationDialogs.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        notificationDialogs.show();
                    }
                } catch (JSONException e) {
                    Log.e("vendorapp1", "" + e.toString());
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mProgress.dismiss();
                Toast.makeText(context, "Please Check & Try Again!", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("notification_id", "" + id);
                params.put("status", "1");

                return params;
            }
        };
        // Each attempt waits up to 10000 ms. The retry count and backoff multiplier are Volley's
        // defaults.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }
}
