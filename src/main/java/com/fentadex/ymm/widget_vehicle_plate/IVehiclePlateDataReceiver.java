package com.fentadex.ymm.widget_vehicle_plate;

/**
 * Receives the plate number entered with VehicleKeyboardHelper, or its cancelling.
 */
public interface IVehiclePlateDataReceiver {

    void onCompleted(String plateNumber);

    void onCanceled();
}
