/*
 * Front end for a socket session, called on the main thread: it turns ack requests into packets
 * and hands them to a SocketThread worker built from the config. While that worker is not
 * connected, packets wait in a list shared with it. start and stop run and shut down the worker.
 * The heartbeat methods pick a writer on the injected connection manager before asking the worker
 * to schedule a heartbeat, and sendRequest passes sharding values on.
 */
package me.ele.sdk.taco.socket.client;

import android.support.annotation.MainThread;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.ele.sdk.taco.injection.ComponentHolder;
import me.ele.sdk.taco.socket.TacoPacket;
import me.ele.sdk.taco.socket.TacoPacketFactory;
import me.ele.sdk.taco.socket.TacoSocketConfig;

public class TacoMessageClient {

    private static final String TAG = "TacoMessageClient";

    @Inject
    TacoConnectionManager connector;

    private final SocketThread worker;

    private List<TacoPacket> pendingPackets = new ArrayList<>();

    private TacoSocketConfig config;

    public TacoMessageClient(TacoSocketConfig config) {
        this.config = config;

        // The connector field is filled by injection here, so it is set before any heartbeat
        // method can use it.
        ComponentHolder.getComponent().injectConnection(this);

        worker = new SocketThread(pendingPackets, config);
    }

    public boolean isSameConfig(TacoSocketConfig config) {
        return this.config.equals(config);
    }

    @MainThread
    public void sendPacket(int cmd, String payload, String sharding) {
        TacoPacket packet = null;
        // Commands 1, 2 and 3 select notification, message and open acks; the open ack takes no
        // sharding.
        switch (cmd) {
            case 1:
                packet = TacoPacketFactory.notificationAckPacket(payload, sharding);
                break;
            case 2:
                packet = TacoPacketFactory.messageAckPacket(payload, sharding);
                break;
            case 3:
                packet = TacoPacketFactory.openAckPacket(payload);
                break;
            default:
                break;
        }
        if (worker.isConnected()) {
            worker.send(packet);
        } else {
            // not connected yet: queue the packet until the worker can send it
            synchronized (pendingPackets) {
                pendingPackets.add(packet);
            }
        }
    }


    @MainThread
    public void start() {
        worker.start();
    }

    @MainThread
    public void stop() {
        worker.shutdown();
    }


    @MainThread
    public void useForegroundHeartbeat() {
        // The two differ only in which heartbeat strategy the connector selects before the same
        // heartbeat.
        connector.useDefaultWriter();
        sendHeartbeat();
    }

    @MainThread
    public void useBackgroundHeartbeat() {
        connector.useAlternateWriter();
        sendHeartbeat();
    }

    @MainThread
    public void sendHeartbeat() {
        worker.scheduleHeartbeat();
    }


    @MainThread
    public boolean isConnected() {
        // Reports the worker's running state, which is a different check from the isConnected used
        // by sendPacket.
        return worker.isRunning();
    }

    @MainThread
    public void sendRequest(String apiId, String apiNo) {
        worker.updateSharding(apiId, apiNo);
    }
}
