package com.lorvonix.biz.cargo.impl.consignor.cargo.offshelve.data;

/**
 * What a cargo card shows of a cargo: its route, truck, load and freight.
 */
public interface ISimpleCargo {
    int getStart();

    int getEnd();

    String getStartName();

    String getEndName();

    String getTruckLengthSet();

    int getTruckType();

    String getTruckTypeSet();

    double getWeight();

    double getCapacity();

    double getMinWeight();

    double getMaxWeight();

    double getMinCapacity();

    double getMaxCapacity();

    int getExpectFreight();

    int getAuctionFreight();

    int getFreightUnit();

    int getLclCargo();

    int getCargoType();

    String getCarpoolType();
}
