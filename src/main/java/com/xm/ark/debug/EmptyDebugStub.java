package com.xm.ark.debug;

/**
 * Intentionally empty class.
 */
class EmptyDebugStub {
}
