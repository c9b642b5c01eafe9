/*
 * Turns a view model's loadState into list UI. On Success it pulls the page and data through the
 * supplied lambdas, fills the adapter and settles load-more. Loading and Fail only drive the
 * optional dialog and refresh spinner, and Fail also shows a toast. When several observers share
 * one loadState, each reacts to every state and reads its own page and list.
 */
package cn.torrivex.photo_frame.base.vm

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.torrivex.photo_frame.base.data.LoadState
import cn.torrivex.photo_frame.widget.CustomLoadingDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule

/**
 * 列表加载观察者：加载成功后把数据填入适配器（第 1 页替换，之后的页追加），并把已加载的页码交给调用方；
 * 有 dialog 时显示/关闭加载中，有 swipeRefresh 时显示/关闭下拉刷新，失败时提示 msg。
 */
class ListObserver<T>(
    private val context: Context,
    private val swipeRefresh: SwipeRefreshLayout? = null,
    private val currentPage: () -> Int,
    private val nextPage: (Int) -> Unit,
    private val data: () -> List<T>?,
    private val adapter: BaseQuickAdapter<T, *>,
    private val dialog: CustomLoadingDialog? = null,
    private val dialogText: String = "加载中..."
) : Observer<LoadState> {

    override fun onChanged(value: LoadState) {
        when (value) {
            is LoadState.Loading -> {
                // apply returns the dialog itself, so show runs only when a dialog was given.
                dialog?.apply { setMessage(dialogText) }?.show()
                swipeRefresh?.isRefreshing = true
            }
            is LoadState.Success -> {
                dialog?.dismiss()
                swipeRefresh?.isRefreshing = false
                val page = currentPage()
                // A null list stops here, so the page is not reported and load-more stays pending.
                val list = data() ?: return
                // Page 1, and also 0 or below, replaces the items; page 3 appends to them.
                if (page <= 1) adapter.setList(list) else adapter.addData(list)
                // 报告已加载到的页码，加载更多时请求它的下一页
                nextPage(page)
                if (adapter is LoadMoreModule) {
                    // An empty page marks the end, so no further load-more is requested.
                    if (list.isEmpty()) adapter.loadMoreModule.loadMoreEnd() else adapter.loadMoreModule.loadMoreComplete()
                }
            }
            is LoadState.Fail -> {
                dialog?.dismiss()
                swipeRefresh?.isRefreshing = false
                Toast.makeText(context, value.msg, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
