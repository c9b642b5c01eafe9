/*
 * Binds the fragment_batch_image layout, which has two RecyclerViews, close and next icons, a
 * count label and a status-bar filler view. inflate creates the view tree and then hands it to
 * bind. bind checks the six children in a fixed sequence and either returns a fully populated
 * instance or throws for the first missing ID. All fields are final and public, so callers read
 * the views directly and cannot swap them later.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.photo_frame.R;

public final class FragmentBatchImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This list and selectImgRv are separate views found under different IDs, so the two can be
   * given different adapters.
   */
  @NonNull
  public final RecyclerView batchImageSelectRv;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final RecyclerView selectImgRv;

  @NonNull
  public final TextView tvSelectImgCount;

  @NonNull
  public final View viewStatusFill;

  private FragmentBatchImageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView batchImageSelectRv, @NonNull ImageView ivClose, @NonNull ImageView ivNext,
      @NonNull RecyclerView selectImgRv, @NonNull TextView tvSelectImgCount,
      @NonNull View viewStatusFill) {
    this.rootView = rootView;
    this.batchImageSelectRv = batchImageSelectRv;
    this.ivClose = ivClose;
    this.ivNext = ivNext;
    this.selectImgRv = selectImgRv;
    this.tvSelectImgCount = tvSelectImgCount;
    this.viewStatusFill = viewStatusFill;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBatchImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the root is returned without layout params
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBatchImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater. The optional addView that follows is the only
    // attach step, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_batch_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBatchImageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // On success, control leaves this block through the return. Code after the block runs only
    // when some lookup yielded null.
    missingId: {
      id = R.id.batch_image_select_rv;
      RecyclerView batchImageSelectRv = ViewBindings.findChildViewById(rootView, id);
      if (batchImageSelectRv == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      // iv_close and iv_next were resolved just above, so reaching this line means both icons
      // exist.
      id = R.id.select_img_rv;
      RecyclerView selectImgRv = ViewBindings.findChildViewById(rootView, id);
      if (selectImgRv == null) {
        break missingId;
      }

      id = R.id.tv_select_img_count;
      TextView tvSelectImgCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectImgCount == null) {
        break missingId;
      }

      id = R.id.view_status_fill;
      // Typed as View, so the ID's presence is all that is checked, not its widget class.
      View viewStatusFill = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusFill == null) {
        break missingId;
      }

      // The root passed in must be a LinearLayout, or this cast throws before an instance exists.
      return new FragmentBatchImageBinding((LinearLayout) rootView, batchImageSelectRv, ivClose,
          ivNext, selectImgRv, tvSelectImgCount, viewStatusFill);
    }
    // This reports a missing view as a NullPointerException whose message carries the resource
    // name. For example, a missing select_img_rv is reported as package:id/select_img_rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
