package com.lorvonix.lib.call.log;

/** Stand-in for the host's call-log service, handed in through ApiManager. */
public interface CallLogService {
    void callLog(String pageName, String bizId, String telephone);

    void callLog(String pageName, String bizId, String telephone, CallLogCallback callback);

    void callLog(String pageName, String tableName, String bizId, String telephone, CallLogCallback callback);
}
