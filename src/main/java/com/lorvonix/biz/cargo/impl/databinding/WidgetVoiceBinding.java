/*
 * Binds the widget_voice layout, a FrameLayout root holding two ImageViews with ids imageView and
 * iv_voice. inflate creates the view tree and delegates to bind. bind looks the two views up in
 * that order and either builds the holder or throws NullPointerException with the missing id's
 * resource name.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class WidgetVoiceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivVoice;

  private WidgetVoiceBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView,
      @NonNull ImageView ivVoice) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivVoice = ivVoice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    AppMethodBeat.i(228987);
    FrameLayout ret = rootView;
    AppMethodBeat.o(228987);
    return ret;
  }

  @NonNull
  public static WidgetVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root is neither attached nor given container layout params.
    AppMethodBeat.i(228984);
    WidgetVoiceBinding ret = inflate(inflater, null, false);
    AppMethodBeat.o(228984);
		return ret;
  }

  @NonNull
  public static WidgetVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(228985);
    // The parent, when present, only supplies layout params here; when attachToParent is true it
    // must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.widget_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    WidgetVoiceBinding ret = bind(root);
    AppMethodBeat.o(228985);
		return ret;
  }

  @NonNull
  public static WidgetVoiceBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228986);
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // imageView is checked first, so if both views are absent the error names imageView.
      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = rootView.findViewById(id);
      if (ivVoice == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise this cast throws ClassCastException once both
      // lookups have passed.
      WidgetVoiceBinding ret = new WidgetVoiceBinding((FrameLayout) rootView, imageView, ivVoice);
      AppMethodBeat.o(228986);
      return ret;
    }
    // id still holds the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(228986);
    throw npe;
  }
}
