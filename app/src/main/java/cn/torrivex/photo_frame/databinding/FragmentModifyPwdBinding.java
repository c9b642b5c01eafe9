/*
 * Binds the views of the change-password layout to typed fields: a verification-code input with
 * its VerCodeTextView, the new and confirm password inputs with their visibility toggles and rows,
 * the submit button, the current-phone text and an included top bar wrapped as a
 * LayoutTopBarBinding. Either inflate overload ends in bind, and bind may also be given a root
 * inflated elsewhere. bind resolves every child once in a fixed order and either returns a binding
 * whose fields are all non-null or throws NullPointerException naming the first absent id. The
 * root has to be a LinearLayout.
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
 * 修改密码
 */
public final class FragmentModifyPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etConfirmPwd;

  @NonNull
  public final EditText etNewPwd;

  @NonNull
  public final VerCodeTextView getCode;

  @NonNull
  public final ImageView ivPwdIsVisible1;

  @NonNull
  public final ImageView ivPwdIsVisible2;

  @NonNull
  public final LinearLayout linearCode;

  @NonNull
  public final LinearLayout linearConfirmPwd;

  @NonNull
  public final LinearLayout linearPwd;

  /**
   * Nested binding of the included top bar, whose root is the view found under R.id.topBar.
   */
  @NonNull
  public final LayoutTopBarBinding topBar;

  @NonNull
  public final TextView tvCurrentPhone;

  /**
   * Private, so an instance exists only after bind has found every view.
   */
  private FragmentModifyPwdBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull EditText etCode, @NonNull EditText etConfirmPwd, @NonNull EditText etNewPwd,
      @NonNull VerCodeTextView getCode, @NonNull ImageView ivPwdIsVisible1,
      @NonNull ImageView ivPwdIsVisible2, @NonNull LinearLayout linearCode,
      @NonNull LinearLayout linearConfirmPwd, @NonNull LinearLayout linearPwd,
      @NonNull LayoutTopBarBinding topBar, @NonNull TextView tvCurrentPhone) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etCode = etCode;
    this.etConfirmPwd = etConfirmPwd;
    this.etNewPwd = etNewPwd;
    this.getCode = getCode;
    this.ivPwdIsVisible1 = ivPwdIsVisible1;
    this.ivPwdIsVisible2 = ivPwdIsVisible2;
    this.linearCode = linearCode;
    this.linearConfirmPwd = linearConfirmPwd;
    this.linearPwd = linearPwd;
    this.topBar = topBar;
    this.tvCurrentPhone = tvCurrentPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModifyPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModifyPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the root itself; when requested, attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.fragment_modify_pwd, parent, false);
    if (attachToParent) {
      // If attachToParent is true the parent must be non-null, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModifyPwdBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Lookups stop at the first missing view; if both et_code and linear_pwd were absent, only
    // et_code would be reported.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_confirm_pwd;
      EditText etConfirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPwd == null) {
        break missingId;
      }

      id = R.id.et_new_pwd;
      EditText etNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (etNewPwd == null) {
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

      id = R.id.linear_confirm_pwd;
      LinearLayout linearConfirmPwd = ViewBindings.findChildViewById(rootView, id);
      if (linearConfirmPwd == null) {
        break missingId;
      }

      id = R.id.linear_pwd;
      LinearLayout linearPwd = ViewBindings.findChildViewById(rootView, id);
      if (linearPwd == null) {
        break missingId;
      }

      // Only the presence of the included view is checked here; the checks inside it are left to
      // LayoutTopBarBinding.bind.
      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Created before tv_current_phone is checked, so a miss there throws and this nested binding
      // is discarded.
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      id = R.id.tv_current_phone;
      TextView tvCurrentPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPhone == null) {
        break missingId;
      }

      // A root of another type fails this cast with ClassCastException, even though every child
      // was found.
      return new FragmentModifyPwdBinding((LinearLayout) rootView, btnSubmit, etCode, etConfirmPwd,
          etNewPwd, getCode, ivPwdIsVisible1, ivPwdIsVisible2, linearCode, linearConfirmPwd,
          linearPwd, binding_topBar, tvCurrentPhone);
    }
    // id is left at the failed lookup's value and is turned into a package:type/name string for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
