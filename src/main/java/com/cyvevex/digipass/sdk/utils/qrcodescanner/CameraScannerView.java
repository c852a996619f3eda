package com.cyvevex.digipass.sdk.utils.qrcodescanner;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.cyvevex.digipass.sdk.utils.qrcodescanner.obfuscated.RgbFrame;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

import jsdk.ObfuscatedStrings;

/**
 * QRCode and Cronto image scanning capable view built on android.hardware.Camera.
 */
@Deprecated
@SuppressWarnings("deprecation")
public class CameraScannerView extends ScannerView {
    /**
     * Camera handle.
     */
    private Camera camera;
    /**
     * This single buffer is reused for every preview frame. The camera delivers no further frame
     * until the buffer is handed back with addCallbackBuffer.
     */
    private byte[] previewBuffer;
    private boolean autoFocusSupported;

    /**
     * Chooses the first supported focus mode among three preferred ones, or the first one available,
     * and records whether autofocus has to be triggered.
     * @param camera the camera object
     * @return the focus mode
     */
    private String chooseFocusMode(Camera camera) {
        List<String> allFocusModes = camera.getParameters().getSupportedFocusModes();
        // The modes are tried in a fixed preference order. The first two keep autofocus cycling;
        // the third and the fallback do not.
        String focusMode = ObfuscatedStrings.get(10811);
        if (allFocusModes.contains(focusMode)) {
            // Preferred mode
            autoFocusSupported = true;
        } else {
            focusMode = ObfuscatedStrings.get(10812);
            if (allFocusModes.contains(focusMode)) {
                // Fallback mode if the preferred one is not supported,
                // autofocus needs to be called after the camera is open
                autoFocusSupported = true;
            } else {
                focusMode = ObfuscatedStrings.get(10813);
                if (allFocusModes.contains(focusMode)) {
                    // Last resort mode, no autofocus calls
                    autoFocusSupported = false;
                } else {
                    // None of them is supported, we take the first focus mode.
                    focusMode = allFocusModes.get(0);
                    autoFocusSupported = false;
                }
            }
        }

        return focusMode;
    }

    /**
     * Triggers autofocus on the camera.
     * Launches a timer to trigger autofocus as soon as it completes.
     */
    private void triggerAutoFocus() {
        if (autoFocusSupported && camera != null) {
            // auto-focus only when required
            camera.autoFocus((success, camera) -> {
                // Each completed focus cycle schedules the next one a second later, on the view's
                // handler. The loop ends once stopped is set or the camera is released.
                postDelayed(() -> {
                    try {
                        if (!stopped) {
                            triggerAutoFocus();
                        }
                    } catch (Exception e) {
                        scannerCallback.onExceptionThrown(e);
                    }
                }, 1000);
            });
        }
    }

    /**
     * SurfaceHolder callback to intercept surface events.
     * Configures and starts the camera preview on creation.
     */
    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            try {
                // A null size leaves the camera untouched and no preview is started.
                Camera.Size preferred = chooseOptimalPreviewSize(holder, camera);
                if (preferred != null) {
                    int width = preferred.width;
                    int height = preferred.height;
                    Camera.Parameters params = camera.getParameters();
                    params.setPreviewSize(width, height);
                    params.setPreviewFormat(ImageFormat.NV21);
                    params.setFocusMode(chooseFocusMode(camera));
                    setCameraDisplayOrientation(Camera.CameraInfo.CAMERA_FACING_BACK, camera);
                    camera.setParameters(params);
                    camera.setPreviewDisplay(holder);
                    // Allocate buffer for analysis
                    previewBuffer = new byte[(int) (width * height * 1.5f)];
                    camera.addCallbackBuffer(previewBuffer);
                    camera.startPreview();
                    triggerAutoFocus();
                }
            } catch (Exception e) {
                scannerCallback.onExceptionThrown(e);
            }
        }

        /**
         * Locks the activity to the screen orientation matching the current display rotation
         * and rotates the camera display accordingly.
         * <p>
         *     <div>
         *         For devices that do not have a default landscape screen orientation :
         *         <ul>
         *             <li>
         *                 Portrait for 0, landscape for 90, reverse portrait for 180
         *                 and reverse landscape for 270 rotation
         *             </li>
         *         </ul>
         *     </div>
         *     <div>
         *         For devices that do have a default landscape screen orientation :
         *         <ul>
         *             <li>
         *                 Landscape for 0, reverse portrait for 90, reverse landscape for 180
         *                 and portrait for 270 rotation
         *             </li>
         *         </ul>
         *     </div>
         * </p>
         * @param cameraId the camera id
         * @param camera the camera
         */
        @SuppressWarnings({"deprecation"})
        private void setCameraDisplayOrientation(int cameraId, Camera camera) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
            int degrees;
            int orientation;
            boolean hasDefaultLandscapeOrientation = getDeviceDefaultOrientation() == Configuration.ORIENTATION_LANDSCAPE;
            switch (rotation) {
                case Surface.ROTATION_0:
                    degrees = 0;
                    if(hasDefaultLandscapeOrientation) {
                        orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    }
                    else {
                        orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    }
                    break;
                case Surface.ROTATION_90:
                    degrees = 90;
                    if(hasDefaultLandscapeOrientation) {
                        orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    }
                    else {
                        orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    }
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    if(hasDefaultLandscapeOrientation) {
                        orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    }
                    else {
                        orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    }
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    if(hasDefaultLandscapeOrientation) {
                        orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    }
                    else {
                        orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    }
                    break;
                default:
                    degrees = 0;
                    orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            }
            activity.setRequestedOrientation(orientation);
            // Subtracting the display rotation from the sensor mount angle gives the preview
            // rotation. Adding 360 keeps the value non-negative; for a sensor at 90 with the
            // display at 270, the result is 180.
            int result = (info.orientation - degrees + 360) % 360;
            camera.setDisplayOrientation(result);
        }

        /**
         * Find the preview size with an aspect ratio close to the preview surface one
         *
         * @param holder the surface holder, from which to obtain the aspect ratio
         * @param camera the camera, from which to obtain the parameters
         * @return the selected preview size. Can return null to let the library set the default preview size
         */
        private Camera.Size chooseOptimalPreviewSize(SurfaceHolder holder, Camera camera) {
            Rect surfaceRect = holder.getSurfaceFrame();

            float surfaceAspectRatio = aspectRatio(surfaceRect.width(), surfaceRect.height());

            List<android.hardware.Camera.Size> supportedPreviewSizes = camera.getParameters().getSupportedPreviewSizes();

            // Sort preview sizes by descending area so that the largest one comes first
            Collections.sort(supportedPreviewSizes, (a, b) -> b.height * b.width - a.height * a.width);

            Camera.Size best = null;
            // This starting delta exceeds any realistic difference, so the first size always
            // becomes the initial best.
            float bestDelta = 1024;

            // Smallest delta against surface aspect ratio is selected
            for (int x = 0; x < supportedPreviewSizes.size(); x++) {
                android.hardware.Camera.Size current = supportedPreviewSizes.get(x);

                float currentAspectRatio = aspectRatio(current.width, current.height);
                float currentDelta = Math.abs(surfaceAspectRatio - currentAspectRatio);
                if (currentDelta < bestDelta) {
                    best = current;
                    bestDelta = currentDelta;
                }
            }

            return best;
        }

        /**
         * Required by surface holder callback but left empty.
         *
         * @param holder the holder
         * @param format the format
         * @param width  the width
         * @param height the height
         */
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        /**
         * Required by surface holder callback but left empty.
         *
         * @param holder the holder
         */
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {

        }

    };

    /**
     * The inner camera preview callback to process the frame.
     */
    private final Camera.PreviewCallback previewCallback = (data, camera) -> post(() -> {
        try {
            byte[] payload = null;
            int type = -1;
            String result = null;
            // The lock is the view itself, the same monitor stopScanning uses. This prevents
            // decoding from overlapping with camera release.
            synchronized (this) {
                if(!stopped) {
                    Camera.Size size = camera.getParameters().getPreviewSize();
                    int frameWidth = size.width;
                    int frameHeight = size.height;
                    // Cronto detection (code type bit 2)
                    if ((codeType & 2) == 2) {
                        RgbFrame rgbFrame = new RgbFrame(data, frameWidth, frameHeight, getScanRect(frameWidth, frameHeight));
                        result = QRCodeScannerSDKJNIWrapper.DecodeCrontoImage(rgbFrame.getData(), rgbFrame.getWidth(), rgbFrame.getHeight());
                        if (result != null) {
                            type = 2;
                        }
                    }
                    // QRcode detection (code type bit 1)
                    if (result == null &&
                            (codeType & 1) == 1) {
                        Rect scanRect = getScanRect(frameWidth, frameHeight);
                        payload = QRCodeScannerSDKJNIWrapper.DecodeQRImage(
                                cropImage(data, frameWidth, scanRect),
                                scanRect.width(),
                                scanRect.height());
                        if (payload != null) {
                            type = 1;
                            result = new String(payload, StandardCharsets.UTF_8);
                        }
                    }
                }
            }
            // This check is outside the lock, so stopScanning may have run meanwhile. If so, the
            // buffer is not returned and the result is dropped.
            if(!stopped){
                if(result != null) {
                    // Prevents multiple calls of the callback
                    stopped = true;
                    scannerCallback.onScannedImage(result, type);
                } else {
                    // Returning the buffer only after a failed decode keeps frames arriving one at
                    // a time. After a success no buffer is returned, so the preview stalls until
                    // it is stopped.
                    camera.addCallbackBuffer(previewBuffer);
                }
            }
        } catch (Exception e) {
            scannerCallback.onExceptionThrown(e);
        }
    });

    public CameraScannerView(Activity activity) {
        super(activity);
        // The camera is acquired here, before the surface exists. If opening fails, no view is
        // created.
        camera = Camera.open(); // Can throw
        camera.setPreviewCallbackWithBuffer(previewCallback);
        getHolder().addCallback(surfaceCallback);
        // This surface type is deprecated and is set for camera preview on older platform levels.
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * Must be called on the main thread to free the camera resources.
     */
    @Override
    @SuppressWarnings("deprecation")
    protected synchronized void stopScanning() {
        if (camera != null) {
            // This flag is set first so that pending posts and autofocus callbacks see it and
            // stop. The camera is released last, after all callbacks are detached.
            stopped = true;
            if (autoFocusSupported) {
                camera.cancelAutoFocus();
            }
            camera.stopPreview();
            camera.setPreviewCallback(null);
            getHolder().removeCallback(surfaceCallback);
            camera.release();
            camera = null;
            previewBuffer = null;
        }
    }
}
