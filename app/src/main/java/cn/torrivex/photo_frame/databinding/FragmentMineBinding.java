/*
 * Binds the views of the profile ("mine") layout to typed fields: the user photo, name and
 * VIP-validity texts, the clickable rows for user info, settings, update, feedback, evaluation,
 * contact, about and sign-out, and an included top bar wrapped in a nested LayoutTopBarBinding.
 * Callers inflate through either inflate overload or pass an existing root to bind. bind looks up
 * each child once, in a fixed order, and returns a binding only when all of them exist; otherwise
 * it throws NullPointerException naming the first absent view. The root is cast to LinearLayout,
 * so the layout's top element must be one.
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

/**
 * Instances are immutable once built; every public field is final and non-null, so callers never
 * need null checks on them.
 */
public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivUserPhoto;

  @NonNull
  public final LinearLayout linearAbout;

  @NonNull
  public final LinearLayout linearContact;

  @NonNull
  public final LinearLayout linearEvaluate;

  @NonNull
  public final LinearLayout linearFeedback;

  @NonNull
  public final LinearLayout linearLoginOut;

  @NonNull
  public final LinearLayout linearSettings;

  @NonNull
  public final LinearLayout linearUpdate;

  @NonNull
  public final LinearLayout linearUserInfo;

  /**
   * The included top bar as its own binding; its root is the view found under R.id.topBar.
   */
  @NonNull
  public final LayoutTopBarBinding topBar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVipValidUntil;

  /**
   * Private, so instances come only from bind once every view has been resolved.
   */
  private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivUserPhoto,
      @NonNull LinearLayout linearAbout, @NonNull LinearLayout linearContact,
      @NonNull LinearLayout linearEvaluate, @NonNull LinearLayout linearFeedback,
      @NonNull LinearLayout linearLoginOut, @NonNull LinearLayout linearSettings,
      @NonNull LinearLayout linearUpdate, @NonNull LinearLayout linearUserInfo,
      @NonNull LayoutTopBarBinding topBar, @NonNull TextView tvName,
      @NonNull TextView tvVipValidUntil) {
    this.rootView = rootView;
    this.ivUserPhoto = ivUserPhoto;
    this.linearAbout = linearAbout;
    this.linearContact = linearContact;
    this.linearEvaluate = linearEvaluate;
    this.linearFeedback = linearFeedback;
    this.linearLoginOut = linearLoginOut;
    this.linearSettings = linearSettings;
    this.linearUpdate = linearUpdate;
    this.linearUserInfo = linearUserInfo;
    this.topBar = topBar;
    this.tvName = tvName;
    this.tvVipValidUntil = tvVipValidUntil;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root receives no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is deliberately not forwarded; the inflater returns the root itself, and the
    // optional attach happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // A missing view ends the lookups at once, so with both linear_about and tv_name absent, the
    // error names only linear_about.
    missingId: {
      id = R.id.iv_user_photo;
      ImageView ivUserPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivUserPhoto == null) {
        break missingId;
      }

      id = R.id.linear_about;
      LinearLayout linearAbout = ViewBindings.findChildViewById(rootView, id);
      if (linearAbout == null) {
        break missingId;
      }

      id = R.id.linear_contact;
      LinearLayout linearContact = ViewBindings.findChildViewById(rootView, id);
      if (linearContact == null) {
        break missingId;
      }

      id = R.id.linear_evaluate;
      LinearLayout linearEvaluate = ViewBindings.findChildViewById(rootView, id);
      if (linearEvaluate == null) {
        break missingId;
      }

      id = R.id.linear_feedback;
      LinearLayout linearFeedback = ViewBindings.findChildViewById(rootView, id);
      if (linearFeedback == null) {
        break missingId;
      }

      id = R.id.linear_login_out;
      LinearLayout linearLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (linearLoginOut == null) {
        break missingId;
      }

      id = R.id.linear_settings;
      LinearLayout linearSettings = ViewBindings.findChildViewById(rootView, id);
      if (linearSettings == null) {
        break missingId;
      }

      id = R.id.linear_update;
      LinearLayout linearUpdate = ViewBindings.findChildViewById(rootView, id);
      if (linearUpdate == null) {
        break missingId;
      }

      id = R.id.linear_user_info;
      LinearLayout linearUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (linearUserInfo == null) {
        break missingId;
      }

      // Only the existence of the included view is checked here; LayoutTopBarBinding.bind handles
      // whatever it needs inside that view.
      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Built before tv_name and tv_vip_valid_until are checked, so a later miss discards this
      // nested binding and the method throws.
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_vip_valid_until;
      TextView tvVipValidUntil = ViewBindings.findChildViewById(rootView, id);
      if (tvVipValidUntil == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout, even though
      // every child lookup passed.
      return new FragmentMineBinding((LinearLayout) rootView, ivUserPhoto, linearAbout,
          linearContact, linearEvaluate, linearFeedback, linearLoginOut, linearSettings,
          linearUpdate, linearUserInfo, binding_topBar, tvName, tvVipValidUntil);
    }
    // id holds the id of the lookup that returned null and is turned into a package:type/name
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
