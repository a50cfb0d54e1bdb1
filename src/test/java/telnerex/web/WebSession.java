/*
 * A test-side HTTP client whose own CookieManager makes each instance one app session; every call
 * made on an instance shares that session. All requests go to BASE with a 30-second timeout. post
 * URL-encodes name, value pairs as a form, while send posts any body with any content type. open
 * starts the app's session, and captcha solves its captcha by trying values in turn.
 */
package telnerex.web;

import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * One browser session against the app deployed in Tomcat (the http.port system property).
 */
public class WebSession {

	/**
	 * Port 8080 is used when the http.port system property is not set.
	 */
	public static final String BASE = "http://localhost:" + System.getProperty("http.port", "8080");

	/**
	 * A cookie store per instance, so a new WebSession is a new app session.
	 */
	private final HttpClient client = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();

	/** A request that fails rather than waits when the app does not answer. */
	public static HttpRequest.Builder request(String path) {
		return HttpRequest.newBuilder(URI.create(BASE + path)).timeout(Duration.ofSeconds(30));
	}

	public HttpResponse<String> get(String path) throws Exception {
		return client.send(request(path).build(), HttpResponse.BodyHandlers.ofString());
	}

	public HttpResponse<byte[]> getBytes(String path) throws Exception {
		return client.send(request(path).build(), HttpResponse.BodyHandlers.ofByteArray());
	}

	/** Posts a form; fields are name, value, name, value, ... */
	public HttpResponse<String> post(String path, String... fields) throws Exception {
		return send(request(path), "application/x-www-form-urlencoded", form(fields));
	}

	public HttpResponse<String> send(HttpRequest.Builder request, String contentType, byte[] body) throws Exception {
		return client.send(request.header("Content-Type", contentType).POST(HttpRequest.BodyPublishers.ofByteArray(body)).build(),
				HttpResponse.BodyHandlers.ofString());
	}

	/**
	 * Pairs are encoded in order, and an odd count throws; for example form("a", "x y", "b", "&")
	 * yields a=x+y&b=%26.
	 */
	public static byte[] form(String... fields) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < fields.length; i += 2) {
			sb.append(i == 0 ? "" : "&").append(URLEncoder.encode(fields[i], StandardCharsets.UTF_8)).append('=')
					.append(URLEncoder.encode(fields[i + 1], StandardCharsets.UTF_8));
		}
		return sb.toString().getBytes(StandardCharsets.UTF_8);
	}

	/** Starts the app's session, as its pages do when they show their captcha; the database jobs need one. */
	public WebSession open() throws Exception {
		// The image bytes are thrown away; only the call's effect on the session counts.
		getBytes("/getCaptcha.do");
		return this;
	}

	/** Asks for a captcha and finds its value the way the page checks it, through /checkCaptchaValue.do. */
	public int captcha() throws Exception {
		open();
		// Values are tried from 0 upwards and the first one accepted is returned, so this takes at
		// most 59 posts in one session.
		for (int value = 0; value <= 58; value++) {
			if ("true".equals(post("/checkCaptchaValue.do", "captcha", String.valueOf(value)).body())) {
				return value;
			}
		}
		throw new AssertionError("no captcha value from 0 to 58 was accepted");
	}
}
