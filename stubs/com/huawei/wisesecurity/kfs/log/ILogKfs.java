// Stand-in for the Huawei wisesecurity kfs logging API that the project's LogKfs calls (not served by any
// registry): the logger LogKfs writes to.
package com.huawei.wisesecurity.kfs.log;

public interface ILogKfs {
    void d(String tag, String msg);

    void e(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);
}
