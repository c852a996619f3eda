/*
 * Paints a solid background colour over the whole area and erases a centred square from it,
 * leaving a see-through viewfinder window. The square is worked out again from the parent's size
 * on every draw.
 */
package com.cyvevex.digipass.sdk.utils.qrcodescanner.obfuscated;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.View;

public class ViewfinderOverlay extends View {

  private final ShapeDrawable cutoutDrawable = new ShapeDrawable(new RectShape());
  private final ShapeDrawable backgroundDrawable;

  private int viewWidth;
  private int viewHeight;
  private int frameSize;
  private int frameLeft;
  private int frameRight;
  private int frameTop;
  private int frameBottom;

  public ViewfinderOverlay(Context context, int backgroundColor) {
    super(context);
    cutoutDrawable.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
    cutoutDrawable.getPaint().setStrokeWidth(8f);
    cutoutDrawable.getPaint().setAntiAlias(true);
    // CLEAR mode makes drawing this shape wipe its pixels to transparent instead of painting a
    // colour.
    cutoutDrawable.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

    backgroundDrawable = new ShapeDrawable(new RectShape());
    backgroundDrawable.getPaint().setColor(backgroundColor);

    setFilterTouchesWhenObscured(true);
  }

  @Override protected void onDraw(Canvas canvas) {
    viewWidth = ((View)getParent()).getWidth();
    viewHeight = ((View)getParent()).getHeight();
    int size = Math.max(viewWidth, viewHeight);

    // The side is half the longer parent edge, but it is kept below the shorter edge. For
    // 1080x1920 the side is 960, at left 60 and top 480. For 1000x2400 it is 999, at left 0 and
    // top 700.
    if (size/2 > Math.min(viewWidth, viewHeight)) {
      size = Math.min(viewWidth, viewHeight)*2 - 2;
    }
    frameSize = size/2;
    frameLeft = (viewWidth - frameSize)/2;
    frameTop = (viewHeight - frameSize)/2;
    frameRight = frameLeft + frameSize;
    frameBottom = frameTop + frameSize;

    cutoutDrawable.setBounds(frameLeft, frameTop, frameRight, frameBottom);
    backgroundDrawable.setBounds(0, 0, viewWidth, viewHeight);

    // The background is drawn first so that the cutout's clear pass has pixels to erase.
    backgroundDrawable.draw(canvas);
    cutoutDrawable.draw(canvas);
  }
}
