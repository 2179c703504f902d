/* Stand-in for the Huawei HMF tasks API the app calls (not served by any registry): completes a Task. */
package com.huawei.hmf.tasks;

/** The first setResult or setException completes the task; later calls are ignored. */
public class TaskCompletionSource<TResult> {

    private final TaskImpl<TResult> task = new TaskImpl<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.complete(result, null);
    }

    public void setException(Exception exception) {
        task.complete(null, exception != null ? exception : new Exception("unknown failure"));
    }
}
