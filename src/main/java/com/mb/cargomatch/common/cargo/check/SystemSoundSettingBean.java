/*
 * Checks whether notification sounds can be heard and offers a way to turn them on. checkSetting
 * passes only when the notification stream volume is above zero and the ringer mode is normal, and
 * the action listener acts on the opposite condition. The adapter passed in is refreshed after
 * each tap, so the row rebinds with whatever status the click left.
 */
package com.mb.cargomatch.common.cargo.check;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.view.View;

import com.mb.cargomatch.R;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib_adapter.adapter.CommonRecyclerAdapter;
import com.lorvonix.biz.cargo.impl.common.check.PushCheckSettingBean;

public class SystemSoundSettingBean extends PushCheckItemViewBean {
    private CommonRecyclerAdapter mAdapter;

    public SystemSoundSettingBean(Context context, CommonRecyclerAdapter adapter) {
        super(context, new PushCheckSettingBean(2));
        data.setContent(context.getString(R.string.push_check_system_sound));
        data.setCheckStatus(PushCheckSettingBean.CheckStatus.UNCHECKED);
        // Only the FAIL slot has status text, which fits the base class showing the status line
        // only for a failed check; the four action strings follow the UNCHECKED, CHECKING,
        // SUCCESS, FAIL order.
        data.setStatusStr(new String[]{"", "", "", context.getString(R.string.push_system_sound_off)});
        data.setAction(new String[]{context.getString(R.string.push_unchecked),
                context.getString(R.string.push_check_status_checking),
                context.getString(R.string.push_system_sound_on),
                context.getString(R.string.push_go_open),
        });
        mAdapter = adapter;
    }

    @Override
    public View.OnClickListener getActionListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YmmLogger.commonLog()
                        .page("goods_push_check")
                        .elementId("sound")
                        .tap().enqueue();
                AudioManager audioManager = (AudioManager) v.getContext().getSystemService(Context.AUDIO_SERVICE);
                final int maxVolumeSize = audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);
                int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
                if (currentVolume == 0 || audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
                    NotificationManager notificationManager = (NotificationManager) v.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                    // From Android N on, changing the ringer mode can require notification policy
                    // access. Without it the user is sent to that settings screen and the status
                    // stays as it was.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !notificationManager.isNotificationPolicyAccessGranted()) {
                        Intent intent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                        v.getContext().startActivity(intent);
                    } else {
                        // Raise notification volume to 60% and switch to normal ringer mode
                        audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION,
                                (int) (maxVolumeSize * 0.6f),
                                AudioManager.FLAG_PLAY_SOUND);
                        audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                        // The row is marked SUCCESS directly, without calling checkSetting again;
                        // with a maximum volume of 7, the volume set above is (int) 4.2 = 4.
                        data.setCheckStatus(PushCheckSettingBean.CheckStatus.SUCCESS);
                    }
                }
                // Runs even when nothing was changed, so the list is redrawn on every tap.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        };
    }

    @Override
    public boolean checkSetting() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) != 0
                && audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
    }
}
