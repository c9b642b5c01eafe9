/*
 * View binding for fragment_h5, holding a nested binding for the included top bar and the
 * container the page is shown in. bind checks the include first and binds it, then checks the
 * container. A missing view throws a NullPointerException named after its id, and a root that is
 * not a LinearLayout fails the cast.
 */
package cn.torrivex.photo_frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torrivex.photo_frame.R;

/**
 * Holds the views of fragment_h5: the top bar and the container the web view is added to.
 */
public final class FragmentH5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTopBarBinding topBar;

  /**
   * Declared as LinearLayout, so the container view must be one, and children added to it are laid
   * out in a line.
   */
  @NonNull
  public final LinearLayout webContainer;

  private FragmentH5Binding(@NonNull LinearLayout rootView, @NonNull LayoutTopBarBinding topBar,
      @NonNull LinearLayout webContainer) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentH5Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller adds the root wherever it needs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives only layout params; the root is attached below when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentH5Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      // Reports topBar as missing when the include is absent, before any of its own children are
      // checked.
      if (topBar == null) {
        break missingId;
      }
      // The included bar checks its own views and names any that is missing.
      LayoutTopBarBinding binding_topBar = LayoutTopBarBinding.bind(topBar);

      id = R.id.web_container;
      LinearLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      return new FragmentH5Binding((LinearLayout) rootView, binding_topBar, webContainer);
    }
    // Example: a layout with a valid bar but no web_container binds the bar, then reports
    // web_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
