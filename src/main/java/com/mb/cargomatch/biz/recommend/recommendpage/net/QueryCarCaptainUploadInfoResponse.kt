/*
 * Holds the fleet upload query reply. Uploaded and not-yet-uploaded members share the
 * ReportInfoItem shape, and currentShowIndex marks the member the upload dialog is showing.
 */
package com.mb.cargomatch.biz.recommend.recommendpage.net

class QueryCarCaptainUploadInfoResponse {

    /**
     * 上报弹窗标题
     */
    var title: String? = null

    /**
     * 未上报提示文案
     */
    var unReportMessage: String? = null

    /**
     * 已上报的车队信息
     */
    var reportInfo: List<ReportInfoItem>? = null

    /**
     * Both reportInfo and unReportInfo use this type. All fields are nullable, including the city
     * id lists.
     */
    class ReportInfoItem {
        /**
         * 队员名
         */
        var memberName: String? = null

        /**
         * 车辆id
         */
        var fleetId: String? = null

        /**
         * 车牌号
         */
        var fleetPlate: String? = null

        /**
         * 车辆信息
         */
        var truckMessage: String? = null

        /**
         * 用车类型
         */
        var useTruckType: Int? = null

        /**
         * 头像
         */
        var memberHeadPic: String? = null

        /**
         * 是否展示红点
         */
        var showRedPoint: Int? = null

        /**
         * 队员 id
         */
        var memberId: String? = null

        /**
         * 起点城市id
         */
        var startCityList: List<Int>? = null

        /**
         * 终点城市id
         */
        var endCityList: List<Int>? = null
    }

    /**
     * 未上报车队Item
     */
    var unReportInfo: List<ReportInfoItem>? = null

    /**
     * 当前上报弹窗列表展示的车队 index
     */
    var currentShowIndex: Int =0


    class NoMemberMessage{
        /**
         * firstTip keeps this text unless the reply supplies another value, while secondTip starts
         * null.
         */
        var firstTip:String?="暂无队员上报"
        var secondTip:String?=null

    }
    /**
     * 无队员上报时的提示
     */
    var noMemberMessage:NoMemberMessage?=null
    var noPlateMessage:String ?= null
}
