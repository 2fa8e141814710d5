// Stand-in for the push (taco) servers of the ALPHA environment of me.ele.mt.taco.internal.TacoEnv, which
// can't be had: HTTP on hts-push.alpha.example port 3800 and the socket on cs-push.alpha.example port 4800,
// both plain, reached through the hosts file stubs/hosts. All state is kept in memory.
//
// HTTP (internal.interactor.HttpInteractor, RequestAction): JSON POSTs with Basic auth of app key and secret
// (the ALPHA pair AppContext passes). /user/signup issues a token (a UUID) and keeps the device; /user/tp,
// /user/sdkver, /user/alias/set, /user/alias/del and /user/deviceid check the token and record what they
// carry. Success is status 200 ({"token":..} for sign-up); a failure is another status with
// {"code":..,"message":..}: wrong Basic auth 401 code 9, unknown token 401 code 100 (which the SDK answers
// by signing up again), a missing field 400 code 5.
//
// Socket (me.ele.sdk.taco.socket, payload.Payload; frames built with the SDK's own TacoPacket): SIGNIN_REQ
// is checked (SUCCESS, INVALID_APP or INVALID_TOKEN, which also closes the connection), heartbeats are
// answered, a pushed MESSAGE_NOTIFY / NOTIFICATION_NOTIFY / MSG_NOTIFY stays in the device's outbox until
// acked and is sent again at its next sign-in, every ack is recorded and answered (INVALID_MSG_ID for an
// id never sent to that device). Each answer carries the sequence of its request.
//
// Start: main() without arguments; tests: new PushStubServer().start(), push(topicOrAlias, payload), stop().
// Command line, to a running server (posts to POST /admin/push on the HTTP port of this machine):
//   main push '{"to":"mars","payload":{"title":"t","alert":"a","type":1,"targetId":"201"}}'
// with optional "kind" ("message" (default), "notification", "raw"), "title" and "alert".
package me.ele.mt.taco.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.protobuf.ByteString;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import me.ele.sdk.taco.socket.PacketConstants;
import me.ele.sdk.taco.socket.TacoPacket;
import me.ele.sdk.taco.socket.TacoPacket.Cmd;

import payload.Payload;
import payload.Payload.ErrCode;

public class PushStubServer {
    /** Ports of TacoEnv.ALPHA: "http://hts-push.alpha.example:3800" and "cs-push.alpha.example", "4800". */
    public static final int HTTP_PORT = 3800;
    public static final int SOCKET_PORT = 4800;
    /** The ALPHA key and secret AppContext.initTaco hands to TacoFacade.init. */
    public static final String APP_KEY = "YOUR_TACO_ALPHA_APP_ID";
    public static final String APP_SECRET = "YOUR_TACO_ALPHA_SECRET";
    public static final String ADMIN_PUSH = "/admin/push";
    /** The paths of RequestAction that carry a token (sign-up is "/user/signup"). */
    private static final List<String> PATHS =
            Arrays.asList("/user/tp", "/user/sdkver", "/user/alias/set", "/user/alias/del", "/user/deviceid");
    /** HTTP body codes (AutoRetryCallFactory.RespEntity): 100 makes the SDK start over with a new sign-up. */
    public static final int CODE_INVALID_APP = 9;
    public static final int CODE_INVALID_TOKEN = 100;
    public static final int CODE_INVALID_DATA = 5;

    /** The notify command a push goes out with. */
    public enum Kind {
        MESSAGE(Cmd.MESSAGE_NOTIFY), NOTIFICATION(Cmd.NOTIFICATION_NOTIFY), RAW(Cmd.MSG_NOTIFY);
        final Cmd cmd;

        Kind(Cmd cmd) {
            this.cmd = cmd;
        }
    }

    /** A signed-up device, by its token. */
    public static class Device {
        public final String token;
        public volatile String deviceId;
        public volatile String brand;
        public volatile int platform;
        public volatile String osVersion;
        public volatile String sdkVersion;
        public volatile Integer channel;
        public volatile String channelToken;
        public volatile String alias;
        public volatile Payload.ShardingKey shardingKey;
        public volatile String shardingVal;
        /** Ids of all messages sent to it, and the packets of those not yet acked. */
        final Set<String> sent = new HashSet<>();
        final Map<String, TacoPacket> outbox = new LinkedHashMap<>();

        Device(String token) {
            this.token = token;
        }
    }

    public static class Ack {
        public final String id;
        public final String token;
        public final Cmd cmd;
        public final ErrCode code;

        Ack(String id, String token, Cmd cmd, ErrCode code) {
            this.id = id;
            this.token = token;
            this.cmd = cmd;
            this.code = code;
        }
    }

    public static class SignIn {
        public final String token;
        public final ErrCode code;

        SignIn(String token, ErrCode code) {
            this.token = token;
            this.code = code;
        }
    }

    private final Gson gson = new Gson();
    private final String appKey;
    private final String appSecret;
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final List<Ack> acks = new ArrayList<>();
    private final List<SignIn> signIns = new ArrayList<>();
    private final AtomicInteger sequence = new AtomicInteger();
    private HttpServer http;
    private ServerSocket socketServer;
    /** Every open connection, signed in or not; sessions holds the signed-in ones by token. */
    private final Set<Session> connections = new HashSet<>();

    public PushStubServer() {
        this(APP_KEY, APP_SECRET);
    }

    public PushStubServer(String appKey, String appSecret) {
        this.appKey = appKey;
        this.appSecret = appSecret;
    }

    public static void main(String[] args) throws IOException {
        if (args.length >= 2 && "push".equals(args[0])) {
            System.exit(adminPush(args[1]) ? 0 : 1);
        }
        new PushStubServer().start();
    }

    public void start() throws IOException {
        start(HTTP_PORT, SOCKET_PORT);
    }

    public synchronized void start(int httpPort, int socketPort) throws IOException {
        http = HttpServer.create(new InetSocketAddress(httpPort), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        socketServer = new ServerSocket(socketPort);
        final ServerSocket server = socketServer;
        Thread acceptor = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    final Session s = new Session(server.accept());
                    synchronized (this) {
                        connections.add(s);
                    }
                    new Thread(() -> serve(s), "push-stub-conn").start();
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        }, "push-stub-accept");
        acceptor.setDaemon(true);
        acceptor.start();
        log("push stand-in: HTTP on port " + httpPort + ", socket on port " + socketPort);
    }

    public void stop() {
        List<Session> open;
        synchronized (this) {
            if (http != null) {
                http.stop(0);
                http = null;
            }
            if (socketServer != null) {
                closeQuietly(socketServer);
                socketServer = null;
            }
            open = new ArrayList<>(connections);
            sessions.clear();
        }
        for (Session s : open) {
            s.close();
        }
    }

    private static void log(String line) {
        System.out.println("[PushStubServer] " + line);
    }

    // ---- state seen by tests ----

    public synchronized List<Device> devices() {
        return new ArrayList<>(devices.values());
    }

    public synchronized List<Ack> acks() {
        return new ArrayList<>(acks);
    }

    public synchronized List<SignIn> signIns() {
        return new ArrayList<>(signIns);
    }

    /** Tokens of the devices signed in on the socket now. */
    public synchronized Set<String> signedIn() {
        return new HashSet<>(sessions.keySet());
    }

    // ---- push ----

    /** Pushes a MESSAGE_NOTIFY; see {@link #push(Kind, String, String, String, byte[])}. */
    public String push(String topicOrAlias, byte[] payload) {
        return push(Kind.MESSAGE, topicOrAlias, null, null, payload);
    }

    /**
     * If some device registered topicOrAlias as its alias, the message goes to those devices routed by
     * alias (Meta ALIAS_MSG); otherwise to every signed-up device with topicOrAlias as its topic. Devices
     * signed in get it now, the others at their next sign-in. Returns the message id, or null when no
     * device is signed up.
     */
    public String push(Kind kind, String topicOrAlias, String title, String alert, byte[] payload) {
        String id = UUID.randomUUID().toString();
        List<Device> targets = new ArrayList<>();
        synchronized (this) {
            for (Device d : devices.values()) {
                if (topicOrAlias != null && topicOrAlias.equals(d.alias)) {
                    targets.add(d);
                }
            }
            boolean byAlias = !targets.isEmpty();
            if (!byAlias) {
                targets.addAll(devices.values());
            }
            if (targets.isEmpty()) {
                log("push: no device signed up");
                return null;
            }
            Payload.Meta meta = Payload.Meta.newBuilder()
                    .setMsgType(byAlias ? Payload.MsgType.ALIAS_MSG : Payload.MsgType.SINGLE_MSG)
                    .setAlias(byAlias ? topicOrAlias : "")
                    .build();
            String topic = byAlias || topicOrAlias == null ? "" : topicOrAlias;
            ByteString data = ByteString.copyFrom(payload);
            byte[] body;
            if (kind == Kind.RAW) {
                body = Payload.RawMessage.newBuilder().setId(id).setData(data).build().toByteArray();
            } else if (kind == Kind.NOTIFICATION) {
                body = Payload.Notification.newBuilder().setId(id).setTopic(topic).setPayload(data).setMeta(meta)
                        .setTitle(title == null ? "" : title).setAlert(alert == null ? "" : alert).build().toByteArray();
            } else {
                body = Payload.Message.newBuilder().setId(id).setTopic(topic).setPayload(data).setMeta(meta)
                        .build().toByteArray();
            }
            if (body.length > PacketConstants.MAX_PACKET_SIZE) {
                throw new IllegalArgumentException("message body of " + body.length + " bytes exceeds "
                        + PacketConstants.MAX_PACKET_SIZE);
            }
            for (Device d : targets) {
                d.sent.add(id);
                d.outbox.put(id, packet(sequence.incrementAndGet(), kind.cmd, body));
            }
        }
        int now = 0;
        for (Device d : targets) {
            Session s;
            TacoPacket p;
            synchronized (this) {
                s = sessions.get(d.token);
                p = d.outbox.get(id);
            }
            if (s != null && p != null) {
                s.send(p);
                now++;
            }
        }
        log("push " + kind + " " + id + " to '" + topicOrAlias + "': " + targets.size() + " device(s), "
                + now + " signed in now");
        return id;
    }

    private static TacoPacket packet(int seq, Cmd cmd, byte[] body) {
        return new TacoPacket(PacketConstants.FLAG_NONE, PacketConstants.MAGIC, seq, cmd.cmd, body.length, body);
    }

    // ---- socket ----

    private class Session {
        final Socket socket;
        final OutputStream out;
        volatile Device device;

        Session(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        void send(TacoPacket p) {
            try {
                synchronized (this) {
                    out.write(p.encode().array());
                    out.flush();
                }
            } catch (IOException | RuntimeException e) {
                close();
            }
        }

        /** Answers a request with its own sequence. */
        void reply(TacoPacket request, Cmd cmd, byte[] body) {
            send(packet(request.id, cmd, body));
        }

        void close() {
            closeQuietly(socket);
        }
    }

    private void serve(Session s) {
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.socket.getInputStream()));
            while (true) {
                int flag = in.readInt();
                int magic = in.readInt();
                int seq = in.readInt();
                int cmd = in.readInt();
                int length = in.readInt();
                if (magic != PacketConstants.MAGIC) {
                    protocolError(s, seq, ErrCode.INVALID_FORMAT, "bad magic " + Integer.toHexString(magic));
                    break;
                }
                if (length < 0 || length > PacketConstants.MAX_PACKET_SIZE) {
                    protocolError(s, seq, ErrCode.DATA_EXCEEDED, "body length " + length);
                    break;
                }
                byte[] body = new byte[length];
                in.readFully(body);
                if (!Cmd.match(cmd)) {
                    protocolError(s, seq, ErrCode.INVALID_CMD, "unknown command " + cmd);
                    break;
                }
                if (!handle(s, new TacoPacket(flag, magic, seq, cmd, length, body))) {
                    break;
                }
            }
        } catch (IOException e) {
            // peer closed, or stop()
        } finally {
            s.close();
            synchronized (this) {
                connections.remove(s);
                if (s.device != null && sessions.get(s.device.token) == s) {
                    sessions.remove(s.device.token);
                }
            }
        }
    }

    private void protocolError(Session s, int seq, ErrCode code, String reason) {
        log("protocol error: " + reason);
        s.send(packet(seq, Cmd.PROTOCOL_ERR,
                Payload.ProtocolError.newBuilder().setCode(code).setReason(reason).build().toByteArray()));
    }

    /** False closes the connection. */
    private boolean handle(Session s, TacoPacket p) throws IOException {
        Cmd cmd = Cmd.valueOf(p.cmd);
        if (cmd == Cmd.SIGNIN_REQ) {
            return signIn(s, p);
        }
        if (s.device == null) {
            protocolError(s, p.id, ErrCode.INVALID_CMD, cmd + " before sign-in");
            return false;
        }
        switch (cmd) {
            case HEARTBEAT_REQ:
                s.reply(p, Cmd.HEARTBEAT_RESP, new byte[0]);
                return true;
            case MSG_ACK_REQ:
                s.reply(p, Cmd.MSG_ACK_RESP, Payload.RawMessageAckResponse.newBuilder().setCode(
                        ack(s.device, Payload.RawMessageAckRequest.parseFrom(p.payload).getId(), cmd)).build().toByteArray());
                return true;
            case MESSAGE_ACK_REQ:
                s.reply(p, Cmd.MESSAGE_ACK_RESP, Payload.MessageAckResponse.newBuilder().setCode(
                        ack(s.device, Payload.MessageAckRequest.parseFrom(p.payload).getId(), cmd)).build().toByteArray());
                return true;
            case NOTIFICATION_ACK_REQ:
                s.reply(p, Cmd.NOTIFICATION_ACK_RESP, Payload.NotificationAckResponse.newBuilder().setCode(
                        ack(s.device, Payload.NotificationAckRequest.parseFrom(p.payload).getId(), cmd)).build().toByteArray());
                return true;
            case OPEN_ACK_REQ:
                s.reply(p, Cmd.OPEN_ACK_RESP, Payload.OpenAckResponse.newBuilder().setCode(
                        ack(s.device, Payload.OpenAckRequest.parseFrom(p.payload).getId(), cmd)).build().toByteArray());
                return true;
            case RESHARD_REQ:
                Payload.ReshardRequest r = Payload.ReshardRequest.parseFrom(p.payload);
                s.device.shardingKey = r.getKey();
                s.device.shardingVal = r.getVal();
                return true;
            default:
                protocolError(s, p.id, ErrCode.INVALID_CMD, cmd + " is not a request");
                return false;
        }
    }

    private synchronized ErrCode ack(Device d, String id, Cmd cmd) {
        ErrCode code = d.sent.contains(id) ? ErrCode.SUCCESS : ErrCode.INVALID_MSG_ID;
        if (cmd != Cmd.OPEN_ACK_REQ) {
            d.outbox.remove(id);
        }
        acks.add(new Ack(id, d.token, cmd, code));
        log(cmd + " " + id + " from " + d.token + ": " + code);
        return code;
    }

    private boolean signIn(Session s, TacoPacket p) throws IOException {
        Payload.SignInRequest r = Payload.SignInRequest.parseFrom(p.payload);
        ErrCode code;
        Device d;
        synchronized (this) {
            d = devices.get(r.getToken());
            if (!appKey.equals(r.getAppkey()) || !appSecret.equals(r.getAppsecret())) {
                code = ErrCode.INVALID_APP;
            } else if (d == null) {
                code = ErrCode.INVALID_TOKEN;
            } else {
                code = ErrCode.SUCCESS;
            }
            signIns.add(new SignIn(r.getToken(), code));
        }
        log("sign-in of " + r.getToken() + ": " + code);
        s.reply(p, Cmd.SIGNIN_RESP, Payload.SignInResponse.newBuilder()
                .setCode(code).setReason(code == ErrCode.SUCCESS ? "" : code.name()).build().toByteArray());
        if (code != ErrCode.SUCCESS) {
            return false;
        }
        Session old;
        List<TacoPacket> waiting;
        synchronized (this) {
            s.device = d;
            d.shardingKey = r.getShardingKey();
            d.shardingVal = r.getShardingVal();
            old = sessions.put(d.token, s);
            waiting = new ArrayList<>(d.outbox.values());
        }
        if (old != null && old != s) {
            old.close();
        }
        for (TacoPacket m : waiting) {
            s.send(m);
        }
        return true;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int status = 200;
        JsonObject reply;
        try {
            JsonElement parsed = new JsonParser().parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
            JsonObject body = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            if (!"POST".equals(ex.getRequestMethod())) {
                status = 405;
                reply = result(CODE_INVALID_DATA, "POST only");
            } else if (ADMIN_PUSH.equals(path)) {
                reply = adminPushed(body);
                status = reply.get("code").getAsInt();
            } else if (!PATHS.contains(path) && !"/user/signup".equals(path)) {
                status = 404;
                reply = result(CODE_INVALID_DATA, "unknown path " + path);
            } else if (!authorized(ex.getRequestHeaders().getFirst("Authorization"))) {
                status = 401;
                reply = result(CODE_INVALID_APP, "invalid app key or secret");
            } else if ("/user/signup".equals(path)) {
                reply = signUp(body);
            } else {
                Device d;
                synchronized (this) {
                    d = devices.get(str(body, "token", true));
                }
                if (d == null) {
                    status = 401;
                    reply = result(CODE_INVALID_TOKEN, "invalid token");
                } else {
                    update(d, path, body);
                    reply = result(200, "ok");
                }
            }
        } catch (RuntimeException e) {
            status = 400;
            reply = result(CODE_INVALID_DATA, String.valueOf(e.getMessage()));
        }
        log(ex.getRequestMethod() + " " + path + " -> " + status + " " + reply);
        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private boolean authorized(String header) {
        String expected = "Basic " + Base64.getEncoder()
                .encodeToString((appKey + ":" + appSecret).getBytes(StandardCharsets.UTF_8));
        return expected.equals(header);
    }

    private JsonObject signUp(JsonObject body) {
        Device d = new Device(UUID.randomUUID().toString());
        d.deviceId = str(body, "device_id", false);
        d.brand = str(body, "brand", false);
        d.platform = body.has("platform") ? body.get("platform").getAsInt() : 0;
        d.osVersion = str(body, "os_version", false);
        d.sdkVersion = str(body, "sdk_version", false);
        synchronized (this) {
            devices.put(d.token, d);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("token", d.token);
        return reply;
    }

    private void update(Device d, String path, JsonObject body) {
        switch (path) {
            case "/user/tp":
                if (!body.has("channel")) {
                    throw new IllegalArgumentException("missing channel");
                }
                d.channel = body.get("channel").getAsInt();
                d.channelToken = str(body, "channel_token", false);
                break;
            case "/user/sdkver":
                d.sdkVersion = str(body, "sdk_version", true);
                break;
            case "/user/alias/set":
                d.alias = str(body, "alias", true);
                break;
            case "/user/alias/del":
                d.alias = null;
                break;
            case "/user/deviceid":
                d.deviceId = str(body, "device_id", true);
                break;
        }
    }

    private JsonObject adminPushed(JsonObject body) {
        JsonElement payload = body.get("payload");
        if (payload == null) {
            throw new IllegalArgumentException("missing payload");
        }
        String text = payload.isJsonPrimitive() ? payload.getAsString() : gson.toJson(payload);
        String kind = str(body, "kind", false);
        String id = push(kind == null ? Kind.MESSAGE : Kind.valueOf(kind.toUpperCase()), str(body, "to", false),
                str(body, "title", false), str(body, "alert", false), text.getBytes(StandardCharsets.UTF_8));
        JsonObject reply = result(id == null ? 404 : 200, id == null ? "no device signed up" : "ok");
        reply.addProperty("id", id);
        return reply;
    }

    private static String str(JsonObject o, String key, boolean required) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            if (required) {
                throw new IllegalArgumentException("missing " + key);
            }
            return null;
        }
        return e.getAsString();
    }

    private static JsonObject result(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void closeQuietly(java.io.Closeable c) {
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    /** Command line: posts a push to the admin endpoint of a server running on this machine. */
    private static boolean adminPush(String json) throws IOException {
        URL url = new URL("http", InetAddress.getLoopbackAddress().getHostAddress(), HTTP_PORT, ADMIN_PUSH);
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        int status = c.getResponseCode();
        InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
        System.out.println(status + " " + new String(readAll(in), StandardCharsets.UTF_8));
        return status == 200;
    }
}
