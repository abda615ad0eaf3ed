/*
 * Row view for a deposit entry: a title and content line plus a rule link and an optional
 * after-coupon price link, each opening a schema. bindData picks the extras by their type,
 * remembers them in the two bean fields and decides which of the deposit, backup and discount
 * views shows them; setDepositRuleData and setTextWithGone do the filling. Text is rendered as
 * HTML and any view left without text is hidden.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.KeyValueItem;
import com.lorvonix.biz.cargo.impl.common.detail.ui.extension.IRefer;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.DetailLogger;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;

/**
 * 定金Item显示
 *
 */
public class KeyValueDepositItemView extends RelativeLayout {
    private TextView title;
    private TextView content;
    private TextView deposit;
    private TextView depositBackup;
    private final TextView discount;

    /**
     * Set by bindData and read by the click listeners at click time, so a listener opens the
     * schema of the most recently assigned bean.
     */
    KeyValueItem.ExtraBean ruleExtraBean = null;
    KeyValueItem.ExtraBean discountExtraBean = null;

    public KeyValueDepositItemView(Context context) {
        this(context, null);
    }

    public KeyValueDepositItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyValueDepositItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.item_detail_component_deposit, this);
        title = findViewById(R.id.title);
        content = findViewById(R.id.content);
        deposit = findViewById(R.id.deposit);
        depositBackup = findViewById(R.id.deposit_backup);
        discount = findViewById(R.id.discount);
    }

    public void bindData(KeyValueItem keyValueItem) {
        setTextWithGone(title, keyValueItem.title);
        setTextWithGone(content, keyValueItem.content);

        // All three optional views start hidden on each bind; only those given text below become
        // visible again.
        depositBackup.setVisibility(GONE);
        deposit.setVisibility(GONE);
        discount.setVisibility(GONE);
        boolean newDepositRule = false, discount_after = false, ltlDepositRule = false;
        if (CollectionUtil.isNotEmpty(keyValueItem.extras)) {
            // If a type repeats, the later entry replaces the earlier one in its field.
            for (KeyValueItem.ExtraBean extraBean : keyValueItem.extras) {
                if (TextUtils.equals("new_deposit_rule", extraBean.type)) {
                    ruleExtraBean = extraBean;
                    newDepositRule = true;
                    continue;
                }
                if (TextUtils.equals("after_coupon_cost", extraBean.type)) {
                    discountExtraBean = extraBean;
                    discount_after = true;
                    continue;
                }
                //零担类型
                if (TextUtils.equals("ltl_share_truck_new_deposit_rule", extraBean.type)) {
                    // Treated as a deposit rule too, but the extra flag routes its text to the
                    // backup view.
                    ruleExtraBean = extraBean;
                    newDepositRule = true;
                    ltlDepositRule = true;
                    continue;
                }
            }
        }

        // Placement rule: without a discount, a new_deposit_rule goes in deposit and an
        // ltl_share_truck rule in depositBackup; with a discount, any rule goes in depositBackup
        // and the discount text fills discount. Example: extras new_deposit_rule plus
        // after_coupon_cost show depositBackup and discount and leave deposit hidden.
        if (!discount_after) {
            if (newDepositRule) {
                TextView deposit = ltlDepositRule ? depositBackup : this.deposit;
                setDepositRuleData(deposit);
            }
        } else {
            if (newDepositRule) {
                TextView deposit = depositBackup;
                setDepositRuleData(deposit);
            }
            //折扣价后 discount
            if (discountExtraBean != null) {
                setTextWithGone(discount, discountExtraBean.text);
                discount.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtil.start(getContext(), discountExtraBean.schema);

                    }
                });

            }

        }

    }

    private void setDepositRuleData(TextView deposit) {

        if (ruleExtraBean != null) {
            setTextWithGone(deposit, ruleExtraBean.text);
            deposit.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap is logged only when the host context supplies the cargo id through
                    // IRefer; navigation happens regardless.
                    if (getContext() instanceof IRefer) {
                        DetailLogger.get(getContext())
                                .elementId("check_rule")
                                .param("cargo_id", ((IRefer) getContext()).getExtraInfo().cargoId)
                                .tap()
                                .enqueue();
                    }
                    IntentUtil.start(getContext(), ruleExtraBean.schema);
                }
            });
        }
    }

    /**
     * Null or empty text hides the view; otherwise the text is parsed as HTML and shown.
     */
    void setTextWithGone(TextView textView, String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setVisibility(VISIBLE);
            textView.setText(Html.fromHtml(text));
        } else {
            textView.setVisibility(GONE);
        }
    }
}
