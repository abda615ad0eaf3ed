/*
 * Describes one tab for TabsView: the Fragment class to show, its title, tag, argument Bundle,
 * selected and unselected icons and an optional badge view. Instances come only from Builder,
 * which fills one fresh TabInfo and checks it in build(). TabsView then reads it through the
 * package-private getters and hands its icon ImageView back through setImageView. After that,
 * setSelected and setDefault with Drawables can swap in a second icon pair, and showNotifyView and
 * hideNotifyView toggle the badge's container.
 */
package com.lorvonix.lib.ui.tabs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.util.ArrayList;

public class TabInfo {

    /**
     * A negative attribute in a state set means the state must be absent, so this set matches only
     * while the view is not selected; STATE_SET_SELECTED matches only while it is.
     */
    private static int[] STATE_SET_DEFAULT = new int[]{-android.R.attr.state_selected};
    private static int[] STATE_SET_SELECTED = new int[]{android.R.attr.state_selected};
    private Context context;
    private Class<? extends Fragment> fragmentClass;
    private String text;
    private String tag;
    private View notifyView;
    private ImageView imageView;
    private StateListDrawable image = new StateListDrawable();
    /**
     * Icon pair given as Drawables at run time; it is rebuilt only once both urlPressDrawable and
     * urlDefaultDrawable are set.
     */
    private StateListDrawable urlImage = new StateListDrawable();
    private Drawable urlPressDrawable;
    private Drawable urlDefaultDrawable;
    /**
     * Never null; TabsView adds its own flag to this same Bundle before handing it to the tab
     * host.
     */
    private Bundle args = new Bundle();

    private TabInfo() {
    }

    private static long lastTagTime;

    /**
     * Returns a strictly rising number per process: the clock time, or one more than the last
     * value if the clock has not moved on or went back. With lastTagTime 1000 and the clock at
     * 1000, it returns 1001. Synchronized because it reads and writes the shared static field.
     */
    private static synchronized long nextTagTime() {
        lastTagTime = Math.max(System.currentTimeMillis(), lastTagTime + 1);
        return lastTagTime;
    }

    public static class Builder {

        /**
         * Every setter writes straight into this one instance and build() returns it, so setters
         * called after build() still change the returned TabInfo.
         */
        TabInfo tabInfo;

        public Builder(Context ctx) {
            tabInfo = new TabInfo();
            tabInfo.context = ctx;
        }

        public Builder putFloatArg(String name, float value) {
            tabInfo.args.putFloat(name, value);
            return this;
        }

        public Builder putDoubleArg(String name, double value) {
            tabInfo.args.putDouble(name, value);
            return this;
        }

        public Builder putBooleanArg(String name, boolean value) {
            tabInfo.args.putBoolean(name, value);
            return this;
        }

        public Builder putStringArg(String name, String value) {
            tabInfo.args.putString(name, value);
            return this;
        }

        public Builder putIntArg(String name, int value) {
            tabInfo.args.putInt(name, value);
            return this;
        }

        public Builder putLongArg(String name, long value) {
            tabInfo.args.putLong(name, value);
            return this;
        }

        public Builder putParcelable(String name, Parcelable parcelable) {
            tabInfo.args.putParcelable(name, parcelable);
            return this;
        }

        public Builder putParcelableArrayList(String name, ArrayList<? extends Parcelable> value) {
            tabInfo.args.putParcelableArrayList(name, value);
            return this;
        }

        public Builder putSerializable(String key, Serializable value) {
            tabInfo.args.putSerializable(key, value);
            return this;
        }

        public Builder putIntArrayListArg(String name, ArrayList<Integer> value) {
            tabInfo.args.putIntegerArrayList(name, value);
            return this;
        }

        public Builder putArgs(Bundle bundle) {
            tabInfo.args.putAll(bundle);
            return this;
        }

        /**
         * 关联的Fragment
         */
        public Builder setFragment(Class<? extends Fragment> f) {
            tabInfo.fragmentClass = f;
            return this;
        }

        /**
         * Resolves the string at once through the builder's Context and stores the result, as
         * setText(String) would.
         */
        public Builder setText(int stringId) {
            tabInfo.text = tabInfo.context.getString(stringId);
            return this;
        }

        /**
         * TAB的文字
         */
        public Builder setText(String str) {
            tabInfo.text = str;
            return this;
        }


        /**
         * TAB的标记
         */
        public Builder setTag(String tag) {
            tabInfo.tag = tag;
            return this;
        }

        /**
         * 设置右上角角标
         */
        public Builder setNotifyView(View view) {
            this.tabInfo.notifyView = view;
            return this;
        }

        /**
         * 设置选中状态图片
         */
        public Builder setSelected(int id) {
            tabInfo.image.addState(STATE_SET_SELECTED, getDrawable(id));
            return this;
        }

        /**
         * 设置默认状态图片
         */
        public Builder setDefault(int id) {
            tabInfo.image.addState(STATE_SET_DEFAULT, getDrawable(id));
            return this;
        }

        private Drawable getDrawable(int id) {
            return tabInfo.context.getResources().getDrawable(id);
        }

        /**
         * A fragment class is required, otherwise this throws. The message includes the text,
         * which may be null. Without an explicit tag, one is made from class name and a
         * time-based number unique within the process, e.g. "HomeFragment-123456".
         */
        public TabInfo build() {
            String text = tabInfo.getText();
            if (tabInfo.getFragmentClass() == null) {
                throw new RuntimeException("main tab has no Fragment:" + text);
            }
            if (tabInfo.getTag() == null) {
                tabInfo.tag = tabInfo.getFragmentClass().getName() + "-" + nextTagTime();
            }
            return tabInfo;
        }
    }

    StateListDrawable getImage() {
        return image;
    }

    String getText() {
        return text;
    }

    Class<? extends Fragment> getFragmentClass() {
        return fragmentClass;
    }

    String getTag() {
        return tag;
    }

    void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    Bundle getArgs() {
        return args;
    }

    /**
     * Keeps the newest Drawable for the given state and builds a new StateListDrawable only when
     * both states have one; until then it only stores the value. stateSet is compared by
     * reference, so only the two constants work here. The new icon reaches the screen only if
     * TabsView has already passed in the ImageView.
     */
    private void setUrlImage(int[] stateSet, Drawable drawable) {
        if (stateSet == STATE_SET_DEFAULT) {
            urlDefaultDrawable = drawable;
            if (urlPressDrawable == null) {
                return;
            }
        } else {
            urlPressDrawable = drawable;
            if (urlDefaultDrawable == null) {
                return;
            }
        }
        // A new StateListDrawable each time, so replacing one drawable leaves no older one in the
        // list.
        urlImage = new StateListDrawable();
        urlImage.addState(STATE_SET_SELECTED, urlPressDrawable);
        urlImage.addState(STATE_SET_DEFAULT, urlDefaultDrawable);
        if (imageView != null) {
            imageView.setImageDrawable(urlImage);
        }
    }

    public View getNotifyView() {
        return notifyView;
    }

    public void setSelected(Drawable drawable) {
        setUrlImage(STATE_SET_SELECTED, drawable);
    }

    public void setDefault(Drawable drawable) {
        setUrlImage(STATE_SET_DEFAULT, drawable);
    }

    /**
     * Does nothing until TabsView has put the badge into a container.
     */
    public void showNotifyView() {
        // 显隐由角标所在的父容器控制
        if (notifyView != null && notifyView.getParent() != null) {
            ((View) notifyView.getParent()).setVisibility(View.VISIBLE);
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden container takes no layout space.
     */
    public void hideNotifyView() {
        if (notifyView != null && notifyView.getParent() != null) {
            ((View) notifyView.getParent()).setVisibility(View.GONE);
        }
    }
}
