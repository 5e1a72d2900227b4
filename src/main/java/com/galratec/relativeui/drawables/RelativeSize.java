/*
 * Immutable pair of a relative width and height with a mode; the values are stored as given,
 * unchecked.
 */
package com.galratec.relativeui.drawables;

/**
 * A width and a height given relative to a size. The mode tells what they are relative to: 1 (the
 * default) width of the width and height of the height, 2 both of the width, 3 both of the height,
 * 4 both of the lower side, 5 both of the greater side.
 */
public class RelativeSize {
    public final int mode;
    public final float width;
    public final float height;

    public RelativeSize(float width, float height) {
        // Without a mode, each dimension is relative to its own side (mode 1).
        this(1, width, height);
    }

    public RelativeSize(int mode, float width, float height) {
        this.mode = mode;
        this.width = width;
        this.height = height;
    }
}
