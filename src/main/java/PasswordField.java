import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.util.Arrays;

/**
 * PasswordField is a utility class to read a password from an input stream
 * while a masking thread hides the typed characters.  Use
 * <br><pre>
 *     char[] result = PasswordField.getPassword(System.in, "Enter a Passwd: ");
 * </pre><br>
 */
public class PasswordField {
	/**
	 * Reads user password from given input stream.
	 * Returns null if nothing was entered.
	 */
	public final static char[] getPassword(
		InputStream in, String promptMsg)
		throws IOException
	{
		// The masking thread runs while input is read and is stopped only once a line ending or
		// end of stream is reached.
		MaskingThread masker = new MaskingThread(promptMsg);
		Thread mask = new Thread(masker);
		mask.start();

		char[] lineBuffer;
		char[] buf;
		buf = lineBuffer = new char[128];

		int room = buf.length;
		int offset = 0;
		int c;

		loop: while (true) {
			switch (c = in.read()) {
				case -1:
				case '\n':
					break loop;

				case '\r':
					int c2 = in.read();
					if ((c2 == '\n') || (c2 == -1)) {
						break loop;
					} else {
						// The wrap is local to this method, so the unread character is read again
						// on the next loop pass and never reaches the caller's stream.
						if (!(in instanceof PushbackInputStream)) {
							in = new PushbackInputStream(in);
						}
						((PushbackInputStream)in).unread(c2);
					}
					// a lone '\r' is kept as part of the password
				default:
					// room counts free slots; on overflow the buffer grows by 128 and the extra -1
					// reserves the slot written below, e.g. offset 128 gives length 256 and room
					// 127.
					if (--room < 0) {
						buf = new char[offset + 128];
						room = buf.length - offset - 1;
						System.arraycopy(lineBuffer, 0, buf, 0, offset);
						Arrays.fill(lineBuffer, ' ');
						lineBuffer = buf;
					}
					buf[offset++] = (char) c;
					break;
			}
		}
		masker.stopMasking();
		// An empty line and immediate end of stream both return null rather than an empty array.
		if (offset == 0) {
			return null;
		}
		char[] ret = new char[offset];
		System.arraycopy(buf, 0, ret, 0, offset);
		// should clear original.
		Arrays.fill(buf, ' ');
		return ret;
	}

}
