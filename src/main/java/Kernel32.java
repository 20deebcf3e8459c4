/*
 * JNA binds each method to the kernel32 function of the same name, using the stdcall convention of
 * StdCallLibrary. The W calls take UTF-16 char arrays. Each IntByReference receives an output: the
 * console mode, or the number of chars written or read.
 */
import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;
import com.sun.jna.win32.StdCallLibrary;

/**
 * The Windows console calls xfer makes through JNA; loaded only on Windows.
 */
public interface Kernel32 extends StdCallLibrary
{
	int GetLastError();

	int FormatMessageW(int dwFlags, Pointer lpSource, int dwMessageId, int dwLanguageId,
			char[] lpBuffer, int nSize, Pointer Arguments);

	Pointer GetStdHandle(int nStdHandle);

	boolean GetConsoleMode(Pointer hConsoleHandle, IntByReference lpMode);

	boolean SetConsoleMode(Pointer hConsoleHandle, int dwMode);

	boolean WriteConsoleW(Pointer hConsoleOutput, char[] lpBuffer, int nNumberOfCharsToWrite,
			IntByReference lpNumberOfCharsWritten, Pointer lpReserved);

	boolean ReadConsoleW(Pointer hConsoleInput, char[] lpBuffer, int nNumberOfCharsToRead,
			IntByReference lpNumberOfCharsRead, Pointer pInputControl);
}
