// Stand-in for the file transfer server: the lump format (wire.md §3) and chunked request bodies.
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * A lump: key 0x28 0xBE, total length, stored data length, plain data length (all 32-bit
 * little-endian), a compression flag (0 raw, 1 zlib), optional "key=value;" parameters,
 * the delimiter 0x03, then the data.
 */
final class Lumps
{
	/** File bytes per data lump. */
	static final int DATA_MAX = 49152;

	private Lumps()
	{
	}

	/** The result of reading lumps: the plain data of all data lumps and the parameters of the others. */
	static final class Content
	{
		final ByteArrayOutputStream data = new ByteArrayOutputStream();
		final Map<String, String> params = new LinkedHashMap<String, String>();
		/** True when some lump came zlib-compressed. */
		boolean compressed;
	}

	/**
	 * Decodes a chunked body from in into out, up to the terminating chunk and its trailer.
	 * Returns false if the stream ended early (out then holds the chunks that arrived whole).
	 */
	static boolean dechunk(InputStream in, ByteArrayOutputStream out) throws IOException
	{
		while (true)
		{
			String line = StandInServer.Request.readLine(in);
			if (line == null)
				return false;
			int semi = line.indexOf(';');
			String hex = (semi < 0 ? line : line.substring(0, semi)).trim();
			if (hex.isEmpty())
				continue;
			int size = Integer.parseInt(hex, 16);
			if (size == 0)
				break;
			byte[] chunk = in.readNBytes(size);
			if (chunk.length < size)
				return false;
			out.write(chunk);
			StandInServer.Request.readLine(in);
		}
		String trailer;
		while ((trailer = StandInServer.Request.readLine(in)) != null && !trailer.isEmpty())
		{
		}
		return true;
	}

	/** Reads consecutive lumps from buf[off, off+len), inflating compressed data. */
	static Content read(byte[] buf, int off, int len) throws IOException
	{
		Content c = new Content();
		int end = off + len;
		int pos = off;
		while (pos < end)
		{
			if (end - pos < 16)
				break;
			if ((buf[pos] & 0xFF) != 0x28 || (buf[pos + 1] & 0xFF) != 0xBE)
				throw new IOException("lump key missing at byte " + (pos - off));
			int total = (int) u32(buf, pos + 2);
			int stored = (int) u32(buf, pos + 6);
			int plain = (int) u32(buf, pos + 10);
			int flag = buf[pos + 14];
			if (total > end - pos)
				break;
			int header = total - stored;
			if (header < 16 || buf[pos + header - 1] != 0x03)
				throw new IOException("bad lump header at byte " + (pos - off));
			if (header > 16)
			{
				String text = new String(buf, pos + 15, header - 16, StandardCharsets.US_ASCII);
				for (String pair : text.split(";"))
				{
					int eq = pair.indexOf('=');
					if (eq > 0)
						c.params.put(pair.substring(0, eq), pair.substring(eq + 1));
				}
			}
			if (flag == 1)
			{
				c.compressed = true;
				Inflater inflater = new Inflater();
				inflater.setInput(buf, pos + header, stored);
				byte[] data = new byte[plain];
				try
				{
					int n = 0;
					while (n < plain && !inflater.finished())
					{
						int got = inflater.inflate(data, n, plain - n);
						if (got == 0 && (inflater.needsInput() || inflater.needsDictionary()))
							break;
						n += got;
					}
					if (n != plain)
						throw new IOException("lump inflates to " + n + " bytes, header says " + plain);
				}
				catch (DataFormatException e)
				{
					throw new IOException("bad compressed lump: " + e.getMessage());
				}
				finally
				{
					inflater.end();
				}
				c.data.write(data);
			}
			else if (flag == 0)
			{
				if (stored != plain)
					throw new IOException("raw lump sizes differ");
				c.data.write(buf, pos + header, stored);
			}
			else
				throw new IOException("unknown compression flag " + flag);
			pos += total;
		}
		return c;
	}

	/** One data lump for data[off, off+len); compressed only if asked and if that makes it smaller. */
	static byte[] dataLump(byte[] data, int off, int len, boolean compress)
	{
		byte[] stored = null;
		if (compress && len > 0)
		{
			Deflater deflater = new Deflater();
			deflater.setInput(data, off, len);
			deflater.finish();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			while (!deflater.finished())
				out.write(buf, 0, deflater.deflate(buf));
			deflater.end();
			if (out.size() < len)
				stored = out.toByteArray();
		}
		if (stored != null)
			return lump(stored, 0, stored.length, len, 1, "");
		return lump(data, off, len, len, 0, "");
	}

	/** A lump without data that carries parameters, e.g. "SHA1=...;". */
	static byte[] paramLump(String params)
	{
		return lump(new byte[0], 0, 0, 0, 0, params);
	}

	private static byte[] lump(byte[] stored, int off, int len, int plain, int flag, String params)
	{
		byte[] p = params.getBytes(StandardCharsets.US_ASCII);
		int header = 16 + p.length;
		byte[] lump = new byte[header + len];
		lump[0] = (byte) 0x28;
		lump[1] = (byte) 0xBE;
		putU32(lump, 2, header + len);
		putU32(lump, 6, len);
		putU32(lump, 10, plain);
		lump[14] = (byte) flag;
		System.arraycopy(p, 0, lump, 15, p.length);
		lump[header - 1] = 0x03;
		System.arraycopy(stored, off, lump, header, len);
		return lump;
	}

	/**
	 * NonLumpHash bodies: raw file bytes followed by one lump without data. Returns where
	 * that lump starts (scanning back for a lump key whose length reaches the end), or -1.
	 */
	static int trailerStart(byte[] body)
	{
		for (int i = body.length - 16; i >= 0; i--)
			if ((body[i] & 0xFF) == 0x28 && (body[i + 1] & 0xFF) == 0xBE && u32(body, i + 2) == body.length - i)
				return i;
		return -1;
	}

	static long u32(byte[] b, int at)
	{
		return (b[at] & 0xFFL) | (b[at + 1] & 0xFFL) << 8 | (b[at + 2] & 0xFFL) << 16 | (b[at + 3] & 0xFFL) << 24;
	}

	private static void putU32(byte[] b, int at, long v)
	{
		b[at] = (byte) v;
		b[at + 1] = (byte) (v >> 8);
		b[at + 2] = (byte) (v >> 16);
		b[at + 3] = (byte) (v >> 24);
	}
}
