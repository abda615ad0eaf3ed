package com.lorvonix.mbdeviceml_service;

/** Stand-in for the on-device ML service's task. */
public interface ITask {
    void runTask(Object input, MBDMLServiceListener listener);

    void cancelTask();

    java.util.Map getModelInfo(String taskName);
}
