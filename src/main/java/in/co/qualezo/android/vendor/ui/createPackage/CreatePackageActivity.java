/*
 * Shows a form that creates a vendor package or edits one, then saves it to the server. onCreate
 * wires up the views. Unless the intent carries a "NewPackage" extra, it fills the form and the
 * hidden fields from intent extras. It then starts loading the categories. loadingPackageCategory
 * posts the user id, parses the returned categories into categoryList, fills the spinner and
 * preselects the category that matches. The Save button calls addPackage, which checks the input,
 * posts the form together with packageId, category, status and imageFile, and closes the screen
 * when the server reports success.
 */
package in.co.qualezo.android.vendor.ui.createPackage;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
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

import in.co.qualezo.android.vendor.Adaptor.SpinAdapter;
import in.co.qualezo.android.vendor.Model.PackageName.PDatum;
import in.co.qualezo.android.vendor.R;
import in.co.qualezo.android.vendor.network.Utils.Constants;
import in.co.qualezo.android.vendor.utils.db.PrefManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreatePackageActivity extends AppCompatActivity {

    /**
     * Form inputs, read and trimmed only when Save is pressed.
     */
    private EditText etPackageName, etPackagePrice, etPackageDescription;
    private Spinner spPackageCategory;
    private Button btPackageSave;
    private PrefManager prefManager;
    private ProgressDialog mProgress;
    /**
     * Categories parsed from the server, in the same order as the spinner adapter's array, so a
     * spinner position indexes straight into this list.
     */
    private ArrayList<PDatum> categoryList;
    /**
     * Values for a new package: no id, no category, status "1" and no image. Edit mode overwrites
     * all four from the extras. None of them has an input in the form; they are sent back as they
     * are in the save request.
     */
    private String packageId = "", category = "", status = "1", imageFile = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_package);

        prefManager = new PrefManager(this);
        mProgress = new ProgressDialog(this);

        toolBarSet();

        etPackageName = findViewById(R.id.etPackageName);
        etPackagePrice = findViewById(R.id.etPackagePrice);
        etPackageDescription = findViewById(R.id.etPackageDescription);
        spPackageCategory = findViewById(R.id.spPackageCategory);
        btPackageSave = findViewById(R.id.btPackageSave);
        categoryList = new ArrayList<>();

        // opened from a package's Edit menu: fill the form from the extras
        if (getIntent().getStringExtra("NewPackage") == null) {
            etPackageName.setText(getIntent().getStringExtra("package_name"));
            etPackagePrice.setText(getIntent().getStringExtra("price"));
            etPackageDescription.setText(getIntent().getStringExtra("description"));
            // These four values come only from the extras and are never shown. Editing a package
            // therefore keeps its status and image unchanged.
            status = getIntent().getStringExtra("status");
            category = getIntent().getStringExtra("category");
            packageId = getIntent().getStringExtra("package_id");
            imageFile = getIntent().getStringExtra("image_file");
        }

        // Keeps category in step with the spinner. Until the list loads and a selection is
        // reported, category keeps the value from the extras, or "" for a new package.
        spPackageCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position is valid here because the adapter was built from categoryList in the
                // same order.
                category = categoryList.get(position).getPackageCategory();
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        btPackageSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addPackage();
            }
        });

        // Runs after the extras are read, so the category match in the response uses the package's
        // existing category.
        loadingPackageCategory();
    }

    private void toolBarSet() {
        TextView tvToolbarCommonTitle = findViewById(R.id.tvToolbarCommonTitle);
        ImageView imgToolbarCommonBack = findViewById(R.id.imgToolbarCommonBack);
        ImageView ImgToolbarFilter = findViewById(R.id.ImgToolbarFilter);
        ImageView ImgToolbarNotification = findViewById(R.id.ImgToolbarNotification);
        ImgToolbarNotification.setVisibility(View.INVISIBLE);
        ImgToolbarFilter.setVisibility(View.INVISIBLE);
        tvToolbarCommonTitle.setVisibility(View.VISIBLE);
        tvToolbarCommonTitle.setText("Package");
        imgToolbarCommonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Called once from onCreate. categoryList is never cleared, so calling this again would append
     * duplicate entries. The progress dialog stays up until the response or the error arrives.
     */
    private void loadingPackageCategory() {
        mProgress.show();
        mProgress.setMessage("Loading...");
        RequestQueue queue = Volley.newRequestQueue(this);
        StringRequest getRequest = new StringRequest(Request.Method.POST, Constants.GetPackageCategory,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        mProgress.dismiss();
                        Log.e("devlog", "" + response);
                        try {
                            JSONObject job = new JSONObject(response);
                            boolean error = job.getBoolean("error");
                            String message = job.getString("message");
                            // When the server reports error:true, only its message is shown and
                            // the spinner stays empty.
                            if (error) {
                                Toast.makeText(CreatePackageActivity.this, message, Toast.LENGTH_SHORT).show();
                            } else {
                                JSONArray jsonArray = job.getJSONArray("data");
                                // Stays 0 when nothing matches, so a new package with category ""
                                // starts on the first entry. For data [A, B, C] and category "B",
                                // selected ends at 1. If names repeat, the last match wins because
                                // the loop keeps overwriting.
                                int selected = 0;
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    PDatum item = new PDatum();
                                    item.setId(jsonObject.getString("id"));
                                    item.setPackageCategory(jsonObject.getString("package_category"));
                                    item.setStatus(jsonObject.getString("status"));
                                    if (item.getPackageCategory().equals(category)) {
                                        selected = i;
                                    }
                                    categoryList.add(item);
                                }
                                // The adapter gets an array copy of categoryList. Later changes to
                                // the list would not reach the spinner without a new adapter.
                                SpinAdapter spinAdapter = new SpinAdapter(CreatePackageActivity.this, android.R.layout.simple_spinner_item, categoryList.toArray(new PDatum[0]));
                                spinAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spPackageCategory.setAdapter(spinAdapter);
                                // Placing the selection after setAdapter puts the edited package's
                                // category on screen instead of the first entry.
                                spPackageCategory.setSelection(selected);
                            }
                        } catch (JSONException e) {
                            Log.e("devlog1", "" + e.toString());
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network failure closes the progress dialog with no message to the
                        // user.
                        mProgress.dismiss();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", "" + prefManager.getID());
                return params;
            }
        };
        // Each attempt times out after 10000 ms. Volley's default retry count and backoff
        // multiplier apply.
        getRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(getRequest);
    }

    /**
     * The progress dialog is shown and made non-cancelable before validation, so the early return
     * has to dismiss it itself. Only the package name and the price are required, both after
     * trimming; the description may be empty.
     */
    private void addPackage() {
        mProgress.setMessage("Please Wait...");
        mProgress.show();
        mProgress.setCancelable(false);
        final String packageName = etPackageName.getText().toString().trim();
        final String price = etPackagePrice.getText().toString().trim();
        final String description = etPackageDescription.getText().toString().trim();

        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(price)) {
            mProgress.dismiss();
            Toast.makeText(CreatePackageActivity.this, "Required field(s) empty!", Toast.LENGTH_SHORT).show();
            return;
        }

        // A new request queue is created for each save.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        StringRequest request = new StringRequest(Request.Method.POST, Constants.AddPackage, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mProgress.dismiss();
                Log.e("devlog", "" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean error = jsonObject.getBoolean("error");
                    String message = jsonObject.getString("message");
                    if (error) {
                        Toast.makeText(CreatePackageActivity.this, message, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(CreatePackageActivity.this, "" + message, Toast.LENGTH_SHORT).show();
                        // On success the activity closes and control returns to the screen that
                        // opened it.
                        finish();
                    }
                } catch (JSONException e) {
                    Log.e("devlog1", "" + e.toString());
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mProgress.dismiss();
                Toast.makeText(CreatePackageActivity.this, "Please Check & Try Again!", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // package_id is "" for a new package and the id from the extras when editing.
                // category is the spinner's current choice, or the extra's value if the spinner
                // has not reported a selection yet.
                Map<String, String> params = new HashMap<>();
                params.put("user_id", "" + prefManager.getID());
                params.put("package_id", "" + packageId);
                params.put("package_name", packageName);
                params.put("price", price);
                params.put("description", description);
                params.put("category", "" + category);
                params.put("status", "" + status);
                params.put("package_image", "" + imageFile);
                return params;
            }
        };
        request.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }
}
