/*
 * Holds one message's header fields, body, recipients and attachments, filled either by parsing an
 * XML message element in processNode or by building a pending message through the setters and add
 * methods. processNode reads the flat fields first, then the body and head under MsgXML/msg, and
 * finally calls processRecipientsNode and processAttachmentsNode, which add passwords and
 * remaining download counts to the lists the head has just produced. The state field gates change:
 * the add methods and every public setter except replyForwardType take effect only while the
 * message is pending, and they return the current value either way. Recipients and attachments are
 * inner-class objects whose null ID marks entries known only by name, path or buffer.
 */
package com.lorratix.moveit.api;

import com.lorratix.moveit.Utils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Every scalar field is read through the getSubnodeValueAs* and subnodeExists helpers inherited
 * from MOVEitObjectInfo; both inner classes are Serializable as well.
 */
public class MOVEitMessageInfo extends MOVEitObjectInfo implements Serializable
{	
   private static final long serialVersionUID = 1L;
	/**
	 * Type codes compared against the CurrentFileTypeID value stored in ciType; DRAFT and TEMPLATE
	 * switch recipient parsing to the address-string form, and DRAFT alone reads the reply/forward
	 * type.
	 */
	public static final int MESSAGETYPE_NORMAL = 7;
	public static final int MESSAGETYPE_DRAFT = 9;
	public static final int MESSAGETYPE_TEMPLATE = 10;
	/**
	 * The only values noReply(int) accepts; any other value leaves the setting unchanged there.
	 */
	public static final int MESSAGEREPLY_ALLOWED = 0;
	public static final int MESSAGEREPLY_NOREPLYALL = 1;
	public static final int MESSAGEREPLY_NOREPLY = 2;
	
	/**
	 * addRecipientUser and addRecipientGroup map their class string onto this, falling back to TO
	 * for anything that is not cc or bcc.
	 */
	public enum RecipientClass {TO, CC, BCC};
	
	/**
	 * ciReadStatus starts at UNKNOWN; processNode then stores the ReadStatus value as read,
	 * without checking it against these codes.
	 */
	public static final int MESSAGEREADSTATUS_UNKNOWN = -1;
	public static final int MESSAGEREADSTATUS_NONE = 0;
	public static final int MESSAGEREADSTATUS_SOME = 5;
	public static final int MESSAGEREADSTATUS_ALL = 10;
	
	/**
	 * Being a non-static inner class, each recipient keeps a reference to its enclosing message
	 * and is serialized with it. Recipients added through addRecipient or parsed from draft
	 * strings have a null id and only a name, while those from to/cc/bcc elements of other types
	 * carry an id.
	 */
	public class MOVEitMessageRecipient implements Serializable
	{
      protected MOVEitMessageInfo.RecipientClass recipclass = RecipientClass.TO;
	   protected String id = null;
	   protected String name = null;
	   protected boolean isgroup = false;
	   /**
	    * Filled by processRecipientsNode when a Recipient entry with the same ID has a non-empty
	    * Password; otherwise it stays null.
	    */
	   protected String password = null; 
		
		protected MOVEitMessageRecipient(MOVEitMessageInfo.RecipientClass recipientclass, String id, String name, boolean isgroup)
		{
			this.recipclass = recipientclass;
			this.id = id;
			this.name = name;
			this.isgroup = isgroup;
		}
		
		public MOVEitMessageInfo.RecipientClass getRecipientClass()
		{
			return this.recipclass;
		}
		
		public String getID()
		{
			return this.id;
		}
		
		public String getName()
		{
			return this.name;
		}
		
		public String getPassword()
		{
			return this.password;
		}
		
		public boolean isGroup()
		{
			return this.isgroup;
		}
	}
	
	/**
	 * Each call in this class gives an attachment one source: an id for an uploaded file, a
	 * localpath for a file on disk, or a data buffer in memory; attachments parsed from the head
	 * also carry a file info.
	 */
	public class MOVEitMessageAttachment implements Serializable
	{
      protected String id = null;
		protected String name = null;
		protected String localpath = null;
		protected byte[] data = null;
		protected MOVEitFileInfo fileinfo = null;
		/**
		 * Stays -1 until processAttachmentsNode finds an Attachment entry with the same ID.
		 */
		protected int remainingdownloads = -1;
		
		protected MOVEitMessageAttachment(String id, String name, String localpath, byte[] data, MOVEitFileInfo fileinfo)
		{
			this.id = id;
			this.name = name;
			this.localpath = localpath;
			this.data = data;
			this.fileinfo = fileinfo;
		}
		
		public String getID()
		{
			return this.id;
		}
		
		public String getName()
		{
			return this.name;
		}
		
		public String getLocalPath()
		{
			return this.localpath;
		}
		
		public byte[] getLocalData()
		{
			return this.data;
		}
		
		public MOVEitFileInfo getFileInfo()
		{
			return this.fileinfo;
		}
		
		public int getRemainingDownloads()
		{
			return this.remainingdownloads;
		}
		
		/**
		 * A null id marks an attachment not yet uploaded; attachments() and
		 * getUploadedAttachmentIDs rely on it to choose how each entry is reported.
		 */
		public boolean isLocal()
		{
			return (this.id == null);
		}
		
		public boolean hasData()
		{
			return (this.data != null);
		}
		
		/**
		 * Does nothing for an attachment that already has an id. Clearing path and data makes
		 * isLocal and hasData both false, so attachments() then keys the entry by its new id with
		 * a null file info.
		 */
		protected void convertLocalToUploaded(String id)
		{
			if(isLocal())
			{
				this.localpath = null;
				this.data = null;
				this.id = id;
			}
		}
	}
	
	/**
	 * The state starts as PENDING and changes only through state(String).
	 */
	private enum MessageState { PENDING, SENT };
	/**
	 * Numeric fields start at -1 as not set; processNode overwrites them from the node, and it
	 * first resets ciParentID to 0.
	 */
	private int ciID = -1;
	private int ciInstID = -1;
	private int ciType = -1;
	private int ciParentID = -1;
	private String csDerivativeID = "";
	private String csSendStamp = "";
	private String csFrom = "";
	private String csFromID = "";
	private String csFromRealname = "";
	/**
	 * Raw text of the Recipients subnode, kept apart from colRecipients, which is built from the
	 * msg head.
	 */
	private String csRecipientsString = "";
	/**
	 * Both lists stay null until processNode finds a msg head or an add method creates them; the
	 * getters and map builders report that as null, not as empty.
	 */
	private Collection<MOVEitMessageRecipient> colRecipients = null;
	private Collection<MOVEitMessageAttachment> colAttachments = null;
	private String csSubject = "";
	private String csBody = "";
	private MessageState ceState = MessageState.PENDING;
	private int ciNoReply = -1;
	private int ciDelivRcpts = -1;
	private int ciMaxDownloads = -1;
	private int ciExpiration = -1;
	/**
	 * Defaults to true; parsing sets it false only when a securebody subnode is present and is not
	 * 1.
	 */
	private boolean cbSecureBody = true;
	private int ciNew = -1;
	private String csReplyForwardType = "";
	private int ciReadStatus = MESSAGEREADSTATUS_UNKNOWN;
	/**
	 * Message size plus attachment sizes as summed in processNode; -1 before parsing.
	 */
	private long clSize = -1;
	/**
	 * Count taken from the node; while it is negative, attachmentCount falls back to the size of
	 * the list.
	 */
	private int ciAttachmentCount = -1;
	private boolean cbRecalled = false;
	
	// Mailbox information
	private int ciMailboxID = -1;
	private String csMailboxPath = "";
	private String csMailboxOwner = "";
	private String csMailboxOwnerID = "";
	private String csMailboxOwnerRealname = "";
	
	/**
	 * Fills the fields from one message element and always returns true. The node is cast to
	 * Element without a check. Steps run in a fixed order: scalars, parent ID, mailbox fields,
	 * body and head from MsgXML/msg, then the two helpers, which look up entries in the lists the
	 * head just built.
	 */
	@Override
	protected boolean processNode(Node node)
	{
	   this.ciID = this.getSubnodeValueAsInt(node, "ID");
	   this.ciInstID = this.getSubnodeValueAsInt(node, "InstID");
	   this.csSendStamp = this.getSubnodeValueAsString(node, "TimeStamp");
		
	   this.csFromID = this.getSubnodeValueAsString(node, "From");
	   // A Guest sender has no login name, so the guest display name is used for both the sender
	   // and the real name.
	   if(this.csFromID.equals("Guest"))
	   {
	      this.csFrom = this.csFromRealname = this.getSubnodeValueAsString(node, "GuestDisplayName");
	   }
	   else
	   {
	      this.csFrom = this.getSubnodeValueAsString(node, "FromLoginName");
	      this.csFromRealname = this.getSubnodeValueAsString(node, "FromRealName");
	   }
	   
	   this.csRecipientsString = this.getSubnodeValueAsString(node, "Recipients");
	   
		this.csSubject = this.getSubnodeValueAsString(node, "Subject");
		this.ciNew = this.getSubnodeValueAsInt(node, "New");
		this.ciType = this.getSubnodeValueAsInt(node, "CurrentFileTypeID");
		this.ciReadStatus = this.getSubnodeValueAsInt(node, "ReadStatus");
		// Only the exact text 1 counts as recalled.
		this.cbRecalled = (this.getSubnodeValueAsString(node, "Recalled").equals("1"));
		this.clSize = this.getSubnodeValueAsLong(node, "FileSize");
		
		// When AttachmentSize is not negative it is added once to FileSize: FileSize 1200 with
		// AttachmentSize 3000 gives 4200. A negative value instead makes the attachment loop below
		// add each attachment's own size.
		long lAttachmentSize = this.getSubnodeValueAsLong(node, "AttachmentSize");
		if(lAttachmentSize > -1)
			this.clSize += lAttachmentSize;
		
		this.ciAttachmentCount = this.getSubnodeValueAsInt(node, "AttachmentCount");
		
		// Parent ID
		// First attempt will be to read the <parent> node.  If it fails, then attempt to read the <parentid> node.
		this.ciParentID = 0;
		// getElementsByTagName searches all descendants, so a Parent or ID element nested at any
		// depth matches, and only the first of each is read.
		NodeList nlParentNode = ((Element)node).getElementsByTagName("Parent");
		
		if(nlParentNode.getLength() > 0)
		{
		   NodeList nlParentIDNode = ((Element)nlParentNode.item(0)).getElementsByTagName("ID");
			
		   if(nlParentIDNode.getLength() > 0)
		   {
		      // Only a text first child is parsed. An empty or non-numeric ID leaves the parent ID 0.
		      if(nlParentIDNode.item(0).hasChildNodes() && nlParentIDNode.item(0).getFirstChild().getNodeType() == Node.TEXT_NODE)
		      {
		         try
		         {
		            this.ciParentID = Integer.parseInt(nlParentIDNode.item(0).getFirstChild().getNodeValue());
		         }
		         catch(NumberFormatException e)
		         { }
		      }
		   }
		}
		else
		{
		   // Reached only when there is no Parent element at all; a Parent without a usable ID
		   // keeps 0 and does not fall back to ParentID.
		   this.ciParentID = this.getSubnodeValueAsInt(node, "ParentID");
		}		
		
		// Mailbox Information
		this.ciMailboxID = this.getSubnodeValueAsInt(node, "MailboxID");
		this.csMailboxPath = this.getSubnodeValueAsString(node, "MailboxPath");
		this.csMailboxOwnerID = this.getSubnodeValueAsString(node, "MailboxOwner");
		this.csMailboxOwner = this.getSubnodeValueAsString(node, "MailboxOwnerLoginName");
		this.csMailboxOwnerRealname = this.getSubnodeValueAsString(node, "MailboxOwnerRealName");
		
		// Parse body, attachments, and recipients.
		NodeList nlMsgBodyParent = ((Element)node).getElementsByTagName("MsgXML");
		
		// Body, recipients and attachments come only from MsgXML > msg; without them both lists
		// keep what they held before, and the two helpers at the end return early while the lists
		// are null.
		if(nlMsgBodyParent.getLength() > 0)
		{
		   NodeList nlMsgBodyNode = ((Element)nlMsgBodyParent.item(0)).getElementsByTagName("msg");
		   
		   if(nlMsgBodyNode.getLength() > 0)
		   {
		      Node nMsg = nlMsgBodyNode.item(0);
		      
		      NodeList nlBodyNode = ((Element)nMsg).getElementsByTagName("body");
		      
		      if(nlBodyNode.getLength() > 0)
		      {
		         // Only the first child of body is read, and only when it is text or CDATA; a body
		         // split across several text nodes keeps just its first piece, and any other case
		         // leaves csBody unchanged.
		         Node nBody = nlBodyNode.item(0).getFirstChild();
		         
		         if(nBody != null && (nBody.getNodeType() == Node.TEXT_NODE || nBody.getNodeType() == Node.CDATA_SECTION_NODE))
		         {
		            this.csBody = nBody.getNodeValue();
		            // The ###...### markers become HTML tags for line breaks and for opening and
		            // closing italic, bold and underline; the patterns hold no regex
		            // metacharacters, so replaceAll matches them literally, e.g. a###BR###b
		            // becomes a<br/>b.
		            this.csBody = this.csBody.replaceAll("###BR###", "<br/>");
		            this.csBody = this.csBody.replaceAll("###i###", "<i>");
		            this.csBody = this.csBody.replaceAll("###/i###", "</i>");
		            this.csBody = this.csBody.replaceAll("###b###", "<b>");
		            this.csBody = this.csBody.replaceAll("###/b###", "</b>");
		            this.csBody = this.csBody.replaceAll("###u###", "<u>");
		            this.csBody = this.csBody.replaceAll("###/u###", "</u>");		            
		         }
		      }
		      
		      NodeList nlHeadNode = ((Element)nMsg).getElementsByTagName("head");
		      
		      if(nlHeadNode.getLength() > 0)
		      {
		         Node nHead = nlHeadNode.item(0);
		         
		         // Recipients
		         this.colRecipients = new ArrayList<MOVEitMessageRecipient>();
		         
		         // Any head replaces an earlier recipient list with a fresh one, so recipients
		         // added before parsing are dropped; only the first address element is used.
		         NodeList nlAddressNode = ((Element)nHead).getElementsByTagName("address");
		         
		         if(nlAddressNode.getLength() > 0)
		         {
		            Node nAddress = nlAddressNode.item(0);
		            
		            // Drafts and templates keep recipients as delimited strings instead of
		            // elements, so these entries get a null id and only a display name.
		            if(ciType == MESSAGETYPE_DRAFT || ciType == MESSAGETYPE_TEMPLATE)
		            {
		               String csTemp = Utils.get_subnode_value((Element)nAddress, "tostring");
		               
		               if(csTemp.length() > 0)
		               {
		                  // Entries are split on comma or semicolon by Utils.splitIgnoreQuotes. A
		                  // group: prefix in any case marks a group and its six characters are
		                  // dropped: Group:Ops gives a group named Ops, while ops stays a user
		                  // name.
		                  List<String> cs = Utils.splitIgnoreQuotes(csTemp, ",;".toCharArray());

                        for(String str : cs)
                        {
                           if(str.toLowerCase().startsWith("group:"))
                              colRecipients.add(new MOVEitMessageRecipient(RecipientClass.TO, null, str.substring(6), true));
                           else
                              colRecipients.add(new MOVEitMessageRecipient(RecipientClass.TO, null, str, false));
                        }
		               }
		               
                     // The cc and bcc strings are parsed like the to string; only the recipient
                     // class differs.
                     csTemp = Utils.get_subnode_value((Element)nAddress, "ccstring");
                     
                     if(csTemp.length() > 0)
                     {
                        List<String> cs = Utils.splitIgnoreQuotes(csTemp, ",;".toCharArray());
                        
                        for(String str : cs)
                        {
                           if(str.toLowerCase().startsWith("group:"))
                              colRecipients.add(new MOVEitMessageRecipient(RecipientClass.CC, null, str.substring(6), true));
                           else
                              colRecipients.add(new MOVEitMessageRecipient(RecipientClass.CC, null, str, false));
                        }		                  
                     }
		               
                     csTemp = Utils.get_subnode_value((Element)nAddress, "bccstring");
                     
                     if(csTemp.length() > 0)
                     {
                        List<String> cs = Utils.splitIgnoreQuotes(csTemp, ",;".toCharArray());
                        
                        for(String str : cs)
                        {
                           if(str.toLowerCase().startsWith("group:"))
                              colRecipients.add(new MOVEitMessageRecipient(RecipientClass.BCC, null, str.substring(6), true));
                           else
                              colRecipients.add(new MOVEitMessageRecipient(RecipientClass.BCC, null, str, false));
                        }		                  
                     }
		            }
		            else
		            {
		               // To
		               NodeList nlTo = ((Element)nAddress).getElementsByTagName("to");
		               
		               // Each to element's type picks the fields: user takes username as id and
		               // realname as name, group takes id and name, guest uses the email for both;
		               // an element with any other type is skipped.
		               if(nlTo.getLength() > 0)
		               {
		                  for(int i = 0; i < nlTo.getLength(); i++)
		                  {
		                     Node nRecipient = nlTo.item(i);
		                     
		                     String csType = Utils.get_subnode_value((Element)nRecipient, "type");
		                     
		                     if(csType.equalsIgnoreCase("user"))
		                     {
		                        String csLoginName = Utils.get_subnode_value((Element)nRecipient, "username");
		                        String csRealname = Utils.get_subnode_value((Element)nRecipient, "realname");
		                        colRecipients.add(new MOVEitMessageRecipient(RecipientClass.TO, csLoginName, csRealname, false));
		                     }
		                     else if(csType.equalsIgnoreCase("group"))
		                     {
		                        String csName = Utils.get_subnode_value((Element)nRecipient, "name");
		                        String csID = Utils.get_subnode_value((Element)nRecipient, "id");
		                        colRecipients.add(new MOVEitMessageRecipient(RecipientClass.TO, csID, csName, true));
		                     }
		                     else if(csType.equalsIgnoreCase("guest"))
		                     {
		                        String csEmail = Utils.get_subnode_value((Element)nRecipient, "email");
		                        colRecipients.add(new MOVEitMessageRecipient(RecipientClass.TO, csEmail, csEmail, false));		                        
		                     }
		                     
		                  }
		               }
		               
		               // Cc
		               NodeList nlCc = ((Element)nAddress).getElementsByTagName("cc");
		               
		               // Same mapping as for to, placed in the CC class; tag matching is
		               // case-sensitive and reaches every depth below address.
		               if(nlCc.getLength() > 0)
		               {
		                  for(int i = 0; i < nlCc.getLength(); i++)
		                  {
		                     Node nRecipient = nlCc.item(i);
		                     
		                     String csType = Utils.get_subnode_value((Element)nRecipient, "type");
		                     
		                     if(csType.equalsIgnoreCase("user"))
		                     {
		                        String csLoginName = Utils.get_subnode_value((Element)nRecipient, "username");
		                        String csRealname = Utils.get_subnode_value((Element)nRecipient, "realname");
		                        colRecipients.add(new MOVEitMessageRecipient(RecipientClass.CC, csLoginName, csRealname, false));
		                     }
		                     else if(csType.equalsIgnoreCase("group"))
		                     {
		                        String csName = Utils.get_subnode_value((Element)nRecipient, "name");
		                        String csID = Utils.get_subnode_value((Element)nRecipient, "id");
		                        colRecipients.add(new MOVEitMessageRecipient(RecipientClass.CC, csID, csName, true));
		                     }
		                     else if(csType.equalsIgnoreCase("guest"))
		                     {
		                        String csEmail = Utils.get_subnode_value((Element)nRecipient, "email");
		                        colRecipients.add(new MOVEitMessageRecipient(RecipientClass.CC, csEmail, csEmail, false));		                        
		                     }
		                     
		                  }
		               }
		               
		               // Bcc
		               NodeList nlBcc = ((Element)nAddress).getElementsByTagName("bcc");
		               
		               // Same mapping again for BCC, so the list holds to, then cc, then bcc
		               // entries.
		               if(nlBcc.getLength() > 0)
		               {
		                  for(int i = 0; i < nlBcc.getLength(); i++)
		                  {
		                     Node nRecipient = nlBcc.item(i);
		                     
		                     String csType = Utils.get_subnode_value((Element)nRecipient, "type");
		                     
		                     if(csType.equalsIgnoreCase("user"))
		                     {
		                        String csLoginName = Utils.get_subnode_value((Element)nRecipient, "username");
		                        String csRealname = Utils.get_subnode_value((Element)nRecipient, "realname");
		                        colRecipients.add(new MOVEitMessageRecipient(RecipientClass.BCC, csLoginName, csRealname, false));
		                     }
		                     else if(csType.equalsIgnoreCase("group"))
		                     {
		                        String csName = Utils.get_subnode_value((Element)nRecipient, "name");
		                        String csID = Utils.get_subnode_value((Element)nRecipient, "id");
		                        colRecipients.add(new MOVEitMessageRecipient(RecipientClass.BCC, csID, csName, true));
		                     }
		                     else if(csType.equalsIgnoreCase("guest"))
		                     {
		                        String csEmail = Utils.get_subnode_value((Element)nRecipient, "email");
		                        colRecipients.add(new MOVEitMessageRecipient(RecipientClass.BCC, csEmail, csEmail, false));		                        
		                     }
		                     
		                  }
		               }
		            }
		         }
		         
		         // Tag matching is case-sensitive, so these lowercase attachment elements are
		         // distinct from the Attachment entries read later by processAttachmentsNode.
		         this.colAttachments = new ArrayList<MOVEitMessageAttachment>();
		         
		         NodeList nlAttachNode = ((Element)nHead).getElementsByTagName("attachment");
		         
		         if(nlAttachNode.getLength() > 0)
		         {
		            for(int i = 0; i < nlAttachNode.getLength(); i++)
		            {
		               Node nAttachment = nlAttachNode.item(i);
		               
		               String csID = Utils.get_subnode_value((Element)nAttachment, "id");
		               String csName = Utils.get_subnode_value((Element)nAttachment, "originalfilename");
		               
		               // An entry without an id is skipped entirely: it is neither listed nor
		               // counted in the size.
		               if(csID.length() == 0)
		                  continue;
		                  
		               MOVEitFileInfo info = new MOVEitFileInfo();
		               
		               // MOVEitFileInfo parses the attachment element itself; when dataInitialized
		               // is false the attachment is left out of the list, yet its size is still
		               // added below.
		               info.initializeData(nAttachment);
		               
		               if(info.dataInitialized())
		               {
		                  this.colAttachments.add(new MOVEitMessageAttachment(csID, csName, null, null, info));
		               }
		               
		               // Per-attachment sizes are summed only when AttachmentSize was negative, so
		               // the two sources are not both added: FileSize 1200 with attachments of 500
		               // and 700 gives 2400.
		               if(lAttachmentSize < 0)
		               {
		                  this.clSize += info.fileSize();
		               }
		            }
		         }
		         
		         // messagetype is read only for drafts; every other type resets the reply/forward
		         // type to empty.
		         this.csReplyForwardType = (this.ciType == MESSAGETYPE_DRAFT ? 
		            this.getSubnodeValueAsString(nHead, "messagetype") : "");
		         
		         this.ciNoReply = this.getSubnodeValueAsInt(nHead, "noreplyall");
		         // Delivery receipts are a presence flag: 1 when a deliveryrcpt subnode exists,
		         // whatever it holds, and 0 otherwise.
		         this.ciDelivRcpts = ((this.subnodeExists(nHead, "deliveryrcpt")) ? 1 : 0);
		         this.ciMaxDownloads = this.getSubnodeValueAsInt(nHead, "downloadlimit");
		         this.ciExpiration = this.getSubnodeValueAsInt(nHead, "expireafter");
		         // securebody defaults to true when absent and is otherwise true only for the
		         // exact text 1.
		         this.cbSecureBody = (this.subnodeExists(nHead, "securebody") ? this.getSubnodeValueAsString(nHead, "securebody").equals("1") : true);
		      }
		   }
		}
		
		// Both helpers must run after the head is parsed, because they update entries of the
		// freshly built lists by ID.
		this.processRecipientsNode(node);
		this.processAttachmentsNode(node);
		
		return true;
	}
	
	// A protected helper function for processNode()
	protected void processRecipientsNode(Node node)
	{
	   // With no recipient list (no head was parsed) there is nothing to update.
	   if(node == null || colRecipients == null)
	      return;
	   
	   // Recipient elements are gathered from anywhere under node, not only inside Recipients; the
	   // Recipients check only gates the pass. Each one with a non-empty ID updates the first list
	   // entry whose ID matches without regard to case, and only with a non-empty Password, so an
	   // empty one keeps any password set before.
	   NodeList nlRecipientsNode = ((Element)node).getElementsByTagName("Recipients");
	   
	   if(nlRecipientsNode.getLength() > 0)
	   {
	      NodeList nlRecipientNodes = ((Element)node).getElementsByTagName("Recipient");
	      
	      for(int i = 0; i < nlRecipientNodes.getLength(); i++)
	      {
	         Node nRecipient = nlRecipientNodes.item(i);
	         
	         String csID = this.getSubnodeValueAsString(nRecipient, "ID");
	         
	         if(csID.length() > 0)
	         {
	            Iterator<MOVEitMessageRecipient> iter = colRecipients.iterator();
	            MOVEitMessageRecipient recipient;
	            
	            while(iter.hasNext())
	            {
	               recipient = iter.next();
	                
	               // Recipients parsed from draft or template strings have a null ID and match none.
	               if(csID.equalsIgnoreCase(recipient.getID()))
	               {
	                  String str = this.getSubnodeValueAsString(nRecipient, "Password");
	                  
	                  if(str.length() > 0)
	                     recipient.password = str;
	                  
	                  break;
	               }
	            }
	         }
	      }
	   }
	}
	
	// A protected helper function for processNode()
	protected void processAttachmentsNode(Node node)
	{
	   // With no attachment list (no head was parsed) there is nothing to update.
	   if(node == null || colAttachments == null)
	      return;
	   
	   NodeList nlAttachmentsNode = ((Element)node).getElementsByTagName("Attachments");
	   
	   if(nlAttachmentsNode.getLength() > 0)
	   {
	      // Same lookup as for recipients: each Attachment element with a non-empty ID overwrites
	      // the remaining download count of the first listed attachment whose ID matches without
	      // regard to case.
	      NodeList nlAttachmentNodes = ((Element)node).getElementsByTagName("Attachment");
	      
	      for(int i = 0; i < nlAttachmentNodes.getLength(); i++)
	      {
	         Node nAttachment = nlAttachmentNodes.item(i);
	         
	         String csID = this.getSubnodeValueAsString(nAttachment, "ID");
	         
	         if(csID.length() > 0)
	         {
	            // Locally added attachments have a null ID until they are uploaded, and match none.
	            Iterator<MOVEitMessageAttachment> iter = colAttachments.iterator();
	            MOVEitMessageAttachment attachment;
	            
	            while(iter.hasNext())
	            {
	               attachment = iter.next();
	                
	               if(csID.equalsIgnoreCase(attachment.getID()))
	               {
	                  attachment.remainingdownloads = this.getSubnodeValueAsInt(nAttachment, "RemainingDownloads");
	                  break;
	               }
	            }
	         }
	      }
	   }
	}
	
	// Adds the attachment.  Only used internally; addAttachment(String), addUploadedAttachmentID work just as well.
	protected boolean addAttachment(MOVEitMessageAttachment attachment)
	{
	   // Returns false once the message is sent; otherwise it creates the list on demand and
	   // appends without any duplicate check.
	   if(isPending())
	   {
	      if(this.colAttachments == null)
	         this.colAttachments = new ArrayList<MOVEitMessageAttachment>();
	      
	      this.colAttachments.add(attachment);
         
         return true;
	   }
	   
	   return false;
	}	
	
	// Accepts a file path as an attachment.
	public boolean addAttachment(String path)
	{
		// Only a path that exists is accepted; the attachment stores the file's name and absolute
		// path with no id, so it counts as local until convertLocalAttachmentToUploaded gives it
		// one.
		File file = new File(path);
		
	   if(file.exists())
	   {
	      return this.addAttachment(new MOVEitMessageAttachment(null, file.getName(), file.getAbsolutePath(), null, null));
	   }
	
		return false;
	}
	
	// Accepts a byte[] containing all of the file data as an attachment.
	public boolean addAttachmentBuffer(byte[] data, String filename)
	{
	   // The array is stored as given, not copied, so later changes to it show through
	   // getLocalData.
	   return this.addAttachment(new MOVEitMessageAttachment(null, filename, null, data, null));
	}
	
	// Accepts a File ID of a previously-uploaded file.
	protected boolean addUploadedAttachmentID(String id)
	{
	   // Records an already uploaded file by ID alone; with no name or file info,
	   // convertLocalAttachmentToUploaded cannot match it, and attachments() maps its id to null.
	   return this.addAttachment(new MOVEitMessageAttachment(id, null, null, null, null));
	}
	
	// Marks the named local attachment as uploaded under the given ID.
	protected boolean convertLocalAttachmentToUploaded(String name, String id)
	{
		Iterator<MOVEitMessageAttachment> iter = colAttachments.iterator();
		MOVEitMessageAttachment attachment;
		
		while(iter.hasNext())
		{
			attachment = iter.next();
			
			// Matching is by display name without regard to case, so only the first of several
			// same-named local attachments is converted. The collection is assumed to be non-null
			// here. Attachments added by uploaded ID have no name and match none.
			if(name.equalsIgnoreCase(attachment.getName()))
			{
			   // Once converted, the attachment is no longer local, so getUploadedAttachmentIDs
			   // starts to include the new id.
			   attachment.convertLocalToUploaded(id);
				return true;
			}
		}
		
		return false;
	}
	
	protected Collection<String> getUploadedAttachmentIDs()
	{
	   // Returns null for a sent message; otherwise a read-only snapshot, possibly empty, of the
	   // ids of attachments that are not local and whose id is non-empty.
	   if(isPending())
	   {
	      Collection<String> collection = new ArrayList<String>();
	      
	      if(this.colAttachments != null)
	      {
            Iterator<MOVEitMessageAttachment> iter = colAttachments.iterator();
            MOVEitMessageAttachment attachment;
            
            while(iter.hasNext())
            {
               attachment = iter.next();
               
               if(attachment.isLocal() == false && attachment.getID().length() > 0)
                  collection.add(attachment.getID());
            }
	      }
	      
	      return Collections.unmodifiableCollection(collection);
	   }
	   
	   return null;
	}
	
	// Adds the recipient.  Only used internally; addRecipientGroup/User works just as well.
	protected boolean addRecipient(MOVEitMessageRecipient recipient)
	{
		// Duplicates are matched on the group flag plus a case-insensitive name, whatever the
		// class: adding user ops as TO and then as CC returns false the second time, while a group
		// named ops is still accepted.
		if(isPending())
		{
			if(this.colRecipients == null)
				this.colRecipients = new ArrayList<MOVEitMessageRecipient>();
		
			for(MOVEitMessageRecipient mrecip : this.colRecipients)
			{
			   if(mrecip.isGroup() == recipient.isGroup() && mrecip.getName().equalsIgnoreCase(recipient.getName()))
			      return false;
			}
			
         this.colRecipients.add(recipient);
            
         return true;
		}
		
		return false;
	}
	
	// Adds a recipient group.
	public boolean addRecipientGroup(String groupname, String strClass)
	{
	   RecipientClass clas;
	   
	   // Any class string other than bcc or cc, in any case, means TO; the group gets a null id
	   // and is known only by name.
	   if(strClass.equalsIgnoreCase("bcc"))
	      clas = RecipientClass.BCC;
	   else if(strClass.equalsIgnoreCase("cc"))
	      clas = RecipientClass.CC;
	   else
	      clas = RecipientClass.TO;
	   
	   return this.addRecipient(new MOVEitMessageRecipient(clas, null, groupname, true));
	}

	public boolean addRecipientGroup(String groupname)
	{
	   // Defaults the class to TO.
	   return this.addRecipientGroup(groupname, "TO");
	}
	
	// Adds a recipient user.
	public boolean addRecipientUser(String loginname, String strClass)
	{
	   RecipientClass clas;
	   
	   // Same class mapping as addRecipientGroup; the login name goes into the name field with a
	   // null id.
	   if(strClass.equalsIgnoreCase("bcc"))
	      clas = RecipientClass.BCC;
	   else if(strClass.equalsIgnoreCase("cc"))
	      clas = RecipientClass.CC;
	   else
	      clas = RecipientClass.TO;
	   
	   return this.addRecipient(new MOVEitMessageRecipient(clas, null, loginname, false));
	}
	
	public boolean addRecipientUser(String loginname)
	{
	   return this.addRecipientUser(loginname, "TO");
	}
	
	/**
	 * Builds a raw map, or returns null when there is no list. A buffer maps its name to the byte
	 * array, a file path maps to itself, and an uploaded attachment maps its id to its file info.
	 * Equal keys overwrite, so two buffers with the same name leave one entry.
	 */
	public HashMap attachments()
	{
	   HashMap attachments = null;
		
		if(colAttachments != null)
		{
		   attachments = new HashMap();
			
		   Iterator<MOVEitMessageAttachment> iter = colAttachments.iterator();
			MOVEitMessageAttachment attachment;
			
			while(iter.hasNext())
			{
				attachment = iter.next();
				
				if(attachment.isLocal())
				{
				   if(attachment.hasData())
				      attachments.put(attachment.getName(), attachment.getLocalData());
				   else
				      attachments.put(attachment.getLocalPath(), attachment.getLocalPath());
				}
				else
				{
				   attachments.put(attachment.getID(), attachment.getFileInfo());
				}
			}			
		}
		
		return attachments;
	}
	
	/**
	 * A read-only view of the live list, so later additions show through it; null when there is no
	 * list.
	 */
	public Collection<MOVEitMessageAttachment> getAttachmentsCollection()
	{
	   if(colAttachments != null)
	      return Collections.unmodifiableCollection(this.colAttachments);
	   
	   return null;
	}
	
	public int attachmentCount()
	{
	   // The node's count wins whenever it is zero or more; a new message with two added
	   // attachments and the count still -1 reports 2, and -1 comes back only when there is no
	   // list either.
	   if(this.ciAttachmentCount >= 0)
	      return this.ciAttachmentCount;
	   
	   if(this.colAttachments != null)
	      return this.colAttachments.size();
	   
	   return -1;
	}

	/**
	 * Applies newval only while pending and returns the value actually in place, so callers can
	 * tell whether the change took; the other setters follow the same pattern.
	 */
	public String body(String newval)
	{
		if(isPending())
			this.csBody = newval;
		
		return this.csBody;
	}
	
	public String body()
	{
		return this.csBody;
	}
	
	public int customExpiration(int newval)
	{
		if(isPending())
			this.ciExpiration = newval;
		
		return this.ciExpiration;
	}
	
	public int customExpiration()
	{
		return this.ciExpiration;
	}
	
	public int deliveryReceipts(int newval)
	{
		if(isPending())
			this.ciDelivRcpts = newval;
		
		return this.ciDelivRcpts;
	}
	
	public int deliveryReceipts()
	{
		return this.ciDelivRcpts;
	}
	
	public String derivativeID(String newval)
	{
		if(isPending())
			this.csDerivativeID = newval;
		
		return this.csDerivativeID;
	}
	
	public String derivativeID()
	{
		return this.csDerivativeID;
	}
	
	public String from(String newval)
	{
		if(isPending())
			this.csFrom = newval;
		
		return this.csFrom;
	}
	
	public String from()
	{
		return this.csFrom;
	}
	
	public String fromID()
	{
		return this.csFromID;
	}
	
	public String fromRealname()
	{
		return this.csFromRealname;
	}
	
	/**
	 * The numeric ID as text, so an unparsed message gives -1.
	 */
	public String ID()
	{
		return String.valueOf(this.ciID);
	}
	
	public int maxAttachDownloads(int newval)
	{
		if(isPending())
			this.ciMaxDownloads = newval;
		
		return this.ciMaxDownloads;
	}
	
	public int maxAttachDownloads()
	{
		return this.ciMaxDownloads;
	}
	
	// This method is deprecated in lieu of noReply()
	@Deprecated
	public int noReplyAll(int newval)
	{
		// Unlike noReply, any integer is stored without checking it against the MESSAGEREPLY
		// values.
		if(isPending())
			this.ciNoReply = newval;
		
		return this.ciNoReply;
	}
	
	@Deprecated
	public int noReplyAll()
	{
		return this.ciNoReply;
	}
	
	public int noReply(int newval)
	{
	   if(isPending())
	   {
	      // Values other than ALLOWED, NOREPLYALL and NOREPLY are ignored, e.g. noReply(5) returns
	      // the setting unchanged.
	      if(newval == MOVEitMessageInfo.MESSAGEREPLY_NOREPLY || newval == MOVEitMessageInfo.MESSAGEREPLY_NOREPLYALL || newval == MOVEitMessageInfo.MESSAGEREPLY_ALLOWED)
	         this.ciNoReply = newval;
	   }
	   
	   return this.ciNoReply;
	}
	
	public int noReply()
	{
	   return this.ciNoReply;
	}

	public String parentID(String newval)
	{
		if(isPending())
		{
			try
			{
				// Non-numeric values are ignored
				this.ciParentID = Integer.parseInt(newval);
			}
			catch(Exception e) {}
		}
		
		// Returns the text form of whatever ID is in place after the attempt, so a rejected value
		// shows the old one.
		return this.parentID();
	}
	
	public String parentID()
	{
		return String.valueOf(this.ciParentID);
	}
	
	public int readStatus()
	{
		return this.ciReadStatus;
	}
	
	public String recipientsString()
	{
	   return this.csRecipientsString;
	}

	/**
	 * Builds a raw map, or returns null when there is no list. The key is the class name, a colon,
	 * Group: for groups, then the id when sent or the name when pending; the value is the name
	 * when sent and empty when pending. A sent group with id 12 named Ops gives TO:Group:12 mapped
	 * to Ops; colliding keys keep the last entry.
	 */
	public HashMap recipients()
	{
	   HashMap recipients = null;
		
		if(colRecipients != null)
		{
		   recipients = new HashMap();
			
		   Iterator<MOVEitMessageRecipient> iter = colRecipients.iterator();
			MOVEitMessageRecipient recipient;
			
			while(iter.hasNext())
			{
				recipient = iter.next();
				
				String key = recipient.getRecipientClass().toString() + ":";
				String value = "";

				if(recipient.isGroup())
				   key += "Group:";
				
				if(this.isSent())
				   key += recipient.getID();
				else
				   key += recipient.getName();
            

            if(this.isSent())
               value = recipient.getName();
            else
               value = "";
				   
				recipients.put(key, value);
			}		
		}
		
		return recipients;
	}
	
	public Collection<MOVEitMessageRecipient> getRecipientsCollection()
	{
	   if(colRecipients != null)
	      return Collections.unmodifiableCollection(this.colRecipients);
	   
	   return null;
	}
	
	public boolean secureBody(boolean newval)
	{
		if(isPending())
			this.cbSecureBody = newval;
		
		return this.cbSecureBody;
	}
	
	public boolean secureBody()
	{
		return this.cbSecureBody;
	}
	
	public String sendStamp()
	{
		return this.csSendStamp;
	}
	
	/**
	 * Combined message and attachment size summed by processNode; -1 before parsing.
	 */
	public long size()
	{
		return this.clSize;
	}
	
	/**
	 * Package-private; any value other than sent, in any case, returns the message to pending,
	 * which makes the setters and add methods take effect again.
	 */
	String state(String newval)
	{
		if(newval.equalsIgnoreCase("sent"))
			this.ceState = MessageState.SENT;
		else
			this.ceState = MessageState.PENDING;
		
		return this.state();
	}
	
	public String state()
	{
		return (this.ceState == MessageState.SENT ? "Sent" : "Pending");
	}
	
	public boolean isPending()
	{
		return (this.ceState == MessageState.PENDING);
	}
	
	public boolean isSent()
	{
		return (this.ceState == MessageState.SENT);
	}
	
	public String subject(String newval)
	{
		if(isPending())
			this.csSubject = newval;
			
		return this.csSubject;
	}
	
	public String subject()
	{
		return this.csSubject;
	}
	
	public int type()
	{
		return this.ciType;
	}
	
	/**
	 * Returns the raw New value as an int, not a boolean.
	 */
	public int isNew()
	{
	   return this.ciNew;
	}
	
	/**
	 * Unlike the other setters this one does not check the pending state and always overwrites the
	 * value.
	 */
	public String replyForwardType(String newval)
	{
		this.csReplyForwardType = newval;
		
		return this.replyForwardType();
	}
	
	public String replyForwardType()
	{
		return this.csReplyForwardType;
	}
	
	public boolean isRecalled()
	{
	   return this.cbRecalled;
	}
	
	/**
	 * The parsed mailbox ID as text, -1 before parsing.
	 */
	public String mailboxID()
	{
	   return String.valueOf(this.ciMailboxID);
	}
	
	public String mailboxPath()
	{
	   return this.csMailboxPath;
	}
	
	public String mailboxOwner()
	{
	   return this.csMailboxOwner;
	}
	
	public String mailboxOwnerID()
	{
	   return this.csMailboxOwnerID;
	}
	
	public String mailboxOwnerRealname()
	{
	   return this.csMailboxOwnerRealname;
	}
}
