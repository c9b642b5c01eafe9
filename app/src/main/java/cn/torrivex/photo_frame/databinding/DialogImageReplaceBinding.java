/*
 * Gives typed access to the dialog_image_replace layout: its FrameLayout root, the close ImageView
 * and the RecyclerView. inflate creates the tree and hands it to bind. bind looks up
 * iv_dialog_close, then replace_image_rv, and returns a binding only when both exist.
 */
package cn.torrivex.photo_frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.photo_frame.R;

public final class DialogImageReplaceBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView ivDialogClose;

  public final RecyclerView replaceImageRv;

  private DialogImageReplaceBinding(FrameLayout rootView,
      ImageView ivDialogClose, RecyclerView replaceImageRv) {
    this.rootView = rootView;
    this.ivDialogClose = ivDialogClose;
    this.replaceImageRv = replaceImageRv;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogImageReplaceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogImageReplaceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater gets attach false even when a parent is given. bind therefore receives the
    // layout's root, and the optional addView below does any attaching.
    View root = inflater.inflate(R.layout.dialog_image_replace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogImageReplaceBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_dialog_close;
      ImageView ivDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogClose == null) {
        break missingId;
      }

      // Reached only once iv_dialog_close was found, so if both views are missing the error names
      // iv_dialog_close.
      id = R.id.replace_image_rv;
      RecyclerView replaceImageRv = ViewBindings.findChildViewById(rootView, id);
      if (replaceImageRv == null) {
        break missingId;
      }

      return new DialogImageReplaceBinding((FrameLayout) rootView, ivDialogClose, replaceImageRv);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
