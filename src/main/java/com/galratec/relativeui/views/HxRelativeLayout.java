/*
 * A ViewGroup that places each child by fractions of its own width and height. LayoutParams hold a
 * relative x, y, width and height, taken from XML attributes or from a constructor. onLayout
 * multiplies these by the layout's size and can shrink the box to a fixed aspect ratio, anchored
 * by gravity flags. It then measures the child with exact specs and lays it out, optionally
 * chained after the previous child's right or bottom edge. Padding, background-drawable creation,
 * size changes and the layout's own attributes are all handed to a RelativeViewHelper.
 */
package com.galratec.relativeui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.galratec.relativeui.drawables.DrawablesCreator;
import com.belmero.spiritlightsii.R;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * View that allow to set relative measures, locations and size to it's child
 * view and for it's own drawable
 *
 */
public class HxRelativeLayout extends ViewGroup {

    /**
     * Lets the helper apply padding through super.setPadding; calling this class's override there
     * would route straight back into the helper.
     */
    private final RelativeViewHelper relativeViewHelper = new RelativeViewHelper(this, new RelativeViewHelper.PropertiesChanger() {
        @Override
        public void setPadding(int left, int top, int right, int bottom) {
            HxRelativeLayout.super.setPadding(left, top, right, bottom);
        }
    });

    public HxRelativeLayout(Context context) {
        super(context);
    }

    public HxRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributeSet(attrs);
    }

    public HxRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseAttributeSet(attrs);
    }

    /**
     * Computes a child's box the same way onLayout does, but without the next-placement offsets,
     * writing the result into outRect.
     */
    protected static void getRectFromLayoutParams(View child, RectF outRect, int w, int h) {
        HxRelativeLayout.LayoutParams lp = (HxRelativeLayout.LayoutParams) child.getLayoutParams();
        float x = w * lp.relativeX;
        float y = h * lp.relativeY;
        float width = w * lp.relativeWidth;
        float height = h * lp.relativeHeight;

        // Example: a 200x100 box with fitRatio 1 is too wide, so width becomes 100; x gains 50
        // with no horizontal gravity, 100 with RIGHT and 0 with LEFT. RIGHT is checked first, so
        // RIGHT|LEFT acts as RIGHT.
        if (lp.scaleType == LayoutParams.SCALE_TYPE_FIT_RATIO) {
            float desiredFitRatio = lp.fitRatio;
            // A zero fitRatio or zero height makes the width 0, so the child gets no horizontal
            // space.
            if (desiredFitRatio != 0 && height != 0) {
                float fitRatio = width / height;
                if (fitRatio > desiredFitRatio) { // too wide
                    float oldWidth = width;
                    width = height * desiredFitRatio;
                    if ((lp.scaleGravity & LayoutParams.SCALE_GRAVITY_RIGHT) != 0) {
                        x += oldWidth - width;
                    } else if ((lp.scaleGravity & LayoutParams.SCALE_GRAVITY_LEFT) == 0) {
                        x += (oldWidth - width) / 2.f;
                    }
                } else if (fitRatio < desiredFitRatio) { // too high
                    float oldHeight = height;
                    height = width / desiredFitRatio;
                    if ((lp.scaleGravity & LayoutParams.SCALE_GRAVITY_BOTTOM) != 0) {
                        y += oldHeight - height;
                    } else if ((lp.scaleGravity & LayoutParams.SCALE_GRAVITY_TOP) == 0) {
                        y += (oldHeight - height) / 2.f;
                    }
                }
            } else
                width = 0;
        }
        outRect.set(x, y, x + width, y + height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final int count = getChildCount();

        // Fractions apply to the full bounds; padding is not subtracted from w or h.
        int w = right - left;
        int h = bottom - top;
        // Right and bottom pixel edges of the previous child in index order, used when a child
        // chains after it.
        int lastLeft = 0;
        int lastTop = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            HxRelativeLayout.LayoutParams lp = (HxRelativeLayout.LayoutParams) child.getLayoutParams();
            // Example: if the previous child ended at 120 and this one chains horizontally with
            // relativeX 0.1 in a 200-wide layout, x = 120 + 20 = 140; without chaining the offset
            // resets to 0.
            if (!lp.placeAsNextHorizontal)
                lastLeft = 0;
            float x = lastLeft + w * lp.relativeX;
            if (!lp.placeAsNextVertical)
                lastTop = 0;
            float y = lastTop + h * lp.relativeY;
            float width = w * lp.relativeWidth;
            float height = h * lp.relativeHeight;

            if (lp.scaleType == LayoutParams.SCALE_TYPE_FIT_RATIO) {
                float desiredFitRatio = lp.fitRatio;
                if (desiredFitRatio != 0 && height != 0) {
                    float fitRatio = width / height;
                    if (fitRatio > desiredFitRatio) { // too wide
                        float oldWidth = width;
                        width = height * desiredFitRatio;
                        if ((lp.scaleGravity & LayoutParams.SCALE_GRAVITY_RIGHT) != 0) {
                            x += oldWidth - width;
                        } else if ((lp.scaleGravity & LayoutParams.SCALE_GRAVITY_LEFT) == 0) {
                            x += (oldWidth - width) / 2.f;
                        }
                    } else if (fitRatio < desiredFitRatio) { // too high
                        float oldHeight = height;
                        height = width / desiredFitRatio;
                        if ((lp.scaleGravity & LayoutParams.SCALE_GRAVITY_BOTTOM) != 0) {
                            y += oldHeight - height;
                        } else if ((lp.scaleGravity & LayoutParams.SCALE_GRAVITY_TOP) == 0) {
                            y += (oldHeight - height) / 2.f;
                        }
                    }
                } else
                    width = 0;
            }

            // EXACTLY specs force the child's measured size to the computed box; the int casts
            // drop fractional pixels.
            child.measure(
                    MeasureSpec.makeMeasureSpec((int) width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec((int) height, MeasureSpec.EXACTLY));
            // Built from the truncated x and width, so a chained child starts exactly at the pixel
            // where this one ends.
            lastLeft = (int) x + (int) width;
            lastTop = (int) y + (int) height;
            child.layout((int) x, (int) y, lastLeft, lastTop);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof HxRelativeLayout.LayoutParams;
    }

    @Override
    protected HxRelativeLayout.LayoutParams generateDefaultLayoutParams() {
        // Children added without params fill the whole layout: origin 0,0 and full width and
        // height.
        return new HxRelativeLayout.LayoutParams(0, 0, 1, 1);
    }

    @Override
    public HxRelativeLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new HxRelativeLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    protected HxRelativeLayout.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // The passed params are discarded, so any foreign LayoutParams are replaced by full-size
        // defaults.
        return new HxRelativeLayout.LayoutParams(0, 0, 1, 1);
    }

    public void setOnSizeChangedBackgroundDrawableCreator(DrawablesCreator onSizeChangedDrawableCreator) {
        relativeViewHelper.setOnSizeChangedBackgroundDrawableCreator(onSizeChangedDrawableCreator);
    }

    public RelativeViewHelper getRelativeViewHelper() {
        return relativeViewHelper;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        relativeViewHelper.sizeChanged(w, h);
    }

    private void parseAttributeSet(AttributeSet attrs) {
        relativeViewHelper.parseAttributeSet(attrs);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // Field initializers run only after the ViewGroup constructor returns, so a setPadding
        // call made during super construction sees a null helper and is skipped.
        if (relativeViewHelper != null) {
            relativeViewHelper.setPadding(left, top, right, bottom);
        }
    }

    /**
     * One number fills all four sides and four numbers are left, top, right, bottom; any other
     * count returns null, which makes the caller's field access throw and get logged.
     */
    private static RectF fromString(String s) throws Throwable {
        RectF rf = null;
        String[] parts = s.trim().split("\\s+");
        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        if (parts.length == 1) {
            float v = nf.parse(parts[0]).floatValue();
            rf = new RectF(v, v, v, v);
        } else if (parts.length == 4) {
            float l = nf.parse(parts[0]).floatValue();
            float t = nf.parse(parts[1]).floatValue();
            float r = nf.parse(parts[2]).floatValue();
            float b = nf.parse(parts[3]).floatValue();
            rf = new RectF(l, t, r, b);
        }
        return rf;
    }

    /**
     * Position and size are fractions of the parent; the gravity constants are bit flags and can
     * be combined.
     */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public static final int SCALE_TYPE_NONE = 1;
        public static final int SCALE_TYPE_FIT_RATIO = 2;
        public static final int SCALE_GRAVITY_LEFT = 1;
        public static final int SCALE_GRAVITY_RIGHT = 2;
        public static final int SCALE_GRAVITY_TOP = 4;
        public static final int SCALE_GRAVITY_BOTTOM = 8;
        /**
         * These fields are package-private and read directly by the layouts in this package.
         */
        float relativeX = 0.f;
        float relativeY = 0.f;
        float relativeWidth = 1.f;
        float relativeHeight = 1.f;
        int scaleType = SCALE_TYPE_NONE;
        int scaleGravity = 0;
        float fitRatio = 1.f;
        /**
         * When set, the child's relative offset is added to the bottom or right edge of the
         * previous child instead of to 0.
         */
        boolean placeAsNextVertical;
        boolean placeAsNextHorizontal;

        public LayoutParams(float relativeX, float relativeY, float relativeWidth, float relativeHeight) {
            super(0, 0);
            this.relativeX = relativeX;
            this.relativeY = relativeY;
            this.relativeWidth = relativeWidth;
            this.relativeHeight = relativeHeight;
        }

        public LayoutParams(Context context, AttributeSet attr) {
            super(context, attr);
            TypedArray a = context.obtainStyledAttributes(attr, R.styleable.HxRelativeLayout_LayoutParams);
            try {
                scaleType = a.getInt(R.styleable.HxRelativeLayout_LayoutParams_hxr_layout_scaleType, SCALE_TYPE_NONE);
                scaleGravity = a.getInt(R.styleable.HxRelativeLayout_LayoutParams_hxr_layout_scaleGravity, 0);
                fitRatio = a.getFloat(R.styleable.HxRelativeLayout_LayoutParams_hxr_layout_fitRatio, 1.f);
                relativeX = a.getFloat(R.styleable.HxRelativeLayout_LayoutParams_hxr_layout_relativeX, 0.f);
                relativeY = a.getFloat(R.styleable.HxRelativeLayout_LayoutParams_hxr_layout_relativeY, 0.f);
                relativeWidth = a.getFloat(R.styleable.HxRelativeLayout_LayoutParams_hxr_layout_relativeWidth, 1.f);
                relativeHeight = a.getFloat(R.styleable.HxRelativeLayout_LayoutParams_hxr_layout_relativeHeight, 1.f);
                placeAsNextVertical = a.getBoolean(R.styleable.HxRelativeLayout_LayoutParams_hxr_layout_placeAsNextVertical, false);
                placeAsNextHorizontal = a.getBoolean(R.styleable.HxRelativeLayout_LayoutParams_hxr_layout_placeAsNextHorizontal, false);

                {
                    // relativeBounds overrides the separate x, y, width and height values and
                    // gives edges, not sizes: "0.1 0.2 0.9 0.8" yields width 0.8 and height 0.6,
                    // and a single value such as "0.1" yields zero width and height.
                    if (a.hasValue(R.styleable.HxRelativeLayout_LayoutParams_hxr_layout_relativeBounds)) {
                        String s = a.getString(R.styleable.HxRelativeLayout_LayoutParams_hxr_layout_relativeBounds);
                        try {
                            RectF r = fromString(s);
                            relativeX = r.left;
                            relativeY = r.top;
                            relativeWidth = r.right - r.left;
                            relativeHeight = r.bottom - r.top;
                        } catch (Throwable e) {
                            Log.w(RelativeViewHelper.class.getSimpleName(), e);
                        }
                    }
                }

            } finally {
                // Recycled in finally so the TypedArray is released even when reading an attribute
                // throws.
                a.recycle();
            }
        }

        /**
         * Neither setter requests a layout; the new value is used on the next layout pass.
         */
        public void setFitRatio(float fitRatio) {
            this.fitRatio = fitRatio;
        }

        public void setScaleType(int scaleType) {
            this.scaleType = scaleType;
        }
    }
}
