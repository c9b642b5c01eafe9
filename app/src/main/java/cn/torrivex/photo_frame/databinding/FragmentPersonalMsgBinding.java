/*
 * Turns the personal-message layout into typed references. Either inflate overload builds the view
 * tree and hands its root to bind, which looks up by id the photo image, the two modify rows and
 * the included top bar. bind stops at the first id it cannot find and throws with that id's
 * resource name, so any instance it returns holds all four references. The root must be a
 * LinearLayout because bind casts it.
 */
package cn.torrivex.photo_frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.photo_frame.R;

public final class FragmentPersonalMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final LinearLayout linearModifyPhoto;

  @NonNull
  public final LinearLayout linearModifyUserName;

  /**
   * Holds the included top bar as its own binding, so the bar's child views are reached through
   * this field rather than looked up here.
   */
  @NonNull
  public final LayoutTopBarBinding topBar;

  private FragmentPersonalMsgBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPhoto,
      @NonNull LinearLayout linearModifyPhoto, @NonNull LinearLayout linearModifyUserName,
      @NonNull LayoutTopBarBinding topBar) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.linearModifyPhoto = linearModifyPhoto;
    this.linearModifyUserName = linearModifyUserName;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonalMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's own root rather than parent,
    // which bind needs for its cast; parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_personal_msg, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalMsgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.linear_modify_photo;
      LinearLayout linearModifyPhoto = ViewBindings.findChildViewById(rootView, id);
      if (linearModifyPhoto == null) {
        break missingId;
      }

      id = R.id.linear_modify_user_name;
      LinearLayout linearModifyUserName = ViewBindings.findChildViewById(rootView, id);
      if (linearModifyUserName == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      return new FragmentPersonalMsgBinding((LinearLayout) rootView, ivPhoto, linearModifyPhoto,
          linearModifyUserName, binding_topBar);
    }
    // Example: if iv_photo is found but linear_modify_photo is absent, id is left at
    // R.id.linear_modify_photo, so the message names that entry and linear_modify_user_name and
    // topBar are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
