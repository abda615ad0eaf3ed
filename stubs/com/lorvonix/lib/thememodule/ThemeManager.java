// Stand-in for the maker's theme library class com.lorvonix.lib.thememodule.ThemeManager. Plain
// stand-in for the theme service, whose theme packs come from a server that is not rebuilt: no theme
// pack is installed here, so no element gets a themed style and the callback is not called; the
// views keep their own look.
package com.lorvonix.lib.thememodule;

import android.util.Log;

public final class ThemeManager {
    private ThemeManager() {
    }

    public interface IThemeCallBack {
        void callBack(ThemeStyle themeStyle);
    }

    public static void getThemeConfig(String theme, String elementKey, IThemeCallBack callBack) {
        Log.i("ThemeManager", "no theme pack \"" + theme + "\" installed for " + elementKey);
    }
}
