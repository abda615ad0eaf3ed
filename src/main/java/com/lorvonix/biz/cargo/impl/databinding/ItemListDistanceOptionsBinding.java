/*
 * Holds typed references to the check box and option text of the item_list_distance_options layout
 * under a RelativeLayout root. Both inflate overloads end in bind. Bind finds cb_option and then
 * tv_option, and builds the holder only when both are present; otherwise it throws a
 * NullPointerException with the resource name of the first missing id.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvonix.biz.cargo.impl.R;

public final class ItemListDistanceOptionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found with findViewById, which searches the root and its descendants and returns the first
   * view carrying cb_option.
   */
  @NonNull
  public final CheckBox cbOption;

  @NonNull
  public final TextView tvOption;

  private ItemListDistanceOptionsBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbOption, @NonNull TextView tvOption) {
    this.rootView = rootView;
    this.cbOption = cbOption;
    this.tvOption = tvOption;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListDistanceOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListDistanceOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_distance_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, so a layout missing both views is reported as missing cb_option;
   * getResourceName turns the int id into a readable name for the message.
   */
  @NonNull
  public static ItemListDistanceOptionsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cb_option;
      CheckBox cbOption = rootView.findViewById(id);
      if (cbOption == null) {
        break missingId;
      }

      id = R.id.tv_option;
      TextView tvOption = rootView.findViewById(id);
      if (tvOption == null) {
        break missingId;
      }

      // A root of a type other than RelativeLayout fails with ClassCastException here, after both
      // children were found.
      return new ItemListDistanceOptionsBinding((RelativeLayout) rootView, cbOption, tvOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
