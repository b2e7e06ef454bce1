// Stand-in for the risk-control engine SDK (com.sdk.engine, not served by any registry): only what this app calls; it has no IDs to give.
package com.sdk.engine;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks an int that holds a UUID type. */
@Retention(RetentionPolicy.SOURCE)
public @interface UUIDType {
}
