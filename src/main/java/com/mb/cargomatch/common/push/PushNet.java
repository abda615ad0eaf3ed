/*
 * Collects the cargo IDs that BasePushConsumer.listMap holds for each notification type, sends
 * them in one batch status query, and on success refills BasePushConsumer.cacheStatusMap with the
 * returned status map for each type. queryStatus reads one shared static map to build the request
 * and sends it through the CMApi Retrofit interface. The callback then writes into the other
 * shared static map, so both maps are state shared with BasePushConsumer.
 */
package com.mb.cargomatch.common.push;

import android.content.Context;

import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.mb.lib.network.core.BizSafeCallback;
import com.mb.lib.network.core.Call;
import com.mb.lib.network.response.IGsonBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class PushNet {

    public void queryStatus(final Context context) {
        List<BatchQueryCargoStatusRequest.ScenePushCargo> scenePushCargoList = new ArrayList<>();
        for (String sceneId : BasePushConsumer.listMap.keySet()) {
            BatchQueryCargoStatusRequest.ScenePushCargo cargo = new BatchQueryCargoStatusRequest.ScenePushCargo();
            cargo.notificationType = sceneId;
            List<Long> list = BasePushConsumer.listMap.get(sceneId);
            // Each type sends at most 50 IDs: a list of 50 goes whole, while a list of 80 is cut
            // to its first 50 as a subList view over the shared list.
            if (list.size() < 51) {
                cargo.cargoIds = list;
            } else {
                cargo.cargoIds = list.subList(0, 50);
            }
            // Types whose list is empty are left out of the request.
            if (list.size() > 0) {
                scenePushCargoList.add(cargo);
            }
        }

        // Nothing is sent when no type has IDs, so cacheStatusMap keeps its old contents.
        if (scenePushCargoList.size() == 0) {
            return;
        }

        BatchQueryCargoStatusRequest request = new BatchQueryCargoStatusRequest(scenePushCargoList);
        CMModuleHelper.getNetwork().getService(CMApi.class).batchQueryStatus(request).enqueue(new BizSafeCallback<QueryCargoStatusResponse>(context) {
            @Override
            public void onBizSuccess(QueryCargoStatusResponse response) {
                if (response == null || response.scenePushCargoStatusList == null) {
                    return;
                }
                // The cache is cleared only after a non-null response, and only the types in that
                // response are put back, so a type missing from the reply has no entry afterwards.
                BasePushConsumer.cacheStatusMap.clear();
                for (QueryCargoStatusResponse.ScenePushCargoStatus scenePushCargoStatus : response.scenePushCargoStatusList) {
                    BasePushConsumer.cacheStatusMap.put(scenePushCargoStatus.notificationType, scenePushCargoStatus.cargoStatusMap);
                }
            }
        });
    }

    public interface CMApi {
        @POST("/cargo-notify-app/cargo/batchQueryStatus")
        Call<QueryCargoStatusResponse> batchQueryStatus(@Body BatchQueryCargoStatusRequest request);
    }

    public static class QueryCargoStatusResponse implements IGsonBean {
        private List<ScenePushCargoStatus> scenePushCargoStatusList;

        static class ScenePushCargoStatus {
            public String notificationType;
            public Map<Long, Integer> cargoStatusMap;
        }
    }

    public static class BatchQueryCargoStatusRequest implements IGsonBean {
        private List<ScenePushCargo> scenePushCargoList;

        BatchQueryCargoStatusRequest(List<ScenePushCargo> scenePushCargoList) {
            this.scenePushCargoList = scenePushCargoList;
        }

        static class ScenePushCargo {
            public String notificationType;
            public List<Long> cargoIds;
        }
    }
}
