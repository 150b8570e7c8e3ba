/*
 * Starts the app the way the launcher would and checks what the splash opens after its two-second
 * wait, which depends on how many hosts are stored. With no hosts or two hosts the host list
 * opens; with one host its control screen opens with one_host set. The last two tests end the
 * splash early, by a brought-to-front intent or by back, and check that nothing is started once
 * the delay has passed.
 */
package com.dorvorix.gateopener;

import android.content.Intent;

import com.dorvorix.gateopener.bean.SmsHost;
import com.dorvorix.gateopener.ui.activity.HostListActivity;
import com.dorvorix.gateopener.ui.activity.SmsControlActivity;
import com.dorvorix.gateopener.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LaunchTest extends AppHarness {

    private SplashActivity launch() {
        // Resolving the launch intent through the package manager also checks that the manifest
        // declares the splash as the launcher activity.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return open(SplashActivity.class, launcher);
    }

    @Test
    public void withNoHostTheSplashOpensTheHostListAfterTwoSeconds() {
        SplashActivity splash = launch();
        // At 1900 ms the delay has not yet run out, so nothing may be started; another 100 ms
        // reaches 2000 and the host list opens.
        idleFor(1900);
        assertNothingStarted();
        assertFalse(splash.isFinishing());
        idleFor(100);
        assertEquals(HostListActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withOneHostTheSplashOpensItsControlScreen() throws Exception {
        storeHosts("Gate", PHONE, "1111");
        launch();
        idleFor(2000);
        Intent next = nextStarted();
        assertEquals(SmsControlActivity.class.getName(), next.getComponent().getClassName());
        // With a single host the intent carries one_host and that host's SmsHost.
        assertTrue(next.getBooleanExtra("one_host", false));
        assertEquals(PHONE, ((SmsHost) next.getSerializableExtra("sms_host")).getPhone());
    }

    @Test
    public void withTwoHostsTheSplashOpensTheHostList() throws Exception {
        storeHosts("Gate", PHONE, "1111", "Garage", "13800000002", "2222");
        launch();
        idleFor(2000);
        assertEquals(HostListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aSplashBroughtToFrontFinishesAtOnceAndOpensNothingLater() {
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT marks a splash brought back over a running task; such a
        // splash must already be finishing after setup.
        Intent intent = new Intent(app, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, intent).setup();
        assertTrue(splash.get().isFinishing());
        // The lifecycle is driven to destroy before the clock advances, so the check covers a
        // delayed start that outlives the activity.
        splash.pause().stop().destroy();
        idleFor(2000);
        assertNothingStarted();
    }

    @Test
    public void aSplashLeftWithinTwoSecondsOpensNothingLater() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Back is pressed halfway through the delay; the remaining 1000 ms plus margin must start
        // nothing.
        idleFor(1000);
        splash.get().onBackPressed();
        assertTrue(splash.get().isFinishing());
        splash.pause().stop().destroy();
        idleFor(2000);
        assertNothingStarted();
    }
}
