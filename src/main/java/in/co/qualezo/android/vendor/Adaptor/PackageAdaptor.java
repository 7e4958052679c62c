/*
 * Lists the vendor's own packages with a name and an image that Picasso loads by file name from
 * the uploads folder. Tapping the image opens it full size in PhotoFullPopupWindow. The edit icon
 * opens a popup menu: Edit starts CreatePackageActivity with the package's fields as string
 * extras, Delete calls deletePackage, and Cancel closes the menu. The adapter works on the
 * caller's vendorPackageList and removes a package from it only after the server reports success.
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

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import in.co.qualezo.android.vendor.Model.MyPackage.Datum;
import in.co.qualezo.android.vendor.R;
import in.co.qualezo.android.vendor.ui.createPackage.CreatePackageActivity;
import in.co.qualezo.android.vendor.utils.PhotoFullPopupWindow;
import in.co.qualezo.android.vendor.utils.db.PrefManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PackageAdaptor extends RecyclerView.Adapter<PackageAdaptor.ViewHolder> {
    private ArrayList mArrayList;
    /**
     * Assigned straight from the constructor, so a removal in deletePackage also changes the
     * caller's list.
     */
    List<Datum> vendorPackageList;
    private LayoutInflater mInflater;
    private PrefManager prefManager;
    /**
     * Shared with the caller; deletePackage shows it while its request runs.
     */
    private ProgressDialog mProgress;
    private Context context;

    // data is passed into the constructor
    public PackageAdaptor(Context context, List<Datum> vendorPackageList, PrefManager prefManager, ProgressDialog mProgress) {
        this.mInflater = LayoutInflater.from(context);
        this.vendorPackageList = vendorPackageList;
        this.context = context;
        this.prefManager = prefManager;
        this.mProgress = mProgress;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.special_package_list, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the TextView in each row
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final Datum aPackage = vendorPackageList.get(position);
        holder.tvPackageName.setText("" + aPackage.getPackageName());
        // A package whose image name is null gives a URL ending in "null".
        final String urlImage = "https://beauty-service.example/admin/uploads/packages/" + aPackage.getPackageImage();
        // no_media shows while loading and again if the load fails; fit() makes Picasso wait until
        // the ImageView has been measured.
        Picasso.with(context).load(urlImage).fit().centerCrop().placeholder(R.drawable.no_media).
                error(R.drawable.no_media).into(holder.imgPackageHome);
        Log.e("vendorappas", "" + urlImage);

        holder.imgPackageHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same URL that fills the thumbnail, so the popup shows the same image.
                new PhotoFullPopupWindow(context, R.layout.popup_photo_full, v, urlImage, null);
            }
        });
        holder.imgPackageHomeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Anchored to the edit icon so the menu opens beside the row that was tapped.
                PopupMenu popup = new PopupMenu(context, holder.imgPackageHomeEdit);
                //inflating menu from xml resource
                //binding onMenuItemClickListener
                popup.getMenuInflater().inflate(R.menu.menu_package, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.menuEdit:
                                // Each extra is a String built with "" +, so a null field arrives
                                // as the text "null".
                                Intent intent = new Intent(context, CreatePackageActivity.class);
                                intent.putExtra("package_name", ""+ aPackage.getPackageName());
                                intent.putExtra("price", ""+ aPackage.getPrice());
                                intent.putExtra("description", ""+ aPackage.getDescription());
                                intent.putExtra("status", ""+ aPackage.getStatus());
                                intent.putExtra("category", ""+ aPackage.getCategory());
                                intent.putExtra("package_id", ""+ aPackage.getPackageId());
                                intent.putExtra("image_file", ""+ aPackage.getPackageImage());
                                context.startActivity(intent);
                                return true;
                            case R.id.menuDelete:
                                // Passes the Datum itself so that, on success, that same object
                                // can be removed from the list.
                                deletePackage("" + aPackage.getPackageId(), aPackage);
                                return true;
                            case R.id.menuCancel:
                                popup.dismiss();
                                return true;
                            // Returning false for unknown items lets other handlers process them.
                            default:
                                return false;
                        }
                    }
                });
                //showing popup
                popup.show();
            }
        });
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // Follows the list directly, so the removal in deletePackage shortens the count before the
        // redraw.
        return vendorPackageList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvPackageName;
        ImageView imgPackageHomeEdit, imgPackageHome;

        ViewHolder(View itemView) {
            super(itemView);
            imgPackageHomeEdit = itemView.findViewById(R.id.imgPackageHomeEdit);
            imgPackageHome = itemView.findViewById(R.id.imgPackageHome);
            tvPackageName = itemView.findViewById(R.id.tvPackageName);
        }
    }

    /**
     * Posts the stored user id and the package id. On a server error it shows the message and
     * redraws every row. On success it shows the message, removes the package from
     * vendorPackageList and redraws every row.
     */
    private void deletePackage(final String package_id, final Datum aPackage) {
        // The dialog is shown before the request and dismissed in every listener.
        mProgress.show();
        mProgress.setMessage("Deleting...");
        // A new RequestQueue is created for each delete.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        StringRequest request = new StringRequest(Request.Method.POST, "https://www.beauty-service.example/admin/api/deletePackage", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Dismissed before parsing, so a JSONException below cannot leave the dialog open.
                mProgress.dismiss();
                Log.e("vendorapp", "" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean error = jsonObject.getBoolean("error");
                    String message = jsonObject.getString("message");
                    if (error) {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        mProgress.dismiss();
                        // The list is unchanged here; the redraw just re-binds the current rows.
                        notifyDataSetChanged();
                    } else {
                        Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
                        // List.remove(Object) drops the first element equal to aPackage; if a
                        // second delete of the same package succeeds, nothing is removed.
                        vendorPackageList.remove(aPackage);
                        notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    Log.e("vendorapp1", "" + e.toString());
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mProgress.dismiss();
                // Network or HTTP failures leave the list unchanged.
                Toast.makeText(context, "Please Check & Try Again!", Toast.LENGTH_SHORT).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", "" + prefManager.getID());
                // Sent form-encoded with the stored user id in the POST body.
                params.put("package_id", "" + package_id);
                return params;
            }
        };
        // With the default retry count and multiplier 1, a stalled request is tried again once,
        // waiting 10000 ms and then 20000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }
}
