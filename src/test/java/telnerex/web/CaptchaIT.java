/*
 * Integration tests of the captcha endpoints, covering the PNG image, the value the session keeps
 * for it, and the check that answers in a response header.
 */
package telnerex.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.net.http.HttpResponse;

import javax.imageio.ImageIO;

import org.junit.Test;

public class CaptchaIT {

	@Test
	public void captchaImageKeepsItsValueInTheSession() throws Exception {
		WebSession session = new WebSession();
		HttpResponse<byte[]> image = session.getBytes("/getCaptcha.do");
		assertEquals("image/png", image.headers().firstValue("Content-Type").get());
		// The body is decoded with ImageIO to prove it is a real PNG, and then its size must be
		// 140 by 40.
		BufferedImage png = ImageIO.read(new ByteArrayInputStream(image.body()));
		assertEquals(140, png.getWidth());
		assertEquals(40, png.getHeight());

		int accepted = 0;
		// Every value from 0 to 58 is tried on the same session, and exactly one must be accepted.
		for (int value = 0; value <= 58; value++) {
			if ("true".equals(session.post("/checkCaptchaValue.do", "captcha", String.valueOf(value)).body())) {
				accepted++;
			}
		}
		assertEquals("exactly one value is right", 1, accepted);
		// An empty answer is refused, and so is any answer from a fresh session that never fetched
		// an image.
		assertEquals("false", session.post("/checkCaptchaValue.do", "captcha", "").body());
		assertEquals("false", new WebSession().post("/checkCaptchaValue.do", "captcha", "1").body());
	}

	@Test
	public void everyCaptchaIsDrawn() throws Exception {
		// about one draw in ninety is a subtraction from 00, which has to be drawn again
		WebSession session = new WebSession();
		// With one draw in ninety needing a redraw, 400 draws miss that case with odds of
		// (89/90)^400, about 0.011. The redraw path is therefore almost surely exercised, and
		// every draw must still answer 200.
		for (int i = 0; i < 400; i++) {
			assertEquals(200, session.getBytes("/getCaptcha.do").statusCode());
		}
	}

	@Test
	public void handleCheckCaptchaAnswersInItsHeader() throws Exception {
		WebSession session = new WebSession();
		int value = session.captcha();
		HttpResponse<String> right = session.get("/handleCheckCaptcha.do?captcha=" + value);
		// The verdict comes back in the success header rather than in the body.
		assertEquals("true", right.headers().firstValue("success").get());

		HttpResponse<String> wrong = session.get("/handleCheckCaptcha.do?captcha=" + (value + 100));
		assertEquals("false", wrong.headers().firstValue("success").get());
		// A wrong answer also puts the error text into the page body.
		assertTrue(wrong.body().contains("Invalid captcha value. Please try again."));
	}
}
