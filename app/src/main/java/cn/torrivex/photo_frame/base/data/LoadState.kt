/*
 * Request states posted by BaseVm; only Fail carries data.
 */
package cn.torrivex.photo_frame.base.data

/**
 * 请求的加载状态：加载中、成功、失败（msg 为失败原因）
 */
sealed class LoadState {
    object Loading : LoadState()
    object Success : LoadState()
    class Fail(val msg: String) : LoadState()
}
