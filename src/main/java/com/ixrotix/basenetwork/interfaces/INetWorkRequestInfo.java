/*
 * Supplies the header map the request interceptor attaches, plus a debug flag.
 */
package com.ixrotix.basenetwork.interfaces;

import java.util.HashMap;

public interface INetWorkRequestInfo {
    // 获取网络请求的Header信息
    HashMap<String,String> getRequestHeaderMap();

    /**
     * 是否调试模式
     */
    boolean isDebug();
}
