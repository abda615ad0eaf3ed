/*
 * Holds typed references to the views of the scene_cargo_font_scale_big layout: its LinearLayout
 * root, three nested item bindings and two dividers. Both inflate overloads end in bind, which
 * finds each required child by ID in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first ID not found. Every public method except getRoot_2 is
 * bracketed by AppMethodBeat.i and AppMethodBeat.o calls that share one numeric ID.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class SceneCargoFontScaleBigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemCargoBigTextBinding demoContainer0;

  @NonNull
  public final ItemCargoBigTextBinding demoContainer1;

  @NonNull
  public final ItemCargoBigTextBinding demoContainer2;

  @NonNull
  public final View divider0;

  @NonNull
  public final View divider1;

  @NonNull
  public final LinearLayout sceneRoot;

  private SceneCargoFontScaleBigBinding(@NonNull LinearLayout rootView,
      @NonNull ItemCargoBigTextBinding demoContainer0,
      @NonNull ItemCargoBigTextBinding demoContainer1,
      @NonNull ItemCargoBigTextBinding demoContainer2, @NonNull View divider0,
      @NonNull View divider1, @NonNull LinearLayout sceneRoot) {
    this.rootView = rootView;
    this.demoContainer0 = demoContainer0;
    this.demoContainer1 = demoContainer1;
    this.demoContainer2 = demoContainer2;
    this.divider0 = divider0;
    this.divider1 = divider1;
    this.sceneRoot = sceneRoot;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(228741);
    LinearLayout root = getRoot_2();
    AppMethodBeat.o(228741);
    return root;
  }

  @NonNull
  public LinearLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static SceneCargoFontScaleBigBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(228738);
    SceneCargoFontScaleBigBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(228738);
    return binding;
  }

  @NonNull
  public static SceneCargoFontScaleBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(228739);
    // attachToParent is fixed at false here and the view is added manually below, so the returned
    // root is always the inflated view rather than the parent; parent must be non-null when
    // attachToParent is true or addView cannot be called.
    View root = inflater.inflate(R.layout.scene_cargo_font_scale_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    SceneCargoFontScaleBigBinding binding = bind(root);
    AppMethodBeat.o(228739);
    return binding;
  }

  @NonNull
  public static SceneCargoFontScaleBigBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228740);
    int id;
    // id is reassigned before each lookup, so after a break it holds the missing ID; for example,
    // if demo_container_2 is absent the message names it and the two divider lookups never run.
    missingId: {
      id = R.id.demo_container_0;
      View demoContainer0 = rootView.findViewById(id);
      if (demoContainer0 == null) {
        break missingId;
      }
      ItemCargoBigTextBinding binding_demoContainer0 = ItemCargoBigTextBinding.bind(demoContainer0);

      id = R.id.demo_container_1;
      View demoContainer1 = rootView.findViewById(id);
      if (demoContainer1 == null) {
        break missingId;
      }
      ItemCargoBigTextBinding binding_demoContainer1 = ItemCargoBigTextBinding.bind(demoContainer1);

      id = R.id.demo_container_2;
      View demoContainer2 = rootView.findViewById(id);
      if (demoContainer2 == null) {
        break missingId;
      }
      ItemCargoBigTextBinding binding_demoContainer2 = ItemCargoBigTextBinding.bind(demoContainer2);

      id = R.id.divider_0;
      View divider0 = rootView.findViewById(id);
      if (divider0 == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout; sceneRoot and rootView
      // end up as the same view.
      LinearLayout sceneRoot = (LinearLayout) rootView;

      SceneCargoFontScaleBigBinding binding = new SceneCargoFontScaleBigBinding((LinearLayout) rootView,
          binding_demoContainer0, binding_demoContainer1, binding_demoContainer2, divider0, divider1,
          sceneRoot);
      AppMethodBeat.o(228740);
      return binding;
    }
    // The exit marker is recorded before throwing so the trace stays paired on the failure path as
    // well.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(228740);
    throw exception;
  }
}
