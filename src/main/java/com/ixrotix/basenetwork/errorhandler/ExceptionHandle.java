/*
 * Translates any Throwable from a network call into a ResponeThrowable holding a numeric code and
 * a user-facing message. handleException picks the code by exception type and takes the message
 * from string resources chosen by getLanguage, which maps the default locale to one of three tags.
 * Server-side errors keep the code and text of their ServerException instead. The nested ERROR
 * constants supply codes for client-side failures, and HttpErrorHandler feeds errors from an Rx
 * stream through this path.
 */
package com.ixrotix.basenetwork.errorhandler;

import android.content.Context;
import android.net.ParseException;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonParseException;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.ixrotix.basenetwork.R;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Locale;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

public class ExceptionHandle {

    /**
     * Tags returned by getLanguage; the resource lookup compares against them with equals.
     */
    public static final String LANG_CN = "zh_CN";
    public static final String LANG_EN = "en_US";
    public static final String LANG_HK = "zh_HK";


    /**
     * Tests the exception against each type in order and returns on the first match. The order
     * matters because several later types are subclasses of IOException and would otherwise fall
     * into the generic IOException branch. Needs a Context to read string resources.
     */
    public static ResponeThrowable handleException(Throwable e, Context app) {
        ResponeThrowable ex;
        String language = getLanguage();


        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            ex = new ResponeThrowable(e, ERROR.HTTP_ERROR);
            // Every HTTP status goes to the default case, so a 404 and a 500 both get HTTP_ERROR
            // and the generic unknown-error text.
            switch (httpException.code()) {
                default:
                    if (language.equals(LANG_CN)) {
                        ex.message = app.getString(R.string.UNKNOWN_CN);
                    } else if (language.equals(LANG_HK)) {
                        ex.message = app.getString(R.string.UNKNOWN_HK);
                    } else {
                        ex.message = app.getString(R.string.UNKNOWN_EN);
                    }
                    break;
            }
            return ex;
        } else if (e instanceof ServerException) {
            ServerException resultException = (ServerException) e;
            // Keeps the server's own code and message; for example, a response with code 401
            // becomes a ResponeThrowable with code 401 rather than one of the ERROR values.
            ex = new ResponeThrowable(resultException, resultException.code);
            ex.message = resultException.message;
            return ex;
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            ex = new ResponeThrowable(e, ERROR.PARSE_ERROR);
            if (language.equals(LANG_CN)) {
                ex.message = app.getString(R.string.PARSE_ERROR_CN);
            } else if (language.equals(LANG_HK)) {
                ex.message = app.getString(R.string.PARSE_ERROR_HK);
            } else {
                ex.message = app.getString(R.string.PARSE_ERROR_EN);
            }
            return ex;
        } else if (e instanceof ConnectException) {
            ex = new ResponeThrowable(e, ERROR.NETWORD_ERROR);
            if (language.equals(LANG_CN)) {
                ex.message = app.getString(R.string.NETWORD_ERROR_CN);
            } else if (language.equals(LANG_HK)) {
                ex.message = app.getString(R.string.NETWORD_ERROR_HK);
            } else {
                ex.message = app.getString(R.string.NETWORD_ERROR_EN);
            }
            return ex;
        } else if (e instanceof SSLHandshakeException) {
            ex = new ResponeThrowable(e, ERROR.SSL_ERROR);
            if (language.equals(LANG_CN)) {
                ex.message = app.getString(R.string.SSL_ERROR_CN);
            } else if (language.equals(LANG_HK)) {
                ex.message = app.getString(R.string.SSL_ERROR_HK);
            } else {
                ex.message = app.getString(R.string.SSL_ERROR_EN);
            }
            return ex;
        } else if (e instanceof ConnectTimeoutException) {
            // ConnectTimeoutException and SocketTimeoutException both map to TIMEOUT_ERROR with
            // the same text.
            ex = new ResponeThrowable(e, ERROR.TIMEOUT_ERROR);
            if (language.equals(LANG_CN)) {
                ex.message = app.getString(R.string.TIMEOUT_ERROR_CN);
            } else if (language.equals(LANG_HK)) {
                ex.message = app.getString(R.string.TIMEOUT_ERROR_HK);
            } else {
                ex.message = app.getString(R.string.TIMEOUT_ERROR_EN);
            }
            return ex;
        } else if (e instanceof SocketTimeoutException) {
            ex = new ResponeThrowable(e, ERROR.TIMEOUT_ERROR);
            if (language.equals(LANG_CN)) {
                ex.message = app.getString(R.string.TIMEOUT_ERROR_CN);
            } else if (language.equals(LANG_HK)) {
                ex.message = app.getString(R.string.TIMEOUT_ERROR_HK);
            } else {
                ex.message = app.getString(R.string.TIMEOUT_ERROR_EN);
            }
            return ex;
        } else if (e instanceof UnknownHostException) {
            ex = new ResponeThrowable(e, ERROR.UnknownHost_ERROR);
            if (language.equals(LANG_CN)) {
                ex.message = app.getString(R.string.UnknownHost_ERROR_CN);
            } else if (language.equals(LANG_HK)) {
                ex.message = app.getString(R.string.UnknownHost_ERROR_HK);
            } else {
                ex.message = app.getString(R.string.UnknownHost_ERROR_EN);
            }
            return ex;
        }else if (e instanceof IOException) {
            // Other I/O failures get their own code 1008 but reuse the unknown-host text.
            ex = new ResponeThrowable(e, ERROR.IOException);
            if (language.equals(LANG_CN)) {
                ex.message = app.getString(R.string.UnknownHost_ERROR_CN);
            } else if (language.equals(LANG_HK)) {
                ex.message = app.getString(R.string.UnknownHost_ERROR_HK);
            } else {
                ex.message = app.getString(R.string.UnknownHost_ERROR_EN);
            }
            return ex;
        }else {
            // Fallback keeps the throwable's own message, which can be null when the exception was
            // created without one.
            ex = new ResponeThrowable(e, ERROR.UNKNOWN);
            ex.message = e.getMessage();
            return ex;
        }
    }

    /**
     * 约定异常
     */
    public class ERROR {
        /**
         * 未知错误
         */
        public static final int UNKNOWN = 1000;
        /**
         * 解析错误
         */
        public static final int PARSE_ERROR = 1001;
        /**
         * 网络错误
         */
        public static final int NETWORD_ERROR = 1002;
        /**
         * 协议出错
         */
        public static final int HTTP_ERROR = 1003;

        /**
         * 证书出错
         */
        public static final int SSL_ERROR = 1005;

        /**
         * 超时错误
         */
        public static final int TIMEOUT_ERROR = 1006;

        /**
         * Codes 1007 and 1008 extend the list; no constant uses 1004.
         */
        public static final int UnknownHost_ERROR = 1007;
        public static final int IOException = 1008;
    }

    /**
     * 约定异常
     */
    public static class ServerException extends RuntimeException {
        /**
         * Fields are set directly and the superclass constructor gets no message, so getMessage()
         * returns null; read the message field instead.
         */
        public int code;
        public String message;

        public ServerException(String message, int code) {
            this.message = message;
            this.code = code;
        }

    }

    /**
     * Wraps the original throwable as its cause. The message stays null until handleException
     * assigns it after construction.
     */
    public static class ResponeThrowable extends Exception {
        public int code;
        public String message;

        public ResponeThrowable(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
            // Logs each created code at info level under the ExceptionHandle tag.
            Log.i("ExceptionHandle","ResponeThrowable: "+code);
        }

        /**
         * Formats as, for example, code=1002, message= followed by the stored text.
         */
        public String print() {
            return "code=" + code + ", message=" + message;
        }
    }

    /**
     * Maps the default locale to a tag. A language containing en gives en_US. One starting with zh
     * gives zh_HK if the display country names Taiwan or Hong Kong, and zh_CN otherwise. Any other
     * language, for example fr, gives en_US, and an empty language gives zh_CN.
     */
    public static String getLanguage() {
        String language = Locale.getDefault().getLanguage();

        if (!TextUtils.isEmpty(language)) {
            if (language.contains("en")) {
                language = LANG_EN;
            } else if (language.startsWith("zh")) {
                // getDisplayCountry names the country in the default display locale, so under a
                // Chinese locale the name is in Chinese and can match the Chinese names checked
                // below.
                String country = Locale.getDefault().getDisplayCountry();
                if (country.contains("台灣") || country.contains("香港")) {
                    language = LANG_HK;
                } else {
                    language = LANG_CN;
                }
            } else {
                language = LANG_EN;
            }
        } else {
            language = LANG_CN;
        }

        return language;
    }

}
