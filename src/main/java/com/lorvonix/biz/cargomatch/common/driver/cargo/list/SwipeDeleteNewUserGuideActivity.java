/*
 * Shows a one-screen guide for swipe-to-delete that closes when its background is tapped.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.list;

import android.os.Bundle;
import android.view.View;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;

public class SwipeDeleteNewUserGuideActivity extends YmmCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_delete_new_user_guide);
        // A tap anywhere on the background calls finish(), and no result is returned to the
        // caller.
        findViewById(R.id.rl_background).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
