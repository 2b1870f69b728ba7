/*
 * Tests VersionUpdateService against an in-process HTTP server on loopback. The server gives a
 * fixed 200,000-byte body at /ruyue.apk, a 404 with no body at /missing.apk, and an empty 200 for
 * any other path. Each test starts the service with url, version and activity extras, then waits
 * for either an install activity or a toast. It then checks that notification 1024 is gone and
 * that the service stopped itself.
 */
package com.alnevex.nutil.version;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alnevex.xxt.ruyue.R;
import com.alnevex.xxt.ruyue.TestSupport;
import com.alnevex.xxt.ruyue.view.launch.LaunchActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update service: downloads the package its intent names, with progress, then asks to install it. */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The body the server returns for /ruyue.apk; the downloaded file is compared with it byte for
     * byte.
     */
    private final byte[] apk = new byte[200_000];
    private HttpServer server;

    @Before
    public void setUp() throws IOException {
        // Seed 7 fills the array with the same bytes on every run.
        new Random(7).nextBytes(apk);
        // Port 0 picks a free port, and a backlog of 0 leaves the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = path.equals("/ruyue.apk") ? apk : new byte[0];
            // A length of -1 tells HttpServer there is no body, so /missing.apk gets a bare 404
            // and any other unknown path, such as empty.apk, gets a bare 200.
            exchange.sendResponseHeaders(path.equals("/missing.apk") ? 404 : 200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once, freeing the port between tests.
        server.stop(0);
    }

    private VersionUpdateService update(String file) {
        // The URL is built from the port the server actually bound.
        Intent intent = new Intent(app, VersionUpdateService.class)
                .putExtra("url", "http://127.0.0.1:" + server.getAddress().getPort() + "/" + file)
                .putExtra("newVersion", "2.0")
                .putExtra("toActivity", LaunchActivity.class.getName());
        // Robolectric does not run a service's lifecycle by itself, so create and startCommand are
        // called here and the live service is returned.
        return Robolectric.buildService(VersionUpdateService.class, intent).create().startCommand(0, 1).get();
    }

    /** A download that has ended leaves no ongoing notification, and its service has stopped itself. */
    private void assertEnded(VersionUpdateService service) {
        // 1024 is the notification id the test expects for download progress; null means it has
        // been cancelled.
        assertNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1024));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void downloadsThePackageShowingProgressThenAsksToInstallIt() throws IOException {
        VersionUpdateService service = update("ruyue.apk");
        Intent[] install = new Intent[1];
        // The assignment inside the condition keeps the intent that ended the wait.
        TestSupport.await("the install request", () -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The install intent's data path points at the saved file; equal bytes show that the whole
        // package was written.
        assertArrayEquals(apk, Files.readAllBytes(new File(install[0].getData().getPath()).toPath()));

        // Inflating the service's remote views gives their last applied state, which should read
        // 100% after a full download.
        View shown = service.contentView.apply(app, null);
        assertEquals("100%", ((TextView) shown.findViewById(R.id.notificationPercent)).getText().toString());
        assertEnded(service);
    }

    @Test
    public void aMissingOrEmptyPackageIsReportedAndNotInstalled() {
        VersionUpdateService missing = update("missing.apk");
        // The 404 response leads to the failure toast.
        TestSupport.await("the failure", () -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEnded(missing);
        update("empty.apk");
        // empty.apk returns 200 with no body, which leads to the size-error toast instead of an
        // install.
        TestSupport.await("the size error", () -> "下载的文件大小有异常".equals(ShadowToast.getTextOfLatestToast()));
        // Neither the 404 nor the empty download started an install activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
