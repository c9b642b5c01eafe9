/*
 * A text view that acts as a send-code button. A click runs the listener, and only a true result
 * starts a one-minute countdown that disables the view and shows the seconds left. The text from
 * before the countdown is restored when it ends.
 */
package cn.torrivex.photo_frame.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 获取验证码按钮：点击时回调监听，监听返回 true（已发送）后倒计时 60 秒，结束前不可再次点击
 */
class VerCodeTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    private var listener: (() -> Boolean)? = null
    private var timer: CountDownTimer? = null

    init {
        setOnClickListener {
            // A missing listener or a false result leaves the view clickable with no countdown.
            if (listener?.invoke() == true) startCountDown()
        }
    }

    /** 监听返回是否已发送验证码 */
    fun setListener(listener: () -> Boolean) {
        this.listener = listener
    }

    private fun startCountDown() {
        val originalText = text
        // While disabled, the view takes no clicks, so a second countdown cannot start over the
        // first.
        isEnabled = false
        timer = object : CountDownTimer(60_000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up, so 59,400 ms left shows "60s" and the last tick under one second
                // shows "1s".
                text = "${(millisUntilFinished + 999) / 1000}s"
            }

            override fun onFinish() {
                text = originalText
                isEnabled = true
            }
        }.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timer?.cancel()
    }
}
