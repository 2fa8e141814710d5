/*
 * Wraps the JCA RSA primitives: keys arrive as Base64 strings, are decoded, turned into key
 * objects through a KeyFactory and used once in an RSA/ECB/PKCS1Padding cipher. Encryption takes
 * an X.509 public key and decryption a PKCS#8 private key, so ciphertext from one can be read by
 * the other when the keys form a pair.
 */
package me.ele.mars.crypto;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtil {

    private RsaUtil() {
    }

    public static final String ALGORITHM = "RSA";

    /**
     * BASE64 解码
     */
    public static byte[] decodeBase64(String key) throws Exception {
        return Base64.decode(key, 0);
    }

    /**
     * BASE64 编码
     */
    public static String encodeBase64(byte[] key) throws Exception {
        // Flag 0 is Base64.DEFAULT, so the output has a line break every 76 characters and a
        // trailing newline.
        return Base64.encodeToString(key, 0);
    }

    /**
     * @param encrypted   待解密的字节
     * @param privateKey BASE64编码的密钥
     * @return 解码后的字节
     */
    public static byte[] decryptByPrivateKey(byte[] encrypted, String privateKey) throws Exception {

        // 密钥
        byte[] keyBytes = decodeBase64(privateKey);
        // 取得私钥
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM);
        PrivateKey privateK = keyFactory.generatePrivate(pkcs8KeySpec);
        // The transformation names PKCS1 padding explicitly, matching encryptByPublicKey.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateK);

        return cipher.doFinal(encrypted);
    }

    /**
     * 使用公钥进行加密
     */
    public static byte[] encryptByPublicKey(byte[] encrypted, String publicKey) throws Exception {
        // 密钥
        byte[] publicKeyBytes = decodeBase64(publicKey);
        // 从字节数组中获取公钥
        KeyFactory keyfactory = KeyFactory.getInstance(ALGORITHM);
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(publicKeyBytes);
        PublicKey publicKeyObj = keyfactory.generatePublic(x509EncodedKeySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKeyObj);
        // doFinal throws when the input is longer than the modulus length minus 11 bytes, the
        // PKCS1 padding overhead; the output always has the modulus length.
        return cipher.doFinal(encrypted);
    }
}
