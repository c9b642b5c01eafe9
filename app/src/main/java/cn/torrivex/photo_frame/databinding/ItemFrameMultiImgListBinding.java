/*
 * Binds the item_frame_multi_img_list layout, whose FrameLayout root holds one required ImageView.
 * inflate creates the view tree and hands it to bind, which checks for that child. It then either
 * returns the binding or throws a NullPointerException carrying the resource name of the missing
 * id.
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

public final class ItemFrameMultiImgListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivFrameMultiImg;

  private ItemFrameMultiImgListBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivFrameMultiImg) {
    this.rootView = rootView;
    this.ivFrameMultiImg = ivFrameMultiImg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFrameMultiImgListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and attachToParent false, so the caller
    // must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFrameMultiImgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_frame_multi_img_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFrameMultiImgListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_frame_multi_img;
      ImageView ivFrameMultiImg = ViewBindings.findChildViewById(rootView, id);
      if (ivFrameMultiImg == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; a root of any other type throws
      // ClassCastException here rather than the missing-view error.
      return new ItemFrameMultiImgListBinding((FrameLayout) rootView, ivFrameMultiImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
