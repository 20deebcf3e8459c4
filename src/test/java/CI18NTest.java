/*
 * Checks CI18N's message lookup. The same message ID is rendered in English and in six other
 * languages; each translation must differ from English, carry both inserted values and leave no
 * brace placeholder behind. A missing argument, an unused argument and an unknown ID come back as
 * error text rather than as the message.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.lorratix.moveit.CI18N;

/** Messages in a language, with their insertions. */
class CI18NTest
{
	@Test
	void everyLanguageFillsItsInsertions()
	{
		CI18N i18n = new CI18N();
		String english = i18n.GetMsg(CI18N.MIM_UNABLE_TO_CREATE_FILE, "f.txt", "denied");
		assertEquals("Unable to create file f.txt: denied", english);
		for (String lang : new String[] {"fr", "es", "de", "ja", "zh_cn", "zh_tw"})
		{
			assertTrue(i18n.SetLang(lang), lang);
			String text = i18n.GetMsg(CI18N.MIM_UNABLE_TO_CREATE_FILE, "f.txt", "denied");
			assertNotEquals(english, text, lang);
			assertTrue(text.contains("f.txt") && text.contains("denied") && !text.contains("{"), lang + ": " + text);
		}
		// The language set before this call is zh_tw, yet after the unknown code is refused the
		// next message is in English again.
		assertFalse(i18n.SetLang("xx"));
		assertEquals(english, i18n.GetMsg(CI18N.MIM_UNABLE_TO_CREATE_FILE, "f.txt", "denied"));
	}

	@Test
	void insertionErrors()
	{
		CI18N i18n = new CI18N();
		assertEquals("Not enough arguments supplied", i18n.GetMsg(CI18N.MIM_UNABLE_TO_CREATE_FILE, "f.txt"));
		// One argument given to a message that uses none yields this error text in place of the
		// message.
		assertEquals("GetMsg: arg 0 (0-based) was not used.", i18n.GetMsg(CI18N.MIM_RAN_OUT_OF_BUFFER, "x"));
		assertEquals("*** Error: No message for ID 1", i18n.GetMsg(1));
		// Integer arguments are inserted as their decimal text.
		assertEquals("Unable to create file 7: 8", i18n.GetMsg(CI18N.MIM_UNABLE_TO_CREATE_FILE, 7, 8));
	}
}
