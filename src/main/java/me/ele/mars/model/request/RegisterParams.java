/*
 * Mutable holder for the fields of an account registration request. It holds the password, inviter
 * phone, register type, verification code, account name, city code and hash value, plus the
 * Device, WeChat and QQ objects nested in LoginParams. The password can be set only through
 * setPasswordEncrypt, which passes the input through DeviceCrypto.encryptDeviceId before storing
 * it, so getPassword returns the encrypted form.
 */
package me.ele.mars.model.request;

import android.support.annotation.NonNull;

import me.ele.mars.crypto.DeviceCrypto;
import me.ele.mars.util.CommonUtils;

public class RegisterParams {
    public String getPassword() {
        return password;
    }

    /**
     * Input that CommonUtils.isBlank reports as blank clears the password to null instead of being
     * encrypted; any other value is encrypted and then stored.
     */
    public void setPasswordEncrypt(@NonNull String password) {
        if (CommonUtils.isBlank(password)) {
            setPassword(null);
            return;
        }
        setPassword(DeviceCrypto.encryptDeviceId(password));
    }

    /**
     * Kept private so the raw value cannot be assigned from outside; setPasswordEncrypt is the
     * only way in.
     */
    private void setPassword(String password) {
        this.password = password;
    }

    public String getInvitorPhone() {
        return invitorPhone;
    }

    public void setInvitorPhone(String invitorPhone) {
        this.invitorPhone = invitorPhone;
    }

    public String getAccountRegisterType() {
        return accountRegisterType;
    }

    public void setAccountRegisterType(String accountRegisterType) {
        this.accountRegisterType = accountRegisterType;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getHashValue() {
        return hashValue;
    }

    public void setHashValue(String hashValue) {
        this.hashValue = hashValue;
    }

    public LoginParams.Device getDevice() {
        return device;
    }

    public void setDevice(LoginParams.Device device) {
        this.device = device;
    }

    public LoginParams.WeChat getWeChat() {
        return weChat;
    }

    public void setWeChat(LoginParams.WeChat weChat) {
        this.weChat = weChat;
    }

    public LoginParams.QQ getQq() {
        return qq;
    }

    public void setQq(LoginParams.QQ qq) {
        this.qq = qq;
    }

    private String password;
    private String invitorPhone;
    private String accountRegisterType;
    private String verificationCode;
    private String accountName;
    private String cityCode;
    private String hashValue;
    private LoginParams.Device device;
    private LoginParams.WeChat weChat;
    private LoginParams.QQ qq;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
