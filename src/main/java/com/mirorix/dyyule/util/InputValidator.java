/*
 * Static format checks that answer false for null and otherwise require the whole string to match
 * one compiled pattern.
 */
package com.mirorix.dyyule.util;

import java.util.regex.Pattern;

/**
 * Format checks for the login, register and forgotten-password forms. The account is an e-mail
 * address. The password length (at least six) is checked by the callers.
 */
public class InputValidator {
	/**
	 * Needs a dot and two or more letters after the last domain label, so "bob@" and "new@example"
	 * both fail.
	 */
	private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
	/** 密码由字母和数字组成 */
	private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]+$");

	public static boolean isValidEmail(String s) {
		return s != null && EMAIL.matcher(s).matches();
	}

	public static boolean isValidPassword(String s) {
		return s != null && PASSWORD.matcher(s).matches();
	}
}
