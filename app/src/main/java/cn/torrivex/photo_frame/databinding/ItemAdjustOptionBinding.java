/*
 * Maps the adjust-option item layout to a label and a plain view under a LinearLayout root;
 * inflate builds the tree, and bind requires tv_adjust, then view_adjust, before constructing the
 * binding.
 */
package cn.torrivex.photo_frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.photo_frame.R;

public final class ItemAdjustOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAdjust;

  /**
   * Typed as a plain View, so a widget of any class under view_adjust is accepted without a cast
   * failure.
   */
  @NonNull
  public final View viewAdjust;

  private ItemAdjustOptionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAdjust,
      @NonNull View viewAdjust) {
    this.rootView = rootView;
    this.tvAdjust = tvAdjust;
    this.viewAdjust = viewAdjust;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdjustOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdjustOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is the item's own root; parent only contributes layout
    // params unless attachToParent adds the root to it.
    View root = inflater.inflate(R.layout.item_adjust_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdjustOptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_adjust;
      TextView tvAdjust = ViewBindings.findChildViewById(rootView, id);
      if (tvAdjust == null) {
        break missingId;
      }

      id = R.id.view_adjust;
      View viewAdjust = ViewBindings.findChildViewById(rootView, id);
      if (viewAdjust == null) {
        break missingId;
      }

      // The root cast needs a LinearLayout; both children are non-null once this line runs.
      return new ItemAdjustOptionBinding((LinearLayout) rootView, tvAdjust, viewAdjust);
    }
    // Example: a tree with tv_adjust but no view_adjust leaves id at R.id.view_adjust, so the
    // message ends with view_adjust.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
