/*
 * Binds the fragment_grab_card_empty layout and exposes its image, text and title bar as typed
 * fields on an object whose root is a LinearLayout. Either inflate overload inflates the layout
 * and hands its root to bind. bind finds the three views by ID in turn and throws with the
 * resource name of the first one it cannot find.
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
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;

public final class FragmentGrabCardEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text1;

  @NonNull
  public final CargoCommonTitleBar titlebar;

  private FragmentGrabCardEmptyBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView text1, @NonNull CargoCommonTitleBar titlebar) {
    this.rootView = rootView;
    this.image = image;
    this.text1 = text1;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGrabCardEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGrabCardEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here, because attaching is done by hand below.
    // That step needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_grab_card_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGrabCardEmptyBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup last tried, so a break carries the missing one to the
    // throw. For example, a layout without text1 fails naming text1 even though image was found.
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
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

      // The root is cast to LinearLayout only here, after all three views are found, so a root of
      // another type throws ClassCastException at this point.
      return new FragmentGrabCardEmptyBinding((LinearLayout) rootView, image, text1, titlebar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
