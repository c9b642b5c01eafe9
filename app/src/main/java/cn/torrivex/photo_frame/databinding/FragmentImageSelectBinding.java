/*
 * Wraps the views of the fragment_image_select layout in typed, non-null fields so callers can
 * reach them without repeated lookups. Callers either call inflate, which builds the layout and
 * hands its root to bind, or call bind on a root they already hold. bind looks up every required
 * id under that root in a fixed order and returns a binding only when all of them are found;
 * otherwise it throws and names the first missing id. Once built, the binding's references never
 * change, and getRoot returns the root LinearLayout that the caller adds to or returns as the
 * fragment's view.
 */
package cn.torrivex.photo_frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.photo_frame.R;
import cn.torrivex.photo_frame.widget.CustomColorSeekBar;

import com.kyanogen.signatureview.SignatureView;

/**
 * Each public field is final and is set once in the private constructor, so a binding is only ever
 * created through bind with all views present.
 */
public final class FragmentImageSelectBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomColorSeekBar cbvColorPick;

  @NonNull
  public final FrameLayout frameColorBar;

  @NonNull
  public final FrameLayout frameColorBarClose;

  @NonNull
  public final FrameLayout frameImage;

  @NonNull
  public final FrameLayout frameResult;

  /**
   * Declared as a RecyclerView, while the other frame* fields are FrameLayout or LinearLayout, so
   * adapter and layout-manager calls go on this field directly.
   */
  @NonNull
  public final RecyclerView frameRv;

  @NonNull
  public final FrameLayout frameSignature;

  @NonNull
  public final FrameLayout frameStamp;

  @NonNull
  public final LinearLayout frameTouch;

  /**
   * Typed as FrameLayout, not ImageView like the other iv* fields, so ImageView calls such as
   * setImageResource are not available on it.
   */
  @NonNull
  public final FrameLayout ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCreate;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivFrame;

  @NonNull
  public final ImageView ivImageSelect;

  @NonNull
  public final ImageView ivMove;

  @NonNull
  public final ImageView ivOk;

  @NonNull
  public final ImageView ivPalette;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final ImageView ivScene;

  @NonNull
  public final ImageView ivSign;

  @NonNull
  public final ImageView ivStamp;

  @NonNull
  public final ImageView ivStamp1;

  @NonNull
  public final ImageView ivStamp2;

  @NonNull
  public final ImageView ivStampClose;

  @NonNull
  public final ImageView ivStampOk;

  @NonNull
  public final LinearLayout linearPanel;

  @NonNull
  public final LinearLayout linearTools;

  /**
   * The group and rb1 to rb7 are looked up separately from the root, so each button field is
   * usable without walking the group's children.
   */
  @NonNull
  public final RadioGroup radioGroupSelect;

  @NonNull
  public final RadioButton rb1;

  @NonNull
  public final RadioButton rb2;

  @NonNull
  public final RadioButton rb3;

  @NonNull
  public final RadioButton rb4;

  @NonNull
  public final RadioButton rb5;

  @NonNull
  public final RadioButton rb6;

  @NonNull
  public final RadioButton rb7;

  /**
   * Comes from the com.kyanogen.signatureview library; bind finds it by id like any other view.
   */
  @NonNull
  public final SignatureView signatureView;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvWatermark;

  /**
   * Declared as a plain View, so whatever widget the layout uses under this id matches without a
   * cast.
   */
  @NonNull
  public final View viewStatusFill;

  private FragmentImageSelectBinding(@NonNull LinearLayout rootView,
      @NonNull CustomColorSeekBar cbvColorPick, @NonNull FrameLayout frameColorBar,
      @NonNull FrameLayout frameColorBarClose, @NonNull FrameLayout frameImage,
      @NonNull FrameLayout frameResult, @NonNull RecyclerView frameRv,
      @NonNull FrameLayout frameSignature, @NonNull FrameLayout frameStamp,
      @NonNull LinearLayout frameTouch, @NonNull FrameLayout ivBack, @NonNull ImageView ivClose,
      @NonNull ImageView ivCreate, @NonNull ImageView ivDelete, @NonNull ImageView ivFrame,
      @NonNull ImageView ivImageSelect, @NonNull ImageView ivMove, @NonNull ImageView ivOk,
      @NonNull ImageView ivPalette, @NonNull ImageView ivPhoto, @NonNull ImageView ivSave,
      @NonNull ImageView ivScene, @NonNull ImageView ivSign, @NonNull ImageView ivStamp,
      @NonNull ImageView ivStamp1, @NonNull ImageView ivStamp2, @NonNull ImageView ivStampClose,
      @NonNull ImageView ivStampOk, @NonNull LinearLayout linearPanel,
      @NonNull LinearLayout linearTools, @NonNull RadioGroup radioGroupSelect,
      @NonNull RadioButton rb1, @NonNull RadioButton rb2, @NonNull RadioButton rb3,
      @NonNull RadioButton rb4, @NonNull RadioButton rb5, @NonNull RadioButton rb6,
      @NonNull RadioButton rb7, @NonNull SignatureView signatureView, @NonNull TextView tvSelect,
      @NonNull TextView tvWatermark, @NonNull View viewStatusFill) {
    this.rootView = rootView;
    this.cbvColorPick = cbvColorPick;
    this.frameColorBar = frameColorBar;
    this.frameColorBarClose = frameColorBarClose;
    this.frameImage = frameImage;
    this.frameResult = frameResult;
    this.frameRv = frameRv;
    this.frameSignature = frameSignature;
    this.frameStamp = frameStamp;
    this.frameTouch = frameTouch;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivCreate = ivCreate;
    this.ivDelete = ivDelete;
    this.ivFrame = ivFrame;
    this.ivImageSelect = ivImageSelect;
    this.ivMove = ivMove;
    this.ivOk = ivOk;
    this.ivPalette = ivPalette;
    this.ivPhoto = ivPhoto;
    this.ivSave = ivSave;
    this.ivScene = ivScene;
    this.ivSign = ivSign;
    this.ivStamp = ivStamp;
    this.ivStamp1 = ivStamp1;
    this.ivStamp2 = ivStamp2;
    this.ivStampClose = ivStampClose;
    this.ivStampOk = ivStampOk;
    this.linearPanel = linearPanel;
    this.linearTools = linearTools;
    this.radioGroupSelect = radioGroupSelect;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.rb4 = rb4;
    this.rb5 = rb5;
    this.rb6 = rb6;
    this.rb7 = rb7;
    this.signatureView = signatureView;
    this.tvSelect = tvSelect;
    this.tvWatermark = tvWatermark;
    this.viewStatusFill = viewStatusFill;
  }

  /**
   * Returns the LinearLayout root rather than a plain View, which the ViewBinding interface allows
   * through a covariant return type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent. Android's inflater then has no parent to build LayoutParams from, so the
   * root's layout_* attributes are not applied until the view is added somewhere.
   */
  @NonNull
  public static FragmentImageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentImageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build LayoutParams for the root from the XML. The
    // third argument is always false, so the inflater itself never attaches the view; attaching is
    // left to the explicit addView below, and the result is always the inflated root rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_image_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing id makes bind throw here, after the view may already have been added to parent.
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches the descendants of rootView.
   * The generic result is cast to the declared field type on assignment, so a view with the right
   * id but the wrong class throws ClassCastException at that line. rootView itself must be a
   * LinearLayout, because of the cast before the constructor call.
   */
  @NonNull
  public static FragmentImageSelectBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // The labeled block lets every failed lookup jump to the shared error path, with no nesting
    // and no exceptions per check.
    missingId: {
      // id is overwritten before each lookup, so after a break it holds exactly the id that
      // failed. For example, if iv_move is absent, the lookups before it succeed, id equals
      // R.id.iv_move, and the lookups after it never run.
      id = R.id.cbv_color_pick;
      CustomColorSeekBar cbvColorPick = ViewBindings.findChildViewById(rootView, id);
      if (cbvColorPick == null) {
        break missingId;
      }

      id = R.id.frame_color_bar;
      FrameLayout frameColorBar = ViewBindings.findChildViewById(rootView, id);
      if (frameColorBar == null) {
        break missingId;
      }

      id = R.id.frame_color_bar_close;
      FrameLayout frameColorBarClose = ViewBindings.findChildViewById(rootView, id);
      if (frameColorBarClose == null) {
        break missingId;
      }

      id = R.id.frame_image;
      FrameLayout frameImage = ViewBindings.findChildViewById(rootView, id);
      if (frameImage == null) {
        break missingId;
      }

      id = R.id.frame_result;
      FrameLayout frameResult = ViewBindings.findChildViewById(rootView, id);
      if (frameResult == null) {
        break missingId;
      }

      id = R.id.frame_rv;
      RecyclerView frameRv = ViewBindings.findChildViewById(rootView, id);
      if (frameRv == null) {
        break missingId;
      }

      id = R.id.frame_signature;
      FrameLayout frameSignature = ViewBindings.findChildViewById(rootView, id);
      if (frameSignature == null) {
        break missingId;
      }

      id = R.id.frame_stamp;
      FrameLayout frameStamp = ViewBindings.findChildViewById(rootView, id);
      if (frameStamp == null) {
        break missingId;
      }

      id = R.id.frame_touch;
      LinearLayout frameTouch = ViewBindings.findChildViewById(rootView, id);
      if (frameTouch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      FrameLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_create;
      ImageView ivCreate = ViewBindings.findChildViewById(rootView, id);
      if (ivCreate == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_frame;
      ImageView ivFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame == null) {
        break missingId;
      }

      id = R.id.iv_image_select;
      ImageView ivImageSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivImageSelect == null) {
        break missingId;
      }

      id = R.id.iv_move;
      ImageView ivMove = ViewBindings.findChildViewById(rootView, id);
      if (ivMove == null) {
        break missingId;
      }

      id = R.id.iv_ok;
      ImageView ivOk = ViewBindings.findChildViewById(rootView, id);
      if (ivOk == null) {
        break missingId;
      }

      id = R.id.iv_palette;
      ImageView ivPalette = ViewBindings.findChildViewById(rootView, id);
      if (ivPalette == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_save;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.iv_scene;
      ImageView ivScene = ViewBindings.findChildViewById(rootView, id);
      if (ivScene == null) {
        break missingId;
      }

      id = R.id.iv_sign;
      ImageView ivSign = ViewBindings.findChildViewById(rootView, id);
      if (ivSign == null) {
        break missingId;
      }

      id = R.id.iv_stamp;
      ImageView ivStamp = ViewBindings.findChildViewById(rootView, id);
      if (ivStamp == null) {
        break missingId;
      }

      id = R.id.iv_stamp1;
      ImageView ivStamp1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStamp1 == null) {
        break missingId;
      }

      id = R.id.iv_stamp2;
      ImageView ivStamp2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStamp2 == null) {
        break missingId;
      }

      id = R.id.iv_stamp_close;
      ImageView ivStampClose = ViewBindings.findChildViewById(rootView, id);
      if (ivStampClose == null) {
        break missingId;
      }

      id = R.id.iv_stamp_ok;
      ImageView ivStampOk = ViewBindings.findChildViewById(rootView, id);
      if (ivStampOk == null) {
        break missingId;
      }

      id = R.id.linear_panel;
      LinearLayout linearPanel = ViewBindings.findChildViewById(rootView, id);
      if (linearPanel == null) {
        break missingId;
      }

      id = R.id.linear_tools;
      LinearLayout linearTools = ViewBindings.findChildViewById(rootView, id);
      if (linearTools == null) {
        break missingId;
      }

      // Uses the resource name radioGroup_select exactly as written; a mismatch with the layout's
      // id would fail at build time, because R.id would not define it.
      id = R.id.radioGroup_select;
      RadioGroup radioGroupSelect = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSelect == null) {
        break missingId;
      }

      // The seven RadioButton lookups run in order rb1 to rb7, so when more than one is missing,
      // only the lowest-numbered one is reported.
      id = R.id.rb1;
      RadioButton rb1 = ViewBindings.findChildViewById(rootView, id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb2;
      RadioButton rb2 = ViewBindings.findChildViewById(rootView, id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.rb3;
      RadioButton rb3 = ViewBindings.findChildViewById(rootView, id);
      if (rb3 == null) {
        break missingId;
      }

      id = R.id.rb4;
      RadioButton rb4 = ViewBindings.findChildViewById(rootView, id);
      if (rb4 == null) {
        break missingId;
      }

      id = R.id.rb5;
      RadioButton rb5 = ViewBindings.findChildViewById(rootView, id);
      if (rb5 == null) {
        break missingId;
      }

      id = R.id.rb6;
      RadioButton rb6 = ViewBindings.findChildViewById(rootView, id);
      if (rb6 == null) {
        break missingId;
      }

      id = R.id.rb7;
      RadioButton rb7 = ViewBindings.findChildViewById(rootView, id);
      if (rb7 == null) {
        break missingId;
      }

      id = R.id.signature_view;
      SignatureView signatureView = ViewBindings.findChildViewById(rootView, id);
      if (signatureView == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_watermark;
      TextView tvWatermark = ViewBindings.findChildViewById(rootView, id);
      if (tvWatermark == null) {
        break missingId;
      }

      id = R.id.view_status_fill;
      View viewStatusFill = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusFill == null) {
        break missingId;
      }

      // Reached only when all the lookups above returned non-null. The argument order must match
      // the constructor's parameter order, since many parameters share the type ImageView and a
      // swap would still compile.
      return new FragmentImageSelectBinding((LinearLayout) rootView, cbvColorPick, frameColorBar,
          frameColorBarClose, frameImage, frameResult, frameRv, frameSignature, frameStamp,
          frameTouch, ivBack, ivClose, ivCreate, ivDelete, ivFrame, ivImageSelect, ivMove, ivOk,
          ivPalette, ivPhoto, ivSave, ivScene, ivSign, ivStamp, ivStamp1, ivStamp2, ivStampClose,
          ivStampOk, linearPanel, linearTools, radioGroupSelect, rb1, rb2, rb3, rb4, rb5, rb6, rb7,
          signatureView, tvSelect, tvWatermark, viewStatusFill);
    }
    // getResourceName returns the package:type/entry form, so the message ends with something like
    // id/iv_move rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though the cause is a missing layout entry, so callers
    // see it as an unchecked exception with the resource name in its message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
