/*
 * Encrypts a string with DES in CBC mode with PKCS5 padding and returns the cipher bytes as
 * one-line Base64. The key's UTF-8 bytes supply both the DES key and the IV.
 */
package com.velmevo.xyaq.xgbureau.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES 加密 (DES/CBC/PKCS5Padding; the key's first 8 bytes are both key and IV)
 */
public class Des {

    /**
     * @return the cipher text in Base64 (NO_WRAP)
     */
    public static String encryptDES(String encryptString, String encryptKey) throws Exception {
        byte[] key = encryptKey.getBytes(StandardCharsets.UTF_8);
        // Only the first 8 key bytes are read here and by DESKeySpec, so a key shorter than 8
        // UTF-8 bytes throws before anything is encrypted.
        IvParameterSpec iv = new IvParameterSpec(key, 0, 8);
        SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key));
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);
        byte[] encryptedData = cipher.doFinal(encryptString.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encryptedData, Base64.NO_WRAP);
    }
}
