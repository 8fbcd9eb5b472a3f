package de.welmetia.plausi.generated;

import de.welmetia.pleditor.generator.runtime.BasePlausi;
import de.welmetia.pleditor.generator.runtime.Classification;
import de.welmetia.pleditor.generator.runtime.ClassificationGroup;
import de.welmetia.pleditor.generator.runtime.FeldDeskriptor;
import de.welmetia.pleditor.generator.runtime.MaterialThemenbereich;
import de.welmetia.pleditor.generator.runtime.MaterialVariable;
import de.welmetia.pleditor.generator.runtime.NumberValue;
import de.welmetia.pleditor.generator.runtime.PlausiDescriptor;
import de.welmetia.pleditor.generator.runtime.PlausiRuntimeContext;
import de.welmetia.pleditor.generator.runtime.Range;
import de.welmetia.pleditor.generator.runtime.RangeSeries;
import de.welmetia.pleditor.generator.runtime.SingleValueRange;
import de.welmetia.pleditor.generator.runtime.StringValue;
import de.welmetia.pleditor.generator.runtime.ValueFactory;
import de.welmetia.pleditor.generator.runtime.plausi.FeldDeskriptorInterface;

import java.util.Hashtable;

public class Plausi_ERHEBUNG_GASTHOERER_2019 extends BasePlausi {

    /**
     * Topic area holding one MaterialVariable per material field. Each field takes its mapping
     * from the descriptor passed in, so renaming a field means changing the matching mapping entry
     * too.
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
         * The istReferenz flag is accepted but never read in this constructor. Every field is
         * built fresh, so each instance owns its own variables.
         */
        public MaterialTB_T_Gasthoerer(final FeldDeskriptorInterface vorgaenger, final FeldDeskriptor meta_feldDeskriptor, final int[] pIdx0, final String materialName, final String materialDSBName, final boolean istReferenz) {

            super(vorgaenger, meta_feldDeskriptor, pIdx0, materialName, materialDSBName);
            // The trailing 3 is passed for every field except EF5, which gets 8. Keep that value
            // when copying a field line.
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
         * Builds a new instance for other indices that reuses this instance's predecessor,
         * descriptor and names, and marks it as a reference.
         */
        public MaterialThemenbereich getInstance(final int[] pIndi0){
            return new MaterialTB_T_Gasthoerer(getVorgaenger(), this.getFeldDeskriptor(), pIndi0, getMaterialName(), getMaterialDSBName(), true);
        }
    }
    /**
     * Deklaration der Konstanten für das String und Number Value im Code
     *
     */
    public static final NumberValue __NUM_LIT_1 = new NumberValue(1D);
    public static final NumberValue __NUM_LIT_2 = new NumberValue(2D);
    public static final NumberValue __NUM_LIT_3 = new NumberValue(3D);
    public static final NumberValue __NUM_LIT_4 = new NumberValue(4D);
    /**
     * The number in the constant name follows declaration order, not the value: __NUM_LIT_5 holds
     * 6 and __NUM_LIT_6 holds 8. Read the constructor argument instead of guessing from the name.
     */
    public static final NumberValue __NUM_LIT_5 = new NumberValue(6D);
    public static final NumberValue __NUM_LIT_6 = new NumberValue(8D);
    public static final NumberValue __NUM_LIT_7 = new NumberValue(11D);
    public static final NumberValue __NUM_LIT_8 = new NumberValue(12D);
    public static final NumberValue __NUM_LIT_9 = new NumberValue(30D);
    public static final StringValue __STR_LIT_1 = new StringValue("1");
    /**
     * The blank and zero-padded strings differ only in length, with one to four characters. Each
     * check must use the constant whose length matches the field it compares.
     */
    public static final StringValue __STR_LIT_2 = new StringValue("    ");
    public static final StringValue __STR_LIT_3 = new StringValue("0000");
    public static final StringValue __STR_LIT_4 = new StringValue(" ");
    public static final StringValue __STR_LIT_5 = new StringValue("0");
    public static final StringValue __STR_LIT_6 = new StringValue("  ");
    public static final StringValue __STR_LIT_7 = new StringValue("00");
    public static final StringValue __STR_LIT_8 = new StringValue("   ");
    public static final StringValue __STR_LIT_9 = new StringValue("99");
    /**
     * The "409A" to "409E" codes mix digits and letters, so they stay strings and are not covered
     * by the numeric constants.
     */
    public static final StringValue __STR_LIT_10 = new StringValue("409A");
    public static final StringValue __STR_LIT_11 = new StringValue("409B");
    public static final StringValue __STR_LIT_12 = new StringValue("409C");
    public static final StringValue __STR_LIT_13 = new StringValue("409D");
    public static final StringValue __STR_LIT_14 = new StringValue("409E");
    /**
     * These numbers are kept as NumberValue, so the checks that use them compare numerically,
     * unlike the zero-padded string codes further down.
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
    public static final StringValue __STR_LIT_15 = new StringValue("2");
    public static final StringValue __STR_LIT_16 = new StringValue("3");
    public static final StringValue __STR_LIT_17 = new StringValue("4");
    public static final NumberValue __NUM_LIT_19 = new NumberValue(1912D);
    public static final NumberValue __NUM_LIT_20 = new NumberValue(1913D);
    public static final NumberValue __NUM_LIT_21 = new NumberValue(2020D);
    public static final NumberValue __NUM_LIT_22 = new NumberValue(10D);
    /**
     * These four-character keys are compared as strings, so the leading zeros matter: "0081" and
     * "81" are different values.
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
    public MaterialTB_FachrichtungenGast __material_FachrichtungenGast_Materialbeschreibung;
    public MaterialTB_Hochschulfachbereich __material_Hochschulfachbereich_Materialbeschreibung;
    public MaterialTB_Staat __material_Staat_Materialbeschreibung;

    /**
     * Setup order matters here: name and flow first, then classifications, then field mappings,
     * then materials and the root topic area that read those mappings.
     */
    public Plausi_ERHEBUNG_GASTHOERER_2019() {

        plausiDescriptor().setName("ERHEBUNG_GASTHOERER_2019");

        // The flow is declared with no start parameter types. Its name must match both the
        // setStandardFlow lookup and the check in doAblauf, or that flow does nothing.
        plausiDescriptor().addFlow(new PlausiDescriptor.FlowInfo("Gasthoerer_Ablauf", new Class<?>[]{}));

        plausiDescriptor().setStandardFlow(plausiDescriptor().flow("Gasthoerer_Ablauf"));

        Classification klasse = new ClassificationGroup(ValueFactory.instance().valueFor("GESCHLECHT"), ValueFactory.instance().valueFor("GESCHLECHT"));
        registerClassification(klasse, "#GESCHLECHT");

        // Each code matches exactly one number through a SingleValueRange, so the value 1 falls in
        // this class and nothing else does. Each entry is registered under both its numeric code
        // and its quoted label.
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

        // The plausi field mapping sends every EF name to itself. A name left out here is not
        // listed in the table that FeldDeskriptor later receives for the root topic area.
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

        // Material mappings are each built in a fresh table, so keys used by one material never
        // leak into the next. An empty target means that material attribute has no field behind
        // it.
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

        // Each material descriptor reads the mapping table registered under the same name just
        // above, so setMappingsForMaterial must run before these lines or the lookup finds
        // nothing.
        __material_FachrichtungenGast_Materialbeschreibung = new MaterialTB_FachrichtungenGast(null, new FeldDeskriptor(mappingsForMaterial("FachrichtungenGast_Materialbeschreibung"), "FachrichtungenGast", null, 7), null, "FachrichtungenGast_Materialbeschreibung", "FachrichtungenGast_DSB", false);

        __material_Hochschulfachbereich_Materialbeschreibung = new MaterialTB_Hochschulfachbereich(null, new FeldDeskriptor(mappingsForMaterial("Hochschulfachbereich_Materialbeschreibung"), "Hochschulfachbereich", null, 7), null, "Hochschulfachbereich_Materialbeschreibung", "Hochschulfachbereich_DSB", false);

        __material_Staat_Materialbeschreibung = new MaterialTB_Staat(null, new FeldDeskriptor(mappingsForMaterial("Staat_Materialbeschreibung"), "Staat", null, 7), null, "Staat_Materialbeschreibung", "Staat_DSB", false);

        // The root topic area is built last because it uses plausiMappings(), which only holds the
        // field table after setPlausiMappings has run.
        themenbereich = new TB_T_Gasthoerer(null, new FeldDeskriptor(plausiMappings(), "__root_tb__", null, 7), null);
    }

    /**
     * Nothing is prepared per run, so all state lives in the fields built by the constructor.
     */
    public void init(PlausiRuntimeContext context) {}

    protected void doAblauf(PlausiDescriptor.FlowInfo ablaufInfo, PlausiRuntimeContext context, Object[] initWerte) {

        // Only the one declared flow is dispatched. Any other flow name returns without running a
        // check.
        if (ablaufInfo.name.equals("Gasthoerer_Ablauf")) {
            themenbereich.prg_Gasthoerer_Ablauf(context);
        }
    }
}
