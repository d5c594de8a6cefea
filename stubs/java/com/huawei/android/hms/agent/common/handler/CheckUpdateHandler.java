// Stand-in for the Huawei HMS agent's CheckUpdateHandler: the result of HMSAgent.checkUpdate.
package com.huawei.android.hms.agent.common.handler;

public interface CheckUpdateHandler {
    void onResult(int rst);
}
