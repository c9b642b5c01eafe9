/*
 * Binds the item_sign_color layout, a FrameLayout root with two required ImageViews. inflate
 * creates the tree and passes it to bind. bind requires iv_sign_color and then
 * iv_sign_color_select, and returns the binding only when both are found.
 */
package cn.torrivex.photo_frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.photo_frame.R;

public final class ItemSignColorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSignColor;

  @NonNull
  public final ImageView ivSignColorSelect;

  private ItemSignColorBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSignColor,
      @NonNull ImageView ivSignColorSelect) {
    this.rootView = rootView;
    this.ivSignColor = ivSignColor;
    this.ivSignColorSelect = ivSignColorSelect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only. The optional addView afterwards does the attaching
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_sign_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignColorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id tracks the lookup in progress. If iv_sign_color is missing, the error names iv_sign_color
    // and the second lookup never runs.
    missingId: {
      id = R.id.iv_sign_color;
      ImageView ivSignColor = ViewBindings.findChildViewById(rootView, id);
      if (ivSignColor == null) {
        break missingId;
      }

      id = R.id.iv_sign_color_select;
      ImageView ivSignColorSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSignColorSelect == null) {
        break missingId;
      }

      return new ItemSignColorBinding((FrameLayout) rootView, ivSignColor, ivSignColorSelect);
    }
    // Runs only after a break and converts the failing id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
