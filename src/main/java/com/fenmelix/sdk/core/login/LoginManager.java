/*
 * Declares the login and connection contract: a username and password login that reports through a
 * callback, reacting to a lost network, dropping or re-opening the TCP link, and adding or
 * removing connection listeners.
 */
package com.fenmelix.sdk.core.login;

import com.fenmelix.sdk.core.cb.EMCallBack;
import com.fenmelix.sdk.core.cb.EMConnectionListener;

public interface LoginManager {

    // 普通登录
    void login(String username, String password, EMCallBack callBack, boolean custom);

    // 网络断开
    void netDisConnected();

    // 断开连接
    void disConnect();

    // 自动连接tcp
    void autoConnectTcp();

    // 注册连接监听
    void addConnectionListener(EMConnectionListener listener);

    // 移除连接监听
    void removeConnectionListener(EMConnectionListener listener);
}
