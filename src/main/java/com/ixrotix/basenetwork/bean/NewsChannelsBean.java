/*
 * Gson model for a channel-list response. The showapi_res_body object holds a return code, a total
 * count and the list of channels, each an id and a name.
 */
package com.ixrotix.basenetwork.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NewsChannelsBean extends BaseResponse {

  @Expose
  @SerializedName("showapi_res_body")
  public ShowapiResBody showapiResBody;

  public class ShowapiResBody {

    @Expose
    @SerializedName("ret_code")
    public Integer retCode;
    @Expose
    @SerializedName("totalNum")
    public Integer totalNum;
    /**
     * Stays null when the response has no channelList key, so callers must check it before
     * iterating.
     */
    @Expose
    @SerializedName("channelList")
    public List<ChannelList> channelList = null;

  }

  public class ChannelList {

    @Expose
    @SerializedName("channelId")
    public String channelId;
    @Expose
    @SerializedName("name")
    public String name;

  }
}
