/*
 * Dispatches three paths: GET /getCaptcha.do returns a captcha image, POST /runworkflow.do runs a
 * named workflow, and POST /checkCaptchaValue.do checks a captcha answer against the session. The
 * path is the request URI with the context path removed, matched case-insensitively. Any other
 * method and path pair redirects to MethodNotSupported.jsp. Handlers read the request and session
 * through RequestContext and write through CVCoreUtil.write. The captcha GET stores the value that
 * the check later reads, so it has to come first in the same session.
 */
package telnerex.web.common;

import com.google.gson.JsonObject;

import telnerex.web.core.filter.RequestContext;
import telnerex.web.core.msg.ClientResp;
import telnerex.web.core.util.CVCoreUtil;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

/**
 * Servlet implementation class CommonHandler
 */

@WebServlet(urlPatterns = { "/runworkflow.do","/getCaptcha.do","/checkCaptchaValue.do" })
public class CommonHandler extends HttpServlet {
	private static final long serialVersionUID = 1L;
	private static final Logger logger = Logger.getLogger(CommonHandler.class);

	/**
	 * @see HttpServlet#doGet(HttpServletRequest request, HttpServletResponse
	 *      response)
	 */
	protected void doGet(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {		
		
		// Only the captcha is served over GET. For example, "/app/GETCAPTCHA.do" with context
		// "/app" still matches.
		if (request.getRequestURI().substring(request.getContextPath().length())
		.equalsIgnoreCase("/getCaptcha.do")) {
			handleGetCaptcha();
		}else 
		{
			logger.info("Get is not suppported");
			response.sendRedirect(request.getContextPath() + "/MethodNotSupported.jsp");
		}
	}

	/**
	 * @see HttpServlet#doPost(HttpServletRequest request, HttpServletResponse
	 *      response)
	 */
	protected void doPost(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {
		// The content type is set before dispatch, so both POST handlers go out as UTF-8 JSON,
		// including the plain true/false captcha reply.
		response.setContentType("application/json; charset=UTF-8");
		if (request.getRequestURI().substring(request.getContextPath().length())
				.equalsIgnoreCase("/runworkflow.do")) {
			handleRunworkflow();
		}else if (request.getRequestURI().substring(request.getContextPath().length())
                .equalsIgnoreCase("/checkCaptchaValue.do")) {
            handleCheckCaptchaValue();
		}else{
			response.sendRedirect(request.getContextPath() + "/MethodNotSupported.jsp");

		}
	}
	
		
	//Executes the named workflow with the given inputs
	private void handleRunworkflow() throws IOException {
		ClientResp resp=new ClientResp();
		
		HttpServletRequest request=RequestContext.getRequest();

		String name = request.getParameter("name");
		
		String urlEncoded = request.getParameter("urlencoded");
		boolean urlencoded=false;
		// Only a case-insensitive "true" turns on URL-encoded handling. A missing or different
		// value leaves it false.
		if (urlEncoded!=null && urlEncoded.equalsIgnoreCase("true"))
			urlencoded=true;
		
		ExecuteWorkflow workflow=new ExecuteWorkflow(name);
		
		JsonObject workflowResponse=null;
		
		if (!workflow.doesExists())
			resp.setErrorResponse("Workflow does not exists/supported.");
		else{
			String inputs= request.getParameter("inputs");
			if(inputs!=null){
				// Inputs are read only for an existing workflow and must parse to a JSON object. A
				// null, JsonNull or empty result becomes an error message instead of data.
				workflowResponse=workflow.execute((JsonObject)CVCoreUtil.parseJson(inputs), urlencoded);
				if(workflowResponse!=null && !workflowResponse.isJsonNull() && workflowResponse.size()!=0)
				resp.addData("workflowresponse", workflowResponse);
				else
				resp.setErrorResponse("Unable to execute workflow, please verify inputs, or contact administrator.");

			}
			else
				resp.setErrorResponse("Unable to get inputs, please check your inputs and try again or contact administrator.");
		}
		
		// The whole Accept header must equal "application/xml" (any case). In that case the raw
		// "xml" member of the workflow result is written, or an empty string, and any error set on
		// resp is not sent.
		if ("application/xml".equalsIgnoreCase(RequestContext.getRequest().getHeader("Accept"))){
                    if (workflowResponse!=null && workflowResponse.get("xml")!=null)
                        CVCoreUtil.write(workflowResponse.get("xml").getAsString());
                    else
                        CVCoreUtil.write("");
		}else
		CVCoreUtil.write(CVCoreUtil.getJsonForObject(resp));
	}

        private void handleGetCaptcha() throws IOException {
              
               CaptchaHandler.writeCaptchaImage();

        }
        
        private void handleCheckCaptchaValue() {
            
        String captcha = RequestContext.getRequest().getParameter("captcha");
        try {
            // Writes "true" only when the trimmed answer parses to the integer stored by
            // CaptchaHandler. For example, a stored value of 19 matches the answer " 19 ".
            CVCoreUtil.write(String.valueOf(Integer.parseInt(captcha.trim())==(int)(RequestContext.getRequest().getSession().getAttribute("captcha"))));
        }catch (Exception e) {
            // A missing parameter, non-numeric text or a missing session value all throw and end
            // here, so the reply is "false".
            CVCoreUtil.write(String.valueOf(false));
        }
    }
}
