/*
 * Asks a fragment's host for several runtime permissions and reports a single granted-or-denied
 * outcome to an OnPermissionListener. If every permission is already held, it answers at once
 * without a request. Otherwise it registers a one-shot launcher on the activity's result registry,
 * launches the system request, and unregisters the launcher inside the result callback.
 */
package cn.torrivex.photo_frame.util

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

object PermissionUtils {
    interface OnPermissionListener {
        fun onPermissionGranted()
        fun onPermissionDenied()
    }

    /**
     * 已全部授权时直接回调 onPermissionGranted，否则向系统申请，全部同意才算授权
     */
    fun requestPermissions(
        fragment: Fragment, requestCode: Int, permissions: Array<String>, listener: OnPermissionListener
    ) {
        val context = fragment.requireContext()
        if (permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }) {
            listener.onPermissionGranted()
            return
        }
        // Declared before it is assigned so the callback below can reach the launcher. Registering
        // without a LifecycleOwner means the unregister in that callback is the only release.
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = fragment.requireActivity().activityResultRegistry.register(
            "permission_$requestCode", ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            // An empty result map counts as denied, as does one refusal among several permissions.
            if (result.isNotEmpty() && result.values.all { it }) listener.onPermissionGranted() else listener.onPermissionDenied()
        }
        launcher.launch(permissions)
    }
}
