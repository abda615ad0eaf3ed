/*
 * Binds a header made of an ImageView and a TextView. Its inflate differs from the others: it
 * inflates directly into the given parent and binds the parent itself, so the binding's root is
 * the container rather than a view created for it. bind can also be called on any view that
 * contains both child ids. Each public method records matched AppMethodBeat enter and exit calls
 * on every path.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutCompanyHeaderBinding implements ViewBinding {
    /**
     * Holds whatever view was passed to bind. After inflate, this is the parent container, not a
     * view created from the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView companyIcon;

    @NonNull
    public final TextView companyName;

    private LayoutCompanyHeaderBinding(@NonNull View rootView, @NonNull ImageView companyIcon, @NonNull TextView companyName) {
        this.rootView = rootView;
        this.companyIcon = companyIcon;
        this.companyName = companyName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutCompanyHeaderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        AppMethodBeat.i(228140);
        // A null parent is rejected with a NullPointerException whose message is parent, after the
        // exit marker has run.
        if (parent != null) {
            // The two-argument inflate adds the layout's content to parent, so the content is
            // attached as soon as this call returns.
            inflater.inflate(R.layout.layout_company_header, parent);
            // bind searches parent for the child ids, so it can also match same-id views that
            // parent already held before this call.
            LayoutCompanyHeaderBinding bind = bind(parent);
            AppMethodBeat.o(228140);
            return bind;
        }
        NullPointerException nullPointerException = new NullPointerException("parent");
        AppMethodBeat.o(228140);
        throw nullPointerException;
    }

    @NonNull
    public static LayoutCompanyHeaderBinding bind(@NonNull View rootView2) {
        AppMethodBeat.i(228141);
        // i tracks the id last searched for, so the single throw names whichever child was
        // missing. For example, if company_icon is found and company_name is not, the message
        // names company_name.
        int i = R.id.company_icon;
        ImageView companyIcon2 = (ImageView) rootView2.findViewById(i);
        if (companyIcon2 != null) {
            i = R.id.company_name;
            TextView companyName2 = (TextView) rootView2.findViewById(i);
            if (companyName2 != null) {
                LayoutCompanyHeaderBinding layoutCompanyHeaderBinding = new LayoutCompanyHeaderBinding(rootView2, companyIcon2, companyName2);
                AppMethodBeat.o(228141);
                return layoutCompanyHeaderBinding;
            }
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
        AppMethodBeat.o(228141);
        throw nullPointerException;
    }
}
