/*
 * Exercises the update check that MainActivity starts on launch against the local Backend. One
 * test checks the up-to-date toast. Another raises the backend's version so the update dialog
 * appears, then downloads the APK and checks the install intent. A third checks that a failed
 * download gives a toast. The backend.latest property is changed only inside a try/finally, so
 * later tests see it restored.
 */
package com.norbedex.tvshow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.norbedex.tvshow.utils.ApKUpdateUtils;
import com.norbedex.tvshow.utils.DownloadUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestEnv.setUp();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void startSaysCurrentVersion() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // With the backend's default version, the check ends in this toast; waitFor keeps idling
        // the looper because the reply arrives from another thread.
        TestEnv.waitFor(() -> ShadowToast.showedToast("已是最新版本"));
    }

    @Test
    public void newerVersionDownloadsAndInstalls() throws Exception {
        // The old value is saved so the finally block can put it back. "1.0" is used when it was
        // unset.
        String latest = System.getProperty("backend.latest");
        System.setProperty("backend.latest", "2.0");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() != null);
            // The first dialog comes from the check at launch; cancelling it shows it closes
            // without starting anything.
            Dialog first = ShadowDialog.getLatestDialog();
            first.findViewById(R.id.tv_cancel).performClick();
            assertFalse(first.isShowing());
            // Calling the check again must raise a second dialog, so the wait is for a dialog
            // other than the first.
            ApKUpdateUtils.updateApk(main);
            TestEnv.waitFor(() -> ShadowDialog.getLatestDialog() != first);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
            // The download runs off the main thread, so the install intent appears only after it
            // finishes.
            TestEnv.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent install = shadowOf(app).getNextStartedActivity();
            // The APK is expected in filesDir, named after the app_name string, with bytes equal
            // to what the backend serves.
            File apk = new File(app.getFilesDir(), app.getString(R.string.app_name) + ".apk");
            assertArrayEquals(Backend.APK, Files.readAllBytes(apk.toPath()));
            // Action and MIME type are joined so one assertion covers both.
            assertEquals(Intent.ACTION_VIEW + " application/vnd.android.package-archive", install.getAction() + " " + install.getType());
            assertEquals("com.norbedex.tvshow.fileprovider", install.getData().getAuthority());
            // Masking isolates the read-grant bit, so other flags on the intent don't affect the
            // check.
            assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } finally {
            System.setProperty("backend.latest", latest == null ? "1.0" : latest);
        }
    }

    @Test
    public void failedDownloadToasts() {
        // Construction alone must start the download; the test only waits for the failure toast.
        new DownloadUtils(app, "https://updates.example/download/gone.apk", "gone.apk");
        TestEnv.waitFor(() -> ShadowToast.showedToast("下载失败"));
    }
}
