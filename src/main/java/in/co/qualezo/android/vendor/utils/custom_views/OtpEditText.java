/*
 * Draws a single-line edit field as a row of underlined slots, one per character, in place of the
 * normal background and text. Every constructor runs init, which converts the dp defaults to
 * pixels and builds the line paint. onDraw then splits the padded width into slots and centres
 * each typed character above its line. A tap first moves the cursor to the end and is then passed
 * on to any listener the caller set.
 */
package in.co.qualezo.android.vendor.utils.custom_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import in.co.qualezo.android.vendor.R;

public class OtpEditText extends androidx.appcompat.widget.AppCompatEditText {
    private float mSpace = 24; //24 dp by default, space between the lines
    /**
     * init overwrites this with mMaxLength, so six slots are drawn; as a float it keeps the width
     * division in onDraw fractional.
     */
    private float mNumChars = 4;
    private float mLineSpacing = 8; //8dp by default, height of the text from our lines
    /**
     * Only used to set the slot count; this class does not apply it as an input limit.
     */
    private int mMaxLength = 6;
    private View.OnClickListener mClickListener;
    private float mLineStroke = 2; //2dp by default
    private Paint mLinesPaint;


    public OtpEditText(Context context) {
        super(context);
        init(context, null);
    }

    public OtpEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public OtpEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Each size is scaled by density exactly once here, so at density 2 the 24dp gap becomes 48px;
     * running init again would scale the sizes a second time.
     */
    private void init(Context context, AttributeSet attrs) {
        float multi = context.getResources().getDisplayMetrics().density;
        mLineStroke = multi * mLineStroke;

        // Copies the text paint so that stroke and colour can change for the lines without
        // altering the text.
        mLinesPaint = new Paint(getPaint());
        mLinesPaint.setStrokeWidth(mLineStroke);
        mLinesPaint.setColor(getResources().getColor(R.color.colorPrimaryDark));
        // Removes the default underline background so only the slot lines show.
        setBackgroundResource(0);
        mSpace = multi * mSpace; //convert to pixels for our density
        mLineSpacing = multi * mLineSpacing; //convert to pixels for our density
        mNumChars = mMaxLength;
        // Registered through super because this class's own setOnClickListener only stores the
        // caller's listener.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When tapped, move cursor to end of text.
                setSelection(getText().length());
                if(mClickListener != null)
                    mClickListener.onClick(v);
            }
        });
    }

    /**
     * Replaces only the forwarded listener, and the cursor-to-end step stays in place; null stops
     * the forwarding.
     */
    public void setOnClickListener(OnClickListener l) {
        mClickListener = l;
    }

    @Override
    public void setCustomSelectionActionModeCallback(ActionMode.Callback actionModeCallback) {
        // Any call throws, so the selection action mode cannot be customised on this view.
        throw new RuntimeException("setCustomSelectionActionModeCallback() not supported.");
    }

    /**
     * super.onDraw is never called, so only these slots and characters are painted.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int availableWidth = getWidth() - getPaddingRight() - getPaddingLeft();
        float mCharSize;
        // A negative gap makes slots and gaps equal, giving 2n-1 parts; otherwise gaps are
        // subtracted first, e.g. 400px, a 48px gap and 6 slots give (400-240)/6 ≈ 26.7px per slot.
        if (mSpace < 0) {
            mCharSize = (availableWidth / (mNumChars * 2 - 1));
        } else {
            mCharSize = (availableWidth - (mSpace * (mNumChars - 1))) / mNumChars;
        }

        int startX = getPaddingLeft();
        int bottom = getHeight() - getPaddingBottom();

        //Text Width
        Editable text = getText();
        int textLength = text.length();
        float[] textWidths = new float[textLength];
        this.getPaint().getTextWidths(getText(), 0, textLength, textWidths);

        for (int i = 0; i < mNumChars; i++) {
            if (mSpace < 0) {
                canvas.drawLine(startX, bottom, startX + mCharSize, bottom, mLinesPaint);
            } else {
                canvas.drawLine(startX, bottom, startX + mCharSize, bottom, mLinesPaint);
            }
            // Characters past the slot count are never drawn, and textWidths is read only below
            // the text length.
            if (getText().length() > i) {
                float middle = startX + mCharSize / 2;
                canvas.drawText(text, i, i + 1, middle - textWidths[i] / 2, bottom - mLineSpacing, getPaint());
            }
            if (mSpace < 0) {
                startX += mCharSize * 2;
            } else {
                startX += mCharSize + mSpace;
            }
        }
    }
}
