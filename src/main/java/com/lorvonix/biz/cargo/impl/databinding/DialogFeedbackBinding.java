/*
 * Binds the views of the dialog_feedback layout to typed fields. inflate builds the layout from a
 * LayoutInflater and hands its root to bind, which looks up the options list, the cancel and
 * commit texts, the subtitle and the title by id. bind returns a binding holding those five views
 * plus the FrameLayout root, or throws NullPointerException naming the first id it could not find.
 * Each method opens with AppMethodBeat.i and calls AppMethodBeat.o with the same tag before every
 * return or throw, so the trace pair stays balanced on both paths.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class DialogFeedbackBinding implements ViewBinding {
    /**
     * Root of the inflated layout, handed out by getRoot; bind casts the incoming View to
     * FrameLayout, so a root of another type fails with ClassCastException.
     */
    private final FrameLayout rootView;

    public final RecyclerView rvOptions;

    public final TextView tvCancel;

    public final TextView tvCommit;

    public final TextView tvSubTitle;

    public final TextView tvTitle;

    /**
     * Private, so instances come only from bind, after every child lookup has returned non-null.
     */
    private DialogFeedbackBinding(FrameLayout rootView, RecyclerView rvOptions,
      TextView tvCancel, TextView tvCommit, TextView tvSubTitle, TextView tvTitle) {
        this.rootView = rootView;
        this.rvOptions = rvOptions;
        this.tvCancel = tvCancel;
        this.tvCommit = tvCommit;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    public FrameLayout getRoot() {
        AppMethodBeat.i(227078);
        FrameLayout root = rootView;
        AppMethodBeat.o(227078);
        return root;
    }

    public static DialogFeedbackBinding inflate(LayoutInflater inflater) {
        AppMethodBeat.i(227075);
        // A null parent with false means the root gets no layout params from a parent and is not
        // attached anywhere.
        DialogFeedbackBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(227075);
        return binding;
    }

    public static DialogFeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        AppMethodBeat.i(227076);
        // The parent only lets the inflater build layout params for the root; attaching is always
        // left to the addView below, so attachToParent true with a null parent throws
        // NullPointerException there.
        View root = inflater.inflate(R.layout.dialog_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        DialogFeedbackBinding binding = bind(root);
        AppMethodBeat.o(227076);
        return binding;
    }

    public static DialogFeedbackBinding bind(View rootView) {
        AppMethodBeat.i(227077);
        // Each lookup records its id so a missing view can be reported by name.
          int id;
          // Lookups run in a fixed order and stop at the first miss: if tv_cancel is absent, the
          // break leaves id at R.id.tv_cancel, the constructor is skipped, and only that id is
          // reported.
          missingId: {
              id = R.id.rv_options;
              RecyclerView rvOptions = rootView.findViewById(id);
              if (rvOptions == null) {
                  break missingId;
              }

              id = R.id.tv_cancel;
              TextView tvCancel = rootView.findViewById(id);
              if (tvCancel == null) {
                  break missingId;
              }

              id = R.id.tv_commit;
              TextView tvCommit = rootView.findViewById(id);
              if (tvCommit == null) {
                  break missingId;
              }

              id = R.id.tv_sub_title;
              TextView tvSubTitle = rootView.findViewById(id);
              if (tvSubTitle == null) {
                  break missingId;
              }

              id = R.id.tv_title;
              TextView tvTitle = rootView.findViewById(id);
              if (tvTitle == null) {
                  break missingId;
              }

              DialogFeedbackBinding binding = new DialogFeedbackBinding((FrameLayout)rootView, rvOptions,
                      tvCancel, tvCommit, tvSubTitle, tvTitle);
              AppMethodBeat.o(227077);
              return binding;
          }
          // getResourceName turns the int id into a readable name of the form package:id/entry,
          // for example ending in id/tv_cancel.
          String missingId1 = rootView.getResources().getResourceName(id);
          NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId1));
          AppMethodBeat.o(227077);
          throw e;
    }
}
