/*
 * Computes the great-circle distance in meters between two GPS fixes as a float. It turns each fix
 * into a unit vector on a sphere, measures the straight chord between the vectors, and converts
 * that chord to an arc length.
 */
package com.zalvelio.sportwatch.ble.util;

import com.zalvelio.sportwatch.ble.protocol.action.gps.entity.GpsDataEntity;

public final class GpsDistanceCalculator {
   // Great-circle distance in meters, computed from the chord between the two points on the unit sphere
   public static float distance(GpsDataEntity from, GpsDataEntity to) {
      // Copies each fix's latitude and longitude, in degrees, into a private holder.
      LatLng start = toLatLng(from);
      LatLng end = toLatLng(to);
      double lon1 = start.longitude;
      double lat1 = start.latitude;
      double lon2 = end.longitude;
      double lat2 = end.latitude;
      // The multiplier is pi/180, which converts degrees to radians.
      double lon1Rad = lon1 * 0.01745329251994329;
      double lat1Rad = lat1 * 0.01745329251994329;
      double lon2Rad = lon2 * 0.01745329251994329;
      double lat2Rad = lat2 * 0.01745329251994329;
      double sinLon1 = Math.sin(lon1Rad);
      double sinLat1 = Math.sin(lat1Rad);
      double cosLon1 = Math.cos(lon1Rad);
      double cosLat1 = Math.cos(lat1Rad);
      double sinLon2 = Math.sin(lon2Rad);
      double sinLat2 = Math.sin(lat2Rad);
      double cosLon2 = Math.cos(lon2Rad);
      double cosLat2 = Math.cos(lat2Rad);
      // The points become unit vectors (x, y, z) = (cos lat·cos lon, cos lat·sin lon, sin lat).
      // The central angle equals 2·asin(chord/2), so the diameter times asin(chord/2) gives the
      // arc length. Worked example: equator points at longitudes 0 and 90 give (1,0,0) and
      // (0,1,0), a chord of √2, asin(0.7071) = π/4, and about 1.0007E7 m.
      double[] p1 = new double[3];
      double[] p2 = new double[3];
      p1[0] = cosLon1 * cosLat1;
      p1[1] = cosLat1 * sinLon1;
      p1[2] = sinLat1;
      p2[0] = cosLon2 * cosLat2;
      p2[1] = cosLat2 * sinLon2;
      p2[2] = sinLat2;
      // 1.27420015798544E7 is the Earth's diameter in meters
      return (float) (Math.asin(Math.sqrt((p1[0] - p2[0]) * (p1[0] - p2[0]) + (p1[1] - p2[1]) * (p1[1] - p2[1]) + (p1[2] - p2[2]) * (p1[2] - p2[2])) / 2.0) * 1.27420015798544E7);
   }

   private static LatLng toLatLng(GpsDataEntity entity) {
      return new LatLng(entity.getLatitude(), entity.getLongitude());
   }

   /**
    * A plain mutable pair used only inside the distance calculation.
    */
   private static final class LatLng {
      double latitude;
      double longitude;

      public LatLng(double latitude, double longitude) {
         this.latitude = latitude;
         this.longitude = longitude;
      }
   }
}
