/*
 * Declares an empty public class with no fields or methods.
 */
package com.mirorix.dyyule.util;

public class Holder {
}
