/*
 * Feeds an auto image slider. getCount tells the slider how many Slide entries exist,
 * onCreateViewHolder inflates one page, and onBindViewHolder loads that slide's image from the
 * slide upload folder with Picasso. Tapping a page opens the same image address in a full-size
 * PhotoFullPopupWindow.
 */
package in.co.qualezo.android.vendor.Adaptor;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.smarteist.autoimageslider.SliderViewAdapter;
import com.squareup.picasso.Picasso;

import in.co.qualezo.android.vendor.Model.VendorDetails.Slide;
import in.co.qualezo.android.vendor.R;
import in.co.qualezo.android.vendor.utils.PhotoFullPopupWindow;

import java.util.ArrayList;

public class SliderImageAdapter extends SliderViewAdapter<SliderImageAdapter.SliderAdapterVH> {

    private Context context;
    private ArrayList<Slide> sliderArray;

    public SliderImageAdapter(Context context, ArrayList<Slide> sliderArray){
        this.context = context;
        this.sliderArray = sliderArray;

    }


    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {

        // Inflated with a null root, so LayoutInflater does not apply the page root's own layout_
        // parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item, null);
        return new SliderAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, int position) {


        // Captured as final so the click listener below opens the same address that was loaded.
        final String urlImage = "https://beauty-vendor.example/admin/uploads/slide/" +sliderArray.get(position).getSlideImage();
        Log.e("tracera",""+urlImage);
        // Unlike the list adapters, there is no fit, crop or placeholder: the image loads at its
        // own size, and no_media appears only if the load fails.
        Picasso.with(context).load(urlImage).error(R.drawable.no_media).into(viewHolder.imageViewBackground);

        viewHolder.imageViewBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PhotoFullPopupWindow(context, R.layout.popup_photo_full, v, urlImage, null);
            }
        });

    }

    @Override
    public int getCount() {
        //slider view count could be dynamic size
        return sliderArray.size();
    }

    class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        View itemView;
        ImageView imageViewBackground;
        TextView textViewDescription;

        /**
         * Looks up the image and caption views once per page, so binding does not search the view
         * tree again.
         */
        public SliderAdapterVH(View itemView) {
            super(itemView);
            imageViewBackground = itemView.findViewById(R.id.iv_auto_image_slider);
            textViewDescription = itemView.findViewById(R.id.tv_auto_image_slider);
            this.itemView = itemView;
        }
    }

}
