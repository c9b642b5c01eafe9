/*
 * Sets the shared IntRef's element to the index given, and repeated calls keep only the newest.
 */
package cn.torrivex.photo_frame.ui.image

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class EditListPageSetter(
    private val page: Ref.IntRef
) : Lambda<Unit>(1), (Int) -> Unit {
    override fun invoke(index: Int) {
        page.element = index
    }
}
