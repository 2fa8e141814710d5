/*
 * Request body for signing in: account name and login type, an encrypted password, a verification
 * code and hash value, a description of the device, and an optional WeChat or QQ profile. Callers
 * fill it through setters, and of the outer fields only the login type and the two profiles can be
 * read back. The password is the one value changed on the way in, through DeviceCrypto.
 */
package me.ele.mars.model.request;

import java.io.Serializable;
import me.ele.mars.crypto.DeviceCrypto;
import me.ele.mars.util.CommonUtils;

public class LoginParams {
    private String accountName;
    private String accountLoginType;
    /**
     * Set only through setPasswordEncrypt, so it holds the encrypted form or null, never the text
     * the user typed.
     */
    private String password;
    private String verificationCode;
    private String hashValue;
    /**
     * setDevice keeps the given object itself, so later changes to that Device show in this
     * request.
     */
    private Device device;
    private WeChat weChat;
    private QQ qq;

    /**
     * Stores the password encrypted with the app's public key, or null for a blank one.
     */
    public void setPasswordEncrypt(String password) {
        // A blank password leaves the field null instead of an encrypted empty string, and each
        // call replaces any earlier value.
        this.password = CommonUtils.isBlank(password) ? null : DeviceCrypto.encryptDeviceId(password);
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    /**
     * One of the few outer values that can be read back; most fields here have setters only.
     */
    public String getAccountLoginType() {
        return accountLoginType;
    }

    public void setAccountLoginType(String accountLoginType) {
        this.accountLoginType = accountLoginType;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public void setHashValue(String hashValue) {
        this.hashValue = hashValue;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public WeChat getWeChat() {
        return weChat;
    }

    public void setWeChat(WeChat weChat) {
        this.weChat = weChat;
    }

    public QQ getQq() {
        return qq;
    }

    public void setQq(QQ qq) {
        this.qq = qq;
    }

    /**
     * Serializable, as are WeChat and QQ, while LoginParams itself is not, so only these nested
     * parts can go through Java serialization on their own.
     */
    public static class Device implements Serializable {
        private String deviceId;
        private String deviceType;
        private String resolution;
        private String version;
        private String osInfo;
        private String device;

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public void setResolution(String resolution) {
            this.resolution = resolution;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setOsInfo(String osInfo) {
            this.osInfo = osInfo;
        }

        public void setDevice(String device) {
            this.device = device;
        }
    }

    /**
     * Profile from a WeChat sign-in: four plain strings, each with a getter and a setter.
     */
    public static class WeChat implements Serializable {
        private String uuId;
        private String openId;
        private String nickName;
        private String weChatLogoUrl;

        public String getUuId() {
            return uuId;
        }

        public void setUuId(String uuId) {
            this.uuId = uuId;
        }

        public String getOpenId() {
            return openId;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getWeChatLogoUrl() {
            return weChatLogoUrl;
        }

        public void setWeChatLogoUrl(String weChatLogoUrl) {
            this.weChatLogoUrl = weChatLogoUrl;
        }
    }

    /**
     * Same shape as WeChat without openId, with the logo URL kept under qqLogoUrl.
     */
    public static class QQ implements Serializable {
        private String uuId;
        private String nickName;
        private String qqLogoUrl;

        public String getUuId() {
            return uuId;
        }

        public void setUuId(String uuId) {
            this.uuId = uuId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getQqLogoUrl() {
            return qqLogoUrl;
        }

        public void setQqLogoUrl(String qqLogoUrl) {
            this.qqLogoUrl = qqLogoUrl;
        }
    }
}
