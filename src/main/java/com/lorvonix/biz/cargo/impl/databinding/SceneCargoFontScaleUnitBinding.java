/*
 * Gives typed access to the scene_cargo_font_scale_unit layout: a LinearLayout root, three
 * ItemCargoTextUnitBinding children and two dividers. Callers either inflate, which loads the
 * layout and passes its root to bind, or call bind directly on an existing view tree. bind
 * validates the five child IDs in sequence and throws a NullPointerException naming the first one
 * absent. The root is reachable as a View through getRoot and as a LinearLayout through getRoot_2.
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

public final class SceneCargoFontScaleUnitBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot or getRoot_2, which both return this same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemCargoTextUnitBinding demoContainer0;

  @NonNull
  public final ItemCargoTextUnitBinding demoContainer1;

  @NonNull
  public final ItemCargoTextUnitBinding demoContainer2;

  @NonNull
  public final View divider0;

  @NonNull
  public final View divider1;

  @NonNull
  public final LinearLayout sceneRoot;

  private SceneCargoFontScaleUnitBinding(@NonNull LinearLayout rootView,
      @NonNull ItemCargoTextUnitBinding demoContainer0,
      @NonNull ItemCargoTextUnitBinding demoContainer1,
      @NonNull ItemCargoTextUnitBinding demoContainer2, @NonNull View divider0,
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
    AppMethodBeat.i(228749);
    LinearLayout root = getRoot_2();
    AppMethodBeat.o(228749);
    return root;
  }

  @NonNull
  public LinearLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static SceneCargoFontScaleUnitBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(228746);
    // Delegates with no parent and no attachment, so the caller is responsible for adding the
    // returned root to a view hierarchy.
    SceneCargoFontScaleUnitBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(228746);
    return binding;
  }

  @NonNull
  public static SceneCargoFontScaleUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(228747);
    // The third argument is always false and attaching is done with addView below; the parent is
    // still passed so the inflated root gets layout parameters from it, and it must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.scene_cargo_font_scale_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    SceneCargoFontScaleUnitBinding binding = bind(root);
    AppMethodBeat.o(228747);
    return binding;
  }

  @NonNull
  public static SceneCargoFontScaleUnitBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228748);
    int id;
    // Every lookup sets id first, so after a break the error path reports the exact missing ID;
    // with all five views present the block returns and the error path is never reached.
    missingId: {
      id = R.id.demo_container_0;
      View demoContainer0 = rootView.findViewById(id);
      if (demoContainer0 == null) {
        break missingId;
      }
      // Each nested binding is built only after its container view is confirmed non-null.
      ItemCargoTextUnitBinding binding_demoContainer0 = ItemCargoTextUnitBinding.bind(demoContainer0);

      id = R.id.demo_container_1;
      View demoContainer1 = rootView.findViewById(id);
      if (demoContainer1 == null) {
        break missingId;
      }
      ItemCargoTextUnitBinding binding_demoContainer1 = ItemCargoTextUnitBinding.bind(demoContainer1);

      id = R.id.demo_container_2;
      View demoContainer2 = rootView.findViewById(id);
      if (demoContainer2 == null) {
        break missingId;
      }
      ItemCargoTextUnitBinding binding_demoContainer2 = ItemCargoTextUnitBinding.bind(demoContainer2);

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

      LinearLayout sceneRoot = (LinearLayout) rootView;

      SceneCargoFontScaleUnitBinding binding = new SceneCargoFontScaleUnitBinding((LinearLayout) rootView,
          binding_demoContainer0, binding_demoContainer1, binding_demoContainer2, divider0, divider1,
          sceneRoot);
      AppMethodBeat.o(228748);
      return binding;
    }
    // Converts the numeric ID into its full resource name for the message and records the exit
    // marker before the exception leaves the method.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(228748);
    throw exception;
  }
}
