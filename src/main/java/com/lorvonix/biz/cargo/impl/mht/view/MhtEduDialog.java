/*
 * Shows an education popup over a host activity, with an optional picture, an optional detail
 * button and a left button whose label carries a countdown number. Creating the dialog logs a page
 * view, and if an audio URL is present it starts the supplied player 500 ms later through the
 * given handler. Tapping the left button stops the audio and finishes the host activity. It then
 * either places a contact call, places a virtual-number call or posts an auth-passed event,
 * depending on `edutype`. Cancelling the dialog also finishes the host activity.
 */
package com.lorvonix.biz.cargo.impl.mht.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.dialog.BaseDialog;
import com.lorvonix.biz.cargo.api.bean.VirtualNumberAuthPassedEvent;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.mht.common.cargo.MhtEduActivity;
import com.lorvonix.biz.cargo.impl.mht.model.EducationModel;
import com.lorvonix.biz.cargo.impl.mht.state.call.VirtualNumberAuthContext;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.scheme.Router;

import org.greenrobot.eventbus.EventBus;

/**
 * 进入界面后的教育弹窗
 *
 */
public class MhtEduDialog extends BaseDialog implements View.OnClickListener {
    /**
     * The same page name is used for both the page-view log and the detail-tap log.
     */
    private String PAGE_NAME = "Manhattan_Violate_PopWindow";
    /**
     * The caller supplies this player. The dialog only starts it from the delayed task and stops
     * it on a left-button tap.
     */
    MediaPlayer mediaPlayer;
    EducationModel educationWindow;
    /**
     * 概念配图
     */
    private ImageView mTopIv;
    public TextView mLeftTv;
    public TextView mRightTv;
    private Context mContext;
    /**
     * 按钮上显示的倒计时秒数
     */
    int dialogDelay;

    Handler mHandler;
    /**
     * 分割线
     */
    public View mLineView;
    /**
     * The call helpers use this context and not `mContext`, because the left-button tap finishes
     * `mContext` before calling.
     */
    Context preContext;

    public MhtEduDialog(Context context, MediaPlayer mediaPlayer, EducationModel educationWindow, Handler handler, Context preContext) {
        super(context, R.style.NobackDialog);
        this.mContext = context;
        this.mediaPlayer = mediaPlayer;
        this.educationWindow = educationWindow;
        this.mHandler = handler;
        this.preContext = preContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(229851);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mht_deu);
        // Tapping outside the dialog does nothing. Back still cancels it, and that runs the cancel
        // listener, which finishes the host.
        setCanceledOnTouchOutside(false);

        YmmLogger.commonLog().page(PAGE_NAME).elementId("pageview").view().enqueue();

        mTopIv = findViewById(R.id.iv_head_info);
        mLeftTv = findViewById(R.id.mht_left_tv);
        mRightTv = findViewById(R.id.mht_right_tv);
        mLineView = findViewById(R.id.mht_edu_line);
        mRightTv.setOnClickListener(this);
        mLeftTv.setOnClickListener(this);

        // The left button starts disabled, and this class never enables it.
        mLeftTv.setEnabled(false);

        if (!TextUtils.isEmpty(educationWindow.pictureUrl)) {
            ImageLoader.with(mTopIv.getContext())
                    .load(educationWindow.pictureUrl)
                    .into(mTopIv);
        }
        dialogDelay = educationWindow.countDownNumber;
        // The detail button and its divider are hidden together when there is no detail URL, which
        // leaves the left button alone.
        mRightTv.setVisibility(TextUtils.isEmpty(educationWindow.detailUrl) ? View.GONE : View.VISIBLE);
        mLineView.setVisibility(TextUtils.isEmpty(educationWindow.detailUrl) ? View.GONE : View.VISIBLE);
        // The countdown seconds fill the `i_know_tip` format string; for example, a
        // `countDownNumber` of 5 puts 5 into the label.
        mLeftTv.setText(String.format(mContext.getString(R.string.i_know_tip), dialogDelay));
        // The null check inside the task covers a dialog built without a player.
        if (!TextUtils.isEmpty(educationWindow.audioUrl)) {
            //延迟500ms播放语音弹窗
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppMethodBeat.i(229849);

                    if (null != mediaPlayer) {
                        mediaPlayer.start();
                    }
                    AppMethodBeat.o(229849);
                }
            }, 500);
        }
        // The cast assumes the dialog was built with an `MhtEduActivity` as its context.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                AppMethodBeat.i(229850);

                ((MhtEduActivity) mContext).finish();
                AppMethodBeat.o(229850);
            }
        });
        AppMethodBeat.o(229851);
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(229852);
        if (v == mRightTv) {
            //详情规范点击
            YmmLogger.commonLog().page(PAGE_NAME).elementId("Manhattan_Violate_PopWindow_Detail").tap().enqueue();
            // An http or https URL is wrapped as a web-page URI. Any other value is parsed as a
            // scheme URI for the router.
            Intent intent = Router.route(mContext, URLUtil.isNetworkUrl(educationWindow.detailUrl) ? UriFactory.web(educationWindow.detailUrl, "") : Uri.parse(educationWindow.detailUrl));
            // With no matching route, the tap does nothing beyond the log.
            if (null == intent) {
                AppMethodBeat.o(229852);
                return;
            }
            ApiManager.getImpl(IPluginController.class).startActivity(mContext, intent);
        } else if (v == mLeftTv) {
            //普通拨打
            if (educationWindow.edutype == 0) {
                if (null != mediaPlayer) mediaPlayer.stop();
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
                call();
            } else if (educationWindow.edutype == 2) {
                //代调拨打
                if (null != mediaPlayer) mediaPlayer.stop();
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
                callCommon();
            } else {
                //防骗点击
                if (null != mediaPlayer) mediaPlayer.stop();
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
                EventBus.getDefault().post(new VirtualNumberAuthPassedEvent());
            }
        }
        AppMethodBeat.o(229852);
    }

    /**
     * Passes the cargo id as a string in two positions and `fromPage` in two positions, with 0 and
     * null as the last two arguments.
     */
    private void callCommon() {
        AppMethodBeat.i(229853);
        VirtualNumberAuthContext.getContextInstance().call(preContext, educationWindow.calledUserId, String.valueOf(educationWindow.cargoId)
                , String.valueOf(educationWindow.cargoId), educationWindow.bizType, educationWindow.fromPage
                , educationWindow.fromPage, educationWindow.calledPhones, educationWindow.callerPhone, educationWindow.bindParams1, 0, null);
        AppMethodBeat.o(229853);
    }

    /**
     * Sends the called user id as a string and the cargo id unconverted, with the "driverCommon"
     * tag.
     */
    private void call() {
        AppMethodBeat.i(229854);
        VirtualNumberAuthContext.getContextInstance()
                .preContact(preContext, educationWindow.calledUserId + "", educationWindow.cargoId, "driverCommon", null, null);
        AppMethodBeat.o(229854);
    }
}
