/*
 * Adds battery data to the info map under two keys: a BatteryState snapshot and a charging flag.
 * Both read the sticky battery broadcast by calling registerReceiver with a null receiver, which
 * returns the last matching Intent without registering anything. When no Intent comes back, every
 * BatteryState field keeps its default: -1, or null for technology.
 */
package me.ele.deadpool.collector.info;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

import me.ele.deadpool.StringDecoder;
import me.ele.deadpool.collector.Interceptor2;

public class BatteryCollector implements Interceptor2 {

    /**
     * Built once and shared by both readers.
     */
    private static final IntentFilter batteryFilter = new IntentFilter(StringDecoder.decode(""));

    @Override
    public Map<String, Object> intercept(Map<String, Object> info, Context context) {
        info.put(StringDecoder.decode(""), getBatteryState(context));
        info.put(StringDecoder.decode(""), isCharging(context));
        return info;
    }

    private boolean isCharging(Context context) {
        Intent intent = context.registerReceiver(null, batteryFilter);
        // With no Intent the value is 0, so the mask test below is false; a missing extra gives
        // -1, whose bits are all set, so the test is true.
        int status = intent != null ? intent.getIntExtra(StringDecoder.decode(""), -1) : 0;
        // The mask is 7 on API 17 and above and 3 below; the result is true if the value shares
        // any bit with the mask, e.g. 2 & 3 = 2 gives true and 4 & 3 = 0 gives false.
        return (status & (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                ? 7
                : 3)) != 0;
    }

    private BatteryState getBatteryState(Context context) {
        Intent intent = context.registerReceiver(null, batteryFilter);
        BatteryState state = new BatteryState();
        if (intent != null) {
            state.voltage = intent.getIntExtra(StringDecoder.decode(""), -1);
            state.power = intent.getIntExtra(StringDecoder.decode(""), -1);
            state.scale = intent.getIntExtra(StringDecoder.decode(""), -1);
            state.plugged = intent.getIntExtra(StringDecoder.decode(""), -1);
            state.status = intent.getIntExtra(StringDecoder.decode(""), -1);
            state.technology = intent.getStringExtra(StringDecoder.decode(""));
            state.temperature = intent.getIntExtra(StringDecoder.decode(""), -1);
        }
        return state;
    }

    /**
     * Every field starts at -1, or null for technology, so an absent extra is distinguishable from
     * a real zero.
     */
    public static class BatteryState {
        @SerializedName("voltage")
        public int voltage = -1;
        @SerializedName("power")
        public int power = -1;
        @SerializedName("scale")
        public int scale = -1;
        /**
         * The serialized name here differs from the Java field name, so renaming the field does
         * not change the output.
         */
        @SerializedName("pluged")
        public int plugged = -1;
        @SerializedName("status")
        public int status = -1;
        @SerializedName("technology")
        public String technology = null;
        @SerializedName("temperature")
        public int temperature = -1;
        @Override
        public String toString() {
            return StringDecoder.decode("") + voltage +
                    StringDecoder.decode("") + power +
                    StringDecoder.decode("") + scale +
                    StringDecoder.decode("") + plugged +
                    StringDecoder.decode("") + status +
                    StringDecoder.decode("") + technology + '\'' +
                    StringDecoder.decode("") + temperature + '}';
        }

    }
}
