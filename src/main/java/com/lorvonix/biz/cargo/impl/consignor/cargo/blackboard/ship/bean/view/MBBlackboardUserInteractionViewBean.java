package com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard.ship.bean.view;

import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.BaseGoods;
import com.mb.lib.network.response.IGsonBean;

import java.util.List;

/**
 * The user-interaction part of a blackboard card: who contacted the cargo and its stevedores.
 */
public class MBBlackboardUserInteractionViewBean implements IGsonBean {
    public BaseGoods.ContactDriverInfo contactDriverInfo;
    public List<BaseGoods.StepCargoStevedoreInfo> cargoStevedoreExts;
}
