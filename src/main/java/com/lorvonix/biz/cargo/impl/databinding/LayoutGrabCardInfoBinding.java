/*
 * Binds the grab-card info layout. It inflates or receives a LinearLayout root, looks up twelve
 * required child views by id, and keeps them in public final fields for callers to read. Both
 * inflate overloads end in bind, so every path runs the same checks. bind either returns a fully
 * populated instance or throws, naming the first missing id in lookup order. The
 * grabCardInfoContainer field is the root itself rather than a looked-up child, so it and getRoot
 * refer to the same view.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvonix.biz.cargo.impl.R;

/**
 * A view binding for the {@code layout/layout_grab_card_info} layout that could
 * automatically inflate the layout via {@link #inflate}, or bind to the layout from a parent view
 * via {@link #bind}.
 */
public final class LayoutGrabCardInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView endCity;

  @NonNull
  public final ImageView foldBtnIcon;

  @NonNull
  public final TextView foldBtnText;

  /**
   * This is the same object as rootView. bind assigns it from a cast of the root, not from a
   * findViewById lookup.
   */
  @NonNull
  public final LinearLayout grabCardInfoContainer;

  @NonNull
  public final TextView grabStateChangeBtn;

  @NonNull
  public final ImageView grabStateIcon;

  @NonNull
  public final TextView grabStateText;

  @NonNull
  public final TextView mainDescription;

  @NonNull
  public final LinearLayout modification;

  @NonNull
  public final TextView startCity;

  @NonNull
  public final TextView subDescription;

  @NonNull
  public final LinearLayout unfoldBtn;

  @NonNull
  public final LinearLayout unfoldInfoContainer;

  private LayoutGrabCardInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView endCity,
      @NonNull ImageView foldBtnIcon, @NonNull TextView foldBtnText,
      @NonNull LinearLayout grabCardInfoContainer, @NonNull TextView grabStateChangeBtn,
      @NonNull ImageView grabStateIcon, @NonNull TextView grabStateText,
      @NonNull TextView mainDescription, @NonNull LinearLayout modification,
      @NonNull TextView startCity, @NonNull TextView subDescription,
      @NonNull LinearLayout unfoldBtn, @NonNull LinearLayout unfoldInfoContainer) {
    this.rootView = rootView;
    this.endCity = endCity;
    this.foldBtnIcon = foldBtnIcon;
    this.foldBtnText = foldBtnText;
    this.grabCardInfoContainer = grabCardInfoContainer;
    this.grabStateChangeBtn = grabStateChangeBtn;
    this.grabStateIcon = grabStateIcon;
    this.grabStateText = grabStateText;
    this.mainDescription = mainDescription;
    this.modification = modification;
    this.startCity = startCity;
    this.subDescription = subDescription;
    this.unfoldBtn = unfoldBtn;
    this.unfoldInfoContainer = unfoldInfoContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGrabCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root element's layout_ attributes get no LayoutParams from a
    // container, and the returned view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGrabCardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, and the parent, if given, only supplies LayoutParams. Attaching happens at the next
    // step, and parent must be non-null whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.layout_grab_card_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGrabCardInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores its id in id before searching, so a break leaves id holding the id of the
    // view that was not found. The order of these checks therefore decides which id is reported
    // when several views are missing.
    missingId: {
      id = R.id.end_city;
      TextView endCity = rootView.findViewById(id);
      if (endCity == null) {
        break missingId;
      }

      id = R.id.fold_btn_icon;
      ImageView foldBtnIcon = rootView.findViewById(id);
      if (foldBtnIcon == null) {
        break missingId;
      }

      id = R.id.fold_btn_text;
      TextView foldBtnText = rootView.findViewById(id);
      if (foldBtnText == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException rather than the
      // missing-view NullPointerException. The cast runs only after the first three lookups have
      // succeeded.
      LinearLayout grabCardInfoContainer = (LinearLayout) rootView;

      id = R.id.grab_state_change_btn;
      TextView grabStateChangeBtn = rootView.findViewById(id);
      if (grabStateChangeBtn == null) {
        break missingId;
      }

      id = R.id.grab_state_icon;
      ImageView grabStateIcon = rootView.findViewById(id);
      if (grabStateIcon == null) {
        break missingId;
      }

      id = R.id.grab_state_text;
      TextView grabStateText = rootView.findViewById(id);
      if (grabStateText == null) {
        break missingId;
      }

      id = R.id.main_description;
      TextView mainDescription = rootView.findViewById(id);
      if (mainDescription == null) {
        break missingId;
      }

      id = R.id.modification;
      LinearLayout modification = rootView.findViewById(id);
      if (modification == null) {
        break missingId;
      }

      id = R.id.start_city;
      TextView startCity = rootView.findViewById(id);
      if (startCity == null) {
        break missingId;
      }

      id = R.id.sub_description;
      TextView subDescription = rootView.findViewById(id);
      if (subDescription == null) {
        break missingId;
      }

      id = R.id.unfold_btn;
      LinearLayout unfoldBtn = rootView.findViewById(id);
      if (unfoldBtn == null) {
        break missingId;
      }

      id = R.id.unfold_info_container;
      LinearLayout unfoldInfoContainer = rootView.findViewById(id);
      if (unfoldInfoContainer == null) {
        break missingId;
      }

      // This is reached only when all twelve lookups found a view, so every field of the new
      // instance is non-null.
      return new LayoutGrabCardInfoBinding((LinearLayout) rootView, endCity, foldBtnIcon,
          foldBtnText, grabCardInfoContainer, grabStateChangeBtn, grabStateIcon, grabStateText,
          mainDescription, modification, startCity, subDescription, unfoldBtn, unfoldInfoContainer);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    // It throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
