/*
 * Inflates the view_list_header_container layout into a required parent and gives typed access to
 * its AdvertBanner and AdvertMarquee children. The parent serves as the root, so getRoot returns
 * it. bind throws a NullPointerException naming ab_banner or am_scroll, whichever lookup fails
 * first.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvonix.biz.cargomatch.ui.widgets.advert.AdvertBanner;
import com.lorvonix.biz.cargomatch.ui.widgets.advert.AdvertMarquee;
import com.lorvonix.biz_cargomatch.R;

public final class ViewListHeaderContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AdvertBanner abBanner;

  @NonNull
  public final AdvertMarquee amScroll;

  private ViewListHeaderContainerBinding(@NonNull View rootView, @NonNull AdvertBanner abBanner,
      @NonNull AdvertMarquee amScroll) {
    this.rootView = rootView;
    this.abBanner = abBanner;
    this.amScroll = amScroll;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListHeaderContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null parents are rejected explicitly, since the annotation alone does not stop a null at
    // runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent.
    inflater.inflate(R.layout.view_list_header_container, parent);
    // Binding the parent rather than the inflated view keeps getRoot pointing at the caller's
    // container.
    return bind(parent);
  }

  @NonNull
  public static ViewListHeaderContainerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.ab_banner;
      AdvertBanner abBanner = rootView.findViewById(id);
      if (abBanner == null) {
        break missingId;
      }

      id = R.id.am_scroll;
      AdvertMarquee amScroll = rootView.findViewById(id);
      if (amScroll == null) {
        break missingId;
      }

      return new ViewListHeaderContainerBinding(rootView, abBanner, amScroll);
    }
    // If ab_banner is missing, id is still R.id.ab_banner and am_scroll is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
