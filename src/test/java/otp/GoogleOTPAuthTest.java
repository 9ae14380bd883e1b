/*
 * Runs GoogleOTPAuth.main with a command word and its arguments, then compares what it prints. The
 * run helper captures standard output and restores it, so each test reads the result as a trimmed
 * string such as "true" or "false". The mail test starts a GreenMail SMTP server on a dynamic port
 * and points mail.smtp.host at it for the sends, clearing the property afterwards.
 */
package otp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.mail.internet.MimeMessage;

import org.apache.commons.codec.binary.Base32;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

/**
 * 1. 개  요 : GoogleOTPAuth.main 으로 각 명령 실행 후 출력 확인
 */
public class GoogleOTPAuthTest {

	/** main 실행 후 출력 */
	private static String run(String... args) {
		// Keep the original stream so the finally block can restore it even if main throws;
		// otherwise later output would go into this buffer.
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			GoogleOTPAuth.main(args);
		} finally {
			System.setOut(out);
		}
		// trim drops the trailing line break, so printed true compares equal to "true".
		return buf.toString().trim();
	}

	@Test
	public void getSecretKey() {
		assertEquals("MFWGSY3FAAAAAAAA", run("GET_SEC", "alice"));
		assertEquals("false", run("GET_SEC", ""));
		assertEquals("What can I do for you?", run());
	}

	@Test
	public void getGoogleAuthUrl() {
		assertEquals("http://chart.apis.google.com/chart?cht=qr&chs=150x150&chl=otpauth://totp/alice@otp.acme.example%3Fsecret%3DMFWGSY3FAAAAAAAA&chld=H|0", run("GET_URL", "alice"));
		assertTrue(run("GET_URL", "alice", "otp.example.com").contains("totp/alice@otp.example.com%3Fsecret%3DMFWGSY3FAAAAAAAA&"));
		assertTrue(run("GET_URL", "alice", "otp.example.com", "JBFHX9CSUMMI2IFV").contains("totp/alice@otp.example.com%3Fsecret%3DJBFHX9CSUMMI2IFV&"));
	}

	@Test
	public void otpValidator() throws Exception {
		// Builds the code for the current 30-second step from the key expected for alice, which
		// the validator's one-step window accepts.
		String code = OtpValidator.getCode(new Base32().decode("MFWGSY3FAAAAAAAA"), System.currentTimeMillis() / 30000);
		assertEquals("true", run("OTP_VALI", "alice", code));
		// Replacing only the last digit, 0 with 1 and any other with 0, always yields a different
		// code.
		assertEquals("false", run("OTP_VALI", "alice", code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0')));
		assertEquals("false", run("OTP_VALI", "alice", "abcdef"));
	}

	@Test
	public void sendQRCode() throws Exception {
		GreenMail mail = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
		mail.setUser("alice@example.com", "user", "pass");
		mail.start();
		try {
			System.setProperty("mail.smtp.host", mail.getSmtp().getBindTo());
			String port = String.valueOf(mail.getSmtp().getPort());
			assertEquals("true", run("SEND_QR", "alice", "alice@example.com", "otp.example.com", "JBFHX9CSUMMI2IFV", "user", "pass", port));
			// Only this send uses the wrong password, so exactly one message is expected below.
			assertEquals("false", run("SEND_QR", "alice", "alice@example.com", "otp.example.com", "JBFHX9CSUMMI2IFV", "user", "wrong", port));

			MimeMessage[] received = mail.getReceivedMessages();
			assertEquals(1, received.length);
			assertEquals("alice@example.com", received[0].getAllRecipients()[0].toString());
			assertTrue(((String) received[0].getContent()).contains("otpauth://totp/alice@otp.example.com%3Fsecret%3DJBFHX9CSUMMI2IFV"));
		} finally {
			mail.stop();
			System.clearProperty("mail.smtp.host");
		}
	}
}
