package de.welmetia.plausi.generated;

import de.welmetia.pleditor.generator.runtime.FeatureVariable;
import de.welmetia.pleditor.generator.runtime.FeldDeskriptor;
import de.welmetia.pleditor.generator.runtime.FeldDeskriptorExt;
import de.welmetia.pleditor.generator.runtime.FeldDeskriptorImpl;
import de.welmetia.pleditor.generator.runtime.FunctionLib;
import de.welmetia.pleditor.generator.runtime.InvalidValue;
import de.welmetia.pleditor.generator.runtime.MaterialThemenbereich;
import de.welmetia.pleditor.generator.runtime.MaterialVariable;
import de.welmetia.pleditor.generator.runtime.MerkmalCheckFeatureVariable;
import de.welmetia.pleditor.generator.runtime.OperatorLib;
import de.welmetia.pleditor.generator.runtime.PlausiRuntimeContext;
import de.welmetia.pleditor.generator.runtime.SupportLib;
import de.welmetia.pleditor.generator.runtime.TopicField;
import de.welmetia.pleditor.generator.runtime.Value;
import de.welmetia.pleditor.generator.runtime.ValueFactory;
import de.welmetia.pleditor.generator.runtime.Variable;
import de.welmetia.pleditor.generator.runtime.plausi.FeldDeskriptorInterface;
import de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler;

public class Plausi_ERHEBUNG_GASTHOERER_2019 extends de.welmetia.pleditor.generator.runtime.BasePlausi
{

    /** Literals **/


    public static final de.welmetia.pleditor.generator.runtime.NumberValue __NUM_LIT_7 = new de.welmetia.pleditor.generator.runtime.NumberValue(11.0);


    public static final de.welmetia.pleditor.generator.runtime.NumberValue __NUM_LIT_8 = new de.welmetia.pleditor.generator.runtime.NumberValue(12.0);


    public static final de.welmetia.pleditor.generator.runtime.NumberValue __NUM_LIT_9 = new de.welmetia.pleditor.generator.runtime.NumberValue(30.0);

    /**
     * Builds the error record for the check named in the id and hands it to the plausi context. It
     * reads the field from context.getCurrentField(), so it must only be called while a check has
     * set that field. With no field set, the hierarchy lookup fails. errorNum is stored as the
     * info type, and thr is both attached and used to set the runtime-error flag.
     */
    protected void fehler_Merkmal_M_08stelligesFeldAlphanummerisch(PlausiRuntimeContext context, int errorNum, Throwable thr) {

        FeldDeskriptorImpl field = context.getCurrentField();
        String hierarchy = field.getFeldDeskriptor().hierarchyAsString();
        PlausiFehler fehler = createPlausiFehler("M_08stelligesFeldAlphanummerisch", hierarchy);

        fehler.setFehlerInfoTyp(errorNum);
        context.writeSectionInfosToError(fehler);
        // The error id is the field's hierarchy string, a '#', and the check name. The same check
        // on the same field therefore always yields the same id.
        fehler.setFehlerId(field.hierarchyAsString() + "#M_08stelligesFeldAlphanummerisch");
        fehler.setReferenzFeld(field);
        // The runtime-error flag is derived from thr alone, so callers pass null for rule
        // violations and the exception for failures.
        fehler.setLaufzeitFehlerAufgetreten((thr != null));
        fehler.setLaufzeitException(thr);
        context.getLogger().trace("FehlerID angeschrieben: " + fehler.getFehlerId());
        context.getPlausiKontext().setFehler(fehler);
    }

    /**
     * Checks one field against an 11-character limit and then a type check with code 3. The
     * argument must be a FeatureVariable, because it is cast without a test. A check section is
     * opened before the try and always closed in finally.
     */
    public Value prg_Merkmal_M_11stelligesFeldAlphanummerisch(de.welmetia.pleditor.generator.runtime.PlausiRuntimeContext context, de.welmetia.pleditor.generator.runtime.Variable aFeld) {
        ValueFactory vf = ValueFactory.instance();
        context.startNewPruefSection("Merkmal M_11stelligesFeldAlphanummerisch");
        try {
            context.getLogger().trace("Pruefe Feld " + ((FeatureVariable) aFeld).hierarchyAsString());
            context.setCurrentField((FeatureVariable) aFeld);
            // An InvalidValue field is skipped entirely, so the method reports no error and
            // returns false for it; only a value other than InvalidValue reaches the length and
            // type checks.
            Variable feld = new MerkmalCheckFeatureVariable((FeatureVariable) aFeld);if (OperatorLib.ne(context, feld.get(context), InvalidValue.instance()).asBoolean()) {
                // The length check runs before the type check and returns at once. A value that is
                // both too long and of the wrong type is reported only with info type 3, never
                // with 2. For example, a 14-character value is longer than 11 and stops here.
                if (OperatorLib.gt(context, FunctionLib.WERTLAENGE(context, vf.valueFor(feld.get(context))), __NUM_LIT_7).asBoolean()) {context.getLogger().trace("Fehler angeschrieben: Merkmal_M_11stelligesFeldAlphanummerisch");
                    fehler_Merkmal_M_11stelligesFeldAlphanummerisch(context,3, null);
                    return vf.valueFor(true);
                }if (OperatorLib.not(context, vf.valueFor(SupportLib.checkType(feld.get(context), 3, context))).asBoolean()) {context.getLogger().trace("Fehler angeschrieben: Merkmal_M_11stelligesFeldAlphanummerisch");
                    fehler_Merkmal_M_11stelligesFeldAlphanummerisch(context,2, null);
                    return vf.valueFor(true);
                }

            }
            // False means no error was recorded for this field, and true means one was. Every
            // error path returns true.
            return vf.valueFor(false);
        } catch (de.welmetia.pleditor.generator.runtime.ReturnStatementException e) {
            // A ReturnStatementException carries its own result out of the check. It is caught
            // before the general handler, so it is not logged or reported as a runtime error.
            return e.getReturnValue();
        } catch (Exception e) {
            context.getLogger().error("Fehler waehrend Ausfuehrung: Merkmal_M_11stelligesFeldAlphanummerisch", e);
            context.getLogger().trace("Fehler angeschrieben (wg. Exception): Merkmal_M_11stelligesFeldAlphanummerisch");
            // Any other exception is turned into an error with info type 0 and the exception
            // attached, so the check returns true instead of propagating. This relies on the
            // current field still being set, because the finally block clears it only afterwards.
            fehler_Merkmal_M_11stelligesFeldAlphanummerisch(context,0, e);
            return vf.valueFor(true);
        } finally {

            // The current field is cleared and the section is left on every exit path, including
            // returns from inside try. Because of this order, the fehler_ method, which reads the
            // current field, must be called before this block runs.
            context.setCurrentField(null);
            context.leaveCurrentSection();
        }
    }

    /**
     * Same error construction as the other fehler_ methods, differing only in the check name used
     * for the error and its id.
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
     * Same flow as the 11-character check, but the length limit is __NUM_LIT_8, which is 12. A
     * 12-character value passes the length test, and a 13-character value fails with info type 3.
     */
    public Value prg_Merkmal_M_12stelligesFeldAlphanummerisch(de.welmetia.pleditor.generator.runtime.PlausiRuntimeContext context, de.welmetia.pleditor.generator.runtime.Variable aFeld) {
        ValueFactory vf = ValueFactory.instance();
        context.startNewPruefSection("Merkmal M_12stelligesFeldAlphanummerisch");
        try {
            context.getLogger().trace("Pruefe Feld " + ((FeatureVariable) aFeld).hierarchyAsString());
            context.setCurrentField((FeatureVariable) aFeld);
            Variable feld = new MerkmalCheckFeatureVariable((FeatureVariable) aFeld);if (OperatorLib.ne(context, feld.get(context), InvalidValue.instance()).asBoolean()) {
                // The comparison is strictly greater than, so a length equal to the limit is
                // accepted.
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
     * Error record for the 12-character check. It must be called while the current field is still
     * set.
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
     * Same flow as the other checks, with the limit __NUM_LIT_9, which is 30. Lengths from 0 to 30
     * pass to the type check, and 31 or more is reported with info type 3.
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
     * Error record for the 30-character check. It must be called while the current field is still
     * set.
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
     * Topic area of the Fachrichtungen table. Each column is a FeatureVariable whose descriptor
     * hangs off this area's descriptor and shares its mappings.
     */
    public class TB_FachrichtungenGast extends TopicField {


        public transient FeatureVariable fg;

        public transient FeatureVariable gueltigAbJahr;

        public transient FeatureVariable gueltigAbSemester;

        public transient FeatureVariable gueltigBisJahr;

        public transient FeatureVariable gueltigBisSemester;

        public transient FeatureVariable key;

        public transient FeatureVariable name;

        public transient FeatureVariable sortKey;

        /**
         * All columns are created eagerly with type 3 and a descriptive label. The fields are
         * transient, so they are not serialized with the instance.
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
         * Creates a fresh instance for other indices with the same parent and descriptor, so the
         * columns are rebuilt rather than shared between instances.
         */
        @Override
        public TopicField getInstance(int[] indizes) {
            return new TB_FachrichtungenGast(getVorgaenger(), getFeldDeskriptor(), indizes);
        }
    }

    /**
     * Material variant of the same table. Its variables have no parent and use a plain
     * FeldDeskriptor with no parent descriptor. Only the mappings are shared with the given
     * descriptor.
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
         * isReference is accepted but not used in this constructor.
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
         * Copies the material name and DSB name into the new instance for the given indices.
         */
        @Override
        public MaterialThemenbereich getInstance(int[] indizes) {
            return new MaterialTB_FachrichtungenGast(getVorgaenger(), getFeldDeskriptor(), indizes, getMaterialName(), getMaterialDSBName(),
                    true);
        }
    }

    /**
     * Topic area of the Hochschulfachbereich table. It is built like TB_FachrichtungenGast, with
     * additional columns.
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
         * Every column uses type 3 and the parent descriptor's mappings.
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
         * Rebuilds the area for new indices with the same parent and descriptor.
         */
        @Override
        public TopicField getInstance(int[] indizes) {
            return new TB_Hochschulfachbereich(getVorgaenger(), getFeldDeskriptor(), indizes);
        }
    }


}
