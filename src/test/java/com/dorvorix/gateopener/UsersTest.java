/*
 * Robolectric tests of the gate's user screens. Each test seeds or reads the "USER_LIST" JSON
 * array kept in ACache and opens UserListActivity or UserAddActivity for the gate host. It then
 * taps or types into views and checks the SMS sent to PHONE, the stored array, the toasts and the
 * rows shown. The add test shows the whole round trip: the list starts the add screen, the add
 * screen saves and sends, and the list reloads once it gets the result.
 */
package com.dorvorix.gateopener;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorvorix.gateopener.bean.SmsHost;
import com.dorvorix.gateopener.ui.activity.UserAddActivity;
import com.dorvorix.gateopener.ui.activity.UserListActivity;
import com.dorvorix.gateopener.utils.ACache;
import com.dorvorix.gateopener.utils.SmsConstants;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UsersTest extends AppHarness {

    /**
     * Its password "1111" leads every expected command, e.g. "1111#TEL#001#".
     */
    private final SmsHost gate = host(PHONE, "1111");

    /**
     * Arguments alternate series and phone, so ("001", "13900000001") gives one user; an odd count
     * throws at seriesAndPhones[i + 1].
     */
    private void storeUsers(String... seriesAndPhones) throws Exception {
        JSONArray arr = new JSONArray();
        for (int i = 0; i < seriesAndPhones.length; i += 2) {
            arr.put(new JSONObject().put("series", seriesAndPhones[i]).put("phone", seriesAndPhones[i + 1]));
        }
        ACache.get(app).put("USER_LIST", arr);
    }

    /**
     * Row indexes laid-out child views, which match list positions while, as here, every row fits
     * on screen.
     */
    private static String cell(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void theUserListShowsStoredUsersOrTheEmptyView() throws Exception {
        UserListActivity empty = openWithHost(UserListActivity.class, gate);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.view_empty).getVisibility());
        assertEquals(string(R.string.user_phone_empty), ((TextView) empty.findViewById(R.id.tv_msg_empty)).getText().toString());

        // A fresh activity is opened after storing, because the first one already loaded the empty
        // list.
        storeUsers("001", "13900000001", "002", "13900000002");
        RecyclerView list = openWithHost(UserListActivity.class, gate).findViewById(R.id.irec);
        assertEquals(2, list.getChildCount());
        assertEquals("002", cell(list, 1, R.id.tv_series));
        assertEquals("13900000002", cell(list, 1, R.id.tv_phone));
    }

    @Test
    public void deletingAUserRemovesItAndSendsTheDeleteCommand() throws Exception {
        storeUsers("001", "13900000001", "002", "13900000002");
        UserListActivity activity = openWithHost(UserListActivity.class, gate);
        RecyclerView list = activity.findViewById(R.id.irec);
        // Deleting sends password#TEL#series# with no phone, and the remaining user moves up to
        // row 0.
        tap(list.getChildAt(0).findViewById(R.id.ll_delete));
        assertEquals("1111#TEL#001#", sentSms(PHONE));
        assertEquals(1, stored("USER_LIST").length());
        assertEquals("002", cell(list, 0, R.id.tv_series));

        tap(list.getChildAt(0).findViewById(R.id.ll_delete));
        assertEquals("1111#TEL#002#", sentSms(PHONE));
        // Deleting the last user brings back the empty view.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_empty).getVisibility());
    }

    private UserAddActivity addUser(Intent intent, String serial, String phone) {
        UserAddActivity activity = open(UserAddActivity.class, intent);
        type(activity.getWindow().getDecorView(), R.id.met_serial_numer, serial);
        type(activity.getWindow().getDecorView(), R.id.met_user_phone, phone);
        tap(activity.findViewById(R.id.btn_ok));
        return activity;
    }

    /**
     * Builds the launch intent directly, with gate under "smsHost", for tests that don't go
     * through the list screen.
     */
    private UserAddActivity addUser(String serial, String phone) {
        return addUser(new Intent(app, UserAddActivity.class).putExtra("smsHost", gate), serial, phone);
    }

    @Test
    public void addingAUserSavesItSendsTheAddCommandAndTheListReloads() throws Exception {
        UserListActivity list = openWithHost(UserListActivity.class, gate);
        tap(list.findViewById(R.id.tv_right));
        // The same intent opens the add screen and is handed back with the result at the
        // receiveResult step, so the list can match it to its request.
        Intent add = nextStarted();
        UserAddActivity activity = addUser(add, "7", "13900000007");

        // Serial "7" is padded to "007" before it is sent and stored; the phone goes straight
        // after TEL, giving "1111#TEL13900000007#007#".
        assertEquals("1111#TEL13900000007#007#", sentSms(PHONE));
        assertEquals("007", stored("USER_LIST").getJSONObject(0).getString("series"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // The result reaches the list only through receiveResult, and idle lets the reloaded
        // RecyclerView lay out its new row.
        shadowOf(list).receiveResult(add, Activity.RESULT_OK, null);
        idle();
        assertEquals("13900000007", cell((RecyclerView) list.findViewById(R.id.irec), 0, R.id.tv_phone));
    }

    @Test
    public void aUserNeedsASerialAndAPhone() {
        // The serial is checked first, and its message is a literal string rather than a string
        // resource.
        addUser("", "13900000007");
        assertEquals("序列号不能为空", toast());
        UserAddActivity activity = addUser("7", "");
        assertEquals(string(R.string.str_enter_simcard), toast());
        assertFalse(activity.isFinishing());
        assertNothingStarted();
    }

    @Test
    public void aUsedSerialOrPhoneIsRefused() throws Exception {
        storeUsers("007", "13900000007");
        // "7" pads to "007", which equals the stored series, so the two are compared in padded
        // form.
        addUser("7", "13900000008");
        assertEquals(string(R.string.str_serial_exists), toast());
        UserAddActivity activity = addUser("8", "13900000007");
        assertEquals(string(R.string.str_simcard_exists), toast());
        assertFalse(activity.isFinishing());
        // Neither refused add touched the stored list.
        assertEquals(1, stored("USER_LIST").length());
        assertNothingStarted();
    }

    @Test
    public void serialNumbersArePaddedToThreeDigits() {
        // Zeros are added on the left up to three digits: "" stays "", and "1234" is kept whole.
        assertEquals("", SmsConstants.dealSerialNumer(""));
        assertEquals("007", SmsConstants.dealSerialNumer("7"));
        assertEquals("042", SmsConstants.dealSerialNumer("42"));
        assertEquals("123", SmsConstants.dealSerialNumer("123"));
        assertEquals("1234", SmsConstants.dealSerialNumer("1234"));
    }
}
