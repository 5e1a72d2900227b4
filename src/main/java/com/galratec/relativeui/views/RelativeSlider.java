/*
 * A view that holds a progress from 0 to 1, sets it from the x of touches and draws a square thumb
 * at it. Touches and setProgress both go through changeProgress, the one place that clamps, snaps,
 * stores, redraws and notifies. It passes fromUser so the listener can tell the two apart, and
 * onDraw only reads the stored value. Steps start at 0, so nothing snaps until setSteps gives 2 or
 * more.
 */
package com.galratec.relativeui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belmero.spiritlightsii.R;

/**
 * Horizontal slider: its progress runs from 0 at the left to 1 at the right, and a touch or drag
 * sets it. The thumb, a square as high as the slider, is drawn at the progress.
 */
public class RelativeSlider extends View {

    public interface OnSliderProgressChangedListener {
        void onProgressChanged(float progress, boolean fromUser);
    }

    private float progress;
    /**
     * The number of positions, spread evenly from 0 to 1; with fewer than 2 any progress is taken.
     */
    private int steps;
    private Drawable thumbDrawable;
    private OnSliderProgressChangedListener onSliderProgressChangedListener;

    public RelativeSlider(Context context) {
        super(context);
    }

    public RelativeSlider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RelativeSlider(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HxRelativeSlider, defStyle, 0);
        // Read straight into the field, so a progress from XML is neither clamped nor snapped, and
        // the listener hears nothing.
        progress = a.getFloat(R.styleable.HxRelativeSlider_hxr_sliderProgress, 0.f);
        thumbDrawable = a.getDrawable(R.styleable.HxRelativeSlider_hxr_thumbStaticDrawable);
        a.recycle();
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    public void setProgress(float progress) {
        changeProgress(progress, false);
    }

    public void setOnSliderProgressChangedListener(OnSliderProgressChangedListener listener) {
        onSliderProgressChangedListener = listener;
    }

    /**
     * Clamps and snaps the progress; the listener hears it only when it changes.
     */
    private void changeProgress(float value, boolean fromUser) {
        value = Math.max(0.f, Math.min(1.f, value));
        if (steps > 1)
            value = Math.round(value * (steps - 1)) / (float) (steps - 1);
        // Exact comparison is enough here: a drag that stays on the same snapped value sends no
        // repeat events.
        if (value == progress)
            return;
        progress = value;
        invalidate();
        if (onSliderProgressChangedListener != null)
            onSliderProgressChangedListener.onProgressChanged(progress, fromUser);
    }

    private int thumbSize() {
        return Math.min(getWidth(), getHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // The thumb's centre follows the finger.
            float track = getWidth() - thumbSize();
            // A slider 220 by 20 has a 20 thumb and a 200 track, so x 80 gives (80 - 10) / 200 =
            // 0.35. When the view is no wider than it is high, the track is 0 and any touch gives
            // 0.
            changeProgress(track > 0 ? (event.getX() - thumbSize() / 2.f) / track : 0.f, true);
        }
        // Returning true on ACTION_DOWN is what keeps the following moves coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (thumbDrawable != null) {
            int size = thumbSize();
            // Uses the same track as onTouchEvent, so the thumb's left runs from 0 to width minus
            // size and its centre sits under the finger.
            int left = Math.round(progress * (getWidth() - size));
            int top = (getHeight() - size) / 2;
            thumbDrawable.setBounds(left, top, left + size, top + size);
            thumbDrawable.draw(canvas);
        }
    }
}
