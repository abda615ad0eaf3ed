package com.lorvonix.lib.lib_im_service.data;

import com.lorvonix.lib.commonbusiness.merge.bean.UserId;

/** Stand-in for the IM service's chat about an order: the peer, the order and its description. */
public class OrderChatData implements java.io.Serializable {
    UserId userId;
    long orderId;
    int start;
    int end;
    int deposit;
    int depositStatus;
    double weight;
    double capacity;
    String weightRange;
    String capacityRange;
    String truckLength;
    String truckTypeSet;

    public UserId getUserId() {
        return userId;
    }

    public long getOrderId() {
        return orderId;
    }

    public static class Builder {
        private final OrderChatData data = new OrderChatData();

        public Builder setUserId(UserId userId) {
            data.userId = userId;
            return this;
        }

        public Builder setOrderId(long orderId) {
            data.orderId = orderId;
            return this;
        }

        public Builder setStart(int start) {
            data.start = start;
            return this;
        }

        public Builder setEnd(int end) {
            data.end = end;
            return this;
        }

        public Builder setDeposit(int deposit) {
            data.deposit = deposit;
            return this;
        }

        public Builder setDepositStatus(int depositStatus) {
            data.depositStatus = depositStatus;
            return this;
        }

        public Builder setWeight(double weight) {
            data.weight = weight;
            return this;
        }

        public Builder setCapacity(double capacity) {
            data.capacity = capacity;
            return this;
        }

        public Builder setWeightRange(String weightRange) {
            data.weightRange = weightRange;
            return this;
        }

        public Builder setCapacityRange(String capacityRange) {
            data.capacityRange = capacityRange;
            return this;
        }

        public Builder setTruckLength(String truckLength) {
            data.truckLength = truckLength;
            return this;
        }

        public Builder setTruckTypeSet(String truckTypeSet) {
            data.truckTypeSet = truckTypeSet;
            return this;
        }

        public OrderChatData build() {
            return data;
        }
    }
}
