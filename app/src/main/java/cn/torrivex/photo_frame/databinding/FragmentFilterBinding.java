/*
 * View binding for the fragment_filter layout. inflate creates the root view and bind looks up
 * each required child by id. If every child is found, bind builds the binding with final fields;
 * otherwise it throws a NullPointerException naming the first id that is missing. The root must be
 * a LinearLayout, because bind casts it to one.
 */
package cn.torrivex.photo_frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.photo_frame.R;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * Holds the views of fragment_filter: the filtered preview, its strength bar and the filter list.
 */
public final class FragmentFilterBinding implements ViewBinding {
  /**
   * Private because callers reach it through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView imageFilterRv;

  /**
   * Typed as GPUImageView, so the layout must declare that class under this id, or the assignment
   * in bind fails.
   */
  @NonNull
  public final GPUImageView ivBigImage;

  @NonNull
  public final TextView ivClose;

  @NonNull
  public final TextView ivOk;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final View viewStatusFill;

  /**
   * Private: instances come only from bind, after every view has been found.
   */
  private FragmentFilterBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView imageFilterRv,
      @NonNull GPUImageView ivBigImage, @NonNull TextView ivClose, @NonNull TextView ivOk,
      @NonNull SeekBar seekbar, @NonNull TextView tvProgress, @NonNull View viewStatusFill) {
    this.rootView = rootView;
    this.imageFilterRv = imageFilterRv;
    this.ivBigImage = ivBigImage;
    this.ivClose = ivClose;
    this.ivOk = ivOk;
    this.seekbar = seekbar;
    this.tvProgress = tvProgress;
    this.viewStatusFill = viewStatusFill;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives only layout params; the root is attached below when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_filter, parent, false);
    // Example: inflate(inflater, container, true) inflates the layout, adds the root as the last
    // child of container, then binds it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order, so with two views missing only the earlier one is reported,
    // for example image_filter_rv before iv_big_image.
    missingId: {
      id = R.id.image_filter_rv;
      RecyclerView imageFilterRv = ViewBindings.findChildViewById(rootView, id);
      if (imageFilterRv == null) {
        break missingId;
      }

      id = R.id.iv_big_image;
      GPUImageView ivBigImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBigImage == null) {
        break missingId;
      }

      id = R.id.iv_close;
      TextView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_ok;
      TextView ivOk = ViewBindings.findChildViewById(rootView, id);
      if (ivOk == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.view_status_fill;
      View viewStatusFill = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusFill == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentFilterBinding((LinearLayout) rootView, imageFilterRv, ivBigImage, ivClose,
          ivOk, seekbar, tvProgress, viewStatusFill);
    }
    // Reached only through a break; getResourceName turns the stored id into a name such as
    // cn.torrivex.photo_frame:id/seekbar.
    String missingId = rootView.getResources().getResourceName(id);
    // The mismatch is raised as a plain NullPointerException, so the caller of inflate or bind
    // sees it as that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
