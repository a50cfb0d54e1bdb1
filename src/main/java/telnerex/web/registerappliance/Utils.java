package telnerex.web.registerappliance;

import telnerex.web.core.config.ConfigProperties;
import telnerex.web.core.filter.RequestContext;
import telnerex.web.core.util.CVCoreUtil;

import java.util.ArrayList;
import java.util.Properties;
import java.util.regex.Matcher;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.log4j.Logger;

public class Utils {
	
	private static final ConfigProperties configProps = CVCoreUtil.lookup(ConfigProperties.class);
	private static final Logger logger = Logger.getLogger(Utils.class);
	
	/**
	 * 		sendMessage(emailIdList, emailContentList, vendorName, sOrder)
	 * -- sends the appliance registration email
	 * -- uses the default smtp host in case 
	 * unable to fetch from property file
	 * -- vendor name and sales order are used in the subject, 
	 * the content list fills the email body
	 *  -- returns int 0 in case of success and int 1 in case of failure
	 */
	public static int sendMessage(String emailIdList, ArrayList<String> emailContentList, String vendorName, String sOrder) {
		if(vendorName == null){
			vendorName = (String) RequestContext.getRequest().getSession().getAttribute(Constants.VENDOR_NAME);
			
			if(vendorName == null){
			vendorName = "Unknown";
			}
		}
		// get configured mail settings
		String smtpHost = configProps.getSMTPHost();
		String bccEmail = configProps.getBCCEmails();
		String ccEmail = configProps.getCCEmails();
		
		if(smtpHost == null || smtpHost.isEmpty()){
			smtpHost = Constants.SMTP_EXTERNAL;
		}
		if(bccEmail == null){
			bccEmail = "reg.contact2@mail.example";
		}
		if(ccEmail == null){
			ccEmail = "reg.contact1@mail.example";
		}
		
		if(emailIdList == null || emailIdList.isEmpty()){
			emailIdList = configProps.getContactEmails();
			if(emailIdList == null || emailIdList.isEmpty()){
				emailIdList = Constants.CONTACT_EMAILS;
				if(emailIdList == null || emailIdList.isEmpty()){
					emailIdList = "reg.contact1@mail.example,reg.contact2@mail.example,reg.contact3@mail.example,reg.contact4@mail.example";
				}
			}
		}
		
		String[] emailIdComps = emailIdList.split(",");
		InternetAddress[] addressesArray = new InternetAddress[emailIdComps.length];

		Properties props = System.getProperties();
		props.setProperty("mail.smtp.host", smtpHost);
		Session session = Session.getDefaultInstance(props);
		try {
			for(int i=0; i<emailIdComps.length; i++){
				addressesArray[i] = new InternetAddress(emailIdComps[i]);
				
			}
			MimeMessage message = new MimeMessage(session);

			// Set From: header field of the header.
			message.setFrom(new InternetAddress(ccEmail));

			// Set To: header field of the header.
			message.setRecipients(Message.RecipientType.TO, addressesArray);

			// Set BCC: header field of the header.
			message.addRecipient(Message.RecipientType.BCC, new InternetAddress(bccEmail));
			// Set Subject: header field
			message.setSubject(vendorName+" "+"Appliance Registration Request" + " for "+sOrder);
			
			// Create the message part 
	        BodyPart messageBodyPart = new MimeBodyPart();

	        // Fill the message
	        String emailTemplateText = (Constants.EMAIL_HEADER + Constants.EMAIL_BODY + Constants.EMAIL_TAIL)
	        		.replaceAll("\\{\\#vendor\\#\\}", Matcher.quoteReplacement(vendorName));
	        String emailBodyText = "";
	        
	        for(int i=0; i<emailContentList.size(); i++){
	        	String content = emailContentList.get(i);
	        	if(!content.isEmpty()){
	        		emailBodyText = emailBodyText + content+"<br><br>";
	        	}
	        }
	        
	        String emailContentString = emailTemplateText.replaceAll("\\{\\#details\\#\\}", Matcher.quoteReplacement(emailBodyText));
	        messageBodyPart.setContent(emailContentString, "text/html");

	        // Create a multipart message
	        MimeMultipart multipart = new MimeMultipart("related");

	        // Set text message part
	        multipart.addBodyPart(messageBodyPart);

	        // Part two is the inline header image
	        messageBodyPart = new MimeBodyPart();
	        logger.debug("image path "+ RequestContext.getRequest().getServletContext().getRealPath("/")+Constants.MAIL_HEADER_IMAGE_LOCATION);
	        FileDataSource source = new FileDataSource(RequestContext.getRequest().getServletContext().getRealPath("/")+
	        		Constants.MAIL_HEADER_IMAGE_LOCATION);
	        messageBodyPart.setDataHandler(new DataHandler(source));
	        messageBodyPart.setHeader("Content-ID","<companylogo>");
	        multipart.addBodyPart(messageBodyPart);
	        
			
			// Send the complete message parts
	        message.setContent(multipart);
			Transport.send(message);
			logger.info("mail sent Successfully.");
			return 0;

		} catch (MessagingException mex) {
			logger.error("Error in Sent Mail : ", mex);
			return 1;
		} catch (Exception e){
			logger.error("Exception while Sendingt Mail : ", e);
			return 1;
		}
	}

	public static boolean searchStringArray(String[] arr, String targetValue, boolean isCaseSensitive) {
		boolean isPresent = false;

		for (String s : arr) {
			if (s != null) {
				if (isCaseSensitive) {
					if (s.equals(targetValue)) {
						isPresent = true;
						break;
					}
				} else {
					if (s.equalsIgnoreCase(targetValue)) {
						isPresent = true;
						break;
					}
				}

			}
		}

		return isPresent;
	}
}
