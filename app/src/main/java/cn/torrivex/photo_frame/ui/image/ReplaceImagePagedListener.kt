/*
 * Hands a loaded media page to the view model, numbered one past the shared page counter.
 */
package cn.torrivex.photo_frame.ui.image

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnQueryDataResultListener
import kotlin.jvm.internal.Ref

class ReplaceImagePagedListener(
    private val fragment: FrameFragment,
    private val page: Ref.IntRef,
    private val pageSize: Int
) : OnQueryDataResultListener<LocalMedia>() {
    override fun onComplete(result: ArrayList<LocalMedia>?, isHasMore: Boolean) {
        super.onComplete(result, isHasMore)
        // page.element is read when the query completes, so a change in the meantime alters this
        // number.
        fragment.photoFrameViewModel.getLocalMediaList(page.element + 1, pageSize, result!!)
    }
}
