/*
 * Lists a vendor's time slots as tappable cards and lets the user pick or delete one. Tapping a
 * slot's time selects it: the adapter remembers its position, copies the time range and slot id
 * into two TextViews owned by the hosting screen, and redraws all cards so only that one carries
 * the highlight color. The edit icon opens a popup whose delete entry calls deleteSlot. That posts
 * the slot id and the stored user id with Volley and, when the reply's error flag is false,
 * removes the slot from the shared list and redraws.
 */
package in.co.qualezo.android.vendor.Adaptor;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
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
import androidx.cardview.widget.CardView;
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

import in.co.qualezo.android.vendor.Model.Slot.Datum;
import in.co.qualezo.android.vendor.R;
import in.co.qualezo.android.vendor.utils.db.PrefManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SlotAdaptor extends RecyclerView.Adapter<SlotAdaptor.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * The caller's list, shared by reference; a successful delete removes from it, so the caller
     * sees the shorter list too.
     */
    List<Datum> slotList;
    private ProgressDialog mProgress;
    private PrefManager prefManager;
    private Context context;

    /**
     * Views owned by the hosting screen; they receive the chosen slot's time range and id, which
     * is how a selection leaves this adapter.
     */
    TextView tvSelectTimeSlot, tvSelectTimeSlotId;
    /**
     * Position of the last tapped slot. It starts at 0, which alone would mark the first card;
     * isClickSlot keeps every card plain until a real tap.
     */
    int selectedPosition;
    private boolean isClickSlot = false;


    public SlotAdaptor(Context context, List<Datum> slotList, PrefManager prefManager, TextView tvSelectTimeSlot, TextView tvSelectTimeSlotId) {
        mInflater = LayoutInflater.from(context);
        this.slotList = slotList;
        this.context = context;
        this.prefManager = prefManager;
        this.tvSelectTimeSlot=tvSelectTimeSlot;
        this.tvSelectTimeSlotId=tvSelectTimeSlotId;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.time_list, parent, false);
        return new SlotAdaptor.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SlotAdaptor.ViewHolder holder, final int position) {
        final Datum slot = slotList.get(position);
        // The cell shows from-to with no spaces, while the selection text written on tap uses " -
        // ".
        holder.tvSlotTime.setText(slot.getTime() + "-" + slot.getToTime());
        // Each bind first resets the card to the default color, because a recycled holder may
        // still carry the highlight from another position.
        holder.cdSlot.setCardBackgroundColor(Color.parseColor("#F0D4F8"));

        // Highlights only after a tap and only at the tapped position; e.g. tapping the third slot
        // sets selectedPosition to 2, and only the card bound at position 2 gets the highlight.
        if (selectedPosition == position && isClickSlot) {
            holder.cdSlot.setCardBackgroundColor(Color.parseColor("#F14F63"));
        }

        holder.imgSlotEditList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A fresh popup is built on each tap, anchored to this row's edit icon.
                PopupMenu popup = new PopupMenu(context, holder.imgSlotEditList);
                popup.getMenuInflater().inflate(R.menu.menu_slot, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.menuSlotDelete:
                                // The slot object is passed along so the success path can remove
                                // that exact entry from slotList.
                                deleteSlot(""+slot.getSlotId(), slot);
                                popup.dismiss();
                                // Returning true tells PopupMenu the click was handled; any other
                                // item returns false.
                                return true;
                            default:
                                return false;
                        }
                    }
                });

                popup.show();
            }
        });

        holder.tvSlotTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are set before the redraw, so the rebinds that follow see the new
                // selection.
                isClickSlot = true;
                selectedPosition = position;
                tvSelectTimeSlot.setText(slot.getTime() + " - " + slot.getToTime());
                tvSelectTimeSlotId.setText(""+slot.getSlotId());

                // Colors this card at once; notifyDataSetChanged then rebinds every row, clearing
                // the old highlight and reapplying this one through the check in onBindViewHolder.
                holder.cdSlot.setCardBackgroundColor(Color.parseColor("#F14F63"));
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return slotList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSlotTime;
        ImageView imgSlotEditList;
        CardView cdSlot;

        ViewHolder(View itemView) {
            super(itemView);
            imgSlotEditList = itemView.findViewById(R.id.imgSlotEditList);
            tvSlotTime = itemView.findViewById(R.id.tvSlotTime);
            cdSlot = itemView.findViewById(R.id.cdSlot);

            // The edit icon is forced visible on every row, whatever the layout's default.
            imgSlotEditList.setVisibility(View.VISIBLE);

        }
    }


    /**
     * Posts a delete for one slot with the stored user id and toasts the server's message. On
     * success the slot is removed from slotList and the list is redrawn.
     */
    private void deleteSlot(final String slot_id, final Datum slot) {

        // A new Volley queue is created for each delete.
        RequestQueue requestQueue = Volley.newRequestQueue(context);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://www.beauty-vendor.example/admin/api/deleteSlot",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("tracer", "" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getBoolean and getString throw JSONException when a key is missing
                            // or has the wrong type. The catch below only logs, so the user sees
                            // no toast and the list stays unchanged.
                            boolean error = jsonObject.getBoolean("error");
                            String message = jsonObject.getString("message");

                            // Both branches toast the server's message; only the false branch
                            // changes data.
                            if (error) {

                                Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
                            } else {

                                Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
                                // Removes the first element equal to the bound object rather than
                                // removing by index.
                                slotList.remove(slot);
                                notifyDataSetChanged();

                            }
                        } catch (JSONException e) {
                            Log.e("tracer1", "" + e.toString());
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            // Network failures and timeouts ask the user to try again.
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context, "Please Check & Try Again!", Toast.LENGTH_SHORT).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Volley calls getParams when it builds the form body, so the user id is read from
                // PrefManager at send time; "" + sends a null id as the text null.
                params.put("user_id", "" + prefManager.getID());
                params.put("slot_id", ""+slot_id);
                return params;
            }
        };

        // 10000 ms per attempt; with Volley's default retry count and backoff multiplier, a slow
        // server can get more than one attempt before the error listener runs.
        int socketTime = 10000;// 10 seconds
        RetryPolicy policy = new DefaultRetryPolicy(socketTime, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        requestQueue.add(stringRequest);
    }
}
