/*
 * A row without a check status that asks the user to allow the app to start automatically, using
 * the shared push_setting_uncheckable layout. Its text is fixed. Tapping the button logs a tap
 * event and then opens another app's settings screen by explicit component name.
 */
package com.mb.cargomatch.common.cargo.check.compat;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mb.cargomatch.R;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib_adapter.display.BaseDataBean;
import com.lorvonix.lib_adapter.viewholder.BaseRecyclerViewHolder;

class CLR31AutoBootBean extends BaseDataBean<Object, BaseRecyclerViewHolder> {

    public CLR31AutoBootBean() {
        super(null);
    }

    @Override
    public BaseRecyclerViewHolder createHolder(ViewGroup parent) {
        return new Holder(getView(parent, R.layout.push_setting_uncheckable));
    }

    @Override
    public int getId() {
        // The id is this instance's hash code rather than a layout id, so it differs per instance;
        // createHolder inflates the same layout regardless.
        return hashCode();
    }

    private class Holder extends BaseRecyclerViewHolder {
        private TextView textView;
        private TextView button;

        public Holder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text);
            button = itemView.findViewById(R.id.button);
        }

        @Override
        public void setData(Object data) {
            textView.setText(R.string.push_auto_start);
            button.setText(R.string.push_go_open);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YmmLogger.commonLog()
                            .page("goods_push_check")
                            .elementId("open_auto_start_testing")
                            .tap().enqueue();
                    invokeAutoBoot(v);
                }
            });
        }

        private void invokeAutoBoot(View view) {
            try {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.coloros.safecenter",
                        "com.coloros.privacypermissionsentry.PermissionTopActivity"));
                view.getContext().startActivity(intent);
            } catch (Exception e) {
                YmmLogger.monitorLog().error().model("PushSetting")
                        .scenario("ColorOS31AutoBoot").enqueue();
            }
        }
    }

}
