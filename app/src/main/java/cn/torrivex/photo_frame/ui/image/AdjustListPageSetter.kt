/*
 * Writes each index it receives into the shared IntRef, replacing any earlier page value.
 */
package cn.torrivex.photo_frame.ui.image

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

internal class AdjustListPageSetter(
    private val page: Ref.IntRef
) : Lambda<Unit>(1), (Int) -> Unit {
    override fun invoke(index: Int) {
        page.element = index
    }
}
