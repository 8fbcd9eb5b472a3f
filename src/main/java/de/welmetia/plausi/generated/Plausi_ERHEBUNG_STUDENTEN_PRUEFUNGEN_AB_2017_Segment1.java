/*
 * Defines 696 shared constants and no logic: 594 StringValue objects wrapping text literals and
 * 102 NumberValue objects wrapping double literals. Every field is public, static and final, so
 * any code that can see the class reads the same instances. They are built once, in declaration
 * order, the first time the class is initialized. No call order is needed, since reading any one
 * field is enough to create all of them. Codes with leading zeros or letters, such as "0553" or
 * "817B", exist here only as StringValue, while several digit sequences also have a NumberValue
 * twin, so the field a caller picks decides which runtime type the value has.
 */
package de.welmetia.plausi.generated;

import de.welmetia.pleditor.generator.runtime.NumberValue;
import de.welmetia.pleditor.generator.runtime.StringValue;

/**
 * No constructor is declared, so Java supplies a public no-argument one, but an instance carries
 * no state because every member is static; read the fields through the class name. The suffixes of
 * the string fields run without gaps from 986 to 1579, and those of the number fields from 16 to
 * 117. The two sequences are interleaved in declaration order, so a field's suffix places it in
 * the file.
 */
public class Plausi_ERHEBUNG_STUDENTEN_PRUEFUNGEN_AB_2017_Segment1
{
  /**
   * None of these fields is a compile-time constant, because each holds a newly constructed object
   * rather than a primitive or String literal. Reading any one of them therefore triggers class
   * initialization, which runs every initializer in this file from top to bottom before the read
   * completes. If any constructor call here threw, Java would wrap the exception in an
   * ExceptionInInitializerError on that first access, and the class would be unusable afterwards.
   */
  public static final StringValue __STR_LIT_986 = new StringValue("7860");

  public static final StringValue __STR_LIT_987 = new StringValue("7810");

  public static final StringValue __STR_LIT_988 = new StringValue("8060");

  public static final StringValue __STR_LIT_989 = new StringValue("8022");

  /**
   * Near "8011" and "8021", which are declared much further down; related-looking codes are not
   * kept together, so search the whole file before adding a value that may already exist.
   */
  public static final StringValue __STR_LIT_990 = new StringValue("8012");

  public static final StringValue __STR_LIT_991 = new StringValue("8071");

  /**
   * Five characters long, unlike the four-character codes around it. Similar five-character digit
   * strings are "20172" (__STR_LIT_1028) and "20171" (__STR_LIT_1283).
   */
  public static final StringValue __STR_LIT_992 = new StringValue("20181");

  /**
   * The leading zero is part of the string, so this value has four characters. A numeric form
   * would be 553.0 and would lose that zero, so codes of this shape can only be kept as
   * StringValue.
   */
  public static final StringValue __STR_LIT_993 = new StringValue("0553");

  public static final StringValue __STR_LIT_994 = new StringValue("0770");

  public static final StringValue __STR_LIT_995 = new StringValue("0780");

  public static final StringValue __STR_LIT_996 = new StringValue("0840");

  public static final StringValue __STR_LIT_997 = new StringValue("0870");

  /**
   * Differs from the three-character "890" (__STR_LIT_1564) only by the leading zero. As Java
   * strings their contents are unequal, so the two fields cannot stand in for each other.
   */
  public static final StringValue __STR_LIT_998 = new StringValue("0890");

  public static final StringValue __STR_LIT_999 = new StringValue("0900");

  public static final StringValue __STR_LIT_1000 = new StringValue("0920");

  public static final StringValue __STR_LIT_1001 = new StringValue("1420");

  public static final StringValue __STR_LIT_1002 = new StringValue("1752");

  /**
   * The same four digits also exist as the double 1930.0 in __NUM_LIT_65. The two are separate
   * objects of different types, and whichever field a caller uses decides whether it gets text or
   * a number.
   */
  public static final StringValue __STR_LIT_1003 = new StringValue("1930");

  public static final StringValue __STR_LIT_1004 = new StringValue("2130");

  public static final StringValue __STR_LIT_1005 = new StringValue("2180");

  public static final StringValue __STR_LIT_1006 = new StringValue("2190");

  public static final StringValue __STR_LIT_1007 = new StringValue("2230");

  public static final StringValue __STR_LIT_1008 = new StringValue("2371");

  public static final StringValue __STR_LIT_1009 = new StringValue("2390");

  public static final StringValue __STR_LIT_1010 = new StringValue("5392");

  public static final StringValue __STR_LIT_1011 = new StringValue("5906");

  public static final StringValue __STR_LIT_1012 = new StringValue("6590");

  public static final StringValue __STR_LIT_1013 = new StringValue("6632");

  public static final StringValue __STR_LIT_1014 = new StringValue("7270");

  public static final StringValue __STR_LIT_1015 = new StringValue("7280");

  public static final StringValue __STR_LIT_1016 = new StringValue("7290");

  public static final StringValue __STR_LIT_1017 = new StringValue("7320");

  public static final StringValue __STR_LIT_1018 = new StringValue("7330");

  public static final StringValue __STR_LIT_1019 = new StringValue("7420");

  public static final StringValue __STR_LIT_1020 = new StringValue("7430");

  public static final StringValue __STR_LIT_1021 = new StringValue("7620");

  public static final StringValue __STR_LIT_1022 = new StringValue("7980");

  /**
   * Ends in a letter, so it has no numeric reading at all. Codes that mix digits and a final
   * letter appear again in the 409A–409E and 810A–810H runs below.
   */
  public static final StringValue __STR_LIT_1023 = new StringValue("817B");

  /**
   * Together with the next two fields this gives the consecutive codes 0101, 0102 and 0103.
   * __NUM_LIT_67 holds 101.0, which has the digits of the first code without its leading zero but
   * is a NumberValue, not a StringValue.
   */
  public static final StringValue __STR_LIT_1024 = new StringValue("0101");

  public static final StringValue __STR_LIT_1025 = new StringValue("0102");

  public static final StringValue __STR_LIT_1026 = new StringValue("0103");

  public static final StringValue __STR_LIT_1027 = new StringValue("5901");

  public static final StringValue __STR_LIT_1028 = new StringValue("20172");

  public static final StringValue __STR_LIT_1029 = new StringValue("5802");

  public static final StringValue __STR_LIT_1030 = new StringValue("5800");

  public static final StringValue __STR_LIT_1031 = new StringValue("5803");

  /**
   * From here the strings get shorter: "290" has three characters, and the next fields hold one-
   * or two-character values. Length is not uniform across the file, so no field can be assumed to
   * have a fixed width.
   */
  public static final StringValue __STR_LIT_1032 = new StringValue("290");

  public static final StringValue __STR_LIT_1033 = new StringValue("8");

  /**
   * Has a numeric twin, __NUM_LIT_20, which holds 9.0. The next field, "31", likewise pairs with
   * __NUM_LIT_22 (31.0).
   */
  public static final StringValue __STR_LIT_1034 = new StringValue("9");

  public static final StringValue __STR_LIT_1035 = new StringValue("31");

  public static final StringValue __STR_LIT_1036 = new StringValue("51");

  public static final StringValue __STR_LIT_1037 = new StringValue("76");

  /**
   * Scientific notation for 60000000.0. The next two fields are 60000001.0 and 79999999.0.
   * Together the three values cover, by plain arithmetic, exactly the eight-digit integers whose
   * first digit is 6 or 7: 60000000 itself here, and 60000001 up to 79999999 between the other
   * two.
   */
  public static final NumberValue __NUM_LIT_16 = new NumberValue(6.0E7);

  /**
   * A double holds every integer below 2^53 exactly, so 6.0000001E7 is stored as 60000001.0 with
   * the trailing 1 intact. The same holds for every eight-digit value in this file, such as
   * 79999999.0 in the next field.
   */
  public static final NumberValue __NUM_LIT_17 = new NumberValue(6.0000001E7);

  public static final NumberValue __NUM_LIT_18 = new NumberValue(7.9999999E7);

  /**
   * The same digits exist as the double 98.0 in __NUM_LIT_19, declared a few fields below.
   */
  public static final StringValue __STR_LIT_1038 = new StringValue("98");

  public static final StringValue __STR_LIT_1039 = new StringValue("999");

  public static final StringValue __STR_LIT_1040 = new StringValue("196");

  /**
   * This starts a run of three-character strings that end in 95, with first digits 1 through 9:
   * 195, 295, 395, 495, 595, 695, 795, 895 and 995. The single-character "7" sits between "695"
   * and "795", so declaration order here does not follow numeric order.
   */
  public static final StringValue __STR_LIT_1041 = new StringValue("195");

  public static final StringValue __STR_LIT_1042 = new StringValue("295");

  public static final StringValue __STR_LIT_1043 = new StringValue("395");

  public static final StringValue __STR_LIT_1044 = new StringValue("495");

  public static final StringValue __STR_LIT_1045 = new StringValue("595");

  public static final StringValue __STR_LIT_1046 = new StringValue("695");

  /**
   * A single character, unlike the three-character strings on either side of it.
   */
  public static final StringValue __STR_LIT_1047 = new StringValue("7");

  public static final StringValue __STR_LIT_1048 = new StringValue("795");

  public static final StringValue __STR_LIT_1049 = new StringValue("895");

  public static final StringValue __STR_LIT_1050 = new StringValue("995");

  public static final StringValue __STR_LIT_1051 = new StringValue("0150");

  public static final StringValue __STR_LIT_1052 = new StringValue("5220");

  public static final StringValue __STR_LIT_1053 = new StringValue("6390");

  public static final StringValue __STR_LIT_1054 = new StringValue("7020");

  public static final StringValue __STR_LIT_1055 = new StringValue("7180");

  /**
   * Numeric twin of "98" (__STR_LIT_1038). The next two fields hold 9.0 and 11.0.
   */
  public static final NumberValue __NUM_LIT_19 = new NumberValue(98.0);

  public static final NumberValue __NUM_LIT_20 = new NumberValue(9.0);

  public static final NumberValue __NUM_LIT_21 = new NumberValue(11.0);

  /**
   * With "196" (__STR_LIT_1040) above and "996" (__STR_LIT_1451) far below, the strings ending in
   * 96 cover every first digit from 1 to 9. Only 296 to 896 are declared here in a block.
   */
  public static final StringValue __STR_LIT_1056 = new StringValue("296");

  public static final StringValue __STR_LIT_1057 = new StringValue("396");

  public static final StringValue __STR_LIT_1058 = new StringValue("496");

  public static final StringValue __STR_LIT_1059 = new StringValue("596");

  public static final StringValue __STR_LIT_1060 = new StringValue("696");

  public static final StringValue __STR_LIT_1061 = new StringValue("796");

  public static final StringValue __STR_LIT_1062 = new StringValue("896");

  /**
   * Of the four-digit strings 2017, 2018, 2019, 2020 and 2021 declared in this stretch, several
   * have other values placed between them. "2020" (__STR_LIT_1071) shares its digits with the
   * double 2020.0 in __NUM_LIT_52, but the two are distinct objects of different types.
   */
  public static final StringValue __STR_LIT_1063 = new StringValue("2017");

  /**
   * This is the only uppercase X in the file. The run of single letters further down holds
   * lowercase "x" (__STR_LIT_1193) but has no uppercase X of its own, so code that needs "X" must
   * use this field.
   */
  public static final StringValue __STR_LIT_1064 = new StringValue("X");

  public static final StringValue __STR_LIT_1065 = new StringValue("2018");

  public static final StringValue __STR_LIT_1066 = new StringValue("2019");

  public static final StringValue __STR_LIT_1067 = new StringValue("0190");

  public static final StringValue __STR_LIT_1068 = new StringValue("3971");

  public static final StringValue __STR_LIT_1069 = new StringValue("3972");

  public static final StringValue __STR_LIT_1070 = new StringValue("1690");

  public static final StringValue __STR_LIT_1071 = new StringValue("2020");

  public static final StringValue __STR_LIT_1072 = new StringValue("2021");

  /**
   * From here most four-character codes come in pairs that share their first three characters and
   * end in 1 and 9, for example 0081 and 0089, or 0261 and 0269. Some groups have an extra member:
   * 1258 sits between 1251 and 1259, 1362 between 1361 and 1369, and 1378 before 1379. A few
   * entries, such as 0309 and 1639, appear without a partner.
   */
  public static final StringValue __STR_LIT_1073 = new StringValue("0081");

  public static final StringValue __STR_LIT_1074 = new StringValue("0089");

  public static final StringValue __STR_LIT_1075 = new StringValue("0261");

  public static final StringValue __STR_LIT_1076 = new StringValue("0269");

  public static final StringValue __STR_LIT_1077 = new StringValue("0271");

  public static final StringValue __STR_LIT_1078 = new StringValue("0279");

  public static final StringValue __STR_LIT_1079 = new StringValue("0309");

  public static final StringValue __STR_LIT_1080 = new StringValue("0311");

  public static final StringValue __STR_LIT_1081 = new StringValue("0319");

  public static final StringValue __STR_LIT_1082 = new StringValue("0361");

  public static final StringValue __STR_LIT_1083 = new StringValue("0369");

  public static final StringValue __STR_LIT_1084 = new StringValue("0371");

  public static final StringValue __STR_LIT_1085 = new StringValue("0379");

  public static final StringValue __STR_LIT_1086 = new StringValue("0491");

  public static final StringValue __STR_LIT_1087 = new StringValue("0499");

  /**
   * Ends in 0 rather than 1 or 9. This field and the next two, 0650 and 0950, interrupt the paired
   * pattern around them.
   */
  public static final StringValue __STR_LIT_1088 = new StringValue("0640");

  public static final StringValue __STR_LIT_1089 = new StringValue("0650");

  public static final StringValue __STR_LIT_1090 = new StringValue("0950");

  public static final StringValue __STR_LIT_1091 = new StringValue("1001");

  public static final StringValue __STR_LIT_1092 = new StringValue("1011");

  public static final StringValue __STR_LIT_1093 = new StringValue("1021");

  public static final StringValue __STR_LIT_1094 = new StringValue("1029");

  public static final StringValue __STR_LIT_1095 = new StringValue("1031");

  public static final StringValue __STR_LIT_1096 = new StringValue("1039");

  public static final StringValue __STR_LIT_1097 = new StringValue("1081");

  public static final StringValue __STR_LIT_1098 = new StringValue("1089");

  public static final StringValue __STR_LIT_1099 = new StringValue("1091");

  public static final StringValue __STR_LIT_1100 = new StringValue("1099");

  public static final StringValue __STR_LIT_1101 = new StringValue("1101");

  public static final StringValue __STR_LIT_1102 = new StringValue("1109");

  public static final StringValue __STR_LIT_1103 = new StringValue("1111");

  public static final StringValue __STR_LIT_1104 = new StringValue("1119");

  public static final StringValue __STR_LIT_1105 = new StringValue("1121");

  public static final StringValue __STR_LIT_1106 = new StringValue("1129");

  public static final StringValue __STR_LIT_1107 = new StringValue("1161");

  public static final StringValue __STR_LIT_1108 = new StringValue("1169");

  public static final StringValue __STR_LIT_1109 = new StringValue("1241");

  public static final StringValue __STR_LIT_1110 = new StringValue("1249");

  public static final StringValue __STR_LIT_1111 = new StringValue("1251");

  /**
   * The extra member of the 1251/1259 group, declared between them; its last digit, 8, is neither
   * 1 nor 9.
   */
  public static final StringValue __STR_LIT_1112 = new StringValue("1258");

  public static final StringValue __STR_LIT_1113 = new StringValue("1259");

  public static final StringValue __STR_LIT_1114 = new StringValue("1271");

  public static final StringValue __STR_LIT_1115 = new StringValue("1279");

  public static final StringValue __STR_LIT_1116 = new StringValue("1319");

  public static final StringValue __STR_LIT_1117 = new StringValue("1321");

  public static final StringValue __STR_LIT_1118 = new StringValue("1329");

  public static final StringValue __STR_LIT_1119 = new StringValue("1331");

  public static final StringValue __STR_LIT_1120 = new StringValue("1339");

  public static final StringValue __STR_LIT_1121 = new StringValue("1341");

  public static final StringValue __STR_LIT_1122 = new StringValue("1349");

  public static final StringValue __STR_LIT_1123 = new StringValue("1361");

  /**
   * The extra member of the 1361/1369 group. Its last digit, 2, fits neither end of the pairing
   * rule.
   */
  public static final StringValue __STR_LIT_1124 = new StringValue("1362");

  public static final StringValue __STR_LIT_1125 = new StringValue("1369");

  public static final StringValue __STR_LIT_1126 = new StringValue("1378");

  public static final StringValue __STR_LIT_1127 = new StringValue("1379");

  public static final StringValue __STR_LIT_1128 = new StringValue("1481");

  public static final StringValue __STR_LIT_1129 = new StringValue("1489");

  public static final StringValue __STR_LIT_1130 = new StringValue("1491");

  public static final StringValue __STR_LIT_1131 = new StringValue("1499");

  public static final StringValue __STR_LIT_1132 = new StringValue("1639");

  public static final StringValue __STR_LIT_1133 = new StringValue("1731");

  public static final StringValue __STR_LIT_1134 = new StringValue("1739");

  public static final StringValue __STR_LIT_1135 = new StringValue("1821");

  public static final StringValue __STR_LIT_1136 = new StringValue("1829");

  /**
   * This field and the next four (5160, 6245, 7467, 8100) leave the paired run. "8100" differs
   * from "8101" (__STR_LIT_1375) only in its last digit, so the two should not be confused.
   */
  public static final StringValue __STR_LIT_1137 = new StringValue("5150");

  public static final StringValue __STR_LIT_1138 = new StringValue("5160");

  public static final StringValue __STR_LIT_1139 = new StringValue("6245");

  public static final StringValue __STR_LIT_1140 = new StringValue("7467");

  public static final StringValue __STR_LIT_1141 = new StringValue("8100");

  public static final StringValue __STR_LIT_1142 = new StringValue("000000000000");

  /**
   * The following three fields, "107", "507" and "807", share the ending 07 with first digits 1, 5
   * and 8.
   */
  public static final StringValue __STR_LIT_1143 = new StringValue("591");

  public static final StringValue __STR_LIT_1144 = new StringValue("107");

  public static final StringValue __STR_LIT_1145 = new StringValue("507");

  public static final StringValue __STR_LIT_1146 = new StringValue("807");

  /**
   * The next two fields hold 30.0 and 29.0, so these three values step down by one. All three are
   * whole numbers held as doubles.
   */
  public static final NumberValue __NUM_LIT_22 = new NumberValue(31.0);

  public static final NumberValue __NUM_LIT_23 = new NumberValue(30.0);

  public static final NumberValue __NUM_LIT_24 = new NumberValue(29.0);

  /**
   * This starts a run of 28 fields, __NUM_LIT_25 to __NUM_LIT_52, that rises from 1912.0 to 2020.0
   * in steps of 4 (1912 + 4 × 27 = 2020). Every value in the run is divisible by 4, since 1912 = 4
   * × 478.
   */
  public static final NumberValue __NUM_LIT_25 = new NumberValue(1912.0);

  public static final NumberValue __NUM_LIT_26 = new NumberValue(1916.0);

  public static final NumberValue __NUM_LIT_27 = new NumberValue(1920.0);

  public static final NumberValue __NUM_LIT_28 = new NumberValue(1924.0);

  public static final NumberValue __NUM_LIT_29 = new NumberValue(1928.0);

  public static final NumberValue __NUM_LIT_30 = new NumberValue(1932.0);

  public static final NumberValue __NUM_LIT_31 = new NumberValue(1936.0);

  public static final NumberValue __NUM_LIT_32 = new NumberValue(1940.0);

  public static final NumberValue __NUM_LIT_33 = new NumberValue(1944.0);

  public static final NumberValue __NUM_LIT_34 = new NumberValue(1948.0);

  public static final NumberValue __NUM_LIT_35 = new NumberValue(1952.0);

  public static final NumberValue __NUM_LIT_36 = new NumberValue(1956.0);

  public static final NumberValue __NUM_LIT_37 = new NumberValue(1960.0);

  public static final NumberValue __NUM_LIT_38 = new NumberValue(1964.0);

  public static final NumberValue __NUM_LIT_39 = new NumberValue(1968.0);

  public static final NumberValue __NUM_LIT_40 = new NumberValue(1972.0);

  public static final NumberValue __NUM_LIT_41 = new NumberValue(1976.0);

  public static final NumberValue __NUM_LIT_42 = new NumberValue(1980.0);

  public static final NumberValue __NUM_LIT_43 = new NumberValue(1984.0);

  public static final NumberValue __NUM_LIT_44 = new NumberValue(1988.0);

  public static final NumberValue __NUM_LIT_45 = new NumberValue(1992.0);

  public static final NumberValue __NUM_LIT_46 = new NumberValue(1996.0);

  public static final NumberValue __NUM_LIT_47 = new NumberValue(2000.0);

  public static final NumberValue __NUM_LIT_48 = new NumberValue(2004.0);

  public static final NumberValue __NUM_LIT_49 = new NumberValue(2008.0);

  public static final NumberValue __NUM_LIT_50 = new NumberValue(2012.0);

  public static final NumberValue __NUM_LIT_51 = new NumberValue(2016.0);

  /**
   * The last step of the run above. Its digits also exist as the string "2020" (__STR_LIT_1071).
   */
  public static final NumberValue __NUM_LIT_52 = new NumberValue(2020.0);

  /**
   * One more than the first value of the run above, and not divisible by 4 (1913 = 4 × 478 + 1),
   * so it is not part of that sequence even though it directly follows it.
   */
  public static final NumberValue __NUM_LIT_53 = new NumberValue(1913.0);

  /**
   * This starts the single letters of the Latin alphabet, with each uppercase letter directly
   * followed by its lowercase form, from A/a to Z/z. The run has 51 fields, __STR_LIT_1147 to
   * __STR_LIT_1197, rather than 52, because it has no uppercase X.
   */
  public static final StringValue __STR_LIT_1147 = new StringValue("A");

  public static final StringValue __STR_LIT_1148 = new StringValue("a");

  public static final StringValue __STR_LIT_1149 = new StringValue("B");

  public static final StringValue __STR_LIT_1150 = new StringValue("b");

  public static final StringValue __STR_LIT_1151 = new StringValue("C");

  public static final StringValue __STR_LIT_1152 = new StringValue("c");

  public static final StringValue __STR_LIT_1153 = new StringValue("D");

  public static final StringValue __STR_LIT_1154 = new StringValue("d");

  public static final StringValue __STR_LIT_1155 = new StringValue("E");

  public static final StringValue __STR_LIT_1156 = new StringValue("e");

  public static final StringValue __STR_LIT_1157 = new StringValue("F");

  public static final StringValue __STR_LIT_1158 = new StringValue("f");

  public static final StringValue __STR_LIT_1159 = new StringValue("G");

  public static final StringValue __STR_LIT_1160 = new StringValue("g");

  public static final StringValue __STR_LIT_1161 = new StringValue("H");

  public static final StringValue __STR_LIT_1162 = new StringValue("h");

  public static final StringValue __STR_LIT_1163 = new StringValue("I");

  public static final StringValue __STR_LIT_1164 = new StringValue("i");

  public static final StringValue __STR_LIT_1165 = new StringValue("J");

  public static final StringValue __STR_LIT_1166 = new StringValue("j");

  public static final StringValue __STR_LIT_1167 = new StringValue("K");

  public static final StringValue __STR_LIT_1168 = new StringValue("k");

  public static final StringValue __STR_LIT_1169 = new StringValue("L");

  public static final StringValue __STR_LIT_1170 = new StringValue("l");

  public static final StringValue __STR_LIT_1171 = new StringValue("M");

  public static final StringValue __STR_LIT_1172 = new StringValue("m");

  public static final StringValue __STR_LIT_1173 = new StringValue("N");

  public static final StringValue __STR_LIT_1174 = new StringValue("n");

  public static final StringValue __STR_LIT_1175 = new StringValue("O");

  public static final StringValue __STR_LIT_1176 = new StringValue("o");

  public static final StringValue __STR_LIT_1177 = new StringValue("P");

  public static final StringValue __STR_LIT_1178 = new StringValue("p");

  public static final StringValue __STR_LIT_1179 = new StringValue("Q");

  public static final StringValue __STR_LIT_1180 = new StringValue("q");

  public static final StringValue __STR_LIT_1181 = new StringValue("R");

  public static final StringValue __STR_LIT_1182 = new StringValue("r");

  public static final StringValue __STR_LIT_1183 = new StringValue("S");

  public static final StringValue __STR_LIT_1184 = new StringValue("s");

  public static final StringValue __STR_LIT_1185 = new StringValue("T");

  public static final StringValue __STR_LIT_1186 = new StringValue("t");

  public static final StringValue __STR_LIT_1187 = new StringValue("U");

  public static final StringValue __STR_LIT_1188 = new StringValue("u");

  public static final StringValue __STR_LIT_1189 = new StringValue("V");

  public static final StringValue __STR_LIT_1190 = new StringValue("v");

  public static final StringValue __STR_LIT_1191 = new StringValue("W");

  public static final StringValue __STR_LIT_1192 = new StringValue("w");

  /**
   * Lowercase x has no uppercase partner before it in this run, which breaks the alternating
   * pattern. Counting positions by pairs therefore goes wrong from here on: "Y" is at an odd
   * offset from "A", not an even one.
   */
  public static final StringValue __STR_LIT_1193 = new StringValue("x");

  public static final StringValue __STR_LIT_1194 = new StringValue("Y");

  public static final StringValue __STR_LIT_1195 = new StringValue("y");

  public static final StringValue __STR_LIT_1196 = new StringValue("Z");

  public static final StringValue __STR_LIT_1197 = new StringValue("z");

  /**
   * From here to "549" the three-character codes are declared in ascending numeric order. The run
   * starts 112, 113, 114, 115, 116 and ends 546, 547, 548, 549.
   */
  public static final StringValue __STR_LIT_1198 = new StringValue("112");

  public static final StringValue __STR_LIT_1199 = new StringValue("113");

  public static final StringValue __STR_LIT_1200 = new StringValue("114");

  public static final StringValue __STR_LIT_1201 = new StringValue("115");

  public static final StringValue __STR_LIT_1202 = new StringValue("116");

  public static final StringValue __STR_LIT_1203 = new StringValue("182");

  public static final StringValue __STR_LIT_1204 = new StringValue("185");

  public static final StringValue __STR_LIT_1205 = new StringValue("211");

  public static final StringValue __STR_LIT_1206 = new StringValue("214");

  public static final StringValue __STR_LIT_1207 = new StringValue("216");

  public static final StringValue __STR_LIT_1208 = new StringValue("311");

  public static final StringValue __STR_LIT_1209 = new StringValue("315");

  public static final StringValue __STR_LIT_1210 = new StringValue("316");

  public static final StringValue __STR_LIT_1211 = new StringValue("317");

  public static final StringValue __STR_LIT_1212 = new StringValue("319");

  public static final StringValue __STR_LIT_1213 = new StringValue("321");

  public static final StringValue __STR_LIT_1214 = new StringValue("325");

  public static final StringValue __STR_LIT_1215 = new StringValue("329");

  public static final StringValue __STR_LIT_1216 = new StringValue("331");

  public static final StringValue __STR_LIT_1217 = new StringValue("338");

  public static final StringValue __STR_LIT_1218 = new StringValue("341");

  public static final StringValue __STR_LIT_1219 = new StringValue("342");

  public static final StringValue __STR_LIT_1220 = new StringValue("343");

  public static final StringValue __STR_LIT_1221 = new StringValue("344");

  public static final StringValue __STR_LIT_1222 = new StringValue("352");

  /**
   * This starts the dense 5xx part of that ascending run, beginning 510 to 515; the run skips some
   * numbers, such as 516 and 518.
   */
  public static final StringValue __STR_LIT_1223 = new StringValue("510");

  public static final StringValue __STR_LIT_1224 = new StringValue("511");

  public static final StringValue __STR_LIT_1225 = new StringValue("512");

  public static final StringValue __STR_LIT_1226 = new StringValue("513");

  public static final StringValue __STR_LIT_1227 = new StringValue("514");

  public static final StringValue __STR_LIT_1228 = new StringValue("515");

  public static final StringValue __STR_LIT_1229 = new StringValue("517");

  public static final StringValue __STR_LIT_1230 = new StringValue("519");

  public static final StringValue __STR_LIT_1231 = new StringValue("520");

  public static final StringValue __STR_LIT_1232 = new StringValue("521");

  public static final StringValue __STR_LIT_1233 = new StringValue("522");

  public static final StringValue __STR_LIT_1234 = new StringValue("525");

  public static final StringValue __STR_LIT_1235 = new StringValue("528");

  public static final StringValue __STR_LIT_1236 = new StringValue("529");

  public static final StringValue __STR_LIT_1237 = new StringValue("534");

  public static final StringValue __STR_LIT_1238 = new StringValue("535");

  public static final StringValue __STR_LIT_1239 = new StringValue("542");

  public static final StringValue __STR_LIT_1240 = new StringValue("546");

  public static final StringValue __STR_LIT_1241 = new StringValue("547");

  public static final StringValue __STR_LIT_1242 = new StringValue("548");

  public static final StringValue __STR_LIT_1243 = new StringValue("549");

  /**
   * The digits of this field and the next, 3980 and 3990, also exist as the doubles in
   * __NUM_LIT_63 and __NUM_LIT_64. Those are separate objects of the other type.
   */
  public static final StringValue __STR_LIT_1244 = new StringValue("3980");

  public static final StringValue __STR_LIT_1245 = new StringValue("3990");

  /**
   * 4000.0, 4001.0 and 4002.0 are consecutive. The two fields after them, 4500.0 and 9500.0, are
   * 500 and 5500 above 4000.0.
   */
  public static final NumberValue __NUM_LIT_54 = new NumberValue(4000.0);

  public static final NumberValue __NUM_LIT_55 = new NumberValue(4001.0);

  public static final NumberValue __NUM_LIT_56 = new NumberValue(4002.0);

  public static final NumberValue __NUM_LIT_57 = new NumberValue(4500.0);

  public static final NumberValue __NUM_LIT_58 = new NumberValue(9500.0);

  /**
   * This starts five codes that share the prefix 409 and end in the letters A through E, with one
   * field per letter.
   */
  public static final StringValue __STR_LIT_1246 = new StringValue("409A");

  public static final StringValue __STR_LIT_1247 = new StringValue("409B");

  public static final StringValue __STR_LIT_1248 = new StringValue("409C");

  public static final StringValue __STR_LIT_1249 = new StringValue("409D");

  public static final StringValue __STR_LIT_1250 = new StringValue("409E");

  /**
   * The only zero-valued NumberValue in the file. The next three fields hold 1923.0, 14.0 and
   * 20.0, and 20.0 has a string twin, "20" (__STR_LIT_1285).
   */
  public static final NumberValue __NUM_LIT_59 = new NumberValue(0.0);

  public static final NumberValue __NUM_LIT_60 = new NumberValue(1923.0);

  public static final NumberValue __NUM_LIT_61 = new NumberValue(14.0);

  public static final NumberValue __NUM_LIT_62 = new NumberValue(20.0);

  /**
   * Begins with a lowercase letter. Java string contents are case-sensitive, so the case is part
   * of the value. The same lowercase-letter-plus-digits shape recurs in "g64" (__STR_LIT_1462) and
   * "d15" (__STR_LIT_1574).
   */
  public static final StringValue __STR_LIT_1251 = new StringValue("g20");

  public static final StringValue __STR_LIT_1252 = new StringValue("688");

  /**
   * Numeric twin of the string "3980" (__STR_LIT_1244). The next field likewise pairs with "3990".
   */
  public static final NumberValue __NUM_LIT_63 = new NumberValue(3980.0);

  public static final NumberValue __NUM_LIT_64 = new NumberValue(3990.0);

  /**
   * Three characters, while "0900" (__STR_LIT_999) near the top has four. Their contents differ as
   * Java strings, so this field is not a second copy of that one.
   */
  public static final StringValue __STR_LIT_1253 = new StringValue("900");

  /**
   * Numeric twin of "1930" (__STR_LIT_1003). It is followed by 1931.0, which is one higher.
   */
  public static final NumberValue __NUM_LIT_65 = new NumberValue(1930.0);

  public static final NumberValue __NUM_LIT_66 = new NumberValue(1931.0);

  /**
   * This starts 29 consecutive codes: 0801 to 0809, then 0813 to 0816, then 0901 to 0916 with no
   * gaps. The codes 0810 to 0812 do not appear between the first two groups.
   */
  public static final StringValue __STR_LIT_1254 = new StringValue("0801");

  public static final StringValue __STR_LIT_1255 = new StringValue("0802");

  public static final StringValue __STR_LIT_1256 = new StringValue("0803");

  public static final StringValue __STR_LIT_1257 = new StringValue("0804");

  public static final StringValue __STR_LIT_1258 = new StringValue("0805");

  public static final StringValue __STR_LIT_1259 = new StringValue("0806");

  public static final StringValue __STR_LIT_1260 = new StringValue("0807");

  public static final StringValue __STR_LIT_1261 = new StringValue("0808");

  public static final StringValue __STR_LIT_1262 = new StringValue("0809");

  public static final StringValue __STR_LIT_1263 = new StringValue("0813");

  public static final StringValue __STR_LIT_1264 = new StringValue("0814");

  public static final StringValue __STR_LIT_1265 = new StringValue("0815");

  public static final StringValue __STR_LIT_1266 = new StringValue("0816");

  public static final StringValue __STR_LIT_1267 = new StringValue("0901");

  public static final StringValue __STR_LIT_1268 = new StringValue("0902");

  public static final StringValue __STR_LIT_1269 = new StringValue("0903");

  public static final StringValue __STR_LIT_1270 = new StringValue("0904");

  public static final StringValue __STR_LIT_1271 = new StringValue("0905");

  public static final StringValue __STR_LIT_1272 = new StringValue("0906");

  public static final StringValue __STR_LIT_1273 = new StringValue("0907");

  public static final StringValue __STR_LIT_1274 = new StringValue("0908");

  public static final StringValue __STR_LIT_1275 = new StringValue("0909");

  public static final StringValue __STR_LIT_1276 = new StringValue("0910");

  public static final StringValue __STR_LIT_1277 = new StringValue("0911");

  public static final StringValue __STR_LIT_1278 = new StringValue("0912");

  public static final StringValue __STR_LIT_1279 = new StringValue("0913");

  public static final StringValue __STR_LIT_1280 = new StringValue("0914");

  public static final StringValue __STR_LIT_1281 = new StringValue("0915");

  public static final StringValue __STR_LIT_1282 = new StringValue("0916");

  /**
   * Belongs with the five-character codes "20172" (__STR_LIT_1028) and "20181" (__STR_LIT_992).
   * This one is lower than both.
   */
  public static final StringValue __STR_LIT_1283 = new StringValue("20171");

  public static final StringValue __STR_LIT_1284 = new StringValue("240");

  public static final StringValue __STR_LIT_1285 = new StringValue("20");

  /**
   * This starts a long run of four-character codes that rises, with one exception, from 0011 up to
   * the 810x codes. Several entries here have a leading-zero-free three-character counterpart
   * elsewhere, such as "0630" and "630" (__STR_LIT_1547), or "0860" and "860" (__STR_LIT_1515).
   * The members of each such pair are distinct strings.
   */
  public static final StringValue __STR_LIT_1286 = new StringValue("0011");

  public static final StringValue __STR_LIT_1287 = new StringValue("0012");

  public static final StringValue __STR_LIT_1288 = new StringValue("0020");

  public static final StringValue __STR_LIT_1289 = new StringValue("0035");

  public static final StringValue __STR_LIT_1290 = new StringValue("0082");

  public static final StringValue __STR_LIT_1291 = new StringValue("0180");

  public static final StringValue __STR_LIT_1292 = new StringValue("0390");

  public static final StringValue __STR_LIT_1293 = new StringValue("0590");

  public static final StringValue __STR_LIT_1294 = new StringValue("0630");

  public static final StringValue __STR_LIT_1295 = new StringValue("0860");

  public static final StringValue __STR_LIT_1296 = new StringValue("0930");

  public static final StringValue __STR_LIT_1297 = new StringValue("1210");

  public static final StringValue __STR_LIT_1298 = new StringValue("1410");

  public static final StringValue __STR_LIT_1299 = new StringValue("1500");

  public static final StringValue __STR_LIT_1300 = new StringValue("1510");

  public static final StringValue __STR_LIT_1301 = new StringValue("1561");

  public static final StringValue __STR_LIT_1302 = new StringValue("1820");

  public static final StringValue __STR_LIT_1303 = new StringValue("1921");

  public static final StringValue __STR_LIT_1304 = new StringValue("2240");

  public static final StringValue __STR_LIT_1305 = new StringValue("2280");

  public static final StringValue __STR_LIT_1306 = new StringValue("2350");

  public static final StringValue __STR_LIT_1307 = new StringValue("2500");

  public static final StringValue __STR_LIT_1308 = new StringValue("2520");

  public static final StringValue __STR_LIT_1309 = new StringValue("2600");

  public static final StringValue __STR_LIT_1310 = new StringValue("2800");

  public static final StringValue __STR_LIT_1311 = new StringValue("3030");

  public static final StringValue __STR_LIT_1312 = new StringValue("3090");

  /**
   * From here the ascending run moves into the 5xxx codes. Consecutive ones, such as 5161, 5162
   * and 5163, are declared next to each other.
   */
  public static final StringValue __STR_LIT_1313 = new StringValue("5090");

  public static final StringValue __STR_LIT_1314 = new StringValue("5100");

  public static final StringValue __STR_LIT_1315 = new StringValue("5110");

  public static final StringValue __STR_LIT_1316 = new StringValue("5120");

  public static final StringValue __STR_LIT_1317 = new StringValue("5152");

  public static final StringValue __STR_LIT_1318 = new StringValue("5161");

  public static final StringValue __STR_LIT_1319 = new StringValue("5162");

  public static final StringValue __STR_LIT_1320 = new StringValue("5163");

  public static final StringValue __STR_LIT_1321 = new StringValue("5260");

  public static final StringValue __STR_LIT_1322 = new StringValue("5313");

  public static final StringValue __STR_LIT_1323 = new StringValue("5314");

  public static final StringValue __STR_LIT_1324 = new StringValue("5400");

  public static final StringValue __STR_LIT_1325 = new StringValue("5660");

  public static final StringValue __STR_LIT_1326 = new StringValue("5721");

  public static final StringValue __STR_LIT_1327 = new StringValue("5726");

  public static final StringValue __STR_LIT_1328 = new StringValue("5727");

  public static final StringValue __STR_LIT_1329 = new StringValue("5770");

  public static final StringValue __STR_LIT_1330 = new StringValue("5820");

  public static final StringValue __STR_LIT_1331 = new StringValue("5821");

  public static final StringValue __STR_LIT_1332 = new StringValue("5822");

  public static final StringValue __STR_LIT_1333 = new StringValue("6206");

  public static final StringValue __STR_LIT_1334 = new StringValue("6211");

  public static final StringValue __STR_LIT_1335 = new StringValue("6220");

  public static final StringValue __STR_LIT_1336 = new StringValue("6231");

  public static final StringValue __STR_LIT_1337 = new StringValue("6232");

  public static final StringValue __STR_LIT_1338 = new StringValue("6233");

  /**
   * Declaration order has no effect on any value. This 6290 is declared before 6281, even though
   * the codes around it rise.
   */
  public static final StringValue __STR_LIT_1339 = new StringValue("6290");

  public static final StringValue __STR_LIT_1340 = new StringValue("6281");

  public static final StringValue __STR_LIT_1341 = new StringValue("6344");

  public static final StringValue __STR_LIT_1342 = new StringValue("6370");

  public static final StringValue __STR_LIT_1343 = new StringValue("6381");

  public static final StringValue __STR_LIT_1344 = new StringValue("6401");

  public static final StringValue __STR_LIT_1345 = new StringValue("6402");

  public static final StringValue __STR_LIT_1346 = new StringValue("6432");

  public static final StringValue __STR_LIT_1347 = new StringValue("6510");

  public static final StringValue __STR_LIT_1348 = new StringValue("6523");

  public static final StringValue __STR_LIT_1349 = new StringValue("6531");

  public static final StringValue __STR_LIT_1350 = new StringValue("6533");

  public static final StringValue __STR_LIT_1351 = new StringValue("6660");

  public static final StringValue __STR_LIT_1352 = new StringValue("6830");

  public static final StringValue __STR_LIT_1353 = new StringValue("6841");

  public static final StringValue __STR_LIT_1354 = new StringValue("6842");

  /**
   * The 7xxx part of the ascending run begins here and goes on up to 7960 before the 8xxx codes.
   */
  public static final StringValue __STR_LIT_1355 = new StringValue("7700");

  public static final StringValue __STR_LIT_1356 = new StringValue("7722");

  public static final StringValue __STR_LIT_1357 = new StringValue("7730");

  public static final StringValue __STR_LIT_1358 = new StringValue("7780");

  public static final StringValue __STR_LIT_1359 = new StringValue("7790");

  public static final StringValue __STR_LIT_1360 = new StringValue("7820");

  public static final StringValue __STR_LIT_1361 = new StringValue("7910");

  public static final StringValue __STR_LIT_1362 = new StringValue("7920");

  public static final StringValue __STR_LIT_1363 = new StringValue("7931");

  public static final StringValue __STR_LIT_1364 = new StringValue("7932");

  public static final StringValue __STR_LIT_1365 = new StringValue("7940");

  public static final StringValue __STR_LIT_1366 = new StringValue("7950");

  public static final StringValue __STR_LIT_1367 = new StringValue("7960");

  /**
   * The 8xxx part of the run includes 8011, 8021 and 8080. 8012 and 8022 (__STR_LIT_990,
   * __STR_LIT_989) are declared near the top of the file instead.
   */
  public static final StringValue __STR_LIT_1368 = new StringValue("8000");

  public static final StringValue __STR_LIT_1369 = new StringValue("8011");

  public static final StringValue __STR_LIT_1370 = new StringValue("8021");

  public static final StringValue __STR_LIT_1371 = new StringValue("8031");

  public static final StringValue __STR_LIT_1372 = new StringValue("8032");

  public static final StringValue __STR_LIT_1373 = new StringValue("8033");

  public static final StringValue __STR_LIT_1374 = new StringValue("8080");

  /**
   * This starts 8101 to 8109, which run straight into the lettered codes below.
   */
  public static final StringValue __STR_LIT_1375 = new StringValue("8101");

  public static final StringValue __STR_LIT_1376 = new StringValue("8102");

  public static final StringValue __STR_LIT_1377 = new StringValue("8103");

  public static final StringValue __STR_LIT_1378 = new StringValue("8104");

  public static final StringValue __STR_LIT_1379 = new StringValue("8105");

  public static final StringValue __STR_LIT_1380 = new StringValue("8106");

  public static final StringValue __STR_LIT_1381 = new StringValue("8107");

  public static final StringValue __STR_LIT_1382 = new StringValue("8108");

  public static final StringValue __STR_LIT_1383 = new StringValue("8109");

  /**
   * After 8109 the fourth character goes on with the letters A through H (810A to 810H) rather
   * than rolling over to 8110. These eight codes therefore have no numeric form, and they sort
   * after the digits only if compared as text.
   */
  public static final StringValue __STR_LIT_1384 = new StringValue("810A");

  public static final StringValue __STR_LIT_1385 = new StringValue("810B");

  public static final StringValue __STR_LIT_1386 = new StringValue("810C");

  public static final StringValue __STR_LIT_1387 = new StringValue("810D");

  public static final StringValue __STR_LIT_1388 = new StringValue("810E");

  public static final StringValue __STR_LIT_1389 = new StringValue("810F");

  public static final StringValue __STR_LIT_1390 = new StringValue("810G");

  public static final StringValue __STR_LIT_1391 = new StringValue("810H");

  public static final StringValue __STR_LIT_1392 = new StringValue("130");

  public static final StringValue __STR_LIT_1393 = new StringValue("162");

  public static final StringValue __STR_LIT_1394 = new StringValue("166");

  /**
   * This starts six codes, 1M1 to 1M6, in which a letter sits between two digits. Like the other
   * mixed codes, they exist only as StringValue.
   */
  public static final StringValue __STR_LIT_1395 = new StringValue("1M1");

  public static final StringValue __STR_LIT_1396 = new StringValue("1M2");

  public static final StringValue __STR_LIT_1397 = new StringValue("1M3");

  public static final StringValue __STR_LIT_1398 = new StringValue("1M4");

  public static final StringValue __STR_LIT_1399 = new StringValue("1M5");

  public static final StringValue __STR_LIT_1400 = new StringValue("1M6");

  /**
   * The next two fields are 199.0 and 899.0, so the three values end in 01, 99 and 99. Strings
   * with matching digits exist as "199" (__STR_LIT_1429) and "899" (__STR_LIT_1487).
   */
  public static final NumberValue __NUM_LIT_67 = new NumberValue(101.0);

  public static final NumberValue __NUM_LIT_68 = new NumberValue(199.0);

  public static final NumberValue __NUM_LIT_69 = new NumberValue(899.0);

  public static final StringValue __STR_LIT_1401 = new StringValue("119");

  /**
   * 131 to 139 are declared here without a gap. "198" comes later, between "148" and "149", so
   * this stretch is only partly ordered.
   */
  public static final StringValue __STR_LIT_1402 = new StringValue("131");

  public static final StringValue __STR_LIT_1403 = new StringValue("132");

  public static final StringValue __STR_LIT_1404 = new StringValue("133");

  public static final StringValue __STR_LIT_1405 = new StringValue("134");

  public static final StringValue __STR_LIT_1406 = new StringValue("135");

  public static final StringValue __STR_LIT_1407 = new StringValue("136");

  public static final StringValue __STR_LIT_1408 = new StringValue("137");

  public static final StringValue __STR_LIT_1409 = new StringValue("138");

  public static final StringValue __STR_LIT_1410 = new StringValue("139");

  public static final StringValue __STR_LIT_1411 = new StringValue("146");

  public static final StringValue __STR_LIT_1412 = new StringValue("147");

  public static final StringValue __STR_LIT_1413 = new StringValue("148");

  public static final StringValue __STR_LIT_1414 = new StringValue("198");

  public static final StringValue __STR_LIT_1415 = new StringValue("149");

  public static final StringValue __STR_LIT_1416 = new StringValue("150");

  public static final StringValue __STR_LIT_1417 = new StringValue("152");

  public static final StringValue __STR_LIT_1418 = new StringValue("155");

  public static final StringValue __STR_LIT_1419 = new StringValue("157");

  public static final StringValue __STR_LIT_1420 = new StringValue("158");

  public static final StringValue __STR_LIT_1421 = new StringValue("160");

  public static final StringValue __STR_LIT_1422 = new StringValue("161");

  public static final StringValue __STR_LIT_1423 = new StringValue("163");

  public static final StringValue __STR_LIT_1424 = new StringValue("164");

  public static final StringValue __STR_LIT_1425 = new StringValue("165");

  public static final StringValue __STR_LIT_1426 = new StringValue("167");

  public static final StringValue __STR_LIT_1427 = new StringValue("169");

  public static final StringValue __STR_LIT_1428 = new StringValue("178");

  public static final StringValue __STR_LIT_1429 = new StringValue("199");

  public static final StringValue __STR_LIT_1430 = new StringValue("168");

  public static final StringValue __STR_LIT_1431 = new StringValue("183");

  public static final StringValue __STR_LIT_1432 = new StringValue("184");

  /**
   * This starts 23 small whole numbers, __NUM_LIT_70 to __NUM_LIT_92, in two ascending runs: 15 to
   * 67, then 21 to 49. Values from the two runs interleave numerically, so the declaration order
   * is not a sorted list.
   */
  public static final NumberValue __NUM_LIT_70 = new NumberValue(15.0);

  public static final NumberValue __NUM_LIT_71 = new NumberValue(16.0);

  public static final NumberValue __NUM_LIT_72 = new NumberValue(19.0);

  public static final NumberValue __NUM_LIT_73 = new NumberValue(50.0);

  public static final NumberValue __NUM_LIT_74 = new NumberValue(52.0);

  public static final NumberValue __NUM_LIT_75 = new NumberValue(55.0);

  public static final NumberValue __NUM_LIT_76 = new NumberValue(57.0);

  public static final NumberValue __NUM_LIT_77 = new NumberValue(58.0);

  public static final NumberValue __NUM_LIT_78 = new NumberValue(60.0);

  public static final NumberValue __NUM_LIT_79 = new NumberValue(61.0);

  public static final NumberValue __NUM_LIT_80 = new NumberValue(67.0);

  /**
   * The second ascending run begins here, at 21.0, below the last value of the first run (67.0).
   * It ends at 49.0 in __NUM_LIT_92.
   */
  public static final NumberValue __NUM_LIT_81 = new NumberValue(21.0);

  public static final NumberValue __NUM_LIT_82 = new NumberValue(24.0);

  public static final NumberValue __NUM_LIT_83 = new NumberValue(25.0);

  public static final NumberValue __NUM_LIT_84 = new NumberValue(26.0);

  public static final NumberValue __NUM_LIT_85 = new NumberValue(27.0);

  public static final NumberValue __NUM_LIT_86 = new NumberValue(34.0);

  public static final NumberValue __NUM_LIT_87 = new NumberValue(35.0);

  public static final NumberValue __NUM_LIT_88 = new NumberValue(42.0);

  public static final NumberValue __NUM_LIT_89 = new NumberValue(43.0);

  public static final NumberValue __NUM_LIT_90 = new NumberValue(44.0);

  public static final NumberValue __NUM_LIT_91 = new NumberValue(45.0);

  public static final NumberValue __NUM_LIT_92 = new NumberValue(49.0);

  /**
   * This starts two-character codes made of a letter and a digit: B5 to B9, then M1 to M9, then N1
   * and N2. That is 16 fields, __STR_LIT_1433 to __STR_LIT_1448.
   */
  public static final StringValue __STR_LIT_1433 = new StringValue("B5");

  public static final StringValue __STR_LIT_1434 = new StringValue("B6");

  public static final StringValue __STR_LIT_1435 = new StringValue("B7");

  public static final StringValue __STR_LIT_1436 = new StringValue("B8");

  public static final StringValue __STR_LIT_1437 = new StringValue("B9");

  public static final StringValue __STR_LIT_1438 = new StringValue("M1");

  public static final StringValue __STR_LIT_1439 = new StringValue("M2");

  public static final StringValue __STR_LIT_1440 = new StringValue("M3");

  public static final StringValue __STR_LIT_1441 = new StringValue("M4");

  public static final StringValue __STR_LIT_1442 = new StringValue("M5");

  public static final StringValue __STR_LIT_1443 = new StringValue("M6");

  public static final StringValue __STR_LIT_1444 = new StringValue("M7");

  public static final StringValue __STR_LIT_1445 = new StringValue("M8");

  public static final StringValue __STR_LIT_1446 = new StringValue("M9");

  public static final StringValue __STR_LIT_1447 = new StringValue("N1");

  public static final StringValue __STR_LIT_1448 = new StringValue("N2");

  /**
   * Three characters with a leading zero. In numeric form this would be 80.0, losing the zero.
   */
  public static final StringValue __STR_LIT_1449 = new StringValue("080");

  public static final StringValue __STR_LIT_1450 = new StringValue("784");

  public static final StringValue __STR_LIT_1451 = new StringValue("996");

  /**
   * This field and the next, "91" and "92", are two-character digit strings. No NumberValue in
   * this file holds 91.0 or 92.0.
   */
  public static final StringValue __STR_LIT_1452 = new StringValue("91");

  public static final StringValue __STR_LIT_1453 = new StringValue("92");

  public static final StringValue __STR_LIT_1454 = new StringValue("799");

  public static final StringValue __STR_LIT_1455 = new StringValue("2490");

  /**
   * This starts strings ending in 94 with first digits 1, 2, 3, 4 and 6. There is no 594 among
   * them.
   */
  public static final StringValue __STR_LIT_1456 = new StringValue("194");

  public static final StringValue __STR_LIT_1457 = new StringValue("294");

  public static final StringValue __STR_LIT_1458 = new StringValue("394");

  public static final StringValue __STR_LIT_1459 = new StringValue("494");

  public static final StringValue __STR_LIT_1460 = new StringValue("694");

  /**
   * 18.0 fills the gap between 17.0 (__NUM_LIT_117) and 19.0 (__NUM_LIT_72), which are declared
   * elsewhere.
   */
  public static final NumberValue __NUM_LIT_93 = new NumberValue(18.0);

  public static final StringValue __STR_LIT_1461 = new StringValue("7250");

  /**
   * Same lowercase-letter shape as "g20" (__STR_LIT_1251). Its last two characters match the
   * string "64" (__STR_LIT_1578) declared at the end.
   */
  public static final StringValue __STR_LIT_1462 = new StringValue("g64");

  public static final StringValue __STR_LIT_1463 = new StringValue("1260");

  /**
   * The next four fields are 299.0, 801.0, 802.0 and 898.0, so the values come in pairs one apart
   * (298/299, 801/802) plus 898 alone. "299" also exists as a string (__STR_LIT_1485).
   */
  public static final NumberValue __NUM_LIT_94 = new NumberValue(298.0);

  public static final NumberValue __NUM_LIT_95 = new NumberValue(299.0);

  public static final NumberValue __NUM_LIT_96 = new NumberValue(801.0);

  public static final NumberValue __NUM_LIT_97 = new NumberValue(802.0);

  public static final NumberValue __NUM_LIT_98 = new NumberValue(898.0);

  /**
   * From here to __STR_LIT_1564, the three-character codes are grouped by their last two digits,
   * and the first digit rises within each group. Examples are 156, 256, 856, and then 269, 369,
   * 469, 669, 769, 869. Which first digits are present varies from group to group, so no group can
   * be assumed complete.
   */
  public static final StringValue __STR_LIT_1464 = new StringValue("156");

  public static final StringValue __STR_LIT_1465 = new StringValue("256");

  public static final StringValue __STR_LIT_1466 = new StringValue("856");

  public static final StringValue __STR_LIT_1467 = new StringValue("269");

  public static final StringValue __STR_LIT_1468 = new StringValue("369");

  public static final StringValue __STR_LIT_1469 = new StringValue("469");

  public static final StringValue __STR_LIT_1470 = new StringValue("669");

  public static final StringValue __STR_LIT_1471 = new StringValue("769");

  public static final StringValue __STR_LIT_1472 = new StringValue("869");

  public static final StringValue __STR_LIT_1473 = new StringValue("278");

  public static final StringValue __STR_LIT_1474 = new StringValue("778");

  public static final StringValue __STR_LIT_1475 = new StringValue("878");

  public static final StringValue __STR_LIT_1476 = new StringValue("285");

  public static final StringValue __STR_LIT_1477 = new StringValue("485");

  public static final StringValue __STR_LIT_1478 = new StringValue("685");

  public static final StringValue __STR_LIT_1479 = new StringValue("885");

  public static final StringValue __STR_LIT_1480 = new StringValue("288");

  public static final StringValue __STR_LIT_1481 = new StringValue("388");

  public static final StringValue __STR_LIT_1482 = new StringValue("488");

  public static final StringValue __STR_LIT_1483 = new StringValue("788");

  public static final StringValue __STR_LIT_1484 = new StringValue("888");

  public static final StringValue __STR_LIT_1485 = new StringValue("299");

  public static final StringValue __STR_LIT_1486 = new StringValue("499");

  public static final StringValue __STR_LIT_1487 = new StringValue("899");

  public static final StringValue __STR_LIT_1488 = new StringValue("249");

  public static final StringValue __STR_LIT_1489 = new StringValue("449");

  public static final StringValue __STR_LIT_1490 = new StringValue("749");

  public static final StringValue __STR_LIT_1491 = new StringValue("849");

  /**
   * This group (250, 450, 750, 850) uses the same first digits as the groups for 49, 52, 55, 57,
   * 58, 60, 61, 62, 64, 63, 65, 66 and 67 that surround it.
   */
  public static final StringValue __STR_LIT_1492 = new StringValue("250");

  public static final StringValue __STR_LIT_1493 = new StringValue("450");

  public static final StringValue __STR_LIT_1494 = new StringValue("750");

  public static final StringValue __STR_LIT_1495 = new StringValue("850");

  public static final StringValue __STR_LIT_1496 = new StringValue("252");

  public static final StringValue __STR_LIT_1497 = new StringValue("452");

  public static final StringValue __STR_LIT_1498 = new StringValue("752");

  public static final StringValue __STR_LIT_1499 = new StringValue("852");

  public static final StringValue __STR_LIT_1500 = new StringValue("255");

  public static final StringValue __STR_LIT_1501 = new StringValue("455");

  public static final StringValue __STR_LIT_1502 = new StringValue("755");

  public static final StringValue __STR_LIT_1503 = new StringValue("855");

  public static final StringValue __STR_LIT_1504 = new StringValue("257");

  public static final StringValue __STR_LIT_1505 = new StringValue("457");

  public static final StringValue __STR_LIT_1506 = new StringValue("757");

  public static final StringValue __STR_LIT_1507 = new StringValue("857");

  public static final StringValue __STR_LIT_1508 = new StringValue("258");

  public static final StringValue __STR_LIT_1509 = new StringValue("458");

  public static final StringValue __STR_LIT_1510 = new StringValue("758");

  public static final StringValue __STR_LIT_1511 = new StringValue("858");

  /**
   * "860" here and "0860" (__STR_LIT_1295) are different strings, differing by the leading zero.
   * The same applies to "630" (__STR_LIT_1547) and "0630".
   */
  public static final StringValue __STR_LIT_1512 = new StringValue("260");

  public static final StringValue __STR_LIT_1513 = new StringValue("460");

  public static final StringValue __STR_LIT_1514 = new StringValue("760");

  public static final StringValue __STR_LIT_1515 = new StringValue("860");

  public static final StringValue __STR_LIT_1516 = new StringValue("261");

  public static final StringValue __STR_LIT_1517 = new StringValue("461");

  public static final StringValue __STR_LIT_1518 = new StringValue("761");

  public static final StringValue __STR_LIT_1519 = new StringValue("861");

  public static final StringValue __STR_LIT_1520 = new StringValue("262");

  public static final StringValue __STR_LIT_1521 = new StringValue("462");

  public static final StringValue __STR_LIT_1522 = new StringValue("762");

  public static final StringValue __STR_LIT_1523 = new StringValue("862");

  public static final StringValue __STR_LIT_1524 = new StringValue("264");

  public static final StringValue __STR_LIT_1525 = new StringValue("464");

  public static final StringValue __STR_LIT_1526 = new StringValue("764");

  public static final StringValue __STR_LIT_1527 = new StringValue("864");

  public static final StringValue __STR_LIT_1528 = new StringValue("263");

  public static final StringValue __STR_LIT_1529 = new StringValue("463");

  public static final StringValue __STR_LIT_1530 = new StringValue("763");

  public static final StringValue __STR_LIT_1531 = new StringValue("863");

  public static final StringValue __STR_LIT_1532 = new StringValue("265");

  public static final StringValue __STR_LIT_1533 = new StringValue("465");

  public static final StringValue __STR_LIT_1534 = new StringValue("765");

  public static final StringValue __STR_LIT_1535 = new StringValue("865");

  public static final StringValue __STR_LIT_1536 = new StringValue("266");

  public static final StringValue __STR_LIT_1537 = new StringValue("466");

  public static final StringValue __STR_LIT_1538 = new StringValue("766");

  public static final StringValue __STR_LIT_1539 = new StringValue("866");

  public static final StringValue __STR_LIT_1540 = new StringValue("267");

  public static final StringValue __STR_LIT_1541 = new StringValue("467");

  public static final StringValue __STR_LIT_1542 = new StringValue("767");

  public static final StringValue __STR_LIT_1543 = new StringValue("867");

  /**
   * This group ends in 30 and has six members: 230, 330, 430, 630, 730 and 830.
   */
  public static final StringValue __STR_LIT_1544 = new StringValue("230");

  public static final StringValue __STR_LIT_1545 = new StringValue("330");

  public static final StringValue __STR_LIT_1546 = new StringValue("430");

  public static final StringValue __STR_LIT_1547 = new StringValue("630");

  public static final StringValue __STR_LIT_1548 = new StringValue("730");

  public static final StringValue __STR_LIT_1549 = new StringValue("830");

  public static final StringValue __STR_LIT_1550 = new StringValue("286");

  public static final StringValue __STR_LIT_1551 = new StringValue("886");

  public static final StringValue __STR_LIT_1552 = new StringValue("289");

  public static final StringValue __STR_LIT_1553 = new StringValue("389");

  public static final StringValue __STR_LIT_1554 = new StringValue("789");

  public static final StringValue __STR_LIT_1555 = new StringValue("889");

  public static final StringValue __STR_LIT_1556 = new StringValue("287");

  public static final StringValue __STR_LIT_1557 = new StringValue("487");

  public static final StringValue __STR_LIT_1558 = new StringValue("687");

  public static final StringValue __STR_LIT_1559 = new StringValue("887");

  /**
   * The last group ends in 90. "390" here is distinct from the four-character "0390"
   * (__STR_LIT_1292).
   */
  public static final StringValue __STR_LIT_1560 = new StringValue("390");

  public static final StringValue __STR_LIT_1561 = new StringValue("490");

  public static final StringValue __STR_LIT_1562 = new StringValue("690");

  public static final StringValue __STR_LIT_1563 = new StringValue("790");

  public static final StringValue __STR_LIT_1564 = new StringValue("890");

  /**
   * This field and the next two are 50000000.0, 50000001.0 and 59999999.0, which together cover by
   * arithmetic the eight-digit integers beginning with 5. 59999999 + 1 = 60000000, the value of
   * __NUM_LIT_16, so this range and the 6–7 range near the top meet without overlap.
   */
  public static final NumberValue __NUM_LIT_99 = new NumberValue(5.0E7);

  public static final NumberValue __NUM_LIT_100 = new NumberValue(5.0000001E7);

  public static final NumberValue __NUM_LIT_101 = new NumberValue(5.9999999E7);

  /**
   * The two-character strings "87" and "97" share the final digit 7. No NumberValue in this file
   * holds 87.0 or 97.0.
   */
  public static final StringValue __STR_LIT_1565 = new StringValue("87");

  public static final StringValue __STR_LIT_1566 = new StringValue("97");

  /**
   * Seven whole numbers follow in no sorted order: 88, 68, 69, 78, 82, 93, 94. 68 and 94 also
   * exist as the strings "68" (__STR_LIT_1579) and "94" (__STR_LIT_1576).
   */
  public static final NumberValue __NUM_LIT_102 = new NumberValue(88.0);

  public static final NumberValue __NUM_LIT_103 = new NumberValue(68.0);

  public static final NumberValue __NUM_LIT_104 = new NumberValue(69.0);

  public static final NumberValue __NUM_LIT_105 = new NumberValue(78.0);

  public static final NumberValue __NUM_LIT_106 = new NumberValue(82.0);

  public static final NumberValue __NUM_LIT_107 = new NumberValue(93.0);

  public static final NumberValue __NUM_LIT_108 = new NumberValue(94.0);

  /**
   * Four digits with no leading zero, followed by the three-character "042", which has one. In
   * numeric form "042" would be 42.0, the value of __NUM_LIT_88.
   */
  public static final StringValue __STR_LIT_1567 = new StringValue("5503");

  public static final StringValue __STR_LIT_1568 = new StringValue("042");

  /**
   * The next field is 90.0. Together with 83.0 and 89.0 (__NUM_LIT_111, __NUM_LIT_112) these fall
   * in the same 80s/90 band as the unsorted values above.
   */
  public static final NumberValue __NUM_LIT_109 = new NumberValue(84.0);

  public static final NumberValue __NUM_LIT_110 = new NumberValue(90.0);

  public static final StringValue __STR_LIT_1569 = new StringValue("673");

  public static final StringValue __STR_LIT_1570 = new StringValue("768");

  /**
   * This field and the next two, A64, A89 and B49, begin with an uppercase letter followed by two
   * digits. They differ in length from the one-digit B5–B9 codes, so "B49" is not part of that
   * run.
   */
  public static final StringValue __STR_LIT_1571 = new StringValue("A64");

  public static final StringValue __STR_LIT_1572 = new StringValue("A89");

  public static final StringValue __STR_LIT_1573 = new StringValue("B49");

  public static final NumberValue __NUM_LIT_111 = new NumberValue(83.0);

  public static final NumberValue __NUM_LIT_112 = new NumberValue(89.0);

  public static final StringValue __STR_LIT_1574 = new StringValue("d15");

  /**
   * This field and the next three are 10000000.0, 10000001.0, 49999999.0 and 99999999.0, which are
   * the smallest eight-digit integer, one above it, one below 50000000, and the largest
   * eight-digit integer. 49999999 + 1 = 50000000 (__NUM_LIT_99), so the 1–4, 5 and 6–7 ranges meet
   * end to end.
   */
  public static final NumberValue __NUM_LIT_113 = new NumberValue(1.0E7);

  public static final NumberValue __NUM_LIT_114 = new NumberValue(1.0000001E7);

  public static final NumberValue __NUM_LIT_115 = new NumberValue(4.9999999E7);

  public static final NumberValue __NUM_LIT_116 = new NumberValue(9.9999999E7);

  /**
   * 17.0 completes the run 14, 15, 16, 17, 18, 19, whose other members are declared elsewhere in
   * the file.
   */
  public static final NumberValue __NUM_LIT_117 = new NumberValue(17.0);

  /**
   * Four-digit code with a trailing zero. Like most of this file, it is declared without grouping
   * by value.
   */
  public static final StringValue __STR_LIT_1575 = new StringValue("1190");

  public static final StringValue __STR_LIT_1576 = new StringValue("94");

  /**
   * Letter followed by one digit. It shares the initial letter of "A64" and "A89" but has only two
   * characters.
   */
  public static final StringValue __STR_LIT_1577 = new StringValue("A6");

  public static final StringValue __STR_LIT_1578 = new StringValue("64");

  /**
   * String twin of the double 68.0 in __NUM_LIT_103. The two are separate objects of different
   * types, so a caller that needs text must use this field.
   */
  public static final StringValue __STR_LIT_1579 = new StringValue("68");

}
