/*
 * Supplies CreationExtras for building a ViewModel, preferring a caller-given producer and
 * otherwise falling back to the lazily resolved owner's defaults.
 */
package cn.torrivex.photo_frame.ui.image

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A non-null result from the custom producer wins, and then the lazy owner is not touched.
        extrasProducer?.invoke()?.let { return it }
        val owner = ownerDelegate.value
        val hasExtras = owner as? HasDefaultViewModelProviderFactory
        return hasExtras?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
