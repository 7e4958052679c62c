/*
 * Shows the vendor's packages in a two-column grid and reloads them from the package endpoint each
 * time the screen resumes. onCreate only builds the toolbar and binds vendorPackageList to a
 * HomePackageAdaptor. onResume checks connectivity and either calls loadingGetPackage or shows a
 * no-internet alert. loadingGetPackage empties the list, posts the stored user ID, and the
 * response listener refills the list with Datum items and refreshes the grid.
 */
package in.co.qualezo.android.vendor.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import in.co.qualezo.android.vendor.Adaptor.AllPackageAdaptor;
import in.co.qualezo.android.vendor.Adaptor.HomePackageAdaptor;
import in.co.qualezo.android.vendor.Adaptor.PackageNameAdaptor;
import in.co.qualezo.android.vendor.Model.MyPackage.Datum;
import in.co.qualezo.android.vendor.Model.PackageName.PDatum;
import in.co.qualezo.android.vendor.R;
import in.co.qualezo.android.vendor.interfaces.GetPackageListInterface;
import in.co.qualezo.android.vendor.utils.Utility;
import in.co.qualezo.android.vendor.utils.db.PrefManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowAllPackageActivity extends AppCompatActivity implements GetPackageListInterface {


    /**
     * Owned by this activity and handed to homePackageAdaptor; loadingGetPackage clears it and the
     * response listener refills it, always followed by a notify so the grid matches the list.
     */
    List<Datum> vendorPackageList;
    private RecyclerView rvHomePackage;
    GetPackageListInterface getPackageListInterface;
    private HomePackageAdaptor homePackageAdaptor;
    AllPackageAdaptor packageAdaptor;
    PackageNameAdaptor packageNameAdaptor;

    private RecyclerView rvPackageNameList;
    static public ArrayList<PDatum> packageNameArrayList;

    private ProgressDialog mProgress;
    private PrefManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_all_package);

        // The toolbar does not use prefManager or mProgress, so it can be set up before they are
        // created.
        toolBarSet();


        prefManager = new PrefManager(this);

        mProgress = new ProgressDialog(this);

        rvHomePackage = findViewById(R.id.rvHomePackage);
        vendorPackageList = new ArrayList<>();

        rvPackageNameList = findViewById(R.id.rvPackageNameList);

        // The adapter gets the activity itself, the PrefManager and this same progress dialog, so
        // the dialog must be created before this line.
        homePackageAdaptor = new HomePackageAdaptor(this, vendorPackageList, prefManager, mProgress);
        // Two columns, so six packages fill three rows.
        rvHomePackage.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        // No fetch is started here; onResume, which runs after onCreate and again on every return
        // to the screen, does the loading.
        rvHomePackage.setAdapter(homePackageAdaptor);

    }

    private void toolBarSet() {
        Toolbar mToolbar = findViewById(R.id.include_tool112);
        LinearLayout toolbarCustom = mToolbar.findViewById(R.id.toolbarCustom);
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

    @Override
    protected void onResume() {
        super.onResume();
        // When offline, no request is made and the list is not cleared, so packages from the
        // previous load stay on screen under the alert.
        if (Utility.isNetworkConnected(this)) {
            loadingGetPackage();
        } else {
            Utility.alertMessage(this, getResources().getString(R.string.noiternet));
        }
    }

    /**
     * Must run on the main thread after onCreate, because it clears the list and notifies the
     * adapter directly before sending the request.
     */
    private void loadingGetPackage() {
        mProgress.show();
        mProgress.setMessage("Loading...");
        // Clearing first stops each onResume from appending a second copy of the packages. The
        // grid is told at once, so no earlier package stays on screen whatever the reply.
        vendorPackageList.clear();
        homePackageAdaptor.notifyDataSetChanged();
        // Each resume builds a new request queue; the callbacks arrive on the main thread.
        RequestQueue queue = Volley.newRequestQueue(this);        // this = context
        String url = "https://api.vendor-app.example/admin/api/getPackage";
        // prepare the Request
        StringRequest getRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Closed before parsing, so a reply that fails to parse still dismisses
                        // the dialog.
                        mProgress.dismiss();
                        Log.e("devlog", "" + response);
                        try {
                            // Same reply format as the review list: a boolean "error", a "message"
                            // and a "data" array. A missing key throws JSONException, which is
                            // logged, and the notify after the loop is skipped.
                            JSONObject job = new JSONObject(response);
                            boolean error = job.getBoolean("error");
                            String message = job.getString("message");
                            // A server-side error shows its message, and the grid stays empty
                            // because the list was cleared before the request.
                            if (error) {
                                Toast.makeText(ShowAllPackageActivity.this, message, Toast.LENGTH_SHORT).show();
                                mProgress.dismiss();
                            } else {
                                JSONArray jsonArray = job.getJSONArray("data");
                                Log.e("devlog", "" + jsonArray.length());
                                // The adapter is notified below even for an empty array, so an
                                // empty reload shows an empty grid.
                                if (jsonArray.length() != 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        // All ten fields are read as strings; coordinates such as
                                        // 12.97 are stored as "12.97".
                                        Datum item = new Datum();
                                        item.setUserId(jsonObject.getString("user_id"));
                                        item.setPackageId(jsonObject.getString("package_id"));
                                        item.setPackageName(jsonObject.getString("package_name"));
                                        item.setPackageImage(jsonObject.getString("package_image"));
                                        item.setPrice(jsonObject.getString("price"));
                                        item.setStatus(jsonObject.getString("status"));
                                        item.setCategory(jsonObject.getString("category"));
                                        item.setDescription(jsonObject.getString("description"));
                                        item.setLatitude(jsonObject.getString("latitude"));
                                        item.setLongitude(jsonObject.getString("longitude"));

                                        vendorPackageList.add(item);
                                    }
                                }
                                homePackageAdaptor.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            Log.e("devlog1", "" + e.toString());
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    // On network failure or timeout, only the dialog is closed, with no message;
                    // the grid stays empty because it was already cleared.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        mProgress.dismiss();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Sent as a form field; the concatenation stores getID's value as text.
                params.put("user_id", "" + prefManager.getID());
                return params;
            }
        };
        // The first attempt times out at 10000 ms and Volley's one default retry at 20000 ms, so a
        // dead connection leaves the dialog up for about 30 seconds.
        getRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(getRequest);
    }


    @Override
    public void PackName(String name, String id) {
    }
}
