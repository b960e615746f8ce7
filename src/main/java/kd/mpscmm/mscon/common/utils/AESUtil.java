/*
 * Decrypts Base64 text with AES in ECB mode with PKCS5 padding, using the UTF-8 bytes of a string
 * key, and turns any failure into null.
 */
package kd.mpscmm.mscon.common.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {
    // 解密 Base64 密文，失败时返回 null
    public static String decryptAES(String key, String content) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // AES needs a 16, 24 or 32 byte key, so any other key length makes init throw and the
            // method return null.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(content)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
