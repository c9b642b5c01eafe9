/*
 * Binds the rename layout's save button, name input and included top bar (wrapped as a
 * LayoutTopBarBinding) to typed fields on a LinearLayout root. Both inflate overloads end in bind,
 * which looks the three views up in order and either returns a complete binding or throws
 * NullPointerException naming the first one missing.
 */
package cn.torrivex.photo_frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.photo_frame.R;

/**
 * 修改用户名
 */
public final class FragmentModifyUserNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final LayoutTopBarBinding topBar;

  /**
   * Private, so instances come only from bind after all three lookups succeed.
   */
  private FragmentModifyUserNameBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull EditText etUserName, @NonNull LayoutTopBarBinding topBar) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etUserName = etUserName;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModifyUserNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModifyUserNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach and returns the root itself; attaching, when requested,
    // is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_modify_user_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModifyUserNameBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // btn_save is checked first, so if it and et_user_name are both absent, only btn_save is
    // named.
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_user_name;
      EditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Only the included view's presence is checked here; LayoutTopBarBinding.bind is left to
      // deal with its contents.
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentModifyUserNameBinding((LinearLayout) rootView, btnSave, etUserName,
          binding_topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
