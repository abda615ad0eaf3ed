/*
 * Builds a horizontal row holding a thin divider and a 24dp voice icon. When tapped, it requests
 * RECORD_AUDIO and, if the permission is granted, starts VoiceHelper listening and passes the
 * recognized option to an OnVoiceResultListener. A VoiceShakeHelper animates the icon: it starts
 * when the icon is attached to a window, is cancelled on detach, and is told of the click when
 * listening begins. init must be called before taps do anything, because the click listener is
 * only set there; init also hides the row when VoiceHelper reports it is not open.
 */
package com.lorvonix.biz.cargomatch.ui.filter.selector;

import android.Manifest;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.VoiceShakeHelper;
import com.lorvonix.biz.cargomatch.common.list.list.voice.VoiceHelper;
import com.lorvonix.biz.cargomatch.common.list.list.voice.VoiceToOptionModel;
import com.lorvonix.biz.permission.PermissionCheck;
import com.lorvonix.biz.permission.PermissionType;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.permission.Action;
import com.lorvonix.lib.permission.PermissionChecker;
import com.lorvonix.lib.util.DensityUtil;

import java.util.List;

public class VoiceSelector extends LinearLayout {

    private VoiceShakeHelper voiceShakeHelper;
    private VoiceHelper mVoiceHelper;
    private OnVoiceResultListener mListener;

    public VoiceSelector(Context context) {
        this(context, null);
    }

    public VoiceSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // VoiceHelper gets a context built by createKeepScaledPluginContext for the named plugin
        // package, not the view's own context.
        Context kenScalePluginContext = ScaleDisplayUtils.createKeepScaledPluginContext(getContext(), "com.solnorix.phantom.plugin.ymm.cargo");
        mVoiceHelper = new VoiceHelper(kenScalePluginContext);
        voiceShakeHelper = new VoiceShakeHelper();

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        View lineView = new View(getContext());
        lineView.setBackgroundColor(0xffe5e5e5);
        // The divider is 1 raw pixel wide, not 1dp, and 21dp tall; the 10dp right margin spaces it
        // from the icon.
        LayoutParams lineLayoutParams = new LayoutParams(1, DensityUtil.dip2px(getContext(), 21));
        lineLayoutParams.setMargins(0, 0, DensityUtil.dip2px(getContext(), 10), 0);
        lineView.setLayoutParams(lineLayoutParams);
        addView(lineView);

        ImageView voiceView = new ImageView(getContext());
        voiceView.setLayoutParams(new LinearLayoutCompat.LayoutParams(DensityUtil.dip2px(getContext(), 24),
                DensityUtil.dip2px(getContext(), 24)));
        voiceView.setImageResource(R.drawable.cargo_icon_voice);

        addView(voiceView);

        // Must run after the icon is created, because the shake helper targets that view.
        initShake(voiceView);
    }

    private void initShake(View voiceView) {
        voiceShakeHelper.setTargetView(voiceView);
        // Tying start and cancel to attach state keeps the animation from running while the icon
        // is off screen.
        voiceView.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                voiceShakeHelper.start();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                voiceShakeHelper.cancel();
            }
        });
    }

    /**
     * The listener is read only when a result arrives, so it may be set before or after init, or
     * left null.
     */
    public void setOnVoiceResultListener(OnVoiceResultListener listener) {
        this.mListener = listener;
    }

    public void init(String pageName) {
        // Visibility is decided once here; a later change in VoiceHelper.isOpen shows up only if
        // init is called again.
        setVisibility(shouldShow() ? VISIBLE : GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // onGranted or onDenied runs depending on whether RECORD_AUDIO is granted.
                PermissionChecker.checkWithRequest(getContext(), new Action() {
                    @Override
                    public void onGranted(List<String> permissions) {
                        // A new callback and page name are set on every granted tap, replacing
                        // those from the previous tap before listening starts.
                        mVoiceHelper
                                .setVoiceToOptionCallback(new VoiceHelper.OnVoiceToOptionCallback() {

                                    @Override
                                    public void onStart() {
                                        // 动画
                                        voiceShakeHelper.clickVoice();
                                    }

                                    @Override
                                    public void onResult(VoiceToOptionModel.Option option) {
                                        // Results are dropped when no listener is set.
                                        if (mListener != null) {
                                            mListener.onGetResult(option);
                                        }
                                    }
                                })
                                .setPageName(pageName)
                                .startListen(true);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // On denial, the PermissionCheck implementation found through ApiManager
                        // handles the VOICE permission alert.
                        ApiManager.getImpl(PermissionCheck.class)
                                .checkAndAlertPermission(PermissionType.VOICE);
                    }
                }, new String[]{Manifest.permission.RECORD_AUDIO});

            }
        });
    }

    /**
     * Delegates to VoiceHelper.isOpen; init uses it to choose between VISIBLE and GONE.
     */
    public boolean shouldShow() {
        return mVoiceHelper.isOpen();
    }

    public interface OnVoiceResultListener {

        void onGetResult(VoiceToOptionModel.Option option);
    }
}
