/*
 * Declares three Retrofit POST endpoints, each taking a request object from BlackboardRequests as
 * its JSON body and returning a Call that callers enqueue. The first two assign a driver to a
 * cargo, and the third deletes a posted cargo.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard;

import com.lorvonix.biz.host.api.order.assigndriver.AssignDriverResp;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;
import com.lorvonix.lib.network.core.Call;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BlackboardOkService {


    /**
     * Assigns a driver identified only by telephone number, so no user id is sent.
     */
    @POST("/ymm-cargoorder-app/pai/asignunregisterdriver")
    Call<AssignDriverResp> assignUnRegDriver(@Body BlackboardRequests.AssignUnRegDriverRequest request);


    @POST("/ymm-cargoorder-app/pai/asigndriverpay")
    Call<AssignDriverResp> assignDriver(@Body BlackboardRequests.AssignDriverRequest request);


    /**
     * Only the delete endpoint answers with a plain BaseResponse; the two assign endpoints return
     * AssignDriverResp.
     */
    @POST("/ymm-cargo-app/user/deletemessage")
    Call<BaseResponse> deleteMyGoods(@Body BlackboardRequests.DeleteMyGoodsRequest request);
}
