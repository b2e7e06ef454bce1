package com.xm.ark.adcore.core;

/**
 * Interface with no methods; implementing it only marks a type.
 */
public interface MarkerCallback {
}
