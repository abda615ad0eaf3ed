/*
 * Full-screen share-guide dialog with a transparent window. The constructor sets up the window,
 * and onCreate loads two remote images into the icon and top views. The tv_dismiss view closes the
 * dialog.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.loader.ImageLoader;

/**
 * 货源分享引导弹窗
 */
public class CargoShareGuideDialog extends Dialog {
    /**
     * Addresses of the two images, which are loaded each time onCreate runs.
     */
    private String IMG_ICON = "https://cdn.example/files/temporary/1erta84np.png";
    private String IMG_TOP = "https://cdn.example/files/temporary/1erta8q8c.png";
    public CargoShareGuideDialog(Context context) {
        super(context);
        AppMethodBeat.i(223110);
        Window window = getWindow();
        // requestFeature must be called before any content is set, so it is done here in the
        // constructor, ahead of setContentView in onCreate.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // Zero decor padding together with MATCH_PARENT width and height makes the window cover
        // the whole screen, and the transparent background leaves only the layout visible.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        AppMethodBeat.o(223110);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(223111);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_share_guide);
        ImageView imageView = findViewById(R.id.img_icon);
        ImageView topFlagView = findViewById(R.id.img_top);
        ImageLoader.with(getContext()).load(IMG_ICON).into(imageView);
        ImageLoader.with(getContext()).load(IMG_TOP).into(topFlagView);
        findViewById(R.id.tv_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(223109);
                dismiss();
                AppMethodBeat.o(223109);
            }
        });
        AppMethodBeat.o(223111);
    }
}
