/*
 * Empty marker interface that declares no methods to implement.
 */
package com.cyvezo.shoppingguide.base;

public interface BaseCallback {
}
