/*
 * Binds the item_image_select_list layout: a FrameLayout root with two required ImageViews. The
 * inflate overloads create the views and delegate to bind. bind resolves iv_close_list, then
 * iv_select_image, and throws if either is absent.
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

public final class ItemImageSelectListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCloseList;

  @NonNull
  public final ImageView ivSelectImage;

  /**
   * The constructor is private, so instances come only from bind, after every view passed in has
   * been checked non-null.
   */
  private ItemImageSelectListBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivCloseList, @NonNull ImageView ivSelectImage) {
    this.rootView = rootView;
    this.ivCloseList = ivCloseList;
    this.ivSelectImage = ivSelectImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the bound FrameLayout, typed narrowly so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ItemImageSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_image_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageSelectListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_close_list;
      ImageView ivCloseList = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseList == null) {
        break missingId;
      }

      id = R.id.iv_select_image;
      ImageView ivSelectImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectImage == null) {
        break missingId;
      }

      return new ItemImageSelectListBinding((FrameLayout) rootView, ivCloseList, ivSelectImage);
    }
    // Reached only through a break, when id is the first id that was not found. getResourceName
    // turns that integer into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
