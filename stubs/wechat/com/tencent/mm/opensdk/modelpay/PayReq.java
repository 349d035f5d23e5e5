// Stand-in for the WeChat OpenSDK's pay request (payment service; the served SDK fails the JVM's bytecode verification): the order fields the app fills in.
package com.tencent.mm.opensdk.modelpay;

public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;

    @Override
    public String toString() {
        return "PayReq{appId=" + appId + ", partnerId=" + partnerId + ", prepayId=" + prepayId + ", packageValue=" + packageValue
                + ", nonceStr=" + nonceStr + ", timeStamp=" + timeStamp + "}";
    }
}
