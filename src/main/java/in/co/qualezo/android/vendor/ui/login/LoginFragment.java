/*
 * Signs a vendor in. onCreateView starts an asynchronous Firebase instance-id lookup that saves
 * the push token through PrefManager, and findByIdClick wires the screen's controls. login checks
 * the email and password and posts them with the saved token and fixed client fields. A successful
 * reply for role "2" saves the user's details, opens HomeActivity and finishes this activity;
 * other outcomes close the progress dialog and show a toast or snackbar.
 */
package in.co.qualezo.android.vendor.ui.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import in.co.qualezo.android.vendor.R;
import in.co.qualezo.android.vendor.network.NetworkConnectionCheck;
import in.co.qualezo.android.vendor.ui.activity.HomeActivity;
import in.co.qualezo.android.vendor.utils.Validation;
import in.co.qualezo.android.vendor.utils.db.PrefManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginFragment extends Fragment {

    TextView tvLoginSignUp, tvLoginForget;
    private EditText etLoginEmail, etLoginPassword;
    private PrefManager prefManager;
    private ProgressDialog mProgress;
    private Button btLogin;
    private NetworkConnectionCheck networkConnectionCheck;
    private ImageView imgLoginBack;
    /**
     * Set from company_category in a successful reply. It starts empty and is set only for
     * categories "1" to "3", so any other value leaves whatever an earlier attempt stored.
     */
    private String vendorTypes = "";
    private Validation validation;

    public LoginFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_login, container, false);

        // Keeps the soft keyboard hidden when the screen opens until the user taps a field.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        validation = new Validation(getActivity());
        // Built once per view and reused by every login() call, unlike ForgetFragment, which makes
        // a new one for each submit.
        mProgress = new ProgressDialog(getActivity());
        prefManager = new PrefManager(getActivity());
        Log.e("appdebug", "" + prefManager.getUuid());
        networkConnectionCheck = new NetworkConnectionCheck(getActivity());
        findByIdClick(view);
        // The token arrives later on a listener. A login sent before it completes uses whatever
        // getFireToken returns at that moment. If the lookup fails, only a warning is logged and
        // nothing is saved.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    Log.w("Appdebug", "getInstanceId failed", task.getException());
                    return;
                }
                String token = task.getResult().getToken();
                prefManager.saveFireToken(token);
            }
        });
        return view;
    }

    /**
     * Binds the views and wires navigation. Each link replaces this fragment in login_frame
     * without a back-stack entry: back goes to LoginSignUpFragment, forget to ForgetFragment,
     * sign-up to SignUpFragment.
     */
    private void findByIdClick(View view) {
        tvLoginSignUp = view.findViewById(R.id.tvLoginSignUp);
        etLoginEmail = view.findViewById(R.id.etLoginEmail);
        etLoginPassword = view.findViewById(R.id.etLoginPassword);
        btLogin = view.findViewById(R.id.btLogin);
        imgLoginBack = view.findViewById(R.id.imgLoginBack);
        imgLoginBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().beginTransaction().replace(R.id.login_frame, new LoginSignUpFragment(), "").commit();
            }
        });
        tvLoginForget = view.findViewById(R.id.tvLoginForget);
        tvLoginForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().beginTransaction().replace(R.id.login_frame, new ForgetFragment(), "").commit();
            }
        });
        btLogin = view.findViewById(R.id.btLogin);
        btLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        tvLoginSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().beginTransaction().replace(R.id.login_frame, new SignUpFragment(), "").commit();
            }
        });
    }

    private void login() {
        mProgress.setMessage("Please Wait...");
        mProgress.show();
        mProgress.setCancelable(false);
        // Both inputs are trimmed, so input made only of spaces counts as empty. Leading or
        // trailing spaces never become part of the password that is sent and saved.
        final String email = etLoginEmail.getText().toString().trim();
        final String password = etLoginPassword.getText().toString().trim();
        //checking if email or password is empty
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
            mProgress.dismiss();
            Toast.makeText(getActivity(), "Required field(s) empty!", Toast.LENGTH_SHORT).show();
            return;
        }

        // After trimming, the accepted length is 4 to 17 inclusive. For example, "abc" (3) is
        // rejected, "abcd" (4) passes and an 18-character entry is rejected, all before any
        // request.
        if (password.length() < 4 || password.length() > 17) {
            Toast.makeText(getActivity(), "Password  Invalid. more then 7 Character", Toast.LENGTH_SHORT).show();
            mProgress.dismiss();
            return;
        }

        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        // The reply must be JSON with a boolean "error" and a string "message". On success it also
        // needs "token" and "user_detail"; a missing key throws into the catch below.
        StringRequest request = new StringRequest(Request.Method.POST, "https://www.vendor-portal.example/admin/api/login",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean error = jsonObject.getBoolean("error");
                            String message = jsonObject.getString("message");
                            if (error) {
                                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                                mProgress.dismiss();
                            } else {
                                Toast.makeText(getActivity(), "" + message, Toast.LENGTH_SHORT).show();
                                // getString turns a nested object into its JSON text, so
                                // user_detail may arrive as an object or as a string holding JSON.
                                // In both cases it is parsed here into its own object.
                                String token = jsonObject.getString("token");
                                String userDetailJson = jsonObject.getString("user_detail");
                                Log.e("appdebug", userDetailJson);
                                JSONObject userDetail = new JSONObject(userDetailJson);
                                String companyCategory = userDetail.getString("company_category");
                                // Category "1" gives "Male", "2" gives "Female" and "3" gives
                                // "Unisex"; for example, "2" leaves vendorTypes as "Female".
                                // equalsIgnoreCase makes no difference for these digits.
                                if (companyCategory.equalsIgnoreCase("1")) {
                                    vendorTypes = "Male";
                                }

                                if (companyCategory.equalsIgnoreCase("2")) {
                                    vendorTypes = "Female";
                                }

                                if (companyCategory.equalsIgnoreCase("3")) {
                                    vendorTypes = "Unisex";
                                }

                                Log.e("appdebug", "" + vendorTypes);
                                // Only role "2", the same role sent in the request, gets into
                                // HomeActivity. Other roles see the server's success toast and
                                // then a snackbar.
                                if (userDetail.getString("role").equalsIgnoreCase("2")) {
                                    prefManager.saveCompanyName("" + userDetail.getString("company_name"));
                                    // Saves the trimmed password typed here together with the
                                    // token and the user fields. If a user_detail key is missing,
                                    // getString throws before HomeActivity starts, and
                                    // saveCompanyName may already have run.
                                    prefManager.saveDetail("" + userDetail.getString("name"), "" + userDetail.getString("email"), "" + userDetail.getString("gender"), "" + vendorTypes, "" + userDetail.getString("mobile"), "" + password, "" + userDetail.getString("id"), "" + userDetail.getString("profile_image"), userDetail.getString("status"), token, "" + userDetail.getString("banned_users"));
                                    startActivity(new Intent(getActivity(), HomeActivity.class));
                                    // Finishing the login activity means back from HomeActivity
                                    // does not return to this screen.
                                    getActivity().finish();
                                } else {
                                    mProgress.dismiss();
                                    Snackbar.make(getActivity().findViewById(android.R.id.content), "Please Login Vendor App", Snackbar.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            Log.e("appdebug2", "ppp = " + e);
                            e.printStackTrace();
                            mProgress.dismiss();
                            // Covers unparsable replies and missing keys. Unlike ForgetFragment,
                            // the user also sees a retry toast here.
                            Toast.makeText(getActivity(), "Please Check & Try Again!", Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("appdebug3", error.toString());
                        mProgress.dismiss();
                        Toast.makeText(getActivity(), "Please Check & Try Again!", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Sent as form fields. Adding "" turns a null saved token into the text "null".
                // role "2" matches the role check in the success branch.
                Map<String, String> params = new HashMap<>();
                Log.e("appdebug901", ">" + prefManager.getFireToken());
                params.put("email", email);
                params.put("password", password + "");
                params.put("fcm_token", prefManager.getFireToken() + "");
                params.put("device_id", "");
                params.put("device_type", "Android");
                params.put("client_type", "Vendor");
                params.put("role", "2");
                return params;
            }
        };

        // Same timing as the forgot-password request: a 10000 ms first attempt plus one 20000 ms
        // retry, about 30 s before the error listener runs.
        int socketTimeout = 10000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);
        //adding request to the queue
        requestQueue.add(request);
    }

}
