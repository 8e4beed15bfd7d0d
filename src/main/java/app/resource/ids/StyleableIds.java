/*
 * Holds two kinds of fixed data as public static fields: over three hundred int constants named
 * ATTR_*, whose values all lie between 0 and 64, and a set of int arrays named STYLEABLE_*, each
 * filled with much larger literal values. Nothing here computes anything; every value is a
 * literal, so the ATTR constants are constant variables, while each array is built once when the
 * class is initialized. Many ATTR names share a value and several arrays share elements, so
 * neither a value nor an element identifies a single name.
 */
package app.resource.ids;

/**
 * Every field is static, so an instance of this class would carry no state.
 */
public final class StyleableIds {
	
    /**
     * Each ATTR value is written as a literal and none is derived from another, so editing one
     * changes nothing else here. Because they are constant variables, the Java language lets other
     * classes fix these values when they are compiled, so a change here reaches them only once
     * they are recompiled.
     */
    public static final int ATTR_A = 2;
	public static final int ATTR_A0 = 34;
	/**
	 * Zero appears under many names, such as ATTR_A1, ATTR_B3, ATTR_C1, ATTR_F1 and ATTR_G2, so a
	 * value of 0 alone does not tell which of these names it came from.
	 */
	public static final int ATTR_A1 = 0;
	public static final int ATTR_A2 = 5;
	/**
	 * ATTR_A2 and ATTR_A4 are both 5, and ATTR_B2 and ATTR_B4 are both 6. Constant variables may
	 * label switch cases, but two constants with equal values cannot label two cases of the same
	 * switch.
	 */
	public static final int ATTR_A4 = 5;
	/**
	 * The suffix-5 run starts high: ATTR_A5 = 59 rises by one to ATTR_F5 = 64, the largest value
	 * in the class, and then ATTR_H5 starts again at 0.
	 */
	public static final int ATTR_A5 = 59;
	public static final int ATTR_B = 3;
	public static final int ATTR_B0 = 35;
	public static final int ATTR_B2 = 6;
	public static final int ATTR_B3 = 0;
	public static final int ATTR_B4 = 6;
	public static final int ATTR_B5 = 60;
	public static final int ATTR_C = 4;
	public static final int ATTR_C0 = 36;
	public static final int ATTR_C1 = 0;
	public static final int ATTR_C2 = 7;
	public static final int ATTR_C3 = 1;
	public static final int ATTR_C4 = 7;
	public static final int ATTR_C5 = 61;
	public static final int ATTR_D = 5;
	public static final int ATTR_D0 = 37;
	public static final int ATTR_D1 = 1;
	public static final int ATTR_D2 = 8;
	public static final int ATTR_D3 = 2;
	public static final int ATTR_D4 = 8;
	public static final int ATTR_D5 = 62;
	public static final int ATTR_E = 6;
	/**
	 * The suffix-0 run climbs by one from ATTR_A0 = 34, but it skips 38: ATTR_D0 is 37 and ATTR_E0
	 * is 39.
	 */
	public static final int ATTR_E0 = 39;
	public static final int ATTR_E2 = 9;
	public static final int ATTR_E3 = 3;
	public static final int ATTR_E4 = 9;
	public static final int ATTR_E5 = 63;
	public static final int ATTR_F = 7;
	public static final int ATTR_F0 = 40;
	public static final int ATTR_F1 = 0;
	public static final int ATTR_F3 = 4;
	public static final int ATTR_F4 = 10;
	public static final int ATTR_F5 = 64;
	public static final int ATTR_G = 8;
	public static final int ATTR_G0 = 41;
	public static final int ATTR_G1 = 1;
	public static final int ATTR_G2 = 0;
	public static final int ATTR_G3 = 5;
	public static final int ATTR_G4 = 11;
	public static final int ATTR_H = 9;
	public static final int ATTR_H1 = 2;
	public static final int ATTR_H2 = 1;
	public static final int ATTR_H3 = 6;
	public static final int ATTR_H4 = 12;
	public static final int ATTR_H5 = 0;
	/**
	 * ATTR_I0 is 0 even though ATTR_G0 above is 41, so runs that share a suffix restart partway
	 * down the list.
	 */
	public static final int ATTR_I = 10;
	public static final int ATTR_I0 = 0;
	public static final int ATTR_I2 = 2;
	public static final int ATTR_I3 = 7;
	public static final int ATTR_I4 = 13;
	public static final int ATTR_I5 = 1;
	public static final int ATTR_J = 11;
	public static final int ATTR_J0 = 1;
	public static final int ATTR_J1 = 0;
	public static final int ATTR_J2 = 3;
	public static final int ATTR_J3 = 8;
	public static final int ATTR_J4 = 14;
	public static final int ATTR_J5 = 2;
	public static final int ATTR_K = 12;
	public static final int ATTR_K0 = 2;
	public static final int ATTR_K1 = 1;
	public static final int ATTR_K2 = 4;
	public static final int ATTR_K3 = 9;
	public static final int ATTR_K4 = 15;
	public static final int ATTR_L = 13;
	public static final int ATTR_L0 = 3;
	public static final int ATTR_L2 = 5;
	public static final int ATTR_L4 = 16;
	public static final int ATTR_M = 14;
	public static final int ATTR_M0 = 4;
	public static final int ATTR_M1 = 0;
	public static final int ATTR_M2 = 6;
	public static final int ATTR_M3 = 0;
	public static final int ATTR_M4 = 17;
	public static final int ATTR_N = 15;
	public static final int ATTR_N0 = 5;
	/**
	 * Within the suffix-2 run that restarts at ATTR_G2 = 0, the step of one breaks here: ATTR_M2
	 * is 6 and ATTR_N2 jumps to 10.
	 */
	public static final int ATTR_N2 = 10;
	public static final int ATTR_N3 = 1;
	public static final int ATTR_N4 = 18;
	public static final int ATTR_O = 16;
	public static final int ATTR_O0 = 6;
	public static final int ATTR_O1 = 0;
	public static final int ATTR_O2 = 11;
	public static final int ATTR_O3 = 2;
	public static final int ATTR_O4 = 19;
	public static final int ATTR_P1 = 1;
	public static final int ATTR_P3 = 3;
	public static final int ATTR_P4 = 20;
	/**
	 * The bare-letter run restarts here. ATTR_A to ATTR_O went 2, 3, 4 and on to 16; ATTR_Q is 3,
	 * and ATTR_S to ATTR_Z then run 0 through 7. A value therefore cannot be worked out from the
	 * name next to it.
	 */
	public static final int ATTR_Q = 3;
	public static final int ATTR_Q0 = 0;
	public static final int ATTR_Q1 = 2;
	public static final int ATTR_Q2 = 0;
	public static final int ATTR_Q3 = 4;
	public static final int ATTR_Q4 = 21;
	public static final int ATTR_R0 = 1;
	public static final int ATTR_R1 = 3;
	public static final int ATTR_R2 = 1;
	public static final int ATTR_R3 = 5;
	public static final int ATTR_R4 = 22;
	public static final int ATTR_S = 0;
	public static final int ATTR_S0 = 2;
	public static final int ATTR_S1 = 4;
	public static final int ATTR_S3 = 6;
	public static final int ATTR_S4 = 23;
	public static final int ATTR_T = 1;
	public static final int ATTR_T1 = 5;
	public static final int ATTR_T2 = 0;
	/**
	 * ATTR_S3 is 6 and ATTR_T3 is 9, so this suffix-3 run skips 7 and 8 before going on with
	 * ATTR_U3 = 10.
	 */
	public static final int ATTR_T3 = 9;
	public static final int ATTR_T4 = 24;
	public static final int ATTR_U = 2;
	public static final int ATTR_U0 = 0;
	public static final int ATTR_U1 = 6;
	public static final int ATTR_U2 = 1;
	public static final int ATTR_U3 = 10;
	public static final int ATTR_U4 = 25;
	public static final int ATTR_V = 3;
	public static final int ATTR_V0 = 1;
	public static final int ATTR_V1 = 7;
	public static final int ATTR_V4 = 26;
	public static final int ATTR_W = 4;
	public static final int ATTR_W1 = 8;
	public static final int ATTR_W2 = 0;
	public static final int ATTR_W3 = 0;
	public static final int ATTR_W4 = 27;
	public static final int ATTR_X = 5;
	public static final int ATTR_X0 = 0;
	public static final int ATTR_X1 = 9;
	public static final int ATTR_X2 = 1;
	public static final int ATTR_X3 = 1;
	public static final int ATTR_X4 = 28;
	public static final int ATTR_Y = 6;
	public static final int ATTR_Y0 = 1;
	public static final int ATTR_Y1 = 10;
	public static final int ATTR_Y3 = 2;
	public static final int ATTR_Y4 = 29;
	public static final int ATTR_Z = 7;
	public static final int ATTR_Z0 = 2;
	public static final int ATTR_Z1 = 11;
	public static final int ATTR_Z2 = 0;
	public static final int ATTR_Z3 = 3;
	/**
	 * The suffix-4 values rise by one from ATTR_A4 = 5 to ATTR_Z4 = 30. The next name, ATTR_LC_A4,
	 * is 4, so the LC_ names begin runs of their own rather than continuing at 31.
	 */
	public static final int ATTR_Z4 = 30;
	/**
	 * The suffix-0 values of the LC_ names climb by one with no gap, from ATTR_LC_A0 = 8 to
	 * ATTR_LC_Z0 = 33, which is 26 values for 26 names.
	 */
	public static final int ATTR_LC_A0 = 8;
	public static final int ATTR_LC_A2 = 12;
	public static final int ATTR_LC_A3 = 1;
	public static final int ATTR_LC_A4 = 4;
	public static final int ATTR_LC_A5 = 31;
	public static final int ATTR_LC_B = 0;
	public static final int ATTR_LC_B0 = 9;
	public static final int ATTR_LC_B1 = 0;
	public static final int ATTR_LC_B2 = 13;
	public static final int ATTR_LC_B3 = 2;
	public static final int ATTR_LC_B4 = 5;
	public static final int ATTR_LC_B5 = 32;
	public static final int ATTR_LC_C = 1;
	public static final int ATTR_LC_C0 = 10;
	/**
	 * ATTR_LC_B1 is 0 and ATTR_LC_C1 is 2, so 1 is skipped. The run then goes on to ATTR_LC_F1 = 5
	 * and restarts at ATTR_LC_H1 = 0.
	 */
	public static final int ATTR_LC_C1 = 2;
	public static final int ATTR_LC_C2 = 14;
	public static final int ATTR_LC_C4 = 6;
	public static final int ATTR_LC_C5 = 33;
	public static final int ATTR_LC_D = 2;
	public static final int ATTR_LC_D0 = 11;
	public static final int ATTR_LC_D1 = 3;
	public static final int ATTR_LC_D2 = 15;
	public static final int ATTR_LC_D3 = 0;
	public static final int ATTR_LC_D4 = 7;
	public static final int ATTR_LC_D5 = 34;
	public static final int ATTR_LC_E = 3;
	public static final int ATTR_LC_E0 = 12;
	public static final int ATTR_LC_E1 = 4;
	public static final int ATTR_LC_E2 = 16;
	public static final int ATTR_LC_E3 = 1;
	public static final int ATTR_LC_E5 = 35;
	public static final int ATTR_LC_F = 4;
	public static final int ATTR_LC_F0 = 13;
	public static final int ATTR_LC_F1 = 5;
	/**
	 * ATTR_LC_E2 is 16 and ATTR_LC_F2 is 19, so 17 and 18 are skipped in this suffix-2 run, which
	 * then ends at ATTR_LC_G2 = 20.
	 */
	public static final int ATTR_LC_F2 = 19;
	public static final int ATTR_LC_F3 = 2;
	public static final int ATTR_LC_F4 = 0;
	public static final int ATTR_LC_F5 = 36;
	public static final int ATTR_LC_G = 5;
	public static final int ATTR_LC_G0 = 14;
	public static final int ATTR_LC_G2 = 20;
	public static final int ATTR_LC_G4 = 1;
	public static final int ATTR_LC_G5 = 37;
	public static final int ATTR_LC_H = 6;
	public static final int ATTR_LC_H0 = 15;
	public static final int ATTR_LC_H1 = 0;
	public static final int ATTR_LC_H3 = 0;
	public static final int ATTR_LC_H4 = 2;
	public static final int ATTR_LC_H5 = 38;
	public static final int ATTR_LC_I = 7;
	public static final int ATTR_LC_I0 = 16;
	public static final int ATTR_LC_I1 = 1;
	public static final int ATTR_LC_I2 = 0;
	public static final int ATTR_LC_I3 = 1;
	public static final int ATTR_LC_I4 = 3;
	public static final int ATTR_LC_I5 = 39;
	public static final int ATTR_LC_J0 = 17;
	public static final int ATTR_LC_J2 = 1;
	public static final int ATTR_LC_J3 = 2;
	public static final int ATTR_LC_J4 = 4;
	public static final int ATTR_LC_J5 = 40;
	public static final int ATTR_LC_K = 0;
	public static final int ATTR_LC_K0 = 18;
	public static final int ATTR_LC_K1 = 0;
	public static final int ATTR_LC_K2 = 2;
	public static final int ATTR_LC_K4 = 5;
	public static final int ATTR_LC_K5 = 41;
	public static final int ATTR_LC_L = 1;
	public static final int ATTR_LC_L0 = 19;
	public static final int ATTR_LC_L1 = 1;
	public static final int ATTR_LC_L3 = 0;
	public static final int ATTR_LC_L4 = 6;
	public static final int ATTR_LC_L5 = 42;
	public static final int ATTR_LC_M0 = 20;
	public static final int ATTR_LC_M1 = 2;
	public static final int ATTR_LC_M2 = 1;
	public static final int ATTR_LC_M3 = 1;
	public static final int ATTR_LC_M4 = 7;
	public static final int ATTR_LC_M5 = 43;
	public static final int ATTR_LC_N = 1;
	public static final int ATTR_LC_N0 = 21;
	public static final int ATTR_LC_N1 = 3;
	public static final int ATTR_LC_N2 = 2;
	public static final int ATTR_LC_N3 = 2;
	public static final int ATTR_LC_N4 = 8;
	public static final int ATTR_LC_N5 = 44;
	public static final int ATTR_LC_O = 2;
	public static final int ATTR_LC_O0 = 22;
	public static final int ATTR_LC_O1 = 4;
	public static final int ATTR_LC_O2 = 3;
	public static final int ATTR_LC_O3 = 3;
	public static final int ATTR_LC_O4 = 9;
	public static final int ATTR_LC_O5 = 45;
	public static final int ATTR_LC_P = 3;
	public static final int ATTR_LC_P0 = 23;
	public static final int ATTR_LC_P1 = 5;
	public static final int ATTR_LC_P2 = 4;
	public static final int ATTR_LC_P3 = 4;
	public static final int ATTR_LC_P4 = 10;
	public static final int ATTR_LC_P5 = 46;
	public static final int ATTR_LC_Q = 4;
	public static final int ATTR_LC_Q0 = 24;
	public static final int ATTR_LC_Q1 = 6;
	public static final int ATTR_LC_Q2 = 6;
	public static final int ATTR_LC_Q3 = 5;
	/**
	 * From ATTR_LC_P4 = 10 the suffix-4 values step by two, to 12 here and then 14 at ATTR_LC_R4.
	 * ATTR_LC_T4 then restarts at 0.
	 */
	public static final int ATTR_LC_Q4 = 12;
	public static final int ATTR_LC_Q5 = 47;
	public static final int ATTR_LC_R = 5;
	public static final int ATTR_LC_R0 = 25;
	public static final int ATTR_LC_R1 = 7;
	public static final int ATTR_LC_R2 = 7;
	public static final int ATTR_LC_R3 = 6;
	public static final int ATTR_LC_R4 = 14;
	public static final int ATTR_LC_R5 = 48;
	public static final int ATTR_LC_S = 6;
	public static final int ATTR_LC_S0 = 26;
	public static final int ATTR_LC_S1 = 8;
	public static final int ATTR_LC_S2 = 8;
	public static final int ATTR_LC_S3 = 7;
	public static final int ATTR_LC_S5 = 49;
	public static final int ATTR_LC_T = 7;
	public static final int ATTR_LC_T0 = 27;
	public static final int ATTR_LC_T1 = 9;
	public static final int ATTR_LC_T2 = 9;
	public static final int ATTR_LC_T3 = 8;
	public static final int ATTR_LC_T4 = 0;
	public static final int ATTR_LC_T5 = 50;
	public static final int ATTR_LC_U = 8;
	public static final int ATTR_LC_U0 = 28;
	public static final int ATTR_LC_U1 = 10;
	public static final int ATTR_LC_U3 = 9;
	public static final int ATTR_LC_U5 = 51;
	public static final int ATTR_LC_V0 = 29;
	public static final int ATTR_LC_V1 = 11;
	public static final int ATTR_LC_V2 = 0;
	public static final int ATTR_LC_V3 = 10;
	public static final int ATTR_LC_V4 = 0;
	public static final int ATTR_LC_V5 = 52;
	public static final int ATTR_LC_W = 0;
	public static final int ATTR_LC_W0 = 30;
	public static final int ATTR_LC_W1 = 12;
	public static final int ATTR_LC_W2 = 1;
	public static final int ATTR_LC_W4 = 1;
	public static final int ATTR_LC_W5 = 53;
	public static final int ATTR_LC_X0 = 31;
	/**
	 * ATTR_LC_W1 is 12 and ATTR_LC_X1 is 15, so 13 and 14 are skipped before ATTR_LC_Y1 = 16.
	 */
	public static final int ATTR_LC_X1 = 15;
	public static final int ATTR_LC_X2 = 2;
	public static final int ATTR_LC_X3 = 0;
	public static final int ATTR_LC_X4 = 2;
	public static final int ATTR_LC_X5 = 54;
	public static final int ATTR_LC_Y = 0;
	public static final int ATTR_LC_Y0 = 32;
	public static final int ATTR_LC_Y1 = 16;
	public static final int ATTR_LC_Y2 = 3;
	public static final int ATTR_LC_Y4 = 3;
	/**
	 * ATTR_LC_A5 = 31 through ATTR_LC_X5 = 54 rise by one. ATTR_LC_Y5 then jumps to 57, so 55 and
	 * 56 carry no name in this run.
	 */
	public static final int ATTR_LC_Y5 = 57;
	public static final int ATTR_LC_Z = 1;
	public static final int ATTR_LC_Z0 = 33;
	public static final int ATTR_LC_Z2 = 4;
	public static final int ATTR_LC_Z3 = 0;
	public static final int ATTR_LC_Z4 = 4;
	public static final int ATTR_LC_Z5 = 58;
	/**
	 * In every STYLEABLE_ array the values are strictly ascending, so no array repeats an element.
	 * An element's position comes only from the literal order, and inserting an element shifts
	 * every later position by one. Final fixes only the field's reference: the elements can still
	 * be written, and the single array object is shared by every reader of the field. This array
	 * holds 8 elements, and its first three come from a lower numeric range than the rest.
	 */
	public static final int[] STYLEABLE_LC_A = new int[] { 16842964, 16843919, 16844096, 2130903377, 2130903403, 2130903616, 2130903617, 2130903876 };
	public static final int[] STYLEABLE_LC_J = new int[] { 2130903614, 2130903615 };
	/**
	 * Holds 9 elements, so the valid indices are 0 through 8.
	 */
	public static final int[] STYLEABLE_LC_M = new int[] { 16843065, 2130903477, 2130903504, 2130903690, 2130903837, 2130903839, 2130904009, 2130904012, 2130904014 };
	/**
	 * Holds a single element, so 0 is its only valid index, and any other index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final int[] STYLEABLE_LC_V = new int[] { 2130903518 };
	/**
	 * Holds 18 elements, indices 0 to 17. It ends with 2130903827 at index 16 and 2130903830 at
	 * index 17.
	 */
	public static final int[] STYLEABLE_LC_X = new int[] { 16843039, 16843840, 2130903116, 2130903127, 2130903128, 2130903129, 2130903130, 2130903131, 2130903133, 2130903134, 2130903135, 2130903467, 2130903745, 2130903747, 2130903748, 2130903751, 2130903827, 2130903830 };
	public static final int[] STYLEABLE_P = new int[] { 16843071, 16843072, 2130903180, 2130903181, 2130903182, 2130903186, 2130903187, 2130903190, 2130903286, 2130903287, 2130903289, 2130903290, 2130903292 };
	/**
	 * Holds 42 elements, so the valid indices are 0 through 41. Its first seven values come from
	 * the lower of the two numeric ranges used across these arrays.
	 */
	public static final int[] STYLEABLE_R = new int[] { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903197, 2130903198, 2130903201, 2130903202, 2130903204, 2130903205, 2130903206, 2130903208, 2130903209, 2130903210, 2130903211, 2130903212, 2130903213, 2130903214, 2130903219, 2130903220, 2130903221, 2130903223, 2130903232, 2130903233, 2130903234, 2130903235, 2130903236, 2130903237, 2130903238, 2130903391, 2130903478, 2130903490, 2130903495, 2130903808, 2130903827, 2130903830, 2130903841, 2130903959, 2130903963 };
	/**
	 * Holds 7 elements. Two of them, 2130903825 and 2130903850, also appear in STYLEABLE_LC_H2.
	 */
	public static final int[] STYLEABLE_H0 = new int[] { 2130903196, 2130903215, 2130903216, 2130903217, 2130903825, 2130903848, 2130903850 };
	public static final int[] STYLEABLE_P0 = new int[] { 2130903505, 2130903507, 2130903508 };
	public static final int[] STYLEABLE_T0 = new int[] { 2130903228, 2130903231 };
	public static final int[] STYLEABLE_W0 = new int[] { 2130903229, 2130903671, 2130903826 };
	public static final int[] STYLEABLE_LC_A1 = new int[] { 2130903242, 2130903377, 2130903412, 2130903478, 2130903841, 2130903846 };
	public static final int[] STYLEABLE_LC_G1 = new int[] { 2130903125, 2130903126 };
	/**
	 * Holds 17 elements, indices 0 to 16. Its first element, 16842766, is also the first element
	 * of STYLEABLE_LC_U4.
	 */
	public static final int[] STYLEABLE_LC_J1 = new int[] { 16842766, 2130903116, 2130903117, 2130903136, 2130903377, 2130903391, 2130903420, 2130903421, 2130903478, 2130903488, 2130903681, 2130903791, 2130903808, 2130903827, 2130903830, 2130903841, 2130904035 };
	/**
	 * Its only element equals the first element of STYLEABLE_LC_G1, yet the two are separate array
	 * objects, so comparing them with == gives false.
	 */
	public static final int[] STYLEABLE_LC_Z1 = new int[] { 2130903125 };
	public static final int[] STYLEABLE_B1 = new int[] { 2130903532, 2130903620 };
	public static final int[] STYLEABLE_E1 = new int[] { 16843017, 16843264, 2130903461 };
	public static final int[] STYLEABLE_I1 = new int[] { 2130903502, 2130903506 };
	public static final int[] STYLEABLE_L1 = new int[] { 16843296 };
	/**
	 * Holds 21 elements. Indices 1 to 4 hold 16843191 to 16843194, and the same four values sit at
	 * indices 0 to 3 of STYLEABLE_LC_U2.
	 */
	public static final int[] STYLEABLE_N1 = new int[] { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903116, 2130903117, 2130903302, 2130903377, 2130903489, 2130903491, 2130903492, 2130903493, 2130903496, 2130903497, 2130903808, 2130903827, 2130903830, 2130903878, 2130903879 };
	public static final int[] STYLEABLE_LC_H2 = new int[] { 2130903195, 2130903825, 2130903850 };
	public static final int[] STYLEABLE_LC_L2 = new int[] { 16843277, 2130903329, 2130903330, 2130903331, 2130903332, 2130903731, 2130903798, 2130904062, 2130904063, 2130904064 };
	public static final int[] STYLEABLE_LC_U2 = new int[] { 16843191, 16843192, 16843193, 16843194, 2130903516, 2130903525, 2130903526, 2130903533, 2130903534, 2130903538 };
	public static final int[] STYLEABLE_F2 = new int[] { 16843237, 2130903183, 2130903197, 2130903199, 2130903200, 2130903201, 2130903808, 2130903827, 2130903830, 2130903872, 2130903878, 2130903879 };
	/**
	 * STYLEABLE_S2 on the next line has the same two elements in the same order. Arrays.equals on
	 * the two gives true, but they are distinct objects, so a write to one does not show in the
	 * other.
	 */
	public static final int[] STYLEABLE_P2 = new int[] { 2130903166, 2130904036 };
	public static final int[] STYLEABLE_S2 = new int[] { 2130903166, 2130904036 };
	/**
	 * The pair 2130903827, 2130903830 also appears in STYLEABLE_LC_X, STYLEABLE_R,
	 * STYLEABLE_LC_J1, STYLEABLE_N1, STYLEABLE_F2, STYLEABLE_L3 and STYLEABLE_LC_U4. The index of
	 * one value therefore differs from array to array: 2130903827 is at 0 here but at 16 in
	 * STYLEABLE_LC_X.
	 */
	public static final int[] STYLEABLE_V2 = new int[] { 2130903827, 2130903830 };
	/**
	 * Differs from STYLEABLE_LC_C3 on the next line only in its first element: 16843958 here,
	 * 16842804 there.
	 */
	public static final int[] STYLEABLE_Y2 = new int[] { 16843958, 16844159, 2130903619 };
	public static final int[] STYLEABLE_LC_C3 = new int[] { 16842804, 16844159, 2130903619 };
	public static final int[] STYLEABLE_LC_G3 = new int[] { 2130903724, 2130903883, 2130903985 };
	/**
	 * Holds 11 elements, indices 0 to 10.
	 */
	public static final int[] STYLEABLE_LC_K3 = new int[] { 2130903116, 2130903377, 2130903515, 2130903520, 2130903521, 2130903524, 2130903536, 2130903537, 2130903538, 2130903545, 2130903686 };
	public static final int[] STYLEABLE_LC_W3 = new int[] { 2130903671 };
	public static final int[] STYLEABLE_LC_Y3 = new int[] { 2130903132 };
	/**
	 * Holds ten values running from 2130903297 to 2130903307 with 2130903302 left out. That
	 * missing value appears in STYLEABLE_N1.
	 */
	public static final int[] STYLEABLE_A3 = new int[] { 2130903297, 2130903298, 2130903299, 2130903300, 2130903301, 2130903303, 2130903304, 2130903305, 2130903306, 2130903307 };
	/**
	 * Its first seven values run from 2130903286 to 2130903292 with no gap. STYLEABLE_P holds five
	 * of them, all except 2130903288 and 2130903291.
	 */
	public static final int[] STYLEABLE_L3 = new int[] { 2130903286, 2130903287, 2130903288, 2130903289, 2130903290, 2130903291, 2130903292, 2130903827, 2130903830, 2130903878, 2130903879 };
	public static final int[] STYLEABLE_V3 = new int[] { 16843039, 2130903074, 2130903091, 2130903113, 2130903116, 2130903117, 2130903377, 2130903677 };
	/**
	 * Holds 16 elements. The first twelve come from the lower numeric range and the last four from
	 * the higher one.
	 */
	public static final int[] STYLEABLE_LC_E4 = new int[] { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903449, 2130903458, 2130903934, 2130903962 };
	public static final int[] STYLEABLE_LC_S4 = new int[] { 2130903960 };
	/**
	 * This is the longest array here: 65 elements, so the valid indices are 0 through 64. Index 64
	 * holds 2130903889.
	 */
	public static final int[] STYLEABLE_LC_U4 = new int[] { 16842766, 16842906, 16843039, 16843071, 16843088, 2130903142, 2130903143, 2130903144, 2130903145, 2130903146, 2130903147, 2130903148, 2130903149, 2130903150, 2130903151, 2130903152, 2130903308, 2130903309, 2130903310, 2130903311, 2130903312, 2130903313, 2130903383, 2130903384, 2130903385, 2130903386, 2130903387, 2130903388, 2130903395, 2130903396, 2130903397, 2130903398, 2130903399, 2130903400, 2130903401, 2130903404, 2130903473, 2130903474, 2130903475, 2130903476, 2130903481, 2130903482, 2130903483, 2130903484, 2130903755, 2130903756, 2130903757, 2130903758, 2130903759, 2130903769, 2130903770, 2130903771, 2130903787, 2130903788, 2130903789, 2130903827, 2130903830, 2130903864, 2130903865, 2130903866, 2130903867, 2130903868, 2130903887, 2130903888, 2130903889 };
	/**
	 * Holds three elements. Its first, 16842804, is also the first element of STYLEABLE_R and of
	 * STYLEABLE_LC_C3.
	 */
	public static final int[] STYLEABLE_G5 = new int[] { 16842804, 2130903389, 2130903390 };
}
