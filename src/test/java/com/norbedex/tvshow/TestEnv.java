package com.norbedex.tvshow;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import standin.Backend;
import standin.MediaStoreProvider;

/**
 * Stand-ins for a run: media folder, backend (okgo.baseUrl), MediaStore provider.
 */
public class TestEnv {

    public static void setUp() throws IOException {
        File dir = new File(System.getProperty("media.dir", "target/media"));
        if (dir.mkdirs()) { // samples only go into a folder made here; a given folder is listed as it is
            for (String name : new String[] {"holiday.mp4", "concert.mp4", "song.mp3", "photo.jpg"}) {
                Files.write(new File(dir, name).toPath(), ("bytes of " + name).getBytes());
            }
        }
        System.setProperty("okgo.baseUrl", Backend.start());
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    // runs the main looper until the condition holds (HTTP replies land there from other threads)
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
