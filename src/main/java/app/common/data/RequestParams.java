/*
 * Fills request parameter maps with language, a SIM-derived code, country, media type and fixed
 * version and package values. The SIM code is computed once and cached in a static field, and a
 * stored test flag swaps the device values for fixed ones.
 */
package app.common.data;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.common.PrefUtil;

import net.syvitro.downloader.free.music.base.App;

public final class RequestParams {
    public static String mcc = null;

    public static String[] apiKeys = {
            "YOUR_API_KEY_01",
            "YOUR_API_KEY_02",
            "YOUR_API_KEY_03",
            "YOUR_API_KEY_04",
            "YOUR_API_KEY_05",
            "YOUR_API_KEY_06",
            "YOUR_API_KEY_07",
            "YOUR_API_KEY_08",
            "YOUR_API_KEY_09",
            "YOUR_API_KEY_10",
            "YOUR_API_KEY_11",
            "YOUR_API_KEY_12",
            "YOUR_API_KEY_12",
            "YOUR_API_KEY_14",
            "YOUR_API_KEY_15",
            "YOUR_API_KEY_16",
            "YOUR_API_KEY_17",
            "YOUR_API_KEY_18",
            "YOUR_API_KEY_19",
            "YOUR_API_KEY_20",
            "YOUR_API_KEY_21",
            "YOUR_API_KEY_22",
            "YOUR_API_KEY_23",
    };

    /**
     * Writes into the given map and returns that same map, overwriting any existing values for
     * these seven keys; a null argument gets a new HashMap instead.
     */
    public static Map<String,String> addCommonParams(Map<String,String> params){
        if (params == null){
            params = new HashMap<>();
        }
        // When the "_test_" preference is true, lang, mcc and country take the fixed values en,
        // 310 and us; the media type and the version and package keys are identical in both
        // branches.
        boolean test = PrefUtil.getBoolean(App.instance, "_test_", false);
        if (test) {
            params.put("lang", "en");
            params.put("mcc", "310");
            params.put("country", "us");
            params.put("media_type", AppSettings.getInstance().getMediaType());
            params.put("version", "1");
            params.put("versionName", "1.0.0");
            params.put("package", "net.syvitro.downloader.free.music");
        }else {
            params.put("lang", Locale.getDefault().getLanguage());
            params.put("mcc", getMcc());
            params.put("country", Locale.getDefault().getCountry());
            params.put("media_type", AppSettings.getInstance().getMediaType());
            params.put("version", "1");
            params.put("versionName", "1.0.0");
            params.put("package", "net.syvitro.downloader.free.music");
        }

        return params;
    }

    /**
     * After the first call the cached value is returned, including the empty string cached after a
     * failure, so the SIM is read again only if mcc is set back to null.
     */
    public static String getMcc(){
        if (mcc != null){
            return mcc;
        }

        try {
            TelephonyManager manager = (TelephonyManager) App.instance.getSystemService(Context.TELEPHONY_SERVICE);
            // Keeps the first three characters of the SIM operator code, so "310260" gives "310".
            // A shorter or null code, or a missing service, throws and leaves the empty string.
            mcc = manager.getSimOperator().substring(0, 3);
        }catch (Exception e){
            mcc = "";
        }
        return mcc;
    }
}
