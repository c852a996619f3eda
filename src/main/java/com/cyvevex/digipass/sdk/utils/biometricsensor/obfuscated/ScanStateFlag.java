/*
 * Holds one boolean, false at start, that BiometryVerifier and its callbacks share to mark a
 * prompt cancel the SDK requested.
 */
package com.cyvevex.digipass.sdk.utils.biometricsensor.obfuscated;

class ScanStateFlag {

    private boolean active;

    boolean isActive() {
        return active;
    }

    void deactivate() {
        active = false;
    }

    void activate() {
        active = true;
    }
}
