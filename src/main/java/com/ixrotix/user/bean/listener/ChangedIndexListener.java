/*
 * Callback contract that delivers one integer index to its implementer.
 */
package com.ixrotix.user.bean.listener;

public interface ChangedIndexListener {
    void changedIndex(int index);
}
