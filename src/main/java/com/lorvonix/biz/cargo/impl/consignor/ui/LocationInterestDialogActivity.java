/*
 * Shows a full-screen promotional dialog whose title, image, content, button text and target come
 * from intent extras set by buildIntent. onCreate reads the extras into fields, initView binds
 * them to views and hides parts whose value is empty, and a view event is logged. Tapping close
 * just finishes the activity; tapping confirm routes to the URL when one is set and then finishes
 * in either case.
 */
package com.lorvonix.biz.cargo.impl.consignor.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.picker.util.ScreenUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.scheme.Router;

public class LocationInterestDialogActivity extends YmmCompatActivity implements View.OnClickListener {
    /**
     * Extra keys shared by buildIntent and onCreate; a caller that builds its own intent must use
     * the same keys.
     */
    public static final String ARG_TITLE = "title";
    public static final String ARG_IMAGE = "image";
    public static final String ARG_CONTENT = "content";
    public static final String ARG_BUTTON = "button";
    public static final String ARG_URL = "url";

    private String title;
    private String image;
    private String content;
    private String button;
    private String url;

    /**
     * Any argument may be null or empty; initView decides field by field whether the matching view
     * is shown.
     */
    public static Intent buildIntent(Context context, String title, String image, String content, String button, String url) {
        AppMethodBeat.i(226511);
        Intent intent = new Intent(context, LocationInterestDialogActivity.class);
        intent.putExtra(ARG_TITLE, title);
        intent.putExtra(ARG_IMAGE, image);
        intent.putExtra(ARG_CONTENT, content);
        intent.putExtra(ARG_BUTTON, button);
        intent.putExtra(ARG_URL, url);
        AppMethodBeat.o(226511);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(226512);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_dialog_locate_interests);
        // The window fills the screen instead of wrapping the dialog layout.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Intent intent = getIntent();
        title = intent.getStringExtra(ARG_TITLE);
        image = intent.getStringExtra(ARG_IMAGE);
        content = intent.getStringExtra(ARG_CONTENT);
        button = intent.getStringExtra(ARG_BUTTON);
        url = intent.getStringExtra(ARG_URL);
        initView();
        // Logs one view event each time onCreate runs, so a recreated activity logs again.
        YmmLogger.commonLog().page("publishing")
                .elementId("driver_local_equity")
                .view().enqueue();
        AppMethodBeat.o(226512);
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(226513);
        int id = v.getId();
        if (id == R.id.imgClose) {
            finish();
        } else if (id == R.id.tvConfirm) {
            // With an empty url, confirm just closes the dialog, the same as the close button.
            if (!TextUtils.isEmpty(url)) {
                startBySchema(url);
            }
            finish();
        }
        AppMethodBeat.o(226513);
    }

    private void initView() {
        AppMethodBeat.i(226514);
        findViewById(R.id.imgClose).setOnClickListener(this);
        ImageView imgBanner = findViewById(R.id.imgBanner);
        if (!TextUtils.isEmpty(image)) {
            // The cast requires the banner's parent in the layout to be a LinearLayout. The height
            // is half of the screen width minus 64dp: on a 1080px-wide screen where dp2px(64)
            // gives 192, it is (1080 - 192) / 2 = 444px.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imgBanner.getLayoutParams();
            params.height = (ScreenUtils.widthPixels(this) - ConvertUtil.dp2px(64)) / 2;
            imgBanner.setLayoutParams(params);
            ImageLoader.with(this).load(ConfigUtil.getFileServerUrl(image)).into(imgBanner);
        } else {
            imgBanner.setVisibility(View.GONE);
        }
        TextView tvTitle = findViewById(R.id.tvTitle);
        if (!TextUtils.isEmpty(title)) {
            // Title, content and button text are parsed as HTML, so the extras may carry markup.
            tvTitle.setText(Html.fromHtml(title));
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        TextView tvContent = findViewById(R.id.tvContent);
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(Html.fromHtml(content));
        } else {
            tvContent.setVisibility(View.GONE);
        }
        TextView tvConfirm = findViewById(R.id.tvConfirm);
        // Unlike the title and content, an empty button text keeps the layout's own label, and the
        // button stays visible.
        if (!TextUtils.isEmpty(button)) {
            tvConfirm.setText(Html.fromHtml(button));
        }
        tvConfirm.setOnClickListener(this);
        AppMethodBeat.o(226514);
    }

    /**
     * Routing failures are absorbed: a null route starts nothing and a missing activity is only
     * printed, so onClick still finishes the dialog.
     */
    protected void startBySchema(String schema) {
        AppMethodBeat.i(226515);
        Intent intent = Router.route(this, Uri.parse(schema));
        if (intent != null) {
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(226515);
    }

}
