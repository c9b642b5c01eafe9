/*
 * Calls the wrapped owner producer afresh on every invocation, and no owner is cached here.
 */
package cn.torrivex.photo_frame.ui.image

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class OwnerProducerWrapper(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
