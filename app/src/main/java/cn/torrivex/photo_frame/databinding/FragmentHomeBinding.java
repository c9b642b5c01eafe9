/*
 * View binding for fragment_home: a banner, an add button, a frame_banner container, four entry
 * rows and a view that fills the status bar area. bind looks up these eight children in a fixed
 * order and builds the binding only when all of them exist. Otherwise it throws a
 * NullPointerException with the resource name of the first missing id.
 */
package cn.torrivex.photo_frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.photo_frame.R;

import com.youth.banner.Banner;

/**
 * Holds the views of fragment_home: the banner of recommended frames and the bottom entries.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Generic over BannerImage and BannerImageAdapter so callers can set that adapter without a
   * cast. The view found in bind is a raw Banner, so its type arguments come only from this
   * declaration.
   */
  @NonNull
  public final Banner<cn.torrivex.photo_frame.data.BannerImage, com.youth.banner.adapter.BannerImageAdapter<cn.torrivex.photo_frame.data.BannerImage>> banner;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final FrameLayout frameBanner;

  @NonNull
  public final LinearLayout linearBatch;

  @NonNull
  public final LinearLayout linearClassic;

  @NonNull
  public final LinearLayout linearMine;

  @NonNull
  public final LinearLayout linearVip;

  /**
   * A plain View, so any view type with this id binds.
   */
  @NonNull
  public final View viewStatusFill;

  /**
   * Private: built only in bind, once all eight lookups have succeeded.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull Banner banner,
      @NonNull Button btnAdd, @NonNull FrameLayout frameBanner, @NonNull LinearLayout linearBatch,
      @NonNull LinearLayout linearClassic, @NonNull LinearLayout linearMine, @NonNull LinearLayout linearVip,
      @NonNull View viewStatusFill) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnAdd = btnAdd;
    this.frameBanner = frameBanner;
    this.linearBatch = linearBatch;
    this.linearClassic = linearClassic;
    this.linearMine = linearMine;
    this.linearVip = linearVip;
    this.viewStatusFill = viewStatusFill;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, which gives a detached root with no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives only layout params; the root is attached below when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Attaching happens before bind, so if bind then throws, the root stays added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: a layout missing both linear_mine and linear_vip reports linear_mine, the earlier
    // of the two.
    missingId: {
      id = R.id.banner;
      // The result is held as a raw Banner, which the constructor accepts and assigns to the
      // generic field.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_add;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.frame_banner;
      FrameLayout frameBanner = ViewBindings.findChildViewById(rootView, id);
      if (frameBanner == null) {
        break missingId;
      }

      id = R.id.linear_batch;
      LinearLayout linearBatch = ViewBindings.findChildViewById(rootView, id);
      if (linearBatch == null) {
        break missingId;
      }

      id = R.id.linear_classic;
      LinearLayout linearClassic = ViewBindings.findChildViewById(rootView, id);
      if (linearClassic == null) {
        break missingId;
      }

      id = R.id.linear_mine;
      LinearLayout linearMine = ViewBindings.findChildViewById(rootView, id);
      if (linearMine == null) {
        break missingId;
      }

      id = R.id.linear_vip;
      LinearLayout linearVip = ViewBindings.findChildViewById(rootView, id);
      if (linearVip == null) {
        break missingId;
      }

      id = R.id.view_status_fill;
      View viewStatusFill = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusFill == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a LinearLayout.
      return new FragmentHomeBinding((LinearLayout) rootView, banner, btnAdd, frameBanner,
          linearBatch, linearClassic, linearMine, linearVip, viewStatusFill);
    }
    // id still holds the value set just before the failing lookup, since every break follows its
    // own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
