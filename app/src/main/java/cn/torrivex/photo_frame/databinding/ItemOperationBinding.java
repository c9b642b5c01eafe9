/*
 * Binds the item_operation layout, a LinearLayout root with one ImageView and one TextView.
 * inflate builds and optionally attaches the tree. bind then resolves iv_operation and
 * tv_operation in that order and throws a NullPointerException naming the first one that is
 * missing.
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

public final class ItemOperationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivOperation;

  @NonNull
  public final TextView tvOperation;

  private ItemOperationBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivOperation,
      @NonNull TextView tvOperation) {
    this.rootView = rootView;
    this.ivOperation = ivOperation;
    this.tvOperation = tvOperation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached, with parent used only for layout params. It is attached
    // afterwards only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOperationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.iv_operation;
      ImageView ivOperation = ViewBindings.findChildViewById(rootView, id);
      if (ivOperation == null) {
        break missingId;
      }

      id = R.id.tv_operation;
      // Reached only once iv_operation was found. If tv_operation is missing, id now equals
      // R.id.tv_operation, and that is the name in the error.
      TextView tvOperation = ViewBindings.findChildViewById(rootView, id);
      if (tvOperation == null) {
        break missingId;
      }

      return new ItemOperationBinding((LinearLayout) rootView, ivOperation, tvOperation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
