/*
 * Shows a dialog without a title, which an outside touch does not close, holding an image and a
 * row of action buttons built from a TruckStickTip. onCreate reports the dialog to
 * OnlineMonitorHelper and inflates the layout. It then runs initViews before initData, because
 * initData fills the image view and the button row that initViews looks up. Showing the tip,
 * tapping a button with no link, and opening a link are each reported through TruckStickPopManager
 * with the tip's page key and scene.
 */
package com.lorvonix.biz.cargo.impl.common.truckstick;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fentadex.ymm.widget.dialog.BaseDialog;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.util.OnlineMonitorHelper;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.scheme.Router;

public class TruckStickChannelDialog extends BaseDialog {
    private ImageView mIv;
    private LinearLayout mLlBtn;
    private TruckStickTip mData;
    /**
     * Kept for the lifecycle check on click and for image loading.
     */
    private Context mContext;

    public TruckStickChannelDialog(Context context, TruckStickTip data) {
        super(context, R.style.NobackDialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        mData = data;
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OnlineMonitorHelper.INSTANCE.monitorDropedBusiness("TruckStickChannelDialog");
        setContentView(R.layout.cargo_dialog_truck_stick_channel_dialog);
        initViews();
        initData();

    }

    private void initViews() {
        mLlBtn = (LinearLayout) findViewById(R.id.ll_btn);
        mIv = (ImageView) findViewById(R.id.iv);
    }

    private void initData() {
        // A null tip closes the dialog at once, with nothing shown or reported.
        if (mData == null) {
            dismiss();
            return;
        }
        TruckStickPopManager.getInstance().reportView(mData.getPageKey(), mData.getScene());

        ImageLoader.with(mContext).load(mData.getImage()).into(mIv);

        // With no buttons the dialog shows only the image.
        if (CollectionUtil.isEmpty(mData.getButton())) {
            return;
        }

        for (int i = 0; i < mData.getButton().size(); i++) {
            final TruckStickButton options = mData.getButton().get(i);
            Button btn = new Button(getContext());
            // Width 0 with weight 1 splits the row evenly, so three buttons each take a third of
            // the width left after the dividers.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1;
            btn.setLayoutParams(layoutParams);
            btn.setGravity(Gravity.CENTER);
            btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            btn.setText(options.getName());
            btn.setBackground(null);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // While the context is inactive a tap does nothing and the dialog stays open.
                    if (LifecycleUtils.isActive(mContext)) {
                        String linkUrl = options.getLink();
                        if (TextUtils.isEmpty(linkUrl)) {
                            TruckStickPopManager.getInstance().reportClose(mData.getPageKey(), mData.getScene());
                            dismiss();
                            return;
                        }
                        Intent intent;
                        // Web links are wrapped through UriFactory.web with an empty second
                        // argument before routing; any other string is parsed as a URI and routed
                        // as it is.
                        if (linkUrl.startsWith("http:") || linkUrl.startsWith("https:")) {
                            intent = Router.route(getContext(), UriFactory.web(linkUrl, ""));
                        } else {
                            intent = Router.route(getContext(), Uri.parse(linkUrl));
                        }
                        // When routing yields no intent the dialog closes without reporting an
                        // open.
                        if (intent == null) {
                            dismiss();
                            return;
                        }
                        getContext().startActivity(intent);
                        TruckStickPopManager.getInstance().reportOpen(mData.getPageKey(), mData.getScene());
                        dismiss();
                    }
                }
            });

            // Only the last button takes the primary color.
            if (i == mData.getButton().size() - 1) {
                btn.setTextColor(getContext().getResources().getColor(R.color.cargoColorPrimary));
            }

            mLlBtn.addView(btn);
            // A 1-pixel divider follows every button but the last, so three buttons give button,
            // divider, button, divider, button.
            if (i != mData.getButton().size() - 1) {
                View v = new View(getContext());
                LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT);
                v.setBackgroundColor(getContext().getResources().getColor(R.color.ce9e9e9));
                v.setLayoutParams(l);
                mLlBtn.addView(v);
            }
        }
    }
}
