/*
 * Reads SDK settings that the host app declares as manifest meta-data. Each getter passes a fixed
 * key to getStringMetaData or getIntMetaData. Those helpers load the app's own ApplicationInfo
 * with GET_META_DATA and look the key up in its metaData bundle. Absent values come back as null
 * for strings and -1 for ints.
 */
package ir.lornelix.core.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class HillaSdkConfig {

    public static String getApiKey(Context context) {
        return getStringMetaData(context, "ir.lornelix.core.HILLA_API_KEY");
    }

    public static String getFont(Context context) {
        return getStringMetaData(context, "ir.lornelix.core.FONT");
    }


    public static int getTextColor(Context context) {
        return getIntMetaData(context, "ir.lornelix.core.TEXT_COLOR");
    }

    public static int getCurvedSize(Context context) {
        return getIntMetaData(context, "ir.lornelix.core.CURVED_BUTTON_SIZE");
    }

    public static int getImgMain(Context context) {
        return getIntMetaData(context, "ir.lornelix.core.BACKGROUND_MAIN");
    }

    public static int getBgSeekBar(Context context) {
        return getIntMetaData(context, "ir.lornelix.core.BACKGROUND_SEEK_BAR");
    }

    public static int getImgMain2(Context context) {
        return getIntMetaData(context, "ir.lornelix.core.BACKGROUND_MAIN2");
    }

    public static int getLineColor(Context context) {
        return getIntMetaData(context, "ir.lornelix.core.LINE_COLOR");
    }

    public static int getPopupColor(Context context) {
        return getIntMetaData(context, "ir.lornelix.core.POPUP_COLOR");
    }


    /**
     * Gives null when the package lookup fails, when the manifest has no meta-data bundle, or when
     * the key is absent. Bundle.getString also gives null when the value under the key is not a
     * string.
     */
    public static String getStringMetaData(Context context, String key) {
        String res = null;
        try {
            ApplicationInfo ai = context.
                    getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            if (bundle != null)
                res = bundle.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return res;
    }

    public static int getIntMetaData(Context context, String key) {
        // -1 is the fallback for a failed lookup, a missing bundle or a missing key, so a caller
        // cannot tell a stored -1 from an absent setting.
        int res = -1;
        try {
            ApplicationInfo ai = context.
                    getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            if (bundle != null)
                res = bundle.getInt(key, -1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return res;
    }


}
