/*
 * Binds the item_mht_phone_list layout: the LinearLayout root, which also serves as llBtnDial, and
 * two TextViews found by id. Both inflate overloads end in bind, which looks up btn_dial and
 * tv_phone_status. It builds the binding when both are found and otherwise throws an NPE naming
 * the first missing one. Each public method pairs AppMethodBeat.i and AppMethodBeat.o under a
 * single number and closes before any return or throw.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ItemMhtPhoneListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDial;

  /**
   * Refers to the root LinearLayout itself, so it is the same object that getRootView returns.
   */
  @NonNull
  public final LinearLayout llBtnDial;

  @NonNull
  public final TextView tvPhoneStatus;

  private ItemMhtPhoneListBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDial,
      @NonNull LinearLayout llBtnDial, @NonNull TextView tvPhoneStatus) {
    this.rootView = rootView;
    this.btnDial = btnDial;
    this.llBtnDial = llBtnDial;
    this.tvPhoneStatus = tvPhoneStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(227761);
    LinearLayout root = getRootView();
    AppMethodBeat.o(227761);
    return root;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ItemMhtPhoneListBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(227758);
    ItemMhtPhoneListBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(227758);
    return binding;
  }

  @NonNull
  public static ItemMhtPhoneListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(227759);
    // inflate returns the item root because attachToRoot is false. With attachToParent true, the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_mht_phone_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemMhtPhoneListBinding binding = bind(root);
    AppMethodBeat.o(227759);
    return binding;
  }

  @NonNull
  public static ItemMhtPhoneListBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(227760);
    // Breaking out of the block leaves the id of the first view that was not found.
    int id;
    missingId: {
      id = R.id.btn_dial;
      TextView btnDial = rootView.findViewById(id);
      if (btnDial == null) {
        break missingId;
      }

      // The root itself, cast without a lookup, so its place between the two searches does not
      // affect which id an error names. A root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout llBtnDial = (LinearLayout) rootView;

      id = R.id.tv_phone_status;
      TextView tvPhoneStatus = rootView.findViewById(id);
      if (tvPhoneStatus == null) {
        break missingId;
      }

      ItemMhtPhoneListBinding binding = new ItemMhtPhoneListBinding((LinearLayout) rootView, btnDial, llBtnDial, tvPhoneStatus);
      AppMethodBeat.o(227760);
      return binding;
    }
    // id here is btn_dial or tv_phone_status, whichever search returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(227760);
    throw e;
  }
}
