/*
 * Formats a log record as one line of a timestamp, the call site's class and method with the
 * thread, the severity and the message, handing per-column widths and alignment codes to the
 * inherited align method.
 */
package com.torberel.trex.util.logging;

import com.sap.tc.logging.LogRecord;
import com.sap.tc.logging.Severity;
import com.sap.tc.logging.TraceFormatter;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;

public class LoggingFormatter extends TraceFormatter {
	/**
	 * Returns the throwable's full stack trace as printStackTrace writes it.
	 */
	public static String extractCallstack(Throwable t) {
		StringWriter stringWriter = new StringWriter();
		t.printStackTrace(new PrintWriter(stringWriter));
		return stringWriter.toString();
	}

	public String format(LogRecord rec) {
		final int ENTRY_CNT = 7;
		String text[] = new String[ENTRY_CNT];
		int width[] = new int[ENTRY_CNT];
		int align[] = new int[ENTRY_CNT];

		// alignment codes: 1 = left aligned, 0 = unaligned
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss.SSS");
		text[0] = dateFormat.format(rec.getTime());
		width[0] = 25;
		align[0] = 1;

		text[1] = " ";
		align[1] = 0;

		String loc = rec.getLocation();
		int i = loc.lastIndexOf("("); // method args
		if (i < 0) { i = loc.length(); }
		i = loc.lastIndexOf(".", i); // method name
		// For "a.b.C.run(int)" the "(" is at 9, the method dot at 5 and the class dot at 3, so the
		// substring is "C.run(int)".
		i = loc.lastIndexOf(".", i-1); // class name
		text[2] = loc.substring(i+1) + " [" + rec.getThread() + "]";
		// Grows beyond 80 when the text is longer.
		width[2] = Math.max(80, text[2].length());
		align[2] = 1;

		text[3] = " ";
		align[3] = 0;

		text[4] = Severity.toString(rec.getSeverity()) + ":";
		align[4] = 0;

		text[5] = " ";
		align[5] = 0;

		// message type 0: plain string, 1: message with arguments
		switch (rec.getMsgType()) {
			case 0:
				text[6] = rec.getMsgClear();
				break;

			case 1:
				// Fills the pattern's numbered placeholders with the record's arguments; any other
				// message type leaves the text null.
				text[6] = MessageFormat.format(rec.getMsgClear(), rec.getArgs().toArray());
				break;
		}
		align[6] = 0;

		return align(text, width, align);
	}
}
