package com.fenmelix.sdk.core.group;

/**
 * 拉取群列表方式
 */
public enum  UpdateType{
    /**  获取全部群 */
    ALL,
    /**  获取增量的群 */
    INCREMENT;
}
