/*
 * Binds the dialog_loading_custom layout: a FrameLayout root with one TextView, tv_msg. Both
 * inflate overloads end in bind. bind returns a binding when tv_msg is present and otherwise
 * throws a NullPointerException with that id's resource name.
 */
package cn.torrivex.photo_frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.photo_frame.R;

public final class DialogLoadingCustomBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView tvMsg;

  private DialogLoadingCustomBinding(FrameLayout rootView, TextView tvMsg) {
    this.rootView = rootView;
    this.tvMsg = tvMsg;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogLoadingCustomBinding inflate(LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  public static DialogLoadingCustomBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_loading_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogLoadingCustomBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      // There is only one lookup, so tv_msg is the only id the error can name.
      if (tvMsg == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException.
      return new DialogLoadingCustomBinding((FrameLayout) rootView, tvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
