package com.lorvonix.mbdeviceml_service;

/** Stand-in for the host's on-device ML service, handed in through ApiManager. */
public interface MBDMLService {
    ITask initTask(android.content.Context context, String taskName);
}
