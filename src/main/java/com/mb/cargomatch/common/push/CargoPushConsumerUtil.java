/*
 * Single-instance holder that caches the search ids of subscribe lines whose push is on and checks
 * whether an incoming push shares any of them. saveCurrentSubscribeLines replaces the cache and
 * persists it in module storage; isInOpenLines reloads the cache from storage whenever it is
 * empty, so the ids survive a restart. Both hold a ReentrantLock around the shared set. It also
 * reads the "sense" inside a push's "ti" field and keeps a return-route notify flag in memory
 * only.
 */
package com.mb.cargomatch.common.push;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.host.api.cargo.SubscribeLine;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.push.PushMessage;
import com.lorvonix.lib.push.PushReports;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description: 推荐 ，
 */
public enum CargoPushConsumerUtil {
    INSTANCE;
    /**
     * Guards mCurrentOpenSearchIds in isInOpenLines and saveCurrentSubscribeLines.
     */
    private  ReentrantLock lock=new ReentrantLock();
    /**
     * Joined with the class name to form the storage key, so save and load read and write the same
     * entry.
     */
    private String OPEN_LINE_MODULE_NAME_KEY="openLineModuleLineKey";
    private HashSet<String> mCurrentOpenSearchIds = new HashSet<>();//已经打开查找匹配线路功能的线路

    public boolean isInOpenLines(PushMessage pushMessage) {
        // True on the first search id shared by the message and the cache, e.g. cache {"a","b"}
        // and message ["c","b"] give true; false when either side is empty or any exception
        // occurs, since exceptions are swallowed.
        try {
            lock.lock();
            if(CollectionUtil.isEmpty(mCurrentOpenSearchIds)){
                initCurrentSubscribeLines();
            }
            List<String> searchIdList = getSearchIds(pushMessage);
            if(CollectionUtil.isEmpty(searchIdList)){
                return false;
            }
            if(CollectionUtil.isEmpty(mCurrentOpenSearchIds)){
                return false;
            }
            for (String searchId:searchIdList) {
                if(mCurrentOpenSearchIds.contains(searchId)){
                    return true;
                }
            }
        }catch(Exception e){
        }finally {
            lock.unlock();
        }
        return false;
    }

    private void initCurrentSubscribeLines(){
        // While no open lines exist, the set stays empty, so every isInOpenLines call reads
        // storage again.
        if(!CollectionUtil.isEmpty(mCurrentOpenSearchIds)){
            return;
        }
        mCurrentOpenSearchIds.clear();
        // Reads a List<String> through a Gson TypeToken; a missing or empty stored list leaves the
        // set empty.
        List<String> searchIdLineList = CMModuleHelper.getStorage().get(getClass().getName() + OPEN_LINE_MODULE_NAME_KEY, new TypeToken<List<String>>() {}.getType());
        if(CollectionUtil.isEmpty(searchIdLineList)){
            return;
        }
        mCurrentOpenSearchIds.addAll(searchIdLineList);
    }
    /**
     * 返回该线路下的所有虚拟线路Id
     * @param subscribeLine
     * @return
     */
    public static List<String> getSearchIdFromLine(SubscribeLine subscribeLine) {
        // Splits the comma-joined ids without trimming, e.g. "1,2" gives ["1","2"] but "1, 2"
        // gives ["1"," 2"]; a null line or empty ids give an empty list. Arrays.asList returns a
        // fixed-size list.
        List<String> searchIds = new ArrayList<>();
        if(subscribeLine!=null && !TextUtils.isEmpty(subscribeLine.getSearchIds())) {
            try {
                String[] split = subscribeLine.getSearchIds().split(",");
                searchIds = Arrays.asList(split);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return searchIds;
    }
    //推荐通过虚拟线路库匹配的路线打开报催收货通知开关
    private boolean mReturnRouteNotifyStatus=false;
    public void  saveReturnRouteNotifyStatus(boolean isOpened){
        mReturnRouteNotifyStatus=isOpened;
    }
    public boolean getReturnRouteNotifyStatus(){
        return mReturnRouteNotifyStatus;
    }
    /**
     * 保存当前线路
     * @param subscribeLines
     */
    public void saveCurrentSubscribeLines(List<SubscribeLine> subscribeLines){
        // A null or empty list stores null and clears the cache. Otherwise only lines with push on
        // and non-empty starts and ends add their ids; an exception before the clear leaves the
        // old cache in place.
        try {
            lock.lock();
            if(CollectionUtil.isEmpty(subscribeLines)){
                CMModuleHelper.getStorage().put(getClass().getName() + OPEN_LINE_MODULE_NAME_KEY,null);
                mCurrentOpenSearchIds.clear();
                return ;
            }
            List<String> searchIds=new ArrayList<>();
            for (SubscribeLine subscribeLine:subscribeLines) {
                if(subscribeLine.isPushOpened() && !TextUtils.isEmpty(subscribeLine.getEnds()) && !TextUtils.isEmpty(subscribeLine.getStarts())){
                    searchIds.addAll(getSearchIdFromLine(subscribeLine));
                }
            }
            mCurrentOpenSearchIds.clear();
            mCurrentOpenSearchIds.addAll(searchIds);
            // The persisted list may hold duplicates, which the set collapses.
            CMModuleHelper.getStorage().put(getClass().getName() + OPEN_LINE_MODULE_NAME_KEY,searchIds);
        }catch (Exception e){
        }finally {
            lock.unlock();
        }
    }

    /**
     *是否是订阅线路的推送消息
     * @return
     */
    public boolean isSubscribeLinePushMessage(PushMessage pushMessage){
        // Returns true only when "ti" is a string holding JSON whose "sense" is "subscribe"; a
        // missing "ti", a non-string value or bad JSON throws inside the try, keeping the default
        // sense and returning false.
        if(pushMessage==null){
            return false;
        }
        JSONObject payload = pushMessage.getPayload();
        if(payload==null){
            return false;
        }
        String sense = "is_not_subscribe_line_message";
        try {
            sense = new JSONObject((String) payload.get("ti")).optString("sense");
        }catch (Exception e){
            e.printStackTrace();
        }
        return "subscribe".equals(sense);
    }

    /**
     * 获取推送消息中的所有searchId
     *
     * @param pushMessage
     * @return
     * 返回值 是所有的searchId
     */
    private List<String> getSearchIds(PushMessage pushMessage) {
        // A missing "searchIds" makes optJSONArray return null, so the loop throws; this is
        // reported as error 2 with "invalid_message_without_searchIds" and any ids read before the
        // failure are still returned.
        List<String> searchIds=new ArrayList<>();
        JSONObject payload = pushMessage.getPayload();
        if(payload==null){
            return searchIds;
        }
        JSONArray searchIdsJson = payload.optJSONArray("searchIds");
        try {
            for (int i = 0; i < searchIdsJson.length(); i++) {
                searchIds.add(searchIdsJson.getString(i));
            }
        }catch (Exception e){
            Map<String, String> extra = new HashMap<>();
            extra.put("error_msg", "invalid_message_without_searchIds");
            PushReports.reportError(2, pushMessage, extra);
            e.printStackTrace();
        }
        return searchIds;
    }
}
