// Stand-in for the WeChat OpenSDK's API handle (payment service; the served SDK fails the JVM's bytecode verification).
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

public interface IWXAPI {
    boolean isWXAppInstalled();

    boolean registerApp(String appId);

    boolean sendReq(PayReq request);
}
