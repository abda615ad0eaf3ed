/*
 * Binds the two views of history_entrance_layout, an icon and a text label, onto a parent that
 * already contains them, so the binding's root is that parent rather than a root of its own.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class HistoryEntranceLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView historyIcon;

  @NonNull
  public final TextView historyTxt;

  private HistoryEntranceLayoutBinding(@NonNull View rootView, @NonNull ImageView historyIcon,
      @NonNull TextView historyTxt) {
    this.rootView = rootView;
    this.historyIcon = historyIcon;
    this.historyTxt = historyTxt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout straight into parent, making its views children of parent, and then binds
   * parent itself, so getRoot on the result returns parent. A null parent is rejected before
   * anything is inflated, with a NullPointerException whose message is parent.
   */
  @NonNull
  public static HistoryEntranceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    AppMethodBeat.i(227409);
    if (parent == null) {
      NullPointerException e = new NullPointerException("parent");
      AppMethodBeat.o(227409);
      throw e;
    }
    inflater.inflate(R.layout.history_entrance_layout, parent);
    HistoryEntranceLayoutBinding binding = HistoryEntranceLayoutBinding.bind(parent);
    AppMethodBeat.o(227409);
    return binding;
  }

  @NonNull
  public static HistoryEntranceLayoutBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(227410);
    int id;
    missingId: {
      id = R.id.history_icon;
      ImageView historyIcon = rootView.findViewById(id);
      if (historyIcon == null) {
        break missingId;
      }

      id = R.id.history_txt;
      TextView historyTxt = rootView.findViewById(id);
      if (historyTxt == null) {
        break missingId;
      }

      HistoryEntranceLayoutBinding binding = new HistoryEntranceLayoutBinding(rootView, historyIcon, historyTxt);
      AppMethodBeat.o(227410);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(227410);
    throw e;
  }
}
