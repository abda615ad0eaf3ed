/*
 * Binds the item_load_more layout. Its root LinearLayout is the only bound view, so bind does no
 * id lookups and loadMoreLl is the root itself. Both inflate overloads end in bind, and each
 * public method pairs AppMethodBeat.i and AppMethodBeat.o under one number, closing before it
 * returns or throws.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ItemLoadMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout loadMoreLl;

  private ItemLoadMoreBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout loadMoreLl) {
    this.rootView = rootView;
    this.loadMoreLl = loadMoreLl;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(227737);
    LinearLayout root = getRootView();
    AppMethodBeat.o(227737);
    return root;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(227734);
    ItemLoadMoreBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(227734);
    return binding;
  }

  @NonNull
  public static ItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(227735);
    // attachToRoot stays false so inflate returns the item root. If a parent is given it only
    // supplies layout params until addView attaches the root, and attachToParent true needs that
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemLoadMoreBinding binding = bind(root);
    AppMethodBeat.o(227735);
    return binding;
  }

  @NonNull
  public static ItemLoadMoreBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(227736);
    // A null root throws an NPE whose message is just "rootView", and the trace is closed before
    // the throw.
    if (rootView == null) {
      NullPointerException e = new NullPointerException("rootView");
      AppMethodBeat.o(227736);
      throw e;
    }

    // This is the same object as the root, and a root that is not a LinearLayout fails here with
    // ClassCastException.
    LinearLayout loadMoreLl = (LinearLayout) rootView;

    ItemLoadMoreBinding binding = new ItemLoadMoreBinding((LinearLayout) rootView, loadMoreLl);
    AppMethodBeat.o(227736);
    return binding;
  }
}
