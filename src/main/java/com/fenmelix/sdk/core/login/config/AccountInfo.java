/*
 * Keeps the SDK's account and server settings as EMPreference delegates, one per setting, each
 * built from the Context with a key and a default value. The typed getters and setters read or
 * write a delegate by passing it this object and a fixed entry of propertyDelegates. applyOptions
 * copies an EMOptions into the settings but keeps stored values where the options are blank or
 * unset, and getToEMOptions builds an EMOptions back from the stored server, port, DNS, appKey and
 * auto-login values. Alias getters expose the same values under other names. clearLoginInfo drops
 * the credentials and leaves the server settings as they are.
 */
package com.fenmelix.sdk.core.login.config;

import com.fenmelix.sdk.core.util.PathUtil;

import android.content.Context;
import android.text.TextUtils;

import com.fenmelix.sdk.core.bean.EMOptions;
import com.fenmelix.sdk.core.util.EMPreference;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * 配置信息
 */
public final class AccountInfo {
    /**
     * Each delegate is created in the constructor with its key and default. Its accessors use its
     * position in propertyDelegates, not the order of these declarations.
     */
    private final EMPreference imServer;
    private final EMPreference fileServer;
    private final EMPreference restServer;
    private final EMPreference appKey;
    private final EMPreference loggedBefore;
    private final EMPreference autoLogin;
    private final EMPreference enableDNSConfig;
    private final EMPreference password;
    private final EMPreference username;
    private final EMPreference token;
    private final EMPreference maxAutoConnectCount;
    private final EMPreference deviceId;
    private final EMPreference debugMode;
    private final EMPreference imPort;
    private final EMPreference timeOut;
    /**
     * Indexed in the order the static block builds it: 0 restServer, 1 fileServer, 2 imServer, 3
     * imPort, 4 enableDNSConfig, 5 the auto-login flag, 6 appKey, 7 loggedBefore, 8 token, 9
     * username, 10 password, 11 deviceId, 12 debugMode, 13 maxAutoConnectCount, 14 timeOut; every
     * accessor hard-codes one of these indices.
     */
    private static final KProperty[] propertyDelegates;

    public final EMOptions getToEMOptions() {
        // The first seven arguments come from stored settings and the last five are fixed
        // literals, so maxAutoConnectCount, debugMode, timeOut, deviceId and the credentials are
        // never read into the result.
        return new EMOptions(this.getRestServer(), this.getImServer(), this.getFileServer(), this.getImPort(), this.getEnableDNSConfig(), this.getAppKey(), this.getAutoLogin(), true, false, false, false, 5);
    }

    public final void applyOptions(@NotNull EMOptions options) {
        // A null options throws here, before any setting is changed.
        Intrinsics.checkParameterIsNotNull(options, "options");

        // TextUtils.isEmpty treats null and "" alike, so a blank appKey, restServer or imServer
        // keeps the stored value and a partly filled EMOptions overrides only what it sets.
        if (!TextUtils.isEmpty((CharSequence)options.getAppKey())) {
            this.setAppKey(options.getAppKey());
        }

        String restServer;
        if (!TextUtils.isEmpty((CharSequence)options.getRestServer())) {
            restServer = options.getRestServer();
            // 确保以 "/" 结尾
            if (!StringsKt.endsWith(restServer, "/", false)) {
                restServer = restServer + "/";
            }

            this.setRestServer(restServer);
        }

        if (!TextUtils.isEmpty((CharSequence)options.getImServer())) {
            restServer = options.getImServer();
            this.setImServer(restServer);
        }

        // A port of 0 counts as unset and keeps the stored port, which itself defaults to 0.
        if (options.getImPort() != 0) {
            this.setImPort(options.getImPort());
        }

        // Zero or negative counts are ignored, so the stored count, 5 unless changed, stays in
        // place.
        if (options.getMaxAutoConnectCount() > 0) {
            this.setMaxAutoConnectCount(options.getMaxAutoConnectCount());
        }

        // Unlike the fields above, these two flags are not guarded, so they always take whatever
        // values options carries.
        this.setEnableDNSConfig(options.getEnableDNSConfig());
        this.setAutoLogin(options.getAutoLogin());
    }

    @NotNull
    public final String getAppKeyPrefix() {
        // Returns the text before the first "#": "org#app" gives "org", a key without "#" gives
        // the whole key, and an empty key gives "" because split returns one empty part.
        return StringsKt.split((CharSequence)this.getAppKey(), new String[]{"#"}, false, 0).get(0);
    }

    @NotNull
    public final String getAppKeySuffix() {
        // "org#app" gives "app" and a key without "#" gives "". With more separators only the
        // second part is returned, so "a#b#c" gives "b".
        List ls = StringsKt.split((CharSequence)this.getAppKey(), new String[]{"#"}, false, 0);
        return ls.size() == 1 ? "" : (String)ls.get(1);
    }

    /**
     * Only the username, password, token and logged-before flag are reset. The servers, port,
     * appKey, deviceId and auto-login flag keep their values, so a later login can reuse the same
     * server setup.
     */
    public final void clearLoginInfo() {
        this.setUsername("");
        this.setPassword("");
        this.setToken("");
        this.setLoggedBefore(false);
    }

    public final void setUsername(@NotNull String value) {
        // Every String setter here rejects null with this check before it writes the delegate, so
        // clearing a value means passing "" rather than null.
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.username.setValue(this, propertyDelegates[9], value);
    }

    @NotNull
    public final String getUsername() {
        // The cast relies on the delegate holding a String, which the constructor's default of ""
        // provides.
        return (String)this.username.getValue(this, propertyDelegates[9]);
    }

    public final void setPassword(@NotNull String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.password.setValue(this, propertyDelegates[10], value);
    }

    @NotNull
    public final String getPassword() {
        return (String)this.password.getValue(this, propertyDelegates[10]);
    }

    @NotNull
    public final String getToken() {
        return (String)this.token.getValue(this, propertyDelegates[8]);
    }

    public final void setLoggedBefore(boolean value) {
        this.loggedBefore.setValue(this, propertyDelegates[7], value);
    }

    public final boolean getLoggedBefore() {
        // Unboxes the delegate's value. It defaults to false in the constructor, so a fresh store
        // reads as never logged in.
        return (Boolean)this.loggedBefore.getValue(this, propertyDelegates[7]);
    }

    public final void setToken(@NotNull String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.token.setValue(this, propertyDelegates[8], value);
    }

    public final void setAutoLogin(boolean value) {
        this.autoLogin.setValue(this, propertyDelegates[5], value);
    }

    public final boolean getAutoLogin() {
        // Defaults to true in the constructor, so auto-login is on until it is set otherwise.
        return (Boolean)this.autoLogin.getValue(this, propertyDelegates[5]);
    }

    public final void setDebugMode(boolean value) {
        this.debugMode.setValue(this, propertyDelegates[12], value);
    }

    public final boolean getDebugMode() {
        return (Boolean)this.debugMode.getValue(this, propertyDelegates[12]);
    }

    public final void setRestServer(@NotNull String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.restServer.setValue(this, propertyDelegates[0], value);
    }

    @NotNull
    public final String getRestServer() {
        return (String)this.restServer.getValue(this, propertyDelegates[0]);
    }

    public final void setAppKey(@NotNull String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.appKey.setValue(this, propertyDelegates[6], value);
    }

    @NotNull
    public final String getAppKey() {
        return (String)this.appKey.getValue(this, propertyDelegates[6]);
    }

    public final boolean getEnableDNSConfig() {
        return (Boolean)this.enableDNSConfig.getValue(this, propertyDelegates[4]);
    }

    public final void setEnableDNSConfig(boolean value) {
        this.enableDNSConfig.setValue(this, propertyDelegates[4], value);
    }

    @NotNull
    public final String getImServer() {
        return (String)this.imServer.getValue(this, propertyDelegates[2]);
    }

    public final void setImServer(@NotNull String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.imServer.setValue(this, propertyDelegates[2], value);
    }

    @NotNull
    public final String getFileServer() {
        return (String)this.fileServer.getValue(this, propertyDelegates[1]);
    }

    public final int getImPort() {
        // The stored port defaults to 0, the same value applyOptions treats as unset.
        return (Integer)this.imPort.getValue(this, propertyDelegates[3]);
    }

    public final void setImPort(int value) {
        this.imPort.setValue(this, propertyDelegates[3], value);
    }

    public final int getMaxAutoConnectCount() {
        return (Integer)this.maxAutoConnectCount.getValue(this, propertyDelegates[13]);
    }

    public final void setMaxAutoConnectCount(int value) {
        this.maxAutoConnectCount.setValue(this, propertyDelegates[13], value);
    }

    public final void setDeviceId(@NotNull String value) {
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.deviceId.setValue(this, propertyDelegates[11], value);
    }

    @NotNull
    public final String getDeviceId() {
        return (String)this.deviceId.getValue(this, propertyDelegates[11]);
    }

    // The account under the names the managers read it by: the IM account is the user name, the
    // tenant is the company (appKey prefix) and the app id is the app name (appKey suffix).

    public final String getAccount() {
        return getUsername();
    }

    public final String getUserName() {
        return getUsername();
    }

    public final String getUserAccount() {
        return getUsername();
    }

    public final String getUserId() {
        return getUsername();
    }

    public final String getTenantId() {
        return getAppKeyPrefix();
    }

    public final String getAppId() {
        return getAppKeySuffix();
    }

    /**
     * Has the same effect as clearLoginInfo.
     */
    public final void reset() {
        clearLoginInfo();
    }

    /**
     * An account that logged in before reconnects by itself when the connection drops.
     */
    public final boolean getAutoReconnect() {
        return getLoggedBefore();
    }

    public final boolean getLoggedIn() {
        return getLoggedBefore();
    }

    /**
     * Writes loggedBefore, so it also changes what getLoggedIn and getAutoReconnect return.
     */
    public final void setLoggedIn(boolean value) {
        setLoggedBefore(value);
    }

    public final int getMaxReconnectCount() {
        // Returns the maxAutoConnectCount setting, which applyOptions only updates with positive
        // values.
        return getMaxAutoConnectCount();
    }

    public final EMOptions getOptions() {
        return getToEMOptions();
    }

    public final void setOptions(@NotNull EMOptions options) {
        // Goes through applyOptions, so blank servers, a zero port or a non-positive count in
        // options leave the stored values in place.
        applyOptions(options);
    }

    /**
     * Whether an unanswered message is sent again before it counts as failed.
     */
    public final boolean isRetryEnabled() {
        // Reads the timeOut setting, which is false by default.
        return getTimeOut();
    }

    /**
     * Root of the SDK's folders, on external storage when there is one.
     */
    public final String getDirectoryRoot() {
        String root = PathUtil.getExternalStorePath();
        // A null storage path becomes "", so the result then starts at "/" followed by the fixed
        // folder name. Otherwise a root "R" gives "R" followed by that folder and a closing slash.
        return (root == null ? "" : root) + "/fenmelix/";
    }

    public final boolean getTimeOut() {
        return (Boolean)this.timeOut.getValue(this, propertyDelegates[14]);
    }

    /**
     * Seeds every delegate's default: empty strings for the servers, appKey, credentials and
     * deviceId, port 0, auto-login true, a count of 5, and false for the DNS, logged-before, debug
     * and timeOut flags.
     */
    public AccountInfo(@NotNull Context ctx) {
        Intrinsics.checkParameterIsNotNull(ctx, "ctx");
        this.restServer = new EMPreference(ctx, "restServer", "");
        this.fileServer = new EMPreference(ctx, "fileServer", "");
        this.imServer = new EMPreference(ctx, "imServer", "");
        this.imPort = new EMPreference(ctx, "imPort", 0);
        this.enableDNSConfig = new EMPreference(ctx, "enableDNSConfig", false);
        this.autoLogin = new EMPreference(ctx, "autoLogin", true);
        this.appKey = new EMPreference(ctx, "appKey", "");
        this.loggedBefore = new EMPreference(ctx, "loggedBefore", false);
        this.token = new EMPreference(ctx, "token", "");
        this.username = new EMPreference(ctx, "username", "");
        this.password = new EMPreference(ctx, "password", "");
        this.deviceId = new EMPreference(ctx, "deviceId", "");
        this.debugMode = new EMPreference(ctx, "debugMode", false);
        this.maxAutoConnectCount = new EMPreference(ctx, "maxAutoConnectCount", 5);
        this.timeOut = new EMPreference(ctx, "timeOut", false);
    }

    static {
        // The order of this array fixes the indices every accessor passes, so inserting or
        // reordering an entry shifts all later indices. Entry 5 carries the name autoLoginEnable
        // and is the one the autoLogin accessors use.
        KProperty[] properties = new KProperty[]{(KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AccountInfo.class), "restServer", "getRestServer()Ljava/lang/String;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AccountInfo.class), "fileServer", "getFileServer()Ljava/lang/String;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AccountInfo.class), "imServer", "getImServer()Ljava/lang/String;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AccountInfo.class), "imPort", "getImPort()I")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AccountInfo.class), "enableDNSConfig", "getEnableDNSConfig()Z")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AccountInfo.class), "autoLoginEnable", "getAutoLoginEnable()Z")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AccountInfo.class), "appKey", "getAppKey()Ljava/lang/String;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AccountInfo.class), "loggedBefore", "getLoggedBefore()Z")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AccountInfo.class), "token", "getToken()Ljava/lang/String;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AccountInfo.class), "username", "getUsername()Ljava/lang/String;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AccountInfo.class), "password", "getPassword()Ljava/lang/String;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AccountInfo.class), "deviceId", "getDeviceId()Ljava/lang/String;")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AccountInfo.class), "debugMode", "getDebugMode()Z")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AccountInfo.class), "maxAutoConnectCount", "getMaxAutoConnectCount()I")), (KProperty)Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AccountInfo.class), "timeOut", "getTimeOut()Z"))};
        propertyDelegates = properties;
    }
}
