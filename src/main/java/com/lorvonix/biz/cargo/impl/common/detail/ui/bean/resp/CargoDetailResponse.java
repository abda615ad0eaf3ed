package com.lorvonix.biz.cargo.impl.common.detail.ui.bean.resp;

import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.BottomBarComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.ExtraInfoBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.TitleBarComponentBean;
import com.mb.lib.network.response.IGsonBean;

import java.util.List;

/**
 * The cargo detail page as the server describes it: the list of components, floating components,
 * and the page's bars and extra info. A downgrade schema replaces the whole page.
 */
public class CargoDetailResponse implements IGsonBean {
    public List<MBComponentBean> componentList;
    public List<MBComponentBean> floatComponents;
    public PageExtraInfo pageExtraInfo;
    public DowngradeSchema downgradeSchema;

    public static class PageExtraInfo implements IGsonBean {
        public String pageTheme;
        public ExtraInfoBean extraFields;
        public TitleBarComponentBean titleBar;
        public BottomBarComponentBean bottomBar;
        public List<MBComponentBean> globalComponents;
        public boolean showRecommendedCargoes;
    }

    public static class DowngradeSchema implements IGsonBean {
        public String schemeStr;
    }
}
