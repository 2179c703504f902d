// Replacement of the app's backend (no server can be had here): its weather store, standing for the
// observatory feeds it relays. It holds stations with their latest temperature and wind readings and the
// warnings in force; GET app/weather, app/wind and app/weather/getWeatherWarnings are built from it.
package com.ixrotix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

final class Weather {

    /** The station whose temperature the hot and cold weather warnings follow. */
    static final String REFERENCE = "Hong Kong Observatory";
    private static final String[] COMPASS = {"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE",
            "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW"};

    static final class Station {
        final int id;
        final String name;
        double lon;
        double lat;
        Double celsius;
        String temperatureTime;
        Integer windDegrees;
        Integer meanSpeed;
        Integer maxGust;
        String windTime;

        Station(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    private final Map<String, Station> stations = new LinkedHashMap<>();
    /** Warnings issued and not yet cancelled: code → text. */
    private final Map<String, String> warnings = new LinkedHashMap<>();

    Weather() {
        temperature(REFERENCE, 114.1744, 22.3020, 27.5);
        temperature("Sha Tin", 114.2100, 22.4025, 28.1);
        temperature("Tai Mo Shan", 114.1244, 22.4106, 21.4);
        temperature("Ngong Ping", 113.9128, 22.2586, 23.0);
        wind("Sha Tin", 114.2100, 22.4025, 45, 8, 17);
        wind("Tai Mo Shan", 114.1244, 22.4106, 90, 25, 48);
        wind("Ngong Ping", 113.9128, 22.2586, 120, 18, 33);
    }

    synchronized void temperature(String name, double lon, double lat, double celsius) {
        Station s = station(name, lon, lat);
        s.celsius = celsius;
        s.temperatureTime = Backend.now();
    }

    synchronized void wind(String name, double lon, double lat, int degrees, int meanSpeed, int maxGust) {
        Station s = station(name, lon, lat);
        s.windDegrees = Math.floorMod(degrees, 360);
        s.meanSpeed = meanSpeed;
        s.maxGust = maxGust;
        s.windTime = Backend.now();
    }

    synchronized void issue(String code, String text) {
        warnings.put(code, text);
    }

    synchronized void cancel(String code) {
        warnings.remove(code);
    }

    /** GeoJSON: one Point feature per station with a temperature reading. */
    synchronized String temperatures() {
        JsonArray features = new JsonArray();
        for (Station s : stations.values()) {
            if (s.celsius != null) {
                features.add(feature(s, Backend.obj("type", "temperature", "fid", String.valueOf(s.id), "unit", "°C",
                        "weather_station_en", s.name, "weather_station_tc", s.name, "weather_station_sc", s.name,
                        "place", s.name, "value", String.valueOf(s.celsius), "url", "")));
            }
        }
        return collection(features);
    }

    /** GeoJSON: one Point feature per station with a wind reading; the compass point follows the degrees. */
    synchronized String winds() {
        JsonArray features = new JsonArray();
        for (Station s : stations.values()) {
            if (s.windDegrees != null) {
                features.add(feature(s, Backend.obj("type", "wind", "gml_id", String.valueOf(s.id), "dateTime", s.windTime,
                        "AutomaticWeatherStation_en", s.name, "AutomaticWeatherStation_uc", s.name,
                        "AutomaticWeatherStation_sc", s.name, "atomaticWeatherStation", s.name,
                        "windDirectionCode", COMPASS[(int) Math.round(s.windDegrees / 22.5) % 16],
                        "windDirection", String.valueOf(s.windDegrees), "meanSpeed", String.valueOf(s.meanSpeed),
                        "maxGust", String.valueOf(s.maxGust), "Data_url", "")));
            }
        }
        return collection(features);
    }

    /** The issued warnings, then the very hot (≥ 33 °C) or cold (≤ 12 °C) warning the reference reading calls for. */
    synchronized JsonArray warnings() {
        JsonArray list = new JsonArray();
        warnings.forEach((code, text) -> list.add(Backend.obj("code", code, "value", text)));
        Station reference = stations.get(REFERENCE);
        if (reference != null && reference.celsius != null) {
            if (reference.celsius >= 33.0 && !warnings.containsKey("WHOT")) {
                list.add(Backend.obj("code", "WHOT", "value", "Very Hot Weather Warning"));
            } else if (reference.celsius <= 12.0 && !warnings.containsKey("WCOLD")) {
                list.add(Backend.obj("code", "WCOLD", "value", "Cold Weather Warning"));
            }
        }
        return list;
    }

    /** The named station, added if new, at the given place. */
    private Station station(String name, double lon, double lat) {
        Station s = stations.computeIfAbsent(name, n -> new Station(stations.size() + 1, n));
        s.lon = lon;
        s.lat = lat;
        return s;
    }

    private static JsonObject feature(Station s, JsonObject properties) {
        JsonArray coordinates = new JsonArray();
        coordinates.add(s.lon);
        coordinates.add(s.lat);
        return Backend.obj("type", "Feature", "geometry", Backend.obj("type", "Point", "coordinates", coordinates),
                "properties", properties);
    }

    private static String collection(JsonArray features) {
        return Backend.obj("type", "FeatureCollection", "features", features).toString();
    }
}
