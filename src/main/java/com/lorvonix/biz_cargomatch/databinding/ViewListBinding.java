/*
 * Binds the view_list layout's refresh container and RecyclerView after inflating the layout
 * straight into a required parent. The parent itself becomes the root, so getRoot returns the
 * caller's ViewGroup and bind searches it for the two children.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonSwipeRefreshLayout;

public final class ViewListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CommonSwipeRefreshLayout cwrlRefreshContainer;

  @NonNull
  public final RecyclerView rvList;

  private ViewListBinding(@NonNull View rootView,
      @NonNull CommonSwipeRefreshLayout cwrlRefreshContainer, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.cwrlRefreshContainer = cwrlRefreshContainer;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at runtime, so a null parent is rejected here with a
    // NullPointerException whose message is parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, inflate adds the layout's content to parent.
    inflater.inflate(R.layout.view_list, parent);
    // bind receives the parent, not the inflated view, so lookups cover everything under parent.
    return bind(parent);
  }

  @NonNull
  public static ViewListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.cwrl_refresh_container;
      CommonSwipeRefreshLayout cwrlRefreshContainer = rootView.findViewById(id);
      if (cwrlRefreshContainer == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      // rootView is kept uncast as a plain View, so the root may be any view type.
      return new ViewListBinding(rootView, cwrlRefreshContainer, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
