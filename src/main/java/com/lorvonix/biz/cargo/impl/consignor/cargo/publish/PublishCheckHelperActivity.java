/*
 * A transparent, untitled activity that copies from, to, scene and id out of its intent into a
 * CheckHelper.Helper. It runs CheckHelper.checkCargo and finishes when the helper's callback
 * fires.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.publish;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import com.mb.cargomatch.old.CommonCargoActivity;

public class PublishCheckHelperActivity extends CommonCargoActivity {

    private static final String ARG_FROM = "arg_from";
    private static final String ARG_TO = "arg_to";
    private static final String ARG_SCENE = "arg_scene";
    private static final String ARG_ID = "arg_id";

    public static Intent buildIntent(Context context) {
        // All zeros, the same defaults onCreate uses for missing extras. An intent with no extras
        // therefore behaves like this one.
        return buildIntent(context, 0, 0, 0, 0);
    }

    public static Intent buildIntent(Context context,
                                     int from, int to, int scene, long id) {
        Intent intent = new Intent(context, PublishCheckHelperActivity.class);
        intent.putExtra(ARG_FROM, from);
        intent.putExtra(ARG_TO, to);
        intent.putExtra(ARG_SCENE, scene);
        intent.putExtra(ARG_ID, id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Intent intent = getIntent();
        // Unlike PublishCargoHelperActivity, this uses the context-only constructor and sets the
        // helper's fields directly instead of passing a bundle.
        CheckHelper.Helper helper = new CheckHelper.Helper(this);
        helper.from = intent.getIntExtra(ARG_FROM, 0);
        helper.to = intent.getIntExtra(ARG_TO, 0);
        helper.scene = intent.getIntExtra(ARG_SCENE, 0);
        helper.id = intent.getLongExtra(ARG_ID, 0);
        helper.callback = new CheckHelper.Callback() {
            @Override
            public void onComplete() {
                PublishCheckHelperActivity.this.finish();
            }
        };
        CheckHelper.checkCargo(this, helper);
    }

}
