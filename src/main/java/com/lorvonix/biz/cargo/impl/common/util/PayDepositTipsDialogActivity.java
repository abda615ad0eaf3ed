/*
 * Shows a tips screen whose title and body come from intent extras written by intent(). Cancel
 * closes the screen. The pay button turns the cargo id into a cargo URI, routes it through Router,
 * starts the resulting activity and then closes this screen. The extra keys written in intent()
 * must match the keys read in onCreate.
 */
package com.lorvonix.biz.cargo.impl.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.old.CommonCargoActivity;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.scheme.Router;

public class PayDepositTipsDialogActivity extends CommonCargoActivity {
    private TextView titleTv;
    private TextView contentTv;
    private String dialogTitle;
    private String dialogContent;
    private long cargoId;

    /**
     * Builds the launching intent; passing a cargo id of 0 or less makes the pay button do
     * nothing.
     */
    public static Intent intent(Context context, String title, String content, long cargoId) {
        Intent intent = new Intent(context, PayDepositTipsDialogActivity.class);
        intent.putExtra("dialog_title", title);
        intent.putExtra("dialog_content", content);
        intent.putExtra("cargo_id", cargoId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dialog_pay_deposit_tips);

        dialogTitle = getIntent().getStringExtra("dialog_title");
        dialogContent = getIntent().getStringExtra("dialog_content");
        // Defaults to 0 when the extra is absent, which the pay handler treats as having no cargo.
        cargoId = getIntent().getLongExtra("cargo_id", 0L);

        titleTv = findViewById(R.id.title);
        contentTv = findViewById(R.id.content);

        // A null or empty extra leaves whatever text the layout already holds.
        if (!TextUtils.isEmpty(dialogTitle)) {
            titleTv.setText(dialogTitle);
        }

        if (!TextUtils.isEmpty(dialogContent)) {
            contentTv.setText(dialogContent);
        }

        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.go_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no valid id the click is ignored and the screen stays open, for example
                // when cargoId is 0 because the extra was missing.
                if (cargoId <= 0) return;

                // This screen finishes only after the routed intent has been started.
                Uri uri = UriFactory.cargo(cargoId);
                Intent intent = Router.route(getActivity(), uri);
                startActivity(intent);
                finish();
            }
        });
    }

}
