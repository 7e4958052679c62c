/*
 * Lists a vendor's services with name, price, category and duration, and gives each row a popup
 * menu to edit, cancel or delete. Edit opens AddMenuActivity with the service's fields packed as
 * string extras and isEdit set to true. Delete goes through deleteService, which shows the
 * caller's progress dialog and posts the service id and the stored user id with Volley. When the
 * reply's error flag is false, it removes the service from the shared list and redraws. The dialog
 * belongs to the caller and is dismissed here when any reply or network error arrives.
 */
package in.co.qualezo.android.vendor.Adaptor;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import in.co.qualezo.android.vendor.Model.MyService.Datum;
import in.co.qualezo.android.vendor.R;
import in.co.qualezo.android.vendor.ui.menu.AddMenuActivity;
import in.co.qualezo.android.vendor.utils.db.PrefManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VendorServiceAdaptor extends RecyclerView.Adapter<VendorServiceAdaptor.ViewHolder> {
    private LayoutInflater mInflater;
    /**
     * The caller's list, shared by reference; a successful delete removes from it, so the caller
     * sees the change too.
     */
    List<Datum> vendorServiceList;
    /**
     * Supplied by the caller and shown only during a delete; this class never creates it.
     */
    private ProgressDialog mProgress;
    private PrefManager prefManager;
    private Context context;

    public VendorServiceAdaptor(Context context, List<Datum> vendorServiceList, PrefManager prefManager, ProgressDialog mProgress) {
        mInflater = LayoutInflater.from(context);
        this.vendorServiceList = vendorServiceList;
        this.context = context;
        this.prefManager = prefManager;
        this.mProgress = mProgress;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.menu_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final Datum service = vendorServiceList.get(position);

        // The "" + prefix turns each value into text, so a null field shows as the word null;
        // price is shown raw, with no formatting.
        holder.tvMenuTitleList.setText("" + service.getServiceName());
        holder.tvMenuPriceList.setText("" + service.getPrice());
        holder.tvMenuCatogoryList.setText("" + service.getCategory());
        // The duration is the server's service time behind a fixed label, e.g. a value of 30 shows
        // as "Duration : 30".
        holder.tvServiceListDuration.setText("Duration : " + service.getServiceTime());

        // Each bind sets a new listener capturing this position's service, so a recycled holder
        // acts on its current item.
        holder.imgMenuEditList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A fresh popup is built per tap, anchored to this row's edit icon.
                PopupMenu popup = new PopupMenu(context, holder.imgMenuEditList);
                popup.getMenuInflater().inflate(R.menu.menu_package, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {

                            case R.id.menuEdit:
                                // Every field goes in as a String through "" +, so the receiver
                                // must read them as strings; isEdit is the only boolean extra.
                                Intent intent = new Intent(context, AddMenuActivity.class);
                                intent.putExtra("service_id", "" + service.getServiceId());
                                intent.putExtra("service_name", "" + service.getServiceName());
                                intent.putExtra("service_image", "" + service.getServiceImage());
                                intent.putExtra("price", "" + service.getPrice());
                                intent.putExtra("category", "" + service.getCategory());
                                intent.putExtra("status", "" + service.getStatus());
                                intent.putExtra("description", "" + service.getDescription());
                                intent.putExtra("isEdit", true);
                                context.startActivity(intent);
                                return true;
                            case R.id.menuCancel:
                                // Cancel only closes the menu and changes nothing.
                                popup.dismiss();
                                return true;

                            case R.id.menuDelete:
                                // The service object is passed along so a successful reply removes
                                // that exact entry.
                                deleteService(service.getServiceId(), service);
                                return true;
                            default:
                                return false;
                        }
                    }
                });

                popup.show();
            }
        });


    }

    @Override
    public int getItemCount() {
        return vendorServiceList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvMenuTitleList, tvMenuPriceList, tvMenuCatogoryList, tvMenuDescrptionList,tvServiceListDuration;
        ImageView imgMenuEditList;

        ViewHolder(View itemView) {
            super(itemView);
            tvServiceListDuration=itemView.findViewById(R.id.tvServiceListDuration);
            imgMenuEditList = itemView.findViewById(R.id.imgMenuEditList);
            tvMenuCatogoryList = itemView.findViewById(R.id.tvMenuCatogoryList);
            tvMenuDescrptionList = itemView.findViewById(R.id.tvMenuDescrptionList);
            tvMenuPriceList = itemView.findViewById(R.id.tvMenuPriceList);
            tvMenuTitleList = itemView.findViewById(R.id.tvMenuTitleList);
        }


    }

    /**
     * Shows the caller's progress dialog, posts the delete with the stored user id and toasts the
     * server's message. On success the service is removed from vendorServiceList and the list is
     * redrawn.
     */
    private void deleteService(final String service_id, final Datum service) {
        // Shown before the request is queued; the response and error listeners both dismiss it, so
        // it cannot stay open after a reply or a failure.
        mProgress.show();
        mProgress.setMessage("Deleting...");
        RequestQueue requestQueue = Volley.newRequestQueue(context);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.beauty-vendor.example/admin/api/deleteService",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Dismissed before parsing, so a reply that is not valid JSON still closes
                        // the dialog.
                        mProgress.dismiss();
                        Log.e("tracer", "" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing or mistyped key throws JSONException into the catch below,
                            // which only logs: no toast and no list change.
                            boolean error = jsonObject.getBoolean("error");
                            String message = jsonObject.getString("message");

                            if (error) {
                                Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
                                mProgress.dismiss();
                                // On a server-side refusal the rows are redrawn but the list
                                // itself is unchanged.
                                notifyDataSetChanged();
                            } else {

                                Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
                                // Removes the first element equal to the bound object rather than
                                // removing by index.
                                vendorServiceList.remove(service);
                                notifyDataSetChanged();

                            }
                        } catch (JSONException e) {
                            Log.e("tracer1", "" + e.toString());
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure or timeout closes the dialog and asks the user to try again.
                mProgress.dismiss();
                Toast.makeText(context, "Please Check & Try Again!", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Volley calls getParams when it builds the form body, so the user id is read from
                // PrefManager at send time.
                params.put("user_id", "" + prefManager.getID());
                params.put("service_id", "" + service_id);
                return params;
            }
        };

        // 10000 ms per attempt; Volley's default retry count and backoff multiplier can add
        // further attempts before the error listener runs.
        int socketTime = 10000;// 10 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTime, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        requestQueue.add(stringRequest);
    }
}
