/*
 * Holds one statistics record as a map from keys such as EF8U1 to string values and exposes it
 * through SatzInterface, which addresses fields by FeldDeskriptorInterface. Each subclass's
 * distributionType supplies the valid names and their lengths. set and getString refuse other
 * names, then defer to overridable check hooks that by default let everything through. Data enters
 * through set or setData; the typed setters and the double and boolean getters only log.
 */
package de.obrivik.stat;

import de.welmetia.pleditor.generator.runtime.plausi.FeldDeskriptorInterface;
import de.welmetia.pleditor.generator.runtime.plausi.SatzInterface;
import de.welmetia.pleditor.generator.runtime.plausi.WertNichtTypgerechtException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class StatisticsBase implements SatzInterface {

  private static Logger logger = LoggerFactory.getLogger(StatisticsBase.class);
  
  /**
   * Null until a subclass constructor assigns it. getString, set, hasFieldLengths, getFieldLength
   * and getFieldList all dereference it.
   */
  protected DistributionType distributionType = null;
  
  
  /**
   * An unset field has no entry here, which getString reports as an empty string and hatWert as
   * having no value.
   */
  protected Map<String, String> fields = new HashMap<String, String>();
  public static final String MODULE_PREFIX = "astat_";

  

  protected StatisticsBase() {
    super();
  }

  protected String getStringCheck(String name, String result){
    return result;
  }
  
  protected boolean setCheck(String name, String value){
    return true;
  }
  
  protected long getLongCheck(String name, long result) throws NoSuchFieldException{
    return result;
  }

  protected boolean hatWertCheck(String name, boolean hat){
    return hat;
  }
  
  
  /**
   * Order of checks: an unknown name gives null plus an error log, and a known but unset name
   * gives an empty string. Only then does the subclass hook see the value, and it may replace it.
   */
  public String getString(String name) {
    if (! distributionType.fieldSet.contains(name) ) {
      StatisticsBase.logger.error("GET: No field with name {} in " + distributionType, name);
      return null;
    }
    String result = fields.get(name);
    if (result == null) result = "";
    return getStringCheck(name, result);
  }
 
  
  /**
   * A rejected name or a false setCheck keeps the earlier value without telling the caller. An
   * accepted value overwrites the old one, and a null value is stored under its key.
   */
  public void set(String name, String value) {
    if (! distributionType.fieldSet.contains(name) ) {
      StatisticsBase.logger.error("SET: No field with name {} in " + distributionType, name);
      return;
    }
    if (setCheck(name, value)) {
      fields.put(name, value);
    }
  }

  /**
   * Drops the first two characters, strips leading zeros, upper-cases the rest and prefixes EF:
   * ef008u1 becomes 008u1, then 8u1, then EF8U1. Only the exact lowercase berichtseinheitid is
   * kept whole. Input shorter than two characters throws StringIndexOutOfBoundsException, and
   * ef000 becomes just EF.
   */
  public static String translateFieldNameToOrig(String fieldName) {

    String rest = "";
    if (! fieldName.equals("berichtseinheitid") ) {
      rest = fieldName.substring(2);
      while (rest.startsWith("0")) {
        rest = rest.substring(1);
      }
      rest = "EF" + rest.toUpperCase();
    } else {
      rest =  fieldName.toUpperCase();
    }
    return rest;
  }

  public String getString(FeldDeskriptorInterface feld)
      throws NoSuchFieldException, ArrayIndexOutOfBoundsException, WertNichtTypgerechtException {
    String efnum = feld.getFeldNameDSB();
    return getString(efnum);
  }

  public boolean hasFieldLengths() {
    return distributionType.fieldLength != null && distributionType.fieldLength.length > 0;
  }

  /**
   * fieldIndex is not bounds-checked, so an index past the array throws
   * ArrayIndexOutOfBoundsException. The value -1 means the distribution type has no lengths.
   */
  public int getFieldLength(int fieldIndex) {
    return hasFieldLengths() ? distributionType.fieldLength[fieldIndex] : -1;
  }

  @Override
  public boolean hatWert(FeldDeskriptorInterface feld)
      throws NoSuchFieldException, ArrayIndexOutOfBoundsException {
    String efnum = feld.getFeldNameDSB();
    // Only a non-null stored value counts, so a field set to null reads as absent here while
    // getFieldNames still lists it.
    return hatWertCheck(efnum, fields.get(efnum) != null);
  }

  public SatzInterface getSubSatz(FeldDeskriptorInterface feld) throws NoSuchFieldException,
      ArrayIndexOutOfBoundsException {
    logger.debug("getSubSatz {}", feld.getFeldNameDSB());
    return null;
  }

  public long getLong(FeldDeskriptorInterface feld)
      throws NoSuchFieldException, ArrayIndexOutOfBoundsException, WertNichtTypgerechtException {
    String efnum = feld.getFeldNameDSB();
    // The value is parsed before getLongCheck runs, so an unset, blank, padded or non-numeric
    // field throws WertNichtTypgerechtException even for a name the check would reject. The lookup
    // uses the trimmed name and the check the untrimmed one.
    try {
      return getLongCheck(efnum, Long.parseLong(fields.get(feld.getFeldNameDSB().trim())));
    } catch (NumberFormatException e) {
      throw new WertNichtTypgerechtException(efnum + ": " + e.getMessage());
    }
  }

  public int getLaenge(FeldDeskriptorInterface feld, int[] laengen)
      throws NoSuchFieldException, ArrayIndexOutOfBoundsException {
    logger.debug("getLaenge {}", feld.getFeldNameDSB());
    return 0;
  }

  public double getDouble(FeldDeskriptorInterface feld)
      throws NoSuchFieldException, ArrayIndexOutOfBoundsException, WertNichtTypgerechtException {
    logger.debug("getDouble {}", feld.getFeldNameDSB());
    return 0.0;
  }

  public boolean getBool(FeldDeskriptorInterface feld)
      throws NoSuchFieldException, ArrayIndexOutOfBoundsException, WertNichtTypgerechtException {
    logger.debug("getBool {}", feld.getFeldNameDSB());
    return false;
  }

  /**
   * These setters only log; the stored fields change only through set and setData.
   */
  public void setString(FeldDeskriptorInterface feld, String wert)
      throws NoSuchFieldException, ArrayIndexOutOfBoundsException {
    logger.debug("setString: {} für {}", wert, feld.getFeldNameDSB());
  }

  public void setLong(FeldDeskriptorInterface feld, long wert)
      throws NoSuchFieldException, ArrayIndexOutOfBoundsException {
    logger.debug("setLong: {} für {}", wert, feld.getFeldNameDSB());
  }

  public void setLeerWert(FeldDeskriptorInterface feld)
      throws NoSuchFieldException, ArrayIndexOutOfBoundsException {
    logger.debug("setLeerWert ", feld.getFeldNameDSB());
  }

  public void setDouble(FeldDeskriptorInterface feld, double t)
      throws NoSuchFieldException, ArrayIndexOutOfBoundsException {
    logger.debug("setDouble: ", t);

  }

  public void setBool(FeldDeskriptorInterface feld, boolean b)
      throws NoSuchFieldException, ArrayIndexOutOfBoundsException {
    logger.debug("setBool: {}", b);

  }

  public void setData(Map<String, String> data) {
    for (Map.Entry<String, String> entry : data.entrySet()) {
      set(StatisticsBase.translateFieldNameToOrig(entry.getKey()), entry.getValue());
    }
  }

  /**
   * Returns the map's live key set, which changes with later writes. It holds only names that have
   * been set, while getFieldList gives all valid names.
   */
  public Set<String> getFieldNames() {
    return fields.keySet();
  }


  public List<String> getFieldList() {
    return distributionType.fieldSet;
  }


}
