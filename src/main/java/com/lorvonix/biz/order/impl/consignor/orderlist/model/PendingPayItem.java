/*
 * Describes one entry of the consignor's pending-payment order list as a Gson bean, and sends the
 * paged request that fetches such entries through OrderService. Paging works by cursor:
 * PendingPayListRequest adds cancelTime, beforeDeadline and dataType to the PageRequest fields,
 * and the presenter fills them from the last item of the previous page. SubPayInfo rows split one
 * order's payment into its separate charges. Compensation holds the compensation button's look and
 * its dialog content.
 */
package com.lorvonix.biz.order.impl.consignor.orderlist.model;

import android.content.Context;

import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.biz.order.impl.common.commonModel.DialogData;
import com.lorvonix.biz.order.impl.common.orderdetail.model.BottomButtonItemBean;
import com.lorvonix.biz.order.impl.consignor.OrderService;
import com.lorvonix.lib.commonbusiness.merge.request.PageRequest;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.network.core.ServiceManager;

import java.util.List;

public class PendingPayItem implements IGsonBean {
    public int ticketEnable;
    public long orderId;//货源编号
    public int dataType;//待支付的数据状态,用于data加载更多的type字段,第一次传-1
    public long leftPayTime; //剩余支付时间
    public int tipsAmount;//小费金额
    public boolean isWaitPaymentOrder;
    public String addressEnd; //目的地地址
    public String addressStart;//出发地地址
    public long payFreightDeadline;//运费支付到期时间
    public boolean isPenalSumOrder;
    public int isRiskIntercept;//1为风险单
    public String useCarTimeDesc;//开始用车时间
    public String driverName;//司机名称
    public String truckNumber;//车牌号
    public String mybLogoUrl;//master运满满标志
    public String mybMessage;//(运满满为你找货成功)
    public String orderDetail;//子货源内容
    public String companyLogo;
    public List<String> logoUrlList;//多个司机(确认人)logo列表
    public String companyName;//司机公司
    public String companyContact;//司机联系方式
    public String cargoId;
    public String outerDispatcherName;
    public Long cancelTime;
    public long createTime;
    public ButtonDataNew payButton;
    public ButtonDataNew payCompensationButton;
    public Compensation compensation;
    public BottomButtonItemBean arriveButton;
    public List<SubPayInfo> subPayInfos;//子运单的支付信息, 订单支付金额分解后的各个运费单

    /**
     * Enqueues one page request with page size 10 and id fixed at 0. beforeTime becomes the
     * PageRequest create time and payFreightDeadline becomes beforeDeadline. A null source is not
     * written, so the request's source field stays null.
     */
    public static void requestDate(Context context, long beforeTime, Long cancelTime, long payFreightDeadline, Integer source, Integer dataType, YmmBizCallback callback) {
        OrderService service = ServiceManager.getService(OrderService.class);
        PendingPayListRequest request = new PendingPayListRequest(cancelTime, beforeTime, 0, payFreightDeadline, 10, dataType);
        if (source != null) {
            request.source = source;
        }
        service.getPendingPayList(request).enqueue(context, callback);
    }

    /**
     * Only the exact value 1 marks a risk order; 0, 2 or any other value returns false.
     */
    public boolean isRisk() {
        return isRiskIntercept == 1;
    }

    public class Compensation {

        public String text;//赔偿按钮文案

        public String backgroundColor;//赔偿按钮背景颜色

        public String dotColor;//赔偿按钮“点”颜色

        public DialogData dialogData;//赔偿弹窗内容
    }

    public static class PendingPayListRequest extends PageRequest implements IGsonBean {
        public Long cancelTime;
        private Integer dataType;
        public long beforeDeadline;
        public Integer source;

        /**
         * createTime, id and pageSize go to PageRequest; deadLineTime is stored under the name
         * beforeDeadline.
         */
        public PendingPayListRequest(Long cancelTime, long createTime, long id, long deadLineTime, int pageSize, Integer dataType) {
            super(createTime, id, pageSize);
            this.beforeDeadline = deadLineTime;
            this.cancelTime = cancelTime;
            this.dataType = dataType;
        }
    }

    public static class SubPayInfo implements IGsonBean {
        public String name;             //货物名称
        public String amount;           //货物金额
        public String desc;             //货物金额描述
        public int isPaid;              //是否已支付 0：未支付、1：已支付
        public String payStatus;        //已支付描述 如“运費已收”
    }
}
