/*
 * A helper that a view hands its padding and size changes to. It reads padding fractions from XML,
 * and on each size change turns them into pixel padding and asks a creator for a new background.
 * Padding set by sizeChanged goes through the PropertiesChanger and keeps the fractions, while
 * setPadding from outside drops them for good. parseAttributeSet must run before the first size
 * change for the fractions to apply then.
 */
package com.galratec.relativeui.views;

import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.belmero.spiritlightsii.R;
import com.galratec.relativeui.drawables.DrawablesCreator;

/**
 * Gives a view relative padding and a background made for its size, both applied when its size
 * changes.
 */
public class RelativeViewHelper {

    /**
     * Applies padding to the view directly, past the view's own setPadding, which hands padding to
     * this helper.
     */
    public interface PropertiesChanger {
        void setPadding(int left, int top, int right, int bottom);
    }

    private final View view;
    private final PropertiesChanger propertiesChanger;
    /**
     * Fractions of the width (left, right) and of the height (top, bottom); null when the view has
     * no relative padding.
     */
    private RectF relativePadding;
    private DrawablesCreator onSizeChangedBackgroundDrawableCreator;

    public RelativeViewHelper(View view, PropertiesChanger propertiesChanger) {
        this.view = view;
        this.propertiesChanger = propertiesChanger;
    }

    /**
     * hxr_relativePadding sets all four sides; each hxr_relativePadding* side overrides it.
     */
    public void parseAttributeSet(AttributeSet attrs) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, R.styleable.HxRelativeView);
        try {
            boolean set = false;
            // The loop assumes the five padding attributes sit at consecutive indices of
            // HxRelativeView, the shorthand first and the bottom side last.
            for (int i = R.styleable.HxRelativeView_hxr_relativePadding; i <= R.styleable.HxRelativeView_hxr_relativePaddingBottom; i++)
                set |= a.hasValue(i);
            // With none of them set, the field stays null and sizeChanged leaves the padding
            // untouched.
            if (set) {
                // For a shorthand of 0.1 with a left of 0.25, the fractions are 0.25, 0.1, 0.1 and
                // 0.1.
                float all = a.getFloat(R.styleable.HxRelativeView_hxr_relativePadding, 0.f);
                relativePadding = new RectF(
                        a.getFloat(R.styleable.HxRelativeView_hxr_relativePaddingLeft, all),
                        a.getFloat(R.styleable.HxRelativeView_hxr_relativePaddingTop, all),
                        a.getFloat(R.styleable.HxRelativeView_hxr_relativePaddingRight, all),
                        a.getFloat(R.styleable.HxRelativeView_hxr_relativePaddingBottom, all));
            }
        } finally {
            a.recycle();
        }
    }

    public void sizeChanged(int w, int h) {
        if (relativePadding != null) {
            // Routed past this class's setPadding, which would clear the fractions; each cast
            // truncates, so 0.1 of 205 gives 20.
            propertiesChanger.setPadding(
                    (int) (w * relativePadding.left), (int) (h * relativePadding.top),
                    (int) (w * relativePadding.right), (int) (h * relativePadding.bottom));
        }
        if (onSizeChangedBackgroundDrawableCreator != null) {
            // A fresh drawable is requested on every size change, replacing the last one.
            view.setBackground(onSizeChangedBackgroundDrawableCreator.createDrawable(w, h));
        }
    }

    public void setOnSizeChangedBackgroundDrawableCreator(DrawablesCreator onSizeChangedBackgroundDrawableCreator) {
        this.onSizeChangedBackgroundDrawableCreator = onSizeChangedBackgroundDrawableCreator;
    }

    /**
     * Padding in pixels replaces the relative padding.
     */
    public void setPadding(int left, int top, int right, int bottom) {
        relativePadding = null;
        propertiesChanger.setPadding(left, top, right, bottom);
    }
}
