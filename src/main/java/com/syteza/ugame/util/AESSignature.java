/*
 * Encrypts and decrypts byte arrays with the JCA "AES" cipher, using the key string's UTF-8 bytes
 * directly as the key. Every failure is turned into a null result: BadPaddingException silently,
 * and other exceptions with a log entry.
 */
package com.syteza.ugame.util;

import android.util.Log;

import java.io.UnsupportedEncodingException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加密算法
 * 
 */
public class AESSignature {
    private static final String TAG = "AESSignature";

    public final static String AES = "AES";
    public final static String CHAR_SET = "utf-8";
    
    public static byte[] encrypt(String content, String key) {
        try {
            return encrypt(content.getBytes(CHAR_SET), key);
        } catch (UnsupportedEncodingException e) {
            // Falls back to the platform default charset if UTF-8 is reported unsupported. A null
            // content throws out of this method, since only that one exception is caught here.
            return encrypt(content.getBytes(), key);
        }
    }
    
    public static byte[] encrypt(byte[] content, String key) {
        byte[] result = null;
        try {
            // The key's UTF-8 byte length must be a valid AES key size (16, 24 or 32 bytes).
            // Otherwise init fails, the exception is logged and null is returned.
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(CHAR_SET), AES);
            Cipher cipher = Cipher.getInstance(AES);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec);
            result = cipher.doFinal(content);
        } catch (BadPaddingException e) {
            // ignored, null is returned
        } catch (Exception e) {
            Log.e(TAG, "AES encrypt failed", e);
        }
        return result;
    }


    public static byte[] decrypt(byte[] content, String key){
        byte[] result = null;
        try {
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(CHAR_SET), AES);
            Cipher cipher = Cipher.getInstance(AES);
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            // A wrong key usually surfaces here as BadPaddingException, which returns null with no
            // log.
            result = cipher.doFinal(content);
        } catch (BadPaddingException e) {
            // ignored, null is returned
        } catch (Exception e) {
            Log.e(TAG, "AES decrypt failed", e);
        }
        return result;
    }
}
