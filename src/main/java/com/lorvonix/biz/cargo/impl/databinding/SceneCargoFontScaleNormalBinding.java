/*
 * Binds the scene_cargo_font_scale_normal layout, exposing its LinearLayout root, three
 * ItemCargoBinding children and two divider views. inflate loads the layout and hands the root to
 * bind, which checks the five child IDs in order and stops at the first missing one with a
 * NullPointerException naming it. getRoot returns the same view as getRoot_2, widened to View for
 * the ViewBinding interface, and inflate, bind and getRoot bracket their work with paired
 * AppMethodBeat.i and AppMethodBeat.o calls.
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

public final class SceneCargoFontScaleNormalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built by ItemCargoBinding.bind over the view with ID demo_container_0; demoContainer1 and
   * demoContainer2 match demo_container_1 and demo_container_2 the same way.
   */
  @NonNull
  public final ItemCargoBinding demoContainer0;

  @NonNull
  public final ItemCargoBinding demoContainer1;

  @NonNull
  public final ItemCargoBinding demoContainer2;

  @NonNull
  public final View divider0;

  @NonNull
  public final View divider1;

  @NonNull
  public final LinearLayout sceneRoot;

  private SceneCargoFontScaleNormalBinding(@NonNull LinearLayout rootView,
      @NonNull ItemCargoBinding demoContainer0, @NonNull ItemCargoBinding demoContainer1,
      @NonNull ItemCargoBinding demoContainer2, @NonNull View divider0, @NonNull View divider1,
      @NonNull LinearLayout sceneRoot) {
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
    AppMethodBeat.i(228745);
    LinearLayout root = getRoot_2();
    AppMethodBeat.o(228745);
    return root;
  }

  @NonNull
  public LinearLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static SceneCargoFontScaleNormalBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(228742);
    // A null parent with no attachment returns a detached root that receives no layout parameters
    // from a parent.
    SceneCargoFontScaleNormalBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(228742);
    return binding;
  }

  @NonNull
  public static SceneCargoFontScaleNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(228743);
    // The inflater never attaches here; attaching happens through addView so the result stays the
    // layout root, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.scene_cargo_font_scale_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    SceneCargoFontScaleNormalBinding binding = bind(root);
    AppMethodBeat.o(228743);
    return binding;
  }

  @NonNull
  public static SceneCargoFontScaleNormalBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228744);
    int id;
    // Breaking out of this block skips construction and reaches the error path with id still set
    // to the lookup that failed, such as divider_0 when it is the first ID missing.
    missingId: {
      id = R.id.demo_container_0;
      View demoContainer0 = rootView.findViewById(id);
      if (demoContainer0 == null) {
        break missingId;
      }
      ItemCargoBinding binding_demoContainer0 = ItemCargoBinding.bind(demoContainer0);

      id = R.id.demo_container_1;
      View demoContainer1 = rootView.findViewById(id);
      if (demoContainer1 == null) {
        break missingId;
      }
      ItemCargoBinding binding_demoContainer1 = ItemCargoBinding.bind(demoContainer1);

      id = R.id.demo_container_2;
      View demoContainer2 = rootView.findViewById(id);
      if (demoContainer2 == null) {
        break missingId;
      }
      ItemCargoBinding binding_demoContainer2 = ItemCargoBinding.bind(demoContainer2);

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

      // The root must be a LinearLayout or the cast throws ClassCastException; the same object
      // fills both rootView and sceneRoot.
      LinearLayout sceneRoot = (LinearLayout) rootView;

      SceneCargoFontScaleNormalBinding binding = new SceneCargoFontScaleNormalBinding((LinearLayout) rootView,
          binding_demoContainer0, binding_demoContainer1, binding_demoContainer2, divider0, divider1,
          sceneRoot);
      AppMethodBeat.o(228744);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(228744);
    throw exception;
  }
}
