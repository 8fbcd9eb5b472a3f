package de.obrivik.spring.batch.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.springframework.batch.item.file.FlatFileItemReader;
import org.springframework.core.io.FileSystemResource;

public class BatchUtils {

	/**
	 * Reads unl lines as arrays of values: split at each delimiter not escaped by "\", the
	 * trailing delimiter dropped.
	 */
	public static FlatFileItemReader<String[]> createCsvReaderIfx(File file, String delimiter) {
		FlatFileItemReader<String[]> reader = new FlatFileItemReader<>();
		reader.setResource(new FileSystemResource(file));
		// Pattern.quote matches delimiters such as "|" or "." literally; a delimiter right after
		// "\" doesn't split.
		Pattern split = Pattern.compile("(?<!\\\\)" + Pattern.quote(delimiter));
		reader.setLineMapper((line, lineNumber) -> {
			// Limit -1 keeps trailing empty values: "a|b|" splits into "a", "b", "", and the last
			// is dropped below.
			String[] values = split.split(line, -1);
			String[] result = new String[line.endsWith(delimiter) ? values.length - 1 : values.length];
			for (int i = 0; i < result.length; i++) {
				// "\|" becomes "|"; other backslashes stay.
				result[i] = values[i].replace("\\" + delimiter, delimiter);
			}
			return result;
		});
		return reader;
	}

	/**
	 * Runs the process, logs each line of its output (stderr included) and collects it in output;
	 * returns the exit code.
	 */
	public static int runProcess(ProcessBuilder pb, Logger logger, StringBuilder output) throws IOException, InterruptedException {
		// With stderr merged into stdout, one reader drains everything, and stderr can't block the
		// process on a full buffer.
		pb.redirectErrorStream(true);
		Process process = pb.start();
		// Decoded with the platform's default charset.
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
			String line;
			while ((line = reader.readLine()) != null) {
				logger.info(line);
				output.append(line).append('\n');
			}
		}
		// Waiting only after the stream ends keeps the process from blocking on a full pipe.
		return process.waitFor();
	}
}
