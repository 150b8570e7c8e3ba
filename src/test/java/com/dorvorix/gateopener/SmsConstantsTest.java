/*
 * Pins the exact SMS text built by each command method of SmsConstants and SmsConstants2, for a
 * host whose password is 8888. Each method is called with an activity context, and the test reads
 * back the last text handed over for the host's phone. Methods that take an old password put it
 * first in place of 8888, and SmsConstants.resetHost starts with 1234. The two classes share many
 * formats but differ on several: relay connect is #ON# in one and CC in the other, and guard and
 * cancelGuard swap EA and DA. The last test shows that neither class starts anything for a host
 * whose phone is not a phone number.
 */
package com.dorvorix.gateopener;

import android.app.Activity;
import android.content.Context;

import com.dorvorix.gateopener.bean.SmsHost;
import com.dorvorix.gateopener.utils.SmsConstants;
import com.dorvorix.gateopener.utils.SmsConstants2;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/**
 * Every command builder hands its text to the SMS app, addressed to the host.
 */
public class SmsConstantsTest extends AppHarness {

    /**
     * One host is reused by every call; its phone is the harness PHONE, so sentSms(PHONE) finds
     * each text.
     */
    private final SmsHost h = host(PHONE, "8888");
    /**
     * Built without setup; it is passed only as the Context the commands take.
     */
    private final Activity screen = Robolectric.buildActivity(Activity.class).get();

    /**
     * Lets each assertion take a lambda, so one helper can run any builder whatever its other
     * arguments are.
     */
    private interface Command {
        void send(Context c);
    }

    /**
     * Runs the command, then checks the text sent to PHONE. Because each call is checked right
     * after it runs, the latest text is the one just built.
     */
    private void assertSends(String text, Command command) {
        command.send(screen);
        assertEquals(text, sentSms(PHONE));
    }

    @Test
    public void smsConstantsBuildEachCommand() {
        assertSends("1111#PWD2222#PWD2222#", c -> SmsConstants.modifyPwd(c, h, "1111", "2222"));
        assertSends("8888A005##", c -> SmsConstants.delPhone(c, h, "005"));
        assertSends("8888A005#139#0800#1800", c -> SmsConstants.setPhoneTimeTemp(c, h, "005", "139", "0800", "1800"));
        assertSends("8888A005#139#", c -> SmsConstants.setPhoneTimeForever(c, h, "005", "139"));
        assertSends("8888#ON#", c -> SmsConstants.setJdqConnect(c, h));
        assertSends("8888#OFF#", c -> SmsConstants.setJdqDiconnect(c, h));
        assertSends("8888AL001#009#", c -> SmsConstants.searchPhone(c, h, "001", "009"));
        assertSends("8888GOT5#", c -> SmsConstants.setJdqConnectTime(c, h, "5"));
        assertSends("8888T#12#", c -> SmsConstants.setZjsbTime(c, h, "12"));
        assertSends("8888T#", c -> SmsConstants.searchZjsbTime(c, h));
        assertSends("8888EE", c -> SmsConstants.searchDeviceStatus(c, h));
        assertSends("8888A005#", c -> SmsConstants.searchUserAuthTime(c, h, "005"));
        assertSends("8888IMEI#", c -> SmsConstants.searchImei(c, h));
        assertSends("1234#RESET#", c -> SmsConstants.resetHost(c, h));
        assertSends("8888#AA#", c -> SmsConstants.setSmsControlJdqAll(c, h));
        assertSends("8888#AU#", c -> SmsConstants.setSmsControlJdqPhone(c, h));
        // The two ints follow the command tag directly: 1 and 0 give GOFF10, and 1 and 1 give
        // GON11 further down.
        assertSends("8888GOFF10#bye#", c -> SmsConstants.disconnectJdqWithSms(c, h, "bye", 1, 0));
        assertSends("8888GON##", c -> SmsConstants.connectJdqWithoutSms(c, h));
        assertSends("8888#CSQ?", c -> SmsConstants.searchSignal(c, h));
        assertSends("8888#EA#", c -> SmsConstants.guard(c, h));
        assertSends("8888#DA#", c -> SmsConstants.cancelGuard(c, h));
        // The boolean picks R for true and N for false; likewise setAlertMsg with a single boolean
        // gives KEYNO for true and KEYNC for false.
        assertSends("8888#R#", c -> SmsConstants.setJdqChangeMsg(c, true, h));
        assertSends("8888#N#", c -> SmsConstants.setJdqChangeMsg(c, false, h));
        // The tag passed in, here TEXT1O, goes between a doubled # and the text.
        assertSends("8888##TEXT1Ohi#", c -> SmsConstants.setAlertMsg(c, "TEXT1O", "hi", h));
        // addUser takes the slot before the number, yet the text puts the number first: TEL139,
        // then 005.
        assertSends("8888#TEL139#005#", c -> SmsConstants.addUser(c, "005", "139", h));
        assertSends("8888#TEL#005#", c -> SmsConstants.delUser(c, "005", h));
        assertSends("8888#GOT5#", c -> SmsConstants.setJdqTime(c, "5", h));
        assertSends("8888#KEYNO#", c -> SmsConstants.setAlertMsg(c, true, h));
        assertSends("8888#KEYNC#", c -> SmsConstants.setAlertMsg(c, false, h));
        assertSends("8888GON11#hi#", c -> SmsConstants.connectJdqWithSms(c, h, "hi", 1, 1));
        assertSends("8888GOFF##", c -> SmsConstants.disconnectJdqWithoutSms(c, h));
    }

    @Test
    public void smsConstants2BuildEachCommand() {
        // In SmsConstants2 a password change is the old password, P, then the new one, with no
        // separators.
        assertSends("1111P2222", c -> SmsConstants2.modifyPwd(c, h, "1111", "2222"));
        assertSends("8888A005##", c -> SmsConstants2.delPhone(c, h, "005"));
        assertSends("8888A005#139#0800#1800", c -> SmsConstants2.setPhoneTimeTemp(c, h, "005", "139", "0800", "1800"));
        assertSends("8888A005#139#", c -> SmsConstants2.setPhoneTimeForever(c, h, "005", "139"));
        assertSends("8888CC", c -> SmsConstants2.setJdqConnect(c, h));
        assertSends("8888DD", c -> SmsConstants2.setJdqDiconnect(c, h));
        assertSends("8888AL001#009#", c -> SmsConstants2.searchPhone(c, h, "001", "009"));
        assertSends("8888GOT5#", c -> SmsConstants2.setJdqConnectTime(c, h, "5"));
        assertSends("8888T#12#", c -> SmsConstants2.setZjsbTime(c, h, "12"));
        assertSends("8888T#", c -> SmsConstants2.searchZjsbTime(c, h));
        assertSends("8888EE", c -> SmsConstants2.searchDeviceStatus(c, h));
        assertSends("8888A005#", c -> SmsConstants2.searchUserAuthTime(c, h, "005"));
        assertSends("8888IMEI#", c -> SmsConstants2.searchImei(c, h));
        assertSends("8888#RESET#", c -> SmsConstants2.resetHost(c, h));
        assertSends("8888ALL#", c -> SmsConstants2.setSmsControlJdqAll(c, h));
        assertSends("8888AUT#", c -> SmsConstants2.setSmsControlJdqPhone(c, h));
        assertSends("8888GOFF10#bye#", c -> SmsConstants2.disconnectJdqWithSms(c, h, "bye", 1, 0));
        assertSends("8888GON##", c -> SmsConstants2.connectJdqWithoutSms(c, h));
        assertSends("8888#CSQ?", c -> SmsConstants2.searchSignal(c, h));
        // Here guard sends DA and cancelGuard sends EA, the reverse of SmsConstants.
        assertSends("8888#DA#", c -> SmsConstants2.guard(c, h));
        assertSends("8888#EA#", c -> SmsConstants2.cancelGuard(c, h));
        assertSends("8888#RN", c -> SmsConstants2.setJdqChangeMsg(c, true, h));
        assertSends("8888#NN", c -> SmsConstants2.setJdqChangeMsg(c, false, h));
        // Here setAlertMsg's first boolean selects the text form when false and the key form when
        // true; in the key form the second boolean picks NO or NC.
        assertSends("8888#TEXT1hi#", c -> SmsConstants2.setAlertMsg(c, false, "hi", h));
        assertSends("8888#GOT5#", c -> SmsConstants2.setJdqTime(c, "5", h));
        assertSends("8888KEYNO", c -> SmsConstants2.setAlertMsg(c, true, true, h));
        assertSends("8888KEYNC", c -> SmsConstants2.setAlertMsg(c, true, false, h));
        assertSends("8888GON21#hi#", c -> SmsConstants2.connectJdqWithSms(c, h, "hi", 2, 1));
        assertSends("8888GOFF##", c -> SmsConstants2.disconnectJdqWithoutSms(c, h));
        // dealSerialNumer pads 42 to three digits, giving 042, the same width as slot strings such
        // as 005.
        assertEquals("042", SmsConstants2.dealSerialNumer("42"));
    }

    @Test
    public void nothingIsSentToAnInvalidPhone() {
        // Both classes are called with this phone, and assertNothingStarted checks that neither
        // hands anything to the SMS app.
        SmsHost bad = host("not a phone", "8888");
        SmsConstants.setJdqConnect(screen, bad);
        SmsConstants2.setJdqConnect(screen, bad);
        assertNothingStarted();
    }
}
