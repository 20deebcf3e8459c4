/*
 * Builds lookup tables that map integer message codes to the user-facing text of a file upload and
 * download wizard, with one static factory for each language. Each factory creates a fresh raw
 * HashMap, fills it with Integer keys and String values, and returns it. No state is shared
 * between calls, so the methods can run in any order and as often as needed. The translations
 * reuse the English codes, so the same key holds the counterpart message in another table.
 * Placeholders such as {0}, %s and %d are stored as literal text and are never filled in here.
 */
package com.lorratix.moveit;

import java.util.HashMap;

/**
 * Holds the message tables, one MakeMap_ method per language, keyed by numeric code. Each code is an
 * Integer key mapping to a String. Codes are grouped loosely by range but are not in numeric order.
 * Before adding a code, search the whole method: HashMap.put on an existing key silently replaces the
 * earlier text.
 */
class I18NMsgs {

	/** 
	 * Returns a Map containing the English strings, keyed by
	 * numeric message code.
	 */
	public static final HashMap MakeMap_en() {
		// A new map is built on every call, so a caller may add or remove entries in the returned
		// table without changing what later calls return; the cost is that the whole table is
		// rebuilt each time. Because the map is raw, the compiler checks neither keys nor values.
		// Every put here uses an Integer key and a String value. A lookup must also use an
		// Integer, since a Long or String holding 27000 is not equal to Integer 27000 and finds
		// nothing.
		HashMap map = new HashMap();
		// Error texts from file and network handling sit in the 27000 range. {0} and {1} stay as
		// literal characters in the stored value; nothing in this method substitutes them. Each
		// translation keeps both indexes, though some languages move them to other places in the
		// sentence.
		map.put(new Integer(27000), "Unable to create file {0}: {1}");
		map.put(new Integer(27001), "Unable to skip bytes in file {0}: {1}");
		map.put(new Integer(27002), "Error decoding lump.");
		map.put(new Integer(27003), "Ran out of buffer space.");
		map.put(new Integer(27004), "Cannot write to disk file; error {0}");
		// The trailing space after the colon is part of the stored value, so anything appended
		// after it stays separated, and trimming it would join the two pieces. The same holds for
		// 29004 and 29073, and every translation below keeps a trailing space on all three of
		// these codes.
		map.put(new Integer(27005), "MOVEit responded: ");
		map.put(new Integer(27006), "Connection to the host closed prematurely.");
		map.put(new Integer(27007), "Hash of file did not match correct value");
		map.put(new Integer(27008), "No hash received");
		// {0} is the expected count and {1} the count actually received. With 1024 and 512 the
		// text reads "Expected 1024 bytes; received only 512". Translations must keep that meaning
		// for each index, whatever order the words take.
		map.put(new Integer(27009), "Expected {0} bytes; received only {1}");
		map.put(new Integer(27010), "Could not delete existing file.");
		map.put(new Integer(27011), "Could not rename temporary file.  It may have been removed by anti-virus software.");
		// 27025 is put between 27011 and 27012 instead of in numeric order. HashMap keeps no
		// order, so a code's position among the puts does not affect lookup; it only affects how
		// easily a reader finds the code.
		map.put(new Integer(27025), "Filename contains suspicious characters; operation blocked for security reasons.");
		map.put(new Integer(27012), "Unable to open file {0}: {1}");
		map.put(new Integer(27013), "failed");
		map.put(new Integer(27014), "Error sending to webserver");
		map.put(new Integer(27015), "User requested that the transfer stop");
		// {0} holds a number, so with 404 the value reads "Could not access server: HTTP return
		// code 404." The period after the placeholder is part of the stored text.
		map.put(new Integer(27016), "Could not access server: HTTP return code {0}.");
		map.put(new Integer(27102), "Error {0} reading from client");
		
		// The 29000 range holds file chooser titles, progress lines, confirmation prompts and
		// result summaries. It is kept apart from the 27xxx error texts by a blank line only; the
		// map itself draws no distinction between ranges.
		map.put(new Integer(29000), "All Files");
		map.put(new Integer(29001), "File ID");
		map.put(new Integer(29002), "Select the destination filename");
		map.put(new Integer(29003), "Choose destination folder");
		map.put(new Integer(29004), "Error: ");
		// 29610 is placed among the 290xx codes although its number belongs with the 296xx labels.
		// With 300 and 1000 it reads "(Got 300 of 1000 bytes)". {0} is the amount received and {1}
		// the total.
		map.put(new Integer(29610), "(Got {0} of {1} bytes)");
		map.put(new Integer(29006), "Connecting...");
		map.put(new Integer(29007), "Finishing...");
		// This prompt names the Yes and No buttons by their words. Each translation names its own
		// yes and no words, which match that table's 29603 and 29604, so a change to those button
		// words calls for the same change here.
		map.put(new Integer(29008), "The file transfer was interrupted. Check your internet connection and click Yes to resume the transfer or No to abort the transfer.");
		map.put(new Integer(29009), "Resume upload?");
		map.put(new Integer(29010), "Cancelled.");
		// 29011, 29012, 29013, 29087 and 29088 are separate end-of-transfer summaries. Each is a
		// complete sentence with no placeholder, so each one stands alone rather than being built
		// from parts.
		map.put(new Integer(29011), "Transfer complete.  Integrity verified on all files.");
		map.put(new Integer(29012), "Transfer complete.  Integrity not checked.");
		map.put(new Integer(29013), "Transfer complete with errors.  See report in browser.");
		map.put(new Integer(29014), "File download did not complete successfully.");
		// 29015 holds the same English text as 29051 under a different key. The two are
		// independent entries: editing one leaves the other unchanged, and the Spanish table words
		// them differently, so merging them into one key would force a choice between
		// translations.
		map.put(new Integer(29015), "Warning:  this will cancel the transfer.");
		map.put(new Integer(29016), "Do you really want to cancel the download?");
		map.put(new Integer(29017), "Cancel transfer?");
		map.put(new Integer(29018), "Aborting transfer...");
		map.put(new Integer(29019), "Choose the folder in which to unzip the archive");
		map.put(new Integer(29020), "Error unzipping");
		map.put(new Integer(29021), "Unzip successful");
		// 29700 takes two values: the thing unzipped as {0} and the destination as {1}. With
		// "a.zip" and "out" it reads "a.zip unzipped into out". German and Japanese move the verb
		// to the end but keep each index bound to the same meaning.
		map.put(new Integer(29700), "{0} unzipped into {1}");
		map.put(new Integer(29024), "Select a file to add to the upload list");
		map.put(new Integer(29025), "Session expired - please sign on again before attempting this transfer.");
		map.put(new Integer(29026), "Your session appears to have expired.  Please sign on again.");
		map.put(new Integer(29701), "Upload Attachment");
		map.put(new Integer(29702), "Upload to {0}");
		map.put(new Integer(29029), "Filename");
		map.put(new Integer(29030), "Size");
		map.put(new Integer(29031), "Modified");
		map.put(new Integer(29032), "upload");
		// 29033 uses the printf-style %s marker instead of a braced index, and wraps it in escaped
		// double quotes that become ordinary quote characters in the value. Translations keep %s
		// as the marker; putting {0} in its place would mix the two placeholder styles used by
		// these tables.
		map.put(new Integer(29033), "\"%s\" is a directory.");
		map.put(new Integer(29081), "directory");
		map.put(new Integer(29034), "Please choose how to process it:");
		map.put(new Integer(29035), "Please close the file selection dialog before proceeding");
		map.put(new Integer(29036), "Dialog still open");
		map.put(new Integer(29037), "Please answer the question before proceeding");
		map.put(new Integer(29038), "Please select one or more files to transfer");
		map.put(new Integer(29039), "No files selected");
		map.put(new Integer(29040), "Please close the file selection dialog before cancelling");
		map.put(new Integer(29041), "Prompt for \"Upload As\" names and notes");
		map.put(new Integer(29042), "Prompt for individual zip member names");
		map.put(new Integer(29043), "Prompt for \"Upload As\" names");
		// 29044 takes the sent count as {0} and the total as {1}. With 500 and 2000 it reads "Sent
		// 500 of 2000 total bytes". The Japanese text writes {1} before {0}, so it is the number
		// inside the braces, not its position in the sentence, that ties each value to its place.
		map.put(new Integer(29044), "Sent {0} of {1} total bytes");
		// 29045 starts with "; " and a lower-case word, so it reads only as a continuation after
		// other text. After 29044, for example, the result would read "Sent 500 of 2000 total
		// bytes; ... remaining" with {0} in place of the dots.
		map.put(new Integer(29045), "; {0} remaining");
		map.put(new Integer(29046), "Uploading file {0}");
		map.put(new Integer(29047), "Enter the upload information for {0}");
		map.put(new Integer(29051), "Warning:  this will cancel the transfer.");
		map.put(new Integer(29052), "Do you really want to cancel the transfer?");
		map.put(new Integer(29053), "The transfer was cancelled by the user.");
		map.put(new Integer(29054), "Integrity verified.");
		// A separate entry covers exactly one file, because 29056 filled with 1 would read "1
		// files failed to transfer." With 3, 29056 reads "3 files failed to transfer." 29059 and
		// 29058 divide "1 file" from "{0} files" in the same way.
		map.put(new Integer(29055), "1 file failed to transfer.");
		map.put(new Integer(29056), "{0} files failed to transfer.");
		map.put(new Integer(29057), "Transfer failed.");
		map.put(new Integer(29058), "{0} files");
		map.put(new Integer(29059), "1 file");
		// {1} and {2} are adjacent with no space, so any separator must come with the values
		// themselves. With "A", "B" and "C" the text reads "Transferred A in BC." Every
		// translation keeps {1}{2} together.
		map.put(new Integer(29060), "Transferred {0} in {1}{2}.");
		map.put(new Integer(29061), "Press OK to close this window and view the Transfer Report.");
		map.put(new Integer(29062), "Can't check ISAPI capabilities");
		map.put(new Integer(29063), "Can't initialize zip file");
		map.put(new Integer(29064), "Unable to open file {0}: Error {1}");
		// 29066 marks its integer with printf-style %d, while 29064 gives a similar error code as
		// the braced {1}. The two codes therefore need different ways of filling them even though
		// both report a file error.
		map.put(new Integer(29066), "Error %d reading file");
		map.put(new Integer(29067), "Created by");
		map.put(new Integer(29068), "Did not receive file ID from host");
		map.put(new Integer(29069), "Zip member:");
		map.put(new Integer(29070), "KB/sec");
		map.put(new Integer(29071), "compression");
		map.put(new Integer(29072), "seconds");
		map.put(new Integer(29073), "Done.  ");
		// The window titles 29074 and 29075 have the same English text as 29520 and 29500. Each
		// key is still translated on its own, so renaming a wizard means editing all the keys that
		// carry its name in every language method.
		map.put(new Integer(29074), "MOVEit Download Wizard");
		map.put(new Integer(29075), "MOVEit Upload Wizard");
		map.put(new Integer(29536), "Yes or no?");
		// The backslashes before the quotes around the header name exist only in the Java source;
		// the stored value holds plain double quote characters. Two sentences follow the quoted
		// part, separated by two spaces.
		map.put(new Integer(29076), "A proxy is blocking \"Transfer-Encoding: chunked\" headers, so I cannot zip.  Please upload the files individually, or use a third-party zip utility.");
		map.put(new Integer(29077), "Proxy server problems");
		map.put(new Integer(29078), "Please enter a valid filename");
		map.put(new Integer(29079), "Not downloaded");
		map.put(new Integer(29083), "Could not create folder {0}.  Aborting download.");
		// The 4GB figure appears only in prose; nothing in this table enforces a size limit. Each
		// translation repeats the figure in its own wording, so changing the stated limit means
		// editing 29085 in every language method.
		map.put(new Integer(29085), "The selected files exceed the maximum zip file size of 4GB.  Please go back and remove some files.");
		map.put(new Integer(29086), "Zip capacity exceeded");
		map.put(new Integer(29087), "Transfer complete.  Some files were skipped.");
		map.put(new Integer(29088), "No files were transferred.");
		map.put(new Integer(29089), "Existing file was not overwritten.");
		map.put(new Integer(29090), "Some files were skipped");
		// 29098 states the certificate problem as a single sentence. 29561 asks the same thing as
		// a question with an embedded line break, so the two texts are not interchangeable,
		// although they describe the same condition.
		map.put(new Integer(29098), "Server certificate isn't trusted or doesn't match hostname");
		// From 29500 the codes hold labels for the upload window: title, instructions, buttons,
		// options and navigation. The navigation labels 29511 and 29512 include the angle
		// characters as plain text.
		map.put(new Integer(29500), "MOVEit Upload Wizard");
		map.put(new Integer(29501), "Please drop files into the list below, or use the buttons to the right.");
		map.put(new Integer(29502), "Add File");
		// 29531 sits next to 29502 rather than in numeric order beside 29530, keeping the two add
		// labels side by side in the source. As with every code, its position has no effect on
		// lookup.
		map.put(new Integer(29531), "Add Folder");
		map.put(new Integer(29503), "Remove");
		map.put(new Integer(29504), "Choose Upload Options");
		map.put(new Integer(29505), "Upload files individually");
		// The trailing space after ".zip" is stored as part of the label, and every translation
		// ends 29506 with a trailing space too.
		map.put(new Integer(29506), "Upload all files as one .zip ");
		map.put(new Integer(29507), "Upload as:");
		map.put(new Integer(29508), "Notes:");
		// 29509 repeats the text of 29041 under another code. Some translations give both keys
		// identical wording and others do not, which shows that each key is translated by itself.
		map.put(new Integer(29509), "Prompt for \"Upload As\" names and notes");
		map.put(new Integer(29510), "Close Wizard when done");
		map.put(new Integer(29511), "< Back");
		map.put(new Integer(29512), "Next >");
		// 29513 and 29514 form one OK/Cancel pair and 29518 and 29519 another, with identical
		// English text. They are separate entries, so a change to one pair's wording leaves the
		// other pair unchanged.
		map.put(new Integer(29513), "OK");
		map.put(new Integer(29514), "Cancel");
		map.put(new Integer(29515), "Enter upload information");
		map.put(new Integer(29516), "Upload as file:");
		map.put(new Integer(29517), "Notes:");
		map.put(new Integer(29518), "OK");
		map.put(new Integer(29519), "Cancel");
		map.put(new Integer(29520), "MOVEit Download Wizard");
		map.put(new Integer(29521), "Downloading:");
		map.put(new Integer(29522), "Estimated time left:");
		map.put(new Integer(29523), "Download to:");
		map.put(new Integer(29524), "Transfer rate:");
		// An ampersand before a letter stays in the stored text; the labels from 29525 to 29539
		// and 29708 and 29717 carry one. The plain labels 29600 to 29602 repeat the unzip and open
		// words without it. The Japanese and Chinese tables append the letter in parentheses, such
		// as "(&U)", since their words contain no Latin letter to mark.
		map.put(new Integer(29525), "&Unzip");
		map.put(new Integer(29526), "&Open");
		map.put(new Integer(29527), "Open &Folder");
		map.put(new Integer(29528), "Close");
		map.put(new Integer(29530), "Directory Upload Options");
		map.put(new Integer(29533), "This directory and all subdirectories");
		map.put(new Integer(29534), "This directory only");
		map.put(new Integer(29535), "Upload the files in:");
		map.put(new Integer(29537), "&Cancel");
		map.put(new Integer(29538), "&Yes");
		map.put(new Integer(29539), "&No");
		map.put(new Integer(29540), "Ignore subfolders");
		map.put(new Integer(29550), "OK to overwrite?");
		// The embedded \r\n, a carriage return and line feed, breaks the text right after the
		// name. With "report.pdf" the first line is the name and the second is "already exists.
		// OK to overwrite?". Every translation keeps the break directly after {0}.
		map.put(new Integer(29551), "{0}\r\nalready exists.  OK to overwrite?");
		map.put(new Integer(29552), "Apply to all files");
		map.put(new Integer(29560), "Ignore certificate errors?");
		// 29561 breaks in mid-sentence with \r\n. The translations place the break at points
		// suited to their own sentences, but every one keeps a break.
		map.put(new Integer(29561), "Server certificate isn't trusted or doesn't\r\nmatch hostname. Continue anyway?");
		// 29603 and 29604 are plain yes and no labels, separate from the ampersand-marked 29538
		// and 29539. The Simplified Chinese table is the one where both pairs carry the marker.
		map.put(new Integer(29603), "Yes");
		map.put(new Integer(29604), "No");
		map.put(new Integer(29600), "Unzip");
		map.put(new Integer(29601), "Open");
		map.put(new Integer(29602), "Open Folder");
		// The configuration labels 29718 to 29723 follow. 29718 is a plain save label, distinct
		// from the marked 29717 defined further down.
		map.put(new Integer(29718), "Save");
		map.put(new Integer(29720), "Options");
		map.put(new Integer(29721), "Configure Java Wizard");
		map.put(new Integer(29722), "Configure settings");
		map.put(new Integer(29723), "Configure file extensions");
		
		// 29605 and 29606 form a pair: a statement that the wizard cannot run, followed by the
		// browser setting that would let it reach the filesystem. They are put here among the
		// configuration labels instead of near the other 296xx codes.
		map.put(new Integer(29605), "The Java Wizard cannot run.");
		map.put(new Integer(29606), "Please configure your browser to allow Java applets to access the filesystem.");
		// 27018 to 27020 belong numerically to the error range but are put here, after the
		// interface labels. 27019 and 27020 take an error code as {0} and a name as {1}; with 5
		// and "a.txt", 27019 reads "Error 5 reading a.txt".
		map.put(new Integer(27018), "File has not finished uploading.");
		map.put(new Integer(27019), "Error {0} reading {1}");
		map.put(new Integer(27020), "Error {0} writing {1}");
		map.put(new Integer(29716), "File Download");
		map.put(new Integer(29703), "You are about to download a file.");
		map.put(new Integer(29704), "File name:");
		map.put(new Integer(29705), "From:");
		map.put(new Integer(29706), "Would you like to open the file, or save it to your computer?");
		// The escaped quotes around the first word become ordinary quote characters in the stored
		// value. The sentence explains the open choice offered by 29706 and 29711.
		map.put(new Integer(29707), "\"Opening\" a file means downloading it to a temporary directory, and then running the associated program, if any.");
		map.put(new Integer(29708), "Confi&gure");
		map.put(new Integer(29719), "Configure");
		map.put(new Integer(29717), "&Save");
		// {0} sits inside "(*{0})", so the value is expected to start with the dot of an
		// extension. With ".pdf" the text ends "(*.pdf) from now on"; a value without the dot
		// would give "(*pdf)".
		map.put(new Integer(29709),  "Automatically open/save files like this (*{0}) from now on");
		map.put(new Integer(29715), "Edit Default Download Actions");
		// 29710 quotes an option name in escaped double quotes. That quoted phrase is not stored
		// under any code in this table, so changing another label does not change it.
		map.put(new Integer(29710), "Choose a file extension, and select the default download action.  The extensions listed are the ones for which you have already chosen \"Do this automatically\".");
		map.put(new Integer(29712), "Download action for this extension");
		map.put(new Integer(29711), "Open with default application");
		map.put(new Integer(29713), "Save to disk");
		map.put(new Integer(29714), "Ask");
		// The 257xx codes cover the options dialog, first the proxy fields and then the client
		// certificate fields. They are numerically the lowest codes in the table but are put near
		// the end of the method.
		map.put(new Integer(25725), "Java Wizard Options");
		map.put(new Integer(25726), "Proxy settings");
		map.put(new Integer(25727), "HTTP Proxy");
		map.put(new Integer(25728), "HTTPS (SSL) Proxy");
		map.put(new Integer(25729), "Use proxy");
		map.put(new Integer(25730), "Hostname:");
		map.put(new Integer(25731), "Port:");
		map.put(new Integer(25732), "Username:");
		map.put(new Integer(25733), "(optional)");
		map.put(new Integer(25734), "Password:");
		// 25735 to 25742 label the client certificate section: the file name, the type, two type
		// choices and a hint. 25736 has the same English text as 29704, under a separate key.
		map.put(new Integer(25735), "Client Certificates");
		map.put(new Integer(25736), "Filename:");
		map.put(new Integer(25737), "Type:");
		// 25740 lists file extensions and is identical in every language method; it still needs
		// its own put in each table, or a lookup in that table returns null.
		map.put(new Integer(25740), ".pfx/.p12");
		map.put(new Integer(25741), "Java keystore");
		map.put(new Integer(25742), "You may need to configure a client certificate");
		// 25750 uses bare \n line feeds, unlike the \r\n pairs in 29551 and 29561. Each
		// translation keeps two \n breaks, placed where its own sentence allows.
		map.put(new Integer(25750), "Due to bugs in Firefox and/or the Java runtime, \nthe Java Wizard cannot run on some combinations of Firefox \nand Java.  Please upgrade one or both of these products.");
		// 29607 and 27026 are appended after the options group, out of numeric order. Any later
		// code can likewise go anywhere among the puts, since lookup does not depend on position.
		map.put(new Integer(29607), "Also send package immediately");
		map.put(new Integer(27026), "Invalid parameter syntax");
		
		// Returning ends construction; nothing is added afterward. A code that none of the puts
		// above defines has no English text, and HashMap.get on it returns null.
		return map;
	}


    // Builds the French message table, mapping numeric message codes to their text.
    public static final HashMap MakeMap_fr()
    {
        HashMap hashmap = new HashMap();

        // The codes and placeholder indexes follow the English table, with {0} for the file and
        // {1} for the reason. French spacing around colons varies from entry to entry, as 27000
        // and 27012 show; the spacing is part of each value and nothing here adjusts it.
        hashmap.put(new Integer(27000), "Impossible de cr\u00e9er le fichier {0}: {1}");
        hashmap.put(new Integer(27001), "Impossible de sauter des octets dans le fichier {0}: {1}");
        hashmap.put(new Integer(27002), "Erreur de d\u00e9codage d'agglom\u00e9rat.");
        hashmap.put(new Integer(27003), "M\u00e9moire tampon satur\u00e9e.");
        hashmap.put(new Integer(27004), "Impossible d'enregistrer le fichier sur disque ; erreur {0}");
        hashmap.put(new Integer(27005), "MOVEit a r\u00e9pondu: ");
        hashmap.put(new Integer(27006), "Perte pr\u00e9matur\u00e9e de connexion \u00e0 l'h\u00f4te.");
        hashmap.put(new Integer(27007), "Le hachage du fichier ne correspondait pas \u00e0 la valeur correcte");
        hashmap.put(new Integer(27008), "Aucun hachage re\u00e7u");
        // 27009 keeps {0} as the expected count and {1} as the received count, in the same order
        // as the English sentence, with a space before the semicolon as part of the value.
        hashmap.put(new Integer(27009), "{0} octets attendus ; {1} octets re\u00e7us seulement");

        hashmap.put(new Integer(27010), "Impossible de supprimer le fichier existant.");
        hashmap.put(new Integer(27011), "Impossible de renommer le fichier temporaire. Il a peut-\u00eatre \u00e9t\u00e9 retir\u00e9 par le logiciel anti-virus.");
        hashmap.put(new Integer(27025), "Le nom du fichier contient des caract\u00e8res suspects, l'op\u00e9ration est bloqu\u00e9e pour des raisons de s\u00e9curit\u00e9.");
        hashmap.put(new Integer(27012), "Impossible d'ouvrir le fichier {0} : {1}");
        hashmap.put(new Integer(27013), "a \u00e9chou\u00e9");
        hashmap.put(new Integer(27014), "Erreur d'envoi au serveur Web");
        hashmap.put(new Integer(27015), "L'utilisateur a demand\u00e9 l'arr\u00eat du transfert");
        hashmap.put(new Integer(27016), "Impossible d'acc\u00e9der au serveur : code de retour HTTP {0}.");
        hashmap.put(new Integer(27102), "Erreur {0} de lecture du client");

        hashmap.put(new Integer(29000), "Tous les fichiers");
        hashmap.put(new Integer(29001), "ID fichier");
        hashmap.put(new Integer(29002), "S\u00e9lectionnez le nom du fichier de destination");
        hashmap.put(new Integer(29003), "Choisir un dossier de destination");
        hashmap.put(new Integer(29004), "Erreur: ");
        // With 300 and 1000 the text reads "(300 octets sur 1000 obtenus)", so {0} is still the
        // amount received and {1} the total.
        hashmap.put(new Integer(29610), "({0} octets sur {1} obtenus)");
        hashmap.put(new Integer(29006), "Connexion...");
        hashmap.put(new Integer(29007), "Fin...");
        hashmap.put(new Integer(29008), "Le transfert de fichier a \u00e9t\u00e9 interrompu. V\u00e9rifiez votre connexion Internet et cliquez sur Oui pour reprendre le transfert ou sur Non pour annuler le transfert.");
        hashmap.put(new Integer(29009), "Reprendre le t\u00e9l\u00e9chargement ?");
        hashmap.put(new Integer(29010), "Annul\u00e9.");
        hashmap.put(new Integer(29011), "Transfert termin\u00e9. Int\u00e9grit\u00e9 de tous les fichiers v\u00e9rifi\u00e9e.");
        hashmap.put(new Integer(29012), "Transfert termin\u00e9. Int\u00e9grit\u00e9 non contr\u00f4l\u00e9e.");
        hashmap.put(new Integer(29013), "Transfert avec erreurs. Voir le rapport dans le navigateur.");
        hashmap.put(new Integer(29014), "Le t\u00e9l\u00e9chargement du fichier n'a pas compl\u00e8tement abouti.");
        hashmap.put(new Integer(29015), "Avertissement : le transfert sera annul\u00e9.");
        hashmap.put(new Integer(29016), "Voulez-vous vraiment annuler le t\u00e9l\u00e9chargement?");
        hashmap.put(new Integer(29017), "Annuler le transfert?");
        hashmap.put(new Integer(29018), "Annulation du transfert...");
        hashmap.put(new Integer(29019), "Choisir le dossier dans lequel d\u00e9compresser l'archive");
        hashmap.put(new Integer(29020), "Erreur de d\u00e9compression");
        hashmap.put(new Integer(29021), "D\u00e9compression r\u00e9ussie");
        // 29700 keeps {0} for what was unzipped and {1} for the destination, in English order,
        // with the verb between them.
        hashmap.put(new Integer(29700), "{0} d\u00e9compress\u00e9 dans {1}");
        hashmap.put(new Integer(29024), "S\u00e9lectionnez un fichier \u00e0 ajouter \u00e0 la liste de t\u00e9l\u00e9chargement");
        hashmap.put(new Integer(29025), "La session a expir\u00e9 - reconnectez-vous avant d'essayer ce transfert.");
        hashmap.put(new Integer(29026), "Votre session semble avoir expir\u00e9. Reconnectez-vous.");
        hashmap.put(new Integer(29701), "T\u00e9l\u00e9charger pi\u00e8ce jointe");
        hashmap.put(new Integer(29702), "T\u00e9l\u00e9charger dans {0}");
        hashmap.put(new Integer(29029), "Nom de fichier");
        hashmap.put(new Integer(29030), "Taille");
        hashmap.put(new Integer(29031), "Modifi\u00e9");
        hashmap.put(new Integer(29032), "t\u00e9l\u00e9charger");
        // 29033 keeps the printf-style %s marker, the same style as the English entry, rather than
        // a braced index.
        hashmap.put(new Integer(29033), "%s est un r\u00e9pertoire.");
        hashmap.put(new Integer(29081), "R\u00e9pertoire");
        hashmap.put(new Integer(29034), "Choisissez comment le traiter:");
        hashmap.put(new Integer(29035), "Fermez la bo\u00eete de dialogue de s\u00e9lection de fichiers avant de continuer");
        hashmap.put(new Integer(29036), "Bo\u00eete de dialogue encore ouverte");
        hashmap.put(new Integer(29037), "R\u00e9pondez \u00e0 la question avant de continuer");
        hashmap.put(new Integer(29038), "S\u00e9lectionnez au moins un fichier \u00e0 transf\u00e9rer");
        hashmap.put(new Integer(29039), "Aucun fichier s\u00e9lectionn\u00e9");
        hashmap.put(new Integer(29040), "Fermez la bo\u00eete de dialogue de s\u00e9lection de fichiers avant d'annuler");
        hashmap.put(new Integer(29041), "Demander le nom et les notes");
        hashmap.put(new Integer(29042), "Demander le nom des \u00e9l\u00e9ments du zip");
        hashmap.put(new Integer(29043), "Demander les noms \"T\u00e9l\u00e9charger sous\"");
        // 29044 keeps {0} as the sent count and {1} as the total; with 500 and 2000 the sent
        // figure appears first, as in English.
        hashmap.put(new Integer(29044), "{0} octets sur un total de {1} envoy\u00e9s");
        hashmap.put(new Integer(29045), "; {0} restants");
        hashmap.put(new Integer(29046), "T\u00e9l\u00e9chargement du fichier {0}...");
        hashmap.put(new Integer(29047), "Entrez les informations de t\u00e9l\u00e9chargement pour {0}");
        hashmap.put(new Integer(29051), "Avertissement : le transfert sera annul\u00e9.");
        hashmap.put(new Integer(29052), "Voulez-vous vraiment annuler le transfert?");
        hashmap.put(new Integer(29053), "Le transfert a \u00e9t\u00e9 annul\u00e9 par l'utilisateur.");
        hashmap.put(new Integer(29054), "Int\u00e9grit\u00e9 v\u00e9rifi\u00e9e.");
        hashmap.put(new Integer(29055), "1 fichier n'a pas pu \u00eatre transf\u00e9r\u00e9.");
        // 29056 handles counts other than one and 29055 the single file, the same split as in
        // English, since French also changes the noun and verb forms for the plural.
        hashmap.put(new Integer(29056), "{0} fichiers n'ont pas pu \u00eatre transf\u00e9r\u00e9s.");
        hashmap.put(new Integer(29057), "\u00c9chec de transfert.");
        hashmap.put(new Integer(29058), "{0} fichiers");
        hashmap.put(new Integer(29059), "1 fichier");
        // {1}{2} stay adjacent exactly as in the English entry, so any separator still has to come
        // with the values.
        hashmap.put(new Integer(29060), "{0} transf\u00e9r\u00e9 en {1}{2}.");
        hashmap.put(new Integer(29061), "Cliquez sur OK pour fermer cette fen\u00eatre et afficher le rapport de transfert.");
        hashmap.put(new Integer(29062), "Impossible de v\u00e9rifier les capacit\u00e9s ISAPI ");
        hashmap.put(new Integer(29063), "Impossible d'initialiser le fichier zip");
        hashmap.put(new Integer(29064), "Impossible d'ouvrir le fichier {0} : Erreur {1}");
        // 29066 keeps the printf-style %d integer marker, so this entry is filled in the same
        // style as the English one.
        hashmap.put(new Integer(29066), "Erreur %d de lecture de fichier ");
        hashmap.put(new Integer(29067), "Cr\u00e9\u00e9 par");
        hashmap.put(new Integer(29068), "ID de fichier non re\u00e7ue de l'h\u00f4te");
        hashmap.put(new Integer(29069), "\u00c9l\u00e9ment du zip :");
        hashmap.put(new Integer(29070), "Ko/s");
        hashmap.put(new Integer(29071), "compression");
        hashmap.put(new Integer(29072), "secondes");
        hashmap.put(new Integer(29073), "Termin\u00e9.  ");
        hashmap.put(new Integer(29074), "Assistant de t\u00e9l\u00e9chargement MOVEit");
        hashmap.put(new Integer(29075), "Assistant de t\u00e9l\u00e9chargement MOVEit");
        hashmap.put(new Integer(29536), "Oui ou non?");
        hashmap.put(new Integer(29076),
                "Un proxy bloque les en-t\u00eates \"Codage de transfert: M\u00e9moris\u00e9 par bloc\"\u00a0; par cons\u00e9quent, la d\u00e9compression est impossible. T\u00e9l\u00e9chargez les fichiers individuellement ou utilisez un utilitaire de d\u00e9compression tiers.");
        hashmap.put(new Integer(29077), "Probl\u00e8mes de serveur de proxy");
        hashmap.put(new Integer(29078), "Entrez un nom de fichier valide");
        hashmap.put(new Integer(29079), "Non t\u00e9l\u00e9charg\u00e9");
        hashmap.put(new Integer(29083), "Impossible de cr\u00e9er le dossier {0}. Annulation du t\u00e9l\u00e9chargement.");
        // The figure here repeats the 4GB limit from the English 29085 with a French unit, so a
        // change to the stated limit must be made here as well.
        hashmap.put(new Integer(29085), "Les fichiers s\u00e9lectionn\u00e9s d\u00e9passent la taille de fichier compress\u00e9 maximum (4 Go). Revenez en arri\u00e8re et supprimez certains fichiers.");
        hashmap.put(new Integer(29086), "Capacit\u00e9 de compression d\u00e9pass\u00e9e");
        hashmap.put(new Integer(29087), "Transfert termin\u00e9. Certains fichiers ont \u00e9t\u00e9 ignor\u00e9s.");
        hashmap.put(new Integer(29088), "Aucun fichier n'a \u00e9t\u00e9 transf\u00e9r\u00e9.");
        hashmap.put(new Integer(29089), "Le fichier existant n'a pas \u00e9t\u00e9 \u00e9cras\u00e9.");
        hashmap.put(new Integer(29090), "Certains fichiers ont \u00e9t\u00e9 ignor\u00e9s.");
        hashmap.put(new Integer(29098), "Le certificat du serveur n'est pas approuv\u00e9 ou ne correspond pas au nom d'h\u00f4te.");

        hashmap.put(new Integer(29500), "Assistant de t\u00e9l\u00e9chargement MOVEit");
        hashmap.put(new Integer(29501), "D\u00e9posez les fichiers dans la liste ci-dessous ou utilisez les boutons \u00e0 droite.");
        hashmap.put(new Integer(29502), "Ajouter fichier");
        hashmap.put(new Integer(29531), "Ajouter dossier");
        hashmap.put(new Integer(29503), "Supprimer");
        hashmap.put(new Integer(29504), "Choisir les options de t\u00e9l\u00e9chargement");
        hashmap.put(new Integer(29505), "T\u00e9l\u00e9charger les fichiers individuellement");
        hashmap.put(new Integer(29506), "T\u00e9l\u00e9charger tous les fichiers dans un fichier .zip ");
        hashmap.put(new Integer(29507), "T\u00e9l\u00e9charger sous :");
        hashmap.put(new Integer(29508), "Remarques\u00a0:");
        hashmap.put(new Integer(29509), "Demander le nom et les notes");
        hashmap.put(new Integer(29510), "Fermer l'assistant une fois termin\u00e9");
        hashmap.put(new Integer(29511), "< Pr\u00e9c\u00e9dent");
        hashmap.put(new Integer(29512), "Suivant >");
        hashmap.put(new Integer(29513), "OK");
        hashmap.put(new Integer(29514), "Annuler");
        hashmap.put(new Integer(29515), "Entrer les informations de t\u00e9l\u00e9chargement");
        hashmap.put(new Integer(29516), "Nom :");
        hashmap.put(new Integer(29517), "Notes :");
        hashmap.put(new Integer(29518), "OK");
        hashmap.put(new Integer(29519), "Annuler");
        hashmap.put(new Integer(29520), "Assistant de t\u00e9l\u00e9chargement MOVEit");
        hashmap.put(new Integer(29521), "T\u00e9l\u00e9chargement:");
        hashmap.put(new Integer(29522), "Temps restant estim\u00e9:");
        hashmap.put(new Integer(29523), "T\u00e9l\u00e9charger vers:");
        hashmap.put(new Integer(29524), "Vitesse de transfert:");
        // The unzip, folder and configure labels carry an ampersand before a letter of the French
        // word. 29600 to 29602 below repeat the words without it.
        hashmap.put(new Integer(29525), "&D\u00e9compresser ");
        hashmap.put(new Integer(29526), "Ouvrir");
        hashmap.put(new Integer(29527), "Ouvrir &dossier");
        hashmap.put(new Integer(29528), "Fermer");

        hashmap.put(new Integer(29530), "Options de t\u00e9l\u00e9chargement de r\u00e9pertoire");
        hashmap.put(new Integer(29533), "Ce r\u00e9pertoire et tous les sous-r\u00e9pertoires");
        hashmap.put(new Integer(29534), "Ce r\u00e9pertoire seulement");
        hashmap.put(new Integer(29535), "T\u00e9l\u00e9charger les fichiers dans:");
        hashmap.put(new Integer(29537), "Annuler");
        hashmap.put(new Integer(29538), "Oui");
        hashmap.put(new Integer(29539), "Non");
        hashmap.put(new Integer(29540), "Ignorer les sous-dossiers");

        hashmap.put(new Integer(29550), "OK d'\u00e9craser ?");
        // \r\n directly after {0} puts the file name on a line by itself, with the French question
        // on the second line.
        hashmap.put(new Integer(29551), "{0}\r\nexiste d\u00e9j\u00e0. OK d'\u00e9craser ?");
        hashmap.put(new Integer(29552), "Appliquer \u00e0 tous les fichiers");
        hashmap.put(new Integer(29560), "Ignorer les erreurs du certificat ?");
        // The French 29561 places its \r\n at a different point in the sentence than the English
        // text does; each language chooses its own break.
        hashmap.put(new Integer(29561), "Le certificat du serveur n'est pas approuv\u00e9 ou\r\nne correspond pas au nom d'h\u00f4te. Continuer ?");
        hashmap.put(new Integer(29603), "Oui");
        hashmap.put(new Integer(29604), "Non");

        hashmap.put(new Integer(29600), "D\u00e9compresser ");
        hashmap.put(new Integer(29601), "Ouvrir");
        hashmap.put(new Integer(29602), "Ouvrir dossier");

        hashmap.put(new Integer(29718), "Enregistrer");
        hashmap.put(new Integer(29720), "Options");
        hashmap.put(new Integer(29721), "Configurer l'assistant Java");
        hashmap.put(new Integer(29722), "Configurer param\u00e8tres");
        hashmap.put(new Integer(29723), "Configurer les extensions de fichier");
        // 29605 and 29606 follow the configuration labels here, matching the grouping of the
        // English method rather than numeric order.
        hashmap.put(new Integer(29605), "L'assistant Java ne peut pas s'ex\u00e9cuter.");
        hashmap.put(new Integer(29606), "Configurez votre navigateur pour permettre aux applets Java d'acc\u00e9der au syst\u00e8me de fichiers.");

        // 27018 to 27020 again sit among the interface codes. 27019 and 27020 keep {0} for the
        // error code and {1} for the name, in English order.
        hashmap.put(new Integer(27018), "Le fichier n'a pas fini son t\u00e9l\u00e9chargement.");
        hashmap.put(new Integer(27019), "Erreur {0} de lecture de {1}");
        hashmap.put(new Integer(27020), "Erreur {0} d'enregistrement de {1}");

        hashmap.put(new Integer(29716), "T\u00e9l\u00e9chargement de fichier");
        hashmap.put(new Integer(29703), "Vous \u00eates sur le point de t\u00e9l\u00e9charger un fichier.");
        hashmap.put(new Integer(29704), "Nom fichier:");
        hashmap.put(new Integer(29705), "De:");
        hashmap.put(new Integer(29706), "Ouvrir le fichier ou l'enregistrer sur l'ordinateur ?");
        hashmap.put(new Integer(29707), "L'ouverture d'un fichier signifie le t\u00e9l\u00e9charger dans un r\u00e9pertoire temporaire, puis ex\u00e9cuter le programme associ\u00e9, le cas \u00e9ch\u00e9ant.");
        hashmap.put(new Integer(29708), "Confi&gurer");
        hashmap.put(new Integer(29719), "Configurer");
        hashmap.put(new Integer(29717), "&Enregistrer");
        // 29709 keeps "(*{0})", so with ".pdf" the French text also shows "(*.pdf)".
        hashmap.put(new Integer(29709), "Ouvrir/enregistrer automatiquement ces fichiers (*{0}) d\u00e9sormais");
        hashmap.put(new Integer(29715), "Modifier les actions de t\u00e9l\u00e9chargement par d\u00e9faut");
        hashmap.put(new Integer(29710), "Choisissez une extension de fichier, puis s\u00e9lectionnez l'action de t\u00e9l\u00e9chargement par d\u00e9faut. Les extensions indiqu\u00e9es sont celles pour lesquelles vous avez d\u00e9j\u00e0 choisi \"Faire ceci automatiquement\".");
        hashmap.put(new Integer(29712), "Action de t\u00e9l\u00e9chargement pour cette extension");
        hashmap.put(new Integer(29711), "Ouvrir dans l'application par d\u00e9faut");
        hashmap.put(new Integer(29713), "Enregistrer sur disque");
        hashmap.put(new Integer(29714), "Demander");

        // The options group follows the English order: dialog title, proxy fields, then
        // certificate fields.
        hashmap.put(new Integer(25725), "Options de l'assistant Java");
        hashmap.put(new Integer(25726), "Param\u00e8tres de proxy");
        hashmap.put(new Integer(25727), "Proxy HTTP");
        hashmap.put(new Integer(25728), "Proxy HTTPS (SSL)");
        hashmap.put(new Integer(25729), "Utiliser proxy");
        hashmap.put(new Integer(25730), "Nom d'h\u00f4te :");
        hashmap.put(new Integer(25731), "Port :");
        hashmap.put(new Integer(25732), "Utilisateur :");
        hashmap.put(new Integer(25733), "(facultatif)");
        hashmap.put(new Integer(25734), "Mot de passe :");

        hashmap.put(new Integer(25735), "Certificats client");
        hashmap.put(new Integer(25736), "Nom de fichier\u00a0:");
        hashmap.put(new Integer(25737), "Type\u00a0:");
        hashmap.put(new Integer(25740), ".pfx/.p12");
        hashmap.put(new Integer(25741), "Keystore Java ");

        hashmap.put(new Integer(25742), "Il est possible que vous deviez configurer un certificat client");

        // The value is one literal split over two source lines; the two \n breaks are inside the
        // string, while the source line break outside the quotes adds nothing to the value.
        hashmap.put(new Integer(25750),
                "En raison de bogues dans Firefox et/ou Java, \nl'assistant Java ne peut pas ex\u00e9cuter certaines combinaisons de Firefox \net Java. Mettez l'un de ces produits \u00e0 niveau ou les deux.");

        hashmap.put(new Integer(29607), "De m\u00eame, envoyer le paquet imm\u00e9diatement");

        hashmap.put(new Integer(27026), "fr:Invalid parameter syntax");

        // As with the English table, a code that none of the puts above defines yields null from
        // HashMap.get on this map.
        return hashmap;
    }

    // Builds the Spanish message table, keyed by numeric message id.
    public static final HashMap MakeMap_es()
    {
        HashMap map = new HashMap();

        //  Errors
        map.put( new Integer( 27000 ), "No se puede crear el archivo {0}:  {1}" );
        // 27001 keeps {0} for the file and {1} for the reason after the colon, in the same order
        // as the English text.
        map.put( new Integer( 27001 ), "No se puede omitir bytes en el archivo {0}: {1}" );
        map.put( new Integer( 27002 ), "Error al descodificar lump" );
        map.put( new Integer( 27003 ), "Se agoto el espacio de b\u00fafer" );
        map.put( new Integer( 27004 ), "No se puede guardar el archivo en el disco;  error {0}" );
        map.put( new Integer( 27005 ), "MOVEit respondi\u00f3: " );
        map.put( new Integer( 27006 ), "Conexi\u00f3n con el host se ha terminado antes de tiempo." );
        map.put( new Integer( 27007 ), "Hash del archivo no corresponde a valor correcto" );
        map.put( new Integer( 27008 ), "No se ha recibido hash" );
        // With 1024 and 512 the text reads "Se esperaba 1024 bytes; se ha recibido solamente 512",
        // {0} expected and {1} received.
        map.put( new Integer( 27009 ), "Se esperaba {0} bytes; se ha recibido solamente {1}" );
        map.put( new Integer( 27010 ), "No se pudo eliminar el archivo existente." );
        map.put( new Integer( 27011 ), "No se pudo cambiar el nombre de archivo temporal.  Puedo haber sido eliminado por el programa antivirus." );
        map.put( new Integer( 27025 ), "El nombre de archivo contiene caracteres sospechosos; se bloque\u00f3 la operaci\u00f3n por motivos de seguridad." );
        map.put( new Integer( 27012 ), "No se puede abrir el archivo {0}:  {1}" );
        map.put( new Integer( 27013 ), "error" );
        map.put( new Integer( 27014 ), "Error al enviar al servidor Web" );
        map.put( new Integer( 27015 ), "Usuario ha solicitado la detenci\u00f3n de la transferencia" );
        map.put( new Integer( 27016 ), "No se pudo obtener acceso al servidor:  C\u00f3digo HTTP de retorno {0}." );
        map.put( new Integer( 27102 ), "Error {0} al leer del cliente" );

        // Upload Assistant Dialogs, and--
        //    notify results, as in Are you sure?, Cancelled, etc.
        map.put( new Integer( 29000 ), "Todos los Archivos" );
        map.put( new Integer( 29001 ), "Identificaci\u00f3n del archivo" );
        map.put( new Integer( 29002 ), "Seleccione el nombre de archivo de destino" );
        map.put( new Integer( 29003 ), "Elija la carpeta de destino" );
        map.put( new Integer( 29004 ), "Error: " );
        // With 300 and 1000 the text reads "(Recibidos 300 de 1000 bytes)".
        map.put( new Integer( 29610 ), "(Recibidos {0} de {1} bytes)" );
        map.put( new Integer( 29006 ), "Conectando..." );
        map.put( new Integer( 29007 ), "Finalizando..." );
        map.put( new Integer( 29008 ), "Se interrumpi\u00f3 la transferencia de archivos. Revise su conexi\u00f3n de internet y haga clic en S\u00ed para reanudar la transferencia o No para abortarla." );
        map.put( new Integer( 29009 ), "\u00bfReanudar la carga?" );
        map.put( new Integer( 29010 ), "Cancelado." );
        map.put( new Integer( 29011 ), "Transferencia completa.  Integridad de cada archivo verificada." );
        map.put( new Integer( 29012 ), "Transferencia completa.  Integridad no comprobada." );
        map.put( new Integer( 29013 ), "Transferencia completa con errores.  Vea el informe en el navegador." );
        map.put( new Integer( 29014 ), "La descarga de archivo no ha terminado correctamente." );
        map.put( new Integer( 29015 ), "Advertencia:  esto cancelar\u00e1 la transferencia." );
        map.put( new Integer( 29016 ), "\u00bfRealmente desea cancelar la descarga?" );
        map.put( new Integer( 29017 ), "\u00bfCancelar la transferencia?" );
        map.put( new Integer( 29018 ), "Abortando la transferencia..." );
        map.put( new Integer( 29019 ), "Elija la carpeta en la cual descomprimir el archivo" );
        map.put( new Integer( 29020 ), "Error al descomprimir" );
        map.put( new Integer( 29021 ), "Descompresi\u00f3n finalizada con \u00e9xito." );
        map.put( new Integer( 29700 ), "{0} descomprimido en {1}" );
        map.put( new Integer( 29024 ), "Seleccione un archivo para agregar a la lista de carga" );
        map.put( new Integer( 29025 ), "Su sesi\u00f3n se ha caducado - reg\u00edstrese de nuevo antes de continuar con esta transferencia." );
        map.put( new Integer( 29026 ), "La sesi\u00f3n se ha caducado.  Reg\u00edstrese de nuevo." );

        map.put( new Integer( 29701 ), "Cargar Archivo Adjunto" );
        map.put( new Integer( 29702 ), "Cargar a {0}" );

        map.put( new Integer( 29029 ), "Nombre de archivo" );
        map.put( new Integer( 29030 ), "Tama\u00f1o" );
        map.put( new Integer( 29031 ), "Modificado" );

        map.put( new Integer( 29032 ), "cargar" );
        // 29033 keeps the escaped quotes and the %s marker exactly as the English entry has them.
        map.put( new Integer( 29033 ), "\"%s\" es un directorio." );
        map.put( new Integer( 29081 ), "directorio" );

        map.put( new Integer( 29034 ), "Elija c\u00f3mo procesarlo:" );
        map.put( new Integer( 29035 ), "Cierre el di\u00e1logo de selecci\u00f3n del archivo antes de continuar" );

        map.put( new Integer( 29036 ), "Di\u00e1logo sigue abierto" );
        map.put( new Integer( 29037 ), "Conteste la pregunta antes de proceder" );

        map.put( new Integer( 29038 ), "Seleccione uno o m\u00e1s archivos para transferir" );
        map.put( new Integer( 29039 ), "No hay archivos seleccionados" );

        map.put( new Integer( 29040 ), "Cierre el di\u00e1logo de selecci\u00f3n del archivo antes de cancelar" );

        map.put( new Integer( 29041 ), "Solicitar nombres y notas de \"Cargar Como\"" );
        map.put( new Integer( 29042 ), "Solicitar nombres individuales de miembros zip" );
        map.put( new Integer( 29043 ), "Solicitar nombres de \"Cargar Como\"" );

        // With 500 and 2000 the text reads "Enviado 500 de 2000 bytes"; both indexes are kept, {0}
        // sent and {1} total.
        map.put( new Integer( 29044 ), "Enviado {0} de {1} bytes" );
        map.put( new Integer( 29045 ), ";  {0} restante" );
        map.put( new Integer( 29046 ), "Cargando el archivo {0}" );

        map.put( new Integer( 29047 ), "Especifique la informaci\u00f3n de carga para {0}" );

        map.put( new Integer( 29051 ), "Advertencia: se cancelar\u00e1 la transferencia." );
        map.put( new Integer( 29052 ), "\u00bfRealmente desea cancelarla?" );
        map.put( new Integer( 29053 ), "La transferencia ha sido cancelada por el usuario." );

        map.put( new Integer( 29054 ), "Integridad verificada." );
        map.put( new Integer( 29055 ), "No se pudo transferir 1 archivo" );
        // With 3 the value reads "no se pudo transferir 3 archivos"; the single-file case comes
        // from 29055.
        map.put( new Integer( 29056 ), "no se pudo transferir {0} archivos" );
        map.put( new Integer( 29057 ), "La transferencia fall\u00f3." );
        map.put( new Integer( 29058 ), "{0} archivos" );
        map.put( new Integer( 29059 ), "1 archivo" );
        // {1}{2} stay adjacent: with "A", "B" and "C" the text reads "Transferidos A en BC."
        map.put( new Integer( 29060 ), "Transferidos {0} en {1}{2}." );
        map.put( new Integer( 29061 ), "Presione Aceptar para cerrar esta ventana y ver el Informe de la transferencia." );

        map.put( new Integer( 29062 ), "No se puede verificar las capacidades ISAPI" );
        map.put( new Integer( 29063 ), "No se puede inicializar el archivo comprimido" );
        map.put( new Integer( 29064 ), "No se puede abrir el archivo {0}:  Error {1}" );

        // 29066 keeps the printf-style %d, the same style as the English entry.
        map.put( new Integer( 29066 ), "Error %d al leer el archivo" );
        map.put( new Integer( 29067 ), "Creado por" );
        map.put( new Integer( 29068 ), "No se ha recibido la Identificaci\u00f3n del archivo del host" );
        map.put( new Integer( 29069 ), "Miembro zip:" );
        map.put( new Integer( 29070 ), "KB/seg." );
        map.put( new Integer( 29071 ), "compresi\u00f3n" );
        map.put( new Integer( 29072 ), "segundos" );
        map.put( new Integer( 29073 ), "Terminado.  " );

        map.put( new Integer( 29074 ), "Asistente de descarga de MOVEit" );
        map.put( new Integer( 29075 ), "Asistente de carga de MOVEit" );
        map.put( new Integer( 29536 ), "\u00bfS\u00ed o no?" );

        // The Spanish text keeps the English header name inside escaped quotes, as the German and
        // Japanese tables also do, while the French and both Chinese tables translate it.
        map.put( new Integer( 29076 ), "Proxy est\u00e1 bloqueando los encabezados  \"Transfer-Encoding: chunked\", no se puede comprimir.  Cargue los archivos individualmente, o utilice otra utilidad de compresi\u00f3n." );
        map.put( new Integer( 29077 ), "Problemas de servidor proxy" );

        map.put( new Integer( 29078 ), "Especifique un nombre de archivo v\u00e1lido" );
        map.put( new Integer( 29079 ), "No descargado" );

        map.put( new Integer( 29083 ), "No se pudo crear la carpeta {0}.  Interrumpiendo descarga." );

        map.put( new Integer( 29085 ), "Los archivos seleccionados superan el tama\u00f1o de archivo m\u00e1ximo de zip de 4GB.  Regrese y elimine algunos archivos." );
        map.put( new Integer( 29086 ), "Se super\u00f3 la capacidad de zip" );

        map.put( new Integer( 29087 ), "Transferencia terminada.  Se omitieron algunos archivos." );
        map.put( new Integer( 29088 ), "No se transfirieron archivos." );
        map.put( new Integer( 29089 ), "No se sobrescribi\u00f3 el archivo existente." );
        map.put( new Integer( 29090 ), "Se omitieron algunos archivos" );

        map.put( new Integer( 29098 ), "No es confiable el certificado del servidor o no concuerda el nombre del anfitri\u00f3n" );

        // SaveAs and Upload Assistant Main Window
        map.put( new Integer( 29500 ), "Asistente de carga de MOVEit" );
        map.put( new Integer( 29501 ), "Arrastre y suelte los archivos en la lista siguiente, o use los botones de la derecha para agregar." );
        // 29502 and 29531 are single nouns here, where English uses an add phrase. Nothing in the
        // table ties a label's length or form to the English one.
        map.put( new Integer( 29502 ), "Archivo" );
        map.put( new Integer( 29531 ), "Carpeta" );
        map.put( new Integer( 29503 ), "Quitar" );
        map.put( new Integer( 29504 ), "Elija las Opciones de carga" );
        map.put( new Integer( 29505 ), "Cargar archivos individualmente" );
        map.put( new Integer( 29506 ), "Cargar todos los archivos como un .zip " );
        map.put( new Integer( 29507 ), "Cargar como:" );
        map.put( new Integer( 29508 ), "Notas:" );
        map.put( new Integer( 29509 ), "Solicitar nombres y notas de \"Cargar como\"" );
        map.put( new Integer( 29510 ), "Cerrar el Asistente al finalizar" );
        map.put( new Integer( 29511 ), "< Atr\u00e1s" );
        map.put( new Integer( 29512 ), "Siguiente >" );
        map.put( new Integer( 29513 ), "Aceptar" );
        map.put( new Integer( 29514 ), "Cancelar" );

        // notes dialog
        map.put( new Integer( 29515 ), "Especifique la informaci\u00f3n de carga" );
        map.put( new Integer( 29516 ), "Cargar como archivo:" );
        map.put( new Integer( 29517 ), "Notas:" );
        map.put( new Integer( 29518 ), "Aceptar" );
        map.put( new Integer( 29519 ), "Cancelar" );

        // SaveAs and Upload Assistants: Download Progress Window
        map.put( new Integer( 29520 ), "Asistente de descarga de MOVEit" );
        map.put( new Integer( 29521 ), "Descargando:" );
        map.put( new Integer( 29522 ), "Estimado previsto:" );
        map.put( new Integer( 29523 ), "Descargar en:" );
        map.put( new Integer( 29524 ), "Velocidad:" );
        // The unzip, open and folder labels, and 29537 to 29539, carry an ampersand before a
        // letter of the Spanish word; the labels defined later for 29600 to 29602 have none.
        map.put( new Integer( 29525 ), "&Descomprimir" );
        map.put( new Integer( 29526 ), "&Abrir" );
        map.put( new Integer( 29527 ), "Abrir &Carpeta" );
        map.put( new Integer( 29528 ), "Cerrar" );
        map.put( new Integer( 29530 ), "Opciones de Carga del Directorio" );
        map.put( new Integer( 29533 ), "Este directorio y todos los subdirectorios" );
        map.put( new Integer( 29534 ), "Este directorio solamente" );
        map.put( new Integer( 29535 ), "Cargar los archivos de:" );
        map.put( new Integer( 29537 ), "&Cancelar" );
        map.put( new Integer( 29538 ), "&S\u00ed" );
        map.put( new Integer( 29539 ), "&No" );

        map.put( new Integer( 29540 ), "Ignorar subcarpetas" );

        map.put( new Integer( 29550 ), "\u00bfEst\u00e1 bien sobrescribir?" );
        // \r\n after {0} puts the file name on its own line; with "a.txt" the second line begins
        // "ya existe.".
        map.put( new Integer( 29551 ), "{0}\r\nya existe.  \u00bfEst\u00e1 bien sobrescribir?" );
        map.put( new Integer( 29552 ), "Aplicar a todos los archivos" );

        map.put( new Integer( 29560 ), "\u00bfPasar por alto errores del certificado?" );
        map.put( new Integer( 29561 ), "No es confiable el certificado del servidor o no\r\nconcuerda el nombre del anfitri\u00f3n. \u00bfContinuar de todos modos?" );

        //  yes and no
        map.put( new Integer( 29603 ), "S\u00ed" );
        map.put( new Integer( 29604 ), "No" );

        //  Decompress, Open, File Open with Browse dialog--
        map.put( new Integer( 29600 ), "Descomprimir" );
        map.put( new Integer( 29601 ), "Abrir" );
        map.put( new Integer( 29602 ), "Abrir la Carpeta" );

        //  Default Download dialog
        map.put( new Integer( 29718 ), "Guardar" );

        //  Configuration:  Defaults, and other options
        map.put( new Integer( 29720 ), "Opciones" );
        map.put( new Integer( 29721 ), "Configurar el Asistente Java" );

        // 29722 and 29723 are single nouns here, while the English text opens both with a
        // configure verb; each key carries whatever wording its table gives it.
        map.put( new Integer( 29722 ), "Selecciones" );
        map.put( new Integer( 29723 ), "Extensiones de archivos" );

        map.put( new Integer( 29605 ), "No se puede ejecutar Asistente Java." );
        map.put( new Integer( 29606 ), "Configure su navegador para permitir que los miniaplicaciones Java tengan acceso al sistema de archivos." );
        map.put( new Integer( 27018 ), "No se ha terminado de cargar el archivo." );
        map.put( new Integer( 27019 ), "Error {0} al leer {1}" );
        map.put( new Integer( 27020 ), "Error {0} al escribir {1}" );

        // Save as window
        map.put( new Integer( 29716 ), "Descarga de archivo" );
        map.put( new Integer( 29703 ), "Est\u00e1 a punto de descargar un archivo." );
        map.put( new Integer( 29704 ), "Archivo:" );
        map.put( new Integer( 29705 ), "De:" );
        map.put( new Integer( 29706 ), "\u00bfDesea abrir el archivo, o guardarlo en su equipo?" );
        map.put( new Integer( 29707 ), "\"Abrir\" un archivo significa descargarlo a un directorio temporal, y luego ejecutar el programa asociado, si lo hubiera." );
        map.put( new Integer( 29708 ), "Configurar" );
        map.put( new Integer( 29719 ), "Configurar" );
        map.put( new Integer( 29717 ), "&Guardar" );

        //  Default Download Options Dialog
        map.put( new Integer( 29709 ), "Abrir/guardar archivos autom\u00e1ticamente como (*{0})" );
        map.put( new Integer( 29715 ), "Editar Acciones Predeterminadas de Descarga" );
        map.put( new Integer( 29710 ), "Elija una extensi\u00f3n de archivo, y seleccione la acci\u00f3n de descarga predeterminada. Las extensiones enumeradas son aquellas para las que ya se eligi\u00f3 \"Hacerlo autom\u00e1ticamente\"." );
        map.put( new Integer( 29712 ), "Acci\u00f3n de la descarga para esta extensi\u00f3n" );

        //  both default download options and save as window
        map.put( new Integer( 29711 ), "Abrir con la aplicaci\u00f3n predeterminada" );
        map.put( new Integer( 29713 ), "Guardar en el disco" );
        map.put( new Integer( 29714 ), "Preguntar" );

        map.put( new Integer( 25725 ), "Opciones del Asistente Java" );

        map.put( new Integer( 25726 ), "Configuraci\u00f3n de proxy" );
        map.put( new Integer( 25727 ), "Proxy HTTP" );
        map.put( new Integer( 25728 ), "Proxy HTTPS (SSL)" );
        map.put( new Integer( 25729 ), "Utilice proxy" );
        map.put( new Integer( 25730 ), "Host:" );
        map.put( new Integer( 25731 ), "Puerto:" );
        map.put( new Integer( 25732 ), "Usuario:" );
        map.put( new Integer( 25733 ), "(opcional)" );
        map.put( new Integer( 25734 ), "Contrase\u00f1a:" );

        map.put( new Integer( 25735 ), "Certificados de clientes" );
        map.put( new Integer( 25736 ), "Archivo:" );
        map.put( new Integer( 25737 ), "Tipo:" );
        map.put( new Integer( 25740 ), ".pfx/.p12" );
        map.put( new Integer( 25741 ), "Keystore de Java" );

        map.put( new Integer( 25742 ), "Puede tener que configurar un certificado de cliente" );
        // 25750 keeps two \n breaks, placed where the Spanish sentence allows.
        map.put( new Integer( 25750 ), "Debido a errores en Firefox o en el tiempo de operaci\u00f3n de Java, \nel Asistente Java no puede funcionar en algunas combinaciones de Firefox \ny Java.  Actualice uno o ambos productos." );

        //  Default Assistant options
        map.put( new Integer( 29607 ), "Env\u00ede el paquete de inmediato." );

        map.put( new Integer( 27026 ), "Sintaxis de par\u00e1metro no v\u00e1lida" );

        // A code that none of the puts above defines yields null from HashMap.get on this map.
        return map;
    }

	/*
	 * Builds the German message table, mapping numeric message codes to their localized text.
	 */
	public static final HashMap MakeMap_de()
	{
		HashMap map = new HashMap();

		map.put(new Integer(27000), "Datei {0} kann nicht erstellt werden: {1}");
		map.put(new Integer(27001), "Bytes in Datei {0} k\u00f6nnen nicht \u00fcbersprungen werden: {1}");
		map.put(new Integer(27002), "Fehler beim Dekodieren des Datenklumpens.");
		map.put(new Integer(27003), "Pufferspeicher aufgebraucht.");
		map.put(new Integer(27004), "Kann nicht in Festplattendatei schreiben; Fehler {0}");
		map.put(new Integer(27005), "Antwort von MOVEit: ");
		map.put(new Integer(27006), "Verbindung mit Host verfr\u00fcht abgebrochen.");
		map.put(new Integer(27007), "Datei-Hash stimmte nicht mit richtigem Wert \u00fcberein");
		map.put(new Integer(27008), "Kein Hash erhalten");
		// With 1024 and 512 the text reads "1024 Bytes erwartet, aber nur 512 erhalten".
		map.put(new Integer(27009), "{0} Bytes erwartet, aber nur {1} erhalten");
		map.put(new Integer(27010), "Vorhandene Datei konnte nicht gel\u00f6scht werden.");
		map.put(new Integer(27011), "Tempor\u00e4re Datei konnte nicht umbenannt werden.  M\u00f6glicherweise wurde sie von Virenschutzsoftware entfernt.");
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
		// With 300 and 1000 the text reads "(300 von 1000 Bytes erhalten)".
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
		// 29700 keeps {0} for what was unzipped and {1} for the destination, and ends with the
		// verb. With "a.zip" and "out" it begins "a.zip in out".
		map.put(new Integer(29700), "{0} in {1} dekomprimiert");
		map.put(new Integer(29024), "Eine Datei ausw\u00e4hlen, die der Upload-Liste hinzugef\u00fcgt werden soll");
		map.put(new Integer(29025), "Sitzung abgelaufen - bitte melden sie sich erneut an, bevor Sie diese \u00dcbertragung versuchen.");
		map.put(new Integer(29026), "Ihre Sitzung scheint abgelaufen zu sein.  Bitte melden Sie sich erneut an.");
		map.put(new Integer(29701), "Anlage hochladen");
		// 29702 puts {0} before the verb at the end of the label, so with "X" it reads "Zu X
		// hochladen".
		map.put(new Integer(29702), "Zu {0} hochladen");
		map.put(new Integer(29029), "Dateiname");
		map.put(new Integer(29030), "Gr\u00f6\u00dfe");
		map.put(new Integer(29031), "Ge\u00e4ndert");
		map.put(new Integer(29032), "Hochladen");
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
		// With 500 and 2000 the text reads "500 von insgesamt 2000 Bytes gesendet".
		map.put(new Integer(29044), "{0} von insgesamt {1} Bytes gesendet");
		map.put(new Integer(29045), "; {0} verbleiben");
		map.put(new Integer(29046), "Datei {0} wird hochgeladen");
		map.put(new Integer(29047), "Upload-Informationen f\u00fcr {0} eingeben");
		map.put(new Integer(29051), "Warnung:  Dadurch wird die \u00dcbertragung abgebrochen.");
		map.put(new Integer(29052), "M\u00f6chten Sie die \u00dcbertragung wirklich abbrechen?");
		map.put(new Integer(29053), "Die \u00dcbertragung wurde vom Benutzer abgebrochen.");
		map.put(new Integer(29054), "Integrit\u00e4t \u00fcberpr\u00fcft.");
		map.put(new Integer(29055), "1 Datei wurde nicht \u00fcbertragen");
		// With 3 the text begins "3 Dateien wurden nicht"; 29055 covers the single file.
		map.put(new Integer(29056), "{0} Dateien wurden nicht \u00fcbertragen");
		map.put(new Integer(29057), "\u00dcbertragung fehlgeschlagen");
		map.put(new Integer(29058), "{0} Dateien");
		map.put(new Integer(29059), "1 Datei");
		// The verb comes last, but {1}{2} stay adjacent: with "A", "B" and "C" the text begins "A
		// in BC".
		map.put(new Integer(29060), "{0} in {1}{2} \u00fcbertragen.");
		map.put(new Integer(29061), "Auf OK klicken, um dieses Fenster zu schlie\u00dfen und den \u00dcbertragungsbericht anzuzeigen.");
		map.put(new Integer(29062), "ISAPI-F\u00e4higkeiten k\u00f6nnen nicht gepr\u00fcft werden.");
		map.put(new Integer(29063), "Zip-Datei kann nicht initialisiert werden");
		map.put(new Integer(29064), "Datei {0} kann nicht ge\u00f6ffnet werden: Fehler {1}");
		// 29066 keeps the printf-style %d integer marker.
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
		map.put(new Integer(29076), "Ein Proxy blockiert den Header \u201eTransfer-Encoding: chunked\u201c, weshalb ich nicht komprimieren kann.  Bitte laden Sie die Dateien einzeln hoch oder verwenden Sie ein Komprimierungsdienstprogramm eines anderen Anbieters.");
		map.put(new Integer(29077), "Proxy-Server-Probleme");
		map.put(new Integer(29078), "Bitte geben Sie einen g\u00fcltigen Dateinamen ein");
		map.put(new Integer(29079), "Nicht heruntergeladen");
		map.put(new Integer(29083), "Ordner {0} konnte nicht erstellt werden.  Download wird abgebrochen.");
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
		// The ampersands in these labels and in 29537 to 29539 mark a letter of the German word.
		// In 29527 the mark falls on the first letter of the folder noun.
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
		map.put(new Integer(29551), "{0}\r\nist bereits vorhanden. \u00dcberschreiben?");
		map.put(new Integer(29552), "Auf alle Dateien anwenden");
		map.put(new Integer(29560), "Zertifikatfehler ignorieren?");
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
		// 29709 keeps "(*{0})" in the middle of the sentence, so with ".pdf" the text shows
		// "(*.pdf)" before the rest of the phrase.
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
		// 25750 keeps two \n breaks, placed where the German sentence allows.
		map.put(new Integer(25750), "Auf Grund von Fehlern in Firefox oder der Java-Laufzeit \nkann der Java-Assistent bei einigen Kombinationen von Firefox \nund Java nicht ausgef\u00fchrt werden.  Aktualisieren Sie bitte eines oder beide dieser Produkte.");
		map.put(new Integer(29607), "Senden Sie das Paket bitte sofort");
		map.put(new Integer(27026), "Ung\u00fcltige Parametersyntax");

		// A code that none of the puts above defines yields null from HashMap.get on this map.
		return map;
	}

	// Builds the Japanese message table, keyed by numeric message code.
	public static final HashMap MakeMap_ja() {
		HashMap map = new HashMap();
		map.put(new Integer(27000), "ファイル {0} を作成できません: {1}");
		map.put(new Integer(27001), "ファイル {0} のバイトをスキップできません: {1}");
		map.put(new Integer(27002), "データブロックのデコード中にエラーが発生しました。");
		map.put(new Integer(27003), "バッファ領域が不足しました。");
		map.put(new Integer(27004), "ディスク上のファイルに書き込めません。エラー {0}");
		map.put(new Integer(27005), "MOVEit の応答: ");
		map.put(new Integer(27006), "ホストへの接続が途中で切断されました。");
		map.put(new Integer(27007), "ファイルのハッシュが正しい値と一致しませんでした");
		map.put(new Integer(27008), "ハッシュを受信しませんでした");
		// {0} remains the expected count and {1} the received count, and the sentence mentions
		// them in that order.
		map.put(new Integer(27009), "{0} バイトを受信する予定でしたが、{1} バイトしか受信しませんでした");
		map.put(new Integer(27010), "既存のファイルを削除できませんでした。");
		map.put(new Integer(27011), "一時ファイルの名前を変更できませんでした。ウイルス対策ソフトウェアによって削除された可能性があります。");
		map.put(new Integer(27025), "ファイル名に不審な文字が含まれています。セキュリティ上の理由により、操作はブロックされました。");
		map.put(new Integer(27012), "ファイル {0} を開けません: {1}");
		map.put(new Integer(27013), "失敗");
		map.put(new Integer(27014), "Web サーバーへの送信中にエラーが発生しました");
		map.put(new Integer(27015), "ユーザーが転送の停止を要求しました");
		map.put(new Integer(27016), "サーバーにアクセスできませんでした: HTTP リターンコード {0}。");
		map.put(new Integer(27102), "クライアントからの読み取り中にエラー {0} が発生しました");
		map.put(new Integer(29000), "すべてのファイル");
		map.put(new Integer(29001), "ファイル ID");
		map.put(new Integer(29002), "保存先のファイル名を選択してください");
		map.put(new Integer(29003), "保存先フォルダーを選択してください");
		map.put(new Integer(29004), "エラー: ");
		// 29610 writes {1} before {0}. With 300 and 1000 the total 1000 appears first and the
		// received 300 second, while {0} still holds the received amount as in English.
		map.put(new Integer(29610), "({1} バイト中 {0} バイトを取得)");
		map.put(new Integer(29006), "接続しています...");
		map.put(new Integer(29007), "終了処理中...");
		map.put(new Integer(29008), "ファイル転送が中断されました。インターネット接続を確認し、転送を再開する場合は [はい] を、転送を中止する場合は [いいえ] をクリックしてください。");
		map.put(new Integer(29009), "アップロードを再開しますか？");
		map.put(new Integer(29010), "キャンセルされました。");
		map.put(new Integer(29011), "転送が完了しました。すべてのファイルの整合性が確認されました。");
		map.put(new Integer(29012), "転送が完了しました。整合性は確認されていません。");
		map.put(new Integer(29013), "転送は完了しましたが、エラーがありました。ブラウザーでレポートを確認してください。");
		map.put(new Integer(29014), "ファイルのダウンロードは正常に完了しませんでした。");
		map.put(new Integer(29015), "警告: 転送がキャンセルされます。");
		map.put(new Integer(29016), "ダウンロードを本当にキャンセルしますか？");
		map.put(new Integer(29017), "転送をキャンセルしますか？");
		map.put(new Integer(29018), "転送を中止しています...");
		map.put(new Integer(29019), "アーカイブを解凍するフォルダーを選択してください");
		map.put(new Integer(29020), "解凍中にエラーが発生しました");
		map.put(new Integer(29021), "解凍に成功しました");
		map.put(new Integer(29700), "{0} を {1} に解凍しました");
		map.put(new Integer(29024), "アップロードリストに追加するファイルを選択してください");
		map.put(new Integer(29025), "セッションの有効期限が切れました。この転送を行う前に、もう一度サインオンしてください。");
		map.put(new Integer(29026), "セッションの有効期限が切れたようです。もう一度サインオンしてください。");
		map.put(new Integer(29701), "添付ファイルのアップロード");
		map.put(new Integer(29702), "{0} にアップロード");
		map.put(new Integer(29029), "ファイル名");
		map.put(new Integer(29030), "サイズ");
		map.put(new Integer(29031), "更新日時");
		map.put(new Integer(29032), "アップロード");
		map.put(new Integer(29033), "\"%s\" はディレクトリです。");
		map.put(new Integer(29081), "ディレクトリ");
		map.put(new Integer(29034), "処理方法を選択してください:");
		map.put(new Integer(29035), "続行する前に、ファイル選択ダイアログを閉じてください");
		map.put(new Integer(29036), "ダイアログが開いたままです");
		map.put(new Integer(29037), "続行する前に、質問に回答してください");
		map.put(new Integer(29038), "転送するファイルを 1 つ以上選択してください");
		map.put(new Integer(29039), "ファイルが選択されていません");
		map.put(new Integer(29040), "キャンセルする前に、ファイル選択ダイアログを閉じてください");
		map.put(new Integer(29041), "「アップロード名」とメモの入力を求める");
		map.put(new Integer(29042), "zip 内の個々のファイル名の入力を求める");
		map.put(new Integer(29043), "「アップロード名」の入力を求める");
		// 29044 likewise puts the total {1} ahead of the sent {0}: with 500 and 2000, the 2000
		// appears first in the text.
		map.put(new Integer(29044), "合計 {1} バイト中 {0} バイトを送信済み");
		map.put(new Integer(29045), "; 残り {0}");
		map.put(new Integer(29046), "ファイル {0} をアップロードしています");
		map.put(new Integer(29047), "{0} のアップロード情報を入力してください");
		map.put(new Integer(29051), "警告: 転送がキャンセルされます。");
		map.put(new Integer(29052), "転送を本当にキャンセルしますか？");
		map.put(new Integer(29053), "転送はユーザーによってキャンセルされました。");
		map.put(new Integer(29054), "整合性が確認されました。");
		map.put(new Integer(29055), "1 個のファイルの転送に失敗しました。");
		map.put(new Integer(29056), "{0} 個のファイルの転送に失敗しました。");
		map.put(new Integer(29057), "転送に失敗しました。");
		map.put(new Integer(29058), "{0} 個のファイル");
		map.put(new Integer(29059), "1 個のファイル");
		// {1}{2} stay adjacent between {0} and the closing verb, as in the other tables.
		map.put(new Integer(29060), "{0} を {1}{2} で転送しました。");
		map.put(new Integer(29061), "[OK] を押すとこのウィンドウが閉じ、転送レポートが表示されます。");
		map.put(new Integer(29062), "ISAPI の機能を確認できません");
		map.put(new Integer(29063), "zip ファイルを初期化できません");
		map.put(new Integer(29064), "ファイル {0} を開けません: エラー {1}");
		// 29066 keeps the printf-style %d integer marker.
		map.put(new Integer(29066), "ファイルの読み取り中にエラー %d が発生しました");
		map.put(new Integer(29067), "作成者");
		map.put(new Integer(29068), "ホストからファイル ID を受信しませんでした");
		map.put(new Integer(29069), "Zip 内のファイル:");
		map.put(new Integer(29070), "KB/秒");
		map.put(new Integer(29071), "圧縮");
		map.put(new Integer(29072), "秒");
		map.put(new Integer(29073), "完了しました。  ");
		map.put(new Integer(29074), "MOVEit ダウンロードウィザード");
		map.put(new Integer(29075), "MOVEit アップロードウィザード");
		map.put(new Integer(29536), "はい または いいえ？");
		map.put(new Integer(29076), "プロキシが「Transfer-Encoding: chunked」ヘッダーをブロックしているため、zip 圧縮できません。ファイルを個別にアップロードするか、サードパーティ製の zip ユーティリティを使用してください。");
		map.put(new Integer(29077), "プロキシサーバーの問題");
		map.put(new Integer(29078), "有効なファイル名を入力してください");
		map.put(new Integer(29079), "ダウンロードされていません");
		map.put(new Integer(29083), "フォルダー {0} を作成できませんでした。ダウンロードを中止します。");
		map.put(new Integer(29085), "選択したファイルが zip ファイルの最大サイズ 4GB を超えています。前に戻って、一部のファイルを削除してください。");
		map.put(new Integer(29086), "Zip の容量を超えました");
		map.put(new Integer(29087), "転送が完了しました。一部のファイルはスキップされました。");
		map.put(new Integer(29088), "転送されたファイルはありません。");
		map.put(new Integer(29089), "既存のファイルは上書きされませんでした。");
		map.put(new Integer(29090), "一部のファイルがスキップされました");
		map.put(new Integer(29098), "サーバー証明書が信頼されていないか、ホスト名と一致しません");
		map.put(new Integer(29500), "MOVEit アップロードウィザード");
		map.put(new Integer(29501), "下のリストにファイルをドロップするか、右側のボタンを使用してください。");
		map.put(new Integer(29502), "ファイルの追加");
		map.put(new Integer(29531), "フォルダーの追加");
		map.put(new Integer(29503), "削除");
		map.put(new Integer(29504), "アップロードオプションの選択");
		map.put(new Integer(29505), "ファイルを個別にアップロードする");
		map.put(new Integer(29506), "すべてのファイルを 1 つの .zip としてアップロードする ");
		map.put(new Integer(29507), "アップロード名:");
		map.put(new Integer(29508), "メモ:");
		map.put(new Integer(29509), "「アップロード名」とメモの入力を求める");
		map.put(new Integer(29510), "完了したらウィザードを閉じる");
		map.put(new Integer(29511), "< 戻る");
		map.put(new Integer(29512), "次へ >");
		map.put(new Integer(29513), "OK");
		map.put(new Integer(29514), "キャンセル");
		map.put(new Integer(29515), "アップロード情報の入力");
		map.put(new Integer(29516), "アップロードするファイル名:");
		map.put(new Integer(29517), "メモ:");
		map.put(new Integer(29518), "OK");
		map.put(new Integer(29519), "キャンセル");
		map.put(new Integer(29520), "MOVEit ダウンロードウィザード");
		map.put(new Integer(29521), "ダウンロード中:");
		map.put(new Integer(29522), "推定残り時間:");
		map.put(new Integer(29523), "ダウンロード先:");
		map.put(new Integer(29524), "転送速度:");
		// The accelerator letter is appended in parentheses, such as "(&U)", using the same letter
		// as the English label; this holds for the unzip, open, folder, cancel, yes, no, configure
		// and save labels.
		map.put(new Integer(29525), "解凍(&U)");
		map.put(new Integer(29526), "開く(&O)");
		map.put(new Integer(29527), "フォルダーを開く(&F)");
		map.put(new Integer(29528), "閉じる");
		map.put(new Integer(29530), "ディレクトリのアップロードオプション");
		map.put(new Integer(29533), "このディレクトリとすべてのサブディレクトリ");
		map.put(new Integer(29534), "このディレクトリのみ");
		map.put(new Integer(29535), "次の場所にあるファイルをアップロード:");
		map.put(new Integer(29537), "キャンセル(&C)");
		map.put(new Integer(29538), "はい(&Y)");
		map.put(new Integer(29539), "いいえ(&N)");
		map.put(new Integer(29540), "サブフォルダーを無視する");
		map.put(new Integer(29550), "上書きしてもよろしいですか？");
		// \r\n after {0} puts the file name on the first line and the overwrite question on the
		// second.
		map.put(new Integer(29551), "{0}\r\nは既に存在します。上書きしてもよろしいですか？");
		map.put(new Integer(29552), "すべてのファイルに適用する");
		map.put(new Integer(29560), "証明書エラーを無視しますか？");
		map.put(new Integer(29561), "サーバー証明書が信頼されていないか、\r\nホスト名と一致しません。このまま続行しますか？");
		map.put(new Integer(29603), "はい");
		map.put(new Integer(29604), "いいえ");
		map.put(new Integer(29600), "解凍");
		map.put(new Integer(29601), "開く");
		map.put(new Integer(29602), "フォルダーを開く");
		map.put(new Integer(29718), "保存");
		map.put(new Integer(29720), "オプション");
		map.put(new Integer(29721), "Java ウィザードの設定");
		map.put(new Integer(29722), "設定の構成");
		map.put(new Integer(29723), "ファイル拡張子の設定");
		map.put(new Integer(29605), "Java ウィザードを実行できません。");
		map.put(new Integer(29606), "Java アプレットがファイルシステムにアクセスできるように、ブラウザーを設定してください。");
		map.put(new Integer(27018), "ファイルのアップロードが完了していません。");
		// 27019 and 27020 put the name {1} before the error code {0}; with 5 and "a.txt" the name
		// appears first and the code second.
		map.put(new Integer(27019), "{1} の読み取り中にエラー {0} が発生しました");
		map.put(new Integer(27020), "{1} の書き込み中にエラー {0} が発生しました");
		map.put(new Integer(29716), "ファイルのダウンロード");
		map.put(new Integer(29703), "ファイルをダウンロードしようとしています。");
		map.put(new Integer(29704), "ファイル名:");
		map.put(new Integer(29705), "発信元:");
		map.put(new Integer(29706), "ファイルを開きますか、それともコンピューターに保存しますか？");
		map.put(new Integer(29707), "ファイルを「開く」とは、ファイルを一時ディレクトリにダウンロードし、関連付けられたプログラムがあればそれを実行することを意味します。");
		map.put(new Integer(29708), "設定(&G)");
		map.put(new Integer(29719), "設定");
		map.put(new Integer(29717), "保存(&S)");
		// 29709 keeps "(*{0})", so with ".pdf" the text shows "(*.pdf)".
		map.put(new Integer(29709), "今後、この種類のファイル (*{0}) を自動的に開く/保存する");
		map.put(new Integer(29715), "既定のダウンロード動作の編集");
		map.put(new Integer(29710), "ファイル拡張子を選び、既定のダウンロード動作を選択してください。一覧に表示されている拡張子は、既に「自動的に実行する」を選択したものです。");
		map.put(new Integer(29712), "この拡張子のダウンロード動作");
		map.put(new Integer(29711), "既定のアプリケーションで開く");
		map.put(new Integer(29713), "ディスクに保存");
		map.put(new Integer(29714), "確認する");
		map.put(new Integer(25725), "Java ウィザードのオプション");
		map.put(new Integer(25726), "プロキシ設定");
		map.put(new Integer(25727), "HTTP プロキシ");
		map.put(new Integer(25728), "HTTPS (SSL) プロキシ");
		map.put(new Integer(25729), "プロキシを使用する");
		map.put(new Integer(25730), "ホスト名:");
		map.put(new Integer(25731), "ポート:");
		map.put(new Integer(25732), "ユーザー名:");
		map.put(new Integer(25733), "(省略可)");
		map.put(new Integer(25734), "パスワード:");
		map.put(new Integer(25735), "クライアント証明書");
		map.put(new Integer(25736), "ファイル名:");
		map.put(new Integer(25737), "種類:");
		map.put(new Integer(25740), ".pfx/.p12");
		map.put(new Integer(25741), "Java キーストア");
		map.put(new Integer(25742), "クライアント証明書の設定が必要な場合があります");
		// 25750 keeps two \n breaks, placed at points in the Japanese sentence.
		map.put(new Integer(25750), "Firefox または Java ランタイム (あるいはその両方) の不具合により、\n一部の Firefox と Java の組み合わせでは Java ウィザードを\n実行できません。これらの製品の一方または両方をアップグレードしてください。");
		map.put(new Integer(29607), "パッケージもすぐに送信する");
		map.put(new Integer(27026), "パラメーターの構文が無効です");
		// A code that none of the puts above defines yields null from HashMap.get on this map.
		return map;
	}


    public static final HashMap MakeMap_zh_cn() {
        HashMap map = new HashMap();
        map.put(new Integer(27000), "无法创建文件{0}: {1}");
        map.put(new Integer(27001), "无法跳过文件{0}: {1}中的字节");
        map.put(new Integer(27002), "块解码出错。");
        map.put(new Integer(27003), "超出缓冲空间。");
        map.put(new Integer(27004), "无法写入磁盘文件；错误{0}");
        map.put(new Integer(27005), "MOVEit回应： ");
        map.put(new Integer(27006), "与主机的连接过早关闭。");
        map.put(new Integer(27007), "文件哈希与正确值不匹配");
        map.put(new Integer(27008), "未收到哈希");
        map.put(new Integer(27009), "预计{0}个字节；仅收到{1}");
        map.put(new Integer(27010), "无法删除现有文件。");
        map.put(new Integer(27011), "无法重命名临时文件。可能已被反病毒软件删除。");
        map.put(
                new Integer(27025), "文件名包含可疑字符；出于安全原因阻止操作。");
        map.put(new Integer(27012), "无法打开文件{0}: {1}");
        map.put(new Integer(27013), "失败");
        map.put(new Integer(27014), "正将错误发送给网页服务器");
        map.put(new Integer(27015), "用户要求停止传输");
        map.put(new Integer(27016),
                "无法访问服务器：HTTP返回代码{0}。");
        map.put(new Integer(27102), "从客户端读取错误{0}");
        map.put(new Integer(29000), "所有文件");
        map.put(new Integer(29001), "文件ID");
        map.put(new Integer(29002), "选择目标文件名");
        map.put(new Integer(29003), "选择目标文件夹");
        map.put(new Integer(29004), "错误： ");
        // 29610 uses the compact form "{0}/{1}" inside full-width parentheses, so with 300 and
        // 1000 the middle reads "300/1000", received before total.
        map.put(new Integer(29610), "（获取{0}/{1}字节）");
        map.put(new Integer(29006), "正在连接...");
        map.put(new Integer(29007), "完成...");
        map.put(new Integer(29008),
                "文件传输中断。检查互联网连接，然后单击[是]继续传输或[否]中止传输。");
        map.put(new Integer(29009), "继续上传？");
        map.put(new Integer(29010), "取消。");
        map.put(new Integer(29011), "传输完成。已检查所有文件的完整性。");
        map.put(new Integer(29012), "传输完成。未检查完整性。");
        map.put(new Integer(29013),
                "传输完成，但存在错误。请参阅浏览器报告。");
        map.put(new Integer(29014), "未成功完成文件下载。");
        map.put(new Integer(29015), "警告: 将取消传输。");
        map.put(new Integer(29016), "确认取消下载？");
        map.put(new Integer(29017), "取消传输?");
        map.put(new Integer(29018), "中止传输...");
        map.put(new Integer(29019), "选择用来解压归档文件的文件夹");
        map.put(new Integer(29020), "错误解压");
        map.put(new Integer(29021), "成功解压");
        map.put(new Integer(29700), "将{0}解压至{1}");
        map.put(new Integer(29024), "选择一个文件添加到上传列表");
        map.put(new Integer(29025),
                "会话过期 — 请在尝试此传输之前再次登录。");
        map.put(new Integer(29026), "您的会话似乎已过期。请重新登录。");
        map.put(new Integer(29701), "上传附件");
        map.put(new Integer(29702), "上传到{0}");
        map.put(new Integer(29029), "文件名");
        map.put(new Integer(29030), "大小");
        map.put(new Integer(29031), "已修改");
        map.put(new Integer(29032), "上传");
        map.put(new Integer(29033), "\"%s\"是一个目录。");
        map.put(new Integer(29081), "目录");
        map.put(new Integer(29034), "请选择如何处理：");
        map.put(new Integer(29035),
                "请在继续之前关闭该文件选择对话框");
        map.put(new Integer(29036), "对话框仍打开");
        map.put(new Integer(29037), "请在继续之前回答该问题");
        map.put(new Integer(29038),
                "请选择一个或多个需传输的文件");
        map.put(new Integer(29039), "未选择文件");
        map.put(new Integer(29040),
                "请在取消之前关闭文件选择对话框");
        map.put(new Integer(29041),
                "提示输入\"上传为\"名称和说明");
        map.put(new Integer(29042),
                "提示输入单个压缩文件名称");
        map.put(new Integer(29043),
                "提示输入\"上传为\"名称");
        // 29044 keeps {0} as the sent amount and {1} as the total, and mentions them in that
        // order.
        map.put(new Integer(29044), "发送{0}，总字节数为{1}");
        map.put(new Integer(29045), "；剩余{0}");
        map.put(new Integer(29046), "上传文件{0}");
        map.put(new Integer(29047), "输入{0}的上传信息");
        map.put(new Integer(29051), "警告: 将取消传输。");
        map.put(new Integer(29052), "确认取消传输?");
        map.put(new Integer(29053), "用户已取消传输。");
        map.put(new Integer(29054), "验证完整性。");
        map.put(new Integer(29055), "1个文件传输失败。");
        map.put(new Integer(29056), "{0}个文件传输失败。");
        map.put(new Integer(29057), "传输失败。");
        map.put(new Integer(29058), "{0}个文件");
        map.put(new Integer(29059), "1个文件");
        // {1}{2} stay adjacent at the end of the sentence, before the full-width period.
        map.put(new Integer(29060), "已传输{0}，总数为{1}{2}。");
        map.put(new Integer(29061),
                "按确认键关闭此窗口，并查看传输报告。");
        map.put(new Integer(29062), "无法检查ISAPI的功能");
        map.put(new Integer(29063), "无法初始化压缩文件");
        map.put(new Integer(29064), "无法打开文件{0}：错误{1}");
        // 29066 keeps the printf-style %d integer marker.
        map.put(new Integer(29066), "读取文件时出现错误%d");
        map.put(new Integer(29067), "创建者");
        map.put(new Integer(29068), "没有从主机接收文件ID");
        map.put(new Integer(29069), "压缩速度：");
        map.put(new Integer(29070), "千字节/秒");
        map.put(new Integer(29071), "压缩");
        map.put(new Integer(29072), "秒");
        map.put(new Integer(29073), "完成。  ");
        map.put(new Integer(29074), "MOVEit下载向导");
        map.put(new Integer(29075), "MOVEit上传向导");
        map.put(new Integer(29536), "是或否？");
        map.put(new Integer(29076),
                "代理服务器正在阻止“传输编码：分块”文件头，因此无法压缩。请单独上传文件，或者使用第三方压缩工具。");
        map.put(new Integer(29077), "代理服务器的问题");
        map.put(new Integer(29078), "请输入有效的文件名");
        map.put(new Integer(29079), "未下载");
        map.put(new Integer(29083), "无法创建文件夹{0}。正在中止下载。");
        map.put(new Integer(29085),
                "所选的文件超过4GB的最大压缩文件大小。请返回并删除一些文件。");
        map.put(new Integer(29086), "超出压缩容量");
        map.put(new Integer(29087), "传输完成。一些文件被跳过。");
        map.put(new Integer(29088), "文件未被传输。");
        map.put(new Integer(29089), "现有文件未被覆盖。");
        map.put(new Integer(29090), "一些文件被跳过");
        map.put(new Integer(29098),
                "服务器证书不被信任或与主机名不匹配");
        map.put(new Integer(29500), "MOVEit上传向导");
        map.put(
                new Integer(29501),
                "请将文件拖到下面的列表中，或使用右边的按钮。");
        map.put(new Integer(29502), "添加文件");
        map.put(new Integer(29531), "添加文件夹");
        map.put(new Integer(29503), "清除");
        map.put(new Integer(29504), "选择上传选项");
        map.put(new Integer(29505), "单独上传文件");
        map.put(
                new Integer(29506),
                "将所有文件作为一个压缩文件夹上传 ");
        map.put(new Integer(29507), "上传为：");
        map.put(new Integer(29508), "说明：");
        map.put(new Integer(29509), "提示输入\"上传为\"名称和说明");
        map.put(new Integer(29510), "完成后关闭向导");
        map.put(new Integer(29511), "<返回");
        map.put(new Integer(29512), "下一步>");
        map.put(new Integer(29513), "确定");
        map.put(new Integer(29514), "取消");
        map.put(new Integer(29515), "输入上传信息");
        map.put(new Integer(29516), "上传文件名：");
        map.put(new Integer(29517), "说明：");
        map.put(new Integer(29518), "确定");
        map.put(new Integer(29519), "取消");
        map.put(new Integer(29520), "MOVEit下载向导");
        map.put(new Integer(29521), "正在下载：");
        map.put(new Integer(29522), "估计剩余时间：");
        map.put(new Integer(29523), "下载到：");
        map.put(new Integer(29524), "传输速率：");
        map.put(new Integer(29525), "解压(&U)");
        map.put(new Integer(29526), "打开(&O)");
        map.put(new Integer(29527), "打开文件夹(&F)");
        map.put(new Integer(29528), "关闭");
        map.put(new Integer(29530), "目录上传选项");
        map.put(
                new Integer(29533),
                "该目录及其所有子目录");
        map.put(new Integer(29534), "仅该目录");
        map.put(new Integer(29535), "上传文件位置：");
        map.put(new Integer(29537), "取消");
        map.put(new Integer(29538), "是(&Y)");
        map.put(new Integer(29539), "否(&N)");
        map.put(
                new Integer(29540), "忽略子文件夹");
        map.put(new Integer(29550), "确定覆盖？");
        // \r\n after {0} puts the file name on its own line, with the overwrite question on the
        // next.
        map.put(
                new Integer(29551),
                "{0}\r\n已存在。确定覆盖？");
        map.put(new Integer(29552), "应用于所有文件");
        map.put(new Integer(29560), "忽略证书错误？");
        map.put(
                new Integer(29561),
                "服务器证书不被信任或与主机名不\r\n匹配。是否继续？");
        // In this table the plain labels 29603, 29604 and 29600 to 29602 also carry "(&Y)"-style
        // markers, so here they have the same text as their marked counterparts.
        map.put(new Integer(29603), "是(&Y)");
        map.put(new Integer(29604), "否(&N)");
        map.put(new Integer(29600), "解压(&U)");
        map.put(new Integer(29601), "打开(&O)");
        map.put(new Integer(29602), "打开文件夹(&F)");
        map.put(new Integer(29718), "保存");
        map.put(new Integer(29720), "选项");
        map.put(new Integer(29721), "配置Java向导");
        map.put(new Integer(29722), "配置设置");
        map.put(new Integer(29723), "配置文件扩展名");
        map.put(new Integer(29605), "Java向导无法运行。");
        map.put(new Integer(29606),
                "请将浏览器配置为允许Java程序访问文件系统。");
        map.put(new Integer(27018), "尚未完成文件上传。");
        // 27019 and 27020 put the name {1} before the error code {0}, as the Japanese table does.
        map.put(new Integer(27019), "读取{1}时出现错误{0}");
        map.put(new Integer(27020), "写入{1}时出现错误{0}");
        map.put(new Integer(29716), "文件下载");
        map.put(new Integer(29703), "将要下载文件。");
        map.put(new Integer(29704), "文件名：");
        map.put(new Integer(29705), "自：");
        map.put(
                new Integer(29706),
                "打开该文件，或将其保存到您的计算机？");
        map.put(
                new Integer(29707),
                "“打开”文件是指其下载到一个临时目录，然后运行相关程序（如有）。");
        map.put(new Integer(29708), "配置(&g)");
        map.put(new Integer(29719), "配置(&g)");
        map.put(new Integer(29717), "保存");
        // 29709 keeps "(*{0})" at the end of the sentence, so with ".pdf" the value ends
        // "(*.pdf)".
        map.put(
                new Integer(29709),
                "从现在开始自动打开/保存这样的文件，如(*{0})");
        map.put(new Integer(29715), "编辑默认下载操作");
        map.put(
                new Integer(29710),
                "选择一个文件扩展名，并选择默认的下载操作。列出的扩展名是指您已经选择的\"自动执行此操作\"名称。");
        map.put(new Integer(29712), "这个扩展的下载操作");
        map.put(new Integer(29711), "使用默认的应用程序打开");
        map.put(new Integer(29713), "保存到磁盘");
        map.put(new Integer(29714), "提问");
        map.put(new Integer(25725), "Java向导选项");
        map.put(new Integer(25726), "代理服务器设置");
        map.put(new Integer(25727), "HTTP代理");
        map.put(new Integer(25728), "HTTPS (SSL)代理");
        map.put(new Integer(25729), "使用代理");
        map.put(new Integer(25730), "主机名：");
        map.put(new Integer(25731), "端口：");
        map.put(new Integer(25732), "用户名：");
        map.put(new Integer(25733), "（可选）");
        map.put(new Integer(25734), "密码：");
        map.put(new Integer(25735), "客户端证书");
        map.put(new Integer(25736), "文件名：");
        map.put(new Integer(25737), "类型：");
        map.put(new Integer(25740), ".pfx/.p12");
        map.put(new Integer(25741), "Java密钥库");
        map.put(new Integer(25742), "可能需要配置客户端证书");
        // 25750 keeps two \n breaks inside the one literal, which spans two source lines.
        map.put(new Integer(25750),
                "由于火狐浏览器有漏洞和/或Java运行时间的原因，\nJava向导无法在一些火狐\n和Java的组合条件下运行。请升级的一个或两个上述产品。");
        map.put(new Integer(29607), "请立即发送文件包");
        map.put(new Integer(27026), "无效参数语法");
        return map;
    }


  /**
   * Builds and returns the map of message codes to Traditional Chinese message text.
   */
  public static final HashMap MakeMap_zh_tw() {
    // A new map is built on every call. The Traditional Chinese characters are written directly in
    // the literals, like the Japanese and Simplified Chinese tables, so the same source-encoding
    // requirement applies.
    HashMap map = new HashMap();
    map.put(new Integer(27000), "無法建立 {0} 檔案：{1}");
    map.put(new Integer(27001), "無法跳過 {0} 檔案中的位元組：{1}");
    map.put(new Integer(27002), "整體解碼錯誤。");
    map.put(new Integer(27003), "緩衝空間不足。");
    map.put(new Integer(27004), "無法寫入磁碟檔案，錯誤 {0}");
    map.put(new Integer(27005), "MOVEit 回應： ");
    map.put(new Integer(27006), "與主機的連線已提前關閉。");
    map.put(new Integer(27007), "檔案雜湊與正確值不符");
    map.put(new Integer(27008), "未收到雜湊");
    // 27009 keeps {0} as the expected count and {1} as the received count, in English order.
    map.put(new Integer(27009), "預期應收到 {0} 位元組，但只收到 {1}。");
    map.put(new Integer(27010), "無法刪除現有檔案。");
    map.put(new Integer(27011), "無法重新命名暫存檔案。該檔案可能已被防毒軟體移除。");
    map.put(new Integer(27025), "檔案名稱包含可疑的字元，基於安全考量已封鎖該作業。");
    map.put(new Integer(27012), "無法開啟 {0} 檔案：{1}");
    map.put(new Integer(27013), "失敗");
    map.put(new Integer(27014), "傳送至網路伺服器時發生錯誤");
    map.put(new Integer(27015), "使用者要求停止傳輸");
    map.put(new Integer(27016), "無法存取伺服器：HTTP 傳回碼 {0}。");
    map.put(new Integer(27102), "錯誤 {0} 正在從用戶端讀取");
    map.put(new Integer(29000), "所有檔案");
    map.put(new Integer(29001), "檔案 ID");
    map.put(new Integer(29002), "選取目的地檔案名稱");
    map.put(new Integer(29003), "選擇目標資料夾");
    map.put(new Integer(29004), "錯誤： ");
    // With 300 and 1000 the text names the received 300 first and the total 1000 second.
    map.put(new Integer(29610), "(已收到 {0} 位元組，共 {1} 位元組)");
    map.put(new Integer(29006), "正在連線...");
    map.put(new Integer(29007), "正在完成...");
    map.put(new Integer(29008), "檔案傳輸已中斷。請檢查您的網路連線然後按一下 [是] 繼續傳輸，或者按一下 [否] 中止傳輸。");
    map.put(new Integer(29009), "繼續執行上傳？");
    map.put(new Integer(29010), "已取消。");
    map.put(new Integer(29011), "傳輸完成。已驗證所有檔案的完整性。");
    map.put(new Integer(29012), "傳輸完成。未檢查檔案完整性。");
    map.put(new Integer(29013), "傳輸完成但含有錯誤。請參閱瀏覽器中的報表。");
    map.put(new Integer(29014), "未成功完成檔案下載。");
    map.put(new Integer(29015), "警告：如此將會取消傳輸。");
    map.put(new Integer(29016), "是否確定要取消下載？");
    map.put(new Integer(29017), "取消傳輸？");
    map.put(new Integer(29018), "正在中止傳輸...");
    map.put(new Integer(29019), "選擇要將封存檔解壓縮到的目的資料夾。");
    map.put(new Integer(29020), "解壓縮發生錯誤");
    map.put(new Integer(29021), "解壓縮成功");
    map.put(new Integer(29700), "{0} 已解壓縮至 {1}");
    map.put(new Integer(29024), "請選取要加入上傳清單的檔案");
    map.put(new Integer(29025), "工作階段已過期。再次嘗試傳輸之前請先登入。");
    map.put(new Integer(29026), "您的工作階段顯示已過期。請再次登入。");
    map.put(new Integer(29701), "上傳附件");
    map.put(new Integer(29702), "上傳到 {0}");
    map.put(new Integer(29029), "檔案名稱");
    map.put(new Integer(29030), "大小");
    map.put(new Integer(29031), "修改時間");
    map.put(new Integer(29032), "上傳");
    // %s is wrapped in the corner brackets 「」 instead of escaped double quotes; the %s marker
    // itself stays as in English.
    map.put(new Integer(29033), "「%s」是一個目錄。");
    map.put(new Integer(29081), "目錄");
    map.put(new Integer(29034), "請選擇要如何處理：");
    map.put(new Integer(29035), "在繼續之前請先關閉檔案選取對話方塊");
    map.put(new Integer(29036), "對話方塊仍為開啟");
    map.put(new Integer(29037), "在繼續之前請先回答問題");
    map.put(new Integer(29038), "請選取要傳輸的檔案 (可選取多個)");
    map.put(new Integer(29039), "未選取任何檔案");
    map.put(new Integer(29040), "在取消之前請先關閉檔案選取對話方塊");
    map.put(new Integer(29041), "提示輸入「上傳為」的名稱及注意事項");
    map.put(new Integer(29042), "提示輸入個別壓縮檔成員的名稱");
    map.put(new Integer(29043), "提示輸入「上傳為」的名稱");
    // 29044 keeps {0} as the sent amount and {1} as the total, in English order.
    map.put(new Integer(29044), "已傳送 {0} 位元組，全部共 {1} 位元組");
    map.put(new Integer(29045), "，剩餘 {0}");
    map.put(new Integer(29046), "正在上傳 {0} 檔案");
    map.put(new Integer(29047), "輸入 {0} 的上傳資訊");
    map.put(new Integer(29051), "警告：如此將會取消傳輸。");
    map.put(new Integer(29052), "是否確定要取消傳輸？");
    map.put(new Integer(29053), "使用者已取消傳輸。");
    map.put(new Integer(29054), "已驗證完整性。");
    map.put(new Integer(29055), "1 個檔案傳輸失敗。");
    map.put(new Integer(29056), "{0} 個檔案傳輸失敗。");
    map.put(new Integer(29057), "傳輸失敗。");
    map.put(new Integer(29058), "{0} 個檔案");
    map.put(new Integer(29059), "1 個檔案");
    // A full-width comma separates {0} from the time phrase, while {1}{2} stay adjacent.
    map.put(new Integer(29060), "已傳輸 {0}，費時 {1}{2}。");
    map.put(new Integer(29061), "請按 [確定] 關閉此視窗並檢視傳輸報告。");
    map.put(new Integer(29062), "無法檢查 ISAPI 功能");
    map.put(new Integer(29063), "無法初始化壓縮檔案");
    map.put(new Integer(29064), "無法開啟 {0} 檔案：錯誤 {1}");
    // 29066 keeps the printf-style %d integer marker.
    map.put(new Integer(29066), "錯誤 %d 正在讀取檔案");
    map.put(new Integer(29067), "建立者");
    map.put(new Integer(29068), "未從主機收到檔案 ID");
    map.put(new Integer(29069), "壓縮成員：");
    map.put(new Integer(29070), "KB/秒");
    map.put(new Integer(29071), "壓縮");
    map.put(new Integer(29072), "秒");
    map.put(new Integer(29073), "完成。  ");
    map.put(new Integer(29074), "MOVEit 下載精靈");
    map.put(new Integer(29075), "MOVEit 上傳精靈");
    map.put(new Integer(29536), "是否執行？");
    // The header name is translated and wrapped in corner brackets rather than kept in English
    // inside quotes.
    map.put(new Integer(29076), "一個代理伺服器封鎖了「傳輸編碼：區塊」標頭，因此無法壓縮。請個別上傳檔案，或使用第三方壓縮公用程式。");
    map.put(new Integer(29077), "代理伺服器有問題");
    map.put(new Integer(29078), "請輸入有效檔案名稱");
    map.put(new Integer(29079), "未下載");
    map.put(new Integer(29083), "無法建立 {0} 資料夾。中止下載。");
    map.put(new Integer(29085), "所選檔案超過壓縮檔案的大小上限 4 GB請返回並移除部分檔案。");
    map.put(new Integer(29086), "超過壓縮容量");
    map.put(new Integer(29087), "傳輸完成。已略過某些檔案。");
    map.put(new Integer(29088), "未傳輸任何檔案。");
    map.put(new Integer(29089), "未覆寫現有檔案。");
    map.put(new Integer(29090), "已略過某些檔案");
    map.put(new Integer(29098), "伺服器憑證不受信任或與主機名稱不符");
    map.put(new Integer(29500), "MOVEit 上傳精靈");
    map.put(new Integer(29501), "請將檔案拖曳到下方的清單，或使用右方的按鈕操作。");
    map.put(new Integer(29502), "新增檔案");
    map.put(new Integer(29531), "新增資料夾");
    map.put(new Integer(29503), "移除");
    map.put(new Integer(29504), "選擇上傳選項");
    map.put(new Integer(29505), "個別上傳檔案");
    map.put(new Integer(29506), "將所有檔案上傳為一個壓縮檔 ");
    map.put(new Integer(29507), "上傳為：");
    map.put(new Integer(29508), "注意事項：");
    map.put(new Integer(29509), "提示輸入「上傳為」的名稱及注意事項");
    map.put(new Integer(29510), "完成後關閉精靈");
    map.put(new Integer(29511), "< 上一步");
    map.put(new Integer(29512), "下一步 >");
    map.put(new Integer(29513), "確定");
    map.put(new Integer(29514), "取消");
    map.put(new Integer(29515), "輸入上傳資訊");
    map.put(new Integer(29516), "上傳為檔案：");
    map.put(new Integer(29517), "注意事項：");
    map.put(new Integer(29518), "確定");
    map.put(new Integer(29519), "取消");
    map.put(new Integer(29520), "MOVEit 下載精靈");
    map.put(new Integer(29521), "正在下載：");
    map.put(new Integer(29522), "預估剩下時間：");
    map.put(new Integer(29523), "下載到：");
    map.put(new Integer(29524), "傳輸速率：");
    map.put(new Integer(29525), "解壓縮(&U)");
    // Accelerator letters are appended in parentheses with the English letters, as in the Japanese
    // table; the plain labels 29600 to 29602 below carry no marker.
    map.put(new Integer(29526), "開啟(&O)");
    map.put(new Integer(29527), "開啟資料夾(&F)");
    map.put(new Integer(29528), "關閉");
    map.put(new Integer(29530), "目錄上傳選項");
    map.put(new Integer(29533), "此目錄及所有子目錄");
    map.put(new Integer(29534), "僅此目錄");
    map.put(new Integer(29535), "上傳下列資料夾中的檔案：");
    map.put(new Integer(29537), "取消(&C)");
    map.put(new Integer(29538), "是(&Y)");
    map.put(new Integer(29539), "否(&N)");
    map.put(new Integer(29540), "忽略子資料夾");
    map.put(new Integer(29550), "確定要覆寫？");
    // \r\n after {0} keeps the file name on its own first line.
    map.put(new Integer(29551), "{0}\r\n已經存在。確定要覆寫？");
    map.put(new Integer(29552), "套用到所有檔案");
    map.put(new Integer(29560), "要忽略憑證錯誤嗎？");
    // The \r\n break falls at a point in the Traditional Chinese sentence of its own, as each
    // translation chooses.
    map.put(new Integer(29561), "伺服器憑證不受信任或\r\n與主機名稱不符。是否仍要繼續？");
    map.put(new Integer(29603), "是");
    map.put(new Integer(29604), "否");
    map.put(new Integer(29600), "解壓縮");
    map.put(new Integer(29601), "開啟");
    map.put(new Integer(29602), "開啟資料夾");
    map.put(new Integer(29718), "儲存");
    map.put(new Integer(29720), "選項");
    map.put(new Integer(29721), "設定 Java 精靈");
    map.put(new Integer(29722), "進行設定");
    map.put(new Integer(29723), "設定檔案副檔名");
    map.put(new Integer(29605), "無法執行 Java 精靈。");
    map.put(new Integer(29606), "請將您的瀏覽器設定為允許 Java Applet 存取檔案系統。");
    map.put(new Integer(27018), "檔案尚未完成上傳。");
    // 27019 and 27020 keep {0} for the error code and {1} for the name, in English order.
    map.put(new Integer(27019), "錯誤 {0} 正在讀取 {1}");
    map.put(new Integer(27020), "錯誤 {0} 正在寫入 {1}");
    map.put(new Integer(29716), "檔案下載");
    map.put(new Integer(29703), "您即將下載一個檔案。");
    map.put(new Integer(29704), "檔案名稱：");
    map.put(new Integer(29705), "來自：");
    map.put(new Integer(29706), "您要開啟檔案，還是儲存到電腦上？");
    map.put(new Integer(29707), "「開啟」檔案表示系統會把檔案下載到暫存目錄中，然後以關聯的程式開啟該檔案（如有的話）。");
    map.put(new Integer(29708), "設定(&G)");
    map.put(new Integer(29719), "設定");
    map.put(new Integer(29717), "儲存(&S)");
    // 29709 keeps "(*{0})", so with ".pdf" the text shows "(*.pdf)".
    map.put(new Integer(29709), "以後自動開啟/儲存此類型 (*{0}) 的檔案");
    map.put(new Integer(29715), "編輯預設下載動作");
    map.put(new Integer(29710), "選擇檔案副檔名，然後選取預設下載動作。清單中列出您已經選擇「自動執行此動作」的副檔名。");
    map.put(new Integer(29712), "此副檔名的下載動作");
    map.put(new Integer(29711), "以預設應用程式開啟");
    map.put(new Integer(29713), "儲存到磁碟");
    map.put(new Integer(29714), "詢問");
    map.put(new Integer(25725), "Java 精靈選項");
    map.put(new Integer(25726), "代理伺服器設定值");
    map.put(new Integer(25727), "HTTP 代理伺服器");
    map.put(new Integer(25728), "HTTPS (SSL) 代理伺服器");
    map.put(new Integer(25729), "使用代理伺服器");
    map.put(new Integer(25730), "主機名稱：");
    map.put(new Integer(25731), "連接埠：");
    map.put(new Integer(25732), "使用者名稱：");
    map.put(new Integer(25733), "(選用)");
    map.put(new Integer(25734), "密碼：");
    map.put(new Integer(25735), "用戶端憑證");
    map.put(new Integer(25736), "檔案名稱：");
    map.put(new Integer(25737), "類型：");
    map.put(new Integer(25740), ".pfx/.p12");
    map.put(new Integer(25741), "Java KeyStore");
    map.put(new Integer(25742), "您可能必須設定用戶端憑證");
    // 25750 keeps two \n breaks inside the one literal on the following source line.
    map.put(new Integer(25750),
        "由於 Firefox 和/或 Java Runtime 中的錯誤，\nJava 精靈無法在某些 Firefox 和 Java 的組合\n情況下運行。請升級其中一項產品或兩者皆升級。");
    map.put(new Integer(29607), "並立即傳送檔案包裹");
    map.put(new Integer(27026), "參數語法無效");
    // A code that none of the puts above defines yields null from HashMap.get on this map.
    return map;
  }

}
