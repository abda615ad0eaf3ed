/*
 * Shows the settings page for one subscribed route, passed in as a SubscribeLine parcel, where the
 * user can switch push alerts on or off, delete the route or open it for editing. One of two
 * switches is shown, chosen by app client, and each change that differs from the line's stored
 * push state sends a request through SubscribeModel. A successful toggle or delete sets a flag,
 * and finish() turns those flags into a refresh event and an activity result for the caller.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.old.CommonCargoActivity;
import com.lorvonix.biz.cargo.impl.common.intent.CargoIntentAdapter;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeLineRefreshEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeModel;
import com.lorvonix.biz.host.api.cargo.SubscribeLine;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.util.client.AppClientUtil;

import org.greenrobot.eventbus.EventBus;

public class SubscribeSettingActivity extends CommonCargoActivity implements View.OnClickListener {

    public static String PAGE_NAME = "subscribe_cargolist";

    /**
     * Intent extra keys: the caller passes the line under EXTRA_SUBSCRIBE, and the two result keys
     * are filled in by finish().
     */
    public static final String EXTRA_SUBSCRIBE = "extra_subscribe";
    public static final String EXTRA_PUSH_SUBSCRIBE = "extra_push_subscribe";
    public static final String EXTRA_IS_DELETED = "extra_is_deleted";

    SwitchCompat mSwitch;
    SwitchCompat mSwitchHCB;
    CargoCommonTitleBar mTitlebar;
    private SubscribeLine mSubscribeLine;
    /**
     * Set after a successful push toggle; with isDeleted it decides in finish() whether a refresh
     * event and RESULT_OK are sent.
     */
    private boolean isEdited;
    private boolean isDeleted;
    private SubscribeModel subscribeModel = new SubscribeModel();
    View mEditSubscribeBtn;
    View mDeleteSubscribeBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cargo_activity_subscribe_setting);

        // initialize() has already called finish() when the extra is missing, so views and
        // listeners are never set up without a line.
        if (!initialize()) {
            return;
        }
        initView();

        initEvent();
    }

    private void initEvent() {
        mDeleteSubscribeBtn.setOnClickListener(SubscribeSettingActivity.this);
        mEditSubscribeBtn.setOnClickListener(SubscribeSettingActivity.this);
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The comparison stops programmatic setChecked calls, such as the rollback in
                // onError, from sending a second request, because the switch then matches
                // isPushOpened().
                if (isChecked != mSubscribeLine.isPushOpened()) {
                    enablePush();
                }
            }
        });
        mSwitchHCB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked != mSubscribeLine.isPushOpened()) {
                    enablePush();
                }
            }
        });
    }

    /**
     * The checked state is set here, before initEvent() adds listeners, so showing the stored
     * state does not send a request.
     */
    private void initView() {
        mTitlebar = findViewById(R.id.title);
        mSwitch = findViewById(R.id.switch_voice);
        mSwitchHCB = findViewById(R.id.switch_voice_hcb);
        mEditSubscribeBtn = findViewById(R.id.btn_edit_subscribe);
        mDeleteSubscribeBtn = findViewById(R.id.btn_delete_subscribe);
        mTitlebar.setTitle(getString(R.string.setting));
        mTitlebar.setLeftBack(this);
        // Only one switch is visible, but both have listeners and both are reset on error.
        if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
            mSwitch.setVisibility(View.VISIBLE);
            mSwitchHCB.setVisibility(View.GONE);
            mSwitch.setChecked(mSubscribeLine.isPushOpened());
        } else {
            mSwitch.setVisibility(View.GONE);
            mSwitchHCB.setVisibility(View.VISIBLE);
            mSwitchHCB.setChecked(mSubscribeLine.isPushOpened());
        }
    }

    private boolean initialize() {
        // The line is the single source of push state for this page and is changed in place after
        // a successful toggle.
        mSubscribeLine = getIntent().getParcelableExtra(EXTRA_SUBSCRIBE);
        if (mSubscribeLine == null) {
            finish();
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        // Delete shows a loading state and only finishes after the server confirms; on error the
        // page stays open.
        if (v.getId() == R.id.btn_delete_subscribe) {
            showLoading();
            subscribeModel.unscribeLine(this, mSubscribeLine.getSearchIds(), mSubscribeLine.getGroupId(),
                    new YmmBizCallback<JsonResult>(this) {
                        @Override
                        public void onBizSuccess(JsonResult result) {

                            CMModuleHelper.getTracker().tap(PAGE_NAME, "dele_line")
                                    .track();
                            UiTools.showToast(SubscribeSettingActivity.this, R.string.delete_success);
                            isDeleted = true;
                            hideLoading();
                            finish();
                        }

                        @Override
                        public void onError(Call call, ErrorInfo errorInfo) {
                            super.onError(call, errorInfo);
                            hideLoading();
                        }
                    });
        } else if (v.getId() == R.id.btn_edit_subscribe) {
            // Editing opens another screen and leaves this page open.
            startActivity(CargoIntentAdapter.get().subscribe(this, mSubscribeLine, true));
        }
    }

    /**
     * Sends the opposite of the current state. For example, with push open the request asks for
     * false; on success the "sound off" toast shows, is_open 0 is tracked, and setPushSubscribe(0)
     * stores the new state.
     */
    private void enablePush() {
        subscribeModel.enableLinePush(this, mSubscribeLine.getSearchIds(), mSubscribeLine.getGroupId(),
                "", !mSubscribeLine.isPushOpened(), new YmmBizCallback<JsonResult>(this) {
                    @Override
                    public void onBizSuccess(JsonResult result) {

                        // isPushOpened() still returns the state from before the request here, so
                        // the toast and tracking describe the change that was just made.
                        if (mSubscribeLine.isPushOpened()) {
                            UiTools.showToast(SubscribeSettingActivity.this, R.string.toast_subscribe_push_sound_off);
                            CMModuleHelper.getTracker().tap(PAGE_NAME, "switch")
                                    .param("is_open", 0).track();
                        } else {
                            UiTools.showToast(SubscribeSettingActivity.this, R.string.toast_subscribe_push_sound_on);
                            CMModuleHelper.getTracker().tap(PAGE_NAME, "switch")
                                    .param("is_open", 1).track();
                        }

                        mSubscribeLine.setPushSubscribe(mSubscribeLine.isPushOpened() ? 0 : 1);
                        isEdited = true;
                    }

                    @Override
                    public void onError(Call call, ErrorInfo bizError) {
                        super.onError(call, bizError);
                        // Rolls both switches back to the unchanged stored state after a failed
                        // request.
                        mSwitch.setChecked(mSubscribeLine.isPushOpened());
                        mSwitchHCB.setChecked(mSubscribeLine.isPushOpened());
                    }

                    @Override
                    public void onComplete(Call call) {
                        hideLoading();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Goes through the overridden finish() so a back press still reports edits and deletes.
        finish();
    }

    @Override
    public void finish() {
        // With neither flag set, no result is set and the caller gets the default cancelled
        // result. The short-circuit also means mSubscribeLine is never read on the early exit
        // taken when the extra was missing.
        if (isEdited || isDeleted) {
            EventBus.getDefault().post(new SubscribeLineRefreshEvent());
            Intent resultIntent = new Intent();
            resultIntent.putExtra(EXTRA_PUSH_SUBSCRIBE, mSubscribeLine.isPushOpened());
            resultIntent.putExtra(EXTRA_IS_DELETED, isDeleted);
            setResult(RESULT_OK, resultIntent);
        }
        super.finish();
    }
}
