// Stand-in for Huawei's HMF task listener (HMS core is not served here).
package com.huawei.hmf.tasks;

public interface OnFailureListener {
  void onFailure(Exception e);
}
