/*
 * Loads the page after the current page.element, so element 2 requests page 3, and routes the
 * result through ReplaceImagePagedListener.
 */
package cn.torrivex.photo_frame.ui.image

import com.luck.picture.lib.loader.LocalMediaPageLoader
import kotlin.jvm.internal.Ref

internal suspend fun loadReplaceImagePage(
    fragment: FrameFragment,
    loader: LocalMediaPageLoader,
    page: Ref.IntRef,
    pageSize: Int
) {
    loader.loadPageMediaData(
        -1,
        page.element + 1,
        pageSize,
        ReplaceImagePagedListener(fragment, page, pageSize)
    )
}
