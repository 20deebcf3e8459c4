// Stand-in for the file transfer server: the file endpoint actions capa, upload_check, upload, download, end_downld and m2 (wire.md §2).
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.net.QCodec;

/**
 * Replies are header-only (X-siLock-ErrorCode 0, or a non-zero code with a description),
 * except download, whose body is bare lumps. Uploads into folder 0 are message attachments
 * owned by the caller.
 */
final class FileEndpoint
{
	private final State state;

	FileEndpoint(State state)
	{
		this.state = state;
	}

	/** A failed action: becomes X-siLock-ErrorCode and X-siLock-ErrorDescription. */
	private static final class Refused extends Exception
	{
		private static final long serialVersionUID = 1L;
		final int code;

		Refused(int code, String text)
		{
			super(text);
			this.code = code;
		}
	}

	StandInServer.Reply handle(StandInServer.Request r)
	{
		String action = r.query("action");
		State.User user = null;
		try
		{
			if (action.equals("capa"))
				return ok().header("X-siLock-QuotedFilenames", 1).header("X-siLock-AcceptsQEncoding", 1)
						.header("X-siLock-CanResumeInPlace2GB", 1);
			user = caller(r);
			switch (action)
			{
				case "upload_check":
					return uploadCheck(r, user);
				case "upload":
					return upload(r, user);
				case "download":
					return download(r, user);
				case "end_downld":
					return endDownload(r, user);
				case "m2":
					return m2(r, user);
				default:
					throw new Refused(Transactions.BAD, "Unknown action " + action);
			}
		}
		catch (Refused e)
		{
			state.audit(user == null ? header(r, "X-siLock-Username") : user.login, action, "", e.code + " " + e.getMessage());
			return new StandInServer.Reply().header("X-siLock-ErrorCode", e.code)
					.header("X-siLock-ErrorDescription", e.getMessage());
		}
	}

	private static StandInServer.Reply ok()
	{
		return new StandInServer.Reply().header("X-siLock-ErrorCode", 0);
	}

	/** By X-siLock-Username and X-siLock-Password when both are sent, else by the session cookie. */
	private State.User caller(StandInServer.Request r) throws Refused
	{
		String login = header(r, "X-siLock-Username");
		String password = header(r, "X-siLock-Password");
		State.User u = !login.isEmpty() && !password.isEmpty() ? state.authenticate(login, password)
				: state.sessionUser(r.cookie("ASP.NET_SessionId"));
		if (u == null)
			throw new Refused(Transactions.BAD, "Not signed on (invalid username, password or session)");
		return u;
	}

	/** A header value, Q-decoded when it starts with =?UTF-8?Q? (wire.md §2.0). */
	static String header(StandInServer.Request r, String name)
	{
		String v = r.header(name);
		if (v.startsWith("=?UTF-8?Q?"))
		{
			try
			{
				v = new QCodec("UTF-8").decode(v);
			}
			catch (DecoderException e)
			{
			}
		}
		return v;
	}

	/** The upload name: Q-decoded, then one pair of outer quotes removed. */
	private static String fileName(StandInServer.Request r) throws Refused
	{
		String name = header(r, "X-siLock-OriginalFilename");
		if (name.length() >= 2 && name.startsWith("\"") && name.endsWith("\""))
			name = name.substring(1, name.length() - 1);
		if (name.isEmpty() || name.contains("/") || name.contains("\\"))
			throw new Refused(Transactions.BAD, "Invalid file name '" + name + "'");
		return name;
	}

	/** The target folder ID: 0 (attachments) or an existing folder. */
	private int folderId(StandInServer.Request r) throws Refused
	{
		String ref = r.header("X-siLock-FolderID");
		if (ref.equals("0"))
			return State.ATTACHMENTS;
		State.Folder f = state.folder(ref);
		if (f == null)
			throw new Refused(Transactions.BAD, "Folder '" + ref + "' not found");
		return f.id;
	}

	private static long number(StandInServer.Request r, String name) throws Refused
	{
		String v = r.header(name);
		try
		{
			return v.isEmpty() ? 0 : Long.parseLong(v);
		}
		catch (NumberFormatException e)
		{
			throw new Refused(Transactions.BAD, "Bad " + name + " '" + v + "'");
		}
	}

	/** The chunked test body is discarded; SkipByteCount tells how much of an interrupted upload is held. */
	private StandInServer.Reply uploadCheck(StandInServer.Request r, State.User user) throws Refused
	{
		int folder = folderId(r);
		String name = fileName(r);
		StandInServer.Reply reply = ok();
		byte[] partial = state.partial(folder, name);
		if (partial != null && partial.length > 0)
			reply.header("X-siLock-SkipByteCount", partial.length);
		return reply;
	}

	/**
	 * Lumps or NonLumpHash body; with SkipByteCount the held prefix goes first. The SHA-1 of
	 * the whole file must equal the final lump's SHA1, else nothing is stored. A body cut
	 * short keeps its whole lumps as the partial upload for a later resume.
	 */
	private StandInServer.Reply upload(StandInServer.Request r, State.User user) throws Refused
	{
		int folder = folderId(r);
		String name = fileName(r);
		long skip = number(r, "X-siLock-SkipByteCount");
		byte[] prefix = new byte[0];
		if (skip > 0)
		{
			byte[] held = state.partial(folder, name);
			if (held == null || held.length < skip)
				throw new Refused(Transactions.BAD, "No earlier upload of '" + name + "' to resume at " + skip);
			prefix = Arrays.copyOf(held, (int) skip);
		}

		Lumps.Content content;
		String format = r.header("X-siLock-XferFormat");
		try
		{
			if (format.equalsIgnoreCase("NonLumpHash"))
			{
				int at = Lumps.trailerStart(r.body);
				if (at < 0)
					throw new Refused(Transactions.BAD, "No hash lump at the end of the upload");
				content = Lumps.read(r.body, at, r.body.length - at);
				content.data.write(r.body, 0, at);
			}
			else
				content = Lumps.read(r.body, 0, r.body.length);
		}
		catch (IOException e)
		{
			throw new Refused(Transactions.BAD, "Bad upload body: " + e.getMessage());
		}

		ByteArrayOutputStream whole = new ByteArrayOutputStream();
		whole.writeBytes(prefix);
		whole.writeBytes(content.data.toByteArray());
		byte[] bytes = whole.toByteArray();
		String sha1 = content.params.get("SHA1");
		if (sha1 == null)
		{
			if (!r.complete)
				state.putPartial(folder, name, bytes);
			throw new Refused(Transactions.BAD, "Upload of '" + name + "' ended before its hash");
		}
		if (!sha1.equalsIgnoreCase(sha1Hex(bytes)))
		{
			state.clearPartial(folder, name);
			throw new Refused(Transactions.BAD, "File integrity check failed: SHA1 of the received '" + name
					+ "' does not match");
		}
		State.StoredFile f = state.storeFile(folder, name, bytes, user);
		state.audit(user.login, "upload", state.filePath(f), f.id + " " + bytes.length + " bytes, " + format
				+ (content.compressed ? ", compressed" : "") + (skip > 0 ? ", resumed at " + skip : ""));
		return ok().header("X-siLock-FileID", f.id).header("X-siLock-FolderID", folder);
	}

	/** Bare lumps from SkipByteCount on, then the SHA1 of the whole file; then the connection closes. */
	private StandInServer.Reply download(StandInServer.Request r, State.User user) throws Refused
	{
		State.StoredFile f = state.file(r.header("X-siLock-FileID"));
		if (f == null)
			throw new Refused(Transactions.BAD, "File '" + r.header("X-siLock-FileID") + "' not found");
		byte[] bytes = f.bytes;
		long skip = number(r, "X-siLock-SkipByteCount");
		if (skip > bytes.length)
			throw new Refused(3820, "Cannot resume at " + skip + ": the file has " + bytes.length + " bytes");
		boolean compress = r.header("X-siLock-CanAcceptCompress").equals("1");
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		boolean compressed = false;
		for (int at = (int) skip; at < bytes.length; at += Lumps.DATA_MAX)
		{
			byte[] lump = Lumps.dataLump(bytes, at, Math.min(Lumps.DATA_MAX, bytes.length - at), compress);
			compressed |= lump[14] == 1;
			body.writeBytes(lump);
		}
		body.writeBytes(Lumps.paramLump("SHA1=" + sha1Hex(bytes) + ";"));

		String notification = state.token(16);
		synchronized (state)
		{
			state.notifications.put(notification, f.id);
			user.downloaded.add(f.id);
		}
		state.audit(user.login, "download", state.filePath(f), f.id + " " + (bytes.length - skip) + " bytes"
				+ (compressed ? ", compressed" : "") + (skip > 0 ? ", resumed at " + skip : ""));
		StandInServer.Reply reply = ok().header("X-siLock-FileSize", bytes.length).header("X-siLock-XferFormat", "Lumps")
				.header("X-siLock-NotificationID", notification);
		if (skip > 0)
			reply.header("X-siLock-SkipByteCount", skip);
		reply.body = body.toByteArray();
		return reply;
	}

	/** Records the client's hash verdict for a download. */
	private StandInServer.Reply endDownload(StandInServer.Request r, State.User user)
	{
		Long id;
		synchronized (state)
		{
			id = state.notifications.remove(r.header("X-siLock-NotificationID"));
		}
		state.audit(user.login, "end_downld", id == null ? "" : String.valueOf(id), "HashOK " + r.header("X-siLock-HashOK"));
		return ok();
	}

	/** m2 with X-siLock-Transaction folder_add_by_path: creates the missing levels of X-siLock-FolderPath. */
	private StandInServer.Reply m2(StandInServer.Request r, State.User user) throws Refused
	{
		String path = header(r, "X-siLock-FolderPath");
		if (!r.header("X-siLock-Transaction").equals("folder_add_by_path") || !path.startsWith("/"))
			throw new Refused(Transactions.BAD, "Unsupported m2 request");
		State.Folder f = state.makePath(path);
		state.audit(user.login, "m2", f.path, "folder " + f.id);
		return ok().header("X-siLock-FolderID", f.id);
	}

	static String sha1Hex(byte[] bytes)
	{
		try
		{
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes))
				sb.append(String.format("%02x", b));
			return sb.toString();
		}
		catch (NoSuchAlgorithmException e)
		{
			throw new IllegalStateException(e);
		}
	}
}
