/*
 * Lists the vendor's past appointments. onCreate only sets up the toolbar and binds an adapter to
 * the empty historyList. Loading happens in onResume, so the list is fetched again each time the
 * screen returns to the foreground. getHistory posts type "history" and the stored vendor id. It
 * parses each element of the reply's "data" array into a Booking Datum, appends it to the list the
 * adapter shares, and notifies the adapter. The adapter also receives the activity's PrefManager
 * and ProgressDialog.
 */
package in.co.qualezo.android.vendor.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import in.co.qualezo.android.vendor.Adaptor.HistoryAdaptor;
import in.co.qualezo.android.vendor.Model.Booking.Datum;
import in.co.qualezo.android.vendor.R;
import in.co.qualezo.android.vendor.utils.Utility;
import in.co.qualezo.android.vendor.utils.db.PrefManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryAppointmentActivity extends AppCompatActivity {

    private ProgressDialog mProgress;
    private HistoryAdaptor historyAdaptor;
    /**
     * The adapter receives this same list instance. getHistory clears and refills it in place
     * rather than replacing it.
     */
    private List<Datum> historyList;
    private RecyclerView rvHistory;

    private PrefManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No data is requested here. The lifecycle runs onResume after onCreate, so the list and
        // adapter exist before getHistory first uses them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_appointment);
        prefManager = new PrefManager(this);
        mProgress = new ProgressDialog(this);


        toolBarSet();

        historyList = new ArrayList<>();

        rvHistory = findViewById(R.id.rvHistory);
        // The adapter holds the same ProgressDialog instance that getHistory shows and dismisses.
        historyAdaptor = new HistoryAdaptor(HistoryAppointmentActivity.this, historyList, prefManager, mProgress);
        rvHistory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvHistory.setAdapter(historyAdaptor);
    }

    /**
     * The filter and notification icons are set INVISIBLE, which keeps their layout space. The
     * back icon maps to the system back action.
     */
    private void toolBarSet() {
        Toolbar toolbar = findViewById(R.id.include_tool112);
        LinearLayout toolbarCustom = toolbar.findViewById(R.id.toolbarCustom);

        TextView tvToolbarCommonTitle = findViewById(R.id.tvToolbarCommonTitle);
        ImageView imgToolbarCommonBack = findViewById(R.id.imgToolbarCommonBack);
        ImageView ImgToolbarFilter = findViewById(R.id.ImgToolbarFilter);
        ImageView ImgToolbarNotification = findViewById(R.id.ImgToolbarNotification);

        ImgToolbarNotification.setVisibility(View.INVISIBLE);
        ImgToolbarFilter.setVisibility(View.INVISIBLE);
        tvToolbarCommonTitle.setVisibility(View.VISIBLE);
        tvToolbarCommonTitle.setText("History Appointment");

        imgToolbarCommonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onResume() {
        // Runs on first start and on every return to this screen. Offline, an alert is shown and
        // the list keeps whatever it last held, because getHistory, which clears it, is not
        // called.
        super.onResume();
        if (Utility.isNetworkConnected(HistoryAppointmentActivity.this)) {
            getHistory();
        } else {
            Utility.alertMessage(HistoryAppointmentActivity.this, getResources().getString(R.string.noiternet));
        }
    }

    private void getHistory() {
        // Clearing first keeps repeated onResume loads from appending duplicate rows. The adapter
        // is told at once, so no earlier row stays on screen whatever the reply.
        historyList.clear();
        historyAdaptor.notifyDataSetChanged();
        mProgress.setMessage("Please Wait...");
        mProgress.show();
        // Set after show, this blocks back-key and outside-tap dismissal, so only the listeners
        // close the dialog.
        mProgress.setCancelable(false);

        // This queue serves this one request: both listeners stop it, which ends its threads.
        final RequestQueue requestQueue = Volley.newRequestQueue(HistoryAppointmentActivity.this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.vendor-backend.example/admin/api/getVendorAllBookings",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        requestQueue.stop();
                        try {
                            // The dialog is dismissed before parsing so that it closes on every
                            // outcome, including parse failures.
                            mProgress.dismiss();
                            Log.e("tester3", response);
                            // A body that is not JSON, or that lacks "error" or "message", throws
                            // here. Because the list was cleared before the request, the screen
                            // then stays empty.
                            JSONObject jsonObject = new JSONObject(response);
                            boolean error = jsonObject.getBoolean("error");
                            String message = jsonObject.getString("message");

                            if (error) {
                                Toast.makeText(HistoryAppointmentActivity.this, message, Toast.LENGTH_SHORT).show();
                                mProgress.dismiss();
                            } else {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                Log.e("tester", "" + jsonArray.length());

                                // There are three outcomes. If error is true, the server message
                                // is shown. An empty data array shows "Empty". Otherwise each
                                // element becomes one row, in array order.
                                if (jsonArray.length() != 0) {

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jObjectData = jsonArray.getJSONObject(i);

                                        Datum datum = new Datum();
                                        // Each key is read with getString, which throws when the
                                        // key is missing. One incomplete row ends the loop:
                                        // earlier rows stay in historyList, and the catch below
                                        // shows them with a message.
                                        datum.setId(jObjectData.getString("id"));
                                        datum.setBookingId(jObjectData.getString("booking_id"));
                                        datum.setUserId(jObjectData.getString("user_id"));
                                        datum.setCustomerId(jObjectData.getString("customer_id"));
                                        datum.setSlotId(jObjectData.getString("slot_id"));
                                        datum.setServiceId(jObjectData.getString("service_id"));
                                        datum.setPackageId(jObjectData.getString("package_id"));
                                        datum.setType(jObjectData.getString("type"));
                                        datum.setDate(jObjectData.getString("date"));
                                        datum.setStatus(jObjectData.getString("status"));
                                        datum.setEmail(jObjectData.getString("email"));
                                        datum.setRole(jObjectData.getString("role"));
                                        datum.setName(jObjectData.getString("name"));
                                        datum.setMobile(jObjectData.getString("mobile"));
                                        datum.setGender(jObjectData.getString("gender"));
                                        datum.setProfileImage(jObjectData.getString("profile_image"));
                                        datum.setCompanyName(jObjectData.getString("company_name"));
                                        datum.setCompanyCategory(jObjectData.getString("company_category"));
                                        datum.setFeatureSalon(jObjectData.getString("feature_salon"));
                                        datum.setCompanyAddress(jObjectData.getString("company_address"));
                                        datum.setCompanyStatus(jObjectData.getString("company_status"));
                                        datum.setCardStatus(jObjectData.getString("card_status"));
                                        datum.setAirConditionsStatus(jObjectData.getString("air_conditions_status"));
                                        datum.setParkingFacilityStaus(jObjectData.getString("parking_facility_staus"));
                                        datum.setCompanyTime(jObjectData.getString("company_time"));
                                        datum.setCompanyClose(jObjectData.getString("company_close"));
                                        datum.setLongitude(jObjectData.getString("longitude"));
                                        datum.setLatitude(jObjectData.getString("latitude"));
                                        datum.setRating(jObjectData.getString("rating"));
                                        datum.setTime(jObjectData.getString("time"));
                                        datum.setToTime(jObjectData.getString("to_time"));

                                        // Rows are appended in the server's order. This request
                                        // reads fewer keys than the booking-details request, and
                                        // all of them are required.
                                        historyList.add(datum);
                                    }

                                    // A single notify after the loop redraws every row at once.
                                    historyAdaptor.notifyDataSetChanged();

                                } else {
                                    Toast.makeText(HistoryAppointmentActivity.this, "Empty", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            // This catch is reached for a malformed body as well as for an
                            // incomplete row. In the malformed case nothing was added, so the
                            // notify leaves the screen empty.
                            Log.e("tester2", "ppp = " + e);
                            e.printStackTrace();
                            mProgress.dismiss();
                            historyAdaptor.notifyDataSetChanged();
                            Toast.makeText(HistoryAppointmentActivity.this, "Please Check & Try Again!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // This runs for network failures, HTTP error statuses, and timeouts that remain
                // after the retry. The list stays empty, since it was cleared at the start of
                // getHistory.
                requestQueue.stop();
                Log.e("tester3", error.toString());
                mProgress.dismiss();
                Toast.makeText(HistoryAppointmentActivity.this, "Please Check & Try Again!", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The server uses "type" and the vendor id from PrefManager to select the
                // bookings. The reply is parsed the same way whatever value is sent.
                params.put("type", "history");
                params.put("vendor_id", prefManager.getID());
                return params;
            }
        };

        // The first attempt gets a 10000 ms timeout. With Volley's defaults of one retry and a 1.0
        // multiplier, a timed-out request is resent once with a 20000 ms timeout.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }
}
