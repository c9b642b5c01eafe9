/*
 * Maps the splash layout to a bottom row and a frame container, both required; inflate creates the
 * tree, and bind checks linear_bottom before splash_container.
 */
package cn.torrivex.photo_frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.photo_frame.R;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearBottom;

  /**
   * Typed as FrameLayout, so a view of another class under splash_container fails with
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final FrameLayout splashContainer;

  private FragmentSplashBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearBottom,
      @NonNull FrameLayout splashContainer) {
    this.rootView = rootView;
    this.linearBottom = linearBottom;
    this.splashContainer = splashContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned root is the layout's own, since attachToRoot is false; attachToParent true then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.linear_bottom;
      LinearLayout linearBottom = ViewBindings.findChildViewById(rootView, id);
      if (linearBottom == null) {
        break missingId;
      }

      id = R.id.splash_container;
      FrameLayout splashContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashContainer == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null, so neither field is ever null; the root
      // cast demands a LinearLayout.
      return new FragmentSplashBinding((LinearLayout) rootView, linearBottom, splashContainer);
    }
    // If both views are absent, only linear_bottom is reported, because the block exits on the
    // first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
