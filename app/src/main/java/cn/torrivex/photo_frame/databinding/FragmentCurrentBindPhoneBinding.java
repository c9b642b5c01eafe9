/*
 * Binds the fragment_current_bind_phone layout: a button that leads to the change screen, a label
 * for the current phone and an embedded top bar. inflate and bind follow the same path as the
 * other screens. bind resolves three children in a fixed order, wraps the top bar in its own
 * binding, and either returns an instance or throws naming the first missing ID.
 */
package cn.torrivex.photo_frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.photo_frame.R;

public final class FragmentCurrentBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnToChangeBind;

  @NonNull
  public final LayoutTopBarBinding topBar;

  @NonNull
  public final TextView tvCurrentPhone;

  private FragmentCurrentBindPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnToChangeBind, @NonNull LayoutTopBarBinding topBar,
      @NonNull TextView tvCurrentPhone) {
    this.rootView = rootView;
    this.btnToChangeBind = btnToChangeBind;
    this.topBar = topBar;
    this.tvCurrentPhone = tvCurrentPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurrentBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurrentBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this call returns the layout's own root, which bind requires. A
    // true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_current_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurrentBindPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // The order is btn_to_change_bind, topBar, tv_current_phone. The nested top-bar binding is
    // therefore built before the label is checked.
    missingId: {
      id = R.id.btn_to_change_bind;
      Button btnToChangeBind = ViewBindings.findChildViewById(rootView, id);
      if (btnToChangeBind == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // A failure inside this nested bind ends the process before tv_current_phone is looked up.
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      id = R.id.tv_current_phone;
      TextView tvCurrentPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPhone == null) {
        break missingId;
      }

      // This cast throws if the layout root is not a LinearLayout.
      return new FragmentCurrentBindPhoneBinding((LinearLayout) rootView, btnToChangeBind,
          binding_topBar, tvCurrentPhone);
    }
    // For example, if only tv_current_phone is absent, the message reports
    // package:id/tv_current_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
