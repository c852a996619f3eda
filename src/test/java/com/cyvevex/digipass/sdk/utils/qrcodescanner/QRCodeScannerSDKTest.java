/*
 * Robolectric tests of the QR code scanner module. They cover frame extraction and pixel
 * conversion from camera images and padded RGBA buffers, the unsigned length prefix on decoded
 * payloads, and QR decoding from bitmaps and YUV image proxies. They also cover argument checks on
 * QRCodeScannerSDK and the error result of the scanning screen. Test images are built here: ZXing
 * encodes text into a BitMatrix, which becomes an ARGB bitmap or a one-plane luminance buffer with
 * padded rows, wrapped in minimal ImageProxy and Image implementations.
 */
package com.cyvevex.digipass.sdk.utils.qrcodescanner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.media.Image;

import androidx.camera.core.ImageProxy;

import com.cyvevex.ErrorCodes;
import com.cyvevex.digipass.sdk.utils.qrcodescanner.obfuscated.FrameExtractor;
import com.cyvevex.digipass.sdk.utils.qrcodescanner.obfuscated.PixelConverter;
import com.cyvevex.digipass.sdk.utils.qrcodescanner.obfuscated.QrImageScanner;
import com.cyvevex.digipass.sdk.utils.qrcodescanner.obfuscated.RgbFrame;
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

    /**
     * The callers read width and height from the matrix instead of assuming 200.
     */
    private static BitMatrix encode(String text) throws Exception {
        return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
    }

    private static Bitmap bitmap(String text) throws Exception {
        BitMatrix matrix = encode(text);
        Bitmap bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                // A set module becomes a black pixel, and an unset one a white pixel.
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    private static ImageProxy yuvImage(String text, int format) throws Exception {
        BitMatrix matrix = encode(text);
        // Each row is followed by 8 padding bytes, so the scanner must step by the stride and not
        // by the width.
        int width = matrix.getWidth(), height = matrix.getHeight(), rowStride = width + 8;
        // A camera's Y plane: its rows are padded to the stride, all but the last.
        ByteBuffer luminance = ByteBuffer.allocate(rowStride * (height - 1) + width);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Absolute puts leave the buffer's position at 0, ready for reading. Dark modules
                // get 0 and light ones 255.
                luminance.put(y * rowStride + x, (byte) (matrix.get(x, y) ? 0 : 255));
            }
        }
        return proxy(format, width, height, luminance, rowStride);
    }

    /**
     * Wraps one buffer as the only plane, and getImage returns null, so the code under test must
     * work from the planes alone.
     */
    private static ImageProxy proxy(int format, int width, int height, ByteBuffer buffer, int rowStride) {
        ImageProxy.PlaneProxy plane = new ImageProxy.PlaneProxy() {
            public ByteBuffer getBuffer() { return buffer; }
            public int getRowStride() { return rowStride; }
            // RGBA pixels take 4 bytes each, and every other format here takes 1.
            public int getPixelStride() { return format == PixelFormat.RGBA_8888 ? 4 : 1; }
        };
        return new ImageProxy() {
            public int getFormat() { return format; }
            public int getWidth() { return width; }
            public int getHeight() { return height; }
            public PlaneProxy[] getPlanes() { return new PlaneProxy[]{plane}; }
            public Image getImage() { return null; }
        };
    }

    /** A 2x2 camera image whose planes have been read to their end already. */
    private static Image readCameraImage(byte luminance, byte u, byte v) {
        // In a 2x2 4:2:0 image, one U byte and one V byte serve all four luminance bytes, which
        // sit in two rows of 2.
        Image.Plane[] planes = new Image.Plane[3];
        byte[][] bytes = {{luminance, luminance, luminance, luminance}, {u}, {v}};
        for (int i = 0; i < 3; i++) {
            ByteBuffer buffer = ByteBuffer.wrap(bytes[i]);
            // With the position at the limit, the expected green value can only come out if
            // RgbFrame does not depend on the position left by an earlier reader.
            buffer.position(buffer.limit());
            int rowStride = i == 0 ? 2 : 1;
            planes[i] = new Image.Plane() {
                public int getRowStride() { return rowStride; }
                public int getPixelStride() { return 1; }
                public ByteBuffer getBuffer() { return buffer; }
            };
        }
        return new Image() {
            public int getFormat() { return ImageFormat.YUV_420_888; }
            public int getWidth() { return 2; }
            public int getHeight() { return 2; }
            public long getTimestamp() { return 0; }
            public int getTransform() { return 0; }
            public int getScalingMode() { return 0; }
            public Plane[] getPlanes() { return planes; }
            public void close() { }
        };
    }

    @Test
    public void crontoFramesComeFromCameraImagesAndRowPaddedRgba() {
        // Y 128 with U and V 28 below centre: green is Y - 0.344U - 0.714V.
        RgbFrame frame = new RgbFrame(readCameraImage((byte) 128, (byte) 100, (byte) 100), new Rect(0, 0, 2, 2));
        // U and V are both 100, so the 28 below centre is -28 each, giving 128 + 9.632 + 19.992 =
        // 157.6 within 2. Index 1 is the first pixel's green, read unsigned through the 0xFF mask.
        assertEquals(128 + 0.344 * 28 + 0.714 * 28, frame.getData()[1] & 0xFF, 2);
        // Two RGBA pixels a row, each row padded with four bytes.
        byte[] rgba = {1, 2, 3, 0, 4, 5, 6, 0, 9, 9, 9, 9, 7, 8, 9, 0, 10, 11, 12, 0, 9, 9, 9, 9};
        ImageProxy image = proxy(PixelFormat.RGBA_8888, 2, 2, ByteBuffer.wrap(rgba), 12);
        // Alpha and padding are dropped, leaving 3 bytes for each of the 4 pixels.
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12},
                FrameExtractor.INSTANCE.extractFrame(image, new Rect(0, 0, 2, 2)).getImageData());
        // Second-row pixels sit at offset 12. Had the padding not been skipped, pixel 2 would have
        // been read from the padding bytes (9, 9, 9) instead of 7, 8, 9.
        byte[] gray = PixelConverter.INSTANCE.rgbaToGrayscale(rgba, 2, 2, 12);
        assertEquals(7, gray[2]);
        assertEquals(10, gray[3]);
    }

    @Test
    public void crontoPayloadLengthIsUnsigned() {
        // 200 stored in a byte reads as -56 when signed, so the 200-byte result shows the length
        // is taken as unsigned.
        byte[] data = new byte[201];
        data[0] = (byte) 200;
        assertEquals(200, QRCodeScannerSDKJNIWrapper.trimLengthPrefix(data, 25).length);
        byte[] longData = new byte[2 + 0x8001];
        longData[0] = (byte) 0x80;
        longData[1] = 1;
        // A high byte of 0x80 would make a signed 16-bit length negative; 0x80 then 0x01, read
        // high byte first, gives 0x8001, which is 32769.
        assertEquals(0x8001, QRCodeScannerSDKJNIWrapper.trimLengthPrefix(longData, 0).length);
    }

    @Test
    public void qrScannerDecodesBitmapsAndYuvImages() throws Exception {
        // One scanner is reused for two different bitmaps, so no result carries over between
        // scans.
        QrImageScanner scanner = new QrImageScanner();
        assertEquals("https://example.com/pay?id=42", scanner.scanBitmap(bitmap("https://example.com/pay?id=42")).getData());
        assertEquals("second text", scanner.scanBitmap(bitmap("second text")).getData());
        // The YUV proxy has padded rows, so this decode also depends on the row stride being
        // honoured.
        assertEquals("from the camera", scanner.scanImageProxy(yuvImage("from the camera", ImageFormat.YUV_420_888)).getData());
        Bitmap blank = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        // A bitmap with no code yields a result with null data instead of an exception.
        assertEquals(null, scanner.scanBitmap(blank).getData());
        try {
            // A JPEG-format proxy is refused with -4508. The cast in the catch makes any other
            // exception type fail the test with a ClassCastException.
            scanner.scanImageProxy(yuvImage("x", ImageFormat.JPEG));
            fail();
        } catch (Exception e) {
            assertEquals(-4508, ((QRCodeScannerSDKException) e).getErrorCode());
        }
    }

    @Test
    public void sdkChecks() throws Exception {
        // A second argument of 0 is refused with -4507, even with a valid bitmap.
        assertCode(-4507, () -> QRCodeScannerSDK.decodeBitmap(bitmap("x"), 0));
        // With a null image and 4, -4507 answers, so the second argument is checked before the
        // image.
        assertCode(-4507, () -> QRCodeScannerSDK.decodeImage(null, 4));
        // A null bitmap with the accepted value 1 gets -4505.
        assertCode(-4505, () -> QRCodeScannerSDK.decodeBitmap(null, 1));
        // The scanners load the product's native library, which is not in this project: the
        // code's own -4505 answers for it.
        assertCode(-4505, () -> QRCodeScannerSDK.decodeBitmap(bitmap("x"), 1));
    }

    @Test
    public void scanningScreenReturnsItsErrorResult() {
        // The screen is run once without and once with the CAMERA permission granted, and the same
        // outcome is expected both times.
        for (boolean granted : new boolean[]{false, true}) {
            if (granted) {
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            }
            // A screen that fails in onCreate finishes there, so it is only created.
            QRCodeScannerSDKActivity activity = Robolectric.buildActivity(QRCodeScannerSDKActivity.class).create().get();
            // The camera permission is checked under a hidden name: with the stand-in it is not
            // granted either way, and the screen ends with result 2 and -4503.
            assertTrue(activity.isFinishing());
            // Result code 2 is set before the screen finishes.
            assertEquals(2, Shadows.shadowOf(activity).getResultCode());
            // The result intent carries the exception as a Serializable extra under the looked-up
            // key.
            QRCodeScannerSDKException error = (QRCodeScannerSDKException) Shadows.shadowOf(activity).getResultIntent()
                    .getSerializableExtra(ObfuscatedStrings.get(5319));
            assertEquals(-4503, error.getErrorCode());
        }
    }

    /**
     * Binds the shared helper to QRCodeScannerSDKException and its getErrorCode accessor.
     */
    private static void assertCode(int code, ErrorCodes.Call call) {
        ErrorCodes.assertCode(code, QRCodeScannerSDKException.class, QRCodeScannerSDKException::getErrorCode, call);
    }
}
