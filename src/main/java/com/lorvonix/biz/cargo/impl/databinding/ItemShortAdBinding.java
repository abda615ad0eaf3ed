/*
 * Wraps the item_short_ad layout, a RelativeLayout root holding two ImageViews and a TextView, in
 * a holder that exposes them as final fields. inflate builds the view tree and hands it to bind,
 * which resolves the children by id and throws a NullPointerException naming the first one it
 * cannot find.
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

public final class ItemShortAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCloseShort;

  @NonNull
  public final ImageView ivVoice;

  /**
   * Refers to the same object as the root; bind assigns it from the root view instead of looking
   * it up.
   */
  @NonNull
  public final RelativeLayout rlMemberGuide;

  @NonNull
  public final TextView tvShortAd;

  private ItemShortAdBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCloseShort,
      @NonNull ImageView ivVoice, @NonNull RelativeLayout rlMemberGuide,
      @NonNull TextView tvShortAd) {
    this.rootView = rootView;
    this.ivCloseShort = ivCloseShort;
    this.ivVoice = ivVoice;
    this.rlMemberGuide = rlMemberGuide;
    this.tvShortAd = tvShortAd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShortAdBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(227866);
    ItemShortAdBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(227866);
    return binding;
  }

  @NonNull
  public static ItemShortAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(227867);
    // attachToRoot is false so the returned view is the layout root; the optional addView below
    // attaches it, and throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.item_short_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemShortAdBinding binding = bind(root);
    AppMethodBeat.o(227867);
    return binding;
  }

  @NonNull
  public static ItemShortAdBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(227868);
    // Each lookup records its id; a missing view breaks out and is reported by resource name.
    int id;
    missingId: {
      id = R.id.iv_close_short;
      ImageView ivCloseShort = (ImageView) rootView.findViewById(id);
      if (ivCloseShort == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = (ImageView) rootView.findViewById(id);
      if (ivVoice == null) {
        break missingId;
      }

      // The root itself is taken as rlMemberGuide with no lookup or null check, so this step never
      // sends control to the error path; only the cast can fail, with ClassCastException.
      RelativeLayout rlMemberGuide = (RelativeLayout) rootView;

      id = R.id.tv_short_ad;
      TextView tvShortAd = (TextView) rootView.findViewById(id);
      if (tvShortAd == null) {
        break missingId;
      }

      ItemShortAdBinding binding = new ItemShortAdBinding((RelativeLayout) rootView, ivCloseShort,
          ivVoice, rlMemberGuide, tvShortAd);
      AppMethodBeat.o(227868);
      return binding;
    }
    // id here is iv_close_short, iv_voice or tv_short_ad, whichever lookup came back null first.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));AppMethodBeat.o(227868);
    throw e;
  }
}
