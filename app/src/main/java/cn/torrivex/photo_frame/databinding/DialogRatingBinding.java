/*
 * Binds the dialog_rating layout: a FrameLayout root holding btn_agree, btn_cancel and a
 * MaterialRatingBar under rating_bar. Both inflate overloads go through bind. bind looks up the
 * three ids in that order and stops at the first missing one.
 */
package cn.torrivex.photo_frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.photo_frame.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public final class DialogRatingBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final Button btnAgree;

  public final Button btnCancel;

  /**
   * Typed as MaterialRatingBar, so the view under rating_bar must be that class, or the assignment
   * in bind fails with ClassCastException.
   */
  public final MaterialRatingBar ratingBar;

  private DialogRatingBinding(FrameLayout rootView, Button btnAgree,
      Button btnCancel, MaterialRatingBar ratingBar) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnCancel = btnCancel;
    this.ratingBar = ratingBar;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogRatingBinding inflate(LayoutInflater inflater) {
    // Shortcut with no parent: nothing is attached and no parent layout parameters are applied.
    return inflate(inflater, null, false);
  }

  public static DialogRatingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogRatingBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_agree;
      Button btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      // Reached only if btn_agree was found.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      MaterialRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      return new DialogRatingBinding((FrameLayout) rootView, btnAgree, btnCancel, ratingBar);
    }
    // id holds the first missing id. For example, a layout that lacks only btn_cancel gives a
    // message with btn_cancel's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
