/*
 * A row without a check status that points the user to another app's battery optimization settings
 * screen, using the shared push_setting_uncheckable layout. Unlike the auto-start rows, the button
 * opens the screen without logging a tap event.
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

class CLR31BatteryOptimizationsBean extends BaseDataBean<Object, BaseRecyclerViewHolder> {

    public CLR31BatteryOptimizationsBean() {
        super(null);
    }

    @Override
    public BaseRecyclerViewHolder createHolder(ViewGroup parent) {
        return new Holder(getView(parent, R.layout.push_setting_uncheckable));
    }

    @Override
    public int getId() {
        // Hash code of this instance, not a layout id, so each instance reports its own id.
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
            textView.setText(R.string.push_battery_optimizations_coloros31);
            button.setText(R.string.push_go_to_switch_off);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    invokeBatteryOptimizations(v);
                }
            });
        }

        private void invokeBatteryOptimizations(View view) {
            try {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.coloros.oppoguardelf",
                        "com.coloros.powermanager.fuelgaue.PowerConsumptionActivity"));
                view.getContext().startActivity(intent);
            } catch (Exception e) {
                YmmLogger.monitorLog().error().model("PushSetting")
                        .scenario("ColorOS31Battery").enqueue();
            }
        }
    }

}
