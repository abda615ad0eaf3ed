/*
 * Shows a divider and a microphone icon in a horizontal row that, once init is called, starts
 * voice input on tap and hands recognized options to a registered listener. A tap checks the
 * RECORD_AUDIO permission, shows an explanation dialog if it is not yet held, then requests it; on
 * grant it configures the VoiceHelper and starts listening, on denial it defers to the
 * PermissionCheck alert. The VoiceShakeHelper animates the icon and is also notified when
 * listening starts.
 */
package com.mb.cargomatch.common.ui.filter.selector;

import android.Manifest;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.mb.cargomatch.R;
import com.mb.cargomatch.common.cargo.list.VoiceShakeHelper;
import com.lorvonix.biz.cargomatch.common.list.list.voice.VoiceHelper;
import com.lorvonix.biz.cargomatch.common.list.list.voice.VoiceToOptionModel;
import com.mb.lib.dialog.common.MBCommonDialogHelper;
import com.mb.lib.dialog.common.button.NegativeButton;
import com.mb.lib.dialog.common.button.PositiveButton;
import com.mb.lib.dialog.common.core.MBDialog;
import com.lorvonix.biz.permission.PermissionCheck;
import com.lorvonix.biz.permission.PermissionType;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.permission.Action;
import com.lorvonix.lib.permission.PermissionChecker;
import com.lorvonix.lib.util.DensityUtil;

import java.util.List;

public class VoiceSelector extends LinearLayout {

    /**
     * Built in the constructor with a plugin context; its isOpen() decides visibility, and it runs
     * the listening.
     */
    VoiceHelper mVoiceHelper;
    OnVoiceResultListener mListener;
    VoiceShakeHelper voiceShakeHelper;

    public VoiceSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mVoiceHelper = new VoiceHelper(ScaleDisplayUtils.createKeepScaledPluginContext(
                getContext(), "com.solnorix.phantom.plugin.ymm.cargo"));
        voiceShakeHelper = new VoiceShakeHelper();

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        //添加分隔符
        View view = new View(getContext());
        view.setBackgroundColor(0xffe5e5e5);
        // The divider is 1px wide and 21dp tall with a 10dp gap before the icon; it is added first
        // so it sits left of the icon.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(1, DensityUtil.dip2px(getContext(), 21));
        params.setMargins(0, 0, DensityUtil.dip2px(getContext(), 10), 0);
        view.setLayoutParams(params);
        addView(view);

        //添加图标
        ImageView imageView = new ImageView(getContext());
        // The icon is 24dp square and is the view handed to the shake helper through initShake.
        imageView.setLayoutParams(new LinearLayoutCompat.LayoutParams(DensityUtil.dip2px(getContext(), 24), DensityUtil.dip2px(getContext(), 24)));
        imageView.setImageResource(R.drawable.cargo_icon_voice);
        addView(imageView);

        initShake(imageView);
    }

    public VoiceSelector(Context context) {
        this(context, null);
    }

    public VoiceSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initShake(View view) {
        voiceShakeHelper.setTargetView(view);
    }

    /**
     * True starts the shake animation and false cancels it.
     */
    public void changeAnimateState(boolean showAnimate) {
        if (voiceShakeHelper == null) {
            return;
        }
        if (showAnimate) {
            voiceShakeHelper.start();
        } else {
            voiceShakeHelper.cancel();
        }
    }

    public void setOnVoiceResultListener(OnVoiceResultListener listener) {
        this.mListener = listener;
    }

    public boolean shouldShow() {
        return mVoiceHelper.isOpen();
    }

    /**
     * Must be called before the view reacts to taps; visibility comes from shouldShow() at this
     * call only, so a later change in isOpen() shows up only if init runs again. pageName is
     * captured for every later listen request.
     */
    public void init(String pageName) {
        setVisibility(shouldShow() ? VISIBLE : GONE);
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // This check chooses between going straight to permissionRequest and first showing
                // the explanation dialog.
                boolean isGranted = PermissionChecker.checkWithOutRequest(getContext(),
                        new String[]{Manifest.permission.RECORD_AUDIO});
                if (getContext() == null) {
                    return;
                }
                if (isGranted) {
                    permissionRequest();
                } else {
                    MBCommonDialogHelper
                            .info()
                            .setMaxLines(5)
                            .isNeedShowX(true)
                            .setContent("为使您可以正常使用语音输入、语音通话、发送语音消息及与录音相关的功能，APP需申请麦克风权限。")
                            .addButton(new NegativeButton() {
                                // Refusing only closes the dialog; no permission request is made.
                                @Override
                                public void onClick(MBDialog dialog) {
                                    super.onClick(dialog);
                                    dialog.dismiss();
                                }

                                @Override
                                public String buttonText() {
                                    return "拒绝";
                                }
                            }).addButton(new PositiveButton() {
                        @Override
                        public void onClick(MBDialog dialog) {
                            // Agreeing closes the dialog before the permission request starts.
                            dialog.dismiss();
                            permissionRequest();
                        }

                        @Override
                        public String buttonText() {
                            return "同意";
                        }
                    }).build(getContext()).show();
                }
            }

            // Declared on the anonymous listener so the already-granted path and the dialog's
            // agree button share one request path.
            final void permissionRequest() {
                PermissionChecker.checkWithRequest(getContext(), new Action() {
                    @Override
                    public void onGranted(List<String> allGrantedPermissions) {
                        // The callback is set again on every grant, replacing the earlier one on
                        // the shared VoiceHelper; onStart triggers the icon's click feedback, and
                        // results reach mListener only if one is registered at that moment.
                        mVoiceHelper.setVoiceToOptionCallback(new VoiceHelper.OnVoiceToOptionCallback() {
                            @Override
                            public void onStart() {
                                voiceShakeHelper.clickVoice();
                            }

                            @Override
                            public void onResult(VoiceToOptionModel.Option option) {
                                if (mListener != null) {
                                    mListener.onGetResult(option);
                                }
                            }
                        }).setPageName(pageName).startListen(true);
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        // On denial nothing is started; the PermissionCheck service handles the
                        // VOICE alert.
                        ApiManager.getImpl(PermissionCheck.class).checkAndAlertPermission(
                                PermissionType.VOICE);
                    }
                }, new String[]{Manifest.permission.RECORD_AUDIO});
            }
        });
    }

    /**
     * Receives one VoiceToOptionModel.Option per recognition result from the VoiceHelper callback.
     */
    public interface OnVoiceResultListener {
        void onGetResult(VoiceToOptionModel.Option option);
    }
}
