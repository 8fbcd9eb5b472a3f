package de.welmetia.plausi.generated;

// Builds the error descriptions for the guest auditor checks and lists the ids of the checks in one sequence.
public class Plausi_ERHEBUNG_GASTHOERER_2019 extends de.welmetia.pleditor.generator.runtime.BasePlausi {
    /**
     * Maps a check id to a freshly built error description. Every call creates a new object, so a
     * caller may change the result without affecting later calls. The id is compared exactly and
     * is case sensitive. A null id matches no branch and ends in the IllegalArgumentException at
     * the end, not a NullPointerException, because each comparison calls equals on the literal.
     * The pUsId argument is never read here, so two calls with the same check id give equal
     * descriptions whatever pUsId holds.
     */
    protected de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler createPlausiFehler(String pPlausiId, String pUsId) {
        // The Einsetzung and MA entries all use error kind 3. The SIG checks use 1 for a wrong
        // value and 2 for the LEER variants SIG_20, SIG_30, SIG_40 and SIG_60. SIG_60 is of kind 2
        // even though its short text is about age. All of these carry weight 1 and the table
        // reference T_Gasthoerer.
        if("Einsetzung_1".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("Einsetzung_1");
            fehler.setFehlertextKurz("Einsetzung des Hochschulfachbereiches");
            fehler.setFehlertextLang("Anhand des Signierschlüssels der Hochschule (EF2) wird über die Schlüsseltabelle HOCHSCHULFACHBEREICH der Sortierschlüssel der Hochschule (EF15) übernommen.");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(3);
            return fehler;
        }
        if("Einsetzung_2".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("Einsetzung_2");
            fehler.setFehlertextKurz("Einsetzung des Berichtslandes");
            fehler.setFehlertextLang("Anhand der Satzstellen 2 bis 3 des eingesetzten Sortierschlüssels der Hochschule wird der Sortierschlüssel Bundesland in das EF13 eingesetzt.");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(3);
            return fehler;
        }
        if("Einsetzung_4".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("Einsetzung_4");
            fehler.setFehlertextKurz("Einsetzung des Sortieschlüssels Staatsangehörigkeit");
            fehler.setFehlertextLang("Anhand des Signierschlüssels Staatsangehörigkeit (EF7) wird über die Schlüsseltabelle STAAT der Sortierschlüssel für die Staatsangehörigkeit (EF16) eingesetzt.");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(3);
            return fehler;
        }
        if("Einsetzung_5".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("Einsetzung_5");
            fehler.setFehlertextKurz("Einsetzung der Fächergruppe und des Sortierschlüssels der 1. Fachrichtung");
            fehler.setFehlertextLang("Einsetzung der Fächergruppe (EF17) und des Sortierschlüssels der 1. Fachrichtung (EF18) anhand der Schüsseltabelle FACHRICHTUNGENGAST über den Signierschlüssel (EF9).");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(3);
            return fehler;
        }
        if("Einsetzung_6".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("Einsetzung_6");
            fehler.setFehlertextKurz("Einsetzung der Fächergruppe und des Sortierschlüssels der 2. Fachrichtung");
            fehler.setFehlertextLang("Einsetzung der Fächergruppe (EF19) und des Sortierschlüssels der 2. Fachrichtung (EF20) anhand der Schüsseltabelle FACHRICHTUNGENGAST über den Signierschlüssel (EF10).");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(3);
            return fehler;
        }
        if("Einsetzung_7".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("Einsetzung_7");
            fehler.setFehlertextKurz("Einsetzung der Fächergruppe und des Sortierschlüssels der 3. Fachrichtung");
            fehler.setFehlertextLang("Einsetzung der Fächergruppe (EF21) und des Sortierschlüssels der 3. Fachrichtung (EF22) anhand der Schüsseltabelle FACHRICHTUNGENGAST über den Signierschlüssel (EF11).");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(3);
            return fehler;
        }
        if("MA_00".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("MA_00");
            fehler.setFehlertextKurz("Leerzeichen und NULL werden in LEER umgesetzt");
            fehler.setFehlertextLang("Alle leeren Eingabefelder die von den liefernden Hochschulen mit Leerzeichen oder NULL gefüllt wurden, werden auf LEER gesetzt. Ist EF1 ungleich '1' wird '1' eingesetzt. Ebenso werden die Eingabefelder für die Sortierschlüssel wieder auf LEER gesetzt damit diese bei jedem neuen PL Durchlauf wieder neu gesetzt werden.");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(3);
            return fehler;
        }
        if("MA_01".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("MA_01");
            fehler.setFehlertextKurz("Löschen der 2. Fachrichtung");
            fehler.setFehlertextLang("Wenn die 1. und 2. Fachrichtung gleich sind, wird die 2. gelöscht.");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(3);
            return fehler;
        }
        if("MA_05".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("MA_05");
            fehler.setFehlertextKurz("Löschen der 3. Fachrichtung");
            fehler.setFehlertextLang("Wenn die 1. und 3. Fachrichtung gleich sind, wird die 3. gelöscht.");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(3);
            return fehler;
        }
        if("MA_10".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("MA_10");
            fehler.setFehlertextKurz("Löschen der 3. Fachrichtung");
            fehler.setFehlertextLang("Wenn die 2. und 3. Fachrichtung gleich sind, wird die 3. gelöscht.");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(3);
            return fehler;
        }
        if("MA_15".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("MA_15");
            fehler.setFehlertextKurz("Umsetzung der Fachrichtungen");
            fehler.setFehlertextLang("Wenn die 1. Fachrichtung LEER und die 2. und 3. Fachrichtung belegt ist. wird die 2. und 3. Fachrichtung als 1. und 2. Fachrichtung gesetzt.");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(3);
            return fehler;
        }
        if("MA_20".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("MA_20");
            fehler.setFehlertextKurz("Umsetzung der Fachrichtungen");
            fehler.setFehlertextLang("Wenn die 2. Fachrichtung LEER und die 3. Fachrichtung belegt ist. wird die 3. Fachrichtung als 2. Fachrichtung gesetzt.");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(3);
            return fehler;
        }
        if("MA_25".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("MA_25");
            fehler.setFehlertextKurz("Umsetzung der Fachrichtungen");
            fehler.setFehlertextLang("Wenn die 1. Fachrichtung LEER und die 2. Fachrichtung belegt ist. wird die 2. Fachrichtung als 1. Fachrichtung gesetzt.");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(3);
            return fehler;
        }
        if("MA_30".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("MA_30");
            fehler.setFehlertextKurz("Einsetzung von  '99' in die 1. Fachrichtung");
            fehler.setFehlertextLang("Wenn die 1. bis 3. Fachrichtung nicht belegt sind, wird in die 1. Fachrichtung '99' = Ungeklärt/Unbekannt eingesetzt.");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(3);
            return fehler;
        }
        if("SIG_05".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("SIG_05");
            fehler.setFehlertextKurz("Falsche Signatur bei der Hochschule");
            fehler.setFehlertextLang("Die Signatur der Hochschule (EF2) ist gleich '9000','9500', '9990' oder ist eine Signatur einer Berufsakademie oder eines Promotionszentrums oder stimmt nicht mit dem Signierschlüssel aus der Schlüsseltabelle HOCHSCHULFACHBEREICH überein.");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(1);
            return fehler;
        }
        if("SIG_10".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("SIG_10");
            fehler.setFehlertextKurz("Falsche Signatur beim Geschlecht");
            fehler.setFehlertextLang("Geschlecht (EF5) ungleich 1, 2, 3 oder 4, Stand der PL Klassen vom 26.06.2019");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(1);
            return fehler;
        }
        if("SIG_15".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("SIG_15");
            fehler.setFehlertextKurz("Falsche Signatur beim Geburtsmonat");
            fehler.setFehlertextLang("Die Signatur des Geburtsmonats (EF6U1) ist NICHT gleich LEER oder 01 bis 12.");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(1);
            return fehler;
        }
        if("SIG_20".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("SIG_20");
            fehler.setFehlertextKurz("Der Geburtsmonat ist  LEER");
            fehler.setFehlertextLang("Der Geburtsmonat (EF6U1) ist gleich LEER.");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(2);
            return fehler;
        }
        if("SIG_25".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("SIG_25");
            fehler.setFehlertextKurz("Falsche Signatur beim Geburtsjahr");
            fehler.setFehlertextLang("Die Signatur des Geburtsjahres (EF6U2) ist NICHT gleich LEER oder 1913 bis 2020.");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(1);
            return fehler;
        }
        if("SIG_30".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("SIG_30");
            fehler.setFehlertextKurz("Das Geburtsjahr ist LEER");
            fehler.setFehlertextLang("Das Geburtsjahr (EF6U2) ist gleich LEER.");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(2);
            return fehler;
        }
        if("SIG_35".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("SIG_35");
            fehler.setFehlertextKurz("Falsche Signatur bei der Staatsangehörigkeit");
            fehler.setFehlertextLang("Die Signatur der Staatsangehörigkeit (EF7) ist ungleich LEER und stimmt nicht mit dem Signierschlüssel aus der Schlüsseltabelle STAAT überein.");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(1);
            return fehler;
        }
        if("SIG_40".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("SIG_40");
            fehler.setFehlertextKurz("Die Signatur der Staatsangehörigkeit ist LEER");
            fehler.setFehlertextLang("Die Signatur der Staatsangehörigkeit (EF7) ist gleich LEER.");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(2);
            return fehler;
        }
        if("SIG_45".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("SIG_45");
            fehler.setFehlertextKurz("Falsche Signatur bei der 1. Fachrichtung");
            fehler.setFehlertextLang("Die Signatur der 1. Fachrichtung (EF9) stimmt nicht mit dem Signierschlüssel aus der Schlüsseltabelle FACHRICHTUNGENGAST überein.");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(1);
            return fehler;
        }
        if("SIG_50".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("SIG_50");
            fehler.setFehlertextKurz("Falsche Signatur bei der 2. Fachrichtung");
            fehler.setFehlertextLang("Die Signatur der 2. Fachrichtung (EF10) ist ungleich LEER und stimmt nicht mit dem Signierschlüssel aus der Schlüsseltabelle FACHRICHTUNGENGAST überein.");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(1);
            return fehler;
        }
        if("SIG_55".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("SIG_55");
            fehler.setFehlertextKurz("Falsche Signatur bei der 3. Fachrichtung");
            fehler.setFehlertextLang("Die Signatur der 3. Fachrichtung (EF11) ist ungleich LEER und stimmt nicht mit dem Signierschlüssel aus der Schlüsseltabelle FACHRICHTUNGENGAST überein.");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(1);
            return fehler;
        }
        // This entry sets only a short text; it has no long text, unlike every other T_Gasthoerer
        // entry above it.
        if("SIG_60".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("SIG_60");
            fehler.setFehlertextKurz("Der Gasthörer ist jünger als 10 Jahre");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(2);
            return fehler;
        }
        if("SIG_65".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("SIG_65");
            fehler.setFehlertextKurz("Der Signierschlüssel für die Hochschulen ist nicht zulässig");
            fehler.setFehlertextLang("Bei Signierschlüssel der Hochschule (EF2)  steht ein Schlüssel der nur bei der Personal und Stellenstatistik zulässig ist.");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(1);
            return fehler;
        }
        if("UF_05M".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("UF_05M");
            fehler.setFehlertextKurz("Geburtsmonat vorhanden und Geburtsjahr fehlt");
            fehler.setFehlertextLang("Der Geburtsmonat (EF6U1) ist besetzt, das Geburtsdatum (EF6U2) jedoch fehlt.");
            fehler.setFehlerGewicht(1);
            fehler.setReferenzTB("T_Gasthoerer");
            fehler.setFehlerArt(1);
            return fehler;
        }
        // From here on the entries are field format checks. They use the table reference
        // Merkmalpruefung with weight 9 and add a correction hint, which the T_Gasthoerer entries
        // do not. Geschlecht alone lists allowed values, "1, 2, 3, 4", with length 1. That matches
        // the values named in the SIG_10 text.
        if("Geschlecht".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("Geschlecht");
            fehler.setFehlertextKurz("Ihre Eingabe ist unzulässig.");
            fehler.setFehlerKorrekturhinweis("Korrigieren Sie bitte Ihre Angabe.");
            fehler.setFehlerGewicht(9);
            fehler.setReferenzTB("Merkmalpruefung");
            fehler.setFehlerArt(1);
            fehler.setMerkmalstyp("Kategorie");
            fehler.setWertlaenge(1L);
            fehler.setWertebereich("1, 2, 3, 4");
            fehler.setMerkmalsbezeichnung("Geschlecht");
            return fehler;
        }
        // For the M_ entries, setWertlaenge repeats the width in the id as a long. For example,
        // M_100 is set to 100L and M_06 to 6L. When adding a width, the id, the key, the attribute
        // name and the length must all agree.
        if("M_01stelligesFeldAlphanummerisch".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("M_01stelligesFeldAlphanummerisch");
            fehler.setFehlertextKurz("Ihre Eingabe ist unzulässig.");
            fehler.setFehlerKorrekturhinweis("Korrigieren Sie bitte Ihre Angabe.");
            fehler.setFehlerGewicht(9);
            fehler.setReferenzTB("Merkmalpruefung");
            fehler.setFehlerArt(1);
            fehler.setMerkmalstyp("Zeichenkette");
            fehler.setWertlaenge(1L);
            fehler.setMerkmalsbezeichnung("M_01stelligesFeldAlphanummerisch");
            return fehler;
        }
        if("M_02stelligesFeldAlphanummerisch".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("M_02stelligesFeldAlphanummerisch");
            fehler.setFehlertextKurz("Ihre Eingabe ist unzulässig.");
            fehler.setFehlerKorrekturhinweis("Korrigieren Sie bitte Ihre Angabe.");
            fehler.setFehlerGewicht(9);
            fehler.setReferenzTB("Merkmalpruefung");
            fehler.setFehlerArt(1);
            fehler.setMerkmalstyp("Zeichenkette");
            fehler.setWertlaenge(2L);
            fehler.setMerkmalsbezeichnung("M_02stelligesFeldAlphanummerisch");
            return fehler;
        }
        if("M_03stelligesFeldAlphanummerisch".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("M_03stelligesFeldAlphanummerisch");
            fehler.setFehlertextKurz("Ihre Eingabe ist unzulässig.");
            fehler.setFehlerKorrekturhinweis("Korrigieren Sie bitte Ihre Angabe.");
            fehler.setFehlerGewicht(9);
            fehler.setReferenzTB("Merkmalpruefung");
            fehler.setFehlerArt(1);
            fehler.setMerkmalstyp("Zeichenkette");
            fehler.setWertlaenge(3L);
            fehler.setMerkmalsbezeichnung("M_03stelligesFeldAlphanummerisch");
            return fehler;
        }
        if("M_04stelligesFeldAlphanummerisch".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("M_04stelligesFeldAlphanummerisch");
            fehler.setFehlertextKurz("Ihre Eingabe ist unzulässig.");
            fehler.setFehlerKorrekturhinweis("Korrigieren Sie bitte Ihre Angabe.");
            fehler.setFehlerGewicht(9);
            fehler.setReferenzTB("Merkmalpruefung");
            fehler.setFehlerArt(1);
            fehler.setMerkmalstyp("Zeichenkette");
            fehler.setWertlaenge(4L);
            fehler.setMerkmalsbezeichnung("M_04stelligesFeldAlphanummerisch");
            return fehler;
        }
        if("M_06stelligesFeldAlphanummerisch".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("M_06stelligesFeldAlphanummerisch");
            fehler.setFehlertextKurz("Ihre Eingabe ist unzulässig.");
            fehler.setFehlerKorrekturhinweis("Korrigieren Sie bitte Ihre Angabe.");
            fehler.setFehlerGewicht(9);
            fehler.setReferenzTB("Merkmalpruefung");
            fehler.setFehlerArt(1);
            fehler.setMerkmalstyp("Zeichenkette");
            fehler.setWertlaenge(6L);
            fehler.setMerkmalsbezeichnung("M_06stelligesFeldAlphanummerisch");
            return fehler;
        }
        if("M_08stelligesFeldAlphanummerisch".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("M_08stelligesFeldAlphanummerisch");
            fehler.setFehlertextKurz("Ihre Eingabe ist unzulässig.");
            fehler.setFehlerKorrekturhinweis("Korrigieren Sie bitte Ihre Angabe.");
            fehler.setFehlerGewicht(9);
            fehler.setReferenzTB("Merkmalpruefung");
            fehler.setFehlerArt(1);
            fehler.setMerkmalstyp("Zeichenkette");
            fehler.setWertlaenge(8L);
            fehler.setMerkmalsbezeichnung("M_08stelligesFeldAlphanummerisch");
            return fehler;
        }
        if("M_100stelligesFeldAlphanummerisch".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("M_100stelligesFeldAlphanummerisch");
            fehler.setFehlertextKurz("Ihre Eingabe ist unzulässig.");
            fehler.setFehlerKorrekturhinweis("Korrigieren Sie bitte Ihre Angabe.");
            fehler.setFehlerGewicht(9);
            fehler.setReferenzTB("Merkmalpruefung");
            fehler.setFehlerArt(1);
            fehler.setMerkmalstyp("Zeichenkette");
            fehler.setWertlaenge(100L);
            fehler.setMerkmalsbezeichnung("M_100stelligesFeldAlphanummerisch");
            return fehler;
        }
        if("M_11stelligesFeldAlphanummerisch".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("M_11stelligesFeldAlphanummerisch");
            fehler.setFehlertextKurz("Ihre Eingabe ist unzulässig.");
            fehler.setFehlerKorrekturhinweis("Korrigieren Sie bitte Ihre Angabe.");
            fehler.setFehlerGewicht(9);
            fehler.setReferenzTB("Merkmalpruefung");
            fehler.setFehlerArt(1);
            fehler.setMerkmalstyp("Zeichenkette");
            fehler.setWertlaenge(11L);
            fehler.setMerkmalsbezeichnung("M_11stelligesFeldAlphanummerisch");
            return fehler;
        }
        if("M_12stelligesFeldAlphanummerisch".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("M_12stelligesFeldAlphanummerisch");
            fehler.setFehlertextKurz("Ihre Eingabe ist unzulässig.");
            fehler.setFehlerKorrekturhinweis("Korrigieren Sie bitte Ihre Angabe.");
            fehler.setFehlerGewicht(9);
            fehler.setReferenzTB("Merkmalpruefung");
            fehler.setFehlerArt(1);
            fehler.setMerkmalstyp("Zeichenkette");
            fehler.setWertlaenge(12L);
            fehler.setMerkmalsbezeichnung("M_12stelligesFeldAlphanummerisch");
            return fehler;
        }
        if("M_30stelligesFeldAlphanummerisch".equals(pPlausiId)) {
            de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler fehler = new de.welmetia.pleditor.generator.runtime.plausi.PlausiFehler();
            fehler.setFehlerSchluessel("M_30stelligesFeldAlphanummerisch");
            fehler.setFehlertextKurz("Ihre Eingabe ist unzulässig.");
            fehler.setFehlerKorrekturhinweis("Korrigieren Sie bitte Ihre Angabe.");
            fehler.setFehlerGewicht(9);
            fehler.setReferenzTB("Merkmalpruefung");
            fehler.setFehlerArt(1);
            fehler.setMerkmalstyp("Zeichenkette");
            fehler.setWertlaenge(30L);
            fehler.setMerkmalsbezeichnung("M_30stelligesFeldAlphanummerisch");
            return fehler;
        }
        // Reached for any id without a branch, including null and the ids of checks that no longer
        // exist. Callers must only pass ids that appear in the branches above.
        throw new IllegalArgumentException("Ungueltiger Pruefschluessel " + pPlausiId);
    }
    /**
     * Returns the check ids for one run sequence, each written as "field#checkId". An empty part
     * before "#" marks a check tied to no single input field. The list order is kept as built, so
     * any caller that runs the checks in array order sees them in exactly this order. Any sequence
     * name other than "Gasthoerer_Ablauf" throws instead of returning an empty array. A caller
     * therefore can't tell an unknown sequence from one with no checks by looking for an empty
     * result.
     */
    public String[] getPlausiFehlerIds(String pAblauf) {
        if("Gasthoerer_Ablauf".equals(pAblauf)) {
            java.util.Vector<String> ids = new java.util.Vector<String>();
            // Einsetzung_3 is not listed here and has no branch in createPlausiFehler. The ids
            // jump from 2 to 4, so a numbered loop over Einsetzung ids would hit the
            // IllegalArgumentException.
            ids.add("#Einsetzung_1");
            ids.add("#Einsetzung_2");
            ids.add("#Einsetzung_4");
            // MA_00 comes directly after the first three Einsetzung steps and before the remaining
            // MA steps. Its long text says it resets the sort key fields to LEER, so moving it
            // changes which values the later steps see. The MA_01 to MA_30 steps follow in the
            // order in which their texts shift and clear the 1st to 3rd subject fields. Reordering
            // them changes which subject ends up first.
            ids.add("#MA_00");
            ids.add("#MA_01");
            ids.add("#MA_05");
            ids.add("#MA_10");
            ids.add("#MA_15");
            ids.add("#MA_20");
            ids.add("#MA_25");
            ids.add("#MA_30");
            // These "SIG" checks name the field they test before the "#". Several checks share one
            // field; EF6U2, for example, appears for SIG_25, SIG_30, SIG_60 and UF_05M. A lookup
            // keyed only by field name would therefore collapse them, while the part after "#"
            // keeps them apart.
            ids.add("EF2#SIG_05");
            ids.add("EF5#SIG_10");
            ids.add("EF6U1#SIG_15");
            ids.add("EF6U1#SIG_20");
            ids.add("EF6U2#SIG_25");
            ids.add("EF6U2#SIG_30");
            ids.add("EF7#SIG_35");
            ids.add("EF7#SIG_40");
            ids.add("EF9#SIG_45");
            ids.add("EF10#SIG_50");
            ids.add("EF11#SIG_55");
            ids.add("EF6U2#SIG_60");
            ids.add("EF2#SIG_65");
            ids.add("EF6U2#UF_05M");
            // Einsetzung_5 to Einsetzung_7 come last, after the MA steps have moved and cleared
            // the subject fields EF9 to EF11. By their long texts they then fill EF17 to EF22 from
            // the final subject values. Moving them before the MA steps would derive these fields
            // from the unshifted subjects.
            ids.add("#Einsetzung_5");
            ids.add("#Einsetzung_6");
            ids.add("#Einsetzung_7");
            // Passing a zero-length array lets toArray allocate one of the right size; with 28 ids
            // added the result has length 28.
            return (String[]) ids.toArray(new String[0]);
        }
        // Also reached for a null sequence name, since the comparison is made on the literal.
        throw new IllegalArgumentException("Ungueltiger Ablauf " + pAblauf);
    }
}
