/*
 * Gson bean for an ad's link and install type; Ad matches installType against "native_app" and
 * "h5_app" and exposes url through its own getUrl.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

public class AdEntryInfo  implements IGsonBean {
    /**
     * app端安装类型
     * name:native_app app安装类型为原生, h5_app app安装类型为h5
     */
    private String installType;
    private String url;

    public String getInstallType() {
        return installType;
    }

    public void setInstallType(String installType) {
        this.installType = installType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
