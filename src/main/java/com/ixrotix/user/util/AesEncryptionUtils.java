/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, reading the key and IV
 * from two string resources of the application context on every call. Ciphertext travels as Base64
 * text, so output from encrypt can be passed to decrypt. Neither method throws: failures are
 * logged and turned into a return value.
 */
package com.ixrotix.user.util;

import android.util.Base64;
import android.util.Log;

import com.ixrotix.user.R;
import com.ixrotix.user.application.MyApplication;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptionUtils {


    // 解密方法
    public static String decrypt(String encryptedData) {
        String output = "";
        try {
            // Key and IV bytes come from the platform default charset. AES needs a 16, 24 or 32
            // byte key and a 16 byte IV; otherwise init throws and the catch returns null.
            String Key = MyApplication.getContext().getString(R.string.location_key);
            String Iv = MyApplication.getContext().getString(R.string.location_iv);
            SecretKeySpec skey = new SecretKeySpec(Key.getBytes(), "AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(Iv.getBytes());
            Cipher dcipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

            dcipher.init(Cipher.DECRYPT_MODE, skey, ivParameterSpec);
            byte[] decryptedBytes = dcipher.doFinal(Base64.decode(encryptedData, Base64.DEFAULT));
            output = new String(decryptedBytes);
            return output;
        } catch (Exception e) {
            Log.d("AesEncryptionUtils", "decrypt: exception: ");
            e.printStackTrace();
            return null;
        }
    }


    public static String encrypt(String plaintext) {
        String output = "";
        try {
            String Key = MyApplication.getContext().getString(R.string.location_key);
            String Iv = MyApplication.getContext().getString(R.string.location_iv);
            SecretKeySpec skey = new SecretKeySpec(Key.getBytes(),"AES");
            /// IV
            IvParameterSpec ivParameterSpec = new IvParameterSpec(Iv.getBytes());
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skey, ivParameterSpec);
            return Base64.encodeToString(cipher.doFinal(plaintext.getBytes()), Base64.DEFAULT);
        }catch (Exception e){
            Log.d("AesEncryptionUtils", "encrypt exception: ");
            e.printStackTrace();
            // On failure encrypt returns an empty string while decrypt returns null, so callers
            // must check each case separately.
            return output;
        }
    }
}
