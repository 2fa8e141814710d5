package me.ele.mars.model.request;

import me.ele.mars.crypto.DeviceCrypto;
import me.ele.mars.util.CommonUtils;

public class ForgetPwdParams {
    private String phone;
    private String verificationCode;
    private String hashValue;
    private String password;

    /**
     * Stores the new password encrypted with the app's public key, or null for a blank one.
     */
    public void setPasswordEncrypt(String password) {
        this.password = CommonUtils.isBlank(password) ? null : DeviceCrypto.encryptDeviceId(password);
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    public void setHashValue(String hashValue) {
        this.hashValue = hashValue;
    }

}
