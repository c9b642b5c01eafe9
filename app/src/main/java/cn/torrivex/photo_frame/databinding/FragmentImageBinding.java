/*
 * View binding for fragment_image: a frame_banner container, the image grid, the InstaCropperView,
 * close and next text buttons, a tag label and a status bar fill view. bind finds the seven views
 * in a fixed order. It either builds the final binding or throws a NullPointerException naming the
 * first missing id.
 */
package cn.torrivex.photo_frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.photo_frame.R;

import com.galviria.instacropper.InstaCropperView;

/**
 * Holds the views of fragment_image: the 3:4 cropper over the gallery grid and the ad slot.
 */
public final class FragmentImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A FrameLayout, so views added to it stack in its top-left corner unless given gravity.
   */
  @NonNull
  public final FrameLayout frameBanner;

  @NonNull
  public final RecyclerView imageSelectRv;

  /**
   * Typed as the cropper library's InstaCropperView, so the layout must declare that class at
   * instacropper_view.
   */
  @NonNull
  public final InstaCropperView instacropperView;

  @NonNull
  public final TextView ivClose;

  @NonNull
  public final TextView ivNext;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final View viewStatusFill;

  /**
   * Private: only bind creates instances, after all seven views are found.
   */
  private FragmentImageBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameBanner,
      @NonNull RecyclerView imageSelectRv, @NonNull InstaCropperView instacropperView,
      @NonNull TextView ivClose, @NonNull TextView ivNext, @NonNull TextView tvTag,
      @NonNull View viewStatusFill) {
    this.rootView = rootView;
    this.frameBanner = frameBanner;
    this.imageSelectRv = imageSelectRv;
    this.instacropperView = instacropperView;
    this.ivClose = ivClose;
    this.ivNext = ivNext;
    this.tvTag = tvTag;
    this.viewStatusFill = viewStatusFill;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for a detached root: null parent, no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives only layout params; the root is attached below when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_image, parent, false);
    // When true, the root joins the parent before bind, so a later bind failure leaves it
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: a layout lacking only tv_tag passes the first five checks and breaks with id set to
    // tv_tag.
    missingId: {
      id = R.id.frame_banner;
      FrameLayout frameBanner = ViewBindings.findChildViewById(rootView, id);
      if (frameBanner == null) {
        break missingId;
      }

      id = R.id.image_select_rv;
      RecyclerView imageSelectRv = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectRv == null) {
        break missingId;
      }

      id = R.id.instacropper_view;
      InstaCropperView instacropperView = ViewBindings.findChildViewById(rootView, id);
      if (instacropperView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      TextView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_next;
      TextView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.view_status_fill;
      View viewStatusFill = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusFill == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here; a root of any other type throws ClassCastException.
      return new FragmentImageBinding((LinearLayout) rootView, frameBanner, imageSelectRv,
          instacropperView, ivClose, ivNext, tvTag, viewStatusFill);
    }
    // Reached only through a break, never by falling through, since the block ends in a return.
    String missingId = rootView.getResources().getResourceName(id);
    // Example message: Missing required view with ID: cn.torrivex.photo_frame:id/tv_tag.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
