/*
 * Shows the details of one booking. onCreate reads booking_id and customer_id from the launching
 * intent, shows the id in the header and binds an adapter to the empty bookingList. If the network
 * is up, it then calls loadingBookingDetails once. That method posts both ids to the backend. Its
 * response listener turns each element of the reply's "data" array into a Datum, appends it to the
 * shared list and notifies the adapter. loadNavigationView is a public helper that opens
 * turn-by-turn navigation for a coordinate pair.
 */
package in.co.qualezo.android.vendor.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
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

import in.co.qualezo.android.vendor.Adaptor.BookingDetailsAdaptor;
import in.co.qualezo.android.vendor.Model.BookingDetails.Datum;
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

public class GetBookingDetailsActivity extends AppCompatActivity {

    private ProgressDialog mProgress;
    /**
     * The adapter receives this same list instance, so rows added here appear only after
     * notifyDataSetChanged. The list is never replaced, only cleared and refilled.
     */
    private List<Datum> bookingList;
    private TextView tvGetBookingId;
    private RecyclerView rvAppointmentDetails;
    private BookingDetailsAdaptor bookingDetailsAdaptor;

    private PrefManager prefManager;

    /**
     * These empty-string defaults are overwritten by getStringExtra whenever an intent exists. A
     * missing extra yields null, so the header reads "Booking Id : null" and the request sends the
     * text "null".
     */
    private String booking_id = "";
    private String customer_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_booking_details);

        // Must run after setContentView, because toolBarSet looks up views in the inflated layout
        // and would get null before it.
        toolBarSet();

        prefManager = new PrefManager(this);
        mProgress = new ProgressDialog(this);
        bookingList = new ArrayList<>();

        tvGetBookingId = findViewById(R.id.tvGetBookingId);

        Intent intent = getIntent();
        if (intent != null) {
            booking_id = intent.getStringExtra("booking_id");
            customer_id = intent.getStringExtra("customer_id");

            tvGetBookingId.setText("Booking Id : " + booking_id);

            Log.e("tester", "=" + booking_id);
        }

        rvAppointmentDetails = findViewById(R.id.rvAppointmentDetails);

        // The adapter is built over the still-empty list, before any data arrives.
        bookingDetailsAdaptor = new BookingDetailsAdaptor(this, bookingList, prefManager);
        rvAppointmentDetails.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        rvAppointmentDetails.setAdapter(bookingDetailsAdaptor);

        // The load runs only from onCreate, so it happens once per activity instance. Offline, an
        // alert is shown and the list stays empty, with no retry in this class.
        if (Utility.isNetworkConnected(this)) {
            loadingBookingDetails();
        } else {
            Utility.alertMessage(this, getResources().getString(R.string.noiternet));
        }
    }

    /**
     * Configures the shared toolbar layout. The filter and notification icons are set INVISIBLE,
     * which keeps their space in the layout. The title is set, and the back icon is mapped to the
     * system back action.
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
        tvToolbarCommonTitle.setText("Booking Details");

        imgToolbarCommonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * The two strings go into the URI exactly as given and are not parsed or checked. For example,
     * latitude "12.97" and longitude "77.59" give q=12.97,77.59. Because the package is pinned,
     * startActivity throws ActivityNotFoundException when no installed app matches it.
     */
    public void loadNavigationView(String latitude, String longitude) {

        //Creating a Uri from a string with the geo coordinates of the place your want to see.
        Uri location = Uri.parse("google.navigation:q=" + latitude +"," +longitude);

        //Creating an intent to start Google Maps
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, location);

        //Making sure the explicit intent targets the Google Maps app
        mapIntent.setPackage("com.google.android.apps.maps");

        //Starting the maps activity
        startActivity(mapIntent);
    }

    /**
     * Clears the list, shows the dialog and queues a single POST that carries both ids as form
     * fields. Volley runs the listeners later on the main thread, where views can be touched.
     */
    private void loadingBookingDetails() {

        bookingList.clear();
        mProgress.show();
        mProgress.setMessage("Loading...");

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.vendor-backend.example/admin/api/getCustomerBookingDetails",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The dialog is dismissed before parsing, so it closes whatever the body
                        // holds, including when parsing throws.
                        mProgress.dismiss();

                        Log.e("tester", "" + response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The body must be an object with a boolean "error" and a string
                            // "message". If either is missing, the call throws and the catch only
                            // logs, leaving the list empty.
                            boolean error = jsonObject.getBoolean("error");
                            String message = jsonObject.getString("message");

                            if (error) {
                                Toast.makeText(GetBookingDetailsActivity.this, message, Toast.LENGTH_SHORT).show();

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

                                        // Every key is required, because getString throws
                                        // JSONException on a missing one and that ends the loop.
                                        // Rows added before the failure stay in bookingList, and
                                        // the catch only logs.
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
                                        datum.setNumberOfBooking(jObjectData.getString("number_of_booking"));
                                        datum.setServiceName(jObjectData.getString("service_name"));
                                        datum.setServicePrice(jObjectData.getString("service_price"));
                                        datum.setPackageName(jObjectData.getString("package_name"));
                                        datum.setPackagePrice(jObjectData.getString("package_price"));
                                        datum.setPackageFor(jObjectData.getString("package_for"));

                                        bookingList.add(datum);
                                    }

                                    // A single notify after the loop redraws all rows at once.
                                    bookingDetailsAdaptor.notifyDataSetChanged();

                                } else {
                                    Toast.makeText(GetBookingDetailsActivity.this, "Empty", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            Log.e("tester1", "" + e.toString());
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure, or a timeout after the retry, only closes the dialog. No
                // message is shown and the list stays empty.
                mProgress.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The empty-string prefix turns a null id into the text "null", so the map never
                // holds a null value.
                params.put("customer_id", "" + customer_id);
                params.put("booking_id", "" + booking_id);
                return params;
            }
        };

        // The first attempt gets a 10000 ms timeout. Volley's defaults are one retry and a backoff
        // multiplier of 1.0, so a timed-out request is sent once more with a 10000 + 10000 × 1.0 =
        // 20000 ms timeout.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);
    }

}
