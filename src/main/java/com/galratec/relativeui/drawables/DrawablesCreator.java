/*
 * Single-method callback that returns a drawable built for the width and height it is given.
 */
package com.galratec.relativeui.drawables;

import android.graphics.drawable.Drawable;

/**
 * Makes a drawable for a given size, e.g. a view's background when the view's size changes.
 */
public interface DrawablesCreator {

    Drawable createDrawable(int width, int height);
}
