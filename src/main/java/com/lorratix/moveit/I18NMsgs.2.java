package com.lorratix.moveit;

import java.util.HashMap;

/**
 * Holds only static factories. Each call builds and returns a fresh, independent table, so a
 * caller may change its copy without affecting others.
 */
class I18NMsgs
{

    // Builds the French message table, mapping numeric message codes to their text.
    public static final HashMap MakeMap_fr()
    {
        // Insertion order has no effect on a HashMap, so codes need not be grouped or sorted. If a
        // code is put twice, the later value silently replaces the earlier one.
        HashMap hashmap = new HashMap();

        // Entries with {0}, {1} are positional placeholders that the caller fills in, so argument
        // order must follow the index, not the word order of the sentence.
        hashmap.put(new Integer(27000), "Impossible de cr\u00e9er le fichier {0}: {1}");
        hashmap.put(new Integer(27001), "Impossible de sauter des octets dans le fichier {0}: {1}");
        hashmap.put(new Integer(27002), "Erreur de d\u00e9codage d'agglom\u00e9rat.");
        hashmap.put(new Integer(27003), "M\u00e9moire tampon satur\u00e9e.");
        hashmap.put(new Integer(27004), "Impossible d'enregistrer le fichier sur disque ; erreur {0}");
        // The trailing space is part of the text, so whatever is appended after it is separated
        // from the colon.
        hashmap.put(new Integer(27005), "MOVEit a r\u00e9pondu: ");
        hashmap.put(new Integer(27006), "Perte pr\u00e9matur\u00e9e de connexion \u00e0 l'h\u00f4te.");
        hashmap.put(new Integer(27007), "Le hachage du fichier ne correspondait pas \u00e0 la valeur correcte");
        hashmap.put(new Integer(27008), "Aucun hachage re\u00e7u");
        // Two placeholders: {0} is the expected byte count and {1} the count received. For
        // example, 100 and 40 read as "100 octets attendus ; 40 octets reçus seulement".
        hashmap.put(new Integer(27009), "{0} octets attendus ; {1} octets re\u00e7us seulement");

        hashmap.put(new Integer(27010), "Impossible de supprimer le fichier existant.");
        hashmap.put(new Integer(27011), "Impossible de renommer le fichier temporaire. Il a peut-\u00eatre \u00e9t\u00e9 retir\u00e9 par le logiciel anti-virus.");
        // This code sits out of numeric sequence. Lookup is by key, so its position here does not
        // matter.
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
        // {0} is the count obtained so far and {1} the total.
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
        // This entry uses a printf-style %s rather than {0}, so it must be filled by a formatter
        // that understands % specifiers.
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
        // {0} is the bytes sent and {1} the total bytes.
        hashmap.put(new Integer(29044), "{0} octets sur un total de {1} envoy\u00e9s");
        // Starts with "; " so it can be appended directly after another status message. {0} is the
        // remaining amount.
        hashmap.put(new Integer(29045), "; {0} restants");
        hashmap.put(new Integer(29046), "T\u00e9l\u00e9chargement du fichier {0}...");
        hashmap.put(new Integer(29047), "Entrez les informations de t\u00e9l\u00e9chargement pour {0}");
        hashmap.put(new Integer(29051), "Avertissement : le transfert sera annul\u00e9.");
        hashmap.put(new Integer(29052), "Voulez-vous vraiment annuler le transfert?");
        hashmap.put(new Integer(29053), "Le transfert a \u00e9t\u00e9 annul\u00e9 par l'utilisateur.");
        hashmap.put(new Integer(29054), "Int\u00e9grit\u00e9 v\u00e9rifi\u00e9e.");
        hashmap.put(new Integer(29055), "1 fichier n'a pas pu \u00eatre transf\u00e9r\u00e9.");
        hashmap.put(new Integer(29056), "{0} fichiers n'ont pas pu \u00eatre transf\u00e9r\u00e9s.");
        hashmap.put(new Integer(29057), "\u00c9chec de transfert.");
        hashmap.put(new Integer(29058), "{0} fichiers");
        hashmap.put(new Integer(29059), "1 fichier");
        // Three placeholders are concatenated with no separators between {1} and {2}, so any
        // spacing must come from the arguments themselves.
        hashmap.put(new Integer(29060), "{0} transf\u00e9r\u00e9 en {1}{2}.");
        hashmap.put(new Integer(29061), "Cliquez sur OK pour fermer cette fen\u00eatre et afficher le rapport de transfert.");
        hashmap.put(new Integer(29062), "Impossible de v\u00e9rifier les capacit\u00e9s ISAPI ");
        hashmap.put(new Integer(29063), "Impossible d'initialiser le fichier zip");
        hashmap.put(new Integer(29064), "Impossible d'ouvrir le fichier {0} : Erreur {1}");
        // Also printf-style: %d expects an integer argument, and the trailing space is part of the
        // text.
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
        // The no-break space before the colon keeps "Remarques" and ":" on one line.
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
        // The & is part of the stored text, so whatever displays it decides how to treat it.
        // Compare 29600, which has the same label without &.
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
        // \r\n puts the file name ({0}) on its own line above the question.
        hashmap.put(new Integer(29551), "{0}\r\nexiste d\u00e9j\u00e0. OK d'\u00e9craser ?");
        hashmap.put(new Integer(29552), "Appliquer \u00e0 tous les fichiers");
        hashmap.put(new Integer(29560), "Ignorer les erreurs du certificat ?");
        // \r\n forces a line break at a fixed point in the dialog text.
        hashmap.put(new Integer(29561), "Le certificat du serveur n'est pas approuv\u00e9 ou\r\nne correspond pas au nom d'h\u00f4te. Continuer ?");
        hashmap.put(new Integer(29603), "Oui");
        hashmap.put(new Integer(29604), "Non");

        // Same wording as 29525 and 29527 but without &, for places where that marker is not
        // wanted.
        hashmap.put(new Integer(29600), "D\u00e9compresser ");
        hashmap.put(new Integer(29601), "Ouvrir");
        hashmap.put(new Integer(29602), "Ouvrir dossier");

        hashmap.put(new Integer(29718), "Enregistrer");
        hashmap.put(new Integer(29720), "Options");
        hashmap.put(new Integer(29721), "Configurer l'assistant Java");
        hashmap.put(new Integer(29722), "Configurer param\u00e8tres");
        hashmap.put(new Integer(29723), "Configurer les extensions de fichier");
        hashmap.put(new Integer(29605), "L'assistant Java ne peut pas s'ex\u00e9cuter.");
        hashmap.put(new Integer(29606), "Configurez votre navigateur pour permettre aux applets Java d'acc\u00e9der au syst\u00e8me de fichiers.");

        hashmap.put(new Integer(27018), "Le fichier n'a pas fini son t\u00e9l\u00e9chargement.");
        hashmap.put(new Integer(27019), "Erreur {0} de lecture de {1}");
        hashmap.put(new Integer(27020), "Erreur {0} d'enregistrement de {1}");

        hashmap.put(new Integer(29716), "T\u00e9l\u00e9chargement de fichier");
        hashmap.put(new Integer(29703), "Vous \u00eates sur le point de t\u00e9l\u00e9charger un fichier.");
        hashmap.put(new Integer(29704), "Nom fichier:");
        hashmap.put(new Integer(29705), "De:");
        hashmap.put(new Integer(29706), "Ouvrir le fichier ou l'enregistrer sur l'ordinateur ?");
        hashmap.put(new Integer(29707), "L'ouverture d'un fichier signifie le t\u00e9l\u00e9charger dans un r\u00e9pertoire temporaire, puis ex\u00e9cuter le programme associ\u00e9, le cas \u00e9ch\u00e9ant.");
        // The & appears at different positions in different labels, so each string carries its own
        // marker position.
        hashmap.put(new Integer(29708), "Confi&gurer");
        hashmap.put(new Integer(29719), "Configurer");
        hashmap.put(new Integer(29717), "&Enregistrer");
        // {0} is placed right after "*", so the caller passes the extension in a form that reads
        // correctly after it, for example ".pdf" giving "*.pdf".
        hashmap.put(new Integer(29709), "Ouvrir/enregistrer automatiquement ces fichiers (*{0}) d\u00e9sormais");
        hashmap.put(new Integer(29715), "Modifier les actions de t\u00e9l\u00e9chargement par d\u00e9faut");
        hashmap.put(new Integer(29710), "Choisissez une extension de fichier, puis s\u00e9lectionnez l'action de t\u00e9l\u00e9chargement par d\u00e9faut. Les extensions indiqu\u00e9es sont celles pour lesquelles vous avez d\u00e9j\u00e0 choisi \"Faire ceci automatiquement\".");
        hashmap.put(new Integer(29712), "Action de t\u00e9l\u00e9chargement pour cette extension");
        hashmap.put(new Integer(29711), "Ouvrir dans l'application par d\u00e9faut");
        hashmap.put(new Integer(29713), "Enregistrer sur disque");
        hashmap.put(new Integer(29714), "Demander");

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
        // No-break space before the colon, as in the other field labels.
        hashmap.put(new Integer(25736), "Nom de fichier\u00a0:");
        hashmap.put(new Integer(25737), "Type\u00a0:");
        hashmap.put(new Integer(25740), ".pfx/.p12");
        hashmap.put(new Integer(25741), "Keystore Java ");

        hashmap.put(new Integer(25742), "Il est possible que vous deviez configurer un certificat client");

        hashmap.put(new Integer(25750),
                "En raison de bogues dans Firefox et/ou Java, \nl'assistant Java ne peut pas ex\u00e9cuter certaines combinaisons de Firefox \net Java. Mettez l'un de ces produits \u00e0 niveau ou les deux.");

        hashmap.put(new Integer(29607), "De m\u00eame, envoyer le paquet imm\u00e9diatement");

        hashmap.put(new Integer(27026), "fr:Invalid parameter syntax");

        return hashmap;
    }
}
