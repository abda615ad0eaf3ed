/*
 * Stand-in for the host app's host API: a cargo's info as the host reads it.
 */
package com.lorvonix.biz.host.api.cargo;

public interface ICargoInfoModel {
    int getStart();

    int getEnd();

    String getStartName();

    String getEndName();

    long getUpdateTime();

    void setUpdateTime(long updateTime);

    String getTruckLengths();

    int getTruckType();

    double getWeight();

    double getCapacity();

    String getWeightRange();

    void setWeightRange(String weightRange);

    String getCapacityRange();

    void setCapacityRange(String capacityRange);

    long getFreight();

    String getLoadTime();

    String getUnloadTime();

    String getCargoName();

    String getLoadType();

    int getContactedDriverCount();

    String getRemark();

    String getPayMethod();

    int getIsExpire();

    void setIsExpire(int isExpire);

    int getCargoType();

    String getContactCount();

    String getTruckTypeSet();

    String getTruckLengthSet();

    void setTruckLengthSet(String truckLengthSet);

    int getDepositStatus();
}
