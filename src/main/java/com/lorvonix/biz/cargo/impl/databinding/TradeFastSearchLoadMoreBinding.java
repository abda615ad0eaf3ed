/*
 * Binds the trade_fast_search_load_more layout: a FrameLayout root holding two hint TextViews and
 * a ProgressBar. inflate loads the layout and passes the root to bind, which finds the three
 * children by ID in order and throws a NullPointerException naming the first missing one;
 * otherwise it returns a binding whose fields point at those views.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class TradeFastSearchLoadMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView moreHint;

  @NonNull
  public final ProgressBar moreLoading;

  @NonNull
  public final TextView noMoreHint;

  private TradeFastSearchLoadMoreBinding(@NonNull FrameLayout rootView,
      @NonNull TextView moreHint, @NonNull ProgressBar moreLoading, @NonNull TextView noMoreHint) {
    this.rootView = rootView;
    this.moreHint = moreHint;
    this.moreLoading = moreLoading;
    this.noMoreHint = noMoreHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(228761);
    FrameLayout root = getRoot_2();
    AppMethodBeat.o(228761);
    return root;
  }

  @NonNull
  public FrameLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static TradeFastSearchLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(228758);
    TradeFastSearchLoadMoreBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(228758);
    return binding;
  }

  @NonNull
  public static TradeFastSearchLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(228759);
    // Inflation never attaches by itself; the addView call below does when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.trade_fast_search_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    TradeFastSearchLoadMoreBinding binding = bind(root);
    AppMethodBeat.o(228759);
    return binding;
  }

  @NonNull
  public static TradeFastSearchLoadMoreBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228760);
    int id;
    // id is updated before each lookup, so a break leaves it naming the missing view; for example,
    // if more_hint and more_loading exist but no_more_hint does not, the message names
    // no_more_hint.
    missingId: {
      id = R.id.more_hint;
      // The cast to each field's type throws ClassCastException if the view under that ID has a
      // different type; a null result passes through the cast and is caught by the check below.
      TextView moreHint = (TextView) rootView.findViewById(id);
      if (moreHint == null) {
        break missingId;
      }

      id = R.id.more_loading;
      ProgressBar moreLoading = (ProgressBar) rootView.findViewById(id);
      if (moreLoading == null) {
        break missingId;
      }

      id = R.id.no_more_hint;
      TextView noMoreHint = (TextView) rootView.findViewById(id);
      if (noMoreHint == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      TradeFastSearchLoadMoreBinding binding = new TradeFastSearchLoadMoreBinding((FrameLayout) rootView,
          moreHint, moreLoading, noMoreHint);
      AppMethodBeat.o(228760);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(228760);
    throw exception;
  }
}
