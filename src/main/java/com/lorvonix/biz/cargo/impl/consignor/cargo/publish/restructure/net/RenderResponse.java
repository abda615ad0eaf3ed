package com.lorvonix.biz.cargo.impl.consignor.cargo.publish.restructure.net;

import com.lorvonix.lib.commonbusiness.merge.bean.data.DlgData;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * How to render the publish page: the page and its view models, or a notice when the user may
 * not publish.
 */
public class RenderResponse extends BaseResponse {
    /** 1: the user may publish. */
    private int status;
    private String pageRouteSchema;
    private String publishPageViewModelRnBody;
    private String cargoRenderViewModelRnBody;
    private DlgData cargoNotifyItem;

    public boolean canPubishCargo() {
        return status == 1;
    }

    public String getPageRouteSchema() {
        return pageRouteSchema;
    }

    public String getPublishPageViewModelRnBody() {
        return publishPageViewModelRnBody;
    }

    public String getCargoRenderViewModelRnBody() {
        return cargoRenderViewModelRnBody;
    }

    public DlgData getCargoNotifyItem() {
        return cargoNotifyItem;
    }
}
