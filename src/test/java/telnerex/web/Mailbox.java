package telnerex.web;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.internet.MimeMessage;

/**
 * The mail the SMTP server on this machine received for an address, read by IMAP.
 */
public class Mailbox {

	public static List<MimeMessage> messages(String address) throws Exception {
		Properties props = new Properties();
		// Falls back to port 3143 when the imap.port property is not set.
		props.setProperty("mail.imap.port", System.getProperty("imap.port", "3143"));
		Store store = Session.getInstance(props).getStore("imap");
		store.connect("localhost", address, address);
		try {
			Folder inbox = store.getFolder("INBOX");
			inbox.open(Folder.READ_ONLY);
			List<MimeMessage> copies = new ArrayList<>();
			for (Message message : inbox.getMessages()) {
				// Copies are made while the store is open, since messages of a closed folder can
				// no longer load their content.
				copies.add(new MimeMessage((MimeMessage) message));
			}
			return copies;
		} finally {
			store.close();
		}
	}

	/** The message to the address whose subject holds the text, or null. */
	public static MimeMessage find(String address, String subject) throws Exception {
		for (MimeMessage message : messages(address)) {
			// Returns the first match in inbox order, and relies on every message having a
			// subject.
			if (message.getSubject().contains(subject)) {
				return message;
			}
		}
		return null;
	}

	/** The text of the message's text parts. */
	public static String text(Part part) throws Exception {
		if (part.isMimeType("text/*")) {
			return String.valueOf(part.getContent());
		}
		StringBuilder sb = new StringBuilder();
		// Parts that are neither text nor multipart add nothing. Nested multiparts are walked
		// depth first.
		if (part.isMimeType("multipart/*")) {
			Multipart multipart = (Multipart) part.getContent();
			for (int i = 0; i < multipart.getCount(); i++) {
				sb.append(text(multipart.getBodyPart(i)));
			}
		}
		return sb.toString();
	}
}
