/*
 * Handles /transfer requests by logging amount and account number and returning a text reply; no
 * transfer takes place. The GET and POST handlers differ only in their reply text.
 */
package de.obrivik.spring.controller;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class BankController {

	private static Logger logger = LoggerFactory.getLogger( BankController.class );
	
	
	/**
	 * Both parameters bind as int, so a missing or non-numeric value fails binding before the
	 * method runs.
	 */
	@RequestMapping(value="/transfer", method=RequestMethod.GET)
	public @ResponseBody String transfer(@RequestParam("accountNo") int accountNo, @RequestParam("amount") int amount) {
		logger.info("Transfer {} to {}", amount, accountNo);
		return "Get should not be allowed for this!!! But here it is anyway: Transfer "+amount+" to John's account....";
	}

	@RequestMapping(value="/transfer", method=RequestMethod.POST)
	public @ResponseBody String transferByPost(@RequestParam("accountNo") int accountNo, @RequestParam("amount") int amount) {
		logger.info("Transfer {} to {}", amount, accountNo);
		return "Transfer "+amount+" to "+ accountNo;
	}

}
