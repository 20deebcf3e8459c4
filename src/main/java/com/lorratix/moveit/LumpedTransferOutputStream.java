package com.lorratix.moveit;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.zip.Deflater;

/** <p>Implement a form of the MoveIT SDK's compressed lump scheme</p>
 * 
 *  <p>Inherits from OutputStream and in essence, is a filter for bytes
 *  from a large place like a FileInputStream
 */


public class LumpedTransferOutputStream extends OutputStream {

	private BufferedOutputStream out; // parent OutputStream object
	
	/**
	 * Holds up to four chunks of input; write() drains one CHUNKSIZE piece each time at least that
	 * much is buffered.
	 */
	private byte[] buffer;		// buffer for bytes written out
	private int bytesInBuffer;
	/**
	 * Layout: bytes 0-5 are the chunk prefix (4 hex digits plus CRLF), then the lump, then a CRLF.
	 * The extra 1024 bytes leave room for the lump header, parameters and the trailing CRLF.
	 */
	private byte[] baLump;	// buffer for the lump to write out
	private int lumpTotalBytes;

	private MessageDigest sha; // for generating integrity hash

	private boolean useChunked;

	private boolean useCompression;

    private long totalxferredbytes=0;

    private boolean istrusted;
	
	private final static boolean DEBUG = false;
	
	private final static void Debug(String function, String message) {
		if (DEBUG) {
			System.err.println(function + ": " + message);
		}
	}
	
	private final static int CHUNKSIZE = 12 * 4096; // bytes to read lump at a time
	private final static String CRLF = "\r\n";
	private final static byte CR = (byte) 13;
	private final static byte LF = (byte) 10;

	// 4 hex digits of chunk size plus CRLF before the lump
	private final static int CHUNK_BYTES_AT_BEG = 6;
	// CRLF after the lump
	private final static int CHUNK_BYTES_AT_END = 2;
	
	private static String getName(String methodName) {
		return "com.lorratix.moveit.LumpedTransferOutputStream."+methodName;
	}

    public long getXferredBytes() {
        return totalxferredbytes;
    }
	
	public LumpedTransferOutputStream(OutputStream outputStream,
			boolean use_chunked, boolean use_compression) {
		this(outputStream,use_chunked,use_compression,true,null);
	}
	
	public LumpedTransferOutputStream(OutputStream outputStream,
			boolean use_chunked, boolean use_compression,
			MessageDigest md) {
		this(outputStream,use_chunked,use_compression,true,md);
	}

	public LumpedTransferOutputStream(OutputStream outputStream,
			boolean use_chunked, boolean use_compression,
			boolean istrusted) {
		this(outputStream,use_chunked,use_compression,istrusted,null);
	}

	public LumpedTransferOutputStream(OutputStream outputStream,
			boolean use_chunked, boolean use_compression, 
			boolean istrusted, MessageDigest md) {
		useChunked = use_chunked;
		useCompression = use_compression;
		out = new BufferedOutputStream(outputStream);
		buffer = new byte[CHUNKSIZE * 4];
		bytesInBuffer = 0;
		// holds one chunk: hex size + CRLF + lump + CRLF
		baLump = new byte[CHUNKSIZE + 1024];
	    this.istrusted=istrusted;

		try {
			if (md == null) {
				sha = MessageDigest.getInstance("SHA-1");
			} else {
				sha= (MessageDigest) md.clone();
			}
		} catch (Exception e) {
			System.err.println(getName("constructor") +
					": Error creating SHA-1 digest object:");
			System.err.println(e.getMessage());
			return;
		}

		Debug(getName("constructor"),"LumpedTransferOutputStream initialized");
		return;
	}

	// write 1 byte 
	// but most likely you want to call a higher level write() method
	public void write(int b) throws IOException {
		byte[] barray = new byte[1];
		barray[0] = (byte) b;
		write(barray);
	}

	// Takes bytes from bytearray and writes lumped and compressed
	// stream to OutputStream specified in constructor.
	// Uses a buffer and will actually not write anything until
	// a chunk size worth of bytes has been passed in, will hold
	// remainder bytes until finish()
	public void write(byte[] ba, int off, int len) throws IOException {

		Debug(getName("write"),"called with b.length="+ba.length+" off="+
			off+" len="+len+" bytesInBuffer="+bytesInBuffer);

		// Algorithm: write up to buffer.length bytes into the buffer
		// and write out full chunks from it.  Continue
		// this process until we've used up incoming bytes.  Leave any
		// fragments left over in the buffer.
		int buffer_avail;
		int bytesToCopy;
		
		do {
			buffer_avail =  buffer.length - bytesInBuffer;
			if (len > buffer_avail) {
				bytesToCopy = buffer_avail;
			} else {
				bytesToCopy = len;
			}

			Debug(getName("write"), " arraycopy 1 called with b.length=" +
			   ba.length + " off=" + off + " buffer.length=" + buffer.length +
			   " bytesInBuffer=" + bytesInBuffer + " bytesToCopy=" +
			   bytesToCopy);
			   
			System.arraycopy(ba, off, buffer, bytesInBuffer, bytesToCopy);
			bytesInBuffer += bytesToCopy;
			off += bytesToCopy;
			len -= bytesToCopy;

			// a full chunk equivalent of bytes is buffered so let's
			// write it out
			if (bytesInBuffer >= CHUNKSIZE) {

				// if non-chunked, hash and write out whole buffer
				if (! useChunked) {
					// Without chunking no lumps are built; the raw bytes are hashed and written as
					// they are.
					sha.update(buffer, 0, bytesInBuffer);
    				out.write(buffer,0,bytesInBuffer);
                    totalxferredbytes += bytesInBuffer;  
    				bytesInBuffer = 0;
    				buffer_avail = 0;
                    continue;
				}
				// else chunked transfer
				else {
					//assemble a compressed lump from buffer and return valid flag
					if (make_lump(buffer,0,CHUNKSIZE,null)) {
						makeChunkFromLump();
						Debug(getName("write"),"writing " + lumpTotalBytes
							+ " bytes to OutputStream");
						out.write(baLump, 0, lumpTotalBytes);
						totalxferredbytes += lumpTotalBytes;
					}

					// Only one chunk is sent per pass, so more than CHUNKSIZE bytes may remain
					// when len reaches 0; finish() splits the rest into CHUNKSIZE pieces.
					bytesInBuffer -= CHUNKSIZE;
					
					// slide leftover bytes down in buffer
					Debug(getName("write"), " arraycopy 2 called with " +
						"buffer.length=" + buffer.length + " CHUNKSIZE=" + CHUNKSIZE +
						" bytesInBuffer=" + bytesInBuffer);
					// System.arraycopy handles overlapping source and destination within the same
					// array.
					System.arraycopy(buffer, CHUNKSIZE, buffer, 0, bytesInBuffer);
				}
			}
		} while(len > 0); // while incoming bytes still remain
	}

	public void write(byte[] b) throws IOException {
		write(b,0,b.length);
	}

	// flush the parent stream; bytes short of a chunk stay buffered until finish()
	public void flush() throws IOException {
		out.flush();
	}

	// flush and close the parent stream
	public void close() throws IOException {
		out.close();
	}

	// write only to the hash sum calculator ie Don't write or lump the bytes
	public void write_hashonly(byte[] ba, int offset, int length) {
		Debug(getName("write_hashonly"),"adding "+ba.length+
			" bytes to integrity hash");
		sha.update(ba,offset, length);
	}

	// write only to the hash sum calculator ie Don't write or lump the bytes
	public void write_hashonly(byte[] ba) {
		write_hashonly(ba,0,ba.length);
	}

	// Write out any remaining bytes still in the buffer and any
	//  parameters we want lodged in final lump (e.g. SHA1 hash)
	public void finish() throws IOException {

		Debug(getName("finish"),"called with bytesInBuffer="+bytesInBuffer);

		// write out any remaining bytes in our buffer as a chunk
        if (bytesInBuffer > 0) {
			if (useChunked) {
				int nBytesProcessedThisLoop=0;
				do
				{
				  Debug(getName("finish"),"calling make_lump with bytesToProcess="+(bytesInBuffer>CHUNKSIZE ? CHUNKSIZE : bytesInBuffer));
				  // Each piece is at most CHUNKSIZE bytes, taken from the running offset into the
				  // buffer.
				  make_lump(buffer, nBytesProcessedThisLoop, (bytesInBuffer>CHUNKSIZE ? CHUNKSIZE : bytesInBuffer), null);
				  makeChunkFromLump();
				  Debug(getName("finish"),"writing " + lumpTotalBytes
				      + " bytes to OutputStream");
				  out.write(baLump, 0, lumpTotalBytes);
				  totalxferredbytes += lumpTotalBytes;
				  nBytesProcessedThisLoop+=(bytesInBuffer>CHUNKSIZE ? CHUNKSIZE : bytesInBuffer);
				  bytesInBuffer-=(bytesInBuffer>CHUNKSIZE ? CHUNKSIZE : bytesInBuffer);
				}
				while (bytesInBuffer>0);
				out.flush();
			} else {
				sha.update(buffer,0,bytesInBuffer);
				out.write(buffer,0,bytesInBuffer);
                totalxferredbytes += bytesInBuffer;
				out.flush();
			}
			
			bytesInBuffer = 0;
		}
		
		// add some parameters, specifically integrity hash value
		HashMap params  = new HashMap();
		// Taken only after every data lump has been hashed. digest() also resets sha.
		params.put("SHA1", Utils.bytearray_to_hexstring(sha.digest()));
		
        if (!this.istrusted) {
		  params.put("Untrusted", "1");
        }
		if (make_lump(new byte[0], 0, 0, params)) {
			if (useChunked) {
				makeChunkFromLump();
				
			// terminating zero-size chunk
			baLump[lumpTotalBytes++]= (byte) 48;
			baLump[lumpTotalBytes++]=CR;
			baLump[lumpTotalBytes++]=LF;
			baLump[lumpTotalBytes++]=CR;
			baLump[lumpTotalBytes++]=LF;
				
				Debug(getName("finish"),"writing " + lumpTotalBytes
					+ " bytes to OutputStream");
				out.write(baLump, 0, lumpTotalBytes);
				out.flush();
			} else {
				// Without chunking makeChunkFromLump() was not called, so lumpTotalBytes is the
				// bare lump size and the 6 prefix bytes are skipped.
				out.write(baLump, CHUNK_BYTES_AT_BEG, lumpTotalBytes);
				out.flush();
			}
			totalxferredbytes += lumpTotalBytes;
		} 

	}

	
	// Take bytearray b and wrap it up inside a compressed stream "lump"
	//  with optional parameters, placed in baLump after the chunk prefix.
	// returns false if the lump could not be built
	private boolean make_lump(byte[] baData, int offset, int len, HashMap params) {
		boolean retval = true;
       
       		if (len > CHUNKSIZE) {
			System.err.println(getName("make_lump")+": Incoming data lump of "+
				len+" is greater than max buffer size of "+CHUNKSIZE);
			return false;
		}
		
  		// Hashes the uncompressed input, matching the reader, which hashes decoded data.
  		sha.update(baData,offset,len);
		// lump bytes 0-1: lump key
		this.baLump[CHUNK_BYTES_AT_BEG] = Utils.toByte(0x28); 
		this.baLump[CHUNK_BYTES_AT_BEG + 1] = Utils.toByte(0xBE); 
		
		// lump bytes 10-13: uncompressed data size
		System.arraycopy(Utils.long_to_little_endian_bytearray(len), 0, baLump, CHUNK_BYTES_AT_BEG + 10, 4);
		
		// add parameters
		String sHeader = "";
		if ((params != null) && (! params.isEmpty())) {
			Object[] keys = params.keySet().toArray();
			for (int i = 0; i < keys.length; i++) {
				// Parameter order follows HashMap iteration; the reader parses key=value pairs
				// regardless of order.
				sHeader += (String) keys[i]+"="+params.get(keys[i])+";";
			}
		}
		// NOTE: strings are all considered US_ASCII in SDK
		if (sHeader.length() > 0) {
			try {
				// Copies sHeader.length() bytes, which assumes one byte per character.
				System.arraycopy(Utils.string_to_ascii_bytearray(sHeader), 0,
					baLump,CHUNK_BYTES_AT_BEG+15,
					sHeader.length());
			} catch (UnsupportedEncodingException uee) {
				System.err.println(getName("make_lump")+
					          ": Failed to convert string:");
				System.err.println(uee.getMessage());
				return false;
			}
		}
		// header: 15 fixed bytes, parameters and the delimiter byte
		int nHeaderLength = 16 + sHeader.length();
		
		// insert end of header delimiter
		baLump[CHUNK_BYTES_AT_BEG+nHeaderLength-1] = Utils.toByte(0x03);
		
		// add (compressed) data
		int nDataLength = 0;
		int compressed = 0;
		
		if (len > 0) {
			if (useCompression) {
				Deflater compresser = new Deflater();
				compresser.setInput(baData, offset, len);
				compresser.finish();
				// Data lumps carry no parameters, so the space offered always exceeds len. If
				// deflate output fills that space, nDataLength is at least len and the stored form
				// is used instead.
				nDataLength = compresser.deflate(baLump,
					CHUNK_BYTES_AT_BEG + nHeaderLength,
					baLump.length - CHUNK_BYTES_AT_BEG - nHeaderLength);
				compresser.end();
				compressed = 1;
				// keep the data uncompressed if compression doesn't shrink it
				if (nDataLength >= len) {
					compressed = 0;
				}
			}
			
			if (compressed == 0) {
				System.arraycopy(baData, offset, baLump, CHUNK_BYTES_AT_BEG+nHeaderLength, len);
				nDataLength = len;
			}
		} // we have some data to put in lump

		// Lump size only; the chunk prefix and trailing CRLF are added by makeChunkFromLump().
		lumpTotalBytes = nHeaderLength + nDataLength;

		// lump bytes 2-5: entire lump size
		System.arraycopy(Utils.long_to_little_endian_bytearray(lumpTotalBytes), 0, baLump,CHUNK_BYTES_AT_BEG+2, 4);
		
		// lump bytes 6-9: data size as stored
		System.arraycopy(Utils.long_to_little_endian_bytearray(nDataLength), 0, baLump,CHUNK_BYTES_AT_BEG+6, 4);
		
		// lump byte 14: compression flag
		baLump[CHUNK_BYTES_AT_BEG+14] = Utils.toByte(compressed);
		return retval;
	}
	
	/** Once the lump has been generated, stuff it into a chunk ready
	 *  for transmission, i.e., insert hex-formated size and tailing bookend
	 *  CRLF
	 */
	void makeChunkFromLump() {
		// add chunk details to compressed data
		Utils.int_to_hex_bytes(lumpTotalBytes,this.baLump,0,4);

		baLump[4]=CR;
		baLump[5]=LF;
		
		baLump[CHUNK_BYTES_AT_BEG+lumpTotalBytes]=CR;
		baLump[CHUNK_BYTES_AT_BEG+lumpTotalBytes+1]=LF;
	  
		// 4 hex size bytes + 2 pairs of CRLF
		lumpTotalBytes += 8;
	}

} // class LumpedTransferOutputStream
