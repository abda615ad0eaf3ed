package com.lorvonix.lib.lib_im_service.data;

import com.lorvonix.lib.commonbusiness.merge.bean.UserId;

/** Stand-in for the IM service's chat about a cargo: the peer, the cargo and its description. */
public class CargoChatData implements java.io.Serializable {
    private final UserId userId;
    private final long cargoId;
    private String start;
    private String end;
    private String weight;
    private String capacity;
    private String truckLength;
    private String cargoName;
    private String truckTypeSet;

    public CargoChatData(UserId userId, long cargoId) {
        this.userId = userId;
        this.cargoId = cargoId;
    }

    public CargoChatData setStart(String start) {
        this.start = start;
        return this;
    }

    public CargoChatData setEnd(String end) {
        this.end = end;
        return this;
    }

    public CargoChatData setWeight(String weight) {
        this.weight = weight;
        return this;
    }

    public CargoChatData setCapacity(String capacity) {
        this.capacity = capacity;
        return this;
    }

    /** Forms that take the city codes and the weight and volume as numbers. */
    public CargoChatData setStart(int start) {
        return setStart(String.valueOf(start));
    }

    public CargoChatData setEnd(int end) {
        return setEnd(String.valueOf(end));
    }

    public CargoChatData setWeight(double weight) {
        return setWeight(String.valueOf(weight));
    }

    public CargoChatData setCapacity(double capacity) {
        return setCapacity(String.valueOf(capacity));
    }

    public CargoChatData setTruckLength(String truckLength) {
        this.truckLength = truckLength;
        return this;
    }

    public CargoChatData setCargoName(String cargoName) {
        this.cargoName = cargoName;
        return this;
    }

    public CargoChatData setTruckTypeSet(String truckTypeSet) {
        this.truckTypeSet = truckTypeSet;
        return this;
    }
}
