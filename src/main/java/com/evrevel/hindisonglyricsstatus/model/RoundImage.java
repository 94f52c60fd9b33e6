/*
 * Paints through a BitmapShader into an anti-aliased oval that fills the current bounds. The
 * shader has no matrix, so the bitmap is not scaled to the bounds; its pixels map one to one from
 * the canvas origin. With CLAMP, any area beyond the bitmap repeats its edge pixels.
 */
package com.evrevel.hindisonglyricsstatus.model;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Draws a bitmap clipped to a circle (an oval where the bounds are not square), sized by the
 * bitmap.
 */
public class RoundImage extends Drawable {
    private final Bitmap mBitmap;
    private final Paint mPaint;
    private final RectF mRectF = new RectF();

    public RoundImage(Bitmap bitmap) {
        mBitmap = bitmap;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // CLAMP on both axes extends the edge pixels instead of tiling the image where the oval is
        // larger than the bitmap.
        mPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    @Override
    public void draw(Canvas canvas) {
        // Bounds are read on every draw, so a resize needs no extra bookkeeping.
        mRectF.set(getBounds());
        canvas.drawOval(mRectF, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        // Redraws so a changed alpha shows at once.
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        mPaint.setColorFilter(cf);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Pixels outside the oval stay unpainted, so the drawable is never reported as opaque.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        // The intrinsic size is the bitmap's pixel size, so a wrap-content view shows the image
        // unscaled.
        return mBitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mBitmap.getHeight();
    }
}
