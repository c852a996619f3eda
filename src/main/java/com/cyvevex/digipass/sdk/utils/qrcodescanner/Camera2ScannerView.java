/*
 * Shows the back camera's preview on this surface view and decodes its frames through the camera2
 * API. The constructor picks the back camera and registers a surface callback. Once the surface
 * exists, the camera is opened, and onOpened creates an ImageReader sized to the output whose
 * aspect ratio is closest to the surface's. It then builds a capture session over the preview
 * surface and the reader. When the session is configured, a repeating preview request feeds both
 * targets, and each new image reaches onFrame, which tries the Cronto decoder and then the QR
 * decoder according to the codeType bits. The first decoded result sets stopped and goes to the
 * scanner callback, and stopScanning releases the session, camera and reader.
 */
package com.cyvevex.digipass.sdk.utils.qrcodescanner;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.util.Size;
import android.view.SurfaceHolder;

import com.cyvevex.digipass.sdk.utils.qrcodescanner.obfuscated.LuminanceFrame;
import com.cyvevex.digipass.sdk.utils.qrcodescanner.obfuscated.RgbFrame;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * A {@link ScannerView} on the camera2 API: the back camera's preview on this view, and its
 * YUV_420_888 frames decoded as {@link CameraScannerView} decodes its frames.
 */
public class Camera2ScannerView extends ScannerView {
    private final CameraManager manager;
    private final String cameraId;
    /**
     * These fields are set by the device and session callbacks and nulled by stopScanning, so they
     * stay null until those callbacks have run.
     */
    private CameraDevice camera;
    private CameraCaptureSession session;
    private ImageReader reader;

    private final SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @SuppressLint("MissingPermission")
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            try {
                // The camera is opened only once the surface exists, because onOpened and
                // onConfigured add getHolder().getSurface() as a target. The device callbacks run
                // on getHandler()'s thread.
                manager.openCamera(cameraId, deviceCallback, getHandler());
            } catch (Exception e) {
                // Failures such as a SecurityException for a missing camera permission are
                // reported through the scanner callback instead of escaping the surface callback.
                scannerCallback.onExceptionThrown(e);
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }
    };

    private final CameraDevice.StateCallback deviceCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice device) {
            camera = device;
            try {
                Size size = chooseOptimalSize();
                // A maximum of two images lets the reader hold one frame while the next arrives,
                // and onFrame's acquireLatestImage drops any older frame.
                reader = ImageReader.newInstance(size.getWidth(), size.getHeight(), ImageFormat.YUV_420_888, 2);
                reader.setOnImageAvailableListener(imageReader -> onFrame(), getHandler());
                // Both surfaces must be declared when the session is created, because the request
                // in onConfigured targets exactly these two.
                device.createCaptureSession(Arrays.asList(getHolder().getSurface(), reader.getSurface()), sessionCallback, getHandler());
            } catch (Exception e) {
                scannerCallback.onExceptionThrown(e);
            }
        }

        @Override
        public void onDisconnected(CameraDevice device) {
            // A disconnect closes the device without reporting anything to the scanner callback.
            device.close();
        }

        @Override
        public void onError(CameraDevice device, int error) {
            device.close();
            // -4500 is the code reported both for a device error and for a failed session
            // configuration.
            scannerCallback.onExceptionThrown(new QRCodeScannerSDKException(-4500));
        }
    };

    private final CameraCaptureSession.StateCallback sessionCallback = new CameraCaptureSession.StateCallback() {
        @Override
        public void onConfigured(CameraCaptureSession captureSession) {
            // The session is stored so that stopScanning can close it.
            session = captureSession;
            try {
                CaptureRequest.Builder request = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                request.addTarget(getHolder().getSurface());
                request.addTarget(reader.getSurface());
                // Continuous-picture autofocus keeps refocusing while the user aims at a code, and
                // the repeating request has no capture listener.
                request.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                captureSession.setRepeatingRequest(request.build(), null, getHandler());
            } catch (CameraAccessException e) {
                scannerCallback.onExceptionThrown(e);
            }
        }

        @Override
        public void onConfigureFailed(CameraCaptureSession captureSession) {
            scannerCallback.onExceptionThrown(new QRCodeScannerSDKException(-4500));
        }
    };

    public Camera2ScannerView(Activity activity) throws CameraAccessException {
        super(activity);
        manager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
        String back = null;
        // The first camera whose LENS_FACING is back is taken. If there is none, construction
        // fails with CAMERA_ERROR.
        for (String id : manager.getCameraIdList()) {
            Integer facing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
            if (facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                back = id;
                break;
            }
        }
        if (back == null) {
            throw new CameraAccessException(CameraAccessException.CAMERA_ERROR);
        }
        cameraId = back;
        getHolder().addCallback(surfaceCallback);
    }

    private Size chooseOptimalSize() throws CameraAccessException {
        Rect surfaceRect = getHolder().getSurfaceFrame();
        float surfaceAspectRatio = aspectRatio(surfaceRect.width(), surfaceRect.height());
        StreamConfigurationMap map = manager.getCameraCharacteristics(cameraId)
                .get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Size best = null;
        // bestDelta starts at 1024, so the first listed size with a smaller delta is taken. Ties
        // keep the earlier size because the comparison is strict. With no YUV sizes listed, null
        // is returned, and the resulting exception in onOpened goes to the scanner callback.
        float bestDelta = 1024;
        for (Size current : map.getOutputSizes(ImageFormat.YUV_420_888)) {
            float currentDelta = Math.abs(surfaceAspectRatio - aspectRatio(current.getWidth(), current.getHeight()));
            if (currentDelta < bestDelta) {
                best = current;
                bestDelta = currentDelta;
            }
        }
        return best;
    }

    private void onFrame() {
        // try-with-resources closes the Image on every path, including the early returns, so the
        // reader's two slots are freed.
        try (Image image = reader.acquireLatestImage()) {
            if (image == null) {
                return;
            }
            String result = null;
            int type = -1;
            // Decoding holds the same lock as the synchronized stopScanning, so the reader cannot
            // be closed mid-decode, and a frame arriving after a stop returns without decoding.
            synchronized (this) {
                if (stopped) {
                    return;
                }
                Rect scanRect = getScanRect(image.getWidth(), image.getHeight());
                // codeType is a bit mask: bit 2 tries Cronto on an RGB frame of the scan
                // rectangle, and bit 1 tries QR only if nothing was found. For example, with
                // codeType 3 and a QR code in view, Cronto returns null, type stays -1, and QR
                // then sets type 1.
                if ((codeType & 2) == 2) {
                    RgbFrame rgbFrame = new RgbFrame(image, scanRect);
                    result = QRCodeScannerSDKJNIWrapper.DecodeCrontoImage(rgbFrame.getData(), rgbFrame.getWidth(), rgbFrame.getHeight());
                    type = result != null ? 2 : -1;
                }
                if (result == null && (codeType & 1) == 1) {
                    LuminanceFrame frame = new LuminanceFrame(image);
                    // The QR decoder receives the luminance plane cropped and downsampled to the
                    // scan rectangle, and its payload bytes are read as UTF-8.
                    frame.cropAndDownsample(scanRect);
                    byte[] payload = QRCodeScannerSDKJNIWrapper.DecodeQRImage(frame.getData(), frame.getWidth(), frame.getHeight());
                    if (payload != null) {
                        type = 1;
                        result = new String(payload, StandardCharsets.UTF_8);
                    }
                }
            }
            if (result != null) {
                // stopped is set before the callback, which runs outside the lock, so frames
                // handled after this one return without decoding.
                stopped = true;
                scannerCallback.onScannedImage(result, type);
            }
        } catch (Exception e) {
            // Any decoding or frame conversion failure is passed to the scanner callback, not
            // thrown on the handler thread.
            scannerCallback.onExceptionThrown(e);
        }
    }

    @Override
    protected synchronized void stopScanning() {
        // Removing the surface callback keeps a later surfaceCreated from reopening the camera.
        // Each resource is nulled after closing, so a second call does nothing more.
        stopped = true;
        getHolder().removeCallback(surfaceCallback);
        if (session != null) {
            session.close();
            session = null;
        }
        if (camera != null) {
            camera.close();
            camera = null;
        }
        if (reader != null) {
            reader.close();
            reader = null;
        }
    }
}
