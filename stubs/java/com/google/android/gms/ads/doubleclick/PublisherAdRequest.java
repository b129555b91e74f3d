package com.google.android.gms.ads.doubleclick;

import java.util.HashSet;
import java.util.Set;

/** Stand-in for Google Mobile Ads' PublisherAdRequest and its Builder. */
public final class PublisherAdRequest {
    /**
     * These ids are stored here but never read, whereas the SDK serves test ads to the listed
     * devices.
     */
    private final Set<String> testDevices;

    private PublisherAdRequest(Set<String> testDevices) {
        this.testDevices = testDevices;
    }

    public static final class Builder {
        private final Set<String> testDevices = new HashSet<>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public PublisherAdRequest build() {
            return new PublisherAdRequest(testDevices);
        }
    }
}
