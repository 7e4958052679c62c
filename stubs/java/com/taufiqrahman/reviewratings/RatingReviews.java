// Stand-in for the review ratings library, written from this app's callers.
package com.taufiqrahman.reviewratings;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Draws one row per raters entry: a label and a left-to-right gradient bar filling raters[i] out
 * of max of the row's width.
 */
public class RatingReviews extends LinearLayout {

    public RatingReviews(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void createRatingBars(int max, String[] labels, Pair[] colors, int[] raters) {
        removeAllViews();
        int height = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < raters.length; i++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            TextView label = new TextView(getContext());
            label.setText(labels[i]);
            label.setPadding(0, 0, height, 0);
            row.addView(label);
            LinearLayout track = new LinearLayout(getContext());
            track.setWeightSum(max);
            View bar = new View(getContext());
            bar.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{(Integer) colors[i].first, (Integer) colors[i].second}));
            track.addView(bar, new LayoutParams(0, height, raters[i]));
            row.addView(track, new LayoutParams(0, height, 1));
            addView(row);
        }
    }
}
