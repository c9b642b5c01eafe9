/*
 * Requests page 1 of local media at the given size, and the listener then passes it to the view
 * model.
 */
package cn.torrivex.photo_frame.ui.image

import com.luck.picture.lib.loader.LocalMediaPageLoader

internal suspend fun loadReplaceImageFirstPage(
    fragment: FrameFragment,
    loader: LocalMediaPageLoader,
    pageSize: Int
) {
    loader.loadPageMediaData(
        -1,
        1,
        pageSize,
        ReplaceImageFirstPageListener(fragment, pageSize)
    )
}
