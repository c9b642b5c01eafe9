/*
 * Maps the save-screen layout to typed references: bind finds by id two buttons, the home and
 * preview images, a row and a plain status-fill view, and builds an instance only when all six are
 * present. The inflate overloads create the tree, add it to the parent if asked, then delegate to
 * bind. Lookups run in alphabetical order of the id names, so an error reports the first missing
 * id in that order.
 */
package cn.torrivex.photo_frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.photo_frame.R;

public final class FragmentSaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Button btnSaveToVip;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final LinearLayout linearNotVip;

  /**
   * Declared as a plain View, so a widget of any class under view_status_fill is accepted; each of
   * the other fields fails with ClassCastException at its assignment in bind if its id belongs to
   * a view of another class.
   */
  @NonNull
  public final View viewStatusFill;

  private FragmentSaveBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull Button btnSaveToVip, @NonNull ImageView ivHome, @NonNull ImageView ivPreview,
      @NonNull LinearLayout linearNotVip, @NonNull View viewStatusFill) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.btnSaveToVip = btnSaveToVip;
    this.ivHome = ivHome;
    this.ivPreview = ivPreview;
    this.linearNotVip = linearNotVip;
    this.viewStatusFill = viewStatusFill;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root instead of parent, while
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_save, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSaveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_save_to_vip;
      Button btnSaveToVip = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveToVip == null) {
        break missingId;
      }

      id = R.id.iv_home;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.linear_not_vip;
      LinearLayout linearNotVip = ViewBindings.findChildViewById(rootView, id);
      if (linearNotVip == null) {
        break missingId;
      }

      id = R.id.view_status_fill;
      View viewStatusFill = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusFill == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after all six
      // lookups have succeeded.
      return new FragmentSaveBinding((LinearLayout) rootView, btnSave, btnSaveToVip, ivHome,
          ivPreview, linearNotVip, viewStatusFill);
    }
    // getResourceName yields "package:type/entry", for example
    // "cn.torrivex.photo_frame:id/btn_save".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
