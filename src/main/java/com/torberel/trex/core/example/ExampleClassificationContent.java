/*
 * Classifies one document supplied as inline HTML text, not by id or URL, using the FOLDER
 * attribute of one index. For each result container it prints the folders with their rank values.
 * The manager is configured, the document is queued with addSearchDocument, and classifyDocuments
 * is called once. The result is then read by stepping the container and element cursors in
 * lockstep with their size() counts.
 */
package com.torberel.trex.core.example;

import com.torberel.trex.TrexException;
import com.torberel.trex.core.ResultElement;
import com.torberel.trex.core.SearchDocument;
import com.torberel.trex.core.TextMiningManager;
import com.torberel.trex.core.TextMiningResult;
import com.torberel.trex.core.TextMiningResultContainer;
import com.torberel.trex.core.TrexFactory;

/**
 * Example for classifying a document given by its content.
 * It uses the attribute FOLDER for classification.
 */
public class ExampleClassificationContent
{
	private static final String MY_SEARCH_INDEX = "DPA_GERMAN";
	private static final String MODE = "http";
	private static final String HTTP_HOST = "trex-a.example";
	private static final int HTTP_PORT = 8353;
	private static final String HTTP_FILE = "/TrexHttpServer/TrexHttpServer.dll?";
	static public void main(String args[]) throws TrexException
	{
		TextMiningManager textMining = TrexFactory.getTextMiningManager();
		textMining.addIndexId(MY_SEARCH_INDEX,"");
		// Passes 5 as the maximum number of results, so at most that many folders are requested
		// for the document.
		textMining.setMaxResults(5);
		textMining.setClassifyAttribute("FOLDER");

		//Document
		SearchDocument searchDocument;
		//German!!
		String content = "<b>Die US-Justizminister &uuml;berlegen, eine neue Kartellrechtsklage gegen "
				+ "Microsoft einzureichen. Mit seinem neuen Betriebssystem XP begehe der Softwarehersteller "
				+ "wieder alte S&uuml;nden.</b><br>Washington - Sie seien besorgt &uuml;ber die m&ouml;glichen "
				+ "Auswirkungen des neuen Betriebssystems Windows XP und anderer Produkte von Microsoft, erkl&auml;rten "
				+ "die Justizminister der US-Bundesstaaten Iowa und Connecticut, Tom Miller und Richard Blumenthal, am "
				+ "Mittwoch.<P>'Microsoft scheint seine Macht zu nutzen, um Wettbewerb auf der neuen Plattform zu verhindern', "
				+ "sagte Miller. So seien einige in XP integrierte Angebote fragw&uuml;rdig. Man habe noch keine Entscheidung "
				+ "&uuml;ber eine m&ouml;gliche Klage getroffen. Sie sei aber eine Option.<P>Die Justizminister der beteiligten "
				+ "Staaten treffen sich diese Woche in Vermont, um &uuml;ber den Kartellrechtsprozess gegen Microsoft "
				+ "zu beraten. Dabei konzentrieren sie sich nach eigenen Angaben auf den laufenden Kartellrechtsprozess "
				+ "gegen Microsoft, der sich in der Berufung befindet. In erster Instanz hatte Bundesrichter Thomas Penfield "
				+ "Jackson im vergangenen Jahr entschieden, dass Microsoft in unfairer Weise seinen Browser Internet Explorer "
				+ "in das Betriebssystem Windows integriert habe. Er ordnete deshalb die Zerschlagung des Unternehmens in "
				+ "zwei Firmen an. Mit einem Urteil im Berufungsverfahren wird in n&auml;chster Zeit gerechnet.<P>Die "
				+ "Minister werden aber auch einen Vortrag von Mike Petitt h&ouml;ren, der Microsofts Praktiken rund um "
				+ "die Entwicklung von Windows XP kritisiert. Petitt ist Direktor der ProComp-Lobbygruppe, zu der die "
				+ "Microsoft-Rivalen Oracle, Sun und Netscape geh&ouml;ren.<P>Miller und Blumenthal erkl&auml;rten, die "
				+ "Justizminister der Staaten w&uuml;rden an dem Verfahren ungeachtet der Haltung des Bundesjustizministeriums "
				+ "festhalten. Wie dieses sich weiter verh&auml;lt, ist nach dem Wechsel im Pr&auml;sidentenamt nicht klar. "
				+ "Der republikanische Pr&auml;sident George W. Bush hatte erkl&auml;rt, er haltegenerell nicht viel von "
				+ "solchen Prozessen.";
		// The text is German news HTML, with character entities such as &uuml; left encoded and
		// tags such as <b> and <P> inline. This class does no decoding of its own and passes the
		// string unchanged to setContent.
		searchDocument = new SearchDocument();
		// No index document id or URL is set, so the content string is the only source of this
		// document's text.
		searchDocument.setContent(content);
		textMining.addSearchDocument(searchDocument);

		// retrieve the results,
		TextMiningResult result = textMining.classifyDocuments();
		// get first result container
		TextMiningResultContainer container = result.getFirstContainer();

		// The loop bound comes from result.size(), not from the number of queued documents. The
		// container is advanced at the end of each pass through the result's own cursor.
		for (int j = 0; j < result.size(); j++)
		{
			ResultElement element = container.getFirstElement();
			System.out.println("DocId: " + container.getKey());

			// Elements are read by the count from container.size(). getFirstElement sets the
			// start, and getNextElement advances after each folder is printed.
			for (int i = 0; i < container.size(); i++)
			{
				System.out.println("  Folder: " + element.getName());
				System.out.print("   RankValue: ");
				System.out.println(element.getRankValue());
				element = container.getNextElement();
			}
			container = result.getNextContainer();
		}

	}
}
