package de.welmetia.plausi.generated;

import de.welmetia.pleditor.generator.runtime.BasePlausi;
import de.welmetia.pleditor.generator.runtime.FeatureVariable;
import de.welmetia.pleditor.generator.runtime.FunctionLib;
import de.welmetia.pleditor.generator.runtime.InvalidValue;
import de.welmetia.pleditor.generator.runtime.Material;
import de.welmetia.pleditor.generator.runtime.NumberValue;
import de.welmetia.pleditor.generator.runtime.OperatorLib;
import de.welmetia.pleditor.generator.runtime.PlausiRuntimeContext;
import de.welmetia.pleditor.generator.runtime.Range;
import de.welmetia.pleditor.generator.runtime.RangeSeries;
import de.welmetia.pleditor.generator.runtime.ReturnStatementException;
import de.welmetia.pleditor.generator.runtime.SequenceRange;
import de.welmetia.pleditor.generator.runtime.SingleValueRange;
import de.welmetia.pleditor.generator.runtime.StringValue;
import de.welmetia.pleditor.generator.runtime.TopicField;
import de.welmetia.pleditor.generator.runtime.Value;
import de.welmetia.pleditor.generator.runtime.ValueFactory;
import de.welmetia.pleditor.generator.runtime.plausi.FeldDeskriptorInterface;
import de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler;
import de.welmetia.pleditor.generator.runtime.plausi.SatzFilter;

/**
 * Generated plausibility checks for the guest-student survey. The nested class holds the record
 * fields, the error writers and one rule body per check.
 */
public class Plausi_ERHEBUNG_GASTHOERER_2019 extends BasePlausi {

	// --------------------------------------------------
	// Literals
	// --------------------------------------------------

	public static final NumberValue __NUM_LIT_1 = new NumberValue(1.0);
	public static final NumberValue __NUM_LIT_2 = new NumberValue(2.0);
	public static final NumberValue __NUM_LIT_4 = new NumberValue(4.0);
	/**
	 * The value is 12, not 8. SIG_15 uses it as the last element of the sequence starting 1, 2.
	 */
	public static final NumberValue __NUM_LIT_8 = new NumberValue(12.0);
	public static final StringValue __STR_LIT_1 = new StringValue("1");
	public static final StringValue __STR_LIT_9 = new StringValue("99");
	public static final StringValue __STR_LIT_10 = new StringValue("409A");
	public static final StringValue __STR_LIT_11 = new StringValue("409B");
	public static final StringValue __STR_LIT_12 = new StringValue("409C");
	public static final StringValue __STR_LIT_13 = new StringValue("409D");
	public static final StringValue __STR_LIT_14 = new StringValue("409E");
	public static final NumberValue __NUM_LIT_10 = new NumberValue(3980.0);
	public static final NumberValue __NUM_LIT_11 = new NumberValue(3990.0);
	public static final NumberValue __NUM_LIT_12 = new NumberValue(4000.0);
	public static final NumberValue __NUM_LIT_13 = new NumberValue(4001.0);
	public static final NumberValue __NUM_LIT_14 = new NumberValue(4002.0);
	public static final NumberValue __NUM_LIT_15 = new NumberValue(4500.0);
	public static final NumberValue __NUM_LIT_16 = new NumberValue(9000.0);
	public static final NumberValue __NUM_LIT_17 = new NumberValue(9500.0);
	public static final NumberValue __NUM_LIT_18 = new NumberValue(9990.0);
	public static final StringValue __STR_LIT_15 = new StringValue("2");
	public static final StringValue __STR_LIT_16 = new StringValue("3");
	public static final StringValue __STR_LIT_17 = new StringValue("4");

	// --------------------------------------------------
	// classes to represent the various groups in the structure model
	// --------------------------------------------------	
	public class TB_T_Gasthoerer extends TopicField {
	
		// --------------------------------------------------
		// Feature variables
		// --------------------------------------------------

		public transient  FeatureVariable EF10;

		public transient  FeatureVariable EF11;

		public transient  FeatureVariable EF2;

		public transient  FeatureVariable EF5;

		public transient  FeatureVariable EF6U1;

		public transient  FeatureVariable EF9;

		// --------------------------------------------------
		// Material references
		// --------------------------------------------------

		public transient MaterialTB_Hochschulfachbereich __material_ref_HOCHSCHULFACHBEREICH;

		// --------------------------------------------------
		// Rule error methods
		// --------------------------------------------------

		protected void fehler_MA_20(PlausiRuntimeContext context, int errorNum, Throwable thr) {
			PlausiFehler fehler = createPlausiFehler("MA_20");
			fehler.setFehlerInfoTyp(errorNum);
			context.writeSectionInfosToError(fehler);

			// The error id is the current field's hierarchy plus "#MA_20". With no current field
			// it is just "#MA_20", so errors from different records may share an id.
			fehler.setFehlerId(context.getCurrentField() != null ? context.getCurrentField().hierarchyAsString() + "#MA_20" : "#MA_20");
			fehler.setReferenzFeld(context.getCurrentField());
			// The runtime-error flag is set only when a throwable is passed in, that is, from the
			// catch block of the rule body.
			fehler.setLaufzeitFehlerAufgetreten(thr != null);
			fehler.setLaufzeitException(thr);
			context.getLogger().trace("FehlerID angeschrieben: " + fehler.getFehlerId());

			// This hands the error to the plausibility context. The method returns nothing, and
			// the caller's return value alone signals whether the rule fired.
			context.getPlausiKontext().setFehler(fehler);
		}

		protected void fehler_MA_25(PlausiRuntimeContext context, int errorNum, Throwable thr) {
			PlausiFehler fehler = createPlausiFehler("MA_25");
			fehler.setFehlerInfoTyp(errorNum);
			context.writeSectionInfosToError(fehler);

			// As in fehler_MA_20, the id and reference field come from whatever field the context
			// is positioned on when the rule fires.
			fehler.setFehlerId(context.getCurrentField() != null ? context.getCurrentField().hierarchyAsString() + "#MA_25" : "#MA_25");
			fehler.setReferenzFeld(context.getCurrentField());
			fehler.setLaufzeitFehlerAufgetreten(thr != null);
			fehler.setLaufzeitException(thr);
			context.getLogger().trace("FehlerID angeschrieben: " + fehler.getFehlerId());

			context.getPlausiKontext().setFehler(fehler);
		}

		protected void fehler_MA_30(PlausiRuntimeContext context, int errorNum, Throwable thr) {
			PlausiFehler fehler = createPlausiFehler("MA_30");
			fehler.setFehlerInfoTyp(errorNum);
			context.writeSectionInfosToError(fehler);

			// Same id scheme as fehler_MA_20, keyed on the current field.
			fehler.setFehlerId(context.getCurrentField() != null ? context.getCurrentField().hierarchyAsString() + "#MA_30" : "#MA_30");
			fehler.setReferenzFeld(context.getCurrentField());
			fehler.setLaufzeitFehlerAufgetreten(thr != null);
			fehler.setLaufzeitException(thr);
			context.getLogger().trace("FehlerID angeschrieben: " + fehler.getFehlerId());

			context.getPlausiKontext().setFehler(fehler);
		}

		protected void fehler_SIG_05(PlausiRuntimeContext context, int errorNum, Throwable thr) {
			PlausiFehler fehler = createPlausiFehler("SIG_05");
			fehler.setFehlerInfoTyp(errorNum);
			context.writeSectionInfosToError(fehler);

			// SIG errors are always tied to a fixed field, here EF2, rather than to the context's
			// current field. The id is therefore stable regardless of evaluation position.
			FeatureVariable __refField = EF2;
			fehler.setFehlerId(__refField.hierarchyAsString() + "#" + "SIG_05".toString());
			fehler.setReferenzFeld(__refField);
			fehler.setLaufzeitFehlerAufgetreten(thr != null);
			fehler.setLaufzeitException(thr);
			context.getLogger().trace("FehlerID angeschrieben: " + fehler.getFehlerId());

			context.getPlausiKontext().setFehler(fehler);
		}

		protected void fehler_SIG_10(PlausiRuntimeContext context, int errorNum, Throwable thr) {
			PlausiFehler fehler = createPlausiFehler("SIG_10");
			fehler.setFehlerInfoTyp(errorNum);
			context.writeSectionInfosToError(fehler);

			// The SIG_10 error is always attached to EF5.
			FeatureVariable __refField = EF5;
			fehler.setFehlerId(__refField.hierarchyAsString() + "#" + "SIG_10".toString());
			fehler.setReferenzFeld(__refField);
			fehler.setLaufzeitFehlerAufgetreten(thr != null);
			fehler.setLaufzeitException(thr);
			context.getLogger().trace("FehlerID angeschrieben: " + fehler.getFehlerId());

			context.getPlausiKontext().setFehler(fehler);
		}

		protected void fehler_SIG_15(PlausiRuntimeContext context, int errorNum, Throwable thr) {
			PlausiFehler fehler = createPlausiFehler("SIG_15");
			fehler.setFehlerInfoTyp(errorNum);
			context.writeSectionInfosToError(fehler);

			// SIG_15 and SIG_20 both point at EF6U1, but their ids differ by the rule suffix.
			FeatureVariable __refField = EF6U1;
			fehler.setFehlerId(__refField.hierarchyAsString() + "#" + "SIG_15".toString());
			fehler.setReferenzFeld(__refField);
			fehler.setLaufzeitFehlerAufgetreten(thr != null);
			fehler.setLaufzeitException(thr);
			context.getLogger().trace("FehlerID angeschrieben: " + fehler.getFehlerId());

			context.getPlausiKontext().setFehler(fehler);
		}

		protected void fehler_SIG_20(PlausiRuntimeContext context, int errorNum, Throwable thr) {
			PlausiFehler fehler = createPlausiFehler("SIG_20");
			fehler.setFehlerInfoTyp(errorNum);
			context.writeSectionInfosToError(fehler);

			FeatureVariable __refField = EF6U1;
			fehler.setFehlerId(__refField.hierarchyAsString() + "#" + "SIG_20".toString());
			fehler.setReferenzFeld(__refField);
			fehler.setLaufzeitFehlerAufgetreten(thr != null);
			fehler.setLaufzeitException(thr);
			context.getLogger().trace("FehlerID angeschrieben: " + fehler.getFehlerId());

			context.getPlausiKontext().setFehler(fehler);
		}

		// --------------------------------------------------
		// Rule bodies
		// --------------------------------------------------

		public Value prg_MA_25(PlausiRuntimeContext context) {
			final ValueFactory vf = ValueFactory.instance();

			int gewicht = 1;
			// Every rule has weight 1. If the context's error-weight threshold is above 1, the
			// rule is skipped. It then returns false, writes no error and opens no section.
			if (gewicht >= context.getPlausiKontext().getFehlerGewichtSchranke()) {

				context.startNewPruefSection("Prüfung MA_25");

				try {
					{
						// The rule fires only when EF9 is invalid and EF10 holds a value. The two
						// inner ifs repeat these conditions, so both assignments always run once
						// the rule fires.
						if (vf.valueFor(OperatorLib.eq(context, EF9.get(context), InvalidValue.instance()).asBoolean()
								&& OperatorLib.ne(context, EF10.get(context), InvalidValue.instance()).asBoolean()).asBoolean()) {

							if (OperatorLib.eq(context, EF9.get(context), InvalidValue.instance()).asBoolean()) {
								// EF10 must be copied into EF9 before EF10 is invalidated.
								// Swapping the two steps would put the invalid value into EF9 and
								// lose EF10's content.
								EF9.set(context, ValueFactory.instance().valueFor(EF10.get(context)));
							}

							if (OperatorLib.ne(context, EF10.get(context), InvalidValue.instance()).asBoolean()) {
								// This clears the moved value so EF10 no longer holds it after the
								// correction.
								EF10.set(context, ValueFactory.instance().valueFor(InvalidValue.instance()));
							}

							context.getLogger().trace("Fehler angeschrieben: MA_25");
							fehler_MA_25(context, 0, null);
							// True means the rule fired. The correction above is kept and an MA_25
							// error is recorded alongside it.
							return vf.valueFor(true);
						} else {
							return vf.valueFor(false);
						}
					}
				} catch (ReturnStatementException returnStatement) {
					// A return statement inside the rule body arrives as this exception. Its value
					// becomes the rule result, and no error is written for it.
					return returnStatement.getReturnValue();
				} catch (Exception ex) {
					context.getLogger().error("Fehler waehrend Ausfuehrung: MA_25", ex);
					context.getLogger().trace("Fehler angeschrieben (wg. Exception): MA_25");
					fehler_MA_25(context, 0, ex);
					return vf.valueFor(true);
				} finally {
					// This closes the section opened by startNewPruefSection on every path,
					// including returns and exceptions. That keeps sections balanced for the next
					// rule.
					context.leaveCurrentSection();
				}
			} else {
				context.getLogger().trace("Pruefung wg. Fehlergewichtsschranke ausgelassen: MA_25");
				return vf.valueFor(false);
			}
		}

		public Value prg_MA_30(PlausiRuntimeContext context) {
			final ValueFactory vf = ValueFactory.instance();

			int gewicht = 1;
			if (gewicht >= context.getPlausiKontext().getFehlerGewichtSchranke()) {

				context.startNewPruefSection("Prüfung MA_30");

				try {
					{
						// The rule fires only when EF9, EF10 and EF11 are all invalid. EF9 then
						// gets the fallback "99", while EF10 and EF11 stay invalid.
						if (vf.valueFor(vf.valueFor(OperatorLib.eq(context, EF9.get(context), InvalidValue.instance()).asBoolean()
								&& OperatorLib.eq(context, EF10.get(context), InvalidValue.instance()).asBoolean()).asBoolean()
								&& OperatorLib.eq(context, EF11.get(context), InvalidValue.instance()).asBoolean()).asBoolean()) {

							// This repeats part of the outer condition, so EF9 is always set once
							// the rule fires.
							if (OperatorLib.eq(context, EF9.get(context), InvalidValue.instance()).asBoolean()) {
								EF9.set(context, ValueFactory.instance().valueFor(__STR_LIT_9));
							}

							context.getLogger().trace("Fehler angeschrieben: MA_30");
							fehler_MA_30(context, 0, null);
							return vf.valueFor(true);
						} else {
							return vf.valueFor(false);
						}
					}
				} catch (ReturnStatementException returnStatement) {
					return returnStatement.getReturnValue();
				} catch (Exception ex) {
					context.getLogger().error("Fehler waehrend Ausfuehrung: MA_30", ex);
					context.getLogger().trace("Fehler angeschrieben (wg. Exception): MA_30");
					fehler_MA_30(context, 0, ex);
					return vf.valueFor(true);
				} finally {
					context.leaveCurrentSection();
				}
			} else {
				context.getLogger().trace("Pruefung wg. Fehlergewichtsschranke ausgelassen: MA_30");
				return vf.valueFor(false);
			}
		}

		/** Fachbereichscode hat nicht 4 Stellen bzw. Code aus der Sonderliste vorhanden bzw. nicht in der Liste des Statischen Materials vorhanden */
		public Value prg_SIG_05(PlausiRuntimeContext context) {
			final ValueFactory vf = ValueFactory.instance();

			int gewicht = 1;
			if (gewicht >= context.getPlausiKontext().getFehlerGewichtSchranke()) {

				context.startNewPruefSection("Prüfung SIG_05");

				try {
					{
						// SIG_05 flags EF2 if any of these holds: its length is not 4; it is one
						// of 409A to 409E; it is numeric and lies in the listed values or the
						// sequence from 4001 to 4500; or it is not a key of the material. For
						// example, "3990" and "409C" both fail even if the material contains them,
						// and a 3-character code fails on length alone.
						if (vf.valueFor(vf.valueFor(vf.valueFor(OperatorLib.ne(context, FunctionLib.WERTLAENGE(context, vf.valueFor(EF2.get(context))), __NUM_LIT_4).asBoolean() 
								|| OperatorLib.contains(context, new RangeSeries(new Range[]{new SingleValueRange(__STR_LIT_10), new SingleValueRange(__STR_LIT_11), new SingleValueRange(__STR_LIT_12), new SingleValueRange(__STR_LIT_13), new SingleValueRange(__STR_LIT_14)}), EF2.get(context)).asBoolean()).asBoolean()
								|| vf.valueFor(FunctionLib.NUMERISCH(context, vf.valueFor(EF2.get(context))).asBoolean() 
								&& OperatorLib.contains(context, new RangeSeries(new Range[]{new SingleValueRange(__NUM_LIT_10), new SingleValueRange(__NUM_LIT_11), new SingleValueRange(__NUM_LIT_12), new SequenceRange(__NUM_LIT_13, __NUM_LIT_14, __NUM_LIT_15), new SingleValueRange(__NUM_LIT_16), new SingleValueRange(__NUM_LIT_17), new SingleValueRange(__NUM_LIT_18)}), EF2.get(context)).asBoolean()).asBoolean()).asBoolean()
								|| OperatorLib.not(context, OperatorLib.contains(context, new Material(__material_ref_HOCHSCHULFACHBEREICH, new FeldDeskriptorInterface[]{ __material_ref_HOCHSCHULFACHBEREICH.key }, new SatzFilter.FilterBedingung[0], context), EF2.get(context))).asBoolean()).asBoolean()) {

							context.getLogger().trace("Fehler angeschrieben: SIG_05");
							fehler_SIG_05(context, 0, null);
							return vf.valueFor(true);
						} else {
							return vf.valueFor(false);
						}
					}
				} catch (ReturnStatementException returnStatement) {
					return returnStatement.getReturnValue();
				} catch (Exception ex) {
					context.getLogger().error("Fehler waehrend Ausfuehrung: SIG_05", ex);
					context.getLogger().trace("Fehler angeschrieben (wg. Exception): SIG_05");
					fehler_SIG_05(context, 0, ex);
					return vf.valueFor(true);
				} finally {
					context.leaveCurrentSection();
				}
			} else {
				context.getLogger().trace("Pruefung wg. Fehlergewichtsschranke ausgelassen: SIG_05");
				return vf.valueFor(false);
			}
		}

		public Value prg_SIG_10(PlausiRuntimeContext context) {
			final ValueFactory vf = ValueFactory.instance();

			int gewicht = 1;
			if (gewicht >= context.getPlausiKontext().getFehlerGewichtSchranke()) {

				context.startNewPruefSection("Prüfung SIG_10");

				try {
					{
						// EF5 must be exactly one character, numeric, and one of "1", "2", "3" or
						// "4". For example, "5" passes the first two tests but fails the list, and
						// "12" fails on length.
						if (vf.valueFor(vf.valueFor(OperatorLib.ne(context, FunctionLib.WERTLAENGE(context, vf.valueFor(EF5.get(context))), __NUM_LIT_1).asBoolean() 
								|| OperatorLib.not(context, FunctionLib.NUMERISCH(context, vf.valueFor(EF5.get(context)))).asBoolean()).asBoolean()
								|| OperatorLib.not(context, OperatorLib.contains(context, new RangeSeries(new Range[]{new SingleValueRange(__STR_LIT_1), new SingleValueRange(__STR_LIT_15), new SingleValueRange(__STR_LIT_16), new SingleValueRange(__STR_LIT_17)}), EF5.get(context))).asBoolean()).asBoolean()) {

							context.getLogger().trace("Fehler angeschrieben: SIG_10");
							fehler_SIG_10(context, 0, null);
							return vf.valueFor(true);
						} else {
							return vf.valueFor(false);
						}
					}
				} catch (ReturnStatementException returnStatement) {
					return returnStatement.getReturnValue();
				} catch (Exception ex) {
					context.getLogger().error("Fehler waehrend Ausfuehrung: SIG_10", ex);
					context.getLogger().trace("Fehler angeschrieben (wg. Exception): SIG_10");
					fehler_SIG_10(context, 0, ex);
					return vf.valueFor(true);
				} finally {
					context.leaveCurrentSection();
				}
			} else {
				context.getLogger().trace("Pruefung wg. Fehlergewichtsschranke ausgelassen: SIG_10");
				return vf.valueFor(false);
			}
		}

		public Value prg_SIG_15(PlausiRuntimeContext context) {
			final ValueFactory vf = ValueFactory.instance();

			int gewicht = 1;
			if (gewicht >= context.getPlausiKontext().getFehlerGewichtSchranke()) {

				context.startNewPruefSection("Prüfung SIG_15");

				try {
					{
						// The length and numeric tests are skipped for an invalid EF6U1, and the
						// range includes the invalid value. So an invalid EF6U1 passes SIG_15 and
						// is reported only by SIG_20.
						if (vf.valueFor(vf.valueFor(vf.valueFor(OperatorLib.ne(context, FunctionLib.WERTLAENGE(context, vf.valueFor(EF6U1.get(context))), __NUM_LIT_2).asBoolean() 
								&& OperatorLib.ne(context, EF6U1.get(context), InvalidValue.instance()).asBoolean()).asBoolean()
								|| vf.valueFor(OperatorLib.not(context, FunctionLib.NUMERISCH(context, vf.valueFor(EF6U1.get(context)))).asBoolean() 
								&& OperatorLib.ne(context, EF6U1.get(context), InvalidValue.instance()).asBoolean()).asBoolean()).asBoolean()
								|| OperatorLib.not(context, OperatorLib.contains(context, new RangeSeries(new Range[]{new SingleValueRange(InvalidValue.instance()), new SequenceRange(__NUM_LIT_1, __NUM_LIT_2, __NUM_LIT_8)}), EF6U1.get(context))).asBoolean()).asBoolean()) {

							context.getLogger().trace("Fehler angeschrieben: SIG_15");
							fehler_SIG_15(context, 0, null);
							return vf.valueFor(true);
						} else {
							return vf.valueFor(false);
						}
					}
				} catch (ReturnStatementException returnStatement) {
					return returnStatement.getReturnValue();
				} catch (Exception ex) {
					context.getLogger().error("Fehler waehrend Ausfuehrung: SIG_15", ex);
					context.getLogger().trace("Fehler angeschrieben (wg. Exception): SIG_15");
					fehler_SIG_15(context, 0, ex);
					return vf.valueFor(true);
				} finally {
					context.leaveCurrentSection();
				}
			} else {
				context.getLogger().trace("Pruefung wg. Fehlergewichtsschranke ausgelassen: SIG_15");
				return vf.valueFor(false);
			}
		}

		public Value prg_SIG_20(PlausiRuntimeContext context) {
			final ValueFactory vf = ValueFactory.instance();

			int gewicht = 1;
			if (gewicht >= context.getPlausiKontext().getFehlerGewichtSchranke()) {

				context.startNewPruefSection("Prüfung SIG_20");

				try {
					{
						// This reports a missing or invalid EF6U1, the one case SIG_15 lets
						// through.
						if (OperatorLib.eq(context, EF6U1.get(context), InvalidValue.instance()).asBoolean()) {

							context.getLogger().trace("Fehler angeschrieben: SIG_20");
							fehler_SIG_20(context, 0, null);
							return vf.valueFor(true);
						} else {
							return vf.valueFor(false);
						}
					}
				} catch (ReturnStatementException returnStatement) {
					return returnStatement.getReturnValue();
				} catch (Exception ex) {
					context.getLogger().error("Fehler waehrend Ausfuehrung: SIG_20", ex);
					context.getLogger().trace("Fehler angeschrieben (wg. Exception): SIG_20");
					fehler_SIG_20(context, 0, ex);
					return vf.valueFor(true);
				} finally {
					context.leaveCurrentSection();
				}
			} else {
				context.getLogger().trace("Pruefung wg. Fehlergewichtsschranke ausgelassen: SIG_20");
				return vf.valueFor(false);
			}
		}

	}
}
