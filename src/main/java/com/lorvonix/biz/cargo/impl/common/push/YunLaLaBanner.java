/*
 * Data-only banner describing one cargo offer: freight, load distance, timers, tag, description
 * texts, images, page theme, title colour, a scheme and an address list. Its getBannerHolder hands
 * these to a new YunLaLaBannerHolder.
 */
package com.lorvonix.biz.cargo.impl.common.push;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.appbanner.BannerHolder;
import com.lorvonix.lib.appbanner.BaseBanner;

import java.util.List;

public class YunLaLaBanner extends BaseBanner {

    public long cargoId;
    public String freight;
    public String loadDistance;
    public String shortFamiliarTimer;
    public String shortCargoTimer;
    public String cargoTag;
    public String cargoDescription;
    public String truckDescription;
    public String popularizeImg;
    public String popularizeImgV2;
    public String pageTheme;
    public String schema;
    public String titleBgColor;
    public List<AddressItem> addressItems;

    /**
     * Pairs an address with its isLoad flag; isLoad() returns only that flag.
     */
    public static class AddressItem {
        public boolean isLoad;
        public String address;
        public AddressItem(boolean isLoad,String address){
            this.isLoad = isLoad;
            this.address = address;
        }

        public boolean isLoad() {
            return isLoad;
        }
    }

    @Override
    public BannerHolder getBannerHolder() {
        AppMethodBeat.i(224160);
        YunLaLaBannerHolder holder = new YunLaLaBannerHolder();
        AppMethodBeat.o(224160);
        return holder;
    }

}
