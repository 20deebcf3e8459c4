package com.lorratix.moveit;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class Utils {
	final static int BUFFER_SIZE = 2048; 
	
	private static String getName(String theMethodName) {
		return "com.lorratix.moveit.Utils."+theMethodName;
	}
	
	public static long little_endian_bytearray_to_long(byte[] ba) {
		long result = 0;
		int maxi = 4;
		
		for (int i=0;i<maxi;i++) {
			// Reads exactly ba[0..3], least significant byte first. For example, {1,2,0,0} gives 1
			// + 2*256 = 513. Arrays shorter than 4 throw.
			result += (toUnsignedInt(ba[i]) * Math.pow(256,i));
		}
		
		return result;
	}
	
	public static byte[] long_to_little_endian_bytearray(long val) {
		byte[] result = new byte[4];
		int maxi = 4;
		
		for (int i=0;i<maxi;i++) {
			// Keeps only the low 32 bits. Higher bits of val are dropped.
			result[i] = toByte( ((int)val) & 0xFF );
			val = val >> 8;
		}
		
		return result;
	}

	public static String bytearray_to_hexstring(byte[] ba) {
		StringBuffer sb = new StringBuffer();
		int max = ba.length;
		
		if (max > 0) { 
			for (int i=0;i<max;i++) {
				String unpadded = Integer.toHexString(toUnsignedInt(ba[i]));
				sb.append(((unpadded.length() == 1) ? "0"+unpadded : unpadded));
			}
		}
		
		return sb.toString();
	}
	
  public static String bytearray_to_base64(byte[] theBytes) {
  	String to_return = java.util.Base64.getEncoder().encodeToString(theBytes);
  	
  	return to_return;
  }

	public static void int_to_hex_bytes(int val,byte[] toFill,int offset,int numberOfBytes)
	{
		int currentPlace=0;
		byte currentVal;
		
		while(numberOfBytes>0){
			numberOfBytes--;
			
			// Writes numberOfBytes uppercase hex digits, least significant digit last. Adding 55
			// turns 10..15 into 'A'..'F', and adding 48 turns 0..9 into '0'..'9'. For example, val
			// 0x2F with 2 digits writes "2F".
			currentVal=(byte)(val&15);
			
			if(currentVal>=10){
				currentVal+=55;
			}
			else{
				currentVal+=48;
			}
			
			toFill[offset+numberOfBytes]=currentVal;
			currentPlace++;
			val=val>>4;
		}
		
	}
	
	public static int toUnsignedInt(byte val) {
		return ((val >= 0) ? ((int)val) : (256 + val));
	}

	public static int toUnsignedInt(int val)
	{
		// Maps -128..-1 to 128..255. Only meaningful for values in byte range. For example, -1
		// gives 255.
		return ((val >= 0) ? val : (256 + val));
	}
	
	public static byte toByte(int unsignedVal) {
		return (byte)((unsignedVal >= 128) ? (unsignedVal - 256) : (unsignedVal));
	}
	
	public static byte[] bytearray_slice(byte[] toChop,int offset) {
		byte[] to_return = new byte[toChop.length - offset];
		
		System.arraycopy(toChop, offset, to_return, 0, toChop.length-offset);
		
		return to_return;
	}
	
	public static byte[] bytearray_slice(byte[] toChop,int offset,int numBytes) {
		// If the request runs past the end, this returns everything from offset instead of
		// throwing.
		if (offset+numBytes > toChop.length) {
			return bytearray_slice(toChop,offset);
		}
		
		byte[] to_return = new byte[numBytes];
		
		System.arraycopy(toChop, offset, to_return, 0, numBytes);
		
		return to_return;
	}
	
	public static byte[] bytearray_join(byte[] front,byte[] back,int firstSlice,
			int secondSlice) {
		// The result is front plus secondSlice bytes of back, starting at firstSlice.
		byte[] to_return = new byte[front.length + secondSlice];
		
		System.arraycopy(front, 0, to_return, 0, front.length);
		System.arraycopy(back,firstSlice,to_return,front.length,secondSlice);
		
		return to_return;
	}
	
	public static byte[] bytearray_join(byte[] front,byte[] back) {
		return Utils.bytearray_join(front, back,0,back.length);
	}
	
	
	public static byte[] string_to_bytearray(String theString,String encoding)
  throws java.io.UnsupportedEncodingException{
		byte[] result = null;
		result = theString.getBytes(encoding);
		
		return result;
	}
	
	public static byte[] string_to_ascii_bytearray(String theString) throws java.io.UnsupportedEncodingException {
		return(string_to_bytearray(theString,"US-ASCII"));
	}
	
	public static byte[] string_to_latin_bytearray(String theString) throws java.io.UnsupportedEncodingException {
		return(string_to_bytearray(theString,"ISO-8859-1"));
	}
	
	public static byte[] string_to_unicode_bytearray(String theString) throws java.io.UnsupportedEncodingException {
		return(string_to_bytearray(theString,"UTF-8"));
	}
	
	public static String bytearray_to_string(byte[] theBytes,String encoding)
  throws java.io.UnsupportedEncodingException
	{
		String to_return = "";
		to_return = new String(theBytes,encoding);
		
		return to_return;
	}
	
	public static String ascii_bytearray_to_string(byte[] theBytes) throws java.io.UnsupportedEncodingException {
		return(bytearray_to_string(theBytes,"US-ASCII"));
	}
	
	public static String ascii_bytearray_to_string(byte[] theBytes,int offset,int numBytes) throws java.io.UnsupportedEncodingException {
		String to_return = ascii_bytearray_to_string(theBytes);
		
		// The offsets count characters of the decoded string. This matches byte positions because
		// US-ASCII and ISO-8859-1 decode one byte to one character.
		to_return = to_return.substring(offset, offset+numBytes);
		
		return to_return;
	}
	
	public static String latin_bytearray_to_string(byte[] theBytes) throws java.io.UnsupportedEncodingException {
		return(bytearray_to_string(theBytes,"ISO-8859-1"));
	}
	
	public static String latin_bytearray_to_string(byte[] theBytes,int offset,int numBytes) throws java.io.UnsupportedEncodingException {
		String to_return = latin_bytearray_to_string(theBytes);
		
		to_return = to_return.substring(offset, offset+numBytes);
		
		return to_return;
	}
	

	/*******************************************************************
	 * regex_get_group()
	 *      Crack the string. CASE IS IGNORED!!!
	 *******************************************************************/
	public static String regex_get_group(String aSearchStr,String theString) {
		String to_return = "";
		
  	  // CASE_INSENSITIVE applies to every search. Returns group 1 of the first match, or "" when
  	  // nothing matches or the pattern has no groups.
  	  Pattern thePattern = Pattern.compile(aSearchStr,Pattern.CASE_INSENSITIVE);
  	  
  	  /* now search! */
      Matcher aMatch = thePattern.matcher(theString);
      
      /* If there are match(es), then let's get em */
      if ( (aMatch.find() == true) && (aMatch.groupCount() > 0) ) {
      	to_return = aMatch.group(1);
      }
      
      return to_return;

	}
	
	/*******************************************************************
	 * CrackStringOnDelimiter()
	 *      Breaks a string into a vector list. NOTE that the delimiting
	 *      characters not included in the output!!!
	 *******************************************************************/
	public static Vector CrackStringOnDelimiter(String toCrack,char delimiter
      ,boolean skipTrailingNullString) {
		Vector<String> to_return = new Vector<String>();
		int thePos = 0;
		String remaining = toCrack;
		
		while (true) {
			// Each found piece is cut off the front of remaining, so the search always restarts at
			// 0. "a,,b" gives "a", "", "b".
			thePos = remaining.indexOf(delimiter,thePos);
			
			/* If no delimiter was found.. */
			if (-1 == thePos) {
				break;
			}
			
			/* If a delimiter was found.. */
			to_return.add(remaining.substring(0,thePos));
			thePos = thePos + 1;
			remaining = remaining.substring(thePos);
			
			thePos = 0;
		}
		
		/* If it ends with a delimiter, do we still add a null string? */
  	if ((remaining.length() > 0) || (skipTrailingNullString == false)) {
    	to_return.add(remaining);
  	}
  	
  	return to_return;
	}

	/************************************************************************
	 * join()
	 * 		 Performs the inverse of String.split(), with the delimiter being 
	 * 		 inserted between elements
	 * 		 If "delimiter" is null, elements will be butted up next to each 
	 * 		 other with no delimiter
     * @param theElements - An Iterable collection of elements to join together
     *                      (Anything Iterable will work:  TreeSet, Vector, etc)
     * @param delimiter   - A character to put in between the elements
     * @return A String which contains all of the individual elements joined 
     *         with the delimiter string, or an empty String if theElements is 
     *         null
     ************************************************************************/
	public static String join(Iterable<String> theElements, String delimiter) {
		String to_return	= "";

		// If theElements is null, return an empty String:
		if(theElements == null) return to_return;

		StringBuilder elemBuf = new StringBuilder();
		boolean first = true;
		for(String elem : theElements) {
			// Only add delimiter after the first elem:
			if(!first) {
				elemBuf.append((delimiter == null) ? "" : delimiter);
			} 

			elemBuf.append(elem);
			first = false;
		}
		
		to_return = elemBuf.toString();
		return to_return;
	}

	/************************************************************************
	 * splitIgnoreQuotes()
	 * 		 Performs a split(), but ignores delimiters that occur within 
	 * 		 singles or double quotes
	 * 		 Character escapes (i.e., \" or \' are NOT yet supported)
	 * 		 
	 * @param aString    - String to split
     * @param delimiters - Array with (possibly multiple) delimiters
     * @return A List which contains all of the pieces of aString, where
     *         we split on any characters listed in delimiters, unless they're 
     *         inside quotes
     ************************************************************************/
	public static List<String> splitIgnoreQuotes(String aString, char[] delimiters) {
		List<Character> singleDoubleQuotes 	= Arrays.asList('"', '\'');
		int currentInQuote 					= -1;
		List<String> to_return 				= new ArrayList<String>();
		StringBuilder elemBuf 				= new StringBuilder();
		List<Character> delimList 			= new ArrayList<Character>();
		if(delimiters != null) {
			for (char anElem : delimiters) delimList.add(anElem);
		}
		
		if(aString == null) {
			return to_return;
		} else {
			// Once a quote opens, delimiters are kept in the text until the same kind of quote
			// closes it. Quote marks stay in the output. An unclosed quote runs to the end.
			for(char anElem : aString.toCharArray()) {
				if(currentInQuote >= 0) {
					if(singleDoubleQuotes.indexOf(anElem) == currentInQuote) {
						currentInQuote = -1;
					}
					elemBuf.append(anElem);		
				} else {
					// Are we currently encountering a delimiter?:
					if(delimList.contains(anElem)) {
						// Yes, a delimiter.  Add the current element to the list:
						to_return.add(elemBuf.toString());
						// Start building a new element:
						elemBuf = new StringBuilder();
					} else {
						// No, not currently a delimiter.  
						// Does a quoted string start here?:
						currentInQuote = singleDoubleQuotes.indexOf(anElem);
						elemBuf.append(anElem);
					}
				}
			}
			// No more chars to process.  Add the last element.  
			// (Okay if there are no elements, we're just adding an empty string)
			to_return.add(elemBuf.toString());
		}
		
		return to_return;
	}

	/*******************************************************************
	 * padLeft()
	 * 		left-pads the specified String with the specified character
	 *******************************************************************/
	public static String padLeft(String aString, int desiredStringLen, char paddingChar) {
		StringBuilder padStr = new StringBuilder(aString);
		// While padStr is not long enough, add paddingChar to the left:
		while(padStr.length() < desiredStringLen) {
			padStr.insert(0, paddingChar);
		}

		return padStr.toString();
	}

	/*******************************************************************
	 * padRight()
	 * 		right-pads the specified String with the specified character
	 *******************************************************************/
	public static String padRight(String aString, int desiredStringLen, char paddingChar) {
		StringBuilder padStr = new StringBuilder(aString);
		// While padStr is not long enough, add paddingChar to the right:
		while(padStr.length() < desiredStringLen) {
			padStr.append(paddingChar);
		}

		return padStr.toString();
	}
	
	public static String escape_xml_chars(String theString) {
		String to_return = theString;
		
		if (to_return.length() == 0) { return to_return; }
		
    // Order matters: '&' must be replaced first, or the '&' in the "&lt;" and "&gt;" added below
    // would be escaped again. Quotes are left as they are. An empty string returns early, and null
    // throws.
    to_return = to_return.replaceAll("&","&amp;");
    to_return = to_return.replaceAll("<","&lt;");
    to_return = to_return.replaceAll(">","&gt;");
		
		return to_return;
	}
	
	public static String unescape_xml_chars(String theString) {
		if (null == theString) { return null; }
		
		String remaining = theString;
		String to_return = "";
		int thePos = remaining.indexOf('&');
		int toSkip = 0;
		int searchPos = 0;
		
		if (thePos < 0) { return theString; }
		
		while (true) {
			// Copies the text between entities unchanged. A recognised entity is replaced by its
			// character, and any other '&' is copied through as is, because toSkip stays 1 after
			// the append below.
			to_return = to_return + remaining.substring(searchPos,thePos);
			searchPos = thePos;
			
			/*==========================================================
			 * Now that we've found the first '&' that needs unescaping,
			 * see if it's one of the things we need to unescape..
			 *==========================================================
			 */
			toSkip = 1;
			if (remaining.startsWith("&amp;",searchPos)) {
				toSkip = 5;
				to_return = to_return + '&';
			} else if (remaining.startsWith("&gt;",searchPos)) {
				toSkip = 4;
				to_return = to_return + '>';
			} else if (remaining.startsWith("&lt;",searchPos)) {
				toSkip = 4;
				to_return = to_return + '<';
			} else if (remaining.startsWith("&quot;",searchPos)) {
				toSkip = 6;
				to_return = to_return + '\"';
			}
			
			/* Advance the search position.. */
			searchPos = searchPos + toSkip;
			
			/*=================================================
			 * Look for the next '&' and continue..
			 *=========================================================
			 */
			thePos = remaining.indexOf('&',searchPos);
			if (thePos >= 0) {
				continue;
			} else {
				to_return = to_return + remaining.substring(searchPos);
				break;
			}
			
		}
		
		return to_return;
		
	}
	
	public static String AppendXMLRaw(String theXML,String theTag,String anUnquotedValue) {
		return (theXML+"<"+theTag+">"+anUnquotedValue+"</"+theTag+">");
	}
	
	public static String AppendXMLAndQuote(String theXML,String theTag,String anUnquotedValue) {
		 return Utils.AppendXMLRaw(theXML,theTag, escape_xml_chars(anUnquotedValue));	
	}
	
	public static void appendXMLRaw(StringBuilder theXML,String theTag,String anUnquotedValue) {
		if (anUnquotedValue.length() > 0) {
			theXML.append("<"+theTag+">"+anUnquotedValue+"</"+theTag+">");
		} else {
			theXML.append("<"+theTag+"/>");
		}
	}
	
	public static void appendXML(StringBuilder theXML,String theTag,String anUnquotedValue) {
		appendXMLRaw(theXML,theTag, escape_xml_chars(anUnquotedValue));
	}

	public static void startXML(StringBuilder theXML,String theTag) {
		theXML.append("<"+theTag+">");
	}
	
	public static void endXML(StringBuilder theXML,String theTag) {
		theXML.append("</"+theTag+">");
	}
	
  /*****************************************************************************
   * parse_xml()
   *      Return a parsed XML document, or null if parsing fails
   *****************************************************************************/
  public static Document parse_xml (String theDoc) {
    Document to_return      = null; 
    DocumentBuilder builder = null; 
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    
    try { 
      // do not resolve external entities
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      builder = factory.newDocumentBuilder(); 
      to_return = builder.parse (new InputSource(new StringReader(theDoc)));
    } 
    catch (Exception ex) { 
      System.err.println(getName("parse_xml")+": Caught exception while trying to parse xml document:");
      System.err.println(ex.getMessage());
      
      to_return = null;
    } 
    
    return to_return;
  } 

  public static String toString(Document doc)
  {
  String theXML = null;
  if (doc != null)
    theXML = toString(doc.getDocumentElement());
  return theXML;
  }

  public static String toString(Node node) {
    String xmlStr = null;
    if (node != null) {
      StringWriter sw = new StringWriter();
      StreamResult result = new StreamResult(sw);

      TransformerFactory transFactory;
      transFactory = TransformerFactory.newInstance();
      try {
        Transformer transformer = transFactory.newTransformer();
        // the Apache indent-amount property sets the indentation width
        transformer.setOutputProperty(OutputKeys.ENCODING, "iso-8859-1");
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        transformer.setOutputProperty(OutputKeys.METHOD, "xml");
        // The indent amount is a key specific to the Apache transformer; other transformers may
        // ignore it.
        transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
        transformer.transform(new DOMSource(node), result);
        // Only a transform that completes gives text; a failure leaves null.
        xmlStr = result.getWriter().toString();
      } catch (Exception e) {
        System.err.println("XML.toString(Node): " + e);
      }
    }
    
    return xmlStr;
  }
  
  public static String compressXmlToBase64(Document xmlDoc)
	{
		String toReturn = null;
		try (ByteArrayOutputStream bos = new ByteArrayOutputStream())
		{
			try(DeflaterOutputStream bosz = new DeflaterOutputStream(bos))
			{
				StreamResult result = new StreamResult(bosz);
				try
				{
					// Get a Transformer
					TransformerFactory transFactory = TransformerFactory.newInstance();
					Transformer transformer = transFactory.newTransformer();
					// Serialize the XML
					transformer.transform(new DOMSource(xmlDoc), result);
				}
				catch (TransformerConfigurationException e)
				{
					System.err.println("Error serializing XML document to output stream: " + e);
					return null;
				}
				catch (TransformerException e)
				{
					System.err.println("Error serializing XML document to output stream: " + e);
					return null;
				}
			}
			catch(Exception e)
			{
				System.err.println("Error compressing XML document to output stream: " + e);
				return null;
			}
			// Runs after the inner try-with-resources has closed the DeflaterOutputStream. That
			// close writes the last compressed block, so bos holds the full deflate stream. If
			// serializing or compressing fails, null is returned instead.
			toReturn = bytearray_to_base64(bos.toByteArray());
		}
		catch(Exception e)
		{
			System.err.println("Error writing XML document to output stream: " + e);
		}
		
		return toReturn;
	}
  	
  public static String get_node_value(Node theNode) {
    String toReturn = "";

    /* datatype nodes must have a 3 (TEXT_NODE) as the first child, or they are empty */
    if (theNode.hasChildNodes() && theNode.getFirstChild().getNodeType() == Node.TEXT_NODE)
      toReturn = theNode.getFirstChild().getNodeValue();

    return toReturn;
  }

  public static Node get_subnode(Element theEl,String theName) {
    Node toReturn = null;
    NodeList aList = theEl.getChildNodes();
    int aLen = aList.getLength();
    Node curNode;

    if (aLen > 0) {
      for (int i = 0;i<aLen;i++) {
        curNode = aList.item(i);
        // Node type 1 is ELEMENT_NODE. Names are compared without regard to case, and the first
        // match is returned.
        if (curNode.getNodeType() == Node.ELEMENT_NODE) {
          if (curNode.getNodeName().equalsIgnoreCase(theName)) {
            toReturn = curNode;
            break;              
          }
        }
      }
    }    
    return toReturn;
  }
	public static String get_subnode_value(Element theEl,String theName) {
		String toReturn = "";
		NodeList aList = theEl.getChildNodes();
		int aLen = aList.getLength();
		Node curNode;
		
		if (aLen > 0) {
			for (int i = 0;i<aLen;i++) {
				curNode = aList.item(i);
				if (curNode.getNodeType() == Node.ELEMENT_NODE) {
					if (curNode.getNodeName().equalsIgnoreCase(theName)) {
						/* datatype nodes must have a 3 (TEXT_NODE) as the first child, or they are empty */
						if (curNode.hasChildNodes() && curNode.getFirstChild().getNodeType() == Node.TEXT_NODE) {
							toReturn = curNode.getFirstChild().getNodeValue();
							break;
						}
					}
				}
			}
		}		
		return toReturn;
	}

	/**
	 * Plain text search with no parsing: finds the first "<tag>" with no attributes and the next
	 * "</tag>" after it. Nested tags of the same name end at the inner close tag.
	 */
	public static String GetXMLNodeValueRaw(String theXML,String theTag) {
		String to_return = null;
		String startTag = "<"+theTag+">";
		String endTag = "</"+theTag+">";
		int first_pos = 0;
		int last_pos = 0;
		
		first_pos = theXML.indexOf(startTag);
		if (first_pos >= 0) {
			first_pos = first_pos + startTag.length();
			last_pos = theXML.indexOf(endTag,first_pos);
			if (last_pos >= 0) {
				to_return = theXML.substring(first_pos,last_pos);
			}
		}
		return to_return;
	}
	
	/**
	 * nodeNumber counts from 1, and values of 0 or less act like 1. Returns null if there are
	 * fewer matching start tags than asked for.
	 */
	public static String GetXMLNodeValueRaw(String theXML,String theTag,int nodeNumber) {
		String to_return = null;
		String startTag = "<"+theTag+">";
		String endTag = "</"+theTag+">";
		int first_pos = 0;
		int last_pos = 0;
		
		while (true) {
			// last_pos starts each search just past the last start tag found. This skips that
			// occurrence without needing its end tag.
			first_pos = theXML.indexOf(startTag,last_pos);
			if (first_pos < 0) {
				return null;
			} else {
				last_pos = first_pos + startTag.length();
				nodeNumber--;
				if (nodeNumber <= 0) {
					break;
				}
			}
		}
		if (last_pos >= 0) {
			last_pos = theXML.indexOf(endTag,last_pos);
			if (last_pos >= 0) {
				to_return = theXML.substring(first_pos+startTag.length(),last_pos);
			}
		}
		
		return to_return;
	}	
	
	public static String GetXMLNodeValueRawNonNull(String theXML,String theTag) {
		String to_return = GetXMLNodeValueRaw(theXML,theTag);
		if (null == to_return) {
			to_return = "";
		}
		return to_return;
	}
	
	public static String GetXMLNodeValueUnquoted(String theXML,String theTag) {
		String to_return = GetXMLNodeValueRaw(theXML,theTag);
		
		to_return = unescape_xml_chars(to_return);
		return to_return;
	}
    
	public static String GetXMLNodeValueUnquotedNonNull(String theXML,String theTag) {
		String to_return = unescape_xml_chars(GetXMLNodeValueRaw(theXML,theTag));
		
		if (null == to_return) {
			to_return = "";
		}
		
		return to_return;
	}

	public static String TwoDecimalNumFormat(double num){
		NumberFormat decForm=new DecimalFormat("#,##0.00");
		String decNum=decForm.format(num);

		return (decNum);
	}

	public static String NoDecimalNumFormat(long num){
		NumberFormat decForm=new DecimalFormat("#,##0");
		String decNum=decForm.format(num);

		return (decNum);
	}

	public static String intToString(int theInt) {
		String to_return = "";
		
		to_return = to_return + theInt;
		
		return to_return;
	}
	
	public static String FileExtension(String filename) {
		String to_return = "";
		int dotLoc = filename.lastIndexOf('.');
		
		if (dotLoc >= 0) {
			to_return = filename.substring(dotLoc);
		}
				
		return to_return;
	}
	
	public static String PathToFolderName(String filepath) {
		boolean onWindows = true;
		int foldPosSlash = filepath.lastIndexOf('/');
		int foldPosBack = filepath.lastIndexOf('\\');
		String foldName = "";
		
		// Whichever slash kind appears last wins. With no slash, onWindows stays true and the
		// backslash branch gives "" here.
		if (foldPosBack > foldPosSlash) { onWindows = true; }
		else if (foldPosSlash > foldPosBack) { onWindows = false; }
		
		if (onWindows) {
			if (foldPosBack >= 0) {
				foldName = filepath.substring(0,foldPosBack);
			}
		} else {
			if (foldPosSlash >= 0) {
				foldName = filepath.substring(0,foldPosSlash);
			}
		}
		
		return foldName;
	}
	
	public static String PathToFileName(String filepath) {
		String to_return = filepath;
		boolean onWindows = true;
		int foldPosSlash = filepath.lastIndexOf('/');
		int foldPosBack = filepath.lastIndexOf('\\');
		
		if (foldPosBack > foldPosSlash) { onWindows = true; }
		else if (foldPosSlash > foldPosBack) { onWindows = false; }
		
		if (onWindows) {
			if (foldPosBack >= 0) {
				to_return = filepath.substring(foldPosBack+1);
			}
		} else {
			if (foldPosSlash >= 0) {
				to_return = filepath.substring(foldPosSlash+1);
			}
		}
		
		return to_return;
	}

	/*
	 * Change path to have a forward slash at the beginning
	 */
	public static String NormalizeDMZFolderPath(String theFolderName) {
		String to_return = theFolderName;
		
		if ((to_return.length() > 0) && (to_return.startsWith("/") == false)) {
			to_return = "/"+to_return;
		}
		return to_return;
	}

	public static String CombineFolderIDAndPathHash(String folderID,String pathHash) {
		String to_return = folderID;
		
		if (pathHash.length() > 0) {
			to_return = to_return+"-"+pathHash;
		}
		return to_return;
	}
	/*
	 * Take whatever user gave us remote and turn it into just the folder component
	 * Examples:
	 * "/home/user1/doc1.txt" -->"/home/user1"
	 * "/home/user2/" --> "/home/user2"
	 * "c:\" --> "c:"
	 * "12345" --> ""
	 */
	public static String FilePathToFolderPath(String theFilePath) {
		String to_return = "";
		
		/* 
		 * If they started numeric, then we'll assume they were given an ID
		 * and not a real folder path as the root
		 */
		try {
			// A name that parses as an int is treated as a folder ID and gives "". Any other text
			// goes through PathToFolderName.
			Integer.parseInt(theFilePath);
		} catch (Exception num_err) {
			to_return = PathToFolderName(theFilePath);
		}
				
		return to_return;
	}

	public static boolean isSlash(char theChar) {
		return((0x5C == theChar) || (0x2F == theChar));
	}

	public static int countNodesInPath(String theStr) {
		int to_return = 0;
		int maxi = 0;
		int currentMaxIndex = 0;
		int beatCount = 0;
		
		while (true) {
			/*************************************************
			 * Count each run of non-slash characters
			 * as one node
			 *************************************************
			 */
			beatCount = 0;
			maxi = theStr.length();
			// Each run of characters that are not slashes counts once. For "/a//bc/", it counts 2.
			// The while(true) runs only once.
			for (;currentMaxIndex<maxi;currentMaxIndex++) { 
				if (isSlash(theStr.charAt(currentMaxIndex))) {
					beatCount = 0;
				} else {
					if (beatCount == 0) {
						to_return++;
					}
					beatCount++;
				}
			}
			break;
		}

		return to_return;
	}
	
	public static String removeLeadingNodes(String theStr,int numToRemove) {
		int to_return = 0;
		int maxi = 0;
		int currentMaxIndex = 0;
		int beatCount = 0;
		String str_to_return = "";

		while (true) {
			/*************************************************
			 * Count each run of non-slash characters
			 * as one node, and cut before the first node
			 * past the ones to remove
			 *************************************************
			 */
			beatCount = 0;
			maxi = theStr.length();
			for (;currentMaxIndex<maxi;currentMaxIndex++) { 
				if (isSlash(theStr.charAt(currentMaxIndex))) {
					beatCount = 0;
				} else {
					if (beatCount == 0) {
						to_return++;
					}
					beatCount++;
					
					// Once the node count passes numToRemove, the cut starts at the first
					// character of that node, so the slashes before it are dropped. For "/a/b/c"
					// with 1, this returns "b/c". If there are too few nodes, it returns "".
					if (to_return > numToRemove) {
						str_to_return = theStr.substring(currentMaxIndex);
						break;
					}
				}
			}
			break;
		}
		return str_to_return;
	}
	
	public static String MakeFriendlyPath(String theFolderName) {
		String to_return = "";
		int maxi = 0;
		int start = 0;
		int end = theFolderName.length();
		char[] theCharArr = null;
		
		/* Return an empty string if nothing incoming */
		if (0 == end) { return to_return; }
		
		/* Grab our array */
		theCharArr = theFolderName.toCharArray();
		
		// Drops one leading and one trailing slash, and shows each inner slash as " / ". For
		// "/a/b/", it gives "a / b". A lone "/" gives "".
		if (isSlash(theCharArr[0])) { start = 1; }
		if ( (end > 1) && (isSlash(theCharArr[end-1])) ) { end = end -1; }
		maxi = end;
		
		while (start<maxi) {
			char theCurChar = theCharArr[start];
			
			if (isSlash(theCurChar)) {
				to_return = to_return + " / ";
			} else {
				to_return = to_return + theCurChar;
			}
				
			start++;
		}
		
		return to_return;
	}
	
	/*****************************************************************************
	 * WriteBytesToFile()
	 * 			Take a filename and bytes to write to a (possibly) new file
	 * ****************************************************************************/
	public static String WriteBytesToFile(String fullPath,byte[] toWrite) {
		String to_return = "";
		
		try {
			File aFile = new File(fullPath);
			try (FileOutputStream aFS = new FileOutputStream(aFile)) {
				aFS.write(toWrite);
			}
		} catch (Exception anError) {
			to_return = anError.getMessage();
		}
		
		return to_return;
	}
	
	/*****************************************************************************
	 * WriteStringToFile()
	 * 			Take a filename and string (ANSI only now) to write to a (possibly) new file
	 * ****************************************************************************/
	public static String WriteStringToFile(String fullPath,String toWrite) {
		String to_return = "";
		
		try {
			// Goes through US-ASCII, so characters outside ASCII are written as the charset's
			// replacement byte.
			to_return = WriteBytesToFile(fullPath,string_to_ascii_bytearray(toWrite));
		} catch (Exception anError) {
			to_return = anError.getMessage();
		}
		
		return to_return;
	}
	
    /****************************************************************************
     * ReadAllFromTextFile()
     *      Create the buffer, read the entire file, return 
     ****************************************************************************/       
    public static String ReadAllFromTextFile(File theFile) throws IOException {
    String to_return;
    BufferedReader in = new BufferedReader(new FileReader(theFile));
    StringBuffer buf = new StringBuffer();
    final int BUF_LEN = 1024;
    char cBuf[] = new char[BUF_LEN];
    int num;
    int pos = 0;
  
    try {
      while(true) {
        // pos is always 0, so each read fills cBuf from the start. Reading stops only at end of
        // file (-1), not at a short read.
        num = in.read(cBuf,pos,BUF_LEN);
        if (num > 0) {
          buf.append(cBuf, pos, num);
        }
                
        if (num < 0) {
          break;
        }
      }
    } finally {
      in.close();
    }

      to_return = buf.toString();
      
      return to_return;
    }

  
	public static boolean isWindows() {
		boolean isitwin=false;
		if(System.getProperty("os.name").startsWith("Windows")){
			isitwin=true;
		}
		return(isitwin);
	}

		
	public static String joinPaths(String firstPath,String secondPath) {
		String to_return = "";
		int size = 0;
		
		if ((size = firstPath.length()) > 0) {
			if (isSlash(firstPath.charAt(size-1))) {
				firstPath = firstPath.substring(0,size-1);
			}
		}
		if ((size = secondPath.length()) > 0) {
			if (isSlash(secondPath.charAt(0))) {
				secondPath = secondPath.substring(1);
			}
		}
		// At most one slash is trimmed from each side before joining with the platform separator.
		// With an empty first path, the result starts with the separator.
		to_return = firstPath+File.separator+secondPath;
		
		return to_return;
	}
	
	public static boolean pathIsSuspicious(String aPath) {
		boolean to_return = false;
		// The regex is the character class [/\\], so the path splits on both forward slashes and
		// backslashes.
		String[] aLst = aPath.split("[/\\\\]");
		
		for(String aSlice : aLst) {
			if (aSlice.equals("..")) {
				to_return = true;
				break;
			}
		}
		return to_return;
	}
	
	static String getShellName()
	{
		String toReturn = "";
		// determine OS and adapt shell name accordingly
		String osname = System.getProperty("os.name");
		if (osname.startsWith("Windows"))
		{
			// Windows 95, 98 and ME names get command.com, and every other Windows gets cmd.exe.
			// On other systems the result is empty, and runCommand then runs the path directly.
			if (osname.indexOf("95")<0 && osname.indexOf("98")<0 && osname.indexOf("ME")<0)
				toReturn="cmd.exe /C";
			else
				toReturn="command.com /C";
		}
		return toReturn;
	}

	public static boolean useOpenToInvokeAppForFile() {
		boolean to_return = false;
		if (System.getProperty("os.name").indexOf("Mac OS") >= 0) {
			to_return = true;
		}
		return to_return;
	}
	
	public static String quoteSpaces(String theFilename) {
		String to_return = theFilename;
		
		if (-1 != to_return.indexOf(' ')) {
			String remaining = theFilename;
			int thePos = 0;
			
			to_return = "";
			thePos = remaining.indexOf(' ',0);
			
			while (true) {
				// Escapes every space with a backslash. For example, "a b c" becomes "a\ b\ c".
				to_return = to_return + remaining.substring(0,thePos);
				to_return = to_return + "\\ ";
				
				/* remaining = remaining - index of the space + length of the space.. */
				remaining = remaining.substring(thePos+1);
				
				thePos = remaining.indexOf(' ',0);
				if (thePos == -1) {
					/* Add the last substring */
					to_return = to_return + remaining;
					break;
				}
			}
		}
		
			
		return to_return;
	}
	
    public static void runCommand(String FilePath)
    {
    	try
    	{
    		// Rejects any path with a ".." segment between '/' or '\' before anything is built or
    		// run.
    		if (pathIsSuspicious(FilePath))
    		{
                throw new Exception("filename looks suspicious");
    		}
    		List<String> cmd = new ArrayList<String>();
    	
    		if (useOpenToInvokeAppForFile()) {
    			cmd.add("/usr/bin/open");
    			cmd.add(FilePath);
    		} else {
    			/* 
    			 * OK now put these pieces together with
    			 * appropriate shell magic
    			 */
    			String shellName = getShellName();
    			if (shellName.length() > 0) {
    				if (FilePath.indexOf('"') != -1)
    				{
    					throw new Exception("filename looks suspicious");
    				}
    				// getShellName gives "cmd.exe /C" or "command.com /C". Splitting on the single
    				// space makes the program and its switch separate arguments.
    				cmd.addAll(Arrays.asList(shellName.split(" ")));
    				/* the shell drops the outer pair of quotes and keeps the inner pair around the path */
    				cmd.add("\"\""+FilePath+"\"\"");
    			} else {
    				cmd.add(FilePath);
    			}
    		} 
    		final String[] finalcmd = cmd.toArray(new String[0]);
    		System.out.println("Running with elevated Privilege: '"+join(cmd," ")+"'");
    		// Runs the command inside doPrivileged, so it runs with this class's permissions
    		// rather than its callers'. finalcmd must be final because the anonymous class
    		// captures it.
    		AccessController.doPrivileged(new PrivilegedAction (){
    		public Object run(){
    		try {    
    				Runtime.getRuntime().exec(finalcmd);
    			}
    		catch(IOException e) {
    		    System.out.println("Failed to run command: " + e.getMessage());
    			} 
    		return null;
    		}});
    	}
    	catch(java.lang.Throwable e)
		{
		//	We would like to catch any error here 
    		System.out.println("Can't run command: "+e.getMessage());
		}

    }
	
	public static boolean mkdirRecursive(String path) {
		File f = new File(path);
		
		// Returns true for an existing path even if it is a plain file, not a directory.
		if (f.exists()) { return true; }
		// Recurses on the parent, if any, before creating this level. Its result is ignored, and
		// only the last mkdir decides the return value.
		if (f.getParent() != null) { mkdirRecursive(f.getParent()); }
		return f.mkdir();
	}
	
	public static int unzipArchive(String theArchive,String theFolderName) {
		int num_opened = 0;
		int num_not_opened = 0;
		final boolean dbg = true;
		
		try (FileInputStream fis = new FileInputStream(theArchive);
				ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis))) {
				final int BUFFER = 2048;
				byte data[] = new byte[BUFFER];
				ZipEntry entry;

				while((entry = zis.getNextEntry()) != null) {
					boolean shouldUnzip = true;

					if (dbg) { System.out.println("Extracting: "+entry); }
					final String zentryname = entry.getName();

					// Entries whose names hold a ".." next to a slash of either kind are skipped
					// and counted as neither opened nor failed.
					if( (zentryname.indexOf("../") >= 0) || (zentryname.indexOf("..\\") >= 0)
					    || (zentryname.indexOf("/..") >= 0) || (zentryname.indexOf("\\..") >= 0 ) ) {
						if( dbg ) System.out.println("File has an invalid path; ignoring.");
						shouldUnzip = false;
					}

					if (shouldUnzip) {
						// Every '?' in the joined path becomes '_', including any in
						// theFolderName.
						final String zentrypath = (theFolderName + File.separator + zentryname).replaceAll("\\?", "_");
						
						// Entries ending in a slash are directories: they only get their folders
						// created and are not counted in num_opened.
						boolean end_in_slash = ((zentrypath.endsWith("/")) || (zentrypath.endsWith("\\")))	?	true : false;
						
						String dir = "";

						
						try {
							// Here we are testing for the existence of directories
							// and creating the required path if it doesn't exist.
							if (end_in_slash) { dir = zentrypath; } 
							else { dir = new File(zentrypath).getParent(); }
							mkdirRecursive(dir);
						}
						catch (Exception d) {
								if (dbg) { System.out.println("Cannot create dir "+dir+": "+d); }
								num_not_opened++;
								shouldUnzip = false;
						}
						
						/* Happens if shouldUnzip is false */
						if (false == shouldUnzip) { continue; }
						
						if (!end_in_slash) {
							FileOutputStream fos = new FileOutputStream(zentrypath);
							BufferedOutputStream dest = new BufferedOutputStream(fos, BUFFER);
							try {
								int count;
								// Reads only the current entry's data; ZipInputStream returns -1 at
								// the end of each entry, not at the end of the archive.
								while ((count = zis.read(data, 0, BUFFER)) != -1) {
									dest.write(data, 0, count);
								}
								// Blocking call, wait for it to be written
								dest.flush();
							} finally {
								// Clean everything up
								dest.close();
							}
							
							num_opened++;
						}
					}
				}
		}
		catch(Exception e) {
			e.printStackTrace();
			num_not_opened++;
		}
			
			
		// Packs both counts into one int: failures times 1,000,000 plus successes, so 2 failed and
		// 37 extracted returns 2000037. Callers split it with / and % 1000000, which only holds
		// while successes stay under 1,000,000.
		return((1000000 * num_not_opened) + num_opened);
	}

	/*
	 * calculateCompressionRatio()
	 * 		Calculate the compression ratio, where
	 * 		0.5 is 50% compression, 0.75, 75%, etc.
	 * 		0 means no compression
	 */
	public static double calculateCompressionRatio(long orig_size,long compr_size) {
		double to_return = 0.0;

    	System.out.println("calculateCompressionRatio: orig="+orig_size+" compr="+compr_size);
		if ( orig_size > 0 ) {
			// For example, 1000 bytes compressed to 250 gives 0.75. An orig_size of 0 or less
			// returns 0.
			to_return = 1 - ( (double)compr_size / (double)orig_size );
    		System.out.println("calculateCompressionRatio: ratio="+to_return);
		}

		return to_return;
	}

	/*
	 * formatCompressionPercentage()
	 * 		Format compression ratio as a percentage.
	 */
	public static String formatCompressionPercentage(double theCompressionRatio) {
		return(new java.text.DecimalFormat("0.0").format(theCompressionRatio*100) + "%");
	}

	/*
	 * filenameOKForDMZ()
	 * 		Don't allow blank names, names with / or \ characters
	 * 		or names >= 256 characters..
	 */
	public static boolean filenameOKForDMZ(String theFilename) {
		boolean to_return = true;
		
		/*=================
		 * Empty names?
		 ================*/
		if (0 == theFilename.trim().length()) {
			to_return = false;
		} else if ( theFilename.length() >= 256) {
			to_return = false;
		} else if ( theFilename.indexOf('/') >= 0 ) {
			to_return = false;
		} else if ( theFilename.indexOf('\\') >= 0 ) {
			to_return = false;
		}
		
		return to_return;
	}
	
	public static long getCurrentTimeInMillis() {
		java.util.GregorianCalendar cal = new java.util.GregorianCalendar();
		java.util.Date now = new java.util.Date();
		
		cal.setTime(now);
		
		return cal.getTimeInMillis();
	}
}
