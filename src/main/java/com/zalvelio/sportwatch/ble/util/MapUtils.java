/*
 * Computes the straight-line distance in metres between two GPS points by treating them as points
 * on a sphere. GpsDataEntity values are copied into a private Coordinate and passed to the
 * coordinate overload, which does the work.
 */
package com.zalvelio.sportwatch.ble.util;

import com.zalvelio.sportwatch.ble.protocol.action.gps.entity.GpsDataEntity;

/**
 * 地图辅助类
 */
public class MapUtils {

    /**
     * 计算点到点之间的距离 单位为 m
     */
    public static float calculateLineDistance(GpsDataEntity start, GpsDataEntity end) {
        return calculateLineDistance(convertGpsDataEntity(start), convertGpsDataEntity(end));
    }

    private static Coordinate convertGpsDataEntity(GpsDataEntity gpsDataEntity) {
        double latitude = gpsDataEntity.getLatitude();
        double longitude = gpsDataEntity.getLongitude();
        return new Coordinate(latitude, longitude);
    }

    /**
     * 计算两个经纬度之间的直线距离
     *
     * @param startCoordinate 起始点坐标
     * @param endCoordinate   结束点坐标
     */
    public static float calculateLineDistance(Coordinate startCoordinate, Coordinate endCoordinate) {
        double radiansPerDegree = 0.01745329251994329D;
        double lon1 = startCoordinate.longitude;
        double lat1 = startCoordinate.latitude;
        double lon2 = endCoordinate.longitude;
        double lat2 = endCoordinate.latitude;
        // Inputs are in degrees and are converted to radians before any trigonometric call.
        lon1 *= radiansPerDegree;
        lat1 *= radiansPerDegree;
        lon2 *= radiansPerDegree;
        lat2 *= radiansPerDegree;
        double sinLon1 = Math.sin(lon1);
        double sinLat1 = Math.sin(lat1);
        double cosLon1 = Math.cos(lon1);
        double cosLat1 = Math.cos(lat1);
        double sinLon2 = Math.sin(lon2);
        double sinLat2 = Math.sin(lat2);
        double cosLon2 = Math.cos(lon2);
        double cosLat2 = Math.cos(lat2);
        double[] p1 = new double[3];
        double[] p2 = new double[3];
        // Each point becomes a unit vector from the sphere's centre, so the chord below is the
        // straight distance between them on a unit sphere.
        p1[0] = (cosLon1 * cosLat1);
        p1[1] = (cosLat1 * sinLon1);
        p1[2] = sinLat1;
        p2[0] = (cosLon2 * cosLat2);
        p2[1] = (cosLat2 * sinLon2);
        p2[2] = sinLat2;
        double chord = Math.sqrt(
                (p1[0] - p2[0]) * (p1[0] - p2[0]) + (p1[1] - p2[1]) * (p1[1] - p2[1])
                        + (p1[2] - p2[2]) * (p1[2] - p2[2]));
        // asin(chord / 2) is half the central angle, and the constant scales it to metres. Two
        // equator points 1 degree of longitude apart give a chord near 0.0174533 and a result near
        // 111195.
        return (float) (Math.asin(chord / 2.0D) * 1.27420015798544E7D);
    }

    /**
     * 表示一个 经纬度 坐标点.
     */
    private final static class Coordinate {
        private double latitude;
        private double longitude;

        public Coordinate(double la, double lo) {
            this.latitude = la;
            this.longitude = lo;
        }
    }
}
