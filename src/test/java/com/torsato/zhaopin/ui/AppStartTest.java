/*
 * Checks both ways SplashActivity can end. With storage and camera permissions granted, a second
 * of main-looper time makes it start MainActivity and finish, and MainActivity built from that
 * Intent shows three tabs. With a rationale flagged for each permission, cancelling the rationale
 * dialog leaves a has_no_prems toast and a finishing splash.
 */
package com.torsato.zhaopin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherWithPermissionsOpensMainActivityWithThreeTabs() {
        Application app = RuntimeEnvironment.getApplication();
        // Granting all three up front leaves the splash nothing to request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Runs main-looper tasks due within 1000 ms of virtual time, so the splash's onward step
        // has run before its started Intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        Intent next = Screens.started(app, MainActivity.class);
        assertTrue(splash.get().isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab_main);
        assertEquals(3, tabs.getTabCount());
    }

    /** Permissions refused before: the rationale's cancel is a refusal, so the splash closes with the reason. */
    @Test
    public void cancellingThePermissionRationaleClosesTheSplash() {
        Application app = RuntimeEnvironment.getApplication();
        for (String permission : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}) {
            // The permissions stay ungranted and each is flagged for a rationale, so setup shows
            // the rationale AlertDialog.
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        rationale.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The refusal's work is posted to the main looper, so it is drained before the toast and
        // the finishing state are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.has_no_prems), ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }
}
