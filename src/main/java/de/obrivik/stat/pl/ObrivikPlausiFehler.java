/*
 * Wraps a PlausiFehler from the plausi runtime and passes most getters straight through to it. On
 * top of that it adds a separately set key, a text form of the error kind for DB export, and the
 * DSB names of the affected fields. Callers build it around an existing error and may call setKey
 * before toString.
 */
package de.obrivik.stat.pl;

import com.google.common.base.Joiner;

import de.welmetia.pleditor.generator.runtime.plausi.FeldDeskriptorInterface;
import de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.text.WordUtils;

public class ObrivikPlausiFehler {
	/**
	 * Private, so instances can only be made around an existing PlausiFehler.
	 */
	private ObrivikPlausiFehler() {
		super();
	}

	public enum PlausiArt {
		MUSS, KANN
	}

	/**
	 * Not taken from the wrapped error; it stays null until setKey, so toString then prints "key
	 * null".
	 */
	private String key;

	private PlausiFehler plausiFehler;

	public ObrivikPlausiFehler(PlausiFehler fehler) {
		plausiFehler = fehler;
	}

	public String[] getAbschnittInfos() {
		return plausiFehler.getAbschnittInfos();
	}

	public int getFehlerArt() {
		return plausiFehler.getFehlerArt();
	}

	/**
	 * Maps error kind 1 to "MUSS" and 2 to "KANN"; any other number, such as 0 or 3, gives null.
	 */
	public String getFehlerArtFuerDBExport() {
		int pfa = plausiFehler.getFehlerArt();
		if (pfa == 1) {
			return PlausiArt.MUSS.name();
		} else if (pfa == 2) {
			return PlausiArt.KANN.name();
		} else {
			return null;
		}
	}

	public int getFehlerGewicht() {
		return plausiFehler.getFehlerGewicht();
	}

	public String getFehlerId() {
		return plausiFehler.getFehlerId();
	}

	public int getFehlerInfoTyp() {
		return plausiFehler.getFehlerInfoTyp();
	}

	public String getFehlerKorrekturhinweis() {
		return plausiFehler.getFehlerKorrekturhinweis();
	}

	public String getFehlerSchluessel() {
		return plausiFehler.getFehlerSchluessel();
	}

	public String getFehlertextKurz() {
		return plausiFehler.getFehlertextKurz();
	}

	public String getFehlertextLang() {
		return plausiFehler.getFehlertextLang();
	}

	public FeldDeskriptorInterface[] getFelder() {
		return plausiFehler.getFelder();
	}

	public Throwable getLaufzeitException() {
		return plausiFehler.getLaufzeitException();
	}


	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public List<String> getEfs() {
		List<String> efs = new ArrayList<String>();
		FeldDeskriptorInterface[] felder = getFelder();
		for (FeldDeskriptorInterface feld : felder) {
			efs.add(feld.getFeldNameDSB());
		}
		return efs;
	}

	public String getEfList() {
		// Example: fields A, B and C give "A, B, C"; WordUtils breaks longer lists into lines of
		// about 40 characters.
		return WordUtils.wrap(Joiner.on(", ").join(getEfs()), 40);
	}

	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		// Ergebnisstring zusammenbauen
		result.append("Fehler " + getFehlerSchluessel() + " (key "+getKey()+"): \n");
		// Prefers the long text and falls back to the short one when the long text is null or
		// empty.
		result.append((getFehlertextLang() != null && !getFehlertextLang().isEmpty()) ? getFehlertextLang()
				: getFehlertextKurz());
		result.append("\n");
		if (getFehlerKorrekturhinweis() != null && !getFehlerKorrekturhinweis().isEmpty()) {
			result.append("Korrekturhinweis: ");
			result.append(getFehlerKorrekturhinweis());
			result.append("\r\n");
		}

		return result.toString();
	}
}
