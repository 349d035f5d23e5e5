/*
 * Marker interface with no methods, implemented by SessionStoreImpl.
 */
package com.fenmelix.sdk.core.session;

public interface SessionStore {
}
