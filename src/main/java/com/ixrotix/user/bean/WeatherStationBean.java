/*
 * Holds one weather station reading built from a GeoJSON point feature, and picks from the station
 * list kept by UserManager the entry to use. init copies the point's coordinates and string
 * properties into a new bean, leaving distance, weather and weatherDate for callers to fill
 * through setters. findMinDistanceWeatherStationBean reads only distance and value from each bean
 * in that list. Distances therefore have to be set before it is called for its choice to mean
 * anything.
 */
package com.ixrotix.user.bean;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.ixrotix.user.manager.UserManager;

import java.util.List;

/**
 * <p>
 * 天气信息<br/>
 *
 */
public class WeatherStationBean {

    private String lat;
    private String lon;
    private String type;
    private String fid;
    private String unit;
    private String weather_station_en;
    private String weather_station_tc;
    private String weather_station_sc;
    private String place;
    /**
     * A null value marks a station without a reading. findMinDistanceWeatherStationBean passes
     * over such entries whenever at least one entry in the list has a value.
     */
    private String value;
    private String url;
    /**
     * Stays 0 until setDistance is called, and it is the only ordering key used when choosing the
     * nearest station.
     */
    private float distance;
    /**
     * Neither weather nor weatherDate is filled by init, so both come only through their setters.
     */
    private String weather;
    private String weatherDate;

    /**
     * 计算出最小距离的天气 天气站信息
     *
     * @return 最小距离的天气 天气站信息
     */
    public static WeatherStationBean findMinDistanceWeatherStationBean() {

        // The shared list is read anew on each call, so the result follows whatever list
        // UserManager holds at that moment.
        List<WeatherStationBean> weatherStationBeanList = UserManager.getInstance().getWeatherStationBeanList();
        if (weatherStationBeanList == null || weatherStationBeanList.size() == 0) {
            return null;
        }
        // The search starts from the first entry even when its value is null, and the loop may
        // replace it.
        int minDistanceIndex = 0;
        float minDistance = weatherStationBeanList.get(0).getDistance();
        for (int i = 1; i < weatherStationBeanList.size(); i++) {
            // An entry wins if it has a value and is either closer or the current pick has none,
            // so valued entries beat unvalued ones and the smallest distance wins among them; ties
            // keep the earlier entry. Example: distances 5, 8, 3 with values null, "20", "18": i=1
            // takes index 1 because the pick at 5 has no value, and min becomes 8; i=2 takes index
            // 2 because 3 < 8.
            if ((weatherStationBeanList.get(i).getDistance() < minDistance
                    || weatherStationBeanList.get(minDistanceIndex).getValue() == null)
                    && weatherStationBeanList.get(i).getValue() != null) {

                minDistance = weatherStationBeanList.get(i).getDistance();
                minDistanceIndex = i;
            }
        }
        // When no entry has a value, this is the first entry, and its value is null.
        return weatherStationBeanList.get(minDistanceIndex);

    }


    public static WeatherStationBean init(Feature feature) {

        // The cast throws ClassCastException if the geometry is not a Point; a null geometry
        // passes the cast and then fails at longitude() with NullPointerException.
        Point point = (Point) feature.geometry();

        // Concatenation uses Double.toString, so 114.0 becomes "114.0", and values below 0.001 in
        // size take exponent form such as "1.0E-4".
        String lon = point.longitude() + "";
        String lat = point.latitude() + "";
        // Unlike WindDirectionBean, type here comes from a property named "type", not from the
        // feature's own GeoJSON type.
        String type = feature.getStringProperty("type");
        String fid = feature.getStringProperty("fid");
        String unit = feature.getStringProperty("unit");
        String weather_station_en = feature.getStringProperty("weather_station_en");
        String weather_station_tc = feature.getStringProperty("weather_station_tc");
        String weather_station_sc = feature.getStringProperty("weather_station_sc");
        String place = feature.getStringProperty("place");
        String value = feature.getStringProperty("value");
        String url = feature.getStringProperty("url");

        // Only these eleven fields are filled, so distance stays 0 and weather and weatherDate
        // stay null until set.
        WeatherStationBean weatherStationBean = new WeatherStationBean();
        weatherStationBean.setLon(lon);
        weatherStationBean.setLat(lat);
        weatherStationBean.setType(type);
        weatherStationBean.setFid(fid);
        weatherStationBean.setUnit(unit);
        weatherStationBean.setWeather_station_en(weather_station_en);
        weatherStationBean.setWeather_station_tc(weather_station_tc);
        weatherStationBean.setWeather_station_sc(weather_station_sc);
        weatherStationBean.setPlace(place);
        weatherStationBean.setValue(value);
        weatherStationBean.setUrl(url);

        return weatherStationBean;
    }

    @Override
    public String toString() {
        // distance is printed without quotes, and weather and weatherDate are not included.
        return "WeatherStationBean{" +
                "lat='" + lat + '\'' +
                ", lon='" + lon + '\'' +
                ", type='" + type + '\'' +
                ", fid='" + fid + '\'' +
                ", unit='" + unit + '\'' +
                ", weather_station_en='" + weather_station_en + '\'' +
                ", weather_station_tc='" + weather_station_tc + '\'' +
                ", weather_station_sc='" + weather_station_sc + '\'' +
                ", place='" + place + '\'' +
                ", value='" + value + '\'' +
                ", url='" + url + '\'' +
                ", distance=" + distance +
                '}';
    }

    public float getDistance() {
        return distance;
    }

    public String getFid() {
        return fid;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getPlace() {
        return place;
    }

    public String getType() {
        return type;
    }

    public String getUnit() {
        return unit;
    }

    public String getUrl() {
        return url;
    }

    public String getValue() {
        return value;
    }

    public String getWeather() {
        return weather;
    }

    public String getWeatherDate() {
        return weatherDate;
    }

    public String getWeather_station_en() {
        return weather_station_en;
    }

    public String getWeather_station_sc() {
        return weather_station_sc;
    }

    public String getWeather_station_tc() {
        return weather_station_tc;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public void setWeatherDate(String weatherDate) {
        this.weatherDate = weatherDate;
    }

    public void setWeather_station_en(String weather_station_en) {
        this.weather_station_en = weather_station_en;
    }

    public void setWeather_station_sc(String weather_station_sc) {
        this.weather_station_sc = weather_station_sc;
    }

    public void setWeather_station_tc(String weather_station_tc) {
        this.weather_station_tc = weather_station_tc;
    }
}
