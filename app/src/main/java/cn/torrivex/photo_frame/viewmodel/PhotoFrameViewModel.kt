/*
 * Exposes several image lists for a photo-frame screen as LiveData, each one filled from a
 * repository Flow. Every public load method starts a coroutine through BaseVm's loadingLaunch,
 * collects the Flow from the repository and writes each list it emits into a private
 * MutableLiveData. The UI reads that list through a read-only LiveData getter. The lists are
 * independent, so they can be loaded in any order. Only the local media load also keeps state,
 * which is the page it was last asked for.
 */
package cn.torrivex.photo_frame.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import cn.torrivex.photo_frame.base.vm.BaseVm
import cn.torrivex.photo_frame.data.SceneImage
import cn.torrivex.photo_frame.data.repository.PhotoFrameRepository

import com.luck.picture.lib.entity.LocalMedia

import javax.inject.Inject

import kotlinx.coroutines.flow.collectLatest

@HiltViewModel
class PhotoFrameViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val photoFrameRepository: PhotoFrameRepository
) : BaseVm() {


    /**
     * Each list keeps the same pair: a private mutable holder that only this class writes, and a
     * public LiveData view that observers read.
     */
    private val _frameList = MutableLiveData<List<SceneImage>>()
    val frameList: LiveData<List<SceneImage>>
        get() = _frameList

    private val _backgroundColorList = MutableLiveData<List<SceneImage>>()
    val backgroundColorList: LiveData<List<SceneImage>>
        get() = _backgroundColorList

    private val _sceneList = MutableLiveData<List<SceneImage>>()
    val sceneList: LiveData<List<SceneImage>>
        get() = _sceneList

    private val _stampDemoList = MutableLiveData<List<SceneImage>>()
    val stampDemoList: LiveData<List<SceneImage>>
        get() = _stampDemoList

    private val _operationList = MutableLiveData<List<SceneImage>>()
    val operationList: LiveData<List<SceneImage>>
        get() = _operationList

    private val _editList = MutableLiveData<List<SceneImage>>()
    val editList: LiveData<List<SceneImage>>
        get() = _editList

    private val _cropOptionList = MutableLiveData<List<SceneImage>>()
    val cropOptionList: LiveData<List<SceneImage>>
        get() = _cropOptionList

    private val _signColorList = MutableLiveData<List<SceneImage>>()
    val signColorList: LiveData<List<SceneImage>>
        get() = _signColorList


    private val _localMediaList = MutableLiveData<List<LocalMedia>>()
    val localMediaList: LiveData<List<LocalMedia>>
        get() = _localMediaList


    val paramFramePage: Int = 1
    val paramBackgroundColorPage: Int = 1
    val paramScenePage: Int = 1
    val paramStampPage: Int = 1
    val paramOperationPage: Int = 1
    val paramEditPage: Int = 1
    val paramCropOptionPage: Int = 1
    val paramSignColorPage: Int = 1
    /**
     * This is the only page field that changes. getLocalMediaList sets it before its load starts,
     * so it holds the requested page even if nothing has been emitted yet.
     */
    var paramLocalMediaPage: Int = 1


    /**
     * The index goes to the repository unchanged. Calling this again starts a second collection
     * that writes to the same LiveData, so the latest emission from either collection wins.
     */
    fun getPhotoFrameList(
        index: Int,
    ) {
        loadingLaunch {
            val flow = photoFrameRepository.getPhotoFrameList(index)
            // Each emission replaces the whole list. Assigning value directly depends on this
            // block running on the main thread, because LiveData.setValue requires it.
            flow.collectLatest {
                _frameList.value = it
            }
        }
    }

    fun getBackgroundColorList(index: Int) {
        loadingLaunch {
            val flow = photoFrameRepository.getBackgroundColorList(index)
            flow.collectLatest {
                _backgroundColorList.value = it
            }
        }
    }


    fun getSceneList(index: Int) {
        loadingLaunch {
            val flow = photoFrameRepository.getSceneList(index)
            flow.collectLatest {
                _sceneList.value = it
            }
        }
    }

    fun getStampDemoList() {
        loadingLaunch {
            val flow = photoFrameRepository.getStampDemoList()
            flow.collectLatest {
                _stampDemoList.value = it
            }
        }
    }

    fun getOperationList() {
        loadingLaunch {
            val flow = photoFrameRepository.getOperationList()
            flow.collectLatest {
                _operationList.value = it
            }
        }
    }

    fun getEditList() {
        loadingLaunch {
            val flow = photoFrameRepository.getEditList()
            flow.collectLatest {
                _editList.value = it
            }
        }
    }

    fun getCropOptionList() {
        loadingLaunch {
            val flow = photoFrameRepository.getCropOptionList()
            flow.collectLatest {
                _cropOptionList.value = it
            }
        }
    }

    fun getSignColorList() {
        loadingLaunch {
            val flow = photoFrameRepository.getSignColorList()
            flow.collectLatest {
                _signColorList.value = it
            }
        }
    }


    /**
     * The emitted page replaces the previous value instead of being added to it, so any merging of
     * pages depends on what the repository returns.
     */
    fun getLocalMediaList(page: Int, pageSize: Int, localMedias: List<LocalMedia>) {
        // This is set before launching, not when data arrives.
        paramLocalMediaPage = page
        loadingLaunch {
            val flow = photoFrameRepository.getLocalMediaList(page, pageSize, localMedias)
            flow.collectLatest {
                _localMediaList.value = it
            }
        }
    }


}
