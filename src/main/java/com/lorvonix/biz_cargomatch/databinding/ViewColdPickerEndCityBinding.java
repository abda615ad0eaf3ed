/*
 * Gives typed access to the views of the view_cold_picker_end_city layout: a
 * ListenedDrawLinearLayout root and a ColdDestinationCityPickView child. Both inflate overloads
 * inflate the layout detached, add it to a parent only on request, and pass the inflated root to
 * bind. bind looks up the child by ID and throws a NullPointerException naming the ID if it is
 * missing. The root is exposed twice, through getRoot and as ldrlContainer.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvonix.biz.cargomatch.ui.filter.picker.base.ListenedDrawLinearLayout;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.biz_cargomatch.ui.filter.multifilter.pickerview.ColdDestinationCityPickView;

public final class ViewColdPickerEndCityBinding implements ViewBinding {
  @NonNull
  private final ListenedDrawLinearLayout rootView;

  @NonNull
  public final ColdDestinationCityPickView dcpvDestination;

  @NonNull
  public final ListenedDrawLinearLayout ldrlContainer;

  private ViewColdPickerEndCityBinding(@NonNull ListenedDrawLinearLayout rootView,
      @NonNull ColdDestinationCityPickView dcpvDestination,
      @NonNull ListenedDrawLinearLayout ldrlContainer) {
    this.rootView = rootView;
    this.dcpvDestination = dcpvDestination;
    // Same object as rootView; bind passes the one cast root for both.
    this.ldrlContainer = ldrlContainer;
  }

  @Override
  @NonNull
  public ListenedDrawLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewColdPickerEndCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewColdPickerEndCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false lets the parent supply layout params but
    // keeps the returned view as the layout's own root, which bind needs; attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.view_cold_picker_end_city, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewColdPickerEndCityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.dcpv_destination;
      ColdDestinationCityPickView dcpvDestination = rootView.findViewById(id);
      if (dcpvDestination == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a
      // ListenedDrawLinearLayout.
      ListenedDrawLinearLayout ldrlContainer = (ListenedDrawLinearLayout) rootView;

      return new ViewColdPickerEndCityBinding((ListenedDrawLinearLayout) rootView, dcpvDestination,
          ldrlContainer);
    }
    // getResourceName yields the full package:type/name form, so a missing destination picker is
    // reported by its id/dcpv_destination entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
