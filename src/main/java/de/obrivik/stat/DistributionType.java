/*
 * Describes each kind of statistics delivery as an enum constant that bundles several pieces: the
 * SQL that reads its rows, the ordering columns, and the SQL that yields the reporting period. It
 * also holds the field names with their fixed widths, an optional map from field names to database
 * columns, and the record class that holds one row. The getters hand these settings out, and
 * getStatisticsRecord creates an empty record of the constant's class.
 * translateFieldNameToDatabaseField finds the column for a field name and falls back to a derived
 * ef name when the map has none. The field lists, widths and maps are the record classes' own
 * static objects, not copies, so constants built from the same class share them.
 */
package de.obrivik.stat;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The different types of records in output files
 *
 */
public enum DistributionType {
	/**
	 * Reads all columns of astat_astat ordered by ef006, with no erhebungsId and no name map, so
	 * every field name goes through the derived ef rule. The period query joins the first four
	 * characters of semester, the letter S and the fifth character, so a semester of 20171 gives
	 * 2017S1.
	 */
	COMPLETE2016("Studenten_Pruefungen",null,"ERHEBUNG_STUDENTEN_PRUEFUNGEN_AB_2017","Ablauf_Studenten_Prüfungen_ab_SS2017","EF6","astat_plausi",
				StudentAndExaminationStatistics2016.fieldSet, null,StudentAndExaminationStatistics2016.fieldLength,
				
				"SELECT berichtseinheitid, ef001 , ef002 , ef003 , ef004 , ef005 , ef006 , ef007 , ef008u1 , ef008u2 , ef008u3 , "
				+ "ef009 , ef010 , ef011 , ef012u1 , ef012u2 , ef013u1 , ef013u2 , ef014 , ef015 , ef016 , ef017 , ef018 , ef019 , "
				+ "ef020 , ef021 , ef022 , ef023 , ef024 , ef025 , ef026 , ef027 , ef028 , ef029 , ef030 , ef031 , ef032 , ef033 , "
				+ "ef034u1 , ef034u2 , ef035 , ef036 , ef037 , ef038 , ef039 , ef040 , ef041 , ef042 , ef043 , ef044 , ef045 , "
				+ "ef046 , ef047 , ef048 , ef049 , ef050u1 , ef050u2 , ef051 , ef052 , ef053 , ef054 , ef055 , ef056 , ef057 , "
				+ "ef058 , ef059 , ef060 , ef061 , ef062 , ef063 , ef064 , ef065 , ef066 , ef067 , ef068 , ef069 , ef070 , "
				+ "ef071 , ef072 , ef073 , ef074 , ef075 , ef076 , ef077 , ef078 , ef079 , ef080 , ef081 , ef082 , ef083 , "
				+ "ef084 , ef085 , ef086 , ef087 , ef088 , ef089 , ef090 , ef091 , ef092 , ef093 , ef094 , ef095 , ef096 , "
				+ "ef097 , ef098 , ef099 , ef100 , ef101 , ef102 , ef103 , ef104 , ef105 , ef106 , ef107 , ef108 , ef109 , "
				+ "ef110 , ef111 , ef112 , ef113 , ef114 , ef115 , ef116 , ef117 , ef118 , ef119u1 , ef119u2 , ef120 , ef121 , "
				+ "ef122 , ef123 , ef124 , ef125 , ef126 , ef127 , ef128 , ef129 , ef130 , ef131 , ef132 , ef133 , ef134 , "
				+ "ef135 , ef136 , ef137 , ef138 , ef139 , ef140 , ef141 , ef142 , ef143 , ef144 , ef145 , ef146 , ef147 , "
				+ "ef148 , ef149 , ef150 , ef151 , ef152 , ef153 , ef154 , ef155 , ef156 , ef157 , ef158 , ef159 , ef160 , "
				+ "ef161 , ef162 , ef163 , ef164 , ef165 , ef166 , ef167 , ef168 , ef169 , ef170 , ef171 , ef172 , ef173 , "
				+ "ef174 , ef175 , ef176 , ef177 , ef178 , ef179 , ef180 , ef181 , ef182 , ef183 , ef184 , ef185 , ef186 , "
				+ "ef187 , ef188 , ef189 , ef190 , ef191 , ef192 , ef193 , ef194 , ef195 , ef196 , ef197 , ef198 , ef199 FROM astat_astat",
				"ef006",
				"select substring(semester from 1 for 4) || 'S' || substring(semester from 5 for 1) from astat_info "
				+ "where lieferungsart='statistik2016'",
				StudentAndExaminationStatistics2016.class),
	/**
	 * Uses the same columns, field set, widths, ordering and period query as COMPLETE2016. It
	 * differs in its erhebungsId, in checking the student name map first and in creating
	 * StudentStatistics2016 records.
	 */
	STUDENTS2016("Studenten","0206","ERHEBUNG_STUDENTEN_PRUEFUNGEN_AB_2017","Ablauf_Studenten_Prüfungen_ab_SS2017","EF6","astat_plausi",
			StudentAndExaminationStatistics2016.fieldSet, StudentStatistics2016.FIELDNAME_TO_DATABASE_MAP,StudentAndExaminationStatistics2016.fieldLength,
			"SELECT berichtseinheitid, ef001 , ef002 , ef003 , ef004 , ef005 , ef006 , ef007 , ef008u1 , ef008u2 , ef008u3 , "
			+ "ef009 , ef010 , ef011 , ef012u1 , ef012u2 , ef013u1 , ef013u2 , ef014 , ef015 , ef016 , ef017 , ef018 , ef019 , "
			+ "ef020 , ef021 , ef022 , ef023 , ef024 , ef025 , ef026 , ef027 , ef028 , ef029 , ef030 , ef031 , ef032 , ef033 , "
			+ "ef034u1 , ef034u2 , ef035 , ef036 , ef037 , ef038 , ef039 , ef040 , ef041 , ef042 , ef043 , ef044 , ef045 , "
			+ "ef046 , ef047 , ef048 , ef049 , ef050u1 , ef050u2 , ef051 , ef052 , ef053 , ef054 , ef055 , ef056 , ef057 , "
			+ "ef058 , ef059 , ef060 , ef061 , ef062 , ef063 , ef064 , ef065 , ef066 , ef067 , ef068 , ef069 , ef070 , "
			+ "ef071 , ef072 , ef073 , ef074 , ef075 , ef076 , ef077 , ef078 , ef079 , ef080 , ef081 , ef082 , ef083 , "
			+ "ef084 , ef085 , ef086 , ef087 , ef088 , ef089 , ef090 , ef091 , ef092 , ef093 , ef094 , ef095 , ef096 , "
			+ "ef097 , ef098 , ef099 , ef100 , ef101 , ef102 , ef103 , ef104 , ef105 , ef106 , ef107 , ef108 , ef109 , "
			+ "ef110 , ef111 , ef112 , ef113 , ef114 , ef115 , ef116 , ef117 , ef118 , ef119u1 , ef119u2 , ef120 , ef121 , "
			+ "ef122 , ef123 , ef124 , ef125 , ef126 , ef127 , ef128 , ef129 , ef130 , ef131 , ef132 , ef133 , ef134 , "
			+ "ef135 , ef136 , ef137 , ef138 , ef139 , ef140 , ef141 , ef142 , ef143 , ef144 , ef145 , ef146 , ef147 , "
			+ "ef148 , ef149 , ef150 , ef151 , ef152 , ef153 , ef154 , ef155 , ef156 , ef157 , ef158 , ef159 , ef160 , "
			+ "ef161 , ef162 , ef163 , ef164 , ef165 , ef166 , ef167 , ef168 , ef169 , ef170 , ef171 , ef172 , ef173 , "
			+ "ef174 , ef175 , ef176 , ef177 , ef178 , ef179 , ef180 , ef181 , ef182 , ef183 , ef184 , ef185 , ef186 , "
			+ "ef187 , ef188 , ef189 , ef190 , ef191 , ef192 , ef193 , ef194 , ef195 , ef196 , ef197 , ef198 , ef199 FROM astat_astat",
			"ef006",
			"select substring(semester from 1 for 4) || 'S' || substring(semester from 5 for 1) from astat_info "
			+ "where lieferungsart='statistik2016'",
			StudentStatistics2016.class),
	/**
	 * Shares the full astat_astat selection with the student type but uses the examination name
	 * map and ExaminationStatistics2016 records. It is one of the two constants for which
	 * skipEmptyExaminationData can return true.
	 */
	EXAMINATIONS2016("Pruefungen","0647","ERHEBUNG_STUDENTEN_PRUEFUNGEN_AB_2017","Ablauf_Studenten_Prüfungen_ab_SS2017","EF6","astat_plausi",
			StudentAndExaminationStatistics2016.fieldSet, ExaminationStatistics2016.FIELDNAME_TO_DATABASE_MAP, StudentAndExaminationStatistics2016.fieldLength,
			"SELECT berichtseinheitid, ef001 , ef002 , ef003 , ef004 , ef005 , ef006 , ef007 , ef008u1 , ef008u2 , ef008u3 , "
			+ "ef009 , ef010 , ef011 , ef012u1 , ef012u2 , ef013u1 , ef013u2 , ef014 , ef015 , ef016 , ef017 , ef018 , ef019 , "
			+ "ef020 , ef021 , ef022 , ef023 , ef024 , ef025 , ef026 , ef027 , ef028 , ef029 , ef030 , ef031 , ef032 , ef033 , "
			+ "ef034u1 , ef034u2 , ef035 , ef036 , ef037 , ef038 , ef039 , ef040 , ef041 , ef042 , ef043 , ef044 , ef045 , "
			+ "ef046 , ef047 , ef048 , ef049 , ef050u1 , ef050u2 , ef051 , ef052 , ef053 , ef054 , ef055 , ef056 , ef057 , "
			+ "ef058 , ef059 , ef060 , ef061 , ef062 , ef063 , ef064 , ef065 , ef066 , ef067 , ef068 , ef069 , ef070 , "
			+ "ef071 , ef072 , ef073 , ef074 , ef075 , ef076 , ef077 , ef078 , ef079 , ef080 , ef081 , ef082 , ef083 , "
			+ "ef084 , ef085 , ef086 , ef087 , ef088 , ef089 , ef090 , ef091 , ef092 , ef093 , ef094 , ef095 , ef096 , "
			+ "ef097 , ef098 , ef099 , ef100 , ef101 , ef102 , ef103 , ef104 , ef105 , ef106 , ef107 , ef108 , ef109 , "
			+ "ef110 , ef111 , ef112 , ef113 , ef114 , ef115 , ef116 , ef117 , ef118 , ef119u1 , ef119u2 , ef120 , ef121 , "
			+ "ef122 , ef123 , ef124 , ef125 , ef126 , ef127 , ef128 , ef129 , ef130 , ef131 , ef132 , ef133 , ef134 , "
			+ "ef135 , ef136 , ef137 , ef138 , ef139 , ef140 , ef141 , ef142 , ef143 , ef144 , ef145 , ef146 , ef147 , "
			+ "ef148 , ef149 , ef150 , ef151 , ef152 , ef153 , ef154 , ef155 , ef156 , ef157 , ef158 , ef159 , ef160 , "
			+ "ef161 , ef162 , ef163 , ef164 , ef165 , ef166 , ef167 , ef168 , ef169 , ef170 , ef171 , ef172 , ef173 , "
			+ "ef174 , ef175 , ef176 , ef177 , ef178 , ef179 , ef180 , ef181 , ef182 , ef183 , ef184 , ef185 , ef186 , "
			+ "ef187 , ef188 , ef189 , ef190 , ef191 , ef192 , ef193 , ef194 , ef195 , ef196 , ef197 , ef198 , ef199 FROM astat_astat",
			"ef006",
			"select substring(semester from 1 for 4) || 'S' || substring(semester from 5 for 1) from astat_info "
			+ "where lieferungsart='statistik2016'",
			ExaminationStatistics2016.class),
	
	/**
	 * Reads astat_guest ordered by ef004. Its period query keeps only the first four characters of
	 * semester, so 20191 gives 2019 with no S suffix.
	 */
	GUEST_LISTENERS2019("Gasthoerer","0210","ERHEBUNG_GASTHOERER","Gasthoerer_Ablauf","EF4","astat_plausi",
			GuestListenerStatistics.fieldSet, GuestListenerStatistics.FIELDNAME_TO_DATABASE_MAP,GuestListenerStatistics.fieldLength,
			
			"SELECT berichtseinheitid, ef001, ef002, ef003, ef004, ef005, ef006u1, ef006u2, ef007, ef008, ef009, ef010, ef011, ef012 FROM astat_guest",
				"ef004",
				"select substring(semester from 1 for 4) from astat_info "
				+ "where lieferungsart='gasthoerer'",
				GuestListenerStatistics.class),
				
	
	/**
	 * Reads prom_astat ordered by two columns, berichtseinheitid then ef004, and takes the period
	 * directly from the jahr column of prom_stat_info. Its plausi table name differs from the
	 * other constants.
	 */
	DOCTORAL_CANDIDATE("Promovierende","0320","ERHEBUNG_PROMOVIERENDE_AB_2017","Ablauf_Promovierende_ab_2017","EF4","prom_stat_plausi",
			DoctoralCandidateStatistics.fieldSet, DoctoralCandidateStatistics.FIELDNAME_TO_DATABASE_MAP,DoctoralCandidateStatistics.fieldLength,
			
			"SELECT berichtseinheitid, ef001, ef002, ef003, ef004, ef005, ef006u1, ef006u2, ef006u3, ef007, ef008, ef009, ef010, ef011, ef012, "
				+ "ef013u1, ef013u2, ef014u1, ef014u2,"
				+ "ef015, ef016, ef017, ef018, ef019, ef020, ef021, ef022, ef023, ef024, ef025, ef026, ef027, ef028, ef029, ef030, ef031, ef032, ef033u1, ef033u2, "
				+ "ef034, ef035, ef036, ef037, ef038 FROM prom_astat",
			"berichtseinheitid, ef004",
			"SELECT jahr FROM prom_stat_info",
			DoctoralCandidateStatistics.class),
	
	/**
	 * Selects a reduced subset of astat_astat columns, paired with the short field set and widths,
	 * while still resolving names through the full examination map. It is the second constant that
	 * skipEmptyExaminationData applies to.
	 */
	EXAMINATIONS2016_SHORT("Pruefungen","0207","ERHEBUNG_STUDENTEN_PRUEFUNGEN_AB_2017","Ablauf_Studenten_Prüfungen_ab_SS2017","EF6","astat_plausi",
			ExaminationStatistics2016Short.SHORT_FIELD_SET, ExaminationStatistics2016.FIELDNAME_TO_DATABASE_MAP, ExaminationStatistics2016Short.SHORT_FIELD_LENGTHS,
			"SELECT berichtseinheitid,ef001,ef002,ef003,ef004,ef005,ef006,ef007,ef008u1,ef008u2,ef008u3,ef009,ef010,ef011,ef017,ef018"
			+ ",ef019,ef020,ef021,ef117,ef118,ef119u1,ef119u2,ef120,ef126,ef127,ef128,ef129,ef130,ef131,ef132,ef133,ef134,ef135,ef136,"
			+ "ef137,ef138,ef139,ef140,ef141,ef142,ef143,ef144,ef145,ef146,ef147,ef148,ef149,ef150,ef151,ef152,ef153,ef154,ef155,ef156"
			+ ",ef157,ef158,ef159,ef160,ef161,ef162,ef163,ef164,ef165,ef166,ef167,ef168,ef169,ef170,ef171,ef172,ef173,ef174,ef175,ef176"
			+ ",ef177,ef178,ef179,ef180,ef181,ef182,ef183,ef184,ef185,ef186,ef187,ef188,ef189,ef190,ef191,ef192,ef193,ef194,ef195,ef196"
			+ ",ef197,ef198,ef199 FROM astat_astat",
			"ef006",
			"select substring(semester from 1 for 4) || 'S' || substring(semester from 5 for 1) from astat_info "
			+ "where lieferungsart='statistik2016'",
			ExaminationStatistics2016Short.class);
	
	private static Logger logger=LoggerFactory.getLogger(GuestListenerStatistics.class);
	

	private String description;
	private String erhebungsId;
	private String plausi;
	private String plausiAblauf;
	private String key;
	private String selectionSql;
	private String orderBy;
	private String berichtszeitraumSql;
	private String plausiTable;
	/**
	 * Field names in record order, where position i pairs with fieldLength[i]. This is the record
	 * class's own list, shared by every constant built from that class.
	 */
	public List<String> fieldSet; 
	/**
	 * Fixed width of each field, indexed like fieldSet and shared the same way.
	 */
	public int[] fieldLength; 
	private Map<String,String> fieldNameToDatabaseMap;
	private Class<? extends StatisticsBase> statisticsRecordClass;
	/**
	 * Lookup from field name to width, filled once by the constructor and left empty when
	 * fieldLength is null.
	 */
	public Map<String, Integer> fieldNameLength=new HashMap<String, Integer>();
	
	/**
	 * When fieldLength is given, fieldSet must be non-null and no longer than fieldLength, or the
	 * pairing loop throws.
	 */
	DistributionType(String description, String erhebungsId,String plausi,String plausiAblauf,String key,String plausiTable, 
			List<String> fieldSet, Map<String,String> fieldNameToDatabaseMap,int[] fieldLength, 
			String selectionSql,String orderBy, String berichtszeitraumSql,Class<? extends StatisticsBase> statisticsRecordClass) {
		this.description = description;
		this.erhebungsId = erhebungsId;
		this.plausi = plausi;
		this.plausiAblauf = plausiAblauf;
		this.key = key;
		this.plausiTable=plausiTable;
		this.fieldSet = fieldSet;
		this.fieldLength = fieldLength;
		this.fieldNameLength = new HashMap<String, Integer>();
		this.selectionSql = selectionSql;
		this.orderBy = orderBy;
		this.berichtszeitraumSql = berichtszeitraumSql;
		this.fieldNameToDatabaseMap = fieldNameToDatabaseMap;
		this.statisticsRecordClass = statisticsRecordClass;
		// Pairs names and widths by position, so for the doctoral type BERICHTSEINHEITID gets 8,
		// EF1 gets 2 and EF6U1 gets 2. A duplicate name keeps the width of its last occurrence,
		// and widths beyond the end of the list are ignored.
		int index = 0;
		if(fieldLength!=null) {
			for( String field: fieldSet){
				fieldNameLength.put(field, fieldLength[index]);
				
				index++;
			}
		}
	}
	
	public String getDescription() {
		return description;
	}
	
	public String getErhebungsId() {
		return erhebungsId;
	}
	
	public String getBerichtszeitraumSql() {
		return berichtszeitraumSql;
	}

	public String getPlausi() {
		return plausi;
	}

	public String getPlausiAblauf() {
		return plausiAblauf;
	}

	public String getKey() {
		return key;
	}
	
	public String getPlausiTable() {
		return plausiTable;
	}

	public String getSelectionSql() {
		return selectionSql;
	}

	public String getOrderBy() {
		return orderBy;
	}
	
	/**
	 * Returns the column for a field name, using a map hit as is. Otherwise it rewrites the name
	 * into an ef column with its leading number padded to three digits. The fallback drops the
	 * first two characters whatever they are and keeps everything after them.
	 */
	public String translateFieldNameToDatabaseField(String fieldName) {
		String result=null;
		if (fieldNameToDatabaseMap!=null&&fieldNameToDatabaseMap.containsKey(fieldName)) {
			result=fieldNameToDatabaseMap.get(fieldName);
		} else {
			// Lowercasing happens only after the case-sensitive map lookup, so map keys must match
			// the caller's exact spelling, while the fallback treats EF6U1 and ef6u1 alike.
			fieldName=fieldName.toLowerCase();
			result="ef";
			String lenNumPart;
			// A name shorter than two characters makes substring throw
			// StringIndexOutOfBoundsException.
			String numPart=fieldName.substring(2);
			// Only the digits before the first u count toward the padding width, so a sub-field
			// suffix such as u1 is kept but not counted.
			if (numPart.contains("u"))
			
				{lenNumPart=numPart.substring(0,numPart.indexOf('u'));}
				
			else {lenNumPart=numPart;}
			
			// Adds zeros until the number part is three digits wide, so EF6U1 gives ef006u1 and
			// EF12 gives ef012. A number already three digits long, as in EF119U2, gets no zeros
			// and gives ef119u2.
			for (int len=lenNumPart.length();len<3;len++) {
				result=result+"0";
			}
			result=result+numPart;
		}
		return result;
	}
	
	/**
	 * @return an instance of the used StatisticsRecord subclass for the specified DistributionType 
	 */
	public  StatisticsBase getStatisticsRecord() {
		// Reflection needs a no-argument constructor on the record class. A failure to instantiate
		// is rethrown unchecked with the class's simple name, so callers handle no checked
		// exception.
		try {
			return statisticsRecordClass.newInstance();
		} catch (InstantiationException | IllegalAccessException e) {
			throw new RuntimeException("Couldn't create instance of class "+statisticsRecordClass.getSimpleName(),e);
		}
	}
	
	/**
	 * Returns true only for the two examination types, and only when the record reports no
	 * examination data. Every other type, and any record of another class, yields false.
	 */
	public boolean skipEmptyExaminationData (StatisticsBase record) {
		boolean result=false;
		if(this==EXAMINATIONS2016||this==EXAMINATIONS2016_SHORT) {
			if(record instanceof ExaminationStatistics2016) {
				result=(((ExaminationStatistics2016) record).hasExaminationData())?false:true;
			} else if (record instanceof ExaminationStatistics2016Short) {
				result=(((ExaminationStatistics2016Short) record).hasExaminationData())?false:true;
			}
		}
		return result;
	}
	
}
