/*
 * Shows the shipper's real phone number after the number protection service has ended, together
 * with the route, shipper name, an optional deposit and optional buttons, all filled in onCreate
 * from a ReleaseRelationshipResponse. Tapping the number opens a dialer, while the order link and
 * agree button route to a scheme or web URL. Each of these three taps then dismisses the dialog.
 * With a null response only the static notice and the styling are set.
 */
package com.lorvonix.biz.cargo.impl.mht.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.mht.model.ReleaseRelationshipResponse;
import com.lorvonix.biz.cargo.impl.mht.util.NumberUtil;
import com.lorvonix.biz.cargo.impl.mht.util.StringUtil;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.OSUtil;
import com.lorvonix.lib.scheme.Router;

public class VirtualNumberDepositDialog extends BaseUniqueDialog {


    /**
     * onCreate styles this text bold with the range arguments 13 and 18, so editing the text
     * shifts which characters turn bold.
     */
    private static final String PHONE_NUMBER_NOTICE = "货主的号码保护服务已结束,真实号码为";

    private Context mContext;
    private ReleaseRelationshipResponse mResponse;

    public VirtualNumberDepositDialog(Context context, ReleaseRelationshipResponse response) {
        super(context, R.style.NobackDialog);
        this.mContext = context;
        this.mResponse = response;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(230000);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mht_virtual_number_deposit);

        setCanceledOnTouchOutside(false);

        // Background is chosen by app client: one drawable for the HCB client, the other for every
        // other client, loaded from the plugin's resources.
        findViewById(R.id.ll_route).setBackground(PluginCargoContextUtil.get().getResources().getDrawable(
                AppClientUtil.isHCBApp() ? R.drawable.bg_color_f0f5fb_radius_4 : R.drawable.bg_color_fbf5f0_radius_4));

        ((TextView) findViewById(R.id.tv_content)).setText(StringUtil.changeStringStyle(PHONE_NUMBER_NOTICE, Typeface.BOLD,
                13, 18));

        // Only the YMM client swaps the agree button's background for the gradient.
        if (AppClientUtil.isYMMApp()) {
            findViewById(R.id.tv_agree).setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_mht_gradient_positive_btn));
        }

        // Every response-driven view, text and listener is set only inside this check.
        if (mResponse != null) {
            ((TextView) findViewById(R.id.tv_title)).setText(Html.fromHtml(mResponse.title));
            ((TextView) findViewById(R.id.tv_line)).setText(Html.fromHtml(mResponse.line));
            ((TextView) findViewById(R.id.tv_shippername)).setText(Html.fromHtml(mResponse.shipperName));
            // With no deposit, both amount views are hidden and the shipper name is aligned left.
            if (mResponse.deposit == null) {
                findViewById(R.id.tv_deposit_amount).setVisibility(View.GONE);
                findViewById(R.id.tv_deposit_amount_title).setVisibility(View.GONE);
                ((TextView) findViewById(R.id.tv_shippername)).setGravity(Gravity.LEFT);
            } else {
                // Example: a deposit of 50 is passed as the string "50" to NumberUtil.getPrice,
                // and 元 is appended to the result.
                findViewById(R.id.tv_deposit_amount).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_deposit_amount_title).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.tv_deposit_amount)).setText(NumberUtil.getPrice(String.valueOf(mResponse.deposit)) + "元");
            }
            ((TextView) findViewById(R.id.tv_phone_number)).setText(StringUtil.addBlankForPhoneNumber(mResponse.telephone));
            findViewById(R.id.tv_phone_number).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppMethodBeat.i(229997);
                    // An empty number skips dialing but still dismisses the dialog.
                    if (!TextUtils.isEmpty(mResponse.telephone)) {
                        Intent intent;
                        // MIUI gets ACTION_VIEW and other systems ACTION_DIAL; both carry the same
                        // tel: URI.
                        if (OSUtil.isMIUI()) {
                            intent = new Intent(Intent.ACTION_VIEW);
                        } else {
                            intent = new Intent(Intent.ACTION_DIAL);
                        }
                        intent.setData(Uri.parse("tel:" + mResponse.telephone));
                        // If no app can handle the intent, the exception is ignored and the dialog
                        // still closes.
                        try {
                            mContext.startActivity(intent);
                        } catch (ActivityNotFoundException ignored) {
                        }
                    }
                    dismiss();
                    AppMethodBeat.o(229997);
                }
            });
            ((TextView) findViewById(R.id.tv_bottom_tips)).setText(Html.fromHtml(mResponse.bottomTip));
            // The link is hidden when schema is empty, and the click handler checks schema again
            // before routing.
            findViewById(R.id.tv_jump_order).setVisibility(TextUtils.isEmpty(mResponse.schema) ? View.GONE : View.VISIBLE);
            ((TextView) findViewById(R.id.tv_jump_order)).setText(StringUtil.changeStringColor("前往我的运单列表",
                    R.color.text_999999, 0, 2));
            findViewById(R.id.tv_jump_order).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(229998);
                    if (!TextUtils.isEmpty(mResponse.schema)) {
                        // Network URLs are wrapped as a web page by UriFactory.web; anything else
                        // is parsed as a URI, and Router turns either into an intent.
                        Intent intent = Router.route(mContext, URLUtil.isNetworkUrl(mResponse.schema) ?
                                UriFactory.web(mResponse.schema, "") : Uri.parse(mResponse.schema));
                        mContext.startActivity(intent);
                    }
                    dismiss();
                    AppMethodBeat.o(229998);
                }
            });
            // Without a button object, the agree view keeps its layout text and gets no listener.
            if (mResponse.button != null) {
                ((TextView) findViewById(R.id.tv_agree)).setText(mResponse.button.text);
                findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppMethodBeat.i(229999);
                        // An empty url skips routing; the dialog is dismissed either way.
                        if (!TextUtils.isEmpty(mResponse.button.url)) {
                            Intent intent = Router.route(mContext, URLUtil.isNetworkUrl(mResponse.button.url) ?
                                    UriFactory.web(mResponse.button.url, "") : Uri.parse(mResponse.button.url));
                            mContext.startActivity(intent);
                        }
                        dismiss();
                        AppMethodBeat.o(229999);
                    }
                });
            }
        }
        AppMethodBeat.o(230000);
    }

}
