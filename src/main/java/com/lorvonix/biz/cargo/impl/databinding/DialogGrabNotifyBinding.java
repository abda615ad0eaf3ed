/*
 * Binds the views of the dialog_grab_notify layout, a LinearLayout root, to typed fields. inflate
 * creates the layout and passes its root to bind. bind looks up eight children in a fixed order: a
 * content text, a plain divider View, a description container, the content, count-down, negative,
 * positive and title texts. It returns a binding holding all eight plus the root, or throws
 * NullPointerException naming the first id it could not find. Each method brackets its work with
 * AppMethodBeat.i and AppMethodBeat.o calls sharing one tag, and the closing call always comes
 * before the return or throw.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class DialogGrabNotifyBinding implements ViewBinding {
    /**
     * The inflated LinearLayout root, returned by getRoot; bind gets it by casting the View it is
     * given.
     */
    private final LinearLayout rootView;

    public final TextView covidContent;

    /**
     * Held as a plain View, so its lookup accepts any view type under that id.
     */
    public final View divider;

    public final LinearLayout llDesc;

    public final TextView tvContent;

    public final TextView tvCountDown;

    public final TextView tvNegative;

    public final TextView tvPositive;

    public final TextView tvTitle;

    /**
     * Private: bind is the only caller, and it passes only non-null children.
     */
    private DialogGrabNotifyBinding(LinearLayout rootView, TextView covidContent, View divider,
      LinearLayout llDesc, TextView tvContent, TextView tvCountDown, TextView tvNegative,
      TextView tvPositive, TextView tvTitle) {
        this.rootView = rootView;
        this.covidContent = covidContent;
        this.divider = divider;
        this.llDesc = llDesc;
        this.tvContent = tvContent;
        this.tvCountDown = tvCountDown;
        this.tvNegative = tvNegative;
        this.tvPositive = tvPositive;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        AppMethodBeat.i(227090);
        LinearLayout root = rootView;
        AppMethodBeat.o(227090);
        return root;
    }

    public static DialogGrabNotifyBinding inflate(LayoutInflater inflater) {
        AppMethodBeat.i(227087);
        // No parent and no attaching: the root is returned detached, without layout params from a
        // parent.
        DialogGrabNotifyBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(227087);
        return binding;
    }

    public static DialogGrabNotifyBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        AppMethodBeat.i(227088);
        // The inflater is never asked to attach; the parent only supplies layout params, and the
        // addView below attaches the root, so attachToParent true with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.dialog_grab_notify, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        DialogGrabNotifyBinding binding = bind(root);
        AppMethodBeat.o(227088);
        return binding;
    }

    public static DialogGrabNotifyBinding bind(View rootView) {
        AppMethodBeat.i(227089);
        // Each lookup records its id so a missing view can be reported by name.
          int id;
          // Eight lookups, one exit: if tv_count_down is missing, id stays R.id.tv_count_down, the
          // three later lookups and the constructor are skipped, and only that id reaches the
          // error.
          missingId: {
              id = R.id.covidContent;
              TextView covidContent = rootView.findViewById(id);
              if (covidContent == null) {
                  break missingId;
              }

              id = R.id.divider;
              View divider = rootView.findViewById(id);
              if (divider == null) {
                  break missingId;
              }

              id = R.id.ll_desc;
              LinearLayout llDesc = rootView.findViewById(id);
              if (llDesc == null) {
                  break missingId;
              }

              id = R.id.tv_content;
              TextView tvContent = rootView.findViewById(id);
              if (tvContent == null) {
                  break missingId;
              }

              id = R.id.tv_count_down;
              TextView tvCountDown = rootView.findViewById(id);
              if (tvCountDown == null) {
                  break missingId;
              }

              id = R.id.tv_negative;
              TextView tvNegative = rootView.findViewById(id);
              if (tvNegative == null) {
                  break missingId;
              }

              id = R.id.tv_positive;
              TextView tvPositive = rootView.findViewById(id);
              if (tvPositive == null) {
                  break missingId;
              }

              id = R.id.tv_title;
              TextView tvTitle = rootView.findViewById(id);
              if (tvTitle == null) {
                  break missingId;
              }

              // All eight children are known non-null here; the cast still throws
              // ClassCastException if the root is not a LinearLayout.
              DialogGrabNotifyBinding binding = new DialogGrabNotifyBinding((LinearLayout) rootView,
                      covidContent, divider, llDesc, tvContent, tvCountDown, tvNegative, tvPositive,
                      tvTitle);
              AppMethodBeat.o(227089);
              return binding;
          }
          // Reached only through a break; getResourceName gives a package:id/entry name for the id
          // of the failed lookup.
          String missingId1 = rootView.getResources().getResourceName(id);
          NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId1));
          AppMethodBeat.o(227089);
          throw e;
    }
}
