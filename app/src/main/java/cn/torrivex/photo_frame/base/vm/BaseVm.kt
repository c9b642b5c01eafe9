/*
 * Base view model whose two launchers run a block in viewModelScope and map its outcome onto the
 * shared loadState LiveData. Cancellation is rethrown, so a cleared view model stops quietly
 * without posting Fail. Any other Exception becomes Fail with its message, or with its toString
 * when the message is null.
 */
package cn.torrivex.photo_frame.base.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.torrivex.photo_frame.base.data.LoadState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * ViewModel 基类：在主线程启动协程，并把请求的加载状态写入 loadState
 */
open class BaseVm : ViewModel() {
    val loadState: MutableLiveData<LoadState> = MutableLiveData()

    /**
     * 带加载状态的请求：先发 Loading，结束后发 Success，出错时发 Fail
     */
    fun loadingLaunch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch {
        // Setting value directly, rather than posting it, works because viewModelScope runs on the
        // main thread.
        loadState.value = LoadState.Loading
        try {
            block()
            loadState.value = LoadState.Success
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            loadState.value = LoadState.Fail(e.message ?: e.toString())
        }
    }

    /**
     * 不显示加载中的请求，出错时发 Fail
     */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job = viewModelScope.launch {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            loadState.value = LoadState.Fail(e.message ?: e.toString())
        }
    }
}
