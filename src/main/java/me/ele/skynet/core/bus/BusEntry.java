/*
 * Pairs a station with its rule and the time it was last sent. Due time is measured against the
 * rule's limit, and overdue against its interval.
 */
package me.ele.skynet.core.bus;

import me.ele.skynet.core.Station;
import me.ele.skynet.core.rule.Rule;

public class BusEntry {

    private Rule rule;
    private Station station;
    public long lastPostTime;

    public BusEntry(Rule rule, Station station) {
        this.rule = rule;
        this.station = station;
    }

    public Station getStation() {
        return station;
    }

    public Rule getRule() {
        return rule;
    }

    public void setLastPostTime(long lastPostTime) {
        this.lastPostTime = lastPostTime;
    }

    public long millisUntilDue(long currentTime) {
        // For lastPostTime 1000, limit 5000 and current 4000 this gives 2000; at 7000 it clamps to
        // 0.
        long dueMillis = lastPostTime + rule.getLimit() - currentTime;
        return Math.max(dueMillis, 0L);
    }

    public boolean isOverdue(long now) {
        return now - lastPostTime > rule.getInterval();
    }
}
