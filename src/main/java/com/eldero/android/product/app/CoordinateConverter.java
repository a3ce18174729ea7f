package com.eldero.android.product.app;

/**
 * @Description 坐标系转化工具
 */
public class CoordinateConverter {

    public static double PI = 3.14159265358979324;

    /**
     * 坐标偏移转换
     *
     * @param lat 纬度
     * @param lng 经度
     */
    public static Coordinate wgs84ToGcj02(double lat, double lng) {
        double z = Math.sqrt(lng * lng + lat * lat) + Math.sin(PI * lat) * 2e-05;
        double theta = Math.atan2(lat, lng) + Math.cos(lng * PI) * 3e-06;
        double mgLng = Math.cos(theta) * z + 0.0065;
        double mgLat = z * Math.sin(theta) + 0.006;
        return new Coordinate(mgLat, mgLng);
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
            return lat + "," + lng;
        }
    }

}
