/*
 * Starts and cancels BiometricPrompt scans for an activity or fragment through one lazily created
 * shared instance. Each authenticate call clears the scan flag and resolves the caller's params
 * through BiometricParamsHelper. It then builds the prompt info, creates a callback bound to the
 * listener, failed text and flag, and shows the prompt through BiometricPromptHolder. cancel sets
 * the flag after cancelling, so the callback reports the resulting CANCELED as a cancellation. Any
 * exception during start-up is rethrown as INTERNAL_ERROR.
 */
package com.cyvevex.digipass.sdk.utils.biometricsensor.obfuscated;

import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDKErrorCodes;
import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDKException;
import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDKParams;
import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDKScanListener;

public class BiometryVerifier {

    private final BiometricPromptHolder promptHolder;

    private final BiometricParamsHelper paramsHelper;

    /**
     * Shared with every callback this verifier creates. It is set only between cancel and the
     * callback's handling of the CANCELED error that follows.
     */
    private final ScanStateFlag scanState;

    private final BiometricAuthCallback.BiometricCallbackFactory callbackFactory;

    /**
     * Created on the first getInstance call. Every later call returns the same object.
     */
    private static BiometryVerifier instance;

    /**
     * Collaborators are passed in rather than built here. getInstance supplies the default ones.
     */
    BiometryVerifier(BiometricPromptHolder promptHolder,
                     BiometricParamsHelper paramsHelper,
                     ScanStateFlag scanState,
                     BiometricAuthCallback.BiometricCallbackFactory callbackFactory) {
        this.promptHolder = promptHolder;
        this.paramsHelper = paramsHelper;
        this.scanState = scanState;
        this.callbackFactory = callbackFactory;
    }

    public static BiometryVerifier getInstance() {
        if (instance == null) {
            instance = new BiometryVerifier(new BiometricPromptHolder(),
                    new BiometricParamsHelper(),
                    new ScanStateFlag(),
                    new BiometricAuthCallback.BiometricCallbackFactory());
        }
        return instance;
    }

    public void cancel() {
        if (promptHolder.cancelPrompt()) {
            // The flag is set only when a prompt was held. The callback then reports the CANCELED
            // as onBiometryScanCancelled and clears the flag. With no prompt, nothing changes.
            scanState.activate();
        }
    }

    public void authenticateWithActivity(BiometricSensorSDKScanListener listener,
                                         FragmentActivity activity,
                                         BiometricSensorSDKParams params)
            throws BiometricSensorSDKException {
        try {
            // Cleared first so that a flag left over from an earlier cancel, whose CANCELED never
            // arrived, cannot turn this scan's system cancellation into a user cancellation.
            scanState.deactivate();
            final BiometricSensorSDKParams resolvedParams = paramsHelper.resolveParams(params);
            BiometricPrompt.PromptInfo promptInfo = paramsHelper.buildPromptInfo(resolvedParams);
            final BiometricAuthCallback callback = callbackFactory.create(
                    listener, resolvedParams.getAuthenticationFailedText(), scanState);
            promptHolder.showPrompt(activity, callback, promptInfo);
        } catch (final Exception genericException) {
            // Catching Exception also catches a BiometricSensorSDKException from the helpers,
            // which is then re-raised as INTERNAL_ERROR with the original exception as its cause.
            throw new BiometricSensorSDKException(BiometricSensorSDKErrorCodes.INTERNAL_ERROR, genericException);
        }
    }

    public void authenticateWithFragment(BiometricSensorSDKScanListener listener,
                                          Fragment fragment,
                                          BiometricSensorSDKParams params)
            throws BiometricSensorSDKException {
        try {
            // Same steps as the activity path. Only the prompt host passed to the holder differs.
            scanState.deactivate();
            final BiometricSensorSDKParams resolvedParams = paramsHelper.resolveParams(params);
            final BiometricPrompt.PromptInfo promptInfo = paramsHelper.buildPromptInfo(resolvedParams);
            final BiometricAuthCallback callback = callbackFactory.create(
                    listener, resolvedParams.getAuthenticationFailedText(), scanState);
            promptHolder.showPromptFromFragment(fragment, callback, promptInfo);
        } catch (final Exception genericException) {
            throw new BiometricSensorSDKException(BiometricSensorSDKErrorCodes.INTERNAL_ERROR, genericException);
        }
    }
}
