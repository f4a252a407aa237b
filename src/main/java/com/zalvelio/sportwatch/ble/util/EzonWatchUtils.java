/*
 * Holds a static registry of watch models, filled once in the static initializer, and answers
 * capability questions about them. Most queries take an advertised Bluetooth name and keep the
 * text before the first underscore as the model key. They then look that key up in deviceStructMap
 * or steperList, and a key with no entry yields false or null rather than an exception. typeMap
 * turns type codes into model names, and nameHolder turns model names into display aliases.
 * getDeviceStruct returns the instances stored in the map, so changing their flags changes every
 * later answer.
 */
package com.zalvelio.sportwatch.ble.util;

import android.text.TextUtils;

import com.zalvelio.protocbuf.entity.DeviceInfo;
import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.entity.DeviceProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EzonWatchUtils {

    /**
     * Model name to display alias; getWatchAlias returns names without an entry as they are.
     */
    private static Map<String, String> nameHolder = new HashMap<>();

    /**
     * Model keys that isSteper and isStepter count as step counters, kept apart from the profile
     * flags.
     */
    private static List<String> steperList = new ArrayList<>();
    /**
     * Model name to capability profile; its key set also decides which underscore-suffixed names
     * isEzonWatch accepts.
     */
    private static Map<String, DeviceProfile> deviceStructMap = new HashMap<>();
    /**
     * Type code to model name, read by getType and getNewProtocolType.
     */
    private static Map<String, String> typeMap = new HashMap<>();


    /**
     * Exact advertised names accepted as watches even though they carry no model prefix.
     */
    private static List<String> ezonUnNameDeviceList = new ArrayList<>();

    static {

        // steery 计步
        steperList.add("F1");
        // The collections already exist here because their declarations come before this block,
        // and static initialisers run top to bottom; moving the block above them would fail on
        // null collections.
        steperList.add("F2");
        steperList.add("F3");
        steperList.add("S1");
        steperList.add("S2");
        steperList.add("S3");
        steperList.add("S5");
        steperList.add("S6");

        // 手环兼容
        nameHolder.put("E1HR", "E1-hr");
        nameHolder.put("E1H", "E1-hr");
        nameHolder.put("E1I", "E1-hr");
        nameHolder.put("F1", "S1");
        // Codes not listed here make getType return null.
        typeMap.put("EZON0006", "S1");
        typeMap.put("EZON0001", "S2");
        typeMap.put("EZON0002", "S3");
        typeMap.put("EZON0008", "S5");
        typeMap.put("EZON0009", "S6");
        typeMap.put("EZON0010", "C1");
        typeMap.put("EZON0011", "C1B");
        typeMap.put("EZON0012", "C1C");

        typeMap.put("EZON0201", "G1");
        typeMap.put("EZON0200", "G2");
        typeMap.put("EZON0202", "G3");
        typeMap.put("EZON0208", "G4");
        typeMap.put("EZON0203", "E1");
        typeMap.put("EZON0205", "E1S");
        typeMap.put("EZON0206", "E2");
        typeMap.put("EZON0207", "E1H");
        typeMap.put("EZON0300", "E1P");
        typeMap.put("EZON0301", "E1I");
        typeMap.put("EZON0208", "G4");
        typeMap.put("EZON0209", "925");
        typeMap.put("EZON0303", "957");


        // G Serise Device
        DeviceProfile g1 = new DeviceProfile(1, "G1");
        g1.hasGps = true;
        g1.hasSportData = true;

        // Each profile is keyed by its own name, so a later put with the same name replaces the
        // earlier profile.
        deviceStructMap.put(g1.name, g1);

        DeviceProfile g2 = new DeviceProfile(1, "G2");
        g2.hasSportData = true;
        deviceStructMap.put(g2.name, g2);

        DeviceProfile g3 = new DeviceProfile(1, "G3");
        g3.hasSportData = true;
        g3.hasBpm = true;
        deviceStructMap.put(g3.name, g3);

        DeviceProfile g4 = new DeviceProfile(1, "G4");
        g4.hasSportData = true;
        g4.hasBpm = true;
        deviceStructMap.put(g4.name, g4);

        // E Serise Device
        DeviceProfile e1 = new DeviceProfile(1, "E1");
        e1.hasGps = true;
        e1.hasSportData = true;
        e1.hasBpm = true;
        deviceStructMap.put(e1.name, e1);

        DeviceProfile e1s = new DeviceProfile(1, "E1S");
        e1s.hasGps = true;
        e1s.hasSportData = true;
        e1s.hasBpm = true;
        deviceStructMap.put(e1s.name, e1s);

        DeviceProfile e1p = new DeviceProfile(1, "E1P");
        e1p.hasGps = true;
        e1p.hasSportData = true;
        e1p.hasBpm = true;
        e1p.hasSleep = true;
        deviceStructMap.put(e1p.name, e1p);

        DeviceProfile e1h = new DeviceProfile(1, "E1H");
        e1h.hasGps = true;
        e1h.hasSportData = true;
        e1h.hasBpm = true;
        e1h.hasSleep = true;
        e1h.hasMultiSport = true;
        deviceStructMap.put(e1h.name, e1h);

        DeviceProfile e1hr = new DeviceProfile(1, "E1HR");
        e1hr.hasGps = true;
        e1hr.hasSportData = true;
        e1hr.hasBpm = true;
        e1hr.hasSleep = true;
        e1hr.hasMultiSport = true;
        deviceStructMap.put(e1hr.name, e1hr);

        DeviceProfile e1i = new DeviceProfile(1, "E1I");
        e1i.hasGps = true;
        e1i.hasSportData = true;
        e1i.hasBpm = true;
        e1i.hasSleep = true;
        e1i.hasWeather = true;
        e1i.hasMultiSport = true;
        deviceStructMap.put(e1i.name, e1i);

        DeviceProfile zd_957 = new DeviceProfile(1, "957");
        zd_957.hasGps = true;
        zd_957.hasSportData = true;
        zd_957.hasBpm = true;
        zd_957.hasSleep = true;
        zd_957.hasWeather = true;
        zd_957.hasMultiSport = true;
        deviceStructMap.put(zd_957.name, zd_957);

        // Profiles from newProtocolDevice share one flag set, including newProtocol, which
        // isNewDeviceProtocol reports.
        DeviceProfile E2 = newProtocolDevice("E2");
        deviceStructMap.put(E2.name, E2);

        DeviceProfile ZT_935 = newProtocolDevice("935");
        deviceStructMap.put(ZT_935.name, ZT_935);

        DeviceProfile ZT_958 = newProtocolDevice("958");
        deviceStructMap.put(ZT_958.name, ZT_958);

        DeviceProfile  JYE_958H= newProtocolDevice("958H");
        deviceStructMap.put(JYE_958H.name, JYE_958H);

        DeviceProfile JYE_968H= newProtocolDevice("968H");
        deviceStructMap.put(JYE_968H.name, JYE_968H);

        // S Serise Device
        DeviceProfile f1 = sSeriseDevice("F1");
        // F1 gets a profile of its own as well as its S1 alias in nameHolder.
        deviceStructMap.put(f1.name, f1);

        DeviceProfile s1 = sSeriseDevice("S1");
        DeviceProfile s2 = sSeriseDevice("S2");
        DeviceProfile s3 = sSeriseDevice("S3");
        deviceStructMap.put(s1.name, s1);
        deviceStructMap.put(s2.name, s2);
        deviceStructMap.put(s3.name, s3);

        // S5 and S6 are built directly rather than through sSeriseDevice, so hasSportData is not
        // set here.
        DeviceProfile s5 = new DeviceProfile(0, "S5");
        s5.hasBpm = true;
        s5.hasSleep = true;
        deviceStructMap.put(s5.name, s5);

        DeviceProfile s6 = new DeviceProfile(0, "S6");
        s6.hasBpm = true;
        s6.hasSleep = true;
        s6.hasAlarm = true;
        deviceStructMap.put(s6.name, s6);

        DeviceProfile c1 = new DeviceProfile(0, "C1");
        c1.hasReminder = true;
        c1.hasBpm = true;
        c1.hasSleep = true;
        c1.hasCalorie = true;
        c1.hasAlarm = true;
        c1.hasMultiSport = true;
        deviceStructMap.put(c1.name, c1);


        DeviceProfile c1b = new DeviceProfile(0, "C1B");
        c1b.hasReminder = true;
        c1b.hasBpm = true;
        c1b.hasSleep = true;
        c1b.hasCalorie = true;
        c1b.hasAlarm = true;
        c1b.hasMultiSport = true;
        deviceStructMap.put(c1b.name, c1b);

        // These names must match exactly; they bypass the underscore rule in isEzonWatch.
        ezonUnNameDeviceList.add("EZON SPORT");
        ezonUnNameDeviceList.add("EZONSPORT");
        ezonUnNameDeviceList.add("CQE_BLEM04");
    }

    /**
     * Accepts a listed unprefixed name, or a name whose part before the first underscore is a
     * profile key. For example, S5_A1B2 gives S5 and returns true, while plain G1 returns false
     * because it has no underscore. name must not be null.
     */
    public static boolean isEzonWatch(String name) {
        if (ezonUnNameDeviceList.contains(name)) {
            return true;
        } else {
            if (name.contains("_")) {
                String startStr = name.split("_")[0];
                return deviceStructMap.keySet().contains(startStr);
            } else {
                return false;
            }
        }
    }


    public static boolean isEzonUnNameDevice(String name) {
        return ezonUnNameDeviceList.contains(name);
    }

    /**
     * True only when a profile exists and its seriesType is 1; an unknown name returns false
     * instead of failing on a null profile.
     */
    public static boolean isGSerise(String name) {
        return deviceStructMap.get(name) == null ? false : deviceStructMap.get(name).seriesType == 1;
    }

    /**
     * Prefix match, so E1HR also counts; name must not be null.
     */
    public static boolean isE1H(String name) {
        return name.startsWith("E1H");
    }

    public static boolean isE1I(String name) {
        return name.startsWith("E1I");
    }

    /**
     * Exact match; a null name returns false.
     */
    public static boolean isS6(String name) {
        return "S6".equals(name);
    }

    /**
     * Drops everything from the first underscore on, so 958H_AB12 is checked as 958H and returns
     * true; a null result or an empty name returns false.
     */
    public static boolean isNewDeviceProtocol(BluetoothDeviceSearchResult searchResult) {
        if(searchResult != null && !TextUtils.isEmpty(searchResult.getName())) {
            return isNewDeviceProtocol(searchResult.getName().split("_")[0]);
        } else {
            return false;
        }
    }

    /**
     * Takes a bare model key, not an advertised name with a suffix; a suffixed name finds no
     * profile and returns false.
     */
    public static boolean isNewDeviceProtocol(String deviceName) {
        if(TextUtils.isEmpty(deviceName)) {
            return false;
        }
        return deviceStructMap.get(deviceName) == null ? false : deviceStructMap.get(deviceName).newProtocol;
    }

    protected static boolean isHavaBPM(String name) {
        return deviceStructMap.get(name) == null ? false : deviceStructMap.get(name).hasBpm;
    }

    protected static boolean isSteper(String name) {
        return steperList.contains(name);
    }

    /**
     * F1 becomes S1 and E1H becomes E1-hr; names with no alias come back unchanged.
     */
    public static String getWatchAlias(String name) {
        if (nameHolder.containsKey(name)) {
            return nameHolder.get(name);
        }
        return name;
    }

    /**
     * Builds a profile with series argument 0 and only hasSportData set; the caller must put it
     * into deviceStructMap itself.
     */
    public static DeviceProfile sSeriseDevice(String name) {
        DeviceProfile struct = new DeviceProfile(0, name);
        struct.hasSportData = true;
        return struct;
    }

    /**
     * Returns null for an unknown code.
     */
    public static String getType(String key) {
        return typeMap.get(key);
    }

    /**
     * G3_xxx is checked as G3, which has hasBpm, and returns true, while G2_xxx returns false.
     */
    public static boolean haveHeartRate(BluetoothDeviceSearchResult result) {
        if (result != null && !TextUtils.isEmpty(result.getName())) {
            return isHavaBPM(result.getName().split("_")[0]);
        }
        return false;
    }

    /**
     * Uses steperList, not profile flags, so F1_xxx is true while G1_xxx is false.
     */
    public static boolean isStepter(BluetoothDeviceSearchResult result) {
        if (result != null && !TextUtils.isEmpty(result.getName())) {
            String name = result.getName().split("_")[0];
            return isSteper(name);
        } else {
            return false;
        }
    }


    /**
     * Maps the known new-protocol types to their model keys and returns defaultType for every
     * other value; dt must not be null, since switching on a null enum throws.
     */
    public  static  String getNewProtocolType(DeviceInfo.DT dt,String defaultType){
        switch (dt) {
            case ZT_957:
                return typeMap.get("EZON0206");
            case ZT_958:
                return "958";
            case JYE_958H:
                return "958H";
            case JYE_968H:
                return "968H";
            default:
                return defaultType;
        }
    }

    /**
     * Keys on getRealType, not on the advertised name, so the result depends on the resolved type;
     * searchResult must not be null.
     */
    public static DeviceProfile getDeviceStruct(BluetoothDeviceSearchResult searchResult) {
        return getDeviceStruct(searchResult.getRealType());
    }

    /**
     * Returns the stored instance, or null for an unknown type.
     */
    public static DeviceProfile getDeviceStruct(String type) {
        return deviceStructMap.get(type);
    }

    /**
     * Sets the full new-protocol flag set except hasMultiSport and hasReminder, which are left as
     * the DeviceProfile constructor leaves them.
     */
    public static DeviceProfile newProtocolDevice(String type){
        DeviceProfile ezonStruct = new DeviceProfile(1,type);
        ezonStruct.hasGps =true;
        ezonStruct.hasSportData = true;
        ezonStruct.hasBpm = true;
        ezonStruct.hasSleep = true;
        ezonStruct.newProtocol = true;
        ezonStruct.hasCalorie = true;
        ezonStruct.hasWeather = true;
        ezonStruct.hasAlarm = true;
        return  ezonStruct;
    }

}
