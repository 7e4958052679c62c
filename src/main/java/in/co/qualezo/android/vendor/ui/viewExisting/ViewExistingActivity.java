/*
 * Shows the signed-in vendor's packages in a vertical list and reloads them from the server each
 * time the screen resumes. onCreate sets up the toolbar and gives PackageAdaptor one list, the
 * progress dialog and the PrefManager. onResume checks connectivity and then calls
 * loadingGetPackage. That method POSTs the vendor id, parses the reply into Datum items in that
 * same list and notifies the adaptor. The list is only cleared and refilled in place, never
 * replaced.
 */
package in.co.qualezo.android.vendor.ui.viewExisting;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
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

import in.co.qualezo.android.vendor.Adaptor.PackageAdaptor;
import in.co.qualezo.android.vendor.Model.MyPackage.Datum;
import in.co.qualezo.android.vendor.R;
import in.co.qualezo.android.vendor.network.Utils.Constants;
import in.co.qualezo.android.vendor.utils.Utility;
import in.co.qualezo.android.vendor.utils.db.PrefManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewExistingActivity extends AppCompatActivity {

    /**
     * Rows handed to the adaptor; only the response handler in loadingGetPackage fills them, and
     * Volley runs that handler on the main thread.
     */
    List<Datum> vendorPackageList;
    private RecyclerView rvViewExisting;
    private PackageAdaptor packageAdaptor;
    private ProgressDialog mProgress;
    private PrefManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_existing);

        toolBarSet();

        prefManager = new PrefManager(this);
        mProgress = new ProgressDialog(this);

        rvViewExisting = findViewById(R.id.rvViewExisting);
        vendorPackageList = new ArrayList<>();
        // Created in onCreate, which runs before the first onResume, so the first load already has
        // an adaptor to notify.
        packageAdaptor = new PackageAdaptor(this, vendorPackageList, prefManager, mProgress);
        rvViewExisting.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rvViewExisting.setAdapter(packageAdaptor);
    }

    private void toolBarSet() {
        TextView tvToolbarCommonTitle = findViewById(R.id.tvToolbarCommonTitle);
        ImageView imgToolbarCommonBack = findViewById(R.id.imgToolbarCommonBack);
        ImageView ImgToolbarFilter = findViewById(R.id.ImgToolbarFilter);
        ImageView ImgToolbarNotification = findViewById(R.id.ImgToolbarNotification);
        // INVISIBLE rather than GONE keeps the space of the hidden icons, so the title keeps its
        // place in the shared toolbar layout.
        ImgToolbarNotification.setVisibility(View.INVISIBLE);
        ImgToolbarFilter.setVisibility(View.INVISIBLE);
        tvToolbarCommonTitle.setVisibility(View.VISIBLE);
        tvToolbarCommonTitle.setText("View Existing");
        imgToolbarCommonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from another screen, so the list follows the
        // server; when offline it only shows an alert and leaves the current rows in place.
        if (Utility.isNetworkConnected(this)) {
            loadingGetPackage();
        } else {
            Utility.alertMessage(this, getResources().getString(R.string.noiternet));
        }
    }

    private void loadingGetPackage() {
        mProgress.show();
        mProgress.setMessage("Loading...");
        // Cleared before the request so that a repeated resume does not append a second copy of
        // every package; the adaptor is not told until a reply arrives.
        vendorPackageList.clear();
        RequestQueue queue = Volley.newRequestQueue(this);
        StringRequest getRequest = new StringRequest(Request.Method.POST, Constants.GetPackage,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        mProgress.dismiss();
                        Log.e("devlog", "" + response);
                        try {
                            JSONObject job = new JSONObject(response);
                            // A reply with error true shows its message and adds nothing, yet
                            // still reaches notifyDataSetChanged, so the list shows empty;
                            // getBoolean and getString throw JSONException when a key is missing.
                            boolean error = job.getBoolean("error");
                            String message = job.getString("message");
                            if (error) {
                                Toast.makeText(ViewExistingActivity.this, message, Toast.LENGTH_SHORT).show();
                            } else {
                                JSONArray jsonArray = job.getJSONArray("data");
                                // Each element must carry all seven keys; a missing one throws,
                                // which keeps the items already added and skips the notify call
                                // below.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    Datum item = new Datum();
                                    item.setPackageId(jsonObject.getString("package_id"));
                                    item.setPackageName(jsonObject.getString("package_name"));
                                    item.setPackageImage(jsonObject.getString("package_image"));
                                    item.setPrice(jsonObject.getString("price"));
                                    item.setStatus(jsonObject.getString("status"));
                                    item.setCategory(jsonObject.getString("category"));
                                    item.setDescription(jsonObject.getString("description"));
                                    vendorPackageList.add(item);
                                }
                            }
                            // Example: a data array of two packages, following the clear, leaves
                            // exactly two rows to show.
                            packageAdaptor.notifyDataSetChanged();
                        } catch (JSONException e) {
                            Log.e("devlog1", "" + e.toString());
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network failure or timeout only closes the dialog.
                        mProgress.dismiss();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Sent as a form field; string concatenation turns whatever getID returns into
                // text.
                params.put("user_id", "" + prefManager.getID());
                return params;
            }
        };
        // Allows 10 s per attempt, instead of Volley's 2.5 s default, with the default retry count
        // and backoff multiplier.
        getRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(getRequest);
    }
}
