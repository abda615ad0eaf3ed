/*
 * Builds a bottom confirmation dialog from a BottomBarComponentBean.Dialog. The dialog holds a
 * title, one key/value row per detail, one checkbox row per protocol item with tappable protocol
 * names, and negative and positive buttons. initEvent fills the views found by initViews and
 * collects the checkboxes in checkList in the same order as data.protocolList. It then calls
 * initTheme, which may restyle the buttons and checkbox icons. A positive tap goes through
 * check(), which shows a toast and blocks confirmation until every checkbox is ticked, and each
 * button reports to the OnGrabConfirmListener after dismissing.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.BottomBarComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBShortDistanceProtocol;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBShortDistanceProtocolItem;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.DetailLogger;
import com.lorvonix.biz.cargo.impl.common.detail.ui.mvp.ICargoDetailView;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.ShapeUtils;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.BaseBottomDialog;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.thememodule.ThemeManager;
import com.lorvonix.lib.thememodule.ThemeStyle;

import java.util.ArrayList;
import java.util.List;

public class ShortDistanceGrabConfirmDialog extends BaseBottomDialog implements View.OnClickListener {

    /**
     * Kept from the constructor and used to inflate rows, start protocol links, log taps, show
     * toasts and look up the theme; the checkbox icon code uses getContext() instead.
     */
    private Context context;

    private TextView title;
    private LinearLayout detailContainer;
    private LinearLayout protocolContainer;
    private TextView btnNegative;
    private TextView btnPositive;

    private BottomBarComponentBean.Dialog data;

    /**
     * Holds one checkbox per entry of data.protocolList, added in the same order, so index i here
     * and index i there describe the same item; check() depends on this pairing.
     */
    private List<CheckBox> checkList = new ArrayList<>();

    private OnGrabConfirmListener listener;

    /**
     * Themed checkbox icons filled in by the Glide callbacks in initTheme; they stay null when no
     * theme applies or an image has not loaded yet.
     */
    private Drawable selectedDrawable;
    private Drawable unSlectedDrawable;


    /**
     * data and listener may be null: initEvent then leaves the texts and rows unfilled, and button
     * taps skip the listener.
     */
    public ShortDistanceGrabConfirmDialog(Context context, BottomBarComponentBean.Dialog data, OnGrabConfirmListener listener) {
        super(context);
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_short_distance_grab;
    }

    @Override
    public void initViews() {
        title = findViewById(R.id.title);
        detailContainer = findViewById(R.id.detailContainer);
        protocolContainer = findViewById(R.id.protocolContainer);
        btnNegative = findViewById(R.id.btnNegative);
        btnPositive = findViewById(R.id.btnPositive);
    }

    @Override
    public void initEvent() {
        btnNegative.setOnClickListener(this);
        btnPositive.setOnClickListener(this);

        if (data != null) {
            title.setText(data.title);
            if (CollectionUtil.isNotEmpty(data.details)) {
                for (BottomBarComponentBean.Detail d : data.details) {
                    // Each row is inflated with a null parent and then added to detailContainer.
                    View item = View.inflate(context, R.layout.item_dialog_short_distance_grab, null);
                    // This local variable shadows the dialog's title field, which was already set
                    // above.
                    TextView title = item.findViewById(R.id.title);
                    TextView text = item.findViewById(R.id.text);
                    title.setText(d.key);
                    // The value goes through RichTextUtil.rich so it can carry markup, while the
                    // key is shown as plain text.
                    text.setText(RichTextUtil.rich(d.value));
                    detailContainer.addView(item);
                }
            }
            if (CollectionUtil.isNotEmpty(data.protocolList)) {
                for (MBShortDistanceProtocolItem p : data.protocolList) {
                    View item = View.inflate(context, R.layout.item_short_distance_protocol_grab, null);
                    TextView text = item.findViewById(R.id.text);
                    CheckBox check = item.findViewById(R.id.check);
                    // The checked state is set before the listener is attached, so it does not
                    // trigger the icon swap; the layout's own icon shows until the user toggles
                    // the box or a theme image arrives.
                    check.setChecked(p.checked);
                    check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Themed icons are used only when both have loaded; if either is
                            // missing, both states fall back to the bundled small check icons, so
                            // the two icon sets never mix on one box.
                            if (selectedDrawable != null && unSlectedDrawable != null) {
                                check.setButtonDrawable(check.isChecked() ? selectedDrawable : unSlectedDrawable);
                            } else {
                                check.setButtonDrawable(check.isChecked() ? getContext().getResources().getDrawable(R.drawable.icon_check_ok_small)
                                        : getContext().getResources().getDrawable(R.drawable.icon_check_normal_small));
                            }
                        }
                    });
                    checkList.add(check);

                    SpannableStringBuilder sb = new SpannableStringBuilder();
                    // A null or empty prefix is treated as empty text.
                    sb.append(TextUtils.isEmpty(p.prefix) ? "" : p.prefix);

                    // end marks where the next protocol name starts. Example: a 4-character prefix
                    // followed by names of 5 and 3 characters gives link spans 4–9 and 9–12, and
                    // the suffix then starts at 12.
                    int end = sb.length();
                    if (CollectionUtil.isNotEmpty(p.protocols)) {
                        for (MBShortDistanceProtocol pi : p.protocols) {
                            // Empty names are skipped, so they get no span and do not move end.
                            if (!TextUtils.isEmpty(pi.protocolName)) {
                                sb.append(pi.protocolName);
                                sb.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View view) {
                                        IntentUtil.start(context, pi.url);
                                    }

                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        super.updateDrawState(ds);
                                        // Links are drawn without underline or shadow; their
                                        // colour comes from the fixed ForegroundColorSpan added
                                        // right after.
                                        ds.setUnderlineText(false);
                                        ds.clearShadowLayer();
                                    }
                                }, end, end + pi.protocolName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                sb.setSpan(new ForegroundColorSpan(0xFF1570D9), end, end + pi.protocolName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                end += pi.protocolName.length();
                            }
                        }
                    }
                    // Because the spans are exclusive-exclusive, they do not grow over the suffix
                    // appended here, so the suffix stays plain, untappable text.
                    sb.append(TextUtils.isEmpty(p.suffix) ? "" : p.suffix);
                    text.setText(sb);
                    // Without LinkMovementMethod the ClickableSpans get no taps; the transparent
                    // highlight then hides the background normally drawn while a link is pressed.
                    text.setMovementMethod(LinkMovementMethod.getInstance());
                    text.setHighlightColor(Color.TRANSPARENT);
                    protocolContainer.addView(item);
                }
            }
            btnNegative.setText(data.negative);
            btnPositive.setText(data.positive);
        }

        // Runs after the rows are built so that initTheme sees the full checkList.
        initTheme();
    }

    private void initTheme() {
        // Theming happens only when the hosting context implements ICargoDetailView and names a
        // theme other than null or "default"; otherwise the layout's own styles stay.
        if (context instanceof ICargoDetailView) {
            String theme = ((ICargoDetailView) context).getStupidTheme();
            if (theme != null && !"default".equals(theme)) {
                ThemeManager.getThemeConfig(theme, "cargoDetail_page1_view_bottomBgView", new ThemeManager.IThemeCallBack() {
                    @Override
                    public void callBack(ThemeStyle themeStyle) {
                        // Color.parseColor throws on a malformed or null colour string; catching
                        // it here leaves the button with its layout background.
                        try {
                            btnPositive.setBackground(ShapeUtils.getRoundRectDrawable(ConvertUtil.dp2px(10), Color.parseColor(themeStyle.backgroundColor), true, 0));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                ThemeManager.getThemeConfig(theme, "cargoDetail_page1_view_TextColor", new ThemeManager.IThemeCallBack() {
                    @Override
                    public void callBack(ThemeStyle themeStyle) {
                        try {
                            btnNegative.setBackground(ShapeUtils.getRoundRectDrawable(ConvertUtil.dp2px(10),
                                    getContext().getResources().getColor(R.color.white),
                                    Color.parseColor(themeStyle.borderColor),
                                    1));
                            btnNegative.setTextColor(Color.parseColor(themeStyle.textColor));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Checkbox icons are requested only when at least one protocol row exists.
                if (CollectionUtil.isNotEmpty(checkList)) {
                    ThemeManager.getThemeConfig(theme, "cargoDetail_page1_imgView_selected", new ThemeManager.IThemeCallBack() {
                        @Override
                        public void callBack(ThemeStyle themeStyle) {
                            try {
                                // Glide delivers the image later through onResourceReady, scaled
                                // to 14dp square. Only boxes that are currently checked switch to
                                // it, and unchecked boxes wait for the other icon.
                                Glide.with(getContext())
                                        .load(themeStyle.image)
                                        .into(new SimpleTarget<Drawable>() {
                                            @Override
                                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                                selectedDrawable = ShapeUtils.zoomDrawable(getContext(), resource, ConvertUtil.dp2px(14), ConvertUtil.dp2px(14));
                                                for (CheckBox cb : checkList) {
                                                    if (cb.isChecked()) {
                                                        cb.setButtonDrawable(selectedDrawable);
                                                    }
                                                }
                                            }
                                        });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    ThemeManager.getThemeConfig(theme, "cargoDetail_page1_imgView_unSelected", new ThemeManager.IThemeCallBack() {
                        @Override
                        public void callBack(ThemeStyle themeStyle) {
                            try {
                                Glide.with(getContext())
                                        .load(themeStyle.image)
                                        .into(new SimpleTarget<Drawable>() {
                                            @Override
                                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                                unSlectedDrawable = ShapeUtils.zoomDrawable(getContext(), resource, ConvertUtil.dp2px(14), ConvertUtil.dp2px(14));
                                                for (CheckBox cb : checkList) {
                                                    // This refreshes every box whose icon has loaded once
                                                    // the unchecked icon arrives.
                                                    if (!cb.isChecked() || selectedDrawable != null) {
                                                        // Example: if the unchecked icon arrives first,
                                                        // unchecked boxes switch to it, while checked boxes
                                                        // keep their current icon until the selected icon's
                                                        // callback runs.
                                                        cb.setButtonDrawable(cb.isChecked() ? selectedDrawable : unSlectedDrawable);
                                                    }
                                                }
                                            }
                                        });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnNegative) {
            DetailLogger.get(context, "ShortDistance_CargoDetail").elementId("ShortD_SecondCancel_btn").tap().enqueue();
            // The dialog is dismissed before the listener runs.
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        } else if (id == R.id.btnPositive) {
            DetailLogger.get(context, "ShortDistance_CargoDetail").elementId("ShortD_SecondConfirm_btn").tap().enqueue();
            // When a box is unticked, only the toast is shown and the dialog stays open.
            if (check()) {
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        }
    }

    /**
     * Scans the boxes in order and stops at the first unticked one. It then shows the disagreeTxt
     * of that item's first protocol, or a fixed fallback message when that text or the protocol
     * list is empty. A non-empty checkList means data.protocolList was non-empty when the list was
     * filled, with matching indexes.
     */
    private boolean check() {
        if (CollectionUtil.isNotEmpty(checkList)) {
            for (int i = 0; i < checkList.size(); i++) {
                if (!checkList.get(i).isChecked()) {
                    List<MBShortDistanceProtocol> ps = data.protocolList.get(i).protocols;
                    MBShortDistanceProtocol p = CollectionUtil.isNotEmpty(ps) ? ps.get(0) : null;
                    ToastUtil.showToast(context, p != null && !TextUtils.isEmpty(p.disagreeTxt) ? p.disagreeTxt : "请同意相关协议");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * onCancel follows a negative tap, and onConfirm follows a positive tap that passed check();
     * both are called after dismiss().
     */
    public interface OnGrabConfirmListener {
        void onCancel();

        void onConfirm();
    }
}
