/*
 * Drives the host-add screen through Robolectric and checks where a new host ends up: the SMS_HOST
 * store, and the screen that opens next. Most tests grant storage first, start from a host list or
 * a control screen, fill the three fields with fillIn and tap OK. What opens after a save depends
 * on how many hosts exist. With one host its control screen opens, with two the host list opens,
 * and with three the add screen returns RESULT_OK to the list that started it. The other tests
 * check that an empty field, a phone already stored, or a missing storage permission leaves the
 * store unchanged.
 */
package com.dorvorix.gateopener;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorvorix.gateopener.ui.activity.HostAddActivity;
import com.dorvorix.gateopener.ui.activity.HostListActivity;
import com.dorvorix.gateopener.ui.activity.SmsControlActivity;
import com.dorvorix.gateopener.utils.SmsConstants;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HostAddTest extends AppHarness {

    /**
     * Grants write access on the shadow application before the save path runs; the last test
     * leaves this out and expects a permission request instead of a save.
     */
    private void grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Opens a new add screen and types into the three fields by id, in the order name, phone,
     * password. An empty string leaves that field blank, which anEmptyFieldStopsTheSave uses to
     * reach each check in turn.
     */
    private HostAddActivity fillIn(String name, String phone, String pwd) {
        HostAddActivity activity = open(HostAddActivity.class);
        type(activity.getWindow().getDecorView(), R.id.met_host_name, name);
        type(activity.getWindow().getDecorView(), R.id.met_host_phone, phone);
        type(activity.getWindow().getDecorView(), R.id.met_host_pwd, pwd);
        return activity;
    }

    @Test
    public void theFirstHostIsSavedAndItsControlScreenReplacesTheHostList() throws Exception {
        grantStorage();
        HostListActivity list = open(HostListActivity.class);
        // The right-hand title button starts the add screen. Robolectric records the started
        // intent but does not launch it, so the test opens the add screen itself below.
        tap(list.findViewById(R.id.tv_right));
        assertEquals(HostAddActivity.class.getName(), nextStarted().getComponent().getClassName());

        HostAddActivity activity = fillIn("Gate", PHONE, "1234");
        // Picking the second entry of HOST_TYPE_LIST in the type dialog must update the label and
        // must also become the saved type.
        tap(activity.findViewById(R.id.ll_host_type));
        tapItemInDialog(SmsConstants.HOST_TYPE_LIST[1]);
        assertEquals(SmsConstants.HOST_TYPE_LIST[1], ((TextView) activity.findViewById(R.id.tv_host_type)).getText().toString());
        tap(activity.findViewById(R.id.btn_ok));

        // After the first save the stored array holds a single object with the keys type, name,
        // phone and password.
        JSONObject saved = stored("SMS_HOST").getJSONObject(0);
        assertEquals(SmsConstants.HOST_TYPE_LIST[1], saved.getString("type"));
        assertEquals("Gate", saved.getString("name"));
        assertEquals(PHONE, saved.getString("phone"));
        assertEquals("1234", saved.getString("password"));
        // With only one host saved, its control screen opens and replaces both the list and the
        // add screen, so both must be finishing.
        assertEquals(SmsControlActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(list.isFinishing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theSecondHostReplacesTheSingleControlScreenWithTheHostList() throws Exception {
        grantStorage();
        // Seeding one host and opening its control screen recreates the state reached at the end
        // of the first test.
        storeHosts("Gate", PHONE, "1111");
        SmsControlActivity control = open(SmsControlActivity.class);
        tap(control.findViewById(R.id.tv_right));
        Intent add = nextStarted();
        // The add intent started from a single-host control screen carries one_host set to true.
        // After the save the test expects the host list to open and the control screen to finish.
        assertTrue(add.getBooleanExtra("one_host", false));

        HostAddActivity activity = fillIn("Garage", "13800000002", "2222");
        tap(activity.findViewById(R.id.btn_ok));
        assertEquals(2, stored("SMS_HOST").length());
        assertEquals(HostListActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(control.isFinishing());
    }

    @Test
    public void aThirdHostReturnsOkAndTheListReloads() throws Exception {
        grantStorage();
        // storeHosts takes name, phone and password triples, so these six arguments seed two
        // hosts.
        storeHosts("Gate", PHONE, "1111", "Garage", "13800000002", "2222");
        HostListActivity list = open(HostListActivity.class);
        tap(list.findViewById(R.id.tv_right));
        Intent add = nextStarted();
        HostAddActivity activity = fillIn("Barn", "13800000003", "3333");
        tap(activity.findViewById(R.id.btn_ok));
        // Opened from the list, the add screen sets RESULT_OK and finishes instead of starting
        // another screen; the null from nextStarted confirms that nothing was started.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertNull(nextStarted());

        // Robolectric does not deliver activity results on its own, so the test hands the original
        // request intent back to the list. After idle the RecyclerView must show three rows.
        shadowOf(list).receiveResult(add, Activity.RESULT_OK, null);
        idle();
        assertEquals(3, ((RecyclerView) list.findViewById(R.id.irec)).getChildCount());
    }

    @Test
    public void anEmptyFieldStopsTheSave() {
        grantStorage();
        // Each blank field has its own toast: a blank name shows str_simcard_empty and a blank
        // phone shows str_alarm_numbers_empty.
        tap(fillIn("", PHONE, "1234").findViewById(R.id.btn_ok));
        assertEquals(string(R.string.str_simcard_empty), toast());
        tap(fillIn("Gate", "", "1234").findViewById(R.id.btn_ok));
        assertEquals(string(R.string.str_alarm_numbers_empty), toast());
        // A blank password is checked only by its effect: nothing is stored and the screen stays
        // open.
        HostAddActivity activity = fillIn("Gate", PHONE, "");
        tap(activity.findViewById(R.id.btn_ok));
        assertNull(stored("SMS_HOST"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aStoredPhoneStopsTheSave() throws Exception {
        grantStorage();
        storeHosts("Gate", PHONE, "1111");
        // A matching phone alone blocks the save. The name and password differ from the stored
        // host, yet the duplicate toast appears and the store still holds one entry.
        HostAddActivity activity = fillIn("Other", PHONE, "2222");
        tap(activity.findViewById(R.id.btn_ok));
        assertEquals(string(R.string.str_device_simcard_exists), toast());
        assertEquals(1, stored("SMS_HOST").length());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withoutStoragePermissionItAsksAndSavesNothing() {
        HostAddActivity activity = fillIn("Gate", PHONE, "1234");
        tap(activity.findViewById(R.id.btn_ok));
        // Without the grant, the save requests write and read storage together, in that order, and
        // the store stays empty.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertNull(stored("SMS_HOST"));
    }
}
