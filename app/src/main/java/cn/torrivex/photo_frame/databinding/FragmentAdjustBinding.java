/*
 * Binds the fragment_adjust layout: an image list, a GPUImageView preview, close and confirm
 * icons, a seek bar with its progress label, and a status-bar filler view. inflate always goes
 * through bind, so both ways of getting an instance run the same checks. bind looks up the seven
 * children in a fixed order and stops at the first one that is missing. Unlike the top-bar
 * screens, this layout has no nested binding to build.
 */
package cn.torrivex.photo_frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class FragmentAdjustBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView adjustRv;

  @NonNull
  public final GPUImageView ivBigImage;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivOk;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final View viewStatusFill;

  /**
   * The constructor is private, so instances come only from bind, after all seven references have
   * been checked as non-null.
   */
  private FragmentAdjustBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView adjustRv,
      @NonNull GPUImageView ivBigImage, @NonNull ImageView ivClose, @NonNull ImageView ivOk,
      @NonNull SeekBar seekbar, @NonNull TextView tvProgress, @NonNull View viewStatusFill) {
    this.rootView = rootView;
    this.adjustRv = adjustRv;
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
  public static FragmentAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: the result is unattached, and the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because bind needs the inflated layout's own
    // root rather than the parent that inflate would return with true.
    View root = inflater.inflate(R.layout.fragment_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdjustBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be reported by name.
    int id;
    // The lookups run in order adjust_rv, iv_big_image, iv_close, iv_ok, seekbar, tv_progress,
    // view_status_fill. If several are missing, only the first in that order is reported.
    missingId: {
      id = R.id.adjust_rv;
      RecyclerView adjustRv = ViewBindings.findChildViewById(rootView, id);
      if (adjustRv == null) {
        break missingId;
      }

      id = R.id.iv_big_image;
      GPUImageView ivBigImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBigImage == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_ok;
      ImageView ivOk = ViewBindings.findChildViewById(rootView, id);
      if (ivOk == null) {
        break missingId;
      }

      id = R.id.seekbar;
      // The generic lookup casts to the declared local type, so a view with this ID that is not a
      // SeekBar fails with a ClassCastException instead of reaching the null check.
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
      // Declared as a plain View, so any widget class with this ID is accepted.
      View viewStatusFill = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusFill == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws here.
      return new FragmentAdjustBinding((LinearLayout) rootView, adjustRv, ivBigImage, ivClose, ivOk,
          seekbar, tvProgress, viewStatusFill);
    }
    // id still holds the last ID tried, which is the missing one, so getResourceName turns it into
    // a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
