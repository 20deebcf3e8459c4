package com.lorratix.moveit;

import java.util.HashMap;

/**
 * Holds the German message texts as one table per locale; the method rebuilds the whole table on
 * every call, so callers that look up often should keep the returned map rather than call again.
 */
class I18NMsgs {
	/*
	 * Builds the German message table, mapping numeric message codes to their localized text.
	 */
	public static final HashMap MakeMap_de()
	{
		// Raw HashMap keyed by Integer: lookups must use an Integer (or an equal boxed value),
		// since a Long or String key with the same digits finds nothing. Codes missing from this
		// table return null from get, so callers need their own fallback.
		HashMap map = new HashMap();

		// Placeholders like {0} and {1} follow java.text.MessageFormat numbering. The two
		// arguments here are the file name and the error text, in that order, and a translation
		// may reorder them but must keep the indexes.
		map.put(new Integer(27000), "Datei {0} kann nicht erstellt werden: {1}");
		map.put(new Integer(27001), "Bytes in Datei {0} k\u00f6nnen nicht \u00fcbersprungen werden: {1}");
		map.put(new Integer(27002), "Fehler beim Dekodieren des Datenklumpens.");
		map.put(new Integer(27003), "Pufferspeicher aufgebraucht.");
		map.put(new Integer(27004), "Kann nicht in Festplattendatei schreiben; Fehler {0}");
		map.put(new Integer(27005), "Antwort von MOVEit: ");
		map.put(new Integer(27006), "Verbindung mit Host verfr\u00fcht abgebrochen.");
		map.put(new Integer(27007), "Datei-Hash stimmte nicht mit richtigem Wert \u00fcberein");
		map.put(new Integer(27008), "Kein Hash erhalten");
		map.put(new Integer(27009), "{0} Bytes erwartet, aber nur {1} erhalten");
		map.put(new Integer(27010), "Vorhandene Datei konnte nicht gel\u00f6scht werden.");
		// Two spaces after a full stop appear in several texts and are kept as given; text
		// equality checks or layout widths that depend on them would change if they were
		// collapsed.
		map.put(new Integer(27011), "Tempor\u00e4re Datei konnte nicht umbenannt werden.  M\u00f6glicherweise wurde sie von Virenschutzsoftware entfernt.");
		// Codes are not inserted in numeric order, and 27025 sits between 27011 and 27012.
		// Insertion order has no effect on a HashMap, so new entries can go anywhere, but a code
		// put twice keeps only the last text.
		map.put(new Integer(27025), "Dateiname enth\u00e4lt verd\u00e4chtige Zeichen; Vorgang wurde aus Sicherheitsgr\u00fcnden blockiert.");
		map.put(new Integer(27012), "Datei {0} kann nicht ge\u00f6ffnet werden: {1}");
		map.put(new Integer(27013), "fehlgeschlagen");
		map.put(new Integer(27014), "Fehler beim Senden an den Webserver");
		map.put(new Integer(27015), "Benutzer forderte \u00dcbertragungsabbruch an");
		map.put(new Integer(27016), "Konnte nicht auf Server zugreifen: HTTP-R\u00fcckgabecode {0}.");
		map.put(new Integer(27102), "Fehler {0} beim Lesen aus dem Client");
		map.put(new Integer(29000), "Alle Dateien");
		map.put(new Integer(29001), "Datei-ID");
		map.put(new Integer(29002), "Den Zieldateinamen ausw\u00e4hlen");
		map.put(new Integer(29003), "Zielordner");
		map.put(new Integer(29004), "Fehler: ");
		// Uses MessageFormat style, with {0} being the bytes received so far and {1} the total.
		// For example, arguments 512 and 2048 give "(512 von 2048 Bytes erhalten)".
		map.put(new Integer(29610), "({0} von {1} Bytes erhalten)");
		map.put(new Integer(29006), "Verbindung wird hergestellt...");
		map.put(new Integer(29007), "Abschluss im Gange...");
		map.put(new Integer(29008), "Die Datei\u00fcbertragung wurde unterbrochen. Pr\u00fcfen Sie die Internetverbindung und klicken Sie auf \u201eJa\u201c, um die \u00dcbertragung wieder aufzunehmen, oder auf \u201eNein\u201c, um die \u00dcbertragung abzubrechen.");
		map.put(new Integer(29009), "Hochladevorgang wieder aufnehmen?");
		map.put(new Integer(29010), "Abgebrochen.");
		map.put(new Integer(29011), "\u00dcbertragung abgeschlossen.  Integrit\u00e4t aller Dateien gepr\u00fcft.");
		map.put(new Integer(29012), "\u00dcbertragung abgeschlossen.  Integrit\u00e4t nicht gepr\u00fcft.");
		map.put(new Integer(29013), "\u00dcbertragung mit Fehlern abgeschlossen.  Siehe Bericht im Browser.");
		map.put(new Integer(29014), "Datei-Download wurde nicht erfolgreich abgeschlossen.");
		map.put(new Integer(29015), "Warnung:  Dadurch wird die \u00dcbertragung abgebrochen.");
		map.put(new Integer(29016), "M\u00f6chten Sie das Download wirklich abbrechen?");
		map.put(new Integer(29017), "\u00dcbertragung abbrechen?");
		map.put(new Integer(29018), "\u00dcbertragung wird abgebrochen...");
		map.put(new Integer(29019), "W\u00e4hlen Sie den Ordner, in dem das Archiv dekomprimiert werden soll.");
		map.put(new Integer(29020), "Fehler beim Dekomprimieren");
		map.put(new Integer(29021), "Dekomprimierung erfolgreich");
		map.put(new Integer(29700), "{0} in {1} dekomprimiert");
		map.put(new Integer(29024), "Eine Datei ausw\u00e4hlen, die der Upload-Liste hinzugef\u00fcgt werden soll");
		map.put(new Integer(29025), "Sitzung abgelaufen - bitte melden sie sich erneut an, bevor Sie diese \u00dcbertragung versuchen.");
		map.put(new Integer(29026), "Ihre Sitzung scheint abgelaufen zu sein.  Bitte melden Sie sich erneut an.");
		map.put(new Integer(29701), "Anlage hochladen");
		map.put(new Integer(29702), "Zu {0} hochladen");
		map.put(new Integer(29029), "Dateiname");
		map.put(new Integer(29030), "Gr\u00f6\u00dfe");
		map.put(new Integer(29031), "Ge\u00e4ndert");
		map.put(new Integer(29032), "Hochladen");
		// This text uses %s, printf style, not {0}, so it must be filled with String.format rather
		// than MessageFormat, or the %s is shown literally.
		map.put(new Integer(29033), "\u201e%s\u201c ist ein Verzeichnis.");
		map.put(new Integer(29081), "Verzeichnis");
		map.put(new Integer(29034), "Bitte w\u00e4hlen Sie die Art der Verarbeitung aus:");
		map.put(new Integer(29035), "Bitte schlie\u00dfen Sie das Dateiauswahl-Dialogfeld, bevor Sie fortfahren.");
		map.put(new Integer(29036), "Dialogfeld immer noch offen");
		map.put(new Integer(29037), "Bitte beantworten Sie die Frage, bevor Sie fortfahren");
		map.put(new Integer(29038), "Bitte w\u00e4hlen Sie eine oder mehrere Dateien f\u00fcr die \u00dcbertragung aus");
		map.put(new Integer(29039), "Keine Dateien ausgew\u00e4hlt");
		map.put(new Integer(29040), "Bitte schlie\u00dfen Sie das Dateiauswahl-Dialogfeld, bevor Sie den Abbruch durchf\u00fchren.");
		map.put(new Integer(29041), "Zur Eingabe von \u201eHochladen als\u201c-Namen und Notizen auffordern");
		map.put(new Integer(29042), "Zur Eingabe von Namen einzelner Dateien des ZIP-Pakets auffordern");
		map.put(new Integer(29043), "Zur Eingabe von \u201eHochladen als\u201c-Namen auffordern");
		map.put(new Integer(29044), "{0} von insgesamt {1} Bytes gesendet");
		map.put(new Integer(29045), "; {0} verbleiben");
		map.put(new Integer(29046), "Datei {0} wird hochgeladen");
		map.put(new Integer(29047), "Upload-Informationen f\u00fcr {0} eingeben");
		map.put(new Integer(29051), "Warnung:  Dadurch wird die \u00dcbertragung abgebrochen.");
		map.put(new Integer(29052), "M\u00f6chten Sie die \u00dcbertragung wirklich abbrechen?");
		map.put(new Integer(29053), "Die \u00dcbertragung wurde vom Benutzer abgebrochen.");
		map.put(new Integer(29054), "Integrit\u00e4t \u00fcberpr\u00fcft.");
		map.put(new Integer(29055), "1 Datei wurde nicht \u00fcbertragen");
		map.put(new Integer(29056), "{0} Dateien wurden nicht \u00fcbertragen");
		map.put(new Integer(29057), "\u00dcbertragung fehlgeschlagen");
		map.put(new Integer(29058), "{0} Dateien");
		map.put(new Integer(29059), "1 Datei");
		// Three arguments go straight after each other with no space between {1} and {2}, so
		// whatever fills {2} has to carry its own leading separator if one is wanted.
		map.put(new Integer(29060), "{0} in {1}{2} \u00fcbertragen.");
		map.put(new Integer(29061), "Auf OK klicken, um dieses Fenster zu schlie\u00dfen und den \u00dcbertragungsbericht anzuzeigen.");
		map.put(new Integer(29062), "ISAPI-F\u00e4higkeiten k\u00f6nnen nicht gepr\u00fcft werden.");
		map.put(new Integer(29063), "Zip-Datei kann nicht initialisiert werden");
		map.put(new Integer(29064), "Datei {0} kann nicht ge\u00f6ffnet werden: Fehler {1}");
		// Uses %d, so it must be formatted with String.format and an integer argument; passing a
		// non-integer to %d throws IllegalFormatConversionException.
		map.put(new Integer(29066), "Error %d beim Lesen der Datei");
		map.put(new Integer(29067), "Erstellt von");
		map.put(new Integer(29068), "Keine Datei-ID vom Host erhalten");
		map.put(new Integer(29069), "Datei in ZIP-Datei:");
		map.put(new Integer(29070), "KB/s");
		map.put(new Integer(29071), "Komprimierung");
		map.put(new Integer(29072), "Sekunden");
		map.put(new Integer(29073), "Fertig.  ");
		map.put(new Integer(29074), "MOVEit-Download-Assistent");
		map.put(new Integer(29075), "MOVEit-Upload-Assistent");
		map.put(new Integer(29536), "Ja oder nein?");
		// Mentions the Transfer-Encoding: chunked HTTP header by its protocol name; that part
		// stays in English because it is the literal header.
		map.put(new Integer(29076), "Ein Proxy blockiert den Header \u201eTransfer-Encoding: chunked\u201c, weshalb ich nicht komprimieren kann.  Bitte laden Sie die Dateien einzeln hoch oder verwenden Sie ein Komprimierungsdienstprogramm eines anderen Anbieters.");
		map.put(new Integer(29077), "Proxy-Server-Probleme");
		map.put(new Integer(29078), "Bitte geben Sie einen g\u00fcltigen Dateinamen ein");
		map.put(new Integer(29079), "Nicht heruntergeladen");
		map.put(new Integer(29083), "Ordner {0} konnte nicht erstellt werden.  Download wird abgebrochen.");
		// The 4 GB figure in the text is fixed wording and does not come from any constant, so
		// changing the size limit elsewhere does not update this message.
		map.put(new Integer(29085), "Die ausgew\u00e4hlten Dateien \u00fcberschreiten 4 GB, die maximal zul\u00e4ssige Gr\u00f6\u00dfe von Zip-Dateien.  Bitte gehen Sie zur\u00fcck und entfernen Sie einige dieser Dateien.");
		map.put(new Integer(29086), "Komprimierkapazit\u00e4t \u00fcberschritten");
		map.put(new Integer(29087), "\u00dcbertragung abgeschlossen.  Einige Dateien wurden ausgelassen.");
		map.put(new Integer(29088), "Es wurden keine Dateien \u00fcbertragen.");
		map.put(new Integer(29089), "Bestehende Datei wurde nicht \u00fcberschrieben.");
		map.put(new Integer(29090), "Einige Dateien wurden ausgelassen");
		map.put(new Integer(29098), "Server-Zertifikat ist nicht vertrauensw\u00fcrdig oder stimmt nicht mit dem Hostnamen \u00fcberein");
		map.put(new Integer(29500), "MOVEit-Upload-Assistent");
		map.put(new Integer(29501), "Bitte legen Sie Dateien unten in der Liste ab oder bedienen Sie sich der Schaltfl\u00e4chen rechts.");
		map.put(new Integer(29502), "Datei zuf\u00fcgen");
		map.put(new Integer(29531), "Ordner zuf\u00fcgen");
		map.put(new Integer(29503), "Entfernen");
		map.put(new Integer(29504), "Upload-Optionen w\u00e4hlen");
		map.put(new Integer(29505), "Dateien einzeln hochladen");
		map.put(new Integer(29506), "Alle Dateien als eine einzige .zip-Datei hochladen ");
		map.put(new Integer(29507), "Hochladen als:");
		map.put(new Integer(29508), "Notizen:");
		map.put(new Integer(29509), "Zur Eingabe von \u201eHochladen als\u201c-Namen und Notizen auffordern");
		map.put(new Integer(29510), "Assistenten schlie\u00dfen, wenn fertig");
		map.put(new Integer(29511), "< Zur\u00fcck");
		map.put(new Integer(29512), "Weiter >");
		map.put(new Integer(29513), "OK");
		map.put(new Integer(29514), "Abbrechen");
		map.put(new Integer(29515), "Upload-Informationen eingeben");
		map.put(new Integer(29516), "Als Datei hochladen:");
		map.put(new Integer(29517), "Notizen:");
		map.put(new Integer(29518), "OK");
		map.put(new Integer(29519), "Abbrechen");
		map.put(new Integer(29520), "MOVEit-Download-Assistent");
		map.put(new Integer(29521), "Download im Gange:");
		map.put(new Integer(29522), "Gesch\u00e4tzte verbleibende Dauer:");
		map.put(new Integer(29523), "Herunterladen in:");
		map.put(new Integer(29524), "\u00dcbertragungsrate:");
		// A leading & marks the mnemonic letter for a button label. Texts meant for plain display,
		// such as 29600 to 29602, carry the same words without it, so the right code must be
		// picked for each use.
		map.put(new Integer(29525), "&Dekomprimieren");
		map.put(new Integer(29526), "&\u00d6ffnen");
		map.put(new Integer(29527), "&Ordner \u00f6ffnen");
		map.put(new Integer(29528), "Schlie\u00dfen");
		map.put(new Integer(29530), "Verzeichnis-Upload-Optionen");
		map.put(new Integer(29533), "in diesem Verzeichnis und allen Unterverzeichnissen");
		map.put(new Integer(29534), "nur in diesem Verzeichnis");
		map.put(new Integer(29535), "Dateien hochladen in:");
		map.put(new Integer(29537), "&Abbrechen");
		map.put(new Integer(29538), "&Ja");
		map.put(new Integer(29539), "&Nein");
		map.put(new Integer(29540), "Unterordner ignorieren");
		map.put(new Integer(29550), "\u00dcberschreiben?");
		// \r\n forces a line break inside the dialog text, and {0} is the path of the existing
		// file.
		map.put(new Integer(29551), "{0}\r\nist bereits vorhanden. \u00dcberschreiben?");
		map.put(new Integer(29552), "Auf alle Dateien anwenden");
		map.put(new Integer(29560), "Zertifikatfehler ignorieren?");
		// The \r\n splits the question over two lines, and unlike 29098 this version ends in a
		// question for a yes/no prompt.
		map.put(new Integer(29561), "Server-Zertifikat ist nicht vertrauensw\u00fcrdig\r\noder stimmt nicht mit dem Hostnamen \u00fcberein Trotzdem fortfahren?");
		map.put(new Integer(29603), "Ja");
		map.put(new Integer(29604), "Nein");
		map.put(new Integer(29600), "Dekomprimieren");
		map.put(new Integer(29601), "\u00d6ffnen");
		map.put(new Integer(29602), "Ordner \u00f6ffnen");
		map.put(new Integer(29718), "Speichern");
		map.put(new Integer(29720), "Optionen");
		map.put(new Integer(29721), "Java-Assistenten konfigurieren");
		map.put(new Integer(29722), "Einstellungen konfigurieren");
		map.put(new Integer(29723), "Dateierweiterungen konfigurieren");
		map.put(new Integer(29605), "Der Java-Assistent kann nicht ausgef\u00fchrt werden.");
		map.put(new Integer(29606), "Bitte konfigurieren Sie Ihren Browser so, dass Java-Applets der Zugriff auf das Dateisystem gestattet wird.");
		map.put(new Integer(27018), "Datei wurde noch nicht fertig hochgeladen.");
		map.put(new Integer(27019), "Fehler {0} beim Lesen von {1}");
		map.put(new Integer(27020), "Fehler {0} beim Schreiben von {1}");
		map.put(new Integer(29716), "Datei-Download");
		map.put(new Integer(29703), "Sie sind im  Begriff, eine Datei herunterzuladen.");
		map.put(new Integer(29704), "Dateiname:");
		map.put(new Integer(29705), "Von:");
		map.put(new Integer(29706), "M\u00f6chten Sie die Datei \u00f6ffnen oder auf Ihrem Computer speichern?");
		map.put(new Integer(29707), "Beim \u00d6ffnen einer Datei wird diese in ein tempor\u00e4res Verzeichnis heruntergeladen, anschlie\u00dfend wird das zugeh\u00f6rige Programm (falls vorhanden) ausgef\u00fchrt.");
		map.put(new Integer(29708), "Konfi&gurieren");
		map.put(new Integer(29719), "Konfigurieren");
		map.put(new Integer(29717), "&Speichern");
		// {0} is filled with the file extension and is shown after a literal *, so it is expected
		// to carry its own leading dot. For example, ".pdf" gives "(*.pdf)".
		map.put(new Integer(29709), "Dateien wie diese (*{0}) von jetzt an immer \u00f6ffnen/speichern");
		map.put(new Integer(29715), "Download-Standardaktionen bearbeiten");
		map.put(new Integer(29710), "W\u00e4hlen Sie eine Dateierweiterung und dann die standardm\u00e4\u00dfige Download-Aktion aus. Die aufgelisteten Erweiterungen sind diejenigen, f\u00fcr die Sie bereits die Option \u201eAutomatisch durchf\u00fchren\u201c ausgew\u00e4hlt haben.");
		map.put(new Integer(29712), "Download-Aktion f\u00fcr diese Erweiterung");
		map.put(new Integer(29711), "Mit Standardanwendung \u00f6ffnen");
		map.put(new Integer(29713), "Auf Speichermedium speichern");
		map.put(new Integer(29714), "Fragen");
		map.put(new Integer(25725), "Optionen f\u00fcr Java-Assistenten");
		map.put(new Integer(25726), "Proxy-Einstellungen");
		map.put(new Integer(25727), "HTTP-Proxy");
		map.put(new Integer(25728), "HTTPS-Proxy (SSL)");
		map.put(new Integer(25729), "Proxy verwenden");
		map.put(new Integer(25730), "Hostname:");
		map.put(new Integer(25731), "Port:");
		map.put(new Integer(25732), "Benutzername:");
		map.put(new Integer(25733), "(optional)");
		map.put(new Integer(25734), "Kennwort:");
		map.put(new Integer(25735), "Client-Zertifikate");
		map.put(new Integer(25736), "Dateiname:");
		map.put(new Integer(25737), "Typ:");
		map.put(new Integer(25740), ".pfx/.p12");
		map.put(new Integer(25741), "Java-Keystore");
		map.put(new Integer(25742), "M\u00f6glicherweise m\u00fcssen Sie ein Client-Zertifikat konfigurieren");
		// Plain \n line breaks are used here instead of the \r\n used elsewhere, so display code
		// must handle both forms.
		map.put(new Integer(25750), "Auf Grund von Fehlern in Firefox oder der Java-Laufzeit \nkann der Java-Assistent bei einigen Kombinationen von Firefox \nund Java nicht ausgef\u00fchrt werden.  Aktualisieren Sie bitte eines oder beide dieser Produkte.");
		map.put(new Integer(29607), "Senden Sie das Paket bitte sofort");
		map.put(new Integer(27026), "Ung\u00fcltige Parametersyntax");

		return map;
	}
}
