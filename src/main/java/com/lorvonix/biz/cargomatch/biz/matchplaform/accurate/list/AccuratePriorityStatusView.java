/*
 * Shows a precision-priority status card in one of two layouts inflated together: an older
 * container with a description and start/end labels, and a newer one with privilege texts, an
 * action button and an optional performance entry row. Callers pass data through setStatus, which
 * stores it in fields and runs onStatusChange. onStatusChange picks the new layout only when the
 * gray flag is on and a privilege exists, then updateLayouts sets visibility and margins by
 * whether performance data is present. setHead instead forces the old layout to show truncated
 * start and end names, or hides the view. One onClick handles every wired view, opening the stored
 * URLs or calling the support-lines listener.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.list;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.biz.cargomatch.model.list.AccuratePriority;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.util.UiTools;

public class AccuratePriorityStatusView extends FrameLayout implements View.OnClickListener {

    private TextView tvDesc;
    private TextView tvSupportLines;
    private LinearLayout tvLineTips;
    private TextView startDesc;
    private TextView endDesc;
    /**
     * Copy of the desc given to setStatus, written back to tvDesc when onStatusChange picks the
     * old layout.
     */
    private String statusDesc;


    private LinearLayout oldUiContainer;
    private RelativeLayout newUiContainer;

    private TextView newPrivilegeShowText;
    private ImageView newIconQuestion;
    private TextView newPrivilegeTips;
    private TextView newPrivilegeButton;
    private TextView newPrivilegeDiscountTip;
    private ImageView newIconText;
    private ImageView new_icon_log;
    private ImageView new_icon_text;
    private LinearLayout containerActionButton;
    private ImageView old_icon_log;
    private ImageView old_icon_text;

    private Context context;
    private String viewPrivilegeUrl;
    private OnShowSupportLinesListener onShowSupportLinesListener;
    private boolean showOpenPrivilegeSwitchButton = true;

    private LinearLayout newEnterContainer;
    private TextView toFinishTitle, toFinishContent, toOpenTitle, toOpenContent, toOpenTips;
    /**
     * Last privilege from setStatus; it may be null, in which case onClick opens a null URL for
     * the open entry and action button.
     */
    private AccuratePriority.Privilege privilege;
    private AccuratePriority.Performance performance;
    /**
     * URL for the finish entry: an empty string when setStatus gets no performance, otherwise
     * performance.buttonUrl.
     */
    private String toFinishJumpUrl;
    private String mark;
    private boolean isHitMemberGray; // 是否命中尝新
    private Float remainedDayCount; // 剩余天数
    private AccuratePriorityStatus status; // 精准状态

    public AccuratePriorityStatusView(Context context) {
        this(context, null);
    }

    public AccuratePriorityStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflates the layout into this FrameLayout itself, so initView can look up every child by
        // id straight after.
        inflate(context, R.layout.layout_accurate_priority_status, this);
        initView();
    }

    private void initView() {
        tvDesc = (TextView) findViewById(R.id.tv_desc);
        tvSupportLines = (TextView) findViewById(R.id.tv_show_support_lines);
        tvLineTips = findViewById(R.id.tv_start_tips);
        startDesc = findViewById(R.id.tv_start);
        endDesc = findViewById(R.id.tv_end);
        oldUiContainer = findViewById(R.id.old_ui_container);
        newUiContainer = findViewById(R.id.new_ui_container);
        newPrivilegeShowText = findViewById(R.id.new_text_rights);
        newIconQuestion = findViewById(R.id.new_icon_question);
        newPrivilegeTips = findViewById(R.id.new_text_tips);
        newPrivilegeButton = findViewById(R.id.new_action_button);
        newPrivilegeDiscountTip = findViewById(R.id.new_text_discount);
        containerActionButton = findViewById(R.id.container_action_button);
        newIconText = findViewById(R.id.new_icon_text);

        newEnterContainer = findViewById(R.id.new_entry_container);
        toFinishTitle = findViewById(R.id.none_member_to_finish_title);
        toFinishContent = findViewById(R.id.none_member_to_finish_content);
        toOpenTitle = findViewById(R.id.none_member_to_open_title);
        toOpenContent = findViewById(R.id.none_member_to_open_content);
        toOpenTips = findViewById(R.id.none_member_to_open_tips);
        new_icon_log = findViewById(R.id.new_icon_log);
        new_icon_text = findViewById(R.id.new_icon_text);
        old_icon_log = findViewById(R.id.old_icon_log);
        old_icon_text = findViewById(R.id.old_icon_text);
        // Each tappable view is wired through UiTools with an interval of 1000 and this view as
        // the click target, so every tap reaches onClick, which tells the views apart by id.
        UiTools.wrap(tvSupportLines)
                .interval(1000)
                .clicks(this);
        UiTools.wrap(tvDesc)
                .interval(1000)
                .clicks(this);
        UiTools.wrap(newPrivilegeShowText)
                .interval(1000)
                .clicks(this);
        UiTools.wrap(newIconQuestion)
                .interval(1000)
                .clicks(this);
        UiTools.wrap(containerActionButton)
                .interval(1000)
                .clicks(this);
        UiTools.wrap(toFinishContent)
                .interval(1000)
                .clicks(this);
        UiTools.wrap(toOpenContent)
                .interval(1000)
                .clicks(this);
    }

    /**
     * Loads both old-layout images from the given sources through ImageLoader with the view's
     * context.
     */
    public void setIconOld(String old_log, String old_text) {
        ImageLoader.with(context).load(old_log).into(old_icon_log);
        ImageLoader.with(context).load(old_text).into(old_icon_text);
    }

    public void setIconNew(String new_log, String new_text) {
        ImageLoader.with(context).load(new_log).into(new_icon_log);
        ImageLoader.with(context).load(new_text).into(new_icon_text);
    }

    public void showOpenPrivilegeSwitchButton(boolean showOpenPrivilegeSwitchButton) {
        this.showOpenPrivilegeSwitchButton = showOpenPrivilegeSwitchButton;
    }

    /**
     * Every argument is stored before onStatusChange reads the fields, so all assignments must
     * stay ahead of that call; desc is shown at once and also kept for the old layout.
     */
    public void setStatus(AccuratePriorityStatus status, String desc, String privilegeUrl, String mark, Float remainedDayCount, boolean isHitMemberGray, AccuratePriority.Privilege privilege, AccuratePriority.Performance performance) {
        this.isHitMemberGray = isHitMemberGray;
        this.privilege = privilege;
        this.mark = mark;
        this.remainedDayCount = remainedDayCount;
        this.status = status;
        tvDesc.setText(desc);
        this.statusDesc = desc;
        this.performance = performance;
        viewPrivilegeUrl = privilegeUrl;
        toFinishJumpUrl = performance == null ? "" : performance.buttonUrl;
        onStatusChange();
    }

    private void onStatusChange() {
        // The new layout is used only when isHitMemberGray is true and privilege is non-null, so
        // privilege can be dereferenced in this branch without a check.
        boolean isHitNewUi = isHitMemberGrayWithNewUI(isHitMemberGray, privilege);
        changeUiStatus(isHitNewUi);
        if (isHitNewUi) {
            newPrivilegeShowText.setText(privilege.daysClerk);
            newPrivilegeTips.setText(privilege.clerk);
            // An empty or null buttonClerk hides the whole action button container, not only its
            // text.
            if (TextUtils.isEmpty(privilege.buttonClerk)) {
                containerActionButton.setVisibility(GONE);
            } else {
                containerActionButton.setVisibility(VISIBLE);
                newPrivilegeButton.setText(privilege.buttonClerk);
            }
            // Without a discount line the button container is centred vertically; with one,
            // addRule with 0 removes that centring rule again, since the params object keeps rules
            // from earlier calls.
            if (TextUtils.isEmpty(privilege.promotionClerk)) {
                newPrivilegeDiscountTip.setVisibility(GONE);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) containerActionButton.getLayoutParams();
                params.addRule(RelativeLayout.CENTER_VERTICAL);
                containerActionButton.setLayoutParams(params);
            } else {
                newPrivilegeDiscountTip.setVisibility(VISIBLE);
                newPrivilegeDiscountTip.setText(privilege.promotionClerk);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) containerActionButton.getLayoutParams();
                params.addRule(RelativeLayout.CENTER_VERTICAL, 0);
                containerActionButton.setLayoutParams(params);
            }


            // With performance data the entry row is shown: its open side is filled from privilege
            // and its finish side from performance.
            if (performance != null) {
                newEnterContainer.setVisibility(VISIBLE);
                if (privilege != null) {
                    toOpenTitle.setText(privilege.clerk);
                    toOpenContent.setText(privilege.buttonClerk);
                    toOpenTips.setVisibility(TextUtils.isEmpty(privilege.promotionClerk) ? GONE : VISIBLE);
                    toOpenTips.setText(privilege.promotionClerk);
                }
                toFinishTitle.setText(performance.clerk);
                toFinishContent.setText(performance.buttonClerk);
                toFinishJumpUrl = performance.buttonUrl;
                // updateLayouts runs last, so its visibility settings replace the ones made above:
                // with true the action button, discount tip and privilege tips are hidden and the
                // top margins become 20 dp; with false the margins are 10 dp and the action button
                // is made visible.
                updateLayouts(true);
            } else {
                newEnterContainer.setVisibility(GONE);
                updateLayouts(false);
            }
        } else {
            // The old layout keeps the description text from setStatus.
            tvDesc.setText(statusDesc);
        }
    }

    /**
     * Called with true when the performance entry row is shown and with false otherwise; it only
     * touches views inside the new layout.
     */
    public void updateLayouts(boolean isNewUI) {
        containerActionButton.setVisibility(isNewUI ? GONE : VISIBLE);
        // The discount tip shows only in the false mode with a non-empty promotionClerk, so a true
        // argument always gives GONE.
        newPrivilegeDiscountTip.setVisibility((!isNewUI && privilege != null && !TextUtils.isEmpty(privilege.promotionClerk)) ? VISIBLE : GONE);
        newPrivilegeTips.setVisibility(isNewUI ? GONE : VISIBLE);
        RelativeLayout.LayoutParams iconTextLayoutParams = (RelativeLayout.LayoutParams) newIconText.getLayoutParams();
        iconTextLayoutParams.topMargin = ConvertUtil.dp2px(isNewUI ? 20 : 10);
        newIconText.setLayoutParams(iconTextLayoutParams);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) newPrivilegeShowText.getLayoutParams();
        layoutParams.topMargin = ConvertUtil.dp2px(isNewUI ? 20 : 10);
        newPrivilegeShowText.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams questionParams = (RelativeLayout.LayoutParams) newIconQuestion.getLayoutParams();
        questionParams.topMargin = ConvertUtil.dp2px(isNewUI ? 20 : 10);
        newIconQuestion.setLayoutParams(questionParams);
    }

    /**
     * Dispatches by view id: the description opens viewPrivilegeUrl; the rights text,
     * support-lines text and question icon call the listener, and do nothing if none is set; the
     * open entry and action button open privilege.privilegeUrl; the finish entry opens
     * toFinishJumpUrl.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_desc) {
            IntentUtil.start(context, viewPrivilegeUrl);
        } else if (id == R.id.new_text_rights
                || id == R.id.tv_show_support_lines
                || id == R.id.new_icon_question) {
            if (onShowSupportLinesListener != null) {
                onShowSupportLinesListener.onShowLines();
            }
        } else if (id == R.id.none_member_to_open_content
                || id == R.id.container_action_button) {
            IntentUtil.start(context, privilege == null ? null : privilege.privilegeUrl);
        } else if (id == R.id.none_member_to_finish_content) {
            // This call passes only the URL, without the view's context.
            IntentUtil.start(toFinishJumpUrl);
        }
    }

    public void setStatusViewChangeListener(StatusViewChangeListener statusViewChangeListener) {
        this.statusViewChangeListener = statusViewChangeListener;
    }

    private StatusViewChangeListener statusViewChangeListener;

    public void setOnShowSupportLinesListener(OnShowSupportLinesListener onShowSupportLinesListener) {
        this.onShowSupportLinesListener = onShowSupportLinesListener;
    }

    /**
     * True shows the support-lines link; false uses GONE, so the link takes no space in the
     * layout.
     */
    public void setShowLinesVisibility(boolean visibility) {
        tvSupportLines.setVisibility(visibility ? VISIBLE : GONE);
    }

    /**
     * Switches to the old layout and replaces the description and support-lines link with start
     * and end labels; if either value is null or empty, the whole view is hidden and nothing else
     * changes.
     */
    public void setHead(String start, String end) {
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            setVisibility(GONE);
            return;
        }
        changeUiStatus(false);
        setVisibility(View.VISIBLE);
        tvSupportLines.setVisibility(View.GONE);
        tvDesc.setVisibility(View.GONE);
        tvLineTips.setVisibility(View.VISIBLE);
        startDesc.setText(formatStartAndEndText(start));
        endDesc.setText(formatStartAndEndText(end));
    }

    public void setSupportLinesText(String text) {
        tvSupportLines.setText(text);
    }

    /**
     * Keeps at most 8 characters and appends an ellipsis: "Guangzhou City" (14 chars) becomes
     * "Guangzho...", while the 8-char "Shenzhen" comes back unchanged; null or empty gives "".
     */
    public String formatStartAndEndText(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        if (text.length() > 8) {
            return text.substring(0, 8) + "...";
        }
        return text;
    }

    /**
     * The two containers exclude each other: after each call exactly one of them is VISIBLE.
     */
    public void changeUiStatus(boolean isNewUI) {
        oldUiContainer.setVisibility(isNewUI ? GONE : VISIBLE);
        newUiContainer.setVisibility(isNewUI ? VISIBLE : GONE);
    }

    public boolean isHitMemberGrayWithNewUI(boolean isHitMemberGray, AccuratePriority.Privilege privilege) {
        return isHitMemberGray && privilege != null;
    }

    /**
     * Implemented by the host to show the supported lines; onClick calls it for three different
     * views.
     */
    public interface OnShowSupportLinesListener {
        void onShowLines();
    }

    public interface StatusViewChangeListener {
        void onStatusViewChange(boolean isChangeToOld);
    }
}
