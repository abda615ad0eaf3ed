// Stand-in for the maker's refresh-text library class com.lorvonix.lib.pull.refresh.PageRefreshBean: the
// refresh text, colour and animation that the remote text library gives a page.
package com.lorvonix.lib.pull.refresh;

public class PageRefreshBean {
    public String id;
    public String refreshText;
    public String textColor;
    public String lottieUrl;
}
