/*
 * Binds the views of the password-login layout to typed fields: the phone and password-or-code
 * inputs, a VerCodeTextView, the agreement checkbox and its privacy row, the login button, several
 * text links, and an included top bar. The top bar is not kept as a plain View but wrapped in its
 * own LayoutTopBarBinding, so its children are reached through that nested binding. Both inflate
 * methods funnel into bind, which finds each child once and either returns a fully populated
 * binding or throws NullPointerException naming the first absent id. The root view must be a
 * LinearLayout.
 */
package cn.torrivex.photo_frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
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
 * 登录 - 密码登录
 */
public final class FragmentLoginPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final CheckBox checkAgree;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPwdCode;

  @NonNull
  public final FrameLayout frameCheck;

  @NonNull
  public final VerCodeTextView getCode;

  @NonNull
  public final ImageView ivPwdIsVisible;

  @NonNull
  public final LinearLayout linearPrivacy;

  /**
   * A nested binding rather than a View; its root is the view found under R.id.topBar, and callers
   * go through it for the top bar's own children.
   */
  @NonNull
  public final LayoutTopBarBinding topBar;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvCodeLogin;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvPwdLogin;

  @NonNull
  public final TextView tvTips;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup succeeded.
   */
  private FragmentLoginPwdBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull CheckBox checkAgree, @NonNull EditText etPhone, @NonNull EditText etPwdCode,
      @NonNull FrameLayout frameCheck, @NonNull VerCodeTextView getCode,
      @NonNull ImageView ivPwdIsVisible, @NonNull LinearLayout linearPrivacy,
      @NonNull LayoutTopBarBinding topBar, @NonNull TextView tvAgreement,
      @NonNull TextView tvCodeLogin, @NonNull TextView tvForgetPwd, @NonNull TextView tvPrivacy,
      @NonNull TextView tvPwdLogin, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.checkAgree = checkAgree;
    this.etPhone = etPhone;
    this.etPwdCode = etPwdCode;
    this.frameCheck = frameCheck;
    this.getCode = getCode;
    this.ivPwdIsVisible = ivPwdIsVisible;
    this.linearPrivacy = linearPrivacy;
    this.topBar = topBar;
    this.tvAgreement = tvAgreement;
    this.tvCodeLogin = tvCodeLogin;
    this.tvForgetPwd = tvForgetPwd;
    this.tvPrivacy = tvPrivacy;
    this.tvPwdLogin = tvPwdLogin;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container and stays unattached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root; attaching is
    // done separately below, which keeps bind working on the root and not on the parent.
    View root = inflater.inflate(R.layout.fragment_login_pwd, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginPwdBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Views are checked in a fixed order and the first null ends the block; with both check_agree
    // and tv_tips missing, only check_agree appears in the error.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.check_agree;
      CheckBox checkAgree = ViewBindings.findChildViewById(rootView, id);
      if (checkAgree == null) {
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

      id = R.id.frame_check;
      FrameLayout frameCheck = ViewBindings.findChildViewById(rootView, id);
      if (frameCheck == null) {
        break missingId;
      }

      id = R.id.get_code;
      VerCodeTextView getCode = ViewBindings.findChildViewById(rootView, id);
      if (getCode == null) {
        break missingId;
      }

      id = R.id.iv_pwd_is_visible;
      ImageView ivPwdIsVisible = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdIsVisible == null) {
        break missingId;
      }

      id = R.id.linear_privacy;
      LinearLayout linearPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (linearPrivacy == null) {
        break missingId;
      }

      // Only the presence of the view under R.id.topBar is checked here; any checks on its inner
      // views are left to LayoutTopBarBinding.bind.
      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so if a later view such as
      // tv_agreement is missing, this wrapper is dropped and the method still throws.
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_code_login;
      TextView tvCodeLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeLogin == null) {
        break missingId;
      }

      id = R.id.tv_forget_pwd;
      TextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPwd == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_pwd_login;
      TextView tvPwdLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdLogin == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root is cast here, so a root of another type fails with ClassCastException only after
      // all children were found.
      return new FragmentLoginPwdBinding((LinearLayout) rootView, btnLogin, checkAgree, etPhone,
          etPwdCode, frameCheck, getCode, ivPwdIsVisible, linearPrivacy, binding_topBar,
          tvAgreement, tvCodeLogin, tvForgetPwd, tvPrivacy, tvPwdLogin, tvTips);
    }
    // Reached only through a break, when id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
