package otp;

/**
 * 
 * 1. 개  요 : 구글인증 OTP for Email URL 생성 Class
 *
 */
public class GoogleAuthUrl {
	
	/**
	 * Host used in the QR label when a caller passes none; it does not change the fixed links in
	 * getEmailFormat.
	 */
	static String defaultHost = "otp.acme.example";

	/**
	 * 
	 * <pre>
	 * 1. 개요 : Google Authenticator URL 생성(Default Host)
	 * </pre>
	 *		@param userId
	 *		@return google Authenticator URL
	 */
	public static String getQRBarcodeURL(String userId) {
	    return getQRBarcodeURL(userId, defaultHost);
	}

	/**
	 * 
	 * <pre>
	 * 1. 개요 : Google Authenticator URL 생성(Default SecretKey)
	 * </pre>
	 *		@param userId
	 *		@param host
	 *		@return google Authenticator URL
	 */
	public static String getQRBarcodeURL(String userId, String host) {
		// With no key given, the key is derived from userId alone, so repeated calls for one user
		// produce the same key.
		return getQRBarcodeURL(userId, host, SecretKeyGen.getSecretKey(userId));
	}
	
	/**
	 * 
	 * <pre>
	 * 1. 개요 : Google Authenticator URL 생성(All Params)
	 * </pre>
	 *		@param userId
	 *		@param host
	 *		@param secretKey
	 *		@return Google Authenticator URL
	 */
	public static String getQRBarcodeURL(String userId, String host, String secretKey) {
	    // %% yields a literal %, so %3F and %3D stand for ? and = inside chl; the secret therefore
	    // stays inside the otpauth URI rather than becoming a separate chart parameter. userId,
	    // host and secretKey are inserted as given, without URL encoding.
	    String format =
	        "http://chart.apis.google.com/chart?cht=qr&chs=150x150&chl=otpauth://totp/%s@%s%%3Fsecret%%3D%s&chld=H|0";
	    return String.format(format, userId, host, secretKey);
	}

	/**
	 * 
	 * <pre>
	 * 1. 개요 : Google Authenticator img Html 생성(Default Host)
	 * </pre>
	 *		@param userId
	 *		@return google Authenticator img html
	 */
	public static String getQRBarcodeHtml(String userId) {
		return getQRBarcodeHtml(userId, defaultHost);
	}
	
	/**
	 * <pre>
	 * 1. 개요 : Google Authenticator img Html 생성(Dafault Secret key)
	 * </pre>
	 *		@param userId
	 *		@param host
	 *		@return google Authenticator img html
	 */
	public static String getQRBarcodeHtml(String userId, String host) {
		return getQRBarcodeHtml(userId, host, SecretKeyGen.getSecretKey(userId));
	}
	
	/**
	 * 
	 * <pre>
	 * 1. 개요 : Google Authenticator img Html 생성(All Params)
	 * </pre>
	 *		@param userId
	 *		@param host
	 *		@param secretKey
	 *		@return google Authenticator img html
	 */
	public static String getQRBarcodeHtml(String userId, String host, String secretKey) {
		StringBuffer sb = new StringBuffer();
		sb.append("<img src=\"");
		// Escaping runs after the whole URL is built, so every & in the query becomes &amp; inside
		// the src attribute.
		sb.append(getQRBarcodeURL(userId, host, secretKey).replace("&", "&amp;"));	//html 속성값 escape
		sb.append("\"/>");
		return sb.toString();
	}
	
	/**
	 * 
	 * <pre>
	 * 1. 개요 : 접속 방법 안내 및 QR Code 포함 메일 본문 Html 생성
	 * </pre>
	 *		@param userId
	 *		@param serverHost
	 *		@param secretKey
	 *		@return 메일 본문 html
	 */
	public static String getEmailFormat( String userId , String serverHost , String secretKey){
		
		StringBuffer sb = new StringBuffer();
		sb.append("<html>");
		sb.append("<body>");
		sb.append("    <div><h1>Acme 프로젝트 개발 이력 관리 시스템 (Redmine) 2차 인증 접속 방법</h1></div>");
		sb.append("    <div style=\"margin-left:20px\">");
		
		//설명
		sb.append("        <div>");
		sb.append("            <h2>▶ Apple 일때</h2>");
		sb.append("            <ol>");
		sb.append("                <li>App을 설치할 단말기에서 Apple Apple Store로 이동</li>");
		sb.append("                <li>Google Authenticator 검색 후 설치</li>");
		sb.append("                <li>Google Authenticator 실행하여 아래의 QR Code 스캔</li>");
		sb.append("                <li><a href='http://otp.acme.example/login?back_url=http%3A%2F%2Fotp.acme.example%2F' target='_blank'>Acme 프로젝트 개발 이력 관리 시스템</a> 으로 이동</li>");
		sb.append("                <li>Google Authenticator 에 표시된 인증번호를 OTP 인증번호 항목에 입력</li>");
		sb.append("            </ol>");
		sb.append("            <h2>▶ Android 일때</h2>");
		sb.append("            <ol>");
		sb.append("                <li>App을 설치할 단말기에서 Google Play로 이동</li>");
		sb.append("                <li>Google OTP 검색 후 설치</li>");
		sb.append("                <li>Google OTP 실행하여 아래의 QR Code 스캔</li>");
		sb.append("                <li><a href='http://otp.acme.example/login?back_url=http%3A%2F%2Fotp.acme.example%2F' target='_blank'>Acme 프로젝트 개발 이력 관리 시스템</a> 으로 이동</li>");
		sb.append("                <li>Google Authenticator 에 표시된 인증번호를 OTP 인증번호 항목에 입력</li>");
		sb.append("            </ol>");
		sb.append("        </div>");	
		
		//QRBarcode img tag
		sb.append("        <div><h2>▶ Google Authenticator OTP 인증코드 발급 QR Code</h2></div>");
		// serverHost reaches only the QR label; the instruction links above are fixed text and
		// ignore it.
		sb.append("        <div style=\"margin-left:20px\">").append(getQRBarcodeHtml(userId, serverHost, secretKey)).append("</div>");
		sb.append("    </div>");
		sb.append("</body>");
		sb.append("</html>");
		
		
		return sb.toString();
	}


}
