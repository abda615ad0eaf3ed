package com.lorvonix.biz.cargo.impl.mht.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.mb.cargomatch.old.CommonCargoActivity;

/**
 * Shown once, the first time a user calls through a privacy number: tells him that the number
 * on his screen is a virtual one. Any tap closes it.
 */
public class VirtualNumberCallGuiderActivity extends CommonCargoActivity {
    static final String GUIDE_TEXT = "拨打的是隐私号码，对方看不到您的真实号码\n点击任意位置关闭";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView guide = new TextView(this);
        guide.setText(GUIDE_TEXT);
        guide.setGravity(Gravity.CENTER);
        guide.setTextColor(Color.WHITE);
        guide.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        guide.setBackgroundColor(0xB3000000);
        guide.setOnClickListener(v -> finish());
        setContentView(guide);
    }
}
