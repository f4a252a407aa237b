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
        double d1 = 0.01745329251994329D;
        double d2 = startCoordinate.longitude;
        double d3 = startCoordinate.latitude;
        double d4 = endCoordinate.longitude;
        double d5 = endCoordinate.latitude;
        d2 *= d1;
        d3 *= d1;
        d4 *= d1;
        d5 *= d1;
        double d6 = Math.sin(d2);
        double d7 = Math.sin(d3);
        double d8 = Math.cos(d2);
        double d9 = Math.cos(d3);
        double d10 = Math.sin(d4);
        double d11 = Math.sin(d5);
        double d12 = Math.cos(d4);
        double d13 = Math.cos(d5);
        double[] arrayOfDouble1 = new double[3];
        double[] arrayOfDouble2 = new double[3];
        arrayOfDouble1[0] = (d8 * d9);
        arrayOfDouble1[1] = (d9 * d6);
        arrayOfDouble1[2] = d7;
        arrayOfDouble2[0] = (d12 * d13);
        arrayOfDouble2[1] = (d13 * d10);
        arrayOfDouble2[2] = d11;
        double d14 = Math.sqrt(
                (arrayOfDouble1[0] - arrayOfDouble2[0]) * (arrayOfDouble1[0] - arrayOfDouble2[0]) + (arrayOfDouble1[1] - arrayOfDouble2[1]) * (arrayOfDouble1[1] - arrayOfDouble2[1])
                        + (arrayOfDouble1[2] - arrayOfDouble2[2]) * (arrayOfDouble1[2] - arrayOfDouble2[2]));
        return (float) (Math.asin(d14 / 2.0D) * 1.27420015798544E7D);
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
