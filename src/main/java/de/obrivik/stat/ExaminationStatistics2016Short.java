/*
 * Variant of the 2016 examination record whose accessible fields are the 98 names of
 * SHORT_FIELD_SET rather than the parent's index ranges. Writes and long reads are gated by
 * membership in that list. EF11, EF21 and EF120 always read as empty strings, and other names pass
 * through unchanged. setData ends with the same positive-value scan as the parent, here over
 * positions 24 to 97, and sets this class's own flag rather than the parent's.
 */
package de.obrivik.stat;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExaminationStatistics2016Short extends ExaminationStatistics2016 {

  static final public List<String> SHORT_FIELD_SET = Arrays.asList(new String[] {
      "BERICHTSEINHEITID", "EF1", "EF2", "EF3", "EF4", "EF5", "EF6", "EF7", "EF8U1", "EF8U2",
      "EF8U3", "EF9", "EF10", "EF11",
      "EF17", "EF18", "EF19", "EF20", "EF21",
      "EF117", "EF118", "EF119U1", "EF119U2", "EF120",
      "EF126", "EF127", "EF128", "EF129", "EF130", "EF131", "EF132", "EF133",
      "EF134", "EF135", "EF136", "EF137", "EF138", "EF139", "EF140", "EF141", "EF142", "EF143",
      "EF144", "EF145", "EF146", "EF147", "EF148", "EF149", "EF150", "EF151", "EF152", "EF153",
      "EF154", "EF155", "EF156", "EF157", "EF158", "EF159", "EF160", "EF161", "EF162", "EF163",
      "EF164", "EF165", "EF166", "EF167", "EF168", "EF169", "EF170", "EF171", "EF172", "EF173",
      "EF174", "EF175", "EF176", "EF177", "EF178", "EF179", "EF180", "EF181", "EF182", "EF183",
      "EF184", "EF185", "EF186", "EF187", "EF188", "EF189", "EF190", "EF191", "EF192", "EF193",
      "EF194", "EF195", "EF196", "EF197", "EF198", "EF199"});

  static final public int[] SHORT_FIELD_LENGTHS = new int[] {8, 2, 1, 4, 4, 6, 12, 1, 2, 2, 4, 4,
      3, 18, 4, 3, 1, 4, 257, 4, 2, 2, 3,
      13, 7, 2, 2, 1, 1, 1, 3, 3, 3, 3, 2, 2, 2, 3, 2, 2, 2, 3, 2, 2, 2, 3, 2, 2, 3, 3, 2, 3, 2, 2,
      4, 1, 1, 3, 2, 1, 1, 7, 2, 2, 1, 1, 1, 3, 3, 3, 3, 2, 2, 2, 3, 2, 2, 2, 3, 2, 2, 2, 3, 2, 2,
      3, 3, 2, 3, 2, 2, 4, 1, 1, 4, 1, 1, 1};


  /**
   * Resolves to positions 13, 18 and 23 of SHORT_FIELD_SET, computed once at class initialisation.
   */
  static final private List<Integer> EMPTY_FIELD_INDICES =
          Arrays.asList(new Integer[]{ SHORT_FIELD_SET.indexOf("EF11"),
          SHORT_FIELD_SET.indexOf("EF21"), SHORT_FIELD_SET.indexOf("EF120") 
          });
  /**
   * SHORT_FIELD_SET positions of EF126 and EF199, both inclusive. These are the same 74 fields as
   * positions 133 to 206 in the parent, whose private constants of the same names are not visible
   * here.
   */
  static final private int START_INDEX_EXMAS = 24;
  static final private int END_INDEX_EXMAS = 97;

  private static Logger logger = LoggerFactory
      .getLogger(ExaminationStatistics2016Short.class);

  /**
   * A separate field from the parent's private flag. hasExaminationData() is overridden so callers
   * read this one, and like the parent's it is never reset.
   */
  private boolean hasExaminationData = false;

  public ExaminationStatistics2016Short() {
    super();
    distributionType = DistributionType.EXAMINATIONS2016_SHORT;
  }
  
  public boolean hasExaminationData(){
    return hasExaminationData;
  }
  
  /**
   * Unlike the parent, this never yields null for names outside the list. indexOf gives -1, which
   * is not in EMPTY_FIELD_INDICES, so the value passes through unchanged.
   */
  public String getStringCheck(String name, String result) {
    int index = SHORT_FIELD_SET.indexOf(name);
    String checkedString = result;
    
    // set empty fields to '' in relation to the full 2016 examination dist. type 
    if (EMPTY_FIELD_INDICES.contains(index)) {
      checkedString =  "";
    }
    logger.debug("getStringCheck name:" + name + ", result: " + result);
    return checkedString;
  }
  
  public long getLongCheck(String name, long result) throws NoSuchFieldException {
    if (! SHORT_FIELD_SET.contains(name)) {
      throw new NoSuchFieldException();
    }
    logger.debug("getLongCheck name:" + name + ", result: " + result);
    return result;
  }

  /**
   * Logs at info level on every write, then lets StatisticsBase.set store only names contained in
   * SHORT_FIELD_SET.
   */
  public boolean setCheck(String name, String value){
    logger.info("setCheck name:" + name + ", value: " + value);
    return SHORT_FIELD_SET.contains(name);
  }

  /**
   * Overridden again so that this class's private scan, not the parent's, runs after the entries
   * are stored.
   */
  @Override 
  public void setData(Map<String, String> data) {
    for (Map.Entry<String, String> entry: data.entrySet()) {
        set(translateFieldNameToOrig(entry.getKey()), entry.getValue());
    }
    checkForExaminationData();
  }

  /**
   * Follows the same rules as the parent's scan: it skips null and empty values, stops at the
   * first number above zero, and lets NumberFormatException escape for text that cannot be parsed.
   */
  private void checkForExaminationData() {
    for (int i=START_INDEX_EXMAS; i <= END_INDEX_EXMAS; i++) {
      String value = getString(SHORT_FIELD_SET.get(i));
      if (value == null || value.isEmpty() ) continue; 
      if (Integer.parseInt(value) > 0) {
         hasExaminationData = true;
         break;
      }
    }
  }

}
