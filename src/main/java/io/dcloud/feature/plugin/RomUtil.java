/*
 * Detects MIUI, EMUI or Flyme by reading one system property each through getProp. MIUI and EMUI
 * count as present when their property is non-empty, and Flyme when the build display id contains
 * flyme in any letter case.
 */
package io.dcloud.feature.plugin;

import android.text.TextUtils;

/**
 * Tells the ROM from its system properties; one that can't be read counts as empty.
 */
public class RomUtil {

    public static boolean isMIUI() {
        return !TextUtils.isEmpty(getProp("ro.miui.ui.version.name"));
    }

    public static boolean isEMUI() {
        return !TextUtils.isEmpty(getProp("ro.build.version.emui"));
    }

    public static boolean isFlyme() {
        // getProp returns an empty string rather than null, so toLowerCase always gets a string;
        // for example "Flyme 8.0.5A" lowercases to text that contains flyme.
        return getProp("ro.build.display.id").toLowerCase().contains("flyme");
    }

    // android.os.SystemProperties is hidden, so it is called by reflection.
    private static String getProp(String key) {
        try {
            Object value = Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class).invoke(null, key);
            // A null result becomes empty, so none of the callers needs a null check.
            return value == null ? "" : (String) value;
        } catch (Exception e) {
            return "";
        }
    }
}
