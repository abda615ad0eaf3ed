/*
 * A frame holding a padded voice icon. A tap calls the callback's onClick and then opens the
 * find-cargo voice dialog of the shared VoiceWidgetManager. When the dialog returns non-empty
 * text, the text goes to onSuccess. initVoice and closeVoice pass straight through to the same
 * manager.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.category.voice;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.util.DensityUtil;
import com.lorvonix.lib.voice.widget.ResultCallBack;
import com.lorvonix.lib.voice.widget.VoiceWidgetManager;

/**
 * The voice input bar shown above the keyboard: a tap opens the voice widget, and the text it
 * recognises goes to the callback.
 */
public class VoiceButton extends FrameLayout {

    /**
     * The upper and lower duration limits, handed unchanged to showFindCargoDialog.
     */
    private static final int MAX_DURATION = 15000;
    private static final int MIN_DURATION = 1000;

    private OnVoiceSuccessCallBack mCallBack;

    public VoiceButton(Context context) {
        super(context);
        ImageView icon = new ImageView(context);
        icon.setImageResource(R.drawable.cargo_icon_voice);
        // 8 dp is converted to pixels for the current screen density and applied on all four sides
        // of the icon.
        int padding = DensityUtil.dip2px(context, 8);
        icon.setPadding(padding, padding, padding, padding);
        addView(icon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onClick fires before the dialog opens, and the dialog opens even when no
                // callback is set.
                if (mCallBack != null) {
                    mCallBack.onClick();
                }
                startVoice();
            }
        });
    }

    public void initVoice() {
        VoiceWidgetManager.getInstance().initAsync(getContext());
    }

    public void setCallBack(OnVoiceSuccessCallBack callBack) {
        mCallBack = callBack;
    }

    private void startVoice() {
        VoiceWidgetManager.getInstance().showFindCargoDialog(getContext(), new ResultCallBack() {
            @Override
            public void onResult(String text) {
                // The dialog is dismissed on every result, including an empty one, which is then
                // dropped without reaching onSuccess.
                VoiceWidgetManager.getInstance().dismissDialog();
                if (!TextUtils.isEmpty(text) && mCallBack != null) {
                    mCallBack.onSuccess(text);
                }
            }
        }, "请说出地名", "请说出地名", MAX_DURATION, MIN_DURATION);
    }

    public void closeVoice() {
        VoiceWidgetManager.getInstance().close();
    }

    public interface OnVoiceSuccessCallBack {
        void onSuccess(String word);

        void onClick();
    }
}
