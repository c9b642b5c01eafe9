/*
 * Binds the fragment_about layout under a LinearLayout root: an included top bar plus the
 * agreement, privacy and version text views. bind looks up topBar first and, if found, wraps it in
 * its own LayoutTopBarBinding. It then checks tv_agreement, tv_privacy and tv_version in turn, and
 * the first absent id ends the search with a NullPointerException that names it.
 */
package cn.torrivex.photo_frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.photo_frame.R;

public final class FragmentAboutBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * A nested binding for the included top bar, not a view.
   */
  public final LayoutTopBarBinding topBar;

  public final TextView tvAgreement;

  public final TextView tvPrivacy;

  public final TextView tvVersion;

  private FragmentAboutBinding(LinearLayout rootView, LayoutTopBarBinding topBar,
      TextView tvAgreement, TextView tvPrivacy, TextView tvVersion) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.tvAgreement = tvAgreement;
    this.tvPrivacy = tvPrivacy;
    this.tvVersion = tvVersion;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentAboutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentAboutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the returned root is the layout's own; it is added to the parent
    // afterwards only when asked.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentAboutBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.topBar;
      // Fetched as a plain View because LayoutTopBarBinding binds its children below.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Called before the remaining lookups. If it throws, that exception propagates from here and
      // the missing-id message below is not reached.
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentAboutBinding((LinearLayout) rootView, binding_topBar, tvAgreement,
          tvPrivacy, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
