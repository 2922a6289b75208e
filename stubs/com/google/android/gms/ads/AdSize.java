// Stand-in for the ads service's AdSize: not the real library.
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();
}
