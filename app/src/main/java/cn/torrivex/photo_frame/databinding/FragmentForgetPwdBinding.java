/*
 * View binding for fragment_forget_pwd, with a nested binding for the included top bar. bind finds
 * each required child in a fixed order and binds the include through LayoutTopBarBinding. It
 * builds the final binding only when every view is present; otherwise it throws a
 * NullPointerException naming the first missing id. The class and its fields are final, so
 * switching the screen between steps changes the state of the views, never the binding.
 */
package cn.torrivex.photo_frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.photo_frame.R;
import cn.torrivex.photo_frame.widget.VerCodeTextView;

/**
 * Holds the views of fragment_forget_pwd. The same two fields take the phone and SMS code first,
 * then the new password and its confirmation.
 */
public final class FragmentForgetPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPwdCode;

  /**
   * Typed as the app's VerCodeTextView, so the view with id get_code must be that class for the
   * assignment to succeed.
   */
  @NonNull
  public final VerCodeTextView getCode;

  @NonNull
  public final ImageView ivPwdIsVisible1;

  @NonNull
  public final ImageView ivPwdIsVisible2;

  @NonNull
  public final LinearLayout linearCode;

  /**
   * Held as a nested binding rather than a plain View, so callers reach the bar's own children
   * through it.
   */
  @NonNull
  public final LayoutTopBarBinding topBar;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every lookup, including the nested bar, has succeeded.
   */
  private FragmentForgetPwdBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etPhone, @NonNull EditText etPwdCode, @NonNull VerCodeTextView getCode,
      @NonNull ImageView ivPwdIsVisible1, @NonNull ImageView ivPwdIsVisible2,
      @NonNull LinearLayout linearCode, @NonNull LayoutTopBarBinding topBar,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etPhone = etPhone;
    this.etPwdCode = etPwdCode;
    this.getCode = getCode;
    this.ivPwdIsVisible1 = ivPwdIsVisible1;
    this.ivPwdIsVisible2 = ivPwdIsVisible2;
    this.linearCode = linearCode;
    this.topBar = topBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false; the root cannot be attached without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives only layout params; the root is attached below when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_forget_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view is reported after the root is already inside
    // the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentForgetPwdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if both et_phone and tv_title are absent, et_phone is checked first and is the one
    // reported.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_pwd_code;
      EditText etPwdCode = ViewBindings.findChildViewById(rootView, id);
      if (etPwdCode == null) {
        break missingId;
      }

      id = R.id.get_code;
      VerCodeTextView getCode = ViewBindings.findChildViewById(rootView, id);
      if (getCode == null) {
        break missingId;
      }

      id = R.id.iv_pwd_is_visible1;
      ImageView ivPwdIsVisible1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdIsVisible1 == null) {
        break missingId;
      }

      id = R.id.iv_pwd_is_visible2;
      ImageView ivPwdIsVisible2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdIsVisible2 == null) {
        break missingId;
      }

      id = R.id.linear_code;
      LinearLayout linearCode = ViewBindings.findChildViewById(rootView, id);
      if (linearCode == null) {
        break missingId;
      }

      id = R.id.topBar;
      // A missing include is reported under its own id, topBar, before the nested bind runs.
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The included bar checks its own views and names any that is missing.
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      // tv_title is checked only after the top bar has been bound, so a missing view inside the
      // bar is reported first.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new FragmentForgetPwdBinding((LinearLayout) rootView, btnSubmit, etPhone, etPwdCode,
          getCode, ivPwdIsVisible1, ivPwdIsVisible2, linearCode, binding_topBar, tvTitle);
    }
    // getResourceName turns the numeric id into a readable name such as
    // cn.torrivex.photo_frame:id/btn_submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
