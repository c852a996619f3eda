/*
 * Small working replacement for zxing-cpp's Android reader (not served here): reads the QR codes
 * of a Bitmap, or of the luminance plane of a YUV ImageProxy, with com.google.zxing:core.
 */
package zxingcpp;

import android.graphics.Bitmap;

import androidx.camera.core.ImageProxy;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

/**
 * Decodes only QR codes and gives at most one result, with an empty list when decoding fails,
 * whereas the zxing-cpp reader it imitates handles many barcode formats and can report several
 * codes from one image.
 */
public class BarcodeReader {

    public List<Result> read(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return read(new RGBLuminanceSource(width, height, pixels));
    }

    public List<Result> read(ImageProxy image) {
        ImageProxy.PlaneProxy luminance = image.getPlanes()[0];
        ByteBuffer buffer = luminance.getBuffer();
        buffer.rewind();
        byte[] data = new byte[buffer.remaining()];
        buffer.get(data);
        int rowStride = luminance.getRowStride();
        return read(new PlanarYUVLuminanceSource(data, rowStride, image.getHeight(), 0, 0,
                image.getWidth(), image.getHeight(), false));
    }

    private static List<Result> read(LuminanceSource source) {
        try {
            String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            return Collections.singletonList(new Result(text));
        } catch (ReaderException e) {
            return Collections.emptyList();
        }
    }

    public static class Result {
        private final String text;

        Result(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }
}
