/*
 * FilenameFilter that accepts a name when it is non-null and ends with a suffix from TextResolver.
 * The directory argument plays no part in the decision.
 */
package com.obraren.tool.statistics.internal.crashreport;

import java.io.File;
import java.io.FilenameFilter;

import com.quavafen.callshow.TextResolver;

class LogFileFilter implements FilenameFilter {
    LogFileFilter(CrashHandler handler) {
		super();
	}

	@Override
	public boolean accept(File dir, String name) {
		boolean b = (name != null && name.endsWith(TextResolver.resolveText("")));
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
		return b;
	}
}
