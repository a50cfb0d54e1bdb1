/*
 * Converts GenericResp bodies to and from HTTP streams for a JAX-RS runtime, acting as both reader
 * and writer. Writing serialises the object to JSON through CVCoreUtil and emits it as UTF-8.
 * Reading depends on the Constants.ERROR_HANDLED_HEADER response header: without it, the raw body
 * becomes the error message of a GENERIC error; with it, the body is parsed as JSON. Both
 * directions check the media type before touching the stream.
 */
package telnerex.web.creconn.provider;

import telnerex.web.core.util.CVCoreUtil;
import telnerex.web.creconn.resp.ErrorCode;
import telnerex.web.creconn.resp.GenericResp;
import telnerex.web.creconn.util.Constants;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.ws.rs.Consumes;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.ext.MessageBodyReader;
import javax.ws.rs.ext.MessageBodyWriter;
import javax.ws.rs.ext.Provider;

import org.apache.commons.io.IOUtils;

@Provider
@Produces({MediaType.TEXT_XML, MediaType.TEXT_PLAIN, MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON, MediaType.APPLICATION_OCTET_STREAM})
@Consumes({MediaType.TEXT_XML, MediaType.TEXT_PLAIN, MediaType.APPLICATION_XML, MediaType.APPLICATION_JSON, MediaType.APPLICATION_OCTET_STREAM})
public class GenericResponseHandler implements MessageBodyReader<GenericResp>, MessageBodyWriter<GenericResp> {

	@Override
	public long getSize(GenericResp arg0, Class<?> arg1, Type arg2,
			Annotation[] arg3, MediaType arg4) {
		// Returning -1 tells the JAX-RS runtime that the length is not known in advance, so it
		// does not rely on a precomputed size.
		return -1;
	}
	
	@Override
	public boolean isWriteable(Class<?> type, Type type1, Annotation[] annotations,
			MediaType mediaType) {
		// Uses exact class equality, so a subclass of GenericResp is not claimed by this writer.
		return GenericResp.class.equals(type);
	}

	@Override
	public void writeTo(GenericResp obj, Class<?> arg1, Type arg2,
			Annotation[] arg3, MediaType mediaType,
			MultivaluedMap<String, Object> headers, OutputStream out)
			throws IOException {
		
		//Writer supports only json and plain text and binary
		if(!(mediaType.toString().equals(MediaType.TEXT_PLAIN) ||
				mediaType.toString().equals(MediaType.APPLICATION_JSON)||
				mediaType.toString().equals(MediaType.APPLICATION_OCTET_STREAM))) {
				// An unchecked exception is thrown here, not an IOException, so it propagates out
				// of writeTo unchanged.
				throw new RuntimeException("unsupported media type " + mediaType);
		}
		
		// The payload is JSON whichever of the three accepted types was negotiated, including
		// text/plain and octet-stream.
		String json = CVCoreUtil.getJsonForObject(obj);
		IOUtils.write(json, out, "UTF-8");
	}

	@Override
	public boolean isReadable(Class<?> type, Type type1, Annotation[] annotations,
			MediaType mediaType) {
		return GenericResp.class.equals(type);
	}

	@SuppressWarnings("unchecked")
	@Override
	public GenericResp readFrom(Class<GenericResp> arg0, Type arg1,
			Annotation[] arg2, MediaType mediaType,
			MultivaluedMap<String, String> headers, InputStream in)
			throws IOException {
		GenericResp entity = null;
		/* If the error was not handled, wrap the raw body text in a generic error */
		if(headers.getFirst(Constants.ERROR_HANDLED_HEADER) == null) {
			// Only the header's absence matters; any value counts as handled. This branch reads
			// the body as plain text and skips the media-type check, so an HTML or XML error page
			// is kept verbatim.
			entity = new GenericResp();
			// GENERIC maps to code 1.
			entity.setErrorCode(ErrorCode.GENERIC.getErrorCode());
			entity.setErrorMessage(CVCoreUtil.streamToString(in));
		} else {
		
			//Reader supports only json and plain text
			if(!(mediaType.toString().equals(MediaType.TEXT_PLAIN) ||
					mediaType.toString().equals(MediaType.APPLICATION_JSON))) {
					throw new RuntimeException("unsupported media type " + mediaType);
			}
			// Decodes as UTF-8 regardless of any charset in the request.
			String json = IOUtils.toString(in,"UTF-8");
			entity = (GenericResp) CVCoreUtil.getRespObjectFromJson(GenericResp.class, json);
		}
		return entity;
	}
}
