/*
 * Builds a cropped, downsampled frame with three bytes per pixel from either a camera Image with
 * separate Y, U and V planes or an NV21 byte array. Each constructor first copies its source into
 * a YuvPlanes holder. copyRegion then picks a power-of-two factor, snaps the region to it, and
 * fills data by averaging each block through averageBlock and yuvToRgb. The caller's Rect is
 * changed in place, and width and height describe the output, not the source.
 */
package com.cyvevex.digipass.sdk.utils.qrcodescanner.obfuscated;

import android.graphics.Rect;
import android.media.Image;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class RgbFrame {

  /**
   * Packed row-major output of three bytes per pixel, 3 * width * height long once copyRegion has
   * run.
   */
  private byte[] data;
  private int height;
  private int width;

  /**
   * Creates a cropped and downscaled RGB frame from a regular Android camera 'YUV_420_888' image.
   * The image is downscaled so that the cropped frame does not exceed 1M pixels.
   * @param image 'YUV_420_888' image
   * @param roi Region of interest
   */
  public RgbFrame(Image image, Rect roi) {
    copyRegion(new YuvPlanes(image), roi);
  }

  /**
   * Creates a cropped and downscaled RGB frame from an NV21 image.
   * The image is downscaled so that the cropped frame does not exceed 1M pixels.
   * @param image NV21 image
   * @param roi Region of interest
   */
  public RgbFrame(byte[] image, int width, int height, Rect roi) {
    copyRegion(new YuvPlanes(image, width, height), roi);
  }

  public byte[] getData() {
    return data;
  }

  public int getHeight() {
    return height;
  }

  public int getWidth() {
    return width;
  }

  static class YuvPlanes {
    private final byte[] y;
    private final byte[] u;
    private final byte[] v;
    private final int pixelStrideUv;
    private final int rowStrideUv;
    private final int rowStrideY;
    private final int width;
    private final int height;

    private YuvPlanes(Image image) {

      ByteBuffer yByteBuffer = image.getPlanes()[0].getBuffer();
      ByteBuffer uByteBuffer = image.getPlanes()[1].getBuffer();
      ByteBuffer vByteBuffer = image.getPlanes()[2].getBuffer();

      ((Buffer) yByteBuffer).rewind();
      y = new byte[yByteBuffer.remaining()];
      yByteBuffer.get(y);

      ((Buffer) uByteBuffer).rewind();
      u = new byte[uByteBuffer.remaining()];
      uByteBuffer.get(u);

      ((Buffer) vByteBuffer).rewind();
      v = new byte[vByteBuffer.remaining()];
      vByteBuffer.get(v);

      // The V plane's pixel and row strides are also used to index U, because yuvToRgb reads both
      // planes at one shared offset.
      pixelStrideUv = image.getPlanes()[2].getPixelStride();
      rowStrideUv = image.getPlanes()[2].getRowStride();
      rowStrideY = image.getPlanes()[0].getRowStride();

      width = image.getWidth();
      height = image.getHeight();
    }

    private YuvPlanes(byte[] image, int width, int height) {

      y = new byte[width*height];
      u = new byte[width*height/2];
      v = new byte[width*height/2];

      System.arraycopy(image, 0, y, 0, y.length);
      // The NV21 chroma is de-interleaved into packed arrays, so the pixel stride is 1 and each
      // chroma row holds width/2 samples.
      pixelStrideUv = 1;
      rowStrideUv = width/2;
      rowStrideY = width;
      this.width = width;
      this.height = height;

      int uv = 0;
      // After the width*height luma bytes, NV21 holds V then U for each pair. The bound
      // image.length - 1 keeps i + 1 in range.
      for (int i = width*height; i < (image.length - 1); i = i + 2) {
        v[uv] = image[i];
        u[uv] = image[i + 1];
        uv++;
      }

    }
  }

  void copyRegion(YuvPlanes params, Rect roi) {

    final int width = params.width;
    final int height = params.height;

    final int maxPixels = 1000000;

    // Downsample factor (2 = half)
    int factor = 1;

    // The factor depends on the full source size, not the region. For 1920x1080 (2,073,600 pixels)
    // it doubles once to 2, giving 518,400, which is within the 1,000,000 limit.
    while (width*height / (factor*factor) > maxPixels ) {
      factor *= 2;
    }

    // Align the region on a group of pixels matching the factor
    roi.top -= roi.top % factor;
    roi.left -= roi.left % factor;
    roi.right -= roi.right % factor;
    roi.bottom -= roi.bottom % factor;

    // Every edge is now a multiple of factor, so this division is exact and each sampled block
    // stays inside the region. For example, with factor 2, left 101 and right 901 become 100 and
    // 900, giving a width of 400.
    this.height = roi.height() / factor;
    this.width = roi.width() / factor;

    data = new byte[this.height*3*this.width];

    // Fill the cropped region with RGB data from source frame
    for (int y = roi.top, destIndex = 0; y < roi.bottom; y += factor) {
      for (int x = roi.left; x < roi.right; x += factor, destIndex++) {
        int[] rgb = averageBlock(y, x, factor, params);
        data[3 * destIndex] = (byte) rgb[0];
        data[3 * destIndex + 1] = (byte) rgb[1];
        data[3 * destIndex + 2] = (byte) rgb[2];
      }
    }
  }

  /**
   * Adds up the converted colour of every pixel in the factor-by-factor block starting at (x, y),
   * then divides each channel by factor*factor with integer truncation. With factor 1 the single
   * pixel comes back unchanged.
   */
  private static int[] averageBlock(int y, int x, int factor, RgbFrame.YuvPlanes params) {
    int[] sumRgb = new int[3];
    for (int yy = y; yy < y + factor; ++yy) {
      for (int xx = x; xx < x + factor; ++xx) {
        int[] rgb = yuvToRgb(yy, xx, params);
        sumRgb[0] += rgb[0];
        sumRgb[1] += rgb[1];
        sumRgb[2] += rgb[2];
      }
    }
    int[] avgRgb = new int[3];
    avgRgb[0] = sumRgb[0] / (factor * factor);
    avgRgb[1] = sumRgb[1] / (factor * factor);
    avgRgb[2] = sumRgb[2] / (factor * factor);
    return avgRgb;
  }

  private static int[] yuvToRgb(int y, int x, final RgbFrame.YuvPlanes params) {

    final int pixelStride = params.pixelStrideUv;
    final int uvRowStride = params.rowStrideUv;
    final int yRowStride = params.rowStrideY;

    // There is one chroma sample for each 2x2 luma block, so halving x and y finds the shared
    // sample. For x = 5 and y = 3 the offset is 2 * pixelStride + 1 * rowStride.
    final int uvx = (x >> 1) * pixelStride;
    final int uvy = (y >> 1) * uvRowStride;

    final int yIndex = y * yRowStride + x;
    final int uValue = uvx + uvy;
    final int vValue = uvx + uvy;

    // Java bytes are signed, so these conditionals turn them into non-negative luma and roughly
    // zero-centred chroma before conversion.
    final int yInt = params.y[yIndex] < 0 ? params.y[yIndex] + 255 : params.y[yIndex];
    final int uInt = params.u[uValue] < 0 ? params.u[uValue] + 127 : params.u[uValue] - 128;
    final int vInt = params.v[vValue] < 0 ? params.v[vValue] + 127 : params.v[vValue] - 128;

    // Shift sums stand in for fixed-point coefficients. This channel adds V times 1 + 1/4 + 1/8 +
    // 1/32 (about 1.406), and each result is clamped to 0..255.
    int bInt = yInt + vInt + (vInt >> 2) + (vInt >> 3) + (vInt >> 5);
    bInt = bInt < 0 ? 0 : bInt > 255 ? 255 : bInt;
    int gInt = yInt - (uInt >> 2) - (uInt >> 4) - (uInt >> 5) - (vInt >> 1) - (vInt >> 3) - (vInt >> 4) - (vInt >> 5);
    gInt = gInt < 0 ? 0 : gInt > 255 ? 255 : gInt;
    // This channel adds U times 1 + 1/2 + 1/4 + 1/64 (about 1.766).
    int rInt = yInt + uInt + (uInt >> 1) + (uInt >> 2) + (uInt >> 6);
    rInt = rInt < 0 ? 0 : rInt > 255 ? 255 : rInt;

    return new int[] {bInt, gInt, rInt};
  }
}
