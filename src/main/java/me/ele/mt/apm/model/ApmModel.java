/*
 * Holds one application report with a session id, an App, a DeviceInfo, an ApmLog and a free-text
 * message, and converts it to and from the protocol buffer wire format. Callers fill a report
 * through ApmReport.Builder. Each Builder setter calls copyOnWrite first and then the matching
 * private setter on the message instance the builder wraps. Static parseFrom methods hand the
 * frozen DEFAULT_INSTANCE to the library, which creates a fresh report and fills it through the
 * MERGE_FROM_STREAM case of dynamicMethod. writeTo and getSerializedSize walk the same five fields
 * in field-number order and skip empty strings and absent sub-messages.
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
 * Outer holder for the report type and its read-only interface; it has no state and cannot be
 * instantiated, because its only constructor is private.
 */
public final class ApmModel {
    private ApmModel() {
    }

    /**
     * Nothing is added to the registry because this outer class declares no extensions of its own;
     * the argument is never read.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    /**
     * Read-only view that both the report and its Builder implement, so reading code can accept
     * either. Each string field has a String getter and a ByteString twin over the same value. The
     * has methods tell whether a sub-message reference was set. In both implementations the
     * sub-message getters fall back to a default instance instead of returning null.
     */
    public interface ApmReportOrBuilder extends MessageLiteOrBuilder {

        /**
         * <pre>
         * 随机标识当前应用进程
         * </pre>
         *
         * <code>string session_id = 1;</code>
         */
        String getSessionId();

        /**
         * <pre>
         * 随机标识当前应用进程
         * </pre>
         *
         * <code>string session_id = 1;</code>
         */
        ByteString
        getSessionIdBytes();

        /**
         * <pre>
         * 上报的应用信息
         * </pre>
         *
         * <code>.me.ele.mt.apm.model.App app = 2;</code>
         */
        boolean hasApp();

        /**
         * <pre>
         * 上报的应用信息
         * </pre>
         *
         * <code>.me.ele.mt.apm.model.App app = 2;</code>
         */
        AppOuterClass.App getApp();

        /**
         * <pre>
         * 上报的设备信息
         * </pre>
         *
         * <code>.me.ele.mt.apm.model.DeviceInfo device_info = 3;</code>
         */
        boolean hasDeviceInfo();

        /**
         * <pre>
         * 上报的设备信息
         * </pre>
         *
         * <code>.me.ele.mt.apm.model.DeviceInfo device_info = 3;</code>
         */
        DeviceInfoOuterClass.DeviceInfo getDeviceInfo();

        /**
         * <pre>
         * 上报的日志信息
         * </pre>
         *
         * <code>.me.ele.mt.apm.model.ApmLog apm_log = 4;</code>
         */
        boolean hasApmLog();

        /**
         * <pre>
         * 上报的日志信息
         * </pre>
         *
         * <code>.me.ele.mt.apm.model.ApmLog apm_log = 4;</code>
         */
        ApmLogOuterClass.ApmLog getApmLog();

        /**
         * <pre>
         * 附加的内容
         * </pre>
         *
         * <code>string message = 5;</code>
         */
        String getMessage();

        /**
         * <pre>
         * 附加的内容
         * </pre>
         *
         * <code>string message = 5;</code>
         */
        ByteString
        getMessageBytes();
    }

    /**
     * Report value with two strings, which are empty when unset, and three sub-message references,
     * which are null when unset. All its setters are private, so outside code changes a report
     * only through Builder, which works on a copy.
     */
    public static final class ApmReport extends
            GeneratedMessageLite<ApmReport, ApmReport.Builder> implements
            ApmReportOrBuilder {
        /**
         * Strings start as empty rather than null, so the isEmpty checks in writeTo,
         * getSerializedSize and the VISIT case never meet null. The sub-message fields stay null,
         * which the has methods read as absent.
         */
        private ApmReport() {
            sessionId_ = "";
            message_ = "";
        }

        /**
         * Wire field numbers. A length-delimited field's tag is the number shifted left three
         * bits, ORed with wire type 2, so field 1 becomes 1 << 3 | 2 = 10, the value matched in
         * MERGE_FROM_STREAM.
         */
        public static final int SESSION_ID_FIELD_NUMBER = 1;
        /**
         * Never null, because the constructor, the setters and the parser store only non-null
         * strings; an empty string means unset and is left out of the encoded bytes.
         */
        private String sessionId_;

        /**
         * <pre>
         * 随机标识当前应用进程
         * </pre>
         *
         * <code>string session_id = 1;</code>
         */
        @Override
        public String getSessionId() {
            return sessionId_;
        }

        /**
         * <pre>
         * 随机标识当前应用进程
         * </pre>
         *
         * <code>string session_id = 1;</code>
         */
        @Override
        public ByteString
        getSessionIdBytes() {
            // Encodes to UTF-8 on every call and keeps no cached copy, so each call builds a new
            // byte sequence.
            return ByteString.copyFromUtf8(sessionId_);
        }

        /**
         * <pre>
         * 随机标识当前应用进程
         * </pre>
         *
         * <code>string session_id = 1;</code>
         */
        private void setSessionId(
                String value) {
            // Rejects null before assigning, which keeps the non-null rule that writeTo and
            // getSerializedSize depend on; use clearSessionId to reset to empty instead.
            if (value == null) {
                throw new NullPointerException();
            }

            sessionId_ = value;
        }

        /**
         * <pre>
         * 随机标识当前应用进程
         * </pre>
         *
         * <code>string session_id = 1;</code>
         */
        private void clearSessionId() {
            // Restores the default instance's value, which its constructor set to the empty
            // string, so the field drops out of the encoded output.
            sessionId_ = getDefaultInstance().getSessionId();
        }

        /**
         * <pre>
         * 随机标识当前应用进程
         * </pre>
         *
         * <code>string session_id = 1;</code>
         */
        private void setSessionIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Validation happens before the assignment, so bytes that are not valid UTF-8 throw
            // and leave the previous session id in place.
            checkByteStringIsUtf8(value);
            sessionId_ = value.toStringUtf8();
        }

        public static final int APP_FIELD_NUMBER = 2;
        /**
         * Null means field 2 was never set; presence is tracked only by this reference.
         */
        private AppOuterClass.App app_;

        /**
         * <pre>
         * 上报的应用信息
         * </pre>
         *
         * <code>.me.ele.mt.apm.model.App app = 2;</code>
         */
        @Override
        public boolean hasApp() {
            // A value set to an empty App still counts as present, and writeTo still emits it as
            // tag 18 followed by length 0, which is two bytes.
            return app_ != null;
        }

        /**
         * <pre>
         * 上报的应用信息
         * </pre>
         *
         * <code>.me.ele.mt.apm.model.App app = 2;</code>
         */
        @Override
        public AppOuterClass.App getApp() {
            // This getter alone cannot tell an unset field from one set to an empty App, because
            // both come back as an App with no fields; use hasApp to tell them apart.
            return app_ == null ? AppOuterClass.App.getDefaultInstance() : app_;
        }

        /**
         * <pre>
         * 上报的应用信息
         * </pre>
         *
         * <code>.me.ele.mt.apm.model.App app = 2;</code>
         */
        private void setApp(AppOuterClass.App value) {
            // An explicit null check; to remove the App, use clearApp.
            if (value == null) {
                throw new NullPointerException();
            }
            app_ = value;
        }

        /**
         * <pre>
         * 上报的应用信息
         * </pre>
         *
         * <code>.me.ele.mt.apm.model.App app = 2;</code>
         */
        private void setApp(
                AppOuterClass.App.Builder builderForValue) {
            // Stores whatever the builder builds; there is no explicit null check here, so a null
            // builder fails with NullPointerException on the build call itself.
            app_ = builderForValue.build();
        }

        /**
         * <pre>
         * 上报的应用信息
         * </pre>
         *
         * <code>.me.ele.mt.apm.model.App app = 2;</code>
         */
        private void mergeApp(AppOuterClass.App value) {
            // When a real App is already present, the incoming App is merged onto it field by
            // field through a fresh builder. If the field is null or holds the shared App default,
            // the incoming value simply replaces it. Example: an existing App with one field set,
            // merged with an App that sets a different field, ends up holding both. buildPartial
            // skips the initialization check.
            if (app_ != null &&
                    app_ != AppOuterClass.App.getDefaultInstance()) {
                app_ =
                        AppOuterClass.App.newBuilder(app_).mergeFrom(value).buildPartial();
            } else {
                app_ = value;
            }
        }

        /**
         * <pre>
         * 上报的应用信息
         * </pre>
         *
         * <code>.me.ele.mt.apm.model.App app = 2;</code>
         */
        private void clearApp() {
            // Sets null rather than the App default, so hasApp becomes false and writeTo omits
            // field 2 entirely.
            app_ = null;
        }

        public static final int DEVICE_INFO_FIELD_NUMBER = 3;
        /**
         * Same presence rule as app_: null means field 3 is absent.
         */
        private DeviceInfoOuterClass.DeviceInfo deviceInfo_;

        /**
         * <pre>
         * 上报的设备信息
         * </pre>
         *
         * <code>.me.ele.mt.apm.model.DeviceInfo device_info = 3;</code>
         */
        @Override
        public boolean hasDeviceInfo() {
            // True for any non-null reference, even an empty DeviceInfo.
            return deviceInfo_ != null;
        }

        /**
         * <pre>
         * 上报的设备信息
         * </pre>
         *
         * <code>.me.ele.mt.apm.model.DeviceInfo device_info = 3;</code>
         */
        @Override
        public DeviceInfoOuterClass.DeviceInfo getDeviceInfo() {
            // Falls back to the shared DeviceInfo default, so callers never receive null.
            return deviceInfo_ == null ? DeviceInfoOuterClass.DeviceInfo.getDefaultInstance() : deviceInfo_;
        }

        /**
         * <pre>
         * 上报的设备信息
         * </pre>
         *
         * <code>.me.ele.mt.apm.model.DeviceInfo device_info = 3;</code>
         */
        private void setDeviceInfo(DeviceInfoOuterClass.DeviceInfo value) {
            // An explicit null check; clearDeviceInfo is the way to unset the field.
            if (value == null) {
                throw new NullPointerException();
            }
            deviceInfo_ = value;
        }

        /**
         * <pre>
         * 上报的设备信息
         * </pre>
         *
         * <code>.me.ele.mt.apm.model.DeviceInfo device_info = 3;</code>
         */
        private void setDeviceInfo(
                DeviceInfoOuterClass.DeviceInfo.Builder builderForValue) {
            // A null builder throws from build because there is no explicit check.
            deviceInfo_ = builderForValue.build();
        }

        /**
         * <pre>
         * 上报的设备信息
         * </pre>
         *
         * <code>.me.ele.mt.apm.model.DeviceInfo device_info = 3;</code>
         */
        private void mergeDeviceInfo(DeviceInfoOuterClass.DeviceInfo value) {
            // Same merge rule as mergeApp: an existing non-default DeviceInfo absorbs the fields
            // of value, and otherwise value replaces it.
            if (deviceInfo_ != null &&
                    deviceInfo_ != DeviceInfoOuterClass.DeviceInfo.getDefaultInstance()) {
                deviceInfo_ =
                        DeviceInfoOuterClass.DeviceInfo.newBuilder(deviceInfo_).mergeFrom(value).buildPartial();
            } else {
                deviceInfo_ = value;
            }
        }

        /**
         * <pre>
         * 上报的设备信息
         * </pre>
         *
         * <code>.me.ele.mt.apm.model.DeviceInfo device_info = 3;</code>
         */
        private void clearDeviceInfo() {
            // Null rather than an empty DeviceInfo, so field 3 is no longer written.
            deviceInfo_ = null;
        }

        public static final int APM_LOG_FIELD_NUMBER = 4;
        /**
         * Same presence rule as the other sub-message fields: null means field 4 is absent.
         */
        private ApmLogOuterClass.ApmLog apmLog_;

        /**
         * <pre>
         * 上报的日志信息
         * </pre>
         *
         * <code>.me.ele.mt.apm.model.ApmLog apm_log = 4;</code>
         */
        @Override
        public boolean hasApmLog() {
            return apmLog_ != null;
        }

        /**
         * <pre>
         * 上报的日志信息
         * </pre>
         *
         * <code>.me.ele.mt.apm.model.ApmLog apm_log = 4;</code>
         */
        @Override
        public ApmLogOuterClass.ApmLog getApmLog() {
            // Returns the shared ApmLog default when unset, so a caller can read its fields
            // without checking for null.
            return apmLog_ == null ? ApmLogOuterClass.ApmLog.getDefaultInstance() : apmLog_;
        }

        /**
         * <pre>
         * 上报的日志信息
         * </pre>
         *
         * <code>.me.ele.mt.apm.model.ApmLog apm_log = 4;</code>
         */
        private void setApmLog(ApmLogOuterClass.ApmLog value) {
            // Null is rejected here; clearApmLog resets the field.
            if (value == null) {
                throw new NullPointerException();
            }
            apmLog_ = value;
        }

        /**
         * <pre>
         * 上报的日志信息
         * </pre>
         *
         * <code>.me.ele.mt.apm.model.ApmLog apm_log = 4;</code>
         */
        private void setApmLog(
                ApmLogOuterClass.ApmLog.Builder builderForValue) {
            // The builder is built immediately; a null builder throws from that call.
            apmLog_ = builderForValue.build();
        }

        /**
         * <pre>
         * 上报的日志信息
         * </pre>
         *
         * <code>.me.ele.mt.apm.model.ApmLog apm_log = 4;</code>
         */
        private void mergeApmLog(ApmLogOuterClass.ApmLog value) {
            // An existing non-default log is merged with value through a new builder; otherwise
            // value is stored as given.
            if (apmLog_ != null &&
                    apmLog_ != ApmLogOuterClass.ApmLog.getDefaultInstance()) {
                apmLog_ =
                        ApmLogOuterClass.ApmLog.newBuilder(apmLog_).mergeFrom(value).buildPartial();
            } else {
                apmLog_ = value;
            }
        }

        /**
         * <pre>
         * 上报的日志信息
         * </pre>
         *
         * <code>.me.ele.mt.apm.model.ApmLog apm_log = 4;</code>
         */
        private void clearApmLog() {
            // Resetting to null makes hasApmLog false and removes field 4 from the encoding.
            apmLog_ = null;
        }

        public static final int MESSAGE_FIELD_NUMBER = 5;
        /**
         * Same invariant as sessionId_: never null, and empty means unset and not written.
         */
        private String message_;

        /**
         * <pre>
         * 附加的内容
         * </pre>
         *
         * <code>string message = 5;</code>
         */
        @Override
        public String getMessage() {
            return message_;
        }

        /**
         * <pre>
         * 附加的内容
         * </pre>
         *
         * <code>string message = 5;</code>
         */
        @Override
        public ByteString
        getMessageBytes() {
            // Each call encodes the current string to UTF-8 afresh.
            return ByteString.copyFromUtf8(message_);
        }

        /**
         * <pre>
         * 附加的内容
         * </pre>
         *
         * <code>string message = 5;</code>
         */
        private void setMessage(
                String value) {
            // Keeps message_ non-null; passing null throws before any change is made.
            if (value == null) {
                throw new NullPointerException();
            }

            message_ = value;
        }

        /**
         * <pre>
         * 附加的内容
         * </pre>
         *
         * <code>string message = 5;</code>
         */
        private void clearMessage() {
            // Back to the empty string taken from the default instance, so field 5 is omitted on
            // write.
            message_ = getDefaultInstance().getMessage();
        }

        /**
         * <pre>
         * 附加的内容
         * </pre>
         *
         * <code>string message = 5;</code>
         */
        private void setMessageBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Invalid UTF-8 throws here, before message_ is touched.
            checkByteStringIsUtf8(value);
            message_ = value.toStringUtf8();
        }

        /**
         * Writes fields in ascending field-number order. Empty strings and null sub-messages are
         * skipped, so a report with nothing set encodes to zero bytes. Any non-null sub-message is
         * written, even one with no fields set.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (!sessionId_.isEmpty()) {
                output.writeString(1, getSessionId());
            }
            if (app_ != null) {
                // app_ is non-null in this branch, so getApp returns app_ itself rather than the
                // default.
                output.writeMessage(2, getApp());
            }
            if (deviceInfo_ != null) {
                output.writeMessage(3, getDeviceInfo());
            }
            if (apmLog_ != null) {
                output.writeMessage(4, getApmLog());
            }
            if (!message_.isEmpty()) {
                output.writeString(5, getMessage());
            }
        }

        @Override
        public int getSerializedSize() {
            // The result is cached in memoizedSerializedSize, where -1 means not yet computed; a
            // cached value is returned without looking at the fields again.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            // Each branch mirrors a writeTo branch, so the total equals the bytes writeTo emits.
            // Example: a session id of "abc" with nothing else set gives 1 tag byte + 1 length
            // byte + 3 data bytes = 5.
            size = 0;
            if (!sessionId_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(1, getSessionId());
            }
            if (app_ != null) {
                size += CodedOutputStream
                        .computeMessageSize(2, getApp());
            }
            if (deviceInfo_ != null) {
                size += CodedOutputStream
                        .computeMessageSize(3, getDeviceInfo());
            }
            if (apmLog_ != null) {
                size += CodedOutputStream
                        .computeMessageSize(4, getApmLog());
            }
            if (!message_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(5, getMessage());
            }
            // The size is stored before returning so that later calls, including those made while
            // writing nested or delimited output, take the early return.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Every parseFrom overload passes DEFAULT_INSTANCE as the prototype; the library creates a
         * new report from it and fills that report through MERGE_FROM_STREAM. Malformed bytes
         * surface as InvalidProtocolBufferException.
         */
        public static ApmReport parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        /**
         * The registry is forwarded to nested message parsing; this type itself declares no
         * extensions.
         */
        public static ApmReport parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ApmReport parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ApmReport parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Treats everything up to the end of the stream as a single report; use parseDelimitedFrom
         * when several reports share one stream.
         */
        public static ApmReport parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ApmReport parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Expects a varint length prefix before the message bytes, so reports written one after
         * another with length prefixes can be read back one at a time.
         */
        public static ApmReport parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ApmReport parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads from the coded stream's current position until a zero tag or an end-group tag
         * stops the loop in MERGE_FROM_STREAM.
         */
        public static ApmReport parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ApmReport parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The builder starts out wrapping the frozen default; the first setter call makes a
         * mutable copy, so the default itself is never changed.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ApmReport prototype) {
            // The prototype is merged through the VISIT case. Its non-empty strings and non-null
            // sub-messages are copied into the builder, and the prototype itself is left
            // untouched.
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * <pre>
         *应用上报数据
         * </pre>
         * <p/>
         * Protobuf type {@code me.ele.mt.apm.model.ApmReport}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ApmReport, Builder> implements
                ApmReportOrBuilder {
            // Construct using me.ele.mt.apm.model.ApmModel.ApmReport.newBuilder()
            private Builder() {
                // Begins with instance pointing at the frozen default; each mutating method below
                // calls copyOnWrite before changing a field, so the shared default is never
                // written to.
                super(DEFAULT_INSTANCE);
            }


            /**
             * <pre>
             * 随机标识当前应用进程
             * </pre>
             *
             * <code>string session_id = 1;</code>
             */
            @Override
            public String getSessionId() {
                // Reads go straight to the wrapped instance without copying, so they reflect every
                // change made so far through this builder.
                return instance.getSessionId();
            }

            /**
             * <pre>
             * 随机标识当前应用进程
             * </pre>
             *
             * <code>string session_id = 1;</code>
             */
            @Override
            public ByteString
            getSessionIdBytes() {
                return instance.getSessionIdBytes();
            }

            /**
             * <pre>
             * 随机标识当前应用进程
             * </pre>
             *
             * <code>string session_id = 1;</code>
             */
            public Builder setSessionId(
                    String value) {
                // copyOnWrite must come first; without it the change would be applied to whatever
                // instance the builder currently wraps, which may be the shared default.
                copyOnWrite();
                // A null value throws NullPointerException from the instance setter, after the
                // copy, so the session id keeps its previous value.
                instance.setSessionId(value);
                return this;
            }

            /**
             * <pre>
             * 随机标识当前应用进程
             * </pre>
             *
             * <code>string session_id = 1;</code>
             */
            public Builder clearSessionId() {
                copyOnWrite();
                // Resets to the empty string, so session_id is omitted from the next encoding.
                instance.clearSessionId();
                return this;
            }

            /**
             * <pre>
             * 随机标识当前应用进程
             * </pre>
             *
             * <code>string session_id = 1;</code>
             */
            public Builder setSessionIdBytes(
                    ByteString value) {
                copyOnWrite();
                // Bytes that are not valid UTF-8 throw from the instance setter and leave
                // session_id unchanged.
                instance.setSessionIdBytes(value);
                return this;
            }


            /**
             * <pre>
             * 上报的应用信息
             * </pre>
             *
             * <code>.me.ele.mt.apm.model.App app = 2;</code>
             */
            @Override
            public boolean hasApp() {
                // Reports whether the wrapped instance holds a non-null App reference.
                return instance.hasApp();
            }

            /**
             * <pre>
             * 上报的应用信息
             * </pre>
             *
             * <code>.me.ele.mt.apm.model.App app = 2;</code>
             */
            @Override
            public AppOuterClass.App getApp() {
                return instance.getApp();
            }

            /**
             * <pre>
             * 上报的应用信息
             * </pre>
             *
             * <code>.me.ele.mt.apm.model.App app = 2;</code>
             */
            public Builder setApp(AppOuterClass.App value) {
                copyOnWrite();
                // The message's setApp rejects null, so the field keeps its prior value in that
                // case.
                instance.setApp(value);
                return this;
            }

            /**
             * <pre>
             * 上报的应用信息
             * </pre>
             *
             * <code>.me.ele.mt.apm.model.App app = 2;</code>
             */
            public Builder setApp(
                    AppOuterClass.App.Builder builderForValue) {
                copyOnWrite();
                // The given builder is built at this point; later use of this Builder does not
                // call it again.
                instance.setApp(builderForValue);
                return this;
            }

            /**
             * <pre>
             * 上报的应用信息
             * </pre>
             *
             * <code>.me.ele.mt.apm.model.App app = 2;</code>
             */
            public Builder mergeApp(AppOuterClass.App value) {
                copyOnWrite();
                // Follows the message's merge rule: a present, non-default App absorbs the fields
                // of value, and otherwise value replaces it.
                instance.mergeApp(value);
                return this;
            }

            /**
             * <pre>
             * 上报的应用信息
             * </pre>
             *
             * <code>.me.ele.mt.apm.model.App app = 2;</code>
             */
            public Builder clearApp() {
                copyOnWrite();
                // Clears to null rather than to an empty App, so hasApp becomes false.
                instance.clearApp();
                return this;
            }


            /**
             * <pre>
             * 上报的设备信息
             * </pre>
             *
             * <code>.me.ele.mt.apm.model.DeviceInfo device_info = 3;</code>
             */
            @Override
            public boolean hasDeviceInfo() {
                return instance.hasDeviceInfo();
            }

            /**
             * <pre>
             * 上报的设备信息
             * </pre>
             *
             * <code>.me.ele.mt.apm.model.DeviceInfo device_info = 3;</code>
             */
            @Override
            public DeviceInfoOuterClass.DeviceInfo getDeviceInfo() {
                return instance.getDeviceInfo();
            }

            /**
             * <pre>
             * 上报的设备信息
             * </pre>
             *
             * <code>.me.ele.mt.apm.model.DeviceInfo device_info = 3;</code>
             */
            public Builder setDeviceInfo(DeviceInfoOuterClass.DeviceInfo value) {
                copyOnWrite();
                // Null is rejected by the instance setter after the copy has been made.
                instance.setDeviceInfo(value);
                return this;
            }

            /**
             * <pre>
             * 上报的设备信息
             * </pre>
             *
             * <code>.me.ele.mt.apm.model.DeviceInfo device_info = 3;</code>
             */
            public Builder setDeviceInfo(
                    DeviceInfoOuterClass.DeviceInfo.Builder builderForValue) {
                copyOnWrite();
                instance.setDeviceInfo(builderForValue);
                return this;
            }

            /**
             * <pre>
             * 上报的设备信息
             * </pre>
             *
             * <code>.me.ele.mt.apm.model.DeviceInfo device_info = 3;</code>
             */
            public Builder mergeDeviceInfo(DeviceInfoOuterClass.DeviceInfo value) {
                copyOnWrite();
                // Merges onto any existing non-default DeviceInfo; otherwise stores value as
                // given.
                instance.mergeDeviceInfo(value);
                return this;
            }

            /**
             * <pre>
             * 上报的设备信息
             * </pre>
             *
             * <code>.me.ele.mt.apm.model.DeviceInfo device_info = 3;</code>
             */
            public Builder clearDeviceInfo() {
                copyOnWrite();
                // Makes hasDeviceInfo false and removes field 3 from the encoding.
                instance.clearDeviceInfo();
                return this;
            }


            /**
             * <pre>
             * 上报的日志信息
             * </pre>
             *
             * <code>.me.ele.mt.apm.model.ApmLog apm_log = 4;</code>
             */
            @Override
            public boolean hasApmLog() {
                return instance.hasApmLog();
            }

            /**
             * <pre>
             * 上报的日志信息
             * </pre>
             *
             * <code>.me.ele.mt.apm.model.ApmLog apm_log = 4;</code>
             */
            @Override
            public ApmLogOuterClass.ApmLog getApmLog() {
                return instance.getApmLog();
            }

            /**
             * <pre>
             * 上报的日志信息
             * </pre>
             *
             * <code>.me.ele.mt.apm.model.ApmLog apm_log = 4;</code>
             */
            public Builder setApmLog(ApmLogOuterClass.ApmLog value) {
                copyOnWrite();
                // Null throws from the instance setter and leaves apm_log as it was.
                instance.setApmLog(value);
                return this;
            }

            /**
             * <pre>
             * 上报的日志信息
             * </pre>
             *
             * <code>.me.ele.mt.apm.model.ApmLog apm_log = 4;</code>
             */
            public Builder setApmLog(
                    ApmLogOuterClass.ApmLog.Builder builderForValue) {
                copyOnWrite();
                instance.setApmLog(builderForValue);
                return this;
            }

            /**
             * <pre>
             * 上报的日志信息
             * </pre>
             *
             * <code>.me.ele.mt.apm.model.ApmLog apm_log = 4;</code>
             */
            public Builder mergeApmLog(ApmLogOuterClass.ApmLog value) {
                copyOnWrite();
                // Same merge rule as the other sub-messages: the fields of value are laid over an
                // existing non-default log.
                instance.mergeApmLog(value);
                return this;
            }

            /**
             * <pre>
             * 上报的日志信息
             * </pre>
             *
             * <code>.me.ele.mt.apm.model.ApmLog apm_log = 4;</code>
             */
            public Builder clearApmLog() {
                copyOnWrite();
                // Unsets field 4, so getApmLog returns the ApmLog default afterwards.
                instance.clearApmLog();
                return this;
            }


            /**
             * <pre>
             * 附加的内容
             * </pre>
             *
             * <code>string message = 5;</code>
             */
            @Override
            public String getMessage() {
                // Never null: an unset message reads as the empty string.
                return instance.getMessage();
            }

            /**
             * <pre>
             * 附加的内容
             * </pre>
             *
             * <code>string message = 5;</code>
             */
            @Override
            public ByteString
            getMessageBytes() {
                return instance.getMessageBytes();
            }

            /**
             * <pre>
             * 附加的内容
             * </pre>
             *
             * <code>string message = 5;</code>
             */
            public Builder setMessage(
                    String value) {
                copyOnWrite();
                // Null throws from the instance setter; clearMessage is the way to empty the
                // field.
                instance.setMessage(value);
                return this;
            }

            /**
             * <pre>
             * 附加的内容
             * </pre>
             *
             * <code>string message = 5;</code>
             */
            public Builder clearMessage() {
                copyOnWrite();
                // The empty result means field 5 is not written.
                instance.clearMessage();
                return this;
            }

            /**
             * <pre>
             * 附加的内容
             * </pre>
             *
             * <code>string message = 5;</code>
             */
            public Builder setMessageBytes(
                    ByteString value) {
                copyOnWrite();
                // Validates UTF-8 before storing; on failure the previous text stays.
                instance.setMessageBytes(value);
                return this;
            }

            // @@protoc_insertion_point(builder_scope:me.ele.mt.apm.model.ApmReport)
        }

        /**
         * Single dispatch point that the library base class calls for instance creation, builders,
         * copying and merging, stream parsing and parser lookup. Each case returns what its
         * operation needs, and any other operation throws UnsupportedOperationException.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // Returns a blank report with empty strings and null sub-messages, used as the
                    // target for parsing and for copy-on-write.
                    return new ApmReport();
                }
                case IS_INITIALIZED: {
                    // No field of this type is required, so the answer involves no field check and
                    // is the same non-null object every time.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // There is nothing to freeze, because the report holds only strings and
                    // sub-message references and no list or map fields.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    // arg0 is the visitor that decides the operation, and arg1 is the other
                    // report. For strings, the isEmpty flags tell the visitor which side counts as
                    // set, so when merging, a non-empty string from other replaces this one and an
                    // empty one leaves it alone. Sub-messages go through visitMessage, which
                    // combines them when merging.
                    Visitor visitor = (Visitor) arg0;
                    ApmReport other = (ApmReport) arg1;
                    sessionId_ = visitor.visitString(!sessionId_.isEmpty(), sessionId_,
                            !other.sessionId_.isEmpty(), other.sessionId_);
                    app_ = (AppOuterClass.App)visitor.visitMessage(app_, other.app_);
                    deviceInfo_ = (DeviceInfoOuterClass.DeviceInfo)visitor.visitMessage(deviceInfo_, other.deviceInfo_);
                    apmLog_ = (ApmLogOuterClass.ApmLog)visitor.visitMessage(apmLog_, other.apmLog_);
                    message_ = visitor.visitString(!message_.isEmpty(), message_,
                            !other.message_.isEmpty(), other.message_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                    }
                    // The report is changed in place and returned as the visit result.
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    // Reads tags until readTag returns 0 at end of input, or until an end-group
                    // tag is met. Fields may arrive in any order and may repeat.
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2).
                                // readStringRequireUtf8 rejects invalid UTF-8. A repeated
                                // occurrence overwrites the earlier one.
                                case 10: {
                                    String s = input.readStringRequireUtf8();

                                    sessionId_ = s;
                                    break;
                                }
                                // Tag 18 is field 2 (2 << 3 | 2). When an App has already been
                                // read, the new one is merged onto it rather than replacing it, so
                                // two App records in one input combine their fields.
                                case 18: {
                                    AppOuterClass.App.Builder subBuilder = null;
                                    // The old value must be captured in subBuilder before
                                    // readMessage overwrites app_, or the earlier App would be
                                    // lost.
                                    if (app_ != null) {
                                        subBuilder = app_.toBuilder();
                                    }
                                    app_ = input.readMessage(AppOuterClass.App.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(app_);
                                        app_ = subBuilder.buildPartial();
                                    }

                                    break;
                                }
                                // Tag 26 is field 3 (3 << 3 | 2), handled with the same
                                // merge-on-repeat rule as App.
                                case 26: {
                                    DeviceInfoOuterClass.DeviceInfo.Builder subBuilder = null;
                                    if (deviceInfo_ != null) {
                                        subBuilder = deviceInfo_.toBuilder();
                                    }
                                    deviceInfo_ = input.readMessage(DeviceInfoOuterClass.DeviceInfo.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(deviceInfo_);
                                        deviceInfo_ = subBuilder.buildPartial();
                                    }

                                    break;
                                }
                                // Tag 34 is field 4 (4 << 3 | 2); a repeated ApmLog is merged onto
                                // the one already read.
                                case 34: {
                                    ApmLogOuterClass.ApmLog.Builder subBuilder = null;
                                    if (apmLog_ != null) {
                                        subBuilder = apmLog_.toBuilder();
                                    }
                                    apmLog_ = input.readMessage(ApmLogOuterClass.ApmLog.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(apmLog_);
                                        apmLog_ = subBuilder.buildPartial();
                                    }

                                    break;
                                }
                                // Tag 42 is field 5 (5 << 3 | 2); as with session_id, the last
                                // occurrence wins.
                                case 42: {
                                    String s = input.readStringRequireUtf8();

                                    message_ = s;
                                    break;
                                }
                                default: {
                                    // Unknown fields are skipped and not kept. skipField returns
                                    // false only for an end-group tag, which ends the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // The failure is wrapped in a RuntimeException, and this partly filled
                            // report is attached as the unfinished message, so the fields read
                            // before the error can still be reached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Other I/O errors are first turned into an
                            // InvalidProtocolBufferException with the same message text, so both
                            // kinds of failure reach the caller in one form.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }
                // MERGE_FROM_STREAM has no return of its own; once its loop ends, control falls
                // through into this case and returns DEFAULT_INSTANCE.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking. The volatile PARSER field makes a parser created
                    // inside the lock visible to other threads, and the second null check stops
                    // two threads from each creating one.
                    if (PARSER == null) {
                        synchronized (ApmReport.class) {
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


        // @@protoc_insertion_point(class_scope:me.ele.mt.apm.model.ApmReport)
        private static final ApmReport DEFAULT_INSTANCE;

        static {
            // Created once at class load and frozen. It is the prototype for newBuilder and every
            // parseFrom, and the source of the empty strings the clear methods restore.
            DEFAULT_INSTANCE = new ApmReport();
            DEFAULT_INSTANCE.makeImmutable();
        }

        /**
         * Returns the same shared, frozen report on every call; build a new report through
         * newBuilder instead of trying to change this one.
         */
        public static ApmReport getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Created lazily by the first GET_PARSER request; declared volatile for the double-checked
         * locking there.
         */
        private static volatile Parser<ApmReport> PARSER;

        public static Parser<ApmReport> parser() {
            // getParserForType reaches the GET_PARSER case, so the first call creates the parser
            // and later calls return the same one.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    // @@protoc_insertion_point(outer_class_scope)
}
