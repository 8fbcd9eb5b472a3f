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
import de.welmetia.pleditor.generator.runtime.TopicField;
import de.welmetia.pleditor.generator.runtime.Value;
import de.welmetia.pleditor.generator.runtime.ValueFactory;
import de.welmetia.pleditor.generator.runtime.plausi.FeldDeskriptorInterface;
import de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler;
import de.welmetia.pleditor.generator.runtime.plausi.SatzFilter;

/**
 * Validation rules for one record type; each prg_SIG_* check returns true when it reported an
 * error and false when the record passed or the check was skipped.
 */
public class Plausi_ERHEBUNG_GASTHOERER_2019 extends BasePlausi {

	/**
	 * Expected length of EF6U2 in the length test of SIG_25.
	 */
	public static final NumberValue __NUM_LIT_4 = new NumberValue(4.0);
	/**
	 * Start, step and end of the sequence EF6U2 must belong to in SIG_25: 1912, 1913, 2020 is
	 * passed to SequenceRange as start, next and end, so the allowed values step by 1.
	 */
	public static final NumberValue __NUM_LIT_19 = new NumberValue(1912.0);
	public static final NumberValue __NUM_LIT_20 = new NumberValue(1913.0);
	public static final NumberValue __NUM_LIT_21 = new NumberValue(2020.0);
	/**
	 * Minimum gap in SIG_60: EF14 minus EF6U2 must be at least 10, e.g. 2000 and 2009 give 9 and
	 * are reported, 2000 and 2010 pass.
	 */
	public static final NumberValue __NUM_LIT_22 = new NumberValue(10.0);

	/**
	 * Each check reads its fields through get(context), and each fehler_SIG_* helper ties the
	 * reported error to one reference field of this topic.
	 */
	public class TB_T_Gasthoerer extends TopicField {

		public transient FeatureVariable EF10;
		public transient FeatureVariable EF11;
		public transient FeatureVariable EF14;
		public transient FeatureVariable EF6U2;
		public transient FeatureVariable EF7;
		public transient FeatureVariable EF9;
		public transient MaterialTB_FachrichtungenGast __material_ref_FACHRICHTUNGENGAST;
		public transient MaterialTB_Staat __material_ref_STAAT;

		public Value prg_SIG_25(PlausiRuntimeContext context) {
			ValueFactory vf = ValueFactory.instance();

			// The check runs only when its weight 1 reaches the configured error weight threshold;
			// otherwise it is skipped and reports no error.
			if (1 >= context.getPlausiKontext().getFehlerGewichtSchranke()) {
				// The section opened here must always be closed again, which the finally block
				// does on every exit path, including the early returns.
				context.startNewPruefSection("Prüfung SIG_25");

				// Any exception during evaluation is reported as this rule's error with the
				// exception attached, so a runtime failure never lets a record pass silently.
				try {
					// EF6U2 set but not four digits long, set but not numeric, or outside the allowed values
					if (vf.valueFor(vf.valueFor(vf.valueFor(OperatorLib.ne(context, FunctionLib.WERTLAENGE(context, vf.valueFor(this.EF6U2.get(context))), __NUM_LIT_4).asBoolean() && OperatorLib.ne(context, this.EF6U2.get(context), InvalidValue.instance()).asBoolean()).asBoolean() || vf.valueFor(OperatorLib.not(context, FunctionLib.NUMERISCH(context, vf.valueFor(this.EF6U2.get(context)))).asBoolean() && OperatorLib.ne(context, this.EF6U2.get(context), InvalidValue.instance()).asBoolean()).asBoolean()).asBoolean()
							|| OperatorLib.not(context, OperatorLib.contains(context, new RangeSeries(new Range[] {new SingleValueRange(InvalidValue.instance()), new SequenceRange(__NUM_LIT_19, __NUM_LIT_20, __NUM_LIT_21)}), this.EF6U2.get(context))).asBoolean()).asBoolean()) {
						context.getLogger().trace("Fehler angeschrieben: SIG_25");
						fehler_SIG_25(context, 0, null);
						return vf.valueFor(true);
					}

					return vf.valueFor(false);

				} catch (ReturnStatementException e) {
					// A ReturnStatementException carries the rule's own return value and is not
					// treated as an error.
					return e.getReturnValue();
				} catch (Exception e) {
					context.getLogger().error("Fehler waehrend Ausfuehrung: SIG_25", e);
					context.getLogger().trace("Fehler angeschrieben (wg. Exception): SIG_25");
					fehler_SIG_25(context, 0, e);
					return vf.valueFor(true);
				} finally {
					context.leaveCurrentSection();
				}
			}
			context.getLogger().trace("Pruefung wg. Fehlergewichtsschranke ausgelassen: SIG_25");
			return vf.valueFor(false);
		}

		/**
		 * Fehler melden:
		 * Setzt die Information über den Fehler
		 */
		protected void fehler_SIG_25(PlausiRuntimeContext context, int errorNum, Throwable thr) {
			// The error belongs to the enclosing plausi instance, so the outer class creates it.
			PlausiFehler fehler = Plausi_ERHEBUNG_GASTHOERER_2019.this.createPlausiFehler("SIG_25");

			fehler.setFehlerInfoTyp(errorNum);
			// Section infos must be copied before the ID and reference field are set, since the
			// section is still open while this runs.
			context.writeSectionInfosToError(fehler);

			FeatureVariable refField = this.EF6U2;

			// The ID combines the field's hierarchy with the rule name, so the same rule on
			// different fields gives distinct IDs.
			fehler.setFehlerId(refField.hierarchyAsString() + "#" + "SIG_25");
			fehler.setReferenzFeld(refField);
			// Marks the error as a runtime failure exactly when an exception was passed in; a
			// plain rule violation passes null.
			fehler.setLaufzeitFehlerAufgetreten(thr != null);
			fehler.setLaufzeitException(thr);

			context.getLogger().trace("FehlerID angeschrieben: " + fehler.getFehlerId());
			context.getPlausiKontext().setFehler(fehler);
		}

		public Value prg_SIG_30(PlausiRuntimeContext context) {
			ValueFactory vf = ValueFactory.instance();

			if (1 >= context.getPlausiKontext().getFehlerGewichtSchranke()) {
				context.startNewPruefSection("Prüfung SIG_30");

				try {
					// Complements SIG_25: that rule lets an unset EF6U2 through, this one reports
					// it.
					if (OperatorLib.eq(context, this.EF6U2.get(context), InvalidValue.instance()).asBoolean()) {
						context.getLogger().trace("Fehler angeschrieben: SIG_30");
						fehler_SIG_30(context, 0, null);
						return vf.valueFor(true);
					}

					return vf.valueFor(false);

				} catch (ReturnStatementException e) {
					return e.getReturnValue();
				} catch (Exception e) {
					context.getLogger().error("Fehler waehrend Ausfuehrung: SIG_30", e);
					context.getLogger().trace("Fehler angeschrieben (wg. Exception): SIG_30");
					fehler_SIG_30(context, 0, e);
					return vf.valueFor(true);
				} finally {
					context.leaveCurrentSection();
				}
			}
			context.getLogger().trace("Pruefung wg. Fehlergewichtsschranke ausgelassen: SIG_30");
			return vf.valueFor(false);
		}

		/**
		 * Fehler melden:
		 * Setzt die Information über den Fehler
		 */
		protected void fehler_SIG_30(PlausiRuntimeContext context, int errorNum, Throwable thr) {
			PlausiFehler fehler = Plausi_ERHEBUNG_GASTHOERER_2019.this.createPlausiFehler("SIG_30");

			fehler.setFehlerInfoTyp(errorNum);
			context.writeSectionInfosToError(fehler);

			FeatureVariable refField = this.EF6U2;

			fehler.setFehlerId(refField.hierarchyAsString() + "#" + "SIG_30");
			fehler.setReferenzFeld(refField);
			fehler.setLaufzeitFehlerAufgetreten(thr != null);
			fehler.setLaufzeitException(thr);

			context.getLogger().trace("FehlerID angeschrieben: " + fehler.getFehlerId());
			context.getPlausiKontext().setFehler(fehler);
		}

		public Value prg_SIG_35(PlausiRuntimeContext context) {
			ValueFactory vf = ValueFactory.instance();

			if (1 >= context.getPlausiKontext().getFehlerGewichtSchranke()) {
				context.startNewPruefSection("Prüfung SIG_35");

				try {
					// EF7 set but not found in the state material
					if (vf.valueFor(OperatorLib.ne(context, this.EF7.get(context), InvalidValue.instance()).asBoolean() && OperatorLib.not(context, OperatorLib.contains(context, new Material(this.__material_ref_STAAT, new FeldDeskriptorInterface[] {this.__material_ref_STAAT.key}, new SatzFilter.FilterBedingung[0], context), this.EF7.get(context))).asBoolean()).asBoolean()) {
						context.getLogger().trace("Fehler angeschrieben: SIG_35");
						fehler_SIG_35(context, 0, null);
						return vf.valueFor(true);
					}

					return vf.valueFor(false);

				} catch (ReturnStatementException e) {
					return e.getReturnValue();
				} catch (Exception e) {
					context.getLogger().error("Fehler waehrend Ausfuehrung: SIG_35", e);
					context.getLogger().trace("Fehler angeschrieben (wg. Exception): SIG_35");
					fehler_SIG_35(context, 0, e);
					return vf.valueFor(true);
				} finally {
					context.leaveCurrentSection();
				}
			}
			context.getLogger().trace("Pruefung wg. Fehlergewichtsschranke ausgelassen: SIG_35");
			return vf.valueFor(false);
		}

		/**
		 * Fehler melden:
		 * Setzt die Information über den Fehler
		 */
		protected void fehler_SIG_35(PlausiRuntimeContext context, int errorNum, Throwable thr) {
			PlausiFehler fehler = Plausi_ERHEBUNG_GASTHOERER_2019.this.createPlausiFehler("SIG_35");

			fehler.setFehlerInfoTyp(errorNum);
			context.writeSectionInfosToError(fehler);

			FeatureVariable refField = this.EF7;

			fehler.setFehlerId(refField.hierarchyAsString() + "#" + "SIG_35");
			fehler.setReferenzFeld(refField);
			fehler.setLaufzeitFehlerAufgetreten(thr != null);
			fehler.setLaufzeitException(thr);

			context.getLogger().trace("FehlerID angeschrieben: " + fehler.getFehlerId());
			context.getPlausiKontext().setFehler(fehler);
		}

		public Value prg_SIG_40(PlausiRuntimeContext context) {
			ValueFactory vf = ValueFactory.instance();

			if (1 >= context.getPlausiKontext().getFehlerGewichtSchranke()) {
				context.startNewPruefSection("Prüfung SIG_40");

				try {
					// Complements SIG_35: an unset EF7 passes SIG_35 and is reported here instead.
					if (OperatorLib.eq(context, this.EF7.get(context), InvalidValue.instance()).asBoolean()) {
						context.getLogger().trace("Fehler angeschrieben: SIG_40");
						fehler_SIG_40(context, 0, null);
						return vf.valueFor(true);
					}

					return vf.valueFor(false);

				} catch (ReturnStatementException e) {
					return e.getReturnValue();
				} catch (Exception e) {
					context.getLogger().error("Fehler waehrend Ausfuehrung: SIG_40", e);
					context.getLogger().trace("Fehler angeschrieben (wg. Exception): SIG_40");
					fehler_SIG_40(context, 0, e);
					return vf.valueFor(true);
				} finally {
					context.leaveCurrentSection();
				}
			}
			context.getLogger().trace("Pruefung wg. Fehlergewichtsschranke ausgelassen: SIG_40");
			return vf.valueFor(false);
		}

		/**
		 * Fehler melden:
		 * Setzt die Information über den Fehler
		 */
		protected void fehler_SIG_40(PlausiRuntimeContext context, int errorNum, Throwable thr) {
			PlausiFehler fehler = Plausi_ERHEBUNG_GASTHOERER_2019.this.createPlausiFehler("SIG_40");

			fehler.setFehlerInfoTyp(errorNum);
			context.writeSectionInfosToError(fehler);

			FeatureVariable refField = this.EF7;

			fehler.setFehlerId(refField.hierarchyAsString() + "#" + "SIG_40");
			fehler.setReferenzFeld(refField);
			fehler.setLaufzeitFehlerAufgetreten(thr != null);
			fehler.setLaufzeitException(thr);

			context.getLogger().trace("FehlerID angeschrieben: " + fehler.getFehlerId());
			context.getPlausiKontext().setFehler(fehler);
		}

		public Value prg_SIG_45(PlausiRuntimeContext context) {
			ValueFactory vf = ValueFactory.instance();

			if (1 >= context.getPlausiKontext().getFehlerGewichtSchranke()) {
				context.startNewPruefSection("Prüfung SIG_45");

				try {
					// EF9 not found in the subject material
					if (OperatorLib.not(context, OperatorLib.contains(context, new Material(this.__material_ref_FACHRICHTUNGENGAST, new FeldDeskriptorInterface[] {this.__material_ref_FACHRICHTUNGENGAST.key}, new SatzFilter.FilterBedingung[0], context), this.EF9.get(context))).asBoolean()) {
						context.getLogger().trace("Fehler angeschrieben: SIG_45");
						fehler_SIG_45(context, 0, null);
						return vf.valueFor(true);
					}

					return vf.valueFor(false);

				} catch (ReturnStatementException e) {
					return e.getReturnValue();
				} catch (Exception e) {
					context.getLogger().error("Fehler waehrend Ausfuehrung: SIG_45", e);
					context.getLogger().trace("Fehler angeschrieben (wg. Exception): SIG_45");
					fehler_SIG_45(context, 0, e);
					return vf.valueFor(true);
				} finally {
					context.leaveCurrentSection();
				}
			}
			context.getLogger().trace("Pruefung wg. Fehlergewichtsschranke ausgelassen: SIG_45");
			return vf.valueFor(false);
		}

		/**
		 * Fehler melden:
		 * Setzt die Information über den Fehler
		 */
		protected void fehler_SIG_45(PlausiRuntimeContext context, int errorNum, Throwable thr) {
			PlausiFehler fehler = Plausi_ERHEBUNG_GASTHOERER_2019.this.createPlausiFehler("SIG_45");

			fehler.setFehlerInfoTyp(errorNum);
			context.writeSectionInfosToError(fehler);

			FeatureVariable refField = this.EF9;

			fehler.setFehlerId(refField.hierarchyAsString() + "#" + "SIG_45");
			fehler.setReferenzFeld(refField);
			fehler.setLaufzeitFehlerAufgetreten(thr != null);
			fehler.setLaufzeitException(thr);

			context.getLogger().trace("FehlerID angeschrieben: " + fehler.getFehlerId());
			context.getPlausiKontext().setFehler(fehler);
		}

		public Value prg_SIG_50(PlausiRuntimeContext context) {
			ValueFactory vf = ValueFactory.instance();

			if (1 >= context.getPlausiKontext().getFehlerGewichtSchranke()) {
				context.startNewPruefSection("Prüfung SIG_50");

				try {
					// EF10 set but not found in the subject material
					if (vf.valueFor(OperatorLib.ne(context, this.EF10.get(context), InvalidValue.instance()).asBoolean() && OperatorLib.not(context, OperatorLib.contains(context, new Material(this.__material_ref_FACHRICHTUNGENGAST, new FeldDeskriptorInterface[] {this.__material_ref_FACHRICHTUNGENGAST.key}, new SatzFilter.FilterBedingung[0], context), this.EF10.get(context))).asBoolean()).asBoolean()) {
						context.getLogger().trace("Fehler angeschrieben: SIG_50");
						fehler_SIG_50(context, 0, null);
						return vf.valueFor(true);
					}

					return vf.valueFor(false);

				} catch (ReturnStatementException e) {
					return e.getReturnValue();
				} catch (Exception e) {
					context.getLogger().error("Fehler waehrend Ausfuehrung: SIG_50", e);
					context.getLogger().trace("Fehler angeschrieben (wg. Exception): SIG_50");
					fehler_SIG_50(context, 0, e);
					return vf.valueFor(true);
				} finally {
					context.leaveCurrentSection();
				}
			}
			context.getLogger().trace("Pruefung wg. Fehlergewichtsschranke ausgelassen: SIG_50");
			return vf.valueFor(false);
		}

		/**
		 * Fehler melden:
		 * Setzt die Information über den Fehler
		 */
		protected void fehler_SIG_50(PlausiRuntimeContext context, int errorNum, Throwable thr) {
			PlausiFehler fehler = Plausi_ERHEBUNG_GASTHOERER_2019.this.createPlausiFehler("SIG_50");

			fehler.setFehlerInfoTyp(errorNum);
			context.writeSectionInfosToError(fehler);

			FeatureVariable refField = this.EF10;

			fehler.setFehlerId(refField.hierarchyAsString() + "#" + "SIG_50");
			fehler.setReferenzFeld(refField);
			fehler.setLaufzeitFehlerAufgetreten(thr != null);
			fehler.setLaufzeitException(thr);

			context.getLogger().trace("FehlerID angeschrieben: " + fehler.getFehlerId());
			context.getPlausiKontext().setFehler(fehler);
		}

		public Value prg_SIG_55(PlausiRuntimeContext context) {
			ValueFactory vf = ValueFactory.instance();

			if (1 >= context.getPlausiKontext().getFehlerGewichtSchranke()) {
				context.startNewPruefSection("Prüfung SIG_55");

				try {
					// EF11 set but not found in the subject material
					if (vf.valueFor(OperatorLib.ne(context, this.EF11.get(context), InvalidValue.instance()).asBoolean() && OperatorLib.not(context, OperatorLib.contains(context, new Material(this.__material_ref_FACHRICHTUNGENGAST, new FeldDeskriptorInterface[] {this.__material_ref_FACHRICHTUNGENGAST.key}, new SatzFilter.FilterBedingung[0], context), this.EF11.get(context))).asBoolean()).asBoolean()) {
						context.getLogger().trace("Fehler angeschrieben: SIG_55");
						fehler_SIG_55(context, 0, null);
						return vf.valueFor(true);
					}

					return vf.valueFor(false);

				} catch (ReturnStatementException e) {
					return e.getReturnValue();
				} catch (Exception e) {
					context.getLogger().error("Fehler waehrend Ausfuehrung: SIG_55", e);
					context.getLogger().trace("Fehler angeschrieben (wg. Exception): SIG_55");
					fehler_SIG_55(context, 0, e);
					return vf.valueFor(true);
				} finally {
					context.leaveCurrentSection();
				}
			}
			context.getLogger().trace("Pruefung wg. Fehlergewichtsschranke ausgelassen: SIG_55");
			return vf.valueFor(false);
		}

		/**
		 * Fehler melden:
		 * Setzt die Information über den Fehler
		 */
		protected void fehler_SIG_55(PlausiRuntimeContext context, int errorNum, Throwable thr) {
			PlausiFehler fehler = Plausi_ERHEBUNG_GASTHOERER_2019.this.createPlausiFehler("SIG_55");

			fehler.setFehlerInfoTyp(errorNum);
			context.writeSectionInfosToError(fehler);

			FeatureVariable refField = this.EF11;

			fehler.setFehlerId(refField.hierarchyAsString() + "#" + "SIG_55");
			fehler.setReferenzFeld(refField);
			fehler.setLaufzeitFehlerAufgetreten(thr != null);
			fehler.setLaufzeitException(thr);

			context.getLogger().trace("FehlerID angeschrieben: " + fehler.getFehlerId());
			context.getPlausiKontext().setFehler(fehler);
		}

		public Value prg_SIG_60(PlausiRuntimeContext context) {
			ValueFactory vf = ValueFactory.instance();

			if (1 >= context.getPlausiKontext().getFehlerGewichtSchranke()) {
				context.startNewPruefSection("Prüfung SIG_60");

				try {
					// both numeric, EF6U2 set, and EF14 less than 10 above EF6U2
					if (vf.valueFor(
							vf.valueFor(vf.valueFor(FunctionLib.NUMERISCH(context, vf.valueFor(this.EF6U2.get(context)))
									.asBoolean()
									&& FunctionLib.NUMERISCH(context, vf.valueFor(this.EF14.get(context))).asBoolean())
											.asBoolean()
									&& OperatorLib.ne(context, this.EF6U2.get(context),
											InvalidValue.instance()).asBoolean()).asBoolean()
							&& OperatorLib.lt(context,
									OperatorLib.minus(context, FunctionLib.ALS_GANZZAHL(context, vf.valueFor(this.EF14.get(context))),
											FunctionLib.ALS_GANZZAHL(context, vf.valueFor(this.EF6U2.get(context)))),
									__NUM_LIT_22).asBoolean()).asBoolean()) {
						context.getLogger().trace("Fehler angeschrieben: SIG_60");
						fehler_SIG_60(context, 0, null);
						return vf.valueFor(true);
					}

					return vf.valueFor(false);

				} catch (ReturnStatementException e) {
					return e.getReturnValue();
				} catch (Exception e) {
					context.getLogger().error("Fehler waehrend Ausfuehrung: SIG_60", e);
					context.getLogger().trace("Fehler angeschrieben (wg. Exception): SIG_60");
					fehler_SIG_60(context, 0, e);
					return vf.valueFor(true);
				} finally {
					context.leaveCurrentSection();
				}
			}
			context.getLogger().trace("Pruefung wg. Fehlergewichtsschranke ausgelassen: SIG_60");
			return vf.valueFor(false);
		}

		/**
		 * Fehler melden:
		 * Setzt die Information über den Fehler
		 */
		protected void fehler_SIG_60(PlausiRuntimeContext context, int errorNum, Throwable thr) {
			PlausiFehler fehler = Plausi_ERHEBUNG_GASTHOERER_2019.this.createPlausiFehler("SIG_60");

			fehler.setFehlerInfoTyp(errorNum);
			context.writeSectionInfosToError(fehler);

			// The error is reported on EF6U2 even though the rule compares it with EF14.
			FeatureVariable refField = this.EF6U2;

			fehler.setFehlerId(refField.hierarchyAsString() + "#" + "SIG_60");
			fehler.setReferenzFeld(refField);
			fehler.setLaufzeitFehlerAufgetreten(thr != null);
			fehler.setLaufzeitException(thr);

			context.getLogger().trace("FehlerID angeschrieben: " + fehler.getFehlerId());
			context.getPlausiKontext().setFehler(fehler);
		}

	}	// TopicField

}
