package de.obrivik.spring.service;

import de.obrivik.common.SxUser;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Service;

/**
 * Gives the user the host's sign-in put into the security context.
 */
@Service
public class UserService {

	/**
	 * @return the signed-in {@link SxUser}, or null when nobody signed in
	 */
	public Object currentUserDetails() {
		Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
		// Any other principal, such as an anonymous token's string, also gives null, so callers
		// only ever get an SxUser or null.
		if (authentication != null && authentication.getPrincipal() instanceof SxUser) {
			return authentication.getPrincipal();
		}
		return null;
	}
}
