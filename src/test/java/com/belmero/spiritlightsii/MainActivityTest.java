/*
 * Robolectric tests that run MainActivity through its lifecycle and drive it with fake
 * magnetometer events, touches, slider drags and menu clicks. They then check the images, tones,
 * toasts, dialogs and intents it produces. Every test calls start first, which fills the shared
 * controller, activity, sensors and magnetometer fields that the other helpers read. read only
 * works after start(true), since it sends events for that magnetometer. After START the first
 * reading sets a baseline, and later readings light lights by how far they rise above it.
 */
package com.belmero.spiritlightsii;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.galratec.relativeui.views.HxRelativeLayout;
import com.galratec.relativeui.views.RelativeSlider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorBuilder;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private Sensor magnetometer;
    private ShadowSensorManager sensors;

    /** Starts MainActivity as Android does; the phone has a magnetometer when asked. */
    private void start(boolean withMagnetometer) {
        // The sensor is added after create but before start and resume, so it is present when the
        // activity registers on resume; idling the main looper then runs the posted layout and
        // work.
        controller = Robolectric.buildActivity(MainActivity.class).create();
        activity = controller.get();
        sensors = shadowOf((SensorManager) activity.getSystemService(Context.SENSOR_SERVICE));
        if (withMagnetometer) {
            magnetometer = SensorBuilder.newBuilder().setType(Sensor.TYPE_MAGNETIC_FIELD).build();
            sensors.addSensor(magnetometer);
        }
        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void read(float x, float y, float z) {
        sensors.sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(magnetometer, new float[] {x, y, z}).build());
    }

    /**
     * Turns a fraction of the view's width into window coordinates at the view's vertical middle,
     * and dispatches through the activity so normal touch routing reaches the view.
     */
    private void touch(int id, float fractionX, int action) {
        View v = activity.findViewById(id);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action,
                at[0] + fractionX * v.getWidth(), at[1] + v.getHeight() / 2.f, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * RelativeSlider moves on the down; the up only ends the gesture.
     */
    private void slide(int sliderId, float fractionX) {
        touch(sliderId, fractionX, MotionEvent.ACTION_DOWN);
        touch(sliderId, fractionX, MotionEvent.ACTION_UP);
    }

    private int image(int id) {
        // The resource id that the ImageView's current drawable was loaded from.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** How many lights are on, checking that each shows either its off image or the lit one. */
    private int lit() {
        int left = image(R.id.imageViewLightLeft), right = image(R.id.imageViewLightRight);
        assertTrue(left == R.drawable.lighton || left == R.drawable.light_left_off);
        assertTrue(right == R.drawable.lighton || right == R.drawable.light_right_off);
        return (left == R.drawable.lighton ? 1 : 0) + (right == R.drawable.lighton ? 1 : 0);
    }

    private void pressStart() {
        activity.findViewById(R.id.buttonStart).performClick();
    }

    private AlertDialog openMenu() {
        activity.findViewById(R.id.buttonMenu).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void launchShowsTheMainScreen() {
        start(true);
        // The first image view sits in the relative layout, and each control below was laid out
        // with a real size.
        assertTrue(activity.findViewById(R.id.imageView1).getParent() instanceof HxRelativeLayout);
        assertEquals(0, lit());
        assertEquals(R.drawable.start, image(R.id.buttonStart));
        for (int id : new int[] {R.id.sliderChooseSensor, R.id.sliderEnableAudioAlerts,
                R.id.sliderAjustSensorSensitivity, R.id.buttonMenu, R.id.buttonStart}) {
            View v = activity.findViewById(id);
            assertTrue(v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        }
        assertTrue(activity.findViewById(R.id.sliderChooseSensor) instanceof RelativeSlider);
        int flags = activity.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(AudioManager.STREAM_MUSIC, activity.getVolumeControlStream());
    }

    @Test
    public void startShowsReadyClearsTheLightsAndTakesTheNextReadingAsBaseline() {
        start(true);
        read(50, 0, 0);
        read(500, 0, 0);
        assertEquals("no reading counts before START", 0, lit());
        pressStart();
        assertEquals(R.drawable.ready, image(R.id.buttonStart));
        read(50, 0, 0);
        read(500, 0, 0);
        assertEquals(2, lit());
        // A second START clears the lights and resets the baseline, so the next reading becomes
        // the new one.
        pressStart();
        assertEquals(0, lit());
        read(500, 0, 0);
        read(500, 0, 0);
        assertEquals("500 is now the baseline", 0, lit());
    }

    @Test
    public void readingsLightNoneOneOrBothAndEachNewLevelBeeps() {
        start(true);
        pressStart();
        read(-5, 3, 2);
        // sense starts at 0.901: both above a rise of 18.02, one above 9.01.
        read(-20, 5, 4);
        // The asserted counts fit a reading taken as the sum of absolute components: the baseline
        // is 5 + 3 + 2 = 10, then 29 rises 19 (both), 19.1 rises 9.1 (one) and 19 rises 9 (none).
        assertEquals(2, lit());
        // A tone plays only when the lit count moves to a new non-zero level: one for reaching two
        // lights, a second for dropping to one, and none for dropping to zero.
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
        read(-20, 5, 4);
        assertEquals("the same level does not beep again", 1, ShadowToneGenerator.getPlayedTones().size());
        read(0, 0, 19.1f);
        assertEquals(1, lit());
        assertEquals(2, ShadowToneGenerator.getPlayedTones().size());
        read(0, 0, 19);
        assertEquals(0, lit());
        assertEquals(2, ShadowToneGenerator.getPlayedTones().size());
    }

    @Test
    public void withoutMagnetometerAToastShowsAndTheScreenStillWorks() {
        start(false);
        assertEquals("Cannot get magnetometer.", ShadowToast.getTextOfLatestToast());
        assertFalse(MagnetometerManager.isAvailable(activity));
        // START still switches to ready when there is no sensor to read.
        pressStart();
        assertEquals(R.drawable.ready, image(R.id.buttonStart));
        controller.pause().resume();
        // isAvailable reflects a sensor added after launch.
        sensors.addSensor(SensorBuilder.newBuilder().setType(Sensor.TYPE_MAGNETIC_FIELD).build());
        assertTrue(MagnetometerManager.isAvailable(activity));
    }

    @Test
    public void sensitivitySliderLowersTheThreshold() {
        start(true);
        pressStart();
        read(100, 0, 0);
        read(150, 0, 0);
        // With a baseline of 100 and sense 0.901, the thresholds are 90.1 and 180.2, so a rise of
        // 50 lights nothing.
        assertEquals(0, lit());
        // Progress 1 gives sense 0.01: a rise of 1.5 over 100 lights one light, of 50 both.
        slide(R.id.sliderAjustSensorSensitivity, 0.99f);
        read(101.5f, 0, 0);
        assertEquals(1, lit());
        read(150, 0, 0);
        assertEquals(2, lit());
    }

    @Test
    public void modeSliderSwitchesToTouchModeAndBack() {
        start(true);
        // Sliding to 0.9 of the mode slider's width switches to touch mode, where pressing the top
        // image lights both lights and releasing clears them.
        slide(R.id.sliderChooseSensor, 0.9f);
        touch(R.id.imageView1, 0.5f, MotionEvent.ACTION_DOWN);
        assertEquals(2, lit());
        touch(R.id.imageView1, 0.5f, MotionEvent.ACTION_UP);
        assertEquals(0, lit());
        touch(R.id.buttonStart, 0.5f, MotionEvent.ACTION_DOWN);
        touch(R.id.buttonStart, 0.5f, MotionEvent.ACTION_UP);
        assertEquals("buttons still work", R.drawable.ready, image(R.id.buttonStart));
        read(10, 0, 0);
        read(100, 0, 0);
        assertEquals("no EMF in touch mode", 0, lit());
        // Back at 0.1, touching the image no longer lights anything, and readings count again.
        slide(R.id.sliderChooseSensor, 0.1f);
        touch(R.id.imageView1, 0.5f, MotionEvent.ACTION_DOWN);
        assertEquals(0, lit());
        read(100, 0, 0);
        assertEquals(2, lit());
    }

    @Test
    public void audioSliderUpperHalfSilencesTheBeep() {
        start(true);
        slide(R.id.sliderEnableAudioAlerts, 0.9f);
        pressStart();
        read(10, 0, 0);
        read(100, 0, 0);
        assertEquals(2, lit());
        assertEquals(0, ShadowToneGenerator.getPlayedTones().size());
        // The reading of 10 falls back to the baseline set by the first 10 and clears the lights,
        // so the rise to 100 is a new level and beeps.
        slide(R.id.sliderEnableAudioAlerts, 0.1f);
        read(10, 0, 0);
        read(100, 0, 0);
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
    }

    @Test
    public void menuListsItsThreeItems() {
        start(true);
        AlertDialog menu = openMenu();
        assertTrue(menu.isShowing());
        CharSequence[] items = shadowOf(menu).getItems();
        // The click indices used below follow this order: 0 for more apps, 1 for the privacy
        // policy, 2 to close.
        assertEquals("More apps|Privacy Policy|Close app", String.join("|", items));
    }

    @Test
    public void moreAppsPopupButtonsOpenTheirUrls() {
        start(true);
        shadowOf(openMenu()).clickOnItem(0);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertEquals("More ghost hunting apps", shadowOf(popup).getTitle());
        int[] buttons = {R.id.pbGetMore, R.id.pbRate, R.id.pbBlog, R.id.pbSoundCloud,
                R.id.pbTwitter, R.id.pbYoutube};
        String[] urls = {"https://apps.sample-studio.example/developer",
                "https://apps.sample-studio.example/details", "http://blog.sample-studio.example/",
                "http://audio.sample-studio.example/", "https://social.sample-studio.example/",
                "http://video.sample-studio.example/"};
        for (int i = 0; i < buttons.length; i++) {
            popup.findViewById(buttons[i]).performClick();
            // getNextStartedActivity takes intents off a queue in order, so each pass sees the
            // intent of its own click.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(urls[i], intent.getDataString());
        }
    }

    @Test
    public void privacyPolicyOpensThePolicyWithThePackageName() {
        start(true);
        shadowOf(openMenu()).clickOnItem(1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://policy.sample-studio.example/?android_app_id=com.belmero.spiritlightsii",
                intent.getDataString());
    }

    @Test
    @SuppressWarnings("removal")
    public void closeAppEndsTheProcess() {
        start(true);
        AlertDialog menu = openMenu();
        // The exit is stopped here so that the test JVM lives on.
        System.setSecurityManager(new SecurityManager() {
            // checkPermission allows everything, including the later setSecurityManager(null), so
            // only checkExit refuses.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // The status goes into the message so the test can assert that it was 0.
                throw new SecurityException("exit " + status);
            }
        });
        String exit = null;
        try {
            shadowOf(menu).clickOnItem(2);
        } catch (SecurityException e) {
            exit = e.getMessage();
        } finally {
            // Removed in finally so later tests in this JVM can exit and run normally.
            System.setSecurityManager(null);
        }
        assertEquals("exit 0", exit);
    }

    @Test
    public void backClosesThePopupThenLeaves() {
        start(true);
        shadowOf(openMenu()).clickOnItem(0);
        Dialog popup = ShadowDialog.getLatestDialog();
        // The first back only dismisses the popup; the second finishes the activity.
        activity.onBackPressed();
        assertFalse(popup.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pauseDropsTheSensorListenerAndResumeRegistersIt() {
        start(true);
        // One listener while resumed, none while paused, one again after resume; readings still
        // light the lights after the round trip.
        assertEquals(1, sensors.getListeners().size());
        controller.pause();
        assertEquals(0, sensors.getListeners().size());
        controller.resume();
        assertEquals(1, sensors.getListeners().size());
        pressStart();
        read(10, 0, 0);
        read(100, 0, 0);
        assertEquals(2, lit());
    }
}
