/*
 * Exercises the more-control page of a host's control screen. It checks the SMS text each action
 * hands over and, where a command changes the password, what is written back to SMS_HOST. Setup
 * seeds two hosts and opens the control screen for the first one, password 1111. Commands
 * therefore start with 1111, except reset, which the test expects to use 1234. Most actions are a
 * row tap followed by a confirm, and rows in the advanced section need the switch flipped first.
 * Relay time, relay notice and alarm texts start separate screens, which each test opens from the
 * recorded intent.
 */
package com.dorvorix.gateopener;

import android.content.Intent;
import android.view.View;

import com.dorvorix.gateopener.bean.SmsHost;
import com.dorvorix.gateopener.ui.activity.SettingAlertMsgActivity;
import com.dorvorix.gateopener.ui.activity.SettingJdqChangeActivity;
import com.dorvorix.gateopener.ui.activity.SettingJdqTimeActivity;
import com.dorvorix.gateopener.ui.activity.SmsControlActivity;
import com.dorvorix.gateopener.ui.activity.SmsMoreControlFragment;
import com.dorvorix.gateopener.ui.activity.UserListActivity;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MoreControlTest extends AppHarness {

    /**
     * Root view of the SmsMoreControlFragment; the rows and switches tapped on the page are found
     * under it.
     */
    private View page;

    @Before
    public void openMoreControl() throws Exception {
        storeHosts("Gate", PHONE, "1111", "Garage", "13800000002", "2222");
        // The intent carries only the first host's phone and password. The second stored host is
        // there to show that a password save changes only the matching entry.
        Intent intent = new Intent(app, SmsControlActivity.class).putExtra("sms_host", host(PHONE, "1111"));
        page = fragment(open(SmsControlActivity.class, intent), SmsMoreControlFragment.class).getView();
    }

    /**
     * Taps a row, then confirms with the str_sure button of the dialog it opens.
     */
    private void tapRowAndConfirm(int row) {
        tap(page.findViewById(row));
        tapInDialog(string(R.string.str_sure));
    }

    private void showAdvanced() {
        // Flips the page's switch_button, which the first test shows moves ll_advance_setting from
        // GONE to VISIBLE.
        flip(page.findViewById(R.id.switch_button));
    }

    private String storedPassword(int index) throws Exception {
        return stored("SMS_HOST").getJSONObject(index).getString("password");
    }

    @Test
    public void theSwitchShowsAndHidesTheAdvancedSettings() {
        View advanced = page.findViewById(R.id.ll_advance_setting);
        assertEquals(View.GONE, advanced.getVisibility());
        showAdvanced();
        assertEquals(View.VISIBLE, advanced.getVisibility());
        flip(page.findViewById(R.id.switch_button));
        assertEquals(View.GONE, advanced.getVisibility());
    }

    @Test
    public void resetSendsTheResetCommandAndStoresPassword1234() throws Exception {
        showAdvanced();
        tapRowAndConfirm(R.id.ll_recover);
        // Reset is sent with 1234 instead of the host's 1111. The first host's stored password
        // becomes 1234, while its name and the second host stay as they were.
        assertEquals("1234#RESET#", sentSms(PHONE));
        assertEquals("1234", storedPassword(0));
        assertEquals("2222", storedPassword(1));
        assertEquals("Gate", stored("SMS_HOST").getJSONObject(0).getString("name"));
    }

    @Test
    public void armDisarmAndSignalQuerySendTheirCommands() {
        // These three rows work without the advanced section being shown.
        tapRowAndConfirm(R.id.ll_guard);
        assertEquals("1111#EA#", sentSms(PHONE));
        tapRowAndConfirm(R.id.ll_cancel_guard);
        assertEquals("1111#DA#", sentSms(PHONE));
        tapRowAndConfirm(R.id.ll_search_signal);
        assertEquals("1111#CSQ?", sentSms(PHONE));
    }

    @Test
    public void callAuthorisationSendsTheChosenMode() {
        showAdvanced();
        tap(page.findViewById(R.id.ll_setting_user_call_auth));
        // Picking an item in the list dialog sends the command at once, with no extra confirm.
        tapItemInDialog(string(R.string.str_allow_all_numbers));
        assertEquals("1111#AA#", sentSms(PHONE));
        tap(page.findViewById(R.id.ll_setting_user_call_auth));
        tapItemInDialog(string(R.string.str_allow_authorized_numbers));
        assertEquals("1111#AU#", sentSms(PHONE));
    }

    private void changePassword(String old, String password, String confirm) {
        tap(page.findViewById(R.id.ll_setting_user_pwd));
        // The password form sits in a dialog, so its fields are typed against the dialog window's
        // decor view.
        View form = dialog().getWindow().getDecorView();
        type(form, R.id.met_pwd_old, old);
        type(form, R.id.met_password, password);
        type(form, R.id.met_password_confirm, confirm);
        tap(form.findViewById(R.id.btn_ok));
    }

    @Test
    public void changePasswordSendsTheCommandAndStoresTheNewPassword() throws Exception {
        changePassword("1111", "5678", "5678");
        assertFalse(dialog().isShowing());
        // The command carries the old password and then the new one twice, and only the first
        // stored host's password changes.
        assertEquals("1111#PWD5678#PWD5678#", sentSms(PHONE));
        assertEquals("5678", storedPassword(0));
        assertEquals("2222", storedPassword(1));
    }

    @Test
    public void changePasswordChecksEachField() {
        // Empty-field toasts are built from str_enter, a space and the field label.
        String enter = string(R.string.str_enter) + " ";
        changePassword("", "5678", "5678");
        assertEquals(enter + string(R.string.str_old_password), toast());
        changePassword("1111", "", "5678");
        assertEquals(enter + string(R.string.str_new_password), toast());
        changePassword("1111", "5678", "");
        assertEquals(enter + string(R.string.str_sure_new_password), toast());
        changePassword("1111", "5678", "5679");
        assertEquals(string(R.string.str_new_pwd_not_same), toast());
        // An old password that differs from the stored 1111 is also rejected. After all five
        // failures the dialog is still showing and nothing has been started.
        changePassword("9999", "5678", "5678");
        assertEquals(string(R.string.str_old_pwd_wrong), toast());
        assertTrue(dialog().isShowing());
        assertNothingStarted();
    }

    @Test
    public void relayCloseTimeSendsTheTimeOnceConfirmed() {
        showAdvanced();
        tap(page.findViewById(R.id.ll_setting_jdx_close_time));
        Intent intent = nextStarted();
        assertEquals(SettingJdqTimeActivity.class.getName(), intent.getComponent().getClassName());
        SettingJdqTimeActivity screen = open(SettingJdqTimeActivity.class, intent);
        // OK with an empty time only shows a toast, and nothing is started.
        tap(screen.findViewById(R.id.btn_ok));
        assertEquals(string(R.string.str_enter) + " " + string(R.string.str_relay_close_time), toast());
        assertNothingStarted();
        type(screen.getWindow().getDecorView(), R.id.met_time, "5");
        tap(screen.findViewById(R.id.btn_ok));
        // Once a time is typed, OK asks for confirmation and the command carries the value: 5
        // gives GOT5.
        tapInDialog(string(R.string.str_sure));
        assertEquals("1111#GOT5#", sentSms(PHONE));
    }

    @Test
    public void relayChangeNoticeSendsTheSwitchState() {
        showAdvanced();
        tap(page.findViewById(R.id.ll_setting_jdq_change_msg));
        SettingJdqChangeActivity screen = open(SettingJdqChangeActivity.class, nextStarted());
        // The notice screen sends N while its switch is off, and R after the switch is flipped.
        tap(screen.findViewById(R.id.btn_ok));
        tapInDialog(string(R.string.str_sure));
        assertEquals("1111#N#", sentSms(PHONE));
        flip(screen.findViewById(R.id.switch_button));
        tap(screen.findViewById(R.id.btn_ok));
        tapInDialog(string(R.string.str_sure));
        assertEquals("1111#R#", sentSms(PHONE));
    }

    @Test
    public void alarmTextsSendEachFilledTextAndTheKeyLevel() {
        showAdvanced();
        tap(page.findViewById(R.id.ll_setting_alert_msg));
        SettingAlertMsgActivity screen = open(SettingAlertMsgActivity.class, nextStarted());
        View root = screen.getWindow().getDecorView();
        // Flipping switch_button1 must make ll_action visible.
        flip(screen.findViewById(R.id.switch_button1));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_action).getVisibility());

        // btn_send1 with both texts empty only shows a toast. With both filled it sends two SMS,
        // one per text, tagged O for met_msg1 and C for met_msg11.
        tap(screen.findViewById(R.id.btn_send1));
        assertEquals(string(R.string.str_pls_enter_sms), toast());
        assertNothingStarted();
        type(root, R.id.met_msg1, "Open");
        type(root, R.id.met_msg11, "Shut");
        tap(screen.findViewById(R.id.btn_send1));
        assertEquals("1111##TEXT1CShut#", sentSms(PHONE)); // the latest first
        assertEquals("1111##TEXT1OOpen#", sentSms(PHONE));
        // Group one flips no second switch and its key level is NC; group two flips
        // switch_button22 below and gets NO.
        tap(screen.findViewById(R.id.btn_send11));
        assertEquals("1111#KEYNC#", sentSms(PHONE));

        flip(screen.findViewById(R.id.switch_button2));
        flip(screen.findViewById(R.id.switch_button22));
        // Only group two's second text is filled, so one SMS goes out, tagged TEXT2C, and
        // assertNothingStarted shows no second text was handed over.
        type(root, R.id.met_msg22, "Shut");
        tap(screen.findViewById(R.id.btn_send2));
        assertEquals("1111##TEXT2CShut#", sentSms(PHONE));
        assertNothingStarted();
        tap(screen.findViewById(R.id.btn_send22));
        assertEquals("1111#KEYNO#", sentSms(PHONE));
    }

    @Test
    public void alarmNumbersOpensTheUserListForThisHost() {
        tap(page.findViewById(R.id.ll_setting_user_phone));
        Intent intent = nextStarted();
        assertEquals(UserListActivity.class.getName(), intent.getComponent().getClassName());
        // The extra key here is smsHost, not the sms_host key that the control screen reads.
        assertEquals(PHONE, ((SmsHost) intent.getSerializableExtra("smsHost")).getPhone());
    }
}
