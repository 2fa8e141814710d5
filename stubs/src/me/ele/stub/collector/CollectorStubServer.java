// Stand-in for the in-house SDKs' collection servers of the testing environment, which can't be had. It
// listens where the SDK code sends in TESTING/beta: plain HTTP, port 80 as the URLs say, on the address each
// host name resolves to (the JVM needs -Djdk.net.hosts.file=stubs/hosts). It keeps everything it receives in
// memory and computes every answer from what it holds:
//
// - tracking, me.ele.gandalf.GandalfEnv.TESTING: POST text/plain, JSON objects {"app_name":..,"log":{..}}
//   joined by char 5 (BodyWriter.LOG_LIST_WRITER); each batch is kept whole, or refused with 400 when a part
//   is not such an object or the body is not UTF-8 (as a body cut short by a wrong Content-Length is);
// - online config, me.ele.configmanager.ConfigEnv.TESTING: POST JSON {appId, platform, appVersion, buildNo,
//   deviceId, osVersion, sdkInfo, configVersion}; the reply {code:200, sdkData:"{..}", sdkParam:"{..}",
//   data:{configVersion, configValue:"{..}"}} (the shape ConfigUpdater parses) carries the config held here,
//   sections keyed by SDK name; setConfig (or POST /admin/config there) changes a value and the version;
// - monitoring, me.ele.skynet.core.ApmEnv.TESTING + BusType path: byte 0x05, then a raw LZMA2 stream of
//   frames [0x4d][int32 length][ApmReport] (CompressInterceptor, UniversalProtocol); the reports are kept;
// - risk collection, gandalf.risk.CollectionReporter's beta URL: headers and body of each report are kept;
// - gateway probe, me.ele.mt.grand.query.QueryModule's testing URL: POST with header X-ELM-GW, the Base64 of a
//   Gateway.GatewayRequest, which is decoded and kept; the answer's X-ELM-GW header carries a
//   Gateway.GatewayResponse with the module config held here (none at first) for each module the request names.
//
// Start: main() without arguments; tests: new CollectorStubServer().start(), the accessors, stop().
// Command line, to a running server (POST /admin/config, the JVM given -Djdk.net.hosts.file=stubs/hosts):
//   main config sdkData me.ele.sdk.gandalf ganpe 60        (section sdkData, sdkParam or data; JSON value)
//   main module grand.stub.query '{"k":1}'                 (the gateway's answer for a module; JSON value)
package me.ele.stub.collector;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import me.ele.configmanager.ConfigEnv;
import me.ele.gandalf.GandalfEnv;
import me.ele.mt.apm.model.ApmModel.ApmReport;
import me.ele.mt.grand.internal.GatewayRegistry;
import me.ele.mt.grand.internal.model.Gateway;
import me.ele.skynet.core.ApmEnv;
import me.ele.skynet.core.rule.BusType;

import org.tukaani.xz.LZMA2InputStream;
import org.tukaani.xz.LZMA2Options;

public class CollectorStubServer {
    /** gandalf.risk.CollectionReporter.BETA_URL (package-private there). */
    public static final String RISK_URL = "http://collect.beta.example/collection/info";
    /** QueryModule's probe URL outside production (built inline there). */
    public static final String GATEWAY_URL = "http://beta.api.example/checkversion";
    public static final String ADMIN_CONFIG = "/admin/config";
    /** Where skynet's uploads go: ApmEnv's testing URL plus BusType.Light's path (its host is in stubs/hosts). */
    public static final String MONITOR_URL = ApmEnv.TESTING.url() + BusType.Light.getPath();
    /** CompressInterceptor.FORMAT_ID and UniversalProtocol.MAGIC. */
    private static final int FORMAT_ID = 5;
    private static final int MAGIC = 0x4d;
    private static final Gson GSON = new Gson();

    /** The config reply's three sections, by the key they have in the reply. */
    public enum Section {
        SDK_DATA("sdkData"), SDK_PARAM("sdkParam"), DATA("data");

        public final String key;

        Section(String key) {
            this.key = key;
        }

        static Section of(String key) {
            for (Section s : values()) {
                if (s.key.equals(key)) {
                    return s;
                }
            }
            throw new IllegalArgumentException("no section " + key);
        }
    }

    /** One risk report: its headers (names case-insensitive) and body. */
    public static class RiskReport {
        public final Map<String, List<String>> headers;
        public final String body;
        public final JsonObject json;

        RiskReport(Map<String, List<String>> headers, String body, JsonObject json) {
            this.headers = headers;
            this.body = body;
            this.json = json;
        }
    }

    /** One monitoring upload: the path it was posted to and the reports its frames held, in order. */
    public static class MonitorUpload {
        public final String path;
        public final List<ApmReport> reports;

        MonitorUpload(String path, List<ApmReport> reports) {
            this.path = path;
            this.reports = reports;
        }
    }

    private final Map<InetSocketAddress, HttpServer> servers = new LinkedHashMap<>();
    private final List<List<JsonObject>> trackingBatches = new ArrayList<>();
    private final List<JsonObject> configRequests = new ArrayList<>();
    private final List<RiskReport> riskReports = new ArrayList<>();
    private final List<MonitorUpload> monitorUploads = new ArrayList<>();
    private final List<Gateway.GatewayRequest> gatewayRequests = new ArrayList<>();
    /** Module name -> the data the gateway answers for it. */
    private final Map<String, String> moduleConfigs = new LinkedHashMap<>();
    /** Section -> (SDK name -> values) for sdkData and sdkParam; DATA holds the app's values directly. */
    private final Map<Section, JsonObject> config = new LinkedHashMap<>();
    private int configVersion = 1;

    public CollectorStubServer() {
        for (Section s : Section.values()) {
            config.put(s, new JsonObject());
        }
        // RemoteControl: ganmo 0 = open, upload period (s), batch size
        setSdkValue(Section.SDK_DATA, "me.ele.sdk.gandalf", "ganmo", 0);
        setSdkValue(Section.SDK_DATA, "me.ele.sdk.gandalf", "ganpe", 30);
        setSdkValue(Section.SDK_DATA, "me.ele.sdk.gandalf", "ganma", 100);
        // CompressionSettings: sdk and transporter on, period (s), amount, compress level; skcv from sdkParam
        setSdkValue(Section.SDK_DATA, "me.ele.sdk.skynet", "sken", true);
        setSdkValue(Section.SDK_DATA, "me.ele.sdk.skynet", "sktpen", true);
        setSdkValue(Section.SDK_DATA, "me.ele.sdk.skynet", "sktptm", 60);
        setSdkValue(Section.SDK_DATA, "me.ele.sdk.skynet", "sktpam", 300);
        setSdkValue(Section.SDK_DATA, "me.ele.sdk.skynet", "skcp", 6);
        setSdkValue(Section.SDK_PARAM, "me.ele.sdk.skynet", "skcv", 60);
        // SocketConfigImpl reads both as strings holding JSON
        setSdkValue(Section.SDK_PARAM, "me.ele.sdk.push", "heartbeat_config", "{\"foreground_heart\":180,"
                + "\"background_heart\":{\"min_heart\":180,\"max_heart\":240,\"heart_step\":12,\"ready_count\":3}}");
        setSdkValue(Section.SDK_PARAM, "me.ele.sdk.push", "throttle_reconnect_intervals", "[1,2,4,8,16,16,16,16]");
        // Gandalf.getRealtimeTypes: event ids sent at once
        setSdkValue(Section.DATA, null, "ubt_rt_list", "");
        configVersion = 1;
    }

    public static void main(String[] args) throws IOException {
        if (args.length == 5 && "config".equals(args[0])) {
            System.exit(adminConfig(args[1], args[2], args[3], args[4]) ? 0 : 1);
        }
        if (args.length == 3 && "module".equals(args[0])) {
            System.exit(adminConfig("module", null, args[1], args[2]) ? 0 : 1);
        }
        new CollectorStubServer().start();
    }

    public synchronized void start() throws IOException {
        bind(GandalfEnv.TESTING.getUrl(), this::tracking, false);
        bind(ConfigEnv.TESTING.getUrl(), this::config, false);
        bind(adminUrl(), this::admin, true);
        bind(MONITOR_URL, this::monitor, false);
        bind(RISK_URL, this::risk, false);
        bind(GATEWAY_URL, this::gateway, false);
        for (HttpServer server : servers.values()) {
            server.start();
        }
    }

    public synchronized void stop() {
        for (HttpServer server : servers.values()) {
            server.stop(0);
        }
        servers.clear();
    }

    // ---- what was received ----

    /** Each accepted tracking body, as its entries {"app_name":..,"log":{..}}. */
    public synchronized List<List<JsonObject>> trackingBatches() {
        return new ArrayList<>(trackingBatches);
    }

    /** The "log" objects of all accepted batches, in arrival order. */
    public synchronized List<JsonObject> trackedLogs() {
        List<JsonObject> logs = new ArrayList<>();
        for (List<JsonObject> batch : trackingBatches) {
            for (JsonObject entry : batch) {
                logs.add(entry.getAsJsonObject("log"));
            }
        }
        return logs;
    }

    public synchronized List<JsonObject> configRequests() {
        return new ArrayList<>(configRequests);
    }

    public synchronized List<RiskReport> riskReports() {
        return new ArrayList<>(riskReports);
    }

    public synchronized List<MonitorUpload> monitorUploads() {
        return new ArrayList<>(monitorUploads);
    }

    public synchronized List<ApmReport> apmReports() {
        List<ApmReport> reports = new ArrayList<>();
        for (MonitorUpload upload : monitorUploads) {
            reports.addAll(upload.reports);
        }
        return reports;
    }

    public synchronized List<Gateway.GatewayRequest> gatewayRequests() {
        return new ArrayList<>(gatewayRequests);
    }

    // ---- the online config held ----

    /**
     * Sets a value (null removes it) in a section: for SDK_DATA and SDK_PARAM in the SDK's part
     * (e.g. "me.ele.sdk.gandalf"), for DATA (the app's config) sdk is ignored. Raises the config version.
     */
    public synchronized int setConfig(Section section, String sdk, String key, Object value) {
        setSdkValue(section, sdk, key, value);
        return configVersion;
    }

    /** Sets the data the gateway answers for a module (null: none). */
    public synchronized void setModuleConfig(String module, String data) {
        if (data == null) {
            moduleConfigs.remove(module);
        } else {
            moduleConfigs.put(module, data);
        }
    }

    /** The reply a config request gets now. */
    public synchronized JsonObject configReply() {
        JsonObject data = new JsonObject();
        data.addProperty("configVersion", configVersion);
        data.addProperty("configValue", config.get(Section.DATA).toString());
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.addProperty("sdkData", config.get(Section.SDK_DATA).toString());
        reply.addProperty("sdkParam", config.get(Section.SDK_PARAM).toString());
        reply.add("data", data);
        return reply;
    }

    private void setSdkValue(Section section, String sdk, String key, Object value) {
        JsonObject target = config.get(section);
        if (section != Section.DATA) {
            if (!target.has(sdk)) {
                target.add(sdk, new JsonObject());
            }
            target = target.getAsJsonObject(sdk);
        }
        if (value == null) {
            target.remove(key);
        } else {
            target.add(key, value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        }
        configVersion++;
    }

    // ---- handlers ----

    private interface Handler {
        /** Returns {status, body}. */
        Object[] handle(HttpExchange exchange, byte[] body) throws IOException;
    }

    /**
     * Serves the URL's path on the address its host resolves to (stubs/hosts) and its port; requests
     * naming another host get 404.
     */
    private void bind(String url, final Handler handler, final boolean getToo) throws IOException {
        final URL u = new URL(url);
        InetSocketAddress address = new InetSocketAddress(InetAddress.getByName(u.getHost()),
                u.getPort() < 0 ? u.getDefaultPort() : u.getPort());
        HttpServer server = servers.get(address);
        if (server == null) {
            server = HttpServer.create(address, 0);
            server.setExecutor(Executors.newCachedThreadPool());
            servers.put(address, server);
            log("listening on " + address);
        }
        server.createContext(u.getPath(), exchange -> {
            Object[] answer;
            String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            try {
                if (!host.equalsIgnoreCase(u.getHost()) || !exchange.getRequestURI().getPath().equals(u.getPath())) {
                    answer = new Object[] {404, "no such resource"};
                } else if (!"POST".equals(exchange.getRequestMethod()) && !(getToo && "GET".equals(exchange.getRequestMethod()))) {
                    answer = new Object[] {405, "POST only"};
                } else {
                    answer = handler.handle(exchange, readAll(exchange.getRequestBody()));
                }
            } catch (RuntimeException | IOException e) {
                answer = new Object[] {400, String.valueOf(e)};
            }
            byte[] out = String.valueOf(answer[1]).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type",
                    answer[1] instanceof JsonElement ? "application/json;charset=utf-8" : "text/plain;charset=utf-8");
            exchange.sendResponseHeaders((Integer) answer[0], out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
            log(exchange.getRequestMethod() + " " + host + exchange.getRequestURI() + " -> " + answer[0]);
        });
    }

    private Object[] tracking(HttpExchange exchange, byte[] body) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.startsWith("text/plain")) {
            return new Object[] {415, "text/plain expected"};
        }
        List<JsonObject> batch = new ArrayList<>();
        for (String part : utf8(body).split("\u0005", -1)) {
            JsonObject entry = new JsonParser().parse(part).getAsJsonObject();
            if (!entry.has("app_name") || !entry.has("log") || !entry.get("log").isJsonObject()) {
                return new Object[] {400, "entry without app_name or log: " + part};
            }
            batch.add(entry);
        }
        synchronized (this) {
            trackingBatches.add(batch);
        }
        return new Object[] {200, "received " + batch.size()};
    }

    private Object[] config(HttpExchange exchange, byte[] body) throws IOException {
        JsonObject request = new JsonParser().parse(utf8(body)).getAsJsonObject();
        for (String key : new String[] {"appId", "platform", "deviceId"}) {
            if (!request.has(key) || request.get(key).isJsonNull()) {
                JsonObject error = new JsonObject();
                error.addProperty("code", 400);
                error.addProperty("message", key + " missing");
                return new Object[] {200, error};
            }
        }
        synchronized (this) {
            configRequests.add(request);
            return new Object[] {200, configReply()};
        }
    }

    /**
     * GET: the config held; POST {"section","sdk","key","value"}: changes one value, or with section "module"
     * the gateway's answer for the module named by key (a JSON string value as it is, other JSON as text).
     */
    private Object[] admin(HttpExchange exchange, byte[] body) throws IOException {
        if ("POST".equals(exchange.getRequestMethod())) {
            JsonObject change = new JsonParser().parse(utf8(body)).getAsJsonObject();
            JsonElement value = change.get("value");
            if ("module".equals(change.get("section").getAsString())) {
                setModuleConfig(change.get("key").getAsString(), value == null || value.isJsonNull() ? null
                        : value.isJsonPrimitive() ? value.getAsString() : value.toString());
                return new Object[] {200, "module " + change.get("key").getAsString() + " set"};
            }
            String sdk = change.has("sdk") ? change.get("sdk").getAsString() : null;
            setConfig(Section.of(change.get("section").getAsString()), sdk, change.get("key").getAsString(),
                    value == null || value.isJsonNull() ? null : value);
        }
        return new Object[] {200, configReply()};
    }

    private Object[] monitor(HttpExchange exchange, byte[] body) throws IOException {
        if (body.length == 0 || body[0] != FORMAT_ID) {
            return new Object[] {415, "format byte 5 expected"};
        }
        List<ApmReport> reports = new ArrayList<>();
        DataInputStream in = new DataInputStream(new LZMA2InputStream(
                new ByteArrayInputStream(body, 1, body.length - 1), LZMA2Options.DICT_SIZE_DEFAULT));
        for (int magic = in.read(); magic != -1; magic = in.read()) {
            if (magic != MAGIC) {
                return new Object[] {400, "frame without magic 0x4d"};
            }
            byte[] frame = new byte[in.readInt()];
            in.readFully(frame);
            reports.add(ApmReport.parseFrom(frame));
        }
        synchronized (this) {
            monitorUploads.add(new MonitorUpload(exchange.getRequestURI().getPath(), reports));
        }
        return new Object[] {200, "received " + reports.size()};
    }

    private Object[] risk(HttpExchange exchange, byte[] body) throws IOException {
        String text = utf8(body);
        JsonObject json = new JsonParser().parse(text).getAsJsonObject();
        if (!json.has("log")) {
            return new Object[] {400, "log missing"};
        }
        Map<String, List<String>> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Map.Entry<String, List<String>> h : exchange.getRequestHeaders().entrySet()) {
            headers.put(h.getKey(), Collections.unmodifiableList(new ArrayList<>(h.getValue())));
        }
        synchronized (this) {
            riskReports.add(new RiskReport(Collections.unmodifiableMap(headers), text, json));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        return new Object[] {200, reply};
    }

    private Object[] gateway(HttpExchange exchange, byte[] body) throws IOException {
        String header = exchange.getRequestHeaders().getFirst(GatewayRegistry.HEADER_NAME);
        if (header == null) {
            return new Object[] {400, "no head " + GatewayRegistry.HEADER_NAME};
        }
        Gateway.GatewayRequest request = Gateway.GatewayRequest.parseFrom(Base64.getDecoder().decode(header));
        Gateway.GatewayResponse.Builder response = Gateway.GatewayResponse.newBuilder();
        synchronized (this) {
            gatewayRequests.add(request);
            for (Gateway.ModuleInfo module : request.getModulesList()) {
                if (moduleConfigs.containsKey(module.getName())) {
                    response.addModules(Gateway.ModuleResult.newBuilder().setName(module.getName())
                            .setData(moduleConfigs.get(module.getName())));
                }
            }
        }
        if (response.getModulesCount() > 0) {
            exchange.getResponseHeaders().set(GatewayRegistry.HEADER_NAME,
                    Base64.getEncoder().encodeToString(response.build().toByteArray()));
        }
        return new Object[] {200, "answered " + response.getModulesCount()};
    }

    // ---- helpers ----

    private static String adminUrl() throws IOException {
        URL u = new URL(ConfigEnv.TESTING.getUrl());
        return new URL(u.getProtocol(), u.getHost(), u.getPort(), ADMIN_CONFIG).toString();
    }

    private static boolean adminConfig(String section, String sdk, String key, String value) throws IOException {
        JsonObject change = new JsonObject();
        change.addProperty("section", section);
        change.addProperty("sdk", sdk);
        change.addProperty("key", key);
        change.add("value", new JsonParser().parse(value));
        HttpURLConnection c = (HttpURLConnection) new URL(adminUrl()).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json;charset=utf-8");
        try (OutputStream os = c.getOutputStream()) {
            os.write(change.toString().getBytes(StandardCharsets.UTF_8));
        }
        int code = c.getResponseCode();
        System.out.println(code + " " + utf8(readAll(code < 400 ? c.getInputStream() : c.getErrorStream())));
        return code == 200;
    }

    /** Strict UTF-8: a body cut inside a character is refused, not patched. */
    private static String utf8(byte[] bytes) throws CharacterCodingException {
        return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes)).toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void log(String line) {
        System.out.println("[CollectorStubServer] " + line);
    }
}
