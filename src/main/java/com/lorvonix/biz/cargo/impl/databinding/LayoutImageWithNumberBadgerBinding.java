/*
 * Binds the image-with-badge layout to an ImageView field and a NumberBadger field; its views are
 * inflated straight into a parent the caller supplies. inflate attaches the layout to the non-null
 * parent and then binds the parent, which becomes the root. bind looks up iv_pic and then
 * num_badge, and throws with the name of the first one it does not find.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.NumberBadger;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutImageWithNumberBadgerBinding implements ViewBinding {
  private final View rootView;

  public final ImageView ivPic;

  public final NumberBadger numBadge;

  private LayoutImageWithNumberBadgerBinding(View rootView, ImageView ivPic,
      NumberBadger numBadge) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.numBadge = numBadge;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The null check comes before inflation because the parent is both the attach target and the
   * root that bind searches.
   */
  public static LayoutImageWithNumberBadgerBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    AppMethodBeat.i(228410);
    if (parent == null) {
      NullPointerException e = new NullPointerException("parent");
      AppMethodBeat.o(228410);
      throw e;
    }
    inflater.inflate(R.layout.layout_image_with_number_badger, parent);
    LayoutImageWithNumberBadgerBinding binding = bind(parent);
    AppMethodBeat.o(228410);
    return binding;
  }

  public static LayoutImageWithNumberBadgerBinding bind(View rootView) {
    AppMethodBeat.i(228411);
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order matters for the message: if both views are absent, the exception names iv_pic, since
    // the lookup of num_badge is never reached.
    missingId: {
      id = R.id.iv_pic;
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.num_badge;
      NumberBadger numBadge = rootView.findViewById(id);
      if (numBadge == null) {
        break missingId;
      }

      LayoutImageWithNumberBadgerBinding binding1 = new LayoutImageWithNumberBadgerBinding(rootView, ivPic, numBadge);
      AppMethodBeat.o(228411);
      return binding1;
    }
    // The trace exit call is made before throwing so that it stays paired with the entry call at
    // the start of bind.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(228411);
    throw e;
  }
}
