package cn.torrivex.photo_frame.ui.home

import kotlin.jvm.internal.Ref

// Writes the selected page into the captured page holder
class BackgroundColorPageSelector(private val page: Ref.IntRef) : (Int) -> Unit {
    /**
     * The caller reads page.element afterwards, so the latest selection wins.
     */
    override fun invoke(element: Int) {
        page.element = element
    }
}
