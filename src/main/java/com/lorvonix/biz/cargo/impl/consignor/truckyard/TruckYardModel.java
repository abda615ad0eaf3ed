/*
 * Builds calls to the truck-yard endpoints through ServiceManager and either returns them
 * unstarted or enqueues them. locateCall puts the user id into a map body under "userId" and posts
 * it to the ask endpoint. requestLocate enqueues that same call and wraps the given data stream in
 * a LiveCallback, which it registers through CallbackStore's addCallback. askSingleUnregisterUser
 * posts the telephone wrapped in an AskSingleUnregisterUserRequest. Callers that need a blocking
 * result, such as DriverAddIntentService, take the returned Call and execute it themselves.
 */
package com.lorvonix.biz.cargo.impl.consignor.truckyard;

import androidx.collection.ArrayMap;

import com.lorvonix.lib.commonbusiness.merge.bean.IDataStream;
import com.lorvonix.lib.commonbusiness.merge.live.CallbackStore;
import com.lorvonix.lib.commonbusiness.merge.live.LiveCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.network.data.AppendableMap;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.Callback;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.truck_yard.service.location.RequestLocateResp;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

public class TruckYardModel extends CallbackStore {

    public void requestLocate(long userId, IDataStream<RequestLocateResp> dataStream) {
        locateCall(userId)
                .enqueue((Callback) addCallback(new LiveCallback(dataStream)));
    }

    public Call<RequestLocateResp> locateCall(long userId) {
        AppendableMap params = new AppendableMap(new ArrayMap())
                .append("userId", userId);
        return ServiceManager.getService(Service.class)
                .requestLocate(params);
    }

    public Call<AskSingleUnregisterUserResponse> askSingleUnregisterUser(String telephone) {
        return ServiceManager.getService(Service.class)
                .askSingleUnregisterUser(new AskSingleUnregisterUserRequest(telephone));
    }

    public interface Service {
        @POST("/searchtruck-app/familiarCar/ask")
        Call<RequestLocateResp> requestLocate(@Body Map<String, Object> data);

        @POST("/searchtruck-app/familiarCar/asksingleunregisteruser")
        Call<AskSingleUnregisterUserResponse> askSingleUnregisterUser(@Body AskSingleUnregisterUserRequest data);
    }
}
