/*
 * Displays the vendor's packages (Model.MyPackage.Datum) in a RecyclerView, each row showing a
 * name and an image loaded with Picasso from the server's package upload folder. Tapping the image
 * opens it in a PhotoFullPopupWindow. Tapping the edit icon opens a popup menu with cancel, delete
 * and edit. Edit hands the package's fields to CreatePackageActivity as string extras. Delete
 * posts to the server through Volley, and the row is removed only after the server answers without
 * an error. The progress dialog passed in is shown while a delete is running.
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePackageAdaptor extends RecyclerView.Adapter<HomePackageAdaptor.ViewHolder> {
    /**
     * Row data read by bind and getItemCount. A confirmed delete removes the entry from this same
     * list object.
     */
    List<Datum> vendorPackageList;
    private Context context;
    private PrefManager prefManager;
    /**
     * Must not be null here, because deletePackage calls show, setMessage and dismiss on it.
     */
    private ProgressDialog mProgress;
    private LayoutInflater mInflater;

    public HomePackageAdaptor(Context context, List<Datum> vendorPackageList, PrefManager prefManager, ProgressDialog mProgress) {
        this.mInflater = LayoutInflater.from(context);
        this.vendorPackageList = vendorPackageList;
        // The context is used to load images, build popups, show toasts, start
        // CreatePackageActivity and create the Volley queue.
        this.context = context;
        this.prefManager = prefManager;
        this.mProgress = mProgress;
    }

    @Override
    public HomePackageAdaptor.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.special_package_list, parent, false);
        return new HomePackageAdaptor.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomePackageAdaptor.ViewHolder holder, int position) {
        Datum aPackage=vendorPackageList.get(position);
        holder.tvPackageName.setText(""+aPackage.getPackageName());
        // The model's file name is appended to a fixed upload path. urlImage is effectively final,
        // so the click listener below can capture it.
        String urlImage ="https://vendor-app.example/admin/uploads/packages/"+aPackage.getPackageImage();
        // fit() sizes the download to the ImageView's measured size and centerCrop fills the view,
        // cropping the overflow. no_media is shown both while loading and when loading fails.
        Picasso.with(context).load(urlImage).fit().centerCrop()
                .placeholder(R.drawable.no_media)
                .error(R.drawable.no_media)
                .into(holder.imgPackageHome);
        Log.e("appdebugas",""+urlImage);
        holder.imgPackageHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped view and the same URL the row loaded are handed to
                // PhotoFullPopupWindow. Building it is the whole action, and the object is not
                // kept.
                new PhotoFullPopupWindow(context, R.layout.popup_photo_full, view, urlImage, null);
            }
        });
        holder.imgPackageHomeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The menu is anchored to the edit icon and built again from R.menu.menu_package
                // on every tap.
                PopupMenu popup = new PopupMenu(context, holder.imgPackageHomeEdit);
                popup.getMenuInflater().inflate(R.menu.menu_package, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Returning true marks the click as handled. Any other id falls to default
                        // and returns false.
                        switch (item.getItemId()) {
                            case R.id.menuCancel:
                                popup.dismiss();
                                return true;
                            case R.id.menuDelete:
                                // The row leaves vendorPackageList once the server confirms the
                                // delete.
                                deletePackage(""+aPackage.getPackageId(), aPackage);
                                return true;
                            case R.id.menuEdit:
                                // Concatenating with "" turns each field into a String extra, so a
                                // null field arrives as the text "null". The extras carry the
                                // row's current values together with its package_id.
                                Intent intent=new Intent(context, CreatePackageActivity.class);
                                intent.putExtra("package_name",""+aPackage.getPackageName());
                                intent.putExtra("price",""+aPackage.getPrice());
                                intent.putExtra("description",""+aPackage.getDescription());
                                intent.putExtra("status",""+aPackage.getStatus());
                                intent.putExtra("category",""+aPackage.getCategory());
                                intent.putExtra("package_id",""+aPackage.getPackageId());
                                intent.putExtra("image_file",""+aPackage.getPackageImage());
                                context.startActivity(intent);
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
        return vendorPackageList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView imgPackageHome,imgPackageHomeEdit;
        TextView tvPackageName;
        /**
         * Caches the row's two images and its name label from the special_package_list layout.
         */
        ViewHolder(View itemView) {
            super(itemView);
            imgPackageHomeEdit = itemView.findViewById(R.id.imgPackageHomeEdit);
            imgPackageHome = itemView.findViewById(R.id.imgPackageHome);
            tvPackageName = itemView.findViewById(R.id.tvPackageName);
        }
    }
    /**
     * The dialog is shown before queuing and dismissed on any response or network error. On
     * success the package is removed from vendorPackageList, which the screen shares, and the grid
     * is redrawn. A new RequestQueue is created on every call.
     */
    private void deletePackage(String package_id, Datum aPackage) {
        // show is called before setMessage, so the message is set on a dialog that is already on
        // screen.
        mProgress.show();
        mProgress.setMessage("Deleting...");
        RequestQueue queue = Volley.newRequestQueue(context);
        StringRequest request = new StringRequest(Request.Method.POST,
                "https://www.vendor-app.example/admin/api/deletePackage",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The dialog is dismissed first, so it closes even when the body fails to
                        // parse below.
                        mProgress.dismiss();
                        Log.e("appdebug", "" + response);
                        try {
                            JSONObject obj = new JSONObject(response);
                            // The body must be a JSON object with a boolean "error" and a string
                            // "message". A missing key or a non-JSON body throws JSONException and
                            // ends in the catch.
                            boolean error = obj.getBoolean("error");
                            String message = obj.getString("message");
                            // When the server reports an error, its message is shown and the list
                            // is left unchanged before the redraw.
                            if (error) {
                                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                                mProgress.dismiss();
                                notifyDataSetChanged();
                            } else {
                                Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
                                // Removes the object captured when this row was bound, then
                                // redraws every row.
                                vendorPackageList.remove(aPackage);
                                notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            // A parse failure is only logged, so the user sees no toast in that
                            // case.
                            Log.e("appdebug1", "" + e.toString());
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mProgress.dismiss();
                Toast.makeText(context, "Please Check & Try Again!", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("user_id", "" + prefManager.getID());
                params.put("package_id", "" + package_id);
                return params;
            }
        };
        // Each attempt times out after 10000 ms, with Volley's default retry count and backoff
        // multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(request);
    }
}
