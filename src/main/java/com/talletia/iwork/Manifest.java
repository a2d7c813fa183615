/*
 * Holds one permission-name string constant inside a nested permission class.
 */
package com.talletia.iwork;

public final class Manifest {
	
	public static final class permission {
		public static final String iwork = "getui.permission.GetuiService.com.zte.iwork";
	}
}
