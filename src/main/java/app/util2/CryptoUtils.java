/*
 * encryptToHex encodes the text as UTF-8, runs the cipher from cipher() and writes each byte as
 * two hex digits. decryptString turns the hex pairs back into bytes and decrypts them.
 */
package app.util2;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding with a 16-character key (its UTF-8 bytes); cipher text is lowercase hex.
 * No method throws: a bad key, bad hex or any cipher error gives "".
 */
public class CryptoUtils {
    /**
     * The key for the login password. The server holds the same constant.
     */
    public static final String DEFAULT_KEY = "Qm7xT2vLp9KdW4sZ";

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static String encryptWithDefaultKey(String text) {
        return encryptToHex(text, DEFAULT_KEY);
    }

    public static String encryptToHex(String text, String key) {
        try {
            // PKCS5 padding rounds up to whole 16-byte blocks; e.g. 5 bytes of text give 16 bytes,
            // 32 hex characters, and exactly 16 bytes give 32 bytes, 64 hex characters.
            byte[] data = cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : data) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String decryptString(String hex, String key) {
        try {
            // Each pair of hex digits becomes one byte; an odd trailing character is ignored, and
            // a non-hex pair throws and yields "".
            byte[] data = new byte[hex.length() / 2];
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
            }
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The key's UTF-8 bytes are used directly, and AES accepts only 16, 24 or 32 bytes, so any
        // other length makes init throw.
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher;
    }
}
