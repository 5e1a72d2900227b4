/*
 * Arranges the children that are not GONE in a row or a column, sizing each from its relative
 * width and height. Whatever fraction is left after summing those sizes along the main axis is
 * split equally among the children. Half of each share goes before a child, so the edge gaps are
 * half the gaps between children. On the cross axis relativeX or relativeY is used directly, while
 * on the main axis those values and the placeAsNext flags are ignored. The aspect-ratio fitting
 * matches HxRelativeLayout, and the orientation comes from an XML attribute.
 */
package com.galratec.relativeui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.belmero.spiritlightsii.R;

/**
 * Linear layout that allow to set relative measures, locations and size to it's
 * child views and for it's own drawable
 */
public class HxRelativeLinearLayout extends HxRelativeLayout {

    public HxRelativeLinearLayout(Context context) {
        super(context);
    }

    public HxRelativeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This private parseAttributeSet does not override the parent's private one, so the
        // parent's helper parsing and this orientation parsing both run.
        parseAttributeSet(attrs);
    }

    public HxRelativeLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseAttributeSet(attrs);
    }

    private static final int ORIENTATION_HORIZONTAL = 0;
    private static final int ORIENTATION_VERTICAL = 1;
    /**
     * Set only by the constructors that take attributes; the one-argument constructor leaves it
     * horizontal.
     */
    private int orientation = ORIENTATION_HORIZONTAL;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final int count = getChildCount();
        // Any value other than ORIENTATION_VERTICAL is treated as horizontal.
        boolean horizontal = orientation != ORIENTATION_VERTICAL;
        int w = right - left;
        int h = bottom - top;

        {
            // Both sums are collected, but only the one along the current orientation is used.
            float widthSum = 0;
            float heightSum = 0;
            int c = 0;
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                HxRelativeLayout.LayoutParams lp = (HxRelativeLayout.LayoutParams) child.getLayoutParams();
                if (child.getVisibility() != View.GONE) {
                    widthSum += lp.relativeWidth;
                    heightSum += lp.relativeHeight;
                    c++;
                }
            }
            // When the relative sizes add up to more than 1 the rest is clamped to 0, so children
            // get no gaps and can extend past the layout edge.
            float restWidth = 1 - widthSum;
            if (restWidth < 0)
                restWidth = 0;
            float restHeight = 1 - heightSum;
            if (restHeight < 0)
                restHeight = 0;
            float separatedRestWidth = 0;
            float separatedRestHeight = 0;
            // Example: three horizontal children of width 0.2 leave 0.4, a share of about 0.133
            // each; they start at 0.067, 0.4 and 0.733 of the width, with 0.133 between them. c
            // stays 0 when every child is GONE, which keeps the division from running.
            if (c > 0) {
                if (horizontal)
                    separatedRestWidth = restWidth / c;
                else
                    separatedRestHeight = restHeight / c;
            }

            float currentLeft = 0;
            float currentTop = 0;
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == View.GONE)
                    continue;

                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                float x;
                float y;
                if (horizontal) {
                    x = 0 + w * (separatedRestWidth / 2 + currentLeft);
                    y = 0 + h * lp.relativeY;
                    currentLeft += lp.relativeWidth + separatedRestWidth;
                } else {
                    x = 0 + w * lp.relativeX;
                    y = 0 + h * (separatedRestHeight / 2 + currentTop);
                    currentTop += lp.relativeHeight + separatedRestHeight;
                }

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

                child.measure(
                        MeasureSpec.makeMeasureSpec((int) width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec((int) height, MeasureSpec.EXACTLY));
                // No chaining state is kept here; each child's position comes only from the
                // running main-axis offset.
                child.layout((int) x, (int) y, (int) x + (int) width, (int) y + (int) height);
            }
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof HxRelativeLayout.LayoutParams;
    }

    @Override
    protected HxRelativeLayout.LayoutParams generateDefaultLayoutParams() {
        return new HxRelativeLayout.LayoutParams(0, 0, 1, 1);
    }

    @Override
    public HxRelativeLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new HxRelativeLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    protected HxRelativeLayout.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Like the parent, foreign params are discarded and replaced by full-size defaults.
        return new HxRelativeLayout.LayoutParams(0, 0, 1, 1);
    }

    private void parseAttributeSet(AttributeSet attrs) {
        // Reads only hxr_orientation, defaulting to horizontal, and recycles the array straight
        // away.
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.HxRelativeLinearLayout, 0, 0);
        orientation = array.getInt(R.styleable.HxRelativeLinearLayout_hxr_orientation, ORIENTATION_HORIZONTAL);
        array.recycle();
    }
}
