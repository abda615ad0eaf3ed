/*
 * Wraps the item_detail_component_deposit layout, a RelativeLayout holding five TextViews, so
 * callers read those views as final fields instead of searching the tree. Both inflate overloads
 * end in bind, which finds every child by id and either builds the holder or throws naming the
 * first absent view. Every method brackets its body with AppMethodBeat.i and AppMethodBeat.o under
 * one tag per method, and calls o on each exit, the throw included.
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

public final class ItemDetailComponentDepositBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView deposit;

    @NonNull
    public final TextView depositBackup;

    @NonNull
    public final TextView discount;

    @NonNull
    public final TextView title;

    /**
     * Private, so instances come only from bind, after every view has passed its null check.
     */
    private ItemDetailComponentDepositBinding(@NonNull RelativeLayout rootView, @NonNull TextView content,
            @NonNull TextView deposit, @NonNull TextView depositBackup, @NonNull TextView discount,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.content = content;
        this.deposit = deposit;
        this.depositBackup = depositBackup;
        this.discount = discount;
        this.title = title;
    }

    /**
     * Narrows ViewBinding's View return type to RelativeLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(227645);
        RelativeLayout relativeLayout = this.rootView;
        AppMethodBeat.o(227645);
        return relativeLayout;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes have nothing to be resolved
     * against.
     */
    @NonNull
    public static ItemDetailComponentDepositBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227642);
        ItemDetailComponentDepositBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227642);
        return inflate;
    }

    @NonNull
    public static ItemDetailComponentDepositBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227643);
        // Attach is always false here and addView follows, so the parent still supplies layout
        // params while attachToParent alone decides attachment; a true flag needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_detail_component_deposit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemDetailComponentDepositBinding bind = bind(root);
        AppMethodBeat.o(227643);
        return bind;
    }

    @NonNull
    public static ItemDetailComponentDepositBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227644);
        // id is reassigned before each lookup, so a miss leaves it on the id being searched for:
        // if content and deposit resolve but depositBackup does not, the message names
        // deposit_backup.
        int id = R.id.content;
        TextView content = (TextView) rootView.findViewById(id);
        if (content != null) {
            id = R.id.deposit;
            TextView deposit = (TextView) rootView.findViewById(id);
            if (deposit != null) {
                id = R.id.deposit_backup;
                TextView depositBackup = (TextView) rootView.findViewById(id);
                if (depositBackup != null) {
                    id = R.id.discount;
                    TextView discount = (TextView) rootView.findViewById(id);
                    if (discount != null) {
                        id = R.id.title;
                        TextView title = (TextView) rootView.findViewById(id);
                        if (title != null) {
                            ItemDetailComponentDepositBinding itemDetailComponentDepositBinding = new ItemDetailComponentDepositBinding((RelativeLayout) rootView, content, deposit, depositBackup, discount, title);
                            AppMethodBeat.o(227644);
                            return itemDetailComponentDepositBinding;
                        }
                    }
                }
            }
        }
        // getResourceName turns the int id into its full package:type/entry name for the message.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(227644);
        throw nullPointerException;
    }
}
