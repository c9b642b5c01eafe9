/*
 * Delegates every call to the producer it wraps and returns that owner.
 */
package cn.torrivex.photo_frame.ui.home

import androidx.lifecycle.ViewModelStoreOwner

class OwnerSupplierAlt(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer()
}
