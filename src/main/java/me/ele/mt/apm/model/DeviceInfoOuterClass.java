/*
 * Holds DeviceInfo, a protobuf-lite message of six string fields describing one device, plus the
 * code that reads and writes it in the protobuf wire format. Code reads the fields through getters
 * on the built message, which does not change once built. Code changes them through Builder, which
 * calls copyOnWrite and then the message's private setters on the instance it wraps. writeTo and
 * getSerializedSize both skip empty strings, so a field left at "" costs no bytes. The parseFrom
 * overloads pass the shared default instance to the library, which calls dynamicMethod with
 * MERGE_FROM_STREAM to fill an instance tag by tag.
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
 * Messages of device_info.proto: the device an ApmReport comes from.
 */
public final class DeviceInfoOuterClass {
    /**
     * This is a holder class for the message types and is never instantiated.
     */
    private DeviceInfoOuterClass() {
    }

    /**
     * No extensions are declared here, so there is nothing to register.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    /**
     * This is the read-only view that DeviceInfo and its Builder share, so a caller can read the
     * six fields from either one. Each field has a String getter and a Bytes getter that give the
     * same text, the second encoded as UTF-8.
     */
    public interface DeviceInfoOrBuilder extends MessageLiteOrBuilder {

        /**
         * <code>string device_id = 1;</code>
         */
        String getDeviceId();

        /**
         * <code>string device_id = 1;</code>
         */
        ByteString
        getDeviceIdBytes();

        /**
         * <code>string platform = 2;</code>
         */
        String getPlatform();

        /**
         * <code>string platform = 2;</code>
         */
        ByteString
        getPlatformBytes();

        /**
         * <code>string os_version = 3;</code>
         */
        String getOsVersion();

        /**
         * <code>string os_version = 3;</code>
         */
        ByteString
        getOsVersionBytes();

        /**
         * <code>string brand = 4;</code>
         */
        String getBrand();

        /**
         * <code>string brand = 4;</code>
         */
        ByteString
        getBrandBytes();

        /**
         * <code>string model = 5;</code>
         */
        String getModel();

        /**
         * <code>string model = 5;</code>
         */
        ByteString
        getModelBytes();

        /**
         * <code>string network = 6;</code>
         */
        String getNetwork();

        /**
         * <code>string network = 6;</code>
         */
        ByteString
        getNetworkBytes();

    }

    /**
     * The reporting device: its id, platform, OS version, brand, model and network. Instances are immutable once built, and all changes go through Builder.
     */
    public static final class DeviceInfo extends
            GeneratedMessageLite<DeviceInfo, DeviceInfo.Builder> implements
            DeviceInfoOrBuilder {
        /**
         * Every field starts as the empty string, never null. The isEmpty checks in writeTo,
         * getSerializedSize and VISIT depend on that, and each clear method restores the value by
         * copying it from the default instance built here.
         */
        private DeviceInfo() {
            deviceId_ = "";
            platform_ = "";
            osVersion_ = "";
            brand_ = "";
            model_ = "";
            network_ = "";
        }

        /**
         * This is field number 1. On the wire it becomes tag 10, computed as (1 << 3) | 2, where 2
         * marks a length-delimited value. MERGE_FROM_STREAM matches it as case 10.
         */
        public static final int DEVICE_ID_FIELD_NUMBER = 1;
        /**
         * Holds the decoded text. Both setters refuse null, so the field stays non-null.
         */
        private String deviceId_;

        @Override
        public String getDeviceId() {
            return deviceId_;
        }

        @Override
        public ByteString
        getDeviceIdBytes() {
            // Encodes the string to UTF-8 on every call instead of caching the bytes, so each call
            // allocates a new ByteString.
            return ByteString.copyFromUtf8(deviceId_);
        }

        /**
         * Only Builder calls this, and only after copyOnWrite, so a message already handed out
         * does not change under its readers.
         */
        private void setDeviceId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            deviceId_ = value;
        }

        private void clearDeviceId() {
            // The default instance holds the empty string, so after this call writeTo leaves the
            // field out entirely.
            deviceId_ = getDefaultInstance().getDeviceId();
        }

        private void setDeviceIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes that are not valid UTF-8 throw before the field is assigned, so a failed call
            // keeps the old value.
            checkByteStringIsUtf8(value);
            deviceId_ = value.toStringUtf8();
        }

        /**
         * This is field number 2, with tag 18 = (2 << 3) | 2.
         */
        public static final int PLATFORM_FIELD_NUMBER = 2;
        private String platform_;

        @Override
        public String getPlatform() {
            return platform_;
        }

        @Override
        public ByteString
        getPlatformBytes() {
            return ByteString.copyFromUtf8(platform_);
        }

        private void setPlatform(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            platform_ = value;
        }

        private void clearPlatform() {
            platform_ = getDefaultInstance().getPlatform();
        }

        private void setPlatformBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            platform_ = value.toStringUtf8();
        }

        /**
         * This is field number 3, with tag 26 = (3 << 3) | 2.
         */
        public static final int OS_VERSION_FIELD_NUMBER = 3;
        private String osVersion_;

        @Override
        public String getOsVersion() {
            return osVersion_;
        }

        @Override
        public ByteString
        getOsVersionBytes() {
            return ByteString.copyFromUtf8(osVersion_);
        }

        private void setOsVersion(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            osVersion_ = value;
        }

        private void clearOsVersion() {
            osVersion_ = getDefaultInstance().getOsVersion();
        }

        private void setOsVersionBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            osVersion_ = value.toStringUtf8();
        }

        /**
         * This is field number 4, with tag 34 = (4 << 3) | 2.
         */
        public static final int BRAND_FIELD_NUMBER = 4;
        private String brand_;

        @Override
        public String getBrand() {
            return brand_;
        }

        @Override
        public ByteString
        getBrandBytes() {
            return ByteString.copyFromUtf8(brand_);
        }

        private void setBrand(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            brand_ = value;
        }

        private void clearBrand() {
            brand_ = getDefaultInstance().getBrand();
        }

        private void setBrandBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            brand_ = value.toStringUtf8();
        }

        /**
         * This is field number 5, with tag 42 = (5 << 3) | 2.
         */
        public static final int MODEL_FIELD_NUMBER = 5;
        private String model_;

        @Override
        public String getModel() {
            return model_;
        }

        @Override
        public ByteString
        getModelBytes() {
            return ByteString.copyFromUtf8(model_);
        }

        private void setModel(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            model_ = value;
        }

        private void clearModel() {
            model_ = getDefaultInstance().getModel();
        }

        private void setModelBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            model_ = value.toStringUtf8();
        }

        /**
         * This is field number 6, with tag 50 = (6 << 3) | 2.
         */
        public static final int NETWORK_FIELD_NUMBER = 6;
        private String network_;

        @Override
        public String getNetwork() {
            return network_;
        }

        @Override
        public ByteString
        getNetworkBytes() {
            return ByteString.copyFromUtf8(network_);
        }

        private void setNetwork(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            network_ = value;
        }

        private void clearNetwork() {
            network_ = getDefaultInstance().getNetwork();
        }

        private void setNetworkBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            network_ = value.toStringUtf8();
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fields are written in field-number order, each as tag, length and UTF-8 bytes. Empty
            // strings are skipped, so a message with all six fields empty writes zero bytes and
            // parses back equal to the default instance.
            if (!deviceId_.isEmpty()) {
                output.writeString(1, getDeviceId());
            }
            if (!platform_.isEmpty()) {
                output.writeString(2, getPlatform());
            }
            if (!osVersion_.isEmpty()) {
                output.writeString(3, getOsVersion());
            }
            if (!brand_.isEmpty()) {
                output.writeString(4, getBrand());
            }
            if (!model_.isEmpty()) {
                output.writeString(5, getModel());
            }
            if (!network_.isEmpty()) {
                output.writeString(6, getNetwork());
            }
        }

        @Override
        public int getSerializedSize() {
            // memoizedSerializedSize holds -1 until it has been computed, and after that the
            // cached value is returned. Caching is sound only because a built message cannot
            // change.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!deviceId_.isEmpty()) {
                // computeStringSize counts the tag, the length prefix and the bytes. For example,
                // deviceId "abc" adds 1 + 1 + 3 = 5.
                size += CodedOutputStream
                        .computeStringSize(1, getDeviceId());
            }
            if (!platform_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(2, getPlatform());
            }
            if (!osVersion_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(3, getOsVersion());
            }
            if (!brand_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(4, getBrand());
            }
            if (!model_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(5, getModel());
            }
            if (!network_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(6, getNetwork());
            }
            // The size is stored only after all six fields are summed. A cached partial total
            // would make every later call report a short size.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Every parseFrom overload passes DEFAULT_INSTANCE so the library knows which message type
         * to build. Malformed input raises InvalidProtocolBufferException, or IOException for the
         * stream forms.
         */
        public static DeviceInfo parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static DeviceInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DeviceInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static DeviceInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static DeviceInfo parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static DeviceInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DeviceInfo parseDelimitedFrom(InputStream input)
                throws IOException {
            // Reads a varint length first and then exactly that many bytes, so several messages
            // can be read one after another from one stream. At the end of the stream it returns
            // null.
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static DeviceInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static DeviceInfo parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static DeviceInfo parseFrom(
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

        public static Builder newBuilder(DeviceInfo prototype) {
            // mergeFrom runs the VISIT case with the merge visitor, which takes each field from
            // prototype only when that field is non-empty. Starting from all-empty fields, the
            // result matches prototype field by field.
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Wraps one DeviceInfo in the library's instance field. Getters read that instance
         * directly, and every mutator calls copyOnWrite first so that it changes a private copy,
         * never the shared default or a message already returned by build.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        DeviceInfo, Builder> implements
                DeviceInfoOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public String getDeviceId() {
                return instance.getDeviceId();
            }

            @Override
            public ByteString
            getDeviceIdBytes() {
                return instance.getDeviceIdBytes();
            }

            public Builder setDeviceId(
                    String value) {
                // If value is null, the private setter throws after copyOnWrite has run, and the
                // copied instance keeps its old value.
                copyOnWrite();
                instance.setDeviceId(value);
                return this;
            }

            public Builder clearDeviceId() {
                copyOnWrite();
                instance.clearDeviceId();
                // Returns this so calls can be chained, as every Builder mutator here does.
                return this;
            }

            public Builder setDeviceIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setDeviceIdBytes(value);
                return this;
            }


            @Override
            public String getPlatform() {
                return instance.getPlatform();
            }

            @Override
            public ByteString
            getPlatformBytes() {
                return instance.getPlatformBytes();
            }

            public Builder setPlatform(
                    String value) {
                copyOnWrite();
                instance.setPlatform(value);
                return this;
            }

            public Builder clearPlatform() {
                copyOnWrite();
                instance.clearPlatform();
                return this;
            }

            public Builder setPlatformBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setPlatformBytes(value);
                return this;
            }


            @Override
            public String getOsVersion() {
                return instance.getOsVersion();
            }

            @Override
            public ByteString
            getOsVersionBytes() {
                return instance.getOsVersionBytes();
            }

            public Builder setOsVersion(
                    String value) {
                copyOnWrite();
                instance.setOsVersion(value);
                return this;
            }

            public Builder clearOsVersion() {
                copyOnWrite();
                instance.clearOsVersion();
                return this;
            }

            public Builder setOsVersionBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setOsVersionBytes(value);
                return this;
            }


            @Override
            public String getBrand() {
                return instance.getBrand();
            }

            @Override
            public ByteString
            getBrandBytes() {
                return instance.getBrandBytes();
            }

            public Builder setBrand(
                    String value) {
                copyOnWrite();
                instance.setBrand(value);
                return this;
            }

            public Builder clearBrand() {
                copyOnWrite();
                instance.clearBrand();
                return this;
            }

            public Builder setBrandBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setBrandBytes(value);
                return this;
            }


            @Override
            public String getModel() {
                return instance.getModel();
            }

            @Override
            public ByteString
            getModelBytes() {
                return instance.getModelBytes();
            }

            public Builder setModel(
                    String value) {
                copyOnWrite();
                instance.setModel(value);
                return this;
            }

            public Builder clearModel() {
                copyOnWrite();
                instance.clearModel();
                return this;
            }

            public Builder setModelBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setModelBytes(value);
                return this;
            }


            @Override
            public String getNetwork() {
                return instance.getNetwork();
            }

            @Override
            public ByteString
            getNetworkBytes() {
                return instance.getNetworkBytes();
            }

            public Builder setNetwork(
                    String value) {
                copyOnWrite();
                instance.setNetwork(value);
                return this;
            }

            public Builder clearNetwork() {
                copyOnWrite();
                instance.clearNetwork();
                return this;
            }

            public Builder setNetworkBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setNetworkBytes(value);
                return this;
            }

        }

        /**
         * This is the single entry point the library calls for each operation that depends on the
         * message type, chosen by method. Depending on the case, arg0 and arg1 carry a visitor and
         * another message, or an input stream and an extension registry.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new DeviceInfo();
                }
                case IS_INITIALIZED: {
                    // No field is required, so there is nothing to check. Returning a non-null
                    // value reports the message as initialized.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // All six fields are Strings, which are already immutable, so there is nothing
                    // to freeze.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    DeviceInfo other = (DeviceInfo) arg1;
                    // The visitor decides each field from the two non-empty flags. When merging,
                    // this deviceId is kept if other's is empty and replaced by other's if it is
                    // not.
                    deviceId_ = visitor.visitString(!deviceId_.isEmpty(), deviceId_,
                            !other.deviceId_.isEmpty(), other.deviceId_);
                    platform_ = visitor.visitString(!platform_.isEmpty(), platform_,
                            !other.platform_.isEmpty(), other.platform_);
                    osVersion_ = visitor.visitString(!osVersion_.isEmpty(), osVersion_,
                            !other.osVersion_.isEmpty(), other.osVersion_);
                    brand_ = visitor.visitString(!brand_.isEmpty(), brand_,
                            !other.brand_.isEmpty(), other.brand_);
                    model_ = visitor.visitString(!model_.isEmpty(), model_,
                            !other.model_.isEmpty(), other.model_);
                    network_ = visitor.visitString(!network_.isEmpty(), network_,
                            !other.network_.isEmpty(), other.network_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    // Reads tags until tag 0, which marks the end of input. A field that repeats
                    // replaces its earlier value, so the last occurrence wins.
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

                                    deviceId_ = s;
                                    break;
                                }
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    platform_ = s;
                                    break;
                                }
                                case 26: {
                                    String s = input.readStringRequireUtf8();

                                    osVersion_ = s;
                                    break;
                                }
                                case 34: {
                                    String s = input.readStringRequireUtf8();

                                    brand_ = s;
                                    break;
                                }
                                case 42: {
                                    String s = input.readStringRequireUtf8();

                                    model_ = s;
                                    break;
                                }
                                case 50: {
                                    String s = input.readStringRequireUtf8();

                                    network_ = s;
                                    break;
                                }
                                default: {
                                    // Fields with any other number are skipped and not kept.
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
                            // wrapped in a RuntimeException. setUnfinishedMessage attaches this
                            // partly filled instance to it.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O failures become InvalidProtocolBufferException with the
                            // same message, so both catch paths put the same exception type inside
                            // the wrapper.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }
                // MERGE_FROM_STREAM has no return of its own, so once its loop ends control falls
                // through to this case and returns DEFAULT_INSTANCE. The parsed values stay in
                // this instance.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking. Because PARSER is volatile, later callers can skip
                    // the lock, and the second null check inside the lock stops two threads that
                    // both saw null from each creating a parser.
                    if (PARSER == null) {
                        synchronized (DeviceInfo.class) {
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


        private static final DeviceInfo DEFAULT_INSTANCE;

        static {
            // Built once when the class loads and frozen immediately, so every caller of
            // getDefaultInstance shares one empty message that cannot change.
            DEFAULT_INSTANCE = new DeviceInfo();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static DeviceInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<DeviceInfo> PARSER;

        public static Parser<DeviceInfo> parser() {
            // Goes through the GET_PARSER case, so the first call creates the shared parser.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

}
