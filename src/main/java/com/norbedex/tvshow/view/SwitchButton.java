/*
 * Custom view that keeps a single isOpen flag. The constructor reads the flag from XML,
 * performClick flips it and calls the listener, and setIsClick sets it without a callback. onDraw
 * paints the track green or grey and puts the white thumb at the right or left end from the same
 * flag. onMeasure asks for 50x28 dp unless the parent fixes the size.
 */
package com.norbedex.tvshow.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.norbedex.tvshow.R;

/**
 * An on/off switch: a rounded track with a round thumb. The start state comes from the attribute
 * switch_state; a tap toggles it and tells the listener.
 */
public class SwitchButton extends View {

    public interface OnSwitchListener {
        void openButton();

        void closeButton();
    }

    private boolean isOpen;
    private OnSwitchListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The TypedArray is recycled straight after the one read, as the platform requires.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton);
        isOpen = a.getBoolean(R.styleable.SwitchButton_switch_state, false);
        a.recycle();
        // Being clickable routes taps to performClick, which is the only place the toggle and
        // callbacks happen.
        setClickable(true);
    }

    /** Sets the state without telling the listener. */
    public void setIsClick(Context context, boolean open) {
        isOpen = open;
        invalidate();
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOnSwitchListener(OnSwitchListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        // The flag flips and the view redraws before the listener runs, so isOpen() inside a
        // callback already returns the new state.
        isOpen = !isOpen;
        invalidate();
        if (listener != null) {
            if (isOpen) {
                listener.openButton();
            } else {
                listener.closeButton();
            }
        }
        // super still calls any OnClickListener and returns whether one was called.
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // resolveSize takes the dp default when the spec is unspecified, caps it when the spec is
        // at-most, and takes the given size when exact. At density 2 the default is 100x56 px.
        setMeasuredDimension(resolveSize((int) (50 * d), widthMeasureSpec), resolveSize((int) (28 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = h / 2f;
        paint.setColor(isOpen ? Color.parseColor("#4CD964") : Color.parseColor("#DDDDDD"));
        canvas.drawRoundRect(0, 0, w, h, r, r, paint);
        paint.setColor(Color.WHITE);
        // The thumb radius is h/2 - 3, which leaves a 3 px rim. For a 100x56 view the radius is 25
        // and the centre x is 28 or 72.
        canvas.drawCircle(isOpen ? w - r : r, r, r - 3, paint);
    }
}
