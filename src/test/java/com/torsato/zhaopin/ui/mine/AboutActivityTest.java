/*
 * Checks the about screen: its version label, a debug switch reached by tapping the logo, and the
 * update check against the stub server. AppApi.versionCode and changeLog are static fields the
 * stub serves. A test that raises them relies on servedVersionBack to put back 1.0 and the cleared
 * log before the next test. The update path runs from the prompt, through UpdateAppService, to an
 * install intent for the downloaded package.
 */
package com.torsato.zhaopin.ui.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torsato.zhaopin.R;
import com.torsato.zhaopin.ServerCalls;
import com.torsato.zhaopin.TestMyApplication;
import com.torsato.zhaopin.server.AppApi;
import com.torsato.zhaopin.ui.updateapp.UpdateAppService;
import com.torsato.zhaopin.utils.UpdateAppUtils;
import com.torsato.zhaopin.widget.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @After
    public void servedVersionBack() {
        AppApi.versionCode = "1.0";
        AppApi.changeLog = "";
    }

    /**
     * Sends a single ACTION_UP touch event straight to the view instead of performClick, so the
     * logo's touch handling receives it.
     */
    private static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void showsTheVersionAndTenLogoTapsEndingAfterAPauseTurnOnDebugMode() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        TextView version = about.findViewById(R.id.version);
        assertEquals("v1.0", version.getText().toString());

        View logo = about.findViewById(R.id.imageView3);
        // Nine quick taps, then a pause of over a second before the tenth. After this sequence the
        // label gains -debug and the lock preferences hold mode 1.
        for (int i = 0; i < 9; i++) {
            tap(logo);
        }
        Thread.sleep(1100);
        tap(logo);
        assertEquals("v1.0-debug", version.getText().toString());
        assertEquals(1, about.getSharedPreferences("lock", Context.MODE_PRIVATE).getInt("mode", 0));
    }

    @Test
    public void sameVersionOnTheServerSaysItIsTheNewest() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Tapping the version label starts the check. When the served version matches, the button
        // of the AlertDialog that opens shows the up-to-date text.
        about.findViewById(R.id.version).performClick();
        TestMyApplication.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(about.getString(R.string.version_newest),
                ((Button) ShadowDialog.getLatestDialog().findViewById(R.id.configm)).getText().toString());
    }

    @Test
    public void aVersionReplyThatIsNotJsonSaysTheCheckFailed() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // A garbled reply to the check shows the version-fail toast; the test waits until that
        // toast has been shown.
        ServerCalls.garbled(() -> {
            about.findViewById(R.id.version).performClick();
            TestMyApplication.waitUntil(() -> ShadowToast.showedToast(about.getString(R.string.version_fail)));
        });
    }

    @Test
    public void newerVersionPromptsAndThePackageIsDownloadedAndHandedToTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A higher served version makes the check prompt, and the served change log appears as the
        // prompt's message.
        AppApi.versionCode = "2.0";
        AppApi.changeLog = "修复问题";
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.version).performClick();
        TestMyApplication.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        android.app.AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("修复问题", shadowOf(prompt).getMessage().toString());

        // the service the download starts, created first: the small package is done at once
        Robolectric.buildService(UpdateAppService.class).create();
        // Confirming the prompt starts the download service. Idling the main looper lets that
        // start be recorded on the application's shadow.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(UpdateAppService.class.getName(), service.getComponent().getClassName());

        // The install intent is awaited on the application's shadow, since it only comes once the
        // download is done.
        TestMyApplication.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file at the download path must hold exactly the bytes the stub serves.
        assertArrayEquals(AppApi.apk, Files.readAllBytes(new File(UpdateAppUtils.downloadFilePath).toPath()));
    }
}
