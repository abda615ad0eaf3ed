/*
 * Holds typed references to the views of the start city picker popup layout, which has a
 * ListenedDrawRelativeLayout root. inflate builds the tree from layout_pop_start_city_picker and
 * attaches it if asked, and then bind finds the five required children by id. The binding is
 * created only if every lookup succeeds. Otherwise a NullPointerException names the first id that
 * was not found, so no instance ever holds a null field.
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

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.ListenedDrawRelativeLayout;

public final class LayoutPopStartCityPickerBinding implements ViewBinding {
  @NonNull
  private final ListenedDrawRelativeLayout rootView;

  @NonNull
  public final FrameLayout optionsContainer;

  @NonNull
  public final TextView tabCity;

  @NonNull
  public final TextView tabDistance;

  @NonNull
  public final View tabIndicator;

  @NonNull
  public final FrameLayout tabLayout;

  private LayoutPopStartCityPickerBinding(@NonNull ListenedDrawRelativeLayout rootView,
      @NonNull FrameLayout optionsContainer, @NonNull TextView tabCity,
      @NonNull TextView tabDistance, @NonNull View tabIndicator, @NonNull FrameLayout tabLayout) {
    this.rootView = rootView;
    this.optionsContainer = optionsContainer;
    this.tabCity = tabCity;
    this.tabDistance = tabDistance;
    this.tabIndicator = tabIndicator;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Trace markers wrap a plain delegation to getRootView. The typed root is returned widened to
    // View for the ViewBinding contract.
    AppMethodBeat.i(228517);
    ListenedDrawRelativeLayout root = getRootView();
    AppMethodBeat.o(228517);
    return root;
  }

  @NonNull
  public ListenedDrawRelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static LayoutPopStartCityPickerBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(228514);
    LayoutPopStartCityPickerBinding inflate = inflate(inflater, null, false);
    AppMethodBeat.o(228514);
    return inflate;
  }

  @NonNull
  public static LayoutPopStartCityPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(228515);
    // The parent supplies layout params, but attach stays false, so attaching happens only through
    // the explicit addView when attachToParent is true. That path requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_pop_start_city_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutPopStartCityPickerBinding inflate = bind(root);
    AppMethodBeat.o(228515);
    return inflate;
  }

  @NonNull
  public static LayoutPopStartCityPickerBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228516);
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    // The break statements all leave this block and go to the shared error path below it, while
    // the success path returns from inside, so reaching the lines after the block means a lookup
    // returned null.
    missingId: {
      id = R.id.options_container;
      // Each findViewById result is cast to the declared local type. A view with the right id but
      // the wrong class throws a ClassCastException rather than taking the missing-view path.
      FrameLayout optionsContainer = rootView.findViewById(id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.tab_city;
      TextView tabCity = rootView.findViewById(id);
      if (tabCity == null) {
        break missingId;
      }

      id = R.id.tab_distance;
      TextView tabDistance = rootView.findViewById(id);
      if (tabDistance == null) {
        break missingId;
      }

      id = R.id.tab_indicator;
      View tabIndicator = rootView.findViewById(id);
      if (tabIndicator == null) {
        break missingId;
      }

      // The order matters for error reporting: if tab_indicator and tab_layout are both absent,
      // the exception names tab_indicator, since that check breaks first.
      id = R.id.tab_layout;
      FrameLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

// Casting the root to ListenedDrawRelativeLayout means this binding only works on roots of that
// type.
LayoutPopStartCityPickerBinding layoutPopStartCityPickerBinding = new LayoutPopStartCityPickerBinding((ListenedDrawRelativeLayout) rootView, optionsContainer,
          tabCity, tabDistance, tabIndicator, tabLayout);
      AppMethodBeat.o(228516);
      return layoutPopStartCityPickerBinding;
    }
    // id still holds the failing lookup, and getResourceName expands it into the readable resource
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(228516);
    throw nullPointerException;
  }
}
