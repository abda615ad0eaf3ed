// Stand-in for the maker's theme library class com.lorvonix.lib.thememodule.ThemeStyle: the style of one
// themed element.
package com.lorvonix.lib.thememodule;

public class ThemeStyle {
    public String textColor;
    public String backgroundColor;
    public String borderColor;
    public String image;
}
