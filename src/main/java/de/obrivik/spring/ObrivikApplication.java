package de.obrivik.spring;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.batch.BatchAutoConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Import;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.web.SecurityFilterChain;

import de.obrivik.spring.config.DataJdbcConfiguration;
import de.obrivik.spring.service.UserService;

/**
 * Starts the web application. Sign-in is a service of the host; this chain only asks for the CSRF protection
 * of {@link CsRfRequestMatcher} and lets every request through.
 */
@SpringBootApplication(scanBasePackages = { "de.obrivik.spring.controller", "de.obrivik.bianalysis" }, exclude = BatchAutoConfiguration.class)
@Import({ DataJdbcConfiguration.class, UserService.class })
public class ObrivikApplication {

	// BatchAutoConfiguration is excluded above, so Spring Boot neither sets up Batch nor launches
	// jobs at startup.
	public static void main(String[] args) {
		SpringApplication.run(ObrivikApplication.class, args);
	}

	@Bean
	SecurityFilterChain securityFilterChain(HttpSecurity http) throws Exception {
		// The matcher replaces the default, which checks every request except GET, HEAD, TRACE and
		// OPTIONS.
		http.csrf(c -> c.requireCsrfProtectionMatcher(new CsRfRequestMatcher()))
			.authorizeHttpRequests(a -> a.anyRequest().permitAll());
		return http.build();
	}
}
