/*
 * Binds the fragment_change_bind_phone layout: a submit button, code and phone inputs, a
 * VerCodeTextView, the current-phone label and an embedded top bar. Creating an instance always
 * ends in bind, which resolves the children in a fixed order and builds the top bar's binding from
 * the included view. A missing child stops the process with an exception naming its ID. The
 * returned object's fields are final and point into the tree returned by getRoot.
 */
package cn.torrivex.photo_frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.photo_frame.R;
import cn.torrivex.photo_frame.widget.VerCodeTextView;

public final class FragmentChangeBindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final VerCodeTextView getCode;

  /**
   * Holds the nested binding built from the included view, not the included view itself.
   */
  @NonNull
  public final LayoutTopBarBinding topBar;

  @NonNull
  public final TextView tvCurrentPhone;

  private FragmentChangeBindPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmit, @NonNull EditText etCode, @NonNull EditText etPhone,
      @NonNull VerCodeTextView getCode, @NonNull LayoutTopBarBinding topBar,
      @NonNull TextView tvCurrentPhone) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.getCode = getCode;
    this.topBar = topBar;
    this.tvCurrentPhone = tvCurrentPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangeBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; the caller decides where getRoot goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangeBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. When attachToParent is true, the root is
    // added afterwards with addView.
    View root = inflater.inflate(R.layout.fragment_change_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangeBindPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // The lookup order is btn_submit, et_code, et_phone, get_code, topBar, tv_current_phone.
    // Because topBar comes before the current-phone label, its nested binding is built before that
    // label is checked.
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

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.get_code;
      VerCodeTextView getCode = ViewBindings.findChildViewById(rootView, id);
      if (getCode == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // If the top bar is present but its own children are incomplete, this nested bind can fail
      // before tv_current_phone is ever looked up.
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      id = R.id.tv_current_phone;
      // This is the last required lookup. Getting past it means all six children were found.
      TextView tvCurrentPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPhone == null) {
        break missingId;
      }

      return new FragmentChangeBindPhoneBinding((LinearLayout) rootView, btnSubmit, etCode, etPhone,
          getCode, binding_topBar, tvCurrentPhone);
    }
    // Only the ID that broke the block is named. Any later IDs in the sequence were never checked,
    // so they may be missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
