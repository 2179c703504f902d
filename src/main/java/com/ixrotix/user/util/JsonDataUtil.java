/*
 * Reads a text file from the app's assets into one string and parses JSON array text into typed
 * lists of route or point beans with Gson. getJson supplies text that the two converters can
 * parse, and no state is kept between calls.
 */
package com.ixrotix.user.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixrotix.user.bean.PlanRouteBean;
import com.ixrotix.user.bean.PointBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;

public class JsonDataUtil {
    //读取assets中的文件内容
    public static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        // Lines are joined with no separator, so line breaks are lost. This still suits JSON. The
        // try-with-resources closes the reader even when reading fails.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // A missing asset or a read error is only printed, and the method returns whatever was
            // read so far, which may be an empty string.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * 将字符串转列表
     */
    public static List<PlanRouteBean> stringToList(String listString) {
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // PlanRouteBean objects rather than plain maps.
        Type type = new TypeToken<List<PlanRouteBean>>() {
        }.getType();
        List<PlanRouteBean> results = gson.fromJson(listString, type);
        return results;
    }

    /**
     * 将字符串转列表
     */
    public static List<PointBean> stringToPointList(String listString) {
        Gson gson = new Gson();
        Type type = new TypeToken<List<PointBean>>() {
        }.getType();
        List<PointBean> results = gson.fromJson(listString, type);
        return results;
    }
}
