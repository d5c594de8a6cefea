// Stand-in for the Huawei HMS agent's ConnectHandler: the result of HMSAgent.connect.
package com.huawei.android.hms.agent.common.handler;

public interface ConnectHandler {
    void onConnect(int rst);
}
