/*
 * Base for the app's Robolectric tests. Its helpers seed stored data through ACache, open
 * activities with or without an "smsHost" extra, and run the main looper after each step, so
 * posted work is done before a test checks. Taps and dialog helpers act on views found by text or
 * type. The reading helpers take started intents off Robolectric's queue one at a time. pressBack
 * swaps in a SecurityManager for one key press, so a System.exit becomes a return value.
 */
package com.dorvorix.gateopener;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvorix.gateopener.bean.SmsHost;
import com.dorvorix.gateopener.utils.ACache;
import com.google.gson.Gson;
import com.suke.widget.SwitchButton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user would: stored data, screens, taps, typing and dialogs, and reads what
 * the app hands on (the intents to the SMS app and the dialer, what ACache holds, the toasts).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {

    /**
     * The host phone most tests store and then expect as the SMS and call target.
     */
    protected static final String PHONE = "13800000001";
    protected final Application app = RuntimeEnvironment.getApplication();

    /** Stores hosts as {name, phone, password} triples under SMS_HOST. */
    protected void storeHosts(String... fields) throws JSONException {
        JSONArray arr = new JSONArray();
        // Each host takes three arguments, so the count must be a multiple of three; with four,
        // the loop reads past the end and throws. For example, storeHosts("Gate", PHONE, "1111")
        // stores one object.
        for (int i = 0; i < fields.length; i += 3) {
            arr.put(new JSONObject().put("type", "").put("name", fields[i])
                    .put("phone", fields[i + 1]).put("password", fields[i + 2]));
        }
        ACache.get(app).put("SMS_HOST", arr);
    }

    protected JSONArray stored(String key) {
        return ACache.get(app).getAsJSONArray(key);
    }

    protected static SmsHost host(String phone, String password) {
        // SmsHost has no setters for name or phone, so Gson builds it, its lenient parsing taking
        // the single-quoted fields; the name is always Gate.
        return new Gson().fromJson("{name:'Gate',phone:'" + phone + "',password:'" + password + "'}", SmsHost.class);
    }

    protected <A extends Activity> A open(Class<A> cls, Intent intent) {
        // setup runs create, start and resume; idle then runs what those posted.
        A activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    protected <A extends Activity> A open(Class<A> cls) {
        return open(cls, new Intent(app, cls));
    }

    protected <A extends Activity> A openWithHost(Class<A> cls, SmsHost smsHost) {
        return open(cls, new Intent(app, cls).putExtra("smsHost", smsHost));
    }

    protected static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        // Moves the looper clock forward and runs whatever falls due, for delayed work such as
        // animations.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static void tap(View view) {
        view.performClick();
        idle();
    }

    /** Turns a switch over as a tap does, and lets its animation end. */
    protected static void flip(View switchButton) {
        ((SwitchButton) switchButton).toggle();
        idleFor(1000);
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    protected static <F extends Fragment> F fragment(Activity activity, Class<F> cls) {
        // Returns the first attached fragment of the class, and fails the test when there is none.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    protected static Dialog dialog() {
        // The dialog shown last, whether or not it is still on screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        return dialog;
    }

    /** Taps the view that shows the text in the latest dialog, such as its OK button. */
    protected static void tapInDialog(String text) {
        View view = withText(dialog().getWindow().getDecorView(), text);
        assertNotNull("no '" + text + "' in the dialog", view);
        tap(view);
    }

    /** Taps the item that shows the text in the latest dialog's list. */
    protected static void tapItemInDialog(String text) {
        // Uses the first ListView found in the dialog; items must be strings equal to the text, as
        // equals compares the item objects.
        ListView list = find(dialog().getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getCount(); i++) {
            if (text.equals(list.getItemAtPosition(i))) {
                // The position doubles as the row id; the row view is the ListView child at the
                // same index.
                list.performItemClick(list.getChildAt(i), i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no item '" + text + "'");
    }

    protected static View withText(View view, String text) {
        // contentEquals compares the text as a CharSequence, so styled text still matches; the
        // search is depth-first and returns the first match in child order.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static <V extends View> V find(View view, Class<V> cls) {
        if (cls.isInstance(view)) {
            return cls.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected String string(int resId) {
        return app.getString(resId);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected Intent nextStarted() {
        // Takes the next intent off the queue; each call returns a later one, and null once none
        // are left.
        return shadowOf(app).getNextStartedActivity();
    }

    /** The text handed to the SMS app for the phone; fails when nothing was handed on. */
    protected String sentSms(String phone) {
        // Consumes one started intent, so two sends in a row need two calls.
        Intent intent = nextStarted();
        assertNotNull("nothing handed to the SMS app", intent);
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals(Uri.parse("smsto:" + phone), intent.getData());
        return intent.getStringExtra("sms_body");
    }

    /**
     * Presses back with System.exit caught, so that the test run goes on: the exit status, or
     * null when the app did not exit.
     */
    protected static Integer pressBack(Activity activity) {
        SecurityManager before = System.getSecurityManager();
        // Only checkExit refuses anything; the empty checkPermission lets every other check pass,
        // so the key press runs as usual.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitCalled(status);
            }
        });
        try {
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            return null;
        } catch (ExitCalled e) {
            return e.status;
        } finally {
            System.setSecurityManager(before);
        }
    }

    /**
     * Extends SecurityException, the type checkExit is declared to throw, so it passes out of
     * System.exit to the catch above.
     */
    private static class ExitCalled extends SecurityException {
        final int status;

        ExitCalled(int status) {
            this.status = status;
        }
    }

    protected void assertNothingStarted() {
        // Fails when any intent is still queued, so it also checks that nothing was started since
        // the last read.
        assertNull(nextStarted());
    }
}
