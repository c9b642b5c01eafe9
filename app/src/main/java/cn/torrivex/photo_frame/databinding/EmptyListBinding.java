/*
 * Binds the empty_list layout, whose only held view is its FrameLayout root. bind looks up no
 * children, so it checks only that the root is non-null and is a FrameLayout.
 */
package cn.torrivex.photo_frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import cn.torrivex.photo_frame.R;

public final class EmptyListBinding implements ViewBinding {
  private final FrameLayout rootView;

  private EmptyListBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static EmptyListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EmptyListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EmptyListBinding bind(View rootView) {
    // A null root is rejected with its own message, not a missing-id one.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any other root type fails here with ClassCastException.
    return new EmptyListBinding((FrameLayout) rootView);
  }
}
