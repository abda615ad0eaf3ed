/*
 * Wraps item_cargo_davinci_common, whose root is a SwipeMenuLayout holding two FrameLayout
 * containers and a dismiss TextView. The inflate overloads build the tree and hand it to bind,
 * which checks the three child ids before building the binding; the swipe layout is not looked up
 * but taken as the root itself.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mb.lib.swipmenu.SwipeMenuLayout;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ItemCargoDavinciCommonBinding implements ViewBinding {
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout container2;

  @NonNull
  public final TextView dismiss;

  @NonNull
  public final SwipeMenuLayout swipeLayout;

  private ItemCargoDavinciCommonBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull FrameLayout container, @NonNull FrameLayout container2, @NonNull TextView dismiss,
      @NonNull SwipeMenuLayout swipeLayout) {
    this.rootView = rootView;
    this.container = container;
    this.container2 = container2;
    this.dismiss = dismiss;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(227490);
    SwipeMenuLayout temp = getRootLayout();
    AppMethodBeat.o(227490);
    return temp;
  }

  @NonNull
  public SwipeMenuLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ItemCargoDavinciCommonBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(227487);
    ItemCargoDavinciCommonBinding temp = inflate(inflater, null, false);
    AppMethodBeat.o(227487);
    return temp;
  }

  @NonNull
  public static ItemCargoDavinciCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(227488);
    // Passing parent without attaching resolves the root's layout params while keeping the
    // returned view the item root, which bind relies on for its casts.
    View root = inflater.inflate(R.layout.item_cargo_davinci_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemCargoDavinciCommonBinding temp = bind(root);
    AppMethodBeat.o(227488);
    return temp;
  }

  @NonNull
  public static ItemCargoDavinciCommonBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(227489);
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.container2;
      FrameLayout container2 = rootView.findViewById(id);
      if (container2 == null) {
        break missingId;
      }

      id = R.id.dismiss;
      TextView dismiss = rootView.findViewById(id);
      if (dismiss == null) {
        break missingId;
      }

      // swipeLayout is the root cast, not a findViewById result, so it needs no null check and is
      // the same object getRoot returns; a root of any other class fails here with
      // ClassCastException.
      SwipeMenuLayout swipeLayout = (SwipeMenuLayout) rootView;

      // rootView is cast again for the constructor, so the root field and swipeLayout name the one
      // SwipeMenuLayout.
      ItemCargoDavinciCommonBinding temp = new ItemCargoDavinciCommonBinding((SwipeMenuLayout) rootView, container, container2, dismiss, swipeLayout);
      AppMethodBeat.o(227489);
      return temp;
    }
    // Reached only on a break, with id still holding whichever of container, container2 or dismiss
    // was missing, e.g. R.id.container2 when only the first lookup succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(227489);
    throw e;
  }
}
