// Stand-in for the signature widget, which the registry does not serve: finger strokes drawn on a
// transparent bitmap the size of the view, in the current pen colour and size.
package com.kyanogen.signatureview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SignatureView extends View {
    private final Paint pen = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint copy = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Path path = new Path();
    private Bitmap bitmap;
    private Canvas canvas;
    /** Given by setBitmap before the view had a size. */
    private Bitmap pending;
    private float lastX, lastY;

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pen.setStyle(Paint.Style.STROKE);
        pen.setStrokeCap(Paint.Cap.ROUND);
        pen.setStrokeJoin(Paint.Join.ROUND);
        pen.setColor(Color.BLACK);
        pen.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setPenColor(int color) {
        pen.setColor(color);
    }

    /** Erases every stroke. */
    public void clearCanvas() {
        pending = null;
        path.reset();
        if (bitmap != null) bitmap.eraseColor(Color.TRANSPARENT);
        invalidate();
    }

    /** A copy of the strokes drawn so far, or null before the view has a size. */
    public Bitmap getSignatureBitmap() {
        return bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    /** Replaces the strokes with the given picture, scaled to the view. */
    public void setBitmap(Bitmap b) {
        if (bitmap == null) {
            pending = b;
            return;
        }
        clearCanvas();
        if (b != null) canvas.drawBitmap(b, null, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), copy);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) return;
        Bitmap old = pending != null ? pending : bitmap;
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        pending = null;
        if (old != null) canvas.drawBitmap(old, null, new Rect(0, 0, w, h), copy);
    }

    @Override
    protected void onDraw(Canvas c) {
        if (bitmap != null) c.drawBitmap(bitmap, 0, 0, null);
        c.drawPath(path, pen);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                path.reset();
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                if (canvas != null) canvas.drawPath(path, pen);
                path.reset();
                break;
            case MotionEvent.ACTION_CANCEL:
                path.reset();
                break;
            default:
                return false;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }
}
