/*
 * Declares one constant string set shared by every implementer, filled once at initialization with
 * up to three distinct resolved text values.
 */
package com.xm.ark.adcore.global;

import com.quavafen.callshow.TextResolver;

import java.util.HashSet;
import java.util.Set;

public interface IProcess {

    Set<String> ignoredPackages = new HashSet<String>() {
        {
            add(TextResolver.resolveText(""));
            add(TextResolver.resolveText(""));
            add(TextResolver.resolveText(""));
        }
    };
}
