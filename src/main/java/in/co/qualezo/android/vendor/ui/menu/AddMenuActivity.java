/*
 * Shows a form that creates a vendor service or edits one, then saves it to the server. When the
 * boolean extra "isEdit" is true, onCreate fills four inputs from the extras and keeps the service
 * id, status and image for the save request. Save calls addService, which checks the name and
 * price, posts every field to the AddService endpoint and closes the activity on success.
 * MenuActivity opens this screen for new services; its onResume then reloads the list when this
 * activity closes.
 */
package in.co.qualezo.android.vendor.ui.menu;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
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

import in.co.qualezo.android.vendor.R;
import in.co.qualezo.android.vendor.network.Utils.Constants;
import in.co.qualezo.android.vendor.utils.db.PrefManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddMenuActivity extends AppCompatActivity {

    private EditText etAddMenuName, etAddMenuPrice, etAddMenuCategory, etAddMenuDescription, etAddMenuTime;
    private Button btAddMenuSave;
    private PrefManager prefManager;
    private ProgressDialog mProgress;
    /**
     * Values for a new service: no id, status "1" and no image. Edit mode replaces all three from
     * the extras. None of them is editable here; they are passed through to the request as they
     * are.
     */
    private String serviceId = "", status = "1", serviceImage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_menu);

        prefManager = new PrefManager(this);
        mProgress = new ProgressDialog(this);

        toolBarSet();

        etAddMenuName = findViewById(R.id.etAddMenuName);
        etAddMenuPrice = findViewById(R.id.etAddMenuPrice);
        etAddMenuCategory = findViewById(R.id.etAddMenuCategory);
        etAddMenuDescription = findViewById(R.id.etAddMenuDescription);
        etAddMenuTime = findViewById(R.id.etAddMenuTime);
        btAddMenuSave = findViewById(R.id.btAddMenuSave);

        // opened from a service's Edit menu: fill the form from the extras
        if (getIntent().getBooleanExtra("isEdit", false)) {
            // service_time is not read from the extras, so the time input starts empty in edit
            // mode. A save sends whatever the user types there, or "" if it is left blank.
            serviceId = getIntent().getStringExtra("service_id");
            status = getIntent().getStringExtra("status");
            serviceImage = getIntent().getStringExtra("service_image");
            etAddMenuName.setText(getIntent().getStringExtra("service_name"));
            etAddMenuPrice.setText(getIntent().getStringExtra("price"));
            etAddMenuCategory.setText(getIntent().getStringExtra("category"));
            etAddMenuDescription.setText(getIntent().getStringExtra("description"));
        }

        btAddMenuSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addService();
            }
        });
    }

    private void toolBarSet() {
        TextView tvToolbarCommonTitle = findViewById(R.id.tvToolbarCommonTitle);
        ImageView imgToolbarCommonBack = findViewById(R.id.imgToolbarCommonBack);
        ImageView ImgToolbarFilter = findViewById(R.id.ImgToolbarFilter);
        ImageView ImgToolbarNotification = findViewById(R.id.ImgToolbarNotification);
        ImgToolbarNotification.setVisibility(View.INVISIBLE);
        ImgToolbarFilter.setVisibility(View.INVISIBLE);
        tvToolbarCommonTitle.setVisibility(View.VISIBLE);
        tvToolbarCommonTitle.setText("Service");
        imgToolbarCommonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * The progress dialog is shown and locked before validation, so the early return has to
     * dismiss it. The form values are captured as final locals so the request's getParams can read
     * them later on Volley's side.
     */
    private void addService() {
        mProgress.setMessage("Please Wait...");
        mProgress.show();
        mProgress.setCancelable(false);
        final String serviceName = etAddMenuName.getText().toString().trim();
        final String price = etAddMenuPrice.getText().toString().trim();
        final String category = etAddMenuCategory.getText().toString().trim();
        final String description = etAddMenuDescription.getText().toString().trim();
        final String serviceTime = etAddMenuTime.getText().toString().trim();

        // Only the service name and the price are required. Category, description and time may all
        // be sent as empty strings.
        if (TextUtils.isEmpty(serviceName) || TextUtils.isEmpty(price)) {
            mProgress.dismiss();
            Toast.makeText(AddMenuActivity.this, "Required field(s) empty!", Toast.LENGTH_SHORT).show();
            return;
        }

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        StringRequest request = new StringRequest(Request.Method.POST, Constants.AddService, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mProgress.dismiss();
                Log.e("tracer", "" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean error = jsonObject.getBoolean("error");
                    String message = jsonObject.getString("message");
                    if (error) {
                        Toast.makeText(AddMenuActivity.this, message, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(AddMenuActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                        // Closing returns to MenuActivity, whose onResume fetches the list again,
                        // so the saved service shows up there.
                        finish();
                    }
                } catch (JSONException e) {
                    Log.e("tracer1", "" + e.toString());
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mProgress.dismiss();
                // Any network or HTTP failure gets the same generic message, and the form is kept
                // so the user can try again.
                Toast.makeText(AddMenuActivity.this, "Please Check & Try Again!", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // service_id is "" for a new service and the extra's id in edit mode.
                Map<String, String> params = new HashMap<>();
                params.put("user_id", "" + prefManager.getID());
                params.put("service_id", "" + serviceId);
                params.put("service_name", serviceName);
                params.put("price", price);
                params.put("category", category);
                params.put("description", description);
                params.put("service_time", serviceTime);
                params.put("status", "" + status);
                params.put("service_image", "" + serviceImage);
                return params;
            }
        };
        // Each attempt times out after 10000 ms. Volley's default retry count and backoff
        // multiplier apply.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }
}
