/*
 * Shows a fixed page with a set title and a back button, with no data loaded.
 */
package com.lorvonix.biz.order.impl.consignor;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;

public class VIPNoTimesActivity extends YmmCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme call runs before super.onCreate, and the layout is set only after it.
        StyleUtil.setLightTheme(this);
        super.onCreate(savedInstanceState);
        TrackMonitorUtil.monitorBusiness(this.getClass().getSimpleName());
        setContentView(R.layout.activity_vip_no_times);

        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(R.string.vip_no_times_title);
        findViewById(R.id.btn_title_left_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through onBackPressed so the back button behaves the same as the system
                // back key.
                VIPNoTimesActivity.this.onBackPressed();
            }
        });
    }
}
