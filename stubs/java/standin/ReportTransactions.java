// Stand-in for the file transfer server: reports and SAML sign-on (users-groups-signon.md §2, §4).
package standin;

import java.io.ByteArrayInputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.zip.InflaterInputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import standin.Transactions.Call;
import standin.Transactions.Fail;
import standin.Transactions.Handler;

/**
 * Reports come from the audit log. There are two, asked for by ID or name (ignoring case):
 * 1 "AuditLog" lists every entry, 2 "Transfers" only the uploads and downloads.
 * Formats: 3 = CSV (also the default), 4 = XML. Dates are in the stand-in's stamp format
 * (M/d/yyyy h:mm:ss AM), both bounds included. SAML: the organisation's one identity provider
 * is saml.idp from the settings; samlsignon checks the assertion's Issuer against it and signs
 * on the user named by NameID, without checking any signature.
 */
final class ReportTransactions
{
	private static final String[] REPORTS = { "AuditLog", "Transfers" };

	private ReportTransactions()
	{
	}

	static void register(Map<String, Handler> map)
	{
		map.put("reportrun", ReportTransactions::reportRun);
		map.put("reportruncustom", ReportTransactions::reportRunCustom);
		map.put("instgetsamlsignoninfo", ReportTransactions::samlInfo);
		map.put("samlsignon", ReportTransactions::samlSignon);
	}

	/** arg01 report ID or name: the whole report as CSV. */
	static void reportRun(Call c) throws Fail
	{
		c.user();
		report(c, c.arg(1), "3", null, null, null, null);
	}

	/** arg01 report, arg02 format, arg03/arg04 start and end, arg05 group, arg06 user; arg07 is ignored. */
	static void reportRunCustom(Call c) throws Fail
	{
		c.user();
		State.Group group = null;
		State.User user = null;
		if (!c.arg(5).isEmpty() && (group = c.state.group(c.arg(5))) == null)
			throw Transactions.bad("Group '" + c.arg(5) + "' not found");
		if (!c.arg(6).isEmpty() && (user = c.state.user(c.arg(6))) == null)
			throw Transactions.bad("User '" + c.arg(6) + "' not found");
		report(c, c.arg(1), c.arg(2).isEmpty() ? "3" : c.arg(2), date(c.arg(3)), date(c.arg(4)), group, user);
	}

	/** Writes the entries that pass the filters (null = no filter) as one CDATA section. */
	private static void report(Call c, String name, String format, Date start, Date end, State.Group group,
			State.User user) throws Fail
	{
		int id = 0;
		for (int i = 0; i < REPORTS.length; i++)
			if (REPORTS[i].equalsIgnoreCase(name) || String.valueOf(i + 1).equals(name))
				id = i + 1;
		if (id == 0)
			throw Transactions.bad("Report '" + name + "' not found");
		if (!format.equals("3") && !format.equals("4"))
			throw Transactions.bad("Unknown report format '" + format + "' (3 = CSV, 4 = XML)");
		boolean xml = format.equals("4");
		StringBuilder sb = new StringBuilder(xml ? "<Report Name=\"" + REPORTS[id - 1] + "\">"
				: "Time,User,Action,Target,Detail\n");
		for (State.AuditEntry e : c.state.auditLog())
		{
			Date time = date(e.time);
			State.User who = c.state.user(e.user);
			if (id == 2 && !e.action.equals("upload") && !e.action.equals("download")
					|| start != null && time.before(start) || end != null && time.after(end)
					|| user != null && who != user || group != null && (who == null || !group.members.contains(who.id)))
				continue;
			String[] values = { e.time, e.user, e.action, e.target, e.detail };
			String[] names = { "Time", "User", "Action", "Target", "Detail" };
			if (xml)
				sb.append("<Entry>");
			for (int i = 0; i < values.length; i++)
				if (xml)
					Transactions.element(sb, names[i], values[i]);
				else
					sb.append(i == 0 ? "" : ",").append('"').append(values[i].replace("\"", "\"\"")).append('"');
			sb.append(xml ? "</Entry>" : "\n");
		}
		sb.append(xml ? "</Report>" : "");
		c.payload.append("<![CDATA[").append(sb.toString().replace("]]>", "]] >")).append("]]>");
	}

	/** A date in the stamp format; null for ""; a 2850 otherwise. */
	private static Date date(String text) throws Fail
	{
		try
		{
			return text.isEmpty() ? null : new SimpleDateFormat("M/d/yyyy h:mm:ss a", Locale.US).parse(text);
		}
		catch (ParseException e)
		{
			throw Transactions.bad("Bad date '" + text + "' (M/d/yyyy h:mm:ss AM)");
		}
	}

	/** No sign-on needed. arg01 org ID or name (the one organisation when absent). */
	static void samlInfo(Call c) throws Fail
	{
		State.Org org = c.state.org;
		String ref = c.arg(1);
		if (!ref.isEmpty() && !ref.equals(String.valueOf(org.id)) && !ref.equalsIgnoreCase(org.name))
			throw Transactions.bad("Organisation '" + ref + "' not found");
		if (org.samlIdp.isEmpty())
			throw Transactions.bad("The organisation has no SAML identity provider");
		c.payload.append("<InstSAMLEntities>");
		Transactions.element(c.payload, "InstID", org.id);
		c.payload.append("<IdP>");
		Transactions.element(c.payload, "EntityID", org.samlIdp);
		c.payload.append("</IdP></InstSAMLEntities>");
	}

	/** arg01 base64 of the zlib-compressed assertion: signs on the NameID user if the Issuer is the IdP. */
	static void samlSignon(Call c) throws Fail
	{
		Document doc;
		try
		{
			byte[] zipped = Base64.getMimeDecoder().decode(c.arg(1));
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			doc = f.newDocumentBuilder().parse(new InflaterInputStream(new ByteArrayInputStream(zipped)));
		}
		catch (Exception e)
		{
			throw Transactions.bad("The assertion cannot be decoded: " + e.getMessage());
		}
		String issuer = text(doc, "Issuer");
		if (c.state.org.samlIdp.isEmpty() || !c.state.org.samlIdp.equals(issuer))
			throw Transactions.bad("Unknown identity provider '" + issuer + "'");
		State.User u = c.state.user(text(doc, "NameID"));
		if (u == null || !u.active())
			throw Transactions.bad("Unknown or disabled user '" + text(doc, "NameID") + "'");
		c.startSession(u);
		SessionTransactions.signonPayload(c, u);
	}

	/** The trimmed text of the first element with this local name, "" if none. */
	private static String text(Document doc, String localName)
	{
		NodeList list = doc.getElementsByTagNameNS("*", localName);
		return list.getLength() == 0 ? "" : list.item(0).getTextContent().trim();
	}
}
