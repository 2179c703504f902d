/*
 * Supplies request headers through INetWorkRequestInfo. All headers live in one static map shared
 * by every instance. The constructor fills it with fixed values, the stored token and a fresh
 * signature, and the static methods later overwrite single entries, so every later reader of
 * getRequestHeaderMap sees the change. Call updateToken after the stored token changes and
 * updateLanguage after the language setting changes, because building an instance only captures
 * the values of that moment.
 */
package com.ixrotix.user.api;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.ixrotix.basenetwork.interfaces.INetWorkRequestInfo;
import com.ixrotix.basenetwork.utils.Base64;
import com.ixrotix.user.manager.UserManager;
import com.ixrotix.user.util.AesEncryptionUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

public class NetworkRequestInfo implements INetWorkRequestInfo {
    /**
     * Returned by reference, not copied, so callers of getRequestHeaderMap see all later updates.
     */
    public static HashMap<String, String> headers = new HashMap<>();
    private static final String TAG = "NetworkRequestInfo";
    private final String token;

    public NetworkRequestInfo() {
        token = UserManager.getInstance().getToken();
        String language = Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
        Log.i(TAG, "language: "+ language);
        Log.i(TAG, "NetworkRequestInfo: token " + (TextUtils.isEmpty(token) ? "empty" : "present"));
        //"en_US", "zh_CN", "zh_HK"
        headers.put("Accept-Charset","utf-8");
        headers.put("Accept","application/json;versions=1");
        headers.put("Connection","Keep-Alive");
        // This value is replaced at the end of the constructor by updateLanguage, which stores the
        // normalized language instead of this raw locale pair.
        headers.put("Language",language);
        headers.put("Authorization",token);
        headers.put("X-Requested-With", "XMLHttpRequest");
        headers.put("User-Agent", "android/2.1.9");
        headers.put("brand", android.os.Build.MANUFACTURER);
        headers.put("osVersion", "Android" + android.os.Build.VERSION.RELEASE);
        headers.put("appVersion", Api.ABOUT_VERSION);

       
        // The signature input is a random UUID, an underscore and the current epoch milliseconds.
        // It is AES-encrypted and its string bytes are Base64-encoded. updateHeaders repeats this
        // via updateLanguage, so the value set here is overwritten.
        String concatenatedString = concatThree(UUID.randomUUID().toString(), "_", String.format("%s", System.currentTimeMillis()));
        // 打印结果
        Log.e("TAG",  "digest:" + concatenatedString);
        String result = AesEncryptionUtils.encrypt( concatenatedString);
        Log.e("TAG",  "encryptDigest:" + result);
        String encode = Base64.encode(result.getBytes());
        Log.e("TAG",  "base64Digest:" + encode);
        headers.put("X-SIGNATURE", encode);

        updateLanguage();
    }

    /**
     * 将三个字符串并起来
     *
     * @param str1 第一个字符串
     * @param str2 第二个字符串
     * @param str3 第三个字符串
     * @return 并起来后的字符串
     */
    private static String concatThree(String str1, String str2, String str3) {
        return str1 + str2 + str3;
    }



    private static void updateHeaders(String language){
        headers.put("Language",language);
        Log.i(TAG, "updateLanguage: "+headers.size());


        String concatenatedString = concatThree(UUID.randomUUID().toString(), "_", String.format("%s", System.currentTimeMillis()));
        // 打印结果
        Log.e("TAG",  "digest:" + concatenatedString);
        String result = AesEncryptionUtils.encrypt( concatenatedString);
        Log.e("TAG",  "encryptDigest:" + result);
        String encode = Base64.encode(result.getBytes());
        Log.e("TAG",  "base64Digest:" + encode);
        headers.put("X-SIGNATURE", encode);
    }

    public static void updateLanguage(){
        String language = UserManager.getInstance().getLanguage();
        // With stored "def", device language "fr" gives en_US, an empty language gives zh_CN, and
        // "zh" gives zh_HK only when the display country text equals one of the two Chinese names.
        // A stored "fr_FR" hits the default branch and becomes zh_CN.
        if ("def".equals(language)) {
            language = Locale.getDefault().getLanguage();
            if (!TextUtils.isEmpty(language)) {
                if (language.contains("en")) {
                    language = "en_US";
                } else if (language.startsWith("zh")) {
                    String country = Locale.getDefault().getDisplayCountry();
                    language = "香港特別行政區".equals(country) || "台灣".equals(country) ? "zh_HK" : "zh_CN";
                } else {
                    language = "en_US";
                }
            } else {
                language = "zh_CN";
            }

        } else {
            switch (language){
                case "zh_CN":
                case "en_US":
                case "zh_HK":
                    break;
                default:
                    language = "zh_CN";
                    break;
            }

        }
        updateHeaders(language);
    }
    /**
     * Replaces only Authorization; the signature and Language entries stay as they were.
     */
    public static void updateToken() {

        String token = UserManager.getInstance().getToken();
        headers.put("Authorization",token);
        Log.i(TAG, "updateToken: "+headers.size());
    }

    /**
     * Stores the given name and value as a header. It then stays in the shared map for all later
     * requests until overwritten, since nothing here removes entries.
     */
    public static void contentType(String contentType, String value) {
        headers.put(contentType, value);
    }


    @Override
    public HashMap<String, String> getRequestHeaderMap() {
        return headers;
    }

    @Override
    public boolean isDebug() {
        return false;
    }
}
