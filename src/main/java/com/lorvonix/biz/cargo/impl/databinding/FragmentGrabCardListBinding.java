/*
 * Binds the fragment_grab_card_list layout, whose root is a RelativeLayout, giving typed fields
 * for its empty-state view, hint text, recycler list and refresh container. Both inflate overloads
 * inflate that layout and pass the root to bind. bind looks up the four views in order and either
 * returns the object or throws, naming the first ID not found.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.ui.widgets.list.BetterRecyclerView;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonSwipeRefreshLayout;

public final class FragmentGrabCardListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final XwEmptyLayout empty;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final BetterRecyclerView recyclerView;

  @NonNull
  public final CommonSwipeRefreshLayout refreshLayout;

  private FragmentGrabCardListBinding(@NonNull RelativeLayout rootView,
      @NonNull XwEmptyLayout empty, @NonNull TextView hintText,
      @NonNull BetterRecyclerView recyclerView,
      @NonNull CommonSwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.empty = empty;
    this.hintText = hintText;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGrabCardListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root view is inflated with no container layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGrabCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so a parent here only shapes layout params;
    // the addView below attaches instead and fails if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.fragment_grab_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGrabCardListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go in the order empty, hint_text, recyclerView, refreshLayout. id is set before
      // each one, so whichever returns null first is the ID reported below.
      id = R.id.empty;
      XwEmptyLayout empty = (XwEmptyLayout) rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = (TextView) rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      BetterRecyclerView recyclerView = (BetterRecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      CommonSwipeRefreshLayout refreshLayout = (CommonSwipeRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only once all four views are found, so a root of
      // another type fails here with ClassCastException.
      return new FragmentGrabCardListBinding((RelativeLayout) rootView, empty, hintText,
          recyclerView, refreshLayout);
    }
    // The numeric ID left by the failed lookup is resolved to its resource name so the message
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
