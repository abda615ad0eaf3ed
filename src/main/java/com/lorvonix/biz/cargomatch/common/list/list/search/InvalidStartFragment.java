/*
 * Tab fragment that shows only a fixed error layout for an invalid start location, with no data or
 * presenter of its own.
 */
package com.lorvonix.biz.cargomatch.common.list.list.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.plugin.PluginTabFragment;

public class InvalidStartFragment extends PluginTabFragment {

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        AppMethodBeat.i(236619);
        // Uses the outer inflater so the layout resolves from the plugin's resources, and passes
        // attachToRoot false because the fragment system attaches the returned view.
        View errorView = getOutterInflater().inflate(R.layout.error_invalid_start, container, false);
        AppMethodBeat.o(236619);
        return errorView;
    }
}
