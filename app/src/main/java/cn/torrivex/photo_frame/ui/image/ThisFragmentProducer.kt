/*
 * Hands back the fragment captured at construction whenever it is invoked.
 */
package cn.torrivex.photo_frame.ui.image

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class ThisFragmentProducer(private val fragment: Fragment) : Lambda<Fragment>(0), () -> Fragment {
    override fun invoke(): Fragment = fragment
}
