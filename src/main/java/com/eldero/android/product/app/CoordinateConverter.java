/*
 * Converts a WGS84 latitude and longitude into the offset GCJ02 system. wgs84ToGcj02 gets
 * metre-scale offsets from the two private polynomial-and-sine series. It turns them into degrees
 * with the Krasovsky ellipsoid constants and returns them, added to the input, in a Coordinate.
 */
package com.eldero.android.product.app;

/**
 * @Description 坐标系转化工具
 */
public class CoordinateConverter {

    public static double PI = 3.14159265358979324;
    public static double a = 6378245.0;// 克拉索夫斯基椭球长半轴
    public static double ee = 0.00669342162296594323;// 椭球第一偏心率平方

    /**
     * 坐标偏移转换（WGS84 转 GCJ02）
     *
     * @param lat 纬度
     * @param lng 经度
     */
    public static Coordinate wgs84ToGcj02(double lat, double lng) {
        // The series are centred on 105°E, 35°N: at that point x and y are 0, so transformLat
        // returns -100 and transformLng returns 300.
        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLng = transformLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * PI;
        double magic = 1 - ee * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        // Dividing by the meridian radius of curvature a(1-ee)/magic^1.5, scaled by PI/180, turns
        // the latitude offset into degrees.
        double mgLat = lat + (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * PI);
        // The longitude offset uses the prime-vertical radius a/sqrt(magic) times cos(lat), which
        // is the radius of that latitude's parallel.
        double mgLng = lng + (dLng * 180.0) / (a / sqrtMagic * Math.cos(radLat) * PI);
        return new Coordinate(mgLat, mgLng);
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * PI) + 320.0 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return ret;
    }

    public static class Coordinate {
        private double lat;
        private double lng;

        public Coordinate(double lat, double lng) {
            setLat(lat);
            setLng(lng);
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        @Override
        public String toString() {
            // Prints as "lat,lng", e.g. "35.0,105.0".
            return lat + "," + lng;
        }
    }

}
