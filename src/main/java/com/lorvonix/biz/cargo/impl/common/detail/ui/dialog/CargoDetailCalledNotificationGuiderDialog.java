/*
 * Full-screen guide dialog over a translucent dark mask. It puts a bitmap snapshot of a
 * caller-supplied view at the top and a remotely loaded image in the middle, and logs a view event
 * once it is created. The view is held through a WeakReference, so the dialog does not keep it
 * alive. Tapping the middle image is the only dismissal this class sets up.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.DetailLogger;
import com.lorvonix.lib.loader.ImageLoader;

import java.lang.ref.WeakReference;

/**
 * 货物详情页--货物被打了电话通知--弹窗
 */
public class CargoDetailCalledNotificationGuiderDialog extends Dialog {

    private ImageView topImg;
    private ImageView middleImg;
    private WeakReference<View> topView;
    private Context context;

    public CargoDetailCalledNotificationGuiderDialog(Context context, WeakReference<View> topView) {
        super(context);
        this.context = context;
        this.topView = topView;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(223108);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cargo_detail_called_notification_guider);
        // The colour has alpha 0x7f, so the mask is black at about half opacity; the window is
        // then stretched to fill the screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#7f000000")));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        topImg = findViewById(R.id.img_top);
        middleImg = findViewById(R.id.img_middle);
        // show a snapshot of the highlighted view on top of the mask
        if (topView != null && topView.get() != null) {
            topView.get().buildDrawingCache();
            Bitmap bitmap = topView.get().getDrawingCache();
            topImg.setImageBitmap(bitmap);
        }
        ImageLoader.with(context).load("https://cdn.example/files/cargo-app/1624604109818.png").into(middleImg);
        middleImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(223107);
                dismiss();
                AppMethodBeat.o(223107);
            }
        });
        DetailLogger.get(context)
                .elementId("busy_goods_focus_show")
                .view()
                .enqueue();
        AppMethodBeat.o(223108);
    }
}
