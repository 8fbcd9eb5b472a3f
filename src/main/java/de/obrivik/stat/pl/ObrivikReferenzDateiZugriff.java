package de.obrivik.stat.pl;

import com.google.common.base.Joiner;

import de.welmetia.pleditor.generator.runtime.FeldDeskriptorImpl;
import de.welmetia.pleditor.generator.runtime.Value;
import de.welmetia.pleditor.generator.runtime.plausi.FeldDeskriptorInterface;
import de.welmetia.pleditor.generator.runtime.plausi.MaterialDeskriptorInterface;
import de.welmetia.pleditor.generator.runtime.plausi.SatzFilter;
import de.welmetia.pleditor.generator.runtime.plausi.SatzInterface;
import de.welmetia.pleditor.generator.runtime.plausi.WertNichtTypgerechtException;
import de.welmetia.pleditor.generator.runtime.refdat.csv.CSVReferenzDateiVerwaltung;
import de.welmetia.pleditor.generator.runtime.refdat.csv.EinfacherEFSatz;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * CSV reference file access that detects the delimiter from each file's first line and caches both
 * read files and filtered record lists.
 */
public class ObrivikReferenzDateiZugriff extends CSVReferenzDateiVerwaltung {
  private static Logger logger = LoggerFactory.getLogger(ObrivikReferenzDateiZugriff.class);
  /**
   * Key is material DSB name plus every filter condition; the cached list is reused for all later
   * calls with the same key.
   */
  private Map<String, List<EinfacherEFSatz>> referenzDateiFilterCache = new HashMap<String, List<EinfacherEFSatz>>();
  public ObrivikReferenzDateiZugriff(String dir) {
    super(dir);
    // Reference files are looked up as <resourcePath>/<material name up to last '_'>.csv.
    refdatFileExtension=".csv";
  }

  @Override
  public String getAktuelleVersion(String refDatName) {
    String version = super.getAktuelleVersion(refDatName);
    logger.debug("Get aktuelle Version: {} = {}", refDatName, version);
    return version; 
  }

  @Override
 public String[] getReferenzdateien() {
    String[] refDateien = super.getReferenzdateien();
    logger.debug("Get Referenzdateien: {}", Joiner.on(',').join(refDateien));
    return refDateien;
  }

  /**
   * Returns the records of the material's reference file that satisfy all filter conditions,
   * combined with AND; with no conditions the whole file is returned.
   */
  public SatzInterface[] gibSaetzeGefiltert(final FeldDeskriptorInterface[] efDeskriptoren, final SatzFilter filter, final MaterialDeskriptorInterface materialDeskriptor) throws java.lang.NoSuchFieldException {
    String cacheKey = getCacheKeyFor(materialDeskriptor, filter);
    // ggf. vorhandenen refdateicache nutzen
    if (referenzDateiFilterCache.containsKey(cacheKey)) {
      // A fresh array is built from the cached list on each hit, so callers cannot change the
      // cached list through the array.
      return referenzDateiFilterCache.get(cacheKey).toArray(new EinfacherEFSatz[0]);
    }
    Vector referenzDatei = getReferenzDatei(materialDeskriptor);
    // gefilterte Sätze vorbelegen
    Vector saetzeGefiltert = null;
    // wenn irgentwie bedingungen vorliegen muss gefiltert werden...
    if (filter!=null&&filter.getFilterBedingungen()!=null&&filter.getFilterBedingungen().length!=0) {
        // Fuer das Ergebnis einen leeren Vektor bereitstellen
        saetzeGefiltert = new Vector ();
        // Alle Saetze durchgehen
        logger.info("Material "+materialDeskriptor.getMaterialName()+" ("+materialDeskriptor.getMaterialDSBName()+") ");
    	for (int i=0; i<referenzDatei.size();i++) {
            // the source record for the reference file
            EinfacherEFSatz satz = (EinfacherEFSatz)referenzDatei.get(i);
          // Test, ob der Satz in den Filterkriterien bleibt; am Anfang wird auf "ja" gesetzt
          boolean aufnehmen = true;
          // The loop is only entered when filter conditions exist, so this null check always finds
          // them.
          SatzFilter.FilterBedingung[] bedingungen = null;
          // set the conditions if the filter is given
          if (filter!=null) {
            bedingungen = filter.getFilterBedingungen();
          }
          // Test, ob für den Satz gefiltert werden muss
          if (bedingungen!=null&&bedingungen.length>0) {
            // Alle Bedingungen durchwandern, solange bis keine mehr kommen oder bis die erste nicht mehr erfuellt wird
            for (int j=0; j<bedingungen.length && aufnehmen; j++) {
              // Values can only be read from a record through FeldDeskriptorImpl; any other
              // descriptor type aborts the whole call.
              if (bedingungen[j].feld instanceof FeldDeskriptorImpl) {
                FeldDeskriptorImpl refdatFeldDeskriptor = (FeldDeskriptorImpl)bedingungen[j].feld;
                // value in reference data file
                Value refdatWert = (Value)refdatFeldDeskriptor.getValueFrom(satz);
                Value vergleichsWert = bedingungen[j].vergleichsWert;
                // Operatoren: 1 eq, 2 lt, 3 gt, 4 ne, 5 le, 6 ge
                switch (bedingungen[j].operator) {
                  case 2:
                    aufnehmen = refdatWert.lt(vergleichsWert);
                    break;
                  case 3:
                    aufnehmen = refdatWert.gt(vergleichsWert);
                    break;
                  case 1:
                    aufnehmen = refdatWert.eq(vergleichsWert);
                    break;
                  case 5:
                    aufnehmen = refdatWert.le(vergleichsWert);
                    break;
                  case 6:
                    aufnehmen = refdatWert.ge(vergleichsWert);
                    break;
                  case 4:
                    aufnehmen = refdatWert.ne(vergleichsWert);
                    break;
                }
              }
              else {
            	  // Thrown before anything is cached, so a later call retries the filtering.
            	  throw new java.lang.NoSuchFieldException("Felddeskriptor für Referenzdateifeld \""+bedingungen[j].feld.getFeldNameTB()+"\" nicht FeldDeskriptorImpl.");
              }
            }
          }
          // Wenn der Satz in den Filterdaten bleiben soll, ihn in das Ergebnis schreiben
          if (aufnehmen) {
        	  saetzeGefiltert.addElement(satz);
          }
    	}
    }
    else {
    	// Without conditions the cache holds the same Vector that getReferenzDatei keeps for the
    	// material.
    	saetzeGefiltert = referenzDatei;
    }
    referenzDateiFilterCache.put(cacheKey,saetzeGefiltert);
    
    return (EinfacherEFSatz[])saetzeGefiltert.toArray(new EinfacherEFSatz[0]);
  }

  /**
   * Example: material "X" with one condition on field "F", operator 1, value "5" gives "X:F/15|".
   */
  private String getCacheKeyFor(MaterialDeskriptorInterface materialDeskriptor, SatzFilter filter) {
    StringBuilder key = new StringBuilder(materialDeskriptor.getMaterialDSBName()).append(":");
    if (filter != null && filter.getFilterBedingungen() != null) {
      for (SatzFilter.FilterBedingung bedingung : filter.getFilterBedingungen()) {
        // The operator number and value are joined without a separator, so distinct conditions can
        // produce the same key text.
        key.append(bedingung.feld.getFeldNameDSB()).append("/").append(bedingung.operator + bedingung.vergleichsWert.asString() + "|");
      }
    }
    return key.toString();
  }

  public boolean liefertDenZugriffAuf(MaterialDeskriptorInterface materialDeskriptor) {
    return true;
  }
  protected String getMaterialBezeichner(MaterialDeskriptorInterface materialDeskriptor) {
    // Cuts everything from the last '_' on; a material name without '_' makes substring throw.
    return materialDeskriptor.getMaterialName().substring(0, materialDeskriptor.getMaterialName().lastIndexOf('_'));
  }
  /** Liest alle Saetze der Referenzdatei fuer das uebergebene Material
   * @return Saetze der Referenzdatei
   */
  private Vector getReferenzDatei(MaterialDeskriptorInterface materialDeskriptor) throws java.lang.NoSuchFieldException {
    BufferedReader bufferedReader = null;
    String line;
    // Alle Sätze der Referenzdatei
    Vector referenzDatei = (Vector)referenzDateiHashMap.get(getMaterialBezeichner(materialDeskriptor));
    // Wenn die Referenzdatei noch nicht gelesen wurde, muss sie zunaechst gelesen werden
    if (referenzDatei==null) {
      // Vector fuer Material initialisieren
    	referenzDatei = new Vector ();
      try {

          // The path is joined with '/' no matter which platform the code runs on.
          File referenceFile = new File(String.join("/",resourcePath,getMaterialBezeichner(materialDeskriptor)+refdatFileExtension)); 
          // Referenzdatei oeffnen

    	bufferedReader = new BufferedReader (new FileReader(referenceFile));
      // Alle Saetze der Referenzdatei lesen
      String[] werte;
      line=null;
      boolean delimiterChecked = false;

      while ((line=bufferedReader.readLine())!=null) {

       // Trennzeichen anhand der ersten Zeile bestimmen
    	if(!delimiterChecked) {
    		logger.info("checking file for delimiter '{}'", referenceFile.getName());
	    	int commaCount = 0;
	    	int semicolonCount = 0;
	        // Word characters are removed before counting so that only separators are compared,
	        // e.g. "a,b;c,d" gives 2 commas and 1 semicolon, so ',' is chosen.
	        String tmpLine = line.replaceAll("\\w","").trim();
	    	for(char c: tmpLine.toCharArray()) {
	    		if (c==',') commaCount ++;
	    		if (c==';') semicolonCount ++;
	    	}

	    	// On a tie, including a line with neither character, the split string inherited from
	    	// the parent stays in effect.
	    	if(commaCount > semicolonCount) {
	    		this.csvSplitString = ",";
	    	}

	    	if(semicolonCount > commaCount) {
	    		this.csvSplitString = ";";
	    	}
	    	delimiterChecked = true;
    	}
        // Werte aus einer Zeile bzw. einem Satz lesen
        werte = line.split(csvSplitString);
        // Neuen Satz anlegen
        if (werte!=null&&werte.length>0&&werte[0]!=null&&werte[0].length()>0) {
          
            // Lines whose first value is empty are skipped.
            referenzDatei.addElement(new EinfacherEFSatz(werte));
            
          }
        }
        bufferedReader.close();
      }
      catch (Exception e) {
    	// On a read error the partial or empty list is still cached, so the file is not read again
    	// and later lookups find fewer or no records.
    	logger.error("Referenzdatei \"" + getMaterialBezeichner(materialDeskriptor) + "\" konnte im Ressource-Pfad "+resourcePath+" nicht gelesen werden: " + e.getMessage());
      }
      finally {
        // After a read or parse error the file is still open here; closing it again after a
        // complete read has no effect.
        if (bufferedReader != null) {
          try { bufferedReader.close(); } catch (java.io.IOException e) { }
        }
      }
      // Die Referenzdatei in die HashMap aufnehmen, damit beim naechsten Mal kein erneutes Lesen notwendig ist
      referenzDateiHashMap.put(getMaterialBezeichner(materialDeskriptor),referenzDatei);
    }
    // Gelesene Sätze liefern
    return referenzDatei;
  }

  /**
   * Returns the distinct non-null string values of one field across the whole reference file,
   * cached per material and field name.
   */
  private HashSet getAlleFeldwerte(MaterialDeskriptorInterface materialDeskriptor, FeldDeskriptorInterface efDeskriptor) throws java.lang.NoSuchFieldException {
	    // Alle Feldwerte der Referenzdatei
	    HashSet referenzDateiFeldwerte;
	    // Alle Feldwerte aller Felder
	    HashMap referenzDateiWerte;

	    // Im Cache nachsehen
	    referenzDateiWerte = (HashMap)referenzDateiFeldwerteHashMap.get(getMaterialBezeichner(materialDeskriptor));
	    if (referenzDateiWerte==null) {
	      referenzDateiWerte = new java.util.HashMap();
	      // Die gefundenen Werte in Hashmap eintragen
	      referenzDateiFeldwerteHashMap.put(getMaterialBezeichner(materialDeskriptor),referenzDateiWerte);
	    }
	    // Feldwerte fuer das aktuelle Feld
	    referenzDateiFeldwerte = (HashSet)referenzDateiWerte.get(efDeskriptor.getFeldNameTB());
	    // Wenn die Feldwerte noch nicht gelesen wurden, müssen sie zunaechst gelesen werden
	    if (referenzDateiFeldwerte==null) {
	      referenzDateiFeldwerte= new HashSet();
	      Vector referenzDatei = getReferenzDatei(materialDeskriptor);
	      if (referenzDatei!=null) {
	        for (int i=0;i<referenzDatei.size();i++) {
	          // Satz in Referenzdatei
	          EinfacherEFSatz satz = (EinfacherEFSatz)referenzDatei.get(i);
	          try {
	            String wert = satz.getString(efDeskriptor);
	            if (wert!=null&&!referenzDateiFeldwerte.contains(wert)) {
	              referenzDateiFeldwerte.add(wert);
	            }
	          }
	          catch (WertNichtTypgerechtException e) {
	            // Records whose value does not fit the field type are left out of the set; the run
	            // continues.
	            e.printStackTrace();
	          }
	        }
	      }
	      // Die gefundenen Werte in Hashmap eintragen
	      referenzDateiWerte.put(efDeskriptor.getFeldNameTB(),referenzDateiFeldwerte);
	    }
	    // Gelesene Werte liefern
	    return referenzDateiFeldwerte;
	  }

  /** Prueft, ob die Wertkombination in der (ggf. gefilterten) Referenzdatei vorkommt.<br>
   * Bei genau einem Wert ohne Filterbedingungen wird in allen Werten dieses Feldes gesucht,
   * andernfalls wird jeder gefilterte Satz mit den Feldwerten verglichen.
   * @param werte Wertkombination fuer die uebergebene Feldkombination
   * @param felder die Felder, die auf Wertkombinationen überprüft werden sollen
   * @param filter Filter, mit der Referenzdatei fuer das uebergebene Material gefiltert wird.
   * @param materialDeskriptor Deskriptor des Materials, in dem die Wertkombinationen fuer das zu untersuchende Feld enthalten sind
   * @return True, wenn die Kombination in der Referenzdatei vorkommt, sonst false
   */
  public boolean wertKombinationGueltig(Value[] werte, FeldDeskriptorInterface[] felder, SatzFilter filter, MaterialDeskriptorInterface materialDeskriptor) throws java.lang.NoSuchFieldException {
	  // Only reads filter conditions when logging, but filter must be non-null here because
	  // getFilterBedingungen is called on it directly.
	  logger.debug("=== Wertkombination g\u00fcltig? ===");
	  for (Value value : werte) {
		  logger.debug("Value: {}", value);
	  }
	  for (FeldDeskriptorInterface feld : felder) {
		  logger.debug("Felddeskriptor: {}", feld.getFeldNameDSB());		  
	  }
	  SatzFilter.FilterBedingung[] filterBedingungen = filter.getFilterBedingungen();
	  if(filterBedingungen.length==0)  {
		  logger.debug("Ohne Filter");
	  }
	  else {
		  logger.debug("Filter:");
		  for (SatzFilter.FilterBedingung filterBedingung : filterBedingungen) {
			  logger.debug("Satzfilter: Feld {} op {} Wert {}", filterBedingung.feld.getFeldNameDSB(), filterBedingung.operator, filterBedingung.vergleichsWert.asString());
		  }
	  }
	  logger.debug("MaterialDeskriptor: {}", materialDeskriptor.getMaterialDSBName());		  
    boolean wertKombinationGueltig = false;

    // Wenn die uebergebenen Parameterwerte  und Dateien nicht zusammen passen, sofort false liefern, da sonst das Script abbricht
    if(prüfeParameterWertKombinationGueltig(werte,felder,filter,materialDeskriptor)) {
      // Wenn nur 1 Feld gefordert wird
      if (werte.length == 1 && (filter == null || filter.getFilterBedingungen() == null || filter.getFilterBedingungen().length == 0)) {
    	// Alle Feldwerte der Referenzdatei, die fuer das angegebene Feld gelesen wurden.
        HashSet referenzDateiFeldwerte = getAlleFeldwerte(materialDeskriptor, felder[0]);
        // den Wert, der geprueft werden soll, als String holen
        String wert = werte[0].asString();
        // Wertkombination ist gueltig, wenn die Kombination in der Referenzdatei vorkommt
        wertKombinationGueltig = (referenzDateiFeldwerte!=null&&referenzDateiFeldwerte.contains(wert));
      }
      // Wenn mehr als 1 Feld betrachtet wird oder Filter gesetzt ist
      else {

        // Alle passenden Saetze der Referenzdatei lesen
        EinfacherEFSatz[] saetzeGefiltert = (EinfacherEFSatz[])gibSaetzeGefiltert(felder,filter,materialDeskriptor);
        // Jeden Satz mit den Parameter-Werten vergleichen
        for (int i=0; i<saetzeGefiltert.length; i++) {
          // Zunaechst wird angenommen, dass die Kombination fuer den aktuellen Satz gefunden wird
          boolean wertKombinationGefunden = true;
          // Den aktuell zu pruefenden Satz holen
          EinfacherEFSatz satz = saetzeGefiltert[i];
          // Alle Parameter pruefen
          for (int j = 0; j < felder.length; j++) {
            // Each value is compared with the field at the same index, so werte and felder must
            // line up by position.
            if (felder[j] instanceof FeldDeskriptorImpl) {
              FeldDeskriptorImpl refdatFeldDeskriptor = (FeldDeskriptorImpl)felder[j];
              // Wert in der Referenzdatei
              Value refdatWert = (Value)refdatFeldDeskriptor.getValueFrom(satz);
              Value vergleichsWert = werte[j];
             // wenn die Werte nicht uebereinstimmen, wurde die aktuelle Kombination nicht gefunden
              if (refdatWert.ne(vergleichsWert)==true) {
                wertKombinationGefunden = false;
                // Keine weitere Durchsuchung notwendig
                break;
              }
            }
          else {
              throw new java.lang.NoSuchFieldException("Felddeskriptor f\u00fcr Feld \""+felder[j].getFeldNameTB()+"\" nicht FeldDeskriptorImpl.");
            }
          }
          // Wenn die Kombination gefunden wurde, kann abgebrochen werden und eine gueltige Wertekombination wurde gefunden
          if (wertKombinationGefunden) {
            wertKombinationGueltig = true;
            break;
          }
        }
      }
    }
    logger.debug("=== G\u00fcltig: {} ===", wertKombinationGueltig);
    return wertKombinationGueltig;
  }
}
