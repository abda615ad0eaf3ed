// Stand-in for the maker's base UI interface com.lorvonix.lib.commonbusiness.ymmbase.ui.viewholder.Generator:
// makes a ViewHolder over a view.
package com.lorvonix.lib.commonbusiness.ymmbase.ui.viewholder;

import android.view.View;

import java.lang.reflect.Constructor;

public interface Generator<T extends ViewHolder> {

    T generate(View view);

    /**
     * Makes holders of a class through its (View) constructor; the layout is the one that the
     * holder's views come from.
     */
    class RFL<T extends ViewHolder> implements Generator<T> {
        private final Class<T> mClass;
        private final int mLayoutRes;

        public RFL(Class<T> holderClass, int layoutRes) {
            mClass = holderClass;
            mLayoutRes = layoutRes;
        }

        public int getLayoutRes() {
            return mLayoutRes;
        }

        @Override
        public T generate(View view) {
            try {
                Constructor<T> constructor = mClass.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                return constructor.newInstance(view);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("can't make " + mClass.getName(), e);
            }
        }
    }
}
