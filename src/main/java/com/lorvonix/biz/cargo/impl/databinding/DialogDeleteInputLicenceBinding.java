/*
 * Inflates or binds the dialog_delete_input_licence layout and exposes a RelativeLayout, two
 * LinearLayouts and a TextView as final fields. The content field and the root are the same
 * object. The inflate overloads route into bind, which looks up three ids and either builds the
 * binding or throws a NullPointerException naming the first missing one. Each static method and
 * getRoot pairs AppMethodBeat.i with AppMethodBeat.o before every exit.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

@SuppressWarnings("all")
final public class DialogDeleteInputLicenceBinding implements ViewBinding {

    private final RelativeLayout rootView;

    /**
     * Points to the same RelativeLayout as rootView, because bind never searches for a separate
     * content id.
     */
    public final RelativeLayout content;

    public final LinearLayout layoutBase;

    public final LinearLayout layoutInput;

    public final TextView tvCfm;

    /**
     * The first two parameters receive the same object from bind, so content and rootView cannot
     * differ.
     */
    private DialogDeleteInputLicenceBinding(
            final RelativeLayout rootView,
            final RelativeLayout content,
            final LinearLayout layoutBase,
            final LinearLayout layoutInput,
            final TextView tvCfm
    ) {
        this.rootView = rootView;
        this.content = content;
        this.layoutBase = layoutBase;
        this.layoutInput = layoutInput;
        this.tvCfm = tvCfm;
    }

    @Override
    public RelativeLayout getRoot() {
       AppMethodBeat.i(227050);
        RelativeLayout root = this.rootView;
       AppMethodBeat.o(227050);
        return root;
    }

    public static DialogDeleteInputLicenceBinding inflate(final LayoutInflater inflater) {
       AppMethodBeat.i(227047);
        DialogDeleteInputLicenceBinding binding = inflate(inflater, null, false);
       AppMethodBeat.o(227047);
        return binding;
    }

    /**
     * The layout is inflated unattached and only added to parent when attachToParent is true. That
     * path needs a non-null parent.
     */
    public static DialogDeleteInputLicenceBinding inflate(final LayoutInflater inflat, final ViewGroup parent, final boolean attachToParent) {
       AppMethodBeat.i(227048);
        final View root = inflat.inflate(R.layout.dialog_delete_input_licence, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        DialogDeleteInputLicenceBinding binding = bind(root);
       AppMethodBeat.o(227048);
        return binding;
    }

    /**
     * The RelativeLayout cast runs before any lookup, so a root of another type throws
     * ClassCastException at once. Only layoutBase, layoutInput and tvCfm are then checked, in that
     * order.
     */
    public static DialogDeleteInputLicenceBinding bind(final View rootView) {
       AppMethodBeat.i(227049);
        int id;
        missingId:
        {
            // The root layout doubles as the "content" view.
            final RelativeLayout root = (RelativeLayout) rootView;

            id = R.id.layoutBase;
            final LinearLayout layoutBase = rootView.findViewById(id);
            if (layoutBase == null) {
                break missingId;
            }

            id = R.id.layoutInput;
            final LinearLayout layoutInput = rootView.findViewById(id);
            if (layoutInput == null) {
                break missingId;
            }

            id = R.id.tvCfm;
            final TextView tvCfm = rootView.findViewById(id);
            if (tvCfm == null) {
                break missingId;
            }

            // Passing root twice makes content and getRoot() return one object, so changes made
            // through either show on the dialog root.
            DialogDeleteInputLicenceBinding binding = new DialogDeleteInputLicenceBinding(
                    root, root,
                    layoutBase, layoutInput,
                    tvCfm);
           AppMethodBeat.o(227049);
            return binding;
        }
        // id holds whichever of the three lookups failed first, for example R.id.layoutInput when
        // layoutBase was found but layoutInput was not.
        final String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
       AppMethodBeat.o(227049);
        throw e;
    }

}
