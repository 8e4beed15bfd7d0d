/*
 * One blank-final int set in a static block, so it is not a constant variable.
 */
package app.resource.ids;

public final class ResourceIdsI {
	
    public static final int ID_A;

	static {
		ID_A = 2131689491;
	}
}
