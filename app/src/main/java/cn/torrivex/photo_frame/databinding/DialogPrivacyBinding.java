/*
 * Exposes the dialog_privacy layout through typed fields: the agree and disagree buttons and the
 * txt_privacy_content text view under a FrameLayout root. inflate builds the tree without
 * attaching it, optionally adds it to the parent, then calls bind. bind checks the three ids in
 * the order btn_agree, btn_disagree, txt_privacy_content and throws for the first one absent, so
 * the fields of a returned binding are never null.
 */
package cn.torrivex.photo_frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.photo_frame.R;

public final class DialogPrivacyBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final Button btnAgree;

  public final Button btnDisagree;

  public final TextView txtPrivacyContent;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private DialogPrivacyBinding(FrameLayout rootView, Button btnAgree,
      Button btnDisagree, TextView txtPrivacyContent) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnDisagree = btnDisagree;
    this.txtPrivacyContent = txtPrivacyContent;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogPrivacyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogPrivacyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogPrivacyBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_agree;
      Button btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_disagree;
      Button btnDisagree = ViewBindings.findChildViewById(rootView, id);
      if (btnDisagree == null) {
        break missingId;
      }

      // Example: if both buttons are present and this id is missing, control breaks out here and
      // the message names txt_privacy_content.
      id = R.id.txt_privacy_content;
      TextView txtPrivacyContent = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivacyContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new DialogPrivacyBinding((FrameLayout) rootView, btnAgree, btnDisagree,
          txtPrivacyContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
