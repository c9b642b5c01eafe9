// Stand-in for the cropping widget, which the registry does not serve: shows a picture under a crop
// frame of the set ratio (width / height), lets the finger move and pinch it, and crops the framed
// part at the size asked for.
package com.galviria.instacropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.io.InputStream;

public class InstaCropperView extends View {
    /** Receives the cropped picture. */
    public interface BitmapCallback {
        void onBitmapReady(Bitmap bitmap);
    }

    private static final int MAX_SIDE = 2048;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint frame = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF crop = new RectF();
    private final ScaleGestureDetector pinch;
    private Bitmap bitmap;
    private float ratio = 1f;
    /** Picture scale and top-left corner in view coordinates. */
    private float scale, left, top;
    private float lastX, lastY;

    public InstaCropperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        frame.setStyle(Paint.Style.STROKE);
        frame.setColor(Color.WHITE);
        frame.setStrokeWidth(getResources().getDisplayMetrics().density);
        pinch = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float s = Math.max(cover(), Math.min(scale * d.getScaleFactor(), cover() * 4));
                left = d.getFocusX() - (d.getFocusX() - left) * s / scale;
                top = d.getFocusY() - (d.getFocusY() - top) * s / scale;
                scale = s;
                keepCovered();
                return true;
            }
        });
    }

    /** The crop ratio is the default one, kept within min and max. */
    public void setRatios(float defaultRatio, float minRatio, float maxRatio) {
        ratio = Math.max(minRatio, Math.min(defaultRatio, maxRatio));
        layoutCrop();
    }

    public void setImageUri(Uri uri) {
        bitmap = uri == null ? null : decode(uri);
        layoutCrop();
    }

    /**
     * Hands the framed part of the picture, sized by the two MeasureSpecs (EXACTLY: that size,
     * AT_MOST: no larger, UNSPECIFIED: as framed, keeping the ratio), to the callback on this
     * thread. Without a picture nothing is handed over.
     */
    public void crop(int widthSpec, int heightSpec, BitmapCallback callback) {
        if (bitmap == null) {
            Log.w("InstaCropperView", "crop without a picture");
            return;
        }
        RectF src;
        if (crop.isEmpty()) {
            float w = Math.min(bitmap.getWidth(), bitmap.getHeight() * ratio), h = w / ratio;
            src = new RectF((bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2, 0, 0);
            src.right = src.left + w;
            src.bottom = src.top + h;
        } else {
            src = new RectF((crop.left - left) / scale, (crop.top - top) / scale,
                    (crop.right - left) / scale, (crop.bottom - top) / scale);
        }
        float w = src.width(), h = src.height();
        int wm = MeasureSpec.getMode(widthSpec), ws = MeasureSpec.getSize(widthSpec);
        int hm = MeasureSpec.getMode(heightSpec), hs = MeasureSpec.getSize(heightSpec);
        if (wm == MeasureSpec.EXACTLY && hm == MeasureSpec.EXACTLY) {
            w = ws;
            h = hs;
        } else {
            if (wm == MeasureSpec.EXACTLY) { w = ws; h = w / ratio; }
            else if (hm == MeasureSpec.EXACTLY) { h = hs; w = h * ratio; }
            if (wm == MeasureSpec.AT_MOST && w > ws) { w = ws; h = w / ratio; }
            if (hm == MeasureSpec.AT_MOST && h > hs) { h = hs; w = h * ratio; }
        }
        Rect from = new Rect();
        src.round(from);
        from.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        int outW = Math.max(1, Math.round(w)), outH = Math.max(1, Math.round(h));
        Bitmap out = Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888);
        new Canvas(out).drawBitmap(bitmap, from, new Rect(0, 0, outW, outH), paint);
        callback.onBitmapReady(out);
    }

    private Bitmap decode(Uri uri) {
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, o);
            }
            o.inSampleSize = 1;
            while (Math.max(o.outWidth, o.outHeight) / o.inSampleSize > MAX_SIDE) o.inSampleSize *= 2;
            o.inJustDecodeBounds = false;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, o);
            }
        } catch (Exception e) {
            Log.w("InstaCropperView", "cannot read " + uri, e);
            return null;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutCrop();
    }

    /** Fits the crop frame in the view and makes the picture fill it, centred. */
    private void layoutCrop() {
        int vw = getWidth(), vh = getHeight();
        if (vw == 0 || vh == 0) {
            crop.setEmpty();
        } else {
            float w = Math.min(vw, vh * ratio), h = w / ratio;
            crop.set((vw - w) / 2, (vh - h) / 2, (vw + w) / 2, (vh + h) / 2);
        }
        if (bitmap != null && !crop.isEmpty()) {
            scale = cover();
            left = crop.centerX() - bitmap.getWidth() * scale / 2;
            top = crop.centerY() - bitmap.getHeight() * scale / 2;
        }
        invalidate();
    }

    private float cover() {
        return Math.max(crop.width() / bitmap.getWidth(), crop.height() / bitmap.getHeight());
    }

    private void keepCovered() {
        left = Math.min(crop.left, Math.max(left, crop.right - bitmap.getWidth() * scale));
        top = Math.min(crop.top, Math.max(top, crop.bottom - bitmap.getHeight() * scale));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas c) {
        if (bitmap == null || crop.isEmpty()) return;
        c.save();
        c.translate(left, top);
        c.scale(scale, scale);
        c.drawBitmap(bitmap, 0, 0, paint);
        c.restore();
        c.save();
        c.clipOutRect(crop);
        c.drawColor(0x99000000);
        c.restore();
        c.drawRect(crop, frame);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (bitmap == null || crop.isEmpty()) return false;
        pinch.onTouchEvent(e);
        float x = e.getX(), y = e.getY();
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE && e.getPointerCount() == 1 && !pinch.isInProgress()) {
            left += x - lastX;
            top += y - lastY;
            keepCovered();
        }
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
