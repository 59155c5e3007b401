/*
 * Holds fixed integer arrays and integer positions into them, all as static fields of one abstract
 * holder with no methods. Each field named RES_ARRAY_n_INDEX_k holds the value k, and that value
 * always falls inside the bounds of RES_ARRAY_n, so callers pair the two, as in
 * RES_ARRAY_19[RES_ARRAY_19_INDEX_7]. Every field is set from literals when the class is first
 * initialized, and no initializer reads another field, so the order of declarations has no effect
 * on any value. A position field stays correct only while its array keeps its present order and
 * length.
 */
package app.res;

/**
 * Styleable attribute arrays, each followed in the naming by the positions of its attributes.
 */
public abstract class ResourceIds {
    /**
     * The fields are not final, so they are not compile-time constants: every read fetches the
     * current value, they cannot be used as switch case labels, and any code can reassign them.
     * RES_ARRAY_19 has 12 values, and this class declares a position field for each of 0 through
     * 11, with 0 to 6 placed further down. Position 7 selects 2130903584, counting 2130903118 at
     * 0, 2130903128 at 1, 2130903129 at 2, 2130903131 at 3, 2130903132 at 4, 2130903133 at 5 and
     * 2130903583 at 6.
     */
    public static int RES_ARRAY_19_INDEX_7 = 7;
    /**
     * RES_ARRAY_26 has 42 values at positions 0 to 41, and there are position fields for all of
     * them except 2 and 38. Counting the seven smaller values at 0 to 6 and then the larger ones
     * from 2130903216 at 7, position 18 selects 2130903232.
     */
    public static int RES_ARRAY_26_INDEX_18 = 18;
    /**
     * RES_ARRAY_71 has 21 values at positions 0 to 20. There are position fields for 0 to 16, 19
     * and 20, but none for 17 or 18, which hold 2130904000 and 2130904003. Position 13 selects
     * 2130903590.
     */
    public static int RES_ARRAY_71_INDEX_13 = 13;
    /**
     * RES_ARRAY_83 has exactly five values, and its fields 0 to 4 cover every position, from
     * 2130903758 at 0 to 2130904224 at 4.
     */
    public static int RES_ARRAY_83_INDEX_0 = 0;
    /**
     * RES_ARRAY_109 has ten values, and fields 0 to 9 cover all of them. Because 2130903351 is not
     * in the array, positions stop matching the value offsets after 4: position 5 selects
     * 2130903352 and not 2130903351.
     */
    public static int RES_ARRAY_109_INDEX_0 = 0;
    /**
     * RES_ARRAY_125 has 67 values at positions 0 to 66, the most of any array with position fields
     * here. Fields exist for 0 to 56 and 59 to 66. Position 4 selects 16843088, the fifth of the
     * seven smaller values that open the array.
     */
    public static int RES_ARRAY_125_INDEX_4 = 4;
    /**
     * Position 56 selects 2130903948, the last value before the two positions that have no field.
     */
    public static int RES_ARRAY_125_INDEX_56 = 56;
    public static int RES_ARRAY_19_INDEX_8 = 8;
    public static int RES_ARRAY_26_INDEX_19 = 19;
    public static int RES_ARRAY_71_INDEX_14 = 14;
    public static int RES_ARRAY_83_INDEX_1 = 1;
    public static int RES_ARRAY_109_INDEX_1 = 1;
    public static int RES_ARRAY_125_INDEX_5 = 5;
    /**
     * Position 59 selects 2130904064. Positions 57 and 58 hold 2130904000 and 2130904003, and this
     * class has no named field for either, so the field numbers jump from 56 straight to 59.
     */
    public static int RES_ARRAY_125_INDEX_59 = 59;
    public static int RES_ARRAY_19_INDEX_9 = 9;
    public static int RES_ARRAY_26_INDEX_20 = 20;
    /**
     * RES_ARRAY_45 holds 2130903138 and 2130903139. RES_ARRAY_47 also begins with 2130903138, so
     * its position 0 selects the same value, but it has only one element: applying
     * RES_ARRAY_45_INDEX_1 to RES_ARRAY_47 would throw ArrayIndexOutOfBoundsException.
     */
    public static int RES_ARRAY_45_INDEX_0 = 0;
    public static int RES_ARRAY_71_INDEX_15 = 15;
    public static int RES_ARRAY_83_INDEX_2 = 2;
    public static int RES_ARRAY_109_INDEX_2 = 2;
    public static int RES_ARRAY_125_INDEX_6 = 6;
    public static int RES_ARRAY_125_INDEX_60 = 60;
    public static int RES_ARRAY_19_INDEX_10 = 10;
    public static int RES_ARRAY_26_INDEX_21 = 21;
    public static int RES_ARRAY_45_INDEX_1 = 1;
    public static int RES_ARRAY_71_INDEX_16 = 16;
    public static int RES_ARRAY_83_INDEX_3 = 3;
    public static int RES_ARRAY_109_INDEX_3 = 3;
    public static int RES_ARRAY_125_INDEX_7 = 7;
    public static int RES_ARRAY_125_INDEX_61 = 61;
    public static int RES_ARRAY_19_INDEX_11 = 11;
    public static int RES_ARRAY_26_INDEX_22 = 22;
    /**
     * Position 19 selects 2130904078; the numbering of this array's fields goes from 16 to 19
     * because positions 17 and 18 have no field.
     */
    public static int RES_ARRAY_71_INDEX_19 = 19;
    public static int RES_ARRAY_83_INDEX_4 = 4;
    public static int RES_ARRAY_109_INDEX_4 = 4;
    public static int RES_ARRAY_125_INDEX_8 = 8;
    public static int RES_ARRAY_125_INDEX_62 = 62;
    public static int RES_ARRAY_26_INDEX_23 = 23;
    public static int RES_ARRAY_71_INDEX_20 = 20;
    public static int RES_ARRAY_109_INDEX_5 = 5;
    public static int RES_ARRAY_125_INDEX_9 = 9;
    public static int RES_ARRAY_125_INDEX_63 = 63;
    public static int RES_ARRAY_26_INDEX_24 = 24;
    /**
     * RES_ARRAY_47 has a single value, so 0 is its only valid position.
     */
    public static int RES_ARRAY_47_INDEX_0 = 0;
    public static int RES_ARRAY_109_INDEX_6 = 6;
    public static int RES_ARRAY_125_INDEX_10 = 10;
    public static int RES_ARRAY_125_INDEX_64 = 64;
    public static int RES_ARRAY_26_INDEX_25 = 25;
    /**
     * RES_ARRAY_72 is 2130903214, 2130903997, 2130904022. The value 2130903997 sits at position 1
     * here but at position 4 in RES_ARRAY_27, so a position field is tied to the array its name
     * carries and cannot be reused for another array that holds the same value.
     */
    public static int RES_ARRAY_72_INDEX_0 = 0;
    public static int RES_ARRAY_109_INDEX_7 = 7;
    public static int RES_ARRAY_125_INDEX_11 = 11;
    public static int RES_ARRAY_125_INDEX_65 = 65;
    /**
     * RES_ARRAY_22 has two values, 16843072 at position 0 and 2130903628 at position 1, and both
     * have fields.
     */
    public static int RES_ARRAY_22_INDEX_0 = 0;
    public static int RES_ARRAY_26_INDEX_26 = 26;
    /**
     * RES_ARRAY_48 has two values, 2130903645 and 2130903740, both covered by fields.
     */
    public static int RES_ARRAY_48_INDEX_0 = 0;
    public static int RES_ARRAY_72_INDEX_1 = 1;
    public static int RES_ARRAY_109_INDEX_8 = 8;
    public static int RES_ARRAY_125_INDEX_12 = 12;
    public static int RES_ARRAY_125_INDEX_66 = 66;
    public static int RES_ARRAY_22_INDEX_1 = 1;
    public static int RES_ARRAY_26_INDEX_27 = 27;
    public static int RES_ARRAY_48_INDEX_1 = 1;
    public static int RES_ARRAY_72_INDEX_2 = 2;
    public static int RES_ARRAY_109_INDEX_9 = 9;
    public static int RES_ARRAY_125_INDEX_13 = 13;
    public static int RES_ARRAY_26_INDEX_28 = 28;
    public static int RES_ARRAY_125_INDEX_14 = 14;
    /**
     * RES_ARRAY_126 has three values, all covered. Position 0 selects 16842804, which is also the
     * first value of RES_ARRAY_16, 17, 26, 81 and 128.
     */
    public static int RES_ARRAY_126_INDEX_0 = 0;
    /**
     * RES_ARRAY_23 has 22 values at positions 0 to 21. Fields cover 0 to 20; position 21, holding
     * 2130904003, has none.
     */
    public static int RES_ARRAY_23_INDEX_0 = 0;
    public static int RES_ARRAY_26_INDEX_29 = 29;
    /**
     * RES_ARRAY_73 has ten values. Fields cover 1 to 4 and 6 to 9; positions 0 (16843277) and 5
     * (2130903868) have no field. Position 1 selects 2130903376.
     */
    public static int RES_ARRAY_73_INDEX_1 = 1;
    public static int RES_ARRAY_125_INDEX_15 = 15;
    public static int RES_ARRAY_126_INDEX_1 = 1;
    public static int RES_ARRAY_23_INDEX_1 = 1;
    public static int RES_ARRAY_26_INDEX_30 = 30;
    public static int RES_ARRAY_73_INDEX_2 = 2;
    public static int RES_ARRAY_125_INDEX_16 = 16;
    public static int RES_ARRAY_126_INDEX_2 = 2;
    public static int RES_ARRAY_23_INDEX_2 = 2;
    public static int RES_ARRAY_26_INDEX_31 = 31;
    /**
     * RES_ARRAY_51 has three values, 16843017, 16843264 and 2130903555, each with a field.
     */
    public static int RES_ARRAY_51_INDEX_0 = 0;
    public static int RES_ARRAY_73_INDEX_3 = 3;
    public static int RES_ARRAY_125_INDEX_17 = 17;
    public static int RES_ARRAY_23_INDEX_3 = 3;
    public static int RES_ARRAY_26_INDEX_32 = 32;
    public static int RES_ARRAY_51_INDEX_1 = 1;
    public static int RES_ARRAY_73_INDEX_4 = 4;
    /**
     * RES_ARRAY_113 has eight values, and fields 0 to 7 cover all of them.
     */
    public static int RES_ARRAY_113_INDEX_0 = 0;
    public static int RES_ARRAY_125_INDEX_18 = 18;
    public static int RES_ARRAY_23_INDEX_4 = 4;
    public static int RES_ARRAY_26_INDEX_33 = 33;
    public static int RES_ARRAY_51_INDEX_2 = 2;
    /**
     * Position 6 selects 2130903961; the field numbers for this array skip 5.
     */
    public static int RES_ARRAY_73_INDEX_6 = 6;
    /**
     * RES_ARRAY_93 has five values, and fields 0 to 4 cover all of them.
     */
    public static int RES_ARRAY_93_INDEX_0 = 0;
    public static int RES_ARRAY_113_INDEX_1 = 1;
    public static int RES_ARRAY_125_INDEX_19 = 19;
    public static int RES_ARRAY_23_INDEX_5 = 5;
    public static int RES_ARRAY_26_INDEX_34 = 34;
    public static int RES_ARRAY_73_INDEX_7 = 7;
    public static int RES_ARRAY_93_INDEX_1 = 1;
    public static int RES_ARRAY_113_INDEX_2 = 2;
    public static int RES_ARRAY_125_INDEX_20 = 20;
    public static int RES_ARRAY_23_INDEX_6 = 6;
    public static int RES_ARRAY_26_INDEX_35 = 35;
    public static int RES_ARRAY_73_INDEX_8 = 8;
    public static int RES_ARRAY_93_INDEX_2 = 2;
    public static int RES_ARRAY_113_INDEX_3 = 3;
    public static int RES_ARRAY_125_INDEX_21 = 21;
    public static int RES_ARRAY_23_INDEX_7 = 7;
    public static int RES_ARRAY_26_INDEX_36 = 36;
    public static int RES_ARRAY_73_INDEX_9 = 9;
    public static int RES_ARRAY_93_INDEX_3 = 3;
    public static int RES_ARRAY_113_INDEX_4 = 4;
    public static int RES_ARRAY_125_INDEX_22 = 22;
    public static int RES_ARRAY_23_INDEX_8 = 8;
    public static int RES_ARRAY_26_INDEX_37 = 37;
    public static int RES_ARRAY_93_INDEX_4 = 4;
    public static int RES_ARRAY_113_INDEX_5 = 5;
    public static int RES_ARRAY_125_INDEX_23 = 23;
    public static int RES_ARRAY_23_INDEX_9 = 9;
    /**
     * Position 39 selects 2130904011. Position 38, holding 2130904003, has no field, so these
     * fields jump from 37 to 39.
     */
    public static int RES_ARRAY_26_INDEX_39 = 39;
    /**
     * RES_ARRAY_74 has ten values, and fields 0 to 9 cover every position.
     */
    public static int RES_ARRAY_74_INDEX_0 = 0;
    public static int RES_ARRAY_113_INDEX_6 = 6;
    public static int RES_ARRAY_125_INDEX_24 = 24;
    public static int RES_ARRAY_23_INDEX_10 = 10;
    public static int RES_ARRAY_26_INDEX_40 = 40;
    public static int RES_ARRAY_74_INDEX_1 = 1;
    /**
     * RES_ARRAY_94 has 14 values, and fields 0 to 13 cover every position.
     */
    public static int RES_ARRAY_94_INDEX_0 = 0;
    public static int RES_ARRAY_113_INDEX_7 = 7;
    public static int RES_ARRAY_125_INDEX_25 = 25;
    public static int RES_ARRAY_23_INDEX_11 = 11;
    public static int RES_ARRAY_26_INDEX_41 = 41;
    public static int RES_ARRAY_74_INDEX_2 = 2;
    public static int RES_ARRAY_94_INDEX_1 = 1;
    public static int RES_ARRAY_125_INDEX_26 = 26;
    public static int RES_ARRAY_23_INDEX_12 = 12;
    public static int RES_ARRAY_74_INDEX_3 = 3;
    public static int RES_ARRAY_94_INDEX_2 = 2;
    public static int RES_ARRAY_125_INDEX_27 = 27;
    public static int RES_ARRAY_23_INDEX_13 = 13;
    /**
     * RES_ARRAY_27 has seven values, and fields 0 to 6 cover every position.
     */
    public static int RES_ARRAY_27_INDEX_0 = 0;
    public static int RES_ARRAY_74_INDEX_4 = 4;
    public static int RES_ARRAY_94_INDEX_3 = 3;
    public static int RES_ARRAY_125_INDEX_28 = 28;
    public static int RES_ARRAY_23_INDEX_14 = 14;
    public static int RES_ARRAY_27_INDEX_1 = 1;
    public static int RES_ARRAY_74_INDEX_5 = 5;
    public static int RES_ARRAY_94_INDEX_4 = 4;
    public static int RES_ARRAY_125_INDEX_29 = 29;
    public static int RES_ARRAY_23_INDEX_15 = 15;
    public static int RES_ARRAY_27_INDEX_2 = 2;
    public static int RES_ARRAY_74_INDEX_6 = 6;
    public static int RES_ARRAY_94_INDEX_5 = 5;
    public static int RES_ARRAY_125_INDEX_30 = 30;
    public static int RES_ARRAY_23_INDEX_16 = 16;
    public static int RES_ARRAY_27_INDEX_3 = 3;
    public static int RES_ARRAY_74_INDEX_7 = 7;
    public static int RES_ARRAY_94_INDEX_6 = 6;
    public static int RES_ARRAY_125_INDEX_31 = 31;
    public static int RES_ARRAY_23_INDEX_17 = 17;
    public static int RES_ARRAY_27_INDEX_4 = 4;
    public static int RES_ARRAY_74_INDEX_8 = 8;
    public static int RES_ARRAY_94_INDEX_7 = 7;
    public static int RES_ARRAY_125_INDEX_32 = 32;
    public static int RES_ARRAY_23_INDEX_18 = 18;
    public static int RES_ARRAY_27_INDEX_5 = 5;
    public static int RES_ARRAY_74_INDEX_9 = 9;
    public static int RES_ARRAY_94_INDEX_8 = 8;
    public static int RES_ARRAY_125_INDEX_33 = 33;
    public static int RES_ARRAY_23_INDEX_19 = 19;
    public static int RES_ARRAY_27_INDEX_6 = 6;
    public static int RES_ARRAY_94_INDEX_9 = 9;
    public static int RES_ARRAY_125_INDEX_34 = 34;
    public static int RES_ARRAY_23_INDEX_20 = 20;
    public static int RES_ARRAY_94_INDEX_10 = 10;
    public static int RES_ARRAY_125_INDEX_35 = 35;
    /**
     * RES_ARRAY_76 is 2130903187, 2130903207, 2130904271, so position 1 here selects 2130903207.
     * RES_ARRAY_78_INDEX_1 also holds 1 but selects 2130904271 from RES_ARRAY_78, because that
     * array has no 2130903207.
     */
    public static int RES_ARRAY_76_INDEX_0 = 0;
    public static int RES_ARRAY_94_INDEX_11 = 11;
    /**
     * RES_ARRAY_123 has 16 values. Fields cover 0 to 10, 12 and 14; positions 11 (16844165), 13
     * (2130903552) and 15 (2130904193) have none.
     */
    public static int RES_ARRAY_123_INDEX_0 = 0;
    public static int RES_ARRAY_125_INDEX_36 = 36;
    /**
     * RES_ARRAY_29 has two values, 2130903255 and 2130903258, both covered.
     */
    public static int RES_ARRAY_29_INDEX_0 = 0;
    public static int RES_ARRAY_76_INDEX_1 = 1;
    public static int RES_ARRAY_94_INDEX_12 = 12;
    public static int RES_ARRAY_123_INDEX_1 = 1;
    public static int RES_ARRAY_125_INDEX_37 = 37;
    public static int RES_ARRAY_29_INDEX_1 = 1;
    public static int RES_ARRAY_76_INDEX_2 = 2;
    public static int RES_ARRAY_94_INDEX_13 = 13;
    public static int RES_ARRAY_123_INDEX_2 = 2;
    public static int RES_ARRAY_125_INDEX_38 = 38;
    /**
     * Position 0 selects 16842804. This array has fields for 0, 1 and 3 onward; position 2,
     * holding 16842904, has none.
     */
    public static int RES_ARRAY_26_INDEX_0 = 0;
    /**
     * RES_ARRAY_70 has three values, 16843296, 2130904017 and 2130904018, each with a field.
     */
    public static int RES_ARRAY_70_INDEX_0 = 0;
    public static int RES_ARRAY_123_INDEX_3 = 3;
    public static int RES_ARRAY_125_INDEX_39 = 39;
    public static int RES_ARRAY_26_INDEX_1 = 1;
    /**
     * RES_ARRAY_30 is 2130903256, 2130903793, 2130903998. The value 2130903793 is at position 1
     * here but is the only value, at position 0, of RES_ARRAY_102.
     */
    public static int RES_ARRAY_30_INDEX_0 = 0;
    public static int RES_ARRAY_70_INDEX_1 = 1;
    public static int RES_ARRAY_123_INDEX_4 = 4;
    public static int RES_ARRAY_125_INDEX_40 = 40;
    public static int RES_ARRAY_26_INDEX_3 = 3;
    public static int RES_ARRAY_30_INDEX_1 = 1;
    public static int RES_ARRAY_70_INDEX_2 = 2;
    /**
     * RES_ARRAY_78 has two values, 2130903187 and 2130904271, both covered.
     */
    public static int RES_ARRAY_78_INDEX_0 = 0;
    public static int RES_ARRAY_123_INDEX_5 = 5;
    public static int RES_ARRAY_125_INDEX_41 = 41;
    public static int RES_ARRAY_26_INDEX_4 = 4;
    public static int RES_ARRAY_30_INDEX_2 = 2;
    public static int RES_ARRAY_78_INDEX_1 = 1;
    public static int RES_ARRAY_123_INDEX_6 = 6;
    public static int RES_ARRAY_125_INDEX_42 = 42;
    public static int RES_ARRAY_26_INDEX_5 = 5;
    public static int RES_ARRAY_71_INDEX_0 = 0;
    public static int RES_ARRAY_123_INDEX_7 = 7;
    public static int RES_ARRAY_125_INDEX_43 = 43;
    public static int RES_ARRAY_26_INDEX_6 = 6;
    public static int RES_ARRAY_71_INDEX_1 = 1;
    /**
     * RES_ARRAY_79 holds just 2130904000 and 2130904003. The same pair sits at positions 20 and 21
     * of RES_ARRAY_23, 17 and 18 of RES_ARRAY_71, 37 and 38 of RES_ARRAY_26 and 57 and 58 of
     * RES_ARRAY_125, so only these two fields name them.
     */
    public static int RES_ARRAY_79_INDEX_0 = 0;
    public static int RES_ARRAY_123_INDEX_8 = 8;
    public static int RES_ARRAY_125_INDEX_44 = 44;
    public static int RES_ARRAY_26_INDEX_7 = 7;
    public static int RES_ARRAY_71_INDEX_2 = 2;
    public static int RES_ARRAY_79_INDEX_1 = 1;
    public static int RES_ARRAY_123_INDEX_9 = 9;
    public static int RES_ARRAY_125_INDEX_45 = 45;
    public static int RES_ARRAY_26_INDEX_8 = 8;
    public static int RES_ARRAY_71_INDEX_3 = 3;
    public static int RES_ARRAY_123_INDEX_10 = 10;
    public static int RES_ARRAY_125_INDEX_46 = 46;
    public static int RES_ARRAY_26_INDEX_9 = 9;
    public static int RES_ARRAY_71_INDEX_4 = 4;
    /**
     * RES_ARRAY_80 and RES_ARRAY_81 differ only in their first value; both hold 16844159 at
     * position 1 and 2130903739 at position 2.
     */
    public static int RES_ARRAY_80_INDEX_0 = 0;
    /**
     * RES_ARRAY_102 has a single value, so 0 is its only valid position.
     */
    public static int RES_ARRAY_102_INDEX_0 = 0;
    /**
     * Position 12 selects 2130903543; this array's field numbers jump from 10 to 12.
     */
    public static int RES_ARRAY_123_INDEX_12 = 12;
    public static int RES_ARRAY_125_INDEX_47 = 47;
    public static int RES_ARRAY_26_INDEX_10 = 10;
    public static int RES_ARRAY_71_INDEX_5 = 5;
    public static int RES_ARRAY_80_INDEX_1 = 1;
    /**
     * Position 14 selects 2130904138 and is the highest field for RES_ARRAY_123, although the
     * array reaches position 15.
     */
    public static int RES_ARRAY_123_INDEX_14 = 14;
    public static int RES_ARRAY_125_INDEX_48 = 48;
    public static int RES_ARRAY_19_INDEX_0 = 0;
    public static int RES_ARRAY_26_INDEX_11 = 11;
    public static int RES_ARRAY_71_INDEX_6 = 6;
    public static int RES_ARRAY_80_INDEX_2 = 2;
    public static int RES_ARRAY_125_INDEX_49 = 49;
    public static int RES_ARRAY_19_INDEX_1 = 1;
    public static int RES_ARRAY_26_INDEX_12 = 12;
    public static int RES_ARRAY_71_INDEX_7 = 7;
    /**
     * RES_ARRAY_124 has a single value, 2130904188.
     */
    public static int RES_ARRAY_124_INDEX_0 = 0;
    public static int RES_ARRAY_125_INDEX_50 = 50;
    public static int RES_ARRAY_19_INDEX_2 = 2;
    public static int RES_ARRAY_26_INDEX_13 = 13;
    public static int RES_ARRAY_71_INDEX_8 = 8;
    /**
     * RES_ARRAY_81 has three values, all covered by fields 0 to 2.
     */
    public static int RES_ARRAY_81_INDEX_0 = 0;
    public static int RES_ARRAY_125_INDEX_51 = 51;
    public static int RES_ARRAY_19_INDEX_3 = 3;
    public static int RES_ARRAY_26_INDEX_14 = 14;
    public static int RES_ARRAY_71_INDEX_9 = 9;
    public static int RES_ARRAY_81_INDEX_1 = 1;
    /**
     * Position 0 selects 16842766, which is also the first value of RES_ARRAY_46, 84 and 111.
     */
    public static int RES_ARRAY_125_INDEX_0 = 0;
    public static int RES_ARRAY_125_INDEX_52 = 52;
    public static int RES_ARRAY_19_INDEX_4 = 4;
    public static int RES_ARRAY_26_INDEX_15 = 15;
    public static int RES_ARRAY_71_INDEX_10 = 10;
    public static int RES_ARRAY_81_INDEX_2 = 2;
    /**
     * RES_ARRAY_107 has a single value, 2130903145.
     */
    public static int RES_ARRAY_107_INDEX_0 = 0;
    public static int RES_ARRAY_125_INDEX_1 = 1;
    public static int RES_ARRAY_125_INDEX_53 = 53;
    public static int RES_ARRAY_19_INDEX_5 = 5;
    public static int RES_ARRAY_26_INDEX_16 = 16;
    public static int RES_ARRAY_71_INDEX_11 = 11;
    public static int RES_ARRAY_125_INDEX_2 = 2;
    public static int RES_ARRAY_125_INDEX_54 = 54;
    public static int RES_ARRAY_19_INDEX_6 = 6;
    public static int RES_ARRAY_26_INDEX_17 = 17;
    public static int RES_ARRAY_71_INDEX_12 = 12;
    public static int RES_ARRAY_125_INDEX_3 = 3;
    /**
     * Position 55 selects 2130903947. With position 56 declared earlier, the fields for
     * RES_ARRAY_125 form one unbroken run from 0 to 56.
     */
    public static int RES_ARRAY_125_INDEX_55 = 55;

    /**
     * Each array field refers to one array object shared by every reader, so an element written
     * through it is seen everywhere. Every array in this class lists its values in ascending
     * order, with any values near 16.8 million ahead of those near 2.13 billion. RES_ARRAY_1 has
     * 29 values and no position fields; 2130903453 sits at position 12 here, at position 1 in
     * RES_ARRAY_94 and at position 9 in RES_ARRAY_71.
     */
    public static int[] RES_ARRAY_1 = new int[]{
        2130903117,
        2130903124,
        2130903125,
        2130903329,
        2130903330,
        2130903331,
        2130903332,
        2130903333,
        2130903334,
        2130903372,
        2130903399,
        2130903400,
        2130903453,
        2130903568,
        2130903575,
        2130903581,
        2130903582,
        2130903586,
        2130903606,
        2130903634,
        2130903757,
        2130903862,
        2130903933,
        2130903952,
        2130903953,
        2130904086,
        2130904090,
        2130904223,
        2130904236
    };

    /**
     * A single value, 16842931, which also opens RES_ARRAY_40, 65 and 96.
     */
    public static int[] RES_ARRAY_2 = new int[]{
        16842931
    };

    /**
     * A single value, 16843071, which is also the first value of RES_ARRAY_25.
     */
    public static int[] RES_ARRAY_3 = new int[]{
        16843071
    };

    /**
     * Length is zero: a loop over it runs no times and any index throws
     * ArrayIndexOutOfBoundsException. No position field names it.
     */
    public static int[] RES_ARRAY_4 = new int[]{

    };

    public static int[] RES_ARRAY_5 = new int[]{
        2130903117,
        2130903124,
        2130903266,
        2130903568,
        2130904090,
        2130904236
    };

    public static int[] RES_ARRAY_6 = new int[]{
        2130903480,
        2130903613
    };

    public static int[] RES_ARRAY_7 = new int[]{
        16842994,
        2130903182,
        2130903183,
        2130903746,
        2130903747,
        2130903858,
        2130904015,
        2130904019
    };

    /**
     * RES_ARRAY_116 holds the same six values in the same order, but each field is its own array
     * object: a write to one leaves the other unchanged, and == between them is false while
     * Arrays.equals is true.
     */
    public static int[] RES_ARRAY_8 = new int[]{
        16843036,
        16843156,
        16843157,
        16843158,
        16843532,
        16843533
    };

    public static int[] RES_ARRAY_9 = new int[]{
        16842960,
        16843161
    };

    public static int[] RES_ARRAY_10 = new int[]{
        16843161,
        16843849,
        16843850,
        16843851
    };

    public static int[] RES_ARRAY_11 = new int[]{
        16842964,
        16843919,
        16844096,
        2130903453,
        2130903481,
        2130903736,
        2130903737,
        2130904076
    };

    public static int[] RES_ARRAY_12 = new int[]{
        2130904070,
        2130904071,
        2130904073,
        2130904074
    };

    public static int[] RES_ARRAY_13 = new int[]{
        2130903732,
        2130903733,
        2130903734
    };

    public static int[] RES_ARRAY_14 = new int[]{
        16843033,
        2130904061,
        2130904221,
        2130904222
    };

    public static int[] RES_ARRAY_15 = new int[]{
        16843074,
        2130904217,
        2130904218,
        2130904219
    };

    public static int[] RES_ARRAY_16 = new int[]{
        16842804,
        16843117,
        16843118,
        16843119,
        16843120,
        16843666,
        16843667
    };

    public static int[] RES_ARRAY_17 = new int[]{
        16842804,
        2130903111,
        2130903112,
        2130903113,
        2130903114,
        2130903115,
        2130903415,
        2130903416,
        2130903417,
        2130903418,
        2130903420,
        2130903421,
        2130903422,
        2130903423,
        2130903457,
        2130903512,
        2130903543,
        2130903552,
        2130903661,
        2130903739,
        2130904138,
        2130904193
    };

    /**
     * At 127 values, positions 0 to 126, the longest array here. It has no position fields, and
     * its two smaller values, 16842839 and 16842926, occupy positions 0 and 1.
     */
    public static int[] RES_ARRAY_18 = new int[]{
        16842839,
        16842926,
        2130903042,
        2130903043,
        2130903044,
        2130903045,
        2130903046,
        2130903047,
        2130903048,
        2130903049,
        2130903050,
        2130903051,
        2130903052,
        2130903053,
        2130903054,
        2130903056,
        2130903057,
        2130903058,
        2130903059,
        2130903060,
        2130903061,
        2130903062,
        2130903063,
        2130903064,
        2130903065,
        2130903066,
        2130903067,
        2130903068,
        2130903069,
        2130903070,
        2130903071,
        2130903072,
        2130903073,
        2130903074,
        2130903079,
        2130903086,
        2130903087,
        2130903088,
        2130903089,
        2130903109,
        2130903156,
        2130903175,
        2130903176,
        2130903177,
        2130903178,
        2130903179,
        2130903185,
        2130903186,
        2130903213,
        2130903223,
        2130903279,
        2130903280,
        2130903281,
        2130903283,
        2130903284,
        2130903285,
        2130903286,
        2130903303,
        2130903305,
        2130903316,
        2130903344,
        2130903389,
        2130903394,
        2130903395,
        2130903402,
        2130903407,
        2130903427,
        2130903428,
        2130903449,
        2130903450,
        2130903452,
        2130903581,
        2130903600,
        2130903742,
        2130903743,
        2130903744,
        2130903745,
        2130903748,
        2130903749,
        2130903750,
        2130903751,
        2130903752,
        2130903753,
        2130903754,
        2130903755,
        2130903756,
        2130903890,
        2130903891,
        2130903892,
        2130903932,
        2130903934,
        2130903960,
        2130903962,
        2130903963,
        2130903964,
        2130903988,
        2130903993,
        2130903995,
        2130903996,
        2130904030,
        2130904031,
        2130904102,
        2130904161,
        2130904163,
        2130904164,
        2130904165,
        2130904167,
        2130904168,
        2130904169,
        2130904170,
        2130904181,
        2130904182,
        2130904238,
        2130904239,
        2130904241,
        2130904242,
        2130904276,
        2130904292,
        2130904293,
        2130904294,
        2130904295,
        2130904296,
        2130904297,
        2130904298,
        2130904299,
        2130904300,
        2130904301
    };

    /**
     * The 12 values match fields RES_ARRAY_19_INDEX_0 to RES_ARRAY_19_INDEX_11 exactly. Inserting
     * a value before position 7 would move 2130903584 to position 8 while RES_ARRAY_19_INDEX_7
     * still reads 7.
     */
    public static int[] RES_ARRAY_19 = new int[]{
        2130903118,
        2130903128,
        2130903129,
        2130903131,
        2130903132,
        2130903133,
        2130903583,
        2130903584,
        2130903805,
        2130903869,
        2130904274,
        2130904275
    };

    public static int[] RES_ARRAY_20 = new int[]{
        16843065,
        2130903573,
        2130903607,
        2130903818,
        2130904007,
        2130904009,
        2130904250,
        2130904253,
        2130904255
    };

    public static int[] RES_ARRAY_21 = new int[]{
        2130903126,
        2130903453,
        2130903498,
        2130903499,
        2130903500,
        2130903501,
        2130903502,
        2130903576,
        2130903861,
        2130903883,
        2130903885,
        2130903886
    };

    public static int[] RES_ARRAY_22 = new int[]{
        16843072,
        2130903628
    };

    /**
     * 22 values; the last two, 2130904000 at 20 and 2130904003 at 21, appear together in several
     * other arrays at other positions.
     */
    public static int[] RES_ARRAY_23 = new int[]{
        16843039,
        16843040,
        16843840,
        2130903126,
        2130903140,
        2130903141,
        2130903142,
        2130903143,
        2130903144,
        2130903146,
        2130903147,
        2130903148,
        2130903559,
        2130903762,
        2130903763,
        2130903764,
        2130903883,
        2130903885,
        2130903886,
        2130903889,
        2130904000,
        2130904003
    };

    public static int[] RES_ARRAY_24 = new int[]{
        2130903094
    };

    public static int[] RES_ARRAY_25 = new int[]{
        16843071,
        16843072,
        2130903189,
        2130903190,
        2130903191,
        2130903193,
        2130903194,
        2130903195,
        2130903335,
        2130903336,
        2130903338,
        2130903339,
        2130903341
    };

    /**
     * Seven values below 17 million at positions 0 to 6 and 35 larger ones at 7 to 41.
     */
    public static int[] RES_ARRAY_26 = new int[]{
        16842804,
        16842901,
        16842904,
        16842923,
        16843039,
        16843087,
        16843237,
        2130903216,
        2130903217,
        2130903221,
        2130903222,
        2130903224,
        2130903225,
        2130903226,
        2130903228,
        2130903229,
        2130903230,
        2130903231,
        2130903232,
        2130903233,
        2130903234,
        2130903239,
        2130903240,
        2130903241,
        2130903243,
        2130903259,
        2130903260,
        2130903261,
        2130903262,
        2130903263,
        2130903264,
        2130903265,
        2130903469,
        2130903574,
        2130903587,
        2130903592,
        2130903975,
        2130904000,
        2130904003,
        2130904011,
        2130904183,
        2130904198
    };

    public static int[] RES_ARRAY_27 = new int[]{
        2130903215,
        2130903235,
        2130903236,
        2130903237,
        2130903997,
        2130904020,
        2130904022
    };

    public static int[] RES_ARRAY_28 = new int[]{
        2130903608,
        2130903610,
        2130903612
    };

    public static int[] RES_ARRAY_29 = new int[]{
        2130903255,
        2130903258
    };

    public static int[] RES_ARRAY_30 = new int[]{
        2130903256,
        2130903793,
        2130903998
    };

    public static int[] RES_ARRAY_31 = new int[]{
        2130903270,
        2130903271,
        2130903272,
        2130903342,
        2130903483,
        2130903484,
        2130903485,
        2130903486,
        2130903487,
        2130903488,
        2130903489,
        2130903490,
        2130903497,
        2130903554,
        2130903808,
        2130903982,
        2130903984,
        2130904077,
        2130904223,
        2130904225,
        2130904226,
        2130904233,
        2130904237
    };

    public static int[] RES_ARRAY_32 = new int[]{
        2130903670,
        2130903671
    };

    public static int[] RES_ARRAY_33 = new int[]{
        16843173,
        16843551,
        16844359,
        2130903095,
        2130903657
    };

    public static int[] RES_ARRAY_34 = new int[]{
        16843015,
        2130903180,
        2130903187,
        2130903188
    };

    /**
     * 124 values with no position fields. RES_ARRAY_35, 36, 38 and 63 share a long run from
     * 2130903672 to 2130903727, but the runs differ by single values (RES_ARRAY_38 has no
     * 2130903690 or 2130903713, RES_ARRAY_63 no 2130903706), so a position in one array does not
     * carry over to another.
     */
    public static int[] RES_ARRAY_35 = new int[]{
        16842948,
        16842960,
        16842972,
        16842996,
        16842997,
        16842999,
        16843000,
        16843001,
        16843002,
        16843039,
        16843040,
        16843071,
        16843072,
        16843551,
        16843552,
        16843553,
        16843554,
        16843555,
        16843556,
        16843557,
        16843558,
        16843559,
        16843560,
        16843701,
        16843702,
        16843770,
        16843840,
        2130903099,
        2130903100,
        2130903135,
        2130903136,
        2130903137,
        2130903208,
        2130903324,
        2130903325,
        2130903414,
        2130903523,
        2130903524,
        2130903525,
        2130903526,
        2130903527,
        2130903528,
        2130903529,
        2130903530,
        2130903531,
        2130903532,
        2130903533,
        2130903534,
        2130903535,
        2130903537,
        2130903538,
        2130903539,
        2130903540,
        2130903541,
        2130903561,
        2130903672,
        2130903673,
        2130903674,
        2130903675,
        2130903676,
        2130903677,
        2130903678,
        2130903679,
        2130903680,
        2130903681,
        2130903682,
        2130903683,
        2130903684,
        2130903685,
        2130903686,
        2130903687,
        2130903688,
        2130903689,
        2130903690,
        2130903691,
        2130903692,
        2130903693,
        2130903694,
        2130903695,
        2130903696,
        2130903697,
        2130903698,
        2130903699,
        2130903700,
        2130903701,
        2130903702,
        2130903703,
        2130903704,
        2130903705,
        2130903706,
        2130903707,
        2130903708,
        2130903709,
        2130903710,
        2130903711,
        2130903712,
        2130903713,
        2130903714,
        2130903715,
        2130903716,
        2130903717,
        2130903719,
        2130903720,
        2130903721,
        2130903722,
        2130903723,
        2130903724,
        2130903725,
        2130903726,
        2130903727,
        2130903730,
        2130903735,
        2130903852,
        2130903853,
        2130903898,
        2130903924,
        2130903930,
        2130903954,
        2130903955,
        2130903956,
        2130904258,
        2130904260,
        2130904262,
        2130904282
    };

    public static int[] RES_ARRAY_36 = new int[]{
        16842948,
        16842965,
        16842966,
        16842967,
        16842968,
        16842969,
        16842972,
        16842996,
        16842997,
        16842998,
        16842999,
        16843000,
        16843001,
        16843002,
        16843039,
        16843040,
        16843071,
        16843072,
        16843699,
        16843700,
        16843701,
        16843702,
        16843840,
        16844091,
        16844092,
        2130903135,
        2130903136,
        2130903137,
        2130903208,
        2130903247,
        2130903248,
        2130903249,
        2130903250,
        2130903251,
        2130903321,
        2130903324,
        2130903325,
        2130903523,
        2130903524,
        2130903525,
        2130903526,
        2130903527,
        2130903528,
        2130903529,
        2130903530,
        2130903531,
        2130903532,
        2130903533,
        2130903534,
        2130903535,
        2130903537,
        2130903538,
        2130903539,
        2130903540,
        2130903541,
        2130903561,
        2130903664,
        2130903672,
        2130903673,
        2130903674,
        2130903675,
        2130903676,
        2130903677,
        2130903678,
        2130903679,
        2130903680,
        2130903681,
        2130903682,
        2130903683,
        2130903684,
        2130903685,
        2130903686,
        2130903687,
        2130903688,
        2130903689,
        2130903690,
        2130903691,
        2130903692,
        2130903693,
        2130903694,
        2130903695,
        2130903696,
        2130903697,
        2130903698,
        2130903699,
        2130903700,
        2130903701,
        2130903702,
        2130903703,
        2130903704,
        2130903705,
        2130903706,
        2130903707,
        2130903708,
        2130903709,
        2130903710,
        2130903711,
        2130903712,
        2130903713,
        2130903714,
        2130903715,
        2130903716,
        2130903717,
        2130903719,
        2130903720,
        2130903721,
        2130903722,
        2130903723,
        2130903724,
        2130903725,
        2130903726,
        2130903727,
        2130903730,
        2130903731,
        2130903735
    };

    public static int[] RES_ARRAY_37 = new int[]{
        2130903327,
        2130903929
    };

    public static int[] RES_ARRAY_38 = new int[]{
        16842948,
        16842960,
        16842972,
        16842996,
        16842997,
        16842999,
        16843000,
        16843001,
        16843002,
        16843039,
        16843040,
        16843071,
        16843072,
        16843189,
        16843190,
        16843551,
        16843552,
        16843553,
        16843554,
        16843555,
        16843556,
        16843557,
        16843558,
        16843559,
        16843560,
        16843701,
        16843702,
        16843770,
        16843840,
        2130903099,
        2130903100,
        2130903135,
        2130903136,
        2130903137,
        2130903208,
        2130903320,
        2130903324,
        2130903325,
        2130903387,
        2130903414,
        2130903523,
        2130903524,
        2130903525,
        2130903526,
        2130903527,
        2130903528,
        2130903529,
        2130903530,
        2130903531,
        2130903532,
        2130903533,
        2130903534,
        2130903535,
        2130903537,
        2130903538,
        2130903539,
        2130903540,
        2130903541,
        2130903561,
        2130903672,
        2130903673,
        2130903674,
        2130903675,
        2130903676,
        2130903677,
        2130903678,
        2130903679,
        2130903680,
        2130903681,
        2130903682,
        2130903683,
        2130903684,
        2130903685,
        2130903686,
        2130903687,
        2130903688,
        2130903689,
        2130903691,
        2130903692,
        2130903693,
        2130903694,
        2130903695,
        2130903696,
        2130903697,
        2130903698,
        2130903699,
        2130903700,
        2130903701,
        2130903702,
        2130903703,
        2130903704,
        2130903705,
        2130903706,
        2130903707,
        2130903708,
        2130903709,
        2130903710,
        2130903711,
        2130903712,
        2130903714,
        2130903715,
        2130903716,
        2130903717,
        2130903719,
        2130903720,
        2130903721,
        2130903722,
        2130903723,
        2130903724,
        2130903725,
        2130903726,
        2130903727,
        2130903730,
        2130903735,
        2130903852,
        2130903853,
        2130903898,
        2130903924,
        2130903930,
        2130903956,
        2130904260,
        2130904262
    };

    public static int[] RES_ARRAY_39 = new int[]{
        2130903656,
        2130904075
    };

    public static int[] RES_ARRAY_40 = new int[]{
        16842931,
        2130903667,
        2130903668,
        2130903669,
        2130903718,
        2130903728,
        2130903729
    };

    public static int[] RES_ARRAY_41 = new int[]{
        2130903107,
        2130903366,
        2130903367,
        2130903368,
        2130903369,
        2130903370,
        2130903371,
        2130903373,
        2130903374,
        2130903375,
        2130903815
    };

    public static int[] RES_ARRAY_42 = new int[]{
        2130903105,
        2130903106,
        2130903134,
        2130903278,
        2130903419,
        2130903558,
        2130904029,
        2130904205
    };

    public static int[] RES_ARRAY_43 = new int[]{
        2130903453
    };

    public static int[] RES_ARRAY_44 = new int[]{
        2130903269,
        2130903453,
        2130903491,
        2130903574,
        2130904011,
        2130904016
    };

    public static int[] RES_ARRAY_45 = new int[]{
        2130903138,
        2130903139
    };

    public static int[] RES_ARRAY_46 = new int[]{
        16842766,
        2130903126,
        2130903127,
        2130903155,
        2130903453,
        2130903469,
        2130903503,
        2130903504,
        2130903574,
        2130903585,
        2130903807,
        2130903950,
        2130903975,
        2130904000,
        2130904003,
        2130904011,
        2130904270
    };

    /**
     * One value, equal to the first value of RES_ARRAY_45; only position 0 is valid.
     */
    public static int[] RES_ARRAY_47 = new int[]{
        2130903138
    };

    public static int[] RES_ARRAY_48 = new int[]{
        2130903645,
        2130903740
    };

    public static int[] RES_ARRAY_49 = new int[]{
        2130903544,
        2130903545,
        2130903546,
        2130903547,
        2130903548,
        2130903549,
        2130903550
    };

    public static int[] RES_ARRAY_50 = new int[]{
        16844082,
        16844083,
        16844095,
        16844143,
        16844144,
        2130903542,
        2130903551,
        2130903552,
        2130903553,
        2130904267
    };

    public static int[] RES_ARRAY_51 = new int[]{
        16843017,
        16843264,
        2130903555
    };

    public static int[] RES_ARRAY_52 = new int[]{
        16842755,
        16842960,
        16842961
    };

    public static int[] RES_ARRAY_53 = new int[]{
        16842755,
        16842961
    };

    public static int[] RES_ARRAY_54 = new int[]{
        16843165,
        16843166,
        16843169,
        16843170,
        16843171,
        16843172,
        16843265,
        16843275,
        16844048,
        16844049,
        16844050,
        16844051
    };

    public static int[] RES_ARRAY_55 = new int[]{
        16843173,
        16844052
    };

    public static int[] RES_ARRAY_56 = new int[]{
        2130903097,
        2130903149,
        2130903173,
        2130903343,
        2130903363,
        2130903601,
        2130903602,
        2130903603,
        2130903604,
        2130903881,
        2130903977,
        2130903978,
        2130903979,
        2130904284
    };

    public static int[] RES_ARRAY_57 = new int[]{
        2130903762,
        2130903763,
        2130903764,
        2130903883,
        2130903885,
        2130903886,
        2130903889
    };

    public static int[] RES_ARRAY_58 = new int[]{
        16843551,
        16843552,
        16843553,
        16843554,
        16843555,
        16843556,
        16843557,
        16843558,
        16843559,
        16843560,
        16843770,
        16843840,
        2130903365,
        2130903557,
        2130903852,
        2130903854,
        2130904258,
        2130904260,
        2130904262
    };

    public static int[] RES_ARRAY_59 = new int[]{
        16843551,
        16843554,
        16843555,
        16843556,
        16843557,
        16843558,
        16843559,
        16843560,
        16843770,
        16843840,
        2130903365,
        2130903557,
        2130903852,
        2130903854,
        2130904260,
        2130904262,
        2130904286,
        2130904287,
        2130904288,
        2130904289,
        2130904290
    };

    public static int[] RES_ARRAY_60 = new int[]{
        2130903365,
        2130903414,
        2130903557,
        2130903654,
        2130903854,
        2130903898,
        2130903900,
        2130903901,
        2130903902,
        2130903903,
        2130904023,
        2130904260
    };

    public static int[] RES_ARRAY_61 = new int[]{
        16843551,
        16843554,
        16843555,
        16843556,
        16843557,
        16843558,
        16843559,
        16843560,
        16843770,
        16843840,
        2130903365,
        2130903557,
        2130903852,
        2130903854,
        2130904260,
        2130904262,
        2130904285,
        2130904286,
        2130904287,
        2130904288,
        2130904289
    };

    public static int[] RES_ARRAY_62 = new int[]{
        2130903557,
        2130903854,
        2130903855,
        2130903856,
        2130903871,
        2130903873,
        2130903874,
        2130904264,
        2130904265,
        2130904266,
        2130904278,
        2130904279,
        2130904280
    };

    public static int[] RES_ARRAY_63 = new int[]{
        16842948,
        16842996,
        16842997,
        16842999,
        16843000,
        16843001,
        16843002,
        16843701,
        16843702,
        2130903135,
        2130903136,
        2130903137,
        2130903208,
        2130903324,
        2130903325,
        2130903561,
        2130903672,
        2130903673,
        2130903674,
        2130903675,
        2130903676,
        2130903677,
        2130903678,
        2130903679,
        2130903680,
        2130903681,
        2130903682,
        2130903683,
        2130903684,
        2130903685,
        2130903686,
        2130903687,
        2130903688,
        2130903689,
        2130903690,
        2130903691,
        2130903692,
        2130903693,
        2130903694,
        2130903695,
        2130903696,
        2130903697,
        2130903698,
        2130903699,
        2130903700,
        2130903701,
        2130903702,
        2130903703,
        2130903704,
        2130903705,
        2130903707,
        2130903708,
        2130903709,
        2130903710,
        2130903711,
        2130903712,
        2130903713,
        2130903714,
        2130903715,
        2130903716,
        2130903717,
        2130903719,
        2130903720,
        2130903721,
        2130903722,
        2130903723,
        2130903724,
        2130903725,
        2130903726,
        2130903727,
        2130903730,
        2130903735,
        2130903806,
        2130903810,
        2130903817,
        2130903821
    };

    public static int[] RES_ARRAY_64 = new int[]{
        16842927,
        16842948,
        16843046,
        16843047,
        16843048,
        2130903400,
        2130903405,
        2130903812,
        2130904010
    };

    public static int[] RES_ARRAY_65 = new int[]{
        16842931,
        16842996,
        16842997,
        16843137
    };

    public static int[] RES_ARRAY_66 = new int[]{
        2130903605,
        2130903609
    };

    public static int[] RES_ARRAY_67 = new int[]{
        16843436,
        16843437
    };

    public static int[] RES_ARRAY_68 = new int[]{
        2130903119,
        2130903120,
        2130903121,
        2130903122
    };

    public static int[] RES_ARRAY_69 = new int[]{
        2130903765,
        2130903766,
        2130903767,
        2130903768,
        2130903769,
        2130903770
    };

    public static int[] RES_ARRAY_70 = new int[]{
        16843296,
        2130904017,
        2130904018
    };

    /**
     * 21 values; fields reach every position but 17 and 18.
     */
    public static int[] RES_ARRAY_71 = new int[]{
        16842964,
        16843191,
        16843192,
        16843193,
        16843194,
        16843237,
        2130903126,
        2130903127,
        2130903351,
        2130903453,
        2130903586,
        2130903588,
        2130903589,
        2130903590,
        2130903593,
        2130903594,
        2130903975,
        2130904000,
        2130904003,
        2130904078,
        2130904079
    };

    public static int[] RES_ARRAY_72 = new int[]{
        2130903214,
        2130903997,
        2130904022
    };

    /**
     * Ten values; 16843277 at position 0 and 2130903868 at position 5 have no field.
     */
    public static int[] RES_ARRAY_73 = new int[]{
        16843277,
        2130903376,
        2130903377,
        2130903378,
        2130903379,
        2130903868,
        2130903961,
        2130904303,
        2130904304,
        2130904305
    };

    public static int[] RES_ARRAY_74 = new int[]{
        16843191,
        16843192,
        16843193,
        16843194,
        2130903626,
        2130903638,
        2130903639,
        2130903646,
        2130903647,
        2130903651
    };

    public static int[] RES_ARRAY_75 = new int[]{
        16843237,
        2130903192,
        2130903216,
        2130903218,
        2130903219,
        2130903220,
        2130903221,
        2130903975,
        2130904000,
        2130904003,
        2130904072,
        2130904078,
        2130904079
    };

    public static int[] RES_ARRAY_76 = new int[]{
        2130903187,
        2130903207,
        2130904271
    };

    public static int[] RES_ARRAY_77 = new int[]{
        2130903401,
        2130903403,
        2130903404,
        2130903406,
        2130903662
    };

    public static int[] RES_ARRAY_78 = new int[]{
        2130903187,
        2130904271
    };

    /**
     * Two values; RES_ARRAY_79_INDEX_0 and RES_ARRAY_79_INDEX_1 cover both.
     */
    public static int[] RES_ARRAY_79 = new int[]{
        2130904000,
        2130904003
    };

    public static int[] RES_ARRAY_80 = new int[]{
        16843958,
        16844159,
        2130903739
    };

    public static int[] RES_ARRAY_81 = new int[]{
        16842804,
        16844159,
        2130903739
    };

    public static int[] RES_ARRAY_82 = new int[]{
        2130903257,
        2130903655
    };

    /**
     * Five values, every position covered by a field.
     */
    public static int[] RES_ARRAY_83 = new int[]{
        2130903758,
        2130903760,
        2130903861,
        2130904087,
        2130904224
    };

    public static int[] RES_ARRAY_84 = new int[]{
        16842766,
        16842960,
        16843156,
        16843230,
        16843231,
        16843232
    };

    public static int[] RES_ARRAY_85 = new int[]{
        16842754,
        16842766,
        16842960,
        16843014,
        16843156,
        16843230,
        16843231,
        16843233,
        16843234,
        16843235,
        16843236,
        16843237,
        16843375,
        2130903055,
        2130903075,
        2130903077,
        2130903096,
        2130903328,
        2130903593,
        2130903594,
        2130903870,
        2130904008,
        2130904244
    };

    public static int[] RES_ARRAY_86 = new int[]{
        16842926,
        16843052,
        16843053,
        16843054,
        16843055,
        16843056,
        16843057,
        2130903949,
        2130904080
    };

    public static int[] RES_ARRAY_87 = new int[]{
        2130903823,
        2130903824,
        2130903825,
        2130903826,
        2130903827,
        2130903828
    };

    public static int[] RES_ARRAY_88 = new int[]{
        2130903099,
        2130903100,
        2130903414,
        2130903851,
        2130903853,
        2130903898,
        2130903954,
        2130903955,
        2130903956,
        2130904260
    };

    public static int[] RES_ARRAY_89 = new int[]{
        2130903872,
        2130903875
    };

    public static int[] RES_ARRAY_90 = new int[]{
        2130903103,
        2130903364,
        2130903664,
        2130903829,
        2130903852,
        2130904012
    };

    public static int[] RES_ARRAY_91 = new int[]{
        2130903380,
        2130903665
    };

    public static int[] RES_ARRAY_92 = new int[]{
        2130904135,
        2130904136,
        2130904137
    };

    public static int[] RES_ARRAY_93 = new int[]{
        16843093,
        16843097,
        16843173,
        2130903761,
        2130904000
    };

    public static int[] RES_ARRAY_94 = new int[]{
        2130903126,
        2130903453,
        2130903623,
        2130903625,
        2130903630,
        2130903631,
        2130903635,
        2130903636,
        2130903637,
        2130903649,
        2130903650,
        2130903651,
        2130903660,
        2130903813
    };

    public static int[] RES_ARRAY_95 = new int[]{
        2130903567,
        2130903633,
        2130903814,
        2130903883,
        2130903889
    };

    public static int[] RES_ARRAY_96 = new int[]{
        16842931,
        16842964,
        16842973,
        16843039,
        2130903158,
        2130903403,
        2130903404,
        2130903425,
        2130903453,
        2130903567,
        2130903625,
        2130903627,
        2130903629,
        2130903630,
        2130903631,
        2130903632,
        2130903637,
        2130903638,
        2130903639,
        2130903640,
        2130903641,
        2130903642,
        2130903643,
        2130903644,
        2130903648,
        2130903651,
        2130903652,
        2130903813,
        2130904000,
        2130904003,
        2130904081,
        2130904082,
        2130904083,
        2130904084,
        2130904245
    };

    public static int[] RES_ARRAY_97 = new int[]{
        2130903254,
        2130904134
    };

    public static int[] RES_ARRAY_98 = new int[]{
        2130903108,
        2130903411,
        2130903412,
        2130903413,
        2130903738,
        2130903802,
        2130903809,
        2130903857,
        2130903866,
        2130903877,
        2130903976,
        2130904037,
        2130904038,
        2130904039,
        2130904040,
        2130904041,
        2130904246,
        2130904247,
        2130904248
    };

    public static int[] RES_ARRAY_99 = new int[]{
        16843126,
        16843465,
        2130903880
    };

    /**
     * A single value, 2130904069, with no position field.
     */
    public static int[] RES_ARRAY_100 = new int[]{
        2130904069
    };

    public static int[] RES_ARRAY_101 = new int[]{
        16842972,
        16843551,
        2130903706,
        2130903852,
        2130904282
    };

    public static int[] RES_ARRAY_102 = new int[]{
        2130903793
    };

    public static int[] RES_ARRAY_103 = new int[]{
        2130903819,
        2130904273
    };

    public static int[] RES_ARRAY_104 = new int[]{
        2130903882,
        2130903888
    };

    public static int[] RES_ARRAY_105 = new int[]{
        16842948,
        16842987,
        16842993,
        2130903505,
        2130903506,
        2130903507,
        2130903508,
        2130903509,
        2130903666,
        2130903974,
        2130904028,
        2130904062
    };

    public static int[] RES_ARRAY_106 = new int[]{
        2130903615
    };

    public static int[] RES_ARRAY_107 = new int[]{
        2130903145
    };

    public static int[] RES_ARRAY_108 = new int[]{
        16842970,
        16843039,
        16843296,
        16843364,
        2130903259,
        2130903319,
        2130903381,
        2130903560,
        2130903595,
        2130903663,
        2130903957,
        2130903958,
        2130903986,
        2130903987,
        2130904085,
        2130904094,
        2130904283
    };

    /**
     * Ten values, every position covered; 2130903351 is absent, which is why positions and value
     * offsets diverge after position 4.
     */
    public static int[] RES_ARRAY_109 = new int[]{
        2130903346,
        2130903347,
        2130903348,
        2130903349,
        2130903350,
        2130903352,
        2130903353,
        2130903354,
        2130903355,
        2130903356
    };

    public static int[] RES_ARRAY_110 = new int[]{
        2130903335,
        2130903336,
        2130903337,
        2130903338,
        2130903339,
        2130903340,
        2130903341,
        2130904000,
        2130904003,
        2130904078,
        2130904079
    };

    public static int[] RES_ARRAY_111 = new int[]{
        16842766,
        16842788,
        16843078,
        16843486,
        16843487,
        2130903562,
        2130903563,
        2130903658,
        2130903659,
        2130904206,
        2130904207,
        2130904208,
        2130904209,
        2130904210,
        2130904214,
        2130904215,
        2130904216,
        2130904220,
        2130904250,
        2130904251,
        2130904252,
        2130904254
    };

    public static int[] RES_ARRAY_112 = new int[]{
        2130904025,
        2130904026,
        2130904027
    };

    public static int[] RES_ARRAY_113 = new int[]{
        16843039,
        2130903076,
        2130903101,
        2130903123,
        2130903126,
        2130903127,
        2130903453,
        2130903803
    };

    public static int[] RES_ARRAY_114 = new int[]{
        16842930,
        16843126,
        16843131,
        16843362,
        2130903933
    };

    public static int[] RES_ARRAY_115 = new int[]{
        16842960,
        2130903326
    };

    /**
     * Same contents as RES_ARRAY_8 but a separate array object.
     */
    public static int[] RES_ARRAY_116 = new int[]{
        16843036,
        16843156,
        16843157,
        16843158,
        16843532,
        16843533
    };

    public static int[] RES_ARRAY_117 = new int[]{
        16843161
    };

    public static int[] RES_ARRAY_118 = new int[]{
        2130903382
    };

    public static int[] RES_ARRAY_119 = new int[]{
        16843044,
        16843045,
        16843074,
        2130904014,
        2130904036,
        2130904098,
        2130904099,
        2130904103,
        2130904211,
        2130904212,
        2130904213,
        2130904249,
        2130904256,
        2130904257
    };

    public static int[] RES_ARRAY_120 = new int[]{
        2130904271
    };

    public static int[] RES_ARRAY_121 = new int[]{
        16842754,
        16842994,
        16843087
    };

    public static int[] RES_ARRAY_122 = new int[]{
        2130904106,
        2130904107,
        2130904108,
        2130904109,
        2130904110,
        2130904111,
        2130904112,
        2130904113,
        2130904114,
        2130904115,
        2130904116,
        2130904117,
        2130904118,
        2130904119,
        2130904120,
        2130904121,
        2130904122,
        2130904123,
        2130904124,
        2130904125,
        2130904126,
        2130904127,
        2130904129,
        2130904131,
        2130904132,
        2130904133
    };

    /**
     * 16 values; fields cover 0 to 10, 12 and 14.
     */
    public static int[] RES_ARRAY_123 = new int[]{
        16842901,
        16842902,
        16842903,
        16842904,
        16842906,
        16842907,
        16843105,
        16843106,
        16843107,
        16843108,
        16843692,
        16844165,
        2130903543,
        2130903552,
        2130904138,
        2130904193
    };

    public static int[] RES_ARRAY_124 = new int[]{
        2130904188
    };

    /**
     * 67 values; positions 57 and 58 hold 2130904000 and 2130904003 and are the only ones without
     * a field.
     */
    public static int[] RES_ARRAY_125 = new int[]{
        16842766,
        16842906,
        16843039,
        16843071,
        16843088,
        16843095,
        16843098,
        2130903162,
        2130903163,
        2130903164,
        2130903165,
        2130903166,
        2130903167,
        2130903168,
        2130903169,
        2130903170,
        2130903171,
        2130903172,
        2130903357,
        2130903358,
        2130903359,
        2130903360,
        2130903361,
        2130903362,
        2130903461,
        2130903462,
        2130903463,
        2130903464,
        2130903465,
        2130903466,
        2130903473,
        2130903474,
        2130903475,
        2130903476,
        2130903477,
        2130903478,
        2130903479,
        2130903482,
        2130903569,
        2130903570,
        2130903571,
        2130903572,
        2130903577,
        2130903578,
        2130903579,
        2130903580,
        2130903893,
        2130903894,
        2130903895,
        2130903896,
        2130903897,
        2130903926,
        2130903927,
        2130903928,
        2130903946,
        2130903947,
        2130903948,
        2130904000,
        2130904003,
        2130904064,
        2130904065,
        2130904066,
        2130904067,
        2130904068,
        2130904091,
        2130904092,
        2130904093
    };

    /**
     * Three values, all covered by fields 0 to 2.
     */
    public static int[] RES_ARRAY_126 = new int[]{
        16842804,
        2130903467,
        2130903468
    };

    public static int[] RES_ARRAY_127 = new int[]{
        16842927,
        16843072,
        2130903181,
        2130903267,
        2130903268,
        2130903329,
        2130903330,
        2130903331,
        2130903332,
        2130903333,
        2130903334,
        2130903757,
        2130903759,
        2130903804,
        2130903813,
        2130903859,
        2130903860,
        2130903933,
        2130904086,
        2130904088,
        2130904089,
        2130904223,
        2130904227,
        2130904228,
        2130904229,
        2130904230,
        2130904231,
        2130904232,
        2130904234,
        2130904235
    };

    public static int[] RES_ARRAY_128 = new int[]{
        16842804,
        16842904,
        16842965,
        16842998,
        16843071,
        16843072,
        16843087,
        2130903126
    };

    public static int[] RES_ARRAY_129 = new int[]{
        16843552,
        16843553,
        16843554,
        16843555,
        16843556,
        16843557,
        16843558,
        16843559,
        16843560,
        16843770,
        16843840,
        2130904258
    };

    public static int[] RES_ARRAY_130 = new int[]{
        16842960,
        2130903116,
        2130903322,
        2130903323,
        2130903447,
        2130903665,
        2130903849,
        2130903898,
        2130904063,
        2130904259,
        2130904261
    };

    /**
     * Five values with no position fields; its first value, 2130903326, is the second value of
     * RES_ARRAY_115.
     */
    public static int[] RES_ARRAY_131 = new int[]{
        2130903326,
        2130903970,
        2130903971,
        2130903972,
        2130903973
    };

    public static int[] RES_ARRAY_132 = new int[]{
        16842752,
        16842970,
        2130903884,
        2130903887,
        2130904203
    };

    public static int[] RES_ARRAY_133 = new int[]{
        16842964,
        2130903126,
        2130903127
    };

    public static int[] RES_ARRAY_134 = new int[]{
        16842948
    };

    /**
     * Three values with no position fields; 16842960 also opens RES_ARRAY_9, 115 and 130.
     */
    public static int[] RES_ARRAY_135 = new int[]{
        16842960,
        16842994,
        16842995
    };

}
