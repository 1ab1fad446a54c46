/*
 * Robolectric tests of the local media page and the built-in HTTP media server. The page tests
 * open the video folder from the category rows, cast an item to the first discovered device, and
 * go back up a level. The server tests call ClingContentDirectoryService.browse directly and fetch
 * media URLs on port 55677 with get(). url() takes an item's URL from MediaContentDao's video
 * items, matched by title.
 */
package com.norbedex.tvshow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norbedex.tvshow.bean.ClingDevice;
import com.norbedex.tvshow.manager.DeviceManager;
import com.norbedex.tvshow.service.upnp.ClingContentDirectoryService;

import org.fourthline.cling.support.contentdirectory.DIDLParser;
import org.fourthline.cling.support.model.BrowseFlag;
import org.fourthline.cling.support.model.BrowseResult;
import org.fourthline.cling.support.model.DIDLContent;
import org.fourthline.cling.support.model.item.Item;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import standin.Renderer;

// Home's local media page (ShowFragment) and the media server
@RunWith(RobolectricTestRunner.class)
public class LocalMediaTest {
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestEnv.setUp();
        // Clearing the device lets faults() start with nothing chosen.
        DeviceManager.getInstance().setCurrClingDevice(null);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // the page's row whose name starts with text
    View row(String text) {
        // Rows are matched by prefix, so a title matches however the row's text continues. The
        // last matching child wins.
        View[] found = new View[1];
        TestEnv.waitFor(() -> {
            RecyclerView list = activity.findViewById(R.id.recycler_view);
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                if (((TextView) list.getChildAt(i).findViewById(R.id.text_name)).getText().toString().startsWith(text)) {
                    found[0] = list.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void browseAndCastAVideo() {
        // The first two categories are only checked to exist. The video category is then opened.
        row("本地音频");
        row("本地图片");
        row("本地视频").performClick();
        row("concert");
        assertEquals("0:00:00", ((TextView) row("holiday").findViewById(R.id.tv_time)).getText().toString());
        // The test waits for discovery, then sets the first device straight on DeviceManager
        // rather than going through the Home list.
        TestEnv.waitFor(() -> !DeviceManager.getInstance().getClingDeviceList().isEmpty());
        ClingDevice device = DeviceManager.getInstance().getClingDeviceList().get(0);
        DeviceManager.getInstance().setCurrClingDevice(device);
        row("holiday").performClick();
        TestEnv.waitFor(() -> "投屏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The device's underlying object is the Renderer, so the URI it received can be compared
        // with the item's media URL.
        Renderer renderer = (Renderer) device.getDevice();
        assertEquals(url("holiday"), renderer.getUri());
        assertEquals("PLAYING", renderer.getTransportState());
        // The parent-directory row must lead back to the category list.
        activity.findViewById(R.id.layout_parent_directory).performClick();
        row("本地视频");
    }

    @Test
    public void servesTheFileOfAUrl() throws Exception {
        String url = url("holiday");
        assertTrue(url, url.matches("http://[0-9.]+:55677/video/\\d+\\.mp4"));
        byte[] bytes = Files.readAllBytes(new File(System.getProperty("media.dir"), "holiday.mp4").toPath());
        // The advertised host is swapped for loopback so the test reaches the server on the same
        // machine. The body must equal the file under media.dir byte for byte.
        assertArrayEquals(bytes, get(url.replaceFirst("//[0-9.]+:", "//127.0.0.1:")));
    }

    @Test
    public void faults() throws Exception {
        // an item with no device chosen
        row("本地视频").performClick();
        // setUp cleared the device, so tapping an item only gives the select-device toast.
        row("holiday").performClick();
        assertEquals("请选择设备", ShadowToast.getTextOfLatestToast());
        // browse of an unknown id: nothing
        BrowseResult result = new ClingContentDirectoryService().browse("99", BrowseFlag.DIRECT_CHILDREN, "*", 0, 0, null);
        DIDLContent empty = new DIDLParser().parse(result.getResult());
        assertEquals(0, result.getCount());
        assertTrue(empty.getContainers().isEmpty() && empty.getItems().isEmpty());
        // no id, unknown id: no file
        assertNull(get("http://127.0.0.1:55677/video/"));
        assertNull(get("http://127.0.0.1:55677/video/9999.mp4"));
    }

    static String url(String title) {
        for (Item item : new MediaContentDao(org.robolectric.RuntimeEnvironment.getApplication()).getVideoItems()) {
            if (item.getTitle().equals(title)) {
                // The first resource's value is the item's URL. The method returns null when no
                // video has this title.
                return item.getResources().get(0).getValue();
            }
        }
        return null;
    }

    // the body of a GET, null when it is not 200
    static byte[] get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // The status is checked first because HttpURLConnection's getInputStream throws for error
        // statuses.
        if (connection.getResponseCode() != 200) {
            return null;
        }
        try (InputStream in = connection.getInputStream()) {
            return in.readAllBytes();
        }
    }
}
