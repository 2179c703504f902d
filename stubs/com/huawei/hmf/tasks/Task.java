/* Stand-in for the Huawei HMF tasks API the app calls (not served by any registry): the result of an asynchronous operation. */
package com.huawei.hmf.tasks;

import java.util.concurrent.Executor;

/**
 * Completes once, with a result or an exception (see TaskCompletionSource). Listeners added before
 * completion run when it completes, listeners added after run at once; each on its executor, the
 * main thread when none is given.
 */
public abstract class Task<TResult> {

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    /** The result; throws IllegalStateException before completion and a RuntimeException wrapping the failure. */
    public abstract TResult getResult();

    /** The failure, or null. */
    public abstract Exception getException();

    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);

    public abstract Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener);

    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);

    public abstract Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener);

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);

    public abstract Task<TResult> addOnCompleteListener(Executor executor, OnCompleteListener<TResult> listener);
}
