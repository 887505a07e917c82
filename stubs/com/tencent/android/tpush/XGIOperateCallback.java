/** Stand-in for the Tencent XG push SDK operation callback (the SDK cannot be had here). */
package com.tencent.android.tpush;

/**
 * Stand-in for the Tencent XG push SDK's operation callback: the result of a register, bind or
 * unbind call.
 */
public interface XGIOperateCallback {

    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
