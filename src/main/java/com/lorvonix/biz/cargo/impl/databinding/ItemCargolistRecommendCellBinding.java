/*
 * Binds item_cargolist_recommend_cell, a RelativeLayout root holding a divider view and three text
 * views, to typed fields. inflate inflates the layout and forwards its root to bind. bind resolves
 * divider, tv_name, tv_num and tv_txt in that order and throws NullPointerException naming the
 * first one it cannot find. getRoot and getRoot_2 both return that root.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ItemCargolistRecommendCellBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as plain View, so bind applies no cast and any view class with id divider is accepted.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvTxt;

    /**
     * Private; it is reached only from bind, after every lookup has passed its null check.
     */
    private ItemCargolistRecommendCellBinding(@NonNull RelativeLayout rootView,
            @NonNull View divider, @NonNull TextView tvName, @NonNull TextView tvNum,
            @NonNull TextView tvTxt) {
        this.rootView = rootView;
        this.divider = divider;
        this.tvName = tvName;
        this.tvNum = tvNum;
        this.tvTxt = tvTxt;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The entry and exit markers share one tag, and the exit is logged before returning.
        AppMethodBeat.i(227557);
        RelativeLayout rootLayout = getRoot_2();
        AppMethodBeat.o(227557);
        return rootLayout;
    }

    @NonNull
    public RelativeLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static ItemCargolistRecommendCellBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227554);
        // With a null parent and no attaching, the caller receives a detached root.
        ItemCargolistRecommendCellBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227554);
        return inflate;
    }

    @NonNull
    public static ItemCargolistRecommendCellBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227555);
        // Inflated unattached; a given parent only supplies layout params.
        View root = inflater.inflate(R.layout.item_cargolist_recommend_cell, parent, false);
        // Setting the flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        ItemCargolistRecommendCellBinding bind = bind(root);
        AppMethodBeat.o(227555);
        return bind;
    }

    @NonNull
    public static ItemCargolistRecommendCellBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227556);
        // id follows each lookup, so a null result can be reported by name.
        int id = R.id.divider;
        View divider = rootView.findViewById(id);
        if (divider != null) {
            id = R.id.tv_name;
            TextView tvName = (TextView) rootView.findViewById(id);
            if (tvName != null) {
                id = R.id.tv_num;
                TextView tvNum = (TextView) rootView.findViewById(id);
                if (tvNum != null) {
                    id = R.id.tv_txt;
                    TextView tvTxt = (TextView) rootView.findViewById(id);
                    if (tvTxt != null) {
                        // Throws ClassCastException if the root given to bind is not a
                        // RelativeLayout.
                        ItemCargolistRecommendCellBinding itemCargolistRecommendCellBinding = new ItemCargolistRecommendCellBinding(
                                (RelativeLayout) rootView, divider, tvName, tvNum, tvTxt);
                        AppMethodBeat.o(227556);
                        return itemCargolistRecommendCellBinding;
                    }
                }
            }
        }
        // Example: if divider and tv_name are found but tv_num is null, id is R.id.tv_num, the
        // message names tv_num, and tv_txt is never checked.
        String resourceName = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException(
                "Missing required view with ID: ".concat(resourceName));
        // The exit marker is logged before throwing.
        AppMethodBeat.o(227556);
        throw nullPointerException;
    }
}
