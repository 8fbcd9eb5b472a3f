/*
 * Record type for the guest-listener distribution. The constructor selects its DistributionType,
 * and StatisticsBase handles all field access. The class itself declares static tables for field
 * names, field lengths and the mapping from descriptive names to database columns. No sub-records
 * are kept, so the three sub-record operations do nothing.
 */
package de.obrivik.stat;

import de.welmetia.pleditor.generator.runtime.plausi.FeldDeskriptorInterface;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GuestListenerStatistics extends StatisticsBase {

  private static Logger logger = LoggerFactory.getLogger(GuestListenerStatistics.class);


  
  /**
   * Fourteen names, the same count as the entries in fieldLength.
   */
  final static public List<String> fieldSet = 
          Arrays.asList( new String[] {
          "BERICHTSEINHEITID", "EF1","EF2","EF3","EF4", "EF5", "EF6U1", "EF6U2",
          "EF7", "EF8", "EF9", "EF10", "EF11", "EF12"
  });

  final static public int[] fieldLength = new int[] {
          8, 1, 4, 6, 12, 1, 2, 4,
          3, 11, 2, 2, 2, 30
  }; 

  public GuestListenerStatistics() {
      super();
      // Must be set before any field access, because StatisticsBase reads valid names and lengths
      // through distributionType and throws NullPointerException while it is still null.
      distributionType = DistributionType.GUEST_LISTENERS2019;
  }

  /**
   * Empty, like insertSubSatz and removeSubSatz below; this record holds no sub-records,
   * consistent with StatisticsBase.getSubSatz returning null.
   */
  @Override 
  public void appendSubSatz(FeldDeskriptorInterface feld) throws NoSuchFieldException,
      ArrayIndexOutOfBoundsException {
  }

    /**
     * Covers berichtseinheitid and ef001 to ef011. For example, translateFieldNameToOrig turns
     * ef006u1 into EF6U1, which is one of the names in fieldSet.
     */
    static final public Map<String, String> FIELDNAME_TO_DATABASE_MAP =
      new HashMap<String, String>() {

        private static final long serialVersionUID = -686707420064893336L;

        {
            // Stammblock
            put("BerichtseinheitID",        "berichtseinheitid");
            put("Satzart",                  "ef001");
            put("Hochschule",               "ef002");
            put("PaginierNummer",           "ef003");
            put("MatrikelNummer",           "ef004");
            put("Geschlecht",               "ef005");
            put("GeburtsMonat",             "ef006u1");
            put("GeburtsJahr",              "ef006u2");
            put("Staatsangehoerigkeit",     "ef007");
            put("landesinterne_Angaben",    "ef008");
            // Gaststudierendenspezifische Daten
            put("Fachrichtung1", "ef009");
            put("Fachrichtung2", "ef010");
            put("Fachrichtung3",      "ef011");
        }
    };

  @Override 
  public void insertSubSatz(FeldDeskriptorInterface feld) throws NoSuchFieldException,
      ArrayIndexOutOfBoundsException {
  }

  @Override 
  public void removeSubSatz(FeldDeskriptorInterface feld) throws ArrayIndexOutOfBoundsException,
      NoSuchFieldException {
  }

}
