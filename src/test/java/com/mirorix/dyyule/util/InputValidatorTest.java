/*
 * Plain JUnit checks of InputValidator's email and password rules, with no Android runtime.
 */
package com.mirorix.dyyule.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The account must be an e-mail address; the password letters and digits. */
public class InputValidatorTest {

	@Test
	public void emailNeedsNameAtDomainDotTld() {
		assertTrue(InputValidator.isValidEmail("alice@mail.example.com"));
		assertTrue(InputValidator.isValidEmail("a.b-c_1@host.cn"));
		assertFalse(InputValidator.isValidEmail("alice"));
		// Refused: a domain without a dot, an empty name, a space, and the empty string.
		assertFalse(InputValidator.isValidEmail("alice@host"));
		assertFalse(InputValidator.isValidEmail("@host.com"));
		assertFalse(InputValidator.isValidEmail("al ice@host.com"));
		assertFalse(InputValidator.isValidEmail(""));
	}

	@Test
	public void passwordIsLettersAndDigits() {
		assertTrue(InputValidator.isValidPassword("abc123"));
		// Refused: a space, a #, and the empty string.
		assertFalse(InputValidator.isValidPassword("abc 123"));
		assertFalse(InputValidator.isValidPassword("abc#123"));
		assertFalse(InputValidator.isValidPassword(""));
	}
}
