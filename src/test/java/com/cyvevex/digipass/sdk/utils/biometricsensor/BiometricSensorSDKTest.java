/*
 * Robolectric tests of the input checks and scan hand-over in the biometric module. Each test
 * asserts on the code carried by BiometricSensorSDKException, through the assertCode helper at the
 * end. Null listeners, activities and contexts, and empty or null builder texts, each map to their
 * own code, thrown before any prompt or dialog opens. One test starts two scans on the shared
 * FingerprintSupport instance and checks that a cancel arriving for the first reaches neither
 * listener. FingerprintActivity answers the fingerprint service lookup that the code makes.
 */
package com.cyvevex.digipass.sdk.utils.biometricsensor;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

import androidx.fragment.app.FragmentActivity;

import com.cyvevex.ErrorCodes;
import com.cyvevex.digipass.sdk.utils.biometricsensor.obfuscated.FingerprintSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.util.ArrayList;
import java.util.List;

import jsdk.ObfuscatedStrings;

@RunWith(RobolectricTestRunner.class)
public class BiometricSensorSDKTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void capabilityStopsAtTheHiddenPermissionName() throws Exception {
        // The status lookup behind both calls first checks a permission named by a hidden
        // string; with the stand-in no such permission is granted, and -5219 answers.
        assertCode(BiometricSensorSDKErrorCodes.BIOMETRIC_PERMISSION_DENIED, () -> BiometricSensorSDK.isUserBiometrySupportedByPlatform(context));
        // The usability check stops at the same permission code as the platform support check.
        assertCode(BiometricSensorSDKErrorCodes.BIOMETRIC_PERMISSION_DENIED, () -> BiometricSensorSDK.isUserBiometryUsable(context));
        // A null context gets CONTEXT_NULL and not the permission code, so the null context is
        // caught ahead of the permission check.
        assertCode(BiometricSensorSDKErrorCodes.CONTEXT_NULL, () -> BiometricSensorSDK.isUserBiometryUsable(null));
    }

    @Test
    public void checksBeforeThePrompt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // This listener is never meant to be called; every check below throws before a prompt
        // could report anything.
        BiometricSensorSDKScanListener listener = new BiometricSensorSDKScanListener() {
            public void onBiometryScanSucceeded() { }
            public void onBiometryScanFailed(int returnCode, String data) { }
            public void onBiometryNegativeButtonClicked() { }
            public void onBiometryScanCancelled() { }
            public void onBiometryScanError(int returnCode, String data) { }
        };
        // The third argument is null in both calls, yet the listener and activity codes answer, so
        // those two are checked before it.
        assertCode(BiometricSensorSDKErrorCodes.LISTENER_NULL, () -> BiometricSensorSDK.verifyUserBiometry(null, activity, null));
        // The cast selects the overload that takes a FragmentActivity.
        assertCode(BiometricSensorSDKErrorCodes.ACTIVITY_NULL, () -> BiometricSensorSDK.verifyUserBiometry(listener, (FragmentActivity) null, null));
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
        // With a listener present and no activity, the activity code answers.
        assertCode(BiometricSensorSDKErrorCodes.ACTIVITY_NULL, () -> BiometricSensorSDK.verifyUserFingerprint(listener, null));
        // With an activity present and no listener, the listener code answers.
        assertCode(BiometricSensorSDKErrorCodes.LISTENER_NULL, () -> BiometricSensorSDK.verifyUserFingerprint(null, activity));
        // The fingerprint permission is named by a hidden string: with the stand-in it is never
        // granted, so the dialog is not reached and -5208 answers.
        assertCode(BiometricSensorSDKErrorCodes.PERMISSION_DENIED, () -> BiometricSensorSDK.verifyUserFingerprint(listener, activity));
    }

    @Test
    public void aFingerprintScanStartedOverAnotherOutlivesTheOldScansCancel() {
        // FingerprintActivity is used so that the fingerprint manager lookup by the code's own
        // service name reaches Robolectric's fingerprint shadow.
        Activity activity = Robolectric.buildActivity(FingerprintActivity.class).setup().get();
        List<String> events = new ArrayList<>();
        // Both scans go through the one instance that getInstance returns, so they share its
        // state.
        FingerprintSupport scans = FingerprintSupport.getInstance();
        scans.authenticate(fingerprintListener("first", events), activity);
        scans.authenticate(fingerprintListener("second", events), activity);
        // The framework reports the first scan's cancel once the second one is running.
        scans.onAuthenticationError(FingerprintManager.FINGERPRINT_ERROR_CANCELED, "canceled");
        ((ShadowFingerprintManager) Shadow.extract(activity.getSystemService(FingerprintManager.class))).authenticationSucceeds();
        // Only the second listener hears anything. The first scan's late cancel is reported to
        // neither listener, as a cancel or as an error, and the shadow's success goes to the scan
        // started last.
        assertEquals(List.of("second succeeded"), events);
    }

    @Test
    public void builderChecks() {
        // The builder setters throw at once on an empty title or a null negative button text,
        // before any build.
        assertCode(BiometricSensorSDKErrorCodes.PROMPT_PARAM_INVALID, () -> new BiometricSensorSDKParams.Builder().setTitle(""));
        assertCode(BiometricSensorSDKErrorCodes.PROMPT_PARAM_INVALID, () -> new BiometricSensorSDKParams.Builder().setNegativeButtonText(null));
        // The dialog builder needs a context, and it rejects an empty cancel text with its own
        // code.
        assertCode(BiometricSensorSDKErrorCodes.DIALOG_PARAM_INVALID, () -> new BiometricSensorSDKDialogParams.Builder(context).setCancelButtonText(""));
    }

    /**
     * Each event is tagged with the listener's name, so the assertions show which scan received it
     * and in what order.
     */
    private static BiometricSensorSDKListener fingerprintListener(String name, List<String> events) {
        return new BiometricSensorSDKListener() {
            public void onFingerprintFallbackCalled() { events.add(name + " fallback"); }
            public void onFingerprintScanError(int returnCode, String message) { events.add(name + " error " + returnCode); }
            public void onFingerprintScanFailed(int returnCode, String message) { events.add(name + " failed"); }
            public void onFingerprintScanCancelled() { events.add(name + " cancelled"); }
            public void onFingerprintScanSucceeded() { events.add(name + " succeeded"); }
        };
    }

    /** Answers the fingerprint service under the hidden name that the code asks for. */
    public static class FingerprintActivity extends Activity {
        @Override
        public Object getSystemService(String name) {
            // Only that one name is rewritten; any other name goes to the platform unchanged.
            return super.getSystemService(ObfuscatedStrings.get(4407).equals(name) ? Context.FINGERPRINT_SERVICE : name);
        }
    }

    /**
     * Binds the shared helper to this module's exception type and its getErrorCode accessor.
     */
    private static void assertCode(int code, ErrorCodes.Call call) {
        ErrorCodes.assertCode(code, BiometricSensorSDKException.class, BiometricSensorSDKException::getErrorCode, call);
    }
}
