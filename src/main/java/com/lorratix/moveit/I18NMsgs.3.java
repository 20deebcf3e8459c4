package com.lorratix.moveit;

import java.util.HashMap;

/**
 * Holds the Spanish message texts as static data only; nothing here is cached, so each call builds
 * a new table.
 */
class I18NMsgs
{
    // Builds the Spanish message table, keyed by numeric message id.
    public static final HashMap MakeMap_es()
    {
        // Keys are Integer objects, so a lookup must pass an Integer (or a value autoboxed to one)
        // with the same numeric id; passing a String or Long finds nothing and get returns null.
        HashMap map = new HashMap();

        //  Errors
        map.put( new Integer( 27000 ), "No se puede crear el archivo {0}:  {1}" );
        map.put( new Integer( 27001 ), "No se puede omitir bytes en el archivo {0}: {1}" );
        map.put( new Integer( 27002 ), "Error al descodificar lump" );
        map.put( new Integer( 27003 ), "Se agoto el espacio de b\u00fafer" );
        map.put( new Integer( 27004 ), "No se puede guardar el archivo en el disco;  error {0}" );
        // The trailing colon and space are part of the text, so whatever follows is appended
        // directly after it without extra spacing.
        map.put( new Integer( 27005 ), "MOVEit respondi\u00f3: " );
        map.put( new Integer( 27006 ), "Conexi\u00f3n con el host se ha terminado antes de tiempo." );
        map.put( new Integer( 27007 ), "Hash del archivo no corresponde a valor correcto" );
        map.put( new Integer( 27008 ), "No se ha recibido hash" );
        map.put( new Integer( 27009 ), "Se esperaba {0} bytes; se ha recibido solamente {1}" );
        map.put( new Integer( 27010 ), "No se pudo eliminar el archivo existente." );
        map.put( new Integer( 27011 ), "No se pudo cambiar el nombre de archivo temporal.  Puedo haber sido eliminado por el programa antivirus." );
        // This id sits outside the numeric run of its neighbours, but its position in the code has
        // no effect on lookup.
        map.put( new Integer( 27025 ), "El nombre de archivo contiene caracteres sospechosos; se bloque\u00f3 la operaci\u00f3n por motivos de seguridad." );
        map.put( new Integer( 27012 ), "No se puede abrir el archivo {0}:  {1}" );
        map.put( new Integer( 27013 ), "error" );
        map.put( new Integer( 27014 ), "Error al enviar al servidor Web" );
        map.put( new Integer( 27015 ), "Usuario ha solicitado la detenci\u00f3n de la transferencia" );
        map.put( new Integer( 27016 ), "No se pudo obtener acceso al servidor:  C\u00f3digo HTTP de retorno {0}." );
        // This id lies in the 27xxx error group even though it is numbered apart from the others.
        map.put( new Integer( 27102 ), "Error {0} al leer del cliente" );

        // Upload Assistant Dialogs, and--
        //    notify results, as in Are you sure?, Cancelled, etc.
        map.put( new Integer( 29000 ), "Todos los Archivos" );
        map.put( new Integer( 29001 ), "Identificaci\u00f3n del archivo" );
        map.put( new Integer( 29002 ), "Seleccione el nombre de archivo de destino" );
        map.put( new Integer( 29003 ), "Elija la carpeta de destino" );
        map.put( new Integer( 29004 ), "Error: " );
        // The 29610 and 29700-range ids are mixed into the 29000 block, so the numeric ranges do
        // not strictly follow the comment headings.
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
        // This entry uses a %s placeholder rather than {0}, so the caller must fill it in printf
        // style; changing it to {0} would leave it unfilled.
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

        // With arguments 1024 and 4096, this renders as "Enviado 1024 de 4096 bytes".
        map.put( new Integer( 29044 ), "Enviado {0} de {1} bytes" );
        // This fragment starts with a semicolon and spaces because it is appended after another
        // progress text, such as 29044.
        map.put( new Integer( 29045 ), ";  {0} restante" );
        map.put( new Integer( 29046 ), "Cargando el archivo {0}" );

        map.put( new Integer( 29047 ), "Especifique la informaci\u00f3n de carga para {0}" );

        map.put( new Integer( 29051 ), "Advertencia: se cancelar\u00e1 la transferencia." );
        map.put( new Integer( 29052 ), "\u00bfRealmente desea cancelarla?" );
        map.put( new Integer( 29053 ), "La transferencia ha sido cancelada por el usuario." );

        map.put( new Integer( 29054 ), "Integridad verificada." );
        map.put( new Integer( 29055 ), "No se pudo transferir 1 archivo" );
        map.put( new Integer( 29056 ), "no se pudo transferir {0} archivos" );
        map.put( new Integer( 29057 ), "La transferencia fall\u00f3." );
        map.put( new Integer( 29058 ), "{0} archivos" );
        map.put( new Integer( 29059 ), "1 archivo" );
        // The {2} placeholder is placed directly after {1} with no space, so any separator must
        // come from the argument itself.
        map.put( new Integer( 29060 ), "Transferidos {0} en {1}{2}." );
        map.put( new Integer( 29061 ), "Presione Aceptar para cerrar esta ventana y ver el Informe de la transferencia." );

        map.put( new Integer( 29062 ), "No se puede verificar las capacidades ISAPI" );
        map.put( new Integer( 29063 ), "No se puede inicializar el archivo comprimido" );
        map.put( new Integer( 29064 ), "No se puede abrir el archivo {0}:  Error {1}" );

        // This entry uses %d, so the caller must format it with an integer argument.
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
        // This id is numbered in the 29500 range but is grouped here with the assistant titles.
        map.put( new Integer( 29536 ), "\u00bfS\u00ed o no?" );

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
        // The ampersand is stored as part of the text; these entries differ from their plain
        // counterparts, such as 29600, only by this marker.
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
        // The embedded \r\n splits the message onto two lines, with the file name given as {0} on
        // the first line.
        map.put( new Integer( 29551 ), "{0}\r\nya existe.  \u00bfEst\u00e1 bien sobrescribir?" );
        map.put( new Integer( 29552 ), "Aplicar a todos los archivos" );

        map.put( new Integer( 29560 ), "\u00bfPasar por alto errores del certificado?" );
        // The fixed \r\n break is part of the text, so the line split does not depend on the
        // window width.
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

        map.put( new Integer( 29722 ), "Selecciones" );
        map.put( new Integer( 29723 ), "Extensiones de archivos" );

        map.put( new Integer( 29605 ), "No se puede ejecutar Asistente Java." );
        map.put( new Integer( 29606 ), "Configure su navegador para permitir que los miniaplicaciones Java tengan acceso al sistema de archivos." );
        // These 27xxx ids appear in the configuration block but are still looked up by number, so
        // their placement here has no effect.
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
        // 29708 and 29719 hold the same text under separate ids.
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
        // This value is a file-extension label and is kept as written rather than translated.
        map.put( new Integer( 25740 ), ".pfx/.p12" );
        map.put( new Integer( 25741 ), "Keystore de Java" );

        map.put( new Integer( 25742 ), "Puede tener que configurar un certificado de cliente" );
        // This text uses bare \n line breaks, while 29551 and 29561 use \r\n.
        map.put( new Integer( 25750 ), "Debido a errores en Firefox o en el tiempo de operaci\u00f3n de Java, \nel Asistente Java no puede funcionar en algunas combinaciones de Firefox \ny Java.  Actualice uno o ambos productos." );

        //  Default Assistant options
        map.put( new Integer( 29607 ), "Env\u00ede el paquete de inmediato." );

        // The 25xxx, 27xxx and 29xxx ids all share this single table, so an id from one range must
        // not repeat an id from another.
        map.put( new Integer( 27026 ), "Sintaxis de par\u00e1metro no v\u00e1lida" );

        // The map is returned as a raw, mutable HashMap; any changes a caller makes affect only
        // the instance from this call.
        return map;
    }

}
