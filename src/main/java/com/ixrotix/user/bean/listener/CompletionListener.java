/*
 * Callback contract that reports, as one boolean, whether an operation succeeded.
 */
package com.ixrotix.user.bean.listener;

public interface CompletionListener {
    void onComplete(boolean success);
}
