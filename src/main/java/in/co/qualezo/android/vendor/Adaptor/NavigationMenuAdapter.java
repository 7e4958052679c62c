/*
 * Draws the navigation drawer's entries from a list of ItemMenu and keeps one entry selected.
 * Binding writes each row's position into its ItemMenu, tags the row view with it, and sends every
 * row click to the adapter's own onClick. onClick clears every selected flag, marks the tapped
 * item, redraws, and passes the item to the OnMenuDrawerClickListener.
 * setOnMenuDrawerClickListener must be called before the first tap, because onClick calls the
 * listener unconditionally.
 */
package in.co.qualezo.android.vendor.Adaptor;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.co.qualezo.android.vendor.Model.ItemMenu;
import in.co.qualezo.android.vendor.R;
import in.co.qualezo.android.vendor.interfaces.OnMenuDrawerClickListener;
import in.co.qualezo.android.vendor.utils.core.BaseActivity;

import java.util.ArrayList;

public class NavigationMenuAdapter extends RecyclerView.Adapter<NavigationMenuAdapter.MyViewHolder> implements View.OnClickListener{
    private ArrayList<ItemMenu> arItemList;
    private BaseActivity context;
    private OnMenuDrawerClickListener onMenuDrawerClickListener;
    private NavigationMenuAdapter() {
    }
    public NavigationMenuAdapter(ArrayList<ItemMenu> arItemList, BaseActivity activity) {
        context = activity;
        this.arItemList = arItemList;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parentView, int viewType) {
        View view = LayoutInflater.from(parentView.getContext()).inflate(R.layout.item_menu,parentView, false);
        return new MyViewHolder(view);
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ItemMenu itemMenu = arItemList.get(position);
        // Storing the position in the model means the item passed to the listener carries its
        // current index.
        itemMenu.setPosition(position);
        holder.fet_item.setText(itemMenu.getMenuItemName());
        holder.iv_item.setImageResource(itemMenu.getResItemMenu());
        // Both branches set the same transparent background and white text. Only the bold versus
        // normal typeface marks the selected entry.
        if (itemMenu.isSelected()) {
            holder.fet_item.setTypeface(null, Typeface.BOLD);
            holder.rootView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            holder.fet_item.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.fet_item.setTypeface(null, Typeface.NORMAL);
            holder.rootView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            holder.fet_item.setTextColor(context.getResources().getColor(R.color.white));
        }
        // The tag is how onClick gets from the tapped view back to its ItemMenu.
        holder.rootView.setTag(itemMenu);
        // One listener, the adapter itself, serves every row instead of a new listener on each
        // bind.
        holder.rootView.setOnClickListener(this);
    }
    @Override
    public int getItemCount() {
        return arItemList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView fet_item;
        LinearLayout rootView;
        ImageView iv_item;
        MyViewHolder(View view) {
            super(view);
            // The cast requires the root element of item_menu to be a LinearLayout.
            rootView = (LinearLayout) view;
            fet_item = view.findViewById(R.id.fet_item);
            iv_item = view.findViewById(R.id.iv_item);
        }
    }

    public void setOnMenuDrawerClickListener(OnMenuDrawerClickListener onMenuDrawerClickListener) {
        this.onMenuDrawerClickListener = onMenuDrawerClickListener;
    }

    @Override
    public void onClick(View v) {
        // Clearing every item and then setting one keeps exactly one item selected. For example,
        // tapping the third entry leaves only index 2 selected.
        int itemSize = arItemList.size();
        for(int i=0; i <itemSize; i++){
            arItemList.get(i).setSelected(false);
        }
        ItemMenu selectedItem = (ItemMenu) v.getTag();
        selectedItem.setSelected(true);
        // Rebinding every row removes the bold from the old selection and adds it to the new one
        // before the listener runs.
        notifyDataSetChanged();
        onMenuDrawerClickListener.onDrawerItemClicked(selectedItem);
    }
}
