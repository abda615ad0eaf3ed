/*
 * Binds the widget_common_search_view layout after it has been inflated into an existing parent,
 * so the binding's root is that parent rather than a view of its own. inflate adds the inflated
 * views to the parent and then binds against the parent. bind finds the cancel button, the clear
 * button and the text field by id, and throws NullPointerException naming the first one missing.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class WidgetCommonSearchViewBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever container bind received; getRoot returns it with
   * no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView searchCancelBtn;

  @NonNull
  public final ImageView searchClearBtn;

  @NonNull
  public final EditText searchEt;

  private WidgetCommonSearchViewBinding(@NonNull View rootView,
      @NonNull TextView searchCancelBtn, @NonNull ImageView searchClearBtn,
      @NonNull EditText searchEt) {
    this.rootView = rootView;
    this.searchCancelBtn = searchCancelBtn;
    this.searchClearBtn = searchClearBtn;
    this.searchEt = searchEt;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Unlike the other methods in this class, this accessor has no AppMethodBeat pair.
    return rootView;
  }

  /**
   * There is no parent-less overload; the layout always goes into the given parent.
   */
  @NonNull
  public static WidgetCommonSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    AppMethodBeat.i(228982);
    // @NonNull is not enforced at runtime, so this explicit check fails fast with the message
    // "parent" before any inflation.
    if (parent == null) {
      NullPointerException e = new NullPointerException("parent");
      AppMethodBeat.o(228982);
			throw e;
    }
    // With a non-null root, the two-argument inflate attaches the new views to parent, so its
    // return value is not needed.
    inflater.inflate(R.layout.widget_common_search_view, parent);
    // Lookups search all of parent's descendants, so if parent already holds a view with one of
    // these ids, findViewById may return that view instead.
    WidgetCommonSearchViewBinding ret = bind(parent);
    AppMethodBeat.o(228982);
		return ret;
  }

  @NonNull
  public static WidgetCommonSearchViewBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228983);
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.search_cancel_btn;
      TextView searchCancelBtn = rootView.findViewById(id);
      if (searchCancelBtn == null) {
        break missingId;
      }

      id = R.id.search_clear_btn;
      ImageView searchClearBtn = rootView.findViewById(id);
      if (searchClearBtn == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditText searchEt = rootView.findViewById(id);
      if (searchEt == null) {
        break missingId;
      }

      // No cast is done here, so any View type is accepted as the root.
      WidgetCommonSearchViewBinding ret = new WidgetCommonSearchViewBinding(rootView,
          searchCancelBtn, searchClearBtn, searchEt);
      AppMethodBeat.o(228983);
      return ret;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(228983);
    throw npe;
  }
}
