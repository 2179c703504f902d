/*
 * Plain holder pairing a channel id with its display name.
 */
package com.ixrotix.basenetwork.bean;

public class Channel {

  public String channelId;

  public String channelName;
}
