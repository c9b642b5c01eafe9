/*
 * Frame layout that rotates itself in animated steps and scales itself evenly, either from pinch
 * gestures or from an integer value. Both rotate methods share targetAngle, so quick calls add up:
 * clockwise 90 then counterclockwise 90 ends at 0. Scale state lives in scaleFactor, which pinch
 * gestures multiply and setScale overwrites, and the matrix is set to the same scale each time. A
 * seek bar attached through setIndicatorSeekBar reports its progress to a callback only when a
 * drag ends.
 */
package cn.torrivex.photo_frame.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;

import cn.torrivex.photo_frame.interfaces.FrameImageCallback;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

public class ScalableFrameLayout extends FrameLayout {
    private ScaleGestureDetector scaleGestureDetector;
    /**
     * 1.0 means unscaled; pinch gestures keep it between 0.1 and 2.0.
     */
    private float scaleFactor = 1.0f;
    private IndicatorSeekBar indicatorSeekBar;


    // 旋转角度
    private float rotationAngle = 0;
    // 最近一次旋转的目标角度
    private float targetAngle = 0;

    // 带动画地顺时针旋转
    public void rotateClockwise(float degrees) {

        // Starts from the current angle, which each frame overwrites, and ends at the last target
        // plus degrees, so a call made mid-animation still ends at the summed steps. It is never
        // wrapped to 0..360.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(rotationAngle, targetAngle += degrees);
        // Each rotation step animates over 100 ms.
        valueAnimator.setDuration(100);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The latest frame value becomes the start point of the next rotation.
                rotationAngle = (float) animation.getAnimatedValue();
                setRotation(rotationAngle);
            }
        });
        valueAnimator.start();
    }

    public void rotateCounterclockwise(float degrees) {

        // Mirrors rotateClockwise, but the target goes down by degrees, so the angle can become
        // negative.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(rotationAngle, targetAngle -= degrees);
        valueAnimator.setDuration(100);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rotationAngle = (float) animation.getAnimatedValue();
                setRotation(rotationAngle);
            }
        });
        valueAnimator.start();

    }

    private Matrix matrix;

    public ScalableFrameLayout(Context context) {
        super(context);
        initialize(context);
    }

    public ScalableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public ScalableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    private void initialize(Context context) {
        // The detector reports pinches to ScaleListener, which rewrites the scale.
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleListener());
        matrix = new Matrix();
    }

    /**
     * Both arguments must be non-null; only the end of a drag calls onZoom, with the integer
     * progress, and the view does not rescale itself here.
     */
    public void setIndicatorSeekBar(IndicatorSeekBar seekBar, FrameImageCallback callback) {
        this.indicatorSeekBar = seekBar;
        indicatorSeekBar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {

            }
            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }
            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                callback.onZoom(seekBar.getProgress());
            }
        });
    }

    public void setScale(int p) {
        // Maps p linearly with a 0.1 offset: 0 gives 0.1, 90 gives 1.0 and 190 gives 2.0; unlike
        // pinch, there is no clamp.
        scaleFactor = p / 100f + 0.1f;
        matrix.setScale(scaleFactor, scaleFactor);
        setScaleX(scaleFactor);
        setScaleY(scaleFactor);
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Multiplying makes pinch steps compound, for example 1.0 × 1.2 × 1.1 = 1.32.
            scaleFactor *= detector.getScaleFactor();
            scaleFactor = Math.max(0.1f, Math.min(scaleFactor, 2.0f)); // 设置缩放范围

            matrix.setScale(scaleFactor, scaleFactor);

            setScaleX(scaleFactor);
            setScaleY(scaleFactor);

            // Returning true tells the detector the event was handled, so its next factor is
            // measured from this one.
            return true;
        }
    }

    /**
     * Returns the animated current angle, not targetAngle, so during an animation it trails the
     * final value; it is also never wrapped, so five clockwise 90 steps give 450.
     */
    public float getRotationAngle() {
        return rotationAngle;
    }
}
