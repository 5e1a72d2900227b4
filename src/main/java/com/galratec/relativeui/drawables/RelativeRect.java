/*
 * Immutable holder of four relative edges and a mode; the values are only stored, and nothing here
 * applies them to a size.
 */
package com.galratec.relativeui.drawables;

/**
 * Four edges given relative to a size, with a mode as in {@link RelativeSize}.
 */
public class RelativeRect {
    public final int mode;
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public RelativeRect(float left, float top, float right, float bottom) {
        // The four-number form takes mode 1.
        this(1, left, top, right, bottom);
    }

    public RelativeRect(int mode, float left, float top, float right, float bottom) {
        this.mode = mode;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
