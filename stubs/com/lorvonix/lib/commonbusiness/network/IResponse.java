// Stand-in for the maker's network library type com.lorvonix.lib.commonbusiness.network.IResponse: the
// business part of a back-end answer (result 1 is success, anything else a business error).
package com.lorvonix.lib.commonbusiness.network;

import com.lorvonix.lib.muppet.rest.Action;

public interface IResponse {

    int getResult();

    String getErrorMsg();

    boolean isSuccess();

    /**
     * The answer's extra part, or null.
     */
    Ext getExt();

    /**
     * The extra part of an answer: an action that the client runs for it.
     */
    class Ext {
        private Action dynamicAction;

        public Action getDynamicAction() {
            return dynamicAction;
        }
    }
}
