package de.welmetia.plausi.generated;

import de.welmetia.pleditor.generator.runtime.BasePlausi;
import de.welmetia.pleditor.generator.runtime.BreakStatementException;
import de.welmetia.pleditor.generator.runtime.FeatureVariable;
import de.welmetia.pleditor.generator.runtime.FeldDeskriptor;
import de.welmetia.pleditor.generator.runtime.FeldDeskriptorExt;
import de.welmetia.pleditor.generator.runtime.InvalidValue;
import de.welmetia.pleditor.generator.runtime.LocalVariable;
import de.welmetia.pleditor.generator.runtime.Material;
import de.welmetia.pleditor.generator.runtime.MaterialThemenbereich;
import de.welmetia.pleditor.generator.runtime.MaterialVariable;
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

public class Plausi_ERHEBUNG_GASTHOERER_2019 extends BasePlausi {

    public MaterialTB_Hochschulfachbereich __material_Hochschulfachbereich_Materialbeschreibung;
    public MaterialTB_Staat __material_Staat_Materialbeschreibung;
    public MaterialTB_FachrichtungenGast __material_FachrichtungenGast_Materialbeschreibung;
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
       * The isInstanz argument is passed through but not used by the constructor, so instances and
       * the template are built the same way.
       */
      public MaterialThemenbereich getInstance(int[] indices) {
        return new MaterialTB_Hochschulfachbereich(getVorgaenger(), getFeldDeskriptor(), indices, getMaterialName(), getMaterialDSBName(), true);
      }
  }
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

      public TopicField getInstance(int[] indizes) {
        return new TB_Staat(getVorgaenger(), getFeldDeskriptor(), indizes);
      }
  }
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

      public MaterialThemenbereich getInstance(int[] indices) {
        return new MaterialTB_Staat(getVorgaenger(), getFeldDeskriptor(), indices, getMaterialName(), getMaterialDSBName(), true);
      }
  }
  /**
   * Topic for one guest-listener record; its EF fields are the record's features and the three
   * material references point to lookup tables used by the checks.
   */
  public class TB_T_Gasthoerer extends TopicField {
  public transient FeatureVariable EF1;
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
  public transient FeatureVariable EF2;

  public transient MaterialTB_FachrichtungenGast __material_ref_FACHRICHTUNGENGAST;
  public transient MaterialTB_Hochschulfachbereich __material_ref_HOCHSCHULFACHBEREICH;
  public transient MaterialTB_Staat __material_ref_STAAT;


  public TB_T_Gasthoerer(FeldDeskriptorInterface vorgaenger, FeldDeskriptor feldDeskriptor, int[] indizes) {
      super(vorgaenger, feldDeskriptor, indizes);
      // Unlike TB_Staat, these feature variables are created without this topic as owner.
      EF1 = new FeatureVariable(null, new FeldDeskriptorExt(feldDeskriptor.getMappings(), "EF1", null, 3, null, "Satzart \"1\""), null);
      EF3 = new FeatureVariable(null, new FeldDeskriptorExt(feldDeskriptor.getMappings(), "EF3", null, 3, null, "Paginiernummer"), null);
      EF4 = new FeatureVariable(null, new FeldDeskriptorExt(feldDeskriptor.getMappings(), "EF4", null, 3, null, "Matrikelnummer"), null);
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

      // These references are taken from the enclosing instance when this topic is constructed, so
      // the material descriptions must be assigned before any TB_T_Gasthoerer is created;
      // assigning them later leaves these fields null.
      __material_ref_FACHRICHTUNGENGAST = Plausi_ERHEBUNG_GASTHOERER_2019.this.__material_FachrichtungenGast_Materialbeschreibung;
      __material_ref_HOCHSCHULFACHBEREICH = Plausi_ERHEBUNG_GASTHOERER_2019.this.__material_Hochschulfachbereich_Materialbeschreibung;
      __material_ref_STAAT = Plausi_ERHEBUNG_GASTHOERER_2019.this.__material_Staat_Materialbeschreibung;
    }


    /**
     * New instances share the predecessor and field descriptor and differ only in their indices;
     * the material references are read again from the enclosing instance.
     */
    public TopicField getInstance(int [] indizes) {
        return new TB_T_Gasthoerer(getVorgaenger(), getFeldDeskriptor(), indizes);
    }
    /**
     * Fills EF15 with the sort key of the Hochschule given in EF2, looked up in the
     * Hochschulfachbereich material. Returns true when an entry was recorded and false when the
     * rule was skipped or EF2 had no matching key.
     */
    public Value prg_Einsetzung_1(PlausiRuntimeContext context) {

        ValueFactory vf = ValueFactory.instance();

        // The check runs only when its weight of 1 reaches the context's error-weight threshold;
        // otherwise it is skipped and reports false, so raising the threshold above 1 disables
        // this substitution entirely.
        if (1 >= context.getPlausiKontext().getFehlerGewichtSchranke()) {
          context.startNewPruefSection("Pr\u00fcfung Einsetzung_1");
          try {
            // The substitution applies only when the record's Hochschule code EF2 occurs among the
            // material keys; if it does not, nothing is written and the method returns false
            // without recording an entry.
            if (OperatorLib.contains(context,
                new Material(__material_ref_HOCHSCHULFACHBEREICH, new FeldDeskriptorInterface [] {__material_ref_HOCHSCHULFACHBEREICH.key  }, new SatzFilter.FilterBedingung[] { } , context)
              , new RangeSeries(new Range[] {new SingleValueRange(EF2.get(context))}) ).asBoolean()) {
              // SORT is registered in the context under that name so the runtime can resolve it;
              // it starts as an invalid value so that an empty iteration leaves nothing to write.
              Variable SORT = new LocalVariable();
              context.defineVariable("SORT", SORT);
              SORT.set(context,
                ValueFactory.instance().valueFor(InvalidValue.instance())
              );
              {
                // The loop reads sortKey from every Hochschulfachbereich material row whose key
                // matches EF2. If several rows match, each valid sortKey overwrites EF15 in turn,
                // so the last matching row in iteration order wins.
                PlausiRuntimeIterator __loop_iterator0 = SupportLib.iteratorFor(new Material(__material_ref_HOCHSCHULFACHBEREICH, new FeldDeskriptorInterface [] {__material_ref_HOCHSCHULFACHBEREICH.sortKey  }, new SatzFilter.FilterBedingung[] {new SatzFilter.FilterBedingung(__material_ref_HOCHSCHULFACHBEREICH.key, 1,  EF2.get(context))} , context), context);
                try {
                  while ( __loop_iterator0.hasNext()) {
                    SORT.set(context, (Value) __loop_iterator0.next());
                    // Rows whose sortKey is invalid are skipped, so EF15 keeps its previous value
                    // unless at least one matching row carries a valid sort key.
                    if ( OperatorLib.ne(context, SORT.get(context), InvalidValue.instance()).asBoolean()) {
                      {
                        EF15.set(context, ValueFactory.instance().valueFor(SORT.get(context)));
                      }
                    }
                  }
                 } catch (BreakStatementException breakException) {

                 }
              }
          // An entry is recorded whenever EF2 matched, even if no valid sortKey was found and EF15
          // stayed unchanged; the true result means the rule fired, not that a value was set.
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
     * Builds the entry for this rule from the current context and hands it to the plausibility
     * context. fehlerInfoTyp is always 0 in the calls shown; thr is non-null only when the rule
     * body threw.
     */
    protected void fehler_Einsetzung_1(PlausiRuntimeContext context, int fehlerInfoTyp, Throwable thr) {

        PlausiFehler fehler = Plausi_ERHEBUNG_GASTHOERER_2019.this.createPlausiFehler("Einsetzung_1");
        fehler.setFehlerInfoTyp(fehlerInfoTyp);

        // Section information is copied before the id is set, so it reflects the section that is
        // still open at this point.
        context.writeSectionInfosToError(fehler);
        // The id combines the current field's hierarchy with the rule name, for example a
        // hierarchy string followed by "#Einsetzung_1"; without a current field it is just
        // "#Einsetzung_1".
        fehler.setFehlerId((context.getCurrentField() != null ? context.getCurrentField().hierarchyAsString() : "") +
                           "#Einsetzung_1");
        fehler.setReferenzFeld(context.getCurrentField());

        // The runtime-failure flag follows from thr alone, so passing null marks a regular
        // substitution entry.
        fehler.setLaufzeitFehlerAufgetreten(thr != null);
        fehler.setLaufzeitException(thr);

        context.getLogger().trace("FehlerID angeschrieben: " + fehler.getFehlerId());

        context.getPlausiKontext().setFehler(fehler);

    }

  }
}
