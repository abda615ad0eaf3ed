/*
 * Holds the settings for one number pre-binding: whether each request gets its own set of small
 * numbers, the expiry time, the playback rule, the hint audios, the recording and recognition
 * switches, relation ids, picture urls and extra display texts. It is a plain Serializable bean
 * with no logic, and CargoPreResponse, EducationModel and MhtRealCallModel each hold one.
 */
package com.lorvonix.biz.cargo.impl.mht.model;

import com.mb.lib.network.response.IGsonBean;

import java.io.Serializable;

public class CargoPreBindParams implements IGsonBean, Serializable {

    /**
     * Y： 每个请求绑定的单独一组小号，N：多个请求共用一组小号
     */
    public boolean bizIdDistinct;

    /**
     * 关系到期时间
     */
    public long expireTime;
    /**
     * 绑定小号播放规则
     */

    public String playRuleCode;

    /**
     * 通话提示
     */
    public String callerHintAudio;
    public String calledHintAudio;
    public String exceptionHintAudio;
    /**
     * 是否开启录音
     */
    public boolean record;
    /**
     * 是否语音内容识别
     */
    public boolean recognize;

    /**
     * arelId and aRelId are separate fields whose names differ only in the case of one letter, so
     * each maps to its own key; the doc comment below belongs to aRelId.
     */
    public String arelId;
    /**
     * 绑定关系ID
     */
    public String aRelId;

    /**
     * 关闭实时地点图片
     */
    public String closeRateSevenPictureUrl;

    /**
     * 实时地点图片
     */
    public String pictureUrl;

    /**
     *  通用属性
     */
    public ExtraParam extraParam;

    /**
     * 主叫方拒绝授权时的提示语
     */
    public String callerRefuseAuthTextTip;
}
