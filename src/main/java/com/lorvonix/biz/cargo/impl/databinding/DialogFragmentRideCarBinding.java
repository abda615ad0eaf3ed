/*
 * Binds the views of the dialog_fragment_ride_car layout, a RelativeLayout root holding seven
 * image views, to typed fields. inflate builds the layout and passes its root to bind, which finds
 * image_1 through image_7 by id in that order. If all seven are found, bind returns a binding that
 * also exposes the root under a second name. Otherwise it throws NullPointerException naming the
 * first missing id. Each method brackets its body with AppMethodBeat.i and AppMethodBeat.o calls
 * sharing one tag, with the o call placed before each return or throw.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class DialogFragmentRideCarBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot; it is the same object as rootContainer.
     */
    private final RelativeLayout rootView;

    public final ImageView image1;

    public final ImageView image2;

    public final ImageView image3;

    public final ImageView image4;

    public final ImageView image5;

    public final ImageView image6;

    public final ImageView image7;

    /**
     * Not looked up by id: bind fills it with the root view itself, so it always refers to the
     * same RelativeLayout that getRoot returns.
     */
    public final RelativeLayout rootContainer;

    /**
     * Private; only bind builds instances, once all seven images are known to be non-null.
     */
    private DialogFragmentRideCarBinding(RelativeLayout rootView, ImageView image1,
      ImageView image2, ImageView image3, ImageView image4, ImageView image5, ImageView image6,
      ImageView image7, RelativeLayout rootContainer) {
        this.rootView = rootView;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.image5 = image5;
        this.image6 = image6;
        this.image7 = image7;
        this.rootContainer = rootContainer;
    }

    @Override
    public RelativeLayout getRoot() {
        AppMethodBeat.i(227082);
        RelativeLayout root = rootView;
        AppMethodBeat.o(227082);
        return root;
    }

    public static DialogFragmentRideCarBinding inflate(LayoutInflater inflater) {
        AppMethodBeat.i(227079);
        // Uses a null parent and no attaching, so the root carries no layout params from a parent.
        DialogFragmentRideCarBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(227079);
        return binding;
    }

    public static DialogFragmentRideCarBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        AppMethodBeat.i(227080);
        // Inflation never attaches by itself; the parent only shapes the root's layout params, and
        // addView below does the attaching, which throws NullPointerException if attachToParent is
        // true but parent is null.
        View root = inflater.inflate(R.layout.dialog_fragment_ride_car, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        DialogFragmentRideCarBinding binding = bind(root);
        AppMethodBeat.o(227080);
        return binding;
    }

    public static DialogFragmentRideCarBinding bind(View rootView) {
        AppMethodBeat.i(227081);
        // Each lookup records its id so a missing view can be reported by name.
          int id;
          // The seven checks share one exit: a null at image_4, for example, jumps out with id
          // still R.id.image_4, so image_5 to image_7 are never searched and only image_4 is
          // reported.
          missingId: {
              id = R.id.image_1;
              ImageView image1 = rootView.findViewById(id);
              if (image1 == null) {
                  break missingId;
              }

              id = R.id.image_2;
              ImageView image2 = rootView.findViewById(id);
              if (image2 == null) {
                  break missingId;
              }

              id = R.id.image_3;
              ImageView image3 = rootView.findViewById(id);
              if (image3 == null) {
                  break missingId;
              }

              id = R.id.image_4;
              ImageView image4 = rootView.findViewById(id);
              if (image4 == null) {
                  break missingId;
              }

              id = R.id.image_5;
              ImageView image5 = rootView.findViewById(id);
              if (image5 == null) {
                  break missingId;
              }

              id = R.id.image_6;
              ImageView image6 = rootView.findViewById(id);
              if (image6 == null) {
                  break missingId;
              }

              id = R.id.image_7;
              ImageView image7 = rootView.findViewById(id);
              if (image7 == null) {
                  break missingId;
              }

              // The root needs no lookup, only a cast; a root that is not a RelativeLayout throws
              // ClassCastException here, after all the image checks have passed.
              RelativeLayout rootContainer = (RelativeLayout) rootView;

              DialogFragmentRideCarBinding binding = new DialogFragmentRideCarBinding((RelativeLayout) rootView,
                      image1, image2, image3, image4, image5, image6, image7, rootContainer);
              AppMethodBeat.o(227081);
              return binding;
          }
          // Reached only by a break; id holds the failed lookup, and getResourceName turns it into
          // a package:id/entry name for the message.
          String missingId1 = rootView.getResources().getResourceName(id);
          NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId1));
          AppMethodBeat.o(227081);
          throw e;
    }
}
