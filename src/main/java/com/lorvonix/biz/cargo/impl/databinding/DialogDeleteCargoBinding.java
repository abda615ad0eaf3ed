/*
 * Inflates or binds the dialog_delete_cargo layout and exposes its LinearLayout root, a
 * RecyclerView and four TextViews as final fields. Both inflate overloads end in bind, which
 * checks five ids in order. bind returns a full binding or throws a NullPointerException naming
 * the first id it could not find. Each static method and getRoot is bracketed by matching
 * AppMethodBeat.i and AppMethodBeat.o calls.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

@SuppressWarnings("all")
final public class DialogDeleteCargoBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final TextView delReasonCancel;

    /**
     * bind only locates this RecyclerView; nothing here gives it an adapter or layout manager.
     */
    public final RecyclerView list;

    public final TextView mainTitle;

    public final TextView subtitle;

    public final TextView title;

    /**
     * Private and reached only from bind once every view is confirmed non-null.
     */
    private DialogDeleteCargoBinding(
            final LinearLayout rootView,
            final TextView delReasonCancel,
            final RecyclerView list,
            final TextView mainTitle,
            final TextView subtitle,
            final TextView title
    ) {
        this.rootView = rootView;
        this.delReasonCancel = delReasonCancel;
        this.list = list;
        this.mainTitle = mainTitle;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
       AppMethodBeat.i(227042);
        LinearLayout root = this.rootView;
       AppMethodBeat.o(227042);
        return root;
    }

    public static DialogDeleteCargoBinding inflate(final LayoutInflater inflater) {
       AppMethodBeat.i(227039);
        DialogDeleteCargoBinding binding = inflate(inflater, null, false);
       AppMethodBeat.o(227039);
        return binding;
    }

    /**
     * The inflater gets parent only for layout params. Attaching is done by the explicit addView,
     * so attachToParent true with a null parent throws there.
     */
    public static DialogDeleteCargoBinding inflate(final LayoutInflater inflat, final ViewGroup parent, final boolean attachToParent) {
       AppMethodBeat.i(227040);
        final View root = inflat.inflate(R.layout.dialog_delete_cargo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        DialogDeleteCargoBinding binding = bind(root);
       AppMethodBeat.o(227040);
        return binding;
    }

    public static DialogDeleteCargoBinding bind(final View rootView) {
       AppMethodBeat.i(227041);
        int id;
        // Views are searched in field order and the first null breaks out with id still set. For
        // example, with del_reason_cancel and list present but main_title absent, id holds
        // R.id.main_title and subtitle and title are skipped.
        missingId:
        {
            id = R.id.del_reason_cancel;
            final TextView delReasonCancel = rootView.findViewById(id);
            if (delReasonCancel == null) {
                break missingId;
            }

            id = R.id.list;
            final RecyclerView list = rootView.findViewById(id);
            if (list == null) {
                break missingId;
            }

            id = R.id.main_title;
            final TextView mainTitle = rootView.findViewById(id);
            if (mainTitle == null) {
                break missingId;
            }

            id = R.id.subtitle;
            final TextView subtitle = rootView.findViewById(id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            final TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            DialogDeleteCargoBinding binding = new DialogDeleteCargoBinding(
                    (LinearLayout) rootView, delReasonCancel,
                    list, mainTitle,
                    subtitle, title);
           AppMethodBeat.o(227041);
            return binding;
        }
        // getResourceName turns the int id into a readable name for the message before the
        // exception is thrown.
        final String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
       AppMethodBeat.o(227041);
        throw e;
    }

}
