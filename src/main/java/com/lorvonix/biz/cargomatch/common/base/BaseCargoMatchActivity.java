/*
 * Base activity for cargo-match pages. onCreate sets the layout from getLayoutId, then calls
 * initViews and then initEvents, then gets the module's page tracker. For page tracking it reports
 * the track page name as the alias, gives no extra values or tags, and uses the module tracker's
 * module info. getResources switches to scaled resources only when a subclass turns on
 * supportBigFont.
 */
package com.lorvonix.biz.cargomatch.common.base;

import android.content.res.Resources;
import android.os.Bundle;

import com.mb.framework.MBModule;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.tracker.service.MBPageTracker;
import com.lorvonix.lib.tracker.service.pub.ICustomPVTrack;
import com.lorvonix.lib.tracker.service.tracker.model.TrackerModuleInfo;

import java.util.Map;

public abstract class BaseCargoMatchActivity extends YmmCompatActivity implements ICustomPVTrack {
    private MBPageTracker mTracker;

    /**
     * layout id passed to setContentView
     */
    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before initViews so subclasses can find their views; initEvents
        // runs next, once those views exist.
        setContentView(getLayoutId());
        initViews();
        initEvents();
        getTrackPageName();
        mTracker = MBModule.of(CMModuleHelper.getModuleName()).tracker(this);
    }

    @Override
    public Resources getResources() {
        // Subclasses override supportBigFont to return true to get the scaling proxy; by default
        // the plain resources are returned.
        if (supportBigFont()) {
            return ScaleDisplayUtils.getPluginResourceProxy(this, super.getResources());
        } else {
            return super.getResources();
        }
    }

    protected boolean supportBigFont() {
        return false;
    }

    protected boolean isScaled() {
        return ScaleDisplayUtils.isScaled();
    }

    @Override
    public String getPageAlias() {
        return getTrackPageName();
    }

    @Override
    public abstract String getTrackPageName();

    @Override
    public Map<String, ?> getTrackValues() {
        // Returns null here; subclasses override it to attach page values.
        return null;
    }

    @Override
    public Map<String, ?> getMetricTags() {
        return null;
    }

    @Override
    public TrackerModuleInfo getModuleInfo() {
        return MBModule.of(CMModuleHelper.getModuleName()).tracker().getModuleInfo();
    }

    /**
     * init views
     */
    public abstract void initViews();

    /**
     * init listeners
     */
    public abstract void initEvents();
}
