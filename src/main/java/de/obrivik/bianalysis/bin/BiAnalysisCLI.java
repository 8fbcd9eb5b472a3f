/*
 * Command-line tool that parses its options and runs one development task over the metadata JSON
 * files. Each task loads those files through MetadataImporter and then either writes missing ids
 * and default releases back into them, prints SQL that rebuilds and fills the metadata tables,
 * prints YML documentation for one file, or writes MediaWiki pages per fact table. Options are
 * checked in the order -i, -m, -y, -d, so when several are given only the first in that order
 * runs; -h, or no option, prints help. Parse errors, importer errors and failed file reads end the
 * process with exit code 1.
 */
package de.obrivik.bianalysis.bin;

import com.fasterxml.jackson.core.util.DefaultIndenter;
import com.fasterxml.jackson.core.util.DefaultPrettyPrinter;
import com.fasterxml.jackson.databind.ObjectMapper;

import de.obrivik.bianalysis.metadata.Identifier;
import de.obrivik.bianalysis.metadata.MetaImport;
import de.obrivik.bianalysis.metadata.MetaJson;
import de.obrivik.bianalysis.metadata.MetadataImporter;
import de.obrivik.bianalysis.metadata.models.json.MetaDimension;
import de.obrivik.bianalysis.metadata.models.json.MetaDimensionAttribute;
import de.obrivik.bianalysis.metadata.models.json.MetaFact;
import de.obrivik.bianalysis.metadata.models.json.MetaMeasure;
import de.obrivik.bianalysis.metadata.models.json.MetaObject;
import de.obrivik.bianalysis.metadata.models.yml.MetaYml;
import de.obrivik.servlet.ObriVikManager;
import de.obrivik.util.PathAndFileUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Path;
import java.util.List;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.GnuParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.OptionBuilder;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class BiAnalysisCLI {

	private final static String DEFAULT_RELEASE_BRANCH = "2025_12";

	public static void main(String[] args) throws IOException
	{
		Options options = createOptions();

		CommandLine parsedArgs = readArgs(args, options);

		if (parsedArgs.hasOption("-i")) {
			addMissingIdsInMetadataDir(parsedArgs);
		} else if (parsedArgs.hasOption("-m")) {
			convertJsonFilesToSql();
		} else if (parsedArgs.hasOption("-y")) {
			generateYmlForJsonFile(parsedArgs);
		} else if (parsedArgs.hasOption("-d")) {
			generateWikiMarkdown(parsedArgs);
		} else {
			printHelp(options);
		}
	}

	private static void generateWikiMarkdown(CommandLine parsedArgs) throws IOException {
		// The WEB-INF path is set on the manager before any directory lookup or import, as in
		// convertJsonFilesToSql.
		ObriVikManager.setWEB_INFPfad(PathAndFileUtils.getWebinfPath());
		String facttable = parsedArgs.getOptionValue("d");
		String filePath = PathAndFileUtils.getReportGeneratorDir("hisinone");
		String ymlPath = PathAndFileUtils.getDbtTransformDirectory("hisinone")  + File.separator + "docs_and_tests";
		MetadataImporter importer = new MetadataImporter(ymlPath);
		// Lowering the importer's log level to ERROR before deserializing keeps lower-level import
		// messages out of the console.
		Logger.getLogger(MetadataImporter.class).setLevel(Level.ERROR);
		importer.deserializeMetadataFromJsonFiles(filePath);
		String docDirectory = PathAndFileUtils.getModulePath("biad");
		docDirectory = String.join(File.separator, docDirectory, "conf", "his1", "edustore_doc");
		for(MetaFact fact : importer.getAllFactTables()) {
			// The value "all" writes a page for every fact table; any other value writes only the
			// fact table with exactly that name.
			if(!"all".equals(facttable) && !fact.getFacttable().equals(facttable))
				continue;
			// One file per fact table, named for example sales_mediawiki.txt for fact table sales,
			// overwritten on each run.
			PrintWriter writer = new PrintWriter(docDirectory + File.separator+ fact.getFacttable() + "_mediawiki.txt", "UTF-8");
			writer.println("===Kennzahlen ===");
			writer.println(";Kennzahlen "+fact.getCaption());
			writer.println();
			writer.println("{| class=\"wikitable\"\n"
					+ " ! Kennzahl !! Beschreibung");
			writer.println("|-");
			for(int i = 0; i < fact.getMeasures().size(); i++) {
				MetaMeasure m = fact.getMeasures().get(i);
				writer.println("| " + m.getCaption());
				writer.println("| " + (m.getDescription() == null ? "" : m.getDescription()));
				// Row separators go only between measures; the closing line below supplies the
				// last one, so three measures give two separators inside the loop.
				if(i != fact.getMeasures().size()-1)
					writer.println("|-");
			}
			writer.println("|-\n"
					+ "|}");
			writer.println();
			writer.println();
			writer.println("===Dimension ===");
			writer.println(";" + fact.getCaption());
			writer.println(":" + fact.getDescription());
			writer.println();
			writer.println("'''Dimension und  Dimensionsattribut'''");
			writer.println();
			for(MetaDimension d: fact.getDimensions()) {
				// Wiki -doku ;
				String dimCaption = d.getCaption();
				// A blank or missing caption falls back to the conformed dimension's caption; the
				// description below follows the same rule.
				if((dimCaption == null || dimCaption .isBlank())&& d.getConformedDimension()!=null) 
					// then take conf dimension caption for caption
					dimCaption = d.getConformedDimension().getCaption(); // damit werden captions auch aus der conf dim zugelassen
				String dimDescription = d.getDescription();
				if((dimDescription == null || dimDescription .isBlank())&& d.getConformedDimension()!=null) 
					// then take conf dimension description for description 
					dimDescription = d.getConformedDimension().getDescription(); // damit werden descriptions auch aus der conf dim zugelassen
				writer.println(";" + dimCaption);
				writer.println(":" + dimDescription);
				// Wiki_dimensionsattribute 
				List<MetaDimensionAttribute> attributes = d.getAttributes();
				// A dimension without its own attributes lists the attributes of its conformed
				// dimension instead.
				if(attributes==null || attributes.size()==0)
					 attributes = d.getConformedDimension().getAttributes();
				for(MetaDimensionAttribute a: attributes) {
					String caption = a.getCaption()==null?
										a.getConfDimAttrRef().getCaption()
										:a.getCaption();
					writer.println("*" + caption);
					// A null description makes the equals call below throw; the exception is
					// swallowed, so that attribute is printed with its caption only.
					try{
						String desc=a.getDescription()==null?
								a.getConfDimAttrRef().getDescription()
								:a.getDescription();
					// A description that is the literal text "null" is left out too.
					if(!desc.equals("null"))
						writer.println("*:" + desc);
					} catch(Exception e) {}
				}
				writer.println();
			}
			writer.close();
		}
		
	}

	private static void generateYmlForJsonFile(CommandLine parsedArgs) {
		String file = parsedArgs.getOptionValue("y");
		// Fails before any import when the argument is missing or names no existing path.
		if(file == null || !new File(file).exists()) 
			throw new RuntimeException("File "+file+" is not valid.");
		MetadataImporter importer = new MetadataImporter();
		Logger.getLogger(MetadataImporter.class).setLevel(Level.ERROR);
		// YML documentation is not read here, since this command produces the YML instead.
		importer.setShouldReadYMLDoc(false);
		importer.deserializeMetadataFromJsonFiles(file);
		// Only the first loaded metadata file is used.
		MetaJson metaImport = importer.getMetaJsons().get(0);
		MetaYml yml = importer.createYMLFileForMetaJson(metaImport);
		System.out.println(MetadataImporter.writeYmlToString(yml));
	}

	private static void addMissingIdsInMetadataDir(CommandLine parsedArgs) {
		String[] files= parsedArgs.getOptionValues("i");
		for(String string : files)
			   Logger.getRootLogger().info(string);
		try
		{
			MetadataImporter metaImporter = new MetadataImporter();
			metaImporter.setShouldReadYMLDoc(false);
			metaImporter.deserializeMetadataFromJsonFiles(files);
			for(MetaJson meta:metaImporter.getMetaJsons())
			{
				// New ids are added to this list right away, so each later object in the same file
				// is checked against the ids handed out before it.
				List<Identifier> allIds = meta.getIds();
				boolean isFileUpdateNecessary = false;
				for(MetaObject obj: meta.getMetaObjects())
				{
					if(obj.getId() == null)
					{
						Identifier id = Identifier.getNewIdentifierValue(allIds, obj.getNamespace());
						obj.setId(id);
						allIds.add(id);
						isFileUpdateNecessary=true;
					}
					if(obj.getDefaultRelease() == null) {
						obj.setDefaultRelease(DEFAULT_RELEASE_BRANCH);
						isFileUpdateNecessary=true;
					}
				}
				// A file is rewritten only when it received at least one id or default release.
				if(isFileUpdateNecessary)
				{
					writeMetaImportToFile(meta);
					Logger.getRootLogger().info("Updated file "+ meta.getFile().getPath());
				}
			}
			// Error messages are checked only after all files are processed, so files already
			// rewritten stay written even when the run ends with 1.
			if(!metaImporter.errorMessages.isEmpty())
			{
				System.out.println(metaImporter.getPrintableErrorMessages());
				System.exit(1);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			System.exit(1);
		}

	}

	private static void convertJsonFilesToSql()
	{
		ObriVikManager.setWEB_INFPfad(PathAndFileUtils.getWebinfPath());
		String filePath = PathAndFileUtils.getReportGeneratorDir("hisinone");
		String ymlPath = PathAndFileUtils.getDbtTransformDirectory("hisinone");
		// The drops come first, so the printed script rebuilds the five metadata tables from the
		// create, alter and fill scripts before the upserts follow.
		String out = "DROP TABLE IF EXISTS metadata.facttable; "
				+ "DROP TABLE IF EXISTS metadata.measure; "
				+ "DROP TABLE IF EXISTS metadata.measure_filter; "
				+ "DROP TABLE IF EXISTS metadata.dimension; "
				+ "DROP TABLE IF EXISTS metadata.dimension_attribute; ";
		// This path is relative, so the tool must run from the directory that contains obrivik.
		Path schemaSqlDir = Path.of("obrivik","WEB-INF","conf","edustore","db","install","schluesseltabellen");
		out += readLinesWithNewline(new File(schemaSqlDir.toString()+ File.separator + "biad_create_meta_tables.sql"));
		out += readLinesWithNewline(new File(schemaSqlDir.toString()+File.separator +"biad_alter_meta_tables.sql"));
		out += readLinesWithNewline(new File(schemaSqlDir.toString()+File.separator +"biad_metadaten_fuellen.sql"));
		Logger.getLogger(MetadataImporter.class).setLevel(Level.ERROR);
		MetadataImporter importer = new MetadataImporter(ymlPath);
		importer.deserializeMetadataFromJsonFiles(filePath);
		// The upsert statements are added last, joined with newlines.
		out += String.join("\n", importer.getAllUpsertStrings(false));
		// The SQL is printed only when the import gave no errors; otherwise only the errors go to
		// standard output and the run ends with 1.
		if(!importer.errorMessages.isEmpty())
		{
			System.out.println(importer.getPrintableErrorMessages());
			System.exit(1);
		} else
		{
			System.out.println(out);
		}

	}

	private static CommandLine readArgs(String[] args, Options options)
	{
		CommandLineParser parser = new GnuParser();
		CommandLine cmd = null;
		try
		{
			// With stopAtNonOption false, an unknown option raises a ParseException, which ends
			// the run with 1.
			cmd = parser.parse(options, args, false);
		} catch (ParseException e)
		{
			e.printStackTrace();
			System.exit(1);
		}
		return cmd;
	}

	private static void printHelp(Options options)
	{
		HelpFormatter help = new HelpFormatter();
		// dont let HelpFormatter brutally sort the options alphabetically, keep the order by which they were added
		help.setOptionComparator(null);
		// The width of 200 lets each option and its description fit on one line.
		help.setWidth(200);
		help.printHelp("This tool streamlines common tasks during development for the BIAnalysis.",
				options
		);
	}

	private static Options createOptions()
	{
		// OptionBuilder keeps its settings in static state until create is called, so each
		// option's builder calls must stay together right before its own create.
		Options options = new Options();
		OptionBuilder.withDescription("convert metadata directory to sql");
		OptionBuilder.withLongOpt("convert-metadata");
		Option outMeta = OptionBuilder.create("m");

		OptionBuilder.withDescription("generate yml documentation for json file");
		OptionBuilder.withLongOpt("generate-yml");
		OptionBuilder.withArgName("json-file");
		OptionBuilder.hasArg(true);
		Option generateYml = OptionBuilder.create("y");

		OptionBuilder.withDescription("generate wiki documentation for measures and dimensions");
		OptionBuilder.withLongOpt("generate-doc");
		OptionBuilder.withArgName("facttable");
		OptionBuilder.hasArg(true);
		Option generateDoc = OptionBuilder.create("d");

		OptionBuilder.withLongOpt("add-ids");
		OptionBuilder.withDescription("add missing ids to json files");
		OptionBuilder.withArgName("directories");
		OptionBuilder.hasArgs();
		Option updateIds = OptionBuilder.create("i");

		// This order is the order shown in the help, since printHelp turns off sorting.
		options.addOption(updateIds);
		options.addOption(generateYml);
		options.addOption(generateDoc);
		options.addOption(outMeta);
		options.addOption(new Option("h", "help", false, "get help"));
		return options;
	}


	public static void writeMetaImportToFile(MetaJson meta)
	{
		ObjectMapper mapper = new ObjectMapper();
		// Objects and arrays are both indented with four spaces and LF line endings, so rewritten
		// files keep a uniform layout.
		DefaultPrettyPrinter.Indenter indenter = new DefaultIndenter("    ", DefaultIndenter.SYS_LF);
		DefaultPrettyPrinter printer = new DefaultPrettyPrinter();
		printer.indentObjectsWith(indenter);
		printer.indentArraysWith(indenter);
		try
		{
			// Overwrites the file the metadata was read from; failures are rethrown unchecked, and
			// addMissingIdsInMetadataDir turns them into exit code 1.
			mapper.writer(printer).writeValue(meta.getFile(), meta);
		} catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	/**
	 * Each line keeps its line break, so statements over several lines and line comments stay
	 * as they are. A read error ends the run with 1.
	 */
	private static String readLinesWithNewline(File file) {
		 String result = "";
		 String line;
		 try (BufferedReader br = new BufferedReader(new FileReader(file))) {
			 while ((line = br.readLine()) != null) {
				 result += line + "\n";
			 }
		 }
		 catch (IOException e) {
			 e.printStackTrace();
			 System.exit(1);
		 }
		 // The extra newline keeps this file's last line apart from the text appended after it.
		 return result + "\n";
	 }

}
