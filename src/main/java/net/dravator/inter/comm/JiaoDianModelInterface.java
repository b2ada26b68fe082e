/*
 * Integer constants that label three JiaoDian display model types.
 */
package net.dravator.inter.comm;

public interface JiaoDianModelInterface {

	public static final int NEWS_MODELL = 0;
	public static final int SUBJECT_XINHUA_MODEL = 1;
	public static final int LINES = 2;

}
