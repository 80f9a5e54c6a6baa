/*
 * Hashes a request's JSON from a fresh default Gson with MD5 and returns 32 lowercase hex
 * characters; any change to a serialized field value changes the signature.
 */
package tools;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import zalvolio.vsajz8.lly.core.model.request.BaseRequest;

/**
 * The request signature sent as header sppid: lowercase hex MD5 of the request's Gson JSON, the
 * same text HttpClient posts, so the server can recompute it over the body.
 */
public class SignUtil {

    public static String sign(BaseRequest request) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest(new Gson().toJson(request).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff makes the byte unsigned, so -1 prints as ff and each of the 16 bytes
                // adds exactly two digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this only wraps a checked exception that
            // cannot occur.
            throw new IllegalStateException(e);
        }
    }
}
