/*
 * Data for one in-app banner: cargo and truck text, freight, distance, title color, promotion
 * images, optional timer JSON strings and an ordered list of addresses. getBannerHolder hands out
 * a fresh YunLaLaBannerHolder to render it.
 */
package com.mb.cargomatch.common.push;

import com.lorvonix.lib.appbanner.BannerHolder;
import com.lorvonix.lib.appbanner.BaseBanner;

import java.util.List;

public class YunLaLaBanner extends BaseBanner {

    public String pageTheme;
    public String schema;
    public long cargoId;
    public String cargoDescription;
    public String truckDescription;
    public String freight;
    public String cargoTag;
    public String loadDistance;
    /**
     * The holder parses this string and hides the timer when it is empty or fails to parse.
     */
    public String shortCargoTimer; //ShortCargoTimer json 数据
    public String shortFamiliarTimer; //ShortFamiliarTimer json
    public String titleBgColor; //bg color
    public String popularizeImgV2; //推广图
    public String popularizeImg; //推广图

    public List<AddressItem> addressItems;

    @Override
    public BannerHolder getBannerHolder() {
        return new YunLaLaBannerHolder();
    }


    public static class AddressItem {

        public AddressItem(boolean isLoad, String address) {
            this.isLoad = isLoad;
            this.address = address;
        }

        public boolean isLoad;

        public boolean isLoad() {
            return isLoad;
        }

        public String address;

    }

}
