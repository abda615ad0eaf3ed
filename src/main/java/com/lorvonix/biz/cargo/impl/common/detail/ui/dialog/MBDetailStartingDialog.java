/*
 * Shows a transparent-themed dialog with an image loaded from a URL, a line of tip text and a
 * close button, and it cannot be dismissed by touching outside. Both shorter constructors call the
 * five-argument one. That constructor inflates the layout, binds the views and then attaches the
 * close listener. Tapping the image opens an optional link through the app router and then
 * dismisses the dialog. Tapping close only dismisses it.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBDetailStartingDialogComponentBean;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.xavier.XRouter;

public class MBDetailStartingDialog extends Dialog {
    private ImageView securePhoneIv;
    private TextView secureInfoTips;
    private ImageView closeIv;
    private TextView countDownTv;
    private ImageView playAudioIv;
    private int waitToShowCloseViewSeconds;

    public MBDetailStartingDialog(Context context, MBDetailStartingDialogComponentBean bean) {
        // The bean's jump URL becomes the link opened when the image is tapped, no tip text is set
        // and the wait is zero.
        this(context, bean.moduleData.imgUrl, bean.moduleData.jumpUrl, null,0);
    }

    public MBDetailStartingDialog(Context context, String imgUrl, String secureTips, int waitToShowCloseViewSeconds){
        this(context, imgUrl, null,secureTips,waitToShowCloseViewSeconds);
    }
    public MBDetailStartingDialog(Context context, String imgUrl,String url, String secureTips,int waitToShowCloseViewSeconds) {
        super(context, R.style.transparentDialog);
        this.waitToShowCloseViewSeconds = waitToShowCloseViewSeconds;
        // The layout must be set before initViews, because findViewById only finds views after the
        // content view is inflated.
        setContentView(R.layout.dialog_detail_starting_layout);
        setCanceledOnTouchOutside(false);
        initViews(imgUrl, secureTips,url);
        initListeners();
    }


    private void initViews(String imgUrl, String secureTips,String jumpUrl) {
        securePhoneIv = findViewById(R.id.iv_secure_phone);
        closeIv = findViewById(R.id.iv_secure_phone_close);
        countDownTv = findViewById(R.id.tv_count_down);
        playAudioIv = findViewById(R.id.iv_play_audio);
        secureInfoTips = findViewById(R.id.tv_secure_info_tips);
        secureInfoTips.setText(secureTips);
        securePhoneIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the link first, then dismisses; with an empty link only the dismiss
                // happens.
                jumpUrl(jumpUrl);
                dismiss();
            }
        });
        // Center-crops the remote image into the image view.
        ImageLoader.with(getContext()).load(imgUrl).centerCrop().into(securePhoneIv);
        ImageLoader.with(getContext()).load("https://image.cdn.example/boss/2019/0709/1562653159").into(playAudioIv);
    }

    private void jumpUrl(String jumpUrl){
        // A null or empty link returns without routing, so with the four-argument constructor an
        // image tap only closes the dialog.
        if(TextUtils.isEmpty(jumpUrl)){
            return;
        }
        Intent intent = XRouter.resolve(getContext(), jumpUrl).route();
        getContext().startActivity(intent);
    }


    private void initListeners() {
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });
    }
}
