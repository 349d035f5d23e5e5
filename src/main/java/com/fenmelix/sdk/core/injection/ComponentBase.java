/*
 * Declares an empty abstract base class with no fields or methods.
 */
package com.fenmelix.sdk.core.injection;

public abstract class ComponentBase {
}
