/*
 * Fetches order dictionaries by type from the network and keeps them in SimpCache under a key
 * built from the type. getDictList only builds the Call. cacheDict writes a RefundDepositResponse
 * as JSON, and getDictCache reads it back. A read can therefore return a list only after cacheDict
 * has saved that type within the last ten minutes.
 */
package com.lorvonix.biz.order.impl.consignor;

import android.text.TextUtils;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.lorvonix.biz.order.impl.common.DictResponse;
import com.lorvonix.biz.order.impl.consignor.refunddepsite.RefundDepositResponse;
import com.lorvonix.lib.lib_simpcache.CacheEntry;
import com.lorvonix.lib.lib_simpcache.SimpCache;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.util.JsonUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class DictBiz {

    public static final int DICT_CANCEL_ORDER = 1;
    public static final int DICT_REFUND = 2;

    /**
     * Marks int values that must be one of the two constants above. SOURCE retention keeps the
     * annotation out of the class files.
     */
    @IntDef({DICT_CANCEL_ORDER, DICT_REFUND
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface DictType {}

    public static Call<DictResponse> getDictList(int type) {
        // The type is set on a fresh request each time, so concurrent calls for different types
        // share nothing.
        DictRequest request = new DictRequest();
        request.setType(type);
        return ServiceManager.getService(OrderService.class).requestDict(request);
    }

    @Nullable
    public static List<Dict> getDictCache(int type) {
        // For type 2 the key is order_dict_2. It must match the format used in cacheDict, or reads
        // will always miss.
        CacheEntry cacheEntry = SimpCache.getInstance().getCache(String.format("order_dict_%s", type));
        // Cached dictionary is valid for 10 minutes
        if (cacheEntry == null || cacheEntry.isExpired(600000L) || TextUtils.isEmpty(cacheEntry.data)) {
            return null;
        }
        // Parsed as RefundDepositResponse, the same type cacheDict serializes, and the list comes
        // from its data field.
        return JsonUtils.fromJson(cacheEntry.data, RefundDepositResponse.class).data.list;
    }

    public static void cacheDict(int type, RefundDepositResponse response) {
        // Writes synchronously on the calling thread, under the same key format that getDictCache
        // reads.
        SimpCache.getInstance().saveCacheSync(String.format("order_dict_%s", type), JsonUtils.toJson(response));
    }
}
