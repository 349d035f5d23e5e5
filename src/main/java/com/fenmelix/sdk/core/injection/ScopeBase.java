/*
 * Declares an empty abstract class without fields or methods.
 */
package com.fenmelix.sdk.core.injection;

public abstract class ScopeBase {
}
