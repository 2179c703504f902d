/*
 * Logging helpers gated by the compile-time DEBUG constant, plus a toast helper.
 */
package com.ixrotix.basenetwork.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class DebugUtil {
    /**
     * While this is false, every debug and error overload returns without logging. toast is not
     * gated and always shows.
     */
    public static final boolean DEBUG = false; // off for release
    public static final String TAG = "Fred";

    /**
     * The one-argument forms log under TAG.
     */
    public static void debug(String text){
        if(DEBUG)debug(text,TAG);
    }
    public static void debug(String text, String tag){
        if(DEBUG)Log.d(tag,text);
    }
    public static void error(String text){
        if(DEBUG)error(text, TAG);
    }
    public static void error(String text, String tag){
        if(DEBUG)Log.e(tag,text);
    }
    public static void toast(Context ctx, String text){
         Toast.makeText(ctx,text, Toast.LENGTH_SHORT ).show();
    }
    public static void isMainThread(){

    }
}
