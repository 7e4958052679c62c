/*
 * Shows the vendor's reviews in a vertical list by posting the stored user ID to the review
 * endpoint and turning each entry of the reply's data array into a Datum. onCreate builds the
 * toolbar, binds vendorReviewList to a ReviewAdaptor and then starts one fetch through
 * loadingGetReview. The Volley callbacks append to that same list, notify the adapter and close
 * the progress dialog that the fetch opened. The list is filled only once, at creation.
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

import in.co.qualezo.android.vendor.Adaptor.ReviewAdaptor;
import in.co.qualezo.android.vendor.Model.Reviews.Datum;
import in.co.qualezo.android.vendor.R;
import in.co.qualezo.android.vendor.utils.db.PrefManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReviewActivity extends AppCompatActivity {

    private RecyclerView rvReview;
    /**
     * Shared between the adapter and the response listener, which appends parsed reviews here and
     * then notifies reviewAdaptor, so this must stay the instance passed to the adapter in
     * onCreate.
     */
    List<Datum> vendorReviewList;
    private ReviewAdaptor reviewAdaptor;
    private ProgressDialog mProgress;
    private PrefManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review);

        // Created before loadingGetReview runs, because that method shows the dialog right away
        // and both callbacks dismiss it.
        mProgress = new ProgressDialog(this);

        // Must exist before the request is sent, since getParams reads the user ID from it when
        // Volley builds the POST body.
        prefManager = new PrefManager(this);
        toolBarSet();

        rvReview = findViewById(R.id.rvReview);
        // The list and adapter are set up before the fetch starts so the reply always has a bound
        // list to add into.
        vendorReviewList = new ArrayList<>();

        reviewAdaptor = new ReviewAdaptor(getApplicationContext(), vendorReviewList);
        rvReview.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rvReview.setAdapter(reviewAdaptor);

        loadingGetReview();
    }

    /**
     * Sets up the shared toolbar layout for this screen: it hides the filter and notification
     * icons, shows the title text as "Reviews", and makes the back icon act like the system back
     * button.
     */
    private void toolBarSet() {
        Toolbar mToolbar = findViewById(R.id.include_tool112);
        LinearLayout toolbarCustom = mToolbar.findViewById(R.id.toolbarCustom);
        TextView tvToolbarCommonTitle = findViewById(R.id.tvToolbarCommonTitle);
        ImageView imgToolbarCommonBack = findViewById(R.id.imgToolbarCommonBack);
        ImageView ImgToolbarFilter = findViewById(R.id.ImgToolbarFilter);
        ImageView ImgToolbarNotification = findViewById(R.id.ImgToolbarNotification);
        // INVISIBLE rather than GONE keeps the icons' space, so the toolbar layout does not shift.
        ImgToolbarNotification.setVisibility(View.INVISIBLE);
        ImgToolbarFilter.setVisibility(View.INVISIBLE);
        tvToolbarCommonTitle.setVisibility(View.VISIBLE);

        tvToolbarCommonTitle.setText("Reviews");

        imgToolbarCommonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    private void loadingGetReview() {
        mProgress.show();
        mProgress.setMessage("Loading...");
        // A new request queue is created on each call; the request runs in the background and
        // Volley delivers both callbacks on the main thread.
        RequestQueue queue = Volley.newRequestQueue(this);        // this = context
        String url = "https://api.vendor-app.example/admin/api/getAllReviews";
        // prepare the Request
        StringRequest getRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissing first means every reply, including one that fails to parse,
                        // closes the dialog.
                        mProgress.dismiss();
                        Log.e("devlog", "" + response);

                        try {
                            // The reply is expected as an object with a boolean "error", a string
                            // "message" and, on success, a "data" array. Any missing key throws
                            // JSONException, which stops parsing; reviews already appended stay in
                            // the list but the adapter is not notified.
                            JSONObject job = new JSONObject(response);
                            boolean error = job.getBoolean("error");
                            String message = job.getString("message");
                            // When the server reports an error, its message is shown and the list
                            // is left unchanged.
                            if (error) {
                                Toast.makeText(ReviewActivity.this, message, Toast.LENGTH_SHORT).show();
                                mProgress.dismiss();
                            } else {
                                JSONArray jsonArray = job.getJSONArray("data");
                                Log.e("devlog", "" + jsonArray.length());
                                // An empty data array adds nothing and skips the notify, leaving
                                // the list empty.
                                if (jsonArray.length() != 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        // Every field is read with getString, which turns a JSON
                                        // number into text, so a rating of 4 is stored as "4".
                                        Datum item = new Datum();
                                        item.setUserId(jsonObject.getString("user_id"));
                                        item.setRating(jsonObject.getString("rating"));
                                        item.setReviewId(jsonObject.getString("review_id"));
                                        item.setMessage(jsonObject.getString("message"));
                                        item.setDate(jsonObject.getString("date"));
                                        item.setStatus(jsonObject.getString("status"));
                                        item.setMobile(jsonObject.getString("mobile"));
                                        item.setEmail(jsonObject.getString("email"));
                                        item.setCustomerId(jsonObject.getString("customer_id"));
                                        item.setName(jsonObject.getString("name"));
                                        item.setProfileImage(jsonObject.getString("profile_image"));

                                        vendorReviewList.add(item);
                                    }
                                    // A single full refresh after the loop redraws all rows at
                                    // once instead of notifying per item.
                                    reviewAdaptor.notifyDataSetChanged();
                                }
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
                        // error
                        mProgress.dismiss();
                        // Network failures and timeouts show a generic retry prompt instead of a
                        // server message.
                        Toast.makeText(ReviewActivity.this, "Please Check & Try Again!", Toast.LENGTH_SHORT).show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // The empty-string concatenation turns whatever getID returns into the text value
                // of the user_id form field.
                params.put("user_id", "" + prefManager.getID());
                return params;
            }
        };
        // The first attempt waits 10000 ms; with Volley's default single retry and backoff
        // multiplier of 1, the retry waits 10000 + 10000 × 1 = 20000 ms before the error listener
        // runs.
        getRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(getRequest);
    }
}
