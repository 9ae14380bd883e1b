package otp;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * 
 * 1. 개  요 : 구글인증 OTP 접속 방법 및 QR Code 메일 발송 Class
 * 2. 상세설명 : 메일 서버는 mail.smtp.host 설정(기본 localhost),
 * 			  보내는 사람은 mail.from 설정을 사용
 *
 */
public class SendMailQRCode {

	/**
	 * 
	 * <pre>
	 * 1. 개요 : QR Code 메일 발송(Default Host)
	 * </pre>
	 *		@param userId
	 *		@param mailAddr
	 *		@return 발송 성공 여부
	 */
	public static boolean sendQRCodeGoogle(String userId, String mailAddr) {
		return sendQRCodeGoogle(userId, mailAddr, GoogleAuthUrl.defaultHost);
	}

	/**
	 * 
	 * <pre>
	 * 1. 개요 : QR Code 메일 발송(Default SecretKey)
	 * </pre>
	 *		@param userId
	 *		@param mailAddr
	 *		@param serverHost
	 *		@return 발송 성공 여부
	 */
	public static boolean sendQRCodeGoogle(String userId, String mailAddr, String serverHost) {
		return sendQRCodeGoogle(userId, mailAddr, serverHost, SecretKeyGen.getSecretKey(userId));
	}

	/**
	 * 
	 * <pre>
	 * 1. 개요 : QR Code 메일 발송(SMTP 로그인 없음, mail.smtp.port 설정 또는 25 포트)
	 * </pre>
	 *		@param userId
	 *		@param mailAddr
	 *		@param serverHost
	 *		@param secretKey
	 *		@return 발송 성공 여부
	 */
	public static boolean sendQRCodeGoogle(String userId, String mailAddr, String serverHost, String secretKey) {
		// With no SMTP login, user name and password are null. The port comes from the
		// mail.smtp.port system property, or 25 if it is unset.
		return sendQRCodeGoogle(userId, mailAddr, serverHost, secretKey, null, null, System.getProperty("mail.smtp.port", "25"));
	}

	/**
	 * 
	 * <pre>
	 * 1. 개요 : QR Code 메일 발송(All Params)
	 * </pre>
	 *		@param userId
	 *		@param mailAddr - 받는 사람 메일 주소
	 *		@param serverHost - QR Code 에 들어갈 Host
	 *		@param secretKey
	 *		@param userName - SMTP 사용자
	 *		@param password - SMTP 비밀번호
	 *		@param port - SMTP 포트
	 *		@return 발송 성공 여부
	 */
	public static boolean sendQRCodeGoogle(String userId, String mailAddr, String serverHost, String secretKey,
			String userName, String password, String port) {
		
		// System properties act as defaults, so mail.smtp.host and other mail.* settings still
		// apply. The port set here overrides them without changing the system properties.
		Properties props = new Properties(System.getProperties());
		props.put("mail.smtp.port", port);
		String body = GoogleAuthUrl.getEmailFormat(userId, serverHost, secretKey);
		
		try{
			MimeMessage msg = new MimeMessage(Session.getInstance(props));
			// If mail.from is unset, the sender is otp@ followed by the default host.
			msg.setFrom(new InternetAddress(System.getProperty("mail.from", "otp@" + GoogleAuthUrl.defaultHost)));
			msg.setRecipient(Message.RecipientType.TO, new InternetAddress(mailAddr));
			// The body must contain <h1>...</h1>. Otherwise indexOf gives -1 and substring throws
			// an unchecked exception that is not turned into false.
			msg.setSubject(body.substring(body.indexOf("<h1>") + 4, body.indexOf("</h1>")), "UTF-8");	//본문 제목
			msg.setContent(body, "text/html; charset=UTF-8");
			
			// Connection or login failures raise MessagingException, so the method returns false.
			Transport.send(msg, userName, password);
		}catch (MessagingException e) {
			return false;
		}
		
		return true;
	}
}
