/*
 * Binds the views of the cargo_activity_font_scale_config layout, whose root is a LinearLayout,
 * into one object exposing two radio buttons, their radio group, a scene container and a title
 * bar. Both inflate overloads delegate to bind, which performs all view lookups. bind resolves the
 * five children by id in a fixed order, big, bottom, normal, scene_container, then title_bar, and
 * stops at the first that findViewById cannot find, reporting that id by name in a
 * NullPointerException. Because the constructor is private and reached only from bind, every
 * instance holds all five views.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.consignor.profile.CommonTitleBar;

public final class CargoActivityFontScaleConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton big;

  @NonNull
  public final RadioGroup bottom;

  @NonNull
  public final RadioButton normal;

  @NonNull
  public final FrameLayout sceneContainer;

  @NonNull
  public final CommonTitleBar titleBar;

  private CargoActivityFontScaleConfigBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton big, @NonNull RadioGroup bottom, @NonNull RadioButton normal,
      @NonNull FrameLayout sceneContainer, @NonNull CommonTitleBar titleBar) {
    this.rootView = rootView;
    this.big = big;
    this.bottom = bottom;
    this.normal = normal;
    this.sceneContainer = sceneContainer;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The Matrix entry and exit marks pair up on every return and throw path, so an early exit
    // does not leave an entry mark unmatched.
    AppMethodBeat.i(226769);
    
    LinearLayout linearLayout = rootView;
    AppMethodBeat.o(226769);
    return linearLayout;
    
  }

  @NonNull
  public static CargoActivityFontScaleConfigBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(226766);
    
    // Builds a detached root with no parent; the caller is responsible for attaching getRoot()
    // somewhere.
    CargoActivityFontScaleConfigBinding inflate = inflate(inflater, null, false);
    AppMethodBeat.o(226766);
    return inflate;
    
  }

  @NonNull
  public static CargoActivityFontScaleConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(226767);
    
    // The parent is used only for layout parameters during inflation; when attachToParent is true
    // it must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.cargo_activity_font_scale_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    CargoActivityFontScaleConfigBinding inflate = bind(root);
    AppMethodBeat.o(226767);
    return inflate;
    
  }

  @NonNull
  public static CargoActivityFontScaleConfigBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(226768);
    
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so at any break it names the view just found missing;
    // with big and bottom present but normal absent, the exception names R.id.normal.
    missingId: {
      id = R.id.big;
      RadioButton big = rootView.findViewById(id);
      if (big == null) {
        break missingId;
      }

      id = R.id.bottom;
      RadioGroup bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.normal;
      RadioButton normal = rootView.findViewById(id);
      if (normal == null) {
        break missingId;
      }

      id = R.id.scene_container;
      FrameLayout sceneContainer = rootView.findViewById(id);
      if (sceneContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      AppMethodBeat.o(226768);
      // Requires the bound root to be a LinearLayout; the five children may sit anywhere beneath
      // it, since findViewById searches the whole subtree.
      return new CargoActivityFontScaleConfigBinding((LinearLayout) rootView, big, bottom, normal,
          sceneContainer, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, which is easier to trace back to the layout than the
    // raw id.
    NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(226768);
    throw npe;
    
  }
}
