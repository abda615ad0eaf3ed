/*
 * Gives typed, non-null references to the seven child views of the common filter layout, so
 * callers skip repeated lookups. inflate puts the layout straight into a parent and passes that
 * parent to bind, and bind can also be used on any view that already holds the layout. bind looks
 * the ids up in a fixed order and either builds the binding or throws naming the first id it did
 * not find. inflate and bind pair each Matrix AppMethodBeat entry call with an exit call of the
 * same tag on every return or throw.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.common.list.list.filter.CargoShortcutPicker;
import com.lorvonix.biz.cargomatch.ui.filter.selector.VoiceSelector;
import com.lorvonix.biz.cargomatch.ui.filter.selector.extra.ExtraFilterOldSelector;
import com.lorvonix.biz.cargomatch.ui.filter.selector.place.destination.DestinationOldSelector;
import com.lorvonix.biz.cargomatch.ui.filter.selector.place.start.StartCityOldSelector;
import com.lorvonix.biz.cargomatch.ui.filter.selector.sort.SortOldSelector;

public final class ViewCommonFilterViewBinding implements ViewBinding {
    /**
     * The view the lookups ran against; after inflate this is the caller's parent, so getRoot
     * returns that parent.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final CargoShortcutPicker cspPicker;

    @NonNull
    public final ExtraFilterOldSelector efsFilter;

    @NonNull
    public final ImageView ivTransfer;

    @NonNull
    public final DestinationOldSelector psEnd;

    @NonNull
    public final StartCityOldSelector scsStart;

    @NonNull
    public final SortOldSelector ssSort;

    @NonNull
    public final VoiceSelector vsVoice;

    /**
     * Private so instances come only from bind, after every view has been found.
     */
    private ViewCommonFilterViewBinding(@NonNull View rootView, @NonNull CargoShortcutPicker cspPicker,
            @NonNull ExtraFilterOldSelector efsFilter, @NonNull ImageView ivTransfer,
            @NonNull DestinationOldSelector psEnd, @NonNull StartCityOldSelector scsStart,
            @NonNull SortOldSelector ssSort, @NonNull VoiceSelector vsVoice) {
        this.rootView = rootView;
        this.cspPicker = cspPicker;
        this.efsFilter = efsFilter;
        this.ivTransfer = ivTransfer;
        this.psEnd = psEnd;
        this.scsStart = scsStart;
        this.ssSort = ssSort;
        this.vsVoice = vsVoice;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCommonFilterViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        AppMethodBeat.i(228800);
        // A null parent throws NullPointerException("parent") before inflating, with the exit
        // marker called first so entry and exit stay paired.
        if (parent == null) {
            NullPointerException e = new NullPointerException("parent");
            AppMethodBeat.o(228800);
            throw e;
        }
        // The two-argument inflate attaches the content to parent, which is why bind searches
        // parent rather than a returned view.
        inflater.inflate(R.layout.view_common_filter_view, parent);
        ViewCommonFilterViewBinding bind = bind(parent);
        AppMethodBeat.o(228800);
        return bind;
    }

    @NonNull
    public static ViewCommonFilterViewBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228801);
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // findViewById searches the root and its descendants. Only the first missing id is
        // reported: with csp_picker and efs_filter found but iv_transfer absent, the block is left
        // at the third check.
        missingId: {
            id = R.id.csp_picker;
            CargoShortcutPicker cspPicker = rootView.findViewById(id);
            if (cspPicker == null) {
                break missingId;
            }

            id = R.id.efs_filter;
            ExtraFilterOldSelector efsFilter = rootView.findViewById(id);
            if (efsFilter == null) {
                break missingId;
            }

            id = R.id.iv_transfer;
            ImageView ivTransfer = rootView.findViewById(id);
            if (ivTransfer == null) {
                break missingId;
            }

            id = R.id.ps_end;
            DestinationOldSelector psEnd = rootView.findViewById(id);
            if (psEnd == null) {
                break missingId;
            }

            id = R.id.scs_start;
            StartCityOldSelector scsStart = rootView.findViewById(id);
            if (scsStart == null) {
                break missingId;
            }

            id = R.id.ss_sort;
            SortOldSelector ssSort = rootView.findViewById(id);
            if (ssSort == null) {
                break missingId;
            }

            id = R.id.vs_voice;
            VoiceSelector vsVoice = rootView.findViewById(id);
            if (vsVoice == null) {
                break missingId;
            }

            ViewCommonFilterViewBinding binding = new ViewCommonFilterViewBinding(rootView, cspPicker, efsFilter, ivTransfer, psEnd, scsStart, ssSort, vsVoice);
            AppMethodBeat.o(228801);
            return binding;
        }
        // getResourceName gives the full package:id/entry name, so the message ends in something
        // like ":id/iv_transfer".
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228801);
        throw e;
    }
}
