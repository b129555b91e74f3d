/*
 * Holds interstitial ads by caller-chosen key: load releases any ad already under the key and
 * stores a new one, and showAndRemove drops the entry once the ad reports it was shown.
 */
package app.ads;

import app.ads.unit.InterstitialAd;
import app.common.Logger;
import com.google.android.gms.ads.AdListener;

import java.util.HashMap;
import java.util.Map;

public class InterstitialManager {

    public Map<String, InterstitialAd> interstitials = new HashMap<>();

    public void load(String key, String id, AdListener listener) {
        if (interstitials.containsKey(key)) {
            close(key);
        }
        InterstitialAd interstitial = new InterstitialAd();
        interstitial.load(AdSdk.application, id, listener);
        interstitials.put(key, interstitial);
    }

    public boolean isLoaded(String key) {
        try {
            // This checks only that an entry exists for the key.
            return interstitials.get(key) != null;
        } catch (Exception e) {
        }
        return false;
    }


    public void showAndRemove(String key) {
        try {
            // If showIfReady returns false the entry stays, so a later call can try again; an
            // absent key throws and is only logged.
            if (interstitials.get(key).showIfReady()) interstitials.remove(key);
        } catch (Exception e) {
            Logger.log("show inter failed e-->" + e.getMessage());
        }
    }

    public void close(String key) {
        try {
            // The entry stays in the map, so isLoaded still returns true for the key after close.
            interstitials.get(key).release();
        } catch (Exception ex) {
        }

    }
}
