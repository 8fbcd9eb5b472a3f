package de.obrivik.spring.service;

import de.obrivik.jdbc.entity.Konstante;
import de.obrivik.jdbc.entity.MaskStatistic;
import de.obrivik.jdbc.repository.KonstanteRepository;
import de.obrivik.jdbc.repository.MaskStatisticRepository;

import java.time.LocalDate;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
/*
 * Sammlung von Nutzungsstatistiken
 * Die Konstante "Nutzungsstatistiken" steuert, ob die Statistiken gesammelt werden
 * */
public class MaskStatisticService {
	
	@Autowired
	MaskStatisticRepository maskStatisticRepository;
	
	@Autowired
	KonstanteRepository konstanteRepository;
	
	/**
	 * Prüfen, ob Sammlung aktiviert ist
	 */
	private boolean isEnabled() {
		Optional<Konstante> optk = konstanteRepository.findByBeschreibung("Nutzungsstatistiken");
		if(optk.isPresent()) {
			Konstante k = optk.get();
			// Collection is on only when the constant's apnr is exactly 1; a missing constant
			// turns it off.
			return (k.apnr==1);
		}
		return false;	
	}
	
	/**
	 * Statistik in Datenbank anlegen oder aktualisieren
	 */
	private void logInDb(Integer tid) {
		Optional<MaskStatistic> optioanlStat = maskStatisticRepository.findByTid(tid);
		MaskStatistic stat;
		if(optioanlStat.isPresent()) {
			stat = optioanlStat.get();
			// An existing row keeps its firstCall; only the counter and lastCall change.
			stat.counter++;
			stat.lastCall=LocalDate.now();
		} else {
			// The first call for a tid creates the row with counter 1 and both dates set to today.
			stat = new MaskStatistic();
			stat.tid=tid;
			stat.counter=1;
			stat.firstCall= LocalDate.now();
			stat.lastCall=LocalDate.now();
		}
		maskStatisticRepository.save(stat);
	}
	
	/**
	 * Nutzung der Maske protokollieren, falls die Sammlung aktiviert ist
	 */
	public void logUsage(Integer tid) {
		
		if(isEnabled())
			logInDb(tid);
	}
}
