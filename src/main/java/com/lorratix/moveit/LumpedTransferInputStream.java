package com.lorratix.moveit;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/*
 * <p>Implement a form of the ServerToClient SDK's compressed lump scheme
 * 
 * <p>Inherits from InputStream
 */

public class LumpedTransferInputStream extends InputStream {

// parent InputStream object to read from
	private BufferedInputStream in;
// buffer for bytes read from input stream
	private byte[] raw_buffer; // potentially includes HTTP headers
	private byte[] processed_buffer; // decoded entity data ready to be returned

	/**
	 * Running SHA-1 over the decoded entity bytes only, never over HTTP headers or lump framing;
	 * finish() compares it with the SHA1 parameter of the last lump.
	 */
	private MessageDigest sha;
	
	/**
	 * Set once a final, non-100 header block has been parsed; read() calls read_headers() while it
	 * is still false.
	 */
	private boolean pastheaders;
	// these properties are set from http headers in file lift response
	private String errorcode;
	private String errordescription;
	private long filesize;  // total number of uncompressed bytes expected in file
	private String notificationID;
	private String xferformat; // if lumped, will include "lumps"
	private String integrityhash; // SHA1 hex string sent in last lump's parameters
	private String skipcount;

	/**
	 * Starts at the count passed to the constructor and grows with every byte handed out by read()
	 * or fed to read_hashonly(); finish() compares it with filesize.
	 */
	private long totalfilebytes; // total number of uncompressed file bytes received
	private long totalrawbytes = 0;// total raw bytes received
	
	// compression decoder
	private Inflater inflater;

	private final boolean DEBUG = false;
	
	private void Debug(String function, String message) {
		if (DEBUG) {
			System.err.println(function + ": " + message);
		}
	}
	
	private final int CHUNKSIZE = 48 * 1024; // bytes to read lump at a time
	private final String CRLF = "\r\n";
	
	private String getName(String methodName) {
		return "com.lorratix.moveit.LumpedTransferInputStream."+methodName;
	}

	// constructor calls primary constructor with null MessageDigest
	// and 0 bytes read so far
	public LumpedTransferInputStream(InputStream inputStream) {
		this(inputStream,null,0);
	}
	
	// Primary constructor
	// Arguments:
	// MessageDigest to use when processing, cloned if not null
	//  note: if not null, md.update should be called on any bytes already read
	//  from input stream
	// totalfilebytes is number of file bytes that have been read in from
	//  inputStream already
	public LumpedTransferInputStream(InputStream inputStream,
			MessageDigest md, long totalfilebytes) {
		in = new BufferedInputStream(inputStream);
		raw_buffer = new byte[0];
		processed_buffer = new byte[0];
		this.totalfilebytes = totalfilebytes;

		pastheaders = false;
		// initialize all the headers we'll be parsing out
		errorcode = "";
		errordescription = "";
		filesize = 0;
		notificationID = "";
		xferformat = "";
		skipcount = "";

		// create decoder
		inflater = new Inflater();

		try {
			if (md == null) {
				sha = MessageDigest.getInstance("SHA-1");
			} else {
				// Cloned so updates made here leave the caller's digest state untouched, letting a
				// resumed transfer extend a hash over bytes read earlier.
				sha = (MessageDigest) md.clone();
			}
			integrityhash = "";
		
		} catch (Exception e) {
			System.err.println(getName("constructor") +
					": Error creating SHA-1 digest object:");
			System.err.println(e.getMessage());
			return;
		}

		Debug(getName("constructor"),"initialized");
		return;
	}

	// Information passed in the headers accessible after read_headers
	//  was called
	public long getFilesize() {
		return filesize;
	}

	// Number of raw bytes read from the stream
	// to date
	public long getRawSize() {
		return totalrawbytes;
	}

	// read 1 (integer) byte
	// but most likely you want to call a higher level read() method
	public int read() throws IOException {
		byte[] b = new byte[1];
		// The byte is widened to 0..255 so a 0xFF data byte is not mistaken for the -1
		// end-of-stream value.
		if (read(b) > 0) {
			return Utils.toUnsignedInt(b[0]);
		} else {
			return -1;
		}
	}

	// Read headers, will be called by first read
	public void read_headers() throws IOException {
		String s = "";
		String headers = null;
		final int CHUNKSIZE = 4 * 1024; // bytes to read at a time
		int bytesread = 0;
		byte[] buff=new byte[CHUNKSIZE];
		
		// search out headers 
		if (! pastheaders) {
			Pattern p = Pattern.compile("HTTP/\\d\\.\\d 100 Continue",
					Pattern.CASE_INSENSITIVE);
			// interim "100 Continue" responses are skipped and the
			// following header block is read
			boolean reading_headers=true;
			// Repeats while the block just parsed is an interim 100 Continue response; body bytes
			// after each block stay in raw_buffer for the next pass.
			while (reading_headers) {
				int startindex = 0;
				int endindex = 0;
				// keep reading into raw_buffer until the end of the headers
				// is found
				boolean headers_complete=false;
				s="";
				while (!headers_complete) {
					bytesread = in.read(buff,0,CHUNKSIZE);
					Debug(getName("read_headers"),"read "+bytesread+
						" bytes from InputStream");
					if (bytesread > 0) {
						raw_buffer=Utils.bytearray_join(raw_buffer,
						Utils.bytearray_slice(buff,0,bytesread));
						try {
							s = Utils.ascii_bytearray_to_string(raw_buffer);
						} catch (UnsupportedEncodingException uee) {
							System.err.println(getName("read_headers") +
								": Failed to convert byte array:");
							System.err.println(uee.getMessage());
							return;
						}			
						// endindex is also used as a byte offset into raw_buffer, which holds only
						// while the conversion yields one char per byte.
						endindex = s.indexOf(CRLF+CRLF);
						if (endindex != -1) {
							headers_complete=true;
						}
					} else {
						// Returning here leaves pastheaders false and all header fields at their
						// initial values.
						System.err.println(getName("read_headers")+
						": Read 0 bytes before expected");
						return;
					}
				}

				headers = s.substring(startindex,endindex);
				// remove read data from the buffer, keeping only
				// bytes after the end of the header
				if (raw_buffer.length > endindex + CRLF.length()*2) {
					raw_buffer=Utils.bytearray_slice(raw_buffer,
					                  endindex+CRLF.length()*2);
				}
				else {
					raw_buffer = new byte[0];
				}

				// Header bytes are not counted as raw bytes; only the body bytes already buffered
				// are.
				totalrawbytes = raw_buffer.length;
				Matcher m = p.matcher(headers);
				// A block without "100 Continue" ends the loop, and that block is the one parsed
				// below.
				reading_headers = m.find();
			} // while reading_headers
		 	Debug(getName("read_headers"),"headers:\n"+headers);

			// search out possible compressed lump details
			parse_headers(headers);
			pastheaders = true;
		} // if (! pastheaders)

		return;
	}

	// Read lump bytestream and decompress it to get bytes of entity body.
	// If the transfer is lumped, bytes are only returned once process_lumps
	//     was able to decode one or more lumps.
	// Arguments: ref_buffer is reference to a byte array
	// returns number of bytes copied into ref_buffer, or -1 if none
	public int read(byte[] ref_buffer) throws IOException {
		final int CHUNKSIZE = 4 * 1024; // bytes to read at a time
		byte[] buff=new byte[CHUNKSIZE];
		int bytesread = 0;
		int bytesprocessed = 0;
		boolean lumped=false; // set to true if xferformat indicates lumped
		
		if (! pastheaders) {
			this.read_headers();
		}

		// make sure we know up front if we're doing lumps or not
		if (xferformat.toLowerCase().indexOf("lumps")>=0) {
			lumped=true;
		}

		// More input is read only when fewer decoded bytes are buffered than the caller asked for.
		// In lumped mode this may take several reads before one whole lump decodes.
		if (processed_buffer.length < ref_buffer.length) {
			do {
				// read data into buff and add what's read to raw_buffer
				bytesread = in.read(buff,0,CHUNKSIZE);
				Debug(getName("read"),"read "+bytesread+
						" bytes from InputStream");
				if (bytesread > 0) {
					totalrawbytes += bytesread;
					raw_buffer=Utils.bytearray_join(raw_buffer,
						Utils.bytearray_slice(buff,0,bytesread));
				}
				if (lumped) {
					// pull out and process lumps
					process_lumps();
				}
				else {
					// copy raw buffer into processed buffer
					processed_buffer=Utils.bytearray_join(processed_buffer,
						raw_buffer);
					// clean out raw buffer
					raw_buffer = new byte[0];
				}
			} while ((processed_buffer.length < ref_buffer.length)
			  && (bytesread > 0));

			Debug(getName("read"),"processed_buffer.length="+
				processed_buffer.length);

		}

		// nothing to return
		if (processed_buffer.length == 0) {
			// -1 is returned only when no decoded bytes remain and the last read from the wrapped
			// stream produced nothing.
			return -1;

		// some bytes returned
		} else {
			// if processed_buffer is bigger than ref_buffer, only return
			// ref_buffer.length number of bytes
			if (processed_buffer.length >= ref_buffer.length) {
				System.arraycopy(processed_buffer,0,ref_buffer,0,
					ref_buffer.length);

				processed_buffer=Utils.bytearray_slice(processed_buffer,
					ref_buffer.length);

				// Counts bytes handed to the caller, not bytes decoded, so bytes still buffered
				// are not in the size check yet.
				totalfilebytes += ref_buffer.length;
				return ref_buffer.length;

			// processed_buffer is smaller than ref_buffer, just return
			// whatever is in processed_buffer
			} else {
				System.arraycopy(processed_buffer,0,ref_buffer,0,
					processed_buffer.length);
				bytesprocessed = processed_buffer.length;
				processed_buffer = new byte[0];
				totalfilebytes += bytesprocessed;
				return bytesprocessed;

			}
		}
	}
	
	// Read (unlumped) bytes and only read them in to hash sum calculator
	public void read_hashonly(byte[] ba) {
		Debug(getName("read_hashonly"),"adding "+ba.length+
			" bytes to integrity hash");
		// Lets bytes the caller already holds count toward both the hash and the size check in
		// finish().
		sha.update(ba);
		totalfilebytes += ba.length;
	}

	// Check the received size and hash against the server's values;
	//   on a mismatch the given file, if any, is deleted
	public boolean finish(File f) {
		boolean retval = true;
		// Any non-"0" error code makes finish() return false without touching the file.
		if (errorcode.equalsIgnoreCase("0")) {
			byte[] ba = sha.digest();
			String sha1hash=Utils.bytearray_to_hexstring(ba);
			Debug(getName("finish"),
				"calculated data hash: " + sha1hash);
			Debug(getName("finish"),
				"hash from server: " + integrityhash);
			// Size is checked before the hash; either mismatch deletes the file and sets
			// errordescription.
			if (totalfilebytes != filesize) {
				retval = false;
				errordescription =
					"File size does not match size reported from server.";
				if (f != null) { f.delete(); }
			} else if (! sha1hash.equals(integrityhash)) {
				retval = false;
				errordescription =
			"File hash does not match hash from server. File has possibly been corrupted.";
				if (f != null) { f.delete(); }
			}
		} else {
			retval = false;
		}

		return retval;
	}
	public boolean finish() { return finish(null); }	

	public String NotificationID() { return notificationID; }

	// release the wrapped stream and the decoder
	public void close() throws IOException {
		inflater.end();
		in.close();
	}

// Information partially passed in the headers accessible after read_headers
// was called
	public String ErrorCode() { return errorcode; }
	public String ErrorDescription() { return errordescription; }
	public long SkipCount() {
		if (skipcount.length() == 0) {
			return 0;
		} else {
			// Long.parseLong throws NumberFormatException if the header value is not a plain
			// decimal number.
			return Long.parseLong(skipcount);
		}
	}

// Private methods

	// pull the X-siLock values we care about out of the response headers
	private void parse_headers(String headers) {
		errordescription =
			Utils.regex_get_group("X-siLock-ErrorDescription:\\s+(.*)\\s*", headers);
		errorcode=Utils.regex_get_group("X-siLock-ErrorCode:\\s+(.*)\\s*", headers);
		// An empty match result is treated as a missing header.
		if (errorcode.equals("")) {
			// every response should have an ErrorCode value, so its
			// absence is reported as an error
			errorcode = "-1";
			errordescription =
					"Could not find ErrorCode element in response";
			return;
		}

		// return if not a successful response
		else if (! errorcode.equals("0")) {
			return;
		}
		
		// if ok, should have nonzero values for following
		filesize=Long.parseLong(Utils.regex_get_group(
			"X-siLock-FileSize:\\s+(.*)\\s*", headers));
		notificationID =
			Utils.regex_get_group("X-siLock-NotificationID:\\s+(.*)\\s*", headers);
		xferformat =
			Utils.regex_get_group("X-siLock-XferFormat:\\s+(.*)\\s*",headers);
		
		skipcount =
			Utils.regex_get_group("X-siLock-SkipByteCount:\\s+(.*)\\s*", headers);
		if (skipcount.length() == 0)
			skipcount = "0";
			
		return;
	}

	// Process raw_buffer and try to decompress and remove lumps
	// Does nothing if not enough raw data to represent a full lump
	private void process_lumps() throws IOException {
		HashMap params  = new HashMap();
		byte[] baLump  = null;
		byte[] baBody  = null;
		
		Debug(getName("process_lumps"),"starting with buffer length "+
			raw_buffer.length);

		// Lump layout: bytes 0-1 key 0x28 0xBE, bytes 2-5 total lump size (little endian), bytes
		// 6-9 stored data size, 10-13 uncompressed size, 14 compression flag.
		while (raw_buffer.length >= 6) { // need the key and size (6 bytes) to inspect a lump
			if ((Utils.toUnsignedInt(raw_buffer[0])==0x28) &&
				(Utils.toUnsignedInt(raw_buffer[1])==0xBE)) {
		
				// check if we have complete lump yet by inspecting size
				// in lump header
				long lbcount=0;
				byte[] ba = new byte[4];
				System.arraycopy(raw_buffer,2,ba,0,4);
				lbcount = Utils.little_endian_bytearray_to_long(ba);
				Debug(getName("process_lumps"),"lump header says lump is "+
					lbcount+" bytes");

				// don't have a full lump yet
				if (lbcount > raw_buffer.length) {
					return;
				}
				
				// extract lump data
				baLump = new byte[(int) lbcount];
				System.arraycopy(raw_buffer,0,baLump,0,(int) lbcount);
				// strip the lump data out of raw_buffer
				raw_buffer = Utils.bytearray_slice(raw_buffer,(int) lbcount);
				
				// process lump data
				baBody = parse_lump(baLump,params);
				if (baBody == null) {
					throw new IOException("Invalid lump");
				}
				Debug(getName("process_lumps"),"found "+
					baBody.length+" bytes of data in lump");

				// found some data in the lump
				if (baBody.length > 0) {
					// add processed lump data to processed_buffer
					processed_buffer=Utils.bytearray_join(
								processed_buffer, baBody);
					// manually update integrity hash here since it's not
					// computed on raw bytes
					sha.update(baBody);
					
				// lump was just parameters?
				} else {
					// A lump without data is the sender's closing parameter lump carrying the SHA1
					// hex value.
					if (params.containsKey("SHA1")) {
						integrityhash  = (String) params.get("SHA1");
						Debug(getName("process_lumps"),
							"found SHA1 parameter: "+
							integrityhash);
					}
				}
				
			} else {
				// This is only going to happen if try to process lumps
				//	but data isn't lumped
				System.err.println(getName("process_lumps") +
						": Invalid lump: Lump did not start with correct key.");
				return;
			}
		}
		
		return;
	}

	// Process a complete lump and return decompressed entity body
	// Takes 
	// - baIn byte array holding lump data
	// - HashMap that we'll place any parsed parameters into
	// returns bytestream representing entity body with no parameter info
	private byte[] parse_lump(byte[] baIn, HashMap params) throws IOException {
		byte[] baLumpHdr = null;
		byte[] baBody  = null;
		byte[] baData  = null;
		byte[] bytearray = null;
		int location    = 0;
		String sAtMark  = "";
		params.clear();

		// break lump into header and data portions at the 0x03 delimiter
		int nInLength= baIn.length;
		// The scan starts at 15 because bytes 0-14 are binary fields that may themselves contain
		// 0x03.
		for(int nCounter=15; nCounter < nInLength; nCounter++) {
			sAtMark = new Byte(baIn[nCounter]).toString();
			if (sAtMark.equals("3")) {
				location = nCounter;
				break; // foreach
			}
		}
		baLumpHdr = new byte[location];
		System.arraycopy(baIn,0,baLumpHdr,0,location);
		// Example: a 60-byte lump with the delimiter at index 20 gives a 20-byte header and a
		// 39-byte body.
		baBody = new byte[nInLength-(location+1)];
		System.arraycopy(baIn,location+1,baBody,0,nInLength-(location+1));
		
		// now go through lump header and extract items
		// bytes 0-1: lump key 0x28 0xBE
		if ((Utils.toUnsignedInt(baLumpHdr[0])== 0x28) && 
		    (Utils.toUnsignedInt(baLumpHdr[1])==0xBE)) {
			// bytes 2-5: whole size
			bytearray = new byte[4];	
			System.arraycopy(baLumpHdr,2,bytearray,0,4);
			long iBytes = Utils.little_endian_bytearray_to_long(bytearray);
			if (iBytes != baIn.length) {
				System.err.println(getName("parse_lump") +
					": Invalid lump: Total number of bytes does not match value in lump header.");
				return null;
			}
			
			// bytes 6-9: data size
			bytearray = new byte[4];	
			System.arraycopy(baLumpHdr,6,bytearray,0,4);
			iBytes = Utils.little_endian_bytearray_to_long(bytearray);
			if (iBytes != baBody.length) {
				System.err.println(getName("parse_lump") +
					": Invalid lump: Number of data bytes does not match value in lump header.");
				return null;
			}

			 // bytes 10-13: uncompressed data size

			// byte 14: compression
			switch (Utils.toUnsignedInt(baLumpHdr[14])) {
				case 0: // not compressed
					baData = new byte[baBody.length];
					System.arraycopy(baBody,0,baData,0,baBody.length);
					break;
					
				case 1: // deflate compression
					// Reset per lump because the sender compresses each lump as its own
					// independent deflate stream.
					inflater.reset();
					inflater.setInput(baBody);	
					// The sender puts at most 49152 uncompressed bytes in a lump, so 65536 is
					// enough; anything longer would be truncated and caught by the size check
					// below.
					int nUncLength=65536;
					byte tResultData[]=new byte[nUncLength];
					int nResolvedLength=0;
					try {
						nResolvedLength=inflater.inflate(tResultData);
						// Only a warning; the check that counts is the one against header bytes
						// 10-13 below.
						if (nResolvedLength < baBody.length) {
						  StringBuilder sb=new StringBuilder("*** Warning: uncompressed size ");
						  sb.append(nResolvedLength).append(" < body size ").append(baBody.length);
						  System.err.println(sb.toString());
						}
					}
					catch(java.util.zip.DataFormatException dfe) {
						System.err.println(getName("parse_lump")+
							": DataFormatException caught:");
						System.err.println(dfe.getMessage());
						return null;
					}
					baData=new byte[nResolvedLength];
					System.arraycopy(tResultData,0,baData,0,nResolvedLength);
					tResultData=null;
					
					break;
				default: // invalid compression value
					System.err.println(getName("parse_lump")+
						": Invalid lump: Invalid compression value.");
					return null;
			
			} // switch compression type

			// compare uncompressed data size with header bytes 10-13
			bytearray = new byte[4];	
			System.arraycopy(baLumpHdr,10,bytearray,0,4);
			iBytes = Utils.little_endian_bytearray_to_long(bytearray);
			// This mismatch throws IOException and sets errordescription, unlike the other checks,
			// which return null.
			if (iBytes != baData.length) {
				errordescription = "Invalid lump: Number of uncompressed data bytes (" + baData.length + ") does not match value in lump header (" + Utils.little_endian_bytearray_to_long(bytearray) + ")";
				System.err.println(getName("parse_lump")+": "+errordescription);
				System.err.println("baBody has length " + baBody.length + ": " + Utils.bytearray_to_hexstring(baBody));
				throw new IOException("Could not decompress data.  If you are using Mac OS X, please select Java 1.4.2 from Java Preferences.");
			}
			
			// convert last part of header to ASCII, if any, and
			// parse out parameters
			if (baLumpHdr.length > 15) {
				bytearray = new byte[baLumpHdr.length - 15];
				System.arraycopy(baLumpHdr,15,bytearray,0,baLumpHdr.length - 15);

				String s = "";
				try {
					s = Utils.ascii_bytearray_to_string(bytearray);
				} catch (UnsupportedEncodingException uee) {
					System.err.println(getName("parse_lump") +
						": Failed to convert byte array:");
					System.err.println(uee.getMessage());
					return null;
				}			
				// Example: "SHA1=ab12;Untrusted=1;" gives SHA1→ab12 and Untrusted→1. The trailing
				// ";" adds no empty entry, and a key without "=" maps to "".
				String[] paramsets=s.split(";");
				for (int i=0;i<paramsets.length;i++) {
					String[] keyval=paramsets[i].split("=", 2);
					params.put(keyval[0],(keyval.length > 1) ? keyval[1] : "");
				}
				
			}
		} else {
			System.err.println(getName("parse_lump")+
				": Invalid lump: Lump did not start with correct key.");
			return null;
		}

		return baData;
	}

} // class LumpedTransferInputStream
