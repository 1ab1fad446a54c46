/*
 * Robolectric tests of the Home tab's device list and link casting. Each test resets TestEnv, the
 * AppConst.isClick flag and the chosen device in the DeviceManager singleton, then builds
 * MainActivity. Rows are found by polling the list for a friendly name until discovery fills it.
 * The Renderer for each name records the URI and transport state a cast reached, so results are
 * checked on the device side as well as through toasts.
 */
package com.norbedex.tvshow;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norbedex.tvshow.manager.DeviceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Renderer;

// Home: device list, picking a device, casting a link
@RunWith(RobolectricTestRunner.class)
public class CastTest {
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestEnv.setUp();
        // Static state is reset so that a device chosen in one test cannot carry into the next.
        AppConst.isClick = false;
        DeviceManager.getInstance().setCurrClingDevice(null);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // the Home list's row showing this friendly name
    View row(String name) {
        // A one-slot array lets the lambda hand back the match. The list is rescanned on every
        // poll because rows arrive asynchronously, and the last matching child wins.
        View[] found = new View[1];
        TestEnv.waitFor(() -> {
            RecyclerView list = activity.findViewById(R.id.rl_list);
            // The list can be null before the Home fragment has attached.
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                TextView text = list.getChildAt(i).findViewById(R.id.text_name);
                if (name.equals(text.getText().toString())) {
                    found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void listShowsBothRenderersAndPickMarksOne() {
        row("Living Room TV");
        row("Bedroom TV").performClick();
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rl_list)).getAdapter().getItemCount());
        assertEquals("选择了设备 Bedroom TV", ShadowToast.getTextOfLatestToast());
        // Only the chosen row shows its tv_tou marker.
        assertEquals(View.VISIBLE, row("Bedroom TV").findViewById(R.id.tv_tou).getVisibility());
        assertEquals(View.GONE, row("Living Room TV").findViewById(R.id.tv_tou).getVisibility());
    }

    // opens the cast dialog with the button, types the link and confirms
    void cast(int button, String link) {
        activity.findViewById(button).performClick();
        // The dialog's views are looked up through its window's decor view.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.et_number)).setText(link);
        dialog.findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void castLinkPlaysOnTheChosenRenderer() {
        row("Living Room TV").performClick();
        // nanoTime makes the link unique, so a URI left on the renderer by an earlier cast cannot
        // match by chance.
        String link = "http://example.com/film-" + System.nanoTime() + ".mp4";
        cast(R.id.ll_video, link);
        View loading = activity.findViewById(R.id.ll_loading);
        // The loading view is visible straight after confirming and must be hidden by the time the
        // success toast appears.
        assertEquals(View.VISIBLE, loading.getVisibility());
        TestEnv.waitFor(() -> "投屏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, loading.getVisibility());
        Renderer renderer = Renderer.get("Living Room TV");
        assertEquals(link, renderer.getUri());
        assertEquals("PLAYING", renderer.getTransportState());
    }

    @Test
    public void castRefusals() {
        // no device chosen
        for (int button : new int[]{R.id.ll_video, R.id.ll_pic, R.id.ll_music}) {
            // Resetting makes each assertion see the toast for this button, not the previous
            // iteration's.
            ShadowToast.reset();
            activity.findViewById(button).performClick();
            assertEquals("请选择设备", ShadowToast.getTextOfLatestToast());
        }
        row("Bedroom TV").performClick();
        // empty link
        cast(R.id.ll_pic, "  ");
        assertEquals("链接不能为空", ShadowToast.getTextOfLatestToast());
        // the renderer refuses a link it can't fetch
        String before = Renderer.get("Bedroom TV").getUri();
        cast(R.id.ll_music, "not a link");
        TestEnv.waitFor(() -> "投屏失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_loading).getVisibility());
        assertEquals(before, Renderer.get("Bedroom TV").getUri());
    }
}
