/*
 * Binds the view-goods scrollbar layout: a RelativeLayout root holding an XwEmptyLayout, a
 * BetterRecyclerView, a CommonSwipeRefreshLayout and a nested RelativeLayout. Callers can inflate
 * through either inflate method or wrap an existing tree with bind, and every route ends in bind.
 * bind resolves the four children in the order empty, recyclerView, refreshLayout, rela_layout.
 * Any missing child aborts with a NullPointerException naming it, so a binding is returned only
 * when every field holds a view.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargomatch.ui.widgets.list.BetterRecyclerView;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonSwipeRefreshLayout;

/**
 * 查看货源
 */
public final class FragmentViewGoodsScrollbarBinding implements ViewBinding {
  /**
   * The root is exposed only through getRoot, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final XwEmptyLayout empty;

  @NonNull
  public final BetterRecyclerView recyclerView;

  @NonNull
  public final CommonSwipeRefreshLayout refreshLayout;

  /**
   * This is a nested RelativeLayout separate from the root. It is found by its own ID, not cast
   * from rootView.
   */
  @NonNull
  public final RelativeLayout relaLayout;

  private FragmentViewGoodsScrollbarBinding(@NonNull RelativeLayout rootView,
      @NonNull XwEmptyLayout empty, @NonNull BetterRecyclerView recyclerView,
      @NonNull CommonSwipeRefreshLayout refreshLayout, @NonNull RelativeLayout relaLayout) {
    this.rootView = rootView;
    this.empty = empty;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.relaLayout = relaLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(218916);
    RelativeLayout result = rootView;
    AppMethodBeat.o(218916);
    return result;
  }

  @NonNull
  public static FragmentViewGoodsScrollbarBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(218913);
    // This uses no parent and does not attach, so the returned root gets no parent layout params.
    FragmentViewGoodsScrollbarBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(218913);
    return binding;
  }

  @NonNull
  public static FragmentViewGoodsScrollbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(218914);
    // The layout is inflated detached so that root is the layout's own RelativeLayout. Adding it
    // to a parent, when requested, happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_view_goods_scrollbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentViewGoodsScrollbarBinding binding = bind(root);
    AppMethodBeat.o(218914);
    return binding;
  }

  @NonNull
  public static FragmentViewGoodsScrollbarBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(218915);
    // Breaks out to report the first required view that is missing.
    int id;
    missingId: {
      // The IDs mix naming styles (recyclerView, rela_layout). Each field is tied to exactly the
      // ID looked up here, so renaming an ID in the layout needs the matching change in this
      // method.
      id = R.id.empty;
      XwEmptyLayout empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      BetterRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      CommonSwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rela_layout;
      RelativeLayout relaLayout = rootView.findViewById(id);
      if (relaLayout == null) {
        break missingId;
      }

      // All four lookups succeeded. The cast requires the layout root to be a RelativeLayout.
      FragmentViewGoodsScrollbarBinding binding = new FragmentViewGoodsScrollbarBinding(
          (RelativeLayout) rootView, empty, recyclerView, refreshLayout, relaLayout);
      AppMethodBeat.o(218915);
      return binding;
    }
    // id still holds the ID from the failed lookup, so the message names that one child.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(218915);
    throw e;
  }
}
