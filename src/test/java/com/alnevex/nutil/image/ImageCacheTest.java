/*
 * Checks ImageCache against the backend stub's static images. A first load goes to the server and
 * creates a row in the ImageDb index, keyed by the uppercase hex MD5 of the URL bytes and pointing
 * at the stored file. A later cache instance is then served from that file, and a file deleted
 * from disk is downloaded again.
 */
package com.alnevex.nutil.image;

import android.app.Application;
import android.graphics.Bitmap;

import com.alnevex.nutil.comm.Md5Utils;
import com.alnevex.nutil.control.image.ImageLoadingView;
import com.alnevex.xxt.ruyue.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The image cache: by URL from the server once, then from its files and SQLite index. */
@RunWith(RobolectricTestRunner.class)
public class ImageCacheTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Records what the cache reports for one request. */
    private static class Recorder extends ImageListener {
        /**
         * Copy-on-write because the cache's callbacks add events while the test thread polls the
         * list.
         */
        final List<String> events = new CopyOnWriteArrayList<>();

        @Override
        public void onStart(String url, String filePath) {
            events.add("start");
        }

        @Override
        public void onError(String url, String errorMessage) {
            events.add("error");
        }

        @Override
        public void onLoaded(Bitmap bitmap, String url) {
            events.add(bitmap != null ? "loaded" : "no bitmap");
        }
    }

    @Test
    public void aViewLoadsTheImageOnceAndTheIndexServesItFromDiskAfterARestart() throws Exception {
        String url = TestSupport.backend().url() + "static/image-cache-view.png";
        ImageLoadingView view = new ImageLoadingView(app, null);
        view.setUrlPath(url);
        TestSupport.await("the image shown", () -> view.getDrawable() != null);

        List<ImageEntry> index = ImageDb.getInstance(app).query("ID='" + Md5Utils.md5Hex(url.getBytes()) + "'");
        assertEquals(1, index.size());
        assertTrue(new File(index.get(0).filePath).length() > 0);

        // A fresh ImageCache rather than the shared instance, so only the SQLite index and the
        // files carry over, as after a restart.
        ImageCache restarted = new ImageCache(app);
        restarted.setContext(app);
        Recorder again = new Recorder();
        restarted.load(url, again);
        TestSupport.await("the image from disk", () -> again.events.contains("loaded"));
        // A hit from the index reports only "loaded", with no "start" as a download would report.
        assertEquals("[loaded]", again.events.toString());
    }

    @Test
    public void aMissingImageIsAnErrorAndAVanishedFileIsFetchedAgain() throws Exception {
        Recorder missing = new Recorder();
        ImageCache.getInstance(app).load(TestSupport.backend().url() + "static/none.jpg", missing);
        TestSupport.await("the error", () -> missing.events.contains("error"));
        // A failed download leaves no index row behind.
        assertTrue(ImageDb.getInstance(app).query("ID='" + Md5Utils.md5Hex((TestSupport.backend().url() + "static/none.jpg").getBytes()) + "'").isEmpty());

        String url = TestSupport.backend().url() + "static/image-cache-vanished.png";
        Recorder first = new Recorder();
        ImageCache.getInstance(app).load(url, first);
        TestSupport.await("the first load", () -> first.events.contains("loaded"));
        File file = new File(ImageDb.getInstance(app).query("ID='" + Md5Utils.md5Hex(url.getBytes()) + "'").get(0).filePath);
        // The index row stays while its file is gone.
        assertTrue(file.delete());

        Recorder second = new Recorder();
        ImageCache.getInstance(app).load(url, second);
        TestSupport.await("the second load", () -> second.events.contains("loaded"));
        // The dangling row leads to a new download, reported with "start", and the file is written
        // again at the same path.
        assertEquals("[start, loaded]", second.events.toString());
        assertTrue(file.exists());
    }
}
