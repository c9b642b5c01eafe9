/*
 * Forwards the first page of queried local media to the view model as page 1.
 */
package cn.torrivex.photo_frame.ui.image

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnQueryDataResultListener

class ReplaceImageFirstPageListener(
    private val fragment: FrameFragment,
    private val pageSize: Int
) : OnQueryDataResultListener<LocalMedia>() {
    override fun onComplete(result: ArrayList<LocalMedia>?, isHasMore: Boolean) {
        super.onComplete(result, isHasMore)
        // Page number 1 is fixed here, matching the first-page load request.
        fragment.photoFrameViewModel.getLocalMediaList(1, pageSize, result!!)
    }
}
