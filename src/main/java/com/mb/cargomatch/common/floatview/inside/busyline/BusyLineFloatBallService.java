/*
 * Exposes the busy-line float ball through a bound service. onBind stores a weak reference to the
 * service in its single binder and returns that binder, so a bound client can call getService()
 * and then show, hide, clear, fold or update the ball. Each of those methods only forwards to the
 * BusyLineViewManager singleton obtained with the plugin cargo context, so all view state lives in
 * that manager rather than in the service.
 */
package com.mb.cargomatch.common.floatview.inside.busyline;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.common.ui.anim.BusyLineLcData;
import com.solnorix.phantom.library.proxy.PluginInterceptService;

import java.lang.ref.WeakReference;

/**
 * 忙线悬浮球Service
 */
public class BusyLineFloatBallService extends PluginInterceptService {

    public class FloatBallBinder extends Binder{

        /**
         * Set only in onBind; getService returns null before the first bind or once the service
         * has been garbage collected.
         */
        private WeakReference<BusyLineFloatBallService> weakService;

        public void onBind(BusyLineFloatBallService service ){
            this.weakService = new WeakReference<>(service);
        }

        public BusyLineFloatBallService getService(){
            return weakService == null ? null : weakService.get();
        }
    }

    private final FloatBallBinder mBinder = new FloatBallBinder();

    @Override
    public IBinder onBind(Intent intent) {
        Log.e("StartFloatBallService","onBind");
        mBinder.onBind(this);
        return mBinder;
    }

    public void show(String page){
        BusyLineViewManager.getInstance(PluginCargoContextUtil.get()).showFloatBall(page);
    }
    public void hideFloatBall(){
        BusyLineViewManager.getInstance(PluginCargoContextUtil.get()).hideFloatBall();
    }

    public void clear(){
        BusyLineViewManager.getInstance(PluginCargoContextUtil.get()).clearFloatBall();
    }

    public void fold(){
        BusyLineViewManager.getInstance(PluginCargoContextUtil.get()).foldFloatBall();
    }

    public void updateByLcPush(BusyLineLcData busyLineLcData){
        Log.e("StartFloatBallService","updata");
        BusyLineViewManager.getInstance(PluginCargoContextUtil.get()).updateByLcPush(busyLineLcData);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.e("StartFloatBallService","onUnbind");
        // Returning false means the system will not call onRebind for later binds; those go
        // through onBind again.
        return false;
    }

    @Override
    public void onDestroy() {
        Log.e("StartFloatBallService","onDestroy");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("StartFloatBallService","onStartCommand");
        // START_STICKY asks the system to recreate the service if its process is killed while
        // started; the intent is never read here, so a null redelivered intent changes nothing.
        return START_STICKY;
    }
}
