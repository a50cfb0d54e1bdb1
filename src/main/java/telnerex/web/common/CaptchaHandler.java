/*
 * Renders a 140x40 PNG captcha that shows a two-digit addition or subtraction, stores the result
 * in the current session under "captcha", and streams the image to the current response.
 * getRandomCharCodeArr builds the five characters. writeCaptchaImage evaluates them, saves the
 * result and then draws each character at a random offset. The request and response come from
 * RequestContext, so this only works while a request is being handled.
 */
package telnerex.web.common;

import telnerex.web.core.filter.RequestContext;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServlet;

public class CaptchaHandler extends HttpServlet {

	public static void writeCaptchaImage() throws IOException {
		// create captcha image

		int width = 140;
		int height = 40;

		int captchaLength = 5;

		BufferedImage im = new BufferedImage(width, height,
				BufferedImage.TYPE_INT_RGB);
		Graphics2D g2d = im.createGraphics();
		g2d.setFont(new Font("Georgia", Font.BOLD, 18));
		RenderingHints rh = new RenderingHints(RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);
		rh.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
		g2d.setRenderingHints(rh);
		// The cyclic gradient goes from grey to near-white and repeats every half height, so the
		// background bands twice across the 40 px image.
		GradientPaint gp = new GradientPaint(0, 0, new Color(0xD2D2D2), 0,
				height / 2, new Color(0xF9F9F9), true);
		g2d.setPaint(gp);
		g2d.fillRect(0, 0, width, height);
		g2d.setColor(new Color(0x214263));
		// The captcha text has the form "NN?NN" where ? is '+' or '-';
		// the session stores the result of that arithmetic expression.
		int captchaValue = 0;		
		Random rnd = new Random();

		char[] rch = getRandomCharCodeArr(captchaLength);

		String resultString = String.copyValueOf(rch);
		// Index 2 is always '+' or '-', because the generator rejects ','. For example, "12+07"
		// stores 19 and "28-03" stores 25.
		if (resultString.charAt(2) == '+') {
			captchaValue = Integer.parseInt(resultString.substring(0, 2))
					+ Integer.parseInt(resultString.substring(3, 5));
		} else if (resultString.charAt(2) == '-') {
			captchaValue = Integer.parseInt(resultString.substring(0, 2))
					- Integer.parseInt(resultString.substring(3, 5));
		}
		RequestContext.getRequest().getSession().setAttribute("captcha", captchaValue);
		//expires in 20 mins
		RequestContext.getRequest().getSession().setMaxInactiveInterval(20 * 60); 
		int span = 0;
		int yOffset = 0;
		for (int i = 0; i < rch.length; i++) {
			// Each character sits 10 to 24 px right of the previous one, so five characters end by
			// x=120, inside the 140 px width. The baseline varies between 20 and 21.
			span += 10 + Math.abs(rnd.nextInt()) % 15;
			yOffset = Math.abs(rnd.nextInt()) % 2;
			g2d.drawChars(rch, i, 1, span, 20 + yOffset);
		}

		g2d.dispose();

		RequestContext.getResponse().setContentType("image/png");		
		OutputStream os = RequestContext.getResponse().getOutputStream();
		ImageIO.write(im, "png", os);
		os.close();
	}

	/**
	 * Builds "dd?dd", where the first digit of each operand is 0-2 and the second is 0-9, so
	 * operands range from 00 to 29. The middle index (i=2 when length is 5) holds the operator.
	 */
	private static char[] getRandomCharCodeArr(int length) {
		Random rnd = new SecureRandom();
		char[] rch = new char[length];
		for (int i = 0; i < length; i++) {
			if ((i * 2) + 1 == length) {
				// Codes 43 to 45 are '+', ',' and '-'. Decrementing i makes the loop redo index 2
				// when ',' comes up.
				rch[i] = (char) (rnd.nextInt(3) + 43);
				// ',' is not an operator, pick again
				if (rch[i] == 44)
					i--;
			} else {
				if (i == 0 || i == 3)
					rch[i] = (char) (rnd.nextInt(3) + 48);
				else
					rch[i] = (char) (rnd.nextInt(10) + 48);
			}

			// Filter the minus: regenerate the second operand until the result is positive.
			if (i == length - 1) {
				if (rch[2] == '-') {
					int a = Integer.parseInt(rch[0] + "" + rch[1]);
					int b = Integer.parseInt(rch[3] + "" + rch[4]);
					// For '-' with a<=b, e.g. "15-23", i becomes 2, so the loop resumes at 3 and
					// redraws only the second operand. When a is 0, i=-1 restarts at index 0. A
					// subtraction result is therefore always at least 1.
					if (a <= b) {
						// no second operand is below 00: then pick the first one again too
						i = a == 0 ? -1 : i - 2;
					}
				}
			}
		}
		return rch;
	}
}
