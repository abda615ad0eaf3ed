/*
 * Defines the system-sound row of the push check list, counting sound as on only when the
 * notification stream volume is above zero and the ringer is in normal mode. On API 24 and up
 * without Do Not Disturb access, the action listener opens the access settings. Otherwise it
 * raises the volume and ringer mode itself. Either way it then refreshes the adapter so bindData
 * redraws the row.
 */
package com.lorvonix.biz.cargo.impl.common.check;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib_adapter.adapter.CommonRecyclerAdapter;

public class SystemSoundSettingBean extends PushCheckItemViewBean {

    /**
     * Adapter refreshed after each tap; it may be null, in which case the row is not redrawn.
     */
    private CommonRecyclerAdapter mAdapter;

    public SystemSoundSettingBean(Context context, CommonRecyclerAdapter adapter) {
        super(context, new PushCheckSettingBean(2));
        data.setContent(context.getString(R.string.push_check_system_sound));
        data.setCheckStatus(PushCheckSettingBean.CheckStatus.UNCHECKED);
        data.setStatusStr(new String[]{"", "", "", context.getString(R.string.push_system_sound_off)});
        data.setAction(new String[]{
                context.getString(R.string.push_unchecked),
                context.getString(R.string.push_check_status_checking),
                context.getString(R.string.push_system_sound_on),
                context.getString(R.string.push_go_open)});
        this.mAdapter = adapter;
    }

    @Override
    public boolean checkSetting() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Silent or vibrate mode fails the check even when the volume is nonzero.
        boolean isSoundOn = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) != 0
                && audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
        return isSoundOn;
    }

    @Override
    public View.OnClickListener getActionListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YmmLogger.commonLog()
                        .page("goods_push_check")
                        .elementId("sound")
                        .tap()
                        .enqueue();
                AudioManager audioManager = (AudioManager) v.getContext().getSystemService(Context.AUDIO_SERVICE);
                int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);
                int cur = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
                // If sound is already on, nothing is changed and only the adapter refresh below
                // runs.
                if (cur == 0 || audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {

                    NotificationManager notificationManager = (NotificationManager) v.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                    // Changing the ringer mode needs Do Not Disturb access on newer systems
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !notificationManager.isNotificationPolicyAccessGranted()) {
                        Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                        v.getContext().startActivity(intent);
                    } else {
                        // Sets the volume to 60 percent of the maximum, truncated: a maximum of 7
                        // gives (int) 4.2 = 4.
                        audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, (int) (max * 0.6f), AudioManager.FLAG_PLAY_SOUND);
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                        // Status becomes SUCCESS only on this branch; when the access settings
                        // screen opens instead, the status is left as it was.
                        data.setCheckStatus(PushCheckSettingBean.CheckStatus.SUCCESS);
                    }

                }
                // Runs on every tap so the row rebinds with whatever status data now holds.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        };
    }
}
