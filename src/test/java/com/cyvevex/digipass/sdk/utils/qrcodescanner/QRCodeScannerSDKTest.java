package com.cyvevex.digipass.sdk.utils.qrcodescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.Image;

import androidx.camera.core.ImageProxy;

import com.cyvevex.ErrorCodes;
import com.cyvevex.digipass.sdk.utils.qrcodescanner.obfuscated.QrImageScanner;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import jsdk.ObfuscatedStrings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.nio.ByteBuffer;

@RunWith(RobolectricTestRunner.class)
public class QRCodeScannerSDKTest {

    private static BitMatrix encode(String text) throws Exception {
        return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
    }

    private static Bitmap bitmap(String text) throws Exception {
        BitMatrix matrix = encode(text);
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    private static ImageProxy yuvImage(String text, int format) throws Exception {
        BitMatrix matrix = encode(text);
        int width = matrix.getWidth(), height = matrix.getHeight(), rowStride = width + 8;
        // A camera's Y plane: its rows are padded to the stride, all but the last.
        ByteBuffer luminance = ByteBuffer.allocate(rowStride * (height - 1) + width);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                luminance.put(y * rowStride + x, (byte) (matrix.get(x, y) ? 0 : 255));
            }
        }
        ImageProxy.PlaneProxy plane = new ImageProxy.PlaneProxy() {
            public ByteBuffer getBuffer() { return luminance; }
            public int getRowStride() { return rowStride; }
            public int getPixelStride() { return 1; }
        };
        return new ImageProxy() {
            public int getFormat() { return format; }
            public int getWidth() { return width; }
            public int getHeight() { return height; }
            public PlaneProxy[] getPlanes() { return new PlaneProxy[]{plane}; }
            public Image getImage() { return null; }
        };
    }

    @Test
    public void qrScannerDecodesBitmapsAndYuvImages() throws Exception {
        QrImageScanner scanner = new QrImageScanner();
        assertEquals("https://example.com/pay?id=42", scanner.scanBitmap(bitmap("https://example.com/pay?id=42")).getData());
        assertEquals("second text", scanner.scanBitmap(bitmap("second text")).getData());
        assertEquals("from the camera", scanner.scanImageProxy(yuvImage("from the camera", ImageFormat.YUV_420_888)).getData());
        Bitmap blank = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        assertEquals(null, scanner.scanBitmap(blank).getData());
        try {
            scanner.scanImageProxy(yuvImage("x", ImageFormat.JPEG));
            fail();
        } catch (Exception e) {
            assertEquals(-4508, ((QRCodeScannerSDKException) e).getErrorCode());
        }
    }

    @Test
    public void sdkChecks() throws Exception {
        assertCode(-4507, () -> QRCodeScannerSDK.decodeBitmap(bitmap("x"), 0));
        assertCode(-4507, () -> QRCodeScannerSDK.decodeImage(null, 4));
        assertCode(-4505, () -> QRCodeScannerSDK.decodeBitmap(null, 1));
        // The scanners load the product's native library, which is not in this project: the
        // code's own -4505 answers for it.
        assertCode(-4505, () -> QRCodeScannerSDK.decodeBitmap(bitmap("x"), 1));
    }

    @Test
    public void scanningScreenReturnsItsErrorResult() {
        for (boolean granted : new boolean[]{false, true}) {
            if (granted) {
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            }
            // A screen that fails in onCreate finishes there, so it is only created.
            QRCodeScannerSDKActivity activity = Robolectric.buildActivity(QRCodeScannerSDKActivity.class).create().get();
            // The camera permission is checked under a hidden name: with the stand-in it is not
            // granted either way, and the screen ends with result 2 and -4503.
            assertTrue(activity.isFinishing());
            assertEquals(2, Shadows.shadowOf(activity).getResultCode());
            QRCodeScannerSDKException error = (QRCodeScannerSDKException) Shadows.shadowOf(activity).getResultIntent()
                    .getSerializableExtra(ObfuscatedStrings.get(5319));
            assertEquals(-4503, error.getErrorCode());
        }
    }

    private static void assertCode(int code, ErrorCodes.Call call) {
        ErrorCodes.assertCode(code, QRCodeScannerSDKException.class, QRCodeScannerSDKException::getErrorCode, call);
    }
}
