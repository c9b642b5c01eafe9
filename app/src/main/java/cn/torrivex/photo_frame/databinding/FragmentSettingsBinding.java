/*
 * Maps the settings layout to typed references for the account row, two switches and the included
 * top bar; inflate builds the tree and bind resolves each id in turn. The top bar's root is found
 * first and then wrapped in its own binding through LayoutTopBarBinding.bind. Any absent id aborts
 * binding with a NullPointerException, so callers never get a partly filled instance.
 */
package cn.torrivex.photo_frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.photo_frame.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearAccount;

  /**
   * A view of another class under switch_timing2 or switch_watermark fails with ClassCastException
   * when bind assigns it to one of these SwitchCompat fields.
   */
  @NonNull
  public final SwitchCompat switchTiming2;

  @NonNull
  public final SwitchCompat switchWatermark;

  @NonNull
  public final LayoutTopBarBinding topBar;

  private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearAccount,
      @NonNull SwitchCompat switchTiming2, @NonNull SwitchCompat switchWatermark,
      @NonNull LayoutTopBarBinding topBar) {
    this.rootView = rootView;
    this.linearAccount = linearAccount;
    this.switchTiming2 = switchTiming2;
    this.switchWatermark = switchWatermark;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the result the layout root, not parent; attaching, if asked, happens on
    // the next lines, and a null parent then throws.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.linear_account;
      LinearLayout linearAccount = ViewBindings.findChildViewById(rootView, id);
      if (linearAccount == null) {
        break missingId;
      }

      id = R.id.switch_timing2;
      SwitchCompat switchTiming2 = ViewBindings.findChildViewById(rootView, id);
      if (switchTiming2 == null) {
        break missingId;
      }

      id = R.id.switch_watermark;
      SwitchCompat switchWatermark = ViewBindings.findChildViewById(rootView, id);
      if (switchWatermark == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Only the include's root is located above; its own children are resolved by this call,
      // which runs only after all three sibling lookups have passed.
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      // The cast requires the layout root to be a LinearLayout, matching the declared rootView
      // type.
      return new FragmentSettingsBinding((LinearLayout) rootView, linearAccount, switchTiming2,
          switchWatermark, binding_topBar);
    }
    // The message names the first missing id, such as
    // "cn.torrivex.photo_frame:id/switch_watermark".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
