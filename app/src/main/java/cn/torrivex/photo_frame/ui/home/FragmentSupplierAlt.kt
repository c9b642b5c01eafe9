/*
 * Returns the fragment it was constructed with on every call.
 */
package cn.torrivex.photo_frame.ui.home

import androidx.fragment.app.Fragment

class FragmentSupplierAlt(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
