/*
 * Binds the views of the cargo_dialog_deposit_introduce layout to typed fields so callers don't
 * look them up by id themselves. Callers either call inflate, which builds the view tree and hands
 * its root to bind, or call bind directly on a tree they already hold. bind finds each required
 * child and creates the instance through the private constructor, so every field is set once and
 * never null. getRoot and each static method wrap their bodies in AppMethodBeat entry and exit
 * calls, and each method uses its own tag.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class CargoDialogDepositIntroduceBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button btnOk;

    @NonNull
    public final ImageView imgLogo;

    @NonNull
    public final LinearLayout llContent;

    /**
     * Holds the same object as rootView, because bind fills it with the root cast to FrameLayout
     * rather than with a child lookup; page and getRoot() therefore return one view.
     */
    @NonNull
    public final FrameLayout page;

    @NonNull
    public final ScrollView scrollview;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvDirectDesc;

    private CargoDialogDepositIntroduceBinding(@NonNull FrameLayout rootView, @NonNull Button btnOk,
                                               @NonNull ImageView imgLogo, @NonNull LinearLayout llContent,
                                               @NonNull FrameLayout page, @NonNull ScrollView scrollview,
                                               @NonNull TextView title, @NonNull TextView tvDirectDesc) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.imgLogo = imgLogo;
        this.llContent = llContent;
        this.page = page;
        this.scrollview = scrollview;
        this.title = title;
        this.tvDirectDesc = tvDirectDesc;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        AppMethodBeat.i(226849);
        FrameLayout root = rootView;
        AppMethodBeat.o(226849);
        return root;
    }

    @NonNull
    public static CargoDialogDepositIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226846);
        // With no parent, the inflater builds no layout params for the root, and the root is
        // returned without being attached.
        CargoDialogDepositIntroduceBinding viewBinding = inflate(inflater, null, false);
        AppMethodBeat.o(226846);
        return viewBinding;
    }

    @NonNull
    public static CargoDialogDepositIntroduceBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(226847);
        // attachToParent is fixed at false here, so the parent only supplies layout params.
        // Attaching happens below through addView, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.cargo_dialog_deposit_introduce, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so a missing child throws after the root has already been
        // added to the parent.
        CargoDialogDepositIntroduceBinding viewBinding = bind(root);
        AppMethodBeat.o(226847);
        return viewBinding;
    }

    @NonNull
    public static CargoDialogDepositIntroduceBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(226848);
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // Any failed lookup breaks out to the throw below with id still holding that lookup's id.
        // The first missing view in this order is the one reported: btn_ok, img_logo, ll_content,
        // scrollview, title, tv_direct_desc.
        missingId: {
            id = R.id.btn_ok;
            Button btnOk = rootView.findViewById(id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.img_logo;
            ImageView imgLogo = rootView.findViewById(id);
            if (imgLogo == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = rootView.findViewById(id);
            if (llContent == null) {
                break missingId;
            }

            // No null check is needed because this is the root itself. A root that is not a
            // FrameLayout fails here with ClassCastException, but only after the three lookups
            // above have succeeded.
            FrameLayout page = (FrameLayout) rootView;

            id = R.id.scrollview;
            ScrollView scrollview = rootView.findViewById(id);
            if (scrollview == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_direct_desc;
            TextView tvDirectDesc = rootView.findViewById(id);
            if (tvDirectDesc == null) {
                break missingId;
            }

            CargoDialogDepositIntroduceBinding viewBinding = new CargoDialogDepositIntroduceBinding((FrameLayout) rootView, btnOk, imgLogo, llContent, page, scrollview, title, tvDirectDesc);
            AppMethodBeat.o(226848);
            return viewBinding;
        }
        // Example: if only scrollview is absent, id holds R.id.scrollview and the message ends
        // with its full resource name in getResourceName's package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Exit is recorded before the throw so the entry logged at the top of bind is also closed
        // on the failing path.
        AppMethodBeat.o(226848);
        throw e;
    }
}
