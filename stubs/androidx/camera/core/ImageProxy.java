/*
 * Stand-in for CameraX's ImageProxy (androidx.camera:camera-core is not served here): an image
 * from the camera, with only the members that this library reads.
 */
package androidx.camera.core;

import android.media.Image;

import java.nio.ByteBuffer;

public interface ImageProxy {

    int getFormat();

    int getWidth();

    int getHeight();

    PlaneProxy[] getPlanes();

    Image getImage();

    interface PlaneProxy {

        ByteBuffer getBuffer();

        int getRowStride();

        int getPixelStride();
    }
}
