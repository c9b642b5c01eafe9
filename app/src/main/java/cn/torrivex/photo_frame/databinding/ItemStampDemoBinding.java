/*
 * Binds the item_stamp_demo layout, a LinearLayout root holding one required ImageView. inflate
 * builds the tree and calls bind. bind either returns a binding for that ImageView or throws a
 * NullPointerException naming iv_stamp_demo.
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

public final class ItemStampDemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStampDemo;

  private ItemStampDemoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStampDemo) {
    this.rootView = rootView;
    this.ivStampDemo = ivStampDemo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStampDemoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to place getRoot() in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStampDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_stamp_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStampDemoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // With a single required child, a miss leaves id as R.id.iv_stamp_demo. The cast to
    // LinearLayout in the return runs only on success.
    missingId: {
      id = R.id.iv_stamp_demo;
      ImageView ivStampDemo = ViewBindings.findChildViewById(rootView, id);
      if (ivStampDemo == null) {
        break missingId;
      }

      return new ItemStampDemoBinding((LinearLayout) rootView, ivStampDemo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
