/*
 * Creates BiometricPrompt instances for an activity or a fragment and starts authentication right
 * away. It keeps the most recent prompt so that cancelPrompt can stop it. Each show call replaces
 * the stored prompt, so only the latest one can be cancelled.
 */
package com.cyvevex.digipass.sdk.utils.biometricsensor.obfuscated;

import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.Executor;

class BiometricPromptHolder {

    private BiometricPrompt prompt;

    void showPrompt(FragmentActivity activity,
                    BiometricAuthCallback callback,
                    BiometricPrompt.PromptInfo promptInfo) {
        // Callbacks run on the main-thread executor, so the listener calls in
        // BiometricAuthCallback happen on the UI thread.
        Executor executor = ContextCompat.getMainExecutor(activity);
        prompt = new BiometricPrompt(activity, executor, callback);
        prompt.authenticate(promptInfo);
    }

    void showPromptFromFragment(Fragment fragment,
                                  BiometricAuthCallback callback,
                                  BiometricPrompt.PromptInfo promptInfo) {
        Executor executor = ContextCompat.getMainExecutor(fragment.requireContext());
        prompt = new BiometricPrompt(fragment, executor, callback);
        prompt.authenticate(promptInfo);
    }

    /**
     * The field is not cleared when a scan ends, so this returns true once any prompt has been
     * shown. BiometryVerifier uses the result to decide whether to set the scan flag.
     */
    boolean cancelPrompt() {
        if (prompt != null) {
            prompt.cancelAuthentication();
            return true;
        }
        return false;
    }
}
