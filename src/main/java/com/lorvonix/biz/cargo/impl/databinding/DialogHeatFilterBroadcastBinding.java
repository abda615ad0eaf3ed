/*
 * Binds the views of the dialog_heat_filter_broadcast layout to typed fields, with a
 * ListenedDrawRelativeLayout as the root type. inflate creates the layout from a LayoutInflater
 * and hands the root to bind. bind looks up two linear layouts, the clear and confirm texts and a
 * cover view, in that order. It returns a binding holding all five plus the root, or throws
 * NullPointerException naming the first id it could not find. Every method opens with
 * AppMethodBeat.i and closes with AppMethodBeat.o under one tag, and the closing call comes before
 * each return or throw.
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
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.ListenedDrawRelativeLayout;

public final class DialogHeatFilterBroadcastBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; its type is fixed to
     * ListenedDrawRelativeLayout, so bind rejects any other root with ClassCastException.
     */
    private final ListenedDrawRelativeLayout rootView;

    public final LinearLayout llContainer;

    public final LinearLayout llFilter;

    public final TextView tvClearFilter;

    public final TextView tvSureFilter;

    /**
     * Kept as a plain View, so any view type under view_cover_filter satisfies the lookup.
     */
    public final View viewCoverFilter;

    /**
     * Private constructor; only bind calls it, and only with all five children found.
     */
    private DialogHeatFilterBroadcastBinding(ListenedDrawRelativeLayout rootView,
      LinearLayout llContainer, LinearLayout llFilter, TextView tvClearFilter,
      TextView tvSureFilter, View viewCoverFilter) {
        this.rootView = rootView;
        this.llContainer = llContainer;
        this.llFilter = llFilter;
        this.tvClearFilter = tvClearFilter;
        this.tvSureFilter = tvSureFilter;
        this.viewCoverFilter = viewCoverFilter;
    }

    @Override
    public ListenedDrawRelativeLayout getRoot() {
        AppMethodBeat.i(227094);
        ListenedDrawRelativeLayout root = rootView;
        AppMethodBeat.o(227094);
        return root;
    }

    public static DialogHeatFilterBroadcastBinding inflate(LayoutInflater inflater) {
        AppMethodBeat.i(227091);
        // With a null parent and false, the root comes back detached, with no layout params from a
        // parent.
        DialogHeatFilterBroadcastBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(227091);
        return binding;
    }

    public static DialogHeatFilterBroadcastBinding inflate(LayoutInflater inflater,
        ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227092);
        // Attaching is always left to the addView below; the parent is passed only so the inflater
        // can give the root matching layout params, and a null parent with attachToParent true
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_heat_filter_broadcast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        DialogHeatFilterBroadcastBinding binding = bind(root);
        AppMethodBeat.o(227092);
        return binding;
    }

    public static DialogHeatFilterBroadcastBinding bind(View rootView) {
        AppMethodBeat.i(227093);
        // Each lookup records its id so a missing view can be reported by name.
          int id;
          // A null at any lookup breaks out with id left at that lookup; for example, a missing
          // tv_clear_filter skips tv_sure_filter, view_cover_filter and the constructor.
          missingId: {
              id = R.id.ll_container;
              LinearLayout llContainer = rootView.findViewById(id);
              if (llContainer == null) {
                  break missingId;
              }

              id = R.id.ll_filter;
              LinearLayout llFilter = rootView.findViewById(id);
              if (llFilter == null) {
                  break missingId;
              }

              id = R.id.tv_clear_filter;
              TextView tvClearFilter = rootView.findViewById(id);
              if (tvClearFilter == null) {
                  break missingId;
              }

              id = R.id.tv_sure_filter;
              TextView tvSureFilter = rootView.findViewById(id);
              if (tvSureFilter == null) {
                  break missingId;
              }

              id = R.id.view_cover_filter;
              View viewCoverFilter = rootView.findViewById(id);
              if (viewCoverFilter == null) {
                  break missingId;
              }

              // The root cast runs only once all children are found, so a wrong root type gives
              // ClassCastException rather than the missing-view error.
              DialogHeatFilterBroadcastBinding binding = new DialogHeatFilterBroadcastBinding((ListenedDrawRelativeLayout) rootView,
                      llContainer, llFilter, tvClearFilter, tvSureFilter, viewCoverFilter);
              AppMethodBeat.o(227093);
              return binding;
          }
          // id still holds the failed lookup's id; getResourceName turns it into a
          // package:id/entry name for the message.
          String missingId1 = rootView.getResources().getResourceName(id);
          NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId1));
          AppMethodBeat.o(227093);
          throw e;
    }
}
