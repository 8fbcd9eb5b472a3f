/*
 * Checks and default-fills single field values of a student record, and maps that record's field
 * names to database column names. Both check methods override protected methods of the superclass.
 * Each looks up the field's position in the inherited field set and uses that position to choose a
 * result. Zero-filled positions return a zero of the field's type. Positions 0 to 132 return the
 * caller's value unchanged. Any other position is refused: the string check returns null and the
 * numeric check throws. The static name map is filled once when the class loads and is used by
 * neither check.
 */
package de.obrivik.stat;

import com.google.common.collect.ImmutableRangeSet;
import com.google.common.collect.Range;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StudentStatistics2016 extends StudentAndExaminationStatistics2016 {

	private static Logger logger = LoggerFactory.getLogger(StudentStatistics2016.class);
	
	/**
	 * Positions 0 to 132 inclusive, the only ones for which a caller's value is passed through.
	 * Built once in the constructor and immutable afterwards, so every check on an instance sees
	 * the same set.
	 */
	private ImmutableRangeSet<Integer> range;
	
	public StudentStatistics2016() {
		// A single closed range, so both ends are included: positions 0 and 132 pass, while 133
		// and any negative position fail.
		range = new ImmutableRangeSet.Builder<Integer>()
				.add(Range.closed(0, 132))
				.build();
		// Sets the distribution type field inherited from the superclass to the student variant.
		distributionType = DistributionType.STUDENTS2016;
	}
	
	/**
	 * Returns the value the caller should store for the named field, based only on the field's
	 * position and not on the content of result. For example, if position 136 has a field length
	 * of 4, it returns "0000" whatever was passed in. Position 100 returns result unchanged, and
	 * position 150 returns null.
	 */
	@Override
	protected String getStringCheck(String name, String result){
		// If the name is absent and the position is negative, neither test below matches and the
		// method returns null.
		int index = fieldSet.indexOf(name);
		// The zero-filled test runs first. None of its positions lie in 0 to 132, so swapping the
		// two tests would not change any result.
		if( isEmptyField(index) ){
			// Padding to the inherited length for this position gives the zero string the field's
			// own width, not a fixed width.
			return StringUtils.repeat('0', fieldLength[index]);
		}
		// Refused positions include 133, 142 to 155, 157 to 170, 179 to 192 and everything from
		// 194 up.
		if ( !range.contains(index) ) {
			return null;
		}
		return result;
	}
	
	/**
	 * Numeric counterpart of the string check, using the same position rules. A zero-filled field
	 * yields 0 instead of a zero string. A refused field throws instead of returning null.
	 */
	@Override
	protected long getLongCheck(String name, long result) throws NoSuchFieldException {
		// A name that is absent with a negative position skips the zero test and reaches the throw
		// below.
		int index = fieldSet.indexOf(name);
		if( isEmptyField(index) ){
			return 0;
		}
		if ( !range.contains(index) ) {
			// The exception carries no message, so a caller sees only its type and not which name
			// failed.
			throw new NoSuchFieldException();
		}
		return result;
	}

	// fields that are always delivered zero-filled
	private static boolean isEmptyField(int index) {
		// Four groups of positions: 134 to 141, the single position 156, 171 to 178, and the
		// single position 193. For example, 140 and 156 return true, while 142 and 157 return
		// false. The method is static and reads no instance state, so it gives the same answer for
		// every instance.
		return (index >= 134 && index <= 141) || 
				index == 156 || 
				(index >=171 && index <= 178) ||
				index == 193;
	}
	
	/**
	 * map used to map the distribution field names used by this class
	 * to the database field names
	 */
	public final static HashMap<String, String> FIELDNAME_TO_DATABASE_MAP = new HashMap<String,String>(){
		// Declared because the anonymous subclass inherits Serializable from HashMap.
		private static final long serialVersionUID = -686707420064893336L;

	{
		// The anonymous subclass's instance initializer runs while the static field is being
		// initialised, so all entries exist before the class is first used. Lookups are exact
		// string matches, and column names follow the pattern ef plus three digits.
		put("BerichtseinheitID", "berichtseinheitid" );
		put("Berichtsland", "ef001" );
		put("Berichtssemester", "ef002" );
		put("Berichtsjahr", "ef003" );
		put("HochschulstandortMelder", "ef004" );
		put("Paginiernummer", "ef005" );
		put("Matrikelnummer", "ef006" );
		put("Geschlecht", "ef007" );
		// One ef number can be split into columns with the suffixes u1, u2 and u3. The three
		// birth-date parts here all share ef008, so a lookup returns the suffixed column and never
		// plain ef008.
		put("Geburtstag", "ef008u1" );
		put("Geburtsmonat", "ef008u2" );
		put("Geburtsjahr", "ef008u3" );
		put("Vorname", "ef009" );
		put("Staatsangehoerigkeit", "ef010" );
		put("StaatsangehoerigkeitWeitere", "ef011" );
		// Residence fields split the same way, using u1 and u2.
		put("Semesterwohnsitz_Bundesland_bzw_99_fuer_Ausland", "ef012u1" );
		put("Semesterwohnsitz_Kreis_bzw_Staat_im_Ausland", "ef012u2" );
		put("Heimatwohnsitz_Bundesland_bzw_99_fuer_Ausland", "ef013u1" );
		put("Heimatwohnsitz_Kreis_bzw_Staat_im_Ausland", "ef013u2" );
		put("Hoererstatus", "ef014" );
		put("Freifeld_EF15_2", "ef015" );
		put("Freifeld_EF16_2", "ef016" );
		put("Ersteinschreibung_Hochschulstandort", "ef017" );
		put("Ersteinschreibung_StaatHochschule", "ef018" );
		put("Ersteinschreibung_Semester", "ef019" );
		put("Ersteinschreibung_Jahr", "ef020" );
		put("Anzahl_Hochschulsemester_Insgesamt", "ef021" );
		put("Anzahl_Urlaubssemester", "ef022" );
		put("Anzahl_Praxissemester", "ef023" );
		put("Semester_am_Studienkolleg", "ef024" );
		put("Anzahl_der_Unterbrechungssemester_insgesamt", "ef025" );
		put("Art_der_Studienunterbrechung", "ef026" );
		put("Freifeld_EF27_3", "ef027" );
		put("Erster_Studiengang_im_Berichtssemester_Art_der_Einschreibung", "ef028" );
		put("Erster_Studiengang_im_Berichtssemester_Grund_der_Beurlaubung_Exmatrikulation", "ef029" );
		put("Erster_Studiengang_im_Berichtssemester_Art_des_Studiums", "ef030" );
		put("Erster_Studiengang_im_Berichtssemester_Voll_Teil_Duales_Studium", "ef031" );
		put("Erster_Studiengang_im_Berichtssemester_Anzahl_Fachsemester", "ef032" );
		put("Erster_Studiengang_im_Berichtssemester_Angestrebte_Abschlusspruefung", "ef033" );
		put("Erster_Studiengang_im_Berichtssemester_Ort_angestreb_Abschlusspr_Bundesland_bzw_99_fuer_Ausland", "ef034u1" );
		put("Erster_Studiengang_im_Berichtssemester_Ort_angestreb_Abschlusspr_Kreis_bzw_Staat_im_Ausland", "ef034u2" );
		put("Erster_Studiengang_im_Berichtssemester_Regelstudienzeit", "ef035" );
		put("Erster_Studiengang_im_Berichtssemester_1_Studienfach", "ef036" );
		put("Erster_Studiengang_im_Berichtssemester_2_Studienfach", "ef037" );
		put("Erster_Studiengang_im_Berichtssemester_Freifeld_EF38_2", "ef038" );
		put("Erster_Studiengang_im_Berichtssemester_3_Studienfach", "ef039" );
		put("Erster_Studiengang_im_Berichtssemester_Freifeld_EF40_2", "ef040" );
		put("Erster_Studiengang_im_Berichtssemester_Freifeld_EF41_3", "ef041" );
		put("Erster_Studiengang_im_Berichtssemester_Freifeld_EF42_2", "ef042" );
		put("Erster_Studiengang_im_Berichtssemester_Freifeld_EF43_5", "ef043" );
		// The second course-of-study block repeats the first block's key suffixes in the same
		// order, shifted by 16 in the ef number. For example, Art_der_Einschreibung is ef028 in
		// the first block and ef044 here.
		put("Zweiter_Studiengang_im_Berichtssemester_Art_der_Einschreibung", "ef044" );
		put("Zweiter_Studiengang_im_Berichtssemester_Grund_der_Beurlaubung_Exmatrikulation", "ef045" );
		put("Zweiter_Studiengang_im_Berichtssemester_Art_des_Studiums", "ef046" );
		put("Zweiter_Studiengang_im_Berichtssemester_Voll_Teil_Duales_Studium", "ef047" );
		put("Zweiter_Studiengang_im_Berichtssemester_Anzahl_Fachsemester", "ef048" );
		put("Zweiter_Studiengang_im_Berichtssemester_Angestrebte_Abschlusspruefung", "ef049" );
		put("Zweiter_Studiengang_im_Berichtssemester_Ort_angestreb_Abschlusspr_Bundesland_bzw_99_fuer_Ausland", "ef050u1" );
		put("Zweiter_Studiengang_im_Berichtssemester_Ort_angestreb_Abschlusspr_Kreis_bzw_Staat_im_Ausland", "ef050u2" );
		put("Zweiter_Studiengang_im_Berichtssemester_Regelstudienzeit", "ef051" );
		put("Zweiter_Studiengang_im_Berichtssemester_1_Studienfach", "ef052" );
		put("Zweiter_Studiengang_im_Berichtssemester_2_Studienfach", "ef053" );
		put("Zweiter_Studiengang_im_Berichtssemester_Freifeld_EF54_2", "ef054" );
		put("Zweiter_Studiengang_im_Berichtssemester_3_Studienfach", "ef055" );
		put("Zweiter_Studiengang_im_Berichtssemester_Freifeld_EF56_2", "ef056" );
		put("Zweiter_Studiengang_im_Berichtssemester_Freifeld_EF57_3", "ef057" );
		put("Zweiter_Studiengang_im_Berichtssemester_Freifeld_EF58_2", "ef058" );
		put("Zweiter_Studiengang_im_Berichtssemester_Freifeld_EF59_5", "ef059" );
		put("Einschreibung_an_andere_Hochschule_Hochschulstandort", "ef060" );
		// Some keys contain non-ASCII letters such as ß, while others write umlauts as ae or ue. A
		// lookup must use exactly the spelling shown.
		put("Einschreibung_an_andere_Hochschule_außerhalb_Dtl_Staat", "ef061" );
		put("Einschreibung_an_andere_Hochschule_angestrebte_Abschlusspruefung", "ef062" );
		put("Einschreibung_an_andere_Hochschule_1_Studienfach", "ef063" );
		put("Einschreibung_an_andere_Hochschule_2_Studienfach", "ef064" );
		put("Einschreibung_an_andere_Hochschule_3_Studienfach", "ef065" );
		put("Einschreibung_an_andere_Hochschule_Freifeld_EF66_3", "ef066" );
		put("Einschreibung_an_andere_Hochschule_Freifeld_EF67_2", "ef067" );
		put("Einschreibung_an_andere_Hochschule_Freifeld_EF68_5", "ef068" );
		put("Studium_vorhergendes_Semester_Kennziffer_Hochschulstandort", "ef069" );
		put("Studium_vorhergendes_Semester_Kennziffer_Studiengang", "ef070" );
		// The first previous-semester course block runs from ef071 to ef079, and the second block
		// at ef080 repeats its suffixes shifted by 9.
		put("Studium_vorhergendes_Semester_1_Studiengang_Hochschulstandort", "ef071" );
		put("Studium_vorhergendes_Semester_1_Studiengang_außerhalb_Dtl_Staat", "ef072" );
		put("Studium_vorhergendes_Semester_1_Studiengang_angestrebte_Abschlusspruefung", "ef073" );
		put("Studium_vorhergendes_Semester_1_Studiengang_1_Studienfach", "ef074" );
		put("Studium_vorhergendes_Semester_1_Studiengang_2_Studienfach", "ef075" );
		put("Studium_vorhergendes_Semester_1_Studiengang_3_Studienfach", "ef076" );
		put("Studium_vorhergendes_Semester_1_Studiengang_Freifeld_EF77_3", "ef077" );
		put("Studium_vorhergendes_Semester_1_Studiengang_Freifeld_EF78_2", "ef078" );
		put("Studium_vorhergendes_Semester_1_Studiengang_Freifeld_EF79_5", "ef079" );
		put("Studium_vorhergendes_Semester_2_Studiengang_Hochschulstandort", "ef080" );
		put("Studium_vorhergendes_Semester_2_Studiengang_außerhalb_Dtl_Staat", "ef081" );
		put("Studium_vorhergendes_Semester_2_Studiengang_angestrebte_Abschlusspruefung", "ef082" );
		put("Studium_vorhergendes_Semester_2_Studiengang_1_Studienfach", "ef083" );
		put("Studium_vorhergendes_Semester_2_Studiengang_2_Studienfach", "ef084" );
		put("Studium_vorhergendes_Semester_2_Studiengang_3_Studienfach", "ef085" );
		put("Studium_vorhergendes_Semester_2_Studiengang_Freifeld_EF86_3", "ef086" );
		put("Studium_vorhergendes_Semester_2_Studiengang_Freifeld_EF87_2", "ef087" );
		put("Studium_vorhergendes_Semester_2_Studiengang_Freifeld_EF88_5", "ef088" );
		// Keys in this block spell Prüfung with ü, whereas the exam blocks further down use
		// Pruefung. Both spellings are used only as written.
		put("Vor_Berichtssemester_abgelegte_letzte_Prüfung_Hochschulstandort", "ef089" );
		put("Vor_Berichtssemester_abgelegte_letzte_Prüfung_außerhalb_Dtl_Staat", "ef090" );
		put("Vor_Berichtssemester_abgelegte_letzte_Prüfung_Art_der_Prüfung", "ef091" );
		put("Vor_Berichtssemester_abgelegte_letzte_Prüfung_1_Studienfach", "ef092" );
		put("Vor_Berichtssemester_abgelegte_letzte_Prüfung_2_Studienfach", "ef093" );
		put("Vor_Berichtssemester_abgelegte_letzte_Prüfung_3_Studienfach", "ef094" );
		put("Vor_Berichtssemester_abgelegte_letzte_Prüfung_Monat_Prüfungsabschluss", "ef095" );
		put("Vor_Berichtssemester_abgelegte_letzte_Prüfung_Jahr_Prüfungsabschlusses", "ef096" );
		put("Vor_Berichtssemester_abgelegte_letzte_Prüfung_Prüfungsergebnis", "ef097" );
		put("Vor_Berichtssemester_abgelegte_letzte_Prüfung_Gesamtnote", "ef098" );
		put("Vor_Berichtssemester_abgelegte_letzte_Prüfung_Freifeld_EF99_1", "ef099" );
		put("Vor_Berichtssemester_abgelegte_letzte_Prüfung_Freifeld_EF100_3", "ef100" );
		put("Vor_Berichtssemester_abgelegte_letzte_Prüfung_Freifeld_EF101_2", "ef101" );
		put("Vor_Berichtssemester_abgelegte_letzte_Prüfung_Freifeld_EF102_5", "ef102" );
		// Repeats the previous block's pattern shifted by 14. For example, Gesamtnote is ef098
		// above and ef112 here, although the free-field key names differ.
		put("Vor_Berichtssemester_abgelegte_vorletzte_Prüfung_Hochschulstandort", "ef103" );
		put("Vor_Berichtssemester_abgelegte_vorletzte_Prüfung_außerhalb_Dtl_Staat", "ef104" );
		put("Vor_Berichtssemester_abgelegte_vorletzte_Prüfung_Art_der_Prüfung", "ef105" );
		put("Vor_Berichtssemester_abgelegte_vorletzte_Prüfung_1_Studienfach", "ef106" );
		put("Vor_Berichtssemester_abgelegte_vorletzte_Prüfung_2_Studienfach", "ef107" );
		put("Vor_Berichtssemester_abgelegte_vorletzte_Prüfung_3_Studienfach", "ef108" );
		put("Vor_Berichtssemester_abgelegte_vorletzte_Prüfung_Monat_Prüfungsabschluss", "ef109" );
		put("Vor_Berichtssemester_abgelegte_vorletzte_Prüfung_Jahr_Prüfungsabschlusses", "ef110" );
		put("Vor_Berichtssemester_abgelegte_vorletzte_Prüfung_Prüfungsergebnis", "ef111" );
		put("Vor_Berichtssemester_abgelegte_vorletzte_Prüfung_Gesamtnote", "ef112" );
		put("Vor_Berichtssemester_abgelegte_vorletzte_Prüfung_Freifeld_EF113_2", "ef113" );
		put("Vor_Berichtssemester_abgelegte_vorletzte_Prüfung_Freifeld_EF114_3", "ef114" );
		put("Vor_Berichtssemester_abgelegte_vorletzte_Prüfung_Freifeld_EF115_2", "ef115" );
		put("Vor_Berichtssemester_abgelegte_vorletzte_Prüfung_Freifeld_EF116_5", "ef116" );
		// Qualification fields. The Bundesland and Kreis_Staat parts share ef119, split into u1
		// and u2.
		put("HZB_Jahr", "ef117" );
		put("HZB_Art", "ef118" );
		put("HZB_Bundesland", "ef119u1" );
		put("HZB_Kreis_Staat", "ef119u2" );
		put("HZB_Freifeld_EF120_3", "ef120" );
		put("HZB_Freifeld_EF121_2", "ef121" );
		put("Berufspraktische_Taetigkeit_vor_Studium_Art_Taetigkeit_Berufsausbildung_mit_Abschluss", "ef122" );
		put("Berufspraktische_Taetigkeit_vor_Studium_Art_Taetigkeit_Praktikum_Volontariat", "ef123" );
		put("Berufspraktische_Taetigkeit_vor_Studium_Freifeld_EF124_3", "ef124" );
		put("Berufspraktische_Taetigkeit_vor_Studium_Freifeld_EF125_3", "ef125" );
		// The first exam block runs from ef126 to ef162. The block for the second exam repeats its
		// key suffixes in the same order, shifted by 37. For example, Gesamtnote is ef158 here and
		// ef195 there.
		put("Erste_Pruefung_Pruefungsamt", "ef126" );
		put("Erste_Pruefung_Fachsemester_Anzahl", "ef127" );
		put("Erste_Pruefung_Fachsemester_angerechnet_Insgesamt", "ef128" );
		put("Erste_Pruefung_Fachsemester_angerechnet_anderer_Studiengang", "ef129" );
		put("Erste_Pruefung_Fachsemester_angerechnet_Berufspraktische_Taetigkeit", "ef130" );
		put("Erste_Pruefung_Fachsemester_angerechnet_Auslandsstudium", "ef131" );
		put("Erste_Pruefung_Anzahl_ECTS_Insgesamt", "ef132" );
		put("Erste_Pruefung_Anzahl_ECTS_außerhalb_Hochschule_Berufliche_Qualifikation", "ef133" );
		put("Erste_Pruefung_Anzahl_ECTS_Ausland", "ef134" );
		put("Erste_Pruefung_erster_Auslandsaufenthalt_Staat", "ef135" );
		put("Erste_Pruefung_erster_Auslandsaufenthalt_Dauer", "ef136" );
		put("Erste_Pruefung_erster_Auslandsaufenthalt_Art_des_Aufenthaltes", "ef137" );
		put("Erste_Pruefung_erster_Auslandsaufenthalt_Art_Mobilitaetsprogramm", "ef138" );
		put("Erste_Pruefung_zweiter_Auslandsaufenthalt_Staat", "ef139" );
		put("Erste_Pruefung_zweiter_Auslandsaufenthalt_Dauer", "ef140" );
		put("Erste_Pruefung_zweiter_Auslandsaufenthalt_Art_des_Aufenthaltes", "ef141" );
		put("Erste_Pruefung_zweiter_Auslandsaufenthalt_Art_Mobilitaetsprogramm", "ef142" );
		put("Erste_Pruefung_dritter_Auslandsaufenthalt_Staat", "ef143" );
		put("Erste_Pruefung_dritter_Auslandsaufenthalt_Dauer", "ef144" );
		put("Erste_Pruefung_dritter_Auslandsaufenthalt_Art_des_Aufenthaltes", "ef145" );
		put("Erste_Pruefung_dritter_Auslandsaufenthalt_Art_Mobilitaetsprogramm", "ef146" );
		put("Erste_Pruefung_Abschlusspruefung", "ef147" );
		put("Erste_Pruefung_Art_Promotion", "ef148" );
		put("Erste_Pruefung_Regelstudienzeit", "ef149" );
		put("Erste_Pruefung_Studienfach1", "ef150" );
		put("Erste_Pruefung_Studienfach2", "ef151" );
		put("Erste_Pruefung_Freifeld_EF152_2", "ef152" );
		put("Erste_Pruefung_Studienfach3", "ef153" );
		put("Erste_Pruefung_Freifeld_EF154_2", "ef154" );
		put("Erste_Pruefung_Monat_des_Pruefungsabschlusses", "ef155" );
		put("Erste_Pruefung_Jahr_des_Pruefungsabschlusses", "ef156" );
		put("Erste_Pruefung_Pruefungsergebnis", "ef157" );
		put("Erste_Pruefung_Gesamtnote", "ef158" );
		put("Erste_Pruefung_Freifeld_EF159_3", "ef159" );
		put("Erste_Pruefung_Freifeld_EF160_2", "ef160" );
		put("Erste_Pruefung_Freifeld_EF161_1", "ef161" );
		put("Erste_Pruefung_Freifeld_EF162_1", "ef162" );
		// Start of the second exam block, which runs from ef163 to ef199.
		put("Zweite_Pruefung_Pruefungsamt", "ef163" );
		put("Zweite_Pruefung_Fachsemester_Anzahl", "ef164" );
		put("Zweite_Pruefung_Fachsemester_angerechnet_Insgesamt", "ef165" );
		put("Zweite_Pruefung_Fachsemester_angerechnet_anderer_Studiengang", "ef166" );
		put("Zweite_Pruefung_Fachsemester_angerechnet_Berufspraktische_Taetigkeit", "ef167" );
		put("Zweite_Pruefung_Fachsemester_angerechnet_Auslandsstudium", "ef168" );
		put("Zweite_Pruefung_Anzahl_ECTS_Insgesamt", "ef169" );
		put("Zweite_Pruefung_Anzahl_ECTS_außerhalb_Hochschule_Berufliche_Qualifikation", "ef170" );
		put("Zweite_Pruefung_Anzahl_ECTS_Ausland", "ef171" );
		put("Zweite_Pruefung_erster_Auslandsaufenthalt_Staat", "ef172" );
		put("Zweite_Pruefung_erster_Auslandsaufenthalt_Dauer", "ef173" );
		put("Zweite_Pruefung_erster_Auslandsaufenthalt_Art_des_Aufenthaltes", "ef174" );
		put("Zweite_Pruefung_erster_Auslandsaufenthalt_Art_Mobilitaetsprogramm", "ef175" );
		put("Zweite_Pruefung_zweiter_Auslandsaufenthalt_Staat", "ef176" );
		put("Zweite_Pruefung_zweiter_Auslandsaufenthalt_Dauer", "ef177" );
		put("Zweite_Pruefung_zweiter_Auslandsaufenthalt_Art_des_Aufenthaltes", "ef178" );
		put("Zweite_Pruefung_zweiter_Auslandsaufenthalt_Art_Mobilitaetsprogramm", "ef179" );
		put("Zweite_Pruefung_dritter_Auslandsaufenthalt_Staat", "ef180" );
		put("Zweite_Pruefung_dritter_Auslandsaufenthalt_Dauer", "ef181" );
		put("Zweite_Pruefung_dritter_Auslandsaufenthalt_Art_des_Aufenthaltes", "ef182" );
		put("Zweite_Pruefung_dritter_Auslandsaufenthalt_Art_Mobilitaetsprogramm", "ef183" );
		put("Zweite_Pruefung_Abschlusspruefung", "ef184" );
		put("Zweite_Pruefung_Art_Promotion", "ef185" );
		put("Zweite_Pruefung_Regelstudienzeit", "ef186" );
		put("Zweite_Pruefung_Studienfach1", "ef187" );
		put("Zweite_Pruefung_Studienfach2", "ef188" );
		put("Zweite_Pruefung_Freifeld_EF189_2", "ef189" );
		put("Zweite_Pruefung_Studienfach3", "ef190" );
		put("Zweite_Pruefung_Freifeld_EF191_2", "ef191" );
		put("Zweite_Pruefung_Monat_des_Pruefungsabschlusses", "ef192" );
		put("Zweite_Pruefung_Jahr_des_Pruefungsabschlusses", "ef193" );
		put("Zweite_Pruefung_Pruefungsergebnis", "ef194" );
		put("Zweite_Pruefung_Gesamtnote", "ef195" );
		put("Zweite_Pruefung_Freifeld_EF196_4", "ef196" );
		put("Zweite_Pruefung_Freifeld_EF197_1", "ef197" );
		put("Zweite_Pruefung_Freifeld_EF198_1", "ef198" );
		// Last entry, the highest column number in the map. A second put with an existing key
		// would replace the earlier column, so each key must appear only once.
		put("Zweite_Pruefung_Freifeld_EF199_1", "ef199" );
	}};

}
