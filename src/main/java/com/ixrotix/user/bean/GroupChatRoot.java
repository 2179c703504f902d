/*
 * Wraps a list of chat messages with a separate total count. total is set on its own and nothing
 * here keeps it equal to rows.size(), so the two can differ.
 */
package com.ixrotix.user.bean;

import java.util.ArrayList;

public class GroupChatRoot {

    private int total;
    private ArrayList<GroupChatBean> rows;

    @Override
    public String toString() {
        return "GroupChatRoot{" +
                "total=" + total +
                ", rows=" + rows +
                '}';
    }

    public ArrayList<GroupChatBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setRows(ArrayList<GroupChatBean> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
