/*
 * Declares an empty public class with no members beyond the default constructor.
 */
package com.xm.ark.adcore.core.bean;

public class Placeholder {
}
