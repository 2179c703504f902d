/*
 * Carries one page of trips as a list of TripBean rows plus a total count that is set separately
 * and never derived from the size of that list.
 */
package com.ixrotix.user.bean;

import java.io.Serializable;
import java.util.List;

public class TripListBean implements Serializable {
    private List<TripBean> rows;
    private int total;

    public List<TripBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setRows(List<TripBean> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
