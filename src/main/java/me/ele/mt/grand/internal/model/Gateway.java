/*
 * Protobuf lite messages of the gateway header: a GatewayRequest carries an AppInfo, a DeviceInfo
 * and a list of ModuleInfo, and a GatewayResponse carries a list of ModuleResult. Each message
 * keeps its fields in a private instance that only its Builder changes, calling copyOnWrite first.
 * A frozen DEFAULT_INSTANCE per type is the empty value, the seed of every builder and the
 * prototype for parsing. Encoding leaves out fields at their default (an empty string, zero,
 * false, Android or an absent sub-message), so an all-default message encodes to zero bytes.
 * Decoding runs tag by tag in each dynamicMethod's MERGE_FROM_STREAM case, appends repeated
 * entries in order and skips unknown tags.
 */
package me.ele.mt.grand.internal.model;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

/**
 * Messages of the gateway header (X-ELM-GW): a GatewayRequest goes out with a request, a
 * GatewayResponse may come back with the response.
 */
public final class Gateway {
    /**
     * This is a holder class for the message types and is never instantiated.
     */
    private Gateway() {
    }

    /**
     * No extensions are declared here, so there is nothing to register.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    /**
     * A read-only view implemented by both AppInfo and AppInfo.Builder, so code can read the four
     * fields from either one without building first.
     */
    public interface AppInfoOrBuilder extends MessageLiteOrBuilder {

        /**
         * <code>string app_id = 1;</code>
         */
        String getAppId();

        /**
         * <code>string app_id = 1;</code>
         */
        ByteString
        getAppIdBytes();

        /**
         * <code>string version_name = 2;</code>
         */
        String getVersionName();

        /**
         * <code>string version_name = 2;</code>
         */
        ByteString
        getVersionNameBytes();

        /**
         * <code>string version_code = 3;</code>
         */
        String getVersionCode();

        /**
         * <code>string version_code = 3;</code>
         */
        ByteString
        getVersionCodeBytes();

        /**
         * <code>string extras = 4;</code>
         */
        String getExtras();

        /**
         * <code>string extras = 4;</code>
         */
        ByteString
        getExtrasBytes();

    }

    /**
     * Application the request is made for. Instances are immutable once built, and all changes go through Builder.
     */
    public static final class AppInfo extends
            GeneratedMessageLite<AppInfo, AppInfo.Builder> implements
            AppInfoOrBuilder {
        /**
         * Every string field starts as "" and no setter accepts null, so the getters never return
         * null and writeTo can call isEmpty without a null check.
         */
        private AppInfo() {
            appId_ = "";
            versionName_ = "";
            versionCode_ = "";
            extras_ = "";
        }

        /**
         * Field 1 with wire type 2 (length-delimited) gives the tag 1<<3|2 = 10 that
         * MERGE_FROM_STREAM matches for appId.
         */
        public static final int APP_ID_FIELD_NUMBER = 1;
        /**
         * Never null; "" counts as unset and is left out of the encoding.
         */
        private String appId_;

        @Override
        public String getAppId() {
            return appId_;
        }

        @Override
        public ByteString
        getAppIdBytes() {
            // Encodes the string to UTF-8 on every call and returns a new ByteString each time.
            return ByteString.copyFromUtf8(appId_);
        }

        /**
         * Private, so it is reached only through Builder.setAppId after copyOnWrite; the null
         * check keeps the never-null rule for the field.
         */
        private void setAppId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            appId_ = value;
        }

        private void clearAppId() {
            // Resets the field to the default instance's value, which is "", so the field drops
            // out of writeTo and getSerializedSize.
            appId_ = getDefaultInstance().getAppId();
        }

        private void setAppIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects bytes that are not valid UTF-8 with IllegalArgumentException before anything
            // is stored, so the field always holds a string that encodes back to the same bytes.
            checkByteStringIsUtf8(value);
            appId_ = value.toStringUtf8();
        }

        /**
         * Field 2 with wire type 2 gives tag 2<<3|2 = 18 in MERGE_FROM_STREAM.
         */
        public static final int VERSION_NAME_FIELD_NUMBER = 2;
        private String versionName_;

        @Override
        public String getVersionName() {
            return versionName_;
        }

        @Override
        public ByteString
        getVersionNameBytes() {
            return ByteString.copyFromUtf8(versionName_);
        }

        private void setVersionName(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            versionName_ = value;
        }

        private void clearVersionName() {
            versionName_ = getDefaultInstance().getVersionName();
        }

        private void setVersionNameBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            versionName_ = value.toStringUtf8();
        }

        /**
         * Field 3 gives tag 3<<3|2 = 26; the code travels as a string, so a value such as "42" is
         * sent as two characters, not as a number.
         */
        public static final int VERSION_CODE_FIELD_NUMBER = 3;
        private String versionCode_;

        @Override
        public String getVersionCode() {
            return versionCode_;
        }

        @Override
        public ByteString
        getVersionCodeBytes() {
            return ByteString.copyFromUtf8(versionCode_);
        }

        private void setVersionCode(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            versionCode_ = value;
        }

        private void clearVersionCode() {
            versionCode_ = getDefaultInstance().getVersionCode();
        }

        private void setVersionCodeBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            versionCode_ = value.toStringUtf8();
        }

        /**
         * Field 4 gives tag 4<<3|2 = 34.
         */
        public static final int EXTRAS_FIELD_NUMBER = 4;
        private String extras_;

        @Override
        public String getExtras() {
            return extras_;
        }

        @Override
        public ByteString
        getExtrasBytes() {
            return ByteString.copyFromUtf8(extras_);
        }

        private void setExtras(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            extras_ = value;
        }

        private void clearExtras() {
            extras_ = getDefaultInstance().getExtras();
        }

        private void setExtrasBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            extras_ = value.toStringUtf8();
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fields go out in field-number order, and empty strings are skipped; with only appId
            // "a" set, the output is three bytes: tag 10, length 1 and the letter.
            if (!appId_.isEmpty()) {
                output.writeString(1, getAppId());
            }
            if (!versionName_.isEmpty()) {
                output.writeString(2, getVersionName());
            }
            if (!versionCode_.isEmpty()) {
                output.writeString(3, getVersionCode());
            }
            if (!extras_.isEmpty()) {
                output.writeString(4, getExtras());
            }
        }

        @Override
        public int getSerializedSize() {
            // memoizedSerializedSize is -1 until the first call and holds the result after that;
            // the cache stays valid because a built message is never changed again, since builders
            // copy before they write.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            // Each set field adds one tag byte, a varint length and the UTF-8 bytes: appId "abc"
            // and versionCode "7" give (1+1+3)+(1+1+1) = 8.
            size = 0;
            if (!appId_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(1, getAppId());
            }
            if (!versionName_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(2, getVersionName());
            }
            if (!versionCode_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(3, getVersionCode());
            }
            if (!extras_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(4, getExtras());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Parses a complete message and throws InvalidProtocolBufferException on malformed input
         * or invalid UTF-8; fields missing from the input read as "".
         */
        public static AppInfo parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static AppInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * The byte[] form behaves like the ByteString form; an empty array parses to a message
         * equal to the default instance.
         */
        public static AppInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static AppInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Reads the stream to its end as one message, so it cannot be used to read several
         * messages back to back.
         */
        public static AppInfo parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static AppInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages can
         * share one stream; it returns null when the stream is already at its end.
         */
        public static AppInfo parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static AppInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Parses from a caller-positioned CodedInputStream, reading fields until that stream
         * reports its end.
         */
        public static AppInfo parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static AppInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The builder starts from the default instance, so every field reads "" until it is set.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies only the prototype's non-empty fields into the new builder, and empty ones stay
         * "", which for strings gives the same values.
         */
        public static Builder newBuilder(AppInfo prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Holds a working AppInfo instance; every setter and clearer calls copyOnWrite first, so a
         * message already returned by build() is never changed by later calls on this builder.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        AppInfo, Builder> implements
                AppInfoOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * Getters read the working instance directly and never copy it.
             */
            @Override
            public String getAppId() {
                return instance.getAppId();
            }

            @Override
            public ByteString
            getAppIdBytes() {
                return instance.getAppIdBytes();
            }

            public Builder setAppId(
                    String value) {
                // Must come before the write: after build() the working instance is shared with
                // the built message, and this call swaps in a private copy first.
                copyOnWrite();
                instance.setAppId(value);
                return this;
            }

            public Builder clearAppId() {
                copyOnWrite();
                instance.clearAppId();
                return this;
            }

            public Builder setAppIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setAppIdBytes(value);
                return this;
            }


            @Override
            public String getVersionName() {
                return instance.getVersionName();
            }

            @Override
            public ByteString
            getVersionNameBytes() {
                return instance.getVersionNameBytes();
            }

            /**
             * A null value throws NullPointerException from the instance setter, leaving the
             * previous versionName in place.
             */
            public Builder setVersionName(
                    String value) {
                copyOnWrite();
                instance.setVersionName(value);
                return this;
            }

            public Builder clearVersionName() {
                copyOnWrite();
                instance.clearVersionName();
                return this;
            }

            public Builder setVersionNameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setVersionNameBytes(value);
                return this;
            }


            @Override
            public String getVersionCode() {
                return instance.getVersionCode();
            }

            @Override
            public ByteString
            getVersionCodeBytes() {
                return instance.getVersionCodeBytes();
            }

            /**
             * Takes the code as text; nothing checks that it is numeric.
             */
            public Builder setVersionCode(
                    String value) {
                copyOnWrite();
                instance.setVersionCode(value);
                return this;
            }

            public Builder clearVersionCode() {
                copyOnWrite();
                instance.clearVersionCode();
                return this;
            }

            public Builder setVersionCodeBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setVersionCodeBytes(value);
                return this;
            }


            @Override
            public String getExtras() {
                return instance.getExtras();
            }

            @Override
            public ByteString
            getExtrasBytes() {
                return instance.getExtrasBytes();
            }

            /**
             * Extras is free text to this message; any string, including one holding JSON, is
             * stored as is.
             */
            public Builder setExtras(
                    String value) {
                copyOnWrite();
                instance.setExtras(value);
                return this;
            }

            public Builder clearExtras() {
                copyOnWrite();
                instance.clearExtras();
                return this;
            }

            public Builder setExtrasBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setExtrasBytes(value);
                return this;
            }

        }

        /**
         * The single dispatch point through which the base class creates, freezes, merges and
         * parses instances and reaches the default instance and the parser; what arg0 and arg1
         * hold depends on the method.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // Gives copyOnWrite and parsing a fresh instance with every field "".
                    return new AppInfo();
                }
                case IS_INITIALIZED: {
                    // A non-null answer reports the message as initialized; no field here is
                    // required, so nothing is checked.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Strings are already immutable, so there is nothing to freeze.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    // Used for merging and comparing: each field is passed with a presence flag
                    // that is true when it is non-empty, and the visitor picks the result.
                    Visitor visitor = (Visitor) arg0;
                    AppInfo other = (AppInfo) arg1;
                    // For a merge, a non-empty value from other wins: this "a" and other "" keep
                    // "a", while this "a" and other "b" give "b".
                    appId_ = visitor.visitString(!appId_.isEmpty(), appId_,
                            !other.appId_.isEmpty(), other.appId_);
                    versionName_ = visitor.visitString(!versionName_.isEmpty(), versionName_,
                            !other.versionName_.isEmpty(), other.versionName_);
                    versionCode_ = visitor.visitString(!versionCode_.isEmpty(), versionCode_,
                            !other.versionCode_.isEmpty(), other.versionCode_);
                    extras_ = visitor.visitString(!extras_.isEmpty(), extras_,
                            !other.extras_.isEmpty(), other.extras_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    // Keeps reading tags until the input ends (tag 0) or skipField reports an
                    // end-group tag.
                    while (!done) {
                        try {
                            // readTag returns 0 at the end of the input, which ends the loop in
                            // the first case.
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is appId; if the field appears twice, the later value
                                // overwrites the earlier one.
                                case 10: {
                                    String s = input.readStringRequireUtf8();

                                    appId_ = s;
                                    break;
                                }
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    versionName_ = s;
                                    break;
                                }
                                case 26: {
                                    String s = input.readStringRequireUtf8();

                                    versionCode_ = s;
                                    break;
                                }
                                case 34: {
                                    String s = input.readStringRequireUtf8();

                                    extras_ = s;
                                    break;
                                }
                                // Unknown fields are dropped, not kept; a known field sent with
                                // the wrong wire type also lands here, for example appId sent as a
                                // varint has tag 8 and is skipped.
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // dynamicMethod cannot throw checked exceptions, so the parse error is
                            // wrapped, and setUnfinishedMessage attaches the partly filled
                            // message.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Other I/O errors are turned into InvalidProtocolBufferException
                            // first, so callers see one exception type for a failed parse.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }
                // When the loop ends, MERGE_FROM_STREAM falls through into this case, which is why
                // the method suppresses the fallthrough warning.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Creates the parser on first use; the second null check under the lock keeps
                    // a thread that waited for the lock from replacing the parser another thread
                    // just made.
                    if (PARSER == null) {
                        synchronized (AppInfo.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
                default: {
                    // Any other MethodToInvoke value is not handled by this message.
                    throw new UnsupportedOperationException();
                }
            }
        }


        /**
         * The one frozen instance with every field "", returned for absent sub-messages and used
         * to seed builders and parsers.
         */
        private static final AppInfo DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new AppInfo();
            // Freezing happens once at class load, so no code path can change the shared default.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static AppInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * volatile so that a parser created by one thread is seen fully built by others in the
         * lazy check.
         */
        private static volatile Parser<AppInfo> PARSER;

        /**
         * Goes through getParserForType, which reaches GET_PARSER in dynamicMethod.
         */
        public static Parser<AppInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * A read-only view of the eight device fields, shared by DeviceInfo and DeviceInfo.Builder.
     */
    public interface DeviceInfoOrBuilder extends MessageLiteOrBuilder {

        /**
         * <code>.me.ele.mt.grand.internal.model.DeviceInfo.Platform platform = 1;</code>
         */
        int getPlatformValue();

        /**
         * <code>.me.ele.mt.grand.internal.model.DeviceInfo.Platform platform = 1;</code>
         */
        DeviceInfo.Platform getPlatform();

        /**
         * <code>string brand = 2;</code>
         */
        String getBrand();

        /**
         * <code>string brand = 2;</code>
         */
        ByteString
        getBrandBytes();

        /**
         * <code>string model = 3;</code>
         */
        String getModel();

        /**
         * <code>string model = 3;</code>
         */
        ByteString
        getModelBytes();

        /**
         * <code>string device_id = 4;</code>
         */
        String getDeviceId();

        /**
         * <code>string device_id = 4;</code>
         */
        ByteString
        getDeviceIdBytes();

        /**
         * <code>string kernel_version = 5;</code>
         */
        String getKernelVersion();

        /**
         * <code>string kernel_version = 5;</code>
         */
        ByteString
        getKernelVersionBytes();

        /**
         * <code>string os_version = 6;</code>
         */
        String getOsVersion();

        /**
         * <code>string os_version = 6;</code>
         */
        ByteString
        getOsVersionBytes();

        /**
         * <code>string screen_resolution = 7;</code>
         */
        String getScreenResolution();

        /**
         * <code>string screen_resolution = 7;</code>
         */
        ByteString
        getScreenResolutionBytes();

        /**
         * <code>bool rooted = 8;</code>
         */
        boolean getRooted();

    }

    /**
     * Device the request is made from. Instances are immutable once built, and all changes go through Builder.
     */
    public static final class DeviceInfo extends
            GeneratedMessageLite<DeviceInfo, DeviceInfo.Builder> implements
            DeviceInfoOrBuilder {
        /**
         * platform_ is left at Java's 0, which is Android, and rooted_ at false; both are defaults
         * that writeTo leaves out.
         */
        private DeviceInfo() {
            brand_ = "";
            model_ = "";
            deviceId_ = "";
            kernelVersion_ = "";
            osVersion_ = "";
            screenResolution_ = "";
        }

        /**
         * Wire numbers are 0 for Android and 1 for iOS; the value field holds each constant's
         * number.
         */
        public enum Platform
                implements Internal.EnumLite {
            Android(0),
            iOS(1),
            /**
             * Not a wire value: getPlatform returns it for any stored number other than 0 or 1.
             */
            UNRECOGNIZED(-1),
            ;

            public static final int Android_VALUE = 0;
            public static final int iOS_VALUE = 1;

            /**
             * Returns the constant's number; for UNRECOGNIZED this is -1.
             */
            public final int getNumber() {
                return value;
            }

            /**
             * Same as forNumber, kept under the older name.
             */
            @Deprecated
            public static Platform valueOf(int value) {
                return forNumber(value);
            }

            /**
             * Maps 0 and 1 to their constants and anything else to null, for example 2 gives null;
             * it never returns UNRECOGNIZED.
             */
            public static Platform forNumber(int value) {
                switch (value) {
                    case 0: return Android;
                    case 1: return iOS;
                    default: return null;
                }
            }

            /**
             * Exposes the number-to-constant lookup as an EnumLiteMap object.
             */
            public static Internal.EnumLiteMap<Platform>
            internalGetValueMap() {
                return internalValueMap;
            }

            /**
             * Delegates to forNumber, so unknown numbers give null here too.
             */
            private static final Internal.EnumLiteMap<
                    Platform> internalValueMap =
                    new Internal.EnumLiteMap<Platform>() {
                        public Platform findValueByNumber(int number) {
                            return Platform.forNumber(number);
                        }
                    };

            private final int value;

            private Platform(int value) {
                this.value = value;
            }
        }

        public static final int PLATFORM_FIELD_NUMBER = 1;
        /**
         * Stored as a raw number rather than the enum, so a value this code does not know survives
         * a round trip: 7 read from the wire is written back as 7.
         */
        private int platform_;

        @Override
        public int getPlatformValue() {
            return platform_;
        }

        @Override
        public Platform getPlatform() {
            // Example: platform_ 1 gives iOS, while platform_ 5 makes forNumber return null and
            // the getter return UNRECOGNIZED.
            Platform result = Platform.forNumber(platform_);
            return result == null ? Platform.UNRECOGNIZED : result;
        }

        /**
         * Takes any int without checking it against the known constants.
         */
        private void setPlatformValue(int value) {
            platform_ = value;
        }

        private void setPlatform(Platform value) {
            if (value == null) {
                throw new NullPointerException();
            }

            // Stores the constant's number, so setting Android stores 0, which is the same as
            // clearing the field.
            platform_ = value.getNumber();
        }

        private void clearPlatform() {

            // 0 is Android, so a cleared platform is left out of the encoding.
            platform_ = 0;
        }

        /**
         * Field 2 gives tag 2<<3|2 = 18.
         */
        public static final int BRAND_FIELD_NUMBER = 2;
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
         * Field 3 gives tag 26.
         */
        public static final int MODEL_FIELD_NUMBER = 3;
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
         * Field 4 gives tag 34.
         */
        public static final int DEVICE_ID_FIELD_NUMBER = 4;
        private String deviceId_;

        @Override
        public String getDeviceId() {
            return deviceId_;
        }

        @Override
        public ByteString
        getDeviceIdBytes() {
            return ByteString.copyFromUtf8(deviceId_);
        }

        private void setDeviceId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            deviceId_ = value;
        }

        private void clearDeviceId() {
            deviceId_ = getDefaultInstance().getDeviceId();
        }

        private void setDeviceIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            deviceId_ = value.toStringUtf8();
        }

        /**
         * Field 5 gives tag 5<<3|2 = 42.
         */
        public static final int KERNEL_VERSION_FIELD_NUMBER = 5;
        private String kernelVersion_;

        @Override
        public String getKernelVersion() {
            return kernelVersion_;
        }

        @Override
        public ByteString
        getKernelVersionBytes() {
            return ByteString.copyFromUtf8(kernelVersion_);
        }

        private void setKernelVersion(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            kernelVersion_ = value;
        }

        private void clearKernelVersion() {
            kernelVersion_ = getDefaultInstance().getKernelVersion();
        }

        private void setKernelVersionBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            kernelVersion_ = value.toStringUtf8();
        }

        /**
         * Field 6 gives tag 50.
         */
        public static final int OS_VERSION_FIELD_NUMBER = 6;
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
         * Field 7 gives tag 58; the resolution is an opaque string with no format checked here.
         */
        public static final int SCREEN_RESOLUTION_FIELD_NUMBER = 7;
        private String screenResolution_;

        @Override
        public String getScreenResolution() {
            return screenResolution_;
        }

        @Override
        public ByteString
        getScreenResolutionBytes() {
            return ByteString.copyFromUtf8(screenResolution_);
        }

        private void setScreenResolution(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            screenResolution_ = value;
        }

        private void clearScreenResolution() {
            screenResolution_ = getDefaultInstance().getScreenResolution();
        }

        private void setScreenResolutionBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            screenResolution_ = value.toStringUtf8();
        }

        /**
         * Field 8 with wire type 0 (varint) gives tag 8<<3|0 = 64.
         */
        public static final int ROOTED_FIELD_NUMBER = 8;
        private boolean rooted_;

        @Override
        public boolean getRooted() {
            return rooted_;
        }

        /**
         * A primitive, so there is no null check; false is the default and is not encoded.
         */
        private void setRooted(boolean value) {

            rooted_ = value;
        }

        private void clearRooted() {

            rooted_ = false;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Android (0) is never written; iOS writes tag 8 followed by the varint 1.
            if (platform_ != Platform.Android.getNumber()) {
                output.writeEnum(1, platform_);
            }
            if (!brand_.isEmpty()) {
                output.writeString(2, getBrand());
            }
            if (!model_.isEmpty()) {
                output.writeString(3, getModel());
            }
            if (!deviceId_.isEmpty()) {
                output.writeString(4, getDeviceId());
            }
            if (!kernelVersion_.isEmpty()) {
                output.writeString(5, getKernelVersion());
            }
            if (!osVersion_.isEmpty()) {
                output.writeString(6, getOsVersion());
            }
            if (!screenResolution_.isEmpty()) {
                output.writeString(7, getScreenResolution());
            }
            // Only true is written, as two bytes: tag 64 and the value 1.
            if (rooted_ != false) {
                output.writeBool(8, rooted_);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // Example: iOS and rooted with every string empty gives computeEnumSize 2 plus
            // computeBoolSize 2, so 4 bytes.
            if (platform_ != Platform.Android.getNumber()) {
                size += CodedOutputStream
                        .computeEnumSize(1, platform_);
            }
            if (!brand_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(2, getBrand());
            }
            if (!model_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(3, getModel());
            }
            if (!deviceId_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(4, getDeviceId());
            }
            if (!kernelVersion_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(5, getKernelVersion());
            }
            if (!osVersion_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(6, getOsVersion());
            }
            // A resolution such as "1080x1920" (9 bytes) adds 1 + 1 + 9 = 11.
            if (!screenResolution_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(7, getScreenResolution());
            }
            if (rooted_ != false) {
                size += CodedOutputStream
                        .computeBoolSize(8, rooted_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Throws InvalidProtocolBufferException on malformed input; a platform number outside 0
         * and 1 is stored as it is, not rejected.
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

        /**
         * Reads one length-prefixed DeviceInfo and returns null at the end of the stream.
         */
        public static DeviceInfo parseDelimitedFrom(InputStream input)
                throws IOException {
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

        /**
         * The new builder starts with platform Android, empty strings and rooted false.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(DeviceInfo prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Every mutation on this builder first calls copyOnWrite, so DeviceInfo values returned by
         * earlier build() calls stay unchanged.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        DeviceInfo, Builder> implements
                DeviceInfoOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public int getPlatformValue() {
                return instance.getPlatformValue();
            }

            /**
             * Raw numbers are stored unchecked, so setPlatformValue(1) and setPlatform(iOS) give
             * the same state.
             */
            public Builder setPlatformValue(int value) {
                copyOnWrite();
                instance.setPlatformValue(value);
                return this;
            }

            @Override
            public Platform getPlatform() {
                return instance.getPlatform();
            }

            /**
             * A null platform makes the instance setter throw NullPointerException after
             * copyOnWrite has run.
             */
            public Builder setPlatform(Platform value) {
                copyOnWrite();
                instance.setPlatform(value);
                return this;
            }

            public Builder clearPlatform() {
                copyOnWrite();
                instance.clearPlatform();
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
                copyOnWrite();
                instance.setDeviceId(value);
                return this;
            }

            public Builder clearDeviceId() {
                copyOnWrite();
                instance.clearDeviceId();
                return this;
            }

            public Builder setDeviceIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setDeviceIdBytes(value);
                return this;
            }


            @Override
            public String getKernelVersion() {
                return instance.getKernelVersion();
            }

            @Override
            public ByteString
            getKernelVersionBytes() {
                return instance.getKernelVersionBytes();
            }

            public Builder setKernelVersion(
                    String value) {
                copyOnWrite();
                instance.setKernelVersion(value);
                return this;
            }

            public Builder clearKernelVersion() {
                copyOnWrite();
                instance.clearKernelVersion();
                return this;
            }

            public Builder setKernelVersionBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setKernelVersionBytes(value);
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
            public String getScreenResolution() {
                return instance.getScreenResolution();
            }

            @Override
            public ByteString
            getScreenResolutionBytes() {
                return instance.getScreenResolutionBytes();
            }

            public Builder setScreenResolution(
                    String value) {
                copyOnWrite();
                instance.setScreenResolution(value);
                return this;
            }

            public Builder clearScreenResolution() {
                copyOnWrite();
                instance.clearScreenResolution();
                return this;
            }

            public Builder setScreenResolutionBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setScreenResolutionBytes(value);
                return this;
            }


            @Override
            public boolean getRooted() {
                return instance.getRooted();
            }

            /**
             * Setting false stores the default, so the field then disappears from the encoding.
             */
            public Builder setRooted(boolean value) {
                copyOnWrite();
                instance.setRooted(value);
                return this;
            }

            public Builder clearRooted() {
                copyOnWrite();
                instance.clearRooted();
                return this;
            }

        }

        /**
         * Dispatches the base class's requests for this message type, as in the other message
         * classes here.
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
                // No field is required, so any instance is reported as initialized.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    DeviceInfo other = (DeviceInfo) arg1;
                    // Presence for the platform is non-zero, so in a merge Android (0) never
                    // replaces a set value: this iOS merged with other Android stays iOS.
                    platform_ = visitor.visitInt(platform_ != 0, platform_,
                            other.platform_ != 0, other.platform_);
                    brand_ = visitor.visitString(!brand_.isEmpty(), brand_,
                            !other.brand_.isEmpty(), other.brand_);
                    model_ = visitor.visitString(!model_.isEmpty(), model_,
                            !other.model_.isEmpty(), other.model_);
                    deviceId_ = visitor.visitString(!deviceId_.isEmpty(), deviceId_,
                            !other.deviceId_.isEmpty(), other.deviceId_);
                    kernelVersion_ = visitor.visitString(!kernelVersion_.isEmpty(), kernelVersion_,
                            !other.kernelVersion_.isEmpty(), other.kernelVersion_);
                    osVersion_ = visitor.visitString(!osVersion_.isEmpty(), osVersion_,
                            !other.osVersion_.isEmpty(), other.osVersion_);
                    screenResolution_ = visitor.visitString(!screenResolution_.isEmpty(), screenResolution_,
                            !other.screenResolution_.isEmpty(), other.screenResolution_);
                    // In the same way, false from other never turns a true rooted back to false.
                    rooted_ = visitor.visitBoolean(rooted_ != false, rooted_,
                            other.rooted_ != false, other.rooted_);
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
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 8 is platform as a varint; readEnum returns the raw number
                                // with no check against the known constants.
                                case 8: {
                                    int rawValue = input.readEnum();

                                    platform_ = rawValue;
                                    break;
                                }
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    brand_ = s;
                                    break;
                                }
                                case 26: {
                                    String s = input.readStringRequireUtf8();

                                    model_ = s;
                                    break;
                                }
                                case 34: {
                                    String s = input.readStringRequireUtf8();

                                    deviceId_ = s;
                                    break;
                                }
                                case 42: {
                                    String s = input.readStringRequireUtf8();

                                    kernelVersion_ = s;
                                    break;
                                }
                                case 50: {
                                    String s = input.readStringRequireUtf8();

                                    osVersion_ = s;
                                    break;
                                }
                                case 58: {
                                    String s = input.readStringRequireUtf8();

                                    screenResolution_ = s;
                                    break;
                                }
                                // readBool treats any non-zero varint as true.
                                case 64: {

                                    rooted_ = input.readBool();
                                    break;
                                }
                                // Unknown tags are skipped; a field sent with an unexpected wire
                                // type is skipped the same way.
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partly read DeviceInfo travels with the exception through
                            // setUnfinishedMessage.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }
                // Reached by fallthrough when the parse loop above finishes.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Lazily creates one parser for DeviceInfo, guarded by the class lock.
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


        /**
         * The shared empty DeviceInfo: platform Android, empty strings, rooted false.
         */
        private static final DeviceInfo DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new DeviceInfo();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static DeviceInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<DeviceInfo> PARSER;

        /**
         * Returns the lazily created parser through GET_PARSER.
         */
        public static Parser<DeviceInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * A read-only view of a module entry's name and data, shared by ModuleInfo and its Builder.
     */
    public interface ModuleInfoOrBuilder extends MessageLiteOrBuilder {

        /**
         * <code>string name = 1;</code>
         */
        String getName();

        /**
         * <code>string name = 1;</code>
         */
        ByteString
        getNameBytes();

        /**
         * <code>string data = 2;</code>
         */
        String getData();

        /**
         * <code>string data = 2;</code>
         */
        ByteString
        getDataBytes();

    }

    /**
     * One module's name and encoded data, sent with a request. Instances are immutable once built, and all changes go through Builder.
     */
    public static final class ModuleInfo extends
            GeneratedMessageLite<ModuleInfo, ModuleInfo.Builder> implements
            ModuleInfoOrBuilder {
        /**
         * Both fields start as "" so neither getter can return null.
         */
        private ModuleInfo() {
            name_ = "";
            data_ = "";
        }

        /**
         * Field 1 gives tag 10 in MERGE_FROM_STREAM.
         */
        public static final int NAME_FIELD_NUMBER = 1;
        /**
         * "" means the name is unset and it is not encoded.
         */
        private String name_;

        @Override
        public String getName() {
            return name_;
        }

        @Override
        public ByteString
        getNameBytes() {
            return ByteString.copyFromUtf8(name_);
        }

        private void setName(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            name_ = value;
        }

        private void clearName() {
            name_ = getDefaultInstance().getName();
        }

        private void setNameBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            name_ = value.toStringUtf8();
        }

        /**
         * Field 2 gives tag 18.
         */
        public static final int DATA_FIELD_NUMBER = 2;
        /**
         * Data is a plain string to this message; whatever text the caller supplies is stored and
         * sent as is.
         */
        private String data_;

        @Override
        public String getData() {
            return data_;
        }

        @Override
        public ByteString
        getDataBytes() {
            return ByteString.copyFromUtf8(data_);
        }

        /**
         * Rejects null with NullPointerException; an empty string is allowed and simply leaves the
         * field out of the encoding.
         */
        private void setData(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            data_ = value;
        }

        private void clearData() {
            data_ = getDefaultInstance().getData();
        }

        private void setDataBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            data_ = value.toStringUtf8();
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // With name "q" and empty data, the output is three bytes: tag 10, length 1 and the
            // letter.
            if (!name_.isEmpty()) {
                output.writeString(1, getName());
            }
            if (!data_.isEmpty()) {
                output.writeString(2, getData());
            }
        }

        @Override
        public int getSerializedSize() {
            // Cached after the first call, as built messages do not change.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!name_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(1, getName());
            }
            // Data of 200 bytes needs a two-byte length varint, so it adds 1 + 2 + 200 = 203.
            if (!data_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(2, getData());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Throws InvalidProtocolBufferException on malformed bytes or invalid UTF-8 in either
         * field.
         */
        public static ModuleInfo parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ModuleInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ModuleInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ModuleInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ModuleInfo parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ModuleInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ModuleInfo parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ModuleInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ModuleInfo parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ModuleInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The new builder has name and data both "".
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ModuleInfo prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Each setter copies the working instance before writing, so built ModuleInfo values in a
         * request's list are not changed by later builder calls.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ModuleInfo, Builder> implements
                ModuleInfoOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public String getName() {
                return instance.getName();
            }

            @Override
            public ByteString
            getNameBytes() {
                return instance.getNameBytes();
            }

            public Builder setName(
                    String value) {
                copyOnWrite();
                instance.setName(value);
                return this;
            }

            public Builder clearName() {
                copyOnWrite();
                instance.clearName();
                return this;
            }

            public Builder setNameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setNameBytes(value);
                return this;
            }


            @Override
            public String getData() {
                return instance.getData();
            }

            @Override
            public ByteString
            getDataBytes() {
                return instance.getDataBytes();
            }

            /**
             * A null value makes the instance setter throw NullPointerException.
             */
            public Builder setData(
                    String value) {
                copyOnWrite();
                instance.setData(value);
                return this;
            }

            public Builder clearData() {
                copyOnWrite();
                instance.clearData();
                return this;
            }

            public Builder setDataBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setDataBytes(value);
                return this;
            }

        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            // Handles the same set of base-class requests as the other messages, for ModuleInfo.
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ModuleInfo();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                // Only strings are held, so there is nothing to freeze.
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    ModuleInfo other = (ModuleInfo) arg1;
                    // When merging, a non-empty name or data from other replaces this one, and an
                    // empty one keeps this value.
                    name_ = visitor.visitString(!name_.isEmpty(), name_,
                            !other.name_.isEmpty(), other.name_);
                    data_ = visitor.visitString(!data_.isEmpty(), data_,
                            !other.data_.isEmpty(), other.data_);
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
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is name; a second occurrence overwrites the first.
                                case 10: {
                                    String s = input.readStringRequireUtf8();

                                    name_ = s;
                                    break;
                                }
                                // Tag 18 is data.
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    data_ = s;
                                    break;
                                }
                                // Fields other than name and data are skipped and not kept.
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partly read ModuleInfo travels with the wrapped exception.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }
                // Reached by fallthrough once the parse loop ends.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // One parser per class, created on first request.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (ModuleInfo.class) {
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


        /**
         * The frozen empty entry with name and data "".
         */
        private static final ModuleInfo DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new ModuleInfo();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static ModuleInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<ModuleInfo> PARSER;

        public static Parser<ModuleInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * A read-only view of the request envelope, shared by GatewayRequest and its Builder.
     */
    public interface GatewayRequestOrBuilder extends MessageLiteOrBuilder {

        /**
         * <code>string protocol_version = 1;</code>
         */
        String getProtocolVersion();

        /**
         * <code>string protocol_version = 1;</code>
         */
        ByteString
        getProtocolVersionBytes();

        /**
         * <code>string sdk_version = 2;</code>
         */
        String getSdkVersion();

        /**
         * <code>string sdk_version = 2;</code>
         */
        ByteString
        getSdkVersionBytes();

        /**
         * <code>int32 sequence = 3;</code>
         */
        int getSequence();

        /**
         * <code>.me.ele.mt.grand.internal.model.AppInfo app_info = 4;</code>
         */
        boolean hasAppInfo();

        /**
         * <code>.me.ele.mt.grand.internal.model.AppInfo app_info = 4;</code>
         */
        AppInfo getAppInfo();

        /**
         * <code>.me.ele.mt.grand.internal.model.DeviceInfo device_info = 5;</code>
         */
        boolean hasDeviceInfo();

        /**
         * <code>.me.ele.mt.grand.internal.model.DeviceInfo device_info = 5;</code>
         */
        DeviceInfo getDeviceInfo();

        /**
         * <code>repeated .me.ele.mt.grand.internal.model.ModuleInfo modules = 6;</code>
         */
        List<ModuleInfo>
        getModulesList();

        /**
         * <code>repeated .me.ele.mt.grand.internal.model.ModuleInfo modules = 6;</code>
         */
        ModuleInfo getModules(int index);

        /**
         * <code>repeated .me.ele.mt.grand.internal.model.ModuleInfo modules = 6;</code>
         */
        int getModulesCount();

    }

    /**
     * Carried Base64-encoded in the X-ELM-GW request header. Instances are immutable once built, and all changes go through Builder.
     */
    public static final class GatewayRequest extends
            GeneratedMessageLite<GatewayRequest, GatewayRequest.Builder> implements
            GatewayRequestOrBuilder {
        /**
         * modules_ starts as the library's shared empty list, which cannot be changed, so each
         * mutator copies it first.
         */
        private GatewayRequest() {
            protocolVersion_ = "";
            sdkVersion_ = "";
            modules_ = emptyProtobufList();
        }

        /**
         * Tags for this message: protocolVersion 10, sdkVersion 18, sequence 3<<3|0 = 24, appInfo
         * 34, deviceInfo 42 and each module entry 6<<3|2 = 50.
         */
        public static final int PROTOCOL_VERSION_FIELD_NUMBER = 1;
        private String protocolVersion_;

        @Override
        public String getProtocolVersion() {
            return protocolVersion_;
        }

        @Override
        public ByteString
        getProtocolVersionBytes() {
            return ByteString.copyFromUtf8(protocolVersion_);
        }

        private void setProtocolVersion(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            protocolVersion_ = value;
        }

        private void clearProtocolVersion() {
            protocolVersion_ = getDefaultInstance().getProtocolVersion();
        }

        private void setProtocolVersionBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            protocolVersion_ = value.toStringUtf8();
        }

        public static final int SDK_VERSION_FIELD_NUMBER = 2;
        private String sdkVersion_;

        @Override
        public String getSdkVersion() {
            return sdkVersion_;
        }

        @Override
        public ByteString
        getSdkVersionBytes() {
            return ByteString.copyFromUtf8(sdkVersion_);
        }

        private void setSdkVersion(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            sdkVersion_ = value;
        }

        private void clearSdkVersion() {
            sdkVersion_ = getDefaultInstance().getSdkVersion();
        }

        private void setSdkVersionBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            sdkVersion_ = value.toStringUtf8();
        }

        public static final int SEQUENCE_FIELD_NUMBER = 3;
        /**
         * A plain int32 where 0 counts as unset and is not encoded.
         */
        private int sequence_;

        @Override
        public int getSequence() {
            return sequence_;
        }

        /**
         * Accepts any int, including negatives, which take ten varint bytes on the wire.
         */
        private void setSequence(int value) {

            sequence_ = value;
        }

        private void clearSequence() {

            sequence_ = 0;
        }

        public static final int APP_INFO_FIELD_NUMBER = 4;
        /**
         * null means absent; this differs from holding an empty AppInfo, which is still encoded.
         */
        private AppInfo appInfo_;

        @Override
        public boolean hasAppInfo() {
            // Presence is tracked by null, so it is true even when the AppInfo set here has every
            // field empty.
            return appInfo_ != null;
        }

        @Override
        public AppInfo getAppInfo() {
            // Never returns null: an absent field reads as the default instance, so callers cannot
            // tell absent from empty without hasAppInfo.
            return appInfo_ == null ? AppInfo.getDefaultInstance() : appInfo_;
        }

        /**
         * Rejects null; clearAppInfo is the way to remove the field.
         */
        private void setAppInfo(AppInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            appInfo_ = value;
        }

        /**
         * Stores the message the builder produces at this moment; later changes to that builder do
         * not reach this field.
         */
        private void setAppInfo(
                AppInfo.Builder builderForValue) {
            appInfo_ = builderForValue.build();
        }

        /**
         * Merges value into the current AppInfo field by field, or takes value as it is when there
         * is nothing set to merge into.
         */
        private void mergeAppInfo(AppInfo value) {
            if (appInfo_ != null &&
                    appInfo_ != AppInfo.getDefaultInstance()) {
                // Example: current appId "a" and versionName "1" merged with value versionName "2"
                // gives appId "a" and versionName "2", as non-empty fields of value win.
                appInfo_ =
                        AppInfo.newBuilder(appInfo_).mergeFrom(value).buildPartial();
            } else {
                // When the field is absent or holds the shared default, value is stored directly
                // without copying.
                appInfo_ = value;
            }
        }

        private void clearAppInfo() {
            // Setting null makes hasAppInfo false and drops field 4 from the encoding.
            appInfo_ = null;
        }

        public static final int DEVICE_INFO_FIELD_NUMBER = 5;
        /**
         * Same presence rule as appInfo_: null means absent.
         */
        private DeviceInfo deviceInfo_;

        @Override
        public boolean hasDeviceInfo() {
            return deviceInfo_ != null;
        }

        @Override
        public DeviceInfo getDeviceInfo() {
            // An absent device reads as the default DeviceInfo, whose platform is Android.
            return deviceInfo_ == null ? DeviceInfo.getDefaultInstance() : deviceInfo_;
        }

        private void setDeviceInfo(DeviceInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            deviceInfo_ = value;
        }

        private void setDeviceInfo(
                DeviceInfo.Builder builderForValue) {
            deviceInfo_ = builderForValue.build();
        }

        /**
         * Merges the same way as mergeAppInfo; a set platform or rooted value in value replaces
         * the current one, while Android or false leave it alone.
         */
        private void mergeDeviceInfo(DeviceInfo value) {
            if (deviceInfo_ != null &&
                    deviceInfo_ != DeviceInfo.getDefaultInstance()) {
                deviceInfo_ =
                        DeviceInfo.newBuilder(deviceInfo_).mergeFrom(value).buildPartial();
            } else {
                deviceInfo_ = value;
            }
        }

        private void clearDeviceInfo() {
            deviceInfo_ = null;
        }

        public static final int MODULES_FIELD_NUMBER = 6;
        /**
         * Order is kept: entries are written and parsed in list order.
         */
        private Internal.ProtobufList<ModuleInfo> modules_;

        @Override
        public List<ModuleInfo> getModulesList() {
            // Returns the internal list itself; it is frozen once the message is built, so callers
            // cannot change a built request through it.
            return modules_;
        }

        /**
         * The same list seen as read-only views; each element is a ModuleInfo.
         */
        public List<? extends ModuleInfoOrBuilder>
        getModulesOrBuilderList() {
            return modules_;
        }

        @Override
        public int getModulesCount() {
            return modules_.size();
        }

        @Override
        public ModuleInfo getModules(int index) {
            // An index outside 0 to count-1 throws IndexOutOfBoundsException.
            return modules_.get(index);
        }

        public ModuleInfoOrBuilder getModulesOrBuilder(
                int index) {
            return modules_.get(index);
        }

        /**
         * Replaces a frozen or shared list with a changeable copy before the first change, so
         * other messages sharing the old list are not affected.
         */
        private void ensureModulesIsMutable() {
            if (!modules_.isModifiable()) {
                modules_ =
                        GeneratedMessageLite.mutableCopy(modules_);
            }
        }

        /**
         * Replaces an existing entry; the index must already exist, as set does not grow the list.
         */
        private void setModules(
                int index, ModuleInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureModulesIsMutable();
            modules_.set(index, value);
        }

        private void setModules(
                int index, ModuleInfo.Builder builderForValue) {
            ensureModulesIsMutable();
            modules_.set(index, builderForValue.build());
        }

        /**
         * Appends at the end; null is rejected before the list is copied.
         */
        private void addModules(ModuleInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureModulesIsMutable();
            modules_.add(value);
        }

        /**
         * Inserts at index and shifts later entries up: adding X at 0 to [a, b] gives [X, a, b].
         */
        private void addModules(
                int index, ModuleInfo value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureModulesIsMutable();
            modules_.add(index, value);
        }

        private void addModules(
                ModuleInfo.Builder builderForValue) {
            ensureModulesIsMutable();
            modules_.add(builderForValue.build());
        }

        private void addModules(
                int index, ModuleInfo.Builder builderForValue) {
            ensureModulesIsMutable();
            modules_.add(index, builderForValue.build());
        }

        /**
         * Appends the elements in the order the Iterable gives them.
         */
        private void addAllModules(
                Iterable<? extends ModuleInfo> values) {
            ensureModulesIsMutable();
            AbstractMessageLite.addAll(
                    values, modules_);
        }

        /**
         * Points back at the shared empty list instead of clearing in place, so no copy is made.
         */
        private void clearModules() {
            modules_ = emptyProtobufList();
        }

        /**
         * Removes one entry and shifts later ones down: removing index 0 from [a, b] gives [b].
         */
        private void removeModules(int index) {
            ensureModulesIsMutable();
            modules_.remove(index);
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fields are written in field-number order: the two strings, the sequence, the two
            // sub-messages, then each module entry.
            if (!protocolVersion_.isEmpty()) {
                output.writeString(1, getProtocolVersion());
            }
            if (!sdkVersion_.isEmpty()) {
                output.writeString(2, getSdkVersion());
            }
            // A zero sequence is left out; a reader then sees 0 again.
            if (sequence_ != 0) {
                output.writeInt32(3, sequence_);
            }
            // A present sub-message is written even when empty; an empty AppInfo costs two bytes:
            // tag 34 and length 0.
            if (appInfo_ != null) {
                output.writeMessage(4, getAppInfo());
            }
            if (deviceInfo_ != null) {
                output.writeMessage(5, getDeviceInfo());
            }
            // Each entry becomes its own field-6 record in list order, and empty entries are
            // written too, as tag 50 with length 0.
            for (int i = 0; i < modules_.size(); i++) {
                output.writeMessage(6, modules_.get(i));
            }
        }

        @Override
        public int getSerializedSize() {
            // Uses the cache once computed; the frozen message cannot change underneath it.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!protocolVersion_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(1, getProtocolVersion());
            }
            if (!sdkVersion_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(2, getSdkVersion());
            }
            // Sequence 1 adds 1 + 1 = 2 bytes and 300 adds 1 + 2 = 3, while any negative value
            // adds 1 + 10 = 11.
            if (sequence_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(3, sequence_);
            }
            if (appInfo_ != null) {
                size += CodedOutputStream
                        .computeMessageSize(4, getAppInfo());
            }
            if (deviceInfo_ != null) {
                size += CodedOutputStream
                        .computeMessageSize(5, getDeviceInfo());
            }
            // Each entry adds tag, length and body: a ModuleInfo with name "q" (3 bytes) adds 1 +
            // 1 + 3 = 5.
            for (int i = 0; i < modules_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(6, modules_.get(i));
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Throws InvalidProtocolBufferException on malformed input; absent sub-messages read back
         * as absent, with hasAppInfo and hasDeviceInfo false.
         */
        public static GatewayRequest parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static GatewayRequest parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * An empty array gives a request with no fields set and no modules.
         */
        public static GatewayRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static GatewayRequest parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GatewayRequest parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static GatewayRequest parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads one length-prefixed request, so several can be read from one stream in turn;
         * returns null at the end of the stream.
         */
        public static GatewayRequest parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static GatewayRequest parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GatewayRequest parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static GatewayRequest parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The new builder holds no app or device info and no modules.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the prototype's set fields; its module list is added to the builder's empty one.
         */
        public static Builder newBuilder(GatewayRequest prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Each mutation calls copyOnWrite before touching the instance, so a GatewayRequest
         * already built and sent keeps its fields and module list.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        GatewayRequest, Builder> implements
                GatewayRequestOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public String getProtocolVersion() {
                return instance.getProtocolVersion();
            }

            @Override
            public ByteString
            getProtocolVersionBytes() {
                return instance.getProtocolVersionBytes();
            }

            public Builder setProtocolVersion(
                    String value) {
                copyOnWrite();
                instance.setProtocolVersion(value);
                return this;
            }

            public Builder clearProtocolVersion() {
                copyOnWrite();
                instance.clearProtocolVersion();
                return this;
            }

            public Builder setProtocolVersionBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setProtocolVersionBytes(value);
                return this;
            }


            @Override
            public String getSdkVersion() {
                return instance.getSdkVersion();
            }

            @Override
            public ByteString
            getSdkVersionBytes() {
                return instance.getSdkVersionBytes();
            }

            public Builder setSdkVersion(
                    String value) {
                copyOnWrite();
                instance.setSdkVersion(value);
                return this;
            }

            public Builder clearSdkVersion() {
                copyOnWrite();
                instance.clearSdkVersion();
                return this;
            }

            public Builder setSdkVersionBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setSdkVersionBytes(value);
                return this;
            }


            @Override
            public int getSequence() {
                return instance.getSequence();
            }

            /**
             * Zero stores the default and drops the field from the encoding.
             */
            public Builder setSequence(int value) {
                copyOnWrite();
                instance.setSequence(value);
                return this;
            }

            public Builder clearSequence() {
                copyOnWrite();
                instance.clearSequence();
                return this;
            }


            @Override
            public boolean hasAppInfo() {
                return instance.hasAppInfo();
            }

            @Override
            public AppInfo getAppInfo() {
                return instance.getAppInfo();
            }

            /**
             * A null AppInfo throws NullPointerException from the instance setter after the copy.
             */
            public Builder setAppInfo(AppInfo value) {
                copyOnWrite();
                instance.setAppInfo(value);
                return this;
            }

            public Builder setAppInfo(
                    AppInfo.Builder builderForValue) {
                copyOnWrite();
                instance.setAppInfo(builderForValue);
                return this;
            }

            /**
             * Merges into any AppInfo already set; see the instance method for the field-by-field
             * rule.
             */
            public Builder mergeAppInfo(AppInfo value) {
                copyOnWrite();
                instance.mergeAppInfo(value);
                return this;
            }

            public Builder clearAppInfo() {
                copyOnWrite();
                instance.clearAppInfo();
                return this;
            }


            @Override
            public boolean hasDeviceInfo() {
                return instance.hasDeviceInfo();
            }

            @Override
            public DeviceInfo getDeviceInfo() {
                return instance.getDeviceInfo();
            }

            /**
             * Stores the DeviceInfo as given, replacing any earlier one without merging.
             */
            public Builder setDeviceInfo(DeviceInfo value) {
                copyOnWrite();
                instance.setDeviceInfo(value);
                return this;
            }

            public Builder setDeviceInfo(
                    DeviceInfo.Builder builderForValue) {
                copyOnWrite();
                instance.setDeviceInfo(builderForValue);
                return this;
            }

            public Builder mergeDeviceInfo(DeviceInfo value) {
                copyOnWrite();
                instance.mergeDeviceInfo(value);
                return this;
            }

            public Builder clearDeviceInfo() {
                copyOnWrite();
                instance.clearDeviceInfo();
                return this;
            }


            /**
             * Wraps the list in an unmodifiable view, because the builder's working list can be
             * changed and must change only through the builder's own methods.
             */
            @Override
            public List<ModuleInfo> getModulesList() {
                return Collections.unmodifiableList(
                        instance.getModulesList());
            }

            @Override
            public int getModulesCount() {
                return instance.getModulesCount();
            }

            @Override
            public ModuleInfo getModules(int index) {
                return instance.getModules(index);
            }

            /**
             * The index must already exist; setModules cannot append.
             */
            public Builder setModules(
                    int index, ModuleInfo value) {
                copyOnWrite();
                instance.setModules(index, value);
                return this;
            }

            public Builder setModules(
                    int index, ModuleInfo.Builder builderForValue) {
                copyOnWrite();
                instance.setModules(index, builderForValue);
                return this;
            }

            /**
             * Appends after copyOnWrite, so a request built earlier keeps its shorter list.
             */
            public Builder addModules(ModuleInfo value) {
                copyOnWrite();
                instance.addModules(value);
                return this;
            }

            public Builder addModules(
                    int index, ModuleInfo value) {
                copyOnWrite();
                instance.addModules(index, value);
                return this;
            }

            public Builder addModules(
                    ModuleInfo.Builder builderForValue) {
                copyOnWrite();
                instance.addModules(builderForValue);
                return this;
            }

            public Builder addModules(
                    int index, ModuleInfo.Builder builderForValue) {
                copyOnWrite();
                instance.addModules(index, builderForValue);
                return this;
            }

            /**
             * Bulk append in iteration order, after the same copy-on-write step as single adds.
             */
            public Builder addAllModules(
                    Iterable<? extends ModuleInfo> values) {
                copyOnWrite();
                instance.addAllModules(values);
                return this;
            }

            public Builder clearModules() {
                copyOnWrite();
                instance.clearModules();
                return this;
            }

            /**
             * The index must be within 0 to count-1, or the list throws.
             */
            public Builder removeModules(int index) {
                copyOnWrite();
                instance.removeModules(index);
                return this;
            }

        }

        /**
         * Dispatches the base class's requests for GatewayRequest; unlike the leaf messages,
         * freezing and merging also handle the module list.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new GatewayRequest();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezes the module list so a built request's list rejects changes.
                    modules_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    GatewayRequest other = (GatewayRequest) arg1;
                    // When merging, a non-empty protocol or SDK version from other replaces this
                    // one.
                    protocolVersion_ = visitor.visitString(!protocolVersion_.isEmpty(), protocolVersion_,
                            !other.protocolVersion_.isEmpty(), other.protocolVersion_);
                    sdkVersion_ = visitor.visitString(!sdkVersion_.isEmpty(), sdkVersion_,
                            !other.sdkVersion_.isEmpty(), other.sdkVersion_);
                    // Presence is non-zero, so an other sequence of 0 keeps this sequence and 5
                    // replaces it.
                    sequence_ = visitor.visitInt(sequence_ != 0, sequence_,
                            other.sequence_ != 0, other.sequence_);
                    // Sub-messages merge field by field when both are present, and an absent one
                    // on either side leaves the other side's value.
                    appInfo_ = (AppInfo)visitor.visitMessage(appInfo_, other.appInfo_);
                    deviceInfo_ = (DeviceInfo)visitor.visitMessage(deviceInfo_, other.deviceInfo_);
                    // When merging, the entries of other are appended after this list's: [a]
                    // merged with [b] gives [a, b].
                    modules_= visitor.visitList(modules_, other.modules_);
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
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is protocolVersion; a later occurrence overwrites an
                                // earlier one.
                                case 10: {
                                    String s = input.readStringRequireUtf8();

                                    protocolVersion_ = s;
                                    break;
                                }
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    sdkVersion_ = s;
                                    break;
                                }
                                // Tag 24 is sequence as a varint; readInt32 turns a ten-byte
                                // varint back into a negative value.
                                case 24: {

                                    sequence_ = input.readInt32();
                                    break;
                                }
                                // Tag 34 is appInfo; if it was already read once, the new copy is
                                // merged into the old one rather than replacing it.
                                case 34: {
                                    AppInfo.Builder subBuilder = null;
                                    if (appInfo_ != null) {
                                        subBuilder = appInfo_.toBuilder();
                                    }
                                    // readMessage reads a length prefix and parses exactly that
                                    // many bytes as an AppInfo.
                                    appInfo_ = input.readMessage(AppInfo.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        // Merging the new part into a builder of the earlier part
                                        // lets non-empty fields of the later occurrence win.
                                        subBuilder.mergeFrom(appInfo_);
                                        appInfo_ = subBuilder.buildPartial();
                                    }

                                    break;
                                }
                                // Tag 42 is deviceInfo, with the same merge of repeated
                                // occurrences as appInfo.
                                case 42: {
                                    DeviceInfo.Builder subBuilder = null;
                                    if (deviceInfo_ != null) {
                                        subBuilder = deviceInfo_.toBuilder();
                                    }
                                    deviceInfo_ = input.readMessage(DeviceInfo.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(deviceInfo_);
                                        deviceInfo_ = subBuilder.buildPartial();
                                    }

                                    break;
                                }
                                // Tag 50 is one module entry; each occurrence is appended, so the
                                // list keeps wire order.
                                case 50: {
                                    // The list may still be the shared empty one, so it is copied
                                    // before the first append.
                                    if (!modules_.isModifiable()) {
                                        modules_ =
                                                GeneratedMessageLite.mutableCopy(modules_);
                                    }
                                    modules_.add(
                                            input.readMessage(ModuleInfo.parser(), extensionRegistry));
                                    break;
                                }
                                // Tags other than the six known ones are skipped and lost.
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partly read request, with any modules parsed so far, travels
                            // with the exception.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }
                // Reached by fallthrough after the parse loop.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // One parser for GatewayRequest, created on first request under the class lock.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (GatewayRequest.class) {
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


        /**
         * The frozen empty request: no versions, sequence 0, no sub-messages and an empty module
         * list.
         */
        private static final GatewayRequest DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new GatewayRequest();
            // Freezing the default also freezes its module list, so the shared empty list can
            // never gain entries.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static GatewayRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<GatewayRequest> PARSER;

        /**
         * Returns the parser from GET_PARSER.
         */
        public static Parser<GatewayRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * A read-only view of a result's name and data, shared by ModuleResult and its Builder.
     */
    public interface ModuleResultOrBuilder extends MessageLiteOrBuilder {

        /**
         * <code>string name = 1;</code>
         */
        String getName();

        /**
         * <code>string name = 1;</code>
         */
        ByteString
        getNameBytes();

        /**
         * <code>string data = 2;</code>
         */
        String getData();

        /**
         * <code>string data = 2;</code>
         */
        ByteString
        getDataBytes();

    }

    /**
     * One module's name and the data the gateway returns for it. Instances are immutable once built, and all changes go through Builder.
     */
    public static final class ModuleResult extends
            GeneratedMessageLite<ModuleResult, ModuleResult.Builder> implements
            ModuleResultOrBuilder {
        /**
         * Both fields start as "" so getters never return null, even for a result that came back
         * without data.
         */
        private ModuleResult() {
            name_ = "";
            data_ = "";
        }

        /**
         * Field 1 gives tag 10 and field 2 gives tag 18 in MERGE_FROM_STREAM.
         */
        public static final int NAME_FIELD_NUMBER = 1;
        private String name_;

        @Override
        public String getName() {
            return name_;
        }

        @Override
        public ByteString
        getNameBytes() {
            return ByteString.copyFromUtf8(name_);
        }

        private void setName(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            name_ = value;
        }

        private void clearName() {
            name_ = getDefaultInstance().getName();
        }

        private void setNameBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            name_ = value.toStringUtf8();
        }

        public static final int DATA_FIELD_NUMBER = 2;
        /**
         * An empty string is also what a result with no data reads as, since "" is never written.
         */
        private String data_;

        @Override
        public String getData() {
            return data_;
        }

        @Override
        public ByteString
        getDataBytes() {
            return ByteString.copyFromUtf8(data_);
        }

        /**
         * Rejects null with NullPointerException so data_ stays non-null.
         */
        private void setData(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            data_ = value;
        }

        private void clearData() {
            data_ = getDefaultInstance().getData();
        }

        private void setDataBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            data_ = value.toStringUtf8();
        }

        /**
         * Writes name, then data, each only when non-empty; a result with both empty encodes to
         * zero bytes.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (!name_.isEmpty()) {
                output.writeString(1, getName());
            }
            if (!data_.isEmpty()) {
                output.writeString(2, getData());
            }
        }

        @Override
        public int getSerializedSize() {
            // Cached after the first call, the same way as for the other messages here.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!name_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(1, getName());
            }
            if (!data_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(2, getData());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Throws InvalidProtocolBufferException on malformed input or invalid UTF-8.
         */
        public static ModuleResult parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ModuleResult parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ModuleResult parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ModuleResult parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ModuleResult parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ModuleResult parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ModuleResult parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ModuleResult parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ModuleResult parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ModuleResult parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The new builder has name and data both "".
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ModuleResult prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Copies the working instance before each write, so built results stay unchanged.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ModuleResult, Builder> implements
                ModuleResultOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public String getName() {
                return instance.getName();
            }

            @Override
            public ByteString
            getNameBytes() {
                return instance.getNameBytes();
            }

            public Builder setName(
                    String value) {
                copyOnWrite();
                instance.setName(value);
                return this;
            }

            public Builder clearName() {
                copyOnWrite();
                instance.clearName();
                return this;
            }

            public Builder setNameBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setNameBytes(value);
                return this;
            }


            @Override
            public String getData() {
                return instance.getData();
            }

            @Override
            public ByteString
            getDataBytes() {
                return instance.getDataBytes();
            }

            public Builder setData(
                    String value) {
                copyOnWrite();
                instance.setData(value);
                return this;
            }

            public Builder clearData() {
                copyOnWrite();
                instance.clearData();
                return this;
            }

            public Builder setDataBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setDataBytes(value);
                return this;
            }

        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            // Handles the base class's requests for ModuleResult, which has two string fields and
            // nothing to freeze.
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ModuleResult();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    ModuleResult other = (ModuleResult) arg1;
                    // When merging, non-empty name or data from other replaces this value.
                    name_ = visitor.visitString(!name_.isEmpty(), name_,
                            !other.name_.isEmpty(), other.name_);
                    data_ = visitor.visitString(!data_.isEmpty(), data_,
                            !other.data_.isEmpty(), other.data_);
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
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is name; a later occurrence overwrites the earlier one.
                                case 10: {
                                    String s = input.readStringRequireUtf8();

                                    name_ = s;
                                    break;
                                }
                                // Tag 18 is data.
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    data_ = s;
                                    break;
                                }
                                // Anything other than name and data is skipped and not kept.
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The partly read result is attached to the wrapped exception.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }
                // Reached by fallthrough once parsing finishes.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // The parser for ModuleResult, created once on first request.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (ModuleResult.class) {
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


        /**
         * The frozen empty result with name and data "".
         */
        private static final ModuleResult DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new ModuleResult();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static ModuleResult getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<ModuleResult> PARSER;

        /**
         * Returns the parser through GET_PARSER; GatewayResponse parsing passes it to readMessage.
         */
        public static Parser<ModuleResult> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * A read-only view of the response's result list, shared by GatewayResponse and its Builder.
     */
    public interface GatewayResponseOrBuilder extends MessageLiteOrBuilder {

        /**
         * <code>repeated .me.ele.mt.grand.internal.model.ModuleResult modules = 1;</code>
         */
        List<ModuleResult>
        getModulesList();

        /**
         * <code>repeated .me.ele.mt.grand.internal.model.ModuleResult modules = 1;</code>
         */
        ModuleResult getModules(int index);

        /**
         * <code>repeated .me.ele.mt.grand.internal.model.ModuleResult modules = 1;</code>
         */
        int getModulesCount();

    }

    /**
     * Carried Base64-encoded in the X-ELM-GW response header. Instances are immutable once built, and all changes go through Builder.
     */
    public static final class GatewayResponse extends
            GeneratedMessageLite<GatewayResponse, GatewayResponse.Builder> implements
            GatewayResponseOrBuilder {
        /**
         * The list starts as the shared empty list, so a response with no results needs no
         * allocation.
         */
        private GatewayResponse() {
            modules_ = emptyProtobufList();
        }

        /**
         * Field 1 with wire type 2 gives tag 10, once for each result entry.
         */
        public static final int MODULES_FIELD_NUMBER = 1;
        /**
         * The list keeps wire order; nothing merges or deduplicates entries that share a name.
         */
        private Internal.ProtobufList<ModuleResult> modules_;

        @Override
        public List<ModuleResult> getModulesList() {
            // Returns the internal list, which is frozen once the response is built or parsed.
            return modules_;
        }

        public List<? extends ModuleResultOrBuilder>
        getModulesOrBuilderList() {
            return modules_;
        }

        @Override
        public int getModulesCount() {
            return modules_.size();
        }

        @Override
        public ModuleResult getModules(int index) {
            return modules_.get(index);
        }

        public ModuleResultOrBuilder getModulesOrBuilder(
                int index) {
            return modules_.get(index);
        }

        /**
         * Swaps a frozen or shared list for a private copy before the first change.
         */
        private void ensureModulesIsMutable() {
            if (!modules_.isModifiable()) {
                modules_ =
                        GeneratedMessageLite.mutableCopy(modules_);
            }
        }

        /**
         * Replaces an existing entry; the index must already be in range.
         */
        private void setModules(
                int index, ModuleResult value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureModulesIsMutable();
            modules_.set(index, value);
        }

        private void setModules(
                int index, ModuleResult.Builder builderForValue) {
            ensureModulesIsMutable();
            modules_.set(index, builderForValue.build());
        }

        /**
         * Appends one result at the end; null is rejected before any copy is made.
         */
        private void addModules(ModuleResult value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureModulesIsMutable();
            modules_.add(value);
        }

        private void addModules(
                int index, ModuleResult value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureModulesIsMutable();
            modules_.add(index, value);
        }

        private void addModules(
                ModuleResult.Builder builderForValue) {
            ensureModulesIsMutable();
            modules_.add(builderForValue.build());
        }

        private void addModules(
                int index, ModuleResult.Builder builderForValue) {
            ensureModulesIsMutable();
            modules_.add(index, builderForValue.build());
        }

        /**
         * Appends the elements in iteration order after making the list changeable.
         */
        private void addAllModules(
                Iterable<? extends ModuleResult> values) {
            ensureModulesIsMutable();
            AbstractMessageLite.addAll(
                    values, modules_);
        }

        /**
         * Resets to the shared empty list without copying.
         */
        private void clearModules() {
            modules_ = emptyProtobufList();
        }

        private void removeModules(int index) {
            ensureModulesIsMutable();
            modules_.remove(index);
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Writes each result as its own field-1 record; an empty list gives zero bytes.
            for (int i = 0; i < modules_.size(); i++) {
                output.writeMessage(1, modules_.get(i));
            }
        }

        @Override
        public int getSerializedSize() {
            // Example: two results, each encoding to 5 bytes, give 2 × (1 + 1 + 5) = 14.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            for (int i = 0; i < modules_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(1, modules_.get(i));
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Throws InvalidProtocolBufferException on malformed input; empty input gives a response
         * with no results.
         */
        public static GatewayResponse parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static GatewayResponse parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GatewayResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static GatewayResponse parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static GatewayResponse parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static GatewayResponse parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads one length-prefixed response and returns null at the end of the stream.
         */
        public static GatewayResponse parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static GatewayResponse parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static GatewayResponse parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static GatewayResponse parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The new builder holds an empty result list.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(GatewayResponse prototype) {
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Each mutation calls copyOnWrite first, so a response already built keeps its list.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        GatewayResponse, Builder> implements
                GatewayResponseOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * An unmodifiable view, so the builder's working list changes only through the
             * builder's methods.
             */
            @Override
            public List<ModuleResult> getModulesList() {
                return Collections.unmodifiableList(
                        instance.getModulesList());
            }

            @Override
            public int getModulesCount() {
                return instance.getModulesCount();
            }

            @Override
            public ModuleResult getModules(int index) {
                return instance.getModules(index);
            }

            public Builder setModules(
                    int index, ModuleResult value) {
                copyOnWrite();
                instance.setModules(index, value);
                return this;
            }

            public Builder setModules(
                    int index, ModuleResult.Builder builderForValue) {
                copyOnWrite();
                instance.setModules(index, builderForValue);
                return this;
            }

            /**
             * Appends after copyOnWrite; a null result throws NullPointerException from the
             * instance method.
             */
            public Builder addModules(ModuleResult value) {
                copyOnWrite();
                instance.addModules(value);
                return this;
            }

            public Builder addModules(
                    int index, ModuleResult value) {
                copyOnWrite();
                instance.addModules(index, value);
                return this;
            }

            public Builder addModules(
                    ModuleResult.Builder builderForValue) {
                copyOnWrite();
                instance.addModules(builderForValue);
                return this;
            }

            public Builder addModules(
                    int index, ModuleResult.Builder builderForValue) {
                copyOnWrite();
                instance.addModules(index, builderForValue);
                return this;
            }

            public Builder addAllModules(
                    Iterable<? extends ModuleResult> values) {
                copyOnWrite();
                instance.addAllModules(values);
                return this;
            }

            public Builder clearModules() {
                copyOnWrite();
                instance.clearModules();
                return this;
            }

            public Builder removeModules(int index) {
                copyOnWrite();
                instance.removeModules(index);
                return this;
            }

        }

        /**
         * Dispatches the base class's requests for GatewayResponse, whose only field is the result
         * list.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new GatewayResponse();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Freezes the list so a parsed or built response cannot be changed through
                    // getModulesList.
                    modules_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    GatewayResponse other = (GatewayResponse) arg1;
                    // When merging, the other response's results are appended after this one's, so
                    // a name can then appear more than once.
                    modules_= visitor.visitList(modules_, other.modules_);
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
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Each tag-10 record is parsed as a ModuleResult and appended in
                                // wire order.
                                case 10: {
                                    // The first append has to copy the shared empty list.
                                    if (!modules_.isModifiable()) {
                                        modules_ =
                                                GeneratedMessageLite.mutableCopy(modules_);
                                    }
                                    modules_.add(
                                            input.readMessage(ModuleResult.parser(), extensionRegistry));
                                    break;
                                }
                                // Fields other than field 1 are skipped.
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The response with the results read so far travels with the
                            // exception.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }
                // Reached by fallthrough when the parse loop stops.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Created once on first request; the second null check under the lock keeps a
                // racing thread from replacing it.
                case GET_PARSER: {
                    if (PARSER == null) {
                        synchronized (GatewayResponse.class) {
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


        /**
         * The frozen empty response, holding no results.
         */
        private static final GatewayResponse DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new GatewayResponse();
            // Freezing at class load also freezes the default's empty list.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static GatewayResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<GatewayResponse> PARSER;

        /**
         * Returns the parser through GET_PARSER for callers that decode a response.
         */
        public static Parser<GatewayResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

}
