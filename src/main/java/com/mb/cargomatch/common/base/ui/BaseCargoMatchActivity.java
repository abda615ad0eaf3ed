/*
 * Base activity for the module's screens. onCreate sets the subclass layout, then calls initViews
 * and initEvents in that order, and finally builds a page tracker for the module with this
 * activity as its source. The activity reports its own page-view data through ICustomPVTrack,
 * using the subclass page name and the module's tracker info. It also swaps in scaled resources
 * for large fonts when a subclass opts in.
 */
package com.mb.cargomatch.common.base.ui;

import android.content.res.Resources;
import android.os.Bundle;

import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.mb.framework.MBModule;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.tracker.service.MBPageTracker;
import com.lorvonix.lib.tracker.service.pub.ICustomPVTrack;
import com.lorvonix.lib.tracker.service.tracker.model.TrackerModuleInfo;

import java.util.Map;

public abstract class BaseCargoMatchActivity extends YmmCompatActivity implements ICustomPVTrack {

    private MBPageTracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initViews so subclasses can find their views there.
        setContentView(getLayoutId());
        initViews();
        initEvents();
        getTrackPageName();
        // The tracker is built from the module name and this activity, which supplies page alias
        // and module info through the ICustomPVTrack methods below.
        this.mTracker = MBModule.of(CMModuleHelper.getModuleName()).tracker(this);
    }

    @Override
    public Resources getResources() {
        // Only subclasses whose supportBigFont returns true get the scaling resource proxy; every
        // other call returns the plain resources.
        if (supportBigFont()) {
            return ScaleDisplayUtils.getPluginResourceProxy(this, super.getResources());
        }
        return super.getResources();
    }

    protected boolean isScaled() {
        return ScaleDisplayUtils.isScaled();
    }

    /**
     * 是否支持大字体，默认false
     */
    protected boolean supportBigFont() {
        return false;
    }

    public abstract void initViews();

    public abstract void initEvents();

    public abstract int getLayoutId();

    @Override
    public String getPageAlias() {
        return getTrackPageName();
    }

    @Override
    public TrackerModuleInfo getModuleInfo() {
        return MBModule.of(CMModuleHelper.getModuleName()).tracker().getModuleInfo();
    }

    public abstract String getTrackPageName();

    @Override
    public Map<String, ?> getTrackValues() {
        // No extra tracking values or metric tags are added by default; subclasses may override
        // these to supply them.
        return null;
    }

    @Override
    public Map<String, ?> getMetricTags() {
        return null;
    }
}
