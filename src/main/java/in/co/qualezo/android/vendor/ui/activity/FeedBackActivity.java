/*
 * Lets the vendor send feedback to the server. The send button calls sendFeedback, which trims the
 * subject and description and refuses to send when either is empty. Otherwise it POSTs them with a
 * fixed role and the stored name and id, then shows a success dialog on an error-free reply. One
 * ProgressDialog made in onCreate is shown at the start of each attempt and dismissed on every
 * path: empty fields, server reply, unparseable reply or network failure.
 */
package in.co.qualezo.android.vendor.ui.activity;

import android.app.ProgressDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import in.co.qualezo.android.vendor.R;
import in.co.qualezo.android.vendor.ui.dialog.VendorSuccessDialog;
import in.co.qualezo.android.vendor.utils.db.PrefManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackActivity extends AppCompatActivity {

    private Button btFeedbackSend;
    private EditText etFeedbackSubject, etFeedbackDescription,etFeedbackName;
    private PrefManager prefManager;
    private ProgressDialog mProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);

        // Created before the send button is wired, so sendFeedback can rely on them being set.
        prefManager = new PrefManager(FeedBackActivity.this);
        mProgress = new ProgressDialog(FeedBackActivity.this);

        // Runs after setContentView because its views are looked up in the inflated layout.
        toolBarSet();

        btFeedbackSend = findViewById(R.id.btFeedbackSend);
        etFeedbackDescription = findViewById(R.id.etFeedbackDescription);
        etFeedbackSubject = findViewById(R.id.etFeedbackSubject);
        etFeedbackName = findViewById(R.id.etFeedbackName);

        btFeedbackSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendFeedback();
            }
        });

    }


    private void toolBarSet() {
        Toolbar toolbar = findViewById(R.id.include_tool112);
        LinearLayout toolLogo = toolbar.findViewById(R.id.toolbarCustom);
        TextView title = findViewById(R.id.tvToolbarCommonTitle);
        ImageView back = findViewById( R.id.imgToolbarCommonBack );
        ImageView filter = findViewById( R.id.ImgToolbarFilter );
        ImageView notification = findViewById( R.id.ImgToolbarNotification );
        notification.setVisibility( View.INVISIBLE );
        filter.setVisibility( View.INVISIBLE );
        title.setVisibility( View.VISIBLE );
        title.setText( "Feedback & FAQ" );
        back.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FeedBackActivity.this.onBackPressed();
            }
        } );
    }



    private void sendFeedback() {

        // The dialog appears before the fields are checked, so the empty-field branch below has to
        // dismiss it too; setCancelable(false) stops the back key from closing it while the
        // request is pending.
        mProgress.setMessage("Please Wait...");
        mProgress.show();
        mProgress.setCancelable(false);

        // Captured as final locals so the anonymous getParams can read them; the request sends the
        // text as it was at the click, not any later edits.
        final String feedbackSubject = etFeedbackSubject.getText().toString().trim();
        final String feedbackDescription = etFeedbackDescription.getText().toString().trim();

        // For example, a subject of three spaces trims to an empty string and takes the else
        // branch; the name field is neither checked nor sent.
        if (!TextUtils.isEmpty(feedbackSubject) && !TextUtils.isEmpty(feedbackDescription)) {

            RequestQueue queue = Volley.newRequestQueue(FeedBackActivity.this);
            StringRequest sr = new StringRequest(Request.Method.POST, "https://www.vendor-portal.example/admin/api/sendFeedback", new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    mProgress.dismiss();

                    try {
                        Log.e("devtag3",response);
                        JSONObject jsonObject = new JSONObject(response);

                        boolean error = jsonObject.getBoolean("error");
                        String message = jsonObject.getString("message");

                        // On a server-reported error the fields keep their text so the user can
                        // send again; on success only the subject and description are cleared.
                        if (error) {
                            Toast.makeText(FeedBackActivity.this, message, Toast.LENGTH_SHORT).show();
                        } else {
                            etFeedbackSubject.setText("");
                            etFeedbackDescription.setText("");

                            final VendorSuccessDialog dialog = new VendorSuccessDialog(FeedBackActivity.this);
                            // Making the dialog window's own background transparent leaves only
                            // the dialog's content drawn.
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                            dialog.show();
                        }

                    } catch (JSONException e) {
                        Log.e("devtag2","ppp = "+e);
                        e.printStackTrace();
                        // The dialog was already dismissed at the top of onResponse, and
                        // dismissing a closed dialog has no effect.
                        mProgress.dismiss();
                        Toast.makeText(FeedBackActivity.this, "Please Check & Try Again!", Toast.LENGTH_SHORT).show();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("devtag3",""+error.toString());
                    mProgress.dismiss();
                    Toast.makeText(FeedBackActivity.this, "Please Check & Try Again!", Toast.LENGTH_SHORT).show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    // role is always the literal "2"; the other values are concatenated with "",
                    // so a null from a getter is sent as the text "null".
                    params.put("role","2");
                    params.put("name", prefManager.getUserName()+"");
                    params.put("subject", feedbackSubject+"");
                    params.put("message", feedbackDescription+"");
                    params.put("user_id", prefManager.getID() + "");
                    return params;
                }
            };
            // A 10000 ms initial timeout; the retry count and backoff keep Volley's defaults.
            sr.setRetryPolicy(new DefaultRetryPolicy(
                    10000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            queue.add(sr);

        } else {
            // No request is made on this branch.
            mProgress.dismiss();
            Toast.makeText(FeedBackActivity.this, "Required field(s) empty!", Toast.LENGTH_SHORT).show();
        }

    }

}
