package de.welmetia.plausi.generated;

import de.welmetia.pleditor.generator.runtime.BasePlausi;
import de.welmetia.pleditor.generator.runtime.FeatureVariable;
import de.welmetia.pleditor.generator.runtime.FeldDeskriptorImpl;
import de.welmetia.pleditor.generator.runtime.FunctionLib;
import de.welmetia.pleditor.generator.runtime.InvalidValue;
import de.welmetia.pleditor.generator.runtime.MerkmalCheckFeatureVariable;
import de.welmetia.pleditor.generator.runtime.NumberValue;
import de.welmetia.pleditor.generator.runtime.OperatorLib;
import de.welmetia.pleditor.generator.runtime.PlausiRuntimeContext;
import de.welmetia.pleditor.generator.runtime.ReturnStatementException;
import de.welmetia.pleditor.generator.runtime.SupportLib;
import de.welmetia.pleditor.generator.runtime.Value;
import de.welmetia.pleditor.generator.runtime.ValueFactory;
import de.welmetia.pleditor.generator.runtime.Variable;
import de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler;

/**
 * Each characteristic has a prg_Merkmal_ check that returns true when it raised an error and false
 * when the value passed. It also has a fehler_Merkmal_ method that builds the error record for the
 * current field. The prg_ method stops at the first failing test, so at most one error is written
 * per call.
 */
public class Plausi_ERHEBUNG_GASTHOERER_2019 extends BasePlausi {
	
	/*--- Klassenkonstanten ---*/
	
	
	public final static NumberValue __NUM_LIT_1 = new NumberValue(1.0); 
	public final static NumberValue __NUM_LIT_2 = new NumberValue(2.0); 
	public final static NumberValue __NUM_LIT_3 = new NumberValue(3.0); 
	public final static NumberValue __NUM_LIT_4 = new NumberValue(4.0); 
	/**
	 * Constant names run 1..6 but values are 1, 2, 3, 4, 6, 8: the fifth and sixth constants are
	 * the 6- and 8-character limits, not 5 and 6. Pick a constant by its value, not its name.
	 */
	public final static NumberValue __NUM_LIT_5 = new NumberValue(6.0); 
	public final static NumberValue __NUM_LIT_6 = new NumberValue(8.0); 
	
	public double getPlausiSystemVersion() {
		return 4.0;
	}

	/**
	 * Gib meine Klassensignatur zurück.
	 * 
	 * @return Signatur dieser konkreten Klasse
	 */
	public String getPlausiVersionString() {
		return "20201218_101027";
	}
	
	/**
	 * The order of the tests sets which error type is reported. An invalid value gives type 1 and
	 * is tested first, because length and type tests on it would only add noise. Over-long values
	 * give 3, wrong type gives 2, and a value outside the GESCHLECHT classification gives 4.
	 * Reordering changes which error type a value that fails several tests gets.
	 */
	public Value prg_Merkmal_Geschlecht( PlausiRuntimeContext context, Variable aFeld ) {
		ValueFactory vf = ValueFactory.instance();
		context.startNewPruefSection("Merkmal Geschlecht");
		try{
			
			context.getLogger().trace("Pruefe Feld " + ((FeatureVariable) aFeld).hierarchyAsString());
			context.setCurrentField((FeatureVariable) aFeld);
			Variable feld = new MerkmalCheckFeatureVariable((FeatureVariable) aFeld);
			// Unlike the alphanumeric checks, an invalid value is itself an error here and is not
			// skipped.
			if(OperatorLib.eq(context,feld.get(context),InvalidValue.instance()).asBoolean()){
				context.getLogger().trace("Fehler angeschrieben: Merkmal_Geschlecht");
				fehler_Merkmal_Geschlecht(context, 1,null);
				return vf.valueFor(true);
			}
			// Length limit is 1, so a two-character value such as "12" gives error type 3 before
			// the type test runs.
			if(OperatorLib.gt(context,FunctionLib.WERTLAENGE(context, vf.valueFor(feld.get(context))),__NUM_LIT_1).asBoolean()){
				context.getLogger().trace("Fehler angeschrieben: Merkmal_Geschlecht");
				fehler_Merkmal_Geschlecht(context, 3,null);
				return vf.valueFor(true);
			}
			if(OperatorLib.not(context,vf.valueFor(SupportLib.checkType(feld.get(context), 8, context))).asBoolean()){
				context.getLogger().trace("Fehler angeschrieben: Merkmal_Geschlecht");
				fehler_Merkmal_Geschlecht(context, 2,null);
				return vf.valueFor(true);
			}
			// The value must be a member of the classification looked up by code "#GESCHLECHT"; a
			// value of correct length and type can still fail here with type 4.
			if(OperatorLib.not(context,OperatorLib.contains(context,classificationByCode("#GESCHLECHT"), feld.get(context))).asBoolean()){
				context.getLogger().trace("Fehler angeschrieben: Merkmal_Geschlecht");
				fehler_Merkmal_Geschlecht(context, 4,null);
				return vf.valueFor(true);
			}
			return vf.valueFor(false);
		
		}catch(ReturnStatementException e) {
			return e.getReturnValue();
		}catch(Exception e) {
			context.getLogger().error("Fehler waehrend Ausfuehrung: Merkmal_Geschlecht", e);
			context.getLogger().trace("Fehler angeschrieben (wg. Exception): Merkmal_Geschlecht");
			fehler_Merkmal_Geschlecht(context, 0,e);
			return vf.valueFor(true);
		}finally{
			context.setCurrentField(null);
			context.leaveCurrentSection();
		}

	} // prg_Merkmal_Geschlecht

	/**
	 * Must be called while the current field is still set, that is, before the finally block of
	 * the prg_ method runs; otherwise getCurrentField would have no field to read. errorNum is the
	 * error type chosen by the caller, with 0 meaning runtime exception.
	 */
	protected void fehler_Merkmal_Geschlecht(PlausiRuntimeContext context, int errorNum, Throwable thr){
		FeldDeskriptorImpl field = context.getCurrentField();
		String hierarchy = field.getFeldDeskriptor().hierarchyAsString();
		PlausiFehler fehler = createPlausiFehler("Geschlecht", hierarchy);
		fehler.setFehlerInfoTyp(errorNum);
		context.writeSectionInfosToError(fehler);
		// The error id is the field hierarchy plus "#" and the characteristic name, so errors for
		// the same characteristic on different fields get distinct ids.
		fehler.setFehlerId(field.hierarchyAsString() + "#Geschlecht");
		fehler.setReferenzFeld(field);
		// The runtime-error flag follows thr alone: it is set only for the exception path, where
		// thr is non-null.
		fehler.setLaufzeitFehlerAufgetreten(thr != null);
		fehler.setLaufzeitException(thr);
		context.getLogger().trace("FehlerID angeschrieben: " + fehler.getFehlerId());
		context.getPlausiKontext().setFehler(fehler);
	}

	
	
	/**
	 * Alphanumeric fields of at most 1 character. An invalid value is not an error here: the whole
	 * test is skipped and false is returned. A value over the limit gets type 3, and one failing
	 * type code 3 gets type 2.
	 */
	public Value prg_Merkmal_M_01stelligesFeldAlphanummerisch( PlausiRuntimeContext context, Variable aFeld ) {
		ValueFactory vf = ValueFactory.instance();
		context.startNewPruefSection("Merkmal M_01stelligesFeldAlphanummerisch");
		try{
			
			context.getLogger().trace("Pruefe Feld " + ((FeatureVariable) aFeld).hierarchyAsString());
			context.setCurrentField((FeatureVariable) aFeld);
			Variable feld = new MerkmalCheckFeatureVariable((FeatureVariable) aFeld);
			// Only valid values are checked further; compare the Geschlecht check, which reports
			// invalid values.
			if(OperatorLib.ne(context,feld.get(context),InvalidValue.instance()).asBoolean()){
				// Length is tested before type, so an over-long value that is also of the wrong
				// type reports 3, not 2.
				if(OperatorLib.gt(context,FunctionLib.WERTLAENGE(context, vf.valueFor(feld.get(context))),__NUM_LIT_1).asBoolean()){
					context.getLogger().trace("Fehler angeschrieben: Merkmal_M_01stelligesFeldAlphanummerisch");
					fehler_Merkmal_M_01stelligesFeldAlphanummerisch(context, 3,null);
					return vf.valueFor(true);
				}
				if(OperatorLib.not(context,vf.valueFor(SupportLib.checkType(feld.get(context), 3, context))).asBoolean()){
					context.getLogger().trace("Fehler angeschrieben: Merkmal_M_01stelligesFeldAlphanummerisch");
					fehler_Merkmal_M_01stelligesFeldAlphanummerisch(context, 2,null);
					return vf.valueFor(true);
				}
			}
			return vf.valueFor(false);
		
		}catch(ReturnStatementException e) {
			return e.getReturnValue();
		}catch(Exception e) {
			context.getLogger().error("Fehler waehrend Ausfuehrung: Merkmal_M_01stelligesFeldAlphanummerisch", e);
			context.getLogger().trace("Fehler angeschrieben (wg. Exception): Merkmal_M_01stelligesFeldAlphanummerisch");
			fehler_Merkmal_M_01stelligesFeldAlphanummerisch(context, 0,e);
			return vf.valueFor(true);
		}finally{
			context.setCurrentField(null);
			context.leaveCurrentSection();
		}

	} // prg_Merkmal_M_01stelligesFeldAlphanummerisch

	protected void fehler_Merkmal_M_01stelligesFeldAlphanummerisch(PlausiRuntimeContext context, int errorNum, Throwable thr){
		FeldDeskriptorImpl field = context.getCurrentField();
		String hierarchy = field.getFeldDeskriptor().hierarchyAsString();
		PlausiFehler fehler = createPlausiFehler("M_01stelligesFeldAlphanummerisch", hierarchy);
		fehler.setFehlerInfoTyp(errorNum);
		context.writeSectionInfosToError(fehler);
		fehler.setFehlerId(field.hierarchyAsString() + "#M_01stelligesFeldAlphanummerisch");
		fehler.setReferenzFeld(field);
		fehler.setLaufzeitFehlerAufgetreten(thr != null);
		fehler.setLaufzeitException(thr);
		context.getLogger().trace("FehlerID angeschrieben: " + fehler.getFehlerId());
		context.getPlausiKontext().setFehler(fehler);
	}

	
	
	/**
	 * Same pattern as the 1-character check, with a limit of 2: "AB" passes the length test, "ABC"
	 * gives error type 3.
	 */
	public Value prg_Merkmal_M_02stelligesFeldAlphanummerisch( PlausiRuntimeContext context, Variable aFeld ) {
		ValueFactory vf = ValueFactory.instance();
		context.startNewPruefSection("Merkmal M_02stelligesFeldAlphanummerisch");
		try{
			
			context.getLogger().trace("Pruefe Feld " + ((FeatureVariable) aFeld).hierarchyAsString());
			context.setCurrentField((FeatureVariable) aFeld);
			Variable feld = new MerkmalCheckFeatureVariable((FeatureVariable) aFeld);
			if(OperatorLib.ne(context,feld.get(context),InvalidValue.instance()).asBoolean()){
				if(OperatorLib.gt(context,FunctionLib.WERTLAENGE(context, vf.valueFor(feld.get(context))),__NUM_LIT_2).asBoolean()){
					context.getLogger().trace("Fehler angeschrieben: Merkmal_M_02stelligesFeldAlphanummerisch");
					fehler_Merkmal_M_02stelligesFeldAlphanummerisch(context, 3,null);
					return vf.valueFor(true);
				}
				if(OperatorLib.not(context,vf.valueFor(SupportLib.checkType(feld.get(context), 3, context))).asBoolean()){
					context.getLogger().trace("Fehler angeschrieben: Merkmal_M_02stelligesFeldAlphanummerisch");
					fehler_Merkmal_M_02stelligesFeldAlphanummerisch(context, 2,null);
					return vf.valueFor(true);
				}
			}
			return vf.valueFor(false);
		
		}catch(ReturnStatementException e) {
			return e.getReturnValue();
		}catch(Exception e) {
			context.getLogger().error("Fehler waehrend Ausfuehrung: Merkmal_M_02stelligesFeldAlphanummerisch", e);
			context.getLogger().trace("Fehler angeschrieben (wg. Exception): Merkmal_M_02stelligesFeldAlphanummerisch");
			fehler_Merkmal_M_02stelligesFeldAlphanummerisch(context, 0,e);
			return vf.valueFor(true);
		}finally{
			context.setCurrentField(null);
			context.leaveCurrentSection();
		}

	} // prg_Merkmal_M_02stelligesFeldAlphanummerisch

	protected void fehler_Merkmal_M_02stelligesFeldAlphanummerisch(PlausiRuntimeContext context, int errorNum, Throwable thr){
		FeldDeskriptorImpl field = context.getCurrentField();
		String hierarchy = field.getFeldDeskriptor().hierarchyAsString();
		PlausiFehler fehler = createPlausiFehler("M_02stelligesFeldAlphanummerisch", hierarchy);
		fehler.setFehlerInfoTyp(errorNum);
		context.writeSectionInfosToError(fehler);
		fehler.setFehlerId(field.hierarchyAsString() + "#M_02stelligesFeldAlphanummerisch");
		fehler.setReferenzFeld(field);
		fehler.setLaufzeitFehlerAufgetreten(thr != null);
		fehler.setLaufzeitException(thr);
		context.getLogger().trace("FehlerID angeschrieben: " + fehler.getFehlerId());
		context.getPlausiKontext().setFehler(fehler);
	}

	
	
	/**
	 * Same pattern with a limit of 3 characters.
	 */
	public Value prg_Merkmal_M_03stelligesFeldAlphanummerisch( PlausiRuntimeContext context, Variable aFeld ) {
		ValueFactory vf = ValueFactory.instance();
		context.startNewPruefSection("Merkmal M_03stelligesFeldAlphanummerisch");
		try{
			
			context.getLogger().trace("Pruefe Feld " + ((FeatureVariable) aFeld).hierarchyAsString());
			context.setCurrentField((FeatureVariable) aFeld);
			Variable feld = new MerkmalCheckFeatureVariable((FeatureVariable) aFeld);
			if(OperatorLib.ne(context,feld.get(context),InvalidValue.instance()).asBoolean()){
				if(OperatorLib.gt(context,FunctionLib.WERTLAENGE(context, vf.valueFor(feld.get(context))),__NUM_LIT_3).asBoolean()){
					context.getLogger().trace("Fehler angeschrieben: Merkmal_M_03stelligesFeldAlphanummerisch");
					fehler_Merkmal_M_03stelligesFeldAlphanummerisch(context, 3,null);
					return vf.valueFor(true);
				}
				if(OperatorLib.not(context,vf.valueFor(SupportLib.checkType(feld.get(context), 3, context))).asBoolean()){
					context.getLogger().trace("Fehler angeschrieben: Merkmal_M_03stelligesFeldAlphanummerisch");
					fehler_Merkmal_M_03stelligesFeldAlphanummerisch(context, 2,null);
					return vf.valueFor(true);
				}
			}
			return vf.valueFor(false);
		
		}catch(ReturnStatementException e) {
			return e.getReturnValue();
		}catch(Exception e) {
			context.getLogger().error("Fehler waehrend Ausfuehrung: Merkmal_M_03stelligesFeldAlphanummerisch", e);
			context.getLogger().trace("Fehler angeschrieben (wg. Exception): Merkmal_M_03stelligesFeldAlphanummerisch");
			fehler_Merkmal_M_03stelligesFeldAlphanummerisch(context, 0,e);
			return vf.valueFor(true);
		}finally{
			context.setCurrentField(null);
			context.leaveCurrentSection();
		}

	} // prg_Merkmal_M_03stelligesFeldAlphanummerisch

	protected void fehler_Merkmal_M_03stelligesFeldAlphanummerisch(PlausiRuntimeContext context, int errorNum, Throwable thr){
		FeldDeskriptorImpl field = context.getCurrentField();
		String hierarchy = field.getFeldDeskriptor().hierarchyAsString();
		PlausiFehler fehler = createPlausiFehler("M_03stelligesFeldAlphanummerisch", hierarchy);
		fehler.setFehlerInfoTyp(errorNum);
		context.writeSectionInfosToError(fehler);
		fehler.setFehlerId(field.hierarchyAsString() + "#M_03stelligesFeldAlphanummerisch");
		fehler.setReferenzFeld(field);
		fehler.setLaufzeitFehlerAufgetreten(thr != null);
		fehler.setLaufzeitException(thr);
		context.getLogger().trace("FehlerID angeschrieben: " + fehler.getFehlerId());
		context.getPlausiKontext().setFehler(fehler);
	}

	
	
	/**
	 * Same pattern with a limit of 4 characters.
	 */
	public Value prg_Merkmal_M_04stelligesFeldAlphanummerisch( PlausiRuntimeContext context, Variable aFeld ) {
		ValueFactory vf = ValueFactory.instance();
		context.startNewPruefSection("Merkmal M_04stelligesFeldAlphanummerisch");
		try{
			
			context.getLogger().trace("Pruefe Feld " + ((FeatureVariable) aFeld).hierarchyAsString());
			context.setCurrentField((FeatureVariable) aFeld);
			Variable feld = new MerkmalCheckFeatureVariable((FeatureVariable) aFeld);
			if(OperatorLib.ne(context,feld.get(context),InvalidValue.instance()).asBoolean()){
				if(OperatorLib.gt(context,FunctionLib.WERTLAENGE(context, vf.valueFor(feld.get(context))),__NUM_LIT_4).asBoolean()){
					context.getLogger().trace("Fehler angeschrieben: Merkmal_M_04stelligesFeldAlphanummerisch");
					fehler_Merkmal_M_04stelligesFeldAlphanummerisch(context, 3,null);
					return vf.valueFor(true);
				}
				if(OperatorLib.not(context,vf.valueFor(SupportLib.checkType(feld.get(context), 3, context))).asBoolean()){
					context.getLogger().trace("Fehler angeschrieben: Merkmal_M_04stelligesFeldAlphanummerisch");
					fehler_Merkmal_M_04stelligesFeldAlphanummerisch(context, 2,null);
					return vf.valueFor(true);
				}
			}
			return vf.valueFor(false);
		
		}catch(ReturnStatementException e) {
			return e.getReturnValue();
		}catch(Exception e) {
			context.getLogger().error("Fehler waehrend Ausfuehrung: Merkmal_M_04stelligesFeldAlphanummerisch", e);
			context.getLogger().trace("Fehler angeschrieben (wg. Exception): Merkmal_M_04stelligesFeldAlphanummerisch");
			fehler_Merkmal_M_04stelligesFeldAlphanummerisch(context, 0,e);
			return vf.valueFor(true);
		}finally{
			context.setCurrentField(null);
			context.leaveCurrentSection();
		}

	} // prg_Merkmal_M_04stelligesFeldAlphanummerisch

	protected void fehler_Merkmal_M_04stelligesFeldAlphanummerisch(PlausiRuntimeContext context, int errorNum, Throwable thr){
		FeldDeskriptorImpl field = context.getCurrentField();
		String hierarchy = field.getFeldDeskriptor().hierarchyAsString();
		PlausiFehler fehler = createPlausiFehler("M_04stelligesFeldAlphanummerisch", hierarchy);
		fehler.setFehlerInfoTyp(errorNum);
		context.writeSectionInfosToError(fehler);
		fehler.setFehlerId(field.hierarchyAsString() + "#M_04stelligesFeldAlphanummerisch");
		fehler.setReferenzFeld(field);
		fehler.setLaufzeitFehlerAufgetreten(thr != null);
		fehler.setLaufzeitException(thr);
		context.getLogger().trace("FehlerID angeschrieben: " + fehler.getFehlerId());
		context.getPlausiKontext().setFehler(fehler);
	}

	
	
	/**
	 * Same pattern with a limit of 6 characters, taken from __NUM_LIT_5, whose value is 6.0.
	 */
	public Value prg_Merkmal_M_06stelligesFeldAlphanummerisch( PlausiRuntimeContext context, Variable aFeld ) {
		ValueFactory vf = ValueFactory.instance();
		context.startNewPruefSection("Merkmal M_06stelligesFeldAlphanummerisch");
		try{
			
			context.getLogger().trace("Pruefe Feld " + ((FeatureVariable) aFeld).hierarchyAsString());
			context.setCurrentField((FeatureVariable) aFeld);
			Variable feld = new MerkmalCheckFeatureVariable((FeatureVariable) aFeld);
			if(OperatorLib.ne(context,feld.get(context),InvalidValue.instance()).asBoolean()){
				// __NUM_LIT_5 holds 6, so a 7-character value is the shortest that fails here.
				if(OperatorLib.gt(context,FunctionLib.WERTLAENGE(context, vf.valueFor(feld.get(context))),__NUM_LIT_5).asBoolean()){
					context.getLogger().trace("Fehler angeschrieben: Merkmal_M_06stelligesFeldAlphanummerisch");
					fehler_Merkmal_M_06stelligesFeldAlphanummerisch(context, 3,null);
					return vf.valueFor(true);
				}
				if(OperatorLib.not(context,vf.valueFor(SupportLib.checkType(feld.get(context), 3, context))).asBoolean()){
					context.getLogger().trace("Fehler angeschrieben: Merkmal_M_06stelligesFeldAlphanummerisch");
					fehler_Merkmal_M_06stelligesFeldAlphanummerisch(context, 2,null);
					return vf.valueFor(true);
				}
			}
			return vf.valueFor(false);
		
		}catch(ReturnStatementException e) {
			return e.getReturnValue();
		}catch(Exception e) {
			context.getLogger().error("Fehler waehrend Ausfuehrung: Merkmal_M_06stelligesFeldAlphanummerisch", e);
			context.getLogger().trace("Fehler angeschrieben (wg. Exception): Merkmal_M_06stelligesFeldAlphanummerisch");
			fehler_Merkmal_M_06stelligesFeldAlphanummerisch(context, 0,e);
			return vf.valueFor(true);
		}finally{
			context.setCurrentField(null);
			context.leaveCurrentSection();
		}

	} // prg_Merkmal_M_06stelligesFeldAlphanummerisch

	protected void fehler_Merkmal_M_06stelligesFeldAlphanummerisch(PlausiRuntimeContext context, int errorNum, Throwable thr){
		FeldDeskriptorImpl field = context.getCurrentField();
		String hierarchy = field.getFeldDeskriptor().hierarchyAsString();
		PlausiFehler fehler = createPlausiFehler("M_06stelligesFeldAlphanummerisch", hierarchy);
		fehler.setFehlerInfoTyp(errorNum);
		context.writeSectionInfosToError(fehler);
		fehler.setFehlerId(field.hierarchyAsString() + "#M_06stelligesFeldAlphanummerisch");
		fehler.setReferenzFeld(field);
		fehler.setLaufzeitFehlerAufgetreten(thr != null);
		fehler.setLaufzeitException(thr);
		context.getLogger().trace("FehlerID angeschrieben: " + fehler.getFehlerId());
		context.getPlausiKontext().setFehler(fehler);
	}

	
	
	/**
	 * Same pattern with a limit of 8 characters, taken from __NUM_LIT_6, whose value is 8.0. This
	 * class shows no fehler_ method for this characteristic, so one must be available from
	 * elsewhere for this call to compile.
	 */
	public Value prg_Merkmal_M_08stelligesFeldAlphanummerisch( PlausiRuntimeContext context, Variable aFeld ) {
		ValueFactory vf = ValueFactory.instance();
		context.startNewPruefSection("Merkmal M_08stelligesFeldAlphanummerisch");
		try{
			
			context.getLogger().trace("Pruefe Feld " + ((FeatureVariable) aFeld).hierarchyAsString());
			context.setCurrentField((FeatureVariable) aFeld);
			Variable feld = new MerkmalCheckFeatureVariable((FeatureVariable) aFeld);
			if(OperatorLib.ne(context,feld.get(context),InvalidValue.instance()).asBoolean()){
				// __NUM_LIT_6 holds 8, so values up to 8 characters pass the length test.
				if(OperatorLib.gt(context,FunctionLib.WERTLAENGE(context, vf.valueFor(feld.get(context))),__NUM_LIT_6).asBoolean()){
					context.getLogger().trace("Fehler angeschrieben: Merkmal_M_08stelligesFeldAlphanummerisch");
					fehler_Merkmal_M_08stelligesFeldAlphanummerisch(context, 3,null);
					return vf.valueFor(true);
				}
				if(OperatorLib.not(context,vf.valueFor(SupportLib.checkType(feld.get(context), 3, context))).asBoolean()){
					context.getLogger().trace("Fehler angeschrieben: Merkmal_M_08stelligesFeldAlphanummerisch");
					fehler_Merkmal_M_08stelligesFeldAlphanummerisch(context, 2,null);
					return vf.valueFor(true);
				}
			}
			return vf.valueFor(false);
		
		}catch(ReturnStatementException e) {
			return e.getReturnValue();
		}catch(Exception e) {
			context.getLogger().error("Fehler waehrend Ausfuehrung: Merkmal_M_08stelligesFeldAlphanummerisch", e);
			context.getLogger().trace("Fehler angeschrieben (wg. Exception): Merkmal_M_08stelligesFeldAlphanummerisch");
			fehler_Merkmal_M_08stelligesFeldAlphanummerisch(context, 0,e);
			return vf.valueFor(true);
		}finally{
			context.setCurrentField(null);
			context.leaveCurrentSection();
		}

	} // prg_Merkmal_M_08stelligesFeldAlphanummerisch

}
