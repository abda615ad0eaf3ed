/*
 * A status-free row asking the user to change the setting named by push_ignore_clear, shown with
 * the shared push_setting_uncheckable layout. The button launches another app's screen by explicit
 * component. Unlike the auto-start rows, it records no tap event.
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

public class EMUI5IgnoreClearBean extends BaseDataBean<Object, BaseRecyclerViewHolder> {

    public EMUI5IgnoreClearBean() {
        super(null);
    }

    @Override
    public BaseRecyclerViewHolder createHolder(ViewGroup parent) {
        return new Holder(getView(parent, R.layout.push_setting_uncheckable));
    }

    @Override
    public int getId() {
        // The id is this instance's hash code, not the layout id that createHolder uses.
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
            textView.setText(R.string.push_ignore_clear);
            button.setText(R.string.push_go_to_switch_off);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    invokeIgnoreClear(v);
                }
            });
        }

        private void invokeIgnoreClear(View view) {
            try {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.huawei.systemmanager",
                        "com.huawei.systemmanager.optimize.process.ProtectActivity"));
                view.getContext().startActivity(intent);
            } catch (Exception e) {
                YmmLogger.monitorLog().error().model("PushSetting")
                        .scenario("EMUI5IgnoreClear").enqueue();
            }
        }
    }

}
