package de.welmetia.plausi.generated;

import de.welmetia.pleditor.generator.runtime.BasePlausi;
import de.welmetia.pleditor.generator.runtime.BreakStatementException;
import de.welmetia.pleditor.generator.runtime.FeatureVariable;
import de.welmetia.pleditor.generator.runtime.FunctionLib;
import de.welmetia.pleditor.generator.runtime.InvalidValue;
import de.welmetia.pleditor.generator.runtime.LocalVariable;
import de.welmetia.pleditor.generator.runtime.Material;
import de.welmetia.pleditor.generator.runtime.NumberValue;
import de.welmetia.pleditor.generator.runtime.OperatorLib;
import de.welmetia.pleditor.generator.runtime.PlausiRuntimeContext;
import de.welmetia.pleditor.generator.runtime.PlausiRuntimeIterator;
import de.welmetia.pleditor.generator.runtime.Range;
import de.welmetia.pleditor.generator.runtime.RangeSeries;
import de.welmetia.pleditor.generator.runtime.ReturnStatementException;
import de.welmetia.pleditor.generator.runtime.SingleValueRange;
import de.welmetia.pleditor.generator.runtime.SupportLib;
import de.welmetia.pleditor.generator.runtime.TopicField;
import de.welmetia.pleditor.generator.runtime.Value;
import de.welmetia.pleditor.generator.runtime.ValueFactory;
import de.welmetia.pleditor.generator.runtime.Variable;
import de.welmetia.pleditor.generator.runtime.plausi.FeldDeskriptorInterface;
import de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler;
import de.welmetia.pleditor.generator.runtime.plausi.SatzFilter;

/**
 * Plausibility checks for the guest auditor survey 2019. The "Einsetzung" checks fill in
 * fields from the country and subject-group reference materials.
 */
public class Plausi_ERHEBUNG_GASTHOERER_2019 extends BasePlausi {
	
	public static final NumberValue __NUM_LIT_2 = new NumberValue(2.0);

	/**
	 * Each prg_Einsetzung method copies values from a reference material, or from part of a field,
	 * into fields of the same record. It returns true and writes an error entry whenever the copy
	 * path was taken or an exception occurred, and returns false otherwise.
	 */
	public class TB_T_Gasthoerer extends TopicField {
		
		public transient MaterialTB_Staat __material_ref_STAAT;
		public transient MaterialTB_FachrichtungenGast __material_ref_FACHRICHTUNGENGAST;

		public transient FeatureVariable EF7;
		public transient FeatureVariable EF9;
		public transient FeatureVariable EF10;
		public transient FeatureVariable EF11;
		public transient FeatureVariable EF13;
		public transient FeatureVariable EF15;
		public transient FeatureVariable EF16;
		public transient FeatureVariable EF17;
		public transient FeatureVariable EF18;
		public transient FeatureVariable EF19;
		public transient FeatureVariable EF20;
		public transient FeatureVariable EF21;
		public transient FeatureVariable EF22;

		protected void fehler_Einsetzung_2(PlausiRuntimeContext context, int fehlerInfoTyp,
				Throwable throwable) {
			// All fehler_ methods follow the same pattern. The error ID is the current field's
			// hierarchy plus "#" and the check name, or just "#" plus the name when no field is
			// current; the entry is flagged as a runtime error only when a throwable is given.
			PlausiFehler fehler = Plausi_ERHEBUNG_GASTHOERER_2019.this.createPlausiFehler("Einsetzung_2");
			fehler.setFehlerInfoTyp(fehlerInfoTyp);
			context.writeSectionInfosToError(fehler);
			fehler.setFehlerId(context.getCurrentField() != null ? context.getCurrentField().hierarchyAsString()
					+ "#Einsetzung_2" : "#Einsetzung_2");
			fehler.setReferenzFeld(context.getCurrentField());
			fehler.setLaufzeitFehlerAufgetreten(throwable != null);
			fehler.setLaufzeitException(throwable);
			context.getLogger().trace("FehlerID angeschrieben: " + fehler.getFehlerId());
			context.getPlausiKontext().setFehler(fehler);
		}

		public Value prg_Einsetzung_2(final PlausiRuntimeContext context) {
			final ValueFactory vf = ValueFactory.instance();
			// Checks are skipped when the context's error-weight threshold is above 1; a skipped
			// check returns false and opens no section, so no leaveCurrentSection is needed on
			// this path.
			if (1 < context.getPlausiKontext().getFehlerGewichtSchranke()) {
				context.getLogger().trace("Pruefung wg. Fehlergewichtsschranke ausgelassen: Einsetzung_2");
				return vf.valueFor(false);
			}
			// The section opened here is always closed in the finally block, on normal return, on
			// a ReturnStatementException and on any other exception alike.
			context.startNewPruefSection("Prüfung Einsetzung_2");

			try {

				// An invalid EF15 leaves EF13 untouched and reports nothing. The inner test
				// repeats this one and is always true once reached.
				if (OperatorLib.ne(context, EF15.get(context), InvalidValue.instance()).asBoolean()) {

					if (OperatorLib.ne(context, EF15.get(context), InvalidValue.instance()).asBoolean()) {
						// EF13 takes the substring of EF15 that starts at position 2 and is 2
						// long, e.g. "12345" gives "23", assuming TEIL counts from 1.
						EF13.set(context,
								ValueFactory.instance().valueFor(FunctionLib.TEIL(context, vf.valueFor(EF15.get(context)), vf.valueFor(__NUM_LIT_2), vf.valueFor(__NUM_LIT_2))));
					}

					// The entry is written after each successful substitution, not only on a
					// failure, so a true result means EF13 was filled, not that the record is
					// wrong.
					context.getLogger().trace("Fehler angeschrieben: Einsetzung_2");
					fehler_Einsetzung_2(context, 0, null);
					return vf.valueFor(true);
				}

				return vf.valueFor(false);
			} catch (ReturnStatementException e) {
				return e.getReturnValue();
			} catch (Exception e) {
				context.getLogger().error("Fehler waehrend Ausfuehrung: Einsetzung_2", e);
				context.getLogger().trace("Fehler angeschrieben (wg. Exception): Einsetzung_2");
				fehler_Einsetzung_2(context, 0, e);
				return vf.valueFor(true);
			} finally {
				context.leaveCurrentSection();
			}
		}

		protected void fehler_Einsetzung_4(PlausiRuntimeContext context, int fehlerInfoTyp,
				Throwable throwable) {
			PlausiFehler fehler = Plausi_ERHEBUNG_GASTHOERER_2019.this.createPlausiFehler("Einsetzung_4");
			fehler.setFehlerInfoTyp(fehlerInfoTyp);
			context.writeSectionInfosToError(fehler);
			fehler.setFehlerId(context.getCurrentField() != null ? context.getCurrentField().hierarchyAsString()
					+ "#Einsetzung_4" : "#Einsetzung_4");
			fehler.setReferenzFeld(context.getCurrentField());
			fehler.setLaufzeitFehlerAufgetreten(throwable != null);
			fehler.setLaufzeitException(throwable);
			context.getLogger().trace("FehlerID angeschrieben: " + fehler.getFehlerId());
			context.getPlausiKontext().setFehler(fehler);
		}

		public Value prg_Einsetzung_4(final PlausiRuntimeContext context) {
			final ValueFactory vf = ValueFactory.instance();
			if (1 < context.getPlausiKontext().getFehlerGewichtSchranke()) {
				context.getLogger().trace("Pruefung wg. Fehlergewichtsschranke ausgelassen: Einsetzung_4");
				return vf.valueFor(false);
			}
			context.startNewPruefSection("Prüfung Einsetzung_4");

			try {

				// Only an EF7 that appears as a key in the STAAT material triggers the
				// substitution; an unknown key returns false without writing an error entry.
				if (OperatorLib.contains(context, new Material(__material_ref_STAAT,
						new FeldDeskriptorInterface[] { __material_ref_STAAT.key },
						new SatzFilter.FilterBedingung[0], context),
						new RangeSeries(new Range[] { new SingleValueRange(EF7.get(context)) })).asBoolean()) {
					final Variable STAATSAN = new LocalVariable();
					context.defineVariable("STAATSAN", STAATSAN);
					// STAATSAN starts as invalid so that an empty result never passes the validity
					// test below.
					STAATSAN.set(context, ValueFactory.instance().valueFor(InvalidValue.instance()));

					final PlausiRuntimeIterator i = SupportLib.iteratorFor(new Material(__material_ref_STAAT,
							new FeldDeskriptorInterface[] { __material_ref_STAAT.sortKey },
							new SatzFilter.FilterBedingung[] { new SatzFilter.FilterBedingung(__material_ref_STAAT.key,
									1,
									EF7.get(context)) }, context), context);
					try {
						// Every matching row overwrites EF16, so when several rows share the key
						// the last valid sortKey in iteration order wins; when no row yields a
						// valid value, EF16 keeps whatever it held before.
						while (i.hasNext()) {
							STAATSAN.set(context, (Value) i.next());

							if (OperatorLib.ne(context, STAATSAN.get(context), InvalidValue.instance()).asBoolean()) {
								EF16.set(context,
										ValueFactory.instance().valueFor(STAATSAN.get(context)));
							}

						}
					} catch (BreakStatementException b) {
					}
					// The error entry is written whenever EF7 was found, even if no row changed
					// EF16.
					context.getLogger().trace("Fehler angeschrieben: Einsetzung_4");
					fehler_Einsetzung_4(context, 0, null);
					return vf.valueFor(true);
				}

				return vf.valueFor(false);
			} catch (ReturnStatementException e) {
				return e.getReturnValue();
			} catch (Exception e) {
				context.getLogger().error("Fehler waehrend Ausfuehrung: Einsetzung_4", e);
				context.getLogger().trace("Fehler angeschrieben (wg. Exception): Einsetzung_4");
				fehler_Einsetzung_4(context, 0, e);
				return vf.valueFor(true);
			} finally {
				context.leaveCurrentSection();
			}
		}

		protected void fehler_Einsetzung_5(PlausiRuntimeContext context, int fehlerInfoTyp,
				Throwable throwable) {
			PlausiFehler fehler = Plausi_ERHEBUNG_GASTHOERER_2019.this.createPlausiFehler("Einsetzung_5");
			fehler.setFehlerInfoTyp(fehlerInfoTyp);
			context.writeSectionInfosToError(fehler);
			fehler.setFehlerId(context.getCurrentField() != null ? context.getCurrentField().hierarchyAsString()
					+ "#Einsetzung_5" : "#Einsetzung_5");
			fehler.setReferenzFeld(context.getCurrentField());
			fehler.setLaufzeitFehlerAufgetreten(throwable != null);
			fehler.setLaufzeitException(throwable);
			context.getLogger().trace("FehlerID angeschrieben: " + fehler.getFehlerId());
			context.getPlausiKontext().setFehler(fehler);
		}

		public Value prg_Einsetzung_5(final PlausiRuntimeContext context) {
			final ValueFactory vf = ValueFactory.instance();
			if (1 < context.getPlausiKontext().getFehlerGewichtSchranke()) {
				context.getLogger().trace("Pruefung wg. Fehlergewichtsschranke ausgelassen: Einsetzung_5");
				return vf.valueFor(false);
			}
			context.startNewPruefSection("Prüfung Einsetzung_5");

			try {

				// Unlike the checks for EF10 and EF11, this check does not test EF9 for validity
				// first; it relies on the key lookup alone.
				if (OperatorLib.contains(context, new Material(__material_ref_FACHRICHTUNGENGAST,
						new FeldDeskriptorInterface[] { __material_ref_FACHRICHTUNGENGAST.key },
						new SatzFilter.FilterBedingung[0], context),
						new RangeSeries(new Range[] { new SingleValueRange(EF9.get(context)) })).asBoolean()) {
					final Variable GRUPPE = new LocalVariable();
					context.defineVariable("GRUPPE", GRUPPE);
					final Variable RICHTUNG = new LocalVariable();
					context.defineVariable("RICHTUNG", RICHTUNG);
					// Both locals start as invalid so that an empty result never passes the
					// validity test below.
					GRUPPE.set(context, ValueFactory.instance().valueFor(InvalidValue.instance()));
					RICHTUNG.set(context, ValueFactory.instance().valueFor(InvalidValue.instance()));

					final PlausiRuntimeIterator i = SupportLib
							.iteratorFor(new Material(__material_ref_FACHRICHTUNGENGAST, new FeldDeskriptorInterface[] {
									__material_ref_FACHRICHTUNGENGAST.fg,
									__material_ref_FACHRICHTUNGENGAST.sortKey },
									new SatzFilter.FilterBedingung[] { new SatzFilter.FilterBedingung(__material_ref_FACHRICHTUNGENGAST.key,
											1,
											EF9.get(context)) }, context), context);
					try {
						while (i.hasNext()) {
							// Each loop pass takes two values from the iterator, first the fg
							// column and then the sortKey column, in the order the descriptor
							// array lists them; reordering that array or dropping one of the two
							// next() calls would misalign every later pair.
							GRUPPE.set(context, (Value) i.next());
							RICHTUNG.set(context, (Value) i.next());

							if (vf.valueFor(OperatorLib.ne(context, GRUPPE.get(context), InvalidValue.instance()).asBoolean()
									&& OperatorLib.ne(context, RICHTUNG.get(context), InvalidValue.instance()).asBoolean())
									.asBoolean()) {
								// Both targets are written only when both values are valid, so
								// EF17 and EF18 always come from the same row; with several
								// matching rows the last valid pair wins.
								EF17.set(context,
										ValueFactory.instance().valueFor(GRUPPE.get(context)));
								EF18.set(context,
										ValueFactory.instance().valueFor(RICHTUNG.get(context)));
							}

						}
					} catch (BreakStatementException b) {
					}
					context.getLogger().trace("Fehler angeschrieben: Einsetzung_5");
					fehler_Einsetzung_5(context, 0, null);
					return vf.valueFor(true);
				}

				return vf.valueFor(false);
			} catch (ReturnStatementException e) {
				return e.getReturnValue();
			} catch (Exception e) {
				context.getLogger().error("Fehler waehrend Ausfuehrung: Einsetzung_5", e);
				context.getLogger().trace("Fehler angeschrieben (wg. Exception): Einsetzung_5");
				fehler_Einsetzung_5(context, 0, e);
				return vf.valueFor(true);
			} finally {
				context.leaveCurrentSection();
			}
		}

		protected void fehler_Einsetzung_6(PlausiRuntimeContext context, int fehlerInfoTyp,
				Throwable throwable) {
			PlausiFehler fehler = Plausi_ERHEBUNG_GASTHOERER_2019.this.createPlausiFehler("Einsetzung_6");
			fehler.setFehlerInfoTyp(fehlerInfoTyp);
			context.writeSectionInfosToError(fehler);
			fehler.setFehlerId(context.getCurrentField() != null ? context.getCurrentField().hierarchyAsString()
					+ "#Einsetzung_6" : "#Einsetzung_6");
			fehler.setReferenzFeld(context.getCurrentField());
			fehler.setLaufzeitFehlerAufgetreten(throwable != null);
			fehler.setLaufzeitException(throwable);
			context.getLogger().trace("FehlerID angeschrieben: " + fehler.getFehlerId());
			context.getPlausiKontext().setFehler(fehler);
		}

		public Value prg_Einsetzung_6(final PlausiRuntimeContext context) {
			final ValueFactory vf = ValueFactory.instance();
			if (1 < context.getPlausiKontext().getFehlerGewichtSchranke()) {
				context.getLogger().trace("Pruefung wg. Fehlergewichtsschranke ausgelassen: Einsetzung_6");
				return vf.valueFor(false);
			}
			context.startNewPruefSection("Prüfung Einsetzung_6");

			try {

				// EF10 is tested for validity before the key lookup; because of the short-circuit,
				// an invalid EF10 never reaches the material.
				if (vf.valueFor(OperatorLib.ne(context, EF10.get(context), InvalidValue.instance()).asBoolean()
						&& OperatorLib.contains(context,
								new Material(__material_ref_FACHRICHTUNGENGAST,
										new FeldDeskriptorInterface[] { __material_ref_FACHRICHTUNGENGAST.key },
										new SatzFilter.FilterBedingung[0],
										context),
								new RangeSeries(new Range[] { new SingleValueRange(EF10.get(context)) })).asBoolean()).asBoolean()) {
					final Variable GRUPPE = new LocalVariable();
					context.defineVariable("GRUPPE", GRUPPE);
					final Variable RICHTUNG = new LocalVariable();
					context.defineVariable("RICHTUNG", RICHTUNG);
					GRUPPE.set(context, ValueFactory.instance().valueFor(InvalidValue.instance()));
					RICHTUNG.set(context, ValueFactory.instance().valueFor(InvalidValue.instance()));

					final PlausiRuntimeIterator i = SupportLib
							.iteratorFor(new Material(__material_ref_FACHRICHTUNGENGAST, new FeldDeskriptorInterface[] {
									__material_ref_FACHRICHTUNGENGAST.fg,
									__material_ref_FACHRICHTUNGENGAST.sortKey },
									new SatzFilter.FilterBedingung[] { new SatzFilter.FilterBedingung(__material_ref_FACHRICHTUNGENGAST.key,
											1,
											EF10.get(context)) }, context), context);
					try {
						while (i.hasNext()) {
							// Values arrive in pairs (fg, then sortKey), as in the descriptor
							// array above; both next() calls must stay together so GRUPPE and
							// RICHTUNG come from the same material row.
							GRUPPE.set(context, (Value) i.next());
							RICHTUNG.set(context, (Value) i.next());

							if (vf.valueFor(OperatorLib.ne(context, GRUPPE.get(context), InvalidValue.instance()).asBoolean()
									&& OperatorLib.ne(context, RICHTUNG.get(context), InvalidValue.instance()).asBoolean())
									.asBoolean()) {
								// Both targets are written only when both values are valid, so
								// EF19 and EF20 always come from the same row; with several
								// matching rows the last valid pair wins.
								EF19.set(context,
										ValueFactory.instance().valueFor(GRUPPE.get(context)));
								EF20.set(context,
										ValueFactory.instance().valueFor(RICHTUNG.get(context)));
							}

						}
					} catch (BreakStatementException b) {
					}
					context.getLogger().trace("Fehler angeschrieben: Einsetzung_6");
					fehler_Einsetzung_6(context, 0, null);
					return vf.valueFor(true);
				}

				return vf.valueFor(false);
			} catch (ReturnStatementException e) {
				return e.getReturnValue();
			} catch (Exception e) {
				context.getLogger().error("Fehler waehrend Ausfuehrung: Einsetzung_6", e);
				context.getLogger().trace("Fehler angeschrieben (wg. Exception): Einsetzung_6");
				fehler_Einsetzung_6(context, 0, e);
				return vf.valueFor(true);
			} finally {
				context.leaveCurrentSection();
			}
		}

		protected void fehler_Einsetzung_7(PlausiRuntimeContext context, int fehlerInfoTyp,
				Throwable throwable) {
			PlausiFehler fehler = Plausi_ERHEBUNG_GASTHOERER_2019.this.createPlausiFehler("Einsetzung_7");
			fehler.setFehlerInfoTyp(fehlerInfoTyp);
			context.writeSectionInfosToError(fehler);
			fehler.setFehlerId(context.getCurrentField() != null ? context.getCurrentField().hierarchyAsString()
					+ "#Einsetzung_7" : "#Einsetzung_7");
			fehler.setReferenzFeld(context.getCurrentField());
			fehler.setLaufzeitFehlerAufgetreten(throwable != null);
			fehler.setLaufzeitException(throwable);
			context.getLogger().trace("FehlerID angeschrieben: " + fehler.getFehlerId());
			context.getPlausiKontext().setFehler(fehler);
		}

		public Value prg_Einsetzung_7(final PlausiRuntimeContext context) {
			final ValueFactory vf = ValueFactory.instance();
			if (1 < context.getPlausiKontext().getFehlerGewichtSchranke()) {
				context.getLogger().trace("Pruefung wg. Fehlergewichtsschranke ausgelassen: Einsetzung_7");
				return vf.valueFor(false);
			}
			context.startNewPruefSection("Prüfung Einsetzung_7");

			try {

				// EF11 is tested for validity before the key lookup; because of the short-circuit,
				// an invalid EF11 never reaches the material.
				if (vf.valueFor(OperatorLib.ne(context, EF11.get(context), InvalidValue.instance()).asBoolean()
						&& OperatorLib.contains(context,
								new Material(__material_ref_FACHRICHTUNGENGAST,
										new FeldDeskriptorInterface[] { __material_ref_FACHRICHTUNGENGAST.key },
										new SatzFilter.FilterBedingung[0],
										context),
								new RangeSeries(new Range[] { new SingleValueRange(EF11.get(context)) })).asBoolean()).asBoolean()) {
					final Variable GRUPPE = new LocalVariable();
					context.defineVariable("GRUPPE", GRUPPE);
					final Variable RICHTUNG = new LocalVariable();
					context.defineVariable("RICHTUNG", RICHTUNG);
					GRUPPE.set(context, ValueFactory.instance().valueFor(InvalidValue.instance()));
					RICHTUNG.set(context, ValueFactory.instance().valueFor(InvalidValue.instance()));

					final PlausiRuntimeIterator i = SupportLib
							.iteratorFor(new Material(__material_ref_FACHRICHTUNGENGAST, new FeldDeskriptorInterface[] {
									__material_ref_FACHRICHTUNGENGAST.fg,
									__material_ref_FACHRICHTUNGENGAST.sortKey },
									new SatzFilter.FilterBedingung[] { new SatzFilter.FilterBedingung(__material_ref_FACHRICHTUNGENGAST.key,
											1,
											EF11.get(context)) }, context), context);
					try {
						while (i.hasNext()) {
							// Values arrive in pairs (fg, then sortKey), as in the descriptor
							// array above; both next() calls must stay together so GRUPPE and
							// RICHTUNG come from the same material row.
							GRUPPE.set(context, (Value) i.next());
							RICHTUNG.set(context, (Value) i.next());

							if (vf.valueFor(OperatorLib.ne(context, GRUPPE.get(context), InvalidValue.instance()).asBoolean()
									&& OperatorLib.ne(context, RICHTUNG.get(context), InvalidValue.instance()).asBoolean())
									.asBoolean()) {
								// Both targets are written only when both values are valid, so
								// EF21 and EF22 always come from the same row; with several
								// matching rows the last valid pair wins.
								EF21.set(context,
										ValueFactory.instance().valueFor(GRUPPE.get(context)));
								EF22.set(context,
										ValueFactory.instance().valueFor(RICHTUNG.get(context)));
							}

						}
					} catch (BreakStatementException b) {
					}
					context.getLogger().trace("Fehler angeschrieben: Einsetzung_7");
					fehler_Einsetzung_7(context, 0, null);
					return vf.valueFor(true);
				}

				return vf.valueFor(false);
			} catch (ReturnStatementException e) {
				return e.getReturnValue();
			} catch (Exception e) {
				context.getLogger().error("Fehler waehrend Ausfuehrung: Einsetzung_7", e);
				context.getLogger().trace("Fehler angeschrieben (wg. Exception): Einsetzung_7");
				fehler_Einsetzung_7(context, 0, e);
				return vf.valueFor(true);
			} finally {
				context.leaveCurrentSection();
			}
		}
	}

}
