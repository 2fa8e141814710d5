/*
 * Takes a station asking to go out on its bus's next send.
 */
package me.ele.skynet.core.bus;

import me.ele.skynet.core.Station;

public interface StationListener {
    void onStation(Station station);
}
