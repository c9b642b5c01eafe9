/*
 * Wraps the dialog_common layout in typed fields for its banner, buttons, frames, linear
 * containers, text views and divider line. inflate builds the view tree from the layout. bind then
 * looks up each required child by id in a fixed order and stops at the first one that is absent.
 * On success every field is non-null and the root is held as a FrameLayout; if a child is missing,
 * a NullPointerException names that resource instead.
 */
package cn.torrivex.photo_frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.photo_frame.R;

import com.youth.banner.Banner;

public final class DialogCommonBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final Banner bannerPreview;

  public final Button btnAgree;

  public final Button btnDisagree;

  public final FrameLayout frameBanner;

  public final FrameLayout frameBanner2;

  public final FrameLayout frameBannerContainer;

  public final LinearLayout linearBtn;

  public final LinearLayout linearContainer;

  public final LinearLayout linearDialogContact;

  public final TextView tvContactPhone;

  public final TextView tvContent;

  public final TextView tvOnlineContact;

  public final TextView tvTitle;

  public final View viewLine;

  /**
   * Private, so instances come only from bind, which has already found all fourteen children.
   */
  private DialogCommonBinding(FrameLayout rootView, Banner bannerPreview,
      Button btnAgree, Button btnDisagree, FrameLayout frameBanner,
      FrameLayout frameBanner2, FrameLayout frameBannerContainer,
      LinearLayout linearBtn, LinearLayout linearContainer,
      LinearLayout linearDialogContact, TextView tvContactPhone,
      TextView tvContent, TextView tvOnlineContact, TextView tvTitle,
      View viewLine) {
    this.rootView = rootView;
    this.bannerPreview = bannerPreview;
    this.btnAgree = btnAgree;
    this.btnDisagree = btnDisagree;
    this.frameBanner = frameBanner;
    this.frameBanner2 = frameBanner2;
    this.frameBannerContainer = frameBannerContainer;
    this.linearBtn = linearBtn;
    this.linearContainer = linearContainer;
    this.linearDialogContact = linearDialogContact;
    this.tvContactPhone = tvContactPhone;
    this.tvContent = tvContent;
    this.tvOnlineContact = tvOnlineContact;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout parameters from a parent container.
   */
  public static DialogCommonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogCommonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Using attach false plus a manual addView keeps the returned root equal to the layout's own
    // root view, which is what bind expects.
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogCommonBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order decides which id is reported. If both btn_agree and tv_title are missing,
      // the message names btn_agree because it is checked first.
      id = R.id.banner_preview;
      // Each findChildViewById result is assigned to its declared type. A view of another class
      // under this id therefore fails with ClassCastException, not with the missing-view message.
      Banner bannerPreview = ViewBindings.findChildViewById(rootView, id);
      if (bannerPreview == null) {
        break missingId;
      }

      id = R.id.btn_agree;
      Button btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_disagree;
      Button btnDisagree = ViewBindings.findChildViewById(rootView, id);
      if (btnDisagree == null) {
        break missingId;
      }

      id = R.id.frame_banner;
      FrameLayout frameBanner = ViewBindings.findChildViewById(rootView, id);
      if (frameBanner == null) {
        break missingId;
      }

      id = R.id.frame_banner2;
      FrameLayout frameBanner2 = ViewBindings.findChildViewById(rootView, id);
      if (frameBanner2 == null) {
        break missingId;
      }

      id = R.id.frame_banner_container;
      FrameLayout frameBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameBannerContainer == null) {
        break missingId;
      }

      id = R.id.linear_btn;
      LinearLayout linearBtn = ViewBindings.findChildViewById(rootView, id);
      if (linearBtn == null) {
        break missingId;
      }

      id = R.id.linear_container;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.linear_dialog_contact;
      LinearLayout linearDialogContact = ViewBindings.findChildViewById(rootView, id);
      if (linearDialogContact == null) {
        break missingId;
      }

      id = R.id.tv_contact_phone;
      TextView tvContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvContactPhone == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_online_contact;
      TextView tvOnlineContact = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineContact == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Typed as a plain View, so any widget with this id is accepted.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast of rootView to FrameLayout throws ClassCastException if the layout's root is
      // another type.
      return new DialogCommonBinding((FrameLayout) rootView, bannerPreview, btnAgree, btnDisagree,
          frameBanner, frameBanner2, frameBannerContainer, linearBtn, linearContainer,
          linearDialogContact, tvContactPhone, tvContent, tvOnlineContact, tvTitle, viewLine);
    }
    // Reached only through a break, so id still holds the last id tried, which is the missing one.
    // The label and this local are both named missingId but live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
