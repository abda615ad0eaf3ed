/*
 * Builds the one-line cargo summary for the cargo list from a BaseGoods, choosing which fields to
 * include and which formatter renders them.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.ui;

import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.BaseGoods;
import com.lorvonix.biz.host.api.cargo.CargoFormatter;

public class CargoListHelper {
    /**
     * 货源信息格式化信息
     */
    public static String getCargoInfoForCargoList(BaseGoods baseGoods) {
        CargoFormatter.Builder builder = new CargoFormatter.Builder();
        //一口价和竞价货源不展示价格
        if (!baseGoods.isBuyoutPrice() && !baseGoods.isBargainCargo() && !baseGoods.isFirsthandEntrustCargo() && !baseGoods.isAuctionCargo()) {
            //显示全部运费
            builder.setFee(baseGoods.getConveyFee(), baseGoods.getFreightUnit());
        }

        //不包含自动录入的重量体积时才展示重量体积
        if (!baseGoods.isContainAutoInputWeightCapacity()) {
            builder.setCapacity(baseGoods.getVolume())
                    .setWeight(baseGoods.getWeight())
                    .setWeightRange(baseGoods.getWeightRange())
                    .setCapacityRange(baseGoods.getCapacityRange());
        }

        // A truck length set of "-1" is passed on as an empty string.
        builder.setTruckLengthSet("-1".equals(baseGoods.getTruckLengthSet()) ? "" : baseGoods.getTruckLengthSet())
                .setOccupyTruckLength(baseGoods.getOccupyTruckLength())
                .setTruckTypeSet(baseGoods.getTruckTypeList())
                .setCargoName(baseGoods.getCargoName());

        StringBuilder result = new StringBuilder();

        // A non-empty useTruckTypeStr comes first, followed by two spaces, then the formatted
        // text.
        if (!TextUtils.isEmpty(baseGoods.useTruckTypeStr)) {
            result.append(baseGoods.useTruckTypeStr).append("  ");
        }

        // Cold-truck-only cargo returns here, so the firsthand entrust fee below never reaches the
        // cold formatter.
        if (baseGoods.isColoTruckForOnlyPrefer()) {
            return result.append(ColdTrunkCargoFormatter.format(builder)).toString();
        }

        if (baseGoods.isFirsthandEntrustCargo()) {
            // Firsthand entrust cargo skipped the fee above; here it gets the fee through the
            // overload that takes no freight unit.
            builder.setFee(baseGoods.getConveyFee());
        }

        return result.append(CargoFormatter.format(builder)).toString();
    }

}
