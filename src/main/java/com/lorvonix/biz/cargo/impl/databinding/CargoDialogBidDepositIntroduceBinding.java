/*
 * Wraps the views of the cargo_dialog_bid_deposit_introduce layout in typed final fields so
 * callers reach them without repeated lookups. Both inflate overloads end in bind, which looks up
 * every required child by id and throws a NullPointerException naming the first one absent. Only
 * after all lookups succeed does it call the private constructor, so every field of an existing
 * instance is non-null. The root must be a FrameLayout, because bind casts it and stores it both
 * as the root and as page. Each method brackets its body with Matrix AppMethodBeat.i/o calls that
 * share one id for tracing.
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
 * 竞价保证金介绍弹窗的视图绑定
 */
public final class CargoDialogBidDepositIntroduceBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button btnOk;

    @NonNull
    public final ImageView imgLogo;

    @NonNull
    public final LinearLayout llContent;

    /**
     * Not a child lookup: bind fills this by casting the root, so it is the same object that
     * getRoot returns.
     */
    @NonNull
    public final FrameLayout page;

    @NonNull
    public final ScrollView scrollview;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvDirectDesc;

    /**
     * Private, so instances come only from bind and only after every lookup has passed.
     */
    private CargoDialogBidDepositIntroduceBinding(@NonNull FrameLayout rootView, @NonNull Button btnOk,
                                                  @NonNull ImageView imgLogo, @NonNull LinearLayout llContent, @NonNull FrameLayout page, @NonNull ScrollView scrollview,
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
        AppMethodBeat.i(226821);
        FrameLayout root = rootView;
        AppMethodBeat.o(226821);
        return root;
    }

    @NonNull
    public static CargoDialogBidDepositIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226818);
        CargoDialogBidDepositIntroduceBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(226818);
        return binding;
    }

    @NonNull
    public static CargoDialogBidDepositIntroduceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(226819);
        View root = inflater.inflate(R.layout.cargo_dialog_bid_deposit_introduce, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        CargoDialogBidDepositIntroduceBinding binding = bind(root);
        AppMethodBeat.o(226819);
        return binding;
    }

    @NonNull
    public static CargoDialogBidDepositIntroduceBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(226820);
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is reassigned before each lookup, so after a break it still holds the id that failed.
        // Lookups run in this order, so if both btn_ok and title are absent, the message names
        // btn_ok.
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

            // A root that is not a FrameLayout fails here with ClassCastException, not with the
            // missing-view error below.
            FrameLayout page = (FrameLayout) rootView;

            id = R.id.scrollview;
            ScrollView scrollview = (ScrollView) rootView.findViewById(id);
            if (scrollview == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_direct_desc;
            TextView tvDirectDesc = (TextView) rootView.findViewById(id);
            if (tvDirectDesc == null) {
                break missingId;
            }

            CargoDialogBidDepositIntroduceBinding binding = new CargoDialogBidDepositIntroduceBinding((FrameLayout) rootView,
                    btnOk, imgLogo, llContent, page, scrollview, title, tvDirectDesc);
            AppMethodBeat.o(226820);
            return binding;
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // resource name for the message, and the trace exit runs before the throw so the i/o pair
        // stays matched.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(226820);
        throw e;
    }
}
