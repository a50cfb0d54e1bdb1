/*
 * Builds the confirmation text shown after an upgrade request upload from the request's query
 * parameters using Util.getMailText. It stores the text as the request attribute "Response" and
 * forwards to /upgraderequest/response.jsp.
 */
package telnerex.web.upgraderequest;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Servlet implementation class ResponseHandler
 */
@WebServlet("/upgraderequest/handleUploadResponse.do")
public class ResponseHandler extends HttpServlet {

	private static Logger logger = LogManager.getLogger("telnerex.web");
	
	@Override
	public void doGet(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		logger.debug("genrating the confirmation text.");
		String errCode = req.getParameter("errCode");
		String reqId = req.getParameter("reqId");
		// commcellId and username are XML-escaped before being put into the HTML template; errCode
		// and reqId need no escaping because they are parsed to int.
		String commcellId = StringEscapeUtils.escapeXml11(req.getParameter("commcellId"));
		String username = StringEscapeUtils.escapeXml11(req.getParameter("username"));
		// Integer.parseInt throws NumberFormatException when errCode or reqId is missing or not
		// numeric. Passing false returns only the message body, without the mail wrapper.
		req.setAttribute("Response", Util.getMailText(Integer.parseInt(errCode), Integer.parseInt(reqId), commcellId,req.getSession().getServletContext(), false, username));
		req.getRequestDispatcher("/upgraderequest/response.jsp").forward(req, resp);
	}
}
