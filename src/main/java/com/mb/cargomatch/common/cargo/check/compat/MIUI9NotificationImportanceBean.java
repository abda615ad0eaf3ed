/*
 * Shows one settings prompt row whose button opens a notification settings screen in the system
 * settings app. createHolder inflates the uncheckable-setting layout into a Holder; setData fills
 * in fixed text and a click listener, and ignores the data it is given. The click builds an
 * explicit intent carrying this app's name and package and starts it from the view's context. Any
 * failure to start that screen is sent to the monitor log and is not thrown to the caller.
 */
package com.mb.cargomatch.common.cargo.check.compat;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mb.cargomatch.R;
import com.mb.cargomatch.common.utils.OSUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib_adapter.display.BaseDataBean;
import com.lorvonix.lib_adapter.viewholder.BaseRecyclerViewHolder;

class MIUI9NotificationImportanceBean extends BaseDataBean<Object, BaseRecyclerViewHolder> {

    public MIUI9NotificationImportanceBean() {
        // The bean carries no data, because the holder's text and button are fixed string
        // resources.
        super(null);
    }

    @Override
    public BaseRecyclerViewHolder createHolder(ViewGroup parent) {
        return new Holder(getView(parent, R.layout.push_setting_uncheckable));
    }

    @Override
    public int getId() {
        // The id comes from this instance's hashCode(), so it is not derived from any content.
        return hashCode();
    }

    private class Holder extends BaseRecyclerViewHolder {

        private TextView textView;
        private TextView button;

        public Holder(View itemView) {
            super(itemView);
            // Both views must exist in push_setting_uncheckable, or setData fails on a null
            // TextView.
            textView = (TextView) itemView.findViewById(R.id.text);
            button = (TextView) itemView.findViewById(R.id.button);
        }

        @Override
        public void setData(Object data) {
            textView.setText(R.string.push_notification_importance_miui9_v24);
            button.setText(R.string.push_go_set);
            // The listener is replaced on each bind, so a reused holder keeps only one listener.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    invokeNotificationSettings(v);
                }
            });
        }

        private void invokeNotificationSettings(View v) {
            try {
                Context context = v.getContext();
                Intent intent = new Intent();
                // The target is an explicit component in the system settings package. If no such
                // activity is installed, startActivity throws and the catch below handles it.
                ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.Settings$NotificationFilterActivity");
                intent.setComponent(cn);
                // The same app name and package are put under several key spellings, so any one of
                // these keys read by the target screen has a value.
                intent.putExtra("appName", OSUtils.getAppName(context));
                intent.putExtra("packageName", context.getPackageName());
                intent.putExtra("app_name", OSUtils.getAppName(context));
                intent.putExtra("pkg_name", context.getPackageName());
                intent.putExtra("package", context.getPackageName());
                intent.putExtra("packagename", context.getPackageName());
                v.getContext().startActivity(intent);
            } catch (Exception e) {
                // Any exception from building or starting the intent ends here. It is only logged
                // under the PushSetting model and MIUI9Notification scenario, and the user sees
                // nothing.
                YmmLogger.monitorLog()
                        .error()
                        .model("PushSetting")
                        .scenario("MIUI9Notification")
                        .enqueue();
            }
        }
    }

}
