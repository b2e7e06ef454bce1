/*
 * Tracks whether the device is treated as rooted. setRooted stores true when its argument is true.
 * Otherwise it runs checkRoot, which executes a resolved shell command and compares the first
 * output line with a resolved expected string. Any exception during the check is printed and
 * counts as not rooted.
 */
package com.obraren.tool.utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import com.quavafen.callshow.TextResolver;

public class RootChecker {

	private static boolean rooted;
	public static String rootCommand = "";

	public RootChecker() {
	}

	public static boolean getRooted() {
		boolean b = rooted;
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
		return b;
	}

	public static void setRooted(boolean rooted) {
		// Because of the short-circuit, checkRoot runs, and spawns a process, only when the
		// argument is false.
		RootChecker.rooted = rooted || checkRoot();
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
	}

	public static boolean checkRoot() {
		boolean root = false;

		try {
			Process p = Runtime.getRuntime().exec(TextResolver.resolveText(""));
			InputStreamReader i = new InputStreamReader(p.getInputStream());
			BufferedReader in = new BufferedReader(i);
			// If the command prints nothing, readLine gives null and equals returns false.
			root = TextResolver.resolveText("").equals(in.readLine());
		} catch (Exception e) {
			e.printStackTrace();
			if (Math.floorDiv(12, 10) < 0) {
				System.out.println("no, I am going to eat launch");
			}
			return false;
		}
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
		return root;
	}
}
