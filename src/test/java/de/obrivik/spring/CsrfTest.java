/*
 * Checks the cross-site request forgery rules in two ways: through the full Spring Boot app with
 * MockMvc, where a plain POST to /transfer is refused but one sending the X-Requested-With header
 * passes, and directly on CsRfRequestMatcher, whose matches decides which requests need a token
 * and whose isTrustedOrigin compares the Origin header with Host.
 */
package de.obrivik.spring;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
class CsrfTest {

	@Autowired
	MockMvc mvc;

	@Test
	void transferAnswersGetAndXhrPostButRefusesPlainPost() throws Exception {
		mvc.perform(get("/transfer?accountNo=1&amount=2")).andExpect(status().isOk())
				.andExpect(content().string("Get should not be allowed for this!!! But here it is anyway: Transfer 2 to John's account...."));
		// With neither token nor header the POST gets 403, in line with matches returning true for
		// it below.
		mvc.perform(post("/transfer?accountNo=1&amount=2")).andExpect(status().isForbidden());
		// The header alone lets the same POST through, matching the false that matches gives such
		// a request.
		mvc.perform(post("/transfer?accountNo=1&amount=2").header("X-Requested-With", "XMLHttpRequest"))
				.andExpect(status().isOk()).andExpect(content().string("Transfer 2 to 1"));
		// A non-numeric amount is refused with 400.
		mvc.perform(get("/transfer?accountNo=1&amount=zwei")).andExpect(status().isBadRequest());
	}

	private static MockHttpServletRequest request(String method, String uri) {
		MockHttpServletRequest request = new MockHttpServletRequest(method, uri);
		// The fixed server name equals the host used in the Host and Origin headers below.
		request.setServerName("host");
		return request;
	}

	@Test
	void matcherAsksForTokenOnChangingRequestsOnly() {
		CsRfRequestMatcher matcher = new CsRfRequestMatcher();
		assertFalse(matcher.matches(request("GET", "/transfer")));
		// GET /transfer needs no token but GET /control does, so the method alone does not decide.
		assertTrue(matcher.matches(request("GET", "/control")));
		assertTrue(matcher.matches(request("POST", "/transfer")));
		assertTrue(matcher.matches(request("DELETE", "/api/reportwizard/report")));
		assertFalse(matcher.matches(request("OPTIONS", "/transfer")));
		// Like OPTIONS, these POST paths are exempt, here by path.
		assertFalse(matcher.matches(request("POST", "/SuperXmlAnmeldung")));
		assertFalse(matcher.matches(request("POST", "/ds/api/report")));
		MockHttpServletRequest xhr = request("POST", "/transfer");
		xhr.addHeader("X-Requested-With", "XMLHttpRequest");
		// The X-Requested-With header exempts an otherwise matching POST.
		assertFalse(matcher.matches(xhr));

		MockHttpServletRequest origin = request("POST", "/transfer");
		// With neither Origin nor Host header the check passes.
		assertTrue(CsRfRequestMatcher.isTrustedOrigin(origin));
		origin.addHeader("Host", "host:8080");
		origin.addHeader("Origin", "http://host:8080");
		assertTrue(CsRfRequestMatcher.isTrustedOrigin(origin));
		MockHttpServletRequest foreign = request("POST", "/transfer");
		foreign.addHeader("Host", "host:8080");
		foreign.addHeader("Origin", "http://elsewhere");
		// An Origin whose host differs from the Host header fails the check.
		assertFalse(CsRfRequestMatcher.isTrustedOrigin(foreign));
	}
}
