package me.ele.gandalf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import me.ele.configmanager.ConfigManager;
import me.ele.configmanager.RegisteredSdk;
import me.ele.configmanager.SdkConfigManager;
import me.ele.foundation.EnvManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import me.ele.mars.host.HostApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = HostApp.class)
public class EventQueueRulesTest {

    private Collector collector;

    @After
    public void tearDown() throws Exception {
        setGandalfConfig(null);
        if (collector != null) {
            collector.close();
        }
    }

    @Test
    public void batchSizeIsGanmaClampedTo20To1000AndLimitsEachQuery() throws Exception {
        setGandalfConfig("{\"ganma\":5}");
        assertEquals(20, RemoteControl.getBatchSize());
        setGandalfConfig("{\"ganma\":5000}");
        assertEquals(1000, RemoteControl.getBatchSize());
        setGandalfConfig("{\"ganma\":25}");
        assertEquals(25, RemoteControl.getBatchSize());

        EventDao dao = new EventDao(RuntimeEnvironment.getApplication());
        dao.clear();
        for (int i = 0; i < 30; i++) {
            dao.insert("{\"n\":" + i + "}", false);
        }
        List<String> ids = new ArrayList<>();
        assertEquals(25, dao.query(false, ids).size());
        dao.deleteByIds(ids);
        assertEquals(5, dao.query(false, new ArrayList<String>()).size());
    }

    @Test
    public void periodIsGanpeClampedTo30To3600() throws Exception {
        setGandalfConfig("{\"ganpe\":10}");
        assertEquals(30, RemoteControl.getReportPeriod());
        setGandalfConfig("{\"ganpe\":7200}");
        assertEquals(3600, RemoteControl.getReportPeriod());
        setGandalfConfig("{\"ganpe\":120}");
        assertEquals(120, RemoteControl.getReportPeriod());
    }

    @Test
    public void backOffDoublesAfterTwoFailuresUpToAnHourAndResetsOnSuccessOrNewPeriod() throws Exception {
        DynamicTimer timer = new DynamicTimer();
        assertEquals(30000, timer.getIntervalMillis());
        timer.adjustPeriod(false);
        assertEquals(30000, timer.getIntervalMillis());
        timer.adjustPeriod(false);
        assertEquals(60000, timer.getIntervalMillis());
        timer.adjustPeriod(false);
        timer.adjustPeriod(false);
        assertEquals(120000, timer.getIntervalMillis());
        for (int i = 0; i < 20; i++) {
            timer.adjustPeriod(false);
        }
        assertEquals(3600000, timer.getIntervalMillis());
        timer.adjustPeriod(true);
        assertEquals(30000, timer.getIntervalMillis());

        timer.adjustPeriod(false);
        timer.adjustPeriod(false);
        setGandalfConfig("{\"ganpe\":45}");
        timer.onConfigChanged(null);
        assertEquals(45000, timer.getIntervalMillis());
    }

    @Test
    public void aFailedUploadKeepsTheBatchForTheNextSync() throws Exception {
        EventQueue queue = emptyQueue();
        queue.getDao().insert("{\"n\":1}", EnvManager.isDebug());
        queue.getDao().insert("{\"n\":2}", EnvManager.isDebug());

        collector.status = 500;
        syncAndWait(queue);
        assertEquals(2, queue.getDao().count());

        collector.status = 200;
        syncAndWait(queue);
        assertEquals(0, queue.getDao().count());
        assertTrue(collector.bodies.contains("{\"n\":1}\u0005{\"n\":2}"));
    }

    @Test
    public void aBatchWithAChinesePageNameIsAcceptedWhole() throws Exception {
        EventQueue queue = emptyQueue();
        queue.track(Event.page("职位详情", Collections.<String, Object>emptyMap()));
        queue.track(Event.page("我的", Collections.<String, Object>emptyMap()));
        collector.status = 200;

        syncAndWait(queue);

        assertEquals(0, queue.getDao().count());
        String body = collector.bodies.get(collector.bodies.size() - 1);
        assertTrue(body, body.contains("职位详情") && body.contains("我的"));
    }

    private EventQueue emptyQueue() throws Exception {
        collector = new Collector();
        GandalfEnv.PRODUCTION.setUrl(collector.url());
        GandalfEnv.TESTING.setUrl(collector.url());
        EventQueue queue = Gandalf.getTracker();
        waitFor(queue);
        queue.getDao().clear();
        return queue;
    }

    private static void syncAndWait(EventQueue queue) throws InterruptedException {
        queue.sync();
        waitFor(queue);
    }

    /** The queue runs its tasks in order on one thread, so a task posted now runs after the earlier ones. */
    private static void waitFor(EventQueue queue) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        queue.post(new Runnable() {
            @Override
            public void run() {
                done.countDown();
            }
        });
        assertTrue(done.await(20, TimeUnit.SECONDS));
    }

    /** Puts a Gandalf section into the online config's sdkData, as ConfigUpdater does with a reply. */
    private static void setGandalfConfig(String section) throws Exception {
        Field field = ConfigManager.class.getDeclaredField("sdkConfigManager");
        field.setAccessible(true);
        SdkConfigManager sdkConfig = (SdkConfigManager) field.get(ConfigManager.getInstance());
        sdkConfig.setConfig(section == null ? null
                : "{\"" + RegisteredSdk.GANDALF.getSdkName() + "\":" + section + "}", true);
    }

    /** A collector answering every POST with the current status and keeping each whole body. */
    private static class Collector extends Thread {
        /** A testing host that stubs/hosts maps to this machine. */
        static final String HOST = "gandalf.beta.example";
        final ServerSocket server;
        final List<String> bodies = Collections.synchronizedList(new ArrayList<String>());
        volatile int status = 200;

        Collector() throws IOException {
            server = new ServerSocket(0, 50, InetAddress.getByName(HOST));
            setDaemon(true);
            start();
        }

        String url() {
            return "http://" + HOST + ":" + server.getLocalPort() + "/batch";
        }

        @Override
        public void run() {
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    InputStream in = socket.getInputStream();
                    int length = 0;
                    String line;
                    while (!(line = readLine(in)).isEmpty()) {
                        if (line.toLowerCase().startsWith("content-length:")) {
                            length = Integer.parseInt(line.substring(15).trim());
                        }
                    }
                    byte[] body = new byte[length];
                    int read = 0;
                    int n;
                    while (read < length && (n = in.read(body, read, length - read)) != -1) {
                        read += n;
                    }
                    if (read == length) {
                        bodies.add(new String(body, "UTF-8"));
                    }
                    OutputStream out = socket.getOutputStream();
                    out.write(("HTTP/1.1 " + status + " X\r\nContent-Length: 0\r\nConnection: close\r\n\r\n")
                            .getBytes("US-ASCII"));
                    out.flush();
                } catch (IOException ignored) {
                }
            }
        }

        private static String readLine(InputStream in) throws IOException {
            StringBuilder sb = new StringBuilder();
            int c;
            while ((c = in.read()) != -1 && c != '\n') {
                if (c != '\r') {
                    sb.append((char) c);
                }
            }
            return sb.toString();
        }

        void close() throws IOException {
            server.close();
        }
    }
}
