/*
 * Maps the purchase screen layout to 27 typed child references plus its FrameLayout root: a
 * banner, a pay button, close and back controls, four numbered indicator groups, three pay rows, a
 * price list and several text views. The inflate overloads build the tree and delegate to bind.
 * bind looks up each id in alphabetical order of the id names and constructs the binding only
 * after every lookup succeeds. A single missing id aborts with a NullPointerException naming it,
 * so no instance ever carries a null field.
 */
package cn.torrivex.photo_frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.photo_frame.R;

import com.youth.banner.Banner;

public final class FragmentVipBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, this root is a FrameLayout; bind casts to that type, so a
   * layout whose root is another class fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Banner comes from the com.youth.banner library; bind only finds it and sets nothing on it.
   */
  @NonNull
  public final Banner bannerVip;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final FrameLayout frameBack;

  @NonNull
  public final ImageView ivPayClose;

  /**
   * Indicators come in four numbered sets, each made of an image view here plus a LinearLayout and
   * a TextView with the same number; all twelve are required.
   */
  @NonNull
  public final ImageView ivVipIndicator1;

  @NonNull
  public final ImageView ivVipIndicator2;

  @NonNull
  public final ImageView ivVipIndicator3;

  @NonNull
  public final ImageView ivVipIndicator4;

  @NonNull
  public final LinearLayout linearPay;

  /**
   * linearPay, linearPay1 and linearPay2 are three distinct required rows, and bind checks them in
   * that order.
   */
  @NonNull
  public final LinearLayout linearPay1;

  @NonNull
  public final LinearLayout linearPay2;

  @NonNull
  public final LinearLayout linearVipIndicator1;

  @NonNull
  public final LinearLayout linearVipIndicator2;

  @NonNull
  public final LinearLayout linearVipIndicator3;

  @NonNull
  public final LinearLayout linearVipIndicator4;

  /**
   * bind only locates this list and sets no adapter or layout manager, and RecyclerView shows no
   * items until both are attached.
   */
  @NonNull
  public final RecyclerView priceRv;

  @NonNull
  public final TextView tvBannerContent;

  @NonNull
  public final TextView tvBannerTitle;

  @NonNull
  public final TextView tvBuyTitle;

  @NonNull
  public final TextView tvPayPrice;

  @NonNull
  public final TextView tvVipIndicator1;

  @NonNull
  public final TextView tvVipIndicator2;

  @NonNull
  public final TextView tvVipIndicator3;

  @NonNull
  public final TextView tvVipIndicator4;

  @NonNull
  public final TextView tvVipPayPrice;

  @NonNull
  public final TextView tvVipPrivacy;

  @NonNull
  public final TextView tvVipServer;

  /**
   * The constructor is private, so bind is the only path to an instance; its 28 parameters are the
   * root plus one per lookup, in the same order as the lookups.
   */
  private FragmentVipBinding(@NonNull FrameLayout rootView, @NonNull Banner bannerVip,
      @NonNull Button btnPay, @NonNull FrameLayout frameBack, @NonNull ImageView ivPayClose,
      @NonNull ImageView ivVipIndicator1, @NonNull ImageView ivVipIndicator2,
      @NonNull ImageView ivVipIndicator3, @NonNull ImageView ivVipIndicator4,
      @NonNull LinearLayout linearPay, @NonNull LinearLayout linearPay1,
      @NonNull LinearLayout linearPay2, @NonNull LinearLayout linearVipIndicator1,
      @NonNull LinearLayout linearVipIndicator2, @NonNull LinearLayout linearVipIndicator3,
      @NonNull LinearLayout linearVipIndicator4, @NonNull RecyclerView priceRv,
      @NonNull TextView tvBannerContent, @NonNull TextView tvBannerTitle,
      @NonNull TextView tvBuyTitle, @NonNull TextView tvPayPrice,
      @NonNull TextView tvVipIndicator1, @NonNull TextView tvVipIndicator2,
      @NonNull TextView tvVipIndicator3, @NonNull TextView tvVipIndicator4,
      @NonNull TextView tvVipPayPrice, @NonNull TextView tvVipPrivacy,
      @NonNull TextView tvVipServer) {
    // Every field is final, so these assignments are the only writes and the references stay fixed
    // for the binding's lifetime.
    this.rootView = rootView;
    this.bannerVip = bannerVip;
    this.btnPay = btnPay;
    this.frameBack = frameBack;
    this.ivPayClose = ivPayClose;
    this.ivVipIndicator1 = ivVipIndicator1;
    this.ivVipIndicator2 = ivVipIndicator2;
    this.ivVipIndicator3 = ivVipIndicator3;
    this.ivVipIndicator4 = ivVipIndicator4;
    this.linearPay = linearPay;
    this.linearPay1 = linearPay1;
    this.linearPay2 = linearPay2;
    this.linearVipIndicator1 = linearVipIndicator1;
    this.linearVipIndicator2 = linearVipIndicator2;
    this.linearVipIndicator3 = linearVipIndicator3;
    this.linearVipIndicator4 = linearVipIndicator4;
    this.priceRv = priceRv;
    this.tvBannerContent = tvBannerContent;
    this.tvBannerTitle = tvBannerTitle;
    this.tvBuyTitle = tvBuyTitle;
    this.tvPayPrice = tvPayPrice;
    this.tvVipIndicator1 = tvVipIndicator1;
    this.tvVipIndicator2 = tvVipIndicator2;
    this.tvVipIndicator3 = tvVipIndicator3;
    this.tvVipIndicator4 = tvVipIndicator4;
    this.tvVipPayPrice = tvVipPayPrice;
    this.tvVipPrivacy = tvVipPrivacy;
    this.tvVipServer = tvVipServer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: there is no parent to supply layout params and nothing is attached, so the
    // caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the FrameLayout root that bind casts; passing
    // true would return parent instead.
    View root = inflater.inflate(R.layout.fragment_vip, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This is the first of 27 checks; id is reassigned before each lookup, so at any break it
      // holds the id that just failed.
      id = R.id.banner_vip;
      // The assignment to Banner casts the found view, so a view of another class under banner_vip
      // throws ClassCastException rather than the missing-view error.
      Banner bannerVip = ViewBindings.findChildViewById(rootView, id);
      if (bannerVip == null) {
        break missingId;
      }

      id = R.id.btn_pay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.frame_back;
      // frameBack is a FrameLayout below the root, separate from rootView; a view of another class
      // under frame_back also fails at this cast.
      FrameLayout frameBack = ViewBindings.findChildViewById(rootView, id);
      if (frameBack == null) {
        break missingId;
      }

      id = R.id.iv_pay_close;
      ImageView ivPayClose = ViewBindings.findChildViewById(rootView, id);
      if (ivPayClose == null) {
        break missingId;
      }

      // The image indicators are checked 1 to 4 before any layout or text indicator, following the
      // alphabetical order of the ids.
      id = R.id.iv_vip_indicator1;
      ImageView ivVipIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (ivVipIndicator1 == null) {
        break missingId;
      }

      id = R.id.iv_vip_indicator2;
      ImageView ivVipIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (ivVipIndicator2 == null) {
        break missingId;
      }

      id = R.id.iv_vip_indicator3;
      ImageView ivVipIndicator3 = ViewBindings.findChildViewById(rootView, id);
      if (ivVipIndicator3 == null) {
        break missingId;
      }

      id = R.id.iv_vip_indicator4;
      ImageView ivVipIndicator4 = ViewBindings.findChildViewById(rootView, id);
      if (ivVipIndicator4 == null) {
        break missingId;
      }

      id = R.id.linear_pay;
      LinearLayout linearPay = ViewBindings.findChildViewById(rootView, id);
      if (linearPay == null) {
        break missingId;
      }

      // linear_pay1 sorts after linear_pay, so if both are missing the message names linear_pay.
      id = R.id.linear_pay1;
      LinearLayout linearPay1 = ViewBindings.findChildViewById(rootView, id);
      if (linearPay1 == null) {
        break missingId;
      }

      id = R.id.linear_pay2;
      LinearLayout linearPay2 = ViewBindings.findChildViewById(rootView, id);
      if (linearPay2 == null) {
        break missingId;
      }

      id = R.id.linear_vip_indicator1;
      LinearLayout linearVipIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (linearVipIndicator1 == null) {
        break missingId;
      }

      id = R.id.linear_vip_indicator2;
      LinearLayout linearVipIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (linearVipIndicator2 == null) {
        break missingId;
      }

      id = R.id.linear_vip_indicator3;
      LinearLayout linearVipIndicator3 = ViewBindings.findChildViewById(rootView, id);
      if (linearVipIndicator3 == null) {
        break missingId;
      }

      id = R.id.linear_vip_indicator4;
      LinearLayout linearVipIndicator4 = ViewBindings.findChildViewById(rootView, id);
      if (linearVipIndicator4 == null) {
        break missingId;
      }

      id = R.id.price_rv;
      // price_rv is checked after every linear_ id and before every tv_ id.
      RecyclerView priceRv = ViewBindings.findChildViewById(rootView, id);
      if (priceRv == null) {
        break missingId;
      }

      id = R.id.tv_banner_content;
      TextView tvBannerContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerContent == null) {
        break missingId;
      }

      id = R.id.tv_banner_title;
      TextView tvBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerTitle == null) {
        break missingId;
      }

      id = R.id.tv_buy_title;
      TextView tvBuyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyTitle == null) {
        break missingId;
      }

      id = R.id.tv_pay_price;
      TextView tvPayPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPayPrice == null) {
        break missingId;
      }

      // Example: if all image and layout indicators are present and tv_vip_indicator2 is missing,
      // tv_vip_indicator1 passes, id becomes R.id.tv_vip_indicator2, the break exits, and
      // tv_vip_indicator3 onward is never looked up.
      id = R.id.tv_vip_indicator1;
      TextView tvVipIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (tvVipIndicator1 == null) {
        break missingId;
      }

      id = R.id.tv_vip_indicator2;
      TextView tvVipIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (tvVipIndicator2 == null) {
        break missingId;
      }

      id = R.id.tv_vip_indicator3;
      TextView tvVipIndicator3 = ViewBindings.findChildViewById(rootView, id);
      if (tvVipIndicator3 == null) {
        break missingId;
      }

      id = R.id.tv_vip_indicator4;
      TextView tvVipIndicator4 = ViewBindings.findChildViewById(rootView, id);
      if (tvVipIndicator4 == null) {
        break missingId;
      }

      id = R.id.tv_vip_pay_price;
      TextView tvVipPayPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPayPrice == null) {
        break missingId;
      }

      id = R.id.tv_vip_privacy;
      TextView tvVipPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPrivacy == null) {
        break missingId;
      }

      // This is the last lookup; tv_vip_server sorts after tv_vip_privacy, so it is reported only
      // when every other view is present.
      id = R.id.tv_vip_server;
      TextView tvVipServer = ViewBindings.findChildViewById(rootView, id);
      if (tvVipServer == null) {
        break missingId;
      }

      // Reached only after all 27 lookups have returned non-null, which is what the @NonNull
      // fields rely on.
      return new FragmentVipBinding((FrameLayout) rootView, bannerVip, btnPay, frameBack,
          ivPayClose, ivVipIndicator1, ivVipIndicator2, ivVipIndicator3, ivVipIndicator4, linearPay,
          linearPay1, linearPay2, linearVipIndicator1, linearVipIndicator2, linearVipIndicator3,
          linearVipIndicator4, priceRv, tvBannerContent, tvBannerTitle, tvBuyTitle, tvPayPrice,
          tvVipIndicator1, tvVipIndicator2, tvVipIndicator3, tvVipIndicator4, tvVipPayPrice,
          tvVipPrivacy, tvVipServer);
    }
    // Reports the id captured before the break, for example
    // "cn.torrivex.photo_frame:id/banner_vip" if the first lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined directly to the resource name, with no separator
    // other than the prefix's trailing space.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
