/*
 * Lays out one quote card entirely in code: a header row with the avatar and a combined enterprise
 * line, a vertical stack of text lines, then a row of four buttons that start hidden. Each setter
 * writes one piece and hides any text line left empty, so a card is filled by one pass of calls.
 * The history flag is state that the later button toggles read, so it should be set before them.
 * The enterprise line is rebuilt from three stored parts on every change.
 */
package com.lorvonix.biz.order.impl.driver.quote.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.driver.model.net.response.SimpleButtonInfo;
import com.lorvonix.lib.loader.ImageLoader;

/**
 * One quote of the driver's quote lists: the shipper, the route and cargo, the quoted amount, the
 * status and the buttons (view detail, change price, waiting, out). The setters return the view
 * so they can be chained. A button tap goes to the click listener with the button's id and the
 * tag of this view.
 */
public class QuoteListItemView extends LinearLayout {

    /**
     * Outcome of a finished quote. status() colors DEALED orange and every other value, null
     * included, grey.
     */
    public enum Status {
        DEALED,
        CANCEL
    }

    /** Gets the taps on the quote's buttons. */
    public interface QuoteBtnClickListener extends View.OnClickListener {
    }

    private final ImageView mAvatar;
    private final TextView mEnterprise;
    private final TextView mRoute;
    private final TextView mTruckInfo;
    private final TextView mCargoInfo;
    private final TextView mAmount;
    private final TextView mLowestPrice;
    private final TextView mSlogan;
    private final TextView mTime;
    private final TextView mStatus;
    private final TextView mViewDetail;
    private final TextView mChangePrice;
    private final TextView mWaiting;
    private final TextView mOut;
    /**
     * The three enterprise parts are stored separately and are never null, since each setter maps
     * null to an empty string before the line is rebuilt.
     */
    private String mEnterpriseName = "";
    private String mEnterpriseFlag = "";
    private String mEnterpriseVerify = "";
    /**
     * Set by historyList(); the change, waiting and out toggles read it to keep those buttons
     * hidden.
     */
    private boolean mHistoryList;

    /**
     * Builds the whole tree without a layout file. The order of the addText calls is the
     * top-to-bottom order of the lines: route, truck, cargo, slogan, amount, lowest price, time,
     * then status above the button row.
     */
    public QuoteListItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // Converts 12 dp to pixels by hand and truncates: at density 2.0 that is 24 px, at 1.5 it
        // is 18 px, at 2.75 it is 33 px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        LinearLayout header = new LinearLayout(context);
        mAvatar = new ImageView(context);
        // A square avatar of 36 dp, for example 36 × 3.0 = 108 px. The header row is horizontal,
        // since a LinearLayout defaults to that orientation.
        int avatarSize = (int) (36 * getResources().getDisplayMetrics().density);
        header.addView(mAvatar, new LayoutParams(avatarSize, avatarSize));
        mEnterprise = new TextView(context);
        header.addView(mEnterprise);
        addView(header);
        mRoute = addText(16, Color.parseColor("#333333"));
        mTruckInfo = addText(13, Color.parseColor("#666666"));
        mCargoInfo = addText(13, Color.parseColor("#666666"));
        mSlogan = addText(12, Color.parseColor("#999999"));
        mAmount = addText(15, Color.parseColor("#FF5B00"));
        mLowestPrice = addText(12, Color.parseColor("#999999"));
        mTime = addText(12, Color.parseColor("#999999"));
        mStatus = addText(13, Color.parseColor("#333333"));
        LinearLayout buttons = new LinearLayout(context);
        // Each button gets a resource id so one shared listener can tell them apart; the out
        // button's id is tv_change_grap.
        mViewDetail = addButton(buttons, R.id.tv_view_detail, "查看详情");
        mChangePrice = addButton(buttons, R.id.tv_change_price, "修改报价");
        mWaiting = addButton(buttons, R.id.tv_waiting, "等待结果");
        mOut = addButton(buttons, R.id.tv_change_grap, "已出局");
        addView(buttons);
    }

    /**
     * Creates a line and appends it to this view, so the call order sets its position. The size is
     * in sp, the unit TextView.setTextSize(float) uses.
     */
    private TextView addText(int sp, int color) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(sp);
        textView.setTextColor(color);
        addView(textView);
        return textView;
    }

    /**
     * Buttons start GONE and appear only through the toggle methods. Their 8 dp padding is
     * converted the same way as the card's.
     */
    private TextView addButton(LinearLayout parent, int id, String text) {
        TextView button = new TextView(getContext());
        button.setId(id);
        button.setText(text);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setVisibility(GONE);
        parent.addView(button);
        return button;
    }

    /**
     * Used by the text setters. Null or empty text hides the line instead of leaving a blank gap,
     * and non-empty text shows it again.
     */
    private static void setText(TextView view, CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public QuoteListItemView avatar(String url) {
        // An empty or null url clears the image, so the avatar from an earlier fill is not left
        // showing.
        if (TextUtils.isEmpty(url)) {
            mAvatar.setImageDrawable(null);
        } else {
            ImageLoader.with(getContext()).load(url).into(mAvatar);
        }
        return this;
    }

    public QuoteListItemView route(String route) {
        setText(mRoute, route);
        return this;
    }

    public QuoteListItemView truckInfo(String truckInfo) {
        setText(mTruckInfo, truckInfo);
        return this;
    }

    public QuoteListItemView cargoInfo(String cargoInfo) {
        setText(mCargoInfo, cargoInfo);
        return this;
    }

    public QuoteListItemView amount(String amount) {
        setText(mAmount, amount);
        return this;
    }

    public QuoteListItemView lowestPrice(String lowestPrice) {
        setText(mLowestPrice, lowestPrice);
        return this;
    }

    public QuoteListItemView slogan(String slogan) {
        setText(mSlogan, slogan);
        return this;
    }

    public QuoteListItemView enterpriseName(String name) {
        // Example: name "A", flag null and verify "V" give "A  V" with two spaces, because an
        // empty part still keeps its separators.
        mEnterpriseName = name == null ? "" : name;
        updateEnterprise();
        return this;
    }

    public QuoteListItemView enterpriseFlag(String flag) {
        mEnterpriseFlag = flag == null ? "" : flag;
        updateEnterprise();
        return this;
    }

    public QuoteListItemView enterpriseVerify(String verify) {
        mEnterpriseVerify = verify == null ? "" : verify;
        updateEnterprise();
        return this;
    }

    /**
     * Rebuilt from all three parts on every change, so the three setters may be called in any
     * order. This line is never hidden; with all parts empty it holds two spaces.
     */
    private void updateEnterprise() {
        mEnterprise.setText(mEnterpriseName + " " + mEnterpriseFlag + " " + mEnterpriseVerify);
    }

    /**
     * The color is applied even when the text is empty and the line is hidden. Called after
     * historyList(true), a non-empty time makes the line visible again, because setText sets
     * visibility.
     */
    public QuoteListItemView time(String time, int color) {
        setText(mTime, time);
        mTime.setTextColor(color);
        return this;
    }

    /**
     * Changes only the text. The color stays as status() last set it, or the dark grey from the
     * constructor.
     */
    public QuoteListItemView statusDesc(String statusDesc) {
        setText(mStatus, statusDesc);
        return this;
    }

    /** A finished quote: dealt shows in the theme's orange, cancelled in grey. */
    public QuoteListItemView status(String statusDesc, Status status) {
        setText(mStatus, statusDesc);
        mStatus.setTextColor(status == Status.DEALED ? Color.parseColor("#FF5B00") : Color.parseColor("#999999"));
        return this;
    }

    /** The history list shows no time left and no change buttons. */
    public QuoteListItemView historyList(boolean historyList) {
        // Only true hides anything. Passing false leaves the views as they are, so they come back
        // only through later setter or toggle calls.
        mHistoryList = historyList;
        if (historyList) {
            mTime.setVisibility(GONE);
            mChangePrice.setVisibility(GONE);
            mWaiting.setVisibility(GONE);
            mOut.setVisibility(GONE);
        }
        return this;
    }

    /**
     * Does not read the history flag, so the detail button can show in history lists too.
     */
    public QuoteListItemView toogleViewDetailButton(boolean show, SimpleButtonInfo button) {
        mViewDetail.setVisibility(show ? VISIBLE : GONE);
        return this;
    }

    public QuoteListItemView toogleChangePriceButton(boolean show, SimpleButtonInfo button) {
        // Needs show to be true, a non-null button and history mode off. For example, show true
        // with a null button keeps it hidden.
        mChangePrice.setVisibility(show && button != null && !mHistoryList ? VISIBLE : GONE);
        return this;
    }

    public QuoteListItemView toogleWaitingButton(boolean show, SimpleButtonInfo button) {
        // Visible only when show is true and history mode is off.
        mWaiting.setVisibility(show && !mHistoryList ? VISIBLE : GONE);
        return this;
    }

    public QuoteListItemView toogleOutButton(boolean show, SimpleButtonInfo button) {
        // Same rule as the waiting button.
        mOut.setVisibility(show && !mHistoryList ? VISIBLE : GONE);
        return this;
    }

    /**
     * One listener serves all four buttons. Passing null removes it from each, since
     * View.setOnClickListener(null) clears the listener.
     */
    public void setBtnClickListener(QuoteBtnClickListener listener) {
        mViewDetail.setOnClickListener(listener);
        mChangePrice.setOnClickListener(listener);
        mWaiting.setOnClickListener(listener);
        mOut.setOnClickListener(listener);
    }

    /** The buttons carry the same tag, so a tap tells which item it was for. */
    @Override
    public void setTag(Object tag) {
        // The listener receives the tapped button rather than this view, so the tag is copied to
        // each button for the listener to read.
        super.setTag(tag);
        mViewDetail.setTag(tag);
        mChangePrice.setTag(tag);
        mWaiting.setTag(tag);
        mOut.setTag(tag);
    }
}
