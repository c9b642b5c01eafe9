/*
 * Returns the same Fragment it was constructed with on every call.
 */
package cn.torrivex.photo_frame.ui.image

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class OwnerFragmentProducer(private val fragment: Fragment) : Lambda<Fragment>(0), () -> Fragment {
    override fun invoke(): Fragment = fragment
}
