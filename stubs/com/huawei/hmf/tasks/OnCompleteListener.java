// Stand-in for Huawei's HMF task listener (HMS core is not served here).
package com.huawei.hmf.tasks;

public interface OnCompleteListener<TResult> {
  void onComplete(Task<TResult> task);
}
