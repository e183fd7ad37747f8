// Stand-in for Huawei's task API (com.huawei.hmf.tasks): told when a task finishes.
package com.huawei.hmf.tasks;

public interface OnCompleteListener<TResult> {

    void onComplete(Task<TResult> task);
}
