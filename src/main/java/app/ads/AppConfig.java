/*
 * Reads the JSON file at assets raw/config.json once, when constructed, and keeps the parsed
 * object plus three fields copied from it. A read or parse failure is only printed, which leaves
 * configJson null and the fields at their empty defaults, so the constructor never throws to
 * callers.
 */
package app.ads;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class AppConfig {

    public JSONObject configJson = null;

    public String gaId = "";
    public String umengKey = "";
    public String appId = "";

    public AppConfig(Context context) {
        InputStream is = null;
        ByteArrayOutputStream outputStream = null;
        try {
            is = context.getAssets().open("raw/config.json");

            outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length;
            // Copies the stream in 1024-byte chunks until read returns -1 at end of file.
            while ((length = is.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }

            // Decodes with the platform default charset.
            String jsonStr = new String(outputStream.toByteArray());
            configJson = new JSONObject(jsonStr);

            // optString yields an empty string for an absent key, so a missing entry stores ""
            // rather than null.
            setGaId(configJson.optString("ga"));
            setUmengKey(configJson.optString("umeng"));
            setAppId(configJson.optString("appId"));

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != outputStream) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public String getGaId() {
        return gaId;
    }

    public String getUmengKey() {
        return umengKey;
    }

    public void setGaId(String gaId) {
        this.gaId = gaId;
    }

    public void setUmengKey(String umengKey) {
        this.umengKey = umengKey;
    }

    public String getConfigString(String key) {
        try {
            // A missing key gives an empty string. If the file failed to load, configJson is null,
            // this throws NullPointerException, and the key itself is returned below.
            return configJson.optString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
