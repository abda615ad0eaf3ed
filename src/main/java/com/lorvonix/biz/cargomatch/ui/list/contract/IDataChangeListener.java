/*
 * Callback that receives a change type with a JSON payload.
 */
package com.lorvonix.biz.cargomatch.ui.list.contract;

import com.google.gson.JsonObject;

public interface IDataChangeListener {

    void onDatachange(ChangeType changeType,JsonObject jsonObject);
}
