/*
 * Binds the fragment_account_safe layout and keeps typed references to its three rows and its
 * embedded top bar. A caller either calls inflate, which inflates the layout and passes the new
 * root to bind, or calls bind on a view tree it already has. bind resolves each child by ID, wraps
 * the top bar in its own binding, and returns an instance whose fields are set once in the
 * constructor. The layout root must be a LinearLayout, and every listed ID must be present under
 * it.
 */
package cn.torrivex.photo_frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.photo_frame.R;

public final class FragmentAccountSafeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearChangeBindPhone;

  @NonNull
  public final LinearLayout linearDestroy;

  @NonNull
  public final LinearLayout linearModifyPwd;

  @NonNull
  public final LayoutTopBarBinding topBar;

  private FragmentAccountSafeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearChangeBindPhone, @NonNull LinearLayout linearDestroy,
      @NonNull LinearLayout linearModifyPwd, @NonNull LayoutTopBarBinding topBar) {
    this.rootView = rootView;
    this.linearChangeBindPhone = linearChangeBindPhone;
    this.linearDestroy = linearDestroy;
    this.linearModifyPwd = linearModifyPwd;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view the children were looked up under, so adding it to a screen shows
    // exactly the views these fields point to.
    return rootView;
  }

  @NonNull
  public static FragmentAccountSafeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params, while attaching
    // stays a separate step. If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.fragment_account_safe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountSafeBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block, which skips the return and falls through to
    // the throw below. For example, if linear_destroy is absent, the message names linear_destroy,
    // in the form package:id/linear_destroy.
    missingId: {
      id = R.id.linear_change_bind_phone;
      LinearLayout linearChangeBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (linearChangeBindPhone == null) {
        break missingId;
      }

      id = R.id.linear_destroy;
      LinearLayout linearDestroy = ViewBindings.findChildViewById(rootView, id);
      if (linearDestroy == null) {
        break missingId;
      }

      id = R.id.linear_modify_pwd;
      LinearLayout linearModifyPwd = ViewBindings.findChildViewById(rootView, id);
      if (linearModifyPwd == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The included top bar gets its own binding, which is stored in place of the raw view.
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      return new FragmentAccountSafeBinding((LinearLayout) rootView, linearChangeBindPhone,
          linearDestroy, linearModifyPwd, binding_topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
