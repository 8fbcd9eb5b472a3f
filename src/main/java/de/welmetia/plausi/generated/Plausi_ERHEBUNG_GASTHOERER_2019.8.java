package de.welmetia.plausi.generated;

import de.welmetia.pleditor.generator.runtime.BasePlausi;
import de.welmetia.pleditor.generator.runtime.FeatureVariable;
import de.welmetia.pleditor.generator.runtime.InvalidValue;
import de.welmetia.pleditor.generator.runtime.OperatorLib;
import de.welmetia.pleditor.generator.runtime.PlausiRuntimeContext;
import de.welmetia.pleditor.generator.runtime.Range;
import de.welmetia.pleditor.generator.runtime.RangeSeries;
import de.welmetia.pleditor.generator.runtime.ReturnStatementException;
import de.welmetia.pleditor.generator.runtime.SingleValueRange;
import de.welmetia.pleditor.generator.runtime.StringValue;
import de.welmetia.pleditor.generator.runtime.TopicField;
import de.welmetia.pleditor.generator.runtime.Value;
import de.welmetia.pleditor.generator.runtime.ValueFactory;
import de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler;

public class Plausi_ERHEBUNG_GASTHOERER_2019 extends BasePlausi {

	public static final StringValue __STR_LIT_18 = new StringValue("0081");

	public static final StringValue __STR_LIT_19 = new StringValue("0089");

	public static final StringValue __STR_LIT_20 = new StringValue("0261");

	public static final StringValue __STR_LIT_21 = new StringValue("0269");

	public static final StringValue __STR_LIT_22 = new StringValue("0271");

	public static final StringValue __STR_LIT_23 = new StringValue("0279");

	public static final StringValue __STR_LIT_24 = new StringValue("0309");

	public static final StringValue __STR_LIT_25 = new StringValue("0311");

	public static final StringValue __STR_LIT_26 = new StringValue("0319");

	public static final StringValue __STR_LIT_27 = new StringValue("0361");

	public static final StringValue __STR_LIT_28 = new StringValue("0369");

	public static final StringValue __STR_LIT_29 = new StringValue("0371");

	public static final StringValue __STR_LIT_30 = new StringValue("0379");

	public static final StringValue __STR_LIT_31 = new StringValue("0491");

	public static final StringValue __STR_LIT_32 = new StringValue("0499");

	public static final StringValue __STR_LIT_33 = new StringValue("0640");

	public static final StringValue __STR_LIT_34 = new StringValue("0650");

	public static final StringValue __STR_LIT_35 = new StringValue("0950");

	public static final StringValue __STR_LIT_36 = new StringValue("1001");

	public static final StringValue __STR_LIT_37 = new StringValue("1011");

	public static final StringValue __STR_LIT_38 = new StringValue("1021");

	public static final StringValue __STR_LIT_39 = new StringValue("1029");

	public static final StringValue __STR_LIT_40 = new StringValue("1031");

	public static final StringValue __STR_LIT_41 = new StringValue("1039");

	public static final StringValue __STR_LIT_42 = new StringValue("1081");

	public static final StringValue __STR_LIT_43 = new StringValue("1089");

	public static final StringValue __STR_LIT_44 = new StringValue("1091");

	public static final StringValue __STR_LIT_45 = new StringValue("1099");

	public static final StringValue __STR_LIT_46 = new StringValue("1101");

	public static final StringValue __STR_LIT_47 = new StringValue("1109");

	public static final StringValue __STR_LIT_48 = new StringValue("1111");

	public static final StringValue __STR_LIT_49 = new StringValue("1119");

	public static final StringValue __STR_LIT_50 = new StringValue("1121");

	public static final StringValue __STR_LIT_51 = new StringValue("1129");

	public static final StringValue __STR_LIT_52 = new StringValue("1161");

	public static final StringValue __STR_LIT_53 = new StringValue("1169");

	public static final StringValue __STR_LIT_54 = new StringValue("1241");

	public static final StringValue __STR_LIT_55 = new StringValue("1249");

	public static final StringValue __STR_LIT_56 = new StringValue("1251");

	public static final StringValue __STR_LIT_57 = new StringValue("1258");

	public static final StringValue __STR_LIT_58 = new StringValue("1259");

	public static final StringValue __STR_LIT_59 = new StringValue("1271");

	public static final StringValue __STR_LIT_60 = new StringValue("1279");

	public static final StringValue __STR_LIT_61 = new StringValue("1293");

	public static final StringValue __STR_LIT_62 = new StringValue("1319");

	public static final StringValue __STR_LIT_63 = new StringValue("1321");

	public static final StringValue __STR_LIT_64 = new StringValue("1329");

	public static final StringValue __STR_LIT_65 = new StringValue("1331");

	public static final StringValue __STR_LIT_66 = new StringValue("1339");

	public static final StringValue __STR_LIT_67 = new StringValue("1341");

	public static final StringValue __STR_LIT_68 = new StringValue("1349");

	public static final StringValue __STR_LIT_69 = new StringValue("1361");

	public static final StringValue __STR_LIT_70 = new StringValue("1362");

	public static final StringValue __STR_LIT_71 = new StringValue("1369");

	public static final StringValue __STR_LIT_72 = new StringValue("1378");

	public static final StringValue __STR_LIT_73 = new StringValue("1379");

	public static final StringValue __STR_LIT_74 = new StringValue("1390");

	public static final StringValue __STR_LIT_75 = new StringValue("1481");

	public static final StringValue __STR_LIT_76 = new StringValue("1489");

	public static final StringValue __STR_LIT_77 = new StringValue("1491");

	public static final StringValue __STR_LIT_78 = new StringValue("1499");

	public static final StringValue __STR_LIT_79 = new StringValue("1639");

	public static final StringValue __STR_LIT_80 = new StringValue("1731");

	public static final StringValue __STR_LIT_81 = new StringValue("1739");

	public static final StringValue __STR_LIT_82 = new StringValue("1821");

	public static final StringValue __STR_LIT_83 = new StringValue("1829");

	public static final StringValue __STR_LIT_84 = new StringValue("5021");

	public static final StringValue __STR_LIT_85 = new StringValue("5022");

	public class TB_T_Gasthoerer extends TopicField {
		public transient FeatureVariable EF2;

		public Value prg_SIG_65(PlausiRuntimeContext context) {
			ValueFactory vf = ValueFactory.instance();

			// The check runs only when the error-weight threshold is at most 1; a higher threshold
			// skips it, logs the skip and returns false without recording an error.
			if (1 >= context.getPlausiKontext().getFehlerGewichtSchranke()) {
				context.startNewPruefSection("Prüfung SIG_65");

				try {
					// SIG_65 flags the record when EF2 equals any of the listed string codes; each
					// code is its own SingleValueRange, so matching is exact per value, not by
					// interval, and leading zeros such as "0081" are part of the value.
					if (OperatorLib.contains(context, new RangeSeries(new de.welmetia.pleditor.generator.runtime.Range[] {
					new SingleValueRange(__STR_LIT_18),
					new SingleValueRange(__STR_LIT_19),
					new SingleValueRange(__STR_LIT_20),
					new SingleValueRange(__STR_LIT_21),
					new SingleValueRange(__STR_LIT_22),
					new SingleValueRange(__STR_LIT_23),
					new SingleValueRange(__STR_LIT_24),
					new SingleValueRange(__STR_LIT_25),
					new SingleValueRange(__STR_LIT_26),
					new SingleValueRange(__STR_LIT_27),
					new SingleValueRange(__STR_LIT_28),
					new SingleValueRange(__STR_LIT_29),
					new SingleValueRange(__STR_LIT_30),
					new SingleValueRange(__STR_LIT_31),
					new SingleValueRange(__STR_LIT_32),
					new SingleValueRange(__STR_LIT_33),
					new SingleValueRange(__STR_LIT_34),
					new SingleValueRange(__STR_LIT_35),
					new SingleValueRange(__STR_LIT_36),
					new SingleValueRange(__STR_LIT_37),
					new SingleValueRange(__STR_LIT_38),
					new SingleValueRange(__STR_LIT_39),
					new SingleValueRange(__STR_LIT_40),
					new SingleValueRange(__STR_LIT_41),
					new SingleValueRange(__STR_LIT_42),
					new SingleValueRange(__STR_LIT_43),
					new SingleValueRange(__STR_LIT_44),
					new SingleValueRange(__STR_LIT_45),
					new SingleValueRange(__STR_LIT_46),
					new SingleValueRange(__STR_LIT_47),
					new SingleValueRange(__STR_LIT_48),
					new SingleValueRange(__STR_LIT_49),
					new SingleValueRange(__STR_LIT_50),
					new SingleValueRange(__STR_LIT_51),
					new SingleValueRange(__STR_LIT_52),
					new SingleValueRange(__STR_LIT_53),
					new SingleValueRange(__STR_LIT_54),
					new SingleValueRange(__STR_LIT_55),
					new SingleValueRange(__STR_LIT_56),
					new SingleValueRange(__STR_LIT_57),
					new SingleValueRange(__STR_LIT_58),
					new SingleValueRange(__STR_LIT_59),
					new SingleValueRange(__STR_LIT_60),
					new SingleValueRange(__STR_LIT_61),
					new SingleValueRange(__STR_LIT_62),
					new SingleValueRange(__STR_LIT_63),
					new SingleValueRange(__STR_LIT_64),
					new SingleValueRange(__STR_LIT_65),
					new SingleValueRange(__STR_LIT_66),
					new SingleValueRange(__STR_LIT_67),
					new SingleValueRange(__STR_LIT_68),
					new SingleValueRange(__STR_LIT_69),
					new SingleValueRange(__STR_LIT_70),
					new SingleValueRange(__STR_LIT_71),
					new SingleValueRange(__STR_LIT_72),
					new SingleValueRange(__STR_LIT_73),
					new SingleValueRange(__STR_LIT_74),
					new SingleValueRange(__STR_LIT_75),
					new SingleValueRange(__STR_LIT_76),
					new SingleValueRange(__STR_LIT_77),
					new SingleValueRange(__STR_LIT_78),
					new SingleValueRange(__STR_LIT_79),
					new SingleValueRange(__STR_LIT_80),
					new SingleValueRange(__STR_LIT_81),
					new SingleValueRange(__STR_LIT_82),
					new SingleValueRange(__STR_LIT_83),
					new SingleValueRange(__STR_LIT_84),
					new SingleValueRange(__STR_LIT_85),
					new SingleValueRange(__STR_LIT_86),
					new SingleValueRange(__STR_LIT_87),
					new SingleValueRange(__STR_LIT_88),
					new SingleValueRange(__STR_LIT_89),
					new SingleValueRange(__STR_LIT_90),
					new SingleValueRange(__STR_LIT_91),
					new SingleValueRange(__STR_LIT_92),
					new SingleValueRange(__STR_LIT_93),
					new SingleValueRange(__STR_LIT_94),
					new SingleValueRange(__STR_LIT_95),
					new SingleValueRange(__STR_LIT_96)
					}), EF2.get(context)).asBoolean()) {
						context.getLogger().trace("Fehler angeschrieben: SIG_65");
						// The error is recorded before returning true, so the caller's true result
						// and the stored PlausiFehler always appear together.
						fehler_SIG_65(context, 0, null);
						return vf.valueFor(true);
					}

					return vf.valueFor(false);
				} catch (ReturnStatementException e) {
					return e.getReturnValue();
				} catch (Exception e) {
					context.getLogger().error("Fehler waehrend Ausfuehrung: SIG_65", e);
					context.getLogger().trace("Fehler angeschrieben (wg. Exception): SIG_65");
					fehler_SIG_65(context, 0, e);
					return vf.valueFor(true);
				} finally {
					context.leaveCurrentSection();
				}
			} else {
				context.getLogger().trace("Pruefung wg. Fehlergewichtsschranke ausgelassen: SIG_65");
			}

			return vf.valueFor(false);
		}

		/**
		 * Builds and stores the SIG_65 error; errorNum becomes the info type and thr, when not
		 * null, marks it as a runtime error.
		 */
		protected void fehler_SIG_65(PlausiRuntimeContext context, int errorNum, Throwable thr) {
			PlausiFehler fehler = Plausi_ERHEBUNG_GASTHOERER_2019.this.createPlausiFehler("SIG_65");
			fehler.setFehlerInfoTyp(errorNum);

			// Section information is copied into the error here, while the SIG_65 section is still
			// open, so the error carries this check's context.
			context.writeSectionInfosToError(fehler);

			// The error is tied to EF2; its id is EF2's hierarchy string followed by "#SIG_65", so
			// ids for the same rule on different fields stay distinct.
			FeatureVariable refField = EF2;
			fehler.setFehlerId(refField.hierarchyAsString() + "#" + "SIG_65");
			fehler.setReferenzFeld(refField);

			fehler.setLaufzeitFehlerAufgetreten(thr != null);
			fehler.setLaufzeitException(thr);

			context.getLogger().trace("FehlerID angeschrieben: " + fehler.getFehlerId());
			context.getPlausiKontext().setFehler(fehler);
		}

		/**
		 * UF_05M flags the record when EF6U1 holds a valid value but EF6U2 does not, so EF6U2
		 * becomes required once EF6U1 is filled.
		 */
		public Value prg_UF_05M(PlausiRuntimeContext context) {
			ValueFactory vf = ValueFactory.instance();

			if (1 >= context.getPlausiKontext().getFehlerGewichtSchranke()) {
				context.startNewPruefSection("Prüfung UF_05M");

				try {
					// Both sides are compared against InvalidValue, so an empty or unreadable
					// field counts as unfilled; ne on EF6U1 and eq on EF6U2 must stay paired to
					// keep this rule.
					if (vf.valueFor(OperatorLib.ne(context, EF6U1.get(context), InvalidValue.instance()).asBoolean()
						&& OperatorLib.eq(context, EF6U2.get(context), InvalidValue.instance()).asBoolean()).asBoolean()) {
						context.getLogger().trace("Fehler angeschrieben: UF_05M");
						fehler_UF_05M(context, 0, null);
						return vf.valueFor(true);
					}

					return vf.valueFor(false);
				} catch (ReturnStatementException e) {
					return e.getReturnValue();
				} catch (Exception e) {
					context.getLogger().error("Fehler waehrend Ausfuehrung: UF_05M", e);
					context.getLogger().trace("Fehler angeschrieben (wg. Exception): UF_05M");
					fehler_UF_05M(context, 0, e);
					return vf.valueFor(true);
				} finally {
					context.leaveCurrentSection();
				}
			} else {
				context.getLogger().trace("Pruefung wg. Fehlergewichtsschranke ausgelassen: UF_05M");
			}

			return vf.valueFor(false);
		}

		/**
		 * Builds and stores the UF_05M error; the same threshold, section and exception handling
		 * rules as for SIG_65 apply.
		 */
		protected void fehler_UF_05M(PlausiRuntimeContext context, int errorNum, Throwable thr) {
			PlausiFehler fehler = Plausi_ERHEBUNG_GASTHOERER_2019.this.createPlausiFehler("UF_05M");
			fehler.setFehlerInfoTyp(errorNum);

			context.writeSectionInfosToError(fehler);

			// The error points at EF6U2, the missing field, not at EF6U1, so the report names the
			// field to be filled.
			FeatureVariable refField = EF6U2;
			fehler.setFehlerId(refField.hierarchyAsString() + "#" + "UF_05M");
			fehler.setReferenzFeld(refField);

			fehler.setLaufzeitFehlerAufgetreten(thr != null);
			fehler.setLaufzeitException(thr);

			context.getLogger().trace("FehlerID angeschrieben: " + fehler.getFehlerId());
			context.getPlausiKontext().setFehler(fehler);
		}

		/**
		 * Runs the Gasthoerer steps in a fixed order: the Einsetzung steps 1, 2 and 4 first, then
		 * the MA and SIG checks, UF_05M, and finally Einsetzung steps 5 to 7. Checks later in the
		 * list see whatever earlier steps have set, so reordering can change results.
		 */
		public void prg_Gasthoerer_Ablauf(PlausiRuntimeContext context) {
			// The factory result is discarded; the call only makes sure the instance exists before
			// the steps run.
			ValueFactory.instance();
			// Opens an outer section that each check's own section nests inside; the finally block
			// closes it even if a step throws.
			context.startNewSection("Ablauf Gasthoerer_Ablauf");
			try {
				// Results of the individual checks are ignored here; errors reach the caller only
				// through the PlausiFehler entries each check stores in the context.
				prg_Einsetzung_1(context);
				prg_Einsetzung_2(context);
				prg_Einsetzung_4(context);
				prg_MA_00(context);
				prg_MA_01(context);
				prg_MA_05(context);
				prg_MA_10(context);
				prg_MA_15(context);
				prg_MA_20(context);
				prg_MA_25(context);
				prg_MA_30(context);
				prg_SIG_05(context);
				prg_SIG_10(context);
				prg_SIG_15(context);
				prg_SIG_20(context);
				prg_SIG_25(context);
				prg_SIG_30(context);
				prg_SIG_35(context);
				prg_SIG_40(context);
				prg_SIG_45(context);
				prg_SIG_50(context);
				prg_SIG_55(context);
				prg_SIG_60(context);
				prg_SIG_65(context);
				prg_UF_05M(context);
				prg_Einsetzung_5(context);
				prg_Einsetzung_6(context);
				prg_Einsetzung_7(context);
			} finally {
				context.leaveCurrentSection();
			}

		}
	}

}
