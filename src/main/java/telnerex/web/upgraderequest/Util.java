package telnerex.web.upgraderequest;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.regex.Matcher;

import javax.servlet.ServletContext;

/**
 * Utility class.
 */


public class Util {

	
	private Util() {}
	
	
	
	/**
	 * Generates the email text to be sent out to the user.
	 * 
	 * @param code errorCode (-2 selects the error template)
	 * @param reqId reqId of the requestRecord.
	 * @param CommCellId Commcell ID
	 * @param context servlet context
	 * @param genComp generate complete mail or only the content
	 * @return parsed txt
	 */
	public static String getMailText(int code,int reqId, String CommCellId,ServletContext context,boolean genComp,String userName) {
		try {
			String result="";
			String mail=getFileContent("mail.html",context);
			if(reqId != -1) {
				String msgbody=getFileContent((code == -2)?"error.html":"success.html",context);
				if(!genComp) {
					result=msgbody.replaceAll("\\{requestId\\}", String.valueOf(reqId))
							.replaceAll("\\{commcellId\\}", Matcher.quoteReplacement(CommCellId));
				} else {
					result=mail.replaceAll("\\{message\\}", Matcher.quoteReplacement(msgbody)).replaceAll("\\{username\\}", Matcher.quoteReplacement(userName)).replaceAll("\\{requestId\\}", String.valueOf(reqId))
							.replaceAll("\\{commcellId\\}", Matcher.quoteReplacement(CommCellId));
				}
			} else {
				String msgBody=getFileContent("failure.html",context);
				if(genComp) {
					result=mail.replaceAll("\\{message\\}", Matcher.quoteReplacement(msgBody)).replaceAll("\\{username\\}", Matcher.quoteReplacement(userName)).replaceAll("\\{commcellId\\}", Matcher.quoteReplacement(CommCellId));
				} else {
					result=msgBody.replaceAll("\\{requestId\\}", String.valueOf(reqId))
							.replaceAll("\\{commcellId\\}", Matcher.quoteReplacement(CommCellId));
				}
			}
			return result;
		} catch(Exception e) {
			e.printStackTrace();
			throw new RuntimeException("File could not be read");
		}
		
	}
	
	/*
	 * Gets the content of the file.
	 */
	private static String getFileContent(String file,ServletContext context) throws Exception{
		try (BufferedReader reader = new BufferedReader(new FileReader(context.getRealPath("/upgraderequest/"+file)))) {
			StringBuilder sbr = new StringBuilder();
			String line = null;
			while((line = reader.readLine()) != null) {
				sbr.append(line);
			}
			return sbr.toString();
		}
	}
}
