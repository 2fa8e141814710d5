/*
 * Collects one custom measurement, a name plus string tags and long, double and string fields in
 * four separate maps, and turns it into an ApmLog with build2. Each put rejects a null name or
 * value with NullPointerException. A repeated name in the same map replaces the earlier value.
 * upload hands this builder itself to CustomSubject, not a built log.
 */
package me.ele.skynet.custom;

import java.util.HashMap;
import java.util.Map;

import me.ele.mt.apm.model.log.custom.CustomModel.ApmLog;
import me.ele.skynet.core.util.Utils;

public class CustomDataBuilder {

    private String measurement;
    private Map<String, String> tagMap = new HashMap<>();
    private Map<String, Long> longMap = new HashMap<>();
    private Map<String, Double> doubleMap = new HashMap<>();
    private Map<String, String> stringMap = new HashMap<>();

    public CustomDataBuilder setMeasurement(String measurement) {
        this.measurement = requireNonNull(measurement);
        return this;
    }

    public CustomDataBuilder putTag(String name, String value) {
        tagMap.put(requireNonNull(name), requireNonNull(value));
        return this;
    }

    public CustomDataBuilder putLong(String name, long value) {
        // The primitive argument is boxed, so the value check here never fails; only the name can
        // be null.
        longMap.put(requireNonNull(name), requireNonNull(value));
        return this;
    }

    public CustomDataBuilder putDouble(String name, double value) {
        doubleMap.put(requireNonNull(name), requireNonNull(value));
        return this;
    }

    public CustomDataBuilder putString(String name, String value) {
        stringMap.put(requireNonNull(name), requireNonNull(value));
        return this;
    }

    public CustomDataBuilder putAll(Map<String, ?> map) {
        if (map == null) {
            throw new NullPointerException("map == null");
        }

        for (Map.Entry<String, ?> entry : map.entrySet()) {
            String name = entry.getKey();
            Object value = entry.getValue();
            // Routed by runtime type: Float and Double go to the double map, and every other
            // Number goes through longValue, so a BigDecimal 2.7 is stored as 2.
            if (value instanceof String) {
                putString(name, (String) value);
            } else if (value instanceof Number) {
                if (value instanceof Float || value instanceof Double) {
                    putDouble(name, ((Number) value).doubleValue());
                } else {
                    putLong(name, ((Number) value).longValue());
                }
            } else {
                // A null or unsupported value stops the loop, but entries already visited stay in
                // the maps.
                throw new IllegalArgumentException("only access double、long and String value types, but is " + (value == null ? "null" : value.getClass()));
            }
        }

        return this;
    }

    public CustomDataBuilder putAllTags(Map<String, String> map) {
        if (map == null) {
            throw new NullPointerException("map == null");
        }

        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // A null key or value throws partway through, leaving the earlier tags added.
            this.putTag(key, value);
        }

        return this;
    }

    public ApmLog build2() {
        return ApmLog.newBuilder()
                .setMeasurement(Utils.nullToEmpty(measurement))
                .putAllTags(tagMap)
                .putAllLongs(longMap)
                .putAllDoubles(doubleMap)
                .putAllStrings(stringMap)
                .build();
    }

    public void upload() {
        CustomSubject.submit(this);
    }

    /**
     * Returns its argument so the check can be written inline inside the map puts.
     */
    private static <T> T requireNonNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }

        return obj;
    }

    @Override
    public String toString() {
        return "CustomData{" +
                "measurement='" + measurement + '\'' +
                ", tagMap=" + tagMap +
                ", longMap=" + longMap +
                ", doubleMap=" + doubleMap +
                ", stringMap=" + stringMap +
                '}';
    }

}
