/*
 * Mirrors each LoadState emitted to this observer on whichever optional UI pieces the caller
 * passed in. Loading shows the dialog with msg and turns on the pull-to-refresh spinner. Success
 * and Fail both dismiss the dialog and clear the spinner after a delay. Success then runs the
 * onSuccess callback, while Fail shows a long toast. Each UI piece is nullable, so a screen passes
 * only the parts it has, and anything left null is skipped.
 */
package cn.torrivex.photo_frame.base.vm

import android.content.Context
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.torrivex.photo_frame.base.data.LoadState
import cn.torrivex.photo_frame.widget.CustomLoadingDialog

class LoadingObserver(
    private val context: Context,
    private val dialog: CustomLoadingDialog? = null,
    private val msg: String? = null,
    private val swipeRefresh: SwipeRefreshLayout? = null,
    private val onSuccess: (() -> Unit)? = null
) : Observer<LoadState> {
    override fun onChanged(t: LoadState) {
        when (t) {
            is LoadState.Loading -> {
                /*
                 * ui层显示加载中
                 * 有dialog时显示加载中dialog
                 * 有swipeRefresh时显示下拉刷新图标
                 */
                dialog?.apply {
                    // When a dialog is given, msg must also be non-null, because the !! throws
                    // before show() is reached.
                    setMessage(msg!!)
                }?.show()
                swipeRefresh?.apply {
                    isRefreshing = true
                }
            }
            is LoadState.Success -> {
                /*
                 * ui层显示加载完成
                 * 有dialog时取消加载中dialog
                 * 有swipeRefresh时延迟取消下拉刷新图标
                 */
                dialog?.apply {
                    setMessage(msg!!)
                }?.dismiss()
                swipeRefresh?.apply {
                    // The spinner is turned off 500 ms later through the view's message queue, not
                    // at once.
                    postDelayed({
                        isRefreshing = false
                    }, 500)
                }
                // The callback runs straight after dismissal, so the spinner is still visible for
                // up to 500 ms while it runs.
                onSuccess?.let {
                    it()
                }
            }
            is LoadState.Fail -> {
                /*
                 * ui层显示加载完成
                 * 有dialog时取消加载中dialog
                 * 有swipeRefresh时延迟取消下拉刷新图标
                 * 弹出异常提示，错误信息为LoadState.Fail中的msg
                 */
                dialog?.apply {
                    setMessage(msg!!)
                }?.dismiss()
                swipeRefresh?.apply {
                    postDelayed({
                        isRefreshing = false
                    }, 500)
                }
                // The toast text comes from the Fail state's own msg, not from the constructor's
                // msg.
                Toast.makeText(context, t.msg, Toast.LENGTH_LONG).show()
            }
        }
    }
}
