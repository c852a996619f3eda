package com.cyvevex.digipass.sdk.utils.qrcodescanner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceView;

import com.cyvevex.digipass.sdk.utils.qrcodescanner.obfuscated.QrScanListener;

/**
 * Base view for camera-driven code scanning. Subclasses feed frames through getScanRect and
 * cropImage and report results to scannerCallback; stopped tells in-flight work to drop its result
 * once scanning ends.
 */
public abstract class ScannerView extends SurfaceView {
    /**
     * To be called to stop the scanning.
     */
    protected abstract void stopScanning();

    protected QrScanListener scannerCallback;

    protected int codeType;

    protected boolean stopped = false;

    protected final Activity activity;

    public ScannerView(Activity activity) {
        super(activity);
        this.activity = activity;
        // Touches are ignored while another window covers this view.
        this.setFilterTouchesWhenObscured(true);
    }

    /**
     * Utility function to compute the aspect ratio from width and height
     *
     * @param width  the width of the image
     * @param height the height of the image
     * @return the aspect ratio
     */
    protected float aspectRatio(float width, float height) {
        // Dividing the longer side by the shorter makes the result independent of orientation and
        // always at least 1; 1920x1080 and 1080x1920 both give about 1.78. A zero side gives
        // infinity or NaN.
        float ratio = Math.min(width, height);
        return Math.max(width, height) / ratio;
    }

    /**
     * Returns the default screen orientation of the current device.
     * @return {@link Configuration#ORIENTATION_LANDSCAPE} or {@link Configuration#ORIENTATION_PORTRAIT}
     */
    protected int getDeviceDefaultOrientation() {

        Configuration config = this.getResources().getConfiguration();

        int rotation = getDisplayRotation(activity);

        // The natural orientation is landscape when the configuration disagrees with the rotation.
        // A landscape configuration at 0 or 180 degrees means a landscape-native device, as does a
        // portrait configuration at 90 or 270.
        if ((rotation == Surface.ROTATION_0
                || rotation == Surface.ROTATION_180) && config.orientation == Configuration.ORIENTATION_LANDSCAPE
                || (rotation == Surface.ROTATION_90
                || rotation == Surface.ROTATION_270) && config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            return Configuration.ORIENTATION_LANDSCAPE;
        }
        else {
            return Configuration.ORIENTATION_PORTRAIT;
        }
    }

    /**
     * Sets the types of code to detect.
     *
     * @param codeType a bit mask: 1 for QR codes, 2 for Cronto images
     */
    public void setCodeType(int codeType) {
        this.codeType = codeType;
    }


    /**
     * Sets the qr code scan callback.
     *
     * @param callback the callback
     */
    public void setImageScannerCallback(QrScanListener callback) {
        this.scannerCallback = callback;
    }


    /**
     * Gets the display rotation
     * Returns one of the following constants :
     * <p>{@link Surface#ROTATION_0}.</p>
     * <p>{@link Surface#ROTATION_90}.</p>
     * <p>{@link Surface#ROTATION_180}.</p>
     * <p>{@link Surface#ROTATION_270}.</p>
     * @return rotation
     */
    @SuppressLint("NewApi")
    private int getDisplayRotation(Activity activity) {
        return activity.getDisplay().getRotation();
    }

    /**
     * Gets the area to scan.
     * A centered square when the overlay is enabled, else the whole frame.
     * @param frameWidth width of the frame
     * @param frameHeight height of the frame
     * @return the rect to scan
     */
    protected Rect getScanRect(int frameWidth, int frameHeight) {
        // The activity is cast unconditionally, so this view must be hosted by
        // QRCodeScannerSDKActivity or a ClassCastException is thrown.
        if(((QRCodeScannerSDKActivity)activity).isOverlayEnabled()) {
            int size = Math.min(frameWidth, frameHeight);
            int max = Math.max(frameWidth, frameHeight);
            // The square side is half the longer side, capped at the shorter side. For 1280x720,
            // 640 is not above 720, so the side is 640; for 2000x500, 1000 is above 500, so the
            // side is 500.
            size = (max / 2 > size ? 2 * size : max) / 2;
            int dw = frameWidth - size;
            int dh = frameHeight - size;

            int left = dw / 2;
            int top = dh / 2;
            return new Rect(left, top, left + size, top + size);
        }
        else {
            return new Rect(0, 0, frameWidth, frameHeight);
        }
    }

    /**
     * Crops the payload of a video frame to keep only the target area
     * @param payload the frame payload
     * @param frameWidth the frame width
     * @param rect the target rect
     * @return the cropped rect
     */
    protected byte[] cropImage(byte[] payload, int frameWidth, Rect rect) {
        // This copies only the luminance rows of the frame, one byte per pixel. Rows are
        // frameWidth bytes apart, so rect must lie inside the frame or the read runs out of
        // bounds.
        byte[] cropped = new byte[rect.width()*rect.height()];
        for (int i = rect.top; i < rect.bottom; i++) {
            int start = i*frameWidth;
            int cstart = (i - rect.top)*rect.width();
            for (int j = rect.left; j < rect.right; j++) {
                cropped[cstart + j - rect.left] = payload[start + j];
            }
        }
        return cropped;
    }
}
