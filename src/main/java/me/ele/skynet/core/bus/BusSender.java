/*
 * Sends one bus's stations; a true result tells the dispatcher they were delivered.
 */
package me.ele.skynet.core.bus;

import java.util.List;

import me.ele.skynet.core.Station;
import me.ele.skynet.core.rule.BusType;

interface BusSender {
    boolean send(BusType bus, List<Station> stations);
}
