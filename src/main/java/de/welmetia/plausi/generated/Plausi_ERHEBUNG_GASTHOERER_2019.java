/*
 * Runs the checks for guest-listener records. The single flow, Gasthoerer_Ablauf, first fills sort
 * keys from three reference materials. It then cleans blank and duplicate subject entries and
 * finally checks the codes, reporting each finding as a PlausiFehler entry. The constructor sets
 * up the classifications, field mappings and materials before it builds the root topic
 * TB_T_Gasthoerer, whose prg_Gasthoerer_Ablauf calls every rule in a fixed order on the record's
 * shared EF fields. createPlausiFehler turns a rule key into a fresh message template, which a
 * fehler_ helper fills in and hands to the context. Separate prg_Merkmal_ methods check one
 * field's length, type and allowed values.
 */
package de.welmetia.plausi.generated;

import de.welmetia.pleditor.generator.runtime.BasePlausi;
import de.welmetia.pleditor.generator.runtime.BreakStatementException;
import de.welmetia.pleditor.generator.runtime.Classification;
import de.welmetia.pleditor.generator.runtime.ClassificationGroup;
import de.welmetia.pleditor.generator.runtime.FeatureVariable;
import de.welmetia.pleditor.generator.runtime.FeldDeskriptor;
import de.welmetia.pleditor.generator.runtime.FeldDeskriptorExt;
import de.welmetia.pleditor.generator.runtime.FeldDeskriptorImpl;
import de.welmetia.pleditor.generator.runtime.FunctionLib;
import de.welmetia.pleditor.generator.runtime.InvalidValue;
import de.welmetia.pleditor.generator.runtime.LocalVariable;
import de.welmetia.pleditor.generator.runtime.Material;
import de.welmetia.pleditor.generator.runtime.MaterialThemenbereich;
import de.welmetia.pleditor.generator.runtime.MaterialVariable;
import de.welmetia.pleditor.generator.runtime.MerkmalCheckFeatureVariable;
import de.welmetia.pleditor.generator.runtime.NumberValue;
import de.welmetia.pleditor.generator.runtime.OperatorLib;
import de.welmetia.pleditor.generator.runtime.PlausiDescriptor;
import de.welmetia.pleditor.generator.runtime.PlausiRuntimeContext;
import de.welmetia.pleditor.generator.runtime.PlausiRuntimeIterator;
import de.welmetia.pleditor.generator.runtime.Range;
import de.welmetia.pleditor.generator.runtime.RangeSeries;
import de.welmetia.pleditor.generator.runtime.ReturnStatementException;
import de.welmetia.pleditor.generator.runtime.SequenceRange;
import de.welmetia.pleditor.generator.runtime.SingleValueRange;
import de.welmetia.pleditor.generator.runtime.StringValue;
import de.welmetia.pleditor.generator.runtime.SupportLib;
import de.welmetia.pleditor.generator.runtime.TopicField;
import de.welmetia.pleditor.generator.runtime.Value;
import de.welmetia.pleditor.generator.runtime.ValueFactory;
import de.welmetia.pleditor.generator.runtime.Variable;
import de.welmetia.pleditor.generator.runtime.plausi.FeldDeskriptorInterface;
import de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler;
import de.welmetia.pleditor.generator.runtime.plausi.SatzFilter;

import java.util.Hashtable;

/**
 * PLAUSIPRUEFUNGEN<br>
 * Erhebung Gasthoerer 2019
 * <p>
 * Plausibility checks for the guest auditor survey 2019. The "Einsetzung" checks fill in
 * fields from the country and subject-group reference materials.
 * <p>
 * Generated plausibility checks for the guest-student survey. The nested class holds the record
 * fields, the error writers and one rule body per check.
 * <p>
 * Each characteristic has a prg_Merkmal_ check that returns true when it raised an error and false
 * when the value passed. It also has a fehler_Merkmal_ method that builds the error record for the
 * current field. The prg_ method stops at the first failing test, so at most one error is written
 * per call.
 * <p>
 * Validation rules for one record type; each prg_SIG_* check returns true when it reported an
 * error and false when the record passed or the check was skipped.
 * <p>
 * Builds the error descriptions for the guest auditor checks and lists the ids of the checks in one sequence.
 */
public class Plausi_ERHEBUNG_GASTHOERER_2019 extends BasePlausi {
	
    /*--- Klassenkonstanten ---*/

    /** Literals **/

    // --------------------------------------------------
    // Literals
    // --------------------------------------------------

    /**
     * Deklaration der Konstanten für das String und Number Value im Code
     *
     */
    public static final NumberValue __NUM_LIT_1 = new NumberValue(1D);
    /**
     * __NUM_LIT_1 to __NUM_LIT_4 hold 1, 2, 3 and 4. They are the limits of the one- to
     * four-character Merkmal checks, and the rules reuse them: SIG_10 wants a length of exactly
     * __NUM_LIT_1, SIG_15 exactly __NUM_LIT_2, and SIG_05 and SIG_25 exactly __NUM_LIT_4.
     * Einsetzung_2 passes __NUM_LIT_2 as both numeric arguments of TEIL. Changing one of these
     * values therefore changes several checks at once.
     */
    public static final NumberValue __NUM_LIT_2 = new NumberValue(2D);
    public static final NumberValue __NUM_LIT_3 = new NumberValue(3D);
    public static final NumberValue __NUM_LIT_4 = new NumberValue(4D);
    /**
     * The number in the constant name follows declaration order, not the value: __NUM_LIT_5 holds
     * 6 and __NUM_LIT_6 holds 8. Read the constructor argument instead of guessing from the name.
     * Constant names run 1..6 but values are 1, 2, 3, 4, 6, 8: the fifth and sixth constants are
     * the 6- and 8-character limits, not 5 and 6. Pick a constant by its value, not its name.
     */
    public static final NumberValue __NUM_LIT_5 = new NumberValue(6D);
    public static final NumberValue __NUM_LIT_6 = new NumberValue(8D);
    /**
     * __NUM_LIT_7 (11), __NUM_LIT_8 (12) and __NUM_LIT_9 (30) are the limits of the 11-, 12- and
     * 30-character Merkmal checks. __NUM_LIT_8 is also the third argument of the SequenceRange
     * that SIG_15 builds for the birth month, so one constant serves both as a length limit and as
     * a range bound.
     */
    public static final NumberValue __NUM_LIT_7 = new NumberValue(11D);
    public static final NumberValue __NUM_LIT_8 = new NumberValue(12D);
    public static final NumberValue __NUM_LIT_9 = new NumberValue(30D);
    /**
     * language constant used in rule MA_00
     */
    public static final StringValue __STR_LIT_1 = new StringValue("1");
    /**
     * __STR_LIT_2 (four spaces) and __STR_LIT_3 ('0000') are the blank and zero forms MA_00 looks
     * for in the four-character fields EF2 and EF6U2. A match is replaced by InvalidValue, the
     * empty marker every later rule tests against. The comparison uses OperatorLib.eq on the whole
     * value, so three spaces or '000' in these fields are left as delivered.
     */
    public static final StringValue __STR_LIT_2 = new StringValue("    ");
    public static final StringValue __STR_LIT_3 = new StringValue("0000");
    public static final StringValue __STR_LIT_4 = new StringValue(" ");
    /**
     * __STR_LIT_4 and __STR_LIT_5 are the one-character blank and zero forms for EF5. __STR_LIT_6
     * and __STR_LIT_7 are the two-character forms for EF6U1, EF9, EF10 and EF11. __STR_LIT_8
     * (three spaces) is the only form MA_00 tests for EF7.
     */
    public static final StringValue __STR_LIT_5 = new StringValue("0");
    public static final StringValue __STR_LIT_6 = new StringValue("  ");
    public static final StringValue __STR_LIT_7 = new StringValue("00");
    public static final StringValue __STR_LIT_8 = new StringValue("   ");
    /**
     * __STR_LIT_9 is the value MA_30 writes into EF9 when all three subject fields are empty. The
     * MA_30 long text names it as the unclarified or unknown subject.
     */
    public static final StringValue __STR_LIT_9 = new StringValue("99");
    /**
     * __STR_LIT_10 to __STR_LIT_14 are the five codes 409A to 409E. SIG_05 reports EF2 when it
     * equals any of them, as one alternative in an OR chain. Such a code is therefore reported
     * even if the HOCHSCHULFACHBEREICH material lists it among its keys.
     */
    public static final StringValue __STR_LIT_10 = new StringValue("409A");
    public static final StringValue __STR_LIT_11 = new StringValue("409B");
    public static final StringValue __STR_LIT_12 = new StringValue("409C");
    public static final StringValue __STR_LIT_13 = new StringValue("409D");
    public static final StringValue __STR_LIT_14 = new StringValue("409E");
    /**
     * __NUM_LIT_10 to __NUM_LIT_18 are used only in SIG_05's numeric branch, which is evaluated
     * only when NUMERISCH(EF2) is true. 3980, 3990, 4000, 9000, 9500 and 9990 are single values,
     * while 4001, 4002 and 4500 are the three arguments of one SequenceRange. The SIG_05 long text
     * names 9000, 9500 and 9990.
     */
    public static final NumberValue __NUM_LIT_10 = new NumberValue(3980D);
    public static final NumberValue __NUM_LIT_11 = new NumberValue(3990D);
    public static final NumberValue __NUM_LIT_12 = new NumberValue(4000D);
    public static final NumberValue __NUM_LIT_13 = new NumberValue(4001D);
    public static final NumberValue __NUM_LIT_14 = new NumberValue(4002D);
    public static final NumberValue __NUM_LIT_15 = new NumberValue(4500D);
    public static final NumberValue __NUM_LIT_16 = new NumberValue(9000D);
    public static final NumberValue __NUM_LIT_17 = new NumberValue(9500D);
    public static final NumberValue __NUM_LIT_18 = new NumberValue(9990D);
    /**
     * __STR_LIT_15 to __STR_LIT_17 are '2', '3' and '4'; with __STR_LIT_1 ('1') they make up the
     * set SIG_10 accepts for EF5. They are string values, while the GESCHLECHT classification
     * built in the constructor uses the numbers 1 to 4, so the two EF5 checks compare against
     * values of different types.
     */
    public static final StringValue __STR_LIT_15 = new StringValue("2");
    public static final StringValue __STR_LIT_16 = new StringValue("3");
    public static final StringValue __STR_LIT_17 = new StringValue("4");
    /**
     * __NUM_LIT_19 to __NUM_LIT_21 hold 1912, 1913 and 2020 and are the three arguments of the
     * SequenceRange that SIG_25 builds for EF6U2. The SIG_25 long text gives the accepted birth
     * years as 1913 to 2020.
     */
    public static final NumberValue __NUM_LIT_19 = new NumberValue(1912D);
    public static final NumberValue __NUM_LIT_20 = new NumberValue(1913D);
    public static final NumberValue __NUM_LIT_21 = new NumberValue(2020D);
    /**
     * __NUM_LIT_22 (10) is SIG_60's threshold. The rule reports EF6U2 when the integer report year
     * EF14 minus the integer birth year is below it. For example, 2019 minus 2010 gives 9, which
     * is reported, while 2019 minus 2009 gives 10, which passes.
     */
    public static final NumberValue __NUM_LIT_22 = new NumberValue(10D);
    /**
     * __STR_LIT_18 to __STR_LIT_96 are the 79 four-character university codes that SIG_65 reports
     * in EF2. SIG_65 places all 79 into one RangeSeries of single-value ranges, in declaration
     * order. A new code must be declared here and also added to that list.
     */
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
    public static final StringValue __STR_LIT_86 = new StringValue("5024");
    public static final StringValue __STR_LIT_87 = new StringValue("5025");
    public static final StringValue __STR_LIT_88 = new StringValue("5026");
    public static final StringValue __STR_LIT_89 = new StringValue("5027");
    public static final StringValue __STR_LIT_90 = new StringValue("5028");
    public static final StringValue __STR_LIT_91 = new StringValue("5150");
    public static final StringValue __STR_LIT_92 = new StringValue("5160");
    public static final StringValue __STR_LIT_93 = new StringValue("6245");
    public static final StringValue __STR_LIT_94 = new StringValue("7467");
    public static final StringValue __STR_LIT_95 = new StringValue("6380");
    public static final StringValue __STR_LIT_96 = new StringValue("8100");

    /**
     * Deklaration der Hilfsattribute für Code und Plausibilitätsmodell
     *
     */
    public TB_T_Gasthoerer themenbereich;
    /**
     * Material descriptions for the three reference tables. The constructor builds them before
     * themenbereich because the TB_T_Gasthoerer constructor copies these three fields into its
     * __material_ref_ fields. If they were built later, the copies would be null.
     */
    public MaterialTB_FachrichtungenGast __material_FachrichtungenGast_Materialbeschreibung;
    public MaterialTB_Hochschulfachbereich __material_Hochschulfachbereich_Materialbeschreibung;
    public MaterialTB_Staat __material_Staat_Materialbeschreibung;

    /**
     * Order of registration matters here. The GESCHLECHT group must be registered before its
     * members are added to it by code lookup. Each material's mappings must be stored before
     * mappingsForMaterial reads them. The materials must exist before the root topic copies them.
     */
    public Plausi_ERHEBUNG_GASTHOERER_2019() {

        // The name identifies this rule set in its descriptor. The flow name registered next,
        // Gasthoerer_Ablauf, must match the literal that doAblauf and getPlausiFehlerIds compare
        // against.
        plausiDescriptor().setName("ERHEBUNG_GASTHOERER_2019");

        // Registers the single flow with an empty parameter-type array, so the flow declares no
        // initial values.
        plausiDescriptor().addFlow(new PlausiDescriptor.FlowInfo("Gasthoerer_Ablauf", new Class<?>[]{}));

        // Looks the flow up by name right after adding it and marks it as the descriptor's
        // standard flow; a typo in either literal would make the lookup fail.
        plausiDescriptor().setStandardFlow(plausiDescriptor().flow("Gasthoerer_Ablauf"));

        // The group uses the same value as code and label. It is registered under '#GESCHLECHT'
        // before any member, so the casts below can fetch it with classificationByCode and append
        // each member.
        Classification klasse = new ClassificationGroup(ValueFactory.instance().valueFor("GESCHLECHT"), ValueFactory.instance().valueFor("GESCHLECHT"));
        registerClassification(klasse, "#GESCHLECHT");

        // Each member holds one single-value numeric range and is registered under two codes, its
        // number and its quoted label (for example '#GESCHLECHT.1'), before it is added to the
        // group. prg_Merkmal_Geschlecht tests membership against this group, so only values
        // matching 1, 2, 3 or 4 pass that last test.
        klasse = new Classification(new RangeSeries(new Range[] {new SingleValueRange(new NumberValue(1D))}), ValueFactory.instance().valueFor("Person ist männlich."));
        registerClassification(klasse, "#GESCHLECHT.1", "#GESCHLECHT.'Person ist männlich.'");
        ((ClassificationGroup)classificationByCode("#GESCHLECHT")).addClassfication(klasse);

        klasse = new Classification(new RangeSeries(new Range[] {new SingleValueRange(new NumberValue(2D))}), ValueFactory.instance().valueFor("Person ist weiblich."));
        registerClassification(klasse, "#GESCHLECHT.2", "#GESCHLECHT.'Person ist weiblich.'");
        ((ClassificationGroup)classificationByCode("#GESCHLECHT")).addClassfication(klasse);

        klasse = new Classification(new RangeSeries(new Range[] {new SingleValueRange(new NumberValue(3D))}), ValueFactory.instance().valueFor("Person ist divers."));
        registerClassification(klasse, "#GESCHLECHT.3", "#GESCHLECHT.'Person ist divers.'");
        ((ClassificationGroup)classificationByCode("#GESCHLECHT")).addClassfication(klasse);

        klasse = new Classification(new RangeSeries(new Range[] {new SingleValueRange(new NumberValue(4D))}), ValueFactory.instance().valueFor("Ohne Angabe im Geburtenregister"));
        registerClassification(klasse, "#GESCHLECHT.4", "#GESCHLECHT.'Ohne Angabe im Geburtenregister'");
        ((ClassificationGroup)classificationByCode("#GESCHLECHT")).addClassfication(klasse);

        // The record mapping maps each of the 23 EF names, including EF6U1 and EF6U2, to itself.
        // The root topic's descriptor is built from plausiMappings(), so each EF field of
        // TB_T_Gasthoerer resolves to the name stored here.
        Hashtable mappingsHt = new Hashtable();
        mappingsHt.put("EF21", "EF21");
        mappingsHt.put("EF5", "EF5");
        mappingsHt.put("EF17", "EF17");
        mappingsHt.put("EF9", "EF9");
        mappingsHt.put("EF14", "EF14");
        mappingsHt.put("EF2", "EF2");
        mappingsHt.put("EF16", "EF16");
        mappingsHt.put("EF20", "EF20");
        mappingsHt.put("EF6U2", "EF6U2");
        mappingsHt.put("EF22", "EF22");
        mappingsHt.put("EF18", "EF18");
        mappingsHt.put("EF15", "EF15");
        mappingsHt.put("EF10", "EF10");
        mappingsHt.put("EF4", "EF4");
        mappingsHt.put("EF7", "EF7");
        mappingsHt.put("EF19", "EF19");
        mappingsHt.put("EF1", "EF1");
        mappingsHt.put("EF12", "EF12");
        mappingsHt.put("EF3", "EF3");
        mappingsHt.put("EF11", "EF11");
        mappingsHt.put("EF8", "EF8");
        mappingsHt.put("EF13", "EF13");
        mappingsHt.put("EF6U1", "EF6U1");
        setPlausiMappings(mappingsHt);

        // Attribute-to-column mapping for the FACHRICHTUNGENGAST material: fg reads EF4, name
        // reads EF3, and both key and sortKey read EF1. The sort key that Einsetzung_5 to _7 copy
        // therefore comes from the same column their filter matches on. The four validity
        // attributes and the empty key map to the empty string.
        mappingsHt = new Hashtable();
        mappingsHt.put("", "");
        mappingsHt.put("fg", "EF4");
        mappingsHt.put("gueltigAbSemester", "");
        mappingsHt.put("name", "EF3");
        mappingsHt.put("gueltigBisSemester", "");
        mappingsHt.put("key", "EF1");
        mappingsHt.put("gueltigAbJahr", "");
        mappingsHt.put("sortKey", "EF1");
        mappingsHt.put("gueltigBisJahr", "");
        setMappingsForMaterial("FachrichtungenGast_Materialbeschreibung", mappingsHt);

        // Mapping for HOCHSCHULFACHBEREICH: key reads EF1 and sortKey reads EF2. Einsetzung_1
        // therefore matches the record's EF2 against column EF1 and copies column EF2 into EF15.
        // The other named attributes read EF3 to EF7, and the validity attributes map to the empty
        // string.
        mappingsHt = new Hashtable();
        mappingsHt.put("", "");
        mappingsHt.put("gueltigAbSemester", "");
        mappingsHt.put("gueltigAbJahr", "");
        mappingsHt.put("hochschulStandort", "EF7");
        mappingsHt.put("gueltigBisSemester", "");
        mappingsHt.put("key", "EF1");
        mappingsHt.put("gueltigBisJahr", "");
        mappingsHt.put("name", "EF3");
        mappingsHt.put("habilitationsRecht", "EF4");
        mappingsHt.put("sortKey", "EF2");
        mappingsHt.put("foerderung", "EF6");
        mappingsHt.put("hochschulTraeger", "EF5");
        setMappingsForMaterial("Hochschulfachbereich_Materialbeschreibung", mappingsHt);

        // Mapping for STAAT: key reads EF1 and sortKey reads EF2, so Einsetzung_4 matches EF7
        // against column EF1 and copies column EF2 into EF16. name, mitgliedschaftEU and kontinent
        // read EF3, EF4 and EF5.
        mappingsHt = new Hashtable();
        mappingsHt.put("", "");
        mappingsHt.put("name", "EF3");
        mappingsHt.put("key", "EF1");
        mappingsHt.put("gueltigAbJahr", "");
        mappingsHt.put("mitgliedschaftEU", "EF4");
        mappingsHt.put("gueltigBisJahr", "");
        mappingsHt.put("kontinent", "EF5");
        mappingsHt.put("sortKey", "EF2");
        mappingsHt.put("gueltigAbSemester", "");
        mappingsHt.put("gueltigBisSemester", "");
        setMappingsForMaterial("Staat_Materialbeschreibung", mappingsHt);

        // Each material gets a descriptor built from the mappings stored above, under the same
        // string that is passed as materialName, plus a separate data-source name ending in _DSB.
        // The last argument is false here, while each getInstance passes true when it makes a
        // copy.
        __material_FachrichtungenGast_Materialbeschreibung = new MaterialTB_FachrichtungenGast(null, new FeldDeskriptor(mappingsForMaterial("FachrichtungenGast_Materialbeschreibung"), "FachrichtungenGast", null, 7), null, "FachrichtungenGast_Materialbeschreibung", "FachrichtungenGast_DSB", false);

        __material_Hochschulfachbereich_Materialbeschreibung = new MaterialTB_Hochschulfachbereich(null, new FeldDeskriptor(mappingsForMaterial("Hochschulfachbereich_Materialbeschreibung"), "Hochschulfachbereich", null, 7), null, "Hochschulfachbereich_Materialbeschreibung", "Hochschulfachbereich_DSB", false);

        __material_Staat_Materialbeschreibung = new MaterialTB_Staat(null, new FeldDeskriptor(mappingsForMaterial("Staat_Materialbeschreibung"), "Staat", null, 7), null, "Staat_Materialbeschreibung", "Staat_DSB", false);

        // Built last because its constructor reads the three material fields set just above. It
        // gets the record mappings, the name __root_tb__, and no parent or indices.
        themenbereich = new TB_T_Gasthoerer(null, new FeldDeskriptor(plausiMappings(), "__root_tb__", null, 7), null);
    }

    /**
     * No setup is done per run. The rule bodies work only on the fields set by the constructor and
     * on the context passed to each call.
     */
    public void init(PlausiRuntimeContext context) {}

    /**
     * Dispatches a flow by name. Only Gasthoerer_Ablauf is handled; any other name returns without
     * running a rule and without an error. getPlausiFehlerIds, by contrast, throws for an unknown
     * flow.
     */
    protected void doAblauf(PlausiDescriptor.FlowInfo ablaufInfo, PlausiRuntimeContext context, Object[] initWerte) {

        if (ablaufInfo.name.equals("Gasthoerer_Ablauf")) {
            themenbereich.prg_Gasthoerer_Ablauf(context);
        }
    }

	/**
	 * Fixed runtime generation number this class reports; nothing in the class reads it.
	 */
	public double getPlausiSystemVersion() {
		return 4.0;
	}

	/**
	 * Gib meine Klassensignatur zurück.
	 * 
	 * @return Signatur dieser konkreten Klasse
	 */
	public String getPlausiVersionString() {
		return "20201218_101027";
	}
	
	/**
	 * Checks one field against the GESCHLECHT rules in the order empty, length, type,
	 * classification, and writes error info type 1, 3, 2 or 4 for the first test that fails.
	 * Unlike the alphanumeric Merkmal checks, an empty value is an error here. A value of '12'
	 * fails the length test with type 3 and never reaches the type or classification test.
	 */
	public Value prg_Merkmal_Geschlecht( PlausiRuntimeContext context, Variable aFeld ) {
		ValueFactory vf = ValueFactory.instance();
		// Opens a check section that the finally block closes with leaveCurrentSection on every
		// exit path, including early returns and exceptions. writeSectionInfosToError in the error
		// helper copies details of this open section into the entry.
		context.startNewPruefSection("Merkmal Geschlecht");
		try{
			
			context.getLogger().trace("Pruefe Feld " + ((FeatureVariable) aFeld).hierarchyAsString());
			// The error helper reads this field back from the context with getCurrentField, so it
			// must be set before any test can fail. The finally block resets it to null.
			context.setCurrentField((FeatureVariable) aFeld);
			// All tests read the value through this wrapper around aFeld rather than from aFeld
			// directly.
			Variable feld = new MerkmalCheckFeatureVariable((FeatureVariable) aFeld);
			// InvalidValue is the empty marker; an empty Geschlecht is reported at once with info
			// type 1 and no other test runs.
			if(OperatorLib.eq(context,feld.get(context),InvalidValue.instance()).asBoolean()){
				context.getLogger().trace("Fehler angeschrieben: Merkmal_Geschlecht");
				fehler_Merkmal_Geschlecht(context, 1,null);
				return vf.valueFor(true);
			}
			// WERTLAENGE gives the length of the value. More than one character, as in '12', is
			// reported as info type 3 before the type is checked.
			if(OperatorLib.gt(context,FunctionLib.WERTLAENGE(context, vf.valueFor(feld.get(context))),__NUM_LIT_1).asBoolean()){
				context.getLogger().trace("Fehler angeschrieben: Merkmal_Geschlecht");
				fehler_Merkmal_Geschlecht(context, 3,null);
				return vf.valueFor(true);
			}
			// checkType is called with 8, the same number the EF5 descriptors carry in both topic
			// and material. A value that fails it is reported as info type 2.
			if(OperatorLib.not(context,vf.valueFor(SupportLib.checkType(feld.get(context), 8, context))).asBoolean()){
				context.getLogger().trace("Fehler angeschrieben: Merkmal_Geschlecht");
				fehler_Merkmal_Geschlecht(context, 2,null);
				return vf.valueFor(true);
			}
			// Last test: the value must belong to the GESCHLECHT group registered in the
			// constructor, whose members are the single values 1 to 4. A one-character value that
			// passes the type check but is not a member is reported as info type 4.
			if(OperatorLib.not(context,OperatorLib.contains(context,classificationByCode("#GESCHLECHT"), feld.get(context))).asBoolean()){
				context.getLogger().trace("Fehler angeschrieben: Merkmal_Geschlecht");
				fehler_Merkmal_Geschlecht(context, 4,null);
				return vf.valueFor(true);
			}
			return vf.valueFor(false);
		
		}catch(ReturnStatementException e) {
			return e.getReturnValue();
		}catch(Exception e) {
			context.getLogger().error("Fehler waehrend Ausfuehrung: Merkmal_Geschlecht", e);
			context.getLogger().trace("Fehler angeschrieben (wg. Exception): Merkmal_Geschlecht");
			fehler_Merkmal_Geschlecht(context, 0,e);
			return vf.valueFor(true);
		}finally{
			// Clearing the current field stops a later rule in the same run from building its
			// error id from this field's hierarchy.
			context.setCurrentField(null);
			context.leaveCurrentSection();
		}

	} // prg_Merkmal_Geschlecht

	/**
	 * Must only be called while prg_Merkmal_Geschlecht has set the current field, because field is
	 * used here without a null check. The id is the field's hierarchy plus '#Geschlecht'. The
	 * template comes from createPlausiFehler with weight 9 and the value range '1, 2, 3, 4'.
	 */
	protected void fehler_Merkmal_Geschlecht(PlausiRuntimeContext context, int errorNum, Throwable thr){
		FeldDeskriptorImpl field = context.getCurrentField();
		String hierarchy = field.getFeldDeskriptor().hierarchyAsString();
		PlausiFehler fehler = createPlausiFehler("Geschlecht", hierarchy);
		// The info type tells which test failed: 1 empty, 2 type, 3 length, 4 classification, 0
		// runtime exception.
		fehler.setFehlerInfoTyp(errorNum);
		context.writeSectionInfosToError(fehler);
		fehler.setFehlerId(field.hierarchyAsString() + "#Geschlecht");
		fehler.setReferenzFeld(field);
		// The runtime flag is derived from thr, so it is true only on the exception path, where
		// the Throwable is also stored.
		fehler.setLaufzeitFehlerAufgetreten(thr != null);
		fehler.setLaufzeitException(thr);
		context.getLogger().trace("FehlerID angeschrieben: " + fehler.getFehlerId());
		// Hands the finished entry to the check context. The prg method itself only returns true
		// or false; this entry is the actual report.
		context.getPlausiKontext().setFehler(fehler);
	}

	
	
	/**
	 * Empty values pass. A set value longer than one character is reported with info type 3, and a
	 * value that fails checkType 3 is reported with info type 2. 'AB' has length 2, exceeds
	 * __NUM_LIT_1 and is reported as type 3 before the type test runs.
	 */
	public Value prg_Merkmal_M_01stelligesFeldAlphanummerisch( PlausiRuntimeContext context, Variable aFeld ) {
		ValueFactory vf = ValueFactory.instance();
		context.startNewPruefSection("Merkmal M_01stelligesFeldAlphanummerisch");
		try{
			
			context.getLogger().trace("Pruefe Feld " + ((FeatureVariable) aFeld).hierarchyAsString());
			context.setCurrentField((FeatureVariable) aFeld);
			Variable feld = new MerkmalCheckFeatureVariable((FeatureVariable) aFeld);
			// Unlike prg_Merkmal_Geschlecht, an empty value skips both tests here, and the method
			// returns false.
			if(OperatorLib.ne(context,feld.get(context),InvalidValue.instance()).asBoolean()){
				if(OperatorLib.gt(context,FunctionLib.WERTLAENGE(context, vf.valueFor(feld.get(context))),__NUM_LIT_1).asBoolean()){
					context.getLogger().trace("Fehler angeschrieben: Merkmal_M_01stelligesFeldAlphanummerisch");
					fehler_Merkmal_M_01stelligesFeldAlphanummerisch(context, 3,null);
					return vf.valueFor(true);
				}
				// checkType is called with 3, as in every alphanumeric Merkmal check, so the
				// checks of different widths differ only in the length limit.
				if(OperatorLib.not(context,vf.valueFor(SupportLib.checkType(feld.get(context), 3, context))).asBoolean()){
					context.getLogger().trace("Fehler angeschrieben: Merkmal_M_01stelligesFeldAlphanummerisch");
					fehler_Merkmal_M_01stelligesFeldAlphanummerisch(context, 2,null);
					return vf.valueFor(true);
				}
			}
			return vf.valueFor(false);
		
		}catch(ReturnStatementException e) {
			return e.getReturnValue();
		}catch(Exception e) {
			context.getLogger().error("Fehler waehrend Ausfuehrung: Merkmal_M_01stelligesFeldAlphanummerisch", e);
			context.getLogger().trace("Fehler angeschrieben (wg. Exception): Merkmal_M_01stelligesFeldAlphanummerisch");
			fehler_Merkmal_M_01stelligesFeldAlphanummerisch(context, 0,e);
			return vf.valueFor(true);
		}finally{
			context.setCurrentField(null);
			context.leaveCurrentSection();
		}

	} // prg_Merkmal_M_01stelligesFeldAlphanummerisch

	/**
	 * Same structure as the Geschlecht helper: the id is the current field's hierarchy plus
	 * '#M_01stelligesFeldAlphanummerisch', and the template records a value length of 1. It relies
	 * on the current field set by the prg method.
	 */
	protected void fehler_Merkmal_M_01stelligesFeldAlphanummerisch(PlausiRuntimeContext context, int errorNum, Throwable thr){
		FeldDeskriptorImpl field = context.getCurrentField();
		String hierarchy = field.getFeldDeskriptor().hierarchyAsString();
		PlausiFehler fehler = createPlausiFehler("M_01stelligesFeldAlphanummerisch", hierarchy);
		fehler.setFehlerInfoTyp(errorNum);
		context.writeSectionInfosToError(fehler);
		fehler.setFehlerId(field.hierarchyAsString() + "#M_01stelligesFeldAlphanummerisch");
		fehler.setReferenzFeld(field);
		fehler.setLaufzeitFehlerAufgetreten(thr != null);
		fehler.setLaufzeitException(thr);
		context.getLogger().trace("FehlerID angeschrieben: " + fehler.getFehlerId());
		context.getPlausiKontext().setFehler(fehler);
	}

	
	
	/**
	 * Two-character variant with limit __NUM_LIT_2. 'ABC' has length 3 and is reported as info
	 * type 3, while 'AB' passes the length test and moves on to checkType.
	 */
	public Value prg_Merkmal_M_02stelligesFeldAlphanummerisch( PlausiRuntimeContext context, Variable aFeld ) {
		ValueFactory vf = ValueFactory.instance();
		context.startNewPruefSection("Merkmal M_02stelligesFeldAlphanummerisch");
		try{
			
			context.getLogger().trace("Pruefe Feld " + ((FeatureVariable) aFeld).hierarchyAsString());
			context.setCurrentField((FeatureVariable) aFeld);
			Variable feld = new MerkmalCheckFeatureVariable((FeatureVariable) aFeld);
			if(OperatorLib.ne(context,feld.get(context),InvalidValue.instance()).asBoolean()){
				// Length above 2 is reported before the type test, so an over-long value never
				// produces info type 2.
				if(OperatorLib.gt(context,FunctionLib.WERTLAENGE(context, vf.valueFor(feld.get(context))),__NUM_LIT_2).asBoolean()){
					context.getLogger().trace("Fehler angeschrieben: Merkmal_M_02stelligesFeldAlphanummerisch");
					fehler_Merkmal_M_02stelligesFeldAlphanummerisch(context, 3,null);
					return vf.valueFor(true);
				}
				if(OperatorLib.not(context,vf.valueFor(SupportLib.checkType(feld.get(context), 3, context))).asBoolean()){
					context.getLogger().trace("Fehler angeschrieben: Merkmal_M_02stelligesFeldAlphanummerisch");
					fehler_Merkmal_M_02stelligesFeldAlphanummerisch(context, 2,null);
					return vf.valueFor(true);
				}
			}
			return vf.valueFor(false);
		
		}catch(ReturnStatementException e) {
			return e.getReturnValue();
		}catch(Exception e) {
			context.getLogger().error("Fehler waehrend Ausfuehrung: Merkmal_M_02stelligesFeldAlphanummerisch", e);
			context.getLogger().trace("Fehler angeschrieben (wg. Exception): Merkmal_M_02stelligesFeldAlphanummerisch");
			fehler_Merkmal_M_02stelligesFeldAlphanummerisch(context, 0,e);
			return vf.valueFor(true);
		}finally{
			context.setCurrentField(null);
			context.leaveCurrentSection();
		}

	} // prg_Merkmal_M_02stelligesFeldAlphanummerisch

	/**
	 * The template for this key records a value length of 2, and the id ends in
	 * '#M_02stelligesFeldAlphanummerisch'; the current field must be set.
	 */
	protected void fehler_Merkmal_M_02stelligesFeldAlphanummerisch(PlausiRuntimeContext context, int errorNum, Throwable thr){
		FeldDeskriptorImpl field = context.getCurrentField();
		String hierarchy = field.getFeldDeskriptor().hierarchyAsString();
		PlausiFehler fehler = createPlausiFehler("M_02stelligesFeldAlphanummerisch", hierarchy);
		fehler.setFehlerInfoTyp(errorNum);
		context.writeSectionInfosToError(fehler);
		fehler.setFehlerId(field.hierarchyAsString() + "#M_02stelligesFeldAlphanummerisch");
		fehler.setReferenzFeld(field);
		fehler.setLaufzeitFehlerAufgetreten(thr != null);
		fehler.setLaufzeitException(thr);
		context.getLogger().trace("FehlerID angeschrieben: " + fehler.getFehlerId());
		context.getPlausiKontext().setFehler(fehler);
	}

	
	
	/**
	 * Three-character variant with limit __NUM_LIT_3. 'ABCD' (length 4) is reported as info type
	 * 3, and an empty value returns false without any test.
	 */
	public Value prg_Merkmal_M_03stelligesFeldAlphanummerisch( PlausiRuntimeContext context, Variable aFeld ) {
		ValueFactory vf = ValueFactory.instance();
		context.startNewPruefSection("Merkmal M_03stelligesFeldAlphanummerisch");
		try{
			
			context.getLogger().trace("Pruefe Feld " + ((FeatureVariable) aFeld).hierarchyAsString());
			context.setCurrentField((FeatureVariable) aFeld);
			Variable feld = new MerkmalCheckFeatureVariable((FeatureVariable) aFeld);
			if(OperatorLib.ne(context,feld.get(context),InvalidValue.instance()).asBoolean()){
				// Compares with __NUM_LIT_3 (3); only the limit constant and the names differ from
				// the two-character check.
				if(OperatorLib.gt(context,FunctionLib.WERTLAENGE(context, vf.valueFor(feld.get(context))),__NUM_LIT_3).asBoolean()){
					context.getLogger().trace("Fehler angeschrieben: Merkmal_M_03stelligesFeldAlphanummerisch");
					fehler_Merkmal_M_03stelligesFeldAlphanummerisch(context, 3,null);
					return vf.valueFor(true);
				}
				if(OperatorLib.not(context,vf.valueFor(SupportLib.checkType(feld.get(context), 3, context))).asBoolean()){
					context.getLogger().trace("Fehler angeschrieben: Merkmal_M_03stelligesFeldAlphanummerisch");
					fehler_Merkmal_M_03stelligesFeldAlphanummerisch(context, 2,null);
					return vf.valueFor(true);
				}
			}
			return vf.valueFor(false);
		
		}catch(ReturnStatementException e) {
			return e.getReturnValue();
		}catch(Exception e) {
			context.getLogger().error("Fehler waehrend Ausfuehrung: Merkmal_M_03stelligesFeldAlphanummerisch", e);
			context.getLogger().trace("Fehler angeschrieben (wg. Exception): Merkmal_M_03stelligesFeldAlphanummerisch");
			fehler_Merkmal_M_03stelligesFeldAlphanummerisch(context, 0,e);
			return vf.valueFor(true);
		}finally{
			context.setCurrentField(null);
			context.leaveCurrentSection();
		}

	} // prg_Merkmal_M_03stelligesFeldAlphanummerisch

	/**
	 * Entry helper for the three-character check; the template records a value length of 3, and
	 * the current field must be set by the prg method.
	 */
	protected void fehler_Merkmal_M_03stelligesFeldAlphanummerisch(PlausiRuntimeContext context, int errorNum, Throwable thr){
		FeldDeskriptorImpl field = context.getCurrentField();
		String hierarchy = field.getFeldDeskriptor().hierarchyAsString();
		PlausiFehler fehler = createPlausiFehler("M_03stelligesFeldAlphanummerisch", hierarchy);
		fehler.setFehlerInfoTyp(errorNum);
		context.writeSectionInfosToError(fehler);
		fehler.setFehlerId(field.hierarchyAsString() + "#M_03stelligesFeldAlphanummerisch");
		fehler.setReferenzFeld(field);
		fehler.setLaufzeitFehlerAufgetreten(thr != null);
		fehler.setLaufzeitException(thr);
		context.getLogger().trace("FehlerID angeschrieben: " + fehler.getFehlerId());
		context.getPlausiKontext().setFehler(fehler);
	}

	
	
	/**
	 * Four-character variant with limit __NUM_LIT_4. '12345' has length 5 and is reported as info
	 * type 3, while 'ABCD' passes to the type test.
	 */
	public Value prg_Merkmal_M_04stelligesFeldAlphanummerisch( PlausiRuntimeContext context, Variable aFeld ) {
		ValueFactory vf = ValueFactory.instance();
		context.startNewPruefSection("Merkmal M_04stelligesFeldAlphanummerisch");
		try{
			
			context.getLogger().trace("Pruefe Feld " + ((FeatureVariable) aFeld).hierarchyAsString());
			context.setCurrentField((FeatureVariable) aFeld);
			Variable feld = new MerkmalCheckFeatureVariable((FeatureVariable) aFeld);
			if(OperatorLib.ne(context,feld.get(context),InvalidValue.instance()).asBoolean()){
				// __NUM_LIT_4 holds 4, the same constant SIG_05 and SIG_25 use for their
				// exact-length tests.
				if(OperatorLib.gt(context,FunctionLib.WERTLAENGE(context, vf.valueFor(feld.get(context))),__NUM_LIT_4).asBoolean()){
					context.getLogger().trace("Fehler angeschrieben: Merkmal_M_04stelligesFeldAlphanummerisch");
					fehler_Merkmal_M_04stelligesFeldAlphanummerisch(context, 3,null);
					return vf.valueFor(true);
				}
				if(OperatorLib.not(context,vf.valueFor(SupportLib.checkType(feld.get(context), 3, context))).asBoolean()){
					context.getLogger().trace("Fehler angeschrieben: Merkmal_M_04stelligesFeldAlphanummerisch");
					fehler_Merkmal_M_04stelligesFeldAlphanummerisch(context, 2,null);
					return vf.valueFor(true);
				}
			}
			return vf.valueFor(false);
		
		}catch(ReturnStatementException e) {
			return e.getReturnValue();
		}catch(Exception e) {
			context.getLogger().error("Fehler waehrend Ausfuehrung: Merkmal_M_04stelligesFeldAlphanummerisch", e);
			context.getLogger().trace("Fehler angeschrieben (wg. Exception): Merkmal_M_04stelligesFeldAlphanummerisch");
			fehler_Merkmal_M_04stelligesFeldAlphanummerisch(context, 0,e);
			return vf.valueFor(true);
		}finally{
			context.setCurrentField(null);
			context.leaveCurrentSection();
		}

	} // prg_Merkmal_M_04stelligesFeldAlphanummerisch

	/**
	 * Entry helper for the four-character check; the template records a value length of 4.
	 */
	protected void fehler_Merkmal_M_04stelligesFeldAlphanummerisch(PlausiRuntimeContext context, int errorNum, Throwable thr){
		FeldDeskriptorImpl field = context.getCurrentField();
		String hierarchy = field.getFeldDeskriptor().hierarchyAsString();
		PlausiFehler fehler = createPlausiFehler("M_04stelligesFeldAlphanummerisch", hierarchy);
		fehler.setFehlerInfoTyp(errorNum);
		context.writeSectionInfosToError(fehler);
		fehler.setFehlerId(field.hierarchyAsString() + "#M_04stelligesFeldAlphanummerisch");
		fehler.setReferenzFeld(field);
		fehler.setLaufzeitFehlerAufgetreten(thr != null);
		fehler.setLaufzeitException(thr);
		context.getLogger().trace("FehlerID angeschrieben: " + fehler.getFehlerId());
		context.getPlausiKontext().setFehler(fehler);
	}

	
	
	/**
	 * Six-character variant. Its limit is __NUM_LIT_5, whose value is 6. 'ABCDEFG' (7 characters)
	 * is reported as info type 3.
	 */
	public Value prg_Merkmal_M_06stelligesFeldAlphanummerisch( PlausiRuntimeContext context, Variable aFeld ) {
		ValueFactory vf = ValueFactory.instance();
		context.startNewPruefSection("Merkmal M_06stelligesFeldAlphanummerisch");
		try{
			
			context.getLogger().trace("Pruefe Feld " + ((FeatureVariable) aFeld).hierarchyAsString());
			context.setCurrentField((FeatureVariable) aFeld);
			Variable feld = new MerkmalCheckFeatureVariable((FeatureVariable) aFeld);
			if(OperatorLib.ne(context,feld.get(context),InvalidValue.instance()).asBoolean()){
				// The limit constant is __NUM_LIT_5 (6); __NUM_LIT_6 would give 8.
				if(OperatorLib.gt(context,FunctionLib.WERTLAENGE(context, vf.valueFor(feld.get(context))),__NUM_LIT_5).asBoolean()){
					context.getLogger().trace("Fehler angeschrieben: Merkmal_M_06stelligesFeldAlphanummerisch");
					fehler_Merkmal_M_06stelligesFeldAlphanummerisch(context, 3,null);
					return vf.valueFor(true);
				}
				if(OperatorLib.not(context,vf.valueFor(SupportLib.checkType(feld.get(context), 3, context))).asBoolean()){
					context.getLogger().trace("Fehler angeschrieben: Merkmal_M_06stelligesFeldAlphanummerisch");
					fehler_Merkmal_M_06stelligesFeldAlphanummerisch(context, 2,null);
					return vf.valueFor(true);
				}
			}
			return vf.valueFor(false);
		
		}catch(ReturnStatementException e) {
			return e.getReturnValue();
		}catch(Exception e) {
			context.getLogger().error("Fehler waehrend Ausfuehrung: Merkmal_M_06stelligesFeldAlphanummerisch", e);
			context.getLogger().trace("Fehler angeschrieben (wg. Exception): Merkmal_M_06stelligesFeldAlphanummerisch");
			fehler_Merkmal_M_06stelligesFeldAlphanummerisch(context, 0,e);
			return vf.valueFor(true);
		}finally{
			context.setCurrentField(null);
			context.leaveCurrentSection();
		}

	} // prg_Merkmal_M_06stelligesFeldAlphanummerisch

	/**
	 * Entry helper for the six-character check; the template records a value length of 6, matching
	 * __NUM_LIT_5.
	 */
	protected void fehler_Merkmal_M_06stelligesFeldAlphanummerisch(PlausiRuntimeContext context, int errorNum, Throwable thr){
		FeldDeskriptorImpl field = context.getCurrentField();
		String hierarchy = field.getFeldDeskriptor().hierarchyAsString();
		PlausiFehler fehler = createPlausiFehler("M_06stelligesFeldAlphanummerisch", hierarchy);
		fehler.setFehlerInfoTyp(errorNum);
		context.writeSectionInfosToError(fehler);
		fehler.setFehlerId(field.hierarchyAsString() + "#M_06stelligesFeldAlphanummerisch");
		fehler.setReferenzFeld(field);
		fehler.setLaufzeitFehlerAufgetreten(thr != null);
		fehler.setLaufzeitException(thr);
		context.getLogger().trace("FehlerID angeschrieben: " + fehler.getFehlerId());
		context.getPlausiKontext().setFehler(fehler);
	}

	
	
	/**
	 * Same pattern with a limit of 8 characters, taken from __NUM_LIT_6, whose value is 8.0. This
	 * check writes its errors through fehler_Merkmal_M_08stelligesFeldAlphanummerisch, which
	 * follows below.
	 */
	public Value prg_Merkmal_M_08stelligesFeldAlphanummerisch( PlausiRuntimeContext context, Variable aFeld ) {
		ValueFactory vf = ValueFactory.instance();
		context.startNewPruefSection("Merkmal M_08stelligesFeldAlphanummerisch");
		try{
			
			context.getLogger().trace("Pruefe Feld " + ((FeatureVariable) aFeld).hierarchyAsString());
			context.setCurrentField((FeatureVariable) aFeld);
			Variable feld = new MerkmalCheckFeatureVariable((FeatureVariable) aFeld);
			if(OperatorLib.ne(context,feld.get(context),InvalidValue.instance()).asBoolean()){
				// 'ABCDEFGHI' has length 9, exceeds __NUM_LIT_6 (8) and is reported as info type
				// 3.
				if(OperatorLib.gt(context,FunctionLib.WERTLAENGE(context, vf.valueFor(feld.get(context))),__NUM_LIT_6).asBoolean()){
					context.getLogger().trace("Fehler angeschrieben: Merkmal_M_08stelligesFeldAlphanummerisch");
					fehler_Merkmal_M_08stelligesFeldAlphanummerisch(context, 3,null);
					return vf.valueFor(true);
				}
				if(OperatorLib.not(context,vf.valueFor(SupportLib.checkType(feld.get(context), 3, context))).asBoolean()){
					context.getLogger().trace("Fehler angeschrieben: Merkmal_M_08stelligesFeldAlphanummerisch");
					fehler_Merkmal_M_08stelligesFeldAlphanummerisch(context, 2,null);
					return vf.valueFor(true);
				}
			}
			return vf.valueFor(false);
		
		}catch(ReturnStatementException e) {
			return e.getReturnValue();
		}catch(Exception e) {
			context.getLogger().error("Fehler waehrend Ausfuehrung: Merkmal_M_08stelligesFeldAlphanummerisch", e);
			context.getLogger().trace("Fehler angeschrieben (wg. Exception): Merkmal_M_08stelligesFeldAlphanummerisch");
			fehler_Merkmal_M_08stelligesFeldAlphanummerisch(context, 0,e);
			return vf.valueFor(true);
		}finally{
			context.setCurrentField(null);
			context.leaveCurrentSection();
		}

	} // prg_Merkmal_M_08stelligesFeldAlphanummerisch

    /**
     * Entry helper for the eight-character check; the template records a value length of 8, and
     * the id ends in '#M_08stelligesFeldAlphanummerisch'.
     */
    protected void fehler_Merkmal_M_08stelligesFeldAlphanummerisch(PlausiRuntimeContext context, int errorNum, Throwable thr) {

        FeldDeskriptorImpl field = context.getCurrentField();
        String hierarchy = field.getFeldDeskriptor().hierarchyAsString();
        PlausiFehler fehler = createPlausiFehler("M_08stelligesFeldAlphanummerisch", hierarchy);

        fehler.setFehlerInfoTyp(errorNum);
        context.writeSectionInfosToError(fehler);
        fehler.setFehlerId(field.hierarchyAsString() + "#M_08stelligesFeldAlphanummerisch");
        fehler.setReferenzFeld(field);
        fehler.setLaufzeitFehlerAufgetreten((thr != null));
        fehler.setLaufzeitException(thr);
        context.getLogger().trace("FehlerID angeschrieben: " + fehler.getFehlerId());
        context.getPlausiKontext().setFehler(fehler);
    }

    /**
     * Eleven-character variant with limit __NUM_LIT_7 (11); a 12-character value is reported as
     * info type 3. The parameters are written with fully qualified names, but they are the same
     * runtime types as in the other checks.
     */
    public Value prg_Merkmal_M_11stelligesFeldAlphanummerisch(de.welmetia.pleditor.generator.runtime.PlausiRuntimeContext context, de.welmetia.pleditor.generator.runtime.Variable aFeld) {
        ValueFactory vf = ValueFactory.instance();
        context.startNewPruefSection("Merkmal M_11stelligesFeldAlphanummerisch");
        try {
            context.getLogger().trace("Pruefe Feld " + ((FeatureVariable) aFeld).hierarchyAsString());
            context.setCurrentField((FeatureVariable) aFeld);
            // Wrapping the field and opening the empty test share one line; both sit in the same
            // try block, so an exception in either is reported as info type 0.
            Variable feld = new MerkmalCheckFeatureVariable((FeatureVariable) aFeld);if (OperatorLib.ne(context, feld.get(context), InvalidValue.instance()).asBoolean()) {
                if (OperatorLib.gt(context, FunctionLib.WERTLAENGE(context, vf.valueFor(feld.get(context))), __NUM_LIT_7).asBoolean()) {context.getLogger().trace("Fehler angeschrieben: Merkmal_M_11stelligesFeldAlphanummerisch");
                    fehler_Merkmal_M_11stelligesFeldAlphanummerisch(context,3, null);
                    return vf.valueFor(true);
                }if (OperatorLib.not(context, vf.valueFor(SupportLib.checkType(feld.get(context), 3, context))).asBoolean()) {context.getLogger().trace("Fehler angeschrieben: Merkmal_M_11stelligesFeldAlphanummerisch");
                    fehler_Merkmal_M_11stelligesFeldAlphanummerisch(context,2, null);
                    return vf.valueFor(true);
                }

            }
            return vf.valueFor(false);
        } catch (de.welmetia.pleditor.generator.runtime.ReturnStatementException e) {
            return e.getReturnValue();
        } catch (Exception e) {
            context.getLogger().error("Fehler waehrend Ausfuehrung: Merkmal_M_11stelligesFeldAlphanummerisch", e);
            context.getLogger().trace("Fehler angeschrieben (wg. Exception): Merkmal_M_11stelligesFeldAlphanummerisch");
            fehler_Merkmal_M_11stelligesFeldAlphanummerisch(context,0, e);
            return vf.valueFor(true);
        } finally {

            context.setCurrentField(null);
            context.leaveCurrentSection();
        }
    }

    /**
     * Entry helper for the eleven-character check; the template records a value length of 11.
     */
    protected void fehler_Merkmal_M_11stelligesFeldAlphanummerisch(PlausiRuntimeContext context, int errorNum, Throwable thr) {

        FeldDeskriptorImpl field = context.getCurrentField();
        String hierarchy = field.getFeldDeskriptor().hierarchyAsString();
        PlausiFehler fehler = createPlausiFehler("M_11stelligesFeldAlphanummerisch", hierarchy);

        fehler.setFehlerInfoTyp(errorNum);
        context.writeSectionInfosToError(fehler);
        fehler.setFehlerId(field.hierarchyAsString() + "#M_11stelligesFeldAlphanummerisch");
        fehler.setReferenzFeld(field);
        fehler.setLaufzeitFehlerAufgetreten((thr != null));
        fehler.setLaufzeitException(thr);
        context.getLogger().trace("FehlerID angeschrieben: " + fehler.getFehlerId());
        context.getPlausiKontext().setFehler(fehler);
    }

    /**
     * Twelve-character variant with limit __NUM_LIT_8 (12); a 13-character value is reported as
     * info type 3, and an empty value returns false.
     */
    public Value prg_Merkmal_M_12stelligesFeldAlphanummerisch(de.welmetia.pleditor.generator.runtime.PlausiRuntimeContext context, de.welmetia.pleditor.generator.runtime.Variable aFeld) {
        ValueFactory vf = ValueFactory.instance();
        context.startNewPruefSection("Merkmal M_12stelligesFeldAlphanummerisch");
        try {
            context.getLogger().trace("Pruefe Feld " + ((FeatureVariable) aFeld).hierarchyAsString());
            context.setCurrentField((FeatureVariable) aFeld);
            Variable feld = new MerkmalCheckFeatureVariable((FeatureVariable) aFeld);if (OperatorLib.ne(context, feld.get(context), InvalidValue.instance()).asBoolean()) {
                if (OperatorLib.gt(context, FunctionLib.WERTLAENGE(context, vf.valueFor(feld.get(context))), __NUM_LIT_8).asBoolean()) {context.getLogger().trace("Fehler angeschrieben: Merkmal_M_12stelligesFeldAlphanummerisch");
                    fehler_Merkmal_M_12stelligesFeldAlphanummerisch(context,3, null);
                    return vf.valueFor(true);
                }if (OperatorLib.not(context, vf.valueFor(SupportLib.checkType(feld.get(context), 3, context))).asBoolean()) {context.getLogger().trace("Fehler angeschrieben: Merkmal_M_12stelligesFeldAlphanummerisch");
                    fehler_Merkmal_M_12stelligesFeldAlphanummerisch(context,2, null);
                    return vf.valueFor(true);
                }

            }
            return vf.valueFor(false);
        } catch (de.welmetia.pleditor.generator.runtime.ReturnStatementException e) {
            return e.getReturnValue();
        } catch (Exception e) {
            context.getLogger().error("Fehler waehrend Ausfuehrung: Merkmal_M_12stelligesFeldAlphanummerisch", e);
            context.getLogger().trace("Fehler angeschrieben (wg. Exception): Merkmal_M_12stelligesFeldAlphanummerisch");
            fehler_Merkmal_M_12stelligesFeldAlphanummerisch(context,0, e);
            return vf.valueFor(true);
        } finally {

            context.setCurrentField(null);
            context.leaveCurrentSection();
        }
    }

    /**
     * Entry helper for the twelve-character check; the template records a value length of 12.
     */
    protected void fehler_Merkmal_M_12stelligesFeldAlphanummerisch(PlausiRuntimeContext context, int errorNum, Throwable thr) {

        FeldDeskriptorImpl field = context.getCurrentField();
        String hierarchy = field.getFeldDeskriptor().hierarchyAsString();
        PlausiFehler fehler = createPlausiFehler("M_12stelligesFeldAlphanummerisch", hierarchy);

        fehler.setFehlerInfoTyp(errorNum);
        context.writeSectionInfosToError(fehler);
        fehler.setFehlerId(field.hierarchyAsString() + "#M_12stelligesFeldAlphanummerisch");
        fehler.setReferenzFeld(field);
        fehler.setLaufzeitFehlerAufgetreten((thr != null));
        fehler.setLaufzeitException(thr);
        context.getLogger().trace("FehlerID angeschrieben: " + fehler.getFehlerId());
        context.getPlausiKontext().setFehler(fehler);
    }

    /**
     * Thirty-character variant with limit __NUM_LIT_9 (30); a 31-character value is reported as
     * info type 3, and one of 30 characters moves on to the type test.
     */
    public Value prg_Merkmal_M_30stelligesFeldAlphanummerisch(de.welmetia.pleditor.generator.runtime.PlausiRuntimeContext context, de.welmetia.pleditor.generator.runtime.Variable aFeld) {
        ValueFactory vf = ValueFactory.instance();
        context.startNewPruefSection("Merkmal M_30stelligesFeldAlphanummerisch");
        try {
            context.getLogger().trace("Pruefe Feld " + ((FeatureVariable) aFeld).hierarchyAsString());
            context.setCurrentField((FeatureVariable) aFeld);
            Variable feld = new MerkmalCheckFeatureVariable((FeatureVariable) aFeld);if (OperatorLib.ne(context, feld.get(context), InvalidValue.instance()).asBoolean()) {
                if (OperatorLib.gt(context, FunctionLib.WERTLAENGE(context, vf.valueFor(feld.get(context))), __NUM_LIT_9).asBoolean()) {context.getLogger().trace("Fehler angeschrieben: Merkmal_M_30stelligesFeldAlphanummerisch");
                    fehler_Merkmal_M_30stelligesFeldAlphanummerisch(context,3, null);
                    return vf.valueFor(true);
                }if (OperatorLib.not(context, vf.valueFor(SupportLib.checkType(feld.get(context), 3, context))).asBoolean()) {context.getLogger().trace("Fehler angeschrieben: Merkmal_M_30stelligesFeldAlphanummerisch");
                    fehler_Merkmal_M_30stelligesFeldAlphanummerisch(context,2, null);
                    return vf.valueFor(true);
                }

            }
            return vf.valueFor(false);
        } catch (de.welmetia.pleditor.generator.runtime.ReturnStatementException e) {
            return e.getReturnValue();
        } catch (Exception e) {
            context.getLogger().error("Fehler waehrend Ausfuehrung: Merkmal_M_30stelligesFeldAlphanummerisch", e);
            context.getLogger().trace("Fehler angeschrieben (wg. Exception): Merkmal_M_30stelligesFeldAlphanummerisch");
            fehler_Merkmal_M_30stelligesFeldAlphanummerisch(context,0, e);
            return vf.valueFor(true);
        } finally {

            context.setCurrentField(null);
            context.leaveCurrentSection();
        }
    }

    /**
     * Entry helper for the thirty-character check; the template records a value length of 30, and
     * the id ends in '#M_30stelligesFeldAlphanummerisch'.
     */
    protected void fehler_Merkmal_M_30stelligesFeldAlphanummerisch(PlausiRuntimeContext context, int errorNum, Throwable thr) {

        FeldDeskriptorImpl field = context.getCurrentField();
        String hierarchy = field.getFeldDeskriptor().hierarchyAsString();
        PlausiFehler fehler = createPlausiFehler("M_30stelligesFeldAlphanummerisch", hierarchy);

        fehler.setFehlerInfoTyp(errorNum);
        context.writeSectionInfosToError(fehler);
        fehler.setFehlerId(field.hierarchyAsString() + "#M_30stelligesFeldAlphanummerisch");
        fehler.setReferenzFeld(field);
        fehler.setLaufzeitFehlerAufgetreten((thr != null));
        fehler.setLaufzeitException(thr);
        context.getLogger().trace("FehlerID angeschrieben: " + fehler.getFehlerId());
        context.getPlausiKontext().setFehler(fehler);
    }

    /**
     * Builds a fresh error template for a rule or Merkmal key by comparing it with each known key
     * in turn. Each literal is the receiver of equals, so a null key matches nothing and ends in
     * the IllegalArgumentException at the end rather than a NullPointerException. A new object is
     * returned per call, so the fehler_ helpers can set id and field on it without affecting other
     * entries.
     */
    protected de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler createPlausiFehler(String pPlausiId, String pUsId) {
        // The Einsetzung and MA templates share weight 1, reference topic T_Gasthoerer and art 3.
        // Every rule body in the flow is gated on the literal 1 against
        // getFehlerGewichtSchranke(), so a limit above 1 skips all of these rules together with
        // the SIG rules.
        if("Einsetzung_1".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("Einsetzung_1");
            fehler.setFehlertextKurz("Einsetzung des Hochschulfachbereiches");
            fehler.setFehlertextLang("Anhand des Signierschlüssels der Hochschule (EF2) wird über die Schlüsseltabelle HOCHSCHULFACHBEREICH der Sortierschlüssel der Hochschule (EF15) übernommen.");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(3);
            return fehler;
        }
        if("Einsetzung_2".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("Einsetzung_2");
            fehler.setFehlertextKurz("Einsetzung des Berichtslandes");
            fehler.setFehlertextLang("Anhand der Satzstellen 2 bis 3 des eingesetzten Sortierschlüssels der Hochschule wird der Sortierschlüssel Bundesland in das EF13 eingesetzt.");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(3);
            return fehler;
        }
        if("Einsetzung_4".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("Einsetzung_4");
            fehler.setFehlertextKurz("Einsetzung des Sortieschlüssels Staatsangehörigkeit");
            fehler.setFehlertextLang("Anhand des Signierschlüssels Staatsangehörigkeit (EF7) wird über die Schlüsseltabelle STAAT der Sortierschlüssel für die Staatsangehörigkeit (EF16) eingesetzt.");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(3);
            return fehler;
        }
        if("Einsetzung_5".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("Einsetzung_5");
            fehler.setFehlertextKurz("Einsetzung der Fächergruppe und des Sortierschlüssels der 1. Fachrichtung");
            fehler.setFehlertextLang("Einsetzung der Fächergruppe (EF17) und des Sortierschlüssels der 1. Fachrichtung (EF18) anhand der Schüsseltabelle FACHRICHTUNGENGAST über den Signierschlüssel (EF9).");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(3);
            return fehler;
        }
        if("Einsetzung_6".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("Einsetzung_6");
            fehler.setFehlertextKurz("Einsetzung der Fächergruppe und des Sortierschlüssels der 2. Fachrichtung");
            fehler.setFehlertextLang("Einsetzung der Fächergruppe (EF19) und des Sortierschlüssels der 2. Fachrichtung (EF20) anhand der Schüsseltabelle FACHRICHTUNGENGAST über den Signierschlüssel (EF10).");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(3);
            return fehler;
        }
        if("Einsetzung_7".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("Einsetzung_7");
            fehler.setFehlertextKurz("Einsetzung der Fächergruppe und des Sortierschlüssels der 3. Fachrichtung");
            fehler.setFehlertextLang("Einsetzung der Fächergruppe (EF21) und des Sortierschlüssels der 3. Fachrichtung (EF22) anhand der Schüsseltabelle FACHRICHTUNGENGAST über den Signierschlüssel (EF11).");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(3);
            return fehler;
        }
        // MA_00's long text describes what prg_MA_00 does: blank and zero inputs become empty, EF1
        // is set to '1' when it differs, and the sort-key fields are emptied so each pass sets
        // them afresh.
        if("MA_00".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("MA_00");
            fehler.setFehlertextKurz("Leerzeichen und NULL werden in LEER umgesetzt");
            fehler.setFehlertextLang("Alle leeren Eingabefelder die von den liefernden Hochschulen mit Leerzeichen oder NULL gefüllt wurden, werden auf LEER gesetzt. Ist EF1 ungleich '1' wird '1' eingesetzt. Ebenso werden die Eingabefelder für die Sortierschlüssel wieder auf LEER gesetzt damit diese bei jedem neuen PL Durchlauf wieder neu gesetzt werden.");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(3);
            return fehler;
        }
        if("MA_01".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("MA_01");
            fehler.setFehlertextKurz("Löschen der 2. Fachrichtung");
            fehler.setFehlertextLang("Wenn die 1. und 2. Fachrichtung gleich sind, wird die 2. gelöscht.");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(3);
            return fehler;
        }
        if("MA_05".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("MA_05");
            fehler.setFehlertextKurz("Löschen der 3. Fachrichtung");
            fehler.setFehlertextLang("Wenn die 1. und 3. Fachrichtung gleich sind, wird die 3. gelöscht.");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(3);
            return fehler;
        }
        if("MA_10".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("MA_10");
            fehler.setFehlertextKurz("Löschen der 3. Fachrichtung");
            fehler.setFehlertextLang("Wenn die 2. und 3. Fachrichtung gleich sind, wird die 3. gelöscht.");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(3);
            return fehler;
        }
        if("MA_15".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("MA_15");
            fehler.setFehlertextKurz("Umsetzung der Fachrichtungen");
            fehler.setFehlertextLang("Wenn die 1. Fachrichtung LEER und die 2. und 3. Fachrichtung belegt ist. wird die 2. und 3. Fachrichtung als 1. und 2. Fachrichtung gesetzt.");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(3);
            return fehler;
        }
        if("MA_20".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("MA_20");
            fehler.setFehlertextKurz("Umsetzung der Fachrichtungen");
            fehler.setFehlertextLang("Wenn die 2. Fachrichtung LEER und die 3. Fachrichtung belegt ist. wird die 3. Fachrichtung als 2. Fachrichtung gesetzt.");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(3);
            return fehler;
        }
        if("MA_25".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("MA_25");
            fehler.setFehlertextKurz("Umsetzung der Fachrichtungen");
            fehler.setFehlertextLang("Wenn die 1. Fachrichtung LEER und die 2. Fachrichtung belegt ist. wird die 2. Fachrichtung als 1. Fachrichtung gesetzt.");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(3);
            return fehler;
        }
        if("MA_30".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("MA_30");
            fehler.setFehlertextKurz("Einsetzung von  '99' in die 1. Fachrichtung");
            fehler.setFehlertextLang("Wenn die 1. bis 3. Fachrichtung nicht belegt sind, wird in die 1. Fachrichtung '99' = Ungeklärt/Unbekannt eingesetzt.");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(3);
            return fehler;
        }
        // SIG_05 to SIG_65 and UF_05M use art 1, except SIG_20, SIG_30, SIG_40 and SIG_60, which
        // use art 2; the Einsetzung and MA templates use 3.
        if("SIG_05".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("SIG_05");
            fehler.setFehlertextKurz("Falsche Signatur bei der Hochschule");
            fehler.setFehlertextLang("Die Signatur der Hochschule (EF2) ist gleich '9000','9500', '9990' oder ist eine Signatur einer Berufsakademie oder eines Promotionszentrums oder stimmt nicht mit dem Signierschlüssel aus der Schlüsseltabelle HOCHSCHULFACHBEREICH überein.");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(1);
            return fehler;
        }
        if("SIG_10".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("SIG_10");
            fehler.setFehlertextKurz("Falsche Signatur beim Geschlecht");
            fehler.setFehlertextLang("Geschlecht (EF5) ungleich 1, 2, 3 oder 4, Stand der PL Klassen vom 26.06.2019");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(1);
            return fehler;
        }
        if("SIG_15".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("SIG_15");
            fehler.setFehlertextKurz("Falsche Signatur beim Geburtsmonat");
            fehler.setFehlertextLang("Die Signatur des Geburtsmonats (EF6U1) ist NICHT gleich LEER oder 01 bis 12.");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(1);
            return fehler;
        }
        if("SIG_20".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("SIG_20");
            fehler.setFehlertextKurz("Der Geburtsmonat ist  LEER");
            fehler.setFehlertextLang("Der Geburtsmonat (EF6U1) ist gleich LEER.");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(2);
            return fehler;
        }
        if("SIG_25".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("SIG_25");
            fehler.setFehlertextKurz("Falsche Signatur beim Geburtsjahr");
            fehler.setFehlertextLang("Die Signatur des Geburtsjahres (EF6U2) ist NICHT gleich LEER oder 1913 bis 2020.");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(1);
            return fehler;
        }
        if("SIG_30".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("SIG_30");
            fehler.setFehlertextKurz("Das Geburtsjahr ist LEER");
            fehler.setFehlertextLang("Das Geburtsjahr (EF6U2) ist gleich LEER.");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(2);
            return fehler;
        }
        if("SIG_35".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("SIG_35");
            fehler.setFehlertextKurz("Falsche Signatur bei der Staatsangehörigkeit");
            fehler.setFehlertextLang("Die Signatur der Staatsangehörigkeit (EF7) ist ungleich LEER und stimmt nicht mit dem Signierschlüssel aus der Schlüsseltabelle STAAT überein.");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(1);
            return fehler;
        }
        if("SIG_40".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("SIG_40");
            fehler.setFehlertextKurz("Die Signatur der Staatsangehörigkeit ist LEER");
            fehler.setFehlertextLang("Die Signatur der Staatsangehörigkeit (EF7) ist gleich LEER.");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(2);
            return fehler;
        }
        if("SIG_45".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("SIG_45");
            fehler.setFehlertextKurz("Falsche Signatur bei der 1. Fachrichtung");
            fehler.setFehlertextLang("Die Signatur der 1. Fachrichtung (EF9) stimmt nicht mit dem Signierschlüssel aus der Schlüsseltabelle FACHRICHTUNGENGAST überein.");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(1);
            return fehler;
        }
        if("SIG_50".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("SIG_50");
            fehler.setFehlertextKurz("Falsche Signatur bei der 2. Fachrichtung");
            fehler.setFehlertextLang("Die Signatur der 2. Fachrichtung (EF10) ist ungleich LEER und stimmt nicht mit dem Signierschlüssel aus der Schlüsseltabelle FACHRICHTUNGENGAST überein.");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(1);
            return fehler;
        }
        if("SIG_55".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("SIG_55");
            fehler.setFehlertextKurz("Falsche Signatur bei der 3. Fachrichtung");
            fehler.setFehlertextLang("Die Signatur der 3. Fachrichtung (EF11) ist ungleich LEER und stimmt nicht mit dem Signierschlüssel aus der Schlüsseltabelle FACHRICHTUNGENGAST überein.");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(1);
            return fehler;
        }
        // SIG_60's template sets a short text only; it has no long text, unlike the other rule
        // templates.
        if("SIG_60".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("SIG_60");
            fehler.setFehlertextKurz("Der Gasthörer ist jünger als 10 Jahre");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(2);
            return fehler;
        }
        if("SIG_65".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("SIG_65");
            fehler.setFehlertextKurz("Der Signierschlüssel für die Hochschulen ist nicht zulässig");
            fehler.setFehlertextLang("Bei Signierschlüssel der Hochschule (EF2)  steht ein Schlüssel der nur bei der Personal und Stellenstatistik zulässig ist.");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(1);
            return fehler;
        }
        if("UF_05M".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("UF_05M");
            fehler.setFehlertextKurz("Geburtsmonat vorhanden und Geburtsjahr fehlt");
            fehler.setFehlertextLang("Der Geburtsmonat (EF6U1) ist besetzt, das Geburtsdatum (EF6U2) jedoch fehlt.");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(1);
            return fehler;
        }
        // The Merkmal templates differ from the rule templates: weight 9, reference topic
        // Merkmalpruefung, a correction hint, and the field's type, length and label. Only
        // Geschlecht also sets a value range, '1, 2, 3, 4', matching the classification members.
        if("Geschlecht".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("Geschlecht");
            fehler.setFehlertextKurz("Ihre Eingabe ist unzulässig.");
            fehler.setFehlerKorrekturhinweis("Korrigieren Sie bitte Ihre Angabe.");
            fehler.setFehlerGewicht(9);
            fehler.setReferenzTB("Merkmalpruefung");
            fehler.setFehlerArt(1);
            fehler.setMerkmalstyp("Kategorie");
            fehler.setWertlaenge(1L);
            fehler.setWertebereich("1, 2, 3, 4");
            fehler.setMerkmalsbezeichnung("Geschlecht");
            return fehler;
        }
        // For each alphanumeric Merkmal key, the Wertlaenge set here equals the limit its prg
        // method enforces. For example, M_06stelligesFeldAlphanummerisch gets 6, and its check
        // compares against __NUM_LIT_5 (6).
        if("M_01stelligesFeldAlphanummerisch".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("M_01stelligesFeldAlphanummerisch");
            fehler.setFehlertextKurz("Ihre Eingabe ist unzulässig.");
            fehler.setFehlerKorrekturhinweis("Korrigieren Sie bitte Ihre Angabe.");
            fehler.setFehlerGewicht(9);
            fehler.setReferenzTB("Merkmalpruefung");
            fehler.setFehlerArt(1);
            fehler.setMerkmalstyp("Zeichenkette");
            fehler.setWertlaenge(1L);
            fehler.setMerkmalsbezeichnung("M_01stelligesFeldAlphanummerisch");
            return fehler;
        }
        if("M_02stelligesFeldAlphanummerisch".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("M_02stelligesFeldAlphanummerisch");
            fehler.setFehlertextKurz("Ihre Eingabe ist unzulässig.");
            fehler.setFehlerKorrekturhinweis("Korrigieren Sie bitte Ihre Angabe.");
            fehler.setFehlerGewicht(9);
            fehler.setReferenzTB("Merkmalpruefung");
            fehler.setFehlerArt(1);
            fehler.setMerkmalstyp("Zeichenkette");
            fehler.setWertlaenge(2L);
            fehler.setMerkmalsbezeichnung("M_02stelligesFeldAlphanummerisch");
            return fehler;
        }
        if("M_03stelligesFeldAlphanummerisch".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("M_03stelligesFeldAlphanummerisch");
            fehler.setFehlertextKurz("Ihre Eingabe ist unzulässig.");
            fehler.setFehlerKorrekturhinweis("Korrigieren Sie bitte Ihre Angabe.");
            fehler.setFehlerGewicht(9);
            fehler.setReferenzTB("Merkmalpruefung");
            fehler.setFehlerArt(1);
            fehler.setMerkmalstyp("Zeichenkette");
            fehler.setWertlaenge(3L);
            fehler.setMerkmalsbezeichnung("M_03stelligesFeldAlphanummerisch");
            return fehler;
        }
        if("M_04stelligesFeldAlphanummerisch".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("M_04stelligesFeldAlphanummerisch");
            fehler.setFehlertextKurz("Ihre Eingabe ist unzulässig.");
            fehler.setFehlerKorrekturhinweis("Korrigieren Sie bitte Ihre Angabe.");
            fehler.setFehlerGewicht(9);
            fehler.setReferenzTB("Merkmalpruefung");
            fehler.setFehlerArt(1);
            fehler.setMerkmalstyp("Zeichenkette");
            fehler.setWertlaenge(4L);
            fehler.setMerkmalsbezeichnung("M_04stelligesFeldAlphanummerisch");
            return fehler;
        }
        if("M_06stelligesFeldAlphanummerisch".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("M_06stelligesFeldAlphanummerisch");
            fehler.setFehlertextKurz("Ihre Eingabe ist unzulässig.");
            fehler.setFehlerKorrekturhinweis("Korrigieren Sie bitte Ihre Angabe.");
            fehler.setFehlerGewicht(9);
            fehler.setReferenzTB("Merkmalpruefung");
            fehler.setFehlerArt(1);
            fehler.setMerkmalstyp("Zeichenkette");
            fehler.setWertlaenge(6L);
            fehler.setMerkmalsbezeichnung("M_06stelligesFeldAlphanummerisch");
            return fehler;
        }
        if("M_08stelligesFeldAlphanummerisch".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("M_08stelligesFeldAlphanummerisch");
            fehler.setFehlertextKurz("Ihre Eingabe ist unzulässig.");
            fehler.setFehlerKorrekturhinweis("Korrigieren Sie bitte Ihre Angabe.");
            fehler.setFehlerGewicht(9);
            fehler.setReferenzTB("Merkmalpruefung");
            fehler.setFehlerArt(1);
            fehler.setMerkmalstyp("Zeichenkette");
            fehler.setWertlaenge(8L);
            fehler.setMerkmalsbezeichnung("M_08stelligesFeldAlphanummerisch");
            return fehler;
        }
        if("M_100stelligesFeldAlphanummerisch".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("M_100stelligesFeldAlphanummerisch");
            fehler.setFehlertextKurz("Ihre Eingabe ist unzulässig.");
            fehler.setFehlerKorrekturhinweis("Korrigieren Sie bitte Ihre Angabe.");
            fehler.setFehlerGewicht(9);
            fehler.setReferenzTB("Merkmalpruefung");
            fehler.setFehlerArt(1);
            fehler.setMerkmalstyp("Zeichenkette");
            fehler.setWertlaenge(100L);
            fehler.setMerkmalsbezeichnung("M_100stelligesFeldAlphanummerisch");
            return fehler;
        }
        if("M_11stelligesFeldAlphanummerisch".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("M_11stelligesFeldAlphanummerisch");
            fehler.setFehlertextKurz("Ihre Eingabe ist unzulässig.");
            fehler.setFehlerKorrekturhinweis("Korrigieren Sie bitte Ihre Angabe.");
            fehler.setFehlerGewicht(9);
            fehler.setReferenzTB("Merkmalpruefung");
            fehler.setFehlerArt(1);
            fehler.setMerkmalstyp("Zeichenkette");
            fehler.setWertlaenge(11L);
            fehler.setMerkmalsbezeichnung("M_11stelligesFeldAlphanummerisch");
            return fehler;
        }
        if("M_12stelligesFeldAlphanummerisch".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("M_12stelligesFeldAlphanummerisch");
            fehler.setFehlertextKurz("Ihre Eingabe ist unzulässig.");
            fehler.setFehlerKorrekturhinweis("Korrigieren Sie bitte Ihre Angabe.");
            fehler.setFehlerGewicht(9);
            fehler.setReferenzTB("Merkmalpruefung");
            fehler.setFehlerArt(1);
            fehler.setMerkmalstyp("Zeichenkette");
            fehler.setWertlaenge(12L);
            fehler.setMerkmalsbezeichnung("M_12stelligesFeldAlphanummerisch");
            return fehler;
        }
        if("M_30stelligesFeldAlphanummerisch".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("M_30stelligesFeldAlphanummerisch");
            fehler.setFehlertextKurz("Ihre Eingabe ist unzulässig.");
            fehler.setFehlerKorrekturhinweis("Korrigieren Sie bitte Ihre Angabe.");
            fehler.setFehlerGewicht(9);
            fehler.setReferenzTB("Merkmalpruefung");
            fehler.setFehlerArt(1);
            fehler.setMerkmalstyp("Zeichenkette");
            fehler.setWertlaenge(30L);
            fehler.setMerkmalsbezeichnung("M_30stelligesFeldAlphanummerisch");
            return fehler;
        }
        // Reached for any key not listed above, null included; the message carries the key as
        // given.
        throw new IllegalArgumentException("Ungueltiger Pruefschluessel " + pPlausiId);
    }
    /**
     * Lists the error ids the flow can produce, in the order prg_Gasthoerer_Ablauf runs the rules.
     * Einsetzung and MA ids start with a bare '#', the form their fehler_ helpers build when no
     * current field is set. SIG and UF ids are prefixed with the name of the record field their
     * helper uses as reference field. Any other flow name throws.
     */
    public String[] getPlausiFehlerIds(String pAblauf) {
        if("Gasthoerer_Ablauf".equals(pAblauf)) {
            java.util.Vector<String> ids = new java.util.Vector<String>();
            ids.add("#Einsetzung_1");
            ids.add("#Einsetzung_2");
            ids.add("#Einsetzung_4");
            ids.add("#MA_00");
            ids.add("#MA_01");
            ids.add("#MA_05");
            ids.add("#MA_10");
            ids.add("#MA_15");
            ids.add("#MA_20");
            ids.add("#MA_25");
            ids.add("#MA_30");
            // The prefix before '#' matches the reference field hard-wired in each helper: EF2 for
            // SIG_05 and SIG_65, EF6U2 for SIG_25, SIG_30, SIG_60 and UF_05M.
            ids.add("EF2#SIG_05");
            ids.add("EF5#SIG_10");
            ids.add("EF6U1#SIG_15");
            ids.add("EF6U1#SIG_20");
            ids.add("EF6U2#SIG_25");
            ids.add("EF6U2#SIG_30");
            ids.add("EF7#SIG_35");
            ids.add("EF7#SIG_40");
            ids.add("EF9#SIG_45");
            ids.add("EF10#SIG_50");
            ids.add("EF11#SIG_55");
            ids.add("EF6U2#SIG_60");
            ids.add("EF2#SIG_65");
            ids.add("EF6U2#UF_05M");
            // Einsetzung_5 to _7 come last, as in the flow, where they run after the MA rules have
            // moved and cleared the subject fields.
            ids.add("#Einsetzung_5");
            ids.add("#Einsetzung_6");
            ids.add("#Einsetzung_7");
            return ids.toArray(new String[0]);
        }
        throw new IllegalArgumentException("Ungueltiger Ablauf " + pAblauf);
    }

    // --------------------------------------------------
    // classes to represent the various groups in the structure model
    // --------------------------------------------------
    public class TB_FachrichtungenGast extends TopicField {


        /**
         * Topic-side view of the FACHRICHTUNGENGAST attributes. Each transient FeatureVariable has
         * this topic as parent and a descriptor with a readable label.
         */
        public transient FeatureVariable fg;

        public transient FeatureVariable gueltigAbJahr;

        public transient FeatureVariable gueltigAbSemester;

        public transient FeatureVariable gueltigBisJahr;

        public transient FeatureVariable gueltigBisSemester;

        public transient FeatureVariable key;

        public transient FeatureVariable name;

        public transient FeatureVariable sortKey;

        /**
         * Each attribute gets a FeldDeskriptorExt built from the passed descriptor's mappings, the
         * attribute name, the parent descriptor, 3, and its label, so its column depends on the
         * mapping table the caller supplies.
         */
        public TB_FachrichtungenGast(FeldDeskriptorInterface parent, FeldDeskriptor feldDeskriptor, int[] indices) {
            super(parent, feldDeskriptor, indices);
            this.fg = new FeatureVariable(this, new FeldDeskriptorExt(feldDeskriptor.getMappings(), "fg", feldDeskriptor,
                    3, null, "Sortierschlüssel der Fächergruppe"), null);
            this.gueltigAbJahr = new FeatureVariable(this, new FeldDeskriptorExt(feldDeskriptor.getMappings(), "gueltigAbJahr", feldDeskriptor,
                    3, null, "Gültigkeit ab Jahr"), null);
            this.gueltigAbSemester = new FeatureVariable(this, new FeldDeskriptorExt(feldDeskriptor.getMappings(), "gueltigAbSemester", feldDeskriptor,
                    3, null, "Gültigkeit ab Semester"), null);
            this.gueltigBisJahr = new FeatureVariable(this, new FeldDeskriptorExt(feldDeskriptor.getMappings(), "gueltigBisJahr", feldDeskriptor,
                    3, null, "Gültigkeit bis Jahr"), null);
            this.gueltigBisSemester = new FeatureVariable(this, new FeldDeskriptorExt(feldDeskriptor.getMappings(), "gueltigBisSemester", feldDeskriptor,
                    3, null, "Gültigkeit bis Semester"), null);
            this.key = new FeatureVariable(this, new FeldDeskriptorExt(feldDeskriptor.getMappings(), "key", feldDeskriptor,
                    3, null, "Signierschlüssel Fachrichtungen der Gasthörer"), null);
            this.name = new FeatureVariable(this, new FeldDeskriptorExt(feldDeskriptor.getMappings(), "name", feldDeskriptor,
                    3, null, "Text Fachrichtungen der Gasthörer"), null);
            this.sortKey = new FeatureVariable(this, new FeldDeskriptorExt(feldDeskriptor.getMappings(), "sortKey", feldDeskriptor,
                    3, null, "Sortierschlüssel Fachrichtungen der Gasthörer"), null);
        }

        /**
         * Creates a sibling topic for other indices, reusing this topic's parent and descriptor;
         * the constructor builds new attribute variables for it.
         */
        @Override
        public TopicField getInstance(int[] indizes) {
            return new TB_FachrichtungenGast(getVorgaenger(), getFeldDeskriptor(), indizes);
        }
    }

    /**
     * Material-side view of FACHRICHTUNGENGAST. Einsetzung_5 to _7 and SIG_45 to SIG_55 pass its
     * key, fg and sortKey variables to Material as column selectors and filters.
     */
    public class MaterialTB_FachrichtungenGast extends MaterialThemenbereich {

        public MaterialVariable fg;

        public MaterialVariable gueltigAbJahr;

        public MaterialVariable gueltigAbSemester;

        public MaterialVariable gueltigBisJahr;

        public MaterialVariable gueltigBisSemester;

        public MaterialVariable key;

        public MaterialVariable name;

        public MaterialVariable sortKey;

        /**
         * Each MaterialVariable gets a null parent and a plain FeldDeskriptor over the passed
         * mappings. With the map stored in the outer constructor, key and sortKey resolve to EF1
         * and fg resolves to EF4.
         */
        public MaterialTB_FachrichtungenGast(FeldDeskriptorInterface parent, FeldDeskriptor feldDeskriptor, int[] indices, String materialName, String materialDSB, boolean isReference) {
            super(parent, feldDeskriptor, indices, materialName, materialDSB);
            this.fg = new MaterialVariable(null, new FeldDeskriptor(feldDeskriptor.getMappings(), "fg", null, 3), null);
            this.gueltigAbJahr = new MaterialVariable(null, new FeldDeskriptor(feldDeskriptor.getMappings(), "gueltigAbJahr", null, 3), null);
            this.gueltigAbSemester = new MaterialVariable(null, new FeldDeskriptor(feldDeskriptor.getMappings(), "gueltigAbSemester", null, 3), null);
            this.gueltigBisJahr = new MaterialVariable(null, new FeldDeskriptor(feldDeskriptor.getMappings(), "gueltigBisJahr", null, 3), null);
            this.gueltigBisSemester = new MaterialVariable(null, new FeldDeskriptor(feldDeskriptor.getMappings(), "gueltigBisSemester", null, 3), null);
            this.key = new MaterialVariable(null, new FeldDeskriptor(feldDeskriptor.getMappings(), "key", null, 3), null);
            this.name = new MaterialVariable(null, new FeldDeskriptor(feldDeskriptor.getMappings(), "name", null, 3), null);
            this.sortKey = new MaterialVariable(null, new FeldDeskriptor(feldDeskriptor.getMappings(), "sortKey", null, 3), null);
        }

        /**
         * Copies keep the material and data-source names and pass true as the last argument.
         */
        @Override
        public MaterialThemenbereich getInstance(int[] indizes) {
            return new MaterialTB_FachrichtungenGast(getVorgaenger(), getFeldDeskriptor(), indizes, getMaterialName(), getMaterialDSBName(),
                    true);
        }
    }

    /**
     * Topic-side view of HOCHSCHULFACHBEREICH, built the same way as TB_FachrichtungenGast, with
     * one labelled FeatureVariable per attribute.
     */
    public class TB_Hochschulfachbereich extends TopicField {


        public transient FeatureVariable foerderung;

        public transient FeatureVariable gitterzelle;

        public transient FeatureVariable gueltigAbJahr;

        public transient FeatureVariable gueltigAbSemester;

        public transient FeatureVariable gueltigBisJahr;

        public transient FeatureVariable gueltigBisSemester;

        public transient FeatureVariable habilitationsRecht;

        public transient FeatureVariable hochschulStandort;

        public transient FeatureVariable hochschulTraeger;

        public transient FeatureVariable key;

        public transient FeatureVariable name;

        public transient FeatureVariable sortKey;

        /**
         * Every attribute descriptor takes its mappings from the passed descriptor and uses this
         * topic as parent.
         */
        public TB_Hochschulfachbereich(FeldDeskriptorInterface parent, FeldDeskriptor feldDeskriptor, int[] indices) {
            super(parent, feldDeskriptor, indices);
            this.foerderung = new FeatureVariable(this, new FeldDeskriptorExt(feldDeskriptor.getMappings(), "foerderung", feldDeskriptor,
                    3, null, "Förderung nach dem Hochschulbauförderungsgesetz (HBFG-gefördert)"), null);
            this.gitterzelle = new FeatureVariable(this, new FeldDeskriptorExt(feldDeskriptor.getMappings(), "gitterzelle", feldDeskriptor,
                    3, null, "Gitterzelleninformationen für die Georeferenzierung"), null);
            this.gueltigAbJahr = new FeatureVariable(this, new FeldDeskriptorExt(feldDeskriptor.getMappings(), "gueltigAbJahr", feldDeskriptor,
                    3, null, "Gültigkeit ab Jahr"), null);
            this.gueltigAbSemester = new FeatureVariable(this, new FeldDeskriptorExt(feldDeskriptor.getMappings(), "gueltigAbSemester", feldDeskriptor,
                    3, null, "Gültigkeit ab Semester"), null);
            this.gueltigBisJahr = new FeatureVariable(this, new FeldDeskriptorExt(feldDeskriptor.getMappings(), "gueltigBisJahr", feldDeskriptor,
                    3, null, "Gültigkeit bis Jahr"), null);
            this.gueltigBisSemester = new FeatureVariable(this, new FeldDeskriptorExt(feldDeskriptor.getMappings(), "gueltigBisSemester", feldDeskriptor,
                    3, null, "Gültigkeit bis Semester"), null);
            this.habilitationsRecht = new FeatureVariable(this, new FeldDeskriptorExt(feldDeskriptor.getMappings(), "habilitationsRecht", feldDeskriptor,
                    3, null, "Schlüssel Habilitationsrecht der Hochschule"), null);
            this.hochschulStandort = new FeatureVariable(this, new FeldDeskriptorExt(feldDeskriptor.getMappings(), "hochschulStandort", feldDeskriptor,
                    3, null, "Signierschlüssel Hochschulstandort"), null);
            this.hochschulTraeger = new FeatureVariable(this, new FeldDeskriptorExt(feldDeskriptor.getMappings(), "hochschulTraeger", feldDeskriptor,
                    3, null, "Signierschlüssel Trägerschaft der Hochschule"), null);
            this.key = new FeatureVariable(this, new FeldDeskriptorExt(feldDeskriptor.getMappings(), "key", feldDeskriptor,
                    3, null, "Signierschlüssel Hochschulfachbereich"), null);
            this.name = new FeatureVariable(this, new FeldDeskriptorExt(feldDeskriptor.getMappings(), "name", feldDeskriptor,
                    3, null, "Text Hochschulfachbereich"), null);
            this.sortKey = new FeatureVariable(this, new FeldDeskriptorExt(feldDeskriptor.getMappings(), "sortKey", feldDeskriptor,
                    3, null, "Sortierschlüssel Hochschulfachbereich"), null);
        }

        /**
         * Sibling instance for other indices, with the same parent and descriptor.
         */
        @Override
        public TopicField getInstance(int[] indizes) {
            return new TB_Hochschulfachbereich(getVorgaenger(), getFeldDeskriptor(), indizes);
        }
    }

   /**
    * Material-side view of HOCHSCHULFACHBEREICH. Einsetzung_1 and SIG_05 use its key column, and
    * Einsetzung_1 also reads its sortKey column.
    */
   public class MaterialTB_Hochschulfachbereich extends MaterialThemenbereich {
      public MaterialVariable gueltigAbSemester;
      public MaterialVariable gueltigBisSemester;
      public MaterialVariable gueltigAbJahr;
      public MaterialVariable gueltigBisJahr;
      public MaterialVariable gitterzelle;
      public MaterialVariable name;
      public MaterialVariable hochschulTraeger;
      public MaterialVariable habilitationsRecht;
      public MaterialVariable foerderung;
      public MaterialVariable hochschulStandort;
      public MaterialVariable key;
      public MaterialVariable sortKey;

      /**
       * Each variable is built over the passed descriptor's mappings, so key resolves to EF1 and
       * sortKey to EF2 through the map stored in the outer constructor.
       */
      public MaterialTB_Hochschulfachbereich(FeldDeskriptorInterface vorgaenger, FeldDeskriptor feldDeskriptor, int[] indizes, String materialName, String materialDSBName, boolean isInstanz) {
        super(vorgaenger, feldDeskriptor, indizes, materialName, materialDSBName);
        gueltigAbSemester = new MaterialVariable(null, new FeldDeskriptor(feldDeskriptor.getMappings(), "gueltigAbSemester", null, 3), null);
        gueltigBisSemester = new MaterialVariable(null, new FeldDeskriptor(feldDeskriptor.getMappings(), "gueltigBisSemester", null, 3), null);
        gueltigAbJahr = new MaterialVariable(null, new FeldDeskriptor(feldDeskriptor.getMappings(), "gueltigAbJahr", null, 3), null);
        gueltigBisJahr = new MaterialVariable(null, new FeldDeskriptor(feldDeskriptor.getMappings(), "gueltigBisJahr", null, 3), null);
        gitterzelle = new MaterialVariable(null, new FeldDeskriptor(feldDeskriptor.getMappings(), "gitterzelle", null, 3), null);
        name = new MaterialVariable(null, new FeldDeskriptor(feldDeskriptor.getMappings(), "name", null, 3), null);
        hochschulTraeger = new MaterialVariable(null, new FeldDeskriptor(feldDeskriptor.getMappings(), "hochschulTraeger", null, 3), null);
        habilitationsRecht = new MaterialVariable(null, new FeldDeskriptor(feldDeskriptor.getMappings(), "habilitationsRecht", null, 3), null);
        foerderung = new MaterialVariable(null, new FeldDeskriptor(feldDeskriptor.getMappings(), "foerderung", null, 3), null);
        hochschulStandort = new MaterialVariable(null, new FeldDeskriptor(feldDeskriptor.getMappings(), "hochschulStandort", null, 3), null);
        key = new MaterialVariable(null, new FeldDeskriptor(feldDeskriptor.getMappings(), "key", null, 3), null);
        sortKey = new MaterialVariable(null, new FeldDeskriptor(feldDeskriptor.getMappings(), "sortKey", null, 3), null);
      }

      /**
       * Copies keep material and data-source names and pass true as the last argument.
       */
      public MaterialThemenbereich getInstance(int[] indices) {
        return new MaterialTB_Hochschulfachbereich(getVorgaenger(), getFeldDeskriptor(), indices, getMaterialName(), getMaterialDSBName(), true);
      }
  }
   /**
    * Topic-side view of STAAT with one labelled FeatureVariable per attribute.
    */
   public class TB_Staat extends TopicField {
      public transient FeatureVariable gueltigAbJahr;
      public transient FeatureVariable gueltigAbSemester;
      public transient FeatureVariable gueltigBisJahr;
      public transient FeatureVariable gueltigBisSemester;
      public transient FeatureVariable key;
      public transient FeatureVariable kontinent;
      public transient FeatureVariable mitgliedschaftEU;
      public transient FeatureVariable name;
      public transient FeatureVariable sortKey;

      /**
       * The labels use Unicode escapes for umlauts; at runtime they hold the same characters as
       * the literal umlauts in the other classes.
       */
      public TB_Staat(FeldDeskriptorInterface vorgaenger, FeldDeskriptor feldDeskriptor, int[] indizes) {
        super(vorgaenger, feldDeskriptor, indizes);
        gueltigAbJahr = new FeatureVariable(this, new FeldDeskriptorExt(feldDeskriptor.getMappings(), "gueltigAbJahr", feldDeskriptor, 3, null, "G\u00fcltigkeit ab Jahr"), null);
        gueltigAbSemester = new FeatureVariable(this, new FeldDeskriptorExt(feldDeskriptor.getMappings(), "gueltigAbSemester", feldDeskriptor, 3, null, "G\u00fcltigkeit ab Semester"), null);
        gueltigBisJahr = new FeatureVariable(this, new FeldDeskriptorExt(feldDeskriptor.getMappings(), "gueltigBisJahr", feldDeskriptor, 3, null, "G\u00fcltigkeit bis Jahr"), null);
        gueltigBisSemester = new FeatureVariable(this, new FeldDeskriptorExt(feldDeskriptor.getMappings(), "gueltigBisSemester", feldDeskriptor, 3, null, "G\u00fcltigkeit bis Semester"), null);
        key = new FeatureVariable(this, new FeldDeskriptorExt(feldDeskriptor.getMappings(), "key", feldDeskriptor, 3, null, "Signierschl\u00fcsel Staatsangeh\u00f6rigkeit"), null);
        kontinent = new FeatureVariable(this, new FeldDeskriptorExt(feldDeskriptor.getMappings(), "kontinent", feldDeskriptor, 3, null, "Signierschl\u00fcssel Kontinent"), null);
        mitgliedschaftEU = new FeatureVariable(this, new FeldDeskriptorExt(feldDeskriptor.getMappings(), "mitgliedschaftEU", feldDeskriptor, 3, null, "EU-Mitgliedschaft"), null);
        name = new FeatureVariable(this, new FeldDeskriptorExt(feldDeskriptor.getMappings(), "name", feldDeskriptor, 3, null, "Text Staatsangeh\u00f6rigkeit"), null);
        sortKey = new FeatureVariable(this, new FeldDeskriptorExt(feldDeskriptor.getMappings(), "sortKey", feldDeskriptor, 3, null, "Sortierschl\u00fcssel Staatsangeh\u00f6rigkeit"), null);
      }

      /**
       * Sibling instance for other indices, with the same parent and descriptor.
       */
      public TopicField getInstance(int[] indizes) {
        return new TB_Staat(getVorgaenger(), getFeldDeskriptor(), indizes);
      }
  }
   /**
    * Material-side view of STAAT. Einsetzung_4 and SIG_35 use its key column, and Einsetzung_4
    * also copies its sortKey column.
    */
   public class MaterialTB_Staat extends MaterialThemenbereich {
      public MaterialVariable sortKey;
      public MaterialVariable name;
      public MaterialVariable key;
      public MaterialVariable kontinent;
      public MaterialVariable mitgliedschaftEU;
      public MaterialVariable gueltigAbSemester;
      public MaterialVariable gueltigBisSemester;
      public MaterialVariable gueltigAbJahr;
      public MaterialVariable gueltigBisJahr;

      /**
       * key resolves to EF1 and sortKey to EF2 through the STAAT map stored in the outer
       * constructor.
       */
      public MaterialTB_Staat(FeldDeskriptorInterface vorgaenger, FeldDeskriptor feldDeskriptor, int[] indizes, String materialName, String materialDSBName, boolean isInstanz) {
        super(vorgaenger, feldDeskriptor, indizes, materialName, materialDSBName);
        sortKey = new MaterialVariable(null, new FeldDeskriptor(feldDeskriptor.getMappings(), "sortKey", null, 3), null);
        name = new MaterialVariable(null, new FeldDeskriptor(feldDeskriptor.getMappings(), "name", null, 3), null);
        key = new MaterialVariable(null, new FeldDeskriptor(feldDeskriptor.getMappings(), "key", null, 3), null);
        kontinent = new MaterialVariable(null, new FeldDeskriptor(feldDeskriptor.getMappings(), "kontinent", null, 3), null);
        mitgliedschaftEU = new MaterialVariable(null, new FeldDeskriptor(feldDeskriptor.getMappings(), "mitgliedschaftEU", null, 3), null);
        gueltigAbSemester = new MaterialVariable(null, new FeldDeskriptor(feldDeskriptor.getMappings(), "gueltigAbSemester", null, 3), null);
        gueltigBisSemester = new MaterialVariable(null, new FeldDeskriptor(feldDeskriptor.getMappings(), "gueltigBisSemester", null, 3), null);
        gueltigAbJahr = new MaterialVariable(null, new FeldDeskriptor(feldDeskriptor.getMappings(), "gueltigAbJahr", null, 3), null);
        gueltigBisJahr = new MaterialVariable(null, new FeldDeskriptor(feldDeskriptor.getMappings(), "gueltigBisJahr", null, 3), null);
      }

      /**
       * Copies keep material and data-source names and pass true as the last argument.
       */
      public MaterialThemenbereich getInstance(int[] indices) {
        return new MaterialTB_Staat(getVorgaenger(), getFeldDeskriptor(), indices, getMaterialName(), getMaterialDSBName(), true);
      }
  }

    /**
     * Material-shaped view of a whole guest-listener record, with one MaterialVariable per EF
     * column.
     */
    public class MaterialTB_T_Gasthoerer  extends MaterialThemenbereich {

        public MaterialVariable EF1;
        public MaterialVariable EF10;
        public MaterialVariable EF11;
        public MaterialVariable EF12;
        public MaterialVariable EF13;
        public MaterialVariable EF14;
        public MaterialVariable EF15;
        public MaterialVariable EF16;
        public MaterialVariable EF17;
        public MaterialVariable EF18;
        public MaterialVariable EF19;
        public MaterialVariable EF2;
        public MaterialVariable EF20;
        public MaterialVariable EF21;
        public MaterialVariable EF22;
        public MaterialVariable EF3;
        public MaterialVariable EF4;
        public MaterialVariable EF5;
        public MaterialVariable EF6U1;
        public MaterialVariable EF6U2;
        public MaterialVariable EF7;
        public MaterialVariable EF8;
        public MaterialVariable EF9;
        /**
         * Each EF variable resolves through the passed descriptor's mappings. EF5 is created with
         * 8 while every other column uses 3, the same split as in TB_T_Gasthoerer.
         */
        public MaterialTB_T_Gasthoerer(final FeldDeskriptorInterface vorgaenger, final FeldDeskriptor meta_feldDeskriptor, final int[] pIdx0, final String materialName, final String materialDSBName, final boolean istReferenz) {

            super(vorgaenger, meta_feldDeskriptor, pIdx0, materialName, materialDSBName);
            EF1 = new MaterialVariable(null, new FeldDeskriptor(meta_feldDeskriptor.getMappings(), "EF1", null, 3), null);
            EF10 = new MaterialVariable(null, new FeldDeskriptor(meta_feldDeskriptor.getMappings(), "EF10", null, 3), null);
            EF11 = new MaterialVariable(null, new FeldDeskriptor(meta_feldDeskriptor.getMappings(), "EF11", null, 3), null);
            EF12 = new MaterialVariable(null, new FeldDeskriptor(meta_feldDeskriptor.getMappings(), "EF12", null, 3), null);
            EF13 = new MaterialVariable(null, new FeldDeskriptor(meta_feldDeskriptor.getMappings(), "EF13", null, 3), null);
            EF14 = new MaterialVariable(null, new FeldDeskriptor(meta_feldDeskriptor.getMappings(), "EF14", null, 3), null);
            EF15 = new MaterialVariable(null, new FeldDeskriptor(meta_feldDeskriptor.getMappings(), "EF15", null, 3), null);
            EF16 = new MaterialVariable(null, new FeldDeskriptor(meta_feldDeskriptor.getMappings(), "EF16", null, 3), null);
            EF17 = new MaterialVariable(null, new FeldDeskriptor(meta_feldDeskriptor.getMappings(), "EF17", null, 3), null);
            EF18 = new MaterialVariable(null, new FeldDeskriptor(meta_feldDeskriptor.getMappings(), "EF18", null, 3), null);
            EF19 = new MaterialVariable(null, new FeldDeskriptor(meta_feldDeskriptor.getMappings(), "EF19", null, 3), null);
            EF2 = new MaterialVariable(null, new FeldDeskriptor(meta_feldDeskriptor.getMappings(), "EF2", null, 3), null);
            EF20 = new MaterialVariable(null, new FeldDeskriptor(meta_feldDeskriptor.getMappings(), "EF20", null, 3), null);
            EF21 = new MaterialVariable(null, new FeldDeskriptor(meta_feldDeskriptor.getMappings(), "EF21", null, 3), null);
            EF22 = new MaterialVariable(null, new FeldDeskriptor(meta_feldDeskriptor.getMappings(), "EF22", null, 3), null);
            EF3 = new MaterialVariable(null, new FeldDeskriptor(meta_feldDeskriptor.getMappings(), "EF3", null, 3), null);
            EF4 = new MaterialVariable(null, new FeldDeskriptor(meta_feldDeskriptor.getMappings(), "EF4", null, 3), null);
            EF5 = new MaterialVariable(null, new FeldDeskriptor(meta_feldDeskriptor.getMappings(), "EF5", null, 8), null);
            EF6U1 = new MaterialVariable(null, new FeldDeskriptor(meta_feldDeskriptor.getMappings(), "EF6U1", null, 3), null);
            EF6U2 = new MaterialVariable(null, new FeldDeskriptor(meta_feldDeskriptor.getMappings(), "EF6U2", null, 3), null);
            EF7 = new MaterialVariable(null, new FeldDeskriptor(meta_feldDeskriptor.getMappings(), "EF7", null, 3), null);
            EF8 = new MaterialVariable(null, new FeldDeskriptor(meta_feldDeskriptor.getMappings(), "EF8", null, 3), null);
            EF9 = new MaterialVariable(null, new FeldDeskriptor(meta_feldDeskriptor.getMappings(), "EF9", null, 3), null);
        }
        /**
         * Copies keep the material and data-source names of this instance and pass true as the
         * last argument.
         */
        public MaterialThemenbereich getInstance(final int[] pIndi0){
            return new MaterialTB_T_Gasthoerer(getVorgaenger(), this.getFeldDeskriptor(), pIndi0, getMaterialName(), getMaterialDSBName(), true);
        }
    }

  /**
   * Topic T_Gasthoerer
   * <p>
   * Topic for one guest-listener record; its EF fields are the record's features and the three
   * material references point to lookup tables used by the checks.
   * <p>
   * Each prg_Einsetzung method copies values from a reference material, or from part of a field,
   * into fields of the same record. It returns true and writes an error entry whenever the copy
   * path was taken or an exception occurred, and returns false otherwise.
   * <p>
   * Each check reads its fields through get(context), and each fehler_SIG_* helper ties the
   * reported error to one reference field of this topic.
   */
  public class TB_T_Gasthoerer extends TopicField {
  // --------------------------------------------------
  // Feature variables
  // --------------------------------------------------
  public transient FeatureVariable EF1;
  /**
   * Record fields. They are transient and, unlike the attributes of the reference topics, are
   * created with a null parent. Every rule body reads and writes them through get and set with the
   * context.
   */
  public transient FeatureVariable EF3;
  public transient FeatureVariable EF4;
  public transient FeatureVariable EF5;
  public transient FeatureVariable EF6U1;
  public transient FeatureVariable EF6U2;
  public transient FeatureVariable EF7;
  public transient FeatureVariable EF8;
  public transient FeatureVariable EF9;
  public transient FeatureVariable EF10;
  public transient FeatureVariable EF11;
  public transient FeatureVariable EF12;
  public transient FeatureVariable EF13;
  public transient FeatureVariable EF14;
  public transient FeatureVariable EF15;
  public transient FeatureVariable EF16;
  public transient FeatureVariable EF17;
  public transient FeatureVariable EF18;
  public transient FeatureVariable EF19;
  public transient FeatureVariable EF20;
  public transient FeatureVariable EF21;
  public transient FeatureVariable EF22;
  /**
   * EF2 is declared and built last, but it is the first field read in the flow, by Einsetzung_1.
   */
  public transient FeatureVariable EF2;

  // --------------------------------------------------
  // Material references
  // --------------------------------------------------
  public transient MaterialTB_FachrichtungenGast __material_ref_FACHRICHTUNGENGAST;
  /**
   * References to the outer instance's material descriptions, so every topic instance built
   * through getInstance checks against the same three tables.
   */
  public transient MaterialTB_Hochschulfachbereich __material_ref_HOCHSCHULFACHBEREICH;
  public transient MaterialTB_Staat __material_ref_STAAT;


  /**
   * Builds one FeatureVariable per EF column from the passed mappings, with a label, and then
   * links the shared materials.
   */
  public TB_T_Gasthoerer(FeldDeskriptorInterface vorgaenger, FeldDeskriptor feldDeskriptor, int[] indizes) {
      super(vorgaenger, feldDeskriptor, indizes);
      EF1 = new FeatureVariable(null, new FeldDeskriptorExt(feldDeskriptor.getMappings(), "EF1", null, 3, null, "Satzart \"1\""), null);
      EF3 = new FeatureVariable(null, new FeldDeskriptorExt(feldDeskriptor.getMappings(), "EF3", null, 3, null, "Paginiernummer"), null);
      EF4 = new FeatureVariable(null, new FeldDeskriptorExt(feldDeskriptor.getMappings(), "EF4", null, 3, null, "Matrikelnummer"), null);
      // EF5 alone is created with 8 instead of 3; prg_Merkmal_Geschlecht passes the same number to
      // checkType.
      EF5 = new FeatureVariable(null, new FeldDeskriptorExt(feldDeskriptor.getMappings(), "EF5", null, 8, null, "Geschlecht"), null);
      EF6U1 = new FeatureVariable(null, new FeldDeskriptorExt(feldDeskriptor.getMappings(), "EF6U1", null, 3, null, "Monat des Geburtsdatums"), null);
      EF6U2 = new FeatureVariable(null, new FeldDeskriptorExt(feldDeskriptor.getMappings(), "EF6U2", null, 3, null, "Jahr des Geburtsdatums"), null);
      EF7 = new FeatureVariable(null, new FeldDeskriptorExt(feldDeskriptor.getMappings(), "EF7", null, 3, null, "Staatsangeh\u00f6rigkeit"), null);
      EF8 = new FeatureVariable(null, new FeldDeskriptorExt(feldDeskriptor.getMappings(), "EF8", null, 3, null, "Frei f\u00fcr Landesinterne Angaben"), null);
      EF9 = new FeatureVariable(null, new FeldDeskriptorExt(feldDeskriptor.getMappings(), "EF9", null, 3, null, "1. Fachrichtung"), null);
      EF10 = new FeatureVariable(null, new FeldDeskriptorExt(feldDeskriptor.getMappings(), "EF10", null, 3, null, "2. Fachrichtung"), null);
      EF11 = new FeatureVariable(null, new FeldDeskriptorExt(feldDeskriptor.getMappings(), "EF11", null, 3, null, "3. Fachrichtung"), null);
      EF12 = new FeatureVariable(null, new FeldDeskriptorExt(feldDeskriptor.getMappings(), "EF12", null, 3, null, "LEER"), null);
      EF13 = new FeatureVariable(null, new FeldDeskriptorExt(feldDeskriptor.getMappings(), "EF13", null, 3, null, "Sortierschl\u00fcssel Bundesland"), null);
      EF14 = new FeatureVariable(null, new FeldDeskriptorExt(feldDeskriptor.getMappings(), "EF14", null, 3, null, "Berichtsjahr"), null);
      EF15 = new FeatureVariable(null, new FeldDeskriptorExt(feldDeskriptor.getMappings(), "EF15", null, 3, null, "Sortierschl\u00fcssel der Hochschule"), null);
      EF16 = new FeatureVariable(null, new FeldDeskriptorExt(feldDeskriptor.getMappings(), "EF16", null, 3, null, "Sortierschl\u00fcssel der Staatsangeh\u00f6rigkeit"), null);
      EF17 = new FeatureVariable(null, new FeldDeskriptorExt(feldDeskriptor.getMappings(), "EF17", null, 3, null, "F\u00e4chergruppe der 1. Fachrichtung"), null);
      EF18 = new FeatureVariable(null, new FeldDeskriptorExt(feldDeskriptor.getMappings(), "EF18", null, 3, null, "Sortierschl\u00fcssel der 1. Fachrichtung"), null);
      EF19 = new FeatureVariable(null, new FeldDeskriptorExt(feldDeskriptor.getMappings(), "EF19", null, 3, null, "F\u00e4chergruppe der 2. Fachrichtung"), null);
      EF20 = new FeatureVariable(null, new FeldDeskriptorExt(feldDeskriptor.getMappings(), "EF20", null, 3, null, "Sortierschl\u00fcssel der 2. Fachrichtung"), null);
      EF21 = new FeatureVariable(null, new FeldDeskriptorExt(feldDeskriptor.getMappings(), "EF21", null, 3, null, "F\u00e4chergruppe der 3. Fachrichtung"), null);
      EF22 = new FeatureVariable(null, new FeldDeskriptorExt(feldDeskriptor.getMappings(), "EF22", null, 3, null, "Sortierschl\u00fcssel der 3. Fachrichtung"), null);
      EF2 = new FeatureVariable(null, new FeldDeskriptorExt(feldDeskriptor.getMappings(), "EF2", null, 3, null, "Hochschule"), null);

      // Copies the outer material fields, which must already be set; the outer constructor ensures
      // this by building themenbereich last.
      __material_ref_FACHRICHTUNGENGAST = Plausi_ERHEBUNG_GASTHOERER_2019.this.__material_FachrichtungenGast_Materialbeschreibung;
      __material_ref_HOCHSCHULFACHBEREICH = Plausi_ERHEBUNG_GASTHOERER_2019.this.__material_Hochschulfachbereich_Materialbeschreibung;
      __material_ref_STAAT = Plausi_ERHEBUNG_GASTHOERER_2019.this.__material_Staat_Materialbeschreibung;
    }


    /**
     * New instances reuse parent and descriptor; their constructor copies the material references
     * again from the same outer instance.
     */
    public TopicField getInstance(int [] indizes) {
        return new TB_T_Gasthoerer(getVorgaenger(), getFeldDeskriptor(), indizes);
    }
    /**
     * Fills EF15 with the HOCHSCHULFACHBEREICH sortKey of the record whose key equals EF2. It
     * first tests that EF2 occurs among the keys at all. Only then does it iterate the matching
     * sortKeys, copy each non-empty one into EF15 and write the Einsetzung_1 entry. If EF2 is not
     * found, it returns false and leaves EF15 untouched, and MA_00 does not clear EF15 either.
     */
    public Value prg_Einsetzung_1(PlausiRuntimeContext context) {

        ValueFactory vf = ValueFactory.instance();

        // Weight gate: with a limit of 1 or lower the rule runs; with 2 or more it is skipped with
        // a trace message and returns false.
        if (1 >= context.getPlausiKontext().getFehlerGewichtSchranke()) {
          context.startNewPruefSection("Pr\u00fcfung Einsetzung_1");
          try {
            // Membership test over the key column of the whole material with no filter; EF2 is
            // wrapped in a single-value RangeSeries.
            if (OperatorLib.contains(context,
                new Material(__material_ref_HOCHSCHULFACHBEREICH, new FeldDeskriptorInterface [] {__material_ref_HOCHSCHULFACHBEREICH.key  }, new SatzFilter.FilterBedingung[] { } , context)
              , new RangeSeries(new Range[] {new SingleValueRange(EF2.get(context))}) ).asBoolean()) {
              // SORT is a local variable registered with the context under its name and started as
              // InvalidValue; each loop pass overwrites it with the next sortKey.
              Variable SORT = new LocalVariable();
              context.defineVariable("SORT", SORT);
              SORT.set(context,
                ValueFactory.instance().valueFor(InvalidValue.instance())
              );
              {
                // The iterator yields the sortKey column of only those material records whose key
                // passes the filter against EF2's value, so several records with the same key
                // produce several passes.
                PlausiRuntimeIterator __loop_iterator0 = SupportLib.iteratorFor(new Material(__material_ref_HOCHSCHULFACHBEREICH, new FeldDeskriptorInterface [] {__material_ref_HOCHSCHULFACHBEREICH.sortKey  }, new SatzFilter.FilterBedingung[] {new SatzFilter.FilterBedingung(__material_ref_HOCHSCHULFACHBEREICH.key, 1,  EF2.get(context))} , context), context);
                try {
                  while ( __loop_iterator0.hasNext()) {
                    SORT.set(context, (Value) __loop_iterator0.next());
                    // Empty sortKeys are skipped, so they never overwrite a value already copied.
                    if ( OperatorLib.ne(context, SORT.get(context), InvalidValue.instance()).asBoolean()) {
                      {
                        // Each non-empty match overwrites EF15, so with several matching records
                        // the last one wins: sortKeys 'A' then 'B' leave EF15 as 'B'.
                        EF15.set(context, ValueFactory.instance().valueFor(SORT.get(context)));
                      }
                    }
                  }
                 } catch (BreakStatementException breakException) {

                 }
              }
          // The entry is written whenever EF2 was found, even if every matching sortKey was empty
          // and EF15 kept its earlier value.
          context.getLogger().trace("Fehler angeschrieben: Einsetzung_1");
          fehler_Einsetzung_1(context, 0, null);
          return vf.valueFor(true);
          }
          else {
          return vf.valueFor(false);
          }
          } catch (ReturnStatementException returnException) {
            return returnException.getReturnValue();
          } catch (Exception e) {
            // An exception in the lookup or the loop is reported with the throwable and still
            // returns true. EF15 may then hold a value from a pass completed before the failure.
            context.getLogger().error("Fehler waehrend Ausfuehrung: Einsetzung_1", e);
            context.getLogger().trace("Fehler angeschrieben (wg. Exception): Einsetzung_1");
            fehler_Einsetzung_1(context, 0, e);
            return vf.valueFor(true);
          } finally {
            context.leaveCurrentSection();
          }

        } else {
          context.getLogger().trace("Pruefung wg. Fehlergewichtsschranke ausgelassen: Einsetzung_1");
          return vf.valueFor(false);
        }

    }



    /**
     * Builds the Einsetzung_1 entry. The flow's rules do not set a current field themselves, so
     * getCurrentField decides the id: with a current field it is its hierarchy plus
     * '#Einsetzung_1', without one it is '#Einsetzung_1', the form getPlausiFehlerIds lists.
     */
    protected void fehler_Einsetzung_1(PlausiRuntimeContext context, int fehlerInfoTyp, Throwable thr) {

        PlausiFehler fehler = Plausi_ERHEBUNG_GASTHOERER_2019.this.createPlausiFehler("Einsetzung_1");
        fehler.setFehlerInfoTyp(fehlerInfoTyp);

        context.writeSectionInfosToError(fehler);
        fehler.setFehlerId((context.getCurrentField() != null ? context.getCurrentField().hierarchyAsString() : "") +
                           "#Einsetzung_1");
        fehler.setReferenzFeld(context.getCurrentField());

        fehler.setLaufzeitFehlerAufgetreten(thr != null);
        fehler.setLaufzeitException(thr);

        context.getLogger().trace("FehlerID angeschrieben: " + fehler.getFehlerId());

        context.getPlausiKontext().setFehler(fehler);

    }

		/**
		 * Same id rule as fehler_Einsetzung_1, written as one conditional: the hierarchy plus
		 * '#Einsetzung_2' with a current field, or '#Einsetzung_2' without.
		 */
		protected void fehler_Einsetzung_2(PlausiRuntimeContext context, int fehlerInfoTyp,
				Throwable throwable) {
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

		/**
		 * Derives EF13 from EF15, which Einsetzung_1 fills just before this rule in the flow;
		 * called before Einsetzung_1, it would read the EF15 left from earlier. The rule's text
		 * describes the copied part as positions 2 to 3 of the university sort key.
		 */
		public Value prg_Einsetzung_2(final PlausiRuntimeContext context) {
			final ValueFactory vf = ValueFactory.instance();
			// Inverted form of the weight gate used elsewhere: the rule is skipped when the limit
			// exceeds 1, so a limit of 1 or lower runs it.
			if (1 < context.getPlausiKontext().getFehlerGewichtSchranke()) {
				context.getLogger().trace("Pruefung wg. Fehlergewichtsschranke ausgelassen: Einsetzung_2");
				return vf.valueFor(false);
			}
			context.startNewPruefSection("Prüfung Einsetzung_2");

			try {

				// Runs only when EF15 is set; an empty EF15 returns false and leaves EF13 as it
				// was.
				if (OperatorLib.ne(context, EF15.get(context), InvalidValue.instance()).asBoolean()) {

					if (OperatorLib.ne(context, EF15.get(context), InvalidValue.instance()).asBoolean()) {
						// TEIL receives EF15 and __NUM_LIT_2 twice. Per the rule's text this takes
						// positions 2 to 3, so an EF15 of '10234' would yield '02' in EF13.
						EF13.set(context,
								ValueFactory.instance().valueFor(FunctionLib.TEIL(context, vf.valueFor(EF15.get(context)), vf.valueFor(__NUM_LIT_2), vf.valueFor(__NUM_LIT_2))));
					}

					// The entry is written on every run where EF15 is set, whether or not EF13
					// changed.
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

		/**
		 * Entry helper for Einsetzung_4 with the same null-safe id rule: the current field's
		 * hierarchy plus '#Einsetzung_4', or just '#Einsetzung_4'.
		 */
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

		/**
		 * Fills EF16 from the STAAT sortKey whose key equals EF7, in the same two steps as
		 * Einsetzung_1: a membership test over all keys, then a filtered loop that copies each
		 * non-empty sortKey. An EF7 not found in STAAT returns false and leaves EF16 unchanged. It
		 * runs before MA_00, so it sees EF7 before three spaces are turned into an empty value.
		 */
		public Value prg_Einsetzung_4(final PlausiRuntimeContext context) {
			final ValueFactory vf = ValueFactory.instance();
			if (1 < context.getPlausiKontext().getFehlerGewichtSchranke()) {
				context.getLogger().trace("Pruefung wg. Fehlergewichtsschranke ausgelassen: Einsetzung_4");
				return vf.valueFor(false);
			}
			context.startNewPruefSection("Prüfung Einsetzung_4");

			try {

				// new SatzFilter.FilterBedingung[0] is an empty filter array, so the key column of
				// every STAAT record takes part in the test.
				if (OperatorLib.contains(context, new Material(__material_ref_STAAT,
						new FeldDeskriptorInterface[] { __material_ref_STAAT.key },
						new SatzFilter.FilterBedingung[0], context),
						new RangeSeries(new Range[] { new SingleValueRange(EF7.get(context)) })).asBoolean()) {
					// STAATSAN starts empty and holds the current sortKey during each pass.
					final Variable STAATSAN = new LocalVariable();
					context.defineVariable("STAATSAN", STAATSAN);
					STAATSAN.set(context, ValueFactory.instance().valueFor(InvalidValue.instance()));

					// The filter compares the key column with EF7's value, so only STAAT records
					// for that code are iterated.
					final PlausiRuntimeIterator i = SupportLib.iteratorFor(new Material(__material_ref_STAAT,
							new FeldDeskriptorInterface[] { __material_ref_STAAT.sortKey },
							new SatzFilter.FilterBedingung[] { new SatzFilter.FilterBedingung(__material_ref_STAAT.key,
									1,
									EF7.get(context)) }, context), context);
					try {
						while (i.hasNext()) {
							STAATSAN.set(context, (Value) i.next());

							if (OperatorLib.ne(context, STAATSAN.get(context), InvalidValue.instance()).asBoolean()) {
								// Only non-empty values are copied, and the last one wins, as in
								// Einsetzung_1.
								EF16.set(context,
										ValueFactory.instance().valueFor(STAATSAN.get(context)));
							}

						}
					} catch (BreakStatementException b) {
					}
					// Written whenever EF7 was found among the keys, whether or not EF16 changed.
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

		/**
		 * Entry helper for Einsetzung_5: the id is the hierarchy plus '#Einsetzung_5' with a
		 * current field, or '#Einsetzung_5' without one.
		 */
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

		/**
		 * Fills EF17 and EF18 from FACHRICHTUNGENGAST for the first subject, EF9. It runs last in
		 * the flow, after MA_00 has emptied EF17 to EF22 and the MA rules have moved subjects, so
		 * it sees the final EF9. With the constructor's mappings, fg is column EF4 and sortKey is
		 * column EF1, the same column as key.
		 */
		public Value prg_Einsetzung_5(final PlausiRuntimeContext context) {
			final ValueFactory vf = ValueFactory.instance();
			if (1 < context.getPlausiKontext().getFehlerGewichtSchranke()) {
				context.getLogger().trace("Pruefung wg. Fehlergewichtsschranke ausgelassen: Einsetzung_5");
				return vf.valueFor(false);
			}
			context.startNewPruefSection("Prüfung Einsetzung_5");

			try {

				// EF9 has no separate empty test here, unlike EF10 and EF11 in Einsetzung_6 and
				// _7. When MA_15 to MA_30 have all run, EF9 is never empty at this point: either a
				// subject was moved into it or it holds '99'.
				if (OperatorLib.contains(context, new Material(__material_ref_FACHRICHTUNGENGAST,
						new FeldDeskriptorInterface[] { __material_ref_FACHRICHTUNGENGAST.key },
						new SatzFilter.FilterBedingung[0], context),
						new RangeSeries(new Range[] { new SingleValueRange(EF9.get(context)) })).asBoolean()) {
					// GRUPPE and RICHTUNG are registered with the context by name and start as
					// InvalidValue. GRUPPE takes the fg value and RICHTUNG the sortKey value of
					// each record.
					final Variable GRUPPE = new LocalVariable();
					context.defineVariable("GRUPPE", GRUPPE);
					final Variable RICHTUNG = new LocalVariable();
					context.defineVariable("RICHTUNG", RICHTUNG);
					GRUPPE.set(context, ValueFactory.instance().valueFor(InvalidValue.instance()));
					RICHTUNG.set(context, ValueFactory.instance().valueFor(InvalidValue.instance()));

					// The iterator is asked for two columns, fg and sortKey, of the records whose
					// key equals EF9, and the loop consumes them in pairs.
					final PlausiRuntimeIterator i = SupportLib
							.iteratorFor(new Material(__material_ref_FACHRICHTUNGENGAST, new FeldDeskriptorInterface[] {
									__material_ref_FACHRICHTUNGENGAST.fg,
									__material_ref_FACHRICHTUNGENGAST.sortKey },
									new SatzFilter.FilterBedingung[] { new SatzFilter.FilterBedingung(__material_ref_FACHRICHTUNGENGAST.key,
											1,
											EF9.get(context)) }, context), context);
					try {
						while (i.hasNext()) {
							// Two next() calls per pass: the first value goes to GRUPPE and the
							// second to RICHTUNG, following the column order fg, sortKey. If the
							// second call fails, the general catch writes the entry with the
							// exception and returns true.
							GRUPPE.set(context, (Value) i.next());
							RICHTUNG.set(context, (Value) i.next());

							// Both values must be set before either field is written, so a record
							// with an empty fg or sortKey leaves the pair EF17, EF18 untouched.
							if (vf.valueFor(OperatorLib.ne(context, GRUPPE.get(context), InvalidValue.instance()).asBoolean()
									&& OperatorLib.ne(context, RICHTUNG.get(context), InvalidValue.instance()).asBoolean())
									.asBoolean()) {
								// EF17 and EF18 are written as a pair; with several matching
								// records, the last complete pair wins.
								EF17.set(context,
										ValueFactory.instance().valueFor(GRUPPE.get(context)));
								EF18.set(context,
										ValueFactory.instance().valueFor(RICHTUNG.get(context)));
							}

						}
					} catch (BreakStatementException b) {
					}
					// The entry is written whenever EF9 was found, even if no pair was complete.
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

		/**
		 * Entry helper for Einsetzung_6, with the same null-safe id rule as the other Einsetzung
		 * helpers.
		 */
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

		/**
		 * Same as Einsetzung_5 for the second subject: EF10 feeds EF19 and EF20. It runs after
		 * MA_01, MA_10, MA_15, MA_20 and MA_25, which may have emptied EF10 or moved EF11 into it.
		 */
		public Value prg_Einsetzung_6(final PlausiRuntimeContext context) {
			final ValueFactory vf = ValueFactory.instance();
			if (1 < context.getPlausiKontext().getFehlerGewichtSchranke()) {
				context.getLogger().trace("Pruefung wg. Fehlergewichtsschranke ausgelassen: Einsetzung_6");
				return vf.valueFor(false);
			}
			context.startNewPruefSection("Prüfung Einsetzung_6");

			try {

				// Java's && evaluates the material lookup only when EF10 is set, so an empty EF10
				// returns false without touching the material.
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
							// Pairs are read as in Einsetzung_5: fg into GRUPPE, then sortKey into
							// RICHTUNG.
							GRUPPE.set(context, (Value) i.next());
							RICHTUNG.set(context, (Value) i.next());

							if (vf.valueFor(OperatorLib.ne(context, GRUPPE.get(context), InvalidValue.instance()).asBoolean()
									&& OperatorLib.ne(context, RICHTUNG.get(context), InvalidValue.instance()).asBoolean())
									.asBoolean()) {
								// EF19 and EF20 are written together only when both values are
								// set, and the last complete pair wins.
								EF19.set(context,
										ValueFactory.instance().valueFor(GRUPPE.get(context)));
								EF20.set(context,
										ValueFactory.instance().valueFor(RICHTUNG.get(context)));
							}

						}
					} catch (BreakStatementException b) {
					}
					// Written whenever EF10 was set and found among the keys.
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

		/**
		 * Entry helper for Einsetzung_7, with the same null-safe id rule.
		 */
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

		/**
		 * Third subject: EF11 feeds EF21 and EF22, with the same empty test, lookup and pair loop
		 * as Einsetzung_6. When the MA rules all ran, EF11 is still set here only if EF9 and EF10
		 * are set and all three values differ, because the duplicate rules and the shifting rules
		 * empty it otherwise.
		 */
		public Value prg_Einsetzung_7(final PlausiRuntimeContext context) {
			final ValueFactory vf = ValueFactory.instance();
			if (1 < context.getPlausiKontext().getFehlerGewichtSchranke()) {
				context.getLogger().trace("Pruefung wg. Fehlergewichtsschranke ausgelassen: Einsetzung_7");
				return vf.valueFor(false);
			}
			context.startNewPruefSection("Prüfung Einsetzung_7");

			try {

				// The && again keeps the material lookup from running for an empty EF11.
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
							GRUPPE.set(context, (Value) i.next());
							RICHTUNG.set(context, (Value) i.next());

							if (vf.valueFor(OperatorLib.ne(context, GRUPPE.get(context), InvalidValue.instance()).asBoolean()
									&& OperatorLib.ne(context, RICHTUNG.get(context), InvalidValue.instance()).asBoolean())
									.asBoolean()) {
								// EF21 and EF22 are written together, only from a complete pair.
								EF21.set(context,
										ValueFactory.instance().valueFor(GRUPPE.get(context)));
								EF22.set(context,
										ValueFactory.instance().valueFor(RICHTUNG.get(context)));
							}

						}
					} catch (BreakStatementException b) {
					}
					// Written whenever EF11 was set and found among the keys.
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

		/** Regel MA_00 
		 * Bei belegtem EF2: EF1 auf "1" setzen, Leer- und Nullwerte entfernen, EF17 bis EF22 loeschen
		 *  */ 
		public Value prg_MA_00( final PlausiRuntimeContext context ) {
			ValueFactory vf = ValueFactory.instance();
			// Gate: the rule runs only when the weight limit is 1 or lower; otherwise it returns
			// false and changes nothing.
			if ( 1 >= context.getPlausiKontext().getFehlerGewichtSchranke() ) {
				context.startNewPruefSection("Prüfung MA_00");
				try {
					// Everything below depends on EF2 being set. A record with an empty EF2 is
					// left as delivered, including EF1 and EF17 to EF22, and no MA_00 entry is
					// written.
					if (OperatorLib.ne(context, ( this.EF2).get(context) , InvalidValue.instance()).asBoolean()) {
					      
					      // EF1 is set to '1' whenever it holds anything other than '1'.
					      if( (OperatorLib.ne(context, ( this.EF1).get( context ) , __STR_LIT_1 ).asBoolean()) ) {
					        this.EF1.set( context, ValueFactory.instance().valueFor( __STR_LIT_1 ));
					      }
					      
					      // EF2 equal to four spaces or '0000' is emptied even though it passed
					      // the set test above; SIG_05 later sees an empty EF2.
					      if( (OperatorLib.eq(context, ( this.EF2).get( context ) , __STR_LIT_2 ).asBoolean()) ) {
					        this.EF2.set( context, ValueFactory.instance().valueFor( InvalidValue.instance()));
					      }
					      
					      if( (OperatorLib.eq(context, ( this.EF2).get( context ) , __STR_LIT_3 ).asBoolean()) ) {
					        this.EF2.set( context, ValueFactory.instance().valueFor( InvalidValue.instance()));
					      }
					      
					      // EF5 equal to one space or '0' is emptied before SIG_10 checks it.
					      if( (OperatorLib.eq(context, ( this.EF5).get( context ) , __STR_LIT_4 ).asBoolean()) ) {
					        this.EF5.set( context, ValueFactory.instance().valueFor( InvalidValue.instance()));
					      }
					      
					      if( (OperatorLib.eq(context, ( this.EF5).get( context ) , __STR_LIT_5 ).asBoolean()) ) {
					        this.EF5.set( context, ValueFactory.instance().valueFor( InvalidValue.instance()));
					      }
					      
					      // EF6U1 equal to two spaces or '00' is emptied, so SIG_15 accepts it and
					      // SIG_20 reports it as empty.
					      if( (OperatorLib.eq(context, ( this.EF6U1).get( context ) , __STR_LIT_6 ).asBoolean()) ) {
					        this.EF6U1.set( context, ValueFactory.instance().valueFor( InvalidValue.instance()));
					      }
					      
					      if( (OperatorLib.eq(context, ( this.EF6U1).get( context ) , __STR_LIT_7 ).asBoolean()) ) {
					        this.EF6U1.set( context, ValueFactory.instance().valueFor( InvalidValue.instance()));
					      }
					      
					      // EF6U2 equal to four spaces or '0000' is emptied, so SIG_25 accepts it,
					      // SIG_30 reports it, and UF_05M reports it when a month is set.
					      if( (OperatorLib.eq(context, ( this.EF6U2).get( context ) , __STR_LIT_2 ).asBoolean()) ) {
					        this.EF6U2.set( context, ValueFactory.instance().valueFor( InvalidValue.instance()));
					      }
					      
					      if( (OperatorLib.eq(context, ( this.EF6U2).get( context ) , __STR_LIT_3 ).asBoolean()) ) {
					        this.EF6U2.set( context, ValueFactory.instance().valueFor( InvalidValue.instance()));
					      }
					      
					      // Only three spaces empty EF7; SIG_40 then reports it.
					      if( (OperatorLib.eq(context, ( this.EF7).get( context ) , __STR_LIT_8 ).asBoolean()) ) {
					        this.EF7.set( context, ValueFactory.instance().valueFor( InvalidValue.instance()));
					      }
					      
					      // EF9 to EF11 are cleaned before MA_01 to MA_30 compare and move them.
					      // '00' in EF10 becomes empty and can later be filled from EF11 by MA_20.
					      if( (OperatorLib.eq(context, ( this.EF9).get( context ) , __STR_LIT_6 ).asBoolean()) ) {
					        this.EF9.set( context, ValueFactory.instance().valueFor( InvalidValue.instance()));
					      }
					      
					      if( (OperatorLib.eq(context, ( this.EF9).get( context ) , __STR_LIT_7 ).asBoolean()) ) {
					        this.EF9.set( context, ValueFactory.instance().valueFor( InvalidValue.instance()));
					      }
					      
					      if( (OperatorLib.eq(context, ( this.EF10).get( context ) , __STR_LIT_6 ).asBoolean()) ) {
					        this.EF10.set( context, ValueFactory.instance().valueFor( InvalidValue.instance()));
					      }
					      
					      if( (OperatorLib.eq(context, ( this.EF10).get( context ) , __STR_LIT_7 ).asBoolean()) ) {
					        this.EF10.set( context, ValueFactory.instance().valueFor( InvalidValue.instance()));
					      }
					      
					      if( (OperatorLib.eq(context, ( this.EF11).get( context ) , __STR_LIT_6 ).asBoolean()) ) {
					        this.EF11.set( context, ValueFactory.instance().valueFor( InvalidValue.instance()));
					      }
					      
					      if( (OperatorLib.eq(context, ( this.EF11).get( context ) , __STR_LIT_7 ).asBoolean()) ) {
					        this.EF11.set( context, ValueFactory.instance().valueFor( InvalidValue.instance()));
					      }
					      
					      // EF17 to EF22 are emptied so that Einsetzung_5 to _7, which run at the
					      // end of the flow, set them afresh from the final subject fields. EF13,
					      // EF15 and EF16 are not cleared here.
					      if( (OperatorLib.ne(context, ( this.EF17).get( context ) , InvalidValue.instance() ).asBoolean()) ) {
					        this.EF17.set( context, ValueFactory.instance().valueFor( InvalidValue.instance()));
					      }
					      
					      if( (OperatorLib.ne(context, ( this.EF18).get( context ) , InvalidValue.instance() ).asBoolean()) ) {
					        this.EF18.set( context, ValueFactory.instance().valueFor( InvalidValue.instance()));
					      }
					      
					      if( (OperatorLib.ne(context, ( this.EF19).get( context ) , InvalidValue.instance() ).asBoolean()) ) {
					        this.EF19.set( context, ValueFactory.instance().valueFor( InvalidValue.instance()));
					      }
					      
					      if( (OperatorLib.ne(context, ( this.EF20).get( context ) , InvalidValue.instance() ).asBoolean()) ) {
					        this.EF20.set( context, ValueFactory.instance().valueFor( InvalidValue.instance()));
					      }
					      
					      if( (OperatorLib.ne(context, ( this.EF21).get( context ) , InvalidValue.instance() ).asBoolean()) ) {
					        this.EF21.set( context, ValueFactory.instance().valueFor( InvalidValue.instance()));
					      }
					      
					      if( (OperatorLib.ne(context, ( this.EF22).get( context ) , InvalidValue.instance() ).asBoolean()) ) {
					        this.EF22.set( context, ValueFactory.instance().valueFor( InvalidValue.instance()));
					      }
					      // The entry is written for every record with EF2 set, whether or not any
					      // field changed.
					      context.getLogger().trace("Fehler angeschrieben: MA_00");
					      fehler_MA_00( context, 0, null );
					      return vf.valueFor( true );
					    } else {
					      return vf.valueFor( false );
					    }
				} catch (ReturnStatementException rse) {
					// valueFor von Return-Statement
					return rse.getReturnValue();
				} catch (Exception e) {
					context.getLogger().error("Fehler waehrend Ausfuehrung: MA_00", e);
					context.getLogger().trace("Fehler angeschrieben (wg. Exception): MA_00");
					fehler_MA_00( context, 0, e );
					return vf.valueFor( true );
				} finally {
					context.leaveCurrentSection();
				}
			} else {
				context.getLogger().trace("Pruefung wg. Fehlergewichtsschranke ausgelassen: MA_00");
				return vf.valueFor( false );
			}
		}
		
		/**
		 * Entry helper for MA_00. Its id is the current field's hierarchy plus '#MA_00', or
		 * '#MA_00' when no field is current; '#' and the key are joined separately.
		 */
		protected void fehler_MA_00( PlausiRuntimeContext context, int errorNum, Throwable thr ) {
			
		PlausiFehler fehler = Plausi_ERHEBUNG_GASTHOERER_2019.this.createPlausiFehler( "MA_00" );
		fehler.setFehlerInfoTyp(errorNum);
		context.writeSectionInfosToError(fehler);
		fehler.setFehlerId( ( context.getCurrentField() != null ? context.getCurrentField().hierarchyAsString() : "" ) + "#" + "MA_00");
		fehler.setReferenzFeld( context.getCurrentField() );
		fehler.setLaufzeitFehlerAufgetreten( thr != null );
		fehler.setLaufzeitException( thr );
		context.getLogger().trace("FehlerID angeschrieben: "+fehler.getFehlerId());
		context.getPlausiKontext().setFehler( fehler );
		
		}
		
		/** Regel MA_01 
		 * Sind EF9 und EF10 belegt und gleich, wird EF10 geloescht
		 *  */ 
		public Value prg_MA_01( final PlausiRuntimeContext context ) {
			ValueFactory vf = ValueFactory.instance();
			if ( 1 >= context.getPlausiKontext().getFehlerGewichtSchranke() ) {
				context.startNewPruefSection("Prüfung MA_01");
				try {
					// Condition: EF9 and EF10 both set and equal. With EF9 = EF10 = '12', EF10 is
					// emptied, while EF9 = '12' and EF10 = '34' leaves both alone. It runs before
					// the shifting rules, so a duplicate is removed before MA_20 or MA_25 could
					// move it.
					if (vf.valueFor(vf.valueFor(OperatorLib.ne(context, ( this.EF9).get(context) , InvalidValue.instance()).asBoolean()&&OperatorLib.ne(context, ( this.EF10).get(context) , InvalidValue.instance()).asBoolean()).asBoolean()&&OperatorLib.eq(context, ( this.EF9).get(context) , ( this.EF10).get(context)).asBoolean()).asBoolean()) {
					      
					      // Repeats the set test from the condition, so inside this branch EF10 is
					      // always emptied.
					      if( (OperatorLib.ne(context, ( this.EF10).get( context ) , InvalidValue.instance() ).asBoolean()) ) {
					        this.EF10.set( context, ValueFactory.instance().valueFor( InvalidValue.instance()));
					      }
					      // An entry is written only when a duplicate was removed.
					      context.getLogger().trace("Fehler angeschrieben: MA_01");
					      fehler_MA_01( context, 0, null );
					      return vf.valueFor( true );
					    } else {
					      return vf.valueFor( false );
					    }
				} catch (ReturnStatementException rse) {
					// valueFor von Return-Statement
					return rse.getReturnValue();
				} catch (Exception e) {
					context.getLogger().error("Fehler waehrend Ausfuehrung: MA_01", e);
					context.getLogger().trace("Fehler angeschrieben (wg. Exception): MA_01");
					fehler_MA_01( context, 0, e );
					return vf.valueFor( true );
				} finally {
					context.leaveCurrentSection();
				}
			} else {
				context.getLogger().trace("Pruefung wg. Fehlergewichtsschranke ausgelassen: MA_01");
				return vf.valueFor( false );
			}
		}
		
		/**
		 * Entry helper for MA_01, with the same null-safe id rule as fehler_MA_00.
		 */
		protected void fehler_MA_01( PlausiRuntimeContext context, int errorNum, Throwable thr ) {
			
		PlausiFehler fehler = Plausi_ERHEBUNG_GASTHOERER_2019.this.createPlausiFehler( "MA_01" );
		fehler.setFehlerInfoTyp(errorNum);
		context.writeSectionInfosToError(fehler);
		fehler.setFehlerId( ( context.getCurrentField() != null ? context.getCurrentField().hierarchyAsString() : "" ) + "#" + "MA_01");
		fehler.setReferenzFeld( context.getCurrentField() );
		fehler.setLaufzeitFehlerAufgetreten( thr != null );
		fehler.setLaufzeitException( thr );
		context.getLogger().trace("FehlerID angeschrieben: "+fehler.getFehlerId());
		context.getPlausiKontext().setFehler( fehler );
		
		}
		
		/** Regel MA_05 
		 * Sind EF9 und EF11 belegt und gleich, wird EF11 geloescht
		 *  */ 
		public Value prg_MA_05( final PlausiRuntimeContext context ) {
			ValueFactory vf = ValueFactory.instance();
			if ( 1 >= context.getPlausiKontext().getFehlerGewichtSchranke() ) {
				context.startNewPruefSection("Prüfung MA_05");
				try {
					// EF9 and EF11 set and equal: EF11 is emptied. With EF9 = EF10 = EF11 = '12',
					// MA_01 has already emptied EF10, and this rule then empties EF11, leaving
					// '12' only in EF9.
					if (vf.valueFor(vf.valueFor(OperatorLib.ne(context, ( this.EF9).get(context) , InvalidValue.instance()).asBoolean()&&OperatorLib.ne(context, ( this.EF11).get(context) , InvalidValue.instance()).asBoolean()).asBoolean()&&OperatorLib.eq(context, ( this.EF9).get(context) , ( this.EF11).get(context)).asBoolean()).asBoolean()) {
					      
					      if( (OperatorLib.ne(context, ( this.EF11).get( context ) , InvalidValue.instance() ).asBoolean()) ) {
					        this.EF11.set( context, ValueFactory.instance().valueFor( InvalidValue.instance()));
					      }
					      context.getLogger().trace("Fehler angeschrieben: MA_05");
					      fehler_MA_05( context, 0, null );
					      return vf.valueFor( true );
					    } else {
					      return vf.valueFor( false );
					    }
				} catch (ReturnStatementException rse) {
					// valueFor von Return-Statement
					return rse.getReturnValue();
				} catch (Exception e) {
					context.getLogger().error("Fehler waehrend Ausfuehrung: MA_05", e);
					context.getLogger().trace("Fehler angeschrieben (wg. Exception): MA_05");
					fehler_MA_05( context, 0, e );
					return vf.valueFor( true );
				} finally {
					context.leaveCurrentSection();
				}
			} else {
				context.getLogger().trace("Pruefung wg. Fehlergewichtsschranke ausgelassen: MA_05");
				return vf.valueFor( false );
			}
		}
		
		/**
		 * Entry helper for MA_05.
		 */
		protected void fehler_MA_05( PlausiRuntimeContext context, int errorNum, Throwable thr ) {
			
		PlausiFehler fehler = Plausi_ERHEBUNG_GASTHOERER_2019.this.createPlausiFehler( "MA_05" );
		fehler.setFehlerInfoTyp(errorNum);
		context.writeSectionInfosToError(fehler);
		fehler.setFehlerId( ( context.getCurrentField() != null ? context.getCurrentField().hierarchyAsString() : "" ) + "#" + "MA_05");
		fehler.setReferenzFeld( context.getCurrentField() );
		fehler.setLaufzeitFehlerAufgetreten( thr != null );
		fehler.setLaufzeitException( thr );
		context.getLogger().trace("FehlerID angeschrieben: "+fehler.getFehlerId());
		context.getPlausiKontext().setFehler( fehler );
		
		}
		
		/** Regel MA_10 
		 * Sind EF10 und EF11 belegt und gleich, wird EF11 geloescht
		 *  */ 
		public Value prg_MA_10( final PlausiRuntimeContext context ) {
			ValueFactory vf = ValueFactory.instance();
			if ( 1 >= context.getPlausiKontext().getFehlerGewichtSchranke() ) {
				context.startNewPruefSection("Prüfung MA_10");
				try {
					// EF10 and EF11 set and equal: EF11 is emptied. This covers EF9 empty with
					// EF10 = EF11 = '12'; MA_25 later moves '12' into EF9.
					if (vf.valueFor(vf.valueFor(OperatorLib.ne(context, ( this.EF10).get(context) , InvalidValue.instance()).asBoolean()&&OperatorLib.ne(context, ( this.EF11).get(context) , InvalidValue.instance()).asBoolean()).asBoolean()&&OperatorLib.eq(context, ( this.EF10).get(context) , ( this.EF11).get(context)).asBoolean()).asBoolean()) {
					      
					      if( (OperatorLib.ne(context, ( this.EF11).get( context ) , InvalidValue.instance() ).asBoolean()) ) {
					        this.EF11.set( context, ValueFactory.instance().valueFor( InvalidValue.instance()));
					      }
					      context.getLogger().trace("Fehler angeschrieben: MA_10");
					      fehler_MA_10( context, 0, null );
					      return vf.valueFor( true );
					    } else {
					      return vf.valueFor( false );
					    }
				} catch (ReturnStatementException rse) {
					// valueFor von Return-Statement
					return rse.getReturnValue();
				} catch (Exception e) {
					context.getLogger().error("Fehler waehrend Ausfuehrung: MA_10", e);
					context.getLogger().trace("Fehler angeschrieben (wg. Exception): MA_10");
					fehler_MA_10( context, 0, e );
					return vf.valueFor( true );
				} finally {
					context.leaveCurrentSection();
				}
			} else {
				context.getLogger().trace("Pruefung wg. Fehlergewichtsschranke ausgelassen: MA_10");
				return vf.valueFor( false );
			}
		}
		
		/**
		 * Entry helper for MA_10.
		 */
		protected void fehler_MA_10( PlausiRuntimeContext context, int errorNum, Throwable thr ) {
			
		PlausiFehler fehler = Plausi_ERHEBUNG_GASTHOERER_2019.this.createPlausiFehler( "MA_10" );
		fehler.setFehlerInfoTyp(errorNum);
		context.writeSectionInfosToError(fehler);
		fehler.setFehlerId( ( context.getCurrentField() != null ? context.getCurrentField().hierarchyAsString() : "" ) + "#" + "MA_10");
		fehler.setReferenzFeld( context.getCurrentField() );
		fehler.setLaufzeitFehlerAufgetreten( thr != null );
		fehler.setLaufzeitException( thr );
		context.getLogger().trace("FehlerID angeschrieben: "+fehler.getFehlerId());
		context.getPlausiKontext().setFehler( fehler );
		
		}
		
		/** Regel MA_15 
		 * Fehlt EF9 und sind EF10 und EF11 belegt, werden EF10 und EF11 nach EF9 und EF10 verschoben und EF11 geloescht
		 *  */ 
		public Value prg_MA_15( final PlausiRuntimeContext context ) {
			ValueFactory vf = ValueFactory.instance();
			if ( 1 >= context.getPlausiKontext().getFehlerGewichtSchranke() ) {
				context.startNewPruefSection("Prüfung MA_15");
				try {
					// EF9 empty with EF10 and EF11 set: both move up one place. EF9 empty, EF10
					// '12' and EF11 '34' end as EF9 '12', EF10 '34' and EF11 empty.
					if (vf.valueFor(vf.valueFor(OperatorLib.eq(context, ( this.EF9).get(context) , InvalidValue.instance()).asBoolean()&&OperatorLib.ne(context, ( this.EF10).get(context) , InvalidValue.instance()).asBoolean()).asBoolean()&&OperatorLib.ne(context, ( this.EF11).get(context) , InvalidValue.instance()).asBoolean()).asBoolean()) {
					      
					      // The three steps must run in this order: EF9 takes EF10 before EF10 is
					      // overwritten by EF11, and EF11 is emptied last. Each inner test rereads
					      // the field, and all three hold in this branch.
					      if( (OperatorLib.eq(context, ( this.EF9).get( context ) , InvalidValue.instance() ).asBoolean()) ) {
					        this.EF9.set( context, ValueFactory.instance().valueFor( ( this.EF10).get( context ) ));
					      }
					      
					      if( (OperatorLib.ne(context, ( this.EF10).get( context ) , InvalidValue.instance() ).asBoolean()) ) {
					        this.EF10.set( context, ValueFactory.instance().valueFor( ( this.EF11).get( context ) ));
					      }
					      
					      if( (OperatorLib.ne(context, ( this.EF11).get( context ) , InvalidValue.instance() ).asBoolean()) ) {
					        this.EF11.set( context, ValueFactory.instance().valueFor( InvalidValue.instance()));
					      }
					      context.getLogger().trace("Fehler angeschrieben: MA_15");
					      fehler_MA_15( context, 0, null );
					      return vf.valueFor( true );
					    } else {
					      return vf.valueFor( false );
					    }
				} catch (ReturnStatementException rse) {
					// valueFor von Return-Statement
					return rse.getReturnValue();
				} catch (Exception e) {
					context.getLogger().error("Fehler waehrend Ausfuehrung: MA_15", e);
					context.getLogger().trace("Fehler angeschrieben (wg. Exception): MA_15");
					fehler_MA_15( context, 0, e );
					return vf.valueFor( true );
				} finally {
					context.leaveCurrentSection();
				}
			} else {
				context.getLogger().trace("Pruefung wg. Fehlergewichtsschranke ausgelassen: MA_15");
				return vf.valueFor( false );
			}
		}
		
		/**
		 * Entry helper for MA_15.
		 */
		protected void fehler_MA_15( PlausiRuntimeContext context, int errorNum, Throwable thr ) {
			
		PlausiFehler fehler = Plausi_ERHEBUNG_GASTHOERER_2019.this.createPlausiFehler( "MA_15" );
		fehler.setFehlerInfoTyp(errorNum);
		context.writeSectionInfosToError(fehler);
		fehler.setFehlerId( ( context.getCurrentField() != null ? context.getCurrentField().hierarchyAsString() : "" ) + "#" + "MA_15");
		fehler.setReferenzFeld( context.getCurrentField() );
		fehler.setLaufzeitFehlerAufgetreten( thr != null );
		fehler.setLaufzeitException( thr );
		context.getLogger().trace("FehlerID angeschrieben: "+fehler.getFehlerId());
		context.getPlausiKontext().setFehler( fehler );
		
		}
		
		/** Regel MA_20 
		 * Fehlt EF10 und ist EF11 belegt, wird EF11 nach EF10 verschoben und EF11 geloescht
		 *  */ 
		public Value prg_MA_20( final PlausiRuntimeContext context ) {
			ValueFactory vf = ValueFactory.instance();
			if ( 1 >= context.getPlausiKontext().getFehlerGewichtSchranke() ) {
				context.startNewPruefSection("Prüfung MA_20");
				try {
					// EF10 empty and EF11 set: EF11 moves into EF10 and is emptied. If EF9 is
					// empty too, MA_25 then moves the value once more, so an EF11 of '34' ends up
					// in EF9.
					if (vf.valueFor(OperatorLib.eq(context, ( this.EF10).get(context) , InvalidValue.instance()).asBoolean()&&OperatorLib.ne(context, ( this.EF11).get(context) , InvalidValue.instance()).asBoolean()).asBoolean()) {
					      
					      if( (OperatorLib.eq(context, ( this.EF10).get( context ) , InvalidValue.instance() ).asBoolean()) ) {
					        this.EF10.set( context, ValueFactory.instance().valueFor( ( this.EF11).get( context ) ));
					      }
					      
					      if( (OperatorLib.ne(context, ( this.EF11).get( context ) , InvalidValue.instance() ).asBoolean()) ) {
					        this.EF11.set( context, ValueFactory.instance().valueFor( InvalidValue.instance()));
					      }
					      context.getLogger().trace("Fehler angeschrieben: MA_20");
					      fehler_MA_20( context, 0, null );
					      return vf.valueFor( true );
					    } else {
					      return vf.valueFor( false );
					    }
				} catch (ReturnStatementException rse) {
					// valueFor von Return-Statement
					return rse.getReturnValue();
				} catch (Exception e) {
					context.getLogger().error("Fehler waehrend Ausfuehrung: MA_20", e);
					context.getLogger().trace("Fehler angeschrieben (wg. Exception): MA_20");
					fehler_MA_20( context, 0, e );
					return vf.valueFor( true );
				} finally {
					context.leaveCurrentSection();
				}
			} else {
				context.getLogger().trace("Pruefung wg. Fehlergewichtsschranke ausgelassen: MA_20");
				return vf.valueFor( false );
			}
		}
		
		// --------------------------------------------------
		// Rule error methods
		// --------------------------------------------------

		protected void fehler_MA_20(PlausiRuntimeContext context, int errorNum, Throwable thr) {
			PlausiFehler fehler = createPlausiFehler("MA_20");
			fehler.setFehlerInfoTyp(errorNum);
			context.writeSectionInfosToError(fehler);

			// The id is the current field's hierarchy plus '#MA_20' when a field is current, and
			// '#MA_20' otherwise.
			fehler.setFehlerId(context.getCurrentField() != null ? context.getCurrentField().hierarchyAsString() + "#MA_20" : "#MA_20");
			fehler.setReferenzFeld(context.getCurrentField());
			fehler.setLaufzeitFehlerAufgetreten(thr != null);
			fehler.setLaufzeitException(thr);
			context.getLogger().trace("FehlerID angeschrieben: " + fehler.getFehlerId());

			context.getPlausiKontext().setFehler(fehler);
		}

		/**
		 * Entry helper for MA_25, with the same conditional id as fehler_MA_20.
		 */
		protected void fehler_MA_25(PlausiRuntimeContext context, int errorNum, Throwable thr) {
			PlausiFehler fehler = createPlausiFehler("MA_25");
			fehler.setFehlerInfoTyp(errorNum);
			context.writeSectionInfosToError(fehler);

			fehler.setFehlerId(context.getCurrentField() != null ? context.getCurrentField().hierarchyAsString() + "#MA_25" : "#MA_25");
			fehler.setReferenzFeld(context.getCurrentField());
			fehler.setLaufzeitFehlerAufgetreten(thr != null);
			fehler.setLaufzeitException(thr);
			context.getLogger().trace("FehlerID angeschrieben: " + fehler.getFehlerId());

			context.getPlausiKontext().setFehler(fehler);
		}

		/**
		 * Entry helper for MA_30, with the same conditional id.
		 */
		protected void fehler_MA_30(PlausiRuntimeContext context, int errorNum, Throwable thr) {
			PlausiFehler fehler = createPlausiFehler("MA_30");
			fehler.setFehlerInfoTyp(errorNum);
			context.writeSectionInfosToError(fehler);

			fehler.setFehlerId(context.getCurrentField() != null ? context.getCurrentField().hierarchyAsString() + "#MA_30" : "#MA_30");
			fehler.setReferenzFeld(context.getCurrentField());
			fehler.setLaufzeitFehlerAufgetreten(thr != null);
			fehler.setLaufzeitException(thr);
			context.getLogger().trace("FehlerID angeschrieben: " + fehler.getFehlerId());

			context.getPlausiKontext().setFehler(fehler);
		}

		/**
		 * The SIG helpers ignore the context's current field and tie the entry to a fixed record
		 * field, here EF2. The id is therefore EF2's hierarchy plus '#SIG_05', however the rule
		 * was reached.
		 */
		protected void fehler_SIG_05(PlausiRuntimeContext context, int errorNum, Throwable thr) {
			PlausiFehler fehler = createPlausiFehler("SIG_05");
			fehler.setFehlerInfoTyp(errorNum);
			context.writeSectionInfosToError(fehler);

			FeatureVariable __refField = EF2;
			// toString on a string literal returns the same text, so the id is just hierarchy, '#'
			// and the key.
			fehler.setFehlerId(__refField.hierarchyAsString() + "#" + "SIG_05".toString());
			fehler.setReferenzFeld(__refField);
			fehler.setLaufzeitFehlerAufgetreten(thr != null);
			fehler.setLaufzeitException(thr);
			context.getLogger().trace("FehlerID angeschrieben: " + fehler.getFehlerId());

			context.getPlausiKontext().setFehler(fehler);
		}

		/**
		 * Tied to EF5, the field SIG_10 checks.
		 */
		protected void fehler_SIG_10(PlausiRuntimeContext context, int errorNum, Throwable thr) {
			PlausiFehler fehler = createPlausiFehler("SIG_10");
			fehler.setFehlerInfoTyp(errorNum);
			context.writeSectionInfosToError(fehler);

			FeatureVariable __refField = EF5;
			fehler.setFehlerId(__refField.hierarchyAsString() + "#" + "SIG_10".toString());
			fehler.setReferenzFeld(__refField);
			fehler.setLaufzeitFehlerAufgetreten(thr != null);
			fehler.setLaufzeitException(thr);
			context.getLogger().trace("FehlerID angeschrieben: " + fehler.getFehlerId());

			context.getPlausiKontext().setFehler(fehler);
		}

		/**
		 * Tied to EF6U1, as fehler_SIG_20 is; both month rules report on the same field under
		 * different keys.
		 */
		protected void fehler_SIG_15(PlausiRuntimeContext context, int errorNum, Throwable thr) {
			PlausiFehler fehler = createPlausiFehler("SIG_15");
			fehler.setFehlerInfoTyp(errorNum);
			context.writeSectionInfosToError(fehler);

			FeatureVariable __refField = EF6U1;
			fehler.setFehlerId(__refField.hierarchyAsString() + "#" + "SIG_15".toString());
			fehler.setReferenzFeld(__refField);
			fehler.setLaufzeitFehlerAufgetreten(thr != null);
			fehler.setLaufzeitException(thr);
			context.getLogger().trace("FehlerID angeschrieben: " + fehler.getFehlerId());

			context.getPlausiKontext().setFehler(fehler);
		}

		/**
		 * Tied to EF6U1 for the empty-month report.
		 */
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

			// Rule weight 1, compared with the context's limit in the same way as the literal 1 in
			// the other rules.
			int gewicht = 1;
			if (gewicht >= context.getPlausiKontext().getFehlerGewichtSchranke()) {

				context.startNewPruefSection("Prüfung MA_25");

				try {
					{
						// EF9 empty and EF10 set: EF10 moves into EF9 and is emptied. EF9 empty
						// and EF10 '34' end as EF9 '34' and EF10 empty; EF11 is not looked at.
						if (vf.valueFor(OperatorLib.eq(context, EF9.get(context), InvalidValue.instance()).asBoolean()
								&& OperatorLib.ne(context, EF10.get(context), InvalidValue.instance()).asBoolean()).asBoolean()) {

							if (OperatorLib.eq(context, EF9.get(context), InvalidValue.instance()).asBoolean()) {
								EF9.set(context, ValueFactory.instance().valueFor(EF10.get(context)));
							}

							if (OperatorLib.ne(context, EF10.get(context), InvalidValue.instance()).asBoolean()) {
								EF10.set(context, ValueFactory.instance().valueFor(InvalidValue.instance()));
							}

							context.getLogger().trace("Fehler angeschrieben: MA_25");
							fehler_MA_25(context, 0, null);
							return vf.valueFor(true);
						} else {
							return vf.valueFor(false);
						}
					}
				} catch (ReturnStatementException returnStatement) {
					return returnStatement.getReturnValue();
				} catch (Exception ex) {
					context.getLogger().error("Fehler waehrend Ausfuehrung: MA_25", ex);
					context.getLogger().trace("Fehler angeschrieben (wg. Exception): MA_25");
					fehler_MA_25(context, 0, ex);
					return vf.valueFor(true);
				} finally {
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
						// All three subject fields empty: EF9 becomes '99', and EF10 and EF11 stay
						// empty. Because it runs after MA_15 to MA_25, any single remaining
						// subject has already been moved into EF9, and this rule does not fire.
						if (vf.valueFor(vf.valueFor(OperatorLib.eq(context, EF9.get(context), InvalidValue.instance()).asBoolean()
								&& OperatorLib.eq(context, EF10.get(context), InvalidValue.instance()).asBoolean()).asBoolean()
								&& OperatorLib.eq(context, EF11.get(context), InvalidValue.instance()).asBoolean()).asBoolean()) {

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
						// Any one of four alternatives reports EF2: a length other than 4, one of
						// 409A to 409E, a numeric value in the listed numeric set, or a code
						// absent from the HOCHSCHULFACHBEREICH keys. Java's || stops at the first
						// true one, so '12' (length 2) is reported without a material lookup.
						// '9000' is reported through the numeric set even if the material lists
						// it.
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

		/**
		 * EF5 must be one character long, numeric and one of '1' to '4'. '12' fails on length, 'A'
		 * on NUMERISCH and '5' on the set, and each case writes the same SIG_10 entry.
		 */
		public Value prg_SIG_10(PlausiRuntimeContext context) {
			final ValueFactory vf = ValueFactory.instance();

			int gewicht = 1;
			if (gewicht >= context.getPlausiKontext().getFehlerGewichtSchranke()) {

				context.startNewPruefSection("Prüfung SIG_10");

				try {
					{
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
						// A set month whose length is not 2, or a set month that is not numeric,
						// is reported. The third alternative requires the value to be empty or
						// inside the range built from 1, 2 and 12. An empty month passes all
						// three, so SIG_20 reports it separately. '1' is reported on length.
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
						// Reports an empty EF6U1, including one that MA_00 emptied from two spaces
						// or '00'.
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


		public Value prg_SIG_25(PlausiRuntimeContext context) {
			ValueFactory vf = ValueFactory.instance();

			// Once the gate is passed, every path returns inside the try, so the two lines after
			// the if block run only when the rule is skipped.
			if (1 >= context.getPlausiKontext().getFehlerGewichtSchranke()) {
				context.startNewPruefSection("Prüfung SIG_25");

				try {
					// EF6U2 set but not four digits long, set but not numeric, or outside the allowed values
					if (vf.valueFor(vf.valueFor(vf.valueFor(OperatorLib.ne(context, FunctionLib.WERTLAENGE(context, vf.valueFor(this.EF6U2.get(context))), __NUM_LIT_4).asBoolean() && OperatorLib.ne(context, this.EF6U2.get(context), InvalidValue.instance()).asBoolean()).asBoolean() || vf.valueFor(OperatorLib.not(context, FunctionLib.NUMERISCH(context, vf.valueFor(this.EF6U2.get(context)))).asBoolean() && OperatorLib.ne(context, this.EF6U2.get(context), InvalidValue.instance()).asBoolean()).asBoolean()).asBoolean()
							|| OperatorLib.not(context, OperatorLib.contains(context, new RangeSeries(new Range[] {new SingleValueRange(InvalidValue.instance()), new SequenceRange(__NUM_LIT_19, __NUM_LIT_20, __NUM_LIT_21)}), this.EF6U2.get(context))).asBoolean()).asBoolean()) {
						// '95' is reported through the length test and 'ABCD' through NUMERISCH;
						// an empty year passes here and is left to SIG_30.
						context.getLogger().trace("Fehler angeschrieben: SIG_25");
						fehler_SIG_25(context, 0, null);
						return vf.valueFor(true);
					}

					return vf.valueFor(false);

				} catch (ReturnStatementException e) {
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
			PlausiFehler fehler = Plausi_ERHEBUNG_GASTHOERER_2019.this.createPlausiFehler("SIG_25");

			fehler.setFehlerInfoTyp(errorNum);
			context.writeSectionInfosToError(fehler);

			// Tied to EF6U2, the year field.
			FeatureVariable refField = this.EF6U2;

			fehler.setFehlerId(refField.hierarchyAsString() + "#" + "SIG_25");
			fehler.setReferenzFeld(refField);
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
					// Reports an empty EF6U2, whether it was delivered empty or emptied by MA_00
					// from four spaces or '0000'.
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

			// Tied to EF6U2, the same field as SIG_25, so the two year reports share a reference
			// field.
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
						// An empty EF7 passes here and is left to SIG_40; a set code absent from
						// the STAAT keys is reported.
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
					// Reports an empty EF7. Together with SIG_35, every EF7 value either passes or
					// is reported by exactly one of the two rules.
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
						// No empty guard: unlike SIG_50 and SIG_55, an empty EF9 would go straight
						// to the material test. In the flow, MA_15 to MA_30 have already filled
						// EF9 before this runs.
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

			// Tied to EF9, the first subject.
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
						// An empty EF10 stops the && chain, so it passes without a material
						// lookup.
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

			// Tied to EF10, the second subject.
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
						// An empty EF11 passes through the same && guard without a lookup.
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

			// Tied to EF11, the third subject.
			FeatureVariable refField = this.EF11;

			fehler.setFehlerId(refField.hierarchyAsString() + "#" + "SIG_55");
			fehler.setReferenzFeld(refField);
			fehler.setLaufzeitFehlerAufgetreten(thr != null);
			fehler.setLaufzeitException(thr);

			context.getLogger().trace("FehlerID angeschrieben: " + fehler.getFehlerId());
			context.getPlausiKontext().setFehler(fehler);
		}

		/**
		 * Reports a birth year less than 10 years before the report year EF14. Both fields must be
		 * numeric and EF6U2 set; otherwise the && chain stops early and ALS_GANZZAHL is never
		 * called. EF14 '2019' with EF6U2 '2012' gives 7, which is reported.
		 */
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
						// Reached only when all three guards hold and the difference is below
						// __NUM_LIT_22.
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
			// Tied to EF6U2, not EF14, although both years enter the test.
			PlausiFehler fehler = Plausi_ERHEBUNG_GASTHOERER_2019.this.createPlausiFehler("SIG_60");

			fehler.setFehlerInfoTyp(errorNum);
			context.writeSectionInfosToError(fehler);

			FeatureVariable refField = this.EF6U2;

			fehler.setFehlerId(refField.hierarchyAsString() + "#" + "SIG_60");
			fehler.setReferenzFeld(refField);
			fehler.setLaufzeitFehlerAufgetreten(thr != null);
			fehler.setLaufzeitException(thr);

			context.getLogger().trace("FehlerID angeschrieben: " + fehler.getFehlerId());
			context.getPlausiKontext().setFehler(fehler);
		}


		public Value prg_SIG_65(PlausiRuntimeContext context) {
			ValueFactory vf = ValueFactory.instance();

			if (1 >= context.getPlausiKontext().getFehlerGewichtSchranke()) {
				context.startNewPruefSection("Prüfung SIG_65");

				try {
					// Membership test of EF2 against the 79 string codes __STR_LIT_18 to
					// __STR_LIT_96, with no length or numeric test before it.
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
				// Unlike most SIG rules, the skip branch falls through to the shared return below
				// instead of returning itself; the result is the same false.
				context.getLogger().trace("Pruefung wg. Fehlergewichtsschranke ausgelassen: SIG_65");
			}

			return vf.valueFor(false);
		}

		/**
		 * Tied to EF2, like SIG_05, so one code can collect entries from both rules under
		 * different ids.
		 */
		protected void fehler_SIG_65(PlausiRuntimeContext context, int errorNum, Throwable thr) {
			PlausiFehler fehler = Plausi_ERHEBUNG_GASTHOERER_2019.this.createPlausiFehler("SIG_65");
			fehler.setFehlerInfoTyp(errorNum);

			context.writeSectionInfosToError(fehler);

			FeatureVariable refField = EF2;
			fehler.setFehlerId(refField.hierarchyAsString() + "#" + "SIG_65");
			fehler.setReferenzFeld(refField);

			fehler.setLaufzeitFehlerAufgetreten(thr != null);
			fehler.setLaufzeitException(thr);

			context.getLogger().trace("FehlerID angeschrieben: " + fehler.getFehlerId());
			context.getPlausiKontext().setFehler(fehler);
		}

		public Value prg_UF_05M(PlausiRuntimeContext context) {
			ValueFactory vf = ValueFactory.instance();

			if (1 >= context.getPlausiKontext().getFehlerGewichtSchranke()) {
				context.startNewPruefSection("Prüfung UF_05M");

				try {
					// Month set and year empty reports EF6U2. This runs after SIG_20 and SIG_30,
					// so a record with only a month gets both a SIG_30 and a UF_05M entry, while a
					// year without a month gets only SIG_20.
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
		 * Tied to EF6U2, the year that is empty when this rule fires.
		 */
		protected void fehler_UF_05M(PlausiRuntimeContext context, int errorNum, Throwable thr) {
			PlausiFehler fehler = Plausi_ERHEBUNG_GASTHOERER_2019.this.createPlausiFehler("UF_05M");
			fehler.setFehlerInfoTyp(errorNum);

			context.writeSectionInfosToError(fehler);

			FeatureVariable refField = EF6U2;
			fehler.setFehlerId(refField.hierarchyAsString() + "#" + "UF_05M");
			fehler.setReferenzFeld(refField);

			fehler.setLaufzeitFehlerAufgetreten(thr != null);
			fehler.setLaufzeitException(thr);

			context.getLogger().trace("FehlerID angeschrieben: " + fehler.getFehlerId());
			context.getPlausiKontext().setFehler(fehler);
		}

		/**
		 * Runs every rule of the flow in a fixed order inside one section. The return values are
		 * discarded; each rule reports only through its entry. The order carries data:
		 * Einsetzung_1 fills EF15 for Einsetzung_2, MA_00 cleans values before the MA and SIG
		 * rules compare them, and Einsetzung_5 to _7 run last on the final subject fields.
		 */
		public void prg_Gasthoerer_Ablauf(PlausiRuntimeContext context) {
			ValueFactory.instance();
			// The outer section is closed in finally, even if a rule throws past its own catch;
			// the rules catch only Exception, so an Error would still propagate.
			context.startNewSection("Ablauf Gasthoerer_Ablauf");
			try {
				// Einsetzung_1, _2 and _4 read EF2, EF15 and EF7 before MA_00 runs, so they see
				// the values as delivered, blanks included.
				prg_Einsetzung_1(context);
				prg_Einsetzung_2(context);
				prg_Einsetzung_4(context);
				// MA rules in sequence: cleaning first, then duplicate removal, then shifting,
				// then the '99' default.
				prg_MA_00(context);
				prg_MA_01(context);
				prg_MA_05(context);
				prg_MA_10(context);
				prg_MA_15(context);
				prg_MA_20(context);
				prg_MA_25(context);
				prg_MA_30(context);
				// The SIG and UF rules only report and change no field, so their order among
				// themselves does not change which entries are written.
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
				// Einsetzung_5 to _7 run after all checks; they read the subject fields as the MA
				// rules left them, not the SIG results.
				prg_Einsetzung_5(context);
				prg_Einsetzung_6(context);
				prg_Einsetzung_7(context);
			} finally {
				// Closes the flow section opened by startNewSection.
				context.leaveCurrentSection();
			}

		}
	}	// TopicField

}
