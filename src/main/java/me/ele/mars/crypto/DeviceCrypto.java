/*
 * Encrypts a device id with the build type's RSA public key and returns a 256-digit lowercase hex
 * string, or "" when anything throws, including a null id.
 */
package me.ele.mars.crypto;

import java.math.BigInteger;

import me.ele.mars.android.GlobalDataManager;

public class DeviceCrypto {

    private DeviceCrypto() {
    }

    /**
     * 对外的外部函数
     * 加密算法：RSA
     * 如果加密出来的密码，不足，继续译
     */
    public static String encryptDeviceId(String deviceId) {
        String encrypt = "";
        try {
            // toString(16) drops leading zero digits, so a shorter result is retried; PKCS1
            // padding is random, so each pass gives a new ciphertext.
            while (encrypt.length() != 256) {
                byte[] encryptBytes = RsaUtil.encryptByPublicKey(deviceId.getBytes(), RsaKeys.getPublicKey(GlobalDataManager.getInstance().getBuildType()));
                BigInteger encryptBigInteger = new BigInteger(1, encryptBytes);
                encrypt = encryptBigInteger.toString(16);
            }
        } catch (Exception e) {
            e.printStackTrace();
            encrypt = "";
        }
        return encrypt;
    }
}
