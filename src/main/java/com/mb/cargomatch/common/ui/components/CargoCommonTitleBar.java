/*
 * Builds a vertical title bar that inflates its own layout, then shows either a single title (with
 * an optional subtitle) or a row of radio-button tabs in the centre, and text, image or
 * custom-view buttons in left and right containers. The theme and keep_scale attributes are read
 * before inflation, because mKeep decides which Context inflates the layout, its child layout
 * params, the buttons made by generateBtn, the tab items and the tip popup. Tab changes reach
 * callers through OnTabChoseListener, with repeats filtered through currentTabIndex, and taps
 * reach them through OnTabClickListener. An image button with a background URL also shows a tip
 * PopupWindow under it, kept in mPopupWindow and dismissed when the bar detaches.
 */
package com.mb.cargomatch.common.ui.components;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.loader.OssOptions;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;
import com.lorvonix.lib.util.DensityUtil;
import com.lorvonix.lib.util.UiTools;
import com.lorvonix.lib.util.client.AppClientUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 货源标题栏
 */

public class CargoCommonTitleBar extends LinearLayout {
    /**
     * Theme values read from the title_theme attribute, with LIGHT as the default; BLACK_AND_WHITE
     * counts as light in isThemeLight, so it takes the light branches and then swaps in its own
     * black-and-white colours.
     */
    public static final int THEME_LIGHT = 0;
    public static final int THEME_DARK = 1;
    public static final int THEME_BLACK_AND_WHITE = 2;
    private LinearLayout vTitleLayout;
    private RelativeLayout titleBarMainRl;
    private int maxTitleEms;
    private TextView tvTitle;
    private TextView tvSubTitle;
    private RadioGroup radioGroup;
    private LinearLayout leftBtnsLl;
    private LinearLayout rightBtnsLl;
    private View dividerLine;
    /**
     * Set by show and reset by closeAnimal; url is rebuilt only when show receives at least one
     * top order id.
     */
    private String url;
    private String icon;

    /**
     * Tip popup from the latest addImageBtn call that had a background; a newer tip dismisses it
     * first, and onDetachedFromWindow dismisses it too.
     */
    private PopupWindow mPopupWindow;

    public TextView getTvTitle() {
        return tvTitle;
    }

    /**
     * Button sides; getBtnParentLayout treats only BTN_LEFT as left, so BTN_RIGHT or any other
     * value goes to the right container.
     */
    public static final int BTN_LEFT = 1;
    public static final int BTN_RIGHT = 16;
    @IntDef({THEME_DARK, THEME_LIGHT, THEME_BLACK_AND_WHITE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ENUM_CARGO_COMMON_TITLE_THEME {
    }

    private int theme = THEME_LIGHT;
    /**
     * Id of the checked tab, which equals its index because setRadioGroup gives each button its
     * position as id; -1 until a tab is first checked. It carries over when the tabs are rebuilt,
     * so checking the same index again after a rebuild does not notify the listener.
     */
    private int currentTabIndex = -1;
    /**
     * Layout for each tab item; a negative value selects the built-in
     * cargo_widget_tab_title_bar_item layout.
     */
    private int mRadioLayoutId = -1;
    @IntDef({BTN_LEFT, BTN_RIGHT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ENUM_BTN_POSITION {
    }

    /**
     * Set from keep_scale in initAttrs, where it defaults to true; a bar built in code without
     * attributes keeps false and inflates with its plain context.
     */
    private boolean mKeep = false;

    public CargoCommonTitleBar(Context context) {
        this(context, null);
    }

    public CargoCommonTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: initAttrs sets mKeep before inflation because mKeep picks the inflating
     * context, findViews needs the inflated views, and initViews needs both the views and the
     * theme.
     */
    public CargoCommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);

        initAttrs(attrs);

        Context ctx = context;
        if (mKeep) {
            ctx = ScaleDisplayUtils.createKeepScaledPluginContext(
                    context, "com.solnorix.phantom.plugin.ymm.cargo");
        }
        LayoutInflater.from(ctx).inflate(R.layout.cargo_layout_widget_common_title, this, true);

        findViews();

        initViews();


    }

    /**
     * Layout params that inflation builds for this bar's direct children are resolved here, so
     * their dimension attributes use the same keep-scaled context as the layout when mKeep is set.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        Context context = mKeep ?
                ScaleDisplayUtils.createKeepScaledPluginContext(getContext(), "com.solnorix.phantom.plugin.ymm.cargo") :
                getContext();
        return new LayoutParams(context, attrs);
    }

    /**
     * Reads the theme (default THEME_LIGHT) and keep_scale (default true) only when XML attributes
     * exist. In that same case it loads the host Activity's manifest label for initViews to use as
     * the title; if the lookup fails, the stack trace is printed, the label stays null and no
     * default title is set.
     */
    private void initAttrs(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CargoCommonTitleBar);
            int defTheme = THEME_LIGHT;
            theme = a.getInt(R.styleable.CargoCommonTitleBar_title_theme, defTheme);
            mKeep = a.getBoolean(R.styleable.CargoCommonTitleBar_keep_scale, true);
            a.recycle();

            if (getContext() instanceof Activity) {
                // 获取可用于展示和渲染的String
                PackageManager packageManager = (getContext()).getPackageManager();
                try {
                    mActivityLabel = packageManager.getActivityInfo(((Activity) getContext()).getComponentName(), 0).loadLabel(packageManager).toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void findViews() {
        vTitleLayout = findViewById(R.id.common_title_title_ll);
        titleBarMainRl = findViewById(R.id.common_title_main_layout_title_bar);
        radioGroup = findViewById(R.id.common_title_radio_group);
        tvTitle = findViewById(R.id.common_title_tv_title);
        tvSubTitle = findViewById(R.id.common_title_tv_sub_title);
        leftBtnsLl = findViewById(R.id.common_title_left_btns_ll);
        rightBtnsLl = findViewById(R.id.common_title_right_btns_ll);
        dividerLine = findViewById(R.id.common_title_title_bar_divider);
    }

    /**
     * The dark theme gets the dark background, and light and black-and-white both get the light
     * one. A non-empty Activity label becomes the first title, which also hides the tab group.
     */
    private void initViews() {
        if (isThemeLight()) {
            setTitleBackgroundColor(R.color.cargo_common_title_bar_light_bg);
        } else {
            setTitleBackgroundColor(R.color.cargo_common_title_bar_dark_bg);
        }
        if (!TextUtils.isEmpty(mActivityLabel)) {
            setTitle(mActivityLabel);
        }
    }

    /**
     * Takes a color resource id, not a color value, and paints only the main title row.
     */
    public void setTitleBackgroundColor(@ColorRes int colorRes) {
        titleBarMainRl.setBackgroundColor(getResources().getColor(colorRes));
    }

    public void setTitleBackgroundResource(@DrawableRes int bgRes) {
        titleBarMainRl.setBackgroundResource(bgRes);
    }

    /**
     * Switches the centre to title mode by hiding the tab group. The title is recoloured by theme
     * on every call, so any colour set on tvTitle elsewhere is overwritten the next time this
     * runs.
     */
    public void setTitle(String title) {
        tvTitle.setVisibility(View.VISIBLE);
        radioGroup.setVisibility(View.GONE);
        tvTitle.setText(title);
        tvTitle.setTextColor(getResources().getColor(isThemeLight() ? R.color.cargo_common_title_bar_light_title_color :
                R.color.cargo_common_title_bar_dark_title_color));
    }

    /**
     * Rebuilds the tab strip with one RadioButton per tab, id equal to its index. Each button's
     * text is shortened, and its colour and background are picked from the theme, its position
     * (first, last or middle) and whether filtrateModeOrder or isYMMApp holds. The start tab is
     * then checked so the chose listener reports it. The only caller is setTabs, and only with two
     * or more tabs.
     */
    private void setRadioGroup(final String[] tabs,
                               int tabIndex,
                               boolean filtrateModeOrder,
                               final OnTabChoseListener listener,
                               final OnTabClickListener clickListener) {
        // Removing the old listener first keeps clearCheck and removeAllViews from reporting a
        // change to the previous caller.
        radioGroup.setOnCheckedChangeListener(null);
        radioGroup.clearCheck();
        radioGroup.removeAllViews();

        tvTitle.setVisibility(View.GONE);

        tvSubTitle.setVisibility(View.GONE);
        radioGroup.setVisibility(View.VISIBLE);

        // One instance is shared by all buttons; it reports the group's checked id, which is the
        // tab index, as read at click time.
        final OnClickListener clickListener1 = (clickListener != null)
                ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = radioGroup.getCheckedRadioButtonId();
                final OnTabClickListener onTabClickListener = clickListener;
                if (onTabClickListener != null) {
                    onTabClickListener.onTabClick(index);
                }
            }
        } : null;

        for (int i = 0; i < tabs.length; i++) {
            Context context = getContext();
            if (mKeep) {
                context = ScaleDisplayUtils.createKeepScaledPluginContext(
                        getContext(), "com.solnorix.phantom.plugin.ymm.cargo");
            }

            // The keep-scaled context is created again for each tab, and the root of the inflated
            // layout must be a RadioButton, including a custom mRadioLayoutId layout.
            RadioButton rb = (RadioButton) View.inflate(context, mRadioLayoutId < 0 ?
                            R.layout.cargo_widget_tab_title_bar_item : mRadioLayoutId,
                    null);
            // Because ids equal indices, the checked id works as the index into tabs in the change
            // listener and in checkTab.
            rb.setId(i);
            // 超过4个字符的tab名称截断并加省略号
            String tabName = tabs[i].length() < 5 ? tabs[i].replace(",", "/") : tabs[i].replace(",", "/").substring(0, 4) + "...";
            // Commas become slashes before the length rule applies. For example, "a,bc,d" has 6
            // characters, becomes "a/bc/d", and is shown as "a/bc...".
            rb.setText(tabName);
            // Text colour comes from a state list. In light themes black-and-white takes priority;
            // otherwise the plain list is used when filtrateModeOrder or isYMMApp is true, and the
            // _hcb list when neither is. The dark theme never uses the black-and-white list.
            if (isThemeLight()) {
                if (filtrateModeOrder || AppClientUtil.isYMMApp(getContext())) {
                    rb.setTextColor(ContextCompat.getColorStateList(getContext(), isThemeBlackAndWhite() ?
                            R.color.cargo_common_title_radio_btn_black_and_white :
                            R.color.cargo_common_title_radio_btn_light));
                } else {
                    rb.setTextColor(ContextCompat.getColorStateList(getContext(), isThemeBlackAndWhite() ?
                            R.color.cargo_common_title_radio_btn_black_and_white :
                            R.color.cargo_common_title_radio_btn_light_hcb));
                }
            } else {
                if (filtrateModeOrder || AppClientUtil.isYMMApp(getContext())) {
                    rb.setTextColor(ContextCompat.getColorStateList(this.getContext(),
                            R.color.cargo_common_title_radio_btn_dark));
                } else {
                    rb.setTextColor(ContextCompat.getColorStateList(this.getContext(),
                            R.color.cargo_common_title_radio_btn_dark_hcb));
                }
            }

            // The first, last and middle buttons get separate backgrounds, each with an _hcb
            // variant chosen by the same filtrateModeOrder or isYMMApp test. With exactly two
            // tabs, neither button uses a middle background.
            if (i == 0) {
                if (isThemeLight()) {
                    if (filtrateModeOrder || AppClientUtil.isYMMApp(getContext())) {
                        rb.setBackgroundResource(R.drawable.cargo_common_title_bar_light_radio_btn_bg_left);
                    } else {
                        rb.setBackgroundResource(R.drawable.cargo_common_title_bar_light_radio_btn_bg_left_hcb);
                    }
                } else {
                    if (filtrateModeOrder || AppClientUtil.isYMMApp(getContext())) {
                        rb.setBackgroundResource(R.drawable.cargo_common_title_bar_dark_radio_btn_bg_left);
                    } else {
                        rb.setBackgroundResource(R.drawable.cargo_common_title_bar_dark_radio_btn_bg_left_hcb);
                    }
                }
            } else if (i == tabs.length - 1) {
                if (isThemeLight()) {
                    if (filtrateModeOrder || AppClientUtil.isYMMApp(getContext())) {
                        rb.setBackgroundResource(R.drawable.cargo_common_title_bar_light_radio_btn_bg_right);
                    } else {
                        rb.setBackgroundResource(R.drawable.cargo_common_title_bar_light_radio_btn_bg_right_hcb);
                    }
                } else {
                    if (filtrateModeOrder || AppClientUtil.isYMMApp(getContext())) {
                        rb.setBackgroundResource(R.drawable.cargo_common_title_bar_dark_radio_btn_bg_right);
                    } else {
                        rb.setBackgroundResource(R.drawable.cargo_common_title_bar_dark_radio_btn_bg_right_hcb);
                    }
                }
            } else {
                if (isThemeLight()) {
                    if (filtrateModeOrder || AppClientUtil.isYMMApp(getContext())) {
                        rb.setBackgroundResource(R.drawable.cargo_common_title_bar_light_radio_btn_bg_center);
                    } else {
                        rb.setBackgroundResource(R.drawable.cargo_common_title_bar_light_radio_btn_bg_center_hcb);
                    }
                } else {
                    if (filtrateModeOrder || AppClientUtil.isYMMApp(getContext())) {
                        rb.setBackgroundResource(R.drawable.cargo_common_title_bar_dark_radio_btn_bg_center);
                    } else {
                        rb.setBackgroundResource(R.drawable.cargo_common_title_bar_dark_radio_btn_bg_center_hcb);
                    }
                }
            }

            // Each button wraps its text horizontally and fills the group's height.
            rb.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            rb.setClickable(true);
            if (clickListener1 != null) {
                rb.setOnClickListener(clickListener1);
            }
            radioGroup.addView(rb);
        }

        // A start index equal to or beyond the tab count falls back to the first tab, so index 5
        // with three tabs checks tab 0; negative values pass to check unchanged.
        final int index2Select = (tabIndex >= tabs.length) ? 0 : tabIndex;
        // Installed after every button exists and before the initial check, so check(index2Select)
        // below fires it once, unless that index already equals currentTabIndex.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Drops repeat reports for the tab that is already current, for example after a
                // rebuild that checks the same index.
                if (currentTabIndex == checkedId) {
                    return;
                }
                currentTabIndex = checkedId;
                if (listener != null) {
                    listener.onTabChose(checkedId, tabs[checkedId]);
                }
            }
        });
        radioGroup.check(index2Select);
    }

    /**
     * Applies the same pixel width to title and subtitle so the two lines stay aligned.
     */
    public void setTitleWidth(int sizeInPixels) {
        tvTitle.setWidth(sizeInPixels);
        tvSubTitle.setWidth(sizeInPixels);
    }

    /**
     * 设置副标题
     *
     * @param subTitle 副标题内容
     */
    public void setSubTitle(String subTitle) {
        // Shows the subtitle with an end ellipsis and sets the title to 16dp text so both lines
        // fit; the subtitle colour follows the same theme rule as setTitle.
        tvSubTitle.setVisibility(View.VISIBLE);
        tvSubTitle.setText(subTitle);
        tvSubTitle.setEllipsize(TextUtils.TruncateAt.END);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

        tvSubTitle.setTextColor(getResources().getColor(isThemeLight() ? R.color.cargo_common_title_bar_light_title_color :
                R.color.cargo_common_title_bar_dark_title_color));
    }


    /**
     * Non-empty text is parsed as HTML, so simple markup renders; null or empty text is set as it
     * is. The dark theme uses the dark button colour, black-and-white uses text_333333, and plain
     * light uses a colour that depends on isYMMApp. The button is appended after any buttons
     * already on that side.
     */
    public CargoCommonTitleBtn addTextBtn(@ENUM_BTN_POSITION int position, String text, View.OnClickListener onClickListener) {
        CargoCommonTitleBtn commonTitleBtn = generateBtn();
        commonTitleBtn.setOnClickListener(onClickListener);
        if (!TextUtils.isEmpty(text)) {
            Spanned options = Html.fromHtml(text);
            commonTitleBtn.setText(options);
        } else {
            commonTitleBtn.setText(text);
        }

        if (AppClientUtil.isYMMApp(getContext())) {
            commonTitleBtn.setBtnTextColor(isThemeLight() ?
                    (isThemeBlackAndWhite() ? R.color.text_333333 : R.color.cargo_common_title_bar_light_btn_color) :
                    R.color.cargo_common_title_bar_dark_btn_color);
        } else {
            commonTitleBtn.setBtnTextColor(isThemeLight() ?
                    (isThemeBlackAndWhite() ? R.color.text_333333 : R.color.cargo_common_title_bar_light_radio_checked_txt_color_hcb) :
                    R.color.cargo_common_title_bar_dark_btn_color);
        }

        LinearLayout layout = getBtnParentLayout(position);
        layout.addView(commonTitleBtn);

        return commonTitleBtn;
    }

    /**
     * Uses the same HTML and colour rules as the String addTextBtn, adds text size 10 and a
     * drawable above the text, and makes the button fill the bar's height.
     */
    public CargoCommonTitleBtn addColdTextBtnWithDrawableTop(@ENUM_BTN_POSITION int position, String text, @DrawableRes int drawableId, View.OnClickListener onClickListener) {
        CargoCommonTitleBtn commonTitleBtn = generateBtn();
        commonTitleBtn.setOnClickListener(onClickListener);
        if (!TextUtils.isEmpty(text)) {
            Spanned options = Html.fromHtml(text);
            commonTitleBtn.setText(options);
        } else {
            commonTitleBtn.setText(text);
        }
        commonTitleBtn.setTextSize(10);
        Drawable drawable = ContextCompat.getDrawable(getContext(), drawableId);
        if (drawable != null) {
            // setCompoundDrawables draws with the drawable's current bounds, so the bounds are set
            // to its minimum size first; without this the icon would have empty bounds.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            commonTitleBtn.setCompoundDrawables(null, drawable, null, null);
        }
        if (AppClientUtil.isYMMApp(getContext())) {
            commonTitleBtn.setBtnTextColor(isThemeLight() ?
                    (isThemeBlackAndWhite() ? R.color.text_333333 : R.color.cargo_common_title_bar_light_btn_color) :
                    R.color.cargo_common_title_bar_dark_btn_color);
        } else {
            commonTitleBtn.setBtnTextColor(isThemeLight() ?
                    (isThemeBlackAndWhite() ? R.color.text_333333 : R.color.cargo_common_title_bar_light_radio_checked_txt_color_hcb) :
                    R.color.cargo_common_title_bar_dark_btn_color);
        }
        LinearLayout layout = getBtnParentLayout(position);
        layout.addView(commonTitleBtn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return commonTitleBtn;
    }

    /**
     * Plain text with no HTML parsing, and the theme is ignored; textColor goes straight to
     * setBtnTextColor, which the other overloads call with color resource ids.
     */
    public CargoCommonTitleBtn addTextBtn(@ENUM_BTN_POSITION int position, String text, View.OnClickListener onClickListener, int textColor) {
        CargoCommonTitleBtn commonTitleBtn = generateBtn();
        commonTitleBtn.setOnClickListener(onClickListener);
        commonTitleBtn.setText(text);
        commonTitleBtn.setBtnTextColor(textColor);
        LinearLayout layout = getBtnParentLayout(position);
        layout.addView(commonTitleBtn);

        return commonTitleBtn;
    }

    /**
     * Takes the text from a string resource and colours it by theme, but unlike the String
     * overload the light colour does not depend on isYMMApp.
     */
    public CargoCommonTitleBtn addTextBtn(@ENUM_BTN_POSITION int position, @StringRes int textRes, View.OnClickListener onClickListener) {
        CargoCommonTitleBtn commonTitleBtn = generateBtn();
        commonTitleBtn.setOnClickListener(onClickListener);
        commonTitleBtn.setText(textRes);
        commonTitleBtn.setBtnTextColor(isThemeLight() ?
                (isThemeBlackAndWhite() ? R.color.text_333333 : R.color.cargo_common_title_bar_light_btn_color) :
                R.color.cargo_common_title_bar_dark_btn_color);
        LinearLayout layout = getBtnParentLayout(position);
        layout.addView(commonTitleBtn);

        return commonTitleBtn;
    }

    /**
     * Clears every view on the given side: BTN_LEFT empties the left container and any other value
     * empties the right one.
     */
    public void removeRightButtons(int position) {
        LinearLayout layout = getBtnParentLayout(position);
        layout.removeAllViews();
    }

    public CargoCommonTitleBtn addImageBtn(@ENUM_BTN_POSITION int position, @DrawableRes int imageRes, View.OnClickListener onClickListener) {
        CargoCommonTitleBtn commonTitleBtn = generateBtn();
        commonTitleBtn.setOnClickListener(onClickListener);
        commonTitleBtn.setImage(imageRes);
        LinearLayout layout = getBtnParentLayout(position);
        layout.addView(commonTitleBtn);
        return commonTitleBtn;
    }

    /**
     * Passes a null background, so no tip popup is shown.
     */
    public CargoCommonTitleBtn addImageBtn(@ENUM_BTN_POSITION int position, String url, View.OnClickListener onClickListener) {
        return addImageBtn(position, url, onClickListener, null);
    }

    /**
     * Loads the button image from url. When background is non-empty, a tip popup showing that
     * image appears just below the button once the button has been laid out.
     */
    public CargoCommonTitleBtn addImageBtn(@ENUM_BTN_POSITION int position, String url, View.OnClickListener onClickListener, final String background) {
        final CargoCommonTitleBtn commonTitleBtn = generateBtn();
        UiTools.wrap(commonTitleBtn).clicks(onClickListener);
        commonTitleBtn.setImageUrl(url);
        LinearLayout layout = getBtnParentLayout(position);
        layout.addView(commonTitleBtn);

        if (!TextUtils.isEmpty(background)) {
            // Posting waits until the button has been laid out, so its screen location and
            // measured size are real values rather than zero.
            commonTitleBtn.post(new Runnable() {
                @Override
                public void run() {
                    Context context = getContext();
                    if (mKeep) {
                        context = ScaleDisplayUtils.createKeepScaledPluginContext(
                                getContext(), "com.solnorix.phantom.plugin.ymm.cargo");
                    }
                    View popupView = View.inflate(context, R.layout.layout_direct_share_tips, null);

                    ImageView imageView = popupView.findViewById(R.id.image);
                    // (1 << 30) - 1 is the largest size a MeasureSpec can hold, so AT_MOST with it
                    // measures the tip at its wrap-content size, which then sizes the PopupWindow.
                    int widthMeasureSpec = MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.AT_MOST);
                    int heightMeasureSpec = MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.AT_MOST);
                    popupView.measure(widthMeasureSpec, heightMeasureSpec);

                    // The background path goes through ConfigUtil.getFileServerUrl and is
                    // requested at 133x41dp; the popup size comes from the measure above, not from
                    // this image.
                    ImageLoader.with(getContext())
                            .load(ConfigUtil.getFileServerUrl(background))
                            .ossOptions(OssOptions.getSimpleOssOptions(
                                    DensityUtil.dip2px(getContext(), 133), DensityUtil.dip2px(getContext(), 41)))
                            .into(imageView);

                    // Keeps one tip per bar by dismissing a previous popup that is still showing
                    // before the field is replaced.
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                    mPopupWindow = new PopupWindow(popupView,
                            popupView.getMeasuredWidth(), popupView.getMeasuredHeight());
                    mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

                    mPopupWindow.setOutsideTouchable(false);

                    int[] location = new int[2];
                    commonTitleBtn.getLocationOnScreen(location);
                    // popWindow显示的坐标，相对于屏幕左上角的位置
                    int x = popupView.getMeasuredWidth() - commonTitleBtn.getMeasuredWidth() / 2 - ConvertUtil.dp2px(10);
                    // The popup's left edge sits x pixels left of the button, which puts its right
                    // edge 10dp right of the button centre, and its top overlaps the button's
                    // bottom by 10dp. Example: popup 300px wide, button 100px wide, 10dp = 30px
                    // gives x = 300 - 50 - 30 = 220, so the popup spans from button left - 220 to
                    // button left + 80, ending 30px past the centre at 50.
                    mPopupWindow.showAtLocation(commonTitleBtn, 0, location[0] - x, location[1] + commonTitleBtn.getMeasuredHeight() - ConvertUtil.dp2px(10));
                }
            });
        }

        return commonTitleBtn;
    }

    /**
     * Dismissing here stops the tip popup from outliving the bar once the bar leaves its window.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Creates each title button with the keep-scaled context when mKeep is set, matching the
     * inflated layout.
     */
    private CargoCommonTitleBtn generateBtn() {
        Context context = getContext();
        if (mKeep) {
            context = ScaleDisplayUtils.createKeepScaledPluginContext(
                    getContext(), "com.solnorix.phantom.plugin.ymm.cargo");
        }
        return new CargoCommonTitleBtn(context);
    }


    /**
     * A null view is ignored. Otherwise the caller's view gets this click listener, replacing any
     * it had, and is added without theming.
     */
    public void addViewBtn(@ENUM_BTN_POSITION int position, View view, View.OnClickListener onClickListener) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(onClickListener);
        LinearLayout layout = getBtnParentLayout(position);
        layout.addView(view);
    }

    public void setLeftVisibility(int visibility) {
        leftBtnsLl.setVisibility(visibility);
    }

    public void setRightVisibility(int visibility) {
        rightBtnsLl.setVisibility(visibility);
    }

    public void setDisplayHistory(boolean displayHistory) {
        vTitleLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Stores icon, dot and msgType. Only when topOrderIds has an element does it rebuild url from
     * historyUrl with an ext JSON and a tracking spm parameter; otherwise url keeps its old value.
     * Example: historyUrl "p?a=1", dot 2 and ids [7.0] give
     * "p?a=1&ext={"historyIndex":2,"needTopCargoIds":7.0}&amh-refer-spm=" followed by the spm
     * string. Only the first id is used, and historyUrl needs an existing query because the parts
     * are joined with &.
     */
    public void show(String url, String icon, String historyUrl, int dot, List<Double> topOrderIds, int msgType) {
        this.icon = icon;
        historyIndex = dot;
        this.msgType = msgType;
        if (topOrderIds != null && topOrderIds.size() > 0) {
            this.url = historyUrl + "&ext={\"historyIndex\":" + dot + ",\"needTopCargoIds\":" + String.valueOf(topOrderIds.get(0)) + "}&amh-refer-spm=" + SpmUtil.spm("cargolist", "cargolist_top", "history_logs");
        }
    }

    /**
     * Resets everything show stored back to null and zero.
     */
    public void closeAnimal() {
        icon = null;
        url = null;
        historyIndex = 0;
        msgType = 0;
    }

    /**
     * Manifest label of the host Activity, filled by initAttrs and read once by initViews.
     */
    private String mActivityLabel;
    private int historyIndex = 0;
    private int msgType = 0;

    /**
     * Adds a left back arrow, chosen by theme, that finishes the given Activity; each call adds
     * another button instead of replacing the previous one.
     */
    public void setLeftBack(final Activity activity) {
        addImageBtn(BTN_LEFT, isThemeLight() ?
                        (isThemeBlackAndWhite() ? R.drawable.cargo_title_btn_back_black : R.drawable.ic_nav_arrowback) :
                        R.drawable.cargo_title_btn_back,
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.finish();
                    }
                });
    }

    /**
     * Uses the same arrow choice as setLeftBack but runs the caller's listener instead of
     * finishing an Activity.
     */
    public void setLeftBackListener(OnClickListener listener) {
        addImageBtn(BTN_LEFT, isThemeLight() ?
                        (isThemeBlackAndWhite() ? R.drawable.cargo_title_btn_back_black : R.drawable.ic_nav_arrowback) :
                        R.drawable.cargo_title_btn_back,
                listener);
    }

    /**
     * Affects only tab strips built after this call, and the layout's root must be a RadioButton
     * because setRadioGroup casts it.
     */
    public void setRadioLayoutId(int layoutId) {
        mRadioLayoutId = layoutId;
    }

    /**
     * Shorthand with filtrateModeOrder false and no tab click listener.
     */
    public void setTabs(String[] tabs, int tabIndex, final OnTabChoseListener listener) {
        setTabs(tabs, tabIndex, false, null, listener);
    }

    /**
     * 设置Tab，只有一个tab时显示为标题
     */
    public void setTabs(final String[] tabs,
                        int tabIndex,
                        boolean filtrateModeOrder,
                        final OnTabClickListener tabClickListener,
                        final OnTabChoseListener listener) {
        // Null or empty tabs leave the bar unchanged. A single tab becomes a plain title: commas
        // become slashes, names of 14 or more characters keep their first 13 plus an ellipsis,
        // tapping the title reports index 0, and currentTabIndex is left as it was. Two or more
        // tabs build the radio strip.
        if (tabs == null || tabs.length == 0) {
            return;
        } else if (tabs.length == 1) {
            String tabName = tabs[0].length() < 14 ? tabs[0].replace(",", "/") : tabs[0].replace(",", "/").substring(0, 13) + "...";
            setTitle(tabName);
            // The title's click listener is replaced on each one-tab call and remains attached
            // after the tabs are later rebuilt as a strip.
            tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTabChose(0, tabs[0]);
                    }
                }
            });
            return;
        } else {
            setRadioGroup(tabs, tabIndex, filtrateModeOrder, listener, tabClickListener);
        }
    }

    /**
     * 显示标题
     */
    public void showTitle() {
        // Changes visibility only; the title text and tab buttons are kept, so showRadioGroup can
        // bring the same tabs back.
        if (tvTitle != null)
            tvTitle.setVisibility(View.VISIBLE);
        if (radioGroup != null)
            radioGroup.setVisibility(View.GONE);
    }

    /**
     * 显示tabs
     */
    public void showRadioGroup() {
        if (tvTitle != null)
            tvTitle.setVisibility(View.GONE);
        if (radioGroup != null)
            radioGroup.setVisibility(View.VISIBLE);
    }

    /**
     * Child position equals the tab index, and an index outside the range gets null from
     * getChildAt.
     */
    public RadioButton getBtnByIndex(int index) {
        return (RadioButton) radioGroup.getChildAt(index);
    }

    /**
     * Checks only the upper bound, so nothing happens before any tabs exist. Because ids equal
     * indices, check selects the child at that position, and the chose listener fires only if it
     * differs from currentTabIndex.
     */
    public void checkTab(int tabIndex) {
        if (tabIndex < radioGroup.getChildCount()) {
            radioGroup.check(tabIndex);
        }
    }

    /**
     * Returns -1 until a radio tab has been checked; the one-tab title path does not update it.
     */
    public int getCurrentTabIndex() {
        return currentTabIndex;
    }

    public void hideBottomDividerLine() {
        dividerLine.setVisibility(View.GONE);
    }

    public interface OnTabClickListener {
        void onTabClick(int index);
    }

    public interface OnTabChoseListener {
        void onTabChose(int index, String name);
    }

    private LinearLayout getBtnParentLayout(@ENUM_BTN_POSITION int btnPosition) {
        if (isLeft(btnPosition)) {
            return leftBtnsLl;
        } else {
            return rightBtnsLl;
        }
    }

    private boolean isLeft(int position) {
        return position == BTN_LEFT ? true : false;
    }


    private boolean isThemeLight() {
        return theme != THEME_DARK;
    }

    private boolean isThemeBlackAndWhite() {
        return theme == THEME_BLACK_AND_WHITE;
    }

    /**
     * Boolean form of setLeftVisibility; hiding uses GONE, so the left container gives up its
     * space.
     */
    public void setLeftVisible(boolean isVisible) {
        leftBtnsLl.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * Limits the title's width in ems, unlike setTitleWidth, which sets it in pixels.
     */
    public void setMaxTitleEms(int maxEms) {
        if (tvTitle != null) {
            tvTitle.setMaxEms(maxEms);
        }
    }
}
