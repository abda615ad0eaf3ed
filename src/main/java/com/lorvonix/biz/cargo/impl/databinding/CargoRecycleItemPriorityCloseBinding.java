/*
 * Binds the cargo_recycle_item_priority_close layout, a RelativeLayout root holding three
 * TextViews and one ImageView. The inflate overloads create the root, attach it to a parent only
 * on request and delegate to bind. bind checks four IDs in a fixed order and either builds the
 * binding or throws a NullPointerException naming the first absent ID.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class CargoRecycleItemPriorityCloseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView priorityBtn;

  @NonNull
  public final ImageView priorityClose;

  @NonNull
  public final TextView priorityTag;

  @NonNull
  public final TextView priorityTitle;

  private CargoRecycleItemPriorityCloseBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView priorityBtn, @NonNull ImageView priorityClose,
      @NonNull TextView priorityTag, @NonNull TextView priorityTitle) {
    this.rootView = rootView;
    this.priorityBtn = priorityBtn;
    this.priorityClose = priorityClose;
    this.priorityTag = priorityTag;
    this.priorityTitle = priorityTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CargoRecycleItemPriorityCloseBinding inflate(@NonNull LayoutInflater inflater) {
    // Each static method opens with AppMethodBeat.i and calls AppMethodBeat.o with the same number
    // before every return or throw, so traced entry and exit stay paired.
    AppMethodBeat.i(226912);
    CargoRecycleItemPriorityCloseBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(226912);
    return binding;
  }

  @NonNull
  public static CargoRecycleItemPriorityCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(226913);
    View root = inflater.inflate(R.layout.cargo_recycle_item_priority_close, parent, false);
    // If attachToParent is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    CargoRecycleItemPriorityCloseBinding binding = bind(root);
    AppMethodBeat.o(226913);
    return binding;
  }

  @NonNull
  public static CargoRecycleItemPriorityCloseBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(226914);
    int id;
    // Order matters for the error message: if both priority_close and priority_title are missing,
    // the exception names priority_close because it is checked first.
    missingId: {
      id = R.id.priority_btn;
      TextView priorityBtn = rootView.findViewById(id);
      if (priorityBtn == null) {
        break missingId;
      }

      id = R.id.priority_close;
      ImageView priorityClose = rootView.findViewById(id);
      if (priorityClose == null) {
        break missingId;
      }

      id = R.id.priority_tag;
      TextView priorityTag = rootView.findViewById(id);
      if (priorityTag == null) {
        break missingId;
      }

      id = R.id.priority_title;
      TextView priorityTitle = rootView.findViewById(id);
      if (priorityTitle == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; otherwise ClassCastException is thrown instead of
      // the missing-view error.
      CargoRecycleItemPriorityCloseBinding binding = new CargoRecycleItemPriorityCloseBinding((RelativeLayout) rootView, priorityBtn,
          priorityClose, priorityTag, priorityTitle);
      AppMethodBeat.o(226914);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(226914);
    throw e;
  }
}
