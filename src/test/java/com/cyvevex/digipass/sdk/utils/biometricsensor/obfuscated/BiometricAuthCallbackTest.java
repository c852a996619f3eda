/*
 * Feeds a BiometricAuthCallback from its factory with each prompt outcome in turn, and records
 * which listener method fires and with what code. The ScanStateFlag passed to the factory decides
 * how a system cancel is reported. The test runs under plain JUnit, without a Robolectric runner.
 */
package com.cyvevex.digipass.sdk.utils.biometricsensor.obfuscated;

import static org.junit.Assert.assertEquals;

import androidx.biometric.BiometricPrompt;

import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDKReturnCodes;
import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDKScanListener;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The prompt's outcomes as the SDK's prompt callback hands them to the caller's listener.
 */
public class BiometricAuthCallbackTest {
    private final List<String> events = new ArrayList<>();
    private final BiometricSensorSDKScanListener listener = new BiometricSensorSDKScanListener() {
        public void onBiometryScanSucceeded() { events.add("succeeded"); }
        public void onBiometryScanFailed(int returnCode, String data) { events.add("failed " + returnCode + " " + data); }
        public void onBiometryNegativeButtonClicked() { events.add("negative"); }
        public void onBiometryScanCancelled() { events.add("cancelled"); }
        public void onBiometryScanError(int returnCode, String data) { events.add("error " + returnCode); }
    };

    @Test
    public void outcomesReachTheListener() {
        // A new flag starts inactive: the first ERROR_CANCELED below becomes an error, and only
        // after activate does a cancel reach onBiometryScanCancelled.
        ScanStateFlag scanState = new ScanStateFlag();
        // "try again" is handed back as the data of onBiometryScanFailed, with
        // AUTHENTICATION_FAILED as the code.
        BiometricAuthCallback callback = new BiometricAuthCallback.BiometricCallbackFactory().create(listener, "try again", scanState);
        // A null result is enough here, because success is passed on without touching it.
        callback.onAuthenticationSucceeded(null);
        callback.onAuthenticationFailed();
        callback.onAuthenticationError(BiometricPrompt.ERROR_TIMEOUT, "timeout");
        callback.onAuthenticationError(BiometricPrompt.ERROR_LOCKOUT, "lockout");
        callback.onAuthenticationError(BiometricPrompt.ERROR_NEGATIVE_BUTTON, "negative");
        // A system cancel is the caller's own cancel only while a stop is pending.
        callback.onAuthenticationError(BiometricPrompt.ERROR_CANCELED, "canceled");
        scanState.activate();
        callback.onAuthenticationError(BiometricPrompt.ERROR_CANCELED, "canceled");
        // Timeout and lockout become TIMEOUT and TOO_MANY_ATTEMPTS errors, and the negative button
        // gets its own callback. A cancel becomes a BIOMETRY_UNAVAILABLE error while the flag is
        // inactive, and onBiometryScanCancelled once it is active.
        assertEquals(List.of("succeeded", "failed " + BiometricSensorSDKReturnCodes.AUTHENTICATION_FAILED + " try again",
                "error " + BiometricSensorSDKReturnCodes.TIMEOUT, "error " + BiometricSensorSDKReturnCodes.TOO_MANY_ATTEMPTS,
                "negative", "error " + BiometricSensorSDKReturnCodes.BIOMETRY_UNAVAILABLE, "cancelled"), events);
    }
}
