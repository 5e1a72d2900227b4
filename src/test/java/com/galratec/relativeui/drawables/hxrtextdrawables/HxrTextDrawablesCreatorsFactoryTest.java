/*
 * Tests the parameter parsing and drawable creation of HxrTextDrawablesCreatorsFactory through a
 * small subclass, and checks that a layout takes its background from such a creator. The factory
 * helper fills a params map and hands it to setParams before any getter or create call, an order
 * every test relies on.
 */
package com.galratec.relativeui.drawables.hxrtextdrawables;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.galratec.relativeui.drawables.DrawablesCreator;
import com.galratec.relativeui.drawables.RelativeRect;
import com.galratec.relativeui.drawables.RelativeSize;
import com.galratec.relativeui.views.HxRelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class HxrTextDrawablesCreatorsFactoryTest {

    /** A caller's factory: a box of the "color" param, or nothing without one. */
    static class BoxFactory extends HxrTextDrawablesCreatorsFactory {
        @Override
        public DrawablesCreator createDrawablesCreator(HashMap<String, String> params) {
            if (!hasParam("color"))
                return null;
            // The lambda reads the colour when each drawable is built, not when the creator is
            // made.
            return (width, height) -> {
                GradientDrawable box = new GradientDrawable();
                box.setColor(getColorParam("color", 0));
                box.setSize(width, height);
                return box;
            };
        }
    }

    /**
     * Arguments are taken as key and value pairs; an odd count runs past the end of the array.
     */
    private static BoxFactory factory(String... keysAndValues) {
        HashMap<String, String> params = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2)
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        BoxFactory factory = new BoxFactory();
        factory.setParams(params);
        return factory;
    }

    private static String size(RelativeSize s) {
        return s.mode + " " + s.width + " " + s.height;
    }

    @Test
    public void readsItsStringParameters() {
        BoxFactory f = factory("color", "#ff0000", "colors", "#ff0000  #00ff00", "ratio", "0.5",
                "count", "3", "bad", "x", "sizeMode", "0.2 ofWidth", "sizes", "0.2 0.3",
                "sizesMode", "0.2 0.3 ofGreater", "corners", "4 4 0 0 ofHeight", "rect", "0.1 0.2 0.3 0.4 ofLower",
                "rectMode", "0.1 ofHeight", "three", "1 2 3");
        // Unparsable or missing values fall back to the default passed in, and the double space in
        // colors still yields two entries.
        assertEquals(0xFFFF0000, f.getColorParam("color", 0));
        assertEquals(7, f.getColorParam("bad", 7));
        assertArrayEquals(new int[] {0xFFFF0000, 0xFF00FF00}, f.getColorsParam("colors"));
        assertEquals(0, f.getColorsParam("bad").length);
        assertEquals(0.5f, f.getFloatParam("ratio", 0), 0);
        assertEquals(9f, f.getFloatParam("bad", 9), 0);
        assertEquals(3, f.getIntegerParam("count", 0));
        assertEquals(8f, f.getFloatParam("missing", 8), 0);
        assertEquals(6, f.getIntegerParam("missing", 6));

        // A single number with a mode word fills both dimensions. The words map to the
        // RelativeSize modes (ofWidth 2, ofHeight 3, ofLower 4, ofGreater 5), and no word gives 1.
        assertEquals("2 0.2 0.2", size(f.getRelativeSizeParam("sizeMode")));
        assertEquals("1 0.2 0.3", size(f.getRelativeSizeParam("sizes")));
        assertEquals("5 0.2 0.3", size(f.getRelativeSizeParam("sizesMode")));
        // An unparsable size comes back as mode 1 with zeros, not null.
        assertEquals("1 0.0 0.0", size(f.getRelativeSizeParam("bad")));
        RelativeSize[] corners = f.getRelativeCornersParam("corners");
        // Four numbers give four corners, each with the same value in both dimensions and the
        // shared mode; bad input gives a single corner.
        assertEquals(4, corners.length);
        assertEquals("3 4.0 4.0", size(corners[1]));
        assertEquals("3 0.0 0.0", size(corners[3]));
        assertEquals(1, f.getRelativeCornersParam("bad").length);
        RelativeRect rect = f.getRelativeRectParam("rect");
        assertEquals("4 0.1 0.2 0.3 0.4", rect.mode + " " + rect.left + " " + rect.top + " " + rect.right + " " + rect.bottom);
        rect = f.getRelativeRectParam("rectMode");
        // A single number is used for all four edges.
        assertEquals("3 0.1 0.1", rect.mode + " " + rect.left + " " + rect.bottom);
        // Three numbers do not fill three edges: right comes back as 0.
        assertEquals(0, f.getRelativeRectParam("three").right, 0);
    }

    @Test
    public void buildsDrawablesAtLeastMinimumSizeOrAnEmptyOneAndBackgrounds() {
        // minimumSize raises the width from 30 to 48 and leaves the height of 100, which is
        // already above it.
        Drawable box = factory("color", "#00ff00", "minimumSize", "48").createDrawablesCreator().createDrawable(30, 100);
        assertEquals(48, box.getIntrinsicWidth());
        assertEquals(100, box.getIntrinsicHeight());
        // Without a color, BoxFactory returns no creator of its own, yet the no-argument call
        // still yields a creator and a drawable, just not a box.
        Drawable empty = factory().createDrawablesCreator().createDrawable(30, 100);
        assertFalse(empty instanceof GradientDrawable);

        HxRelativeLayout layout = new HxRelativeLayout(Robolectric.setupActivity(Activity.class));
        layout.setOnSizeChangedBackgroundDrawableCreator(factory("color", "#0000ff").createDrawablesCreator());
        // Laying the layout out at 200 by 100 is the size change that makes it ask the creator for
        // its background.
        layout.layout(0, 0, 200, 100);
        assertEquals(200, layout.getBackground().getIntrinsicWidth());
        assertEquals(0xFF0000FF, ((GradientDrawable) layout.getBackground()).getColor().getDefaultColor());
    }
}
