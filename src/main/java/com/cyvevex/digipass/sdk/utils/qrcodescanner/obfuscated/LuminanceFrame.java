package com.cyvevex.digipass.sdk.utils.qrcodescanner.obfuscated;

import android.graphics.Rect;
import android.media.Image;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Holds only the luminance (first) plane of a camera image, one byte per pixel, addressed by row
 * stride.
 */
public class LuminanceFrame {
  private final int rowStride;
  private byte[] data;
  private int width;
  private int height;

  public LuminanceFrame(Image image) {
    width = image.getWidth();
    height = image.getHeight();

    ByteBuffer byteBuffer = image.getPlanes()[0].getBuffer();
    ((Buffer) byteBuffer).rewind();
    data = new byte[byteBuffer.remaining()];
    byteBuffer.get(data);

    // Row stride can exceed the width because of row padding, so pixel (x, y) lives at y *
    // rowStride + x.
    rowStride = image.getPlanes()[0].getRowStride();
  }

  /**
   * Rectangular cropping of the frame. Also downsample if the resulting number of pixels
   * exceeds a fixed size.
   *
   * @param roi Rectangular region of interest
   */
  public void cropAndDownsample(Rect roi) {
    // Downsample factor (2 = half)
    int factor = 1;
    final int maxPixels = 900000;

    // Doubles the factor until the region fits, e.g. 1920x1080 = 2,073,600 pixels needs factor 2
    // (518,400).
    while (roi.width() * roi.height() / (factor * factor) > maxPixels ) {
      factor *= 2;
    }

    // Align the region on a group of pixels matching the factor
    roi.top -= roi.top % factor;
    roi.left -= roi.left % factor;
    roi.right -= roi.right % factor;
    roi.bottom -= roi.bottom % factor;

    width = roi.width() / factor;
    height = roi.height() / factor;

    byte[] cropData = new byte[width * height];

    // Fill the cropped region with relevant data from source frame
    int index = 0;
    for (int y = roi.top; y < roi.bottom; y += factor) {
      // Offsets always use the source row stride, even after width changes, because data is still
      // the uncropped frame here.
      int offset = rowStride * y;
      for (int x = roi.left; x < roi.right; x += factor) {
        cropData[index] = data[offset + x];
        index++;
      }
    }
    // After this, the data is tightly packed with width as its row length, and rowStride no longer
    // describes it.
    data = cropData;
  }

  public int getHeight() {
    return height;
  }

  public int getWidth() {
    return width;
  }

  public byte[] getData() {
    return data;
  }
}
