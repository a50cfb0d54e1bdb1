/*
 * Validates a captcha answer sent as the "captcha" request parameter against the Integer stored
 * under the same name in the session, reporting the outcome through a "success" response header
 * and, on failure, an HTML message.
 */
package telnerex.web.upgraderequest;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;

/**
 * Servlet implementation class CheckCaptcha
 */
@WebServlet("/handleCheckCaptcha.do")
public class CheckCaptcha extends HttpServlet {

	private  static Logger logger = LogManager.getLogger(CheckCaptcha.class);
	
	@Override
	public void doGet(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		logger.debug("validating the captcha.");
		PrintWriter writer = response.getWriter();
		
		// The trimmed parameter is parsed with -1 as the fallback for a missing or non-numeric
		// value, so "  42 " becomes 42 and matches a session Integer 42, while "abc" becomes -1.
		// Integer.equals fails when the session attribute is absent or is not an Integer. The
		// session captcha is left in place here.
		if (!Integer.valueOf(NumberUtils.toInt(StringUtils.trim(request.getParameter("captcha")), -1)).equals(request.getSession().getAttribute("captcha"))) {
			response.addHeader("success", "false");
			writer.println("<h4 class='text-failure text-center'>Invalid captcha value. Please try again.</h4>");
			return;
		}
		// Success sends only the header and an empty body.
		response.addHeader("success", "true");
	}
}
