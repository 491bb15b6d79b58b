package com.torberel.trex.util.string;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Static string helpers; all methods are stateless.
 */
public class StrUtil {

	/**
	 * Unused default separator character; no method in this class reads it.
	 */
	private static char DELIMITER = '|';

	public static String truncateDirSeparatorFromEnd(String inStr) {
		String outStr = inStr;
		if (outStr != null) {
			if (outStr.endsWith("\\") || outStr.endsWith("/")) {
				outStr = outStr.substring(0, outStr.length() - 1);
			}
		}
		return outStr;
	}

	public static String truncateNamespaceFromNameServer(String inStr) {
		String outStr = inStr;
		int pos = -1;
		if (outStr != null) {
			if ((pos = outStr.indexOf("tcpip://")) > 0) {
				outStr = outStr.substring(pos);
			}
		}
		return outStr;
	}

	public static String getNamespaceFromNameServerString(String inStr) {
		String outStr = inStr;
		String namespace = null;
		int pos = -1;
		if (outStr != null) {
			if ((pos = outStr.indexOf("tcpip://")) > 0) {
				namespace = outStr.substring(1, pos - 1);
			}
		}
		return namespace;
	}

	/**
	 * Extract tokens from given <code>String</code> and returns a <code>Set</code> of the found tokens (determined by the separator
	 * character).
	 * 
	 * Tokens with leading or trailing white space will be returned <b>trimmed</b> if trim parameter is set to <i>true</i>.
	 * 
	 * If separator character occurs at the beginning or at the end, it will be skipped.
	 * 
	 * When separator character occurs several times consecutively, empty tokens are returned in between.
	 * 
	 * For defaults see method 'extractStringComponents'.<br>
	 * <br>
	 * Example: String value "house yellow " with separator character ' ' will be transformed to the Set {"house","yellow"}.
	 * 
	 * @param s String value to be parsed
	 * @param separator character to separate the substrings
	 * @param trim <code>true</code> if tokens should be trimmed
	 * @return <code>Set</code> of tokens determined by given separator character
	 * @throws NullPointerException if <code>s</code> is <i>null</i>
	 */
	public static Set extractStringComponentsToSet(String s, int separator, boolean trim) {

		// Duplicate tokens collapse in the Set, and order is lost.
		List list = extractStringComponents(s, separator, trim);
		HashSet result = new HashSet(list.size());
		for (Iterator it = list.iterator(); it.hasNext();)
			result.add(it.next());
		return result;
	}

	/**
	 * Extract tokens from given <code>String</code> and returns a <code>String[]</code> array of the found tokens (determined by the
	 * separator character).
	 * 
	 * Tokens with leading or trailing spaces will be returned <b>trimmed</b> if trim parameter is set to <i>true</i>.
	 * 
	 * If separator character occurs at the beginning or at the end, it will be skipped.
	 * 
	 * When separator character occurs several times consecutively, empty tokens are returned in between.
	 * 
	 * For defaults see method 'extractStringComponents'.<br>
	 * <br>
	 * Example: String value "house yellow " with separator character ' ' will be transformed to the array <code>{"house","yellow"} </code>.
	 * 
	 * @param s <code>String</code> value to be parsed
	 * @param separator character to separate the substrings
	 * @param trim <code>true</code> if tokens should be trimmed
	 * @return <code>String[]</code> array of tokens determined by given separator character
	 */
	public static String[] extractStringComponentsToArray(String s, int separator, boolean trim) {

		List list = extractStringComponents(s, separator, trim);
		String result[] = new String[list.size()];
		int i = 0;
		for (Iterator it = list.iterator(); it.hasNext();)
			result[i++] = (String) it.next();
		return result;
	}

	/**
	 * Extract tokens from given <code>String</code> and returns a <code>List</code> of the found tokens (determined by the separator
	 * character).
	 * 
	 * Tokens with leading or trailing white space will be returned <b>trimmed</b> if trim parameter is set to <i>true</i>.
	 * 
	 * If separator character occurs at the beginning or at the end, it will be skipped.
	 * 
	 * When separator character occurs several times consecutively, empty tokens are returned in between.
	 * 
	 * Returned <code>List</code> is a <code>LinkedList</code>. <br>
	 * <br>
	 * Example: String value "house yellow " with separator character ' ' will be transformed to the List {"house","yellow"}.
	 * 
	 * @param s String value to be parsed
	 * @param separator character to separate the substrings
	 * @param trim <code>true</code> if tokens should be trimmed
	 * @return <code>List</code> of tokens determined by given separator character
	 * @throws NullPointerException if <code>s</code> is <i>null</i>
	 */
	public static LinkedList extractStringComponents(String s, int separator, boolean trim) {

		if (s == null) {
			throw new NullPointerException();
		}
		LinkedList result = new LinkedList();
		// Only one leading and one trailing separator are removed. Example: "||a|" with '|' gives
		// {"", "a"}.
		if (s.length() > 0 && s.charAt(0) == separator)
			s = s.substring(1);
		if (s.length() > 0 && s.charAt(s.length() - 1) == separator)
			s = s.substring(0, s.length() - 1);
		int separatorPos;
		if (s.length() > 0) {
			while ((separatorPos = s.indexOf(separator)) >= 0) {
				// Without trim, whitespace stays inside each token.
				result.add((trim) ? s.substring(0, separatorPos).trim() : s.substring(0, separatorPos));
				if ((separatorPos + 1) < s.length())
					s = s.substring(separatorPos + 1);
				else
					s = "";
			}
			// Can be empty only after the loop consumed everything; the trailing separator was
			// already removed, so no empty final token is added.
			if (s.length() > 0) {
				result.add((trim) ? s.trim() : s);
			}
		}
		return result;
	}

	/**
	 * Extract tokens from given <code>String</code> and returns a <code>Set</code> of the found tokens.<br>
	 * For separation of tokens the <code>separators</code> parameter is evaluated which provides the list of all possible separator characters.
	 * <br>
	 * Tokens with leading or trailing white space will be returned <b>trimmed</b> if trim parameter is set to <i>true</i>.
	 * 
	 * If any of the separator character occurs at the beginning or at the end, it will be skipped.
	 * 
	 * When separator characters occur several times consecutively, empty tokens are returned in between.
	 * 
	 * For defaults see method 'extractStringComponents'.<br>
	 * <br>
	 * Example: String value "house yellow " with separator character ' ' will be transformed to the Set {"house","yellow"}.
	 * 
	 * @param s String value to be parsed
	 * @param separators characters to separate the substrings
	 * @param trim <code>true</code> if tokens should be trimmed
	 * @return <code>Set</code> of tokens determined by given separator characters
	 * @throws NullPointerException if <code>s</code> or <code>separators</code> is <i>null</i>
	 */
	public static Set extractStringComponentsToSet(String s, String separators, boolean trim) {

		List list = extractStringComponents(s, separators, trim);
		HashSet result = new HashSet(list.size());
		for (Iterator it = list.iterator(); it.hasNext();)
			result.add(it.next());
		return result;
	}

	/**
	 * Extract tokens from given <code>String</code> and returns a <code>String[]</code> array of the found tokens.
	 * 
	 * For separation of tokens the <code>separators</code> parameter is evaluated which provides the list of all possible separator characters.
	 * 
	 * Tokens with leading or trailing white space will be returned <b>trimmed</b> if trim parameter is set to <i>true</i>.
	 * 
	 * If separator character occurs at the beginning or at the end, it will be skipped.
	 * 
	 * When separator characters occur several times consecutively, empty tokens are returned in between.
	 * 
	 * Example: String value "house yellow car red " with separator character " " will be transformed to the array
	 * <code>{"house","yellow","car","red"} </code>.
	 * 
	 * @param s <code>String</code> value to be parsed
	 * @param separators characters to separate the substrings
	 * @param trim <code>true</code> if tokens should be trimmed
	 * @return <code>String[]</code> array of tokens determined by given separator characters
	 */
	public static String[] extractStringComponentsToArray(String s, String separators, boolean trim) {

		List list = extractStringComponents(s, separators, trim);
		String result[] = new String[list.size()];
		int i = 0;
		for (Iterator it = list.iterator(); it.hasNext();)
			result[i++] = (String) it.next();
		return result;
	}

	/**
	 * Extract tokens from given <code>String</code> and returns a <code>List</code> of the found tokens.
	 * 
	 * For separation of tokens the <code>separators</code> parameter is evaluated which provides the list of all possible separator characters.
	 * 
	 * Tokens with leading or trailing white space will be returned <b>trimmed</b> if trim parameter is set to <i>true</i>.
	 * 
	 * If separator character occurs at the beginning or at the end, it will be skipped.
	 * 
	 * When separator characters occur several times consecutively, empty tokens are returned in between.
	 * 
	 * Returned <code>List</code> is a <code>LinkedList</code>. <br>
	 * <br>
	 * Example: String value "house yellow" with separator characters "ow" will be transformed to the List {"h","use yell"}.
	 * 
	 * @param s String value to be parsed
	 * @param separators characters to separate the substrings
	 * @param trim <code>true</code> if tokens should be trimmed
	 * @return <code>List</code> of tokens determined by given separator characters
	 * @throws NullPointerException if <code>s</code> or <code>separators</code> is <i>null</i>
	 */
	public static LinkedList extractStringComponents(String s, String separators, boolean trim) {
		if (s == null || separators == null) {
			throw new NullPointerException();
		}
		LinkedList result = new LinkedList();
		// Same contract as the single-separator version, except that any character of separators
		// splits. An empty separators string yields the whole string as a single token.
		if (s.length() > 0 && separators.indexOf(s.charAt(0)) >= 0)
			s = s.substring(1);
		if (s.length() > 0 && separators.indexOf(s.charAt(s.length() - 1)) >= 0)
			s = s.substring(0, s.length() - 1);
		int separatorPos;
		if (s.length() > 0) {
			while (true) {
				separatorPos = -1;
				// Scans character by character for the first occurrence of any separator.
				for (int i = 0; i < s.length(); i++)
					if (separators.indexOf(s.charAt(i)) >= 0) {
						separatorPos = i;
						break;
					}

				if (separatorPos < 0) {
					if (s.length() > 0) {
						result.add((trim) ? s.trim() : s);
					}
					break;
				}
				result.add((trim) ? s.substring(0, separatorPos).trim() : s.substring(0, separatorPos));
				if ((separatorPos + 1) < s.length())
					s = s.substring(separatorPos + 1);
				else
					s = "";
			}
		}
		return result;
	}

	/**
	 * Extract tokens from given <code>String</code> and returns a <code>String[]</code> array of the found tokens.
	 * 
	 * For separation of tokens the <code>separators</code> parameter is evaluated which provides the list of all possible separator characters.
	 * 
	 * The trim parameter is not evaluated; tokens are returned as found.
	 * 
	 * Separators may occur as part of the token if they are escaped by escapeCharacter
	 * 
	 * @param s <code>String</code> value to be parsed
	 * @param separators characters to separate the substrings
	 * @param trim not evaluated
	 * @param escapeCharacter escape character, that avoids usage of following character as separator
	 * @return <code>String[]</code> array of tokens determined by given separator characters
	 */
	public static String[] extractStringComponentsToArray(String s, String separators, boolean trim, int escapeCharacter) {

		LinkedList strings = new LinkedList();
		String currentValue = "";

		// The escape check comes before the separator check, so an escaped separator is kept as a
		// literal character. s and separators must not be null.
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);

			if (c == escapeCharacter) {
				if (i + 1 >= s.length()) {
					// A lone trailing escape character is dropped.
					break;
				}

				i++;
				currentValue += s.charAt(i);

			} else if (separators.indexOf(c) >= 0) {
				// Empty tokens are kept, including one for a leading separator. Example: "|a"
				// gives {"", "a"}.
				strings.add(currentValue);
				currentValue = "";
			} else {
				currentValue += c;
			}

		}
		// A trailing separator produces no empty final token, because an empty currentValue is not
		// added.
		if (currentValue.length() > 0)
			strings.add(currentValue);

		String result[] = new String[strings.size()];
		Iterator stringsIterator = strings.iterator();
		int resultIdx = 0;
		while (stringsIterator.hasNext()) {
			result[resultIdx++] = (String) stringsIterator.next();
		}

		return result;

	}

	/**
	 * Extract tokens from given <code>String</code> and returns a <code>String[]</code> array of the found tokens.
	 * 
	 * Tokens are not trimmed.
	 * 
	 * If separator character occurs at the end, it will be skipped.
	 * 
	 * When separator character occurs several times consecutively, empty tokens are returned in between.
	 * 
	 * Separators may occur as part of the token if they are escaped by escapeCharacter
	 * 
	 * Example: String value "ho\\use| yell\|o\|w |" with separator character '|' will be transformed to the array <code>{"ho\\use"," yell|o|w "} </code>.
	 * 
	 * @param s <code>String</code> value to be parsed
	 * @param separator character to separate the substrings
	 * @param trim not evaluated
	 * @param escapeCharacter escape character, that avoids usage of following character as separator
	 * @return <code>String[]</code> array of tokens determined by given separator
	 */
	public static String[] extractStringComponentsToArray(String s, int separator, boolean trim, int escapeCharacter) {

		// The separator is narrowed to char, so a value above 0xFFFF is truncated.
		return extractStringComponentsToArray(s, "" + (char) separator, trim, escapeCharacter);
	}

	/**
	 * Replaces substrings of <code>text</code> by <code>newString</code>.<br>
	 * Finds substring <code>oldString</code>.<br>
	 * If <code>all</code> is set to false only the first occurrence is found and replaced else all occurrences are replaced.<br>
	 * If <code>oldString</code> cannot be found the given <code>text</code> is returned.
	 * 
	 * 
	 * @param text - String value to be analyzed
	 * @param oldString - String value that will be replaced
	 * @param newString - String value that will replace <code>oldString</code>
	 * @param all - if <code>true</code> all occurrences of <code>oldString</code> in <code>text</code> will be replaced (e.g.
	 *        <code>A-B-B-C-D ; B with X</code> will return <code>A-X-X-C-D</code>) <code>false</code> means only the first
	 * @return a text which substrings <code>oldString</code> are replaced by <code>newString</code>: if <code>all</code> is set to false only the first
	 *         occurrence is found and replaced else all occurrences are replaced.
	 */
	public static String replace(String text, String oldString, String newString, boolean all) {

		// An empty oldString returns null instead of text, so the search loop cannot run without
		// making progress.
		if (text == null || oldString == null || oldString.length() == 0 || newString == null)
			return null;

		StringBuffer result = null;
		int pos;
		int oldpos = 0;
		do {
			pos = text.indexOf(oldString, oldpos);
			if (pos < 0)
				break;

			if (result == null) // lazy init
				result = new StringBuffer();

			result.append(text.substring(oldpos, pos));
			result.append(newString);
			// The search resumes after the replacement, so occurrences are not overlapped.
			// Example: "aaa", "aa" becomes "Xa".
			pos += oldString.length();
			oldpos = pos;
		} while (all);

		// Nothing was replaced, so the original instance is returned and result stays null. This
		// works because a match at 0 still moves oldpos past it.
		if (oldpos == 0)
			return text;
		result.append(text.substring(oldpos));
		return new String(result);
	}

	/**
	 * Tests whether pattern matches string. If ignoreCase is on, pattern and string will be changed to uppercase. Pattern can contain the
	 * wildcards '*' and '?'
	 * 
	 * @param pattern
	 * @param string
	 * @param ignoreCase
	 * @return whether <code>pattern</code> matches <code>string</code>
	 */
	public static boolean match(String pattern, String string, boolean ignoreCase) {

		if (pattern == null && string == null)
			return true;
		if (pattern == null || string == null)
			return false;

		// A lone "*" matches any string, including the empty string.
		if (pattern.equals("*"))
			return true;

		if (ignoreCase) {
			// Locale.ENGLISH avoids locale-specific case mappings, such as the Turkish dotted I.
			pattern = pattern.toUpperCase(Locale.ENGLISH);
			string = string.toUpperCase(Locale.ENGLISH);
		}

		int psave = -1;
		int ssave = -1;
		int patternIdx = 0;
		int stringIdx = 0;
		int patternLength = pattern.length();
		int stringLength = string.length();
		while (true) {
			if (patternIdx < patternLength && stringIdx < stringLength && pattern.charAt(patternIdx) == string.charAt(stringIdx)) {
				patternIdx++;
				stringIdx++;
			} else if (patternIdx >= patternLength && stringIdx >= stringLength) {
				return true;
			} else if (stringIdx < stringLength && patternIdx < patternLength && pattern.charAt(patternIdx) == '?') {
				patternIdx++;
				stringIdx++;
			} else if (patternIdx < patternLength && pattern.charAt(patternIdx) == '*') {
				patternIdx++;
				psave = patternIdx;
				ssave = stringIdx;
				continue;
			} else if (ssave != -1 && ssave < stringLength) {
				ssave++;
				stringIdx = ssave;
				patternIdx = psave;
			} else {
				return false;
			}
		}

	}
}
