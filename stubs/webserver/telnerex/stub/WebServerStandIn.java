// Stand-in for the product's web server and its workflow engine, which command other machines and are
// not rebuilt: it logs users in, starts "workflows" by giving them job ids and answering with what it
// received, and serves the Custom Reports Engine's data endpoint (ReportsEngineStandIn).
// Started by the pom with the settings in stubs/webserver/standin.properties.
package telnerex.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import telnerex.cte.common.xml.XMLDecoder;
import telnerex.cte.common.xml.XMLEncoder;
import telnerex.web.core.msg.App.GenericResp;
import telnerex.web.core.msg.Workflow.ResponseMessageType;
import telnerex.web.core.msg.Workflow.StartWorkflow;
import telnerex.web.core.msg.Workflow.StartWorkflowResponse;
import telnerex.web.core.msg.Workflow.WebInteractiveResponse;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class WebServerStandIn {

	private static final Pattern EXECUTE = Pattern.compile("^/workflow/(.+)/Action/Execute$");

	private final Properties settings;
	private final Set<String> tokens = ConcurrentHashMap.newKeySet();
	private final AtomicLong jobIds = new AtomicLong();
	private final ReportsEngineStandIn engine;

	public WebServerStandIn(Properties settings) {
		this.settings = settings;
		this.engine = new ReportsEngineStandIn(settings);
	}

	public static void main(String[] args) throws IOException {
		Properties settings = new Properties();
		try (InputStream in = new FileInputStream(args.length > 0 ? args[0] : "stubs/webserver/standin.properties")) {
			settings.load(in);
		}
		new WebServerStandIn(settings).start();
	}

	public void start() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(settings.getProperty("port"))), 0);
		server.createContext("/", exchange -> {
			try {
				handle(exchange);
			} catch (Exception e) {
				e.printStackTrace();
				send(exchange, 500, "text/plain", String.valueOf(e));
			}
		});
		server.start();
		System.out.println("Web server stand-in listening on port " + settings.getProperty("port"));
	}

	private void handle(HttpExchange exchange) throws Exception {
		String path = exchange.getRequestURI().getPath();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Matcher execute = EXECUTE.matcher(path);
		if (path.equals("/Login")) {
			login(exchange, body);
		} else if (!tokens.contains(String.valueOf(exchange.getRequestHeaders().getFirst("Cookie2")))) {
			send(exchange, 401, "text/plain", "Not logged in");
		} else if (path.startsWith("/reportsplusengine/datasets/")) {
			engine.handle(exchange, path);
		} else if (path.equals("/WorkflowRequest")) {
			StartWorkflow start = (StartWorkflow) XMLDecoder.decode(body, "telnerex.web.core.msg.");
			StartWorkflowResponse started = new StartWorkflowResponse();
			long jobId = jobIds.incrementAndGet();
			started.setProcessId(jobId);
			started.setMessage(describe(jobId, start.getWorkflow().getWorkflowName(), parse(start.getOptions())));
			WebInteractiveResponse answer = new WebInteractiveResponse();
			answer.setMessageType(ResponseMessageType.START_WORKFLOW_RESP);
			answer.setMessage(XMLEncoder.encode(started));
			send(exchange, 200, "application/xml", XMLEncoder.encode(answer));
		} else if (execute.matches()) {
			Element inputs = (Element) parse(body).getElementsByTagName("inputs").item(0);
			GenericResp answer = new GenericResp();
			answer.setErrorCode(0);
			answer.setErrorMessage(describe(jobIds.incrementAndGet(), execute.group(1), inputs));
			send(exchange, 200, "application/xml", XMLEncoder.encode(answer));
		} else {
			send(exchange, 404, "text/plain", "No such resource");
		}
	}

	private void login(HttpExchange exchange, String body) throws IOException {
		JsonObject req = JsonParser.parseString(body).getAsJsonObject();
		String password = new String(Base64.getDecoder().decode(req.get("password").getAsString()), StandardCharsets.UTF_8);
		if (!settings.getProperty("user").equals(req.get("username").getAsString()) || !settings.getProperty("password").equals(password)) {
			send(exchange, 401, "application/json", "{\"errorMessage\":\"Invalid user name or password\"}");
			return;
		}
		JsonObject resp = new JsonObject();
		String token = UUID.randomUUID().toString();
		tokens.add(token);
		resp.addProperty("token", token);
		resp.addProperty("userGUID", UUID.nameUUIDFromBytes(settings.getProperty("user").getBytes(StandardCharsets.UTF_8)).toString());
		send(exchange, 200, "application/json", resp.toString());
	}

	/* "Job N started for workflow NAME with inputs: a=1, b=2" */
	private static String describe(long jobId, String name, Element inputs) throws Exception {
		StringBuilder sb = new StringBuilder("Job " + jobId + " started for workflow " + name + " with inputs:");
		String separator = " ";
		for (Node input = inputs.getFirstChild(); input != null; input = input.getNextSibling()) {
			if (input instanceof Element) {
				Node value = input.getFirstChild();
				sb.append(separator).append(input.getNodeName()).append('=')
						.append(value instanceof Element ? toXml(value) : input.getTextContent());
				separator = ", ";
			}
		}
		return sb.toString();
	}

	private static String toXml(Node node) throws Exception {
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		StringWriter writer = new StringWriter();
		transformer.transform(new DOMSource(node), new StreamResult(writer));
		return writer.toString();
	}

	private static Element parse(String xml) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
	}

	static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
