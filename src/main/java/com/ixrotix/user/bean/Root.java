/*
 * Wraps a list of History rows together with a total count. total is set separately from rows, so
 * it need not equal rows.size().
 */
package com.ixrotix.user.bean;

import java.util.List;

public class Root {
    private List<History> rows;

    private int total;

    public List<History> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setRows(List<History> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
