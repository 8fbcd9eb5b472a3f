package de.welmetia.plausi.generated;

import de.welmetia.pleditor.generator.runtime.BasePlausi;
import de.welmetia.pleditor.generator.runtime.FeatureVariable;
import de.welmetia.pleditor.generator.runtime.InvalidValue;
import de.welmetia.pleditor.generator.runtime.OperatorLib;
import de.welmetia.pleditor.generator.runtime.PlausiRuntimeContext;
import de.welmetia.pleditor.generator.runtime.ReturnStatementException;
import de.welmetia.pleditor.generator.runtime.StringValue;
import de.welmetia.pleditor.generator.runtime.TopicField;
import de.welmetia.pleditor.generator.runtime.Value;
import de.welmetia.pleditor.generator.runtime.ValueFactory;
import de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler;

/**
 * PLAUSIPRUEFUNGEN<br>
 * Erhebung Gasthoerer 2019
 */
public class Plausi_ERHEBUNG_GASTHOERER_2019 extends BasePlausi {

	/**
	 * language constant used in rule MA_00
	 */
	public static final StringValue __STR_LIT_1 = new StringValue( "1" );
	
	/**
	 * language constant used in rule MA_00
	 */
	public static final StringValue __STR_LIT_2 = new StringValue( "    " );
	
	/**
	 * language constant used in rule MA_00
	 */
	public static final StringValue __STR_LIT_3 = new StringValue( "0000" );
	
	/**
	 * language constant used in rule MA_00
	 */
	public static final StringValue __STR_LIT_4 = new StringValue( " " );
	
	/**
	 * language constant used in rule MA_00
	 */
	public static final StringValue __STR_LIT_5 = new StringValue( "0" );
	
	/**
	 * language constant used in rule MA_00
	 */
	public static final StringValue __STR_LIT_6 = new StringValue( "  " );
	
	/**
	 * language constant used in rule MA_00
	 */
	public static final StringValue __STR_LIT_7 = new StringValue( "00" );
	
	/**
	 * language constant used in rule MA_00
	 */
	public static final StringValue __STR_LIT_8 = new StringValue( "   " );
	
	/** Topic T_Gasthoerer */
	public class TB_T_Gasthoerer extends TopicField {
		
		public transient FeatureVariable EF1;
		public transient FeatureVariable EF10;
		public transient FeatureVariable EF11;
		public transient FeatureVariable EF17;
		public transient FeatureVariable EF18;
		public transient FeatureVariable EF19;
		public transient FeatureVariable EF2;
		public transient FeatureVariable EF20;
		public transient FeatureVariable EF21;
		public transient FeatureVariable EF22;
		public transient FeatureVariable EF5;
		public transient FeatureVariable EF6U1;
		public transient FeatureVariable EF6U2;
		public transient FeatureVariable EF7;
		public transient FeatureVariable EF9;
		
		/** Regel MA_00 
		 * Bei belegtem EF2: EF1 auf "1" setzen, Leer- und Nullwerte entfernen, EF17 bis EF22 loeschen
		 *  */ 
		public Value prg_MA_00( final PlausiRuntimeContext context ) {
			ValueFactory vf = ValueFactory.instance();
			// Every rule runs only when the error weight threshold from the plausi context is at
			// most 1. A threshold of 2 or more skips the rule, and it then returns false without
			// touching any field.
			if ( 1 >= context.getPlausiKontext().getFehlerGewichtSchranke() ) {
				context.startNewPruefSection("Prüfung MA_00");
				try {
					// The whole rule runs only when EF2 is present on entry. If EF2 is
					// InvalidValue, no field is changed and no error is written.
					if (OperatorLib.ne(context, ( this.EF2).get(context) , InvalidValue.instance()).asBoolean()) {
					      
					      // EF1 is forced to "1" whenever EF2 is present, even if EF2 is about to
					      // be cleared below. Moving this step after the EF2 clean-up would change
					      // that outcome.
					      if( (OperatorLib.ne(context, ( this.EF1).get( context ) , __STR_LIT_1 ).asBoolean()) ) {
					        this.EF1.set( context, ValueFactory.instance().valueFor( __STR_LIT_1 ));
					      }
					      
					      // EF2 is the outer condition, but it can still be cleared here when it
					      // holds four blanks or "0000". So after this rule EF2 may be
					      // InvalidValue while EF1 is already "1".
					      if( (OperatorLib.eq(context, ( this.EF2).get( context ) , __STR_LIT_2 ).asBoolean()) ) {
					        this.EF2.set( context, ValueFactory.instance().valueFor( InvalidValue.instance()));
					      }
					      
					      if( (OperatorLib.eq(context, ( this.EF2).get( context ) , __STR_LIT_3 ).asBoolean()) ) {
					        this.EF2.set( context, ValueFactory.instance().valueFor( InvalidValue.instance()));
					      }
					      
					      // Each field that is cleaned has its own blank and zero patterns, and
					      // their widths differ per field. EF5 matches one character, EF6U1, EF9,
					      // EF10 and EF11 match two, EF7 matches three, and EF2 and EF6U2 match
					      // four. A value of a different width, such as "000" in EF2, is left
					      // unchanged.
					      if( (OperatorLib.eq(context, ( this.EF5).get( context ) , __STR_LIT_4 ).asBoolean()) ) {
					        this.EF5.set( context, ValueFactory.instance().valueFor( InvalidValue.instance()));
					      }
					      
					      if( (OperatorLib.eq(context, ( this.EF5).get( context ) , __STR_LIT_5 ).asBoolean()) ) {
					        this.EF5.set( context, ValueFactory.instance().valueFor( InvalidValue.instance()));
					      }
					      
					      // Turning placeholder values into InvalidValue here is what lets later
					      // rules treat them as missing. MA_15 and MA_20 shift entries only when a
					      // slot compares equal to InvalidValue, so this step must run before
					      // them.
					      if( (OperatorLib.eq(context, ( this.EF6U1).get( context ) , __STR_LIT_6 ).asBoolean()) ) {
					        this.EF6U1.set( context, ValueFactory.instance().valueFor( InvalidValue.instance()));
					      }
					      
					      if( (OperatorLib.eq(context, ( this.EF6U1).get( context ) , __STR_LIT_7 ).asBoolean()) ) {
					        this.EF6U1.set( context, ValueFactory.instance().valueFor( InvalidValue.instance()));
					      }
					      
					      if( (OperatorLib.eq(context, ( this.EF6U2).get( context ) , __STR_LIT_2 ).asBoolean()) ) {
					        this.EF6U2.set( context, ValueFactory.instance().valueFor( InvalidValue.instance()));
					      }
					      
					      if( (OperatorLib.eq(context, ( this.EF6U2).get( context ) , __STR_LIT_3 ).asBoolean()) ) {
					        this.EF6U2.set( context, ValueFactory.instance().valueFor( InvalidValue.instance()));
					      }
					      
					      if( (OperatorLib.eq(context, ( this.EF7).get( context ) , __STR_LIT_8 ).asBoolean()) ) {
					        this.EF7.set( context, ValueFactory.instance().valueFor( InvalidValue.instance()));
					      }
					      
					      if( (OperatorLib.eq(context, ( this.EF9).get( context ) , __STR_LIT_6 ).asBoolean()) ) {
					        this.EF9.set( context, ValueFactory.instance().valueFor( InvalidValue.instance()));
					      }
					      
					      if( (OperatorLib.eq(context, ( this.EF9).get( context ) , __STR_LIT_7 ).asBoolean()) ) {
					        this.EF9.set( context, ValueFactory.instance().valueFor( InvalidValue.instance()));
					      }
					      
					      if( (OperatorLib.eq(context, ( this.EF10).get( context ) , __STR_LIT_6 ).asBoolean()) ) {
					        this.EF10.set( context, ValueFactory.instance().valueFor( InvalidValue.instance()));
					      }
					      
					      if( (OperatorLib.eq(context, ( this.EF10).get( context ) , __STR_LIT_7 ).asBoolean()) ) {
					        this.EF10.set( context, ValueFactory.instance().valueFor( InvalidValue.instance()));
					      }
					      
					      if( (OperatorLib.eq(context, ( this.EF11).get( context ) , __STR_LIT_6 ).asBoolean()) ) {
					        this.EF11.set( context, ValueFactory.instance().valueFor( InvalidValue.instance()));
					      }
					      
					      if( (OperatorLib.eq(context, ( this.EF11).get( context ) , __STR_LIT_7 ).asBoolean()) ) {
					        this.EF11.set( context, ValueFactory.instance().valueFor( InvalidValue.instance()));
					      }
					      
					      // EF17 through EF22 are cleared whenever EF2 was present on entry,
					      // whatever their contents. The ne guard only skips a set on a field that
					      // is already empty.
					      if( (OperatorLib.ne(context, ( this.EF17).get( context ) , InvalidValue.instance() ).asBoolean()) ) {
					        this.EF17.set( context, ValueFactory.instance().valueFor( InvalidValue.instance()));
					      }
					      
					      if( (OperatorLib.ne(context, ( this.EF18).get( context ) , InvalidValue.instance() ).asBoolean()) ) {
					        this.EF18.set( context, ValueFactory.instance().valueFor( InvalidValue.instance()));
					      }
					      
					      if( (OperatorLib.ne(context, ( this.EF19).get( context ) , InvalidValue.instance() ).asBoolean()) ) {
					        this.EF19.set( context, ValueFactory.instance().valueFor( InvalidValue.instance()));
					      }
					      
					      if( (OperatorLib.ne(context, ( this.EF20).get( context ) , InvalidValue.instance() ).asBoolean()) ) {
					        this.EF20.set( context, ValueFactory.instance().valueFor( InvalidValue.instance()));
					      }
					      
					      if( (OperatorLib.ne(context, ( this.EF21).get( context ) , InvalidValue.instance() ).asBoolean()) ) {
					        this.EF21.set( context, ValueFactory.instance().valueFor( InvalidValue.instance()));
					      }
					      
					      if( (OperatorLib.ne(context, ( this.EF22).get( context ) , InvalidValue.instance() ).asBoolean()) ) {
					        this.EF22.set( context, ValueFactory.instance().valueFor( InvalidValue.instance()));
					      }
					      // The error is recorded every time the outer condition held, even when
					      // no field actually changed. A return of true means the rule fired, not
					      // that data was altered.
					      context.getLogger().trace("Fehler angeschrieben: MA_00");
					      fehler_MA_00( context, 0, null );
					      return vf.valueFor( true );
					    } else {
					      return vf.valueFor( false );
					    }
				} catch (ReturnStatementException rse) {
					// valueFor von Return-Statement
					return rse.getReturnValue();
				} catch (Exception e) {
					// On any exception, fields set before the failure keep their new values;
					// nothing is rolled back. The error is written with the exception attached,
					// and the rule still returns true.
					context.getLogger().error("Fehler waehrend Ausfuehrung: MA_00", e);
					context.getLogger().trace("Fehler angeschrieben (wg. Exception): MA_00");
					fehler_MA_00( context, 0, e );
					return vf.valueFor( true );
				} finally {
					// The finally block closes the section opened by startNewPruefSection on every
					// path, including returns from inside the try. The skip branch below opens no
					// section, so it closes none.
					context.leaveCurrentSection();
				}
			} else {
				context.getLogger().trace("Pruefung wg. Fehlergewichtsschranke ausgelassen: MA_00");
				return vf.valueFor( false );
			}
		}
		
		/**
		 * Builds and stores one PlausiFehler for MA_00. The id is the current field's hierarchy
		 * string plus "#MA_00". When there is no current field, the id becomes just "#MA_00".
		 */
		protected void fehler_MA_00( PlausiRuntimeContext context, int errorNum, Throwable thr ) {
			
		PlausiFehler fehler = Plausi_ERHEBUNG_GASTHOERER_2019.this.createPlausiFehler( "MA_00" );
		fehler.setFehlerInfoTyp(errorNum);
		context.writeSectionInfosToError(fehler);
		fehler.setFehlerId( ( context.getCurrentField() != null ? context.getCurrentField().hierarchyAsString() : "" ) + "#" + "MA_00");
		fehler.setReferenzFeld( context.getCurrentField() );
		// The runtime-error flag is tied to the presence of a throwable. Normal firings pass null,
		// and the exception path passes the caught exception.
		fehler.setLaufzeitFehlerAufgetreten( thr != null );
		fehler.setLaufzeitException( thr );
		context.getLogger().trace("FehlerID angeschrieben: "+fehler.getFehlerId());
		context.getPlausiKontext().setFehler( fehler );
		
		}
		
		/** Regel MA_01 
		 * Sind EF9 und EF10 belegt und gleich, wird EF10 geloescht
		 *  */ 
		public Value prg_MA_01( final PlausiRuntimeContext context ) {
			ValueFactory vf = ValueFactory.instance();
			if ( 1 >= context.getPlausiKontext().getFehlerGewichtSchranke() ) {
				context.startNewPruefSection("Prüfung MA_01");
				try {
					// The rule fires only if EF9 and EF10 are both present and compare equal. For
					// example, EF9 = "12" and EF10 = "12" clears EF10, while EF9 = "12" and EF10 =
					// "13" leaves both.
					if (vf.valueFor(vf.valueFor(OperatorLib.ne(context, ( this.EF9).get(context) , InvalidValue.instance()).asBoolean()&&OperatorLib.ne(context, ( this.EF10).get(context) , InvalidValue.instance()).asBoolean()).asBoolean()&&OperatorLib.eq(context, ( this.EF9).get(context) , ( this.EF10).get(context)).asBoolean()).asBoolean()) {
					      
					      // This guard always passes, because the outer condition already requires
					      // EF10 to be present.
					      if( (OperatorLib.ne(context, ( this.EF10).get( context ) , InvalidValue.instance() ).asBoolean()) ) {
					        this.EF10.set( context, ValueFactory.instance().valueFor( InvalidValue.instance()));
					      }
					      context.getLogger().trace("Fehler angeschrieben: MA_01");
					      fehler_MA_01( context, 0, null );
					      return vf.valueFor( true );
					    } else {
					      return vf.valueFor( false );
					    }
				} catch (ReturnStatementException rse) {
					// valueFor von Return-Statement
					return rse.getReturnValue();
				} catch (Exception e) {
					context.getLogger().error("Fehler waehrend Ausfuehrung: MA_01", e);
					context.getLogger().trace("Fehler angeschrieben (wg. Exception): MA_01");
					fehler_MA_01( context, 0, e );
					return vf.valueFor( true );
				} finally {
					context.leaveCurrentSection();
				}
			} else {
				context.getLogger().trace("Pruefung wg. Fehlergewichtsschranke ausgelassen: MA_01");
				return vf.valueFor( false );
			}
		}
		
		protected void fehler_MA_01( PlausiRuntimeContext context, int errorNum, Throwable thr ) {
			
		PlausiFehler fehler = Plausi_ERHEBUNG_GASTHOERER_2019.this.createPlausiFehler( "MA_01" );
		fehler.setFehlerInfoTyp(errorNum);
		context.writeSectionInfosToError(fehler);
		fehler.setFehlerId( ( context.getCurrentField() != null ? context.getCurrentField().hierarchyAsString() : "" ) + "#" + "MA_01");
		fehler.setReferenzFeld( context.getCurrentField() );
		fehler.setLaufzeitFehlerAufgetreten( thr != null );
		fehler.setLaufzeitException( thr );
		context.getLogger().trace("FehlerID angeschrieben: "+fehler.getFehlerId());
		context.getPlausiKontext().setFehler( fehler );
		
		}
		
		/** Regel MA_05 
		 * Sind EF9 und EF11 belegt und gleich, wird EF11 geloescht
		 *  */ 
		public Value prg_MA_05( final PlausiRuntimeContext context ) {
			ValueFactory vf = ValueFactory.instance();
			if ( 1 >= context.getPlausiKontext().getFehlerGewichtSchranke() ) {
				context.startNewPruefSection("Prüfung MA_05");
				try {
					// This is the same duplicate check as MA_01, applied to EF9 and EF11. If MA_01
					// already cleared EF10, this rule still compares EF11 against EF9.
					if (vf.valueFor(vf.valueFor(OperatorLib.ne(context, ( this.EF9).get(context) , InvalidValue.instance()).asBoolean()&&OperatorLib.ne(context, ( this.EF11).get(context) , InvalidValue.instance()).asBoolean()).asBoolean()&&OperatorLib.eq(context, ( this.EF9).get(context) , ( this.EF11).get(context)).asBoolean()).asBoolean()) {
					      
					      if( (OperatorLib.ne(context, ( this.EF11).get( context ) , InvalidValue.instance() ).asBoolean()) ) {
					        this.EF11.set( context, ValueFactory.instance().valueFor( InvalidValue.instance()));
					      }
					      context.getLogger().trace("Fehler angeschrieben: MA_05");
					      fehler_MA_05( context, 0, null );
					      return vf.valueFor( true );
					    } else {
					      return vf.valueFor( false );
					    }
				} catch (ReturnStatementException rse) {
					// valueFor von Return-Statement
					return rse.getReturnValue();
				} catch (Exception e) {
					context.getLogger().error("Fehler waehrend Ausfuehrung: MA_05", e);
					context.getLogger().trace("Fehler angeschrieben (wg. Exception): MA_05");
					fehler_MA_05( context, 0, e );
					return vf.valueFor( true );
				} finally {
					context.leaveCurrentSection();
				}
			} else {
				context.getLogger().trace("Pruefung wg. Fehlergewichtsschranke ausgelassen: MA_05");
				return vf.valueFor( false );
			}
		}
		
		protected void fehler_MA_05( PlausiRuntimeContext context, int errorNum, Throwable thr ) {
			
		PlausiFehler fehler = Plausi_ERHEBUNG_GASTHOERER_2019.this.createPlausiFehler( "MA_05" );
		fehler.setFehlerInfoTyp(errorNum);
		context.writeSectionInfosToError(fehler);
		fehler.setFehlerId( ( context.getCurrentField() != null ? context.getCurrentField().hierarchyAsString() : "" ) + "#" + "MA_05");
		fehler.setReferenzFeld( context.getCurrentField() );
		fehler.setLaufzeitFehlerAufgetreten( thr != null );
		fehler.setLaufzeitException( thr );
		context.getLogger().trace("FehlerID angeschrieben: "+fehler.getFehlerId());
		context.getPlausiKontext().setFehler( fehler );
		
		}
		
		/** Regel MA_10 
		 * Sind EF10 und EF11 belegt und gleich, wird EF11 geloescht
		 *  */ 
		public Value prg_MA_10( final PlausiRuntimeContext context ) {
			ValueFactory vf = ValueFactory.instance();
			if ( 1 >= context.getPlausiKontext().getFehlerGewichtSchranke() ) {
				context.startNewPruefSection("Prüfung MA_10");
				try {
					// This compares EF10 and EF11 and clears EF11 on a match. Together, MA_01,
					// MA_05 and MA_10 remove duplicates among the three slots, always keeping the
					// earlier slot.
					if (vf.valueFor(vf.valueFor(OperatorLib.ne(context, ( this.EF10).get(context) , InvalidValue.instance()).asBoolean()&&OperatorLib.ne(context, ( this.EF11).get(context) , InvalidValue.instance()).asBoolean()).asBoolean()&&OperatorLib.eq(context, ( this.EF10).get(context) , ( this.EF11).get(context)).asBoolean()).asBoolean()) {
					      
					      if( (OperatorLib.ne(context, ( this.EF11).get( context ) , InvalidValue.instance() ).asBoolean()) ) {
					        this.EF11.set( context, ValueFactory.instance().valueFor( InvalidValue.instance()));
					      }
					      context.getLogger().trace("Fehler angeschrieben: MA_10");
					      fehler_MA_10( context, 0, null );
					      return vf.valueFor( true );
					    } else {
					      return vf.valueFor( false );
					    }
				} catch (ReturnStatementException rse) {
					// valueFor von Return-Statement
					return rse.getReturnValue();
				} catch (Exception e) {
					context.getLogger().error("Fehler waehrend Ausfuehrung: MA_10", e);
					context.getLogger().trace("Fehler angeschrieben (wg. Exception): MA_10");
					fehler_MA_10( context, 0, e );
					return vf.valueFor( true );
				} finally {
					context.leaveCurrentSection();
				}
			} else {
				context.getLogger().trace("Pruefung wg. Fehlergewichtsschranke ausgelassen: MA_10");
				return vf.valueFor( false );
			}
		}
		
		protected void fehler_MA_10( PlausiRuntimeContext context, int errorNum, Throwable thr ) {
			
		PlausiFehler fehler = Plausi_ERHEBUNG_GASTHOERER_2019.this.createPlausiFehler( "MA_10" );
		fehler.setFehlerInfoTyp(errorNum);
		context.writeSectionInfosToError(fehler);
		fehler.setFehlerId( ( context.getCurrentField() != null ? context.getCurrentField().hierarchyAsString() : "" ) + "#" + "MA_10");
		fehler.setReferenzFeld( context.getCurrentField() );
		fehler.setLaufzeitFehlerAufgetreten( thr != null );
		fehler.setLaufzeitException( thr );
		context.getLogger().trace("FehlerID angeschrieben: "+fehler.getFehlerId());
		context.getPlausiKontext().setFehler( fehler );
		
		}
		
		/** Regel MA_15 
		 * Fehlt EF9 und sind EF10 und EF11 belegt, werden EF10 und EF11 nach EF9 und EF10 verschoben und EF11 geloescht
		 *  */ 
		public Value prg_MA_15( final PlausiRuntimeContext context ) {
			ValueFactory vf = ValueFactory.instance();
			if ( 1 >= context.getPlausiKontext().getFehlerGewichtSchranke() ) {
				context.startNewPruefSection("Prüfung MA_15");
				try {
					// The rule fires when EF9 is empty and both EF10 and EF11 are present. It
					// closes the gap by moving the entries up one slot.
					if (vf.valueFor(vf.valueFor(OperatorLib.eq(context, ( this.EF9).get(context) , InvalidValue.instance()).asBoolean()&&OperatorLib.ne(context, ( this.EF10).get(context) , InvalidValue.instance()).asBoolean()).asBoolean()&&OperatorLib.ne(context, ( this.EF11).get(context) , InvalidValue.instance()).asBoolean()).asBoolean()) {
					      
					      if( (OperatorLib.eq(context, ( this.EF9).get( context ) , InvalidValue.instance() ).asBoolean()) ) {
					        // The order of the steps matters. EF9 must take EF10 before EF10 is
					        // overwritten with EF11, and EF11 is cleared last. For example,
					        // (empty, "A", "B") becomes ("A", "B", empty). Doing the steps in any
					        // other order would lose a value.
					        this.EF9.set( context, ValueFactory.instance().valueFor( ( this.EF10).get( context ) ));
					      }
					      
					      // This re-check of EF10 runs after EF9 was assigned and still sees the
					      // original EF10, because EF10 has not been changed yet.
					      if( (OperatorLib.ne(context, ( this.EF10).get( context ) , InvalidValue.instance() ).asBoolean()) ) {
					        this.EF10.set( context, ValueFactory.instance().valueFor( ( this.EF11).get( context ) ));
					      }
					      
					      if( (OperatorLib.ne(context, ( this.EF11).get( context ) , InvalidValue.instance() ).asBoolean()) ) {
					        this.EF11.set( context, ValueFactory.instance().valueFor( InvalidValue.instance()));
					      }
					      context.getLogger().trace("Fehler angeschrieben: MA_15");
					      fehler_MA_15( context, 0, null );
					      return vf.valueFor( true );
					    } else {
					      return vf.valueFor( false );
					    }
				} catch (ReturnStatementException rse) {
					// valueFor von Return-Statement
					return rse.getReturnValue();
				} catch (Exception e) {
					context.getLogger().error("Fehler waehrend Ausfuehrung: MA_15", e);
					context.getLogger().trace("Fehler angeschrieben (wg. Exception): MA_15");
					fehler_MA_15( context, 0, e );
					return vf.valueFor( true );
				} finally {
					context.leaveCurrentSection();
				}
			} else {
				context.getLogger().trace("Pruefung wg. Fehlergewichtsschranke ausgelassen: MA_15");
				return vf.valueFor( false );
			}
		}
		
		protected void fehler_MA_15( PlausiRuntimeContext context, int errorNum, Throwable thr ) {
			
		PlausiFehler fehler = Plausi_ERHEBUNG_GASTHOERER_2019.this.createPlausiFehler( "MA_15" );
		fehler.setFehlerInfoTyp(errorNum);
		context.writeSectionInfosToError(fehler);
		fehler.setFehlerId( ( context.getCurrentField() != null ? context.getCurrentField().hierarchyAsString() : "" ) + "#" + "MA_15");
		fehler.setReferenzFeld( context.getCurrentField() );
		fehler.setLaufzeitFehlerAufgetreten( thr != null );
		fehler.setLaufzeitException( thr );
		context.getLogger().trace("FehlerID angeschrieben: "+fehler.getFehlerId());
		context.getPlausiKontext().setFehler( fehler );
		
		}
		
		/** Regel MA_20 
		 * Fehlt EF10 und ist EF11 belegt, wird EF11 nach EF10 verschoben und EF11 geloescht
		 *  */ 
		public Value prg_MA_20( final PlausiRuntimeContext context ) {
			ValueFactory vf = ValueFactory.instance();
			if ( 1 >= context.getPlausiKontext().getFehlerGewichtSchranke() ) {
				context.startNewPruefSection("Prüfung MA_20");
				try {
					// The rule fires when EF10 is empty and EF11 is present. For example, ("A",
					// empty, "B") becomes ("A", "B", empty). If EF9 is also empty, this is the
					// case MA_15 does not cover, and EF9 stays empty.
					if (vf.valueFor(OperatorLib.eq(context, ( this.EF10).get(context) , InvalidValue.instance()).asBoolean()&&OperatorLib.ne(context, ( this.EF11).get(context) , InvalidValue.instance()).asBoolean()).asBoolean()) {
					      
					      if( (OperatorLib.eq(context, ( this.EF10).get( context ) , InvalidValue.instance() ).asBoolean()) ) {
					        // EF11 is copied into EF10 before it is cleared. Clearing EF11 first
					        // would leave EF10 empty as well.
					        this.EF10.set( context, ValueFactory.instance().valueFor( ( this.EF11).get( context ) ));
					      }
					      
					      if( (OperatorLib.ne(context, ( this.EF11).get( context ) , InvalidValue.instance() ).asBoolean()) ) {
					        this.EF11.set( context, ValueFactory.instance().valueFor( InvalidValue.instance()));
					      }
					      context.getLogger().trace("Fehler angeschrieben: MA_20");
					      fehler_MA_20( context, 0, null );
					      return vf.valueFor( true );
					    } else {
					      return vf.valueFor( false );
					    }
				} catch (ReturnStatementException rse) {
					// valueFor von Return-Statement
					return rse.getReturnValue();
				} catch (Exception e) {
					context.getLogger().error("Fehler waehrend Ausfuehrung: MA_20", e);
					context.getLogger().trace("Fehler angeschrieben (wg. Exception): MA_20");
					fehler_MA_20( context, 0, e );
					return vf.valueFor( true );
				} finally {
					context.leaveCurrentSection();
				}
			} else {
				context.getLogger().trace("Pruefung wg. Fehlergewichtsschranke ausgelassen: MA_20");
				return vf.valueFor( false );
			}
		}
		
	}
	
}
