/*
 * Narrows a StudentAndExaminationStatistics2016 record to four closed index ranges of fieldSet. A
 * name whose position falls outside them cannot be stored, reads as a null string, and makes a
 * long read throw NoSuchFieldException. setData stores every entry and then scans the examination
 * block once, setting a flag when any value there is a positive number. FIELDNAME_TO_DATABASE_MAP
 * pairs descriptive names with the lowercase column names that translateFieldNameToOrig turns into
 * EF keys.
 */
package de.obrivik.stat;

import com.google.common.collect.ImmutableRangeSet;
import com.google.common.collect.Range;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExaminationStatistics2016 extends StudentAndExaminationStatistics2016 {

  /**
   * Positions 133 to 206 of fieldSet, both inclusive, make 74 entries. They form the last part of
   * range and also bound the scan in checkForExaminationData.
   */
  static final private int START_INDEX_EXMAS = 133;
  static final private int END_INDEX_EXMAS = 206;

  private static Logger logger = LoggerFactory
      .getLogger(ExaminationStatistics2016.class);

  /**
   * All four ranges are closed, so both ends count: position 12 is accessible and 13 is not. A
   * name absent from fieldSet gives indexOf -1, which no range contains, so unknown names are
   * treated like excluded ones.
   */
  private ImmutableRangeSet<Integer> range =
      new ImmutableRangeSet.Builder<Integer>().add(Range.closed(0, 12))
          . add(Range.closed(21, 24)).add(Range.closed(123, 126))
          .add(Range.closed(START_INDEX_EXMAS, END_INDEX_EXMAS)).build();

  /**
   * Starts false and is only ever set to true. Once one setData call finds examination data, the
   * flag stays true through later calls, even if those overwrite the values with zeros.
   */
  private boolean hasExaminationData = false;

  public ExaminationStatistics2016() {
    distributionType = DistributionType.EXAMINATIONS2016;
  }

  public boolean hasExaminationData(){
    return hasExaminationData;
  }
  
  /**
   * StatisticsBase.getString calls this after turning a missing value into an empty string.
   * Returning null here makes every excluded name read as null instead; for example, position 15
   * lies between 12 and 21 and yields null.
   */
  public String getStringCheck(String name, String result) {
    if (! range.contains(fieldSet.indexOf(name))) {
      return null;
    }
    return result;
  }
  
  /**
   * Outside the ranges the already parsed number is discarded and NoSuchFieldException is thrown
   * without a message. StatisticsBase.getLong does not catch it, so it reaches the caller.
   */
  public long getLongCheck(String name, long result) throws NoSuchFieldException {
    if (! range.contains(fieldSet.indexOf(name))) {
      throw new NoSuchFieldException();
    }
    return result;
  }

  /**
   * StatisticsBase.set stores the value only when this returns true, so writes to positions such
   * as 13 to 20 are dropped without notice. The value itself is never inspected.
   */
  public boolean setCheck(String name, String value){
    return range.contains(fieldSet.indexOf(name));
  }
  

  /**
   * Repeats the loop of StatisticsBase.setData so that the scan runs only after all entries are
   * stored. Keys arrive as column names such as ef133, which become EF133.
   */
  @Override 
  public void setData(Map<String, String> data) {
    for (Map.Entry<String, String> entry: data.entrySet()) {
        set(translateFieldNameToOrig(entry.getKey()), entry.getValue());
    }
    checkForExaminationData();
  }

  /**
   * Stops at the first value above zero. Values come through getString, so null and empty strings
   * are skipped, and zero or negative numbers do not count. Text that Integer.parseInt rejects,
   * such as padded, decimal or non-numeric values, throws NumberFormatException out of setData.
   * Example: the values 0, empty and 3 at the first three positions set the flag on the third.
   */
  private void checkForExaminationData() {
    for (int i=START_INDEX_EXMAS; i <= END_INDEX_EXMAS; i++) {
      String value = getString(fieldSet.get(i));
      if (value == null || value.isEmpty() ) continue; 
      if (Integer.parseInt(value) > 0) {
         hasExaminationData = true;
         break;
      }
    }
  }
  
  /**
   * Double-brace initialisation: an anonymous HashMap subclass whose instance initialiser fills
   * the map once, when the class is initialised. The serialVersionUID is there because HashMap is
   * Serializable. Values are zero-padded column names, so ef008u1 leads to the key EF8U1 through
   * translateFieldNameToOrig.
   */
  static final public HashMap<String, String> FIELDNAME_TO_DATABASE_MAP =
      new HashMap<String, String>() {

        private static final long serialVersionUID = -686707420064893336L;

        {
            // Stammblock
            put("BerichtseinheitID",        "berichtseinheitid");
            put("Berichtsland",             "ef001");
            put("Berichtssemester",         "ef002");
            put("Berichtsjahr",             "ef003");
            put("HochschulstandortMelder",  "ef004");
            put("Paginiernummer",           "ef005");
            put("Matrikelnummer",           "ef006");
            put("Geschlecht",               "ef007");
            put("Geburtstag",               "ef008u1");
            put("Geburtsmonat",             "ef008u2");
            put("Geburtsjahr",              "ef008u3");
            put("Vorname",                  "ef009");
            put("Staatsangehoerigkeit",     "ef010");
            put("Freifeld18",               "ef011");
            put("Ersteinschreibung_Hochschulstandort", "ef017");
            put("Ersteinschreibung_StaatHochschule", "ef018");
            put("Ersteinschreibung_Semester", "ef019");
            put("Ersteinschreibung_Jahr",   "ef020");
            put("Freifeld257",              "ef021");
            put("HZB_Jahr",                 "ef117");
            put("HZB_Art",                  "ef118");
            put("HZB_Bundesland",           "ef119u1");
            put("HZB_Kreis_Staat",          "ef119u2");
            put("Freifeld13", "ef120");
            // Prüfungsblock 1
            put("Erste_Pruefung_Pruefungsamt", "ef126");
            put("Erste_Pruefung_Fachsemester_Anzahl", "ef127");
            put("Erste_Pruefung_Fachsemester_angerechnet_Insgesamt", "ef128");
            put("Erste_Pruefung_Fachsemester_angerechnet_anderer_Studiengang", "ef129");
            put("Erste_Pruefung_Fachsemester_angerechnet_Berufspraktische_Taetigkeit", "ef130");
            put("Erste_Pruefung_Fachsemester_angerechnet_Auslandsstudium", "ef131");
            put("Erste_Pruefung_Anzahl_ECTS_Insgesamt",  "ef132");
            put("Erste_Pruefung_Anzahl_ECTS_außerhalb_Hochschule_Berufliche_Qualifikation",  "ef133");
            put("Erste_Pruefung_Anzahl_ECTS_Ausland", "ef134");
            put("Erste_Pruefung_erster_Auslandsaufenthalt_Staat", "ef135");
            put("Erste_Pruefung_erster_Auslandsaufenthalt_Dauer", "ef136");
            put("Erste_Pruefung_erster_Auslandsaufenthalt_Art_des_Aufenthaltes", "ef137");
            put("Erste_Pruefung_erster_Auslandsaufenthalt_Art_Mobilitaetsprogramm", "ef138");
            put("Erste_Pruefung_zweiter_Auslandsaufenthalt_Staat", "ef139");
            put("Erste_Pruefung_zweiter_Auslandsaufenthalt_Dauer", "ef140");
            put("Erste_Pruefung_zweiter_Auslandsaufenthalt_Art_des_Aufenthaltes", "ef141");
            put("Erste_Pruefung_zweiter_Auslandsaufenthalt_Art_Mobilitaetsprogramm", "ef142");
            put("Erste_Pruefung_dritter_Auslandsaufenthalt_Staat", "ef143");
            put("Erste_Pruefung_dritter_Auslandsaufenthalt_Dauer", "ef144");
            put("Erste_Pruefung_dritter_Auslandsaufenthalt_Art_des_Aufenthaltes", "ef145");
            put("Erste_Pruefung_dritter_Auslandsaufenthalt_Art_Mobilitaetsprogramm", "ef146");
            put("Erste_Pruefung_Abschlusspruefung",  "ef147");
            put("Erste_Pruefung_Art_Promotion",        "ef148");
            put("Erste_Pruefung_Regelstudienzeit",      "ef149");
            put("Erste_Pruefung_Studienfach1",     "ef150");
            put("Erste_Pruefung_Studienfach2",     "ef151");
            put("Erste_Pruefung_Freifeld_EF152_2",    "ef152");
            put("Erste_Pruefung_Studienfach3",      "ef153");
            put("Erste_Pruefung_Freifeld_EF154_2",             "ef154");
            put("Erste_Pruefung_Monat_des_Pruefungsabschlusses", "ef155");
            put("Erste_Pruefung_Jahr_des_Pruefungsabschlusses", "ef156");
            put("Erste_Pruefung_Pruefungsergebnis", "ef157");
            put("Erste_Pruefung_Gesamtnote",                    "ef158");
            put("Erste_Pruefung_Freifeld_EF159_3",  "ef159");
            put("Erste_Pruefung_Freifeld_EF160_2", "ef160");
            put("Erste_Pruefung_Freifeld_EF161_1",      "ef161");
            put("Erste_Pruefung_Freifeld_EF162_1",     "ef162");
            // Prüfungsblock 2
            put("Zweite_Pruefung_Pruefungsamt", "ef163");
            put("Zweite_Pruefung_Fachsemester_Anzahl", "ef164");
            put("Zweite_Pruefung_Fachsemester_angerechnet_Insgesamt", "ef165");
            put("Zweite_Pruefung_Fachsemester_angerechnet_anderer_Studiengang", "ef166");
            put("Zweite_Pruefung_Fachsemester_angerechnet_Berufspraktische_Taetigkeit", "ef167");
            put("Zweite_Pruefung_Fachsemester_angerechnet_Auslandsstudium", "ef168");
            put("Zweite_Pruefung_Anzahl_ECTS_Insgesamt",  "ef169");
            put("Zweite_Pruefung_Anzahl_ECTS_außerhalb_Hochschule_Berufliche_Qualifikation",  "ef170");
            put("Zweite_Pruefung_Anzahl_ECTS_Ausland", "ef171");
            put("Zweite_Pruefung_erster_Auslandsaufenthalt_Staat", "ef172");
            put("Zweite_Pruefung_erster_Auslandsaufenthalt_Dauer", "ef173");
            put("Zweite_Pruefung_erster_Auslandsaufenthalt_Art_des_Aufenthaltes", "ef174");
            put("Zweite_Pruefung_erster_Auslandsaufenthalt_Art_Mobilitaetsprogramm", "ef175");
            put("Zweite_Pruefung_zweiter_Auslandsaufenthalt_Staat", "ef176");
            put("Zweite_Pruefung_zweiter_Auslandsaufenthalt_Dauer", "ef177");
            put("Zweite_Pruefung_zweiter_Auslandsaufenthalt_Art_des_Aufenthaltes", "ef178");
            put("Zweite_Pruefung_zweiter_Auslandsaufenthalt_Art_Mobilitaetsprogramm", "ef179");
            put("Zweite_Pruefung_dritter_Auslandsaufenthalt_Staat", "ef180");
            put("Zweite_Pruefung_dritter_Auslandsaufenthalt_Dauer", "ef181");
            put("Zweite_Pruefung_dritter_Auslandsaufenthalt_Art_des_Aufenthaltes", "ef182");
            put("Zweite_Pruefung_dritter_Auslandsaufenthalt_Art_Mobilitaetsprogramm", "ef183");
            put("Zweite_Pruefung_Abschlusspruefung",  "ef184");
            put("Zweite_Pruefung_Art_Promotion",        "ef185");
            put("Zweite_Pruefung_Regelstudienzeit",      "ef186");
            put("Zweite_Pruefung_Studienfach1",     "ef187");
            put("Zweite_Pruefung_Studienfach2",     "ef188");
            put("Zweite_Pruefung_Freifeld_EF189_2",    "ef189");
            put("Zweite_Pruefung_Studienfach3",      "ef190");
            put("Zweite_Pruefung_Freifeld_EF191_2",             "ef191");
            put("Zweite_Pruefung_Monat_des_Pruefungsabschlusses", "ef192");
            put("Zweite_Pruefung_Jahr_des_Pruefungsabschlusses", "ef193");
            put("Zweite_Pruefung_Pruefungsergebnis", "ef194");
            put("Zweite_Pruefung_Gesamtnote",                    "ef195");
            put("Zweite_Pruefung_Freifeld_EF196_4",  "ef196");
            put("Zweite_Pruefung_Freifeld_EF197_1", "ef197");
            put("Zweite_Pruefung_Freifeld_EF198_1",      "ef198");
            put("Zweite_Pruefung_Freifeld_EF199_1",     "ef199");
        }
    };

}
