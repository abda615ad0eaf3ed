/*
 * Binds the item_market_banner layout: a FrameLayout root holding a LinearLayout, an ImageView and
 * a TextView that bind finds by id. Both inflate overloads lead into bind, which returns a binding
 * only when every child is present and otherwise throws an NPE naming the first missing id. Each
 * public method opens and closes an AppMethodBeat trace with one number, closing before it returns
 * or throws.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ItemMarketBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout containerEmptyWithNone;

  @NonNull
  public final ImageView marketIcon;

  @NonNull
  public final TextView marketTxt;

  private ItemMarketBannerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout containerEmptyWithNone, @NonNull ImageView marketIcon,
      @NonNull TextView marketTxt) {
    this.rootView = rootView;
    this.containerEmptyWithNone = containerEmptyWithNone;
    this.marketIcon = marketIcon;
    this.marketTxt = marketTxt;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(227749);
    FrameLayout root = getRootView();
    AppMethodBeat.o(227749);
    return root;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ItemMarketBannerBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(227746);
    // Delegates with a null parent and attachToParent false, so the root stays detached and has no
    // parent layout params.
    ItemMarketBannerBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(227746);
    return binding;
  }

  @NonNull
  public static ItemMarketBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(227747);
    // The parent is passed only for layout params. Attaching happens in the next step, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_market_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemMarketBannerBinding binding = bind(root);
    AppMethodBeat.o(227747);
    return binding;
  }

  @NonNull
  public static ItemMarketBannerBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(227748);
    // Breaking out of the block leaves the id of the first view that was not found.
    int id;
    missingId: {
      // The order of lookups decides which id the error names: container_empty_with_none first,
      // then market_icon, then market_txt.
      id = R.id.container_empty_with_none;
      LinearLayout containerEmptyWithNone = rootView.findViewById(id);
      if (containerEmptyWithNone == null) {
        break missingId;
      }

      id = R.id.market_icon;
      ImageView marketIcon = rootView.findViewById(id);
      if (marketIcon == null) {
        break missingId;
      }

      id = R.id.market_txt;
      TextView marketTxt = rootView.findViewById(id);
      if (marketTxt == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout, and any other type throws
      // ClassCastException instead of the missing-view NPE.
      ItemMarketBannerBinding binding = new ItemMarketBannerBinding((FrameLayout) rootView, containerEmptyWithNone, marketIcon, marketTxt);
      AppMethodBeat.o(227748);
      return binding;
    }
    // getResourceName resolves the numeric id through the root's Resources, so the message shows
    // the id's name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(227748);
    throw e;
  }
}
