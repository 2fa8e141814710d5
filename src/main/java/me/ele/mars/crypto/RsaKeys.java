/*
 * Holds two Base64-encoded RSA public keys and picks one by environment name for DeviceCrypto,
 * which passes the string to RsaUtil.encryptByPublicKey for X.509 decoding.
 */
package me.ele.mars.crypto;

/**
 * 保存RSA密钥
 */
public class RsaKeys {

    private static final String ENV_DEBUG = "debug";
    private static final String ENV_BETA = "beta";
    private static final String ENV_RELEASE = "release";

    private RsaKeys() {
    }

    /**
     * 得到RSA公钥
     *
     * @param env 开发环境：debug, beta, release
     */
    public static String getPublicKey(String env) {
        if (env.equals(ENV_DEBUG)) {
            return debugPublicKey;
        } else {
            return releasePublicKey;
        }
    }

    public static final String debugPublicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC5pyXsIMa8rteNo/7TKpnmBq8+vnZwvHCCz25zm9y6Q0VvyjUZYEsBMfxHRI2uENAa738Scapgsh4ciyvvxlhq9G0B+eFfzV4kBx4iuCeZIvpAaYMbWdeel9KKj24/CHUBQX3unAvK6k/6SXh2UDSXFn0t3bnw9GOWVYaTV2FVZQIDAQAB";
    public static final String releasePublicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCHkYvk+jzu+NkBf418M1Q6CYKx64imSh+hNtb4gO/aypIm+DKElMGZ6ZhKtWn3AQ33e3FudF40m3NNfNwDbksjqXO0hKlr+33Y8j59HdFD9ciRgV73kl4DplMJgbajRR9YZaTD81YveOKJM8E2VXFYRyIkS9H0DHAkI7XndtRsewIDAQAB";
}
