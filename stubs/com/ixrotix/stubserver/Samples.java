// Replacement of the app's backend (no server can be had here): the captcha picture and the fixed
// weather, wind and warning samples that stand for the external data feeds.
package com.ixrotix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Base64;

final class Samples {

    private Samples() {
    }

    /** A valid 1x1 GIF (two-colour table, one white pixel), base64 as the app loads it. */
    static String captchaGif() {
        byte[] gif = {
                'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0,
                0, 0, 0, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF,
                0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0,
                2, 2, 0x4C, 0x01, 0,
                0x3B};
        return Base64.getEncoder().encodeToString(gif);
    }

    /** GeoJSON of weather stations: the properties a WeatherStationBean reads, Point geometry. */
    static String weather() {
        JsonArray features = new JsonArray();
        features.add(feature(114.1747, 22.3020, station("temperature", "1", "C", "Hong Kong Observatory", "27.5")));
        features.add(feature(114.2180, 22.4080, station("temperature", "2", "C", "Sha Tin", "28.1")));
        return collection(features);
    }

    /** GeoJSON of wind readings: the properties a WindDirectionBean reads, Point geometry. */
    static String wind() {
        JsonArray features = new JsonArray();
        features.add(feature(114.1747, 22.3020, windReading("1", "Hong Kong Observatory", "E", "90", "12", "25")));
        features.add(feature(114.2180, 22.4080, windReading("2", "Sha Tin", "NE", "45", "8", "17")));
        return collection(features);
    }

    static JsonArray weatherWarnings() {
        JsonArray list = new JsonArray();
        list.add(Backend.obj("code", "WHOT", "value", "Very Hot Weather Warning"));
        return list;
    }

    private static JsonObject station(String type, String fid, String unit, String name, String value) {
        return Backend.obj("type", type, "fid", fid, "unit", unit, "weather_station_en", name, "weather_station_tc", name,
                "weather_station_sc", name, "place", name, "value", value, "url", "");
    }

    private static JsonObject windReading(String id, String name, String code, String direction, String mean, String gust) {
        return Backend.obj("type", "wind", "gml_id", id, "dateTime", Backend.now(), "AutomaticWeatherStation_en", name,
                "AutomaticWeatherStation_uc", name, "AutomaticWeatherStation_sc", name, "atomaticWeatherStation", name,
                "windDirectionCode", code, "windDirection", direction, "meanSpeed", mean, "maxGust", gust, "Data_url", "");
    }

    private static JsonObject feature(double lon, double lat, JsonObject properties) {
        JsonArray coordinates = new JsonArray();
        coordinates.add(lon);
        coordinates.add(lat);
        return Backend.obj("type", "Feature", "geometry", Backend.obj("type", "Point", "coordinates", coordinates),
                "properties", properties);
    }

    private static String collection(JsonArray features) {
        return Backend.obj("type", "FeatureCollection", "features", features).toString();
    }
}
