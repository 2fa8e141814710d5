/*
 * Wires stations to per-bus dispatchers and turns their sends into uploads. register stores the
 * station-to-rule map and builds one dispatcher per bus type, all sharing the handler and sender.
 * It adds passive-trigger stations as static entries and starts every dispatcher. onStation then
 * routes a station's request to the dispatcher for its bus. When that dispatcher fires, the sender
 * calls dispatch to build and post one upload for the bus path.
 */
package me.ele.skynet.core.bus;

import android.os.Handler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.skynet.core.Station;
import me.ele.skynet.core.rule.BusType;
import me.ele.skynet.core.rule.Rule;
import me.ele.skynet.core.rule.TriggerType;
import me.ele.skynet.core.upload.DataProcessor;
import me.ele.skynet.core.upload.UploadBuilder;
import me.ele.skynet.core.util.LogFactory;

public class BusHub implements StationListener {

    private static LogFactory.Logger2 LOG = LogFactory.createLogger("BusHub");
    HashMap<Station, Rule> rules;
    Map<BusType, BusDispatcher> dispatchers = new HashMap<BusType, BusDispatcher>();
    /**
     * Adapter that lets dispatchers reach the private dispatch method.
     */
    BusSender sender = new BusSender() {
        @Override
        public boolean send(BusType bus, List<Station> stations2) {
            return dispatch(bus, stations2);
        }
    };
    DataProcessor processor;
    Handler handler;

    public BusHub(DataProcessor proccessor, Handler handler) {
        this.processor = proccessor;
        this.handler = handler;
    }

    /**
     * Must run before onStation, which looks stations up in the map kept here; every rule gets a
     * dispatcher, but only passive ones are queued statically.
     */
    public void register(HashMap<Station, Rule> rules) {
        this.rules = rules;
        for (Map.Entry<Station, Rule> entry : rules.entrySet()) {
            Rule rule = entry.getValue();
            Station sta = entry.getKey();

            BusType bus = rule.getBusType();

            BusDispatcher dispatcher = dispatchers.get(bus);
            if (dispatcher == null) {
                dispatcher = new BusDispatcher(bus, handler, sender);
                dispatchers.put(bus, dispatcher);
            }

            if (rule.getTriggerType() == TriggerType.Passive) {
                dispatcher.addStatic(rule, sta);
            }
        }
        for (BusDispatcher dispatcher : dispatchers.values()) {
            dispatcher.start();
        }
    }

    private boolean dispatch(BusType bus, List<Station> stations) {
        UploadBuilder builder = processor.newPost(bus.getPath());
        for (Station sta : stations) {
            // Stations without data add nothing, so the upload's count reflects only those that
            // wrote.
            if (sta.hasData()) {
                sta.writeTo(builder);
            }
        }
        // An empty upload counts as success, so the dispatcher still clears and stamps its sent
        // once entries.
        boolean result = true;
        if (builder.count() > 0) {
            LOG.debug("send bus");
            result = builder.post();
        } else {
            LOG.debug("no station no bus");
        }
        return result;
    }

    @Override
    public void onStation(Station station) {
        Rule rule = rules.get(station);
        if (rule == null) {
            throw new IllegalStateException("This station "
                    + station.getClass().getName()
                    + " hasn't register. Please register it first.");
        } else {
            dispatchers.get(rule.getBusType()).addOnce(rule, station);
        }
    }

}
