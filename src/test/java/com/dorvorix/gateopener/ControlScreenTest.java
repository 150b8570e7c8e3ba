/*
 * Robolectric tests of SmsControlActivity and its two pages, through AppHarness. Each test stores
 * one or two hosts in SMS_HOST, opens the screen, and checks the title bar, page dots, dialogs,
 * the SMS text handed on, calls and shake detection. SMS checks read the sms_body of the smsto
 * intent for the host's phone. Call checks read an ACTION_CALL intent with a tel: address.
 */
package com.dorvorix.gateopener;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Vibrator;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvorix.gateopener.ui.activity.SmsControlActivity;
import com.dorvorix.gateopener.ui.activity.SmsMoreControlFragment;
import com.dorvorix.gateopener.ui.activity.SmsQuickControlFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ControlScreenTest extends AppHarness {

    private SmsControlActivity openSingleHost() throws Exception {
        // One host with password 1111, so commands are expected as "1111#...#".
        storeHosts("Gate", PHONE, "1111");
        return open(SmsControlActivity.class);
    }

    private static String title(SmsControlActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_title)).getText().toString();
    }

    private static boolean[] dots(SmsControlActivity activity) {
        LinearLayout dots = activity.findViewById(R.id.ll_container);
        // Reads the selected state of the first two dots, one per page; the selected dot marks the
        // page on show.
        return new boolean[]{dots.getChildAt(0).isSelected(), dots.getChildAt(1).isSelected()};
    }

    @Test
    public void showsQuickThenMoreControlWithDotsAndTitleFollowingThePage() throws Exception {
        SmsControlActivity activity = openSingleHost();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        // instantiateItem gives the fragment at each position: page 0 must be quick control and
        // page 1 more control.
        assertTrue(pager.getAdapter().instantiateItem(pager, 0) instanceof SmsQuickControlFragment);
        assertTrue(pager.getAdapter().instantiateItem(pager, 1) instanceof SmsMoreControlFragment);
        // Page 0 shows this literal title and the add-host text on the right; page 1 shows
        // str_commands_set and hides the right text.
        assertEquals("Gate Opener", title(activity));
        assertArrayEquals(new boolean[]{true, false}, dots(activity));

        pager.setCurrentItem(1);
        idle();
        assertEquals(string(R.string.str_commands_set), title(activity));
        assertArrayEquals(new boolean[]{false, true}, dots(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_right).getVisibility());

        pager.setCurrentItem(0);
        idle();
        assertEquals("Gate Opener", title(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_right).getVisibility());
    }

    @Test
    public void addHostOnTheSingleHostTitleBarOpensHostAdd() throws Exception {
        SmsControlActivity activity = openSingleHost();
        TextView add = activity.findViewById(R.id.tv_right);
        assertEquals(string(R.string.str_add_host), add.getText().toString());
        tap(add);
        Intent next = nextStarted();
        assertEquals("com.dorvorix.gateopener.ui.activity.HostAddActivity", next.getComponent().getClassName());
        // The intent must carry one_host set to true.
        assertTrue(next.getBooleanExtra("one_host", false));
    }

    @Test
    public void withSeveralHostsItControlsTheHostItWasOpenedFor() throws Exception {
        storeHosts("Gate", PHONE, "1111", "Garage", "13800000002", "2222");
        // The second host goes in as the "sms_host" extra; the command must go to its phone with
        // its password, not to the first host.
        Intent intent = new Intent(app, SmsControlActivity.class).putExtra("sms_host", host("13800000002", "2222"));
        SmsControlActivity activity = open(SmsControlActivity.class, intent);
        // With several hosts the back arrow shows, and back only leaves this screen: pressBack
        // must return null, so no exit.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_back).getVisibility());
        tap(activity.findViewById(R.id.ll_connect));
        tapInDialog(string(R.string.str_sure));
        assertEquals("2222#ON#", sentSms("13800000002"));
        assertNull(pressBack(activity));
    }

    @Test
    public void backTwiceOnTheSingleHostScreenEndsTheApp() throws Exception {
        SmsControlActivity activity = openSingleHost();
        // The first back only warns with the exit_tip toast; the second ends the process with
        // status 0 and leaves the activity finishing.
        assertNull(pressBack(activity));
        assertEquals(string(R.string.exit_tip), toast());
        assertEquals(Integer.valueOf(0), pressBack(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void callCallsTheHost() throws Exception {
        // Without this grant the tap takes the permission path tested below.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(openSingleHost().findViewById(R.id.ll_call));
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:" + PHONE), call.getData());
    }

    @Test
    public void withoutCallPermissionCallAsksForItAndCallsNobody() throws Exception {
        SmsControlActivity activity = openSingleHost();
        tap(activity.findViewById(R.id.ll_call));
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        // Robolectric records the permission request as a started intent, so it is taken off the
        // queue before checking that no call followed.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());
        assertNothingStarted();
    }

    private ShadowSensorManager withAccelerometer() {
        ShadowSensorManager shadowSensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        // Adds an accelerometer to the shadow sensor manager, so the screen has one to listen to.
        shadowSensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        return shadowSensors;
    }

    @Test
    public void aShakeVibratesThenCallsAndTheSwitchTurnsShakeDetectionOffAndOn() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = withAccelerometer();
        SmsControlActivity activity = openSingleHost();
        SmsQuickControlFragment quick = fragment(activity, SmsQuickControlFragment.class);
        // The quick-control fragment itself is the registered listener.
        assertTrue(shadowSensors.hasListener(quick));

        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // This first reading must not lead to a call: after the sleep, longer than the 1 s the
        // shake's steps take, nothing may have been started.
        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{29, 29, 29}).build());
        Thread.sleep(1300);
        idle();
        assertNothingStarted();
        // This second reading must set off the shake: a 300 ms vibration, then a call to the host.
        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 31, 9.8f}).build());
        Intent call = null;
        // Polls every 50 ms, at most 100 times (5 s), running the looper each round so steps
        // posted from the worker thread get done.
        for (int wait = 0; wait < 100 && call == null; wait++) {
            Thread.sleep(50); // the shake's steps come from a worker thread, 1 s in all
            idle();
            call = nextStarted();
        }
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:" + PHONE), call.getData());

        View shakeSwitch = quick.getView().findViewById(R.id.switch_button);
        // Turning it off removes the fragment's sensor listener; turning it on again registers it.
        flip(shakeSwitch);
        assertFalse(shadowSensors.hasListener(quick));
        flip(shakeSwitch);
        assertTrue(shadowSensors.hasListener(quick));
    }

    @Test
    public void withTheSwitchOffShakeDetectionStaysOffAcrossLeavingAndPaging() throws Exception {
        ShadowSensorManager shadowSensors = withAccelerometer();
        storeHosts("Gate", PHONE, "1111");
        ActivityController<SmsControlActivity> screen = Robolectric.buildActivity(SmsControlActivity.class).setup();
        SmsQuickControlFragment quick = fragment(screen.get(), SmsQuickControlFragment.class);
        // The switch goes off before the screen passes through pause to resume, and resuming must
        // not register the listener again.
        flip(quick.getView().findViewById(R.id.switch_button));
        screen.pause().stop().restart().start().resume();
        idle();
        assertFalse(shadowSensors.hasListener(quick));
        ViewPager pager = screen.get().findViewById(R.id.viewpager);
        // Paging away and back must not register it either.
        pager.setCurrentItem(1);
        idle();
        pager.setCurrentItem(0);
        idle();
        assertFalse(shadowSensors.hasListener(quick));
    }

    @Test
    public void afterTheSystemRecreatesTheScreenBothPagesStillControlTheHost() throws Exception {
        storeHosts("Gate", PHONE, "1111");
        // recreate destroys the screen and builds it anew from saved state, as the system does
        // after a configuration change; both buttons below must still reach the stored host.
        SmsControlActivity activity = Robolectric.buildActivity(SmsControlActivity.class).setup().recreate().get();
        idle();
        tap(activity.findViewById(R.id.ll_connect));
        tapInDialog(string(R.string.str_sure));
        assertEquals("1111#ON#", sentSms(PHONE));
        tap(activity.findViewById(R.id.ll_guard));
        tapInDialog(string(R.string.str_sure));
        // ll_guard sends the EA command, with the same password prefix.
        assertEquals("1111#EA#", sentSms(PHONE));
    }

    @Test
    public void relayOnAndOffSendTheirCommandsOnceConfirmed() throws Exception {
        SmsControlActivity activity = openSingleHost();
        tap(activity.findViewById(R.id.ll_connect));
        // The dialog must hold a view with exactly confirm_prefix + switch_on + "?"; without one,
        // withText gives null and getText throws.
        assertEquals(string(R.string.confirm_prefix) + string(R.string.str_switch_on) + "?",
                ((TextView) withText(dialog().getWindow().getDecorView(),
                        string(R.string.confirm_prefix) + string(R.string.str_switch_on) + "?")).getText().toString());
        tapInDialog(string(R.string.str_sure));
        assertEquals("1111#ON#", sentSms(PHONE));

        tap(activity.findViewById(R.id.ll_disconnect));
        // Cancel sends nothing and dismisses the dialog; dialog() still returns it, so isShowing
        // can be checked.
        tapInDialog(string(R.string.str_cancel));
        assertNothingStarted();
        assertFalse(dialog().isShowing());
        tap(activity.findViewById(R.id.ll_disconnect));
        tapInDialog(string(R.string.str_sure));
        assertEquals("1111#OFF#", sentSms(PHONE));
    }
}
