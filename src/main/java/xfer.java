/*
 * Runs a command shell, fed from the keyboard or from a batch file, that signs on to a remote
 * file-transfer server over HTTP or HTTPS through a ClientXfer object, then lists, uploads,
 * downloads, renames and deletes files and folders there. main calls Initialize, then
 * ProcessProgramArgs, gathers any missing credentials and signs on. It then loops: GetInput reads
 * a line, FixArgList rebuilds quoted arguments and ProcessCommand dispatches them, until an exit
 * command sets bExit. Settings, the connection flag and the current remote and local folders are
 * static fields that every command shares. Most remote commands sign on first when not yet
 * connected, and restore any folder they change for the length of one call. On Windows, console
 * text goes through native kernel calls loaded with JNA, which also lets password entry hide its
 * echo; elsewhere the standard Java streams are used.
 */
import com.lorratix.moveit.Utils;
import com.lorratix.moveit.api.MOVEitFileInfo;
import com.lorratix.moveit.api.MOVEitFolderInfo;
import com.sun.jna.Native;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;

class xfer 
{
	// System globals
	private static String sName = "MOVEit Xfer Java";
	/**
	 * Printed next to sName by ShowHelp and ShowAbout.
	 */
	private static String sVersion = "10.0.0.0";
	
    // Settings
    private static boolean bDebug = false;
    /**
     * Set only by a successful Signon and cleared only by Signoff; most remote commands call
     * Signon first while it is false.
     */
    private static boolean bConnected = false;
    /**
     * Bare host name with no scheme, port or path, which SetHost strips off. Empty means no host,
     * which makes Signon refuse and shortens the prompt to "xfer~> ".
     */
    private static String sHost = "";
    /**
     * Starts at 443. SetHost resets it to 80 or 443 when the host string names a scheme, and an
     * explicit ":port" overrides either.
     */
    private static int iPort = 443;
    /**
     * Path that follows the host, such as "/app". SetHost replaces it only when the host string
     * carries a path with at least one character after the slash.
     */
    private static String sScriptpath = "/";
    /**
     * Chosen by the scheme in SetHost. A host given without a scheme keeps the current value,
     * which starts as true. It also selects between the HTTPS and HTTP proxy setters.
     */
    private static boolean bSecure = true;
    /**
     * Set by -z and handed to apiObj on every Signon.
     */
    private static boolean bIgnoreCertProbs = false;
    private static String sUsername = "";
	private static String sPassword = "";
    /**
     * Absolute path of an existing file, set by -ccfile:. When it is non-empty, main does not ask
     * for a password and Signon passes all three certificate settings.
     */
    private static String sClientCertFilePath = "";
    /**
     * Type handed to apiObj with the certificate file; -cctype: replaces it.
     */
    private static String sClientCertType = "PKCS12";
    private static String sClientCertPassword = "";
    /**
     * Current remote folder. After Signon and cd it ends with "/", so remote paths are built by
     * appending a bare file name.
     */
    private static String sRemotefolder = "";
    /**
     * Current local folder. Initialize and ChangeLocalDirectory keep a trailing separator on it,
     * so local paths are built by appending a name.
     */
    private static String sLocalfolder = "";
    /**
     * Created in Initialize before arguments are parsed. Every server call and every error code or
     * description goes through this one object.
     */
    private static ClientXfer apiObj = null;    
    /**
     * Set by -f or -s:. In batch mode commands come from sBatchfile, no prompt is printed,
     * confirmations are skipped and each line read is echoed.
     */
    private static boolean bBatchmode = false;
    private static String sBatchfile = "";
    /**
     * Set by -q or -quiterror; most failure paths then end the process with exit code 3.
     */
    private static boolean bExitOnError = false;
    /**
     * Set by the exit and quit commands; main leaves its loop after the command that set it.
     */
    private static boolean bExit = false;
    /**
     * Toggled by the prompt command. While false, mput, mget and mdelete act on every match
     * without asking.
     */
    private static boolean bPrompt = true;
    /**
     * Platform file separator, read in Initialize and used to split and join local paths.
     */
    private static String pathSep = "";
    private static final char bs = '\\';
    private static final char fs = '/';
    /**
     * Reader over the batch file or standard input. main assigns it before the first GetInput; on
     * Windows with console input, readLine bypasses it.
     */
    private static BufferedReader in = null;

    /**
     * Proxy settings stay strings until Signon. setProxySettings applies them only when host and
     * port are both non-empty.
     */
    private static String proxyHost = "";
    private static String proxyPort = "";
    private static String proxyUser = "";
    private static String proxyPass = "";
    /**
     * Value of -jvend:. When it is empty, main probes for a key-manager provider; "sun" in any
     * case, or an empty value, selects API environment 1.
     */
    private static String sJavaVendor = "";

    /**
     * These two flags each apply to the next GetInput call only. The username flag labels the
     * echoed batch line, and the password flag hides it and turns off native console echo;
     * GetInput clears both after every read.
     */
    private static boolean bBatchInputIsUsername = false;
    private static boolean bBatchInputIsPassword = false;


    /**
     * Set in Initialize when os.name contains "win" in any case. Every native console call is
     * reached only while this is true.
     */
    private static boolean bIsWindows = false;
    /**
     * JNA binding to the Windows kernel library, loaded only on Windows and otherwise left null.
     */
    private static Kernel32 INSTANCE = null;


    /**
     * Takes the calling thread's last Windows error code and asks the system to format its message
     * text into a 1024-character buffer. Only the len characters the call reports as written are
     * returned, so the unused part of the buffer never appears.
     */
    public static String getLastError() {
        int errorCode = INSTANCE.GetLastError();
        char[] pErrBuff = new char[1024];
        // FORMAT_MESSAGE_FROM_SYSTEM | FORMAT_MESSAGE_IGNORE_INSERTS
        int len = INSTANCE.FormatMessageW(
                0x1000 | 0x200,
                null, errorCode, 0, pErrBuff, pErrBuff.length, null);
        // If FormatMessageW reports zero characters, this is an empty string.
        return new String(pErrBuff, 0, len);
    }
    
    /**
     * Passes the message to WriteConsoleW as UTF-16 characters, so non-ASCII text reaches the
     * console as it is. A failed write becomes an IllegalStateException carrying the system's
     * error text.
     */
    public static void writeToConsole(Pointer consoleHandle, String message) {
        char[] chars = message.toCharArray();
        IntByReference lpNumberOfCharsWritten = new IntByReference();
        boolean success = INSTANCE.WriteConsoleW(consoleHandle, chars, message.length(), lpNumberOfCharsWritten, null);
        if(!success) {
            throw new IllegalStateException(getLastError());
        } else {
            // WriteConsoleW adds no line end, so a newline is printed through System.out to make
            // each call end a line, as println does.
            System.out.println();
        }
    }

    /**
     * dwStdHandleNo is -11 for standard output or -12 for standard error. GetConsoleMode succeeds
     * only when that handle is a real console; when output is redirected to a file or pipe, the
     * text goes to System.out.println instead.
     */
    private static void print(int dwStdHandleNo, String str) {

        Pointer stdHandle = INSTANCE.GetStdHandle(dwStdHandleNo);

        IntByReference lpMode = new IntByReference();
        boolean isWindowsConsole = INSTANCE.GetConsoleMode(stdHandle, lpMode);
        if(isWindowsConsole) {
            writeToConsole(stdHandle, str);
        }
        else {
            System.out.println(str);
        }

    }

    /**
     * Used for most user-facing output. On Windows it takes the native console path; on other
     * systems it is plain println.
     */
    private static void stdout(String str) {
        if(bIsWindows)
            print(-11, str); // STD_OUTPUT_HANDLE
        else
            System.out.println(str);
    }

    /**
     * Error-side counterpart of stdout, used for startup errors in argument parsing.
     */
    private static void stderr(String str) {
        if(bIsWindows)
            print(-12, str); // STD_ERROR_HANDLE
        else
            System.err.println(str);
    }

    /**
     * Reads one console line as UTF-16. When bBatchInputIsPassword is set, bit 4 of the console
     * mode is cleared first so the typed characters are not shown, and the original mode is put
     * back afterwards. The returned text still ends with the console's line end, which GetInput
     * trims away.
     */
    public static String readFromConsole(Pointer consoleHandle)
    {
        // Stays 0 outside password entry; it is read only when restoring the mode in the password
        // case.
        int originalMode =0;
        if(bBatchInputIsPassword) {
            IntByReference lpMode = new IntByReference();

            if (INSTANCE.GetConsoleMode(consoleHandle, lpMode)) {
                originalMode = lpMode.getValue();
                // Turn off ENABLE_ECHO_INPUT while the password is typed
                if (!INSTANCE.SetConsoleMode(consoleHandle, originalMode & ~4)) {

                }

            }
        }
        StringBuilder input = new StringBuilder();
        char[] chars = new char[1024];
        IntByReference lpNumberOfCharsRead = new IntByReference();
        int chunkLength;

        // A line longer than 1024 characters arrives over several reads. The loop keeps appending
        // chunks until the last character of the newest chunk is '\n'.
        do {
            boolean success = INSTANCE.ReadConsoleW(consoleHandle, chars, chars.length, lpNumberOfCharsRead, null);
            if(!success) {
                throw new IllegalStateException(getLastError());
            }
            chunkLength = lpNumberOfCharsRead.getValue();

            input.append(chars, 0, chunkLength);
        } while(chars[chunkLength -1] != '\n');

        if(bBatchInputIsPassword) {
            if (INSTANCE.SetConsoleMode(consoleHandle, originalMode)) {

            }
            // The user's Enter was not echoed while echo was off, so a newline is printed to move
            // past the password prompt.
            System.out.println("");
        }

        return input.toString();
    }

    /**
     * Only the console check on standard input decides the path; the result from the output handle
     * is overwritten. Console input is read natively, and redirected input is read through the
     * shared reader.
     */
    private static String readLine() throws IOException {
        IntByReference lpMode = new IntByReference();

        Pointer stdoutHandle = INSTANCE.GetStdHandle(-11); // STD_OUTPUT_HANDLE

        boolean isWindowsConsole = INSTANCE.GetConsoleMode(stdoutHandle, lpMode);

        Pointer stdinHandle = INSTANCE.GetStdHandle(-10); // STD_INPUT_HANDLE

        // Overwrites the result of the standard-output check above.
        isWindowsConsole = INSTANCE.GetConsoleMode(stdinHandle, lpMode);

        if(isWindowsConsole) {
            return readFromConsole(stdinHandle);
        }
        else {
            return in.readLine();
        }

    }


	// Run the main program
	public static void main(String args[]) 
	{
		// Perform setup and welcome activity
		Initialize();
		// Must follow Initialize, because the -d option calls apiObj and a host argument runs
		// SetHost.
		ProcessProgramArgs(args);
		
		// Determine if this Java is from Sun Microsystems
		if (sJavaVendor.length()==0) 
		{
			// The probe succeeds only when this runtime offers the SunX509 algorithm from the
			// SunJSSE provider. If the lookup throws, the vendor becomes "NotSun" and the API
			// stays in environment 0.
			try {
				KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
			} catch (Exception e) {
				sJavaVendor = "NotSun";				
			}
		}
		// For example, -jvend:other leaves environment 0; with debug on, a notice then says that
		// client certificate support is disabled.
		String sJavaVendorLower = sJavaVendor.toLowerCase();
		// Java environment: 0 = unknown, 1 = Sun
		apiObj.javaEnvironment(0);
        if (sJavaVendorLower.equals("sun")) 
        	apiObj.javaEnvironment(1);
		// An empty vendor here means the probe above succeeded and no override was given, so
		// environment 1 is chosen.
		if (sJavaVendorLower.length()==0)
        	apiObj.javaEnvironment(1);
		if (apiObj.javaEnvironment() == 0 && bDebug == true) 
			System.out.println("Client cert support has been disabled in this environment (" + sJavaVendor + ").");

		// Set up standard input
		if (bBatchmode) 
		{
			// Open the batch file for reading
			File F = new File(sBatchfile);
			// ProcessProgramArgs already checked that the file exists; failing to open it here
			// still exits with code 2.
			try {
				in = new BufferedReader(new FileReader(F));
			}
			catch (FileNotFoundException exc) 
			{
				System.err.println("FileNotFoundException caught:");
				System.err.println(exc.getMessage());
				System.exit(2);
			}
		}
		else in = new BufferedReader(new InputStreamReader(System.in));

        // Check for password
        if(sHost.equalsIgnoreCase("") == false && sUsername.equalsIgnoreCase("") == false && sPassword.equalsIgnoreCase("") && sClientCertFilePath.equalsIgnoreCase(""))
        {
            // We need to prompt for the user's password, try using password field input as necessary
            try {
                // A password is asked for only when a host and username are known and neither a
                // password nor a certificate file was given. In environment 1 outside batch mode,
                // Windows reads through GetInput with the password flag set, so native echo is
                // switched off; other systems use PasswordField. Otherwise a plain GetInput is
                // used, where the flag only hides the echoed batch line.
                if (apiObj.javaEnvironment() == 1 && !bBatchmode) {
                    if (bIsWindows) {
                        // The flag must be set before GetInput runs, because GetInput reads it and
                        // then clears it.
                        bBatchInputIsPassword = true;
                        System.out.print("Password: ");
                        sPassword = GetInput();
                    }
                    else {
                        sPassword = String.valueOf(
                                PasswordField.getPassword(System.in, "Password:  "));
                    }
                } else {
                    System.out.print("Password: ");
                    bBatchInputIsPassword = true;
                    sPassword = GetInput();
                }
            }
            catch (IOException e) {
                e.printStackTrace();
            }


            // Only the length is printed, never the password itself.
            if (bDebug) System.out.println("A password of length " + sPassword.length() + " was entered.");
        }

        // Actually perform the signon.
		if(sHost.equalsIgnoreCase("") == false && sUsername.equalsIgnoreCase("") == false) 
			Signon();
		
		// Prompt for signon (Username)
		if(sHost.equalsIgnoreCase("") == false && sUsername.equalsIgnoreCase(""))
		{
			// No username provided but a host specified - prompt for username/password
            System.out.print("Username: ");
            // Marks the next read as the username, so in batch mode the echo is labelled as such.
            bBatchInputIsUsername = true;
            sUsername = GetInput();

            // We need to prompt for the user's password, try using password field input as necessary
            try {
                // Same choice of password entry as the earlier prompt, for a host given without a
                // username.
                if (apiObj.javaEnvironment() == 1 && !bBatchmode) {
                    if (bIsWindows) {
                        bBatchInputIsPassword = true;
                        System.out.print("Password: ");
                        sPassword = GetInput();
                    }
                    else {
                        sPassword = String.valueOf(
                                PasswordField.getPassword(System.in, "Password:  "));
                    }
                } else {
                    System.out.print("Password: ");
                    bBatchInputIsPassword = true;
                    sPassword = GetInput();
                }
            }
            catch (IOException e) {
                e.printStackTrace();
            }


            if (bDebug) System.out.println("A password of length " + sPassword.length() + " was entered.");
			// An empty username skips signon; the shell still starts, and later commands can sign
			// on.
			if(sUsername.equalsIgnoreCase("") == false) Signon();
		}

		// Show the about information if debugging
		if(bDebug) ShowAbout();
		
		// Loop while things are processed from standard input
		while(true)
		{
			// Each pass prints the prompt unless in batch mode, reads one line, splits it on
			// single spaces and regroups quoted words before dispatching.
			String sCommand = "";
			
			// Show the prompt
			if(bBatchmode == false)	Prompt();
			
			// Get some input commands
			sCommand = GetInput();
			// The end of standard input outside batch mode acts as an "exit" command too.
			if (sCommand == null) sCommand = "exit";
			// Empty lines and lines starting with "#" are skipped as commands.
			if((sCommand.startsWith("#") == false) && (sCommand.equals("") == false)) 
				ProcessCommand(FixArgList(sCommand.split(" ")));

			//  See if this is the exit time...
			if(bExit) break;
		}
		in = null;
	}
	

	// See if there's anything available waiting from standard input
	private static String GetInput()
	{
		// Returns the next line trimmed of surrounding whitespace. It returns null at the end of
		// interactive input and "exit" at the end of a batch file. Any read failure ends the
		// process with exit code 4.
		String sRet = "";

		try
		{
            // Native console reading is used only for interactive Windows sessions; a batch file
            // is always read through the shared reader.
            if (bIsWindows && !bBatchmode) {
                sRet = readLine();
            }
            else {
			    sRet = in.readLine();
            }
			if (sRet != null) sRet = sRet.trim();
		}
		catch (Exception e) 
		{
			System.err.println("IOException caught:");
			System.err.println(e.getMessage());
			System.exit(4);
		}

		// Handle newly retrieved batchmode input
		if (bBatchmode) {
			// The end of a batch file acts as an exit command, so scripts that lack "exit" still
			// end and sign off.
			if (sRet==null) sRet = "exit";
			else {
				// Batch input is echoed so the log shows each command. A password is replaced by
				// its length, so "secret" echoes as "--> (hidden; 6 chars)".
				if (bBatchInputIsUsername)
					stdout("--> " + sRet +" (accepted as Username)");
				else if (bBatchInputIsPassword)
					stdout("--> (hidden; "+ sRet.length() +" chars)");
				else
					stdout("--> " + sRet);
			}
		}
		
		// Clean up some boolean types.
		if (bBatchInputIsUsername) bBatchInputIsUsername = false;
		// Both flags are cleared after every read, so each one covers exactly the next input line.
		if (bBatchInputIsPassword) bBatchInputIsPassword = false;
			
		return sRet;
	}
	

	// Initialize variables and other things
	private static void Initialize() 
	{
		//  Set up the machine's path separator
		pathSep = System.getProperty("file.separator"); 
		
		// Set up the local working directory
		sLocalfolder = System.getProperty("user.dir");
		// For example, "/home/u" becomes "/home/u/", which lets relative names be appended
		// directly.
		if (!sLocalfolder.endsWith(pathSep))
			sLocalfolder = sLocalfolder + pathSep;

		// Perform the API initialization
		apiObj = new ClientXfer(AuthCodeModify("bQEF9Q#rEC#QbV- e-n80 -243n JwL138C1xEF -2"));
			
		// On Windows, set up the Kernel32 class
		if(System.getProperty("os.name","generic").toLowerCase(Locale.ENGLISH).indexOf("win") >= 0) {
			// Must come before any native console call, since stdout, stderr and GetInput check
			// this flag.
			bIsWindows = true;
			// Binds the Kernel32 interface to the Windows system library through JNA.
			INSTANCE = Native.loadLibrary("Kernel32", Kernel32.class);
		}

	}


	// Provide a convenient way to insert the AuthCode
	private static String AuthCodeModify(String sDefault) 
	{
		// Applies seven single-character replaceAll calls in order, so a character produced by one
		// step can be rewritten by a later one: an "E" becomes "9" and then "G". It then
		// rearranges fixed character ranges of the result.
		String sRet, sTempRet;
		sRet = sDefault;
		sRet = sRet.replaceAll("E","9");
		sRet = sRet.replaceAll("-","f");
		sRet = sRet.replaceAll("9","G");
		sRet = sRet.replaceAll("V","^");
		sRet = sRet.replaceAll("3","i");
		sRet = sRet.replaceAll("j","(");
		sRet = sRet.replaceAll("b","=");
		// Sixty spaces of padding make sure the substring calls below, which reach index 42, never
		// run past the end, even for a short input.
		sRet = sRet + "                                                            ";
		// Rebuilds a 42-character string from characters 0 to 3, then 13 to 15, then 7 to 12, then
		// 4 to 6, then 16 to 41.
		sTempRet = sRet.substring(0, 4) + sRet.substring(13, 16) + sRet.substring(7, 13) + sRet.substring(4, 7) + sRet.substring(16, 42);
		// Rotates left by eight: characters 8 to 41 come first and the first eight move to the
		// end, so the result is always 42 characters.
		sTempRet = sTempRet.substring(8, 42) + sTempRet.substring(0, 8);
		return sTempRet;
	}


    // Process the command as passed into the program
    private static void ProcessProgramArgs(String[] sArgs) 
    {
        // Collect the program arguments
        for(int i = 0; i < sArgs.length; i++) 
        {
            // -f takes its file path from the next argument, so i is advanced past it. A file that
            // is missing, or is a directory, ends the process with code 2.
            if(sArgs[i].equals("-f")) 
            {
                bBatchmode = true;
                i++;
                File f = new File(sArgs[i]);
                if(f.exists() && f.isFile())
                    sBatchfile = f.getAbsolutePath();
                else 
                {
                    stderr("Could not locate batch file '" + sArgs[i] + "'");
                    System.exit(2);
                }
            }
            else if(sArgs[i].startsWith("-s:")) 
            {
                // -s: carries the path after its three-character prefix and is otherwise handled
                // like -f.
                bBatchmode = true;
                File f = new File(sArgs[i].substring(3));
                if(f.exists() && f.isFile())
                    sBatchfile = f.getAbsolutePath();
                else 
                {
                    stderr("Could not locate batch file '" + sArgs[i] + "'");
                    System.exit(2);
                }
            }
            else if(sArgs[i].equals("-h")) 
            {
            	ShowHelp();
            	System.exit(0);
            } 
            else if(sArgs[i].equals("-?")) 
            {
                ShowHelp();
                System.exit(0);
            } 
            else if(sArgs[i].equals("-d")) 
            {
                // Turns on both this program's "--" debug lines and the API's own technical debug
                // output.
                bDebug = true;
                apiObj.technicalDebug(bDebug);
            }
            else if(sArgs[i].equals("-u")) 
            {
                // -u and -p take their value from the next argument; -user: and -password: carry
                // it after the colon.
                i++;
                sUsername = sArgs[i];
            }
            else if(sArgs[i].startsWith("-user:")) 
            {
            	sUsername = sArgs[i].substring(6);           	
            }
            else if(sArgs[i].equals("-p")) 
            {
                i++;
                sPassword = sArgs[i];
            }
            else if(sArgs[i].startsWith("-password:")) 
            {
            	// Ten is the length of "-password:" without its value, so "-password:abc" yields
            	// "abc".
            	sPassword = sArgs[i].substring(10);           	
            }
            else if(sArgs[i].startsWith("-jvend:")) 
            {
            	sJavaVendor = sArgs[i].substring(7);
            }
            else if(sArgs[i].startsWith("-ccfile:")) 
            {
            	// The certificate file must exist as a regular file, or the process exits with
            	// code 2. It is stored as an absolute path.
            	sClientCertFilePath = sArgs[i].substring(8);
            	File f = new File(sClientCertFilePath);
            	if (f.exists() && f.isFile())
            		sClientCertFilePath = f.getAbsolutePath();
            	else
                {
                    stderr("Could not locate certificate file '" + sClientCertFilePath + "'");
                    System.exit(2);
                }
            }
            else if(sArgs[i].startsWith("-cctype:")) 
            {
            	sClientCertType = sArgs[i].substring(8);           	
            }
            else if(sArgs[i].startsWith("-ccpass:")) 
            {
            	sClientCertPassword = sArgs[i].substring(8);           	
            }
            else if(sArgs[i].startsWith("-proxyhost:"))
            {
                // All four proxy options have 11-character prefixes, so "-proxyport:8080" yields
                // "8080".
                proxyHost = sArgs[i].substring(11);
            }
            else if(sArgs[i].startsWith("-proxyport:"))
            {
                proxyPort = sArgs[i].substring(11);
            }
            else if(sArgs[i].startsWith("-proxyuser:"))
            {
                proxyUser = sArgs[i].substring(11);
            }
            else if(sArgs[i].startsWith("-proxypass:"))
            {
                proxyPass = sArgs[i].substring(11);
            }
            else if(sArgs[i].equals("-q")) 
            	bExitOnError = true;            
            else if(sArgs[i].equals("-quiterror")) 
            	bExitOnError = true;
			else if(sArgs[i].equals("-z")) 
				bIgnoreCertProbs = true;            
            else if((sArgs[i].equals("-a"))||(sArgs[i].startsWith("-c:"))||(sArgs[i].startsWith("-ccn:"))||(sArgs[i].startsWith("-csn:"))||(sArgs[i].startsWith("-e:"))||((sArgs[i].equals("-n")))||(sArgs[i].equals("-resume"))||(sArgs[i].startsWith("-t:")))
            	; // accepted but ignored
            else if(sArgs[i].startsWith("-")) 
            {
                // Any other dash option prints the help text and exits with code 1.
                stderr("Unknown option " + sArgs[i] + "\n");
                ShowHelp();
                System.exit(1);
            }
            else
            {
                // Any argument without a dash is taken as the host. A later host argument runs
                // SetHost again and replaces the earlier one.
                SetHost(sArgs[i]);
            }
        }
    }
    
    // Join args recombining args that was incorrectly split into two elements
    private static String[] FixArgList(String[] sArgs)
    {
    	// Regroups words that split(" ") broke apart. A word starting with a double or single
    	// quote opens a group, and the following words are joined with single spaces until one
    	// ends with the same quote mark; the quote marks are dropped. For example, ["put", "\"my",
    	// "file.txt\"", "x"] becomes ["put", "my file.txt", "x"]. The output never has more
    	// entries than the input, so the first array is sized to the input and trimmed afterwards.
    	int n = 0;
    	String[] newargs = new String[sArgs.length];
    	int counter = 0;
    	String appendstring = "";
    	String quotetype = "";
    	boolean inquotedpart = false;
    	for (int i=0; i<sArgs.length; i++)
    	{
    		if (inquotedpart)
    		{
    			// The closing word ends the group; its final quote mark is cut off before it is
    			// joined.
    			if (sArgs[i].endsWith(quotetype))
    			{
    				inquotedpart = false;
    				newargs[counter] = appendstring + " " + sArgs[i].substring(0, sArgs[i].length() - 1);
    				appendstring = "";
    				quotetype = "";
    				counter++;
    			}
    			else
    			{
    				// A group still open at the last word is kept as it stands, without a closing
    				// quote mark.
    				if (i==sArgs.length-1)
    				{
    					appendstring = appendstring + " " + sArgs[i];
    					newargs[counter] = appendstring;
    					counter++;    					
    				}
    				else
    				{
    					appendstring = appendstring + " " + sArgs[i];
    				}
    			}
    		}
    		else
    		{
    	    	if (sArgs[i].startsWith("\"") || sArgs[i].startsWith("'"))
    	    	{
    	    		inquotedpart = true;
        			appendstring = sArgs[i].substring(1);
        			quotetype = sArgs[i].substring(0, 1);
        			// A single word quoted at both ends, such as "'a.txt'", closes at once and
        			// becomes "a.txt".
        			if (sArgs[i].endsWith(quotetype))
        			{
        				inquotedpart = false;
        				newargs[counter] = appendstring.substring(0, appendstring.length()-1);
        				appendstring = "";
        				quotetype = "";
        				counter++;            				
        			}
        			else
        			{
        				if (i==sArgs.length-1)
        				{
        					// String was oddly not correctly quoted
        					newargs[counter] = appendstring;
        					counter++;
        				}
        			}
    	    	}
    	    	else
    	    	{
    	    		// Words outside quotes pass through unchanged, including the empty strings
    	    		// that split produces for double spaces.
    	    		newargs[counter] = sArgs[i];
    	    		counter++;
    	    	}
    		}
    	}
    	
    	// Copies only the filled entries, so callers can use length as the argument count.
    	String[] newerargs = new String[counter];
    	System.arraycopy(newargs, 0, newerargs, 0, counter);
    	newargs = null;
    	return newerargs;
    }
    
    // Join a series of strings with the specified junction(s)
    private static String join (String sSeparator, String[] sStrings) 
    {
        // Puts the separator only between elements; for example join(" ", ["-a", "b"]) gives "-a
        // b", and a single element comes back alone.
        StringBuffer sbStr = new StringBuffer();
        if (sStrings.length > 1) 
        {
            for (int i = 0; i < sStrings.length - 1; i++) 
            {
                sbStr.append(sStrings[i]);
                sbStr.append(sSeparator);
            }
        }
        sbStr.append(sStrings[sStrings.length - 1]);
        return sbStr.toString();
    }

	// Show the prompt
	private static void Prompt() 
	{
		// Builds a prompt such as "xfer *srv/~> " for a secure host srv with script path "/",
		// where the asterisk marks HTTPS and the host part is left out while no host is set.
		String sOutput = "";
		sOutput = "xfer";
		if(sHost.length() != 0) 
		{
			sOutput = sOutput + " ";
			if(bSecure) sOutput = sOutput + "*";
			sOutput = sOutput + sHost;
			if(sScriptpath.length() != 0) sOutput = sOutput + sScriptpath;
		}
		sOutput = sOutput + "~> ";
		System.out.print(sOutput);
	}
	
	// Process a command
	private static void ProcessCommand(String[] sArgs) 
	{
		// Exit if no arguments were entered
		if(sArgs.length <= 0) return;

        // Get the command.
        String sCmd = sArgs[0];

        // Signoff does nothing when not connected; bExit then makes main leave its loop after this
        // command.
        if(sCmd.equalsIgnoreCase("exit") || sCmd.equalsIgnoreCase("quit")) 
        {
        	// Exit
        	Signoff();
        	bExit = true;
        }
        else if(sCmd.equalsIgnoreCase("debug")) 
        {
        	// Toggle debugging
            if(bDebug) 
            {
            	bDebug = false;
            	System.out.println("Debug disabled");
            } 
            else 
            {
            	bDebug = true;
            	System.out.println("Debug enabled");
            }
            // The API's technical debug follows the same switch.
            apiObj.technicalDebug(bDebug);
        }
        else if(sCmd.equalsIgnoreCase("open")) 
        {
        	String aHost;
        	
        	aHost = "";
        	try
        	{
        		// With no second argument the index throws, and the user is then asked for the
        		// host on a "To:" prompt.
        		aHost = sArgs[1];
        	}
        	catch (Exception e)
        	{
        		aHost = "";
        	}
           	if(aHost.equalsIgnoreCase("")) 
           	{
                System.out.print("To: ");
                aHost = GetInput();
           	}
            if(aHost.equalsIgnoreCase("") == false)
            {
            	// SetHost clears sHost when the name cannot be resolved, so the check below stops
            	// the username and password prompts in that case.
            	SetHost(aHost);
            	
                // Get the Username
                if(!sHost.equals(""))
                {
                	// The variable sHost contains something after the SetHost()
                	System.out.print("Username: ");
                    bBatchInputIsUsername = true;
                    sUsername = GetInput();

                    // We need to prompt for the user's password, try using password field input as necessary
                    try {
                        // Unlike main, this branch has no separate Windows path: environment 1
                        // outside batch mode always reads through PasswordField.
                        if (apiObj.javaEnvironment() == 1 && !bBatchmode) {
                            sPassword = String.valueOf(
                                    PasswordField.getPassword(System.in, "Password:  "));
                        } else {
                            System.out.print("Password: ");
                            bBatchInputIsPassword = true;
                            sPassword = GetInput();
                        }
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                    if (bDebug) System.out.println("A password of length " + sPassword.length() + " was entered.");



                    // Actually perform the signon.
                    if(sUsername.equalsIgnoreCase("") == false) Signon();
                }
            }
        }
        else if(sCmd.equalsIgnoreCase("close")) 
        {
        	// No longer logged on...
            if(bConnected)
            {
            	Signoff();
            	Debug("Signoff successful");
            } 
            else System.out.println("Not connected");
        }
        else if(sCmd.equalsIgnoreCase("user")) 
        {
        	// Both are cleared first, so "user name" with no password forces a password prompt. A
        	// missing argument makes the index throw, and the catch leaves that value empty to be
        	// prompted for.
        	sUsername = "";
        	sPassword = "";
        	try
        	{
        		sUsername = sArgs[1];
        		sPassword = sArgs[2];
        	}
        	catch (Exception e)
        	{
        	}

        	// Get the username
           	if(sUsername.length() == 0) 
           	{
                System.out.print("Username: ");
                bBatchInputIsUsername = true;
                sUsername = GetInput();
           	}
            
        	// Get the password
           	if(sPassword.length() == 0 || sPassword==null) 
           	{
           		// We need to prompt for the user's password, try using password field input as necessary
                try {
                    if (apiObj.javaEnvironment() == 1 && !bBatchmode) {
                        sPassword = String.valueOf(
                                PasswordField.getPassword(System.in, "Password:  "));
                    } else {
                        System.out.print("Password: ");
                        bBatchInputIsPassword = true;
                        sPassword = GetInput();
                    }
                }
                catch (IOException e) {
                    e.printStackTrace();
                }


           		if (bDebug) System.out.println("A password of length " + sPassword.length() + " was entered.");
           	}

            // Actually perform the signon.
            if(sHost.equalsIgnoreCase("") == false && sUsername.equalsIgnoreCase("") == false)
            	Signon();
        }
        else if(sCmd.equalsIgnoreCase("pass") || sCmd.equalsIgnoreCase("password")) 
        {
        	// Get the password
        	try
        	{
        		// Only stores the password; it is used by the next Signon, either from open or
        		// user or from a remote command while disconnected. With no argument it is
        		// cleared.
        		sPassword = sArgs[1];
        	}
        	catch (Exception e)
        	{
        		sPassword = "";
        	}
           	return;
        }
        else if(sCmd.equalsIgnoreCase("dir")) 
        {
        	// This command shows the contents of a remote directory
        	ReturnRemoteFileList(sArgs,false);
        }
        else if(sCmd.equalsIgnoreCase("ldir")) 
        {
        	// This command shows the contents of a local directory
        	ReturnLocalFileList(sArgs,false);
        }
        else if(sCmd.equalsIgnoreCase("ls")) 
        {
        	// This command shows the contents of a remote directory
        	ReturnRemoteFileList(sArgs,true);
        }
        else if(sCmd.equalsIgnoreCase("lls")) 
        {
        	// This command shows the contents of a local directory
        	ReturnLocalFileList(sArgs,true);
        }
        else if(sCmd.equalsIgnoreCase("cd")) 
        {
        	// Change remote directory
        	ChangeRemoteDirectory(sArgs);
        	// Shows the resulting folder after "cd", including any trailing "/" that
        	// ChangeRemoteDirectory added.
        	Debug("Remote folder now " + sRemotefolder);
        }
        else if(sCmd.equalsIgnoreCase("lcd")) 
        {
        	// Change local directory
        	ChangeLocalDirectory(sArgs);
        	Debug("Local folder now " + sLocalfolder);
        }
        else if(sCmd.equalsIgnoreCase("pwd") || sCmd.equalsIgnoreCase("cwd")) 
        {
            // Get current folder
        	if(bConnected) stdout("Remote directory is: " + sRemotefolder);
            // The local folder is always shown; the remote one only while connected.
            stdout("Local directory is: " + sLocalfolder);
        }
        else if(sCmd.equalsIgnoreCase("put")) 
        {
            // Upload a file
        	UploadFile(sArgs);
        }
        else if(sCmd.equalsIgnoreCase("mput")) 
        {
            // Upload multiple files
        	MUploadFiles(sArgs);
        }
        else if(sCmd.equalsIgnoreCase("get")) 
        {
        	// Download a file
        	DownloadFile(sArgs);
        } 
        else if(sCmd.equalsIgnoreCase("mget")) 
        {
        	// Download multiple files
        	MDownloadFiles(sArgs);
        } 
        else if(sCmd.equalsIgnoreCase("delete") || sCmd.equalsIgnoreCase("del")) 
        {
            // Delete a file
        	DeleteFile(sArgs);
        }
        else if(sCmd.equalsIgnoreCase("mdelete") || sCmd.equalsIgnoreCase("mdel")) 
        {
            // Delete multiple file
        	MDeleteFiles(sArgs);
        }
        else if(sCmd.equalsIgnoreCase("rename")) 
        {
        	// Rename a file
        	RenameFile(sArgs);
        }
        else if(sCmd.equalsIgnoreCase("mkdir")) 
        {
        	// Make a folder
        	MakeDir(sArgs);
        }
        else if(sCmd.equalsIgnoreCase("rmdir")) 
        {
        	// Remove a folder
        	RemoveDir(sArgs);
        }
        else if(sCmd.equalsIgnoreCase("prompt")) 
        {
            // Toggle prompting
            if(bPrompt) 
            {
            	// Affects only the confirmations in mput, mget and mdelete.
            	bPrompt = false;
            	System.out.println("Prompting disabled");
            } 
            else 
            {
            	bPrompt = true;
            	System.out.println("Prompting enabled");
            }
        }
        else if(sCmd.equalsIgnoreCase("about")) 
        {
            // Display about info
        	ShowAbout();
        }
        else if(sCmd.equalsIgnoreCase("help") || sCmd.equals("?")) 
        {
            // Generate the help
        	String[] sCmdList = {"exit", "debug", "open", "close", "user", "pass", 
        		    "dir", "ldir", "cd", "lcd", "pwd", "put", "mput", "get", "mget", 
        		    "delete", "mdelete", "rename", "mkdir", "about", "help", "quit", 
        		    "ls", "lls", "rmdir", "prompt" 
        	};
        	// The sorted names are laid out down columns, five columns wide. With 26 names there
        	// are ceil(26/5) = 6 rows; name i goes to row i % 6 and column i / 6, so the last
        	// column holds only two entries and the empty cells stay null.
        	Arrays.sort(sCmdList);
        	int iNumRows = sCmdList.length;
        	int iNumCols = 5;
        	iNumRows = (int)Math.ceil((double)sCmdList.length/iNumCols);

        	int iRow, iCol;
        	iCol = iRow = 0;
        	String cmdMatrix[][] = new String[iNumRows][iNumCols];
        	for (int i=0; i<sCmdList.length; i++)
        	{
        		cmdMatrix[iRow][iCol] = sCmdList[i];
        		iRow++;
        		if (iRow==iNumRows)
        		{
        			iRow = 0;
        			iCol++;
        		}
        	}
 
        	int iLenRow, iLenCol;
        	iLenRow = iLenCol = 0;
        	for (int r=0; r<iNumRows; r++)
        	{
        		// For each row
        		for (int c=0; c<iNumCols; c++)
        		{
        			// For each column
        			if (cmdMatrix.length >= r)
        			{
            			if (cmdMatrix[r].length >= c)
            			{
                			if (cmdMatrix[r][c] != null)
                			{                				
                    			// Two tabs come before every column except the first; null cells
                    			// print nothing.
                    			if (c>0) System.out.print("\t\t");
                    			System.out.print(cmdMatrix[r][c]);
                			}
            			}        				
        			}
        		}
        		System.out.print("\n");
        	}
        }
        else 
        {
        	// An unknown command ends the process with code 3 only under -q or -quiterror;
        	// otherwise the loop continues.
        	stdout("Unknown command: '" + sCmd + "'");
        	if (bExitOnError) System.exit(3);
        }
	}


	// Show debug information
	private static void Debug(String sText) 
	{
		// Debug lines go through stdout with a "-- " prefix, and only while bDebug is set.
		if(bDebug) stdout("-- " + sText);
	}


	// Specify a host, optionally with protocol options
	private static void SetHost(String sHost) 
	{
		// An empty argument clears both the host and the script path without any name lookup.
		if(sHost.length() == 0) 
		{
			xfer.sHost = "";
			xfer.sScriptpath = "";
			return;
		}

		// Check for http://
		if(sHost.startsWith("http://")) 
		{
            bSecure = false;
            iPort = 80;
            sHost = sHost.substring(7);

            // Check for scriptpath
            if(sHost.indexOf("/") >= 0) 
            {
                // The slash is split off before the port, so "srv:8443/app" gives path "/app",
                // then port 8443 and host "srv". A trailing lone slash, as in "srv/", leaves the
                // script path unchanged.
                if(sHost.indexOf("/") < (sHost.length() - 1)) 
                	xfer.sScriptpath = sHost.substring(sHost.indexOf("/"));
                sHost = sHost.substring(0, sHost.indexOf("/"));
            }
			
            // Check for port
			if(sHost.indexOf(":") >= 0) 
			{
                iPort = Integer.parseInt(sHost.substring(sHost.indexOf(":") + 1));
                sHost = sHost.substring(0, sHost.indexOf(":"));
			}
            xfer.sHost = sHost;
		} 
		else if(sHost.startsWith("https://")) 
		{
            bSecure = true;
            iPort = 443;
            sHost = sHost.substring(8);

            // Check for scriptpath
            if(sHost.indexOf("/") >= 0) 
            {
                if(sHost.indexOf("/") < (sHost.length() - 1)) 
                	xfer.sScriptpath = sHost.substring(sHost.indexOf("/"));
                sHost = sHost.substring(0, sHost.indexOf("/"));
            }
			
            // Check for port
			if(sHost.indexOf(":") >= 0) 
			{
                iPort = Integer.parseInt(sHost.substring(sHost.indexOf(":") + 1));
                sHost = sHost.substring(0, sHost.indexOf(":"));
			}
            xfer.sHost = sHost;
		} 
		else 
		{
            // Check for scriptpath
            if(sHost.indexOf("/") >= 0) 
            {
                // A host given without a scheme keeps the current bSecure and iPort unless it
                // carries its own ":port".
                if(sHost.indexOf("/") < (sHost.length() - 1)) 
                	xfer.sScriptpath = sHost.substring(sHost.indexOf("/"));
                sHost = sHost.substring(0, sHost.indexOf("/"));
            }
			
            // Check for port
			if(sHost.indexOf(":") >= 0) 
			{
                iPort = Integer.parseInt(sHost.substring(sHost.indexOf(":") + 1));
                sHost = sHost.substring(0, sHost.indexOf(":"));
			}
            xfer.sHost = sHost;
		}

        // Validate the hostname
        InetAddress ip = null;
        try 
        {
			// Resolving the name checks it at once. On failure the host and script path are
			// cleared, and the process exits with code 3 under -q.
			ip = InetAddress.getByName(xfer.sHost);
			// The debug line shows a dotted address only for IPv4, because RawIPToString returns
			// an empty string for any other address length.
			Debug("Resolved " + xfer.sHost + " to " + RawIPToString(ip.getAddress()));
		} 
        catch (UnknownHostException e) 
		{
			System.out.println("Unable to resolve host " + xfer.sHost);
            xfer.sHost = "";
			xfer.sScriptpath = "";
			if (bExitOnError) System.exit(3);
		}		
	}
	
    // Set up proxy settings as necessary
    private static void setProxySettings()
    {
        // Proxy usage
        if ((proxyHost.length()!=0) && (proxyPort.length()!=0))
        {
        	// Proxy use is turned on only when both host and port are given; user and password are
        	// optional, and only whether a password is set is logged.
        	Debug("Setting proxy information");
        	Debug("\tHost: "+ proxyHost);
        	Debug("\tPort: "+ proxyPort);
        	if (proxyUser.length()!=0)
        	{
        		Debug("\tUser: "+ proxyUser);
        		if (proxyPass.length()==0)
					Debug("\tPass: No");
				else
					Debug("\tPass: Yes");
        	}
        	
        	try
        	{
				// Set the proxy server data.
 				apiObj.useProxy(true);
				// A non-numeric proxy port throws here, which the catch turns into exit code 4.
				int iProxyPort = Integer.parseInt(proxyPort);

				// bSecure at signon time decides whether the HTTPS or the HTTP proxy setters
				// receive the values.
				if (bSecure)
				{
					// Set HTTPS proxy
					apiObj.httpsProxyHost(proxyHost);
					apiObj.httpsProxyPort(iProxyPort);
					apiObj.httpsProxyUser(proxyUser);
					apiObj.httpsProxyPassword(proxyPass);
				}
				else
				{
					// Set HTTP proxy
					apiObj.httpProxyHost(proxyHost);
					apiObj.httpProxyPort(iProxyPort);
					apiObj.httpProxyUser(proxyUser);
					apiObj.httpProxyPassword(proxyPass);
				}        		
        	}
        	catch(Exception e)
        	{
        		// Problems with proxy data?
        		System.out.println("Caught exception trying to set proxy settings: " + e.getMessage());
        		System.exit(4);
        	}
        }
    }
	
	// Sign on to MOVEit Transfer
	private static boolean Signon()
	{
		// Change some proxy settings
		setProxySettings();
		
		// See if a host is provided
		if(sHost.length() == 0)
		{
			// The host and username checks come after the proxy settings, so those are applied
			// even when signon is refused.
			System.out.println("No host configured!");
			if (bExitOnError) System.exit(3);
			return false;
		}
        if(sUsername.length() == 0)
        {
        	System.out.println("No user configured!");
        	if (bExitOnError) System.exit(3);
        	return false;
        }
		
        Debug("Attempting signon to " + sHost + ":" + iPort + " as " + sUsername);
		// All connection settings are handed to the API again on every attempt, so a host or user
		// changed by open or user takes effect.
		apiObj.host(sHost);
		apiObj.port(iPort);
		apiObj.scriptPath(sScriptpath);
		apiObj.secure(bSecure);
		apiObj.ignoreCertProbs(bIgnoreCertProbs);
		if(sClientCertFilePath.length() != 0)
		{
			apiObj.clientCertFilePath(sClientCertFilePath);
			apiObj.clientCertPassword(sClientCertPassword);
			if(sClientCertType.length() != 0)
				apiObj.clientCertType(sClientCertType);
		}
		apiObj.asAgent(sName);
		
		// At most two attempts. Error 3400 sets the API's licensing flag and retries once, and any
		// other failure stops at once. A second failure falls through to the error report.
		for (int i=0; i<2; i++)
		{
			if(apiObj.signon(sUsername, sPassword)) 
			{
				// Signon was successful.
				Debug("Signon successful");
				bConnected = true;
				// The home folder is normalised, so "Home/u" becomes "/Home/u/", which lets later
				// commands append file names directly.
				sRemotefolder = apiObj.homeFolder();
				if(!sRemotefolder.endsWith("/"))
					sRemotefolder = sRemotefolder + "/";
				if(!sRemotefolder.startsWith("/"))
					sRemotefolder = "/" + sRemotefolder;				
				stdout("User " + sUsername + " signed on");
				return true;
			}
			else if (3400 == apiObj.errorCode())
			{
				// Old agent rejected for licensing; try again
				apiObj.SignonFailedDueToLicensing(true);
				Debug("Retrying old agent");
			}
			else
				break;
		}
		
		Debug("Signon failed");
		// The error code and description come from the API's last failed call.
		stdout("Error signing on: " + apiObj.errorCode() + " " + apiObj.errorDescription());
		if (bExitOnError) System.exit(3);
		return false;
	}

    private static void Signoff()
    {
       	if(bConnected)
       	{
       		// Clearing the licensing flag means a later Signon starts again with a normal first
       		// attempt.
       		apiObj.signoff();
       		apiObj.SignonFailedDueToLicensing(false);
       		bConnected = false;
       		Debug("Disconnected");
       	}
    }
    
    // List files in remote folder
    private static void ReturnRemoteFileList(String [] sArgs,boolean bNamesOnly)
    {
    	Pattern pFileRegex = null;
    	Matcher mFileMatch = null;

        // First, make sure we're connected
        if(!bConnected)
        {
            // A failed signon already printed its error, so the listing is skipped.
            if(Signon() == false) return;
        }

    	// Generate the file filter
    	try
    	{
    		// With no mask argument the index throws and pFileRegex stays null, so everything is
    		// listed; a mask such as "*.txt" shows matching names only, in any case.
    		pFileRegex = Pattern.compile(MakeFileMaskRegex(sArgs[1]),Pattern.CASE_INSENSITIVE);
    	}
    	catch (Exception e)
    	{
    		pFileRegex = null;
    	}
    	
    	TreeSet foldKeys, fileKeys;
    	Iterator foldIter, fileIter;
    	
    	// Get the remote file list
    	Debug("Getting list in remote folder " + sRemotefolder);
		// Folders are listed before files, each group in the sorted order of its map keys. A
		// failed folder listing reports the error, while a missing file list only leaves out the
		// files.
		HashMap foldlist = apiObj.listFoldersInFolder(sRemotefolder);
		if(foldlist != null)
		{
			HashMap filelist = apiObj.listFilesInFolder(sRemotefolder);
			foldKeys = new TreeSet(foldlist.keySet());
			for (foldIter = foldKeys.iterator(); foldIter.hasNext();)
			{
				String key = (String) foldIter.next();
				MOVEitFolderInfo folderInfo=(MOVEitFolderInfo) foldlist.get(key);
				if (pFileRegex != null)
				{
					mFileMatch = pFileRegex.matcher(folderInfo.name());
					if (mFileMatch.matches())
					{
						if (bNamesOnly) stdout(folderInfo.name());
						else stdout(FormatDirLine("01/01/1980 12:00:00 AM", folderInfo.name()));
					}
				}
				else
				{
					if (bNamesOnly)
						stdout(folderInfo.name());
					else
						stdout(FormatDirLine("01/01/1980 12:00:00 AM", folderInfo.name()));
				}
			}
			if (filelist != null)
			{
				fileKeys = new TreeSet(filelist.keySet());
				for (fileIter = fileKeys.iterator(); fileIter.hasNext();)
				{
					String key = (String) fileIter.next();
					MOVEitFileInfo fileInfo = (MOVEitFileInfo) filelist.get(key);
					
					if (pFileRegex != null)
					{
						mFileMatch = pFileRegex.matcher(fileInfo.name());
						if (mFileMatch.matches())
						{
							if (bNamesOnly) stdout(fileInfo.name());
							else stdout(FormatFileLine(FormatDate(fileInfo.uploadStamp()), Long.toString(fileInfo.fileSize()),fileInfo.name()));
						}
					}
					else
					{
						if (bNamesOnly)
							stdout(fileInfo.name());
						else
							stdout(FormatFileLine(FormatDate(fileInfo.uploadStamp()), Long.toString(fileInfo.fileSize()), fileInfo.name()));
					}
				}
				
			}
		}
		else
		{
			stdout("Error getting remote directory list: " + apiObj.errorCode() + " " + apiObj.errorDescription());
			if (bExitOnError) System.exit(3);
		}
    }

    // List files in local folder
    private static void ReturnLocalFileList(String [] sArgs,boolean bNamesOnly)
    {
    	Pattern pFileRegex = null;
    	Matcher mFileMatch = null;
    	
    	// Generate the file filter
    	try
    	{
    		// As in the remote listing, a missing mask leaves no filter and every entry is shown.
    		pFileRegex = Pattern.compile(MakeFileMaskRegex(sArgs[1]), Pattern.CASE_INSENSITIVE);
    	}
    	catch (Exception e)
    	{
    		pFileRegex = null;
    	}
    	// 1 shows the entry and 0 hides it; it is reset for every entry.
    	int iDisplayThis;

    	// Get a list of the local files and folders
    	Debug("Getting list in local folder " + sLocalfolder);
		File F = new File(sLocalfolder);
		File[] fileList = F.listFiles();
		// Entries are sorted by File ordering before the two passes: folders are printed in the
		// first pass, then files.
		Arrays.sort(fileList);
		for (int idx=0; idx<fileList.length; idx++)
		{
			if (fileList[idx].isDirectory())
			{
				// Entry is a folder, display it?
				iDisplayThis = 1;
				String sFolderName = fileList[idx].getName();
				
				// Check for filter
				if (pFileRegex != null)
				{
					mFileMatch = pFileRegex.matcher(sFolderName);
					if (mFileMatch.matches()) iDisplayThis = 1;
					else iDisplayThis = 0;
				} 
				if (iDisplayThis>0)
				{
					if (bNamesOnly) stdout(sFolderName);
					else stdout(FormatDirLine(FormatTimestamp(fileList[idx].lastModified()), sFolderName));
				}				
			}
		}
		for (int idx=0; idx<fileList.length; idx++)
		{
			if (fileList[idx].isFile())
			{
				// Entry is a file, display it?
				iDisplayThis = 1;
				String sFileName = fileList[idx].getName();
				
				// Check for filter
				if (pFileRegex != null)
				{
					mFileMatch = pFileRegex.matcher(sFileName);
					if (mFileMatch.matches()) iDisplayThis = 1;
					else iDisplayThis = 0;
				} 
				if (iDisplayThis>0)
				{
					if (bNamesOnly) stdout(sFileName);
					else stdout(FormatFileLine(FormatTimestamp(fileList[idx].lastModified()), Long.toString(fileList[idx].length()), sFileName));
				}
			}
		}		
    }

    // Change remote folder
    private static void ChangeRemoteDirectory(String [] sArgs)
    {
        // First, make sure we're connected
        if(bConnected == false)
        {
            // A failed signon leaves the remote folder unchanged.
            if(Signon() == false) return;
        }

    	if(sArgs.length > 1)
    	{
    		// Get the new folder name.
    		String sFolder = sArgs[1];
    		
    		// Adjust path as necessary
    		sFolder = sFolder.replace('\\', '/');
    		while(sFolder.indexOf("//") >= 0) sFolder = sFolder.replaceAll("//","/");
    		// The argument is consumed from the front: an absolute path replaces the whole folder,
    		// a leading ".." climbs one level, and leading "." or "./" parts are skipped. The
    		// first other part, with everything after it, is appended as it stands.
    		while(sFolder.length() != 0)
    		{
	    		if(sFolder.substring(0, 1).equals("/") == true) 
	    		{
	    			sRemotefolder = sFolder;
	    			sFolder = "";
	    		} 
	    		else if((sFolder.length() >= 2)&&(sFolder.substring(0, 2).equals("..") == true))
	    		{	// Move 'up' a level
	    			// The regex keeps everything up to the next-to-last slash, so "/a/b/" becomes
	    			// "/a/".
	    			sRemotefolder = Utils.regex_get_group("^(.*/).*/$",sRemotefolder);
	    			if((sFolder.length() >= 3)&&(sFolder.substring(0, 3).equals("../") == true))
	    				sFolder = sFolder.substring(3);
	    			else
	    				sFolder = "";
	    		}
	    		else if(sFolder.substring(0, 1).equals(".") == true) 
	    		{	// skip '.' and './' path parts
    				if(sFolder.equals("."))
    					sFolder = "";
    				else if((sFolder.length() >= 2)&&(sFolder.substring(0, 2).equals("./") == true) )
        				sFolder = sFolder.substring(2);
    				else
    				{
    					// A name such as ".hidden" only starts with a dot, so it is appended like
    					// any other name.
    					sRemotefolder = sRemotefolder + sFolder;
    					sFolder = "";
    				}
	    		}
	    		else 
	    		{
	    			sRemotefolder = sRemotefolder + sFolder;
	    			sFolder = "";
	    		}
    		}
    	}
    	else sRemotefolder = apiObj.homeFolder();
    	// Keeps the trailing-slash rule, so "/a" becomes "/a/" for the paths built later.
    	if(!sRemotefolder.endsWith("/")) sRemotefolder = sRemotefolder + "/";
    }
    
    // Change local folder
    private static boolean ChangeLocalDirectory(String [] sArgs)
    {
        // Returns false only when the target is not a directory; in that case the previous folder
        // is kept. With no argument it moves to user.home.
        if(sArgs.length > 1)
        {
        	// Get the new path.
        	String sPath = sArgs[1];
        	String sCurrent = sLocalfolder;
            if(sPath.length() != 0)
            {
	        	// A path starting with the separator is taken as absolute. A drive form such as
	        	// "D:\data" is recognised by ":" plus the separator at index 1, which matches only
	        	// where the separator is a backslash.
	        	if(sPath.substring(0, 1).equals(pathSep) == true) 
	        	{
	        		// Absolute Unix path
	        		sLocalfolder = sPath;
	        	} 
	        	else if((sPath.length() >= 3) && (sPath.substring(1, 3).equals(":" + pathSep) == true)) 
	        	{
	        		// DOS path
	        		sLocalfolder = sPath;
	        	} 
	        	else 
	        	{
	        		// Relative path
	        		sLocalfolder = sLocalfolder + sPath;
	        	}
	        	// The new path is checked before it is kept, so a relative name resolves against
	        	// the folder that had the trailing separator.
	        	File F = new File(sLocalfolder);
	        	if (!F.isDirectory())
	        	{
	        		stdout("Unable to locate folder " + sLocalfolder);
	        		// A folder that does not exist, or a plain file, leaves the previous local folder in place.
	        		sLocalfolder = sCurrent;
	        		if (bExitOnError) System.exit(3);
	        		return false;
	        	}
	        	else
	        	{
		            try 
		            {
						// The canonical path resolves parts such as ".." and symbolic links. It is
						// also copied into user.dir; relative local paths are resolved against
						// sLocalfolder, not against user.dir.
						sLocalfolder = F.getCanonicalPath();
						System.setProperty("user.dir",sLocalfolder);
					} 
		            catch (IOException e) 
					{
						System.err.println("IOException caught:");
						System.err.println(e.getMessage());
						System.exit(4);
					}
				}
            }
        }
        else sLocalfolder = System.getProperty("user.home");
		// Keeps the trailing separator after the canonical path or user.home, neither of which
		// ends with one.
		if(!sLocalfolder.endsWith(pathSep)) sLocalfolder = sLocalfolder + pathSep;
		return true;
    }

    // Upload a file
    private static void UploadFile(String [] sArgs)
    {
    	// Takes a local file, an optional remote name that may carry a folder path, and optional
    	// options passed on to the API. A remote folder changed by that path is restored
    	// afterwards, whether the upload succeeds or not.
    	String aFileName, sOptions;
    	String sCopy, sFileId;
    	File F;
    	Date d1, d2;

        // First, make sure we're connected
        if(bConnected == false)
        {
            if(Signon() == false) return;
        }
        aFileName = sOptions = sCopy = sFileId = "";
        F = null;
        d1 = d2 = null;

    	// Get the file name
        if(sArgs.length > 1)
        {
        	// A relative path is taken from the local folder
        	if(new File(sArgs[1]).isAbsolute())
        		F = new File(sArgs[1]);
        	else
        		F = new File(sLocalfolder + pathSep + sArgs[1]);
        	// The remote folder is saved because a path in the remote name moves it for this
        	// upload only.
        	sCopy = sRemotefolder;
        	if(sArgs.length > 2)
        	{
        		// Get the remote (new) filename, which may have an optional path.
        		aFileName = sArgs[2];
                aFileName = aFileName.replace('\\', '/');
            	while(aFileName.indexOf("//") >= 0) aFileName = aFileName.replaceAll("//","/");
                // For example, "in/sub/a.txt" runs a relative cd to "in/sub" and uploads under the
                // name "a.txt".
                if(aFileName.indexOf("/") >= 0)
                {
                    String sPath = aFileName.substring(0, aFileName.lastIndexOf("/"));
                    aFileName = aFileName.substring(aFileName.lastIndexOf("/") + 1);
                    ChangeRemoteDirectory(new String[] { "", sPath });
                }

                // Get the options, if they exist.
                if(sArgs.length > 3)
                {
                	// Every argument after the remote name is joined with spaces into one options
                	// string, so "put a b x y" passes "x y".
                	String[] sNewargs = new String[sArgs.length - 3];
        			System.arraycopy(sArgs, 3, sNewargs, 0, sArgs.length - 3);
        			sOptions = join(" ", sNewargs);
        			sNewargs = null;
                }

                // Upload the file
                Debug("Uploading file " + F.getPath() + " to DMZ folder " + sRemotefolder + " as " + aFileName);
                d1 = new Date();
                // The return value is a file ID as text; the check below treats a positive number
                // as success.
                sFileId = apiObj.uploadFileAs(F.getPath(), sRemotefolder + aFileName, sOptions);
                d2 = new Date();
        	}
        	else
        	{
               Debug("Uploading file " + F.getPath() + " to DMZ folder " + sRemotefolder);
               d1 = new Date();
               // With no remote name, the file goes into the current remote folder.
               sFileId = apiObj.uploadFile(F.getPath(), sRemotefolder);
               d2 = new Date();
        	}
        	if(sCopy.equalsIgnoreCase(sRemotefolder) == false) sRemotefolder = sCopy;
        	if(Integer.parseInt(sFileId) > 0)
        	{
        		// Elapsed seconds come from wall-clock milliseconds. For example, 2,097,152 bytes
        		// in 2.00 s is 1,048,576 B/s, which DataRateString shows as "1024.00 kB/s" because
        		// its thresholds are strict.
        		double dElapsed = ((double)d2.getTime() - (double)d1.getTime()) / 1000.0;
        		double dRate = (double)F.length() / dElapsed;
        		System.out.println("Upload complete. File ID " + sFileId);
        		System.out.println(F.length() + " bytes sent in " + (new DecimalFormat("0.00")).format(dElapsed) + " seconds at " + DataRateString(dRate));
        	} 
        	else
        	{
               stdout("Upload failed: " + apiObj.errorCode() + " " + apiObj.errorDescription());
               if (bExitOnError) System.exit(3);
        	}
        }
        else System.out.println("No file specified!");
    }

    // Upload multiple files
    private static void MUploadFiles(String [] sArgs)
    {
    	String aFileName, sOptions;
    	String[] sNewargs;
    	boolean bAllConfirmed;
    	File F;

        // First, make sure we're connected
        if(bConnected == false)
        {
            if(Signon() == false) return;
        }
        aFileName = sOptions = "";
    	bAllConfirmed = false;
        F = null;

    	// Get the file name
        if(sArgs.length > 1)
        {
    		// Get the options, if they exist.
    		sOptions = "";
            // Every argument after the mask is passed to each upload as options.
            if(sArgs.length > 2)
            {
            	sNewargs = new String[sArgs.length - 2];
    			System.arraycopy(sArgs, 2, sNewargs, 0, sArgs.length - 2);
    			sOptions = join(" ", sNewargs);
    			sNewargs = null;
            }
        	
        	// Be sure we have a local directory
        	String sCopyLocal = sLocalfolder;
        	aFileName = sArgs[1];
        	int pathPos = aFileName.indexOf(pathSep);
        	if(pathPos >= 0)
        	{
        		F = new File(aFileName);
        		if(ChangeLocalDirectory(new String[]{ "",F.getParent() }) == false)
        			return;
        		aFileName = F.getName();
        		F = null;
        	}
            File[] fileList = new File(sLocalfolder).listFiles();
            Arrays.sort(fileList);

            // Generate the file filter
            Pattern pFileRegex = Pattern.compile(MakeFileMaskRegex(aFileName),Pattern.CASE_INSENSITIVE);
            Matcher mFileMatch = null;
            
            // Upload the files
            for(int i=0;i<fileList.length;i++)
            {
            	// Let's only do files!
            	if(fileList[i].isFile())
            	{
                    mFileMatch = pFileRegex.matcher(fileList[i].getName());
                    if(mFileMatch.matches()) 
                    {
                    	// We've got a file we're looking for:
                    	if((bAllConfirmed)||(bBatchmode)||(!bPrompt))
                    	{
                    		// don't need to confirm with the user, or user won't see a prompt no matter what
                    		UploadFile(new String[]{"",fileList[i].getName(),fileList[i].getName(),sOptions});
                    	} 
                    	else
                    	{
                    		// Confirm with the user.
                    		if (sLocalfolder.equalsIgnoreCase(sCopyLocal))
                    			stdout("Upload " + fileList[i].getName() + "? ");
                    		else
                    			stdout("Upload " + sLocalfolder + fileList[i].getName() + "? ");
    	                    String sCommand = "";
    	                    sCommand = GetInput();
    	                    // Only "y" or "a", in any case, uploads; any other answer skips the
    	                    // file. "a" also uploads every later match without asking.
    	                    if(sCommand.equalsIgnoreCase("y"))  
    	                    	UploadFile(new String[]{"",fileList[i].getName(),fileList[i].getName(),sOptions});
    	                    else if (sCommand.equalsIgnoreCase("a"))
    	                    {
    	                    	bAllConfirmed = true;
    	                    	UploadFile(new String[]{"",fileList[i].getName(),fileList[i].getName(),sOptions});
    	                    }
    	                }
                    }
            	}
            }
            
            // Restore local folder
        	if(sLocalfolder.equalsIgnoreCase(sCopyLocal) == false)
        		sLocalfolder = sCopyLocal;
        }
        else System.out.println("No files specified!");        
    }

    // Download a file
    private static void DownloadFile(String [] sArgs)
    {
    	String aRemoteName, aLocalName, sCopyRemote;
    	File F;
    	Date d1, d2;

        // First, make sure we're connected
        if(bConnected == false)
        {
            if(Signon() == false) return;
        }
        aRemoteName = aLocalName = sCopyRemote = "";
        F = null;
        d1 = d2 = null;

        // See if a filename was provided
        if(sArgs.length > 1)
        {
        	// A remote filename was passed.
        	aRemoteName = sArgs[1];
        	// The remote folder is saved because a path in the remote name moves it for this
        	// download only.
        	sCopyRemote = sRemotefolder;

            // Handle new folder names
            aRemoteName = aRemoteName.replace('\\', '/');
            while(aRemoteName.indexOf("//") >= 0) aRemoteName = aRemoteName.replaceAll("//","/");
            // Backslashes become slashes first, so "in\\a.txt" is fetched as "a.txt" from the
            // relative folder "in".
            if(aRemoteName.indexOf("/") >= 0)
            {
                String sPath = aRemoteName.substring(0, aRemoteName.lastIndexOf("/"));
                aRemoteName = aRemoteName.substring(aRemoteName.lastIndexOf("/") + 1);
                ChangeRemoteDirectory(new String[] { "", sPath });
            }
            if(sArgs.length > 2)
            {
            	// A local filename was provided with the download as a destination.
            	aLocalName = sArgs[2];
            	// A folder part in the local name moves the local folder for this download. If
            	// that folder is not found, the remote folder is put back before returning.
            	String sCopyLocal = sLocalfolder;
            	
                // Handle new folder names
                if(aLocalName.indexOf(pathSep) >= 0)
                {
                    String sPath = aLocalName.substring(0, aLocalName.lastIndexOf(pathSep));
                    aLocalName = aLocalName.substring(aLocalName.lastIndexOf(pathSep) + 1);
                    if (ChangeLocalDirectory(new String[] { "", sPath }) == false)
                    {
                        sRemotefolder = sCopyRemote;
                        return;
                    }
                }
            	
                // Download the file
                Debug("Downloading file " + sRemotefolder + aRemoteName + " to " + sLocalfolder + " as " + aLocalName);
                d1 = new Date();
                // The transfer rate uses the local file's size after download, read back from the
                // destination path.
                if(apiObj.downloadFileAs(sRemotefolder + aRemoteName, sLocalfolder + aLocalName) == true)
                {
	                d2 = new Date();
	                double dElapsed = ((double)d2.getTime() - (double)d1.getTime()) / 1000.0;
	                F = new File(sLocalfolder + aLocalName);
	        		double dRate = (double)F.length() / dElapsed;
	        		stdout("Download complete: " + aRemoteName);
	        		System.out.println(F.length() + " bytes received in " + (new DecimalFormat("0.00")).format(dElapsed) + " seconds at " + DataRateString(dRate));
                }
                else
                {
                	stdout("Download failed: " + apiObj.errorCode() + " " + apiObj.errorDescription());
                	if (bExitOnError) System.exit(3);
                }
                // The local folder is put back whether the download succeeded or not.
                if (sLocalfolder.equalsIgnoreCase(sCopyLocal)==false)
                	sLocalfolder = sCopyLocal;
                
            }
            else
            {
            	// Download into the local folder under the remote name
                Debug("Downloading file " + sRemotefolder + aRemoteName + " to " + sLocalfolder);
                d1 = new Date();
                // Without a local name, the file lands in the local folder under its remote name,
                // and that name is used to measure its size.
                if(apiObj.downloadFile(sRemotefolder + aRemoteName, sLocalfolder) == true)
                {
	                d2 = new Date();
	                double dElapsed = ((double)d2.getTime() - (double)d1.getTime()) / 1000.0;
	                F = new File(sLocalfolder + aRemoteName);
	        		double dRate = (double)F.length() / dElapsed;
	        		stdout("Download complete: " + aRemoteName);
	        		System.out.println(F.length() + " bytes received in " + (new DecimalFormat("0.00")).format(dElapsed) + " seconds at " + DataRateString(dRate));
                }                
                else
                {
                	stdout("Download failed: " + apiObj.errorCode() + " " + apiObj.errorDescription());
                	if (bExitOnError) System.exit(3);
                }
            }
            // Restores the folder changed by a path in the remote name.
            if (sRemotefolder.equalsIgnoreCase(sCopyRemote)==false)
            	sRemotefolder = sCopyRemote;
        }
        else System.out.println("No file specified!");
    }
    
    // Download multiple files
    private static void MDownloadFiles(String [] sArgs)
    {
    	String aFileName;
    	boolean bAllConfirmed;

        // First, make sure we're connected
        if(bConnected == false)
        {
            if(Signon() == false) return;
        }
        aFileName = "";
    	bAllConfirmed = false;

    	// Get the file name(s)
        if(sArgs.length > 1)
        {
        	// Remember the remote folder.
        	String sSaveFolder;
        	sSaveFolder = sRemotefolder;
            
            // Download the desired files
            String sName;
            // Each argument is a separate mask. A path in a mask is taken from the saved remote
            // folder, which is restored at the end.
            for(int i=1; i<sArgs.length; i++)
            {
            	// Each argument is a separate mask, and each one starts from the folder that was
            	// current when the command began.
            	sRemotefolder = sSaveFolder;
            	aFileName = sArgs[i];
                aFileName = aFileName.replace('\\', '/');
            	while(aFileName.indexOf("//") >= 0) aFileName = aFileName.replaceAll("//","/");
                if(aFileName.indexOf("/") >= 0)
                {
                    String sPath = aFileName.substring(0, aFileName.lastIndexOf("/"));
                    aFileName = aFileName.substring(aFileName.lastIndexOf("/") + 1);
                    ChangeRemoteDirectory(new String[] { "", sPath });
                }

        		// Only files are listed and matched, so folders are never downloaded. A failed
        		// listing skips that mask silently.
        		HashMap filelist = apiObj.listFilesInFolder(sRemotefolder);
        		if(filelist != null)
        		{
                    // Let's compile the regex.
                    Pattern pFileRegex = Pattern.compile(MakeFileMaskRegex(aFileName),Pattern.CASE_INSENSITIVE);
                    Matcher mFileMatch = null;

        			TreeSet fileKeys = new TreeSet(filelist.keySet());
                    Iterator fileIter;
        			for (fileIter = fileKeys.iterator(); fileIter.hasNext();)
        			{
        				String fileKey = (String) fileIter.next();
        				MOVEitFileInfo fileInfo = (MOVEitFileInfo) filelist.get(fileKey);
                        sName = fileInfo.name();
                        mFileMatch = pFileRegex.matcher(sName);
                        if(mFileMatch.matches()) 
                        {
                        	// We've got a file we're looking for.
                        	if(bAllConfirmed || bBatchmode || (!bPrompt))
                        	{
                        		// We don't need to confirm with the user
                        		DownloadFile(new String[]{ "", sName });
                        	} 
                        	else
                        	{
                        		// Confirm with the user.
                            	stdout("Download " + sName + "? ");
                                String sCommand = "";
                                sCommand = GetInput();
                                // Only "y" or "a", in any case, downloads; "a" also takes every
                                // later match without asking.
                                if(sCommand.equalsIgnoreCase("y"))  DownloadFile(new String[]{ "", sName });
                                else if (sCommand.equalsIgnoreCase("a"))
                                {
                                	bAllConfirmed = true;
                                	DownloadFile(new String[]{ "", sName });
                                }
                        	}
                        }
                   }
                }
            }

            // Restore remote folder
            if(sSaveFolder.equalsIgnoreCase(sRemotefolder) == false) sRemotefolder = sSaveFolder;
        }
        else System.out.println("No files specified!");
    }

    // Delete a file
    private static void DeleteFile(String [] sArgs)
    {
    	String aFileName;

        // First, make sure we're connected
        if(bConnected == false)
        {
            if(Signon() == false) return;
        }
        aFileName = "";

        // See if a filename was provided
        if(sArgs.length > 1)
        {
            // Each argument is a literal name in the current remote folder; no wildcard matching
            // is done here.
            for(int i=1; i<sArgs.length; i++)
            {
                aFileName = sArgs[i];
                
                // Delete the file
                if(bBatchmode)
                {
                    Debug("Deleting file " + sRemotefolder + aFileName);
                    // The remote path is the folder, which ends with "/", plus the name.
                    if(apiObj.deleteFile(sRemotefolder + aFileName) == true)    
                    	stdout("Deleted file: " + aFileName);
                    else 
                    {
                        stdout("Error deleting file " + aFileName + ": " + apiObj.errorCode() + " " + apiObj.errorDescription());
                        if (bExitOnError) System.exit(3);
                    }
                }
                else
                {
                    Debug("Deleting file " + sRemotefolder + aFileName);
                    if(apiObj.deleteFile(sRemotefolder + aFileName) == true)    
                    	stdout("Deleted file: " + aFileName);
                    else 
                    {
                        stdout("Error deleting file " + aFileName + ": " + apiObj.errorCode() + " " + apiObj.errorDescription());
                        if (bExitOnError) System.exit(3);
                    }
               }
            }
        }
        else System.out.println("No files specified!");
    }

    // Delete multiple files
    private static void MDeleteFiles(String [] sArgs)
    {
    	boolean bAllConfirmed;

        // First, make sure we're connected
        if(bConnected == false)
        {
            if(Signon() == false) return;
        }
    	bAllConfirmed = false;

    	// Get the file name
        if(sArgs.length > 1)
        {
            // Delete the desired files
            String aFileName;
    		// The file list is read once, and every mask is then matched against that same list.
    		HashMap filelist = apiObj.listFilesInFolder(sRemotefolder);
    		if(filelist != null)
    		{
            	// Match sArgs
                for(int i=1;i<sArgs.length;i++)
                {
                	// Let's compile the regex.
                    Pattern pFileRegex = Pattern.compile(MakeFileMaskRegex(sArgs[i]),Pattern.CASE_INSENSITIVE);
	    			TreeSet fileKeys = new TreeSet(filelist.keySet());
	                Iterator fileIter;
	    			for (fileIter = fileKeys.iterator(); fileIter.hasNext();)
	    			{
	    				String fileKey = (String) fileIter.next();
	    				MOVEitFileInfo fileInfo = (MOVEitFileInfo) filelist.get(fileKey);
	                    aFileName = fileInfo.name();
	                    Matcher mFileMatch = pFileRegex.matcher(aFileName);
	                    if(mFileMatch.matches()) 
	                    {
	                    	// We've got a file we're looking for.
	                    	if(bAllConfirmed || bBatchmode || (!bPrompt))
	                    	{
	                    		// We don't need to confirm with the user
	                			Debug("Deleting file " + sRemotefolder + aFileName);
		                    	// Without confirmation each match is deleted at once, and a
		                    	// failure exits with code 3 under -q.
		                    	if (apiObj.deleteFile(sRemotefolder + aFileName))
		                           	stdout("Deleted file: " + aFileName);
		                    	else 
		                    	{
	                        		stdout("Error deleting file " + aFileName + ": " + apiObj.errorCode() + " " + apiObj.errorDescription());
	                        		if (bExitOnError) System.exit(3);
	                        	}
	                    	} 
	                    	else
	                    	{
	                    		// Confirm with the user.
	                    		System.out.print("Delete file " + aFileName + "? ");
	                            String sCommand = "";
	                            sCommand = GetInput();
	                            // Only "y" or "a", in any case, deletes; any other answer keeps
	                            // the file.
	                            if(sCommand.equalsIgnoreCase("y"))
	                            {
    			                Debug("Deleting file " + sRemotefolder + aFileName);
	                			if (apiObj.deleteFile(sRemotefolder + aFileName))
		                           	stdout("Deleted file: " + aFileName);
		                    	else 
		                    	{
	                        		stdout("Error deleting file " + aFileName + ": " + apiObj.errorCode() + " " + apiObj.errorDescription());
	                        		if (bExitOnError) System.exit(3);
	                        	}
		                    }
	                            
	                            else if (sCommand.equalsIgnoreCase("a"))
	                            {
	                            	// After "a" the rest of the matches, across all masks, are
	                            	// deleted without asking.
	                            	bAllConfirmed = true;
	    			                Debug("Deleting file " + sRemotefolder + aFileName);
		                			if (apiObj.deleteFile(sRemotefolder + aFileName))
			                           	stdout("Deleted file: " + aFileName);
			                    	else 
			                    	{
		                        		stdout("Error deleting file " + aFileName + ": " + apiObj.errorCode() + " " + apiObj.errorDescription());
		                        		if (bExitOnError) System.exit(3);
		                        	}	                                	
	                            }
	                    	}
	                    }
	               }
	            }
    		}    		
        }
        else System.out.println("No files specified!");
    }

    // Rename a file
    private static void RenameFile(String [] sArgs)
    {
    	String aFrom, sNewname;

        // First, make sure we're connected
        if(bConnected == false)
        {
            if(Signon() == false) return;
        }
        aFrom = sNewname = "";

        // See if sArgs were provided
        if(sArgs.length > 2)
        {
            aFrom = sArgs[1];
            sNewname = sArgs[2];

            // An empty source name returns without any message; only a missing new name is
            // reported.
            if(aFrom.length() == 0)return;
            if(sNewname.length() == 0) 
            {
            	System.out.println("New name not specified!");
            	return;
            }
            
            // Rename the file
            if(apiObj.renameFile(sRemotefolder + aFrom, sNewname) == true)  
            	Debug("Renamed file " + aFrom + " to " + sNewname);
            else 
            {
                // The source is taken from the current remote folder, and the new name is passed
                // to the API without a folder prefix.
                stdout("Error renaming file " + aFrom + ": " + apiObj.errorCode() + " " + apiObj.errorDescription());
                if (bExitOnError) System.exit(3);
            }
        }
        else System.out.println("No file specified!");
     }

    // Create folders
    private static void MakeDir(String [] sArgs)
    {
    	String sFoldername = "";

        // First, make sure we're connected
        if(bConnected == false)
        {
            if(Signon() == false) return;
        }
        int folderident = 0;

        // See if a folder name was provided
        if(sArgs.length > 1)
        {
            for(int i=1; i<sArgs.length; i++)
            {
                sFoldername = sArgs[i];
                
                // Create the folder
                folderident = apiObj.addFolder(sRemotefolder + sFoldername);
                // addFolder returns a folder ID; a positive value counts as success, and each name
                // is created under the current remote folder.
                if(folderident > 0)
                	Debug("Created directory " + sFoldername);
                else
                {
                    stdout("Error creating directory " + sFoldername + ": " + apiObj.errorCode() + " " + apiObj.errorDescription());
                    if (bExitOnError) System.exit(3);
                }
            }
        }
        else System.out.println("No directory specified!");
    }

    // Remove folders
    private static void RemoveDir(String [] sArgs)
    {
    	String sFoldername = "";

        // First, make sure we're connected
        if(bConnected == false)
        {
            if(Signon() == false) return;
        }

        // See if a folder name was provided
        if(sArgs.length > 1)
        {
            for(int i=1; i<sArgs.length; i++)
            {
                sFoldername = sArgs[i];

                // Remove the folder
                Debug("Removing directory " + sFoldername);
                // Each name is removed from the current remote folder; a failure exits with code 3
                // under -q, otherwise the next name is tried.
                if (apiObj.deleteFolder(sRemotefolder + sFoldername))
                	stdout("Removed directory: " + sFoldername);
                else
                {
                	stdout("Error removing directory " + sFoldername + ": " + apiObj.errorCode() + " " + apiObj.errorDescription());
                	if (bExitOnError) System.exit(3);
                }
            }
        }
        else System.out.println("No directory specified!");
    }

    
    // Make a string of a certain length.
    private static String MakeString(String sChar, int iCount)
    {
    	// Repeats sChar iCount times, so (" ", 3) gives three spaces; zero or a negative count
    	// gives "".
    	String sOut = "";
        int i;
        for(i=0; i < iCount; i++)
         	sOut = sOut + sChar;
        return sOut;
    }

    // Get the right part of a string.
    private static String Right(String sText, int iCount)
    {
        // Returns the last iCount characters, or the whole text when it is not longer; for example
        // Right("05", 2) is "05" and Right("012", 2) is "12".
        if(sText.length() > iCount)
            return sText.substring(sText.length() - iCount);
        else
            return sText;
    }

    // Return a formatted line.
    private static String FormatDirLine(String sDate, String sName)
    {
        // Places "<DIR>" between two runs of ten spaces, after the date and before the name.
        return sDate + MakeString(" ", 10) + "<DIR>" + MakeString(" ", 10) + sName;
    }

    // Return a formatted line.
    private static String FormatFileLine(String sDate, String sSize, String sName)
    {
        // Right-aligns the size in 24 columns: "1234" gets 20 leading spaces. Longer sizes keep
        // only their last 24 characters.
        return sDate + Right(MakeString(" ", 24) + sSize, 24) + " " + sName;
    }

    // Parse a MOVEit DMZ date/time string into a formatted string.
    private static String FormatDate(String sDT)
    {
    	String sRet = "";

        // Expects month/day/year then hour:minute:second and an AM or PM marker. Each one- or
        // two-digit part is padded to two digits with Right, and text that does not match gives an
        // empty string.
        Pattern pThis = Pattern.compile("(\\d{1,2})/(\\d{1,2})/(\\d{4}) (\\d{1,2}):(\\d{1,2}):(\\d{1,2}) ([A|P]M)", Pattern.CASE_INSENSITIVE);
        Matcher mThis = pThis.matcher(sDT);
        if(mThis.find() && (mThis.groupCount() == 7)) 
        {
            sRet = Right("0" + mThis.group(1),2) + "/" + Right("0" + mThis.group(2),2) + "/" + mThis.group(3) + " " + Right("0" + mThis.group(4),2) + ":" + Right("0" + mThis.group(5),2) + ":" + Right("0" + mThis.group(6),2) + " " + mThis.group(7);
        }
        return sRet;
    }

    private static String FormatTimestamp(long timestamp)
    {
    	Date d = new Date(timestamp);
    	// Formats local time in the same layout as FormatDate, so local and remote listings line
    	// up; the AM or PM text follows the default locale.
    	return (new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a")).format(d);
    }
    
	/**
	 * Lists the start-up options; -f, -u and -p are also accepted but are not listed here.
	 */
	private static void ShowHelp() 
	{
		System.out.println(sName + " " + sVersion + " - File Transfer with MOVEit Transfer over HTTPS");
		System.out.println("Copyright 2006-2008 by Example Vendor, Inc. - http://www.vendor.example/");
        System.out.println("Usage: java xfer [args] [host[/path]]");
        System.out.println("where args is zero or more of:");
        System.out.println("-?           to display this help screen and exit");
        System.out.println("-d           to enable debug mode");
        System.out.println("-s:filename  to run in batch mode with commands from 'filename'");
        System.out.println("-user:x      to use 'x' as the username when signing on");
        System.out.println("-password:x  to use 'x' as the password when signing on");
        System.out.println("-ccfile:x    to use 'x' as the client cert filename");
        System.out.println("-cctype:x    the type of client cert file, PKCS12 or JKS");
        System.out.println("-ccpass:x    to use 'x' as the password to ccfile");
        System.out.println("-proxyhost:x to use 'x' as the proxy server host");
        System.out.println("-proxyport:x to use 'x' as the proxy server port");
        System.out.println("-proxyuser:x to use 'x' as the proxy server username");
        System.out.println("-proxypass:x to use 'x' as the proxy server password");
        System.out.println("-quiterror   to quit and set an error code if an error is encountered");
		System.out.println("-z           to ignore problems with certificates");
	}

	/**
	 * Shows the runtime vendor and version, any -jvend override, the API version and operating
	 * system details.
	 */
	private static void ShowAbout()
	{
		System.out.println(sName + " " + sVersion + " - File Transfer with MOVEit Transfer over HTTPS");
        System.out.println("Copyright 2006-2008 by Example Vendor, Inc. - http://www.vendor.example/");
        System.out.println("System Info:");
        System.out.println("\tJava Version: " + System.getProperty("java.vendor") + " " + System.getProperty("java.version"));
        if (sJavaVendor.length()!=0)
        	System.out.println("\tJava Vendor Override: " + sJavaVendor);
        System.out.println("\tAPI Version: " + apiObj.version());
        System.out.println("\tOS Name: " + System.getProperty("os.name"));
        System.out.println("\tOS Version: " + System.getProperty("os.version"));
        System.out.println("\tSystem Arch: " + System.getProperty("os.arch"));
        System.out.println("");
	}


	// Convert a byte[] representing a raw IP to a string.
	private static String RawIPToString(byte[] ip) 
	{
		String sRet = "";
		// Only a 4-byte IPv4 address is formatted. Each byte is made unsigned, so the signed byte
		// -64 prints as 192; any other length, such as a 16-byte IPv6 address, gives "".
		if (ip.length==4)
		{
			sRet = sRet + Integer.toString(Utils.toUnsignedInt(ip[0])) + ".";
			sRet = sRet + Integer.toString(Utils.toUnsignedInt(ip[1])) + ".";
			sRet = sRet + Integer.toString(Utils.toUnsignedInt(ip[2])) + ".";
			sRet = sRet + Integer.toString(Utils.toUnsignedInt(ip[3]));
		}
		return sRet;
	}
	
	// Convert a DOS-style fileglob to a valid Java regex
    private static String MakeFileMaskRegex (String sMask) 
    {
    	// Every other character is quoted on its own, so "a?.txt" becomes "a", then ".", then a
    	// quoted ".", then the quoted "t", "x", "t". Callers use matches(), so the pattern must
    	// cover the whole name, and they compile it ignoring case.
    	String sRet = "";
    	char[] sArray = sMask.toCharArray();
    	for (int i = 0; i<sArray.length; i++)
    	{
    		// "*" is converted to ".+", which means one or more characters, so "*.txt" does
    		// not match ".txt", and "?" to ".", one character. Other characters match literally.
    		if (sArray[i]=='*')
    			sRet = sRet + ".+";
    		else if (sArray[i]=='?')
    			sRet = sRet + ".";
    		else
    			sRet = sRet + Pattern.quote(String.valueOf(sArray[i]));
    	}
    	return sRet;
    }

    // Convert a data rate to a pretty string.
    private static String DataRateString (double dRate)
    {
    	// Picks the first unit whose threshold the rate strictly exceeds, using binary multiples,
    	// with two decimals. For example, 1536 gives "1.50 kB/s" and 1000 gives "1000.00 B/s".
    	String sRet = "";
    	boolean bDone = false;
    	DecimalFormat dF = new DecimalFormat("0.00");
    	// bDone stops a smaller unit from overwriting the result once a larger one has matched.
    	if (!bDone) if (dRate > (1024 * 1024 * 1024))
    	{
    		bDone = true;
    		dRate = dRate / (1024 * 1024 * 1024);
    		sRet = dF.format(dRate) + " GB/s";
    	}
    	if (!bDone) if (dRate > (1024 * 1024))
    	{
    		bDone = true;
    		dRate = dRate / (1024 * 1024);
    		sRet = dF.format(dRate) + " MB/s";
    	}
    	if (!bDone) if (dRate > 1024)
    	{
    		bDone = true;
    		dRate = dRate / 1024;
    		sRet = dF.format(dRate) + " kB/s";
    	}
    	if (!bDone)
    	{
    		sRet = dF.format(dRate) + " B/s";
    	}
    	return sRet;
    }
}
