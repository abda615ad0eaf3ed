/*
 * Wraps the item_grid_place_select_view_scaled layout, whose root is itself a TextView. With no
 * child views, bind only checks the given view for null and casts it.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvonix.biz.cargo.impl.R;

public final class ItemGridPlaceSelectViewScaledBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemGridPlaceSelectViewScaledBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  /**
   * Parentless inflation leaves the TextView detached and without container layout params; the
   * caller attaches getRoot() later.
   */
  @NonNull
  public static ItemGridPlaceSelectViewScaledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridPlaceSelectViewScaledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_grid_place_select_view_scaled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridPlaceSelectViewScaledBinding bind(@NonNull View rootView) {
    // A null root is reported as a NullPointerException with message rootView, and a root of any
    // type other than TextView fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemGridPlaceSelectViewScaledBinding((TextView) rootView);
  }
}
