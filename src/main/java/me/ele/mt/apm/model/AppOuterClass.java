/*
 * Defines the protocol buffer lite message describing an application by id string, version name
 * and build number, with its read interface and builder. Both strings start as empty rather than
 * null, and emptiness doubles as presence. writeTo, getSerializedSize and the merge visitor treat
 * an empty string or a zero build number as not set. Builder changes reach a private App instance
 * through copyOnWrite and the private setters. dynamicMethod answers the library's requests for
 * new instances, builders, parsers and stream decoding.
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
 * Messages of app.proto: the application an ApmReport comes from.
 */
public final class AppOuterClass {
    /**
     * This is a holder class for the message types and is never instantiated.
     */
    private AppOuterClass() {
    }

    /**
     * No extensions are declared here, so there is nothing to register.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    /**
     * Shared read methods of App and its builder; each string field is offered both as text and as
     * UTF-8 bytes.
     */
    public interface AppOrBuilder extends MessageLiteOrBuilder {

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
         * <code>int32 build_no = 3;</code>
         */
        int getBuildNo();

    }

    /**
     * The reporting application: its id, version name and build number. Instances are immutable once built, and all changes go through Builder.
     */
    public static final class App extends
            GeneratedMessageLite<App, App.Builder> implements
            AppOrBuilder {
        /**
         * Setting both strings to empty here lets later code call isEmpty without null checks;
         * buildNo starts at 0.
         */
        private App() {
            appId_ = "";
            versionName_ = "";
        }

        public static final int APP_ID_FIELD_NUMBER = 1;
        private String appId_;

        @Override
        public String getAppId() {
            return appId_;
        }

        @Override
        public ByteString
        getAppIdBytes() {
            // Encodes the string into a new UTF-8 ByteString on every call; nothing is cached.
            return ByteString.copyFromUtf8(appId_);
        }

        private void setAppId(
                String value) {
            // Null is refused because an empty string, not null, stands for unset; use clearAppId
            // instead.
            if (value == null) {
                throw new NullPointerException();
            }

            appId_ = value;
        }

        private void clearAppId() {
            // Takes the default instance's value, which is the empty string set in the
            // constructor.
            appId_ = getDefaultInstance().getAppId();
        }

        private void setAppIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes that are not valid UTF-8 are rejected with an exception before anything is
            // stored, so the field keeps its old value.
            checkByteStringIsUtf8(value);
            appId_ = value.toStringUtf8();
        }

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
            // As with appId, null is refused and the empty string means unset.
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
            // Validates UTF-8 before decoding, leaving the old value in place on failure.
            checkByteStringIsUtf8(value);
            versionName_ = value.toStringUtf8();
        }

        public static final int BUILD_NO_FIELD_NUMBER = 3;
        private int buildNo_;

        @Override
        public int getBuildNo() {
            return buildNo_;
        }

        private void setBuildNo(int value) {

            buildNo_ = value;
        }

        private void clearBuildNo() {

            // Zero is both the default and the unset marker, so a build number of 0 is never
            // encoded.
            buildNo_ = 0;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fields are written in field-number order and only when non-default, so an App with
            // all defaults encodes to zero bytes.
            if (!appId_.isEmpty()) {
                output.writeString(1, getAppId());
            }
            if (!versionName_.isEmpty()) {
                output.writeString(2, getVersionName());
            }
            if (buildNo_ != 0) {
                output.writeInt32(3, buildNo_);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            // -1 means the size has not been computed yet. For example, appId "abc" alone costs a
            // tag byte, a length byte and three content bytes, 5 in all; buildNo 3 adds two more.
            if (size != -1) return size;

            size = 0;
            if (!appId_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(1, getAppId());
            }
            if (!versionName_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(2, getVersionName());
            }
            // A negative build number is sign-extended to a ten-byte varint, so with its tag it
            // costs eleven bytes.
            if (buildNo_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(3, buildNo_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Each parseFrom overload parses into a new message with the default instance as template
         * and throws InvalidProtocolBufferException on bad input.
         */
        public static App parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static App parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static App parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static App parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static App parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static App parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Expects a varint length before the message bytes, as written by writeDelimitedTo.
         */
        public static App parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static App parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static App parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static App parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // A new builder starts with empty strings and build number 0.
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(App prototype) {
            // Merges the prototype into a fresh builder, where its empty strings and zero build
            // number overwrite nothing; the prototype itself is not changed.
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Each mutator calls copyOnWrite before touching the wrapped instance, so messages from
         * earlier build calls stay as they were.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        App, Builder> implements
                AppOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            @Override
            public String getAppId() {
                return instance.getAppId();
            }

            @Override
            public ByteString
            getAppIdBytes() {
                // Delegates to the instance, so each call encodes the string afresh.
                return instance.getAppIdBytes();
            }

            /**
             * Null throws NullPointerException from the private setter, after the builder has
             * already copied its instance.
             */
            public Builder setAppId(
                    String value) {
                copyOnWrite();
                instance.setAppId(value);
                return this;
            }

            public Builder clearAppId() {
                copyOnWrite();
                instance.clearAppId();
                return this;
            }

            /**
             * Invalid UTF-8 throws after the copy and before any change to the field.
             */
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
            public int getBuildNo() {
                return instance.getBuildNo();
            }

            /**
             * Any int is accepted, including 0, which then counts as unset when encoding.
             */
            public Builder setBuildNo(int value) {
                copyOnWrite();
                instance.setBuildNo(value);
                return this;
            }

            public Builder clearBuildNo() {
                copyOnWrite();
                instance.clearBuildNo();
                return this;
            }

        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new App();
                }
                // Every App counts as initialized since none of its fields is required, and the
                // non-null return signals that.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // There are no repeated or map fields, so there is nothing to freeze.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    App other = (App) arg1;
                    // When merging, each field of other replaces this one only if other's value is
                    // non-empty or non-zero. For example, merging versionName "" into "x" keeps
                    // "x".
                    appId_ = visitor.visitString(!appId_.isEmpty(), appId_,
                            !other.appId_.isEmpty(), other.appId_);
                    versionName_ = visitor.visitString(!versionName_.isEmpty(), versionName_,
                            !other.versionName_.isEmpty(), other.versionName_);
                    buildNo_ = visitor.visitInt(buildNo_ != 0, buildNo_,
                            other.buildNo_ != 0, other.buildNo_);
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
                            // Tags 10 and 18 are fields 1 and 2 with wire type 2
                            // (length-delimited), and 24 is field 3 with wire type 0 (varint),
                            // each field number shifted left three bits plus its type. A later
                            // occurrence of a field overwrites an earlier one.
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10: {
                                    // Strings must be valid UTF-8; otherwise reading throws and
                                    // the loop ends through the catch below.
                                    String s = input.readStringRequireUtf8();

                                    appId_ = s;
                                    break;
                                }
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    versionName_ = s;
                                    break;
                                }
                                case 24: {

                                    buildNo_ = input.readInt32();
                                    break;
                                }
                                default: {
                                    // Fields this message does not know are dropped; skipField
                                    // returns false only on an end-group tag, which ends the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Errors are rethrown unchecked, with the partly filled message
                            // attached.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(
                                            e.getMessage()).setUnfinishedMessage(this));
                        } finally {
                        }
                    }
                }
                // Also reached when the stream case's loop ends, since that case has no return of
                // its own.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // The volatile field and the second check inside the lock ensure only one
                    // parser is created.
                    if (PARSER == null) {
                        synchronized (App.class) {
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


        private static final App DEFAULT_INSTANCE;

        static {
            // The default instance is frozen once at class load, and parsers and new builders take
            // it as their template.
            DEFAULT_INSTANCE = new App();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static App getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<App> PARSER;

        /**
         * Goes through the default instance, which ends in the GET_PARSER case above.
         */
        public static Parser<App> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

}
