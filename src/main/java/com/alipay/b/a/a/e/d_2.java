/*
 * Appends one-line records to a log file whose directory, name and line prefix live in static
 * fields set by the three-argument a. The message and throwable entry points wrap their text in a
 * list and pass it to the private writer. Every method is synchronized on the class, so records do
 * not interleave. Records use whatever configuration is current, so call a(dir, fileName, header)
 * first.
 */
package com.alipay.b.a.a.e;

import com.alipay.util.common.a_2;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class d_2
{
	// Log directory
	private static String a = "";

	// Log file name
	private static String b = "";

	// Prefix written at the start of each line
	private static String c = "";

	public static synchronized void a(String dir, String fileName, String header)
	{
		a = dir;
		b = fileName;
		c = header;
	}

	public static synchronized void a(String message)
	{
		ArrayList<String> lines = new ArrayList<String>();
		lines.add(message);
		a(lines);
	}

	public static synchronized void a(Throwable throwable) {
		ArrayList<String> lines = new ArrayList<String>();
		String trace = "";
		// A null throwable still writes a record, with an empty trace.
		if (throwable != null) {
			StringWriter stringWriter = new StringWriter();
			PrintWriter printWriter = new PrintWriter(stringWriter);
			throwable.printStackTrace(printWriter);
			trace = stringWriter.toString();
		}
		lines.add(trace);
		a(lines);
	}

	private static synchronized void a(List<String> lines) {
		// Skips writing when the helper flags the file name or prefix; the directory is not
		// checked.
		if ((a_2.a(b)) || (a_2.a(c))) {
			return;
		}

		StringBuffer buffer = new StringBuffer();
		buffer.append(c);
		Iterator iterator = lines.iterator();
		while (iterator.hasNext()) {
			String line = (String)iterator.next();
			buffer.append(", " + line);
		}
		buffer.append("\n");

		try
		{
			File dir = new File(a);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			File logFile = new File(a, b);
			if (!logFile.exists()) {
				logFile.createNewFile();
			}
			// Append while the file stays within 50 KB, otherwise start the file over
			FileWriter writer;
			// E.g. a 51,000-byte file plus a 300-char record exceeds 51,200, so the file is
			// overwritten and holds only this record.
			if (logFile.length() + buffer.length() <= 51200L)
				writer = new FileWriter(logFile, true);
			else
				writer = new FileWriter(logFile);
			writer.write(buffer.toString());
			writer.flush();
			writer.close();
		}
		catch (Exception e)
		{
		}
		return;
	}
}
