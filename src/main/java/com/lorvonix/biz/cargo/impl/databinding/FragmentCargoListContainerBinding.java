/*
 * Binds the fragment_cargo_list_container layout, whose root is a CoordinatorLayout, to four typed
 * children: a title bar, a FilterView, a FrameLayout container and a shortcut picker. Either
 * inflate overload inflates the layout and passes the root to bind, and bind can also be called on
 * an existing root. bind returns an instance only when all four ids are found. A missing id raises
 * a NullPointerException that names it.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargo.impl.widget.FilterView;
import com.lorvonix.biz.cargomatch.common.list.list.filter.CargoShortcutPicker;

public final class FragmentCargoListContainerBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout, so getRoot returns it without a cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CargoCommonTitleBar commonTitleBar;

  @NonNull
  public final FilterView filterWidght;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final CargoShortcutPicker shortcutPicker;

  /**
   * Reached only from bind, which passes four views it has already checked for null.
   */
  private FragmentCargoListContainerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CargoCommonTitleBar commonTitleBar, @NonNull FilterView filterWidght,
      @NonNull FrameLayout flContainer, @NonNull CargoShortcutPicker shortcutPicker) {
    this.rootView = rootView;
    this.commonTitleBar = commonTitleBar;
    this.filterWidght = filterWidght;
    this.flContainer = flContainer;
    this.shortcutPicker = shortcutPicker;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    AppMethodBeat.i(227296);
    CoordinatorLayout root = this.rootView;
    AppMethodBeat.o(227296);
    return root;
  }

  @NonNull
  public static FragmentCargoListContainerBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(227293);
    // Null parent and false attach leave the root detached; the caller must add it to a hierarchy.
    FragmentCargoListContainerBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(227293);
    return binding;
  }

  @NonNull
  public static FragmentCargoListContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(227294);
    // attachToRoot false makes inflate return the CoordinatorLayout root rather than the parent,
    // and parent is still used to build its layout params. When attachToParent is true, a null
    // parent makes the addView call below throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_cargo_list_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentCargoListContainerBinding binding = bind(root);
    AppMethodBeat.o(227294);
    return binding;
  }

  @NonNull
  public static FragmentCargoListContainerBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(227295);
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order of checks: common_title_bar, filter_widght, fl_container, shortcut_picker. If only
      // shortcut_picker is absent, the first three pass and the message names shortcut_picker.
      id = R.id.common_title_bar;
      CargoCommonTitleBar commonTitleBar = rootView.findViewById(id);
      if (commonTitleBar == null) {
        break missingId;
      }

      id = R.id.filter_widght;
      FilterView filterWidght = rootView.findViewById(id);
      if (filterWidght == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.shortcut_picker;
      CargoShortcutPicker shortcutPicker = rootView.findViewById(id);
      if (shortcutPicker == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not the CoordinatorLayout root of this
      // layout.
      FragmentCargoListContainerBinding binding = new FragmentCargoListContainerBinding(
          (CoordinatorLayout) rootView, commonTitleBar, filterWidght, flContainer, shortcutPicker);
      AppMethodBeat.o(227295);
      return binding;
    }
    // id holds the first missing view's id at this point. Its resource name makes up the end of
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(227295);
    throw nullPointerException;
  }
}
