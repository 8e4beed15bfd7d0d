/*
 * Two blank-final ints set in a static block, so neither is a constant variable.
 */
package app.resource.ids;

public final class ResourceIdsG {
	
    public static final int ID_A;
	public static final int ID_B;

	static {
		ID_A = 2131361794;
		ID_B = 2131361814;
	}
}
