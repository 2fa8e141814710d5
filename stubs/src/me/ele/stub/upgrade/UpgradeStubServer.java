// Stand-in for the upgrade service and the patch service of the testing environment, which can't be had:
// me.ele.upgrademanager.UpgradeEnv.TESTING (http://beta.upgrade-service.example, POST /upgrade),
// me.ele.patch.manager.PatchEnv.BETA (http://beta.patch-service.example/patch) and the report URL both SDKs
// use, me.ele.patch.report.ReportEnv.TESTING (http://beta.upgrade-service.example/report). One plain HTTP
// server (JDK com.sun.net.httpserver, port 80 as the URLs say) answers for both host names, which stubs/hosts
// points at a loopback address of its own; it listens on the address the upgrade host name resolves to (port
// 80 of the collector stand-in's address is taken). State is in memory.
//
// It keeps the versions (APK file, version name, build number, notes, force or not) and the patches (file,
// version, app build number, patch type, notes) it is given; the MD5 of an APK and the digest of a patch are
// computed from the file when it is published, and the file is read again at each download (so a file changed
// after publishing no longer matches its digest). The upgrade check (body of UpgradeChecker.UpgradePayload)
// answers the published version with the highest build number above the request's "appBuildNo", or data null.
// The patch check (body of PatchRequester.PatchRequestEntity) answers the newest patch published for the
// request's "appBuildNo" and "patchType" whose version is above the request's "patchVersion" (any, when that
// is absent), or data null; veriType is the MessageDigest algorithm the SDK's FileDigestVerifier runs and
// veriCode the lower-case hex digest of the file. Files are served by GET at the URL given in the answer,
// whole (200) or from a "Range: bytes=N-" / "bytes=N-M" (206), as the SDKs' downloaders resume. Every
// POST /report (ReportClient: type "upgrade", PatchReporter: type "patch") is kept.
//
// Command line: main [--port N] [--apk FILE VERSION BUILD_NO [NOTES]] [--force] [--patch FILE VERSION
// APP_BUILD_NO [PATCH_TYPE]] (each option may repeat; --force marks the APK before it; NOTES are comma
// separated, as the SDK splits them). Tests: new UpgradeStubServer().start() (or start(port)),
// publishVersion(...), publishPatch(...), reports(), stop().
package me.ele.stub.upgrade;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpgradeStubServer {
    public static final int DEFAULT_PORT = 80;
    public static final String UPGRADE_HOST = "beta.upgrade-service.example";
    public static final String PATCH_HOST = "beta.patch-service.example";
    /** Algorithm named in veriType; the SDK's FileDigestVerifier hands it to MessageDigest.getInstance. */
    public static final String PATCH_DIGEST = "md5";
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private HttpServer server;
    private ExecutorService executor;
    private int port = DEFAULT_PORT;

    private final List<Published> versions = new ArrayList<>();
    private final List<Published> patches = new ArrayList<>();
    private final Map<String, File> files = new HashMap<>();
    private final List<JsonObject> reports = new ArrayList<>();

    /** A published APK or patch: the answer's data (without its URL) and where its file is served. */
    private static class Published {
        final String host;
        final String path;
        final JsonObject data;
        final long buildNo;

        Published(String host, String path, JsonObject data, long buildNo) {
            this.host = host;
            this.path = path;
            this.data = data;
            this.buildNo = buildNo;
        }
    }

    public static void main(String[] args) throws IOException {
        UpgradeStubServer stub = new UpgradeStubServer();
        int port = DEFAULT_PORT;
        for (int i = 0; i < args.length; i++) {
            if ("--port".equals(args[i])) {
                port = Integer.parseInt(args[++i]);
            } else if ("--apk".equals(args[i])) {
                File file = new File(args[++i]);
                String version = args[++i];
                long buildNo = Long.parseLong(args[++i]);
                String notes = i + 1 < args.length && !args[i + 1].startsWith("--") ? args[++i] : "";
                boolean force = i + 1 < args.length && "--force".equals(args[i + 1]) && ++i > 0;
                stub.publishVersion(file, version, buildNo, notes, force);
            } else if ("--patch".equals(args[i])) {
                File file = new File(args[++i]);
                String version = args[++i];
                String appBuildNo = args[++i];
                String type = i + 1 < args.length && !args[i + 1].startsWith("--") ? args[++i] : "andfix";
                stub.publishPatch(file, version, appBuildNo, type, "");
            } else {
                throw new IllegalArgumentException("unknown argument " + args[i]);
            }
        }
        stub.start(port);
        System.out.println("upgrade/patch stand-in listening on port " + port);
    }

    public void start() throws IOException {
        start(DEFAULT_PORT);
    }

    /** Another port serves tests only: the SDKs' check and report URLs name no port (80). */
    public synchronized void start(int port) throws IOException {
        this.port = port;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(UPGRADE_HOST), port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /**
     * Publishes an APK as version {@code version} with build number {@code buildNo}; {@code releaseNotes} are
     * comma separated, {@code force} gives upgradeType "force". Returns the download URL.
     */
    public synchronized String publishVersion(File apk, String version, long buildNo, String releaseNotes,
                                              boolean force) throws IOException {
        String path = addFile(apk);
        JsonObject data = new JsonObject();
        data.addProperty("size", String.valueOf(apk.length()));
        data.addProperty("releaseDate", System.currentTimeMillis());
        data.addProperty("releaseNotes", releaseNotes);
        data.addProperty("appBuildNo", String.valueOf(buildNo));
        data.addProperty("version", version);
        data.addProperty("md5", digest(apk, "MD5"));
        data.addProperty("upgradeType", force ? "force" : "normal");
        Published published = new Published(UPGRADE_HOST, path, data, buildNo);
        versions.add(published);
        return url(published);
    }

    /**
     * Publishes a patch of type {@code patchType} (the SDK's PatchType names: "andfix", ...) with version
     * {@code version} for the app build {@code appBuildNo}. Returns the download URL.
     */
    public synchronized String publishPatch(File patch, String version, String appBuildNo, String patchType,
                                            String releaseNotes) throws IOException {
        String path = addFile(patch);
        JsonObject data = new JsonObject();
        data.addProperty("version", version);
        data.addProperty("patchType", patchType);
        data.addProperty("releaseDate", System.currentTimeMillis());
        data.addProperty("size", String.valueOf(patch.length()));
        data.addProperty("releaseNotes", releaseNotes);
        data.addProperty("veriType", PATCH_DIGEST);
        data.addProperty("veriCode", digest(patch, PATCH_DIGEST));
        data.addProperty("patchFileName", patch.getName());
        data.addProperty("appBuildNo", appBuildNo);
        Published published = new Published(PATCH_HOST, path, data, 0);
        patches.add(published);
        return url(published);
    }

    /** The reports received so far, in order (field "type" is "upgrade" or "patch"). */
    public synchronized List<JsonObject> reports() {
        return new ArrayList<>(reports);
    }

    private String addFile(File file) throws IOException {
        if (!file.isFile()) {
            throw new IOException("no file " + file);
        }
        // Kept under the decoded path (as HttpExchange gives it), handed out encoded.
        int n = files.size() + 1;
        files.put("/files/" + n + "/" + file.getName(), file);
        return "/files/" + n + "/" + URLEncoder.encode(file.getName(), "UTF-8").replace("+", "%20");
    }

    /** The download URL, on the port the server runs on (none for 80). */
    private synchronized String url(Published p) {
        return "http://" + p.host + (port == 80 ? "" : ":" + port) + p.path;
    }

    private static String digest(File file, String algorithm) throws IOException {
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            byte[] hash = md.digest(Files.readAllBytes(file.toPath()));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            if ("POST".equals(method) && "/upgrade".equals(path)) {
                replyJson(ex, 200, answer(checkUpgrade(readJson(ex)), null));
            } else if ("POST".equals(method) && "/patch".equals(path)) {
                replyJson(ex, 200, answer(checkPatch(readJson(ex)), "appBuildNo"));
            } else if ("POST".equals(method) && "/report".equals(path)) {
                JsonObject report = readJson(ex);
                synchronized (this) {
                    reports.add(report);
                }
                System.out.println("report: " + report);
                JsonObject ok = new JsonObject();
                ok.addProperty("code", 200);
                replyJson(ex, 200, ok);
            } else if ("GET".equals(method) && path.startsWith("/files/")) {
                File file;
                synchronized (this) {
                    file = files.get(path);
                }
                if (file == null) {
                    replyJson(ex, 404, error(404, "no such file"));
                } else {
                    serveFile(ex, file);
                }
            } else {
                replyJson(ex, 404, error(404, "not found: " + method + " " + path));
            }
        } catch (RuntimeException e) {
            replyJson(ex, 400, error(400, String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private synchronized Published checkUpgrade(JsonObject request) {
        long current = Long.parseLong(string(request, "appBuildNo", "0"));
        Published best = null;
        for (Published p : versions) {
            if (p.buildNo > current && (best == null || p.buildNo >= best.buildNo)) {
                best = p;
            }
        }
        return best;
    }

    private synchronized Published checkPatch(JsonObject request) {
        String appBuildNo = string(request, "appBuildNo", null);
        String patchType = string(request, "patchType", null);
        String current = string(request, "patchVersion", null);
        Published best = null;
        for (Published p : patches) {
            String version = p.data.get("version").getAsString();
            if (p.data.get("appBuildNo").getAsString().equals(appBuildNo)
                    && p.data.get("patchType").getAsString().equals(patchType)
                    && (current == null || compareVersions(version, current) > 0)
                    && (best == null || compareVersions(version, best.data.get("version").getAsString()) >= 0)) {
                best = p;
            }
        }
        return best;
    }

    /** Compares dotted versions part by part, numerically where both parts are numbers ("1.10" > "1.9"). */
    static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String x = i < pa.length ? pa[i] : "0";
            String y = i < pb.length ? pb[i] : "0";
            int c = x.matches("\\d+") && y.matches("\\d+")
                    ? Long.compare(Long.parseLong(x), Long.parseLong(y)) : x.compareTo(y);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private void serveFile(HttpExchange ex, File file) throws IOException {
        long length = file.length();
        long start = 0;
        long end = length - 1;
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : RANGE.matcher(range.trim());
        boolean partial = m != null && m.matches();
        if (partial) {
            start = Long.parseLong(m.group(1));
            if (!m.group(2).isEmpty()) {
                end = Math.min(end, Long.parseLong(m.group(2)));
            }
            if (start >= length || start > end) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + length);
                ex.sendResponseHeaders(416, -1);
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + length);
        }
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        long count = end - start + 1;
        ex.sendResponseHeaders(partial ? 206 : 200, count == 0 ? -1 : count);
        try (RandomAccessFile in = new RandomAccessFile(file, "r"); OutputStream out = ex.getResponseBody()) {
            in.seek(start);
            byte[] buffer = new byte[8192];
            while (count > 0) {
                int n = in.read(buffer, 0, (int) Math.min(buffer.length, count));
                if (n < 0) {
                    break;
                }
                out.write(buffer, 0, n);
                count -= n;
            }
        }
    }

    /** {"code":200,"data":...}: the published data with its URL first, less the field {@code drop}. */
    private JsonObject answer(Published p, String drop) {
        JsonObject data = null;
        if (p != null) {
            data = new JsonObject();
            data.addProperty("url", url(p));
            for (Map.Entry<String, JsonElement> e : p.data.entrySet()) {
                if (!e.getKey().equals(drop)) {
                    data.add(e.getKey(), e.getValue());
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.add("data", data);
        return reply;
    }

    private static JsonObject error(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        return reply;
    }

    private static String string(JsonObject o, String name, String fallback) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? fallback : e.getAsString();
    }

    private static JsonObject readJson(HttpExchange ex) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[4096];
            int n;
            while ((n = in.read(b)) > 0) {
                buffer.write(b, 0, n);
            }
        }
        String body = new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        JsonElement parsed = new JsonParser().parse(body);
        return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
    }

    private void replyJson(HttpExchange ex, int status, JsonObject body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
