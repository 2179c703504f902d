/* Stand-in for the Huawei HMF tasks API the app calls (not served by any registry): success callback of a Task. */
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
