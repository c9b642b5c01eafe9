/*
 * Wraps the fragment_frame layout so callers reach each of its views through a typed, final field
 * instead of repeated ID lookups. Control enters through inflate, which builds the view tree and
 * hands its root to bind, or through bind directly on an existing tree. bind looks up every
 * required ID under the root in a fixed order and stops at the first one it cannot find, throwing
 * an exception that names that ID. Only when all lookups succeed does it call the private
 * constructor, so every instance holds a complete set of non-null views. After that the binding
 * never changes; callers read its fields and getRoot.
 */
package cn.torrivex.photo_frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import cn.torrivex.photo_frame.widget.ScalableFrameLayout;

import com.kyanogen.signatureview.SignatureView;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.IndicatorStayLayout;
import com.galviria.instacropper.InstaCropperView;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * Implements ViewBinding so getRoot exposes the layout's top view. Every field is final and set
 * once in the private constructor. The only way to get an instance is inflate or bind, so no
 * half-filled binding can exist.
 */
public final class FragmentFrameBinding implements ViewBinding {
  /**
   * The top view of the layout, typed as LinearLayout because bind casts the root to that type
   * before construction; returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCreateStamp;

  @NonNull
  public final RecyclerView cropOptionRv;

  /**
   * Typed as the third-party InstaCropperView rather than a platform view, so its cropping API can
   * be called without a cast.
   */
  @NonNull
  public final InstaCropperView cropView;

  @NonNull
  public final RecyclerView editRv;

  @NonNull
  public final EditText etStampText;

  @NonNull
  public final FrameLayout frameBanner;

  /**
   * Typed as the project's ScalableFrameLayout, not a plain FrameLayout; frameSign and frameStamp
   * share this type while the other frame fields do not.
   */
  @NonNull
  public final ScalableFrameLayout frameImage;

  @NonNull
  public final FrameLayout frameMultiImgContainer;

  @NonNull
  public final FrameLayout frameRegion;

  @NonNull
  public final FrameLayout frameResult;

  @NonNull
  public final RecyclerView frameRv1;

  @NonNull
  public final RecyclerView frameRv2;

  @NonNull
  public final RecyclerView frameRv3;

  @NonNull
  public final ScalableFrameLayout frameSign;

  @NonNull
  public final FrameLayout frameSignSet;

  @NonNull
  public final FrameLayout frameSignature;

  @NonNull
  public final ScalableFrameLayout frameStamp;

  @NonNull
  public final RecyclerView imageFilterAdjustRv;

  @NonNull
  public final RecyclerView imageFilterRv;

  @NonNull
  public final ImageView ivAdjustClose;

  @NonNull
  public final ImageView ivAdjustOk;

  /**
   * Despite the iv prefix this is a FrameLayout, not an ImageView, so ImageView methods such as
   * setImageResource are not available on it without reaching into its children.
   */
  @NonNull
  public final FrameLayout ivBack;

  @NonNull
  public final ImageView ivEditClose;

  @NonNull
  public final ImageView ivEditOk;

  @NonNull
  public final ImageView ivFilterClose;

  @NonNull
  public final ImageView ivFilterOk;

  @NonNull
  public final ImageView ivFrame;

  /**
   * A GPUImageView from the GPUImage library rather than an ImageView, so filters are applied
   * through that library's API on this field, not through ImageView drawables.
   */
  @NonNull
  public final GPUImageView ivImage;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivScene;

  @NonNull
  public final ImageView ivSign;

  @NonNull
  public final ImageView ivSignClose;

  @NonNull
  public final ImageView ivSignFrame;

  @NonNull
  public final ImageView ivSignFrameClose;

  @NonNull
  public final ImageView ivSignOk;

  @NonNull
  public final ImageView ivSignSet;

  @NonNull
  public final ImageView ivStamp;

  @NonNull
  public final ImageView ivStampClose;

  @NonNull
  public final ImageView ivStampFrame;

  @NonNull
  public final ImageView ivStampFrameClose;

  @NonNull
  public final ImageView ivStampOk;

  @NonNull
  public final ImageView ivTest;

  @NonNull
  public final LinearLayout linearAnticlockwise;

  @NonNull
  public final LinearLayout linearClockwise;

  @NonNull
  public final LinearLayout linearRestore;

  @NonNull
  public final LinearLayout linearRotate;

  /**
   * Declared as FrameLayout even though its name starts with linear; code that assumes
   * LinearLayout behaviour such as orientation will not compile against this field.
   */
  @NonNull
  public final FrameLayout linearSignSet;

  @NonNull
  public final LinearLayout linearStampList;

  @NonNull
  public final LinearLayout linearStampSet;

  @NonNull
  public final LinearLayout linearTools1;

  @NonNull
  public final LinearLayout linearTools2;

  @NonNull
  public final LinearLayout linearTools3;

  @NonNull
  public final LinearLayout linearTools4;

  @NonNull
  public final LinearLayout linearTools5;

  /**
   * Also a FrameLayout, unlike linearTools1 to linearTools5 and linearTools7, which are
   * LinearLayouts.
   */
  @NonNull
  public final FrameLayout linearTools6;

  @NonNull
  public final LinearLayout linearTools7;

  @NonNull
  public final LinearLayout linearTouch;

  @NonNull
  public final RecyclerView multiImgRv;

  @NonNull
  public final RecyclerView operationRv;

  @NonNull
  public final RecyclerView replaceRv;

  /**
   * An IndicatorSeekBar from the warkiz library, distinct from the platform SeekBar fields seekbar
   * and seekbarAdjust; its listener and progress API differ from android.widget.SeekBar.
   */
  @NonNull
  public final IndicatorSeekBar seekZoom;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final SeekBar seekbarAdjust;

  @NonNull
  public final RecyclerView signColorRv;

  @NonNull
  public final IndicatorSeekBar signSeekZoom;

  /**
   * An IndicatorStayLayout from the same library as the IndicatorSeekBar fields; zoomIndicator and
   * stampZoomIndicator have the same type.
   */
  @NonNull
  public final IndicatorStayLayout signZoomIndicator;

  /**
   * Third-party SignatureView; its drawing and bitmap export go through that library, not through
   * this binding.
   */
  @NonNull
  public final SignatureView signatureView;

  @NonNull
  public final RecyclerView stampRv;

  @NonNull
  public final IndicatorSeekBar stampSeekZoom;

  @NonNull
  public final IndicatorStayLayout stampZoomIndicator;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvProgressAdjust;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvWatermark;

  /**
   * Held as a plain View because only base View methods are needed from it; bind accepts any view
   * type for this ID.
   */
  @NonNull
  public final View viewStatusFill;

  @NonNull
  public final IndicatorStayLayout zoomIndicator;

  private FragmentFrameBinding(@NonNull LinearLayout rootView, @NonNull Button btnCreateStamp,
                               @NonNull RecyclerView cropOptionRv, @NonNull InstaCropperView cropView,
                               @NonNull RecyclerView editRv, @NonNull EditText etStampText,
                               @NonNull FrameLayout frameBanner, @NonNull ScalableFrameLayout frameImage,
                               @NonNull FrameLayout frameMultiImgContainer,
                               @NonNull FrameLayout frameRegion, @NonNull FrameLayout frameResult,
                               @NonNull RecyclerView frameRv1, @NonNull RecyclerView frameRv2,
                               @NonNull RecyclerView frameRv3, @NonNull ScalableFrameLayout frameSign,
                               @NonNull FrameLayout frameSignSet, @NonNull FrameLayout frameSignature,
                               @NonNull ScalableFrameLayout frameStamp,
                               @NonNull RecyclerView imageFilterAdjustRv,
                               @NonNull RecyclerView imageFilterRv, @NonNull ImageView ivAdjustClose,
                               @NonNull ImageView ivAdjustOk, @NonNull FrameLayout ivBack,
                               @NonNull ImageView ivEditClose, @NonNull ImageView ivEditOk,
                               @NonNull ImageView ivFilterClose, @NonNull ImageView ivFilterOk,
                               @NonNull ImageView ivFrame, @NonNull GPUImageView ivImage,
                               @NonNull ImageView ivPhoto, @NonNull ImageView ivScene,
                               @NonNull ImageView ivSign, @NonNull ImageView ivSignClose,
                               @NonNull ImageView ivSignFrame, @NonNull ImageView ivSignFrameClose,
                               @NonNull ImageView ivSignOk, @NonNull ImageView ivSignSet,
                               @NonNull ImageView ivStamp, @NonNull ImageView ivStampClose,
                               @NonNull ImageView ivStampFrame, @NonNull ImageView ivStampFrameClose,
                               @NonNull ImageView ivStampOk, @NonNull ImageView ivTest,
                               @NonNull LinearLayout linearAnticlockwise,
                               @NonNull LinearLayout linearClockwise,
                               @NonNull LinearLayout linearRestore, @NonNull LinearLayout linearRotate,
                               @NonNull FrameLayout linearSignSet, @NonNull LinearLayout linearStampList,
                               @NonNull LinearLayout linearStampSet,
                               @NonNull LinearLayout linearTools1, @NonNull LinearLayout linearTools2,
                               @NonNull LinearLayout linearTools3, @NonNull LinearLayout linearTools4,
                               @NonNull LinearLayout linearTools5, @NonNull FrameLayout linearTools6,
                               @NonNull LinearLayout linearTools7, @NonNull LinearLayout linearTouch,
                               @NonNull RecyclerView multiImgRv, @NonNull RecyclerView operationRv,
                               @NonNull RecyclerView replaceRv, @NonNull IndicatorSeekBar seekZoom,
                               @NonNull SeekBar seekbar, @NonNull SeekBar seekbarAdjust,
                               @NonNull RecyclerView signColorRv, @NonNull IndicatorSeekBar signSeekZoom,
                               @NonNull IndicatorStayLayout signZoomIndicator,
                               @NonNull SignatureView signatureView, @NonNull RecyclerView stampRv,
                               @NonNull IndicatorSeekBar stampSeekZoom,
                               @NonNull IndicatorStayLayout stampZoomIndicator,
                               @NonNull TextView tvMainTitle, @NonNull TextView tvProgress,
                               @NonNull TextView tvProgressAdjust, @NonNull TextView tvSubTitle,
                               @NonNull TextView tvWatermark, @NonNull View viewStatusFill,
                               @NonNull IndicatorStayLayout zoomIndicator) {
    // Plain field assignments in declaration order; no view is touched or modified here, so the
    // order has no effect on behaviour.
    this.rootView = rootView;
    this.btnCreateStamp = btnCreateStamp;
    this.cropOptionRv = cropOptionRv;
    this.cropView = cropView;
    this.editRv = editRv;
    this.etStampText = etStampText;
    this.frameBanner = frameBanner;
    this.frameImage = frameImage;
    this.frameMultiImgContainer = frameMultiImgContainer;
    this.frameRegion = frameRegion;
    this.frameResult = frameResult;
    this.frameRv1 = frameRv1;
    this.frameRv2 = frameRv2;
    this.frameRv3 = frameRv3;
    this.frameSign = frameSign;
    this.frameSignSet = frameSignSet;
    this.frameSignature = frameSignature;
    this.frameStamp = frameStamp;
    this.imageFilterAdjustRv = imageFilterAdjustRv;
    this.imageFilterRv = imageFilterRv;
    this.ivAdjustClose = ivAdjustClose;
    this.ivAdjustOk = ivAdjustOk;
    this.ivBack = ivBack;
    this.ivEditClose = ivEditClose;
    this.ivEditOk = ivEditOk;
    this.ivFilterClose = ivFilterClose;
    this.ivFilterOk = ivFilterOk;
    this.ivFrame = ivFrame;
    this.ivImage = ivImage;
    this.ivPhoto = ivPhoto;
    this.ivScene = ivScene;
    this.ivSign = ivSign;
    this.ivSignClose = ivSignClose;
    this.ivSignFrame = ivSignFrame;
    this.ivSignFrameClose = ivSignFrameClose;
    this.ivSignOk = ivSignOk;
    this.ivSignSet = ivSignSet;
    this.ivStamp = ivStamp;
    this.ivStampClose = ivStampClose;
    this.ivStampFrame = ivStampFrame;
    this.ivStampFrameClose = ivStampFrameClose;
    this.ivStampOk = ivStampOk;
    this.ivTest = ivTest;
    this.linearAnticlockwise = linearAnticlockwise;
    this.linearClockwise = linearClockwise;
    this.linearRestore = linearRestore;
    this.linearRotate = linearRotate;
    this.linearSignSet = linearSignSet;
    this.linearStampList = linearStampList;
    this.linearStampSet = linearStampSet;
    this.linearTools1 = linearTools1;
    this.linearTools2 = linearTools2;
    this.linearTools3 = linearTools3;
    this.linearTools4 = linearTools4;
    this.linearTools5 = linearTools5;
    this.linearTools6 = linearTools6;
    this.linearTools7 = linearTools7;
    this.linearTouch = linearTouch;
    this.multiImgRv = multiImgRv;
    this.operationRv = operationRv;
    this.replaceRv = replaceRv;
    this.seekZoom = seekZoom;
    this.seekbar = seekbar;
    this.seekbarAdjust = seekbarAdjust;
    this.signColorRv = signColorRv;
    this.signSeekZoom = signSeekZoom;
    this.signZoomIndicator = signZoomIndicator;
    this.signatureView = signatureView;
    this.stampRv = stampRv;
    this.stampSeekZoom = stampSeekZoom;
    this.stampZoomIndicator = stampZoomIndicator;
    this.tvMainTitle = tvMainTitle;
    this.tvProgress = tvProgress;
    this.tvProgressAdjust = tvProgressAdjust;
    this.tvSubTitle = tvSubTitle;
    this.tvWatermark = tvWatermark;
    this.viewStatusFill = viewStatusFill;
    this.zoomIndicator = zoomIndicator;
  }

  /**
   * Required by ViewBinding; the return type is narrowed to LinearLayout, which the interface's
   * View return type allows.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root passed to bind, so for inflate with attachToParent true this is the
    // inflated layout, not the parent it was added to.
    return rootView;
  }

  /**
   * Convenience overload for callers with no parent. Because the parent is null, the root's
   * layout_ attributes have no container to build LayoutParams from, and the view is left
   * unattached for the caller to add.
   */
  @NonNull
  public static FragmentFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false; passing true here would fail, since
    // the two-argument path would call addView on null.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, because addView is called
   * on it directly. With a non-null parent and attachToParent false, the parent is used only to
   * build LayoutParams.
   */
  @NonNull
  public static FragmentFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as the inflater's attach flag. That way the call returns the layout's
    // own root instead of the parent, which is what bind needs to cast to LinearLayout. Passing
    // parent still lets the inflater generate LayoutParams from it.
    View root = inflater.inflate(R.layout.fragment_frame, parent, false);
    if (attachToParent) {
      // Attaching is done here instead of by the inflater, which keeps the returned root as the
      // new layout's top view in both cases.
      parent.addView(root);
    }
    // Lookup searches under root, so it gives the same result whether or not root was just added
    // to parent.
    return bind(root);
  }

  /**
   * Looks up each required view under rootView and fails fast on the first absent ID. A view found
   * under the right ID but of another class fails with ClassCastException at its assignment,
   * because findChildViewById is generic and the cast happens at the typed local.
   */
  @NonNull
  public static FragmentFrameBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as a single exit for every failed lookup. Each check breaks out to the
    // error path below, while full success returns from inside the block, so the code after the
    // block runs only on failure.
    missingId: {
      // id is assigned before each lookup, not after, so a break always leaves id naming the view
      // that was not found. For example, if crop_view were absent, the two earlier lookups would
      // succeed, id would be R.id.crop_view, and the break would report that ID.
      id = R.id.btn_create_stamp;
      // findChildViewById searches rootView's descendants and returns null when no view has this
      // ID; the null check below turns that into a break rather than letting a null reach the
      // constructor.
      Button btnCreateStamp = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateStamp == null) {
        break missingId;
      }

      id = R.id.crop_option_rv;
      RecyclerView cropOptionRv = ViewBindings.findChildViewById(rootView, id);
      if (cropOptionRv == null) {
        break missingId;
      }

      id = R.id.crop_view;
      InstaCropperView cropView = ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      id = R.id.edit_rv;
      RecyclerView editRv = ViewBindings.findChildViewById(rootView, id);
      if (editRv == null) {
        break missingId;
      }

      id = R.id.et_stamp_text;
      EditText etStampText = ViewBindings.findChildViewById(rootView, id);
      if (etStampText == null) {
        break missingId;
      }

      id = R.id.frame_banner;
      FrameLayout frameBanner = ViewBindings.findChildViewById(rootView, id);
      if (frameBanner == null) {
        break missingId;
      }

      // Expects the project's ScalableFrameLayout; a plain FrameLayout under this ID would throw
      // ClassCastException here rather than taking the missing-ID path.
      id = R.id.frame_image;
      ScalableFrameLayout frameImage = ViewBindings.findChildViewById(rootView, id);
      if (frameImage == null) {
        break missingId;
      }

      id = R.id.frame_multi_img_container;
      FrameLayout frameMultiImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameMultiImgContainer == null) {
        break missingId;
      }

      id = R.id.frame_region;
      FrameLayout frameRegion = ViewBindings.findChildViewById(rootView, id);
      if (frameRegion == null) {
        break missingId;
      }

      id = R.id.frame_result;
      FrameLayout frameResult = ViewBindings.findChildViewById(rootView, id);
      if (frameResult == null) {
        break missingId;
      }

      id = R.id.frame_rv1;
      RecyclerView frameRv1 = ViewBindings.findChildViewById(rootView, id);
      if (frameRv1 == null) {
        break missingId;
      }

      id = R.id.frame_rv2;
      RecyclerView frameRv2 = ViewBindings.findChildViewById(rootView, id);
      if (frameRv2 == null) {
        break missingId;
      }

      id = R.id.frame_rv3;
      RecyclerView frameRv3 = ViewBindings.findChildViewById(rootView, id);
      if (frameRv3 == null) {
        break missingId;
      }

      id = R.id.frame_sign;
      ScalableFrameLayout frameSign = ViewBindings.findChildViewById(rootView, id);
      if (frameSign == null) {
        break missingId;
      }

      id = R.id.frame_sign_set;
      FrameLayout frameSignSet = ViewBindings.findChildViewById(rootView, id);
      if (frameSignSet == null) {
        break missingId;
      }

      id = R.id.frame_signature;
      FrameLayout frameSignature = ViewBindings.findChildViewById(rootView, id);
      if (frameSignature == null) {
        break missingId;
      }

      id = R.id.frame_stamp;
      ScalableFrameLayout frameStamp = ViewBindings.findChildViewById(rootView, id);
      if (frameStamp == null) {
        break missingId;
      }

      id = R.id.image_filter_adjust_rv;
      RecyclerView imageFilterAdjustRv = ViewBindings.findChildViewById(rootView, id);
      if (imageFilterAdjustRv == null) {
        break missingId;
      }

      id = R.id.image_filter_rv;
      RecyclerView imageFilterRv = ViewBindings.findChildViewById(rootView, id);
      if (imageFilterRv == null) {
        break missingId;
      }

      id = R.id.iv_adjust_close;
      ImageView ivAdjustClose = ViewBindings.findChildViewById(rootView, id);
      if (ivAdjustClose == null) {
        break missingId;
      }

      id = R.id.iv_adjust_ok;
      ImageView ivAdjustOk = ViewBindings.findChildViewById(rootView, id);
      if (ivAdjustOk == null) {
        break missingId;
      }

      // Looked up as FrameLayout to match the field type; an ImageView under iv_back would fail
      // the cast even though the name suggests one.
      id = R.id.iv_back;
      FrameLayout ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_edit_close;
      ImageView ivEditClose = ViewBindings.findChildViewById(rootView, id);
      if (ivEditClose == null) {
        break missingId;
      }

      id = R.id.iv_edit_ok;
      ImageView ivEditOk = ViewBindings.findChildViewById(rootView, id);
      if (ivEditOk == null) {
        break missingId;
      }

      id = R.id.iv_filter_close;
      ImageView ivFilterClose = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterClose == null) {
        break missingId;
      }

      id = R.id.iv_filter_ok;
      ImageView ivFilterOk = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterOk == null) {
        break missingId;
      }

      id = R.id.iv_frame;
      ImageView ivFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame == null) {
        break missingId;
      }

      // Needs the GPUImageView class under iv_image; the lookup itself is the same generic search
      // as for every other ID.
      id = R.id.iv_image;
      GPUImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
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

      id = R.id.iv_sign_close;
      ImageView ivSignClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSignClose == null) {
        break missingId;
      }

      id = R.id.iv_sign_frame;
      ImageView ivSignFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivSignFrame == null) {
        break missingId;
      }

      id = R.id.iv_sign_frame_close;
      ImageView ivSignFrameClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSignFrameClose == null) {
        break missingId;
      }

      id = R.id.iv_sign_ok;
      ImageView ivSignOk = ViewBindings.findChildViewById(rootView, id);
      if (ivSignOk == null) {
        break missingId;
      }

      id = R.id.iv_sign_set;
      ImageView ivSignSet = ViewBindings.findChildViewById(rootView, id);
      if (ivSignSet == null) {
        break missingId;
      }

      id = R.id.iv_stamp;
      ImageView ivStamp = ViewBindings.findChildViewById(rootView, id);
      if (ivStamp == null) {
        break missingId;
      }

      id = R.id.iv_stamp_close;
      ImageView ivStampClose = ViewBindings.findChildViewById(rootView, id);
      if (ivStampClose == null) {
        break missingId;
      }

      id = R.id.iv_stamp_frame;
      ImageView ivStampFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivStampFrame == null) {
        break missingId;
      }

      id = R.id.iv_stamp_frame_close;
      ImageView ivStampFrameClose = ViewBindings.findChildViewById(rootView, id);
      if (ivStampFrameClose == null) {
        break missingId;
      }

      id = R.id.iv_stamp_ok;
      ImageView ivStampOk = ViewBindings.findChildViewById(rootView, id);
      if (ivStampOk == null) {
        break missingId;
      }

      id = R.id.iv_test;
      ImageView ivTest = ViewBindings.findChildViewById(rootView, id);
      if (ivTest == null) {
        break missingId;
      }

      id = R.id.linear_anticlockwise;
      LinearLayout linearAnticlockwise = ViewBindings.findChildViewById(rootView, id);
      if (linearAnticlockwise == null) {
        break missingId;
      }

      id = R.id.linear_clockwise;
      LinearLayout linearClockwise = ViewBindings.findChildViewById(rootView, id);
      if (linearClockwise == null) {
        break missingId;
      }

      id = R.id.linear_restore;
      LinearLayout linearRestore = ViewBindings.findChildViewById(rootView, id);
      if (linearRestore == null) {
        break missingId;
      }

      id = R.id.linear_rotate;
      LinearLayout linearRotate = ViewBindings.findChildViewById(rootView, id);
      if (linearRotate == null) {
        break missingId;
      }

      // Like linear_tools6 and iv_back, this ID is bound as a FrameLayout, so its layout element
      // must be a FrameLayout or a subclass.
      id = R.id.linear_sign_set;
      FrameLayout linearSignSet = ViewBindings.findChildViewById(rootView, id);
      if (linearSignSet == null) {
        break missingId;
      }

      id = R.id.linear_stamp_list;
      LinearLayout linearStampList = ViewBindings.findChildViewById(rootView, id);
      if (linearStampList == null) {
        break missingId;
      }

      id = R.id.linear_stamp_set;
      LinearLayout linearStampSet = ViewBindings.findChildViewById(rootView, id);
      if (linearStampSet == null) {
        break missingId;
      }

      id = R.id.linear_tools1;
      LinearLayout linearTools1 = ViewBindings.findChildViewById(rootView, id);
      if (linearTools1 == null) {
        break missingId;
      }

      id = R.id.linear_tools2;
      LinearLayout linearTools2 = ViewBindings.findChildViewById(rootView, id);
      if (linearTools2 == null) {
        break missingId;
      }

      id = R.id.linear_tools3;
      LinearLayout linearTools3 = ViewBindings.findChildViewById(rootView, id);
      if (linearTools3 == null) {
        break missingId;
      }

      id = R.id.linear_tools4;
      LinearLayout linearTools4 = ViewBindings.findChildViewById(rootView, id);
      if (linearTools4 == null) {
        break missingId;
      }

      id = R.id.linear_tools5;
      LinearLayout linearTools5 = ViewBindings.findChildViewById(rootView, id);
      if (linearTools5 == null) {
        break missingId;
      }

      // The only linear_toolsN entry bound as FrameLayout; the rest in the numbered series are
      // read as LinearLayout.
      id = R.id.linear_tools6;
      FrameLayout linearTools6 = ViewBindings.findChildViewById(rootView, id);
      if (linearTools6 == null) {
        break missingId;
      }

      id = R.id.linear_tools7;
      LinearLayout linearTools7 = ViewBindings.findChildViewById(rootView, id);
      if (linearTools7 == null) {
        break missingId;
      }

      id = R.id.linear_touch;
      LinearLayout linearTouch = ViewBindings.findChildViewById(rootView, id);
      if (linearTouch == null) {
        break missingId;
      }

      id = R.id.multi_img_rv;
      RecyclerView multiImgRv = ViewBindings.findChildViewById(rootView, id);
      if (multiImgRv == null) {
        break missingId;
      }

      id = R.id.operation_rv;
      RecyclerView operationRv = ViewBindings.findChildViewById(rootView, id);
      if (operationRv == null) {
        break missingId;
      }

      id = R.id.replace_rv;
      RecyclerView replaceRv = ViewBindings.findChildViewById(rootView, id);
      if (replaceRv == null) {
        break missingId;
      }

      id = R.id.seek_zoom;
      IndicatorSeekBar seekZoom = ViewBindings.findChildViewById(rootView, id);
      if (seekZoom == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.seekbar_adjust;
      SeekBar seekbarAdjust = ViewBindings.findChildViewById(rootView, id);
      if (seekbarAdjust == null) {
        break missingId;
      }

      id = R.id.sign_color_rv;
      RecyclerView signColorRv = ViewBindings.findChildViewById(rootView, id);
      if (signColorRv == null) {
        break missingId;
      }

      id = R.id.sign_seek_zoom;
      IndicatorSeekBar signSeekZoom = ViewBindings.findChildViewById(rootView, id);
      if (signSeekZoom == null) {
        break missingId;
      }

      id = R.id.sign_zoom_indicator;
      IndicatorStayLayout signZoomIndicator = ViewBindings.findChildViewById(rootView, id);
      if (signZoomIndicator == null) {
        break missingId;
      }

      // Lookups run in ID name order, so if several views are absent, only the first in that
      // order, not all of them, is reported in the exception message.
      id = R.id.signature_view;
      SignatureView signatureView = ViewBindings.findChildViewById(rootView, id);
      if (signatureView == null) {
        break missingId;
      }

      id = R.id.stamp_rv;
      RecyclerView stampRv = ViewBindings.findChildViewById(rootView, id);
      if (stampRv == null) {
        break missingId;
      }

      id = R.id.stamp_seek_zoom;
      IndicatorSeekBar stampSeekZoom = ViewBindings.findChildViewById(rootView, id);
      if (stampSeekZoom == null) {
        break missingId;
      }

      id = R.id.stamp_zoom_indicator;
      IndicatorStayLayout stampZoomIndicator = ViewBindings.findChildViewById(rootView, id);
      if (stampZoomIndicator == null) {
        break missingId;
      }

      id = R.id.tv_main_title;
      TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_progress_adjust;
      TextView tvProgressAdjust = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressAdjust == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_watermark;
      TextView tvWatermark = ViewBindings.findChildViewById(rootView, id);
      if (tvWatermark == null) {
        break missingId;
      }

      // Any View subclass satisfies this lookup, so only a missing ID, never a type mismatch, can
      // fail it.
      id = R.id.view_status_fill;
      View viewStatusFill = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusFill == null) {
        break missingId;
      }

      // Last lookup; if it succeeds, every required ID has been found and execution reaches the
      // constructor call.
      id = R.id.zoom_indicator;
      IndicatorStayLayout zoomIndicator = ViewBindings.findChildViewById(rootView, id);
      if (zoomIndicator == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all lookups succeed, so a root of another type
      // passes every ID check and then fails here with ClassCastException, not with the missing-ID
      // exception.
      return new FragmentFrameBinding((LinearLayout) rootView, btnCreateStamp, cropOptionRv,
          cropView, editRv, etStampText, frameBanner, frameImage, frameMultiImgContainer, frameRegion,
          frameResult, frameRv1, frameRv2, frameRv3, frameSign, frameSignSet, frameSignature, frameStamp,
          imageFilterAdjustRv, imageFilterRv, ivAdjustClose, ivAdjustOk, ivBack, ivEditClose,
          ivEditOk, ivFilterClose, ivFilterOk, ivFrame, ivImage, ivPhoto, ivScene, ivSign,
          ivSignClose, ivSignFrame, ivSignFrameClose, ivSignOk, ivSignSet, ivStamp, ivStampClose,
          ivStampFrame, ivStampFrameClose, ivStampOk, ivTest, linearAnticlockwise, linearClockwise,
          linearRestore, linearRotate, linearSignSet, linearStampList, linearStampSet, linearTools1,
          linearTools2, linearTools3, linearTools4, linearTools5, linearTools6, linearTools7,
          linearTouch, multiImgRv, operationRv, replaceRv, seekZoom, seekbar, seekbarAdjust,
          signColorRv, signSeekZoom, signZoomIndicator, signatureView, stampRv, stampSeekZoom,
          stampZoomIndicator, tvMainTitle, tvProgress, tvProgressAdjust, tvSubTitle, tvWatermark,
          viewStatusFill, zoomIndicator);
    }
    // Reached only through a break, with id holding the failing ID. getResourceName turns it into
    // the full package:type/entry form, such as cn.torrivex.photo_frame:id/crop_view, so the
    // message shows a readable name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absent view as a NullPointerException so callers see the failure at bind time,
    // not later when a field would otherwise be null; no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
