/*
 * Writes each selected page index into the shared integer holder.
 */
package cn.torrivex.photo_frame.ui.home

import kotlin.jvm.internal.Ref

class FramePageSelector(private val page: Ref.IntRef) : (Int) -> Unit {
    override fun invoke(element: Int) {
        page.element = element
    }
}
