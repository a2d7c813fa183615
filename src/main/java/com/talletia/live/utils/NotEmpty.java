/*
 * Treats null, strings that are blank after trimming, zero-length arrays and empty Lists as empty;
 * every other object, including an empty Map or Set, counts as non-empty.
 */
package com.talletia.live.utils;

import java.lang.reflect.Array;
import java.util.List;

public class NotEmpty {
	public static boolean isEmpty(Object target) {
		if (target == null) {
			return true;
		} else {
			if (target instanceof String && ((String) target).trim().length() < 1) {
				return true;
			} else if (target.getClass().isArray()) {
				if (Array.getLength(target) == 0) {
					return true;
				}
			} else if (target instanceof List<?>) {
				if (((List<?>) target).isEmpty()) {
					return true;
				}
			}
		}
		return false;
	}
}
