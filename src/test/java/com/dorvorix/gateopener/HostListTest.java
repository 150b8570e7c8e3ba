/*
 * Checks the host list screen against hosts seeded in SMS_HOST: the rows it draws, the empty view,
 * swipe-to-delete, opening a host's control screen, and the double back press that ends the app.
 * Rows are read back as RecyclerView children, so a row index matches the order in the store.
 * swipeLeft feeds a raw touch sequence to one row, then advances the clock so the row settles
 * before the test measures it.
 */
package com.dorvorix.gateopener;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dorvorix.gateopener.bean.SmsHost;
import com.dorvorix.gateopener.ui.activity.HostListActivity;
import com.dorvorix.gateopener.ui.activity.SmsControlActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class HostListTest extends AppHarness {

    /**
     * Reads the tv_left_text label of a row. getChildAt returns only attached children, so this
     * suits small lists where every row is laid out.
     */
    private static String rowText(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_left_text)).getText().toString();
    }

    @Test
    public void listsStoredHostsByName() throws Exception {
        storeHosts("Gate", PHONE, "1111", "Garage", "13800000002", "2222");
        HostListActivity activity = open(HostListActivity.class);
        RecyclerView list = activity.findViewById(R.id.irec);
        assertEquals(2, list.getChildCount());
        assertEquals("Gate", rowText(list, 0));
        assertEquals("Garage", rowText(list, 1));
        assertEquals(View.GONE, activity.findViewById(R.id.view_empty).getVisibility());
    }

    @Test
    public void showsTheEmptyViewWithNoHost() {
        HostListActivity activity = open(HostListActivity.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_empty).getVisibility());
        assertEquals(string(R.string.host_empty), ((TextView) activity.findViewById(R.id.tv_msg_empty)).getText().toString());
    }

    @Test
    public void swipingARowOpenAndTappingDeleteRemovesThatHost() throws Exception {
        storeHosts("Gate", PHONE, "1111", "Garage", "13800000002", "2222");
        HostListActivity activity = open(HostListActivity.class);
        RecyclerView list = activity.findViewById(R.id.irec);
        // The test swipes the second row to show that delete removes the row it belongs to, not
        // the first entry.
        View row = list.getChildAt(1);
        swipeLeft(row);
        View delete = row.findViewById(R.id.ll_delete);
        assertTrue(delete.getWidth() > 0);
        // A fully open row has its root shifted left by exactly the width of the delete area; the
        // 0.5 tolerance allows for float rounding.
        assertEquals(-delete.getWidth(), row.findViewById(R.id.rl_root).getTranslationX(), 0.5f);
        tap(delete);
        // Deleting Garage leaves Gate, with the first phone, as the only stored host and the only
        // row.
        assertEquals(1, stored("SMS_HOST").length());
        assertEquals(PHONE, stored("SMS_HOST").getJSONObject(0).getString("phone"));
        assertEquals(1, list.getChildCount());
        assertEquals("Gate", rowText(list, 0));

        // The last row is deleted by tapping ll_delete with no swipe first; an empty store must
        // bring back the empty view.
        tap(list.getChildAt(0).findViewById(R.id.ll_delete));
        assertEquals(0, stored("SMS_HOST").length());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_empty).getVisibility());
    }

    private static void swipeLeft(View row) {
        // All events share one down time t, and the later events are stamped 10 and 20 ms after
        // it, so they form a single gesture.
        long t = SystemClock.uptimeMillis();
        float y = row.getHeight() / 2f;
        // The gesture starts at x 300 on the row's vertical middle and moves left in 60 px steps
        // through 280, 220, 160 and 100. UP is sent at 100, 200 px left of the start.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        for (int x = 280; x >= 100; x -= 60) {
            row.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, y, 0));
        // Advances the clock 500 ms so any settle animation finishes before the caller reads
        // widths and translation.
        idleFor(500);
    }

    @Test
    public void tappingARowOpensThatHostsControlScreen() throws Exception {
        storeHosts("Gate", PHONE, "1111", "Garage", "13800000002", "2222");
        RecyclerView list = open(HostListActivity.class).findViewById(R.id.irec);
        tap(list.getChildAt(1).findViewById(R.id.rl_root));
        Intent next = nextStarted();
        assertEquals(SmsControlActivity.class.getName(), next.getComponent().getClassName());
        // The tapped second row passes its own SmsHost, so the phone in the intent is the second
        // host's.
        assertEquals("13800000002", ((SmsHost) next.getSerializableExtra("sms_host")).getPhone());
    }

    @Test
    public void backTwiceWithinTwoSecondsEndsTheApp() {
        HostListActivity activity = open(HostListActivity.class);
        // The first back press returns null and only shows the exit_tip toast. The second press,
        // made at once, returns 0 and finishes the activity.
        assertNull(pressBack(activity));
        assertEquals(string(R.string.exit_tip), toast());
        assertFalse(activity.isFinishing());
        assertEquals(Integer.valueOf(0), pressBack(activity));
        assertTrue(activity.isFinishing());
    }
}
