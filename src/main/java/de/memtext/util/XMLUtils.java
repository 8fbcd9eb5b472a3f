/*
 * Builds DOM parsers that reject DOCTYPE declarations and do not load external entities, and uses
 * them to rewrite a module XML. Each etl-step whose type attribute is unload loses its content and
 * gets one action element holding deep copies of all unload-job elements of a second XML file. The
 * rewritten module document is returned in memory, and neither file is written.
 */
package de.memtext.util;

import java.io.File;
import java.io.IOException;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class XMLUtils {

	/**
	 * A factory whose parsers read no DTDs and no external entities.
	 */
	public static DocumentBuilderFactory createSecureDocumentBuilderFactory() {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try {
			// A feature the parser does not support raises ParserConfigurationException, which is
			// rethrown unchecked so callers only deal with the exceptions of parsing.
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
		} catch (ParserConfigurationException e) {
			throw new IllegalStateException(e);
		}
		factory.setXIncludeAware(false);
		factory.setExpandEntityReferences(false);
		return factory;
	}

	/**
	 * Reads the module XML; each etl-step of type unload gets, in place of its content, one wrapper
	 * holding the unload-jobs of the unload XML.
	 */
	public static Document replaceMultipleUnloadJobs(File moduleXml, File unloadXml) throws ParserConfigurationException, SAXException, IOException {
		DocumentBuilderFactory factory = createSecureDocumentBuilderFactory();
		Document module = factory.newDocumentBuilder().parse(moduleXml);
		// The job list is read once, before the loop, so every unload step receives copies of the
		// same jobs.
		NodeList unloadJobs = factory.newDocumentBuilder().parse(unloadXml).getElementsByTagName("unload-job");
		NodeList etlSteps = module.getElementsByTagName("etl-step");
		for (int i = 0; i < etlSteps.getLength(); i++) {
			Element etlStep = (Element) etlSteps.item(i);
			// A step without a type attribute yields "" here and is skipped like any other type.
			if (!"unload".equals(etlStep.getAttribute("type")))
				continue;
			// This removes text and comment nodes as well as elements, so the wrapper ends up as
			// the step's only child.
			while (etlStep.hasChildNodes())
				etlStep.removeChild(etlStep.getFirstChild());
			Element wrapper = module.createElement("action");
			for (int k = 0; k < unloadJobs.getLength(); k++) {
				// Nodes from the unload document belong to another owner document and cannot be
				// appended directly; importNode with true copies each job with its whole subtree.
				Node imported = module.importNode(unloadJobs.item(k), true);
				wrapper.appendChild(imported);
			}
			etlStep.appendChild(wrapper);
		}
		return module;
	}
}
