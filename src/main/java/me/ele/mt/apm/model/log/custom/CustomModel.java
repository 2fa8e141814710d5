/*
 * Holds ApmLog, a protobuf-lite message made of one measurement name and four maps keyed by
 * string: tags and strings hold string values, longs holds 64-bit integers and doubles holds
 * doubles. The message gives out read-only views of its maps, and Builder changes them through
 * private mutable accessors after calling copyOnWrite. Each map starts as the library's shared
 * empty map field and is swapped for a mutable copy on the first write or the first parsed entry.
 * MAKE_IMMUTABLE freezes all four maps when a message is frozen. On the wire, each map entry is
 * its own small nested record under the map's field number, encoded and decoded by that map's
 * default entry.
 */
package me.ele.mt.apm.model.log.custom;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

/**
 * Messages of log/custom/custom.proto: one custom measurement (CustomDataBuilder).
 */
public final class CustomModel {
    /**
     * This is a holder class for the message types and is never instantiated.
     */
    private CustomModel() {
    }

    /**
     * No extensions are declared here, so there is nothing to register.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    /**
     * This is the read view that ApmLog and its Builder share. Each map offers a count, a key
     * test, a whole-map view and two single-key lookups, which differ only in what a missing key
     * yields.
     */
    public interface ApmLogOrBuilder extends MessageLiteOrBuilder {

        /**
         * <code>string measurement = 1;</code>
         */
        String getMeasurement();

        /**
         * <code>string measurement = 1;</code>
         */
        ByteString
        getMeasurementBytes();

        /**
         * <code>map&lt;string, string&gt; tags = 2;</code>
         */
        int getTagsCount();

        /**
         * <code>map&lt;string, string&gt; tags = 2;</code>
         */
        boolean containsTags(
                String key);

        /**
         * <code>map&lt;string, string&gt; tags = 2;</code>
         */
        Map<String, String>
        getTagsMap();

        /**
         * <code>map&lt;string, string&gt; tags = 2;</code>
         */
        String getTagsOrDefault(
                String key,
                String defaultValue);

        /**
         * <code>map&lt;string, string&gt; tags = 2;</code>
         */
        String getTagsOrThrow(
                String key);

        /**
         * <code>map&lt;string, int64&gt; longs = 3;</code>
         */
        int getLongsCount();

        /**
         * <code>map&lt;string, int64&gt; longs = 3;</code>
         */
        boolean containsLongs(
                String key);

        /**
         * <code>map&lt;string, int64&gt; longs = 3;</code>
         */
        Map<String, Long>
        getLongsMap();

        /**
         * <code>map&lt;string, int64&gt; longs = 3;</code>
         */
        Long getLongsOrDefault(
                String key,
                Long defaultValue);

        /**
         * <code>map&lt;string, int64&gt; longs = 3;</code>
         */
        Long getLongsOrThrow(
                String key);

        /**
         * <code>map&lt;string, double&gt; doubles = 4;</code>
         */
        int getDoublesCount();

        /**
         * <code>map&lt;string, double&gt; doubles = 4;</code>
         */
        boolean containsDoubles(
                String key);

        /**
         * <code>map&lt;string, double&gt; doubles = 4;</code>
         */
        Map<String, Double>
        getDoublesMap();

        /**
         * <code>map&lt;string, double&gt; doubles = 4;</code>
         */
        Double getDoublesOrDefault(
                String key,
                Double defaultValue);

        /**
         * <code>map&lt;string, double&gt; doubles = 4;</code>
         */
        Double getDoublesOrThrow(
                String key);

        /**
         * <code>map&lt;string, string&gt; strings = 5;</code>
         */
        int getStringsCount();

        /**
         * <code>map&lt;string, string&gt; strings = 5;</code>
         */
        boolean containsStrings(
                String key);

        /**
         * <code>map&lt;string, string&gt; strings = 5;</code>
         */
        Map<String, String>
        getStringsMap();

        /**
         * <code>map&lt;string, string&gt; strings = 5;</code>
         */
        String getStringsOrDefault(
                String key,
                String defaultValue);

        /**
         * <code>map&lt;string, string&gt; strings = 5;</code>
         */
        String getStringsOrThrow(
                String key);

    }

    /**
     * One custom measurement: its name, and tags, longs, doubles and strings each keyed by name. Instances are immutable once built, and all changes go through Builder.
     */
    public static final class ApmLog extends
            GeneratedMessageLite<ApmLog, ApmLog.Builder> implements
            ApmLogOrBuilder {
        /**
         * Only measurement is set here. The four maps are set where they are declared, to the
         * empty map field, so no field is ever null.
         */
        private ApmLog() {
            measurement_ = "";
        }

        /**
         * This is field number 1, with tag 10 = (1 << 3) | 2. The 2 marks a length-delimited
         * string.
         */
        public static final int MEASUREMENT_FIELD_NUMBER = 1;
        private String measurement_;

        @Override
        public String getMeasurement() {
            return measurement_;
        }

        @Override
        public ByteString
        getMeasurementBytes() {
            // Encodes to UTF-8 on each call, so every call returns a new ByteString.
            return ByteString.copyFromUtf8(measurement_);
        }

        /**
         * Only Builder calls this, after copyOnWrite. A null value throws before the field is
         * touched.
         */
        private void setMeasurement(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            measurement_ = value;
        }

        private void clearMeasurement() {
            // Resets to the default instance's empty string, which writeTo then leaves off the
            // wire.
            measurement_ = getDefaultInstance().getMeasurement();
        }

        private void setMeasurementBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Invalid UTF-8 throws before assignment, so the previous measurement survives a
            // failed call.
            checkByteStringIsUtf8(value);
            measurement_ = value.toStringUtf8();
        }

        /**
         * This is field number 2. Each entry travels as its own length-delimited record with tag
         * 18 = (2 << 3) | 2.
         */
        public static final int TAGS_FIELD_NUMBER = 2;
        /**
         * The entry sits in a holder class, so it is built the first time the holder is used,
         * following the JVM's class initialization rules, and then every ApmLog shares it. It
         * carries the key and value wire types and the defaults, "" and "", that serialization and
         * parsing use for this map.
         */
        private static final class TagsDefaultEntryHolder {
            static final MapEntryLite<
                    String, String> defaultEntry =
                    MapEntryLite
                            .<String, String>newDefaultInstance(
                                    WireFormat.FieldType.STRING,
                                    "",
                                    WireFormat.FieldType.STRING,
                                    "");
        }

        /**
         * Starts as the library's shared empty map field, which is not mutable. Every write path
         * replaces it with a mutable copy first.
         */
        private MapFieldLite<
                String, String> tags_ =
                MapFieldLite.emptyMapField();

        private MapFieldLite<String, String>
        internalGetTags() {
            return tags_;
        }

        private MapFieldLite<String, String>
        internalGetMutableTags() {
            // Copies on first write. The shared empty map, or a map frozen by MAKE_IMMUTABLE, is
            // swapped for a mutable copy, so writes never land in either one.
            if (!tags_.isMutable()) {
                tags_ = tags_.mutableCopy();
            }
            return tags_;
        }

        @Override
        public int getTagsCount() {
            // Reads the map without copying. A map with one entry gives 1.
            return internalGetTags().size();
        }

        @Override
        public boolean containsTags(
                String key) {
            // A null key throws NullPointerException rather than returning false. Every single-key
            // read in this class follows the same rule.
            if (key == null) {
                throw new NullPointerException();
            }
            return internalGetTags().containsKey(key);
        }

        @Override
        public Map<String, String> getTagsMap() {
            // Returns a read-only view, not a copy, so the message's map cannot be changed through
            // it.
            return Collections.unmodifiableMap(
                    internalGetTags());
        }

        @Override
        public String getTagsOrDefault(
                String key,
                String defaultValue) {
            if (key == null) {
                throw new NullPointerException();
            }
            Map<String, String> map =
                    internalGetTags();
            // containsKey runs first so a present key is told apart from a missing one. With tags
            // {env=prod}, key env gives prod and key region gives defaultValue.
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }

        @Override
        public String getTagsOrThrow(
                String key) {
            if (key == null) {
                throw new NullPointerException();
            }
            Map<String, String> map =
                    internalGetTags();
            // A missing key throws IllegalArgumentException instead of returning null. With tags
            // {env=prod}, key region throws.
            if (!map.containsKey(key)) {
                throw new IllegalArgumentException();
            }
            return map.get(key);
        }

        private Map<String, String>
        getMutableTagsMap() {
            return internalGetMutableTags();
        }

        /**
         * This is field number 3, with entries on tag 26 = (3 << 3) | 2.
         */
        public static final int LONGS_FIELD_NUMBER = 3;
        private static final class LongsDefaultEntryHolder {
            /**
             * The key has type STRING with default "" and the value has type INT64 with default
             * 0L. The holder pattern is the same as for tags.
             */
            static final MapEntryLite<
                    String, Long> defaultEntry =
                    MapEntryLite
                            .<String, Long>newDefaultInstance(
                                    WireFormat.FieldType.STRING,
                                    "",
                                    WireFormat.FieldType.INT64,
                                    0L);
        }

        /**
         * Starts as the shared empty map field, and is copied before its first write just as tags_
         * is.
         */
        private MapFieldLite<
                String, Long> longs_ =
                MapFieldLite.emptyMapField();

        private MapFieldLite<String, Long>
        internalGetLongs() {
            return longs_;
        }

        private MapFieldLite<String, Long>
        internalGetMutableLongs() {
            // Swaps a shared or frozen map for a mutable copy before any put or remove.
            if (!longs_.isMutable()) {
                longs_ = longs_.mutableCopy();
            }
            return longs_;
        }

        @Override
        public int getLongsCount() {
            return internalGetLongs().size();
        }

        @Override
        public boolean containsLongs(
                String key) {
            if (key == null) {
                throw new NullPointerException();
            }
            return internalGetLongs().containsKey(key);
        }

        @Override
        public Map<String, Long> getLongsMap() {
            return Collections.unmodifiableMap(
                    internalGetLongs());
        }

        @Override
        public Long getLongsOrDefault(
                String key,
                Long defaultValue) {
            if (key == null) {
                throw new NullPointerException();
            }
            Map<String, Long> map =
                    internalGetLongs();
            // With longs {count=3}, key count gives 3 and key size gives defaultValue.
            // defaultValue is a boxed Long, so a caller may pass null.
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }

        @Override
        public Long getLongsOrThrow(
                String key) {
            if (key == null) {
                throw new NullPointerException();
            }
            Map<String, Long> map =
                    internalGetLongs();
            // With longs {count=3}, key size throws IllegalArgumentException.
            if (!map.containsKey(key)) {
                throw new IllegalArgumentException();
            }
            return map.get(key);
        }

        private Map<String, Long>
        getMutableLongsMap() {
            return internalGetMutableLongs();
        }

        /**
         * This is field number 4, with entries on tag 34 = (4 << 3) | 2.
         */
        public static final int DOUBLES_FIELD_NUMBER = 4;
        private static final class DoublesDefaultEntryHolder {
            /**
             * The value type is DOUBLE, which the wire format writes as 8 fixed bytes, with
             * default 0D. The key is a STRING with default "".
             */
            static final MapEntryLite<
                    String, Double> defaultEntry =
                    MapEntryLite
                            .<String, Double>newDefaultInstance(
                                    WireFormat.FieldType.STRING,
                                    "",
                                    WireFormat.FieldType.DOUBLE,
                                    0D);
        }

        /**
         * Starts as the shared empty map field, and is copied before its first write.
         */
        private MapFieldLite<
                String, Double> doubles_ =
                MapFieldLite.emptyMapField();

        private MapFieldLite<String, Double>
        internalGetDoubles() {
            return doubles_;
        }

        private MapFieldLite<String, Double>
        internalGetMutableDoubles() {
            // Swaps a shared or frozen map for a mutable copy before any change.
            if (!doubles_.isMutable()) {
                doubles_ = doubles_.mutableCopy();
            }
            return doubles_;
        }

        @Override
        public int getDoublesCount() {
            return internalGetDoubles().size();
        }

        @Override
        public boolean containsDoubles(
                String key) {
            if (key == null) {
                throw new NullPointerException();
            }
            return internalGetDoubles().containsKey(key);
        }

        @Override
        public Map<String, Double> getDoublesMap() {
            return Collections.unmodifiableMap(
                    internalGetDoubles());
        }

        @Override
        public Double getDoublesOrDefault(
                String key,
                Double defaultValue) {
            if (key == null) {
                throw new NullPointerException();
            }
            Map<String, Double> map =
                    internalGetDoubles();
            // With doubles {latency=1.5}, key latency gives 1.5 and any other key gives
            // defaultValue.
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }

        @Override
        public Double getDoublesOrThrow(
                String key) {
            if (key == null) {
                throw new NullPointerException();
            }
            Map<String, Double> map =
                    internalGetDoubles();
            // Any key not present throws IllegalArgumentException.
            if (!map.containsKey(key)) {
                throw new IllegalArgumentException();
            }
            return map.get(key);
        }

        private Map<String, Double>
        getMutableDoublesMap() {
            return internalGetMutableDoubles();
        }

        /**
         * This is field number 5, with entries on tag 42 = (5 << 3) | 2. Its key and value types
         * match tags, but it is a separate map on the wire.
         */
        public static final int STRINGS_FIELD_NUMBER = 5;
        private static final class StringsDefaultEntryHolder {
            /**
             * Both key and value have type STRING with default "". The holder pattern is the same
             * as for the other maps.
             */
            static final MapEntryLite<
                    String, String> defaultEntry =
                    MapEntryLite
                            .<String, String>newDefaultInstance(
                                    WireFormat.FieldType.STRING,
                                    "",
                                    WireFormat.FieldType.STRING,
                                    "");
        }

        /**
         * Starts as the shared empty map field, and is copied before its first write.
         */
        private MapFieldLite<
                String, String> strings_ =
                MapFieldLite.emptyMapField();

        private MapFieldLite<String, String>
        internalGetStrings() {
            return strings_;
        }

        private MapFieldLite<String, String>
        internalGetMutableStrings() {
            // Swaps a shared or frozen map for a mutable copy before any change.
            if (!strings_.isMutable()) {
                strings_ = strings_.mutableCopy();
            }
            return strings_;
        }

        @Override
        public int getStringsCount() {
            return internalGetStrings().size();
        }

        @Override
        public boolean containsStrings(
                String key) {
            if (key == null) {
                throw new NullPointerException();
            }
            return internalGetStrings().containsKey(key);
        }

        @Override
        public Map<String, String> getStringsMap() {
            return Collections.unmodifiableMap(
                    internalGetStrings());
        }

        @Override
        public String getStringsOrDefault(
                String key,
                String defaultValue) {
            if (key == null) {
                throw new NullPointerException();
            }
            Map<String, String> map =
                    internalGetStrings();
            // With strings {k=v}, key k gives v and any other key gives defaultValue.
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }

        @Override
        public String getStringsOrThrow(
                String key) {
            if (key == null) {
                throw new NullPointerException();
            }
            Map<String, String> map =
                    internalGetStrings();
            // Any key not present throws IllegalArgumentException.
            if (!map.containsKey(key)) {
                throw new IllegalArgumentException();
            }
            return map.get(key);
        }

        private Map<String, String>
        getMutableStringsMap() {
            return internalGetMutableStrings();
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // measurement is written first and only when it is non-empty. Then each map's entries
            // follow in field order 2 to 5, so an empty map writes nothing.
            if (!measurement_.isEmpty()) {
                output.writeString(1, getMeasurement());
            }
            for (Map.Entry<String, String> entry
                    : internalGetTags().entrySet()) {
                // serializeTo writes tag 18 and the entry length, then the entry's key as field 1
                // and its value as field 2 inside it. A map with three entries produces three such
                // records.
                TagsDefaultEntryHolder.defaultEntry.serializeTo(
                        output, 2, entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, Long> entry
                    : internalGetLongs().entrySet()) {
                LongsDefaultEntryHolder.defaultEntry.serializeTo(
                        output, 3, entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, Double> entry
                    : internalGetDoubles().entrySet()) {
                DoublesDefaultEntryHolder.defaultEntry.serializeTo(
                        output, 4, entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, String> entry
                    : internalGetStrings().entrySet()) {
                StringsDefaultEntryHolder.defaultEntry.serializeTo(
                        output, 5, entry.getKey(), entry.getValue());
            }
        }

        @Override
        public int getSerializedSize() {
            // Returns the cached size unless it is still -1. The cache is sound only because a
            // built message cannot change.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!measurement_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(1, getMeasurement());
            }
            for (Map.Entry<String, String> entry
                    : internalGetTags().entrySet()) {
                // computeMessageSize must count exactly the bytes serializeTo writes for the same
                // entry, tag and length prefix included. If it did not, this size would disagree
                // with what writeTo produces.
                size += TagsDefaultEntryHolder.defaultEntry.computeMessageSize(
                        2, entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, Long> entry
                    : internalGetLongs().entrySet()) {
                size += LongsDefaultEntryHolder.defaultEntry.computeMessageSize(
                        3, entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, Double> entry
                    : internalGetDoubles().entrySet()) {
                size += DoublesDefaultEntryHolder.defaultEntry.computeMessageSize(
                        4, entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, String> entry
                    : internalGetStrings().entrySet()) {
                size += StringsDefaultEntryHolder.defaultEntry.computeMessageSize(
                        5, entry.getKey(), entry.getValue());
            }
            // The size is cached only after the measurement and all four maps are summed. A
            // partial total cached here would be returned by every later call.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Every parseFrom overload passes DEFAULT_INSTANCE so the library builds an ApmLog.
         * Malformed bytes raise InvalidProtocolBufferException.
         */
        public static ApmLog parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ApmLog parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ApmLog parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ApmLog parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ApmLog parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ApmLog parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ApmLog parseDelimitedFrom(InputStream input)
                throws IOException {
            // Reads a varint length first and then that many bytes, so consecutive messages can
            // share one stream. At the end of the stream it returns null.
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ApmLog parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ApmLog parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ApmLog parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // Starts from the empty default instance. The builder's first change copies it, so the
            // shared default stays empty.
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ApmLog prototype) {
            // mergeFrom runs the VISIT case with the merge visitor, so prototype's non-empty
            // measurement and every map entry are carried into the new builder.
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Wraps one ApmLog. Every mutator calls copyOnWrite before touching the instance, so the
         * changes go to the builder's own copy rather than to the shared default or a message
         * already returned by build.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ApmLog, Builder> implements
                ApmLogOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public String getMeasurement() {
                return instance.getMeasurement();
            }

            @Override
            public ByteString
            getMeasurementBytes() {
                return instance.getMeasurementBytes();
            }

            public Builder setMeasurement(
                    String value) {
                copyOnWrite();
                instance.setMeasurement(value);
                return this;
            }

            public Builder clearMeasurement() {
                copyOnWrite();
                instance.clearMeasurement();
                return this;
            }

            public Builder setMeasurementBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setMeasurementBytes(value);
                return this;
            }


            @Override
            public int getTagsCount() {
                // Counts through the instance's read-only view, so it gives the same number as the
                // message's own getTagsCount.
                return instance.getTagsMap().size();
            }

            @Override
            public boolean containsTags(
                    String key) {
                if (key == null) {
                    throw new NullPointerException();
                }
                return instance.getTagsMap().containsKey(key);
            }

            public Builder clearTags() {
                // copyOnWrite gives the builder its own instance, and getMutableTagsMap then gives
                // that instance its own mutable map. Without the first step the change would reach
                // an instance that may already be shared.
                copyOnWrite();
                instance.getMutableTagsMap().clear();
                return this;
            }

            public Builder removeTags(
                    String key) {
                // The null check runs before copyOnWrite, so a bad key leaves the builder
                // untouched. Removing a key that is not present changes nothing.
                if (key == null) {
                    throw new NullPointerException();
                }
                copyOnWrite();
                instance.getMutableTagsMap().remove(key);
                return this;
            }

            @Override
            public Map<String, String> getTagsMap() {
                // Wraps the instance's view, which is already read-only, a second time. Reads
                // still follow the builder's current instance.
                return Collections.unmodifiableMap(
                        instance.getTagsMap());
            }

            @Override
            public String getTagsOrDefault(
                    String key,
                    String defaultValue) {
                if (key == null) {
                    throw new NullPointerException();
                }
                Map<String, String> map =
                        instance.getTagsMap();
                // This works like the message's own lookup. With tags {env=prod}, key region gives
                // defaultValue.
                return map.containsKey(key) ? map.get(key) : defaultValue;
            }

            @Override
            public String getTagsOrThrow(
                    String key) {
                if (key == null) {
                    throw new NullPointerException();
                }
                Map<String, String> map =
                        instance.getTagsMap();
                // A missing key throws IllegalArgumentException, just as it does on the message.
                if (!map.containsKey(key)) {
                    throw new IllegalArgumentException();
                }
                return map.get(key);
            }

            public Builder putTags(
                    String key,
                    String value) {
                // Both key and value are checked before copyOnWrite, so a rejected call copies
                // nothing. A repeated key replaces the old value: putTags("env", "a") followed by
                // putTags("env", "b") leaves env=b.
                if (key == null) {
                    throw new NullPointerException();
                }
                if (value == null) {
                    throw new NullPointerException();
                }
                copyOnWrite();
                instance.getMutableTagsMap().put(key, value);
                return this;
            }

            public Builder putAllTags(
                    Map<String, String> values) {
                // Adds every entry of values to the builder's own map. For a key already present,
                // the incoming value replaces the old one.
                copyOnWrite();
                instance.getMutableTagsMap().putAll(values);
                return this;
            }


            @Override
            public int getLongsCount() {
                // Counts through the instance's read-only view of longs.
                return instance.getLongsMap().size();
            }

            @Override
            public boolean containsLongs(
                    String key) {
                if (key == null) {
                    throw new NullPointerException();
                }
                return instance.getLongsMap().containsKey(key);
            }

            public Builder clearLongs() {
                // copyOnWrite runs before the map is fetched mutably, for the same reason as in
                // clearTags.
                copyOnWrite();
                instance.getMutableLongsMap().clear();
                return this;
            }

            public Builder removeLongs(
                    String key) {
                // The null check comes first, so a bad key changes nothing. An absent key is
                // ignored.
                if (key == null) {
                    throw new NullPointerException();
                }
                copyOnWrite();
                instance.getMutableLongsMap().remove(key);
                return this;
            }

            @Override
            public Map<String, Long> getLongsMap() {
                return Collections.unmodifiableMap(
                        instance.getLongsMap());
            }

            @Override
            public Long getLongsOrDefault(
                    String key,
                    Long defaultValue) {
                if (key == null) {
                    throw new NullPointerException();
                }
                Map<String, Long> map =
                        instance.getLongsMap();
                // With longs {count=3}, key count gives 3 and key size gives defaultValue.
                return map.containsKey(key) ? map.get(key) : defaultValue;
            }

            @Override
            public Long getLongsOrThrow(
                    String key) {
                if (key == null) {
                    throw new NullPointerException();
                }
                Map<String, Long> map =
                        instance.getLongsMap();
                // A missing key throws IllegalArgumentException.
                if (!map.containsKey(key)) {
                    throw new IllegalArgumentException();
                }
                return map.get(key);
            }

            public Builder putLongs(
                    String key,
                    Long value) {
                // Both key and value are checked before any copy is made. putLongs("count", 3L)
                // followed by putLongs("count", 5L) leaves count=5.
                if (key == null) {
                    throw new NullPointerException();
                }
                if (value == null) {
                    throw new NullPointerException();
                }
                copyOnWrite();
                instance.getMutableLongsMap().put(key, value);
                return this;
            }

            public Builder putAllLongs(
                    Map<String, Long> values) {
                // Adds every entry of values. For keys already present, the incoming values win.
                copyOnWrite();
                instance.getMutableLongsMap().putAll(values);
                return this;
            }


            @Override
            public int getDoublesCount() {
                // Counts through the instance's read-only view of doubles.
                return instance.getDoublesMap().size();
            }

            @Override
            public boolean containsDoubles(
                    String key) {
                if (key == null) {
                    throw new NullPointerException();
                }
                return instance.getDoublesMap().containsKey(key);
            }

            public Builder clearDoubles() {
                // copyOnWrite runs before the mutable map is fetched, so the builder changes only
                // its own instance.
                copyOnWrite();
                instance.getMutableDoublesMap().clear();
                return this;
            }

            public Builder removeDoubles(
                    String key) {
                // The null check comes first. An absent key is ignored.
                if (key == null) {
                    throw new NullPointerException();
                }
                copyOnWrite();
                instance.getMutableDoublesMap().remove(key);
                return this;
            }

            @Override
            public Map<String, Double> getDoublesMap() {
                return Collections.unmodifiableMap(
                        instance.getDoublesMap());
            }

            @Override
            public Double getDoublesOrDefault(
                    String key,
                    Double defaultValue) {
                if (key == null) {
                    throw new NullPointerException();
                }
                Map<String, Double> map =
                        instance.getDoublesMap();
                // With doubles {latency=1.5}, key latency gives 1.5 and any other key gives
                // defaultValue.
                return map.containsKey(key) ? map.get(key) : defaultValue;
            }

            @Override
            public Double getDoublesOrThrow(
                    String key) {
                if (key == null) {
                    throw new NullPointerException();
                }
                Map<String, Double> map =
                        instance.getDoublesMap();
                // A missing key throws IllegalArgumentException.
                if (!map.containsKey(key)) {
                    throw new IllegalArgumentException();
                }
                return map.get(key);
            }

            public Builder putDoubles(
                    String key,
                    Double value) {
                // Both arguments are checked before copyOnWrite. A repeated key keeps only the
                // newest value.
                if (key == null) {
                    throw new NullPointerException();
                }
                if (value == null) {
                    throw new NullPointerException();
                }
                copyOnWrite();
                instance.getMutableDoublesMap().put(key, value);
                return this;
            }

            public Builder putAllDoubles(
                    Map<String, Double> values) {
                // Adds every entry of values. For keys already present, the incoming values win.
                copyOnWrite();
                instance.getMutableDoublesMap().putAll(values);
                return this;
            }


            @Override
            public int getStringsCount() {
                // Counts through the instance's read-only view of strings.
                return instance.getStringsMap().size();
            }

            @Override
            public boolean containsStrings(
                    String key) {
                if (key == null) {
                    throw new NullPointerException();
                }
                return instance.getStringsMap().containsKey(key);
            }

            public Builder clearStrings() {
                // copyOnWrite runs before the mutable map is fetched, so only the builder's
                // instance changes.
                copyOnWrite();
                instance.getMutableStringsMap().clear();
                return this;
            }

            public Builder removeStrings(
                    String key) {
                // The null check comes first. An absent key is ignored.
                if (key == null) {
                    throw new NullPointerException();
                }
                copyOnWrite();
                instance.getMutableStringsMap().remove(key);
                return this;
            }

            @Override
            public Map<String, String> getStringsMap() {
                return Collections.unmodifiableMap(
                        instance.getStringsMap());
            }

            @Override
            public String getStringsOrDefault(
                    String key,
                    String defaultValue) {
                if (key == null) {
                    throw new NullPointerException();
                }
                Map<String, String> map =
                        instance.getStringsMap();
                // With strings {k=v}, key k gives v and any other key gives defaultValue.
                return map.containsKey(key) ? map.get(key) : defaultValue;
            }

            @Override
            public String getStringsOrThrow(
                    String key) {
                if (key == null) {
                    throw new NullPointerException();
                }
                Map<String, String> map =
                        instance.getStringsMap();
                // A missing key throws IllegalArgumentException.
                if (!map.containsKey(key)) {
                    throw new IllegalArgumentException();
                }
                return map.get(key);
            }

            public Builder putStrings(
                    String key,
                    String value) {
                // Both arguments are checked before copyOnWrite. A repeated key keeps only the
                // newest value.
                if (key == null) {
                    throw new NullPointerException();
                }
                if (value == null) {
                    throw new NullPointerException();
                }
                copyOnWrite();
                instance.getMutableStringsMap().put(key, value);
                return this;
            }

            public Builder putAllStrings(
                    Map<String, String> values) {
                // Adds every entry of values. For keys already present, the incoming values win.
                copyOnWrite();
                instance.getMutableStringsMap().putAll(values);
                return this;
            }

        }

        /**
         * This is the single entry point the library calls for each operation that depends on the
         * type, chosen by method. Depending on the case, arg0 and arg1 carry a visitor and another
         * message, or an input stream and an extension registry.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ApmLog();
                }
                case IS_INITIALIZED: {
                    // No field is required, so there is nothing to check. Returning a non-null
                    // value reports the message as initialized.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezes all four maps, after which the library rejects writes to them.
                    // measurement is a String and needs nothing. A builder that later edits this
                    // instance goes through the getMutable accessors, which copy a frozen map
                    // first.
                    tags_.makeImmutable();
                    longs_.makeImmutable();
                    doubles_.makeImmutable();
                    strings_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    ApmLog other = (ApmLog) arg1;
                    // measurement follows the rule for a plain string: when merging, other's value
                    // wins only when it is non-empty. Each map is handed whole to visitMap, and
                    // when merging, other's entries are added to this map, with other's value
                    // winning for a key both share.
                    measurement_ = visitor.visitString(!measurement_.isEmpty(), measurement_,
                            !other.measurement_.isEmpty(), other.measurement_);
                    tags_ = visitor.visitMap(
                            tags_, other.internalGetTags());
                    longs_ = visitor.visitMap(
                            longs_, other.internalGetLongs());
                    doubles_ = visitor.visitMap(
                            doubles_, other.internalGetDoubles());
                    strings_ = visitor.visitMap(
                            strings_, other.internalGetStrings());
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    // Reads tags until tag 0, which marks the end of input. A repeated measurement
                    // replaces the earlier one, while each map record adds one entry.
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10: {
                                    // Throws InvalidProtocolBufferException on invalid UTF-8
                                    // instead of storing replacement characters.
                                    String s = input.readStringRequireUtf8();

                                    measurement_ = s;
                                    break;
                                }
                                case 18: {
                                    // The map is first swapped for a mutable copy, since it starts
                                    // as the shared empty one. parseInto reads one entry record
                                    // and puts it into the map, so parsing {env=a} and then
                                    // {env=b} leaves env=b.
                                    if (!tags_.isMutable()) {
                                        tags_ = tags_.mutableCopy();
                                    }
                                    TagsDefaultEntryHolder.defaultEntry.parseInto(tags_, input, extensionRegistry);
                                    break;
                                }
                                case 26: {
                                    // Same pattern as tags, with an INT64 value. A record that
                                    // lacks a value gets the default 0L.
                                    if (!longs_.isMutable()) {
                                        longs_ = longs_.mutableCopy();
                                    }
                                    LongsDefaultEntryHolder.defaultEntry.parseInto(longs_, input, extensionRegistry);
                                    break;
                                }
                                case 34: {
                                    // Same pattern as tags, with a DOUBLE value read from 8 fixed
                                    // bytes.
                                    if (!doubles_.isMutable()) {
                                        doubles_ = doubles_.mutableCopy();
                                    }
                                    DoublesDefaultEntryHolder.defaultEntry.parseInto(doubles_, input, extensionRegistry);
                                    break;
                                }
                                case 42: {
                                    // Same pattern as tags, but the entries go into strings_, a
                                    // separate map.
                                    if (!strings_.isMutable()) {
                                        strings_ = strings_.mutableCopy();
                                    }
                                    StringsDefaultEntryHolder.defaultEntry.parseInto(strings_, input, extensionRegistry);
                                    break;
                                }
                                default: {
                                    // Fields with other numbers are skipped and not kept.
                                    // skipField returns false on an end-group tag, which also ends
                                    // the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod declares no checked exceptions, so the error is
                            // wrapped. setUnfinishedMessage attaches this partly filled instance.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O failures become InvalidProtocolBufferException with the
                            // same message, so both catch paths wrap the same exception type.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }
                // MERGE_FROM_STREAM has no return of its own, so once its loop ends control falls
                // through here and returns DEFAULT_INSTANCE. The parsed data stays in this
                // instance.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking. Because PARSER is volatile, later callers can skip
                    // the lock, and the inner null check stops two racing threads from each
                    // creating a parser.
                    if (PARSER == null) {
                        synchronized (ApmLog.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default: {
                    throw new UnsupportedOperationException();
                }
            }
        }


        private static final ApmLog DEFAULT_INSTANCE;

        static {
            // Built once at class load. makeImmutable then runs the MAKE_IMMUTABLE case, which
            // freezes its four empty maps, so all callers share one empty message that cannot
            // change.
            DEFAULT_INSTANCE = new ApmLog();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static ApmLog getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<ApmLog> PARSER;

        public static Parser<ApmLog> parser() {
            // Goes through the GET_PARSER case, so the first call creates the shared parser.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

}
