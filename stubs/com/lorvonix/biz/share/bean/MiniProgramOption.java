/*
 * Stand-in for the host app's share module bean: the mini program to open.
 */
package com.lorvonix.biz.share.bean;

public class MiniProgramOption {
    private String path;
    private String userName;
    /** 0 for the released mini program, else a test version. */
    private int type;

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setType(int type) {
        this.type = type;
    }
}
