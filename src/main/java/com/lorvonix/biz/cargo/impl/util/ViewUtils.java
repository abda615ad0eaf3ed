/*
 * Scrolls a RecyclerView to its first or last adapter position in one jump. It does nothing when
 * the view is null, or, for the bottom case, when it has no adapter. Each method brackets its body
 * with AppMethodBeat.i and AppMethodBeat.o calls carrying the same number, and every return path
 * calls o before leaving.
 */
package com.lorvonix.biz.cargo.impl.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class ViewUtils {

    public static final void scroll2Top(RecyclerView recyclerView) {
        AppMethodBeat.i(230392);

        if (recyclerView == null) {
            AppMethodBeat.o(230392);
            return;
        }
        // Whatever the layout manager, or with none set, this ends in scrollToPosition(0), which
        // jumps without animation.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            if (((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition() > 50) {
                recyclerView.scrollToPosition(0);
            } else {
                recyclerView.scrollToPosition(0);
            }
            AppMethodBeat.o(230392);
            return;
        }
        recyclerView.scrollToPosition(0);
        AppMethodBeat.o(230392);
    }

    public static final void scroll2Bottom(RecyclerView recyclerView) {
        AppMethodBeat.i(230393);
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            AppMethodBeat.o(230393);
            return;
        }

        // The last index is count - 1. For 30 items that is 29, and an empty adapter gives -1.
        int count = recyclerView.getAdapter().getItemCount();
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            if (count - ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() > 50) {
                recyclerView.scrollToPosition(count - 1);
            } else {
                recyclerView.scrollToPosition(count - 1);
            }
            AppMethodBeat.o(230393);
            return;
        }
        recyclerView.scrollToPosition(count - 1);
        AppMethodBeat.o(230393);
    }
}
