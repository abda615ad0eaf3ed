/*
 * Defines the notification-permission row of the push check list. The constructor fills the shared
 * PushCheckSettingBean with a label, an UNCHECKED start and four-slot status and action text.
 * checkSetting asks NotificationManagerCompat whether the app may post notifications, and the
 * action listener logs the tap and hands off to NotificationGuide. The slots follow the UNCHECKED,
 * CHECKING, SUCCESS, FAIL order that PushCheckItemViewBean.bindData indexes.
 */
package com.lorvonix.biz.cargo.impl.common.check;

import android.content.Context;
import android.view.View;

import androidx.core.app.NotificationManagerCompat;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;

public class NotificationPermissionSettingBean extends PushCheckItemViewBean {

    public NotificationPermissionSettingBean(Context context) {
        super(context, new PushCheckSettingBean(1));
        data.setContent(context.getString(R.string.push_check_notification_permission));
        data.setCheckStatus(PushCheckSettingBean.CheckStatus.UNCHECKED);
        // Only the FAIL slot carries status text, since bindData shows the status view in that
        // state alone.
        data.setStatusStr(new String[]{"", "", "", context.getString(R.string.push_notification_permission_denied)});
        data.setAction(new String[]{
                context.getString(R.string.push_unchecked),
                context.getString(R.string.push_check_status_checking),
                context.getString(R.string.push_notification_permission_granted),
                context.getString(R.string.push_go_open)});
    }

    @Override
    public boolean checkSetting() {
        boolean isNotificationEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        return isNotificationEnabled;
    }

    @Override
    public View.OnClickListener getActionListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YmmLogger.commonLog()
                        .page("goods_push_check")
                        .elementId("pushAuth")
                        .tap()
                        .enqueue();
                NotificationGuide.startNotificationManagerActivity(v.getContext());
            }
        };
    }
}
