/*
 * Inflates or wraps the item_crop_option layout and exposes its LinearLayout root, one ImageView
 * and one TextView as typed fields. Both inflate overloads lead into bind, which looks up each
 * child by id in a fixed order. It then either builds the binding or throws a NullPointerException
 * naming the first missing id.
 */
package cn.torrivex.photo_frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.photo_frame.R;

/**
 * Every field is final and set once by the private constructor, so an instance always refers to
 * the view tree it was bound to.
 */
public final class ItemCropOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCropOption;

  @NonNull
  public final TextView tvCropRatio;

  private ItemCropOptionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCropOption,
      @NonNull TextView tvCropRatio) {
    this.rootView = rootView;
    this.ivCropOption = ivCropOption;
    this.tvCropRatio = tvCropRatio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCropOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCropOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can build the root's layout params
    // from it while still returning the new root. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_crop_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCropOptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_crop_option;
      ImageView ivCropOption = ViewBindings.findChildViewById(rootView, id);
      if (ivCropOption == null) {
        break missingId;
      }

      id = R.id.tv_crop_ratio;
      TextView tvCropRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvCropRatio == null) {
        break missingId;
      }

      return new ItemCropOptionBinding((LinearLayout) rootView, ivCropOption, tvCropRatio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
