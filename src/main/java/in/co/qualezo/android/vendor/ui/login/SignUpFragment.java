/*
 * Shows the vendor sign-up form: five text fields plus a spinner filled from the fixed categories
 * array. The back image swaps R.id.login_frame back to LoginSignUpFragment. signUp checks that
 * every text field is filled, then posts the trimmed values with a numeric category code and a
 * fixed role to the registration endpoint. On success it shows the server's message and a
 * VendorSuccessDialog; the fragment stays where it is.
 */
package in.co.qualezo.android.vendor.ui.login;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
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
import in.co.qualezo.android.vendor.network.Utils.Constants;
import in.co.qualezo.android.vendor.ui.dialog.VendorSuccessDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUpFragment extends Fragment {

    private EditText etSignUpName, etSignUpEmail, etSignUpMobile, etSignUpPassword, etSignUpCompanyName;
    private Spinner spSignUpCategory;
    private Button btSignUp;
    private ImageView imgSignUpBack;
    private ProgressDialog mProgress;
    /**
     * The order of this array defines the codes sent to the server, which are position + 1.
     * Reordering or inserting entries changes which code a choice sends.
     */
    private String[] categories = {"Male", "Female", "Unisex"};

    public SignUpFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_up, container, false);

        mProgress = new ProgressDialog(getActivity());
        etSignUpName = view.findViewById(R.id.etSignUpName);
        etSignUpEmail = view.findViewById(R.id.etSignUpEmail);
        etSignUpMobile = view.findViewById(R.id.etSignUpMobile);
        etSignUpPassword = view.findViewById(R.id.etSignUpPassword);
        etSignUpCompanyName = view.findViewById(R.id.etSignUpCompanyName);
        spSignUpCategory = view.findViewById(R.id.spSignUpCategory);
        btSignUp = view.findViewById(R.id.btSignUp);
        imgSignUpBack = view.findViewById(R.id.imgSignUpBack);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, categories);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spSignUpCategory.setAdapter(adapter);

        imgSignUpBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The replace does not use the back stack, mirroring the way LoginSignUpFragment
                // opened this screen.
                getFragmentManager().beginTransaction().replace(R.id.login_frame, new LoginSignUpFragment(), "").commit();
            }
        });
        btSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signUp();
            }
        });
        return view;
    }

    /**
     * The progress dialog is non-cancelable, so the user cannot dismiss it while the request is in
     * flight. Every path therefore dismisses it itself: the validation return, the response
     * handler and the error handler. Each call builds a fresh request queue.
     */
    private void signUp() {
        mProgress.setMessage("Please Wait...");
        mProgress.show();
        mProgress.setCancelable(false);
        final String name = etSignUpName.getText().toString().trim();
        final String email = etSignUpEmail.getText().toString().trim();
        final String mobile = etSignUpMobile.getText().toString().trim();
        // The password is trimmed like the other fields, so leading and trailing spaces never
        // reach the server.
        final String password = etSignUpPassword.getText().toString().trim();
        final String companyName = etSignUpCompanyName.getText().toString().trim();
        // Male, Female and Unisex are sent as 1, 2 and 3
        final String companyCategory = "" + (spSignUpCategory.getSelectedItemPosition() + 1);

        // All five text fields are required. The category always has a value because the spinner
        // starts on its first entry, "Male", which is sent as "1".
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(email) || TextUtils.isEmpty(mobile)
                || TextUtils.isEmpty(password) || TextUtils.isEmpty(companyName)) {
            mProgress.dismiss();
            Toast.makeText(getActivity(), "Required field(s) empty!", Toast.LENGTH_SHORT).show();
            return;
        }

        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        StringRequest request = new StringRequest(Request.Method.POST, Constants.VendorRegister,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        mProgress.dismiss();
                        try {
                            // The raw registration response is written to the error log before
                            // parsing.
                            Log.e("appdebug3", response);
                            JSONObject jsonObject = new JSONObject(response);
                            boolean error = jsonObject.getBoolean("error");
                            String message = jsonObject.getString("message");
                            if (error) {
                                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), "" + message, Toast.LENGTH_SHORT).show();
                                // The dialog is created from the hosting activity. getActivity()
                                // must still be attached when the response arrives.
                                VendorSuccessDialog dialog = new VendorSuccessDialog(getActivity());
                                // Clears the window's default background so that only the dialog
                                // layout's own content is drawn.
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                dialog.show();
                            }
                        } catch (JSONException e) {
                            Log.e("appdebug2", "ppp = " + e);
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The Volley error is logged before the user sees a generic retry message.
                        Log.e("appdebug3", error.toString());
                        mProgress.dismiss();
                        Toast.makeText(getActivity(), "Please Check & Try Again!", Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("name", name);
                params.put("email", email);
                params.put("mobile", mobile);
                params.put("password", password);
                params.put("company_name", companyName);
                params.put("company_category", companyCategory);
                // Every registration from this screen sends role "2".
                params.put("role", "2");
                return params;
            }
        };

        // Each attempt times out after 10 s. Volley's default retry count and backoff multiplier
        // apply.
        int socketTimeout = 10000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        request.setRetryPolicy(policy);
        requestQueue.add(request);
    }
}
