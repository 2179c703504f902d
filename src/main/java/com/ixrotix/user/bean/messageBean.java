/*
 * Pairs a list of MessageRowBean rows with a total kept as a String.
 */
package com.ixrotix.user.bean;

import java.util.List;

public class messageBean {

    private List<MessageRowBean> rows;
    /**
     * Callers must parse total before numeric use; it stays null until setTotal.
     */
    private String total;

    public List<MessageRowBean> getRows() {
        return rows;
    }

    public String getTotal() {
        return total;
    }

    public void setRows(List<MessageRowBean> rows) {
        this.rows = rows;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
