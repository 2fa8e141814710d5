/*
 * Schedules uploads for one bus type on an Android Handler and picks which stations go in each
 * send. Entries from addStatic wait until start copies them into the working list and posts the
 * first run. addOnce adds a station once and reschedules. Each run sends the overdue entries
 * through the sender, stamps them and reschedules from the earliest due time. On success the once
 * entries leave the list and the static ones are put back.
 */
package me.ele.skynet.core.bus;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import me.ele.skynet.core.Station;
import me.ele.skynet.core.rule.BusType;
import me.ele.skynet.core.rule.Rule;
import me.ele.skynet.core.util.LogFactory;

public class BusDispatcher {

    private static LogFactory.Logger2 LOG = LogFactory.createLogger("BusHub");

    private ArrayList<BusEntry> staticEntries = new ArrayList<BusEntry>();
    /**
     * Working list that each run scans; it holds both requested and static entries, the static
     * ones by the same object references.
     */
    private ArrayList<BusEntry> onceEntries = new ArrayList<BusEntry>();

    private BusType busType;
    private BusSender sender;
    private Handler handler;
    private Runnable postTask = new Runnable() {
        @Override
        public void run() {
            doPost();
        }
    };

    public BusDispatcher(BusType bus, Handler handler, BusSender sender) {
        this.busType = bus;
        this.sender = sender;
        this.handler = handler;
    }

    public void addStatic(Rule rule, Station sta) {
        staticEntries.add(new BusEntry(rule, sta));
        LOG.debug("addStatic station " + sta.getClass().getName());
    }

    /**
     * A station already waiting keeps its original entry and rule; only the timer is rescheduled.
     */
    public void addOnce(Rule rule, Station station) {
        LOG.debug("onceBus asked by " + station.getClass().getName());
        boolean exist = false;
        for (BusEntry entry : onceEntries) {
            if (entry.getStation() == station) {
                exist = true;
                break;
            }
        }
        if (!exist) {
            BusEntry entry = new BusEntry(rule, station);
            // Stamping now means the new entry becomes overdue only after its rule interval has
            // passed from this request.
            entry.setLastPostTime(System.currentTimeMillis());
            onceEntries.add(entry);
        }
        scheduleNext();
    }

    public void start() {
        onceEntries.addAll(staticEntries);
        handler.post(postTask);
    }

    private void scheduleNext() {
        handler.removeCallbacks(postTask);
        // empty handler
        long currentTime = System.currentTimeMillis();
        // With no entries the delay stays at 2147483647 ms; with entries due in 3000 and 0 ms the
        // run is posted at once.
        long millis = Integer.MAX_VALUE;
        for (BusEntry entry : onceEntries) {
            long millisUntilDue = entry.millisUntilDue(currentTime);
            millis = Math.min(millis, millisUntilDue);
        }
        handler.postDelayed(postTask, millis);
        LOG.debug("set next post after " + millis + " ms");
    }

    private void doPost() {
        LOG.debug("start post");
        long now = System.currentTimeMillis();
        List<Station> exceedStations = new ArrayList<Station>();
        List<BusEntry> overdueEntries = new ArrayList<BusEntry>();

        for (BusEntry entry : onceEntries) {
            if (entry.isOverdue(now)) {
                exceedStations.add(entry.getStation());
                overdueEntries.add(entry);
            }
        }

        boolean success = sender.send(busType, exceedStations);

        LOG.debug("post " + (success ? "success" : "failed"));

        for (BusEntry entry : overdueEntries) {
            entry.setLastPostTime(now);
            // A failed send leaves these entries in the list and disables their rules, while the
            // stamp pushes their next attempt out by one interval.
            entry.getRule().setEnabled(success);
        }
        if (success) {
            // 移除已发送的once 加入static
            onceEntries.removeAll(overdueEntries);
            // Removing static entries before adding them back keeps each one in the list exactly
            // once, whether or not it was overdue this run.
            onceEntries.removeAll(staticEntries);
            onceEntries.addAll(staticEntries);
        }
        scheduleNext();
    }
}
