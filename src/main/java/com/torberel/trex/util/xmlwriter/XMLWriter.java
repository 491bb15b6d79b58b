/*
 * Writes indented XML text to a Writer. setOutput picks the target, startDocument writes the XML
 * declaration, and then startElement and endElement pairs open and close nested elements, while
 * dataElement writes a one-line element with escaped text. The shared m_prefix holds two spaces
 * per open element: each start call grows it and endElement shrinks it, so calls must nest in
 * order for the indentation to line up. Text passes through writeEsc, and the private write
 * helpers rethrow IOException as SAXException.
 */
package com.torberel.trex.util.xmlwriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.xml.sax.SAXException;

public class XMLWriter
{
    /**
     * Indentation written before each tag. After two unclosed startElement calls it is four
     * spaces.
     */
    String m_prefix = "";
    Writer m_writer;

    public XMLWriter()
    {
    }

    public void dataElement(String name, String content) throws SAXException, IOException
    {
        // Prefix is left unchanged, so sibling data elements stay aligned. Null content gives an
        // empty pair such as "<a></a>" on one line.
        m_writer.write(m_prefix + "<" + name + ">");

        if (content != null) {
            writeContent(content);
        }

        m_writer.write("</" + name + ">\n");
    }

    public void startElement(String name) throws SAXException, IOException
    {
        m_writer.write(m_prefix + "<" + name + ">\n");
        // Grown only after the tag is written, so the tag sits at its parent's level and its
        // children sit one level deeper.
        m_prefix += "  ";
    }

    public void startElement(String name, int version) throws SAXException, IOException
    {
        // The version goes out as a decimal attribute; for example, startElement("db", 3) writes
        // <db version="3">.
        m_writer.write(m_prefix + "<" + name + " version=\"" + String.valueOf(version) + "\">\n");
        m_prefix += "  ";
    }

    public void endElement(String name) throws SAXException, IOException
    {
        // The guard lets an unmatched endElement run without substring throwing; the prefix just
        // stays empty.
        if (m_prefix.length() >= 2) {
            m_prefix = m_prefix.substring(0, m_prefix.length() - 2);
        }

        // Written after shrinking, so the closing tag lines up with its start tag.
        m_writer.write(m_prefix + "</" + name + ">\n");
    }

    public void startDocument() throws SAXException
    {
        try {
            m_writer.write("<?xml version=\"1.0\" encoding=\"utf-8\" ?>\n");
        } catch (IOException ex) {
            throw new SAXException(ex);
        }
    }

    public void endDocument() throws SAXException
    {
    }

    public void flush() throws IOException
    {
        m_writer.flush();
    }

    private void writeContent(String content) throws SAXException
    {
        char _chars[] = content.toCharArray();
        writeEsc(_chars, 0, _chars.length, false);
    }

    public void characters(char[] ch, int start, int len)
            throws SAXException
    {
        // Escapes len chars of ch beginning at start, using the same rules as dataElement content.
        writeEsc(ch, start, len, false);
    }

    public void setOutput(Writer writer)
    {
        if (writer == null) {
            // A null target falls back to standard output in the platform default charset.
            m_writer = new OutputStreamWriter(System.out);
        } else {
            m_writer = writer;
        }
    }

    private void write(String s)
            throws SAXException
    {
        try {
            m_writer.write(s);
        } catch (IOException ex) {
            throw new SAXException(ex);
        }
    }

    private void write(char c)
            throws SAXException
    {
        try {
            m_writer.write(c);
        } catch (IOException ex) {
            throw new SAXException(ex);
        }
    }

    private void writeEsc(char ch[], int start, int length, boolean isAttVal)
            throws SAXException
    {
        // Visits indexes start through start+length-1. Codes 38, 60 and 62 are '&', '<' and '>'.
        for (int i = start; i < start + length; i++)
            switch (ch[i]) {
                case 38:
                    write("&amp;");
                    break;

                case 60:
                    write("&lt;");
                    break;

                case 62:
                    write("&gt;");
                    break;

                case 34:
                    // A double quote is escaped only in attribute values; every caller here passes
                    // false, so it is written raw.
                    if (isAttVal) {
                        write("&quot;");
                    } else {
                        write('"');
                    }
                    break;

                // Tab, newline and carriage return are kept as they are.
                case 9:
                case 10:
                case 13: // '\r'
                    write(ch[i]);
                    break;

                default:
                    // Other ASCII controls below space are dropped; space through code 127 is
                    // written unchanged.
                    if (ch[i] <= '\177') {
                        if (ch[i] >= ' ') {
                            write(ch[i]);
                        }
                        break;
                    }
                    // Non-ASCII chars become decimal character references, so output stays ASCII
                    // whatever encoding the writer uses; e.g. 'é' becomes "&#233;". A surrogate
                    // pair becomes one reference to its code point.
                    int cp = ch[i];
                    // The bounds check stops a high surrogate at the end of the slice from reading
                    // past it.
                    if (Character.isHighSurrogate(ch[i]) && i + 1 < start + length
                            && Character.isLowSurrogate(ch[i + 1])) {
                        cp = Character.toCodePoint(ch[i], ch[i + 1]);
                        i++;
                    }
                    write("&#");
                    write(Integer.toString(cp));
                    write(';');
                    break;
            }

    }


}
