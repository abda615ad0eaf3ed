/*
 * A non-cancelable dialog that shows the prompt's title, HTML text and a row of buttons built from
 * a TruckStickTip. onCreate inflates the layout, binds the three views, fills them from the data
 * and records a page view with the dialog manager tracker. A button with no link reports a close
 * and dismisses. A button with a link routes it, wrapping http and https links as web pages and
 * parsing others as scheme URIs, then starts the resulting intent, reports an open and dismisses.
 * The prompt manager's report methods are reused here, so logs from this dialog share its page
 * name.
 */
package com.lorvonix.biz.cargo.impl.common.truckstick;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.fentadex.ymm.widget.dialog.BaseDialog;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.util.OnlineMonitorHelper;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.scheme.Router;

/**
 * 上传弹框
 */
public class TruckStickUploadDialog extends BaseDialog {
    private TextView mTvTitle, mTvContent;
    private LinearLayout mLlBtn;

    private TruckStickTip mData;
    private Context mContext;

    /**
     * Not cancelable by back or outside touch. It closes only through a button, when data is null,
     * or by back when the data has no buttons, so a caller's dismiss listener fires only on those
     * paths.
     */
    public TruckStickUploadDialog(Context context, TruckStickTip data) {
        super(context, R.style.NobackDialog);
        OnlineMonitorHelper.INSTANCE.monitorDropedBusiness("TruckStickUploadDialog");
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        mData = data;
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cargo_dialog_truck_stick_list_dialog);
        initViews();
        initData();
        // The same tracker id is closed in each button click handler, pairing this page view with
        // its close.
        ApiManager.getImpl(DialogManagerService.class).tracker().pv(200429);
    }

    /**
     * Must run after setContentView and before initData, which writes into these views.
     */
    private void initViews() {
        mTvTitle = findViewById(R.id.tv_title);
        mTvContent = findViewById(R.id.tv_content);
        mLlBtn = findViewById(R.id.ll_btn);
    }

    private void initData() {
        // Null data closes the dialog as soon as it shows, before any view is reported. A plain
        // dismiss here would be ignored, as the dialog is not showing yet during onCreate.
        if (mData == null) {
            getWindow().getDecorView().post(this::dismiss);
            return;
        }

        // Reported only for non-null data, so a dialog closed by the null branch logs no view.
        TruckStickPopManager.getInstance().reportView(mData.getPageKey(), mData.getScene());

        mTvContent.setText(Html.fromHtml(mData.getText()));
        mTvTitle.setText(mData.getTitle());

        // Without buttons, the back key is the only way to close the dialog.
        if (CollectionUtil.isEmpty(mData.getButton())) {
            setCancelable(true);
            return;
        }
        // Each button gets width 0 and weight 1, so the buttons split the row evenly, apart from
        // the 1-pixel dividers.
        for (int i = 0; i < mData.getButton().size(); i++) {
            TruckStickButton truckButton = mData.getButton().get(i);
            Button button = new Button(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            button.setLayoutParams(params);
            button.setGravity(Gravity.CENTER);
            button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            button.setText(truckButton.getName());
            button.setBackground(null);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click while the context is inactive does nothing, and the dialog stays
                    // open.
                    if (!LifecycleUtils.isActive(mContext)) {
                        return;
                    }
                    // Recorded for every click that passes the activity check, before the link is
                    // examined.
                    ApiManager.getImpl(DialogManagerService.class).tracker().close(200429, 1);
                    String url = truckButton.getLink();
                    if (TextUtils.isEmpty(url)) {
                        TruckStickPopManager.getInstance().reportClose(mData.getPageKey(), mData.getScene());
                        dismiss();
                        return;
                    }
                    Intent route;
                    // Only links that begin with "http:" or "https:" are wrapped as web pages;
                    // anything else, such as an app scheme, is parsed as a URI directly.
                    if (url.startsWith("http:") || url.startsWith("https:")) {
                        route = Router.route(getContext(), UriFactory.web(url, ""));
                    } else {
                        route = Router.route(getContext(), Uri.parse(url));
                    }
                    // An unroutable link closes the dialog without starting anything and without
                    // reportOpen.
                    if (route == null) {
                        dismiss();
                        return;
                    }
                    getContext().startActivity(route);
                    TruckStickPopManager.getInstance().reportOpen(mData.getPageKey(), mData.getScene());
                    dismiss();
                }
            });

            // The last button is coloured with the primary colour. Dividers go only between
            // buttons, so three buttons give button, divider, button, divider, button.
            if (i == mData.getButton().size() - 1) {
                button.setTextColor(getContext().getResources().getColor(R.color.cargoColorPrimary));
            }
            mLlBtn.addView(button);
            if (i != mData.getButton().size() - 1) {
                View view = new View(getContext());
                LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
                view.setBackgroundColor(getContext().getResources().getColor(R.color.ce9e9e9));
                view.setLayoutParams(viewParams);
                mLlBtn.addView(view);
            }
        }
    }
}
