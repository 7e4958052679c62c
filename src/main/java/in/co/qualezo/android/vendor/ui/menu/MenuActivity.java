/*
 * Lists the vendor's services in a RecyclerView and opens AddMenuActivity to add one. onCreate
 * builds an empty list and hands that same instance to VendorServiceAdaptor along with the
 * preferences and the progress dialog. Each onResume reloads the list from the server if the
 * device is online, and shows a no-internet alert otherwise. This covers both the first display
 * and every return from the add or edit screen. loadingGetService clears the list, posts the user
 * id, parses each returned entry into a Datum and notifies the adapter.
 */
package in.co.qualezo.android.vendor.ui.menu;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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

import in.co.qualezo.android.vendor.Adaptor.VendorServiceAdaptor;
import in.co.qualezo.android.vendor.Model.MyService.Datum;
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

public class MenuActivity extends AppCompatActivity {

    /**
     * The adapter holds this exact list instance. It must be changed in place with clear and add;
     * assigning a new list would leave the adapter showing the old data.
     */
    List<Datum> vendorServiceList;
    private RecyclerView rvMenu;
    private VendorServiceAdaptor vendorServiceAdaptor;
    private Button btMenuAdd;
    private ProgressDialog mProgress;
    private PrefManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        toolBarSet();

        prefManager = new PrefManager(this);
        mProgress = new ProgressDialog(this);

        rvMenu = findViewById(R.id.rvMenu);
        vendorServiceList = new ArrayList<>();
        // The adapter receives the same PrefManager and ProgressDialog instances this activity
        // uses.
        vendorServiceAdaptor = new VendorServiceAdaptor(this, vendorServiceList, prefManager, mProgress);
        rvMenu.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rvMenu.setAdapter(vendorServiceAdaptor);

        btMenuAdd = findViewById(R.id.btMenuAdd);
        btMenuAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No "isEdit" extra is passed, so AddMenuActivity opens as an empty form for a new
                // service.
                startActivity(new Intent(MenuActivity.this, AddMenuActivity.class));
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
        tvToolbarCommonTitle.setText("Menu");
        imgToolbarCommonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * onResume also runs right after onCreate, so the first load happens here rather than in
     * onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Utility.isNetworkConnected(this)) {
            loadingGetService();
        } else {
            Utility.alertMessage(this, getResources().getString(R.string.noiternet));
        }
    }

    private void loadingGetService() {
        mProgress.show();
        mProgress.setMessage("Loading...");
        // The list is cleared before each request so that a reload replaces the entries rather
        // than appending to them.
        vendorServiceList.clear();
        RequestQueue queue = Volley.newRequestQueue(this);
        StringRequest getRequest = new StringRequest(Request.Method.POST, Constants.GetService,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        mProgress.dismiss();
                        Log.e("devlog", "" + response);
                        try {
                            JSONObject job = new JSONObject(response);
                            boolean error = job.getBoolean("error");
                            String message = job.getString("message");
                            // With error:true, only the server's message is shown. The cleared
                            // list is then redrawn empty by the notify call below.
                            if (error) {
                                Toast.makeText(MenuActivity.this, message, Toast.LENGTH_SHORT).show();
                            } else {
                                JSONArray jsonArray = job.getJSONArray("data");
                                // Each entry must contain all eight keys. getString throws on a
                                // missing key, which ends parsing for the rest of the array.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject objects = jsonArray.getJSONObject(i);
                                    Datum list = new Datum();
                                    list.setServiceId(objects.getString("service_id"));
                                    list.setServiceName(objects.getString("service_name"));
                                    list.setPrice(objects.getString("price"));
                                    list.setServiceImage(objects.getString("service_image"));
                                    list.setStatus(objects.getString("status"));
                                    list.setCategory(objects.getString("category"));
                                    list.setDescription(objects.getString("description"));
                                    list.setServiceTime(objects.getString("service_time"));
                                    vendorServiceList.add(list);
                                }
                            }
                            // Runs after both branches, so the adapter redraws after either a
                            // successful parse or a server-reported error.
                            vendorServiceAdaptor.notifyDataSetChanged();
                        } catch (JSONException e) {
                            Log.e("devlog1", "" + e.toString());
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network failure only closes the progress dialog. The list has already
                        // been cleared in memory, but the adapter is not told.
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
}
