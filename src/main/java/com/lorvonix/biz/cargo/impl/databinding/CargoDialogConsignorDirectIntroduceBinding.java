/*
 * Binds the cargo_dialog_consignor_direct_introduce layout: a FrameLayout root exposed both
 * through getRoot and as page, plus five required children. inflate inflates the layout and
 * optionally adds it to a parent, then delegates to bind. bind finds each child by id in order and
 * either builds the binding or throws a NullPointerException naming the first absent id. Every
 * method is traced with paired AppMethodBeat calls carrying one id.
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

/**
 * 货主直连介绍弹窗的视图绑定
 */
public final class CargoDialogConsignorDirectIntroduceBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button btnOk;

    @NonNull
    public final ImageView imgLogo;

    @NonNull
    public final LinearLayout llContent;

    /**
     * Same object as rootView, obtained by casting the root rather than by an id lookup.
     */
    @NonNull
    public final FrameLayout page;

    @NonNull
    public final ScrollView scrollview;

    @NonNull
    public final TextView tvDirectDesc;

    /**
     * Private; bind calls it only once all five lookups have succeeded.
     */
    private CargoDialogConsignorDirectIntroduceBinding(@NonNull FrameLayout rootView, @NonNull Button btnOk,
                                                       @NonNull ImageView imgLogo, @NonNull LinearLayout llContent, @NonNull FrameLayout page,
                                                       @NonNull ScrollView scrollview, @NonNull TextView tvDirectDesc) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.imgLogo = imgLogo;
        this.llContent = llContent;
        this.page = page;
        this.scrollview = scrollview;
        this.tvDirectDesc = tvDirectDesc;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        AppMethodBeat.i(226837);
        FrameLayout root = rootView;
        AppMethodBeat.o(226837);
        return root;
    }

    @NonNull
    public static CargoDialogConsignorDirectIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226834);
        CargoDialogConsignorDirectIntroduceBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(226834);
        return binding;
    }

    @NonNull
    public static CargoDialogConsignorDirectIntroduceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(226835);
        View root = inflater.inflate(R.layout.cargo_dialog_consignor_direct_introduce, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        CargoDialogConsignorDirectIntroduceBinding binding = bind(root);
        AppMethodBeat.o(226835);
        return binding;
    }

    @NonNull
    public static CargoDialogConsignorDirectIntroduceBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(226836);
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each lookup first stores its id, so the code after this block knows which one failed.
        // With btn_ok and tv_direct_desc both missing, btn_ok is reported because it is checked
        // first.
        missingId: {
            id = R.id.btn_ok;
            Button btnOk = (Button) rootView.findViewById(id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.img_logo;
            ImageView imgLogo = (ImageView) rootView.findViewById(id);
            if (imgLogo == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = (LinearLayout) rootView.findViewById(id);
            if (llContent == null) {
                break missingId;
            }

            // If the root is not a FrameLayout, this cast throws ClassCastException, which is not
            // converted into the missing-view message.
            FrameLayout page = (FrameLayout) rootView;

            id = R.id.scrollview;
            ScrollView scrollview = (ScrollView) rootView.findViewById(id);
            if (scrollview == null) {
                break missingId;
            }

            id = R.id.tv_direct_desc;
            TextView tvDirectDesc = (TextView) rootView.findViewById(id);
            if (tvDirectDesc == null) {
                break missingId;
            }

            CargoDialogConsignorDirectIntroduceBinding binding = new CargoDialogConsignorDirectIntroduceBinding((FrameLayout) rootView,
                    btnOk, imgLogo, llContent, page, scrollview, tvDirectDesc);
            AppMethodBeat.o(226836);
            return binding;
        }
        // Runs only after a break. The failing id is turned into its resource name for the
        // message, and the trace exit is logged before throwing.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(226836);
        throw e;
    }
}
