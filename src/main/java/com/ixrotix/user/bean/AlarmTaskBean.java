/*
 * Serializable alarm payload holding the alarm point as text, its latitude and longitude as
 * strings, the alarm type and battery level, trip and citizen ids, terminal and phone details and
 * a send time. Lombok generates the accessors and toString prints every field.
 */
package com.ixrotix.user.bean;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

@Setter
@Getter
public class AlarmTaskBean implements Serializable {
    private String alarmPoint;//报警点位
    private String alarmPointLat;  //报警点位纬度
    private String alarmPointLon;  //报警点位经度
    private String alarmType;  //报警类型
    private String power;  //电量
    /**
     * The two ids are boxed Integers, so they may be null, and toString then prints "null" for
     * them.
     */
    private Integer tripId;
    private Integer alarmCitizenId;
    private String loginType;  //登录终端号
    private String browserType;  //终端类型
    private String phoneBrand;  //手机品牌
    private String phoneModel;  //手机型号
    private String sendTime;  //发送时间

    @Override
    public String toString() {
        return "AlarmTaskBean{alarmPoint='" + alarmPoint + '\'' +
                ", alarmPointLat='" + alarmPointLat + '\'' +
                ", alarmPointLon='" + alarmPointLon + '\'' +
                ", alarmType='" + alarmType + '\'' +
                ", power='" + power + '\'' +
                ", tripId=" + tripId +
                ", alarmCitizenId=" + alarmCitizenId +
                ", loginType='" + loginType + '\'' +
                ", browserType='" + browserType + '\'' +
                ", phoneBrand='" + phoneBrand + '\'' +
                ", phoneModel='" + phoneModel + '\'' +
                ", sendTime='" + sendTime + '\'' +
                '}';
    }
}
