/*
 * Mutable carrier bundling a string map, a message, a PushBean and an integer SOS state. Each
 * field has a plain getter and setter, and no value is validated.
 */
package com.ixrotix.basenetwork.bean;

import java.util.Map;

public class EventUtil {


  private Map<String, String> map;
  private String msg;

  public Map<String, String> getMap() {
    return map;
  }

  public void setMap(Map<String, String> map) {
    this.map = map;
  }

  public String getMsg() {
    return msg;
  }

  /**
   * Stores the argument as msg despite the parameter's name.
   */
  public void setMsg(String url) {
    this.msg = url;
  }


  private PushBean pushBean;
  private int sosState;

  public PushBean getPushBean() {
    return pushBean;
  }

  public void setPushBean(PushBean pushBean) {
    this.pushBean = pushBean;
  }

  public int getSosState() {
    return sosState;
  }

  public void setSosState(int sosState) {
    this.sosState = sosState;
  }
}
