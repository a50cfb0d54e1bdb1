/*
 * Servlet filter that keeps the current HTTP request and response in per-thread slots so code
 * deeper in the chain, such as ServerBroker, can reach them without being passed them. The slots
 * are filled before the chain runs and cleared after it, so they hold values only while a request
 * is being served.
 */
package telnerex.web.core.filter;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.annotation.WebFilter;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Holds the request and response being served by this thread while the chain runs.
 */
@WebFilter("/*")
public class RequestContext implements Filter
{
    /**
     * Static but per-thread: each server thread sees only the request it is serving now.
     */
    private static final ThreadLocal<HttpServletRequest> request = new ThreadLocal<HttpServletRequest>();
    private static final ThreadLocal<HttpServletResponse> response = new ThreadLocal<HttpServletResponse>();

    public static HttpServletRequest getRequest()
    {
        // Returns null on a thread that is not inside doFilter, such as a background task.
        return request.get();
    }

    public static HttpServletResponse getResponse()
    {
        return response.get();
    }

    @Override
    public void init(FilterConfig filterConfig) throws ServletException
    {
    }

    @Override
    public void doFilter(ServletRequest req, ServletResponse resp, FilterChain chain)
        throws IOException, ServletException
    {
        // The casts assume an HTTP container; both slots must be set before the chain so later
        // code finds them.
        request.set((HttpServletRequest) req);
        response.set((HttpServletResponse) resp);
        try
        {
            chain.doFilter(req, resp);
        }
        finally
        {
            // Clearing in finally, even when the chain throws, keeps a pooled thread from handing
            // a finished request to its next job.
            request.remove();
            response.remove();
        }
    }

    @Override
    public void destroy()
    {
    }
}
