/*
 * Holds static lookup tables that map product codes to model names and model names to
 * DeviceProfile capability records, and answers capability questions about scanned watches. The
 * static block fills every table when the class is first initialized, so each query sees the full
 * data and nothing is added later. Name-based queries take the text before the first underscore of
 * the advertised Bluetooth name as the model key, for example "E1H_1234" gives "E1H". All keys are
 * matched exactly and case-sensitively.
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

public final class DeviceModelTable {
   private static Map<String, String> modelAliases = new HashMap<>();
   private static List<String> legacyModels = new ArrayList<>();
   /**
    * Capability records keyed by their own model field; a later put with the same model would
    * replace the earlier record.
    */
   private static Map<String, DeviceProfile> profiles = new HashMap<>();
   /**
    * Product code to model name; unknown codes give null.
    */
   private static Map<String, String> modelsByCode = new HashMap<>();
   /**
    * Advertised names accepted as a whole, by exact equality and without underscore parsing.
    */
   private static List<String> genericDeviceNames = new ArrayList<>();

   /**
    * Looks up by getRealType() rather than by the advertised name; gives null when that type has
    * no profile.
    */
   public static DeviceProfile getDeviceProfile(BluetoothDeviceSearchResult result) {
      return getProfile(result.getRealType());
   }

   // Device types that report a model name different from the one passed in
   public static String modelForType(DeviceInfo.DT dt, String model) {
      // The E2 case reads its name from the product-code table, which the static block fills with
      // "E2". The T9xx cases return literals that match profile keys. Any other type returns the
      // caller's model unchanged.
      switch (dt) {
         case E2:
            return modelsByCode.get("EZON0206");
         case T958:
            return "958";
         case T958H:
            return "958H";
         case T968H:
            return "968H";
         default:
            return model;
      }
   }

   public static String modelForProductCode(String code) {
      return modelsByCode.get(code);
   }

   /**
    * Returns false for a null result, an empty or null name, or a model with no profile. Otherwise
    * it returns that profile's supportsFirmwareUpdate flag.
    */
   public static boolean deviceSupportsFirmwareUpdate(BluetoothDeviceSearchResult result) {
      if (result == null || TextUtils.isEmpty(result.getName())) {
         return false;
      } else {
         // With no underscore, split yields the whole name, so "S6" and "S6_01" both look up "S6".
         String model = result.getName().split("_")[0];
         if (profiles.get(model) != null) {
            return profiles.get(model).supportsFirmwareUpdate;
         }
      }
      return false;
   }

   // Accepts either a generic device name or "<model>_..." with a known model
   public static boolean isSupportedDeviceName(String name) {
      if (genericDeviceNames.contains(name)) {
         return true;
      } else if (!name.contains("_")) {
         return false;
      } else {
         String model = name.split("_")[0];
         if (profiles.keySet().contains(model)) {
            return true;
         } else {
            return false;
         }
      }
   }

   /**
    * Uses the same first-underscore parsing as deviceSupportsFirmwareUpdate, then delegates to the
    * String overload.
    */
   public static boolean isE2Device(BluetoothDeviceSearchResult result) {
      if (result == null || TextUtils.isEmpty(result.getName())) {
         return false;
      } else {
         String model = result.getName().split("_")[0];
         return isE2Device(model);
      }
   }

   public static boolean isGenericDeviceName(String name) {
      return genericDeviceNames.contains(name);
   }

   public static DeviceProfile getProfile(String model) {
      return profiles.get(model);
   }

   /**
    * Type is the first DeviceProfile constructor argument. In this table G1 to G4, the E1 family,
    * 957 and every createFullProfile model are type 1. F1, S1 to S3, S5, S6, C1 and C1B are type
    * 0. Unknown models give false.
    */
   public static boolean isTypeOne(String model) {
      return profiles.get(model) != null && profiles.get(model).type == 1;
   }

   /**
    * Prefix match, so "E1HR" also counts as E1H family.
    */
   public static boolean isE1HFamily(String model) {
      return model.startsWith("E1H");
   }

   public static boolean isE1IFamily(String model) {
      return model.startsWith("E1I");
   }

   /**
    * Here "E2 device" means the profile has supportsNewProtocol set. In this table only
    * createFullProfile sets it, so E2, 935, 958, 958H and 968H give true and, for example, "E1"
    * gives false.
    */
   public static boolean isE2Device(String model) {
      if (TextUtils.isEmpty(model)) {
         return false;
      } else if (profiles.get(model) != null) {
         return profiles.get(model).supportsNewProtocol;
      } else {
         return false;
      }
   }

   public static boolean isS6Model(String model) {
      return "S6".equals(model);
   }

   /**
    * Builds a type 1 profile with GPS, firmware update, settings, sync, alarm, interval,
    * notification and the new protocol flag. It does not set supportsHeartRate or
    * supportsStepGoal.
    */
   private static DeviceProfile createFullProfile(String model) {
      DeviceProfile profile = new DeviceProfile(1, model);
      profile.supportsGps = true;
      profile.supportsFirmwareUpdate = true;
      profile.supportsSettings = true;
      profile.supportsSync = true;
      profile.supportsAlarm = true;
      profile.supportsInterval = true;
      profile.supportsNotification = true;
      profile.supportsNewProtocol = true;
      return profile;
   }

   /**
    * Builds a type 0 profile whose only flag set here is sync.
    */
   private static DeviceProfile createBasicProfile(String model) {
      DeviceProfile profile = new DeviceProfile(0, model);
      profile.supportsSync = true;
      return profile;
   }

   static {
      // E1HR, E1H and E1I share one alias; F1 aliases to S1.
      modelAliases.put("E1HR", "E1-hr");
      modelAliases.put("E1H", "E1-hr");
      modelAliases.put("E1I", "E1-hr");
      modelAliases.put("F1", "S1");
      legacyModels.add("F1");
      legacyModels.add("F2");
      legacyModels.add("F3");
      legacyModels.add("S1");
      legacyModels.add("S2");
      legacyModels.add("S3");
      legacyModels.add("S5");
      legacyModels.add("S6");
      // Each code maps to exactly one model name. Several model names here, such as C1C, have no
      // profile, so getProfile on them returns null.
      modelsByCode.put("EZON0006", "S1");
      modelsByCode.put("EZON0001", "S2");
      modelsByCode.put("EZON0002", "S3");
      modelsByCode.put("EZON0008", "S5");
      modelsByCode.put("EZON0009", "S6");
      modelsByCode.put("EZON0010", "C1");
      modelsByCode.put("EZON0011", "C1B");
      modelsByCode.put("EZON0012", "C1C");
      modelsByCode.put("EZON0201", "G1");
      modelsByCode.put("EZON0200", "G2");
      modelsByCode.put("EZON0202", "G3");
      modelsByCode.put("EZON0208", "G4");
      modelsByCode.put("EZON0203", "E1");
      modelsByCode.put("EZON0205", "E1S");
      modelsByCode.put("EZON0206", "E2");
      modelsByCode.put("EZON0207", "E1H");
      modelsByCode.put("EZON0300", "E1P");
      modelsByCode.put("EZON0301", "E1I");
      modelsByCode.put("EZON0208", "G4");
      modelsByCode.put("EZON0209", "925");
      modelsByCode.put("EZON0303", "957");
      // The profile variable is reused for each model; every record is stored under its own model
      // field before the variable is reassigned.
      DeviceProfile profile = new DeviceProfile(1, "G1");
      profile.supportsSync = true;
      profile.supportsGps = true;
      profiles.put(profile.model, profile);
      profile = new DeviceProfile(1, "G2");
      profile.supportsSync = true;
      profiles.put(profile.model, profile);
      profile = new DeviceProfile(1, "G3");
      profile.supportsSync = true;
      profile.supportsFirmwareUpdate = true;
      profiles.put(profile.model, profile);
      profile = new DeviceProfile(1, "G4");
      profile.supportsSync = true;
      profile.supportsFirmwareUpdate = true;
      profiles.put(profile.model, profile);
      profile = new DeviceProfile(1, "E1");
      profile.supportsGps = true;
      profile.supportsSync = true;
      profile.supportsFirmwareUpdate = true;
      profiles.put(profile.model, profile);
      profile = new DeviceProfile(1, "E1S");
      profile.supportsGps = true;
      profile.supportsSync = true;
      profile.supportsFirmwareUpdate = true;
      profiles.put(profile.model, profile);
      profile = new DeviceProfile(1, "E1P");
      profile.supportsGps = true;
      profile.supportsSync = true;
      profile.supportsFirmwareUpdate = true;
      profile.supportsSettings = true;
      profiles.put(profile.model, profile);
      profile = new DeviceProfile(1, "E1H");
      profile.supportsGps = true;
      profile.supportsSync = true;
      profile.supportsFirmwareUpdate = true;
      profile.supportsSettings = true;
      profile.supportsHeartRate = true;
      profiles.put(profile.model, profile);
      profile = new DeviceProfile(1, "E1HR");
      profile.supportsGps = true;
      profile.supportsSync = true;
      profile.supportsFirmwareUpdate = true;
      profile.supportsSettings = true;
      profile.supportsHeartRate = true;
      profiles.put(profile.model, profile);
      profile = new DeviceProfile(1, "E1I");
      profile.supportsGps = true;
      profile.supportsSync = true;
      profile.supportsFirmwareUpdate = true;
      profile.supportsSettings = true;
      profile.supportsInterval = true;
      profile.supportsHeartRate = true;
      profiles.put(profile.model, profile);
      profile = new DeviceProfile(1, "957");
      profile.supportsGps = true;
      profile.supportsSync = true;
      profile.supportsFirmwareUpdate = true;
      profile.supportsSettings = true;
      profile.supportsInterval = true;
      profile.supportsHeartRate = true;
      profiles.put(profile.model, profile);
      // These five are the only models with supportsNewProtocol, which is what the isE2Device
      // checks rely on.
      profile = createFullProfile("E2");
      profiles.put(profile.model, profile);
      profile = createFullProfile("935");
      profiles.put(profile.model, profile);
      profile = createFullProfile("958");
      profiles.put(profile.model, profile);
      profile = createFullProfile("958H");
      profiles.put(profile.model, profile);
      profile = createFullProfile("968H");
      profiles.put(profile.model, profile);
      profile = createBasicProfile("F1");
      profiles.put(profile.model, profile);
      // S1 to S3 get separate instances, so changing one record does not affect the others.
      DeviceProfile s1Profile = createBasicProfile("S1");
      DeviceProfile s2Profile = createBasicProfile("S2");
      DeviceProfile s3Profile = createBasicProfile("S3");
      profiles.put(s1Profile.model, s1Profile);
      profiles.put(s2Profile.model, s2Profile);
      profiles.put(s3Profile.model, s3Profile);
      // S5 and S6 are type 0 but, unlike the basic profiles, do not set sync.
      profile = new DeviceProfile(0, "S5");
      profile.supportsFirmwareUpdate = true;
      profile.supportsSettings = true;
      profiles.put(profile.model, profile);
      profile = new DeviceProfile(0, "S6");
      profile.supportsFirmwareUpdate = true;
      profile.supportsSettings = true;
      profile.supportsNotification = true;
      profiles.put(profile.model, profile);
      profile = new DeviceProfile(0, "C1");
      profile.supportsFirmwareUpdate = true;
      profile.supportsSettings = true;
      profile.supportsAlarm = true;
      profile.supportsNotification = true;
      profile.supportsStepGoal = true;
      profile.supportsHeartRate = true;
      profiles.put(profile.model, profile);
      profile = new DeviceProfile(0, "C1B");
      profile.supportsFirmwareUpdate = true;
      profile.supportsSettings = true;
      profile.supportsAlarm = true;
      profile.supportsNotification = true;
      profile.supportsStepGoal = true;
      profile.supportsHeartRate = true;
      profiles.put(profile.model, profile);
      // Names checked before underscore parsing; the third one contains an underscore, but it is
      // still matched as a whole name.
      genericDeviceNames.add("EZON SPORT");
      genericDeviceNames.add("EZONSPORT");
      genericDeviceNames.add("CQE_BLEM04");
   }
}
