/* Stand-in for the Huawei HMF tasks API the app calls (not served by any registry): completion callback of a Task. */
package com.huawei.hmf.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
