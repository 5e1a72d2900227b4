/*
 * Tests the relative layouts: the main screen placed from its XML, relative padding and
 * size-driven backgrounds on a layout, and the linear variant dividing the space its children
 * leave over. Expected positions are worked out from the fractions and the parent's actual size,
 * with integer truncation or a one-pixel tolerance where rounding can differ.
 */
package com.galratec.relativeui.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;

import com.belmero.spiritlightsii.MainActivity;
import com.belmero.spiritlightsii.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HxRelativeLayoutTest {

    private static Activity launch() {
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        // Idling runs posted work, so the views have their laid-out sizes before they are measured
        // here.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void placesTheMainScreenFromItsXmlAttributes() {
        Activity activity = launch();
        View lightLeft = activity.findViewById(R.id.imageViewLightLeft);
        View parent = (View) lightLeft.getParent();
        int w = parent.getWidth(), h = parent.getHeight();
        // relativeBounds "0 0 1 0.34"
        View top = activity.findViewById(R.id.imageView1);
        assertEquals(0, top.getLeft());
        assertEquals(w, top.getRight());
        // The bottom is 0.34 of the parent height, truncated to an int.
        assertEquals((int) (0.34f * h), top.getBottom());
        // fitRatio 1 makes the light square; gravity right keeps it at the bounds' right edge.
        assertEquals(lightLeft.getWidth(), lightLeft.getHeight(), 1);
        assertEquals(0.45f * w, lightLeft.getRight(), 1);
        // placeAsNextHorizontal: 0.1 of the width after the left light, gravity left.
        View lightRight = activity.findViewById(R.id.imageViewLightRight);
        assertEquals((int) (lightLeft.getRight() + 0.1f * w), lightRight.getLeft());
        assertEquals(lightRight.getWidth(), lightRight.getHeight(), 1);
    }

    @Test
    public void relativePaddingAndBackgroundFollowTheSize() {
        Activity activity = launch();
        // A shorthand of 0.1 with a left of 0.25 gives fractions of 0.25, 0.1, 0.1 and 0.1, so at
        // 200 by 100 the padding is 50, 10, 20 and 10.
        HxRelativeLayout layout = new HxRelativeLayout(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.hxr_relativePadding, "0.1")
                .addAttribute(R.attr.hxr_relativePaddingLeft, "0.25")
                .build());
        final int[] asked = new int[2];
        final Drawable background = new ColorDrawable(0xFF00FF00);
        // The creator records the size it was asked for and returns a fixed drawable, so the test
        // can see both the arguments and that the result became the background.
        layout.setOnSizeChangedBackgroundDrawableCreator((width, height) -> {
            asked[0] = width;
            asked[1] = height;
            return background;
        });
        layout.layout(0, 0, 200, 100);
        assertEquals(50, layout.getPaddingLeft());
        assertEquals(10, layout.getPaddingTop());
        assertEquals(20, layout.getPaddingRight());
        assertEquals(10, layout.getPaddingBottom());
        assertSame(background, layout.getBackground());
        assertEquals(200, asked[0]);
        assertEquals(100, asked[1]);
        // Padding in pixels replaces the relative padding.
        layout.setPadding(1, 2, 3, 4);
        // At the new size the pixel padding stays as set, while the creator is still asked again,
        // now with 400.
        layout.layout(0, 0, 400, 200);
        assertEquals(1, layout.getPaddingLeft());
        assertEquals(4, layout.getPaddingBottom());
        assertEquals(400, asked[0]);
    }

    @Test
    public void linearLayoutSplitsTheLeftoverSpaceAndSkipsGoneChildren() {
        Activity activity = launch();
        // The popup is a vertical HxRelativeLinearLayout of six buttons 0.13 high.
        activity.findViewById(R.id.buttonMenu).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog popup = ShadowDialog.getLatestDialog();
        View first = popup.findViewById(R.id.pbGetMore);
        View column = (View) first.getParent();
        assertTrue(column instanceof HxRelativeLinearLayout);
        int w = column.getWidth(), h = column.getHeight();
        // Six buttons 0.13 high leave 0.22 of the height, split into six shares of about 0.0367;
        // half a share goes above the first button and a full share between each pair.
        float share = (1 - 6 * 0.13f) / 6;
        assertEquals((int) (0.1f * w), first.getLeft());
        assertEquals((int) (h * share / 2), first.getTop());
        assertEquals((int) (h * (share / 2 + 0.13f + share)), popup.findViewById(R.id.pbRate).getTop());
        // GONE children neither take height nor count as sharers, so five buttons split 0.35 into
        // shares of 0.07.
        popup.findViewById(R.id.pbRate).setVisibility(View.GONE);
        shadowOf(Looper.getMainLooper()).idle();
        share = (1 - 5 * 0.13f) / 5;
        assertEquals((int) (h * (share / 2 + 0.13f + share)), popup.findViewById(R.id.pbBlog).getTop());

        // A row, as the default orientation is: 0.25 wide children leave 0.25 each.
        HxRelativeLinearLayout row = new HxRelativeLinearLayout(activity);
        View a = new View(activity), b = new View(activity);
        row.addView(a, new HxRelativeLayout.LayoutParams(0, 0.1f, 0.25f, 0.5f));
        row.addView(b, new HxRelativeLayout.LayoutParams(0, 0.1f, 0.25f, 0.5f));
        // Two children 0.25 wide leave 0.5 of 200, that is two shares of 50. So a starts at 25 and
        // ends at 75, and b starts at 125; b's top of 10 and width of 50 are 0.1 of 100 and 0.25
        // of 200.
        row.layout(0, 0, 200, 100);
        assertEquals(25, a.getLeft());
        assertEquals(125, b.getLeft());
        assertEquals(10, b.getTop());
        assertEquals(50, b.getWidth());
    }
}
