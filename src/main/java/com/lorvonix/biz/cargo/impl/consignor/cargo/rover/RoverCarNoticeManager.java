/*
 * Keeps notifications about recommended cargo in a process-wide singleton and turns each new one
 * into a page launch on whatever activity is currently in front. Callers obtain the instance
 * through getInstance and hand notifications to add. add queues an item and polls it at once. The
 * queue is emptied after every poll, so items are never left waiting for a later call.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.rover;

import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.RoverNotification;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class RoverCarNoticeManager {

    /**
     * Lazily created by getInstance; the double null check means the class lock is taken only
     * while the instance is still unset.
     */
    private static RoverCarNoticeManager sInstance;

    public static RoverCarNoticeManager getInstance() {
        if (sInstance == null) {
            synchronized (RoverCarNoticeManager.class) {
                if (sInstance == null) {
                    sInstance = new RoverCarNoticeManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Created on the first add rather than in the constructor; it normally holds at most one item
     * because polling clears it.
     */
    private Queue<RoverNotification> mQueue; // 通知队列

    private RoverCarNoticeManager() {
    }

    /**
     * 加入队列并处理
     * @param roverNotification 推荐货源数据
     */
    public void add(RoverNotification roverNotification) {
        if(mQueue == null){
            mQueue = new ConcurrentLinkedQueue<>();
        }
        // Duplicates are judged by RoverNotification.equals, and null input is silently ignored
        // without creating a launch.
        if(roverNotification != null && !mQueue.contains(roverNotification)){
            mQueue.offer(roverNotification);
            polling();
        }
    }

    /**
     * 出队列处理
     */
    private void polling() {
        // Takes the head, which is normally the item just offered by add.
        RoverNotification remove = mQueue.poll();
        if (remove != null) {
            // When no activity is current the notification is dropped: the clear below still runs
            // and nothing is retried later.
            if (ActivityStack.getInstance().getCurrent() != null) {
                // The cargo id is concatenated with an empty string so it reaches %s as text; for
                // example an id of 42 produces a URL ending in cargoid=42.
                String url = String.format("ymm://rn.blackboard/roverrecommend?theme=1&cargoid=%s", remove.getCargoId() + "");
                IntentUtil.start(ActivityStack.getInstance().getCurrent(), url);
            }
            mQueue.clear();
        }
    }
}
