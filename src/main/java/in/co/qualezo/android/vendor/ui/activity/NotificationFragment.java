/*
 * Fragment that lists the vendor's notifications. It fetches them again on each resume while a
 * network is available. onCreateView builds the list, the adapter and the progress dialog that
 * notification() later uses, so that method only works once the view exists. The request posts the
 * stored user id. The JSON reply is parsed into Datum objects appended to the list shared with the
 * adapter, and the RecyclerView is then refreshed. Attaching fails unless the host activity
 * implements DataPassCart.
 */
package in.co.qualezo.android.vendor.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import in.co.qualezo.android.vendor.Adaptor.NotificationAdaptor;
import in.co.qualezo.android.vendor.Model.NotificationModel.Datum;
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

public class NotificationFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private PrefManager prefManager;
    private ProgressDialog mProgress;

    private RecyclerView rvNotification;
    private NotificationAdaptor notificationAdaptor;

    private List<Datum> notificationList;

    public NotificationFragment() {
    }

    /**
     * Stores both strings in the arguments bundle rather than in fields, so Android can restore
     * them when it recreates the fragment; onCreate reads them back.
     */
    public static NotificationFragment newInstance(String param1, String param2) {
        NotificationFragment fragment = new NotificationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Assigned in onAttach from the host context; stays null until the fragment is attached.
     */
    DataPassCart mCallback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws when the host does not implement DataPassCart. It is rethrown with the
        // host's toString prepended, so the crash message names the offending activity.
        try {
            mCallback = (DataPassCart) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement FragmentToActivity");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the no-argument constructor instead
        // of newInstance; both fields then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_notification, container, false);
        prefManager = new PrefManager(getActivity());
        mProgress = new ProgressDialog(getActivity());
        // This same list instance is handed to the adapter below, and notification() clears and
        // fills it in place. Assigning a new list later would leave the adapter showing the old
        // one.
        notificationList = new ArrayList<>();
        rvNotification = v.findViewById(R.id.rvAppointment);
        notificationAdaptor = new NotificationAdaptor(getActivity(), notificationList, prefManager, mProgress);
        rvNotification.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvNotification.setAdapter(notificationAdaptor);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // When offline no request is made and the list is not cleared, so rows from the previous
        // load stay visible under the alert.
        if (Utility.isNetworkConnected(getActivity())) {
            notification();
        } else {
            Utility.alertMessage(getActivity(), getResources().getString(R.string.noiternet));
        }
    }

    private void notification() {
        // Emptying the list first makes each load replace the previous results instead of
        // appending to them. The adapter is told at once, so no earlier row stays on screen
        // whatever the reply.
        notificationList.clear();
        notificationAdaptor.notifyDataSetChanged();
        mProgress.setMessage("Please Wait...");
        mProgress.show();
        mProgress.setCancelable(false);
        // A fresh Volley queue is created on every call rather than shared.
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        StringRequest request = new StringRequest(Request.Method.POST, "https://vendor-api.example/admin/api/notifications", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Once the user has left the screen there is no host to show the reply in.
                if (!isAdded()) return;

                try {
                    mProgress.dismiss();
                    Log.e("kavita3", response);
                    JSONObject jsonObject = new JSONObject(response);
                    // getBoolean and getString throw JSONException when a key is absent. That
                    // lands in the catch below, which only logs and dismisses the dialog, so the
                    // user sees no message.
                    boolean error = jsonObject.getBoolean("error");
                    String message = jsonObject.getString("message");
                    // Required field; a missing value aborts parsing
                    jsonObject.getString("NumberOfNotifications");
                    if (error) {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        mProgress.dismiss();
                    } else {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        Log.e("kavita", "" + jsonArray.length());
                        // For example, a data array of three objects appends three Datum rows in
                        // array order and triggers one refresh. An empty array shows a toast, and
                        // the list stays empty because it was cleared before the request.
                        if (jsonArray.length() != 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each element must carry all five keys. If one is missing, the
                                // loop stops at that element and control jumps to the catch,
                                // skipping the refresh on the next line.
                                JSONObject obj = jsonArray.getJSONObject(i);
                                Datum datum = new Datum();
                                datum.setNotificationId(obj.getString("notification_id"));
                                datum.setNotification(obj.getString("notification"));
                                datum.setNotificationTitle(obj.getString("notification_title"));
                                datum.setDate(obj.getString("date"));
                                datum.setStatus(obj.getString("status"));
                                notificationList.add(datum);
                            }
                            notificationAdaptor.notifyDataSetChanged();
                        } else {
                            Toast.makeText(getActivity(), "Empty", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    Log.e("kavita2", "ppp = " + e);
                    e.printStackTrace();
                    mProgress.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The same attachment check as the success path, since getActivity() is null once
                // the fragment is detached.
                if (!isAdded()) return;
                Log.e("kavita3", error.toString());
                mProgress.dismiss();
                Toast.makeText(getActivity(), "Please Check & Try Again!", Toast.LENGTH_SHORT).show();
            }
        }) {

            // Volley sends this map as a form-encoded POST body because the request uses the POST
            // method.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", prefManager.getID());
                params.put("user_type", "vendor");
                return params;
            }
        };

        // With DefaultRetryPolicy the first attempt waits 10000 ms. Each retry grows the timeout
        // by timeout times the backoff multiplier, so with the library defaults of one retry and a
        // 1.0 multiplier the retry waits 20000 ms.
        int socketTimeout = 10000; // 10 seconds
        RetryPolicy policy = new DefaultRetryPolicy(
                socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        request.setRetryPolicy(policy);
        queue.add(request);
    }
}
