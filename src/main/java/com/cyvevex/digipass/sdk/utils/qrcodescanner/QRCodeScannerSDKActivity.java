/*
 * A deprecated full-screen Activity that scans a code with the camera and hands the outcome back
 * through its result Intent. onCreate checks the permission, the camera feature, the declared
 * permission and the native library, then installs an empty FrameLayout. onResume builds a scanner
 * view, choosing Camera2ScannerView or CameraScannerView by back-camera capability. It registers
 * this Activity as the scanner's callback and can add a ViewfinderOverlay on top. Each exit goes
 * through stopScanning: a scan (RESULT_OK), Back (RESULT_CANCELED) or any failure (result code 2
 * plus an exception extra).
 */
package com.cyvevex.digipass.sdk.utils.qrcodescanner;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.cyvevex.digipass.sdk.utils.qrcodescanner.obfuscated.QrScanListener;
import com.cyvevex.digipass.sdk.utils.qrcodescanner.obfuscated.ViewfinderOverlay;

import jsdk.ObfuscatedStrings;

/**
 * This class provides useful tools to scan 2D Matrix barcodes.
 */
@Deprecated
public class QRCodeScannerSDKActivity extends Activity implements QrScanListener {
    /**
     * Set once when the class loads, so a failed native load does not crash the class; onCreate
     * checks it and stops with -4504.
     */
    private static boolean libraryLoaded;

    static {
        try {
            System.loadLibrary(ObfuscatedStrings.get(5314));
            libraryLoaded = true;
        } catch (UnsatisfiedLinkError e) {
            libraryLoaded = false;
        }
    }

    private FrameLayout container;
    private ScannerView scanner;
    private boolean vibrateOnScan;
    private ViewfinderOverlay overlay;

    /**
     * Searches this package's requested permissions for one name; a null array counts as false.
     * NameNotFoundException reaches onCreate's catch and then onExceptionThrown.
     */
    private boolean hasCameraPermissionDeclared() throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
        String[] requestedPermissions = packageInfo.requestedPermissions;
        if (requestedPermissions != null) {
            for (String requestedPermission : requestedPermissions) {
                if (requestedPermission.equals(ObfuscatedStrings.get(5315)))
                    return true;
            }
        }
        return false;
    }

    /**
     * True only for a back-facing camera that reports FULL or LEVEL_3 hardware. Cameras are
     * checked in list order, and one missing either characteristic ends the search with false. A
     * CameraAccessException also gives false, so onResume falls back to CameraScannerView.
     */
    private boolean hasUsableBackCamera() {
        CameraManager manager = (CameraManager) getSystemService(ObfuscatedStrings.get(5316));
        try {
            String[] cameraIds = manager.getCameraIdList();
            for (String cameraId : cameraIds) {
                CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
                Integer supportedHardware = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                Integer lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (lensFacing == null || supportedHardware == null) return false;
                if (lensFacing == CameraCharacteristics.LENS_FACING_BACK) {
                    if (supportedHardware == CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_FULL
                            || supportedHardware == CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_3) {
                        return true;
                    }
                }
            }
        } catch (CameraAccessException ignored) {
        }
        return false;
    }

    /**
     * The scanner is nulled after stopping so later calls (for example from onPause) skip it.
     * Callers set the result before this, because finish() follows.
     */
    private void stopScanning() {
        if (scanner != null) {
            scanner.stopScanning();
            scanner = null;
        }
        finish();
    }

    /**
     * overlay is assigned only in onResume when the overlay extra is true.
     */
    public boolean isOverlayEnabled() {
        return overlay != null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), 0);
            // The runtime grant is checked only for target SDK M (23) or later, since older
            // targets are granted permissions at install time.
            if (appInfo.targetSdkVersion >= Build.VERSION_CODES.M && checkSelfPermission(ObfuscatedStrings.get(5317)) != PackageManager.PERMISSION_GRANTED) {
                throw new QRCodeScannerSDKException(-4503);
            }
            if (!getPackageManager().hasSystemFeature(ObfuscatedStrings.get(5318))) {
                throw new QRCodeScannerSDKException(-4502);
            }
            if (!hasCameraPermissionDeclared()) {
                throw new QRCodeScannerSDKException(-4503);
            }
            if (!libraryLoaded) {
                throw new QRCodeScannerSDKException(-4504);
            }

            // Avoid screen autolock
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

            // onResume adds views to this container, so it must already exist by then.
            container = new FrameLayout(this);
            setContentView(container);
        } catch (Exception e) {
            onExceptionThrown(e);
        }
    }

    @Override
    public void onExceptionThrown(Throwable e) {
        // Any other throwable is wrapped with code -4500, keeping the original as its cause. The
        // error goes back in the result Intent with result code 2.
        QRCodeScannerSDKException qrException = e instanceof QRCodeScannerSDKException ? (QRCodeScannerSDKException) e : new QRCodeScannerSDKException(-4500, e);

        Intent data = new Intent();
        data.putExtra(ObfuscatedStrings.get(5319), qrException);
        setResult(2, data);
        stopScanning();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                try {
                    // Returning true consumes Back, so super.onKeyDown does not run.
                    setResult(RESULT_CANCELED);
                    stopScanning();
                    return true;
                } catch (Exception e) {
                    onExceptionThrown(e);
                }
                break;
            case KeyEvent.KEYCODE_CAMERA:
            // Camera and focus keys are swallowed while scanning.
            case KeyEvent.KEYCODE_FOCUS:
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // The scanner is released on every pause, and onResume builds a new one.
            if (scanner != null) {
                scanner.stopScanning();
                scanner = null;
            }
        } catch (Exception e) {
            onExceptionThrown(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // If the extras are missing, the code type defaults to 1 and vibration is on.
            int codeType = getIntent().getIntExtra(ObfuscatedStrings.get(5320), 1);
            vibrateOnScan = getIntent().getBooleanExtra(ObfuscatedStrings.get(5321), true);

            scanner = (hasUsableBackCamera() ? new Camera2ScannerView(this) : new CameraScannerView(this));
            scanner.setImageScannerCallback(this);
            scanner.setCodeType(codeType);

            // Removes the scanner and overlay left by a previous resume before adding the new
            // ones.
            container.removeAllViews();
            container.addView(scanner);

            if (getIntent().getBooleanExtra(ObfuscatedStrings.get(5322), false)) {
                // The default color is black at alpha 0x99, which is 153 of 255 or about 60%
                // opaque.
                int overlayColor = getIntent().getIntExtra(ObfuscatedStrings.get(5323), Color.argb(0x99, 0x00, 0x00, 0x00));
                overlay = new ViewfinderOverlay(this, overlayColor);
                container.addView(overlay);
            }
        } catch (Exception e) {
            onExceptionThrown(e);
        }
    }

    @Override
    public void onScannedImage(String result, int format) {
        try {
            // The vibration lasts 100 ms.
            if (vibrateOnScan) {
                ((Vibrator) getSystemService(ObfuscatedStrings.get(5324))).vibrate(100);
            }

            Intent data = new Intent();
            data.putExtra(ObfuscatedStrings.get(5325), result);
            data.putExtra(ObfuscatedStrings.get(5326), format);

            // The scanned text and its format travel in the Intent, and stopScanning then closes
            // the Activity.
            setResult(RESULT_OK, data);
            stopScanning();
        } catch (Exception e) {
            onExceptionThrown(e);
        }
    }
}
