/*
 * A plain data tree for a report body. ReportRequest holds the slot list and the app, device and
 * extra blocks, and each block is a nested static class with its own fields. Every field is public
 * and unchecked, so whoever fills the object decides what is set, and any object left unset stays
 * null.
 */
package unnamed;

import java.util.List;

/** The body of a device/ad-slot report: the ad slots, the app, the device and an extra value (sent as JSON). */
public class ReportRequest {
    public List<AdSlotInfo> slots;
    public AppInfo app;
    public DeviceInfo device;
    public ReportExtra extra;

    public static class AdSlotInfo {
        public String slotId;
        public String slotCode;
        public ScreenSize screenSize;

        public static class ScreenSize {
            public int width;
            public int height;
        }
    }

    public static class AppInfo {
        public String appId;
        public String packageName;
        public String appName;
    }

    public static class DeviceInfo {
        public String userAgent;
        /**
         * Int fields like these default to 0 when never set, so a stored 0 can't be told apart
         * from a missing value.
         */
        public int screenHeight;
        public int screenWidth;
        public int networkType;
        public String imei;
        public ExtInfo extInfo;
        public String manufacturer;
        public String model;
        public String osType;
        public String osVersion;
        public String deviceCategory;
        public String deviceTag;
        public IdInfo idInfo;

        public static class ExtInfo {
            public String value;
        }

        public static class IdInfo {
            public String oaid;
            public String androidId;
        }
    }

    public static class ReportExtra {
        public String value;
    }
}
