/*
 * Wraps the views of the fragment_grab_card_cargo_list layout in one object whose public fields
 * give typed access to the cargo list, refresh container, empty and hint areas, new-card button,
 * title bar and a nested info binding. Both inflate overloads end in bind, which looks up each
 * required child under the root by ID. It then either builds the object or throws, naming the
 * first ID it could not find. The root must be a LinearLayout, and the same object serves as both
 * getRoot and listContainer.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargomatch.ui.widgets.list.BetterRecyclerView;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.CommonSwipeRefreshLayout;

public final class FragmentGrabCardCargoListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BetterRecyclerView cargoList;

  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Holds a nested binding for the info container rather than a raw view, so that container's own
   * children are reached through this field.
   */
  @NonNull
  public final LayoutGrabCardInfoBinding grabCardInfoContainer;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView image;

  /**
   * Refers to the same object as the root view; bind assigns it from the root instead of looking
   * it up.
   */
  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final RelativeLayout listHint;

  @NonNull
  public final Button newCardBtn;

  @NonNull
  public final CommonSwipeRefreshLayout refreshList;

  @NonNull
  public final TextView text1;

  @NonNull
  public final CargoCommonTitleBar titlebar;

  private FragmentGrabCardCargoListBinding(@NonNull LinearLayout rootView,
      @NonNull BetterRecyclerView cargoList, @NonNull RelativeLayout emptyLayout,
      @NonNull FrameLayout fragmentContainer,
      @NonNull LayoutGrabCardInfoBinding grabCardInfoContainer, @NonNull TextView hintText,
      @NonNull ImageView image, @NonNull LinearLayout listContainer,
      @NonNull RelativeLayout listHint, @NonNull Button newCardBtn,
      @NonNull CommonSwipeRefreshLayout refreshList, @NonNull TextView text1,
      @NonNull CargoCommonTitleBar titlebar) {
    this.rootView = rootView;
    this.cargoList = cargoList;
    this.emptyLayout = emptyLayout;
    this.fragmentContainer = fragmentContainer;
    this.grabCardInfoContainer = grabCardInfoContainer;
    this.hintText = hintText;
    this.image = image;
    this.listContainer = listContainer;
    this.listHint = listHint;
    this.newCardBtn = newCardBtn;
    this.refreshList = refreshList;
    this.text1 = text1;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is left detached.
   */
  @NonNull
  public static FragmentGrabCardCargoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGrabCardCargoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a given parent only supplies layout params and
    // attaching is done by hand on the next lines. A true attachToParent therefore needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_grab_card_cargo_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, and id is set before each one, so a null result leaves id at the
   * failing ID. For example, if refresh_list is absent after the earlier views were found, the
   * message names refresh_list. A view found under the right ID but of another type throws
   * ClassCastException at its cast.
   */
  @NonNull
  public static FragmentGrabCardCargoListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left either by the return at its end or by a break on the first missing
    // view; only the break reaches the throw below.
    missingId: {
      id = R.id.cargo_list;
      BetterRecyclerView cargoList = (BetterRecyclerView) rootView.findViewById(id);
      if (cargoList == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      RelativeLayout emptyLayout = (RelativeLayout) rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.grab_card_info_container;
      View grabCardInfoContainer = rootView.findViewById(id);
      if (grabCardInfoContainer == null) {
        break missingId;
      }
      // Runs the nested binding's bind before the remaining lookups, so anything it throws ends
      // this method before hint_text is searched.
      LayoutGrabCardInfoBinding binding_grabCardInfoContainer = LayoutGrabCardInfoBinding.bind(grabCardInfoContainer);

      id = R.id.hint_text;
      TextView hintText = (TextView) rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // No lookup is done here: the list container is the root itself, so it cannot be missing and
      // id keeps its last value. A root that is not a LinearLayout throws ClassCastException at
      // this cast.
      LinearLayout listContainer = (LinearLayout) rootView;

      id = R.id.list_hint;
      RelativeLayout listHint = (RelativeLayout) rootView.findViewById(id);
      if (listHint == null) {
        break missingId;
      }

      id = R.id.new_card_btn;
      Button newCardBtn = (Button) rootView.findViewById(id);
      if (newCardBtn == null) {
        break missingId;
      }

      id = R.id.refresh_list;
      CommonSwipeRefreshLayout refreshList = (CommonSwipeRefreshLayout) rootView.findViewById(id);
      if (refreshList == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = (TextView) rootView.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.titlebar;
      CargoCommonTitleBar titlebar = (CargoCommonTitleBar) rootView.findViewById(id);
      if (titlebar == null) {
        break missingId;
      }

      // Reached only after every lookup has found its view.
      return new FragmentGrabCardCargoListBinding((LinearLayout) rootView, cargoList, emptyLayout,
          fragmentContainer, binding_grabCardInfoContainer, hintText, image, listContainer,
          listHint, newCardBtn, refreshList, text1, titlebar);
    }
    // getResourceName turns the numeric ID into its resource name for the message, and the failure
    // is raised as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
