/*
 * Shows the signed-in profile and lets the user rename it. onCreate reads the name, email, mobile
 * and image name stored in PrefManager, fills the views and loads the picture with Picasso. The
 * save button calls updateProfile, which POSTs user_id and the trimmed name to the profile-update
 * endpoint through Volley while a non-cancelable progress dialog is showing. The stored name
 * changes only after the server answers with a JSON body whose error flag is false. The local copy
 * therefore stays as it was on a network failure or an error reply.
 */
package in.co.qualezo.android.vendor.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import in.co.qualezo.android.vendor.R;
import in.co.qualezo.android.vendor.network.Utils.Constants;
import in.co.qualezo.android.vendor.utils.db.PrefManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileActivity extends AppCompatActivity {

    private EditText etProfileName;
    private TextView tvProfileEmail, tvProfileMobile;
    private ImageView imgProfile;
    private Button btProfileSave;
    private PrefManager prefManager;
    /**
     * One dialog is created in onCreate and reused for every save; each response path dismisses
     * it.
     */
    private ProgressDialog mProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        // PrefManager must exist before the views are filled, because every displayed value comes
        // from it.
        prefManager = new PrefManager(this);
        mProgress = new ProgressDialog(this);

        toolBarSet();

        etProfileName = findViewById(R.id.etProfileName);
        tvProfileEmail = findViewById(R.id.tvProfileEmail);
        tvProfileMobile = findViewById(R.id.tvProfileMobile);
        imgProfile = findViewById(R.id.imgProfile);
        btProfileSave = findViewById(R.id.btProfileSave);

        // The form starts from locally stored values, not from a server fetch, so it shows
        // whatever was saved at the last sign-in or update.
        etProfileName.setText(prefManager.getUserName());
        tvProfileEmail.setText(prefManager.getEmail());
        tvProfileMobile.setText(prefManager.getUserMobile());
        String img = prefManager.getUserImage();
        // A null or empty image name loads the bundled drawable directly. Otherwise the name is
        // appended to the image base address, and the same drawable is the fallback if loading
        // fails.
        if (img != null && !img.isEmpty()) {
            Picasso.with(this).load(Constants.COMMON_URL_IMAGE_PROFILE + img).error(R.drawable.asafa).into(imgProfile);
        } else {
            Picasso.with(this).load(R.drawable.asafa).into(imgProfile);
        }

        btProfileSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateProfile();
            }
        });
    }

    private void toolBarSet() {
        TextView tvToolbarCommonTitle = findViewById(R.id.tvToolbarCommonTitle);
        ImageView imgToolbarCommonBack = findViewById(R.id.imgToolbarCommonBack);
        ImageView ImgToolbarFilter = findViewById(R.id.ImgToolbarFilter);
        ImageView ImgToolbarNotification = findViewById(R.id.ImgToolbarNotification);
        // INVISIBLE hides these icons but keeps their space, so the title keeps its position in
        // the shared toolbar layout.
        ImgToolbarNotification.setVisibility(View.INVISIBLE);
        ImgToolbarFilter.setVisibility(View.INVISIBLE);
        tvToolbarCommonTitle.setVisibility(View.VISIBLE);
        tvToolbarCommonTitle.setText("Profile");
        imgToolbarCommonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Sends the edited name to the server and saves it locally on success. Each call builds a new
     * RequestQueue, and only name and user_id are sent; email and mobile are display-only.
     */
    private void updateProfile() {
        mProgress.setMessage("Please Wait...");
        mProgress.show();
        // The dialog cannot be cancelled, so it stays up until the success or error callback
        // dismisses it.
        mProgress.setCancelable(false);
        // The name is trimmed and captured once. Text such as "  Studio One " is sent as "Studio
        // One", and edits made after the tap do not change the queued request.
        final String name = etProfileName.getText().toString().trim();

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        StringRequest request = new StringRequest(Request.Method.POST, Constants.UpdateProfileVendor, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mProgress.dismiss();
                Log.e("devlog", "" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getBoolean and getString throw JSONException if either key is missing. In
                    // that case, the catch below only logs, and no toast or local save happens.
                    boolean error = jsonObject.getBoolean("error");
                    String message = jsonObject.getString("message");
                    if (error) {
                        Toast.makeText(ProfileActivity.this, message, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(ProfileActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                        // The trimmed name is stored only after the server reports no error, so
                        // local and server names change together.
                        prefManager.saveName(name);
                    }
                } catch (JSONException e) {
                    // The dialog was already dismissed at the top of onResponse, so a body that
                    // fails to parse leaves the screen usable but gives the user no message.
                    Log.e("devlog1", "" + e.toString());
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Timeouts, HTTP errors and no-connection failures all land here and show the same
                // generic toast.
                mProgress.dismiss();
                Toast.makeText(ProfileActivity.this, "Please Check & Try Again!", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Volley calls getParams when it builds the body, and sends the values
                // form-encoded. Prefixing "" turns the stored id into text whatever type getID
                // returns.
                params.put("user_id", "" + prefManager.getID());
                params.put("name", name);
                return params;
            }
        };
        // Each attempt waits up to 10,000 ms; the default retry count and backoff multiplier
        // decide how many more attempts follow and how the timeout grows.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }
}
