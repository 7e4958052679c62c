/*
 * Backs a spinner of package categories from a fixed PDatum array. Count, item and id all come
 * straight from the array. The closed view and the drop-down rows both reuse ArrayAdapter's
 * TextView but replace its text with the item's package category in black.
 */
package in.co.qualezo.android.vendor.Adaptor;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import in.co.qualezo.android.vendor.Model.PackageName.PDatum;

public  class SpinAdapter extends ArrayAdapter<PDatum> {

    private Context context;
    // Package categories shown in the spinner
    private PDatum[] values;

    public SpinAdapter(Context context, int textViewResourceId, PDatum[] values) {
        super(context, textViewResourceId, values);
        this.context = context;
        this.values = values;
    }

    @Override
    public int getCount(){
        // Counts the array this class holds, so it must be the same array given to super.
        return values.length;
    }

    @Override
    public PDatum getItem(int position){
        return values[position];
    }

    @Override
    public long getItemId(int position){
        // The id is just the index, so selection callbacks receive the same number as position and
        // id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super.getView returns the resource's view, which must be a TextView for this cast;
        // setText then replaces ArrayAdapter's toString-based label.
        TextView label = (TextView) super.getView(position, convertView, parent);
        label.setTextColor(Color.BLACK);
        label.setText(values[position].getPackageCategory());

        return label;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Drop-down rows get the same treatment, so the open list matches the closed spinner.
        TextView label = (TextView) super.getDropDownView(position, convertView, parent);
        label.setTextColor(Color.BLACK);
        label.setText(values[position].getPackageCategory());

        return label;
    }
}
