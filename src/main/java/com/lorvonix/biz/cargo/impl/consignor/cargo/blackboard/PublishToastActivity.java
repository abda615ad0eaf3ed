/*
 * Shows a two-line cargo title toast and finishes at once. buildIntent packs the title and
 * subtitle as extras, onCreate copies them into the fields, and then the toast is shown.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorvonix.biz.cargo.impl.consignor.cargo.ui.CargoTitleToast;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;

public class PublishToastActivity extends YmmCompatActivity {

    private final static String KEY_TITLE = "publishTitle";
    private final static String KEY_SUB_TITLE = "publishSubTitle";
    protected String title = "";
    protected String subTitle = "";

    public static Intent buildIntent(Context context, String title, String subTitle) {
        Intent intent = new Intent(context, PublishToastActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_SUB_TITLE, subTitle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before showToast or the toast gets the initial empty strings. A missing extra
        // replaces those defaults with null.
        initDate();
        showToast();
    }

    private void showToast() {
        // Passes the application context, since this activity finishes on the very next line.
        CargoTitleToast.showTitleToast(getApplicationContext(), title, subTitle);
        finish();
    }

    private void initDate() {
        this.title = getIntent().getStringExtra(KEY_TITLE);
        this.subTitle = getIntent().getStringExtra(KEY_SUB_TITLE);
    }
}
