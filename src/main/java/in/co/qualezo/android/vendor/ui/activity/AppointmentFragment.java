/*
 * Lists the vendor's bookings in a vertical RecyclerView and fetches them again each time the
 * fragment resumes. onAttach keeps the host as a DataPassCart, and onCreateView builds the
 * preference store, the progress dialog and an empty booking list and hands all of them, with that
 * callback, to BookingAdaptor. onResume checks the network and calls loadingBookingDetails, which
 * POSTs the stored vendor id and fills the same list from the JSON reply. The fragment and the
 * adapter share that one list object, so it is only changed in place by clear and add, and the
 * adapter is notified after clearing and after a full parse.
 */
package in.co.qualezo.android.vendor.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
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

import in.co.qualezo.android.vendor.Adaptor.BookingAdaptor;
import in.co.qualezo.android.vendor.Model.Booking.Datum;
import in.co.qualezo.android.vendor.R;
import in.co.qualezo.android.vendor.interfaces.DataPassCart;
import in.co.qualezo.android.vendor.utils.Utility;
import in.co.qualezo.android.vendor.utils.db.PrefManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link AppointmentFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class AppointmentFragment extends Fragment {
    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private RecyclerView rvAppointment;
    private ProgressBar pbAppointment;
    private BookingAdaptor bookingAdaptor;
    private List<Datum> bookingList;
    private PrefManager prefManager;
    private ProgressDialog mProgress;
    /**
     * The host activity, set in onAttach and passed to BookingAdaptor; this works because the
     * fragment lifecycle runs onAttach before onCreateView.
     */
    DataPassCart mCallback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement DataPassCart fails here, when the fragment attaches, with
        // a ClassCastException whose message names the host.
        try {
            mCallback = (DataPassCart) context;

        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement FragmentToActivity");
        }
    }

    /**
     * Android recreates fragments through this public no-argument constructor, so it must stay
     * even though newInstance exists.
     */
    public AppointmentFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment AppointmentFragment.
     */
    public static AppointmentFragment newInstance(String param1, String param2) {
        AppointmentFragment fragment = new AppointmentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the plain constructor, as
        // AppointmentActivity does; mParam1 and mParam2 then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_appointment, container, false);
        // Both are created here, so loadingBookingDetails and the adapter depend on onCreateView
        // having run before onResume.
        prefManager= new PrefManager(getActivity());
        mProgress= new ProgressDialog(getActivity());

        // The adapter keeps this exact list, so the field must never be reassigned;
        // loadingBookingDetails clears and refills it instead.
        bookingList = new ArrayList<>();
        pbAppointment=view.findViewById(R.id.pbAppointment);
        rvAppointment=view.findViewById(R.id.rvAppointment);

        bookingAdaptor = new BookingAdaptor(getActivity(), bookingList,mProgress,prefManager,mCallback);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvAppointment.setLayoutManager(mLayoutManager);
        rvAppointment.setAdapter(bookingAdaptor);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // When offline only an alert is shown and nothing is cleared, so rows from the last
        // successful load stay visible.
        if (Utility.isNetworkConnected(getActivity())) {
            loadingBookingDetails();

        } else {
            Utility.alertMessage(getActivity(), getResources().getString(R.string.noiternet));

        }
    }

    /**
     * The list is cleared first, so each load replaces the earlier results instead of appending to
     * them. The adapter is told at once, so no earlier row stays on screen whatever the reply.
     */
    private void loadingBookingDetails() {
        bookingList.clear();
        bookingAdaptor.notifyDataSetChanged();
        // No cancelable flag is set, so by default the user can close the dialog with back while
        // the request runs.
        mProgress.show();
        mProgress.setMessage("Loading...");
        // A new request queue is created on every call; both listeners stop it, which ends its
        // threads.
        final RequestQueue queue = Volley.newRequestQueue(getActivity());
        // The request body is the form built in getParams below.
        StringRequest sr = new StringRequest(Request.Method.POST, "https://www.vendor-portal.example/admin/api/getVendorAllBookings", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Stopping comes before the isAdded check, so the queue is stopped even when the
                // reply arrives after the fragment has left its activity.
                queue.stop();
                // Once the user has left the screen there is no host to show the reply in.
                if (!isAdded()) return;
                mProgress.dismiss();
                Log.e("devtag", "" + response);
                try {
                    // A reply that is not JSON, or that lacks "error" or "message", throws here;
                    // the catch below only logs, so the list stays empty and the user sees no
                    // message.
                    JSONObject jsonObject = new JSONObject(response);
                    boolean error = jsonObject.getBoolean("error");
                    String message = jsonObject.getString("message");

                    // When the server flags an error, its own message is shown and the cleared
                    // list is left empty.
                    if (error) {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    } else {

                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        Log.e("devtag", "" + jsonArray.length());
                        // An empty data array, for example [], shows "Empty" and leaves the list
                        // as cleared.
                        if (jsonArray.length() != 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Every field is read with getString, which throws if the key is
                                // absent, so a row missing any of these keys ends the loop at that
                                // row and jumps to the catch.
                                JSONObject bookingObject = jsonArray.getJSONObject(i);
                                Datum booking = new Datum();
                                booking.setId(bookingObject.getString("id"));
                                booking.setBookingId(bookingObject.getString("booking_id"));
                                booking.setUserId(bookingObject.getString("user_id"));
                                booking.setCustomerId(bookingObject.getString("customer_id"));
                                booking.setSlotId(bookingObject.getString("slot_id"));
                                booking.setServiceId(bookingObject.getString("service_id"));
                                booking.setPackageId(bookingObject.getString("package_id"));
                                booking.setType(bookingObject.getString("type"));
                                booking.setDate(bookingObject.getString("date"));
                                booking.setStatus(bookingObject.getString("status"));
                                booking.setEmail(bookingObject.getString("email"));
                                booking.setRole(bookingObject.getString("role"));
                                booking.setName(bookingObject.getString("name"));
                                booking.setMobile(bookingObject.getString("mobile"));
                                booking.setGender(bookingObject.getString("gender"));
                                booking.setProfileImage(bookingObject.getString("profile_image"));
                                booking.setCompanyName(bookingObject.getString("company_name"));
                                booking.setCompanyCategory(bookingObject.getString("company_category"));
                                booking.setFeatureSalon(bookingObject.getString("feature_salon"));
                                booking.setCompanyAddress(bookingObject.getString("company_address"));
                                booking.setCompanyStatus(bookingObject.getString("company_status"));
                                booking.setCardStatus(bookingObject.getString("card_status"));
                                booking.setAirConditionsStatus(bookingObject.getString("air_conditions_status"));
                                booking.setParkingFacilityStaus(bookingObject.getString("parking_facility_staus"));
                                booking.setCompanyTime(bookingObject.getString("company_time"));
                                booking.setCompanyClose(bookingObject.getString("company_close"));
                                booking.setLongitude(bookingObject.getString("longitude"));
                                booking.setLatitude(bookingObject.getString("latitude"));
                                booking.setRating(bookingObject.getString("rating"));
                                booking.setTime(bookingObject.getString("time"));
                                booking.setToTime(bookingObject.getString("to_time"));
                                booking.setNumberOfBooking(bookingObject.getString("number_of_booking"));
                                booking.setWorkStatus(bookingObject.getString("work_status"));
                                // Rows go straight into the shared list; the adapter shows them
                                // only after the notify below.
                                bookingList.add(booking);
                            }
                            // One notification after the loop redraws all rows at once; it is
                            // reached only when every row has parsed.
                            bookingAdaptor.notifyDataSetChanged();
                        }else {
                            Toast.makeText(getActivity(),"Empty",Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    Log.e("devtag1",""+e.toString());
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            // A failed request closes the progress dialog and shows a message. The list stays as
            // cleared.
            @Override
            public void onErrorResponse(VolleyError error) {
                queue.stop();
                if (!isAdded()) return;
                mProgress.dismiss();
                Toast.makeText(getActivity(), "Please Check & Try Again!", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Volley calls getParams when it builds the body, so the stored id is read at that
                // moment and sent as the form field vendor_id.
                params.put("vendor_id", prefManager.getID() + "");
                Log.e("devtag133", "132>");
                return params;
            }
        };
        // Volley's default HTTP stack hands this 0 ms initial timeout to HttpURLConnection, where
        // zero means waiting without limit; the retry count and backoff keep Volley's defaults.
        sr.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // newRequestQueue has already started the queue, so adding the request sends it.
        queue.add(sr);
    }
}
