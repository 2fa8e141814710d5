/*
 * Keeps packets that still await an acknowledgement, keyed by packet id, so they can be resent or
 * dropped. A packet enters only while it is alive, and it leaves when acknowledged, when collected
 * for resend, or when removed by command. The two bulk methods are synchronized and share
 * pendingIds as a scratch list of ids to delete after the scan.
 */
package me.ele.sdk.taco.socket.client;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import me.ele.sdk.taco.socket.TacoPacket;

public class PacketStore {

    private ArrayList<Integer> pendingIds = new ArrayList<>();
    private ConcurrentHashMap<Integer, TacoPacket> packets = new ConcurrentHashMap<>();


    public void add(TacoPacket p) {
        if (p.isAlive(System.currentTimeMillis())) {
            packets.put(p.id, p);
        }
    }

    public void remove(TacoPacket tacoPacket) {
        packets.remove(tacoPacket.id);
    }

    public boolean hasPackets() {
        return packets.size() > 0;
    }

    /**
     * Alive packets are refreshed, removed from the map and returned, so a caller that writes them
     * again re-adds them. Expired packets are removed and not returned.
     */
    public synchronized List<TacoPacket> collectExpired() {
        List<TacoPacket> expiredPackets = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Integer uuid : packets.keySet()) {
            TacoPacket p = packets.get(uuid);
            if (p.isExpired(now)) {
                pendingIds.add(uuid);
            }
            if (p.isAlive(now)) {
                //刷新超时时间
                pendingIds.add(uuid);
                p.refresh();
                expiredPackets.add(p);
            }
        }
        for (Integer uuid : pendingIds) {
            packets.remove(uuid);
        }
        pendingIds.clear();
        return expiredPackets;
    }

    public synchronized void removeByCmd(TacoPacket.Cmd cmd) {
        for (Integer uuid : packets.keySet()) {
            TacoPacket p = packets.get(uuid);
            if (p.cmd == cmd.cmd) {
                pendingIds.add(uuid);
            }
        }
        for (Integer uuid : pendingIds) {
            packets.remove(uuid);
        }
        pendingIds.clear();
    }
}
