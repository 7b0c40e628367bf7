package com.huawei.hmf.tasks;

/**
 * Stand-in for the Huawei task API (not served): told the result of a task that succeeded.
 */
public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
