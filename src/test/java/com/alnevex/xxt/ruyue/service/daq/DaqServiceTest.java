/*
 * Tests the usage-session recorder. ActivityManager shadows decide whether
 * DaqService.isAppOnForeground sees the app in front. The first test runs the service's loop on
 * its own thread until one session row appears. The last test seeds DaqDao rows and calls
 * recordDaq directly. That shows when a session is extended, when a new one starts, and when all
 * sessions are uploaded and removed.
 */
package com.alnevex.xxt.ruyue.service.daq;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.alnevex.xxt.ruyue.TestSupport;
import com.alnevex.xxt.ruyue.view.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Usage sessions: recorded while the app is in front, uploaded once the oldest is three hours old. */
@RunWith(RobolectricTestRunner.class)
public class DaqServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private DaqDao dao;

    /**
     * Every test starts with the backend stub running, MainActivity as the top task and an empty
     * session table, so row ids start again from 1.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.backend();
        ActivityManager.RunningTaskInfo inFront = new ActivityManager.RunningTaskInfo();
        inFront.topActivity = new ComponentName(app, MainActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(inFront));
        dao = DaqDao.getInstance(app);
        dao.deleteAll();
    }

    /**
     * Builds a session row whose in and out times are stored as decimal millisecond strings, as
     * the recorder reads them back.
     */
    private static DaqModel session(int id, long in, long out) {
        DaqModel model = new DaqModel();
        model.id = id;
        model.inTime = String.valueOf(in);
        model.outTime = String.valueOf(out);
        return model;
    }

    @Test
    public void theServiceRecordsASessionWhileTheAppIsInFront() throws Exception {
        // As on a device, the service's work runs on a worker thread of its own.
        Intent intent = new Intent(app, DaqService.class);
        DaqService service = Robolectric.buildIntentService(DaqService.class, intent).create().get();
        // onHandleIntent does not return by itself here, so it runs on a separate thread that is
        // interrupted and joined in the finally block. The thread then never outlives the test,
        // even when the await fails.
        Thread ticks = new Thread(() -> service.onHandleIntent(intent));
        ticks.start();
        try {
            TestSupport.await("a session", () -> dao.query(null).size() == 1);
        } finally {
            ticks.interrupt();
            ticks.join();
        }
        DaqModel session = dao.query(null).get(0);
        assertEquals(1, session.id);
        // A session seen once has equal in and out times and must have been stamped within the
        // last minute.
        assertEquals(session.inTime, session.outTime);
        long now = System.currentTimeMillis();
        assertTrue(Math.abs(now - Long.parseLong(session.inTime)) < 60_000);
    }

    @Test
    public void inTheBackgroundWithItsOwnTaskStillOnTopTheAppIsNotInFront() {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), android.os.Process.myPid(), new String[]{app.getPackageName()});
        // The process importance says cached while setUp's task list still shows the app's own
        // activity on top. isAppOnForeground must go by the importance here and report the app as
        // not in front.
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        assertFalse(DaqService.isAppOnForeground(app));
    }

    @Test
    public void aSessionGrowsWithin40sANewOneStartsAfterAndThreeHoursUploadsAll() {
        long now = System.currentTimeMillis();
        // The last session ended 10 s ago, which is inside the 40 s limit, so recordDaq keeps its
        // start time and moves its end time forward.
        dao.insert(session(1, now - 120_000, now - 10_000));
        dao.recordDaq();
        List<DaqModel> rows = dao.query(null);
        assertEquals(1, rows.size());
        assertEquals(String.valueOf(now - 120_000), rows.get(0).inTime);
        assertNotEquals(String.valueOf(now - 10_000), rows.get(0).outTime);

        dao.deleteAll();
        // With a gap of 60 s, which is over 40 s, recordDaq leaves row 1 alone and appends row 2.
        dao.insert(session(1, now - 120_000, now - 60_000));
        dao.recordDaq();
        rows = dao.query(null);
        assertEquals(2, rows.size());
        assertEquals(2, rows.get(1).id);
        assertEquals(1, dao.getUnfinishedDaqs().size());

        dao.deleteAll();
        // The oldest session started 14,400,000 ms ago, which is more than the 10,800,000 ms in
        // three hours. recordDaq therefore uploads both rows and deletes them afterwards, which
        // happens asynchronously, so the empty table is awaited.
        dao.insert(session(1, now - 4 * 3600_000L, now - 4 * 3600_000L + 600_000));
        dao.insert(session(2, now - 3600_000L, now - 3000_000L));
        dao.recordDaq();
        TestSupport.await("the upload", () -> dao.query(null).isEmpty());
    }
}
