/*
 * Replaces an activity's content with a shared coordinator and app-bar layout, puts the caller's
 * view below a collapsing toolbar, and offers chained setters for title, navigation, left buttons,
 * action menu, collapsing content and colors. The static with factories apply the theme and call
 * setContentView inside the constructor, so they take the place of the activity's own
 * setContentView call. One offset listener, registered at construction, picks the custom title or
 * the collapsing title on each scroll. When scrolling is enabled, it also passes expanded, partial
 * and collapsed states to an OnOffsetChangeListener, by default ToolBarBgColorSmoothChanger, which
 * fades the toolbar and status-bar colors. titleStayAtToolBar, scrollEffective and the listener
 * are read on every offset change, so they can be set after construction.
 */
package com.lorvonix.lib.ui.navbar;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.MenuRes;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.MenuItemCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lorvonix.lib.ui.R;

public class NavBarHelper {

    private final CoordinatorLayout coordinatorLayout;
    private final AppBarLayout appBarLayout;
    private final CollapsingToolbarLayout collapsingToolbarLayout;
    private final Toolbar toolbar;
    private final RelativeLayout containerCollapsing;
    private final RelativeLayout containerBelowToolBar;
    private final TextView customTitleView;
    private final ActionMenuView actionMenuView;
    private final LinearLayout containerLeftBtns;
    private AppCompatActivity activity;
    /**
     * Null when the layout has no image_collapsing view; ensureCollapsingImageView then creates
     * one on demand.
     */
    private ImageView collapsingImageView;

    /**
     * Loaded from the nav-bar color resources; refreshScrimColor scales the alpha of these colors
     * by scroll progress.
     */
    @ColorInt
    private int primaryColor;
    @ColorInt
    private int primaryColorDark;

    /**
     * Used only while scrollEffective is true; if it is still null at an offset change, a
     * ToolBarBgColorSmoothChanger is created and kept.
     */
    private OnOffsetChangeListener onOffsetChangeListener;
    private boolean scrollEffective;

    /**
     * When true, the custom title view shows at every offset in place of the collapsing title.
     */
    private boolean titleStayAtToolBar;

    private NavBarHelper(AppCompatActivity activity, @StyleRes int themeResId) {
        this.activity = activity;
        // Set before setContentView so the nav-bar layout inflates with this theme's attributes.
        activity.setTheme(themeResId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // A translucent status bar lets the layout reach under it; on Lollipop and later,
            // refreshScrimColor swaps this for a colored system-bar background.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        activity.setContentView(R.layout.layout_ui_common_nav_bar);
        Resources resources = activity.getResources();
        primaryColor = resources.getColor(R.color.ui_common_nav_bar_colorPrimary);
        primaryColorDark = resources.getColor(R.color.ui_common_nav_bar_colorPrimaryDark);

        coordinatorLayout = (CoordinatorLayout) activity.findViewById(R.id.coordinator_layout);
        appBarLayout = (AppBarLayout) activity.findViewById(R.id.app_bar);
        collapsingToolbarLayout = (CollapsingToolbarLayout) activity.findViewById(R.id.toolbar_layout);
        toolbar = (Toolbar) activity.findViewById(R.id.toolbar);

        containerCollapsing = (RelativeLayout) activity.findViewById(R.id.container_toolbar_collapsing);
        containerBelowToolBar = (RelativeLayout) activity.findViewById(R.id.container_below_toolbar);
        collapsingImageView = (ImageView) activity.findViewById(R.id.image_collapsing);
        customTitleView = (TextView) activity.findViewById(R.id.toolbar_title);
        containerLeftBtns = (LinearLayout) activity.findViewById(R.id.container_toolbar_left);

        actionMenuView = (ActionMenuView) activity.findViewById(R.id.action_menu_view);
        // Makes the toolbar the support action bar, so the getSupportActionBar calls below act on
        // it.
        activity.setSupportActionBar(toolbar);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            // Last title mode applied. It starts null so the first callback always applies a mode;
            // after that, the views are changed only when the mode flips.
            Boolean showCustom = null;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // Offsets are zero or negative; for example, offset -300 with a scroll range of
                // 300 counts as closed.
                boolean isClosed = Math.abs(offset) >= appBarLayout.getTotalScrollRange();
                boolean showCustomTitle;
                if (titleStayAtToolBar) {
                    showCustomTitle = true;
                } else {
                    // The custom title shows only when no other visible child is taller than the
                    // toolbar, and then only once the bar is collapsed; a taller header keeps the
                    // collapsing layout's own title.
                    if (isToolbarOnly()) {
                        showCustomTitle = isClosed;
                    } else {
                        showCustomTitle = false;
                    }
                }
                // The XOR is true when the new mode differs from the stored one.
                if (showCustom == null || (showCustom ^ showCustomTitle)) {
                    showCustom = showCustomTitle;
                    // The two titles exclude each other: the collapsing title and the action-bar
                    // title are off whenever customTitleView is visible.
                    collapsingToolbarLayout.setTitleEnabled(!showCustomTitle);
                    customTitleView.setVisibility(showCustomTitle ? View.VISIBLE : View.GONE);
                    ActionBar actionBar = NavBarHelper.this.activity.getSupportActionBar();
                    if (actionBar != null) {
                        actionBar.setDisplayShowTitleEnabled(!showCustomTitle);
                    }
                }
                if (scrollEffective) {
                    if (onOffsetChangeListener == null) {
                        onOffsetChangeListener = new ToolBarBgColorSmoothChanger();
                    }
                    // Offset 0 is checked first, so a zero scroll range, where isClosed is also
                    // true at offset 0, reports onExpand rather than onCollapsed.
                    if (offset == 0) {
                        onOffsetChangeListener.onExpand(NavBarHelper.this);
                    } else if (isClosed) {
                        onOffsetChangeListener.onCollapsed(NavBarHelper.this);
                    } else {
                        // Passes the raw negative offset and the full range; the listener works
                        // out the ratio.
                        onOffsetChangeListener.onOffsetChanged(NavBarHelper.this, offset, appBarLayout.getTotalScrollRange());
                    }
                }
            }
        });

    }

    /**
     * True when nothing visible in the collapsing layout is taller than the toolbar. A GONE
     * toolbar gives false. These are measured heights, so before layout both sides are 0 and 0 < 0
     * gives false.
     */
    private boolean isToolbarOnly() {
        if (toolbar.getVisibility() == View.GONE) {
            return false;
        }
        int maxChildHeight = 0;
        for (int i = 0; i < collapsingToolbarLayout.getChildCount(); i++) {
            View child = collapsingToolbarLayout.getChildAt(i);
            if (!(child instanceof Toolbar) && child.getVisibility() != View.GONE) {
                maxChildHeight = Math.max(maxChildHeight, child.getHeight());
            }
        }
        return maxChildHeight < toolbar.getHeight();
    }


    /**
     * A rate of 0 gives a fully transparent toolbar, and 1 gives the full alpha of primaryColor.
     * On Lollipop and later, the window also stops using a translucent status bar and draws its
     * own, keeping the fullscreen and stable layout flags so content stays under the bar, and the
     * bar is tinted with primaryColorDark at the same rate.
     */
    private void refreshScrimColor(float rate) {
        Window window = activity.getWindow();
        int argb = alphaColor(primaryColor, rate);
        toolbar.setBackgroundColor(argb);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(alphaColor(primaryColorDark, rate));
        }
    }

    /**
     * Scales only the alpha channel and keeps RGB. For example, alpha 255 at rate 0.5 gives (int)
     * 127.5 = 127.
     */
    private int alphaColor(int color, float rate) {
        int a = Color.alpha(color);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        return Color.argb((int) (a * rate), r, g, b);
    }

    /**
     * Uses the library's NavBarAppTheme_NoActionBar style as the theme.
     */
    public static NavBarHelper with(AppCompatActivity activity, @LayoutRes int layoutId) {
        return with(activity, layoutId, R.style.NavBarAppTheme_NoActionBar);
    }

    public static NavBarHelper with(AppCompatActivity activity,
                                    @LayoutRes int layoutId,
                                    @StyleRes int themeResId) {
        NavBarHelper navBarHelper = new NavBarHelper(activity, themeResId);
        // Inflated against coordinatorLayout without attaching, so the root's XML layout
        // attributes produce CoordinatorLayout.LayoutParams before the view is added.
        View contentView = LayoutInflater.from(activity).inflate(layoutId, navBarHelper.coordinatorLayout, false);
        navBarHelper.addViewToCoordinatorLayout(contentView);
        return navBarHelper;
    }

    public static NavBarHelper with(AppCompatActivity activity, View view) {
        return with(activity, view, R.style.NavBarAppTheme_NoActionBar);
    }

    public static NavBarHelper with(AppCompatActivity activity, View view, @StyleRes int themeResId) {
        NavBarHelper navBarHelper = new NavBarHelper(activity, themeResId);
        navBarHelper.addViewToCoordinatorLayout(view);
        return navBarHelper;
    }

    /**
     * Gives the content full-size params and an AppBarLayout.ScrollingViewBehavior when none is
     * set; that behavior places the content below the app bar and ties its scrolling to it.
     * Existing params must be CoordinatorLayout.LayoutParams, or the cast throws. A view that
     * already has a parent is rejected with a RuntimeException.
     */
    private void addViewToCoordinatorLayout(View view) {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (layoutParams.getBehavior() == null) {
            layoutParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());
        }
        if (view.getParent() != null) {
            throw new RuntimeException("view is already has parent.");
        }
        coordinatorLayout.addView(view, layoutParams);
    }

    public NavBarHelper setNavigationIcon(@DrawableRes int resId) {
        return setNavigationIcon(activity.getResources().getDrawable(resId));
    }

    public NavBarHelper setNavigationOnClickListener(View.OnClickListener listener) {
        toolbar.setNavigationOnClickListener(listener);
        return this;
    }

    /**
     * A null icon leaves the toolbar's current icon as it is but turns home-as-up display off.
     */
    public NavBarHelper setNavigationIcon(Drawable icon) {
        boolean hasNavIcon = icon != null;
        if (hasNavIcon) {
            toolbar.setNavigationIcon(icon);
        }
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(hasNavIcon);
        }
        return this;
    }

    public NavBarHelper setNavigationIconHidden() {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
        return this;
    }

    /**
     * The button is appended after any existing left buttons, and its click listener is replaced.
     */
    public NavBarHelper addLeftBtn(View btn, View.OnClickListener clickListener) {
        containerLeftBtns.addView(btn);
        btn.setOnClickListener(clickListener);
        return this;
    }

    public NavBarHelper clearLeftBtns() {
        containerLeftBtns.removeAllViews();
        return this;
    }

    /**
     * Takes effect on the app bar's next offset callback, not right away.
     */
    public NavBarHelper setTitleStayAtToolBar(boolean stayAtToolBar) {
        this.titleStayAtToolBar = stayAtToolBar;
        return this;
    }

    /**
     * Gives the collapsed title and the custom title the same gravity. The custom title must sit
     * directly in the Toolbar for the cast to hold, and its params are changed in place.
     */
    public NavBarHelper setTitleCenter(boolean center) {
        int gravity = center ? Gravity.CENTER : Gravity.START;
        collapsingToolbarLayout.setCollapsedTitleGravity(gravity);
        Toolbar.LayoutParams layoutParams = (Toolbar.LayoutParams) customTitleView.getLayoutParams();
        layoutParams.gravity = gravity;
        return this;
    }

    public NavBarHelper setTitle(@StringRes int id) {
        return setTitle(activity.getResources().getString(id));
    }

    /**
     * Sets both titles, so the same text shows whichever title the offset listener picks.
     */
    public NavBarHelper setTitle(String title) {
        customTitleView.setText(title);
        collapsingToolbarLayout.setTitle(title);
        return this;
    }

    /**
     * Height is in pixels and is written into the toolbar's existing params.
     */
    public NavBarHelper setToolBarHeight(int height) {
        CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
        layoutParams.height = height;
        return this;
    }


    public NavBarHelper clearMenuItem() {
        actionMenuView.getMenu().clear();
        return this;
    }

    /**
     * Items added this way always show as action buttons, never in the overflow menu.
     */
    public NavBarHelper addStringMenuItemAsAction(@StringRes int titleId, int menuItemId,
                                                  MenuItem.OnMenuItemClickListener listener) {
        Menu menu = actionMenuView.getMenu();
        MenuItem menuItem = menu.add(Menu.NONE, menuItemId, Menu.NONE, titleId);
        MenuItemCompat.setShowAsAction(menuItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
        menuItem.setOnMenuItemClickListener(listener);
        return this;
    }

    public NavBarHelper addStringMenuItemAsAction(CharSequence title, int menuItemId,
                                                  MenuItem.OnMenuItemClickListener listener) {
        Menu menu = actionMenuView.getMenu();
        MenuItem menuItem = menu.add(Menu.NONE, menuItemId, Menu.NONE, title);
        MenuItemCompat.setShowAsAction(menuItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
        menuItem.setOnMenuItemClickListener(listener);
        return this;
    }

    public NavBarHelper addImageMenuItemAsAction(@DrawableRes int icon, int menuItemId,
                                                 MenuItem.OnMenuItemClickListener listener) {
        Menu menu = actionMenuView.getMenu();
        // Given an empty title so that only the icon is shown.
        MenuItem menuItem = menu.add(Menu.NONE, menuItemId, Menu.NONE, "");
        menuItem.setIcon(icon);
        MenuItemCompat.setShowAsAction(menuItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
        menuItem.setOnMenuItemClickListener(listener);
        return this;
    }

    /**
     * Unlike the AsAction variants, these return the item and leave show-as-action and click
     * handling to the caller.
     */
    public MenuItem addMenuItem(int itemId, CharSequence title) {
        return addMenuItem(Menu.NONE, itemId, Menu.NONE, title);
    }

    public MenuItem addMenuItem(int groupId, int itemId, int order, CharSequence title) {
        Menu menu = actionMenuView.getMenu();
        return menu.add(groupId, itemId, order, title);
    }

    public MenuItem addMenuItem(int itemId, @DrawableRes int icon) {
        return addMenuItem(Menu.NONE, itemId, Menu.NONE, icon);
    }

    public MenuItem addMenuItem(int groupId, int itemId, int order, @DrawableRes int icon) {
        Menu menu = actionMenuView.getMenu();
        MenuItem item = menu.add(groupId, itemId, order, "");
        item.setIcon(icon);
        return item;
    }

    /**
     * Replaces every current item with the inflated menu; clicks on the inflated items go to this
     * view-level listener.
     */
    public NavBarHelper setMenuItems(@MenuRes int resId, ActionMenuView.OnMenuItemClickListener listener) {
        Menu menu = actionMenuView.getMenu();
        menu.clear();
        MenuInflater menuInflater = activity.getMenuInflater();
        menuInflater.inflate(resId, menu);
        actionMenuView.setOnMenuItemClickListener(listener);
        return this;
    }

    /**
     * @param scrollFlag per {@link AppBarLayout.LayoutParams#setScrollFlags(int)}
     */
    public NavBarHelper setCollapsingToolBarLayoutScrollFlag(int scrollFlag) {
        AppBarLayout.LayoutParams layoutParams = getCollapsingToolBarLayoutParams();
        layoutParams.setScrollFlags(scrollFlag);
        return this;
    }

    /**
     * Returns the live params, so edits act directly on the collapsing layout; the cast needs its
     * parent to be the AppBarLayout.
     */
    public AppBarLayout.LayoutParams getCollapsingToolBarLayoutParams() {
        return (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
    }


    public NavBarHelper addViewBelowToolBar(View view) {
        containerBelowToolBar.addView(view);
        return this;
    }

    public NavBarHelper addCollapsingView(View view) {
        containerCollapsing.addView(view);
        return this;
    }

    /**
     * Each image setter makes the image view visible again, which undoes setCollapsingImageHidden.
     */
    public NavBarHelper setCollapsingImage(Drawable drawable) {
        ensureCollapsingImageView();
        collapsingImageView.setImageDrawable(drawable);
        return this;
    }

    public NavBarHelper setCollapsingImage(Bitmap bitmap) {
        ensureCollapsingImageView();
        collapsingImageView.setImageBitmap(bitmap);
        return this;
    }

    /**
     * Clears the drawable as well as hiding the view, so no image stays set while it is hidden.
     */
    public NavBarHelper setCollapsingImageHidden() {
        ensureCollapsingImageView();
        collapsingImageView.setImageDrawable(null);
        collapsingImageView.setVisibility(View.GONE);
        return this;
    }

    public NavBarHelper setCollapsingImage(@DrawableRes int resId) {
        ensureCollapsingImageView();
        collapsingImageView.setImageResource(resId);
        return this;
    }

    /**
     * A non-null listener also turns scroll handling on. Null leaves scrollEffective unchanged, so
     * if it is on, a default smoother is created on the next scroll.
     */
    public NavBarHelper setOnOffsetChangeListener(OnOffsetChangeListener onPercentChangeListener) {
        this.onOffsetChangeListener = onPercentChangeListener;
        if (onPercentChangeListener != null) {
            setScrollEffective(true);
        }
        return this;
    }

    public NavBarHelper setScrollEffective(boolean scrollEffective) {
        this.scrollEffective = scrollEffective;
        return this;
    }

    /**
     * Adds a full-size image view to containerCollapsing only when none exists, and always makes
     * it visible.
     */
    private void ensureCollapsingImageView() {
        if (collapsingImageView == null) {
            collapsingImageView = new ImageView(activity);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

            containerCollapsing.addView(collapsingImageView, layoutParams);
        }
        collapsingImageView.setVisibility(View.VISIBLE);
    }


    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    public CollapsingToolbarLayout getCollapsingToolbarLayout() {
        return collapsingToolbarLayout;
    }

    public CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    @ColorInt
    public int getPrimaryColor() {
        return primaryColor;
    }

    /**
     * Also becomes the base color for the fading toolbar background from the next scroll callback
     * on.
     */
    public NavBarHelper setPrimaryColor(@ColorInt int primaryColor) {
        this.primaryColor = primaryColor;
        collapsingToolbarLayout.setContentScrimColor(primaryColor);
        return this;
    }

    @ColorInt
    public int getPrimaryColorDark() {
        return primaryColorDark;
    }

    /**
     * Also becomes the base for the status-bar tint that refreshScrimColor applies.
     */
    public NavBarHelper setPrimaryColorDark(@ColorInt int primaryColorDark) {
        this.primaryColorDark = primaryColorDark;
        collapsingToolbarLayout.setStatusBarScrimColor(primaryColorDark);
        return this;
    }

    /**
     * With a transparent primary color the fade keeps the toolbar transparent. A GONE toolbar
     * makes isToolbarOnly false, so the collapsing title stays in use unless titleStayAtToolBar is
     * set.
     */
    public NavBarHelper setToolbarHidden() {
        setPrimaryColor(Color.TRANSPARENT);
        setScrollEffective(true);
        toolbar.setVisibility(View.GONE);
        return this;
    }

    /**
     * alreadyOffset is the raw AppBarLayout offset, zero or negative, and totalHeight is the total
     * scroll range.
     */
    public interface OnOffsetChangeListener {

        void onExpand(NavBarHelper navBarHelper);

        void onOffsetChanged(NavBarHelper navBarHelper, int alreadyOffset, int totalHeight);

        void onCollapsed(NavBarHelper navBarHelper);
    }

    /**
     * An inner class, so it calls the enclosing helper's refreshScrimColor and does not use its
     * navBarHelper argument.
     */
    public class ToolBarBgColorSmoothChanger implements OnOffsetChangeListener {

        @Override
        public void onExpand(NavBarHelper navBarHelper) {
            refreshScrimColor(0);
        }

        @Override
        public void onOffsetChanged(NavBarHelper navBarHelper, int alreadyOffset, int totalHeight) {
            // Abs turns the negative offset into a positive rate; for example, -150 of 300 gives
            // 0.5. totalHeight is never zero here, because a zero range makes any nonzero offset
            // count as closed.
            refreshScrimColor(Math.abs(1.0f * alreadyOffset / totalHeight));
        }

        @Override
        public void onCollapsed(NavBarHelper navBarHelper) {
            refreshScrimColor(1f);
        }
    }
}
