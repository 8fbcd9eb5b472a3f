/*
 * Decides per request whether this RequestMatcher matches. XMLHttpRequest calls, OPTIONS, GETs and
 * a few fixed endpoints do not match; isTrustedOrigin separately compares the Origin header with
 * Host.
 */
package de.obrivik.spring;

import jakarta.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.web.util.matcher.RequestMatcher;

public class CsRfRequestMatcher implements RequestMatcher{
	  private static Logger logger = LoggerFactory.getLogger(CsRfRequestMatcher.class);
	  
	  @Override
	  public boolean matches(HttpServletRequest request) {
	    String method=request.getMethod();
		String requestType = request.getHeader("X-Requested-With");
	    boolean isXmlHttpRequest= (requestType != null && requestType.equals("XMLHttpRequest"));
	    if ( isXmlHttpRequest || method.equals("OPTIONS") ) {
	    	return false;
	    }
	    else {
	    	// getRequestURL excludes the query string, so cutting at '&' only changes a URL whose
	    	// path itself contains '&'.
	    	int queryPos=request.getRequestURL().indexOf("&");
	    	String url=(queryPos==-1)?request.getRequestURL().toString():request.getRequestURL().toString().substring(0,queryPos);
		    // Example: GET on a URL ending /report gives false, GET on one ending /control gives
		    // true, and POST to any URL containing /ds/api/ gives false.
		    return (
		    		(
		    		 ( method.equals("GET") && !url.endsWith("/control"))
		    		 || url.endsWith("/SuperXmlAnmeldung")
		    		 || url.endsWith("/SuperXmlAbmeldung")
		    		 || url.endsWith("/xml/his1/index.jsp")
		    		 || url.endsWith("/SuperXmlPwChanger")  
		    		 || url.contains("/ds/api/")  
		    		)?
			     false:true
		    );
	    }
	  }

	  public static boolean isTrustedOrigin(HttpServletRequest request) {
		  String origin=request.getHeader("Origin");
		  String host = request.getHeader("Host");
		  logger.info("Origin: {} Host: {}",origin,host);
		  if (origin==null)
			  return true;
		  else if (origin.endsWith("://"+host))
			 return true;
		  else
			 return false;
	  }
}
