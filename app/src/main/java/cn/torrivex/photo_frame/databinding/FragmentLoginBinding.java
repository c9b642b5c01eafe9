/*
 * Wraps the views of the fragment_login layout in typed, non-null fields, through the same
 * inflate-then-bind path as the other bindings. bind looks up each required id under the root in
 * order and throws with the name of the first id it cannot find. The include with id topBar is
 * bound as a nested LayoutTopBarBinding, so the top bar's inner views are reached through that
 * object instead of through fields here.
 */
package cn.torrivex.photo_frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.photo_frame.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLocalLogin;

  @NonNull
  public final Button btnOtherLogin;

  @NonNull
  public final CheckBox checkAgree;

  @NonNull
  public final FrameLayout frameCheck;

  @NonNull
  public final LinearLayout linearPrivacy;

  /**
   * A SwipeRefreshLayout found by id like the other views; nothing here sets its refresh
   * behaviour.
   */
  @NonNull
  public final SwipeRefreshLayout swipe;

  /**
   * Holds a nested binding, not a View; its root is the view found under R.id.topBar.
   */
  @NonNull
  public final LayoutTopBarBinding topBar;

  @NonNull
  public final TextView tvLocalPhone;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvSlogan;

  /**
   * Private, so only bind creates instances, after checking every view, including the nested top
   * bar, for null.
   */
  private FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnLocalLogin,
      @NonNull Button btnOtherLogin, @NonNull CheckBox checkAgree, @NonNull FrameLayout frameCheck,
      @NonNull LinearLayout linearPrivacy, @NonNull SwipeRefreshLayout swipe,
      @NonNull LayoutTopBarBinding topBar, @NonNull TextView tvLocalPhone,
      @NonNull TextView tvPrivacy, @NonNull TextView tvSlogan) {
    this.rootView = rootView;
    this.btnLocalLogin = btnLocalLogin;
    this.btnOtherLogin = btnOtherLogin;
    this.checkAgree = checkAgree;
    this.frameCheck = frameCheck;
    this.linearPrivacy = linearPrivacy;
    this.swipe = swipe;
    this.topBar = topBar;
    this.tvLocalPhone = tvLocalPhone;
    this.tvPrivacy = tvPrivacy;
    this.tvSlogan = tvSlogan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams, but the inflater never attaches the view; attaching is
    // done by the explicit addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below, and the first missing one wins. The root must be a
   * LinearLayout, or the cast before the constructor throws ClassCastException.
   */
  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_local_login;
      Button btnLocalLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLocalLogin == null) {
        break missingId;
      }

      id = R.id.btn_other_login;
      Button btnOtherLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnOtherLogin == null) {
        break missingId;
      }

      id = R.id.check_agree;
      CheckBox checkAgree = ViewBindings.findChildViewById(rootView, id);
      if (checkAgree == null) {
        break missingId;
      }

      id = R.id.frame_check;
      FrameLayout frameCheck = ViewBindings.findChildViewById(rootView, id);
      if (frameCheck == null) {
        break missingId;
      }

      id = R.id.linear_privacy;
      LinearLayout linearPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (linearPrivacy == null) {
        break missingId;
      }

      id = R.id.swipe;
      SwipeRefreshLayout swipe = ViewBindings.findChildViewById(rootView, id);
      if (swipe == null) {
        break missingId;
      }

      // Found as a plain View and then handed to LayoutTopBarBinding.bind, which checks the views
      // inside the include.
      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from here, before tv_local_phone, tv_privacy
      // and tv_slogan are checked.
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      id = R.id.tv_local_phone;
      TextView tvLocalPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalPhone == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_slogan;
      TextView tvSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvSlogan == null) {
        break missingId;
      }

      // Only reached once the nested top-bar binding and every other lookup have succeeded.
      return new FragmentLoginBinding((LinearLayout) rootView, btnLocalLogin, btnOtherLogin,
          checkAgree, frameCheck, linearPrivacy, swipe, binding_topBar, tvLocalPhone, tvPrivacy,
          tvSlogan);
    }
    // id still holds the last value assigned before the break, so the message names the lookup
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
