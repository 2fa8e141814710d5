package payload;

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

/**
 * Messages of the push socket (payload.proto), in protobuf-lite 3.0.1 generated form. Each frame
 * body of me.ele.sdk.taco.socket.TacoPacket holds one of these.
 */
public final class Payload {
    private Payload() {
    }

    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * Protobuf enum {@code payload.ErrCode}
     */
    public enum ErrCode
            implements Internal.EnumLite {
        /**
         * <code>UNKNOWN = 0;</code>
         */
        UNKNOWN(0),
        /**
         * <code>SUCCESS = 1;</code>
         */
        SUCCESS(1),
        /**
         * <code>DATA_EXCEEDED = 2;</code>
         */
        DATA_EXCEEDED(2),
        /**
         * <code>INVALID_FORMAT = 3;</code>
         */
        INVALID_FORMAT(3),
        /**
         * <code>INVALID_CMD = 4;</code>
         */
        INVALID_CMD(4),
        /**
         * <code>INVALID_DATA = 5;</code>
         */
        INVALID_DATA(5),
        /**
         * <code>HANDESHAKE_TIMEOUT = 6;</code>
         */
        HANDESHAKE_TIMEOUT(6),
        /**
         * <code>HEARTBEAT_TIMEOUT = 7;</code>
         */
        HEARTBEAT_TIMEOUT(7),
        /**
         * <code>INVALID_MSG_ID = 8;</code>
         */
        INVALID_MSG_ID(8),
        /**
         * <code>INVALID_APP = 9;</code>
         */
        INVALID_APP(9),
        /**
         * <code>INVALID_TOKEN = 10;</code>
         */
        INVALID_TOKEN(10),
        /**
         * <code>TOKEN_EXPIRED = 11;</code>
         */
        TOKEN_EXPIRED(11),
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>UNKNOWN = 0;</code>
         */
        public static final int UNKNOWN_VALUE = 0;
        /**
         * <code>SUCCESS = 1;</code>
         */
        public static final int SUCCESS_VALUE = 1;
        /**
         * <code>DATA_EXCEEDED = 2;</code>
         */
        public static final int DATA_EXCEEDED_VALUE = 2;
        /**
         * <code>INVALID_FORMAT = 3;</code>
         */
        public static final int INVALID_FORMAT_VALUE = 3;
        /**
         * <code>INVALID_CMD = 4;</code>
         */
        public static final int INVALID_CMD_VALUE = 4;
        /**
         * <code>INVALID_DATA = 5;</code>
         */
        public static final int INVALID_DATA_VALUE = 5;
        /**
         * <code>HANDESHAKE_TIMEOUT = 6;</code>
         */
        public static final int HANDESHAKE_TIMEOUT_VALUE = 6;
        /**
         * <code>HEARTBEAT_TIMEOUT = 7;</code>
         */
        public static final int HEARTBEAT_TIMEOUT_VALUE = 7;
        /**
         * <code>INVALID_MSG_ID = 8;</code>
         */
        public static final int INVALID_MSG_ID_VALUE = 8;
        /**
         * <code>INVALID_APP = 9;</code>
         */
        public static final int INVALID_APP_VALUE = 9;
        /**
         * <code>INVALID_TOKEN = 10;</code>
         */
        public static final int INVALID_TOKEN_VALUE = 10;
        /**
         * <code>TOKEN_EXPIRED = 11;</code>
         */
        public static final int TOKEN_EXPIRED_VALUE = 11;


        public final int getNumber() {
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static ErrCode valueOf(int value) {
            return forNumber(value);
        }

        public static ErrCode forNumber(int value) {
            switch (value) {
                case 0: return UNKNOWN;
                case 1: return SUCCESS;
                case 2: return DATA_EXCEEDED;
                case 3: return INVALID_FORMAT;
                case 4: return INVALID_CMD;
                case 5: return INVALID_DATA;
                case 6: return HANDESHAKE_TIMEOUT;
                case 7: return HEARTBEAT_TIMEOUT;
                case 8: return INVALID_MSG_ID;
                case 9: return INVALID_APP;
                case 10: return INVALID_TOKEN;
                case 11: return TOKEN_EXPIRED;
                default: return null;
            }
        }

        public static Internal.EnumLiteMap<ErrCode>
        internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<
                ErrCode> internalValueMap =
                new Internal.EnumLiteMap<ErrCode>() {
                    public ErrCode findValueByNumber(int number) {
                        return ErrCode.forNumber(number);
                    }
                };

        private final int value;

        private ErrCode(int value) {
            this.value = value;
        }

        // @@protoc_insertion_point(enum_scope:payload.ErrCode)
    }

    /**
     * Protobuf enum {@code payload.Channel}
     */
    public enum Channel
            implements Internal.EnumLite {
        /**
         * <code>GateWayChannel = 0;</code>
         */
        GateWayChannel(0),
        /**
         * <code>GetuiChannel = 1;</code>
         */
        GetuiChannel(1),
        /**
         * <code>XiaomiChannel = 2;</code>
         */
        XiaomiChannel(2),
        /**
         * <code>MeizuChannel = 3;</code>
         */
        MeizuChannel(3),
        /**
         * <code>HuaweiChannel = 4;</code>
         */
        HuaweiChannel(4),
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>GateWayChannel = 0;</code>
         */
        public static final int GateWayChannel_VALUE = 0;
        /**
         * <code>GetuiChannel = 1;</code>
         */
        public static final int GetuiChannel_VALUE = 1;
        /**
         * <code>XiaomiChannel = 2;</code>
         */
        public static final int XiaomiChannel_VALUE = 2;
        /**
         * <code>MeizuChannel = 3;</code>
         */
        public static final int MeizuChannel_VALUE = 3;
        /**
         * <code>HuaweiChannel = 4;</code>
         */
        public static final int HuaweiChannel_VALUE = 4;


        public final int getNumber() {
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static Channel valueOf(int value) {
            return forNumber(value);
        }

        public static Channel forNumber(int value) {
            switch (value) {
                case 0: return GateWayChannel;
                case 1: return GetuiChannel;
                case 2: return XiaomiChannel;
                case 3: return MeizuChannel;
                case 4: return HuaweiChannel;
                default: return null;
            }
        }

        public static Internal.EnumLiteMap<Channel>
        internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<
                Channel> internalValueMap =
                new Internal.EnumLiteMap<Channel>() {
                    public Channel findValueByNumber(int number) {
                        return Channel.forNumber(number);
                    }
                };

        private final int value;

        private Channel(int value) {
            this.value = value;
        }

        // @@protoc_insertion_point(enum_scope:payload.Channel)
    }

    /**
     * Protobuf enum {@code payload.ShardingKey}
     */
    public enum ShardingKey
            implements Internal.EnumLite {
        /**
         * <code>EMPTY = 0;</code>
         */
        EMPTY(0),
        /**
         * <code>LOCATION = 1;</code>
         */
        LOCATION(1),
        /**
         * <code>SHOP_ID = 2;</code>
         */
        SHOP_ID(2),
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>EMPTY = 0;</code>
         */
        public static final int EMPTY_VALUE = 0;
        /**
         * <code>LOCATION = 1;</code>
         */
        public static final int LOCATION_VALUE = 1;
        /**
         * <code>SHOP_ID = 2;</code>
         */
        public static final int SHOP_ID_VALUE = 2;


        public final int getNumber() {
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static ShardingKey valueOf(int value) {
            return forNumber(value);
        }

        public static ShardingKey forNumber(int value) {
            switch (value) {
                case 0: return EMPTY;
                case 1: return LOCATION;
                case 2: return SHOP_ID;
                default: return null;
            }
        }

        public static Internal.EnumLiteMap<ShardingKey>
        internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<
                ShardingKey> internalValueMap =
                new Internal.EnumLiteMap<ShardingKey>() {
                    public ShardingKey findValueByNumber(int number) {
                        return ShardingKey.forNumber(number);
                    }
                };

        private final int value;

        private ShardingKey(int value) {
            this.value = value;
        }

        // @@protoc_insertion_point(enum_scope:payload.ShardingKey)
    }

    /**
     * Protobuf enum {@code payload.MsgType}
     */
    public enum MsgType
            implements Internal.EnumLite {
        /**
         * <code>SINGLE_MSG = 0;</code>
         */
        SINGLE_MSG(0),
        /**
         * <code>ALIAS_MSG = 1;</code>
         */
        ALIAS_MSG(1),
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>SINGLE_MSG = 0;</code>
         */
        public static final int SINGLE_MSG_VALUE = 0;
        /**
         * <code>ALIAS_MSG = 1;</code>
         */
        public static final int ALIAS_MSG_VALUE = 1;


        public final int getNumber() {
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static MsgType valueOf(int value) {
            return forNumber(value);
        }

        public static MsgType forNumber(int value) {
            switch (value) {
                case 0: return SINGLE_MSG;
                case 1: return ALIAS_MSG;
                default: return null;
            }
        }

        public static Internal.EnumLiteMap<MsgType>
        internalGetValueMap() {
            return internalValueMap;
        }

        private static final Internal.EnumLiteMap<
                MsgType> internalValueMap =
                new Internal.EnumLiteMap<MsgType>() {
                    public MsgType findValueByNumber(int number) {
                        return MsgType.forNumber(number);
                    }
                };

        private final int value;

        private MsgType(int value) {
            this.value = value;
        }

        // @@protoc_insertion_point(enum_scope:payload.MsgType)
    }

    public interface SignInRequestOrBuilder extends
            // @@protoc_insertion_point(interface_extends:payload.SignInRequest)
            MessageLiteOrBuilder {

        /**
         * <code>string appkey = 1;</code>
         */
        String getAppkey();
        /**
         * <code>string appkey = 1;</code>
         */
        ByteString
        getAppkeyBytes();

        /**
         * <code>string appsecret = 2;</code>
         */
        String getAppsecret();
        /**
         * <code>string appsecret = 2;</code>
         */
        ByteString
        getAppsecretBytes();

        /**
         * <code>string token = 3;</code>
         */
        String getToken();
        /**
         * <code>string token = 3;</code>
         */
        ByteString
        getTokenBytes();

        /**
         * <code>.payload.ShardingKey sharding_key = 4;</code>
         */
        int getShardingKeyValue();
        /**
         * <code>.payload.ShardingKey sharding_key = 4;</code>
         */
        ShardingKey getShardingKey();

        /**
         * <code>string sharding_val = 5;</code>
         */
        String getShardingVal();
        /**
         * <code>string sharding_val = 5;</code>
         */
        ByteString
        getShardingValBytes();
    }

    /**
     * Protobuf type {@code payload.SignInRequest}
     */
    public static final class SignInRequest extends
            GeneratedMessageLite<SignInRequest, SignInRequest.Builder> implements
            // @@protoc_insertion_point(message_implements:payload.SignInRequest)
            SignInRequestOrBuilder {
        private SignInRequest() {
            appkey_ = "";
            appsecret_ = "";
            token_ = "";
            shardingVal_ = "";
        }

        public static final int APPKEY_FIELD_NUMBER = 1;
        private String appkey_;

        /**
         * <code>string appkey = 1;</code>
         */
        public String getAppkey() {
            return appkey_;
        }

        /**
         * <code>string appkey = 1;</code>
         */
        public ByteString
        getAppkeyBytes() {
            return ByteString.copyFromUtf8(appkey_);
        }

        /**
         * <code>string appkey = 1;</code>
         */
        private void setAppkey(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            appkey_ = value;
        }

        /**
         * <code>string appkey = 1;</code>
         */
        private void clearAppkey() {

            appkey_ = getDefaultInstance().getAppkey();
        }

        /**
         * <code>string appkey = 1;</code>
         */
        private void setAppkeyBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            appkey_ = value.toStringUtf8();
        }

        public static final int APPSECRET_FIELD_NUMBER = 2;
        private String appsecret_;

        /**
         * <code>string appsecret = 2;</code>
         */
        public String getAppsecret() {
            return appsecret_;
        }

        /**
         * <code>string appsecret = 2;</code>
         */
        public ByteString
        getAppsecretBytes() {
            return ByteString.copyFromUtf8(appsecret_);
        }

        /**
         * <code>string appsecret = 2;</code>
         */
        private void setAppsecret(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            appsecret_ = value;
        }

        /**
         * <code>string appsecret = 2;</code>
         */
        private void clearAppsecret() {

            appsecret_ = getDefaultInstance().getAppsecret();
        }

        /**
         * <code>string appsecret = 2;</code>
         */
        private void setAppsecretBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            appsecret_ = value.toStringUtf8();
        }

        public static final int TOKEN_FIELD_NUMBER = 3;
        private String token_;

        /**
         * <code>string token = 3;</code>
         */
        public String getToken() {
            return token_;
        }

        /**
         * <code>string token = 3;</code>
         */
        public ByteString
        getTokenBytes() {
            return ByteString.copyFromUtf8(token_);
        }

        /**
         * <code>string token = 3;</code>
         */
        private void setToken(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            token_ = value;
        }

        /**
         * <code>string token = 3;</code>
         */
        private void clearToken() {

            token_ = getDefaultInstance().getToken();
        }

        /**
         * <code>string token = 3;</code>
         */
        private void setTokenBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            token_ = value.toStringUtf8();
        }

        public static final int SHARDING_KEY_FIELD_NUMBER = 4;
        private int shardingKey_;

        /**
         * <code>.payload.ShardingKey sharding_key = 4;</code>
         */
        public int getShardingKeyValue() {
            return shardingKey_;
        }

        /**
         * <code>.payload.ShardingKey sharding_key = 4;</code>
         */
        public ShardingKey getShardingKey() {
            ShardingKey result = ShardingKey.forNumber(shardingKey_);
            return result == null ? ShardingKey.UNRECOGNIZED : result;
        }

        /**
         * <code>.payload.ShardingKey sharding_key = 4;</code>
         */
        private void setShardingKeyValue(int value) {
            shardingKey_ = value;
        }

        /**
         * <code>.payload.ShardingKey sharding_key = 4;</code>
         */
        private void setShardingKey(ShardingKey value) {
            if (value == null) {
                throw new NullPointerException();
            }

            shardingKey_ = value.getNumber();
        }

        /**
         * <code>.payload.ShardingKey sharding_key = 4;</code>
         */
        private void clearShardingKey() {

            shardingKey_ = 0;
        }

        public static final int SHARDING_VAL_FIELD_NUMBER = 5;
        private String shardingVal_;

        /**
         * <code>string sharding_val = 5;</code>
         */
        public String getShardingVal() {
            return shardingVal_;
        }

        /**
         * <code>string sharding_val = 5;</code>
         */
        public ByteString
        getShardingValBytes() {
            return ByteString.copyFromUtf8(shardingVal_);
        }

        /**
         * <code>string sharding_val = 5;</code>
         */
        private void setShardingVal(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            shardingVal_ = value;
        }

        /**
         * <code>string sharding_val = 5;</code>
         */
        private void clearShardingVal() {

            shardingVal_ = getDefaultInstance().getShardingVal();
        }

        /**
         * <code>string sharding_val = 5;</code>
         */
        private void setShardingValBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            shardingVal_ = value.toStringUtf8();
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (!appkey_.isEmpty()) {
                output.writeString(1, getAppkey());
            }
            if (!appsecret_.isEmpty()) {
                output.writeString(2, getAppsecret());
            }
            if (!token_.isEmpty()) {
                output.writeString(3, getToken());
            }
            if (shardingKey_ != ShardingKey.EMPTY.getNumber()) {
                output.writeEnum(4, shardingKey_);
            }
            if (!shardingVal_.isEmpty()) {
                output.writeString(5, getShardingVal());
            }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!appkey_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(1, getAppkey());
            }
            if (!appsecret_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(2, getAppsecret());
            }
            if (!token_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(3, getToken());
            }
            if (shardingKey_ != ShardingKey.EMPTY.getNumber()) {
                size += CodedOutputStream
                        .computeEnumSize(4, shardingKey_);
            }
            if (!shardingVal_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(5, getShardingVal());
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static SignInRequest parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static SignInRequest parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SignInRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static SignInRequest parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SignInRequest parseFrom(InputStream data)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static SignInRequest parseFrom(
                InputStream data,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SignInRequest parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static SignInRequest parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SignInRequest parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static SignInRequest parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(SignInRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code payload.SignInRequest}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        SignInRequest, Builder> implements
                // @@protoc_insertion_point(builder_implements:payload.SignInRequest)
                SignInRequestOrBuilder {
            // Construct using payload.Payload.SignInRequest.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>string appkey = 1;</code>
             */
            public String getAppkey() {
                return instance.getAppkey();
            }

            /**
             * <code>string appkey = 1;</code>
             */
            public ByteString
            getAppkeyBytes() {
                return instance.getAppkeyBytes();
            }

            /**
             * <code>string appkey = 1;</code>
             */
            public Builder setAppkey(
                    String value) {
                copyOnWrite();
                instance.setAppkey(value);
                return this;
            }

            /**
             * <code>string appkey = 1;</code>
             */
            public Builder clearAppkey() {
                copyOnWrite();
                instance.clearAppkey();
                return this;
            }

            /**
             * <code>string appkey = 1;</code>
             */
            public Builder setAppkeyBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setAppkeyBytes(value);
                return this;
            }


            /**
             * <code>string appsecret = 2;</code>
             */
            public String getAppsecret() {
                return instance.getAppsecret();
            }

            /**
             * <code>string appsecret = 2;</code>
             */
            public ByteString
            getAppsecretBytes() {
                return instance.getAppsecretBytes();
            }

            /**
             * <code>string appsecret = 2;</code>
             */
            public Builder setAppsecret(
                    String value) {
                copyOnWrite();
                instance.setAppsecret(value);
                return this;
            }

            /**
             * <code>string appsecret = 2;</code>
             */
            public Builder clearAppsecret() {
                copyOnWrite();
                instance.clearAppsecret();
                return this;
            }

            /**
             * <code>string appsecret = 2;</code>
             */
            public Builder setAppsecretBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setAppsecretBytes(value);
                return this;
            }


            /**
             * <code>string token = 3;</code>
             */
            public String getToken() {
                return instance.getToken();
            }

            /**
             * <code>string token = 3;</code>
             */
            public ByteString
            getTokenBytes() {
                return instance.getTokenBytes();
            }

            /**
             * <code>string token = 3;</code>
             */
            public Builder setToken(
                    String value) {
                copyOnWrite();
                instance.setToken(value);
                return this;
            }

            /**
             * <code>string token = 3;</code>
             */
            public Builder clearToken() {
                copyOnWrite();
                instance.clearToken();
                return this;
            }

            /**
             * <code>string token = 3;</code>
             */
            public Builder setTokenBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setTokenBytes(value);
                return this;
            }


            /**
             * <code>.payload.ShardingKey sharding_key = 4;</code>
             */
            public int getShardingKeyValue() {
                return instance.getShardingKeyValue();
            }

            /**
             * <code>.payload.ShardingKey sharding_key = 4;</code>
             */
            public Builder setShardingKeyValue(int value) {
                copyOnWrite();
                instance.setShardingKeyValue(value);
                return this;
            }

            /**
             * <code>.payload.ShardingKey sharding_key = 4;</code>
             */
            public ShardingKey getShardingKey() {
                return instance.getShardingKey();
            }

            /**
             * <code>.payload.ShardingKey sharding_key = 4;</code>
             */
            public Builder setShardingKey(ShardingKey value) {
                copyOnWrite();
                instance.setShardingKey(value);
                return this;
            }

            /**
             * <code>.payload.ShardingKey sharding_key = 4;</code>
             */
            public Builder clearShardingKey() {
                copyOnWrite();
                instance.clearShardingKey();
                return this;
            }


            /**
             * <code>string sharding_val = 5;</code>
             */
            public String getShardingVal() {
                return instance.getShardingVal();
            }

            /**
             * <code>string sharding_val = 5;</code>
             */
            public ByteString
            getShardingValBytes() {
                return instance.getShardingValBytes();
            }

            /**
             * <code>string sharding_val = 5;</code>
             */
            public Builder setShardingVal(
                    String value) {
                copyOnWrite();
                instance.setShardingVal(value);
                return this;
            }

            /**
             * <code>string sharding_val = 5;</code>
             */
            public Builder clearShardingVal() {
                copyOnWrite();
                instance.clearShardingVal();
                return this;
            }

            /**
             * <code>string sharding_val = 5;</code>
             */
            public Builder setShardingValBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setShardingValBytes(value);
                return this;
            }

            // @@protoc_insertion_point(builder_scope:payload.SignInRequest)
        }
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new SignInRequest();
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
                    SignInRequest other = (SignInRequest) arg1;
                    appkey_ = visitor.visitString(!appkey_.isEmpty(), appkey_,
                            !other.appkey_.isEmpty(), other.appkey_);
                    appsecret_ = visitor.visitString(!appsecret_.isEmpty(), appsecret_,
                            !other.appsecret_.isEmpty(), other.appsecret_);
                    token_ = visitor.visitString(!token_.isEmpty(), token_,
                            !other.token_.isEmpty(), other.token_);
                    shardingKey_ = visitor.visitInt(shardingKey_ != 0, shardingKey_,    other.shardingKey_ != 0, other.shardingKey_);
                    shardingVal_ = visitor.visitString(!shardingVal_.isEmpty(), shardingVal_,
                            !other.shardingVal_.isEmpty(), other.shardingVal_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input =
                            (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 10: {
                                    String s = input.readStringRequireUtf8();

                                    appkey_ = s;
                                    break;
                                }
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    appsecret_ = s;
                                    break;
                                }
                                case 26: {
                                    String s = input.readStringRequireUtf8();

                                    token_ = s;
                                    break;
                                }
                                case 32: {
                                    int rawValue = input.readEnum();

                                    shardingKey_ = rawValue;
                                    break;
                                }
                                case 42: {
                                    String s = input.readStringRequireUtf8();

                                    shardingVal_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {    synchronized (SignInRequest.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:payload.SignInRequest)
        private static final SignInRequest DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new SignInRequest();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static SignInRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<SignInRequest> PARSER;

        public static Parser<SignInRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface SignInResponseOrBuilder extends
            // @@protoc_insertion_point(interface_extends:payload.SignInResponse)
            MessageLiteOrBuilder {

        /**
         * <code>.payload.ErrCode code = 1;</code>
         */
        int getCodeValue();
        /**
         * <code>.payload.ErrCode code = 1;</code>
         */
        ErrCode getCode();

        /**
         * <code>string reason = 2;</code>
         */
        String getReason();
        /**
         * <code>string reason = 2;</code>
         */
        ByteString
        getReasonBytes();
    }

    /**
     * Protobuf type {@code payload.SignInResponse}
     */
    public static final class SignInResponse extends
            GeneratedMessageLite<SignInResponse, SignInResponse.Builder> implements
            // @@protoc_insertion_point(message_implements:payload.SignInResponse)
            SignInResponseOrBuilder {
        private SignInResponse() {
            reason_ = "";
        }

        public static final int CODE_FIELD_NUMBER = 1;
        private int code_;

        /**
         * <code>.payload.ErrCode code = 1;</code>
         */
        public int getCodeValue() {
            return code_;
        }

        /**
         * <code>.payload.ErrCode code = 1;</code>
         */
        public ErrCode getCode() {
            ErrCode result = ErrCode.forNumber(code_);
            return result == null ? ErrCode.UNRECOGNIZED : result;
        }

        /**
         * <code>.payload.ErrCode code = 1;</code>
         */
        private void setCodeValue(int value) {
            code_ = value;
        }

        /**
         * <code>.payload.ErrCode code = 1;</code>
         */
        private void setCode(ErrCode value) {
            if (value == null) {
                throw new NullPointerException();
            }

            code_ = value.getNumber();
        }

        /**
         * <code>.payload.ErrCode code = 1;</code>
         */
        private void clearCode() {

            code_ = 0;
        }

        public static final int REASON_FIELD_NUMBER = 2;
        private String reason_;

        /**
         * <code>string reason = 2;</code>
         */
        public String getReason() {
            return reason_;
        }

        /**
         * <code>string reason = 2;</code>
         */
        public ByteString
        getReasonBytes() {
            return ByteString.copyFromUtf8(reason_);
        }

        /**
         * <code>string reason = 2;</code>
         */
        private void setReason(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            reason_ = value;
        }

        /**
         * <code>string reason = 2;</code>
         */
        private void clearReason() {

            reason_ = getDefaultInstance().getReason();
        }

        /**
         * <code>string reason = 2;</code>
         */
        private void setReasonBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            reason_ = value.toStringUtf8();
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (code_ != ErrCode.UNKNOWN.getNumber()) {
                output.writeEnum(1, code_);
            }
            if (!reason_.isEmpty()) {
                output.writeString(2, getReason());
            }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (code_ != ErrCode.UNKNOWN.getNumber()) {
                size += CodedOutputStream
                        .computeEnumSize(1, code_);
            }
            if (!reason_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(2, getReason());
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static SignInResponse parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static SignInResponse parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SignInResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static SignInResponse parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SignInResponse parseFrom(InputStream data)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static SignInResponse parseFrom(
                InputStream data,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static SignInResponse parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static SignInResponse parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static SignInResponse parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static SignInResponse parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(SignInResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code payload.SignInResponse}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        SignInResponse, Builder> implements
                // @@protoc_insertion_point(builder_implements:payload.SignInResponse)
                SignInResponseOrBuilder {
            // Construct using payload.Payload.SignInResponse.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>.payload.ErrCode code = 1;</code>
             */
            public int getCodeValue() {
                return instance.getCodeValue();
            }

            /**
             * <code>.payload.ErrCode code = 1;</code>
             */
            public Builder setCodeValue(int value) {
                copyOnWrite();
                instance.setCodeValue(value);
                return this;
            }

            /**
             * <code>.payload.ErrCode code = 1;</code>
             */
            public ErrCode getCode() {
                return instance.getCode();
            }

            /**
             * <code>.payload.ErrCode code = 1;</code>
             */
            public Builder setCode(ErrCode value) {
                copyOnWrite();
                instance.setCode(value);
                return this;
            }

            /**
             * <code>.payload.ErrCode code = 1;</code>
             */
            public Builder clearCode() {
                copyOnWrite();
                instance.clearCode();
                return this;
            }


            /**
             * <code>string reason = 2;</code>
             */
            public String getReason() {
                return instance.getReason();
            }

            /**
             * <code>string reason = 2;</code>
             */
            public ByteString
            getReasonBytes() {
                return instance.getReasonBytes();
            }

            /**
             * <code>string reason = 2;</code>
             */
            public Builder setReason(
                    String value) {
                copyOnWrite();
                instance.setReason(value);
                return this;
            }

            /**
             * <code>string reason = 2;</code>
             */
            public Builder clearReason() {
                copyOnWrite();
                instance.clearReason();
                return this;
            }

            /**
             * <code>string reason = 2;</code>
             */
            public Builder setReasonBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setReasonBytes(value);
                return this;
            }

            // @@protoc_insertion_point(builder_scope:payload.SignInResponse)
        }
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new SignInResponse();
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
                    SignInResponse other = (SignInResponse) arg1;
                    code_ = visitor.visitInt(code_ != 0, code_,    other.code_ != 0, other.code_);
                    reason_ = visitor.visitString(!reason_.isEmpty(), reason_,
                            !other.reason_.isEmpty(), other.reason_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input =
                            (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 8: {
                                    int rawValue = input.readEnum();

                                    code_ = rawValue;
                                    break;
                                }
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    reason_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {    synchronized (SignInResponse.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:payload.SignInResponse)
        private static final SignInResponse DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new SignInResponse();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static SignInResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<SignInResponse> PARSER;

        public static Parser<SignInResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface HeartbeatRequestOrBuilder extends
            // @@protoc_insertion_point(interface_extends:payload.HeartbeatRequest)
            MessageLiteOrBuilder {
    }

    /**
     * Protobuf type {@code payload.HeartbeatRequest}
     */
    public static final class HeartbeatRequest extends
            GeneratedMessageLite<HeartbeatRequest, HeartbeatRequest.Builder> implements
            // @@protoc_insertion_point(message_implements:payload.HeartbeatRequest)
            HeartbeatRequestOrBuilder {
        private HeartbeatRequest() {
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            memoizedSerializedSize = size;
            return size;
        }

        public static HeartbeatRequest parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static HeartbeatRequest parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static HeartbeatRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static HeartbeatRequest parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static HeartbeatRequest parseFrom(InputStream data)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static HeartbeatRequest parseFrom(
                InputStream data,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static HeartbeatRequest parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static HeartbeatRequest parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static HeartbeatRequest parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static HeartbeatRequest parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(HeartbeatRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code payload.HeartbeatRequest}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        HeartbeatRequest, Builder> implements
                // @@protoc_insertion_point(builder_implements:payload.HeartbeatRequest)
                HeartbeatRequestOrBuilder {
            // Construct using payload.Payload.HeartbeatRequest.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            // @@protoc_insertion_point(builder_scope:payload.HeartbeatRequest)
        }
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new HeartbeatRequest();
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
                    HeartbeatRequest other = (HeartbeatRequest) arg1;
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input =
                            (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {    synchronized (HeartbeatRequest.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:payload.HeartbeatRequest)
        private static final HeartbeatRequest DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new HeartbeatRequest();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static HeartbeatRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<HeartbeatRequest> PARSER;

        public static Parser<HeartbeatRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface RawMessageOrBuilder extends
            // @@protoc_insertion_point(interface_extends:payload.RawMessage)
            MessageLiteOrBuilder {

        /**
         * <code>string id = 1;</code>
         */
        String getId();
        /**
         * <code>string id = 1;</code>
         */
        ByteString
        getIdBytes();

        /**
         * <code>bytes data = 2;</code>
         */
        ByteString getData();
    }

    /**
     * Protobuf type {@code payload.RawMessage}
     */
    public static final class RawMessage extends
            GeneratedMessageLite<RawMessage, RawMessage.Builder> implements
            // @@protoc_insertion_point(message_implements:payload.RawMessage)
            RawMessageOrBuilder {
        private RawMessage() {
            id_ = "";
            data_ = ByteString.EMPTY;
        }

        public static final int ID_FIELD_NUMBER = 1;
        private String id_;

        /**
         * <code>string id = 1;</code>
         */
        public String getId() {
            return id_;
        }

        /**
         * <code>string id = 1;</code>
         */
        public ByteString
        getIdBytes() {
            return ByteString.copyFromUtf8(id_);
        }

        /**
         * <code>string id = 1;</code>
         */
        private void setId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            id_ = value;
        }

        /**
         * <code>string id = 1;</code>
         */
        private void clearId() {

            id_ = getDefaultInstance().getId();
        }

        /**
         * <code>string id = 1;</code>
         */
        private void setIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            id_ = value.toStringUtf8();
        }

        public static final int DATA_FIELD_NUMBER = 2;
        private ByteString data_;

        /**
         * <code>bytes data = 2;</code>
         */
        public ByteString getData() {
            return data_;
        }

        /**
         * <code>bytes data = 2;</code>
         */
        private void setData(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }

            data_ = value;
        }

        /**
         * <code>bytes data = 2;</code>
         */
        private void clearData() {

            data_ = getDefaultInstance().getData();
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (!id_.isEmpty()) {
                output.writeString(1, getId());
            }
            if (!data_.isEmpty()) {
                output.writeBytes(2, data_);
            }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!id_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(1, getId());
            }
            if (!data_.isEmpty()) {
                size += CodedOutputStream
                        .computeBytesSize(2, data_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static RawMessage parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static RawMessage parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RawMessage parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static RawMessage parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RawMessage parseFrom(InputStream data)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static RawMessage parseFrom(
                InputStream data,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RawMessage parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static RawMessage parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static RawMessage parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static RawMessage parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(RawMessage prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code payload.RawMessage}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        RawMessage, Builder> implements
                // @@protoc_insertion_point(builder_implements:payload.RawMessage)
                RawMessageOrBuilder {
            // Construct using payload.Payload.RawMessage.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>string id = 1;</code>
             */
            public String getId() {
                return instance.getId();
            }

            /**
             * <code>string id = 1;</code>
             */
            public ByteString
            getIdBytes() {
                return instance.getIdBytes();
            }

            /**
             * <code>string id = 1;</code>
             */
            public Builder setId(
                    String value) {
                copyOnWrite();
                instance.setId(value);
                return this;
            }

            /**
             * <code>string id = 1;</code>
             */
            public Builder clearId() {
                copyOnWrite();
                instance.clearId();
                return this;
            }

            /**
             * <code>string id = 1;</code>
             */
            public Builder setIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setIdBytes(value);
                return this;
            }


            /**
             * <code>bytes data = 2;</code>
             */
            public ByteString getData() {
                return instance.getData();
            }

            /**
             * <code>bytes data = 2;</code>
             */
            public Builder setData(ByteString value) {
                copyOnWrite();
                instance.setData(value);
                return this;
            }

            /**
             * <code>bytes data = 2;</code>
             */
            public Builder clearData() {
                copyOnWrite();
                instance.clearData();
                return this;
            }

            // @@protoc_insertion_point(builder_scope:payload.RawMessage)
        }
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new RawMessage();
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
                    RawMessage other = (RawMessage) arg1;
                    id_ = visitor.visitString(!id_.isEmpty(), id_,
                            !other.id_.isEmpty(), other.id_);
                    data_ = visitor.visitByteString(data_ != ByteString.EMPTY, data_,
                            other.data_ != ByteString.EMPTY, other.data_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input =
                            (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 10: {
                                    String s = input.readStringRequireUtf8();

                                    id_ = s;
                                    break;
                                }
                                case 18: {

                                    data_ = input.readBytes();
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {    synchronized (RawMessage.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:payload.RawMessage)
        private static final RawMessage DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new RawMessage();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static RawMessage getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<RawMessage> PARSER;

        public static Parser<RawMessage> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface RawMessageAckRequestOrBuilder extends
            // @@protoc_insertion_point(interface_extends:payload.RawMessageAckRequest)
            MessageLiteOrBuilder {

        /**
         * <code>string id = 1;</code>
         */
        String getId();
        /**
         * <code>string id = 1;</code>
         */
        ByteString
        getIdBytes();
    }

    /**
     * Protobuf type {@code payload.RawMessageAckRequest}
     */
    public static final class RawMessageAckRequest extends
            GeneratedMessageLite<RawMessageAckRequest, RawMessageAckRequest.Builder> implements
            // @@protoc_insertion_point(message_implements:payload.RawMessageAckRequest)
            RawMessageAckRequestOrBuilder {
        private RawMessageAckRequest() {
            id_ = "";
        }

        public static final int ID_FIELD_NUMBER = 1;
        private String id_;

        /**
         * <code>string id = 1;</code>
         */
        public String getId() {
            return id_;
        }

        /**
         * <code>string id = 1;</code>
         */
        public ByteString
        getIdBytes() {
            return ByteString.copyFromUtf8(id_);
        }

        /**
         * <code>string id = 1;</code>
         */
        private void setId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            id_ = value;
        }

        /**
         * <code>string id = 1;</code>
         */
        private void clearId() {

            id_ = getDefaultInstance().getId();
        }

        /**
         * <code>string id = 1;</code>
         */
        private void setIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            id_ = value.toStringUtf8();
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (!id_.isEmpty()) {
                output.writeString(1, getId());
            }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!id_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(1, getId());
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static RawMessageAckRequest parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static RawMessageAckRequest parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RawMessageAckRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static RawMessageAckRequest parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RawMessageAckRequest parseFrom(InputStream data)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static RawMessageAckRequest parseFrom(
                InputStream data,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RawMessageAckRequest parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static RawMessageAckRequest parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static RawMessageAckRequest parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static RawMessageAckRequest parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(RawMessageAckRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code payload.RawMessageAckRequest}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        RawMessageAckRequest, Builder> implements
                // @@protoc_insertion_point(builder_implements:payload.RawMessageAckRequest)
                RawMessageAckRequestOrBuilder {
            // Construct using payload.Payload.RawMessageAckRequest.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>string id = 1;</code>
             */
            public String getId() {
                return instance.getId();
            }

            /**
             * <code>string id = 1;</code>
             */
            public ByteString
            getIdBytes() {
                return instance.getIdBytes();
            }

            /**
             * <code>string id = 1;</code>
             */
            public Builder setId(
                    String value) {
                copyOnWrite();
                instance.setId(value);
                return this;
            }

            /**
             * <code>string id = 1;</code>
             */
            public Builder clearId() {
                copyOnWrite();
                instance.clearId();
                return this;
            }

            /**
             * <code>string id = 1;</code>
             */
            public Builder setIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setIdBytes(value);
                return this;
            }

            // @@protoc_insertion_point(builder_scope:payload.RawMessageAckRequest)
        }
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new RawMessageAckRequest();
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
                    RawMessageAckRequest other = (RawMessageAckRequest) arg1;
                    id_ = visitor.visitString(!id_.isEmpty(), id_,
                            !other.id_.isEmpty(), other.id_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input =
                            (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 10: {
                                    String s = input.readStringRequireUtf8();

                                    id_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {    synchronized (RawMessageAckRequest.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:payload.RawMessageAckRequest)
        private static final RawMessageAckRequest DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new RawMessageAckRequest();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static RawMessageAckRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<RawMessageAckRequest> PARSER;

        public static Parser<RawMessageAckRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface RawMessageAckResponseOrBuilder extends
            // @@protoc_insertion_point(interface_extends:payload.RawMessageAckResponse)
            MessageLiteOrBuilder {

        /**
         * <code>.payload.ErrCode code = 1;</code>
         */
        int getCodeValue();
        /**
         * <code>.payload.ErrCode code = 1;</code>
         */
        ErrCode getCode();

        /**
         * <code>string reason = 2;</code>
         */
        String getReason();
        /**
         * <code>string reason = 2;</code>
         */
        ByteString
        getReasonBytes();
    }

    /**
     * Protobuf type {@code payload.RawMessageAckResponse}
     */
    public static final class RawMessageAckResponse extends
            GeneratedMessageLite<RawMessageAckResponse, RawMessageAckResponse.Builder> implements
            // @@protoc_insertion_point(message_implements:payload.RawMessageAckResponse)
            RawMessageAckResponseOrBuilder {
        private RawMessageAckResponse() {
            reason_ = "";
        }

        public static final int CODE_FIELD_NUMBER = 1;
        private int code_;

        /**
         * <code>.payload.ErrCode code = 1;</code>
         */
        public int getCodeValue() {
            return code_;
        }

        /**
         * <code>.payload.ErrCode code = 1;</code>
         */
        public ErrCode getCode() {
            ErrCode result = ErrCode.forNumber(code_);
            return result == null ? ErrCode.UNRECOGNIZED : result;
        }

        /**
         * <code>.payload.ErrCode code = 1;</code>
         */
        private void setCodeValue(int value) {
            code_ = value;
        }

        /**
         * <code>.payload.ErrCode code = 1;</code>
         */
        private void setCode(ErrCode value) {
            if (value == null) {
                throw new NullPointerException();
            }

            code_ = value.getNumber();
        }

        /**
         * <code>.payload.ErrCode code = 1;</code>
         */
        private void clearCode() {

            code_ = 0;
        }

        public static final int REASON_FIELD_NUMBER = 2;
        private String reason_;

        /**
         * <code>string reason = 2;</code>
         */
        public String getReason() {
            return reason_;
        }

        /**
         * <code>string reason = 2;</code>
         */
        public ByteString
        getReasonBytes() {
            return ByteString.copyFromUtf8(reason_);
        }

        /**
         * <code>string reason = 2;</code>
         */
        private void setReason(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            reason_ = value;
        }

        /**
         * <code>string reason = 2;</code>
         */
        private void clearReason() {

            reason_ = getDefaultInstance().getReason();
        }

        /**
         * <code>string reason = 2;</code>
         */
        private void setReasonBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            reason_ = value.toStringUtf8();
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (code_ != ErrCode.UNKNOWN.getNumber()) {
                output.writeEnum(1, code_);
            }
            if (!reason_.isEmpty()) {
                output.writeString(2, getReason());
            }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (code_ != ErrCode.UNKNOWN.getNumber()) {
                size += CodedOutputStream
                        .computeEnumSize(1, code_);
            }
            if (!reason_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(2, getReason());
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static RawMessageAckResponse parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static RawMessageAckResponse parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RawMessageAckResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static RawMessageAckResponse parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RawMessageAckResponse parseFrom(InputStream data)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static RawMessageAckResponse parseFrom(
                InputStream data,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static RawMessageAckResponse parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static RawMessageAckResponse parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static RawMessageAckResponse parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static RawMessageAckResponse parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(RawMessageAckResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code payload.RawMessageAckResponse}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        RawMessageAckResponse, Builder> implements
                // @@protoc_insertion_point(builder_implements:payload.RawMessageAckResponse)
                RawMessageAckResponseOrBuilder {
            // Construct using payload.Payload.RawMessageAckResponse.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>.payload.ErrCode code = 1;</code>
             */
            public int getCodeValue() {
                return instance.getCodeValue();
            }

            /**
             * <code>.payload.ErrCode code = 1;</code>
             */
            public Builder setCodeValue(int value) {
                copyOnWrite();
                instance.setCodeValue(value);
                return this;
            }

            /**
             * <code>.payload.ErrCode code = 1;</code>
             */
            public ErrCode getCode() {
                return instance.getCode();
            }

            /**
             * <code>.payload.ErrCode code = 1;</code>
             */
            public Builder setCode(ErrCode value) {
                copyOnWrite();
                instance.setCode(value);
                return this;
            }

            /**
             * <code>.payload.ErrCode code = 1;</code>
             */
            public Builder clearCode() {
                copyOnWrite();
                instance.clearCode();
                return this;
            }


            /**
             * <code>string reason = 2;</code>
             */
            public String getReason() {
                return instance.getReason();
            }

            /**
             * <code>string reason = 2;</code>
             */
            public ByteString
            getReasonBytes() {
                return instance.getReasonBytes();
            }

            /**
             * <code>string reason = 2;</code>
             */
            public Builder setReason(
                    String value) {
                copyOnWrite();
                instance.setReason(value);
                return this;
            }

            /**
             * <code>string reason = 2;</code>
             */
            public Builder clearReason() {
                copyOnWrite();
                instance.clearReason();
                return this;
            }

            /**
             * <code>string reason = 2;</code>
             */
            public Builder setReasonBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setReasonBytes(value);
                return this;
            }

            // @@protoc_insertion_point(builder_scope:payload.RawMessageAckResponse)
        }
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new RawMessageAckResponse();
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
                    RawMessageAckResponse other = (RawMessageAckResponse) arg1;
                    code_ = visitor.visitInt(code_ != 0, code_,    other.code_ != 0, other.code_);
                    reason_ = visitor.visitString(!reason_.isEmpty(), reason_,
                            !other.reason_.isEmpty(), other.reason_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input =
                            (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 8: {
                                    int rawValue = input.readEnum();

                                    code_ = rawValue;
                                    break;
                                }
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    reason_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {    synchronized (RawMessageAckResponse.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:payload.RawMessageAckResponse)
        private static final RawMessageAckResponse DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new RawMessageAckResponse();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static RawMessageAckResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<RawMessageAckResponse> PARSER;

        public static Parser<RawMessageAckResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface MetaOrBuilder extends
            // @@protoc_insertion_point(interface_extends:payload.Meta)
            MessageLiteOrBuilder {

        /**
         * <code>.payload.MsgType msg_type = 1;</code>
         */
        int getMsgTypeValue();
        /**
         * <code>.payload.MsgType msg_type = 1;</code>
         */
        MsgType getMsgType();

        /**
         * <code>string alias = 2;</code>
         */
        String getAlias();
        /**
         * <code>string alias = 2;</code>
         */
        ByteString
        getAliasBytes();
    }

    /**
     * Protobuf type {@code payload.Meta}
     */
    public static final class Meta extends
            GeneratedMessageLite<Meta, Meta.Builder> implements
            // @@protoc_insertion_point(message_implements:payload.Meta)
            MetaOrBuilder {
        private Meta() {
            alias_ = "";
        }

        public static final int MSG_TYPE_FIELD_NUMBER = 1;
        private int msgType_;

        /**
         * <code>.payload.MsgType msg_type = 1;</code>
         */
        public int getMsgTypeValue() {
            return msgType_;
        }

        /**
         * <code>.payload.MsgType msg_type = 1;</code>
         */
        public MsgType getMsgType() {
            MsgType result = MsgType.forNumber(msgType_);
            return result == null ? MsgType.UNRECOGNIZED : result;
        }

        /**
         * <code>.payload.MsgType msg_type = 1;</code>
         */
        private void setMsgTypeValue(int value) {
            msgType_ = value;
        }

        /**
         * <code>.payload.MsgType msg_type = 1;</code>
         */
        private void setMsgType(MsgType value) {
            if (value == null) {
                throw new NullPointerException();
            }

            msgType_ = value.getNumber();
        }

        /**
         * <code>.payload.MsgType msg_type = 1;</code>
         */
        private void clearMsgType() {

            msgType_ = 0;
        }

        public static final int ALIAS_FIELD_NUMBER = 2;
        private String alias_;

        /**
         * <code>string alias = 2;</code>
         */
        public String getAlias() {
            return alias_;
        }

        /**
         * <code>string alias = 2;</code>
         */
        public ByteString
        getAliasBytes() {
            return ByteString.copyFromUtf8(alias_);
        }

        /**
         * <code>string alias = 2;</code>
         */
        private void setAlias(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            alias_ = value;
        }

        /**
         * <code>string alias = 2;</code>
         */
        private void clearAlias() {

            alias_ = getDefaultInstance().getAlias();
        }

        /**
         * <code>string alias = 2;</code>
         */
        private void setAliasBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            alias_ = value.toStringUtf8();
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (msgType_ != MsgType.SINGLE_MSG.getNumber()) {
                output.writeEnum(1, msgType_);
            }
            if (!alias_.isEmpty()) {
                output.writeString(2, getAlias());
            }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (msgType_ != MsgType.SINGLE_MSG.getNumber()) {
                size += CodedOutputStream
                        .computeEnumSize(1, msgType_);
            }
            if (!alias_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(2, getAlias());
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static Meta parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Meta parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Meta parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Meta parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Meta parseFrom(InputStream data)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Meta parseFrom(
                InputStream data,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Meta parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Meta parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Meta parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static Meta parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Meta prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code payload.Meta}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        Meta, Builder> implements
                // @@protoc_insertion_point(builder_implements:payload.Meta)
                MetaOrBuilder {
            // Construct using payload.Payload.Meta.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>.payload.MsgType msg_type = 1;</code>
             */
            public int getMsgTypeValue() {
                return instance.getMsgTypeValue();
            }

            /**
             * <code>.payload.MsgType msg_type = 1;</code>
             */
            public Builder setMsgTypeValue(int value) {
                copyOnWrite();
                instance.setMsgTypeValue(value);
                return this;
            }

            /**
             * <code>.payload.MsgType msg_type = 1;</code>
             */
            public MsgType getMsgType() {
                return instance.getMsgType();
            }

            /**
             * <code>.payload.MsgType msg_type = 1;</code>
             */
            public Builder setMsgType(MsgType value) {
                copyOnWrite();
                instance.setMsgType(value);
                return this;
            }

            /**
             * <code>.payload.MsgType msg_type = 1;</code>
             */
            public Builder clearMsgType() {
                copyOnWrite();
                instance.clearMsgType();
                return this;
            }


            /**
             * <code>string alias = 2;</code>
             */
            public String getAlias() {
                return instance.getAlias();
            }

            /**
             * <code>string alias = 2;</code>
             */
            public ByteString
            getAliasBytes() {
                return instance.getAliasBytes();
            }

            /**
             * <code>string alias = 2;</code>
             */
            public Builder setAlias(
                    String value) {
                copyOnWrite();
                instance.setAlias(value);
                return this;
            }

            /**
             * <code>string alias = 2;</code>
             */
            public Builder clearAlias() {
                copyOnWrite();
                instance.clearAlias();
                return this;
            }

            /**
             * <code>string alias = 2;</code>
             */
            public Builder setAliasBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setAliasBytes(value);
                return this;
            }

            // @@protoc_insertion_point(builder_scope:payload.Meta)
        }
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Meta();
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
                    Meta other = (Meta) arg1;
                    msgType_ = visitor.visitInt(msgType_ != 0, msgType_,    other.msgType_ != 0, other.msgType_);
                    alias_ = visitor.visitString(!alias_.isEmpty(), alias_,
                            !other.alias_.isEmpty(), other.alias_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input =
                            (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 8: {
                                    int rawValue = input.readEnum();

                                    msgType_ = rawValue;
                                    break;
                                }
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    alias_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {    synchronized (Meta.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:payload.Meta)
        private static final Meta DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new Meta();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static Meta getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<Meta> PARSER;

        public static Parser<Meta> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface MessageOrBuilder extends
            // @@protoc_insertion_point(interface_extends:payload.Message)
            MessageLiteOrBuilder {

        /**
         * <code>string id = 1;</code>
         */
        String getId();
        /**
         * <code>string id = 1;</code>
         */
        ByteString
        getIdBytes();

        /**
         * <code>string topic = 2;</code>
         */
        String getTopic();
        /**
         * <code>string topic = 2;</code>
         */
        ByteString
        getTopicBytes();

        /**
         * <code>bytes payload = 3;</code>
         */
        ByteString getPayload();

        /**
         * <code>.payload.Meta meta = 4;</code>
         */
        boolean hasMeta();
        /**
         * <code>.payload.Meta meta = 4;</code>
         */
        Meta getMeta();
    }

    /**
     * Protobuf type {@code payload.Message}
     */
    public static final class Message extends
            GeneratedMessageLite<Message, Message.Builder> implements
            // @@protoc_insertion_point(message_implements:payload.Message)
            MessageOrBuilder {
        private Message() {
            id_ = "";
            topic_ = "";
            payload_ = ByteString.EMPTY;
        }

        public static final int ID_FIELD_NUMBER = 1;
        private String id_;

        /**
         * <code>string id = 1;</code>
         */
        public String getId() {
            return id_;
        }

        /**
         * <code>string id = 1;</code>
         */
        public ByteString
        getIdBytes() {
            return ByteString.copyFromUtf8(id_);
        }

        /**
         * <code>string id = 1;</code>
         */
        private void setId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            id_ = value;
        }

        /**
         * <code>string id = 1;</code>
         */
        private void clearId() {

            id_ = getDefaultInstance().getId();
        }

        /**
         * <code>string id = 1;</code>
         */
        private void setIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            id_ = value.toStringUtf8();
        }

        public static final int TOPIC_FIELD_NUMBER = 2;
        private String topic_;

        /**
         * <code>string topic = 2;</code>
         */
        public String getTopic() {
            return topic_;
        }

        /**
         * <code>string topic = 2;</code>
         */
        public ByteString
        getTopicBytes() {
            return ByteString.copyFromUtf8(topic_);
        }

        /**
         * <code>string topic = 2;</code>
         */
        private void setTopic(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            topic_ = value;
        }

        /**
         * <code>string topic = 2;</code>
         */
        private void clearTopic() {

            topic_ = getDefaultInstance().getTopic();
        }

        /**
         * <code>string topic = 2;</code>
         */
        private void setTopicBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            topic_ = value.toStringUtf8();
        }

        public static final int PAYLOAD_FIELD_NUMBER = 3;
        private ByteString payload_;

        /**
         * <code>bytes payload = 3;</code>
         */
        public ByteString getPayload() {
            return payload_;
        }

        /**
         * <code>bytes payload = 3;</code>
         */
        private void setPayload(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }

            payload_ = value;
        }

        /**
         * <code>bytes payload = 3;</code>
         */
        private void clearPayload() {

            payload_ = getDefaultInstance().getPayload();
        }

        public static final int META_FIELD_NUMBER = 4;
        private Meta meta_;

        /**
         * <code>.payload.Meta meta = 4;</code>
         */
        public boolean hasMeta() {
            return meta_ != null;
        }

        /**
         * <code>.payload.Meta meta = 4;</code>
         */
        public Meta getMeta() {
            return meta_ == null ? Meta.getDefaultInstance() : meta_;
        }

        /**
         * <code>.payload.Meta meta = 4;</code>
         */
        private void setMeta(Meta value) {
            if (value == null) {
                throw new NullPointerException();
            }
            meta_ = value;

        }

        /**
         * <code>.payload.Meta meta = 4;</code>
         */
        private void setMeta(
                Meta.Builder builderForValue) {
            meta_ = builderForValue.build();

        }

        /**
         * <code>.payload.Meta meta = 4;</code>
         */
        private void mergeMeta(Meta value) {
            if (meta_ != null &&
                    meta_ != Meta.getDefaultInstance()) {
                meta_ =
                        Meta.newBuilder(meta_).mergeFrom(value).buildPartial();
            } else {
                meta_ = value;
            }

        }

        /**
         * <code>.payload.Meta meta = 4;</code>
         */
        private void clearMeta() {
            meta_ = null;

        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (!id_.isEmpty()) {
                output.writeString(1, getId());
            }
            if (!topic_.isEmpty()) {
                output.writeString(2, getTopic());
            }
            if (!payload_.isEmpty()) {
                output.writeBytes(3, payload_);
            }
            if (meta_ != null) {
                output.writeMessage(4, getMeta());
            }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!id_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(1, getId());
            }
            if (!topic_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(2, getTopic());
            }
            if (!payload_.isEmpty()) {
                size += CodedOutputStream
                        .computeBytesSize(3, payload_);
            }
            if (meta_ != null) {
                size += CodedOutputStream
                        .computeMessageSize(4, getMeta());
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static Message parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Message parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Message parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Message parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Message parseFrom(InputStream data)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Message parseFrom(
                InputStream data,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Message parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Message parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Message parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static Message parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Message prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code payload.Message}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        Message, Builder> implements
                // @@protoc_insertion_point(builder_implements:payload.Message)
                MessageOrBuilder {
            // Construct using payload.Payload.Message.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>string id = 1;</code>
             */
            public String getId() {
                return instance.getId();
            }

            /**
             * <code>string id = 1;</code>
             */
            public ByteString
            getIdBytes() {
                return instance.getIdBytes();
            }

            /**
             * <code>string id = 1;</code>
             */
            public Builder setId(
                    String value) {
                copyOnWrite();
                instance.setId(value);
                return this;
            }

            /**
             * <code>string id = 1;</code>
             */
            public Builder clearId() {
                copyOnWrite();
                instance.clearId();
                return this;
            }

            /**
             * <code>string id = 1;</code>
             */
            public Builder setIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setIdBytes(value);
                return this;
            }


            /**
             * <code>string topic = 2;</code>
             */
            public String getTopic() {
                return instance.getTopic();
            }

            /**
             * <code>string topic = 2;</code>
             */
            public ByteString
            getTopicBytes() {
                return instance.getTopicBytes();
            }

            /**
             * <code>string topic = 2;</code>
             */
            public Builder setTopic(
                    String value) {
                copyOnWrite();
                instance.setTopic(value);
                return this;
            }

            /**
             * <code>string topic = 2;</code>
             */
            public Builder clearTopic() {
                copyOnWrite();
                instance.clearTopic();
                return this;
            }

            /**
             * <code>string topic = 2;</code>
             */
            public Builder setTopicBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setTopicBytes(value);
                return this;
            }


            /**
             * <code>bytes payload = 3;</code>
             */
            public ByteString getPayload() {
                return instance.getPayload();
            }

            /**
             * <code>bytes payload = 3;</code>
             */
            public Builder setPayload(ByteString value) {
                copyOnWrite();
                instance.setPayload(value);
                return this;
            }

            /**
             * <code>bytes payload = 3;</code>
             */
            public Builder clearPayload() {
                copyOnWrite();
                instance.clearPayload();
                return this;
            }


            /**
             * <code>.payload.Meta meta = 4;</code>
             */
            public boolean hasMeta() {
                return instance.hasMeta();
            }

            /**
             * <code>.payload.Meta meta = 4;</code>
             */
            public Meta getMeta() {
                return instance.getMeta();
            }

            /**
             * <code>.payload.Meta meta = 4;</code>
             */
            public Builder setMeta(Meta value) {
                copyOnWrite();
                instance.setMeta(value);
                return this;
            }

            /**
             * <code>.payload.Meta meta = 4;</code>
             */
            public Builder setMeta(
                    Meta.Builder builderForValue) {
                copyOnWrite();
                instance.setMeta(builderForValue);
                return this;
            }

            /**
             * <code>.payload.Meta meta = 4;</code>
             */
            public Builder mergeMeta(Meta value) {
                copyOnWrite();
                instance.mergeMeta(value);
                return this;
            }

            /**
             * <code>.payload.Meta meta = 4;</code>
             */
            public Builder clearMeta() {
                copyOnWrite();
                instance.clearMeta();
                return this;
            }

            // @@protoc_insertion_point(builder_scope:payload.Message)
        }
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Message();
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
                    Message other = (Message) arg1;
                    id_ = visitor.visitString(!id_.isEmpty(), id_,
                            !other.id_.isEmpty(), other.id_);
                    topic_ = visitor.visitString(!topic_.isEmpty(), topic_,
                            !other.topic_.isEmpty(), other.topic_);
                    payload_ = visitor.visitByteString(payload_ != ByteString.EMPTY, payload_,
                            other.payload_ != ByteString.EMPTY, other.payload_);
                    meta_ = visitor.visitMessage(meta_, other.meta_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input =
                            (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 10: {
                                    String s = input.readStringRequireUtf8();

                                    id_ = s;
                                    break;
                                }
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    topic_ = s;
                                    break;
                                }
                                case 26: {

                                    payload_ = input.readBytes();
                                    break;
                                }
                                case 34: {
                                    Meta.Builder subBuilder = null;
                                    if (meta_ != null) {
                                        subBuilder = meta_.toBuilder();
                                    }
                                    meta_ = input.readMessage(Meta.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(meta_);
                                        meta_ = subBuilder.buildPartial();
                                    }

                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {    synchronized (Message.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:payload.Message)
        private static final Message DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new Message();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static Message getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<Message> PARSER;

        public static Parser<Message> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface MessageAckRequestOrBuilder extends
            // @@protoc_insertion_point(interface_extends:payload.MessageAckRequest)
            MessageLiteOrBuilder {

        /**
         * <code>string id = 1;</code>
         */
        String getId();
        /**
         * <code>string id = 1;</code>
         */
        ByteString
        getIdBytes();

        /**
         * <code>.payload.Channel channel = 2;</code>
         */
        int getChannelValue();
        /**
         * <code>.payload.Channel channel = 2;</code>
         */
        Channel getChannel();
    }

    /**
     * Protobuf type {@code payload.MessageAckRequest}
     */
    public static final class MessageAckRequest extends
            GeneratedMessageLite<MessageAckRequest, MessageAckRequest.Builder> implements
            // @@protoc_insertion_point(message_implements:payload.MessageAckRequest)
            MessageAckRequestOrBuilder {
        private MessageAckRequest() {
            id_ = "";
        }

        public static final int ID_FIELD_NUMBER = 1;
        private String id_;

        /**
         * <code>string id = 1;</code>
         */
        public String getId() {
            return id_;
        }

        /**
         * <code>string id = 1;</code>
         */
        public ByteString
        getIdBytes() {
            return ByteString.copyFromUtf8(id_);
        }

        /**
         * <code>string id = 1;</code>
         */
        private void setId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            id_ = value;
        }

        /**
         * <code>string id = 1;</code>
         */
        private void clearId() {

            id_ = getDefaultInstance().getId();
        }

        /**
         * <code>string id = 1;</code>
         */
        private void setIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            id_ = value.toStringUtf8();
        }

        public static final int CHANNEL_FIELD_NUMBER = 2;
        private int channel_;

        /**
         * <code>.payload.Channel channel = 2;</code>
         */
        public int getChannelValue() {
            return channel_;
        }

        /**
         * <code>.payload.Channel channel = 2;</code>
         */
        public Channel getChannel() {
            Channel result = Channel.forNumber(channel_);
            return result == null ? Channel.UNRECOGNIZED : result;
        }

        /**
         * <code>.payload.Channel channel = 2;</code>
         */
        private void setChannelValue(int value) {
            channel_ = value;
        }

        /**
         * <code>.payload.Channel channel = 2;</code>
         */
        private void setChannel(Channel value) {
            if (value == null) {
                throw new NullPointerException();
            }

            channel_ = value.getNumber();
        }

        /**
         * <code>.payload.Channel channel = 2;</code>
         */
        private void clearChannel() {

            channel_ = 0;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (!id_.isEmpty()) {
                output.writeString(1, getId());
            }
            if (channel_ != Channel.GateWayChannel.getNumber()) {
                output.writeEnum(2, channel_);
            }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!id_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(1, getId());
            }
            if (channel_ != Channel.GateWayChannel.getNumber()) {
                size += CodedOutputStream
                        .computeEnumSize(2, channel_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static MessageAckRequest parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static MessageAckRequest parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MessageAckRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static MessageAckRequest parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MessageAckRequest parseFrom(InputStream data)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static MessageAckRequest parseFrom(
                InputStream data,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MessageAckRequest parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static MessageAckRequest parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MessageAckRequest parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static MessageAckRequest parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(MessageAckRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code payload.MessageAckRequest}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        MessageAckRequest, Builder> implements
                // @@protoc_insertion_point(builder_implements:payload.MessageAckRequest)
                MessageAckRequestOrBuilder {
            // Construct using payload.Payload.MessageAckRequest.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>string id = 1;</code>
             */
            public String getId() {
                return instance.getId();
            }

            /**
             * <code>string id = 1;</code>
             */
            public ByteString
            getIdBytes() {
                return instance.getIdBytes();
            }

            /**
             * <code>string id = 1;</code>
             */
            public Builder setId(
                    String value) {
                copyOnWrite();
                instance.setId(value);
                return this;
            }

            /**
             * <code>string id = 1;</code>
             */
            public Builder clearId() {
                copyOnWrite();
                instance.clearId();
                return this;
            }

            /**
             * <code>string id = 1;</code>
             */
            public Builder setIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setIdBytes(value);
                return this;
            }


            /**
             * <code>.payload.Channel channel = 2;</code>
             */
            public int getChannelValue() {
                return instance.getChannelValue();
            }

            /**
             * <code>.payload.Channel channel = 2;</code>
             */
            public Builder setChannelValue(int value) {
                copyOnWrite();
                instance.setChannelValue(value);
                return this;
            }

            /**
             * <code>.payload.Channel channel = 2;</code>
             */
            public Channel getChannel() {
                return instance.getChannel();
            }

            /**
             * <code>.payload.Channel channel = 2;</code>
             */
            public Builder setChannel(Channel value) {
                copyOnWrite();
                instance.setChannel(value);
                return this;
            }

            /**
             * <code>.payload.Channel channel = 2;</code>
             */
            public Builder clearChannel() {
                copyOnWrite();
                instance.clearChannel();
                return this;
            }

            // @@protoc_insertion_point(builder_scope:payload.MessageAckRequest)
        }
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new MessageAckRequest();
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
                    MessageAckRequest other = (MessageAckRequest) arg1;
                    id_ = visitor.visitString(!id_.isEmpty(), id_,
                            !other.id_.isEmpty(), other.id_);
                    channel_ = visitor.visitInt(channel_ != 0, channel_,    other.channel_ != 0, other.channel_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input =
                            (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 10: {
                                    String s = input.readStringRequireUtf8();

                                    id_ = s;
                                    break;
                                }
                                case 16: {
                                    int rawValue = input.readEnum();

                                    channel_ = rawValue;
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {    synchronized (MessageAckRequest.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:payload.MessageAckRequest)
        private static final MessageAckRequest DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new MessageAckRequest();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static MessageAckRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<MessageAckRequest> PARSER;

        public static Parser<MessageAckRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface MessageAckResponseOrBuilder extends
            // @@protoc_insertion_point(interface_extends:payload.MessageAckResponse)
            MessageLiteOrBuilder {

        /**
         * <code>.payload.ErrCode code = 1;</code>
         */
        int getCodeValue();
        /**
         * <code>.payload.ErrCode code = 1;</code>
         */
        ErrCode getCode();

        /**
         * <code>string reason = 2;</code>
         */
        String getReason();
        /**
         * <code>string reason = 2;</code>
         */
        ByteString
        getReasonBytes();
    }

    /**
     * Protobuf type {@code payload.MessageAckResponse}
     */
    public static final class MessageAckResponse extends
            GeneratedMessageLite<MessageAckResponse, MessageAckResponse.Builder> implements
            // @@protoc_insertion_point(message_implements:payload.MessageAckResponse)
            MessageAckResponseOrBuilder {
        private MessageAckResponse() {
            reason_ = "";
        }

        public static final int CODE_FIELD_NUMBER = 1;
        private int code_;

        /**
         * <code>.payload.ErrCode code = 1;</code>
         */
        public int getCodeValue() {
            return code_;
        }

        /**
         * <code>.payload.ErrCode code = 1;</code>
         */
        public ErrCode getCode() {
            ErrCode result = ErrCode.forNumber(code_);
            return result == null ? ErrCode.UNRECOGNIZED : result;
        }

        /**
         * <code>.payload.ErrCode code = 1;</code>
         */
        private void setCodeValue(int value) {
            code_ = value;
        }

        /**
         * <code>.payload.ErrCode code = 1;</code>
         */
        private void setCode(ErrCode value) {
            if (value == null) {
                throw new NullPointerException();
            }

            code_ = value.getNumber();
        }

        /**
         * <code>.payload.ErrCode code = 1;</code>
         */
        private void clearCode() {

            code_ = 0;
        }

        public static final int REASON_FIELD_NUMBER = 2;
        private String reason_;

        /**
         * <code>string reason = 2;</code>
         */
        public String getReason() {
            return reason_;
        }

        /**
         * <code>string reason = 2;</code>
         */
        public ByteString
        getReasonBytes() {
            return ByteString.copyFromUtf8(reason_);
        }

        /**
         * <code>string reason = 2;</code>
         */
        private void setReason(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            reason_ = value;
        }

        /**
         * <code>string reason = 2;</code>
         */
        private void clearReason() {

            reason_ = getDefaultInstance().getReason();
        }

        /**
         * <code>string reason = 2;</code>
         */
        private void setReasonBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            reason_ = value.toStringUtf8();
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (code_ != ErrCode.UNKNOWN.getNumber()) {
                output.writeEnum(1, code_);
            }
            if (!reason_.isEmpty()) {
                output.writeString(2, getReason());
            }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (code_ != ErrCode.UNKNOWN.getNumber()) {
                size += CodedOutputStream
                        .computeEnumSize(1, code_);
            }
            if (!reason_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(2, getReason());
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static MessageAckResponse parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static MessageAckResponse parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MessageAckResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static MessageAckResponse parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MessageAckResponse parseFrom(InputStream data)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static MessageAckResponse parseFrom(
                InputStream data,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static MessageAckResponse parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static MessageAckResponse parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static MessageAckResponse parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static MessageAckResponse parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(MessageAckResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code payload.MessageAckResponse}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        MessageAckResponse, Builder> implements
                // @@protoc_insertion_point(builder_implements:payload.MessageAckResponse)
                MessageAckResponseOrBuilder {
            // Construct using payload.Payload.MessageAckResponse.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>.payload.ErrCode code = 1;</code>
             */
            public int getCodeValue() {
                return instance.getCodeValue();
            }

            /**
             * <code>.payload.ErrCode code = 1;</code>
             */
            public Builder setCodeValue(int value) {
                copyOnWrite();
                instance.setCodeValue(value);
                return this;
            }

            /**
             * <code>.payload.ErrCode code = 1;</code>
             */
            public ErrCode getCode() {
                return instance.getCode();
            }

            /**
             * <code>.payload.ErrCode code = 1;</code>
             */
            public Builder setCode(ErrCode value) {
                copyOnWrite();
                instance.setCode(value);
                return this;
            }

            /**
             * <code>.payload.ErrCode code = 1;</code>
             */
            public Builder clearCode() {
                copyOnWrite();
                instance.clearCode();
                return this;
            }


            /**
             * <code>string reason = 2;</code>
             */
            public String getReason() {
                return instance.getReason();
            }

            /**
             * <code>string reason = 2;</code>
             */
            public ByteString
            getReasonBytes() {
                return instance.getReasonBytes();
            }

            /**
             * <code>string reason = 2;</code>
             */
            public Builder setReason(
                    String value) {
                copyOnWrite();
                instance.setReason(value);
                return this;
            }

            /**
             * <code>string reason = 2;</code>
             */
            public Builder clearReason() {
                copyOnWrite();
                instance.clearReason();
                return this;
            }

            /**
             * <code>string reason = 2;</code>
             */
            public Builder setReasonBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setReasonBytes(value);
                return this;
            }

            // @@protoc_insertion_point(builder_scope:payload.MessageAckResponse)
        }
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new MessageAckResponse();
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
                    MessageAckResponse other = (MessageAckResponse) arg1;
                    code_ = visitor.visitInt(code_ != 0, code_,    other.code_ != 0, other.code_);
                    reason_ = visitor.visitString(!reason_.isEmpty(), reason_,
                            !other.reason_.isEmpty(), other.reason_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input =
                            (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 8: {
                                    int rawValue = input.readEnum();

                                    code_ = rawValue;
                                    break;
                                }
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    reason_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {    synchronized (MessageAckResponse.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:payload.MessageAckResponse)
        private static final MessageAckResponse DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new MessageAckResponse();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static MessageAckResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<MessageAckResponse> PARSER;

        public static Parser<MessageAckResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface ExtOrBuilder extends
            // @@protoc_insertion_point(interface_extends:payload.Ext)
            MessageLiteOrBuilder {
    }

    /**
     * Protobuf type {@code payload.Ext}
     */
    public static final class Ext extends
            GeneratedMessageLite<Ext, Ext.Builder> implements
            // @@protoc_insertion_point(message_implements:payload.Ext)
            ExtOrBuilder {
        private Ext() {
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            memoizedSerializedSize = size;
            return size;
        }

        public static Ext parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Ext parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Ext parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Ext parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Ext parseFrom(InputStream data)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Ext parseFrom(
                InputStream data,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Ext parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Ext parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Ext parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static Ext parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Ext prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code payload.Ext}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        Ext, Builder> implements
                // @@protoc_insertion_point(builder_implements:payload.Ext)
                ExtOrBuilder {
            // Construct using payload.Payload.Ext.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            // @@protoc_insertion_point(builder_scope:payload.Ext)
        }
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Ext();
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
                    Ext other = (Ext) arg1;
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input =
                            (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {    synchronized (Ext.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:payload.Ext)
        private static final Ext DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new Ext();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static Ext getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<Ext> PARSER;

        public static Parser<Ext> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface NotificationOrBuilder extends
            // @@protoc_insertion_point(interface_extends:payload.Notification)
            MessageLiteOrBuilder {

        /**
         * <code>string id = 1;</code>
         */
        String getId();
        /**
         * <code>string id = 1;</code>
         */
        ByteString
        getIdBytes();

        /**
         * <code>string topic = 2;</code>
         */
        String getTopic();
        /**
         * <code>string topic = 2;</code>
         */
        ByteString
        getTopicBytes();

        /**
         * <code>bytes payload = 3;</code>
         */
        ByteString getPayload();

        /**
         * <code>.payload.Meta meta = 4;</code>
         */
        boolean hasMeta();
        /**
         * <code>.payload.Meta meta = 4;</code>
         */
        Meta getMeta();

        /**
         * <code>string title = 5;</code>
         */
        String getTitle();
        /**
         * <code>string title = 5;</code>
         */
        ByteString
        getTitleBytes();

        /**
         * <code>string alert = 6;</code>
         */
        String getAlert();
        /**
         * <code>string alert = 6;</code>
         */
        ByteString
        getAlertBytes();

        /**
         * <code>.payload.Ext ext = 7;</code>
         */
        boolean hasExt();
        /**
         * <code>.payload.Ext ext = 7;</code>
         */
        Ext getExt();
    }

    /**
     * Protobuf type {@code payload.Notification}
     */
    public static final class Notification extends
            GeneratedMessageLite<Notification, Notification.Builder> implements
            // @@protoc_insertion_point(message_implements:payload.Notification)
            NotificationOrBuilder {
        private Notification() {
            id_ = "";
            topic_ = "";
            payload_ = ByteString.EMPTY;
            title_ = "";
            alert_ = "";
        }

        public static final int ID_FIELD_NUMBER = 1;
        private String id_;

        /**
         * <code>string id = 1;</code>
         */
        public String getId() {
            return id_;
        }

        /**
         * <code>string id = 1;</code>
         */
        public ByteString
        getIdBytes() {
            return ByteString.copyFromUtf8(id_);
        }

        /**
         * <code>string id = 1;</code>
         */
        private void setId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            id_ = value;
        }

        /**
         * <code>string id = 1;</code>
         */
        private void clearId() {

            id_ = getDefaultInstance().getId();
        }

        /**
         * <code>string id = 1;</code>
         */
        private void setIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            id_ = value.toStringUtf8();
        }

        public static final int TOPIC_FIELD_NUMBER = 2;
        private String topic_;

        /**
         * <code>string topic = 2;</code>
         */
        public String getTopic() {
            return topic_;
        }

        /**
         * <code>string topic = 2;</code>
         */
        public ByteString
        getTopicBytes() {
            return ByteString.copyFromUtf8(topic_);
        }

        /**
         * <code>string topic = 2;</code>
         */
        private void setTopic(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            topic_ = value;
        }

        /**
         * <code>string topic = 2;</code>
         */
        private void clearTopic() {

            topic_ = getDefaultInstance().getTopic();
        }

        /**
         * <code>string topic = 2;</code>
         */
        private void setTopicBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            topic_ = value.toStringUtf8();
        }

        public static final int PAYLOAD_FIELD_NUMBER = 3;
        private ByteString payload_;

        /**
         * <code>bytes payload = 3;</code>
         */
        public ByteString getPayload() {
            return payload_;
        }

        /**
         * <code>bytes payload = 3;</code>
         */
        private void setPayload(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }

            payload_ = value;
        }

        /**
         * <code>bytes payload = 3;</code>
         */
        private void clearPayload() {

            payload_ = getDefaultInstance().getPayload();
        }

        public static final int META_FIELD_NUMBER = 4;
        private Meta meta_;

        /**
         * <code>.payload.Meta meta = 4;</code>
         */
        public boolean hasMeta() {
            return meta_ != null;
        }

        /**
         * <code>.payload.Meta meta = 4;</code>
         */
        public Meta getMeta() {
            return meta_ == null ? Meta.getDefaultInstance() : meta_;
        }

        /**
         * <code>.payload.Meta meta = 4;</code>
         */
        private void setMeta(Meta value) {
            if (value == null) {
                throw new NullPointerException();
            }
            meta_ = value;

        }

        /**
         * <code>.payload.Meta meta = 4;</code>
         */
        private void setMeta(
                Meta.Builder builderForValue) {
            meta_ = builderForValue.build();

        }

        /**
         * <code>.payload.Meta meta = 4;</code>
         */
        private void mergeMeta(Meta value) {
            if (meta_ != null &&
                    meta_ != Meta.getDefaultInstance()) {
                meta_ =
                        Meta.newBuilder(meta_).mergeFrom(value).buildPartial();
            } else {
                meta_ = value;
            }

        }

        /**
         * <code>.payload.Meta meta = 4;</code>
         */
        private void clearMeta() {
            meta_ = null;

        }

        public static final int TITLE_FIELD_NUMBER = 5;
        private String title_;

        /**
         * <code>string title = 5;</code>
         */
        public String getTitle() {
            return title_;
        }

        /**
         * <code>string title = 5;</code>
         */
        public ByteString
        getTitleBytes() {
            return ByteString.copyFromUtf8(title_);
        }

        /**
         * <code>string title = 5;</code>
         */
        private void setTitle(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            title_ = value;
        }

        /**
         * <code>string title = 5;</code>
         */
        private void clearTitle() {

            title_ = getDefaultInstance().getTitle();
        }

        /**
         * <code>string title = 5;</code>
         */
        private void setTitleBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            title_ = value.toStringUtf8();
        }

        public static final int ALERT_FIELD_NUMBER = 6;
        private String alert_;

        /**
         * <code>string alert = 6;</code>
         */
        public String getAlert() {
            return alert_;
        }

        /**
         * <code>string alert = 6;</code>
         */
        public ByteString
        getAlertBytes() {
            return ByteString.copyFromUtf8(alert_);
        }

        /**
         * <code>string alert = 6;</code>
         */
        private void setAlert(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            alert_ = value;
        }

        /**
         * <code>string alert = 6;</code>
         */
        private void clearAlert() {

            alert_ = getDefaultInstance().getAlert();
        }

        /**
         * <code>string alert = 6;</code>
         */
        private void setAlertBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            alert_ = value.toStringUtf8();
        }

        public static final int EXT_FIELD_NUMBER = 7;
        private Ext ext_;

        /**
         * <code>.payload.Ext ext = 7;</code>
         */
        public boolean hasExt() {
            return ext_ != null;
        }

        /**
         * <code>.payload.Ext ext = 7;</code>
         */
        public Ext getExt() {
            return ext_ == null ? Ext.getDefaultInstance() : ext_;
        }

        /**
         * <code>.payload.Ext ext = 7;</code>
         */
        private void setExt(Ext value) {
            if (value == null) {
                throw new NullPointerException();
            }
            ext_ = value;

        }

        /**
         * <code>.payload.Ext ext = 7;</code>
         */
        private void setExt(
                Ext.Builder builderForValue) {
            ext_ = builderForValue.build();

        }

        /**
         * <code>.payload.Ext ext = 7;</code>
         */
        private void mergeExt(Ext value) {
            if (ext_ != null &&
                    ext_ != Ext.getDefaultInstance()) {
                ext_ =
                        Ext.newBuilder(ext_).mergeFrom(value).buildPartial();
            } else {
                ext_ = value;
            }

        }

        /**
         * <code>.payload.Ext ext = 7;</code>
         */
        private void clearExt() {
            ext_ = null;

        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (!id_.isEmpty()) {
                output.writeString(1, getId());
            }
            if (!topic_.isEmpty()) {
                output.writeString(2, getTopic());
            }
            if (!payload_.isEmpty()) {
                output.writeBytes(3, payload_);
            }
            if (meta_ != null) {
                output.writeMessage(4, getMeta());
            }
            if (!title_.isEmpty()) {
                output.writeString(5, getTitle());
            }
            if (!alert_.isEmpty()) {
                output.writeString(6, getAlert());
            }
            if (ext_ != null) {
                output.writeMessage(7, getExt());
            }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!id_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(1, getId());
            }
            if (!topic_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(2, getTopic());
            }
            if (!payload_.isEmpty()) {
                size += CodedOutputStream
                        .computeBytesSize(3, payload_);
            }
            if (meta_ != null) {
                size += CodedOutputStream
                        .computeMessageSize(4, getMeta());
            }
            if (!title_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(5, getTitle());
            }
            if (!alert_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(6, getAlert());
            }
            if (ext_ != null) {
                size += CodedOutputStream
                        .computeMessageSize(7, getExt());
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static Notification parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Notification parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Notification parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Notification parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Notification parseFrom(InputStream data)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static Notification parseFrom(
                InputStream data,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static Notification parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static Notification parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Notification parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static Notification parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Notification prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code payload.Notification}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        Notification, Builder> implements
                // @@protoc_insertion_point(builder_implements:payload.Notification)
                NotificationOrBuilder {
            // Construct using payload.Payload.Notification.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>string id = 1;</code>
             */
            public String getId() {
                return instance.getId();
            }

            /**
             * <code>string id = 1;</code>
             */
            public ByteString
            getIdBytes() {
                return instance.getIdBytes();
            }

            /**
             * <code>string id = 1;</code>
             */
            public Builder setId(
                    String value) {
                copyOnWrite();
                instance.setId(value);
                return this;
            }

            /**
             * <code>string id = 1;</code>
             */
            public Builder clearId() {
                copyOnWrite();
                instance.clearId();
                return this;
            }

            /**
             * <code>string id = 1;</code>
             */
            public Builder setIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setIdBytes(value);
                return this;
            }


            /**
             * <code>string topic = 2;</code>
             */
            public String getTopic() {
                return instance.getTopic();
            }

            /**
             * <code>string topic = 2;</code>
             */
            public ByteString
            getTopicBytes() {
                return instance.getTopicBytes();
            }

            /**
             * <code>string topic = 2;</code>
             */
            public Builder setTopic(
                    String value) {
                copyOnWrite();
                instance.setTopic(value);
                return this;
            }

            /**
             * <code>string topic = 2;</code>
             */
            public Builder clearTopic() {
                copyOnWrite();
                instance.clearTopic();
                return this;
            }

            /**
             * <code>string topic = 2;</code>
             */
            public Builder setTopicBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setTopicBytes(value);
                return this;
            }


            /**
             * <code>bytes payload = 3;</code>
             */
            public ByteString getPayload() {
                return instance.getPayload();
            }

            /**
             * <code>bytes payload = 3;</code>
             */
            public Builder setPayload(ByteString value) {
                copyOnWrite();
                instance.setPayload(value);
                return this;
            }

            /**
             * <code>bytes payload = 3;</code>
             */
            public Builder clearPayload() {
                copyOnWrite();
                instance.clearPayload();
                return this;
            }


            /**
             * <code>.payload.Meta meta = 4;</code>
             */
            public boolean hasMeta() {
                return instance.hasMeta();
            }

            /**
             * <code>.payload.Meta meta = 4;</code>
             */
            public Meta getMeta() {
                return instance.getMeta();
            }

            /**
             * <code>.payload.Meta meta = 4;</code>
             */
            public Builder setMeta(Meta value) {
                copyOnWrite();
                instance.setMeta(value);
                return this;
            }

            /**
             * <code>.payload.Meta meta = 4;</code>
             */
            public Builder setMeta(
                    Meta.Builder builderForValue) {
                copyOnWrite();
                instance.setMeta(builderForValue);
                return this;
            }

            /**
             * <code>.payload.Meta meta = 4;</code>
             */
            public Builder mergeMeta(Meta value) {
                copyOnWrite();
                instance.mergeMeta(value);
                return this;
            }

            /**
             * <code>.payload.Meta meta = 4;</code>
             */
            public Builder clearMeta() {
                copyOnWrite();
                instance.clearMeta();
                return this;
            }


            /**
             * <code>string title = 5;</code>
             */
            public String getTitle() {
                return instance.getTitle();
            }

            /**
             * <code>string title = 5;</code>
             */
            public ByteString
            getTitleBytes() {
                return instance.getTitleBytes();
            }

            /**
             * <code>string title = 5;</code>
             */
            public Builder setTitle(
                    String value) {
                copyOnWrite();
                instance.setTitle(value);
                return this;
            }

            /**
             * <code>string title = 5;</code>
             */
            public Builder clearTitle() {
                copyOnWrite();
                instance.clearTitle();
                return this;
            }

            /**
             * <code>string title = 5;</code>
             */
            public Builder setTitleBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setTitleBytes(value);
                return this;
            }


            /**
             * <code>string alert = 6;</code>
             */
            public String getAlert() {
                return instance.getAlert();
            }

            /**
             * <code>string alert = 6;</code>
             */
            public ByteString
            getAlertBytes() {
                return instance.getAlertBytes();
            }

            /**
             * <code>string alert = 6;</code>
             */
            public Builder setAlert(
                    String value) {
                copyOnWrite();
                instance.setAlert(value);
                return this;
            }

            /**
             * <code>string alert = 6;</code>
             */
            public Builder clearAlert() {
                copyOnWrite();
                instance.clearAlert();
                return this;
            }

            /**
             * <code>string alert = 6;</code>
             */
            public Builder setAlertBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setAlertBytes(value);
                return this;
            }


            /**
             * <code>.payload.Ext ext = 7;</code>
             */
            public boolean hasExt() {
                return instance.hasExt();
            }

            /**
             * <code>.payload.Ext ext = 7;</code>
             */
            public Ext getExt() {
                return instance.getExt();
            }

            /**
             * <code>.payload.Ext ext = 7;</code>
             */
            public Builder setExt(Ext value) {
                copyOnWrite();
                instance.setExt(value);
                return this;
            }

            /**
             * <code>.payload.Ext ext = 7;</code>
             */
            public Builder setExt(
                    Ext.Builder builderForValue) {
                copyOnWrite();
                instance.setExt(builderForValue);
                return this;
            }

            /**
             * <code>.payload.Ext ext = 7;</code>
             */
            public Builder mergeExt(Ext value) {
                copyOnWrite();
                instance.mergeExt(value);
                return this;
            }

            /**
             * <code>.payload.Ext ext = 7;</code>
             */
            public Builder clearExt() {
                copyOnWrite();
                instance.clearExt();
                return this;
            }

            // @@protoc_insertion_point(builder_scope:payload.Notification)
        }
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new Notification();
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
                    Notification other = (Notification) arg1;
                    id_ = visitor.visitString(!id_.isEmpty(), id_,
                            !other.id_.isEmpty(), other.id_);
                    topic_ = visitor.visitString(!topic_.isEmpty(), topic_,
                            !other.topic_.isEmpty(), other.topic_);
                    payload_ = visitor.visitByteString(payload_ != ByteString.EMPTY, payload_,
                            other.payload_ != ByteString.EMPTY, other.payload_);
                    meta_ = visitor.visitMessage(meta_, other.meta_);
                    title_ = visitor.visitString(!title_.isEmpty(), title_,
                            !other.title_.isEmpty(), other.title_);
                    alert_ = visitor.visitString(!alert_.isEmpty(), alert_,
                            !other.alert_.isEmpty(), other.alert_);
                    ext_ = visitor.visitMessage(ext_, other.ext_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input =
                            (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 10: {
                                    String s = input.readStringRequireUtf8();

                                    id_ = s;
                                    break;
                                }
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    topic_ = s;
                                    break;
                                }
                                case 26: {

                                    payload_ = input.readBytes();
                                    break;
                                }
                                case 34: {
                                    Meta.Builder subBuilder = null;
                                    if (meta_ != null) {
                                        subBuilder = meta_.toBuilder();
                                    }
                                    meta_ = input.readMessage(Meta.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(meta_);
                                        meta_ = subBuilder.buildPartial();
                                    }

                                    break;
                                }
                                case 42: {
                                    String s = input.readStringRequireUtf8();

                                    title_ = s;
                                    break;
                                }
                                case 50: {
                                    String s = input.readStringRequireUtf8();

                                    alert_ = s;
                                    break;
                                }
                                case 58: {
                                    Ext.Builder subBuilder = null;
                                    if (ext_ != null) {
                                        subBuilder = ext_.toBuilder();
                                    }
                                    ext_ = input.readMessage(Ext.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(ext_);
                                        ext_ = subBuilder.buildPartial();
                                    }

                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {    synchronized (Notification.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:payload.Notification)
        private static final Notification DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new Notification();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static Notification getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<Notification> PARSER;

        public static Parser<Notification> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface NotificationAckRequestOrBuilder extends
            // @@protoc_insertion_point(interface_extends:payload.NotificationAckRequest)
            MessageLiteOrBuilder {

        /**
         * <code>string id = 1;</code>
         */
        String getId();
        /**
         * <code>string id = 1;</code>
         */
        ByteString
        getIdBytes();

        /**
         * <code>.payload.Channel channel = 2;</code>
         */
        int getChannelValue();
        /**
         * <code>.payload.Channel channel = 2;</code>
         */
        Channel getChannel();
    }

    /**
     * Protobuf type {@code payload.NotificationAckRequest}
     */
    public static final class NotificationAckRequest extends
            GeneratedMessageLite<NotificationAckRequest, NotificationAckRequest.Builder> implements
            // @@protoc_insertion_point(message_implements:payload.NotificationAckRequest)
            NotificationAckRequestOrBuilder {
        private NotificationAckRequest() {
            id_ = "";
        }

        public static final int ID_FIELD_NUMBER = 1;
        private String id_;

        /**
         * <code>string id = 1;</code>
         */
        public String getId() {
            return id_;
        }

        /**
         * <code>string id = 1;</code>
         */
        public ByteString
        getIdBytes() {
            return ByteString.copyFromUtf8(id_);
        }

        /**
         * <code>string id = 1;</code>
         */
        private void setId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            id_ = value;
        }

        /**
         * <code>string id = 1;</code>
         */
        private void clearId() {

            id_ = getDefaultInstance().getId();
        }

        /**
         * <code>string id = 1;</code>
         */
        private void setIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            id_ = value.toStringUtf8();
        }

        public static final int CHANNEL_FIELD_NUMBER = 2;
        private int channel_;

        /**
         * <code>.payload.Channel channel = 2;</code>
         */
        public int getChannelValue() {
            return channel_;
        }

        /**
         * <code>.payload.Channel channel = 2;</code>
         */
        public Channel getChannel() {
            Channel result = Channel.forNumber(channel_);
            return result == null ? Channel.UNRECOGNIZED : result;
        }

        /**
         * <code>.payload.Channel channel = 2;</code>
         */
        private void setChannelValue(int value) {
            channel_ = value;
        }

        /**
         * <code>.payload.Channel channel = 2;</code>
         */
        private void setChannel(Channel value) {
            if (value == null) {
                throw new NullPointerException();
            }

            channel_ = value.getNumber();
        }

        /**
         * <code>.payload.Channel channel = 2;</code>
         */
        private void clearChannel() {

            channel_ = 0;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (!id_.isEmpty()) {
                output.writeString(1, getId());
            }
            if (channel_ != Channel.GateWayChannel.getNumber()) {
                output.writeEnum(2, channel_);
            }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!id_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(1, getId());
            }
            if (channel_ != Channel.GateWayChannel.getNumber()) {
                size += CodedOutputStream
                        .computeEnumSize(2, channel_);
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static NotificationAckRequest parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static NotificationAckRequest parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NotificationAckRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static NotificationAckRequest parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NotificationAckRequest parseFrom(InputStream data)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static NotificationAckRequest parseFrom(
                InputStream data,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NotificationAckRequest parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static NotificationAckRequest parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static NotificationAckRequest parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static NotificationAckRequest parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(NotificationAckRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code payload.NotificationAckRequest}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        NotificationAckRequest, Builder> implements
                // @@protoc_insertion_point(builder_implements:payload.NotificationAckRequest)
                NotificationAckRequestOrBuilder {
            // Construct using payload.Payload.NotificationAckRequest.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>string id = 1;</code>
             */
            public String getId() {
                return instance.getId();
            }

            /**
             * <code>string id = 1;</code>
             */
            public ByteString
            getIdBytes() {
                return instance.getIdBytes();
            }

            /**
             * <code>string id = 1;</code>
             */
            public Builder setId(
                    String value) {
                copyOnWrite();
                instance.setId(value);
                return this;
            }

            /**
             * <code>string id = 1;</code>
             */
            public Builder clearId() {
                copyOnWrite();
                instance.clearId();
                return this;
            }

            /**
             * <code>string id = 1;</code>
             */
            public Builder setIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setIdBytes(value);
                return this;
            }


            /**
             * <code>.payload.Channel channel = 2;</code>
             */
            public int getChannelValue() {
                return instance.getChannelValue();
            }

            /**
             * <code>.payload.Channel channel = 2;</code>
             */
            public Builder setChannelValue(int value) {
                copyOnWrite();
                instance.setChannelValue(value);
                return this;
            }

            /**
             * <code>.payload.Channel channel = 2;</code>
             */
            public Channel getChannel() {
                return instance.getChannel();
            }

            /**
             * <code>.payload.Channel channel = 2;</code>
             */
            public Builder setChannel(Channel value) {
                copyOnWrite();
                instance.setChannel(value);
                return this;
            }

            /**
             * <code>.payload.Channel channel = 2;</code>
             */
            public Builder clearChannel() {
                copyOnWrite();
                instance.clearChannel();
                return this;
            }

            // @@protoc_insertion_point(builder_scope:payload.NotificationAckRequest)
        }
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new NotificationAckRequest();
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
                    NotificationAckRequest other = (NotificationAckRequest) arg1;
                    id_ = visitor.visitString(!id_.isEmpty(), id_,
                            !other.id_.isEmpty(), other.id_);
                    channel_ = visitor.visitInt(channel_ != 0, channel_,    other.channel_ != 0, other.channel_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input =
                            (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 10: {
                                    String s = input.readStringRequireUtf8();

                                    id_ = s;
                                    break;
                                }
                                case 16: {
                                    int rawValue = input.readEnum();

                                    channel_ = rawValue;
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {    synchronized (NotificationAckRequest.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:payload.NotificationAckRequest)
        private static final NotificationAckRequest DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new NotificationAckRequest();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static NotificationAckRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<NotificationAckRequest> PARSER;

        public static Parser<NotificationAckRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface NotificationAckResponseOrBuilder extends
            // @@protoc_insertion_point(interface_extends:payload.NotificationAckResponse)
            MessageLiteOrBuilder {

        /**
         * <code>.payload.ErrCode code = 1;</code>
         */
        int getCodeValue();
        /**
         * <code>.payload.ErrCode code = 1;</code>
         */
        ErrCode getCode();

        /**
         * <code>string reason = 2;</code>
         */
        String getReason();
        /**
         * <code>string reason = 2;</code>
         */
        ByteString
        getReasonBytes();
    }

    /**
     * Protobuf type {@code payload.NotificationAckResponse}
     */
    public static final class NotificationAckResponse extends
            GeneratedMessageLite<NotificationAckResponse, NotificationAckResponse.Builder> implements
            // @@protoc_insertion_point(message_implements:payload.NotificationAckResponse)
            NotificationAckResponseOrBuilder {
        private NotificationAckResponse() {
            reason_ = "";
        }

        public static final int CODE_FIELD_NUMBER = 1;
        private int code_;

        /**
         * <code>.payload.ErrCode code = 1;</code>
         */
        public int getCodeValue() {
            return code_;
        }

        /**
         * <code>.payload.ErrCode code = 1;</code>
         */
        public ErrCode getCode() {
            ErrCode result = ErrCode.forNumber(code_);
            return result == null ? ErrCode.UNRECOGNIZED : result;
        }

        /**
         * <code>.payload.ErrCode code = 1;</code>
         */
        private void setCodeValue(int value) {
            code_ = value;
        }

        /**
         * <code>.payload.ErrCode code = 1;</code>
         */
        private void setCode(ErrCode value) {
            if (value == null) {
                throw new NullPointerException();
            }

            code_ = value.getNumber();
        }

        /**
         * <code>.payload.ErrCode code = 1;</code>
         */
        private void clearCode() {

            code_ = 0;
        }

        public static final int REASON_FIELD_NUMBER = 2;
        private String reason_;

        /**
         * <code>string reason = 2;</code>
         */
        public String getReason() {
            return reason_;
        }

        /**
         * <code>string reason = 2;</code>
         */
        public ByteString
        getReasonBytes() {
            return ByteString.copyFromUtf8(reason_);
        }

        /**
         * <code>string reason = 2;</code>
         */
        private void setReason(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            reason_ = value;
        }

        /**
         * <code>string reason = 2;</code>
         */
        private void clearReason() {

            reason_ = getDefaultInstance().getReason();
        }

        /**
         * <code>string reason = 2;</code>
         */
        private void setReasonBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            reason_ = value.toStringUtf8();
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (code_ != ErrCode.UNKNOWN.getNumber()) {
                output.writeEnum(1, code_);
            }
            if (!reason_.isEmpty()) {
                output.writeString(2, getReason());
            }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (code_ != ErrCode.UNKNOWN.getNumber()) {
                size += CodedOutputStream
                        .computeEnumSize(1, code_);
            }
            if (!reason_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(2, getReason());
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static NotificationAckResponse parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static NotificationAckResponse parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NotificationAckResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static NotificationAckResponse parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NotificationAckResponse parseFrom(InputStream data)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static NotificationAckResponse parseFrom(
                InputStream data,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NotificationAckResponse parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static NotificationAckResponse parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static NotificationAckResponse parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static NotificationAckResponse parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(NotificationAckResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code payload.NotificationAckResponse}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        NotificationAckResponse, Builder> implements
                // @@protoc_insertion_point(builder_implements:payload.NotificationAckResponse)
                NotificationAckResponseOrBuilder {
            // Construct using payload.Payload.NotificationAckResponse.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>.payload.ErrCode code = 1;</code>
             */
            public int getCodeValue() {
                return instance.getCodeValue();
            }

            /**
             * <code>.payload.ErrCode code = 1;</code>
             */
            public Builder setCodeValue(int value) {
                copyOnWrite();
                instance.setCodeValue(value);
                return this;
            }

            /**
             * <code>.payload.ErrCode code = 1;</code>
             */
            public ErrCode getCode() {
                return instance.getCode();
            }

            /**
             * <code>.payload.ErrCode code = 1;</code>
             */
            public Builder setCode(ErrCode value) {
                copyOnWrite();
                instance.setCode(value);
                return this;
            }

            /**
             * <code>.payload.ErrCode code = 1;</code>
             */
            public Builder clearCode() {
                copyOnWrite();
                instance.clearCode();
                return this;
            }


            /**
             * <code>string reason = 2;</code>
             */
            public String getReason() {
                return instance.getReason();
            }

            /**
             * <code>string reason = 2;</code>
             */
            public ByteString
            getReasonBytes() {
                return instance.getReasonBytes();
            }

            /**
             * <code>string reason = 2;</code>
             */
            public Builder setReason(
                    String value) {
                copyOnWrite();
                instance.setReason(value);
                return this;
            }

            /**
             * <code>string reason = 2;</code>
             */
            public Builder clearReason() {
                copyOnWrite();
                instance.clearReason();
                return this;
            }

            /**
             * <code>string reason = 2;</code>
             */
            public Builder setReasonBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setReasonBytes(value);
                return this;
            }

            // @@protoc_insertion_point(builder_scope:payload.NotificationAckResponse)
        }
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new NotificationAckResponse();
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
                    NotificationAckResponse other = (NotificationAckResponse) arg1;
                    code_ = visitor.visitInt(code_ != 0, code_,    other.code_ != 0, other.code_);
                    reason_ = visitor.visitString(!reason_.isEmpty(), reason_,
                            !other.reason_.isEmpty(), other.reason_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input =
                            (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 8: {
                                    int rawValue = input.readEnum();

                                    code_ = rawValue;
                                    break;
                                }
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    reason_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {    synchronized (NotificationAckResponse.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:payload.NotificationAckResponse)
        private static final NotificationAckResponse DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new NotificationAckResponse();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static NotificationAckResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<NotificationAckResponse> PARSER;

        public static Parser<NotificationAckResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface OpenAckRequestOrBuilder extends
            // @@protoc_insertion_point(interface_extends:payload.OpenAckRequest)
            MessageLiteOrBuilder {

        /**
         * <code>string id = 1;</code>
         */
        String getId();
        /**
         * <code>string id = 1;</code>
         */
        ByteString
        getIdBytes();
    }

    /**
     * Protobuf type {@code payload.OpenAckRequest}
     */
    public static final class OpenAckRequest extends
            GeneratedMessageLite<OpenAckRequest, OpenAckRequest.Builder> implements
            // @@protoc_insertion_point(message_implements:payload.OpenAckRequest)
            OpenAckRequestOrBuilder {
        private OpenAckRequest() {
            id_ = "";
        }

        public static final int ID_FIELD_NUMBER = 1;
        private String id_;

        /**
         * <code>string id = 1;</code>
         */
        public String getId() {
            return id_;
        }

        /**
         * <code>string id = 1;</code>
         */
        public ByteString
        getIdBytes() {
            return ByteString.copyFromUtf8(id_);
        }

        /**
         * <code>string id = 1;</code>
         */
        private void setId(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            id_ = value;
        }

        /**
         * <code>string id = 1;</code>
         */
        private void clearId() {

            id_ = getDefaultInstance().getId();
        }

        /**
         * <code>string id = 1;</code>
         */
        private void setIdBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            id_ = value.toStringUtf8();
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (!id_.isEmpty()) {
                output.writeString(1, getId());
            }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (!id_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(1, getId());
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static OpenAckRequest parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static OpenAckRequest parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static OpenAckRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static OpenAckRequest parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static OpenAckRequest parseFrom(InputStream data)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static OpenAckRequest parseFrom(
                InputStream data,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static OpenAckRequest parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static OpenAckRequest parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static OpenAckRequest parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static OpenAckRequest parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(OpenAckRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code payload.OpenAckRequest}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        OpenAckRequest, Builder> implements
                // @@protoc_insertion_point(builder_implements:payload.OpenAckRequest)
                OpenAckRequestOrBuilder {
            // Construct using payload.Payload.OpenAckRequest.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>string id = 1;</code>
             */
            public String getId() {
                return instance.getId();
            }

            /**
             * <code>string id = 1;</code>
             */
            public ByteString
            getIdBytes() {
                return instance.getIdBytes();
            }

            /**
             * <code>string id = 1;</code>
             */
            public Builder setId(
                    String value) {
                copyOnWrite();
                instance.setId(value);
                return this;
            }

            /**
             * <code>string id = 1;</code>
             */
            public Builder clearId() {
                copyOnWrite();
                instance.clearId();
                return this;
            }

            /**
             * <code>string id = 1;</code>
             */
            public Builder setIdBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setIdBytes(value);
                return this;
            }

            // @@protoc_insertion_point(builder_scope:payload.OpenAckRequest)
        }
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new OpenAckRequest();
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
                    OpenAckRequest other = (OpenAckRequest) arg1;
                    id_ = visitor.visitString(!id_.isEmpty(), id_,
                            !other.id_.isEmpty(), other.id_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input =
                            (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 10: {
                                    String s = input.readStringRequireUtf8();

                                    id_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {    synchronized (OpenAckRequest.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:payload.OpenAckRequest)
        private static final OpenAckRequest DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new OpenAckRequest();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static OpenAckRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<OpenAckRequest> PARSER;

        public static Parser<OpenAckRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface OpenAckResponseOrBuilder extends
            // @@protoc_insertion_point(interface_extends:payload.OpenAckResponse)
            MessageLiteOrBuilder {

        /**
         * <code>.payload.ErrCode code = 1;</code>
         */
        int getCodeValue();
        /**
         * <code>.payload.ErrCode code = 1;</code>
         */
        ErrCode getCode();

        /**
         * <code>string reason = 2;</code>
         */
        String getReason();
        /**
         * <code>string reason = 2;</code>
         */
        ByteString
        getReasonBytes();
    }

    /**
     * Protobuf type {@code payload.OpenAckResponse}
     */
    public static final class OpenAckResponse extends
            GeneratedMessageLite<OpenAckResponse, OpenAckResponse.Builder> implements
            // @@protoc_insertion_point(message_implements:payload.OpenAckResponse)
            OpenAckResponseOrBuilder {
        private OpenAckResponse() {
            reason_ = "";
        }

        public static final int CODE_FIELD_NUMBER = 1;
        private int code_;

        /**
         * <code>.payload.ErrCode code = 1;</code>
         */
        public int getCodeValue() {
            return code_;
        }

        /**
         * <code>.payload.ErrCode code = 1;</code>
         */
        public ErrCode getCode() {
            ErrCode result = ErrCode.forNumber(code_);
            return result == null ? ErrCode.UNRECOGNIZED : result;
        }

        /**
         * <code>.payload.ErrCode code = 1;</code>
         */
        private void setCodeValue(int value) {
            code_ = value;
        }

        /**
         * <code>.payload.ErrCode code = 1;</code>
         */
        private void setCode(ErrCode value) {
            if (value == null) {
                throw new NullPointerException();
            }

            code_ = value.getNumber();
        }

        /**
         * <code>.payload.ErrCode code = 1;</code>
         */
        private void clearCode() {

            code_ = 0;
        }

        public static final int REASON_FIELD_NUMBER = 2;
        private String reason_;

        /**
         * <code>string reason = 2;</code>
         */
        public String getReason() {
            return reason_;
        }

        /**
         * <code>string reason = 2;</code>
         */
        public ByteString
        getReasonBytes() {
            return ByteString.copyFromUtf8(reason_);
        }

        /**
         * <code>string reason = 2;</code>
         */
        private void setReason(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            reason_ = value;
        }

        /**
         * <code>string reason = 2;</code>
         */
        private void clearReason() {

            reason_ = getDefaultInstance().getReason();
        }

        /**
         * <code>string reason = 2;</code>
         */
        private void setReasonBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            reason_ = value.toStringUtf8();
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (code_ != ErrCode.UNKNOWN.getNumber()) {
                output.writeEnum(1, code_);
            }
            if (!reason_.isEmpty()) {
                output.writeString(2, getReason());
            }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (code_ != ErrCode.UNKNOWN.getNumber()) {
                size += CodedOutputStream
                        .computeEnumSize(1, code_);
            }
            if (!reason_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(2, getReason());
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static OpenAckResponse parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static OpenAckResponse parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static OpenAckResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static OpenAckResponse parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static OpenAckResponse parseFrom(InputStream data)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static OpenAckResponse parseFrom(
                InputStream data,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static OpenAckResponse parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static OpenAckResponse parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static OpenAckResponse parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static OpenAckResponse parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(OpenAckResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code payload.OpenAckResponse}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        OpenAckResponse, Builder> implements
                // @@protoc_insertion_point(builder_implements:payload.OpenAckResponse)
                OpenAckResponseOrBuilder {
            // Construct using payload.Payload.OpenAckResponse.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>.payload.ErrCode code = 1;</code>
             */
            public int getCodeValue() {
                return instance.getCodeValue();
            }

            /**
             * <code>.payload.ErrCode code = 1;</code>
             */
            public Builder setCodeValue(int value) {
                copyOnWrite();
                instance.setCodeValue(value);
                return this;
            }

            /**
             * <code>.payload.ErrCode code = 1;</code>
             */
            public ErrCode getCode() {
                return instance.getCode();
            }

            /**
             * <code>.payload.ErrCode code = 1;</code>
             */
            public Builder setCode(ErrCode value) {
                copyOnWrite();
                instance.setCode(value);
                return this;
            }

            /**
             * <code>.payload.ErrCode code = 1;</code>
             */
            public Builder clearCode() {
                copyOnWrite();
                instance.clearCode();
                return this;
            }


            /**
             * <code>string reason = 2;</code>
             */
            public String getReason() {
                return instance.getReason();
            }

            /**
             * <code>string reason = 2;</code>
             */
            public ByteString
            getReasonBytes() {
                return instance.getReasonBytes();
            }

            /**
             * <code>string reason = 2;</code>
             */
            public Builder setReason(
                    String value) {
                copyOnWrite();
                instance.setReason(value);
                return this;
            }

            /**
             * <code>string reason = 2;</code>
             */
            public Builder clearReason() {
                copyOnWrite();
                instance.clearReason();
                return this;
            }

            /**
             * <code>string reason = 2;</code>
             */
            public Builder setReasonBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setReasonBytes(value);
                return this;
            }

            // @@protoc_insertion_point(builder_scope:payload.OpenAckResponse)
        }
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new OpenAckResponse();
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
                    OpenAckResponse other = (OpenAckResponse) arg1;
                    code_ = visitor.visitInt(code_ != 0, code_,    other.code_ != 0, other.code_);
                    reason_ = visitor.visitString(!reason_.isEmpty(), reason_,
                            !other.reason_.isEmpty(), other.reason_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input =
                            (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 8: {
                                    int rawValue = input.readEnum();

                                    code_ = rawValue;
                                    break;
                                }
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    reason_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {    synchronized (OpenAckResponse.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:payload.OpenAckResponse)
        private static final OpenAckResponse DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new OpenAckResponse();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static OpenAckResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<OpenAckResponse> PARSER;

        public static Parser<OpenAckResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface ReshardRequestOrBuilder extends
            // @@protoc_insertion_point(interface_extends:payload.ReshardRequest)
            MessageLiteOrBuilder {

        /**
         * <code>.payload.ShardingKey key = 1;</code>
         */
        int getKeyValue();
        /**
         * <code>.payload.ShardingKey key = 1;</code>
         */
        ShardingKey getKey();

        /**
         * <code>string val = 2;</code>
         */
        String getVal();
        /**
         * <code>string val = 2;</code>
         */
        ByteString
        getValBytes();
    }

    /**
     * Protobuf type {@code payload.ReshardRequest}
     */
    public static final class ReshardRequest extends
            GeneratedMessageLite<ReshardRequest, ReshardRequest.Builder> implements
            // @@protoc_insertion_point(message_implements:payload.ReshardRequest)
            ReshardRequestOrBuilder {
        private ReshardRequest() {
            val_ = "";
        }

        public static final int KEY_FIELD_NUMBER = 1;
        private int key_;

        /**
         * <code>.payload.ShardingKey key = 1;</code>
         */
        public int getKeyValue() {
            return key_;
        }

        /**
         * <code>.payload.ShardingKey key = 1;</code>
         */
        public ShardingKey getKey() {
            ShardingKey result = ShardingKey.forNumber(key_);
            return result == null ? ShardingKey.UNRECOGNIZED : result;
        }

        /**
         * <code>.payload.ShardingKey key = 1;</code>
         */
        private void setKeyValue(int value) {
            key_ = value;
        }

        /**
         * <code>.payload.ShardingKey key = 1;</code>
         */
        private void setKey(ShardingKey value) {
            if (value == null) {
                throw new NullPointerException();
            }

            key_ = value.getNumber();
        }

        /**
         * <code>.payload.ShardingKey key = 1;</code>
         */
        private void clearKey() {

            key_ = 0;
        }

        public static final int VAL_FIELD_NUMBER = 2;
        private String val_;

        /**
         * <code>string val = 2;</code>
         */
        public String getVal() {
            return val_;
        }

        /**
         * <code>string val = 2;</code>
         */
        public ByteString
        getValBytes() {
            return ByteString.copyFromUtf8(val_);
        }

        /**
         * <code>string val = 2;</code>
         */
        private void setVal(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            val_ = value;
        }

        /**
         * <code>string val = 2;</code>
         */
        private void clearVal() {

            val_ = getDefaultInstance().getVal();
        }

        /**
         * <code>string val = 2;</code>
         */
        private void setValBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            val_ = value.toStringUtf8();
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (key_ != ShardingKey.EMPTY.getNumber()) {
                output.writeEnum(1, key_);
            }
            if (!val_.isEmpty()) {
                output.writeString(2, getVal());
            }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (key_ != ShardingKey.EMPTY.getNumber()) {
                size += CodedOutputStream
                        .computeEnumSize(1, key_);
            }
            if (!val_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(2, getVal());
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static ReshardRequest parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ReshardRequest parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ReshardRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ReshardRequest parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ReshardRequest parseFrom(InputStream data)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ReshardRequest parseFrom(
                InputStream data,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ReshardRequest parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ReshardRequest parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ReshardRequest parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ReshardRequest parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ReshardRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code payload.ReshardRequest}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ReshardRequest, Builder> implements
                // @@protoc_insertion_point(builder_implements:payload.ReshardRequest)
                ReshardRequestOrBuilder {
            // Construct using payload.Payload.ReshardRequest.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>.payload.ShardingKey key = 1;</code>
             */
            public int getKeyValue() {
                return instance.getKeyValue();
            }

            /**
             * <code>.payload.ShardingKey key = 1;</code>
             */
            public Builder setKeyValue(int value) {
                copyOnWrite();
                instance.setKeyValue(value);
                return this;
            }

            /**
             * <code>.payload.ShardingKey key = 1;</code>
             */
            public ShardingKey getKey() {
                return instance.getKey();
            }

            /**
             * <code>.payload.ShardingKey key = 1;</code>
             */
            public Builder setKey(ShardingKey value) {
                copyOnWrite();
                instance.setKey(value);
                return this;
            }

            /**
             * <code>.payload.ShardingKey key = 1;</code>
             */
            public Builder clearKey() {
                copyOnWrite();
                instance.clearKey();
                return this;
            }


            /**
             * <code>string val = 2;</code>
             */
            public String getVal() {
                return instance.getVal();
            }

            /**
             * <code>string val = 2;</code>
             */
            public ByteString
            getValBytes() {
                return instance.getValBytes();
            }

            /**
             * <code>string val = 2;</code>
             */
            public Builder setVal(
                    String value) {
                copyOnWrite();
                instance.setVal(value);
                return this;
            }

            /**
             * <code>string val = 2;</code>
             */
            public Builder clearVal() {
                copyOnWrite();
                instance.clearVal();
                return this;
            }

            /**
             * <code>string val = 2;</code>
             */
            public Builder setValBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setValBytes(value);
                return this;
            }

            // @@protoc_insertion_point(builder_scope:payload.ReshardRequest)
        }
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ReshardRequest();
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
                    ReshardRequest other = (ReshardRequest) arg1;
                    key_ = visitor.visitInt(key_ != 0, key_,    other.key_ != 0, other.key_);
                    val_ = visitor.visitString(!val_.isEmpty(), val_,
                            !other.val_.isEmpty(), other.val_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input =
                            (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 8: {
                                    int rawValue = input.readEnum();

                                    key_ = rawValue;
                                    break;
                                }
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    val_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {    synchronized (ReshardRequest.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:payload.ReshardRequest)
        private static final ReshardRequest DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new ReshardRequest();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static ReshardRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<ReshardRequest> PARSER;

        public static Parser<ReshardRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface ProtocolErrorOrBuilder extends
            // @@protoc_insertion_point(interface_extends:payload.ProtocolError)
            MessageLiteOrBuilder {

        /**
         * <code>.payload.ErrCode code = 1;</code>
         */
        int getCodeValue();
        /**
         * <code>.payload.ErrCode code = 1;</code>
         */
        ErrCode getCode();

        /**
         * <code>string reason = 2;</code>
         */
        String getReason();
        /**
         * <code>string reason = 2;</code>
         */
        ByteString
        getReasonBytes();
    }

    /**
     * Protobuf type {@code payload.ProtocolError}
     */
    public static final class ProtocolError extends
            GeneratedMessageLite<ProtocolError, ProtocolError.Builder> implements
            // @@protoc_insertion_point(message_implements:payload.ProtocolError)
            ProtocolErrorOrBuilder {
        private ProtocolError() {
            reason_ = "";
        }

        public static final int CODE_FIELD_NUMBER = 1;
        private int code_;

        /**
         * <code>.payload.ErrCode code = 1;</code>
         */
        public int getCodeValue() {
            return code_;
        }

        /**
         * <code>.payload.ErrCode code = 1;</code>
         */
        public ErrCode getCode() {
            ErrCode result = ErrCode.forNumber(code_);
            return result == null ? ErrCode.UNRECOGNIZED : result;
        }

        /**
         * <code>.payload.ErrCode code = 1;</code>
         */
        private void setCodeValue(int value) {
            code_ = value;
        }

        /**
         * <code>.payload.ErrCode code = 1;</code>
         */
        private void setCode(ErrCode value) {
            if (value == null) {
                throw new NullPointerException();
            }

            code_ = value.getNumber();
        }

        /**
         * <code>.payload.ErrCode code = 1;</code>
         */
        private void clearCode() {

            code_ = 0;
        }

        public static final int REASON_FIELD_NUMBER = 2;
        private String reason_;

        /**
         * <code>string reason = 2;</code>
         */
        public String getReason() {
            return reason_;
        }

        /**
         * <code>string reason = 2;</code>
         */
        public ByteString
        getReasonBytes() {
            return ByteString.copyFromUtf8(reason_);
        }

        /**
         * <code>string reason = 2;</code>
         */
        private void setReason(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            reason_ = value;
        }

        /**
         * <code>string reason = 2;</code>
         */
        private void clearReason() {

            reason_ = getDefaultInstance().getReason();
        }

        /**
         * <code>string reason = 2;</code>
         */
        private void setReasonBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            reason_ = value.toStringUtf8();
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (code_ != ErrCode.UNKNOWN.getNumber()) {
                output.writeEnum(1, code_);
            }
            if (!reason_.isEmpty()) {
                output.writeString(2, getReason());
            }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (code_ != ErrCode.UNKNOWN.getNumber()) {
                size += CodedOutputStream
                        .computeEnumSize(1, code_);
            }
            if (!reason_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(2, getReason());
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static ProtocolError parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ProtocolError parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ProtocolError parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ProtocolError parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ProtocolError parseFrom(InputStream data)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ProtocolError parseFrom(
                InputStream data,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ProtocolError parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ProtocolError parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ProtocolError parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ProtocolError parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ProtocolError prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code payload.ProtocolError}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ProtocolError, Builder> implements
                // @@protoc_insertion_point(builder_implements:payload.ProtocolError)
                ProtocolErrorOrBuilder {
            // Construct using payload.Payload.ProtocolError.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>.payload.ErrCode code = 1;</code>
             */
            public int getCodeValue() {
                return instance.getCodeValue();
            }

            /**
             * <code>.payload.ErrCode code = 1;</code>
             */
            public Builder setCodeValue(int value) {
                copyOnWrite();
                instance.setCodeValue(value);
                return this;
            }

            /**
             * <code>.payload.ErrCode code = 1;</code>
             */
            public ErrCode getCode() {
                return instance.getCode();
            }

            /**
             * <code>.payload.ErrCode code = 1;</code>
             */
            public Builder setCode(ErrCode value) {
                copyOnWrite();
                instance.setCode(value);
                return this;
            }

            /**
             * <code>.payload.ErrCode code = 1;</code>
             */
            public Builder clearCode() {
                copyOnWrite();
                instance.clearCode();
                return this;
            }


            /**
             * <code>string reason = 2;</code>
             */
            public String getReason() {
                return instance.getReason();
            }

            /**
             * <code>string reason = 2;</code>
             */
            public ByteString
            getReasonBytes() {
                return instance.getReasonBytes();
            }

            /**
             * <code>string reason = 2;</code>
             */
            public Builder setReason(
                    String value) {
                copyOnWrite();
                instance.setReason(value);
                return this;
            }

            /**
             * <code>string reason = 2;</code>
             */
            public Builder clearReason() {
                copyOnWrite();
                instance.clearReason();
                return this;
            }

            /**
             * <code>string reason = 2;</code>
             */
            public Builder setReasonBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setReasonBytes(value);
                return this;
            }

            // @@protoc_insertion_point(builder_scope:payload.ProtocolError)
        }
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ProtocolError();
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
                    ProtocolError other = (ProtocolError) arg1;
                    code_ = visitor.visitInt(code_ != 0, code_,    other.code_ != 0, other.code_);
                    reason_ = visitor.visitString(!reason_.isEmpty(), reason_,
                            !other.reason_.isEmpty(), other.reason_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input =
                            (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 8: {
                                    int rawValue = input.readEnum();

                                    code_ = rawValue;
                                    break;
                                }
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    reason_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {    synchronized (ProtocolError.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:payload.ProtocolError)
        private static final ProtocolError DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new ProtocolError();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static ProtocolError getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<ProtocolError> PARSER;

        public static Parser<ProtocolError> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    public interface ConnectionErrorOrBuilder extends
            // @@protoc_insertion_point(interface_extends:payload.ConnectionError)
            MessageLiteOrBuilder {

        /**
         * <code>.payload.ErrCode code = 1;</code>
         */
        int getCodeValue();
        /**
         * <code>.payload.ErrCode code = 1;</code>
         */
        ErrCode getCode();

        /**
         * <code>string reason = 2;</code>
         */
        String getReason();
        /**
         * <code>string reason = 2;</code>
         */
        ByteString
        getReasonBytes();
    }

    /**
     * Protobuf type {@code payload.ConnectionError}
     */
    public static final class ConnectionError extends
            GeneratedMessageLite<ConnectionError, ConnectionError.Builder> implements
            // @@protoc_insertion_point(message_implements:payload.ConnectionError)
            ConnectionErrorOrBuilder {
        private ConnectionError() {
            reason_ = "";
        }

        public static final int CODE_FIELD_NUMBER = 1;
        private int code_;

        /**
         * <code>.payload.ErrCode code = 1;</code>
         */
        public int getCodeValue() {
            return code_;
        }

        /**
         * <code>.payload.ErrCode code = 1;</code>
         */
        public ErrCode getCode() {
            ErrCode result = ErrCode.forNumber(code_);
            return result == null ? ErrCode.UNRECOGNIZED : result;
        }

        /**
         * <code>.payload.ErrCode code = 1;</code>
         */
        private void setCodeValue(int value) {
            code_ = value;
        }

        /**
         * <code>.payload.ErrCode code = 1;</code>
         */
        private void setCode(ErrCode value) {
            if (value == null) {
                throw new NullPointerException();
            }

            code_ = value.getNumber();
        }

        /**
         * <code>.payload.ErrCode code = 1;</code>
         */
        private void clearCode() {

            code_ = 0;
        }

        public static final int REASON_FIELD_NUMBER = 2;
        private String reason_;

        /**
         * <code>string reason = 2;</code>
         */
        public String getReason() {
            return reason_;
        }

        /**
         * <code>string reason = 2;</code>
         */
        public ByteString
        getReasonBytes() {
            return ByteString.copyFromUtf8(reason_);
        }

        /**
         * <code>string reason = 2;</code>
         */
        private void setReason(
                String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            reason_ = value;
        }

        /**
         * <code>string reason = 2;</code>
         */
        private void clearReason() {

            reason_ = getDefaultInstance().getReason();
        }

        /**
         * <code>string reason = 2;</code>
         */
        private void setReasonBytes(
                ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);

            reason_ = value.toStringUtf8();
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (code_ != ErrCode.UNKNOWN.getNumber()) {
                output.writeEnum(1, code_);
            }
            if (!reason_.isEmpty()) {
                output.writeString(2, getReason());
            }
        }

        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (code_ != ErrCode.UNKNOWN.getNumber()) {
                size += CodedOutputStream
                        .computeEnumSize(1, code_);
            }
            if (!reason_.isEmpty()) {
                size += CodedOutputStream
                        .computeStringSize(2, getReason());
            }
            memoizedSerializedSize = size;
            return size;
        }

        public static ConnectionError parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ConnectionError parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ConnectionError parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ConnectionError parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ConnectionError parseFrom(InputStream data)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ConnectionError parseFrom(
                InputStream data,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ConnectionError parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ConnectionError parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ConnectionError parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ConnectionError parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ConnectionError prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code payload.ConnectionError}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ConnectionError, Builder> implements
                // @@protoc_insertion_point(builder_implements:payload.ConnectionError)
                ConnectionErrorOrBuilder {
            // Construct using payload.Payload.ConnectionError.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>.payload.ErrCode code = 1;</code>
             */
            public int getCodeValue() {
                return instance.getCodeValue();
            }

            /**
             * <code>.payload.ErrCode code = 1;</code>
             */
            public Builder setCodeValue(int value) {
                copyOnWrite();
                instance.setCodeValue(value);
                return this;
            }

            /**
             * <code>.payload.ErrCode code = 1;</code>
             */
            public ErrCode getCode() {
                return instance.getCode();
            }

            /**
             * <code>.payload.ErrCode code = 1;</code>
             */
            public Builder setCode(ErrCode value) {
                copyOnWrite();
                instance.setCode(value);
                return this;
            }

            /**
             * <code>.payload.ErrCode code = 1;</code>
             */
            public Builder clearCode() {
                copyOnWrite();
                instance.clearCode();
                return this;
            }


            /**
             * <code>string reason = 2;</code>
             */
            public String getReason() {
                return instance.getReason();
            }

            /**
             * <code>string reason = 2;</code>
             */
            public ByteString
            getReasonBytes() {
                return instance.getReasonBytes();
            }

            /**
             * <code>string reason = 2;</code>
             */
            public Builder setReason(
                    String value) {
                copyOnWrite();
                instance.setReason(value);
                return this;
            }

            /**
             * <code>string reason = 2;</code>
             */
            public Builder clearReason() {
                copyOnWrite();
                instance.clearReason();
                return this;
            }

            /**
             * <code>string reason = 2;</code>
             */
            public Builder setReasonBytes(
                    ByteString value) {
                copyOnWrite();
                instance.setReasonBytes(value);
                return this;
            }

            // @@protoc_insertion_point(builder_scope:payload.ConnectionError)
        }
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ConnectionError();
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
                    ConnectionError other = (ConnectionError) arg1;
                    code_ = visitor.visitInt(code_ != 0, code_,    other.code_ != 0, other.code_);
                    reason_ = visitor.visitString(!reason_.isEmpty(), reason_,
                            !other.reason_.isEmpty(), other.reason_);
                    if (visitor == MergeFromVisitor
                            .INSTANCE) {
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input =
                            (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                            (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                                case 8: {
                                    int rawValue = input.readEnum();

                                    code_ = rawValue;
                                    break;
                                }
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    reason_ = s;
                                    break;
                                }
                            }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    if (PARSER == null) {    synchronized (ConnectionError.class) {
                            if (PARSER == null) {
                                PARSER = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            }
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:payload.ConnectionError)
        private static final ConnectionError DEFAULT_INSTANCE;
        static {
            DEFAULT_INSTANCE = new ConnectionError();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static ConnectionError getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<ConnectionError> PARSER;

        public static Parser<ConnectionError> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }


    static {
    }

    // @@protoc_insertion_point(outer_class_scope)
}
