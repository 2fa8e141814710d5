/*
 * Reads bytes from the current socket input stream on its own thread, feeds them to a
 * PacketDecoder and turns decoded packets into listener callbacks. The thread sleeps on the class
 * monitor until setInputStream supplies a stream and wakeUp is called. When the stream ends or
 * throws, the failure goes to the ErrorListener and the thread waits for the next stream.
 * dispatchPacket parses each payload by command, and checkResponse maps server error codes to
 * exceptions that are thrown out of onPacket.
 */
package me.ele.sdk.taco.socket.client;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import me.ele.mt.logging.Logger2;
import me.ele.mt.taco.util.TacoLogger;
import me.ele.sdk.taco.socket.TacoPacket;
import me.ele.sdk.taco.socket.exception.InvalidAppException;
import me.ele.sdk.taco.socket.exception.InvalidTokenException;
import me.ele.sdk.taco.socket.exception.TacoSocketException;
import me.ele.sdk.taco.socket.exception.TokenExpiredException;

import payload.Payload;

public class ReceiveThread extends Thread implements Closeable, PacketDecoder.PacketListener {

    private static final String TAG = "ReceiveClient";
    private InputStream inputStream;
    /**
     * Set by close. The outer loop checks it only between streams, so the thread ends after the
     * current stream ends or fails.
     */
    private boolean closed;
    private byte[] buffer = new byte[1024];
    private Logger2 log = TacoLogger.getLogger(TAG);
    private ErrorListener errorListener;
    private PacketDecoder packetParser;
    private ReceiveThread.PacketListener listener;

    public ReceiveThread(ReceiveThread.PacketListener listener, ErrorListener errorListener) {
        this.listener = listener;
        this.errorListener = errorListener;
        this.packetParser = new PacketDecoder();
    }

    /**
     * Uses the class object as the monitor, the same one run waits on, so it wakes any waiting
     * ReceiveThread. Call it after setInputStream so the woken loop finds the stream.
     */
    public void wakeUp() {
        synchronized (ReceiveThread.class) {
            ReceiveThread.class.notifyAll();
        }
    }

    public void setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
    }


    @Override
    public void run() {
        super.run();
        while (!closed) {
            if (inputStream == null) {
                try {
                    synchronized (ReceiveThread.class) {
                        // Checked again under the lock, so a wakeUp after the first check is not
                        // lost.
                        if (inputStream == null) {
                            ReceiveThread.class.wait();
                        }
                    }
                } catch (InterruptedException ignored) {
                }
            }
            if (inputStream != null) {
                try {
                    int length;
                    // Reads until end of stream. Each chunk is copied to its exact length because
                    // buffer is reused by the next read and only its first length bytes are valid.
                    while ((length = inputStream.read(buffer)) != -1) {
                        packetParser.decode(Arrays.copyOf(buffer, length), this);
                    }
                    // End of stream is reported as a plain IOException, so the owner treats a
                    // server close like a read error. Clearing the stream sends the loop back to
                    // waiting.
                    errorListener.onError(new IOException());
                    inputStream = null;
                } catch (Exception e) {
                    errorListener.onError(e);
                    inputStream = null;
                }
            }
        }
    }

    @Override
    public void onPacket(TacoPacket packet) throws Exception {
        dispatchPacket(packet);
    }

    /**
     * Parses the payload according to the command and ignores commands not listed. Parse failures
     * and exceptions from checkResponse are thrown to the caller.
     */
    private void dispatchPacket(TacoPacket packet) throws Exception {

        log.debug(String.format("received op=%s", TacoPacket.Cmd.name(packet.cmd)));

        switch (TacoPacket.Cmd.valueOf(packet.cmd)) {
            case MSG_NOTIFY:
                Payload.RawMessage message = Payload.RawMessage.parseFrom(packet.payload);
                listener.onRawMessage(message);
                break;
            case SIGNIN_RESP:
                // The ack is delivered before the code is checked, so the stored sign-in request
                // is dropped even when sign-in fails. An UNKNOWN code calls neither success nor
                // failure.
                listener.onAckPacket(packet);
                Payload.SignInResponse resp = Payload.SignInResponse.parseFrom(packet.payload);
                try {
                    if (this.checkResponse(resp.getCode(), resp.getReason())) {
                        listener.onSignInSuccess();
                    }
                } catch (Exception e) {
                    listener.onSignInFailure();
                    throw e;
                }
                break;
            case HEARTBEAT_RESP:
                listener.onHeartbeatResponse();
                listener.onAckPacket(packet);
                break;
            case MSG_ACK_RESP:
                Payload.RawMessageAckResponse ackResp = Payload.RawMessageAckResponse.parseFrom(packet.payload);
                if (checkResponse(ackResp.getCode(), ackResp.getReason())) {
                    listener.onAckPacket(packet);
                }
                break;
            case NOTIFICATION_NOTIFY:
                Payload.Notification notification = Payload.Notification.parseFrom(packet.payload);
                listener.onNotification(notification);
                break;
            case NOTIFICATION_ACK_RESP:
                Payload.NotificationAckResponse ackResponse = Payload.NotificationAckResponse.parseFrom(packet.payload);
                if (checkResponse(ackResponse.getCode(), ackResponse.getReason())) {
                    listener.onAckPacket(packet);
                }
                break;
            case MESSAGE_NOTIFY:
                Payload.Message msg = Payload.Message.parseFrom(packet.payload);
                listener.onMessage(msg);
                break;
            case MESSAGE_ACK_RESP:
                Payload.MessageAckResponse msgAckResp = Payload.MessageAckResponse.parseFrom(packet.payload);
                if (checkResponse(msgAckResp.getCode(), msgAckResp.getReason())) {
                    listener.onAckPacket(packet);
                }
                break;
            case OPEN_ACK_RESP:
                Payload.OpenAckResponse openAckResp = Payload.OpenAckResponse.parseFrom(packet.payload);
                if (checkResponse(openAckResp.getCode(), openAckResp.getReason())) {
                    listener.onAckPacket(packet);
                }
                break;
            case PROTOCOL_ERR:
                Payload.ProtocolError pe = Payload.ProtocolError.parseFrom(packet.payload);
                // Only the thrown exception matters here: an error code such as HEARTBEAT_TIMEOUT
                // becomes a TacoSocketException.
                checkResponse(pe.getCode(), pe.getReason());
                break;
            case CONNECTION_ERR:
                Payload.ConnectionError ce = Payload.ConnectionError.parseFrom(packet.payload);
                checkResponse(ce.getCode(), ce.getReason());
                break;
            default:
                break;
        }
    }

    /**
     * Returns true for SUCCESS and INVALID_MSG_ID, so a response with a stale message id still
     * counts as an ack. UNKNOWN is logged and returns false, as do codes not listed. The rest
     * throw, and the three auth codes each map to their own exception type so the owner can tell
     * them apart.
     */
    private boolean checkResponse(Payload.ErrCode code, String reason) throws Exception {
        switch (code) {
            case UNKNOWN:
                log.debug("error " + reason);
                break;
            case DATA_EXCEEDED:
            case INVALID_FORMAT:
            case INVALID_CMD:
            case INVALID_DATA:
            case HANDESHAKE_TIMEOUT:
            case HEARTBEAT_TIMEOUT:
                throw new TacoSocketException(reason);
            case SUCCESS:
            case INVALID_MSG_ID:
                return true;
            case INVALID_APP:
                throw new InvalidAppException(reason);
            case INVALID_TOKEN:
                throw new InvalidTokenException(reason);
            case TOKEN_EXPIRED:
                throw new TokenExpiredException(reason);
            default:
                break;
        }
        return false;
    }

    /**
     * Interrupting wakes a thread parked in wait so the loop can see closed.
     */
    @Override
    public void close() throws IOException {
        closed = true;
        interrupt();
    }

    /**
     * These callbacks run on the receive thread, not on the caller's thread.
     */
    interface PacketListener {

        void onSignInSuccess();

        void onAckPacket(TacoPacket packet);

        void onNotification(Payload.Notification notification);

        void onMessage(Payload.Message message);

        void onRawMessage(Payload.RawMessage message);

        void onSignInFailure();

        void onHeartbeatResponse();
    }

}
