/*
 * Shows booking notifications as rows with the booking id, the name and accept and decline
 * buttons; the buttons currently only show a short "ok" or "no" toast. acceptDecline posts the
 * stored user id and a booking id with Volley, keeping the shared progress dialog up until a reply
 * arrives. On success it shows the server's message and passes "ok" to the DataPassCart callback
 * given to the constructor.
 */
package in.co.qualezo.android.vendor.Adaptor;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import in.co.qualezo.android.vendor.Model.NotificationModel1.Datum;
import in.co.qualezo.android.vendor.R;
import in.co.qualezo.android.vendor.interfaces.DataPassCart;
import in.co.qualezo.android.vendor.utils.db.PrefManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationAdaptor1 extends RecyclerView.Adapter<NotificationAdaptor1.ViewHolder> {
    List<Datum> notificationList;
    private LayoutInflater mInflater;
    private PrefManager prefManager;
    private ProgressDialog mProgress;
    private Context context;
    /**
     * Receives "ok" from acceptDecline after a successful reply; acceptDecline is its only use in
     * this class.
     */
    private DataPassCart mCallback;

    // data is passed into the constructor
    public NotificationAdaptor1(Context context, List<Datum> notificationList, PrefManager prefManager, ProgressDialog mProgress, DataPassCart mCallback) {
        this.mInflater = LayoutInflater.from(context);
        this.notificationList = notificationList;
        this.context = context;
        this.prefManager = prefManager;
        this.mProgress = mProgress;
        this.mCallback = mCallback;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.notification_list1, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Datum notificationBooking = notificationList.get(position);

        // The leading space offsets the id from its label, and the "" + concatenation turns a null
        // id into the text "null" instead of throwing.
        holder.tvNotificationListBookingId.setText(" " + notificationBooking.getBookingId());
        holder.tvNotificationListTitle.setText("" + notificationBooking.getName());

        // Listeners are set again on every bind, so a recycled holder never keeps the listener of
        // the row it showed before.
        holder.tvNotificationListAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "ok", Toast.LENGTH_SHORT).show();
            }
        });
        holder.tvNotificationListDecline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "no", Toast.LENGTH_SHORT).show();
            }
        });
            }

   // total number of rows
    @Override
    public int getItemCount() {
        // The list is held by reference, so changes the caller makes to it appear only after a
        // notify call.
        return notificationList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvNotificationListDecline, tvNotificationListTitle, tvNotificationListAccept, tvNotificationListBookingId;

        ViewHolder(View itemView) {
            super(itemView);
            tvNotificationListDecline = itemView.findViewById(R.id.tvNotificationListDecline);
            tvNotificationListTitle = itemView.findViewById(R.id.tvNotificationListTitle);
            tvNotificationListAccept = itemView.findViewById(R.id.tvNotificationListAccept);
            tvNotificationListBookingId = itemView.findViewById(R.id.tvNotificationListBookingId);
        }
    }

    /**
     * Posts the stored user id and the given booking id; the reply must be JSON with an "error"
     * boolean and a "message" string.
     */
    private void acceptDecline(final String booking_id) {
        // Shown before queuing and dismissed in both the response and error listeners.
        mProgress.show();
        mProgress.setMessage("Wait...");
        // A new RequestQueue is created for each call.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        StringRequest request = new StringRequest(Request.Method.POST, "https://www.beauty-service.example/admin/api/deletePackage", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mProgress.dismiss();
                Log.e("vendorapp", "" + response);
                try {
                    // A missing key or non-JSON reply throws JSONException, which is only logged;
                    // the dialog is already dismissed above, so it does not stay on screen.
                    JSONObject jsonObject = new JSONObject(response);
                    boolean error = jsonObject.getBoolean("error");
                    String message = jsonObject.getString("message");
                    if (error) {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        mProgress.dismiss();
                    } else {
                        Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
                        // Tells the host that the server accepted the request.
                        mCallback.communicate("ok");

                    }
                } catch (JSONException e) {
                    Log.e("vendorapp1", "" + e.toString());
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP error the dialog closes and no message is shown.
                mProgress.dismiss();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Volley sends these pairs form-encoded in the POST body.
                params.put("user_id","" + prefManager.getID());
                params.put("booking_id", "" + booking_id);

                return params;
            }
        };
        // Default Volley retries with a multiplier of 1 give one retry after a 10000 ms timeout,
        // and the retry waits 20000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }
}
