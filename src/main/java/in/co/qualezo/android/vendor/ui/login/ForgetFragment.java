/*
 * Lets a user request a password reset by email. onCreateView binds the email field and wires
 * submit to forgetPassword. It sends both the back icon and the login link back to LoginFragment
 * in the login_frame container. forgetPassword shows a progress dialog the user cannot cancel,
 * checks the field and posts the email with Volley. From the JSON reply it reads an error flag and
 * a message, and shows the message as a toast.
 */
package in.co.qualezo.android.vendor.ui.login;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import in.co.qualezo.android.vendor.R;
import in.co.qualezo.android.vendor.utils.db.PrefManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetFragment extends Fragment {

    private ImageView imgForgetBack;
    private ProgressDialog mProgress;
    private TextView tvForgetLogin;
    private EditText etForgetEmail;
    private PrefManager prefManager;
    private Button btForgetSubmit;


    /**
     * The fragment system recreates fragments through a no-argument constructor, so this one must
     * stay public and take no arguments.
     */
    public ForgetFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_forget, container, false);

        prefManager = new PrefManager(getActivity());
        etForgetEmail = view.findViewById(R.id.etForgetEmail);
        tvForgetLogin = view.findViewById(R.id.tvForgetLogin);
        imgForgetBack = view.findViewById(R.id.imgForgetBack);
        btForgetSubmit = view.findViewById(R.id.btForgetSubmit);
        btForgetSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forgetPassword();
            }
        });

        imgForgetBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // replace swaps this fragment for a new LoginFragment in the same container. No
                // back-stack entry is added, so the system back button does not return here.
                getFragmentManager().beginTransaction().replace(R.id.login_frame, new LoginFragment(), "").commit();
            }
        });

        tvForgetLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().beginTransaction().replace(R.id.login_frame, new LoginFragment(), "").commit();
            }
        });

        return view;
    }

    /**
     * Each call creates a new ProgressDialog and stores it in mProgress, which the callbacks below
     * close. Making it non-cancelable keeps back and outside taps from closing it while the
     * request is pending.
     */
    private void forgetPassword() {
        mProgress = new ProgressDialog(getActivity());
        mProgress.setMessage("Please Wait...");
        mProgress.show();
        mProgress.setCancelable(false);
        // Trimming means an entry made only of spaces counts as empty and is rejected below
        // without any request being sent.
        final String email = etForgetEmail.getText().toString().trim();

        //checking if email is empty
        if (TextUtils.isEmpty(email)) {
            mProgress.dismiss();
            Toast.makeText(getActivity(), "Required field(s) empty!", Toast.LENGTH_SHORT).show();
            return;
        }

        // Each submit creates its own request queue from the activity and adds exactly one request
        // to it.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        StringRequest request = new StringRequest(Request.Method.POST, "https://www.vendor-portal.example/admin/api/forgot",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            mProgress.dismiss();
                            Log.e("appdebug3", response);
                            JSONObject jsonObject = new JSONObject(response);
                            boolean error = jsonObject.getBoolean("error");
                            String message = jsonObject.getString("message");
                            if (error) {
                                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                                mProgress.dismiss();
                            } else {
                                Toast.makeText(getActivity(), "" + message, Toast.LENGTH_SHORT).show();
                                // On success the email field is cleared. The progress dialog was
                                // already closed at the top of this callback.
                                etForgetEmail.setText("");
                            }
                        } catch (JSONException e) {
                            Log.e("appdebug2", "ppp = " + e);
                            e.printStackTrace();
                            mProgress.dismiss();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Called on no connection, on a timeout after the retries run out, or on
                        // an HTTP error status. The user sees one generic toast for all of them.
                        Log.e("appdebug3", error.toString());
                        mProgress.dismiss();
                        Toast.makeText(getActivity(), "Please Check & Try Again!", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls this when it builds the request body and sends the map as form
                // fields. The email comes from the final local captured above.
                Map<String, String> params = new HashMap<>();
                params.put("email", email);
                return params;
            }
        };

        // The first attempt waits up to 10000 ms. DEFAULT_MAX_RETRIES is 1 and the backoff
        // multiplier is 1, so the one retry waits 10000 + 10000 × 1 = 20000 ms. That makes about
        // 30 s in the worst case before the error listener runs.
        int socketTimeout = 10000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);
        //adding request to the queue
        requestQueue.add(request);
    }
}
