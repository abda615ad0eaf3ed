/*
 * Holds the four host values passed at construction and returns them unchanged through the
 * SmartHost getters, with no setters, so they stay fixed. The nested Builder collects the same
 * four values one call at a time and hands them to the constructor.
 */
package com.lorvonix.biz.cargomatch.ui.list.viewholder.delegate;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.common.detail.base.IBaseUI;

public class SmartHostImpl implements SmartHost{
    private Context mContext;
    private IBaseUI mIBaseUi;
    private String mTemplateName;
    private String mPageName;

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public IBaseUI getBaseUi() {
        return mIBaseUi;
    }

    @Override
    public String getTemplateName() {
        return mTemplateName;
    }

    @Override
    public String getPageName() {
        return mPageName;
    }

    /**
     * Arguments come in the order context, template name, page name, base UI, which differs from
     * the field order. No value is checked, so null is stored as given.
     */
    public SmartHostImpl(Context mContext, String mTemplateName, String mPageName, IBaseUI mIBaseUi) {
        this.mContext = mContext;
        this.mTemplateName = mTemplateName;
        this.mPageName = mPageName;
        this.mIBaseUi = mIBaseUi;
    }

    /**
     * Any setter left uncalled leaves its value null in the built host. Each setter returns the
     * builder, so calls can be chained in any order.
     */
    public static class Builder{
        private Context mContext;
        private IBaseUI mIBaseUi;
        private String mTemplateName;
        private String mPageName;

        public Builder setmContext(Context context) {
            mContext = context;
            return this;
        }

        public Builder setmTemplateName(String templateName) {
            mTemplateName = templateName;
            return this;
        }

        public Builder setmPageName(String pageName) {
            mPageName = pageName;
            return this;
        }

        public Builder setmIBaseUi(IBaseUI IBaseUi) {
            mIBaseUi = IBaseUi;
            return this;
        }

        /**
         * Each call creates a new host from the builder's current values, so one builder can
         * produce several hosts.
         */
        public SmartHostImpl build() {
            AppMethodBeat.i(238282);
            SmartHostImpl smartHostImpl = new SmartHostImpl(mContext, mTemplateName, mPageName, mIBaseUi);
            AppMethodBeat.o(238282);
            return smartHostImpl;
        }

    }
}
