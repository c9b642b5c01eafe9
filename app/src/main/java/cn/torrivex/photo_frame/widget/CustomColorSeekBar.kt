/*
 * A horizontal hue picker. onDraw paints a rainbow bar and places the thumb at fraction of the
 * track's length, and touches set fraction and report the new color. fraction is the only state,
 * and hue is fraction × 360 at full saturation and value. setCurrentColor and getCurrentColor
 * therefore convert through HSV, and both ends of the bar mean red.
 */
package cn.torrivex.photo_frame.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import cn.torrivex.photo_frame.R

/**
 * 取色条：一条从红到紫的色相渐变，拖动滑块选色，选中的颜色通过 OnColorChangerListener 回传
 * 属性见 ColorBarView：barHeight、thumbDrawable、thumbHeight
 */
class CustomColorSeekBar(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    fun interface OnColorChangerListener {
        fun onColorChanger(color: Int)
    }

    /**
     * The null positions passed in onDraw space these seven stops evenly, one every 60° of hue, so
     * the painted bar matches the HSV hue that getCurrentColor computes.
     */
    private val colors = intArrayOf(
        Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED
    )
    private val barHeight: Float
    private val thumbHeight: Float
    private val thumbDrawable: Drawable?
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** 滑块位置，0..1 */
    private var fraction = 0f
    private var listener: OnColorChangerListener? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ColorBarView)
        // The defaults are 8dp and 24dp scaled by density, for example 16px and 48px at density 2.
        barHeight = a.getDimension(R.styleable.ColorBarView_barHeight, 8 * resources.displayMetrics.density)
        thumbHeight = a.getDimension(R.styleable.ColorBarView_thumbHeight, 24 * resources.displayMetrics.density)
        thumbDrawable = a.getDrawable(R.styleable.ColorBarView_thumbDrawable)
        a.recycle()
    }

    fun setOnColorChangerListener(listener: OnColorChangerListener) {
        this.listener = listener
    }

    /**
     * 把滑块移到与 color 色相相同的位置
     */
    fun setCurrentColor(color: Int) {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        // Only hue is kept, and grey, white or black give hue 0, which moves the thumb to the left
        // end. The listener is not notified.
        fraction = hsv[0] / 360f
        invalidate()
    }

    /** 当前滑块处的颜色 */
    fun getCurrentColor(): Int = Color.HSVToColor(floatArrayOf(fraction * 360f % 360f, 1f, 1f))

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val h = maxOf(barHeight, thumbHeight).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        // The track is inset by half a thumb on each side so the thumb at 0 or 1 stays inside the
        // view. For example, width 300, no padding and a 48px thumb give a track from 24 to 276,
        // with x = 150 at fraction 0.5.
        val left = paddingLeft + thumbHeight / 2
        val right = width - paddingRight - thumbHeight / 2
        val cy = height / 2f
        barPaint.shader = LinearGradient(left, 0f, right, 0f, colors, null, Shader.TileMode.CLAMP)
        canvas.drawRoundRect(left, cy - barHeight / 2, right, cy + barHeight / 2, barHeight / 2, barHeight / 2, barPaint)
        val x = left + (right - left) * fraction
        val r = thumbHeight / 2
        if (thumbDrawable != null) {
            thumbDrawable.setBounds((x - r).toInt(), (cy - r).toInt(), (x + r).toInt(), (cy + r).toInt())
            thumbDrawable.draw(canvas)
        } else {
            thumbPaint.color = Color.WHITE
            canvas.drawCircle(x, cy, r, thumbPaint)
            thumbPaint.color = getCurrentColor()
            canvas.drawCircle(x, cy, r * 0.7f, thumbPaint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val left = paddingLeft + thumbHeight / 2
        val right = width - paddingRight - thumbHeight / 2
        // When the view is no wider than the thumb there is no track to map onto, so touches are
        // not consumed.
        if (right <= left) return false
        // Down, move and up are all handled alike. On the 24..276 track, x = 150 gives 126 / 252 =
        // 0.5, and points past either end clamp to 0 or 1. The listener fires on every event, even
        // when the color is unchanged.
        fraction = ((event.x - left) / (right - left)).coerceIn(0f, 1f)
        invalidate()
        listener?.onColorChanger(getCurrentColor())
        return true
    }
}
