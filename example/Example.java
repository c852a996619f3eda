import android.content.Context;
import android.graphics.Bitmap;

import c.a.ServiceHelper;

import com.cyvevex.digipass.sdk.obfuscated.ByteUtils;
import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDK;
import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDKException;
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBinding;
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBindingSDKException;
import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDK;
import com.cyvevex.digipass.sdk.utils.qrcodescanner.QRCodeScannerSDK;
import com.cyvevex.digipass.sdk.utils.qrcodescanner.QRCodeScannerSDKException;
import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDKException;
import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDK;
import com.cyvevex.message.client.SecureMessagingSDKClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * Calls the SDK's public entry points as an app would. Robolectric is the Android host here.
 * Run: mvn -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        // Utilities: DES, MD5, a random key
        byte[] key = UtilitiesSDK.generateRandomByteArray(8).getOutputData();
        byte[] cipher = UtilitiesSDK.encrypt((byte) 1, (byte) 2, key, new byte[8], "8 bytes!".getBytes()).getOutputData();
        System.out.println("DES-CBC: " + ByteUtils.toHex(cipher));
        System.out.println("MD5(abc): " + ByteUtils.toHex(UtilitiesSDK.hash((byte) 1, "abc".getBytes()).getOutputData()));
        System.out.println("weak 1234: " + UtilitiesSDK.isPasswordWeak("1234"));

        // Secure Messaging: a deactivation request body
        System.out.println("deactivation sequence: " + SecureMessagingSDKClient.parseBodyDeactivateRequest("0005").getSequenceNumber());

        // Device Binding: with the hidden-string stand-in the fingerprint stops at its error code
        Context context = RuntimeEnvironment.getApplication();
        try {
            System.out.println("fingerprint: " + DeviceBinding.createDeviceBinding(context, DeviceBinding.FingerprintType.HARDWARE)
                    .fingerprint("0123456789abcdef0123456789abcdef0123456789abcdef0123456789abcdef"));
        } catch (DeviceBindingSDKException e) {
            System.out.println("fingerprint error: " + e.getErrorCode());
        }

        // Secure Storage: open a storage; with the hidden-string stand-in, encryption stops at its error code
        SecureStorageSDK storage = SecureStorageSDK.init("example", "fingerprint", 1000, context);
        try {
            storage.putString("pin", "1234");
        } catch (SecureStorageSDKException e) {
            System.out.println("storage entries: " + storage.size() + ", put error: " + e.getErrorCode());
        }

        // Biometric sensor and QR scanner: with the stand-ins they answer with their error codes
        try {
            System.out.println("biometry usable: " + BiometricSensorSDK.isUserBiometryUsable(context));
        } catch (BiometricSensorSDKException e) {
            System.out.println("biometry error: " + e.getErrorCode());
        }
        try {
            QRCodeScannerSDK.decodeBitmap(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888), 1);
        } catch (QRCodeScannerSDKException e) {
            System.out.println("QR error: " + e.getErrorCode());
        }

        // Reporting service: queues the job that reports the payload to the endpoint
        ServiceHelper.init(context, "http://127.0.0.1:8080/report", 0, "", Collections.singletonMap("app", "example")).startPSService();
        System.out.println("reporting service queued");
    }
}
