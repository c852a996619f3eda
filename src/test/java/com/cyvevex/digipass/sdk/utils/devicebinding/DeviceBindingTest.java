/*
 * Robolectric tests of the device binding module. Each fingerprint type, the biometric binding and
 * the older params entry point check their input, then stop with an expected code, asserted on
 * DeviceBindingSDKException through the assertCode helper. Because the checks run in a fixed
 * order, the tests pin which code wins: salt checks come before type-specific work, and biometric
 * availability comes before key work. Two more tests cover the biometric adapter's cancel code and
 * the authenticators allowed below API 30, where SDK_INT is changed and then restored.
 */
package com.cyvevex.digipass.sdk.utils.devicebinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;

import com.cyvevex.ErrorCodes;
import com.cyvevex.digipass.sdk.utils.devicebinding.obfuscated.BiometricAuthenticationAdapter;
import com.cyvevex.digipass.sdk.utils.devicebinding.obfuscated.BiometricHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * Each fingerprint type runs until its first hidden string: the HMAC behind PBKDF2 (SERIAL), the
 * charset of the secure setting (ANDROID_ID), the charset of the key alias (HARDWARE). With the
 * stand-in those are unknown to the platform, and the code's own error codes answer there.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceBindingTest {
    /**
     * 64 characters, long enough to pass the length check that rejects "short".
     */
    private static final String SALT = "0123456789abcdef0123456789abcdef0123456789abcdef0123456789abcdef";

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void eachFingerprintTypeRunsUntilItsHiddenString() {
        // Gives the types that read ANDROID_ID a value; Robolectric resets it for each test, so
        // the legacy test below starts without one.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // Both serial types answer the same -4408, with or without the Android ID.
        assertCode(-4408, () -> DeviceBinding.createDeviceBinding(context, DeviceBinding.FingerprintType.SERIAL).fingerprint(SALT));
        assertCode(-4408, () -> DeviceBinding.createDeviceBinding(context, DeviceBinding.FingerprintType.SERIAL_WITH_ANDROID_ID).fingerprint(SALT));
        assertCode(DeviceBindingSDKErrorCodes.INTERNAL_ERROR, () -> DeviceBinding.createDeviceBinding(context, DeviceBinding.FingerprintType.ANDROID_ID).fingerprint(SALT));
        assertCode(DeviceBindingSDKErrorCodes.INTERNAL_ERROR, () -> DeviceBinding.createDeviceBinding(context, DeviceBinding.FingerprintType.HARDWARE).fingerprint(SALT));
        // The static entry point answers with the same INTERNAL_ERROR as the ANDROID_ID and
        // HARDWARE types.
        assertCode(DeviceBindingSDKErrorCodes.INTERNAL_ERROR, () -> DeviceBindingSDK.getDeviceFingerprint(SALT, context));
    }

    @Test
    public void saltChecks() {
        // SERIAL with a valid salt gives -4408. Salt codes here therefore show that the salt is
        // checked before any type-specific work.
        for (DeviceBinding.FingerprintType type : new DeviceBinding.FingerprintType[]{
                DeviceBinding.FingerprintType.HARDWARE_WITH_TEE, DeviceBinding.FingerprintType.SERIAL}) {
            // An empty salt counts as missing and gets SALT_NULL, not SALT_TOO_SHORT.
            assertCode(DeviceBindingSDKErrorCodes.SALT_NULL, () -> DeviceBinding.createDeviceBinding(context, type).fingerprint(""));
            assertCode(DeviceBindingSDKErrorCodes.SALT_TOO_SHORT, () -> DeviceBinding.createDeviceBinding(context, type).fingerprint("short"));
        }
    }

    @Test
    public void biometricBindingChecksAndRunsUntilItsHiddenString() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The factory is reached through the Kotlin companion object.
        DeviceBindingWithBiometrics binding = DeviceBindingWithBiometrics.Companion.createDeviceBindingWithBiometrics(activity);
        // Fails the test if called at all: every case below must throw synchronously, before any
        // prompt result.
        DeviceBindingBiometricAuthenticationCallback callback = new DeviceBindingBiometricAuthenticationCallback() {
            public void onAuthenticationSucceeded(String fingerprint) { fail(); }
            public void onAuthenticationFailed(DeviceBindingSDKException exception) { fail(); }
        };
        // The short salt is refused before the biometric check or any key work.
        assertCode(DeviceBindingSDKErrorCodes.SALT_TOO_SHORT, () -> binding.fingerprint("short", callback, false, false, true));
        // Robolectric's biometric manager lets it through; the key alias is then hashed with a
        // charset named by a hidden string, where the stand-in stops it with -4400.
        assertCode(DeviceBindingSDKErrorCodes.INTERNAL_ERROR, () -> binding.fingerprint(SALT, callback, false, false, true));
        // Without biometric hardware, the binding ends at its own code, with its text from strings.xml.
        ((ShadowBiometricManager) Shadow.extract(activity.getSystemService(android.hardware.biometrics.BiometricManager.class))).setCanAuthenticate(false);
        // With hardware reported missing, the code is BIOMETRIC_NO_HARDWARE_ERROR and not
        // INTERNAL_ERROR, so availability is checked before the key alias is processed.
        assertCode(DeviceBindingSDKErrorCodes.BIOMETRIC_NO_HARDWARE_ERROR, () -> binding.fingerprint(SALT, callback, false, false, true));
    }

    @Test
    public void theCancelButtonHasItsOwnCode() {
        List<Integer> codes = new ArrayList<>();
        // The adapter is driven directly, as the prompt would drive it.
        new BiometricAuthenticationAdapter(SALT, new DeviceBindingBiometricAuthenticationCallback() {
            public void onAuthenticationSucceeded(String fingerprint) { fail(); }
            public void onAuthenticationFailed(DeviceBindingSDKException exception) { codes.add(exception.getErrorCode()); }
        }).onAuthenticationError(BiometricPrompt.ERROR_NEGATIVE_BUTTON, "Cancel");
        // The negative button arrives through onAuthenticationFailed with
        // AUTHENTICATION_CANCELLED, and success is never called.
        assertEquals(List.of(DeviceBindingSDKErrorCodes.AUTHENTICATION_CANCELLED), codes);
    }

    @Test
    public void belowApi30ThePromptWithDeviceCredentialIsBiometricOnly() {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced through reflection. The finally block restores it so tests running
        // after this one, in the same JVM, see the real level even if the assertion fails.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            BiometricPrompt.PromptInfo info = BiometricHelper.INSTANCE.buildPromptInfo(context, true);
            // Even with the flag set to true, API 29 allows BIOMETRIC_STRONG alone.
            assertEquals(BiometricManager.Authenticators.BIOMETRIC_STRONG, info.getAllowedAuthenticators());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void legacyParameterChecksAndFlags() {
        // The checks run in order: null params, then null context, then null salt, and finally no
        // data source selected, which gives UNIQUE_DATA_UNDEFINED.
        assertCode(DeviceBindingSDKErrorCodes.PARAMETERS_NULL, () -> DeviceBindingSDK.getFingerprint(null));
        assertCode(DeviceBindingSDKErrorCodes.CONTEXT_NULL, () -> DeviceBindingSDK.getFingerprint(new DeviceBindingSDKParams(SALT, null)));
        assertCode(DeviceBindingSDKErrorCodes.SALT_NULL, () -> DeviceBindingSDK.getFingerprint(new DeviceBindingSDKParams(null, context)));
        DeviceBindingSDKParams params = new DeviceBindingSDKParams(SALT, context);
        assertCode(DeviceBindingSDKErrorCodes.UNIQUE_DATA_UNDEFINED, () -> DeviceBindingSDK.getFingerprint(params));
        // The same params object is reused, now with the serial source selected.
        params.useSerial(true);
        // No secure setting is on this device yet: the serial binding refuses with -4400.
        assertCode(DeviceBindingSDKErrorCodes.INTERNAL_ERROR, () -> DeviceBindingSDK.getFingerprint(params));
        // Each source gets its own params object, so only one flag is set per call.
        DeviceBindingSDKParams androidId = new DeviceBindingSDKParams(SALT, context);
        androidId.useAndroidId(true);
        assertCode(DeviceBindingSDKErrorCodes.INTERNAL_ERROR, () -> DeviceBindingSDK.getFingerprint(androidId));
        DeviceBindingSDKParams hardware = new DeviceBindingSDKParams(SALT, context);
        hardware.useHardware(true);
        // The hardware binding stops at its key alias's hidden charset name.
        assertCode(DeviceBindingSDKErrorCodes.INTERNAL_ERROR, () -> DeviceBindingSDK.getFingerprint(hardware));
        // The static entry point checks its context as well.
        assertCode(DeviceBindingSDKErrorCodes.CONTEXT_NULL, () -> DeviceBindingSDK.getDeviceFingerprint(SALT, null));
    }

    /**
     * Binds the shared helper to DeviceBindingSDKException and its getErrorCode accessor.
     */
    private static void assertCode(int code, ErrorCodes.Call call) {
        ErrorCodes.assertCode(code, DeviceBindingSDKException.class, DeviceBindingSDKException::getErrorCode, call);
    }
}
