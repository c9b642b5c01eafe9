/*
 * Binds the item_gallery_image layout: a FrameLayout root holding two ImageViews. inflate builds
 * the tree and passes it to bind. bind looks up iv_gallery_image, then iv_gallery_image_select,
 * and fails on the first one not found.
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

public final class ItemGalleryImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivGalleryImage;

  @NonNull
  public final ImageView ivGalleryImageSelect;

  private ItemGalleryImageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivGalleryImage, @NonNull ImageView ivGalleryImageSelect) {
    this.rootView = rootView;
    this.ivGalleryImage = ivGalleryImage;
    this.ivGalleryImageSelect = ivGalleryImageSelect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root. Attaching
    // happens separately below, and with attachToParent true a null parent would fail at addView.
    View root = inflater.inflate(R.layout.item_gallery_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is reassigned before each lookup, so after a break it holds exactly the id that failed.
    // If iv_gallery_image is found but iv_gallery_image_select is not, the message names
    // iv_gallery_image_select.
    missingId: {
      id = R.id.iv_gallery_image;
      ImageView ivGalleryImage = ViewBindings.findChildViewById(rootView, id);
      if (ivGalleryImage == null) {
        break missingId;
      }

      id = R.id.iv_gallery_image_select;
      ImageView ivGalleryImageSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivGalleryImageSelect == null) {
        break missingId;
      }

      return new ItemGalleryImageBinding((FrameLayout) rootView, ivGalleryImage,
          ivGalleryImageSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
