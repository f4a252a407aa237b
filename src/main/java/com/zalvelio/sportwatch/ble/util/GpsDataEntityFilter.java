/*
 * Turns the received GPS packets of a file into an ordered list with one entry per packet index,
 * flagging points whose implied speed jumps too far from the last accepted speed. Entries are
 * looked up in the holder's map by the decimal string of their index, and the package list only
 * bounds the loop. Missing entries become new entities flagged as not normal data, while present
 * ones keep their flag unless the speed check clears it.
 */
package com.zalvelio.sportwatch.ble.util;

import com.zalvelio.sportwatch.ble.protocol.action.gps.entity.FileGpsLocusHolder;
import com.zalvelio.sportwatch.ble.protocol.action.gps.entity.GpsDataEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GpsDataEntityFilter {

    public static List<GpsDataEntity> filterInvalidGpsLocus(FileGpsLocusHolder mFileGpsLocusHolder) {
        List<GpsDataEntity> targets = new ArrayList<GpsDataEntity>();
        List<String> revicePackage = mFileGpsLocusHolder.getRevicePackage();
        HashMap<String, GpsDataEntity> reviceMap = mFileGpsLocusHolder.getReviceMap();

        GpsDataEntity beforeGps = null;
        double beforeSpeed = 0.0;
        for (int i = 0; i < revicePackage.size(); i++) {
            String key = String.valueOf(i);
            GpsDataEntity locusConent = reviceMap.get(key);
            if (locusConent != null && locusConent.isNorData()) {
                if (i > 0) {
                    if (beforeGps == null) {
                        beforeGps = locusConent;
                    }
                    float distance = MapUtils.calculateLineDistance(locusConent, beforeGps);
                    // A 50 m step gives 3.6 * 50 / 10 = 18.
                    double meterPerWinkle = (3.6 * distance) / 10.0;
                    // beforeSpeed is not updated at index 1, so index 2 is compared against 0: a
                    // 300 m step gives 108, which is more than 100 away, and the point is flagged.
                    if (i > 1) {
                        // 当前面计算出两个以上的点,那么我们在计算一次两组点的速度差
                        if (speedInValid(meterPerWinkle, beforeSpeed)) {
                            locusConent.setNorData(false);
                        } else {
                            beforeSpeed = meterPerWinkle;
                        }
                    }
                }
                beforeGps = locusConent;
            } else {
                if (locusConent == null) {
                    locusConent = new GpsDataEntity();
                    locusConent.setNorData(false);
                }
            }
            targets.add(locusConent);
        }
        return targets;
    }

    private static boolean speedInValid(double meterPerWinkle, double beforeSpeed) {
        return (Math.abs(meterPerWinkle - beforeSpeed) > 100);
    }
}
