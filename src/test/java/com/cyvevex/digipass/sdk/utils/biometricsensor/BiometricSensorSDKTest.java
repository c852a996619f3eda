package com.cyvevex.digipass.sdk.utils.biometricsensor;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.cyvevex.ErrorCodes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BiometricSensorSDKTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void capabilityStopsAtTheHiddenPermissionName() throws Exception {
        // The status lookup behind both calls first checks a permission named by a hidden
        // string; with the stand-in no such permission is granted, and -5219 answers.
        assertCode(-5219, () -> BiometricSensorSDK.isUserBiometrySupportedByPlatform(context));
        assertCode(-5219, () -> BiometricSensorSDK.isUserBiometryUsable(context));
        assertCode(-5217, () -> BiometricSensorSDK.isUserBiometryUsable(null));
    }

    @Test
    public void checksBeforeThePrompt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BiometricSensorSDKScanListener listener = new BiometricSensorSDKScanListener() {
            public void onBiometryScanSucceeded() { }
            public void onBiometryScanFailed(int returnCode, String data) { }
            public void onBiometryNegativeButtonClicked() { }
            public void onBiometryScanCancelled() { }
            public void onBiometryScanError(int returnCode, String data) { }
        };
        assertCode(-5206, () -> BiometricSensorSDK.verifyUserBiometry(null, activity, null));
        assertCode(-5205, () -> BiometricSensorSDK.verifyUserBiometry(listener, (FragmentActivity) null, null));
    }

    @Test
    public void fingerprintDialogChecks() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BiometricSensorSDKListener listener = new BiometricSensorSDKListener() {
            public void onFingerprintFallbackCalled() { }
            public void onFingerprintScanError(int returnCode, String message) { }
            public void onFingerprintScanFailed(int returnCode, String message) { }
            public void onFingerprintScanCancelled() { }
            public void onFingerprintScanSucceeded() { }
        };
        assertCode(-5205, () -> BiometricSensorSDK.verifyUserFingerprint(listener, null));
        assertCode(-5206, () -> BiometricSensorSDK.verifyUserFingerprint(null, activity));
        // The fingerprint permission is named by a hidden string: with the stand-in it is never
        // granted, so the dialog is not reached and -5208 answers.
        assertCode(-5208, () -> BiometricSensorSDK.verifyUserFingerprint(listener, activity));
    }

    @Test
    public void builderChecks() {
        assertCode(-5210, () -> new BiometricSensorSDKParams.Builder().setTitle(""));
        assertCode(-5210, () -> new BiometricSensorSDKParams.Builder().setNegativeButtonText(null));
        assertCode(-5203, () -> new BiometricSensorSDKDialogParams.Builder(context).setCancelButtonText(""));
    }

    private static void assertCode(int code, ErrorCodes.Call call) {
        ErrorCodes.assertCode(code, BiometricSensorSDKException.class, BiometricSensorSDKException::getErrorCode, call);
    }
}
