/*
 * Binds the fragment_create_stamp layout, which has a create button, a stamp text input, two image
 * views, a demo RecyclerView and an embedded top bar. inflate creates the tree and passes its root
 * to bind. bind then fetches each child by ID in a fixed sequence and finishes by turning the
 * included top bar into its own binding. If any child is absent, no instance is created and an
 * exception names the first missing ID.
 */
package cn.torrivex.photo_frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.photo_frame.R;

public final class FragmentCreateStampBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every field here, it is assigned once in the constructor and always points into the tree
   * returned by getRoot.
   */
  @NonNull
  public final Button btnCreate;

  @NonNull
  public final EditText etStampText;

  @NonNull
  public final ImageView ivCreateStampOk;

  @NonNull
  public final ImageView ivGenerateStamp;

  @NonNull
  public final RecyclerView stampDemoRv;

  /**
   * A nested binding, so the top bar's own children are reached through this object, not through
   * lookups on the root.
   */
  @NonNull
  public final LayoutTopBarBinding topBar;

  private FragmentCreateStampBinding(@NonNull LinearLayout rootView, @NonNull Button btnCreate,
      @NonNull EditText etStampText, @NonNull ImageView ivCreateStampOk,
      @NonNull ImageView ivGenerateStamp, @NonNull RecyclerView stampDemoRv,
      @NonNull LayoutTopBarBinding topBar) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.etStampText = etStampText;
    this.ivCreateStampOk = ivCreateStampOk;
    this.ivGenerateStamp = ivGenerateStamp;
    this.stampDemoRv = stampDemoRv;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateStampBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, which means no layout params come from a container and the result is
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateStampBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. Attaching happens only in the next step, and only when a
    // non-null parent was given.
    View root = inflater.inflate(R.layout.fragment_create_stamp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateStampBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // The sequence is btn_create, et_stamp_text, iv_create_stamp_ok, iv_generate_stamp,
    // stamp_demo_rv, topBar. The first null ends the block early, and the constructor call is
    // never reached.
    missingId: {
      id = R.id.btn_create;
      Button btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.et_stamp_text;
      EditText etStampText = ViewBindings.findChildViewById(rootView, id);
      if (etStampText == null) {
        break missingId;
      }

      id = R.id.iv_create_stamp_ok;
      ImageView ivCreateStampOk = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateStampOk == null) {
        break missingId;
      }

      id = R.id.iv_generate_stamp;
      ImageView ivGenerateStamp = ViewBindings.findChildViewById(rootView, id);
      if (ivGenerateStamp == null) {
        break missingId;
      }

      id = R.id.stamp_demo_rv;
      // Reaching this lookup means the button, the input and both image views were all found.
      RecyclerView stampDemoRv = ViewBindings.findChildViewById(rootView, id);
      if (stampDemoRv == null) {
        break missingId;
      }

      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // The top bar is wrapped last, after every plain view has been confirmed, so a failure here
      // comes from the nested bind.
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentCreateStampBinding((LinearLayout) rootView, btnCreate, etStampText,
          ivCreateStampOk, ivGenerateStamp, stampDemoRv, binding_topBar);
    }
    // id holds whichever ID was assigned just before the break, and that is the one turned into a
    // name. For example, a missing et_stamp_text gives a message ending in id/et_stamp_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
