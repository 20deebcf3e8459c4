/**
 * Hides what is typed at a password prompt: while it runs it keeps rewriting the prompt line,
 * which wipes the characters the terminal has echoed after it.
 */
class MaskingThread implements Runnable
{
	private volatile boolean stop = false;
	private final String prompt;

	public MaskingThread(String prompt)
	{
		this.prompt = prompt;
	}

	public void run()
	{
		System.out.print(prompt);
		System.out.flush();
		while (!stop)
		{
			// carriage return, the prompt again, then erase to the end of the line
			System.out.print("\r" + prompt + "\033[K");
			System.out.flush();
			try
			{
				// Redraws every 10 ms, so an echoed character shows for about that long at most.
				Thread.sleep(10);
			}
			catch (InterruptedException e)
			{
				// An interrupt ends the thread without printing the closing newline.
				return;
			}
		}
		System.out.println();
	}

	/**
	 * Stops the masking once the password has been read.
	 */
	public void stopMasking()
	{
		stop = true;
	}
}
