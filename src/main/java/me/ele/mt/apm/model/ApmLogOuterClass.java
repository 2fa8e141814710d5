/*
 * Defines the protocol buffer lite message that pairs a timestamp with a nested custom log
 * message, together with its read interface and its builder. Immutable ApmLog instances hold the
 * field values. Builder wraps a private instance and changes it through the message's private
 * setters after copying on write. Encoding and size computation skip fields at their defaults.
 * Decoding runs through dynamicMethod, which the library calls to create instances, builders and
 * parsers and to merge data read from a stream.
 */
package me.ele.mt.apm.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Messages of apm_log.proto: the log an ApmReport carries.
 */
public final class ApmLogOuterClass {
    /**
     * This is a holder class for the message types and is never instantiated.
     */
    private ApmLogOuterClass() {
    }

    /**
     * No extensions are declared here, so there is nothing to register.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    /**
     * Read access shared by the message and its builder, so either can be inspected without
     * building.
     */
    public interface ApmLogOrBuilder extends MessageLiteOrBuilder {

        /**
         * <code>int64 timestamp = 1;</code>
         */
        long getTimestamp();

        /**
         * <code>.me.ele.mt.apm.model.log.custom.ApmLog custom = 2;</code>
         */
        boolean hasCustom();

        /**
         * <code>.me.ele.mt.apm.model.log.custom.ApmLog custom = 2;</code>
         */
        me.ele.mt.apm.model.log.custom.CustomModel.ApmLog getCustom();

    }

    /**
     * One log: when it was taken (ms since the epoch) and the custom measurement it holds. Instances are immutable once built, and all changes go through Builder.
     */
    public static final class ApmLog extends
            GeneratedMessageLite<ApmLog, ApmLog.Builder> implements
            ApmLogOrBuilder {
        /**
         * Private construction leaves timestamp at 0 and custom unset; new instances come from
         * dynamicMethod or through the builder.
         */
        private ApmLog() {
        }

        public static final int TIMESTAMP_FIELD_NUMBER = 1;
        private long timestamp_;

        @Override
        public long getTimestamp() {
            return timestamp_;
        }

        private void setTimestamp(long value) {

            timestamp_ = value;
        }

        /**
         * Zero is the proto3 default, so a cleared timestamp is left out of the encoding.
         */
        private void clearTimestamp() {

            timestamp_ = 0L;
        }

        public static final int CUSTOM_FIELD_NUMBER = 2;
        private me.ele.mt.apm.model.log.custom.CustomModel.ApmLog custom_;

        @Override
        public boolean hasCustom() {
            // Presence is tracked by nullness alone, unlike timestamp, whose unset and zero states
            // look the same.
            return custom_ != null;
        }

        @Override
        public me.ele.mt.apm.model.log.custom.CustomModel.ApmLog getCustom() {
            // Never returns null: an unset field reads as the nested type's shared default
            // instance, so use hasCustom to tell unset apart from empty.
            return custom_ == null ? me.ele.mt.apm.model.log.custom.CustomModel.ApmLog.getDefaultInstance() : custom_;
        }

        private void setCustom(me.ele.mt.apm.model.log.custom.CustomModel.ApmLog value) {
            if (value == null) {
                throw new NullPointerException();
            }
            custom_ = value;
        }

        /**
         * Builds the given builder at once, so later changes to that builder do not reach this
         * field.
         */
        private void setCustom(
                me.ele.mt.apm.model.log.custom.CustomModel.ApmLog.Builder builderForValue) {
            custom_ = builderForValue.build();
        }

        private void mergeCustom(me.ele.mt.apm.model.log.custom.CustomModel.ApmLog value) {
            // With an existing non-default value, the two messages merge field by field. Otherwise
            // the new value simply replaces it, since merging into nothing or into the default
            // gives the same result.
            if (custom_ != null &&
                    custom_ != me.ele.mt.apm.model.log.custom.CustomModel.ApmLog.getDefaultInstance()) {
                custom_ =
                        me.ele.mt.apm.model.log.custom.CustomModel.ApmLog.newBuilder(custom_).mergeFrom(value).buildPartial();
            } else {
                custom_ = value;
            }
        }

        private void clearCustom() {
            custom_ = null;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fields at their defaults are not written: timestamp 0 and an unset custom produce no
            // bytes, so a message with both encodes as empty.
            if (timestamp_ != 0L) {
                output.writeInt64(1, timestamp_);
            }
            if (custom_ != null) {
                output.writeMessage(2, getCustom());
            }
        }

        @Override
        public int getSerializedSize() {
            // -1 marks the size as not yet computed, and caching is sound because built messages
            // do not change. For example, timestamp 1 alone costs one tag byte plus one varint
            // byte, 2 in all.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (timestamp_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(1, timestamp_);
            }
            if (custom_ != null) {
                size += CodedOutputStream
                        .computeMessageSize(2, getCustom());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Every parseFrom overload hands the default instance to the library as the template for a
         * new message; malformed input ends in InvalidProtocolBufferException.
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

        /**
         * Reads a varint length prefix first and then that many bytes, so several messages can
         * follow one another in one stream.
         */
        public static ApmLog parseDelimitedFrom(InputStream input)
                throws IOException {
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
            // Starts from the default instance, so every field begins at its default.
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ApmLog prototype) {
            // Copies the prototype's fields into a fresh builder through a merge, leaving the
            // prototype unchanged.
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Holds a private mutable instance. Each mutator first calls copyOnWrite, so a message
         * already returned by build is not altered by later calls.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ApmLog, Builder> implements
                ApmLogOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public long getTimestamp() {
                return instance.getTimestamp();
            }

            public Builder setTimestamp(long value) {
                copyOnWrite();
                instance.setTimestamp(value);
                return this;
            }

            public Builder clearTimestamp() {
                copyOnWrite();
                instance.clearTimestamp();
                return this;
            }


            @Override
            public boolean hasCustom() {
                return instance.hasCustom();
            }

            @Override
            public me.ele.mt.apm.model.log.custom.CustomModel.ApmLog getCustom() {
                return instance.getCustom();
            }

            /**
             * Null throws NullPointerException from the message's private setter; use clearCustom
             * to unset the field.
             */
            public Builder setCustom(me.ele.mt.apm.model.log.custom.CustomModel.ApmLog value) {
                copyOnWrite();
                instance.setCustom(value);
                return this;
            }

            public Builder setCustom(
                    me.ele.mt.apm.model.log.custom.CustomModel.ApmLog.Builder builderForValue) {
                copyOnWrite();
                instance.setCustom(builderForValue);
                return this;
            }

            /**
             * Merges into an existing value by the rule in the message's mergeCustom rather than
             * replacing it.
             */
            public Builder mergeCustom(me.ele.mt.apm.model.log.custom.CustomModel.ApmLog value) {
                copyOnWrite();
                instance.mergeCustom(value);
                return this;
            }

            public Builder clearCustom() {
                copyOnWrite();
                instance.clearCustom();
                return this;
            }

        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            // The library calls this single entry point for every operation it needs on the type,
            // chosen by method.
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ApmLog();
                }
                // A non-null answer reports the message as initialized; no field here is required,
                // so every instance qualifies.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Nothing needs freezing, as the message has no repeated or map fields.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    ApmLog other = (ApmLog) arg1;
                    // Under merging, other's timestamp wins only when non-zero, and the custom
                    // messages are merged. For example, merging timestamp 0 into 5 keeps 5.
                    timestamp_ = visitor.visitLong(timestamp_ != 0L, timestamp_,
                            other.timestamp_ != 0L, other.timestamp_);
                    custom_ = (me.ele.mt.apm.model.log.custom.CustomModel.ApmLog)visitor.visitMessage(custom_, other.custom_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // Each tag is the field number shifted left three bits plus the wire
                            // type. So 8 is field 1 as a varint, 18 is field 2 as a
                            // length-delimited message, and 0 means the input has ended.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 8: {

                                    timestamp_ = input.readInt64();
                                    break;
                                }
                                case 18: {
                                    me.ele.mt.apm.model.log.custom.CustomModel.ApmLog.Builder subBuilder = null;
                                    // If field 2 was already read, the newly read message is
                                    // merged into the earlier one instead of replacing it, so
                                    // repeated occurrences combine.
                                    if (custom_ != null) {
                                        subBuilder = custom_.toBuilder();
                                    }
                                    custom_ = input.readMessage(me.ele.mt.apm.model.log.custom.CustomModel.ApmLog.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(custom_);
                                        custom_ = subBuilder.buildPartial();
                                    }

                                    break;
                                }
                                default: {
                                    // Unknown fields are skipped; skipField returns false on an
                                    // end-group tag, which stops the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Parse errors leave the loop wrapped in unchecked exceptions that
                            // carry the partly filled message.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }
                // The stream case has no return of its own, so after its loop it falls through to
                // here and returns the default instance.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking on the volatile field creates one parser lazily, even
                    // when threads race on first use.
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
            // The shared default is built once and made immutable; newBuilder, parser and every
            // parseFrom start from it.
            DEFAULT_INSTANCE = new ApmLog();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static ApmLog getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<ApmLog> PARSER;

        public static Parser<ApmLog> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

}
