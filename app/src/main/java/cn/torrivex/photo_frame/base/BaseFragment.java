/*
 * Holds one loading dialog per fragment, created on first use, and passes permission requests to
 * PermissionUtils with this fragment as the host. showLoading sets the message and then shows the
 * dialog. dismissLoading acts only if the dialog was ever created, so calling it first does
 * nothing.
 */
package cn.torrivex.photo_frame.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import cn.torrivex.photo_frame.R;
import cn.torrivex.photo_frame.util.PermissionUtils;
import cn.torrivex.photo_frame.widget.CustomLoadingDialog;

/**
 * Fragment 基类：提供加载中对话框（Kotlin 中既可写 dialog 也可写 getDialog()）与权限申请
 */
public class BaseFragment extends Fragment {
    private CustomLoadingDialog dialog;

    @NonNull
    public CustomLoadingDialog getDialog() {
        if (dialog == null) {
            // requireContext throws if the fragment is not attached, so the first getDialog call
            // must come after attach.
            dialog = new CustomLoadingDialog(requireContext(), R.style.CustomDialog);
        }
        return dialog;
    }

    public void showLoading(@NonNull String text) {
        getDialog().setMessage(text);
        getDialog().show();
    }

    public void dismissLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void requestPermissions(int requestCode, @NonNull String[] permissions,
                                   @NonNull PermissionUtils.OnPermissionListener listener) {
        PermissionUtils.INSTANCE.requestPermissions(this, requestCode, permissions, listener);
    }
}
