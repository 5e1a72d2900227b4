/*
 * Checks RelativeSlider end to end: touches and setProgress produce the expected snapped events,
 * and the thumb is painted where the progress puts it. Native graphics mode makes drawing into a
 * Bitmap give real pixels to read.
 */
package com.galratec.relativeui.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.belmero.spiritlightsii.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RelativeSliderTest {

    @Test
    public void touchSetsTheSnappedProgressAndTheThumbIsDrawnThere() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RelativeSlider slider = new RelativeSlider(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.hxr_thumbStaticDrawable, "@drawable/slider_thumb")
                .build());
        List<String> heard = new ArrayList<>();
        slider.setOnSliderProgressChangedListener((progress, fromUser) -> heard.add(progress + " " + fromUser));
        slider.setSteps(3);
        slider.layout(0, 0, 220, 20);
        // The track runs from the thumb's centre at 10 to 210: 80 is 0.35, snapped to 0.5.
        slider.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 80, 10, 0));
        // x 90 gives 0.4, which also snaps to 0.5, so no event; x 500 clamps to 1.
        slider.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 90, 10, 0));
        slider.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 500, 10, 0));
        // 0.1 snaps to 0 and is reported with fromUser false.
        slider.setProgress(0.1f);
        assertEquals("[0.5 true, 1.0 true, 0.0 false]", heard.toString());

        slider.setProgress(1.f);
        Bitmap bitmap = Bitmap.createBitmap(220, 20, Bitmap.Config.ARGB_8888);
        slider.draw(new Canvas(bitmap));
        // At progress 1 the thumb spans 200 to 220, so 210 is its centre; 10 is where a thumb at 0
        // would sit.
        assertEquals(0xFFFF8C1A, bitmap.getPixel(210, 10));
        assertNotEquals(0xFFFF8C1A, bitmap.getPixel(10, 10));
    }
}
