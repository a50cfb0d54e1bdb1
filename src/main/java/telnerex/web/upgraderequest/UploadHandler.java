/*
 * Accepts a multipart upgrade-request form, checks its captcha answer against the session, and
 * requires a set of fields before anything is stored. createUpgradeReq then creates a request row
 * through a stored procedure, and updateCloudReqData attaches extra key/value data to the returned
 * request id. With a positive id, the uploaded file goes into a folder named after that id and an
 * HTML acknowledgement mail with an inline image is sent. Every outcome is reported to the client
 * as a "success" header plus a text body. Both static helpers share one executor and read its rows
 * right after each executeOperation.
 */
package telnerex.web.upgraderequest;

import telnerex.web.cloudreq.CloudRequest;
import telnerex.web.cloudreq.CloudRequestType;
import telnerex.web.core.config.ConfigProperties;
import telnerex.web.core.util.CVCoreUtil;
import telnerex.web.creconn.OpReq;
import telnerex.web.creconn.QueryExecutor;
import telnerex.web.creconn.QueryExecutorImpl;
import telnerex.web.creconn.StoredProcedure;
import telnerex.web.creconn.db.CloudServicesDBSPOpReq;
import telnerex.web.creconn.model.RowMap;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.inject.Inject;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Servlet implementation class UploadHandler
 */
@WebServlet("/handleUpload.do")
public class UploadHandler extends HttpServlet {

	@Inject
	private ConfigProperties configProps;
	private  static Logger logger = LogManager.getLogger("telnerex.web");

	/**
	 * Static and shared by every request and both helpers; results are read through
	 * executor.iterator() after each executeOperation.
	 */
	private static QueryExecutor executor = CVCoreUtil.lookup(QueryExecutorImpl.class);

	@Override
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {	
		handleUpload(request,response);
	}

	private void handleUpload(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// The writer is taken before the try so the catch-all can still write its error text.
		PrintWriter writer = response.getWriter();
		try {
			logger.trace("Reading Config Properties.");
			// fileStore is the base directory under which one folder per request id is created;
			// smtpServer becomes the mail.smtp.host property.
			String fileStore = configProps.getDownloadLocation();
			String smtpServer = configProps.getSMTPHost();

			FileItem fileItem = null;
			//Check if the form data is Multipart.
			if (!ServletFileUpload.isMultipartContent(request))  return;
			File repository = (File)request.getSession().getServletContext().getAttribute("javax.servlet.context.tempdir");
			// Parts above the default size threshold are buffered in the container's temp
			// directory.
			DiskFileItemFactory  factory = new DiskFileItemFactory(DiskFileItemFactory.DEFAULT_SIZE_THRESHOLD, repository);
			ServletFileUpload upload = new ServletFileUpload(factory);
			List<FileItem> list = upload.parseRequest(request);
			Iterator<FileItem> iterator = list.iterator();
			Map<String,String> map = new HashMap<String,String>();

			// Form fields store their value, while file parts store the client-side file name
			// under their field name, e.g. a part "file" uploaded as report.zip maps "file" to
			// "report.zip". fileItem keeps the last file part seen.
			while(iterator.hasNext()) {
				FileItem item = iterator.next();
				if(item.isFormField()) {
					map.put(item.getFieldName(), item.getString());
				} else {
					map.put(item.getFieldName(), item.getName());
					fileItem = item;
				}
			}
			
			// A missing "answer" or a non-numeric one throws here and lands in the outer catch,
			// which gives the generic message, not the captcha message.
			if (!Integer.valueOf(map.get("answer").trim()).equals(request.getSession().getAttribute("captcha"))) {
				response.addHeader("success", "false");
				handleError(writer,response,"Invalid captcha value. Please try again.");
				return;
			}
			
			// Only presence is checked, so empty strings pass.
			if (map.get("file")==null || map.get("firstname")==null || map.get("lastname")==null || map.get("primary_email")==null || map.get("commcell_id")==null || map.get("request_type")==null) {
				handleError(writer,response,"First Name, Last Name, Primary Email and Commcell ID are mandatory fields.");
				return;
			}
			// a captcha answers for one request only
			request.getSession().removeAttribute("captcha");

			String FirstName = map.get("firstname").toString(); 
			String LastName = map.get("lastname").toString(); 
			String CommcellID = map.get("commcell_id").toString(); 
			String PrimaryEmail = map.get("primary_email").toString(); 
			// The optional fields are still dereferenced, so a form without one of them ends in
			// the outer catch.
			String AlsoNotify = map.get("also_notify").toString(); 
			String PartnerEmail = map.get("partner_email_id").toString();
			String FeaturesToEnable = map.get("features_enabled").toString();
			String UpgradeType =  map.get("request_type").toString();
			String UpgradeComments =  map.get("comments").toString();

			// Empty values are replaced by the literal text "NULL" before they are logged and
			// stored.
			if (PartnerEmail.length() == 0){
				PartnerEmail =  "NULL";
			}
			if (UpgradeComments.length() == 0){
				UpgradeComments =  "NULL";
			}
			logger.info(new StringBuilder().append("Storing the following details into the DB:")
					.append("First Name:").append(FirstName).append(";")
					.append("Last Name:").append(LastName).append(";")
					.append("CommCell ID:").append(CommcellID).append(";")
					.append("Contact Email:").append(PrimaryEmail).append(",").append(AlsoNotify).append(";")
					.append("Partner Email:").append(PartnerEmail).append(";")
					.append("Features to Enable:").append(FeaturesToEnable).append(";")
					.append("Comments:").append(UpgradeComments).append(";")
					.append("Upgrade type:").append(UpgradeType).toString());

			CloudRequest cloudReq = new CloudRequest();
			cloudReq.setComments(UpgradeComments);
			cloudReq.setCompany(CommcellID);
			cloudReq.setFirstName(FirstName);
			cloudReq.setLastName(LastName);
			// The primary email is used alone when also_notify is empty, otherwise it is joined
			// with also_notify by a comma.
			cloudReq.setNotifyEmails(PrimaryEmail+((AlsoNotify.length()>0)?","+AlsoNotify:""));
			cloudReq.setRequestTypeId(CloudRequestType.ExpressDBUpgradeV11);
			
			// The same object comes back, filled from the last row the procedure returned. On an
			// exception its fields stay as they were set before the call.
			cloudReq = createUpgradeReq(cloudReq);
			int errorCode = cloudReq.getErrorCode();

			logger.info("Storing additional details to RequestsData table for request id " + cloudReq.getRequestId());
			// These four updates run before the requestId check, so they also run when creation
			// failed. Their return values are ignored.
			updateCloudReqData(cloudReq, "FeaturesToEnable",FeaturesToEnable);
			updateCloudReqData(cloudReq, "PartnerEmail", PartnerEmail);
			updateCloudReqData(cloudReq, "UpgradeType",UpgradeType);
			updateCloudReqData(cloudReq, "UpgradeComments",UpgradeComments);
			int requestId = cloudReq.getRequestId();
			logger.trace("created cloud request : " +  requestId);
			if (requestId > 0) {
				File dir = new File(fileStore, "" + requestId);
				dir.mkdir();
				logger.trace("created folder :" + dir.getAbsolutePath());
				// new File(...).getName() drops any directory part of the client-sent name, using
				// the server's path separator.
				fileItem.write(new File(dir.getAbsolutePath() + "/" + new File(map.get("file")).getName()));
				logger.trace("created File : " + fileItem.getName());
				logger.trace("generating mail content.");
				String msgbody=Util.getMailText(errorCode, requestId,CommcellID,request.getSession().getServletContext(), true, FirstName);
				// The mail body is also kept in the session under "Response".
				request.getSession().setAttribute("Response", msgbody);

				String alsoNotifyEmails=AlsoNotify;
				if(alsoNotifyEmails != null){
					alsoNotifyEmails = alsoNotifyEmails.replaceAll(";", ",");
				}
				// Semicolons were turned into commas, so "x;;y" splits into ["x","","y"]. The
				// empty token is skipped and count ends at 2, and Arrays.copyOf later trims the
				// unused slots. An unparsable address throws here, outside the inner try, so the
				// outer catch reports a generic error after the request was already created.
				String[] alsoNotifyEmailIds = alsoNotifyEmails.split(",");
				InternetAddress [] alsoNotifyAddresses = new InternetAddress[alsoNotifyEmailIds.length];
				int count = 0;
				if (alsoNotifyEmailIds[0].length() > 0){
					for(String emailId: alsoNotifyEmailIds) {
						if (emailId.length()>0)
							alsoNotifyAddresses[count++] = new InternetAddress(emailId);
					}
				}
				final String fromAddress="upgrade-advisor@mail.example";

				// This sets a JVM-wide system property. JavaMail creates the default Session on
				// its first call and reuses it afterwards.
				Properties properties = System.getProperties();
				properties.setProperty("mail.smtp.host", smtpServer);
				Session session = Session.getDefaultInstance(properties);
				
				try {
					MimeMessage message = new MimeMessage(session);
					// The "related" multipart lets the HTML body refer to the image through its
					// Content-ID, Cloud_Email.
					MimeMultipart multipart = new MimeMultipart("related");
					BodyPart messageBodyPart = new MimeBodyPart();
					message.setFrom(new InternetAddress(fromAddress));
					message.addRecipient(Message.RecipientType.TO, new InternetAddress(PrimaryEmail));
					message.addRecipient(Message.RecipientType.BCC, new InternetAddress("automated-emails@mail.example"));
					if (count>0)
						message.addRecipients(Message.RecipientType.TO, Arrays.copyOf(alsoNotifyAddresses, count));
					if(requestId > 0)
						message.setSubject("Upgrade request for commcell ["+CommcellID+"] has been received! [Request ID "+requestId+"]");
					else
						message.setSubject("Upgrade request for commcell ["+CommcellID+"] could not be processed");
					messageBodyPart.setContent(msgbody, "text/html");
					multipart.addBodyPart(messageBodyPart);

					BodyPart imagePart = new MimeBodyPart();
					// The image is read from the deployed webapp directory through getRealPath.
					FileDataSource fds = new FileDataSource(request.getSession().getServletContext().getRealPath("/")+"/upgraderequest/images/Cloud_Email.png");
					imagePart.setDataHandler(new DataHandler(fds));
					imagePart.setHeader("Content-ID", "<Cloud_Email>");
					multipart.addBodyPart(imagePart);
					message.setContent(multipart);
					
					Transport.send(message);
					logger.trace("mail sent sucessfully. ");
				}
				catch (MessagingException mex){
					mex.printStackTrace();
				}
				// The client reads the outcome from these headers rather than from the body.
				response.addHeader("success","true");
				response.addHeader("errCode",String.valueOf(errorCode));
				response.addHeader("reqId",String.valueOf(requestId));
				response.addHeader("commcellId",String.valueOf(CommcellID));
				response.addHeader("username",String.valueOf(FirstName));
				writer.println("Your upload was successful.<br/> You will receive an e-mail with the acknowledgement.<br/></h4>");
				return;
			} else {
				handleError(writer,response,"Unable to create request, please talk to admin.");
				return;
			}

		} catch(Exception e) {
			// Parse, captcha, file-write and address errors all end here with one generic message,
			// logged only at debug level.
			logger.debug(e.toString());
			handleError(writer,response,"Something went wrong. Please try again. If problem persists contact upgrade-support@mail.example");
			return;
		}
	}

	/**
	 * Every failure path goes through here. The captcha branch also adds the header itself, so it
	 * sends "success: false" twice.
	 */
	private void handleError(PrintWriter writer,HttpServletResponse response,String message) {
		response.addHeader("success","false");
		writer.println(message);
	}
	
	/**
	 * The procedure parameters are, in order, the request type value, company (the Commcell ID),
	 * notify emails, user name or null, first name and last name. Each returned row overwrites the
	 * id and error fields, so the last row wins. Exceptions are logged and swallowed.
	 */
	private static CloudRequest createUpgradeReq(CloudRequest req) {
		try {
			OpReq op = new CloudServicesDBSPOpReq(StoredProcedure.CreateCloudRequest);
			op.addParam(CloudRequestType.ExpressDBUpgradeV11.getValue()).addParam(req.getCompany()).addParam(req.getNotifyEmails()).addParamOrNull(req.getUserName()).addParam(req.getFirstName()).addParam(req.getLastName());
			executor.executeOperation(op);
			for (Iterator<RowMap> itr = executor.iterator(); itr.hasNext();) {
				RowMap row = itr.next();
				req.setRequestId(row.getInt("RequestId"));
				req.setErrorCode(row.getInt("ErrorCode"));
				req.setErrorString(row.getString("ErrorStr"));
			}	
		} catch (Exception e) {
			logger.error("Exception while creating cloud request", e);
		}
		return req;
	}
	
	/**
	 * Passes request id, key and a possibly null value. The returned error fields overwrite those
	 * on req, so after the four calls they reflect the last update. The caller has already read
	 * errorCode before these calls. The method returns true on every path, and its exceptions are
	 * caught inside.
	 */
	private static boolean updateCloudReqData(CloudRequest req, String key, String value) throws SQLException {
		try {
			OpReq op = new CloudServicesDBSPOpReq(StoredProcedure.UpdateCloudRequestData);
			op.addParam(req.getRequestId()).addParam(key).addParamOrNull(value);
			executor.executeOperation(op);
			for (Iterator<RowMap> itr = executor.iterator(); itr.hasNext();) {
				RowMap row = itr.next();
				req.setErrorCode(row.getInt("ErrorCode"));
				req.setErrorString(row.getString("ErrorStr"));
			}	
			if(req.getErrorCode() == 0) {
				return true;
			} else {
				logger.error("Unable to add "+key+", ErrorCode: " + req.getErrorCode() +", Error: "+req.getErrorString());
			}
		} catch (Exception e) {
			logger.error("Exception while creating cloud request", e);
		}
		return true;
	}
}
