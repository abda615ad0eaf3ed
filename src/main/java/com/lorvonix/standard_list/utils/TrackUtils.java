/*
 * Sends counter metrics named "cargomatch_listener" through the tracker of the module named by
 * CMModuleHelper, each tagged with a businessName and either a status or a type. The static
 * trackMonitor and otherTrackMonitor(ServiceType) can be called directly. The instance methods,
 * reached through the lazily created singleton, send CMScenario records under the
 * "cargomatch.data." prefix. cMlog(pagename, CMTrackType) instead returns a TrackInfo builder: its
 * build() always writes a local log line, and only for five failure types also sends a
 * "cargomatch.other." metric and an error event. Every enum's toString returns its display label,
 * so tags carry labels rather than constant names.
 */
package com.lorvonix.standard_list.utils;

import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.util.listener.TrackMonitorParams;
import com.mb.framework.MBModule;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.tracker.service.tracker.MonitorTracker;
import com.lorvonix.lib.tracker.service.tracker.model.Metric;

public class TrackUtils {

    /**
     * The nested Holder class is initialised only on the first call, so INSTANCE is created lazily
     * and exactly once, guarded by JVM class initialisation.
     */
    public static TrackUtils getInstance(){
        return Holder.INSTANCE;
    }

    private TrackUtils(){}

    /**
     * 监控告警上报，status 非 0 时额外上报错误
     * @param trackMonitorParams 上报参数
     */
    public static void trackMonitor(TrackMonitorParams trackMonitorParams) {
        // Every metric built in this class uses the same name and kind with a count of 1, so
        // events can only be told apart by their tags.
        Metric metric = Metric.create("cargomatch_listener", "Counter", 1);
        metric.appendTag("businessName", trackMonitorParams.businessName);
        metric.appendTag("status", trackMonitorParams.status);
        MBModule.of(CMModuleHelper.getModuleName()).tracker().monitor(metric).track();
        // A status of 0 counts as success. Any other value sends the monitor metric first and then
        // an error event built from errorFeature and errorDetail.
        if(trackMonitorParams.status != 0){
            MBModule.of(CMModuleHelper.getModuleName()).tracker().error("bizPlatform-cargomatch", trackMonitorParams.errorFeature, trackMonitorParams.errorDetail).track();
        }
    }

    /**
     * 数据记录-数据业务
     *
     * @param type 数据类型
     * @param businessName cargomatch.data.businessName
     */
    private void dataTrackMonitor(String businessName, CMScenario type) {
        Metric metric = Metric.create("cargomatch_listener", "Counter", 1);
        // For example, businessName "home" becomes "cargomatch.data.home", which keeps data
        // records apart from the "cargomatch.other." records.
        metric.appendTag("businessName", "cargomatch.data." + businessName);
        metric.appendTag("type", type.toString());
        MBModule.of(CMModuleHelper.getModuleName()).tracker().monitor(metric).track();
    }

    /**
     * 数据记录-数据业务，附带数值（秒数、毫秒数）
     */
    private void dataTrackMonitor(String businessName, CMScenario type, long value) {
        Metric metric = Metric.create("cargomatch_listener", "Counter", 1);
        metric.appendTag("businessName", "cargomatch.data." + businessName);
        metric.appendTag("type", type.toString());
        // The value travels as a separate "value" param. The counter itself still counts 1 per
        // call.
        MBModule.of(CMModuleHelper.getModuleName()).tracker().monitor(metric).param("value", value).track();
    }

    /**
     * 数据记录-业务服务
     *
     * @param pagename 上报页面名称
     * @param type 服务类型
     * @param info 上报信息
     */
    public static void otherTrackMonitor(String pagename, ServiceType type, String info) {
        Metric metric = Metric.create("cargomatch_listener", "Counter", 1);
        metric.appendTag("businessName", "cargomatch.other." + pagename);
        metric.appendTag("type", type.toString());
        MBModule.of(CMModuleHelper.getModuleName()).tracker().monitor(metric).param("info", info).track();
    }

    /**
     * 数据记录-异常
     *
     * @param pagename 上报页面名称
     * @param type 上报类型
     * @param info 上报信息
     */
    private void otherTrackMonitor(String pagename, CMTrackType type, String info) {
        Metric metric = Metric.create("cargomatch_listener", "Counter", 1);
        metric.appendTag("businessName", "cargomatch.other." + pagename);
        metric.appendTag("type", type.toString());
        MonitorTracker monitor = (MonitorTracker) MBModule.of(CMModuleHelper.getModuleName()).tracker().monitor(metric)
                .param("info",info);
        monitor.track();
    }

    /**
     * 数据记录-异常 | 直接自定义type
     *
     * @param pagename 上报页面名称
     * @param type 上报类型
     * @param info 上报信息
     */
    private void otherTrackMonitor(String pagename, String type, String info) {
        Metric metric = Metric.create("cargomatch_listener", "Counter", 1);
        metric.appendTag("businessName", "cargomatch.other." + pagename);
        // Takes a free-form type string so that build() can send composite tags, such as a label
        // followed by a url.
        metric.appendTag("type", type.toString());
        MonitorTracker monitor = (MonitorTracker) MBModule.of(CMModuleHelper.getModuleName()).tracker().monitor(metric)
                .param("info",info);
        monitor.track();
    }

    /**
     * Returns a builder bound to this instance. Nothing is logged or reported until build() is
     * called on it.
     */
    public TrackInfo cMlog(String pagename, CMTrackType type) {
        return new TrackInfo(pagename, type);
    }

    /**
     * 数据记录
     * @param businessName 业务名称
     * @param type 枚举
     */
    public void cMlog(String businessName, CMScenario type){
        dataTrackMonitor(businessName, type);
    }

    /**
     * 数据记录，附带数值
     * @param value 数值，如秒数
     */
    public void cMlog(String businessName, CMScenario type, long value){
        dataTrackMonitor(businessName, type, value);
    }

    /**
     * 听单数据记录，附带耗时
     * @param durationMs 耗时（毫秒）
     */
    public void ldCMLog(String pageName, CMScenario type, long durationMs){
        // Takes the same path as cMlog with a value: pageName becomes the businessName tag and
        // durationMs becomes the value param.
        dataTrackMonitor(pageName, type, durationMs);
    }

    /**
     * TrackInfo is a non-static inner class because build() calls the outer instance's private
     * otherTrackMonitor overloads. url and data default to "" so that concatenation in build()
     * never inserts "null" for them when the setters are skipped.
     */
    public class TrackInfo{
        String url = "";
        String data = "";
        String pagename;
        CMTrackType type;

        public TrackInfo(String pageName, CMTrackType type) {
            pagename = pageName;
            this.type = type;
        }

        public TrackInfo setUrl(String url) {
            this.url = url;
            return this;
        }

        public TrackInfo setData(String data) {
            this.data = data;
            return this;
        }

        public void build() {
            // This local log line is written for every type; only the types listed below are
            // reported remotely.
            Ymmlog.i("cMlog", pagename + "：" + type.toString() + url + "：" + data);
            // 这里设置需要上传到基础件中的异常
            if (type == CMTrackType.TYPE_3_2
                    || type == CMTrackType.TYPE_4_1
                    || type == CMTrackType.TYPE_4_2
                    || type == CMTrackType.TYPE_6_1
                    || type == CMTrackType.TYPE_5_4) {

                // For TYPE_3_2 the url is appended to the label, e.g. url "/a" gives the type tag
                // "接口请求失败/a". For TYPE_6_1 the data is appended. The other three types send the
                // plain label.
                switch (type) {
                    case TYPE_3_2:
                        otherTrackMonitor(pagename, type + url, data);
                        break;
                    case TYPE_6_1:
                        otherTrackMonitor(pagename, type + data, data);
                        break;
                    default:
                        otherTrackMonitor(pagename, type, data);
                        break;
                }
                // After the metric, the same failure is sent as an error event. It uses the bare
                // label as the feature and "pagename：url ： data" as the detail.
                MBModule.of(CMModuleHelper.getModuleName()).tracker().error("bizPlatform-cargomatch", type.toString(), pagename + "：" + url + " ： " +  data).track();
            }
        }
    }

    /**
     * 数据记录统计
     */
    public enum CMScenario {
        //cargomatch.data.
        TYPE_1("进入待确认页面，准备删除"),
        TYPE_2_1("进首页,配置下发请求成功状态_成功"),
        TYPE_2_2("进首页,配置下发请求成功状态_失败"),
        TYPE_3("通话记录数据统计"),
        TYPE_4("听单首页路由数据统计"),
        TYPE_6_1("倒计时订单push到达时的参与时间"),
        TYPE_6_2("倒计时订单push展示时的参与时间"),
        TYPE_6_3("抢单成功push到达时的锁单时间"),
        TYPE_6_4("抢单成功push展示时的锁单时间"),
        TYPE_8("听单点击货源到详情的耗时"),
        TYPE_9("倒计时订单push每日到达用户");

        /**
         * Display label returned by toString and used as the metric tag.
         */
        private String name;

        @Override
        public String toString() {
            return this.name;
        }

        CMScenario(String name) {
            this.name = name;
        }
    }

    /**
     * 异常类型
     */
    public enum CMTrackType {
        //cargomatch.other.pageName
        TYPE_1("进入页面"),
        TYPE_1_1("进入Native页面,initDataAndRequest"),
        TYPE_1_2("进入Native页面,start"),
        TYPE_2("预处理"),
        TYPE_3("接口请求"),
        TYPE_3_1("接口请求成功"),
        TYPE_3_2("接口请求失败"),
        TYPE_3_3("接口请求,initDataAndRequest"),
        TYPE_4("数据处理"),
        TYPE_4_1("数据处理异常"),
        TYPE_4_2("数据为空"),
        TYPE_5("页面渲染"),
        TYPE_5_1("达芬奇页面渲染"),
        TYPE_5_2("动态item页面渲染"),
        TYPE_5_3("原生页面渲染"),
        TYPE_5_4("达芬奇兜底数据绑定异常"),
        TYPE_5_5("列表显示空窗"),
        TYPE_5_6("列表显示error view"),
        TYPE_6("三方服务调用"),
        TYPE_6_1("三方服务调用失败"),
        TYPE_7("离开页面");

        private String name;

        @Override
        public String toString() {
            return this.name;
        }

        CMTrackType(String name) {
            this.name = name;
        }
    }

    /**
     * 业务服务类型
     */
    public enum ServiceType {
        PUSH("推送"),
        ADDRESS_CHANGE("地址切换");

        private String name;

        @Override
        public String toString() {
            return this.name;
        }

        ServiceType(String name) {
            this.name = name;
        }
    }

    /**
     * Holder idiom: INSTANCE is built when Holder is first touched, which happens in getInstance.
     */
    private static final class Holder {
        private static final TrackUtils INSTANCE = new TrackUtils();
    }

}
