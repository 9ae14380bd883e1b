/*
 * Reads a call type from the first argument, removes it with copyArgs, and passes the rest to one
 * of four handlers: code check, secret key, QR URL or QR mail. Each handler validates its
 * arguments with checkParam and prints either the result of the matching call or the text "false".
 * Handlers with optional arguments try the longest list first and fall back to shorter ones, so
 * the chosen overload depends on how many leading arguments are non-empty.
 */
package otp;

public class GoogleOTPAuth {
	
	public static void main(String[] argments) {	
		String callType = "";
		
		if(argments != null && argments.length >= 1){
			callType = argments[0];
		}
		// copyArgs is reached only after a call type matched, which needs at least one argument,
		// so the new array size is never negative.
		if("OTP_VALI".equals(callType)){
			otpValidator(copyArgs(argments));
		}else if("GET_SEC".equals(callType)){
			getSecretKey(copyArgs(argments));
		}else if("GET_URL".equals(callType)){
			getGoogleAuthUrl(copyArgs(argments));
		}else if("SEND_QR".equals(callType)){
			sendQRCode(copyArgs(argments));
		}else{
			System.out.println("What can I do for you?");
		}
		
	}

	/**
	 * 
	 * <pre>
	 * 1. 개요 : OTP 코드 검증
	 * </pre>
	 *		@param argments
	 */
	public static void otpValidator(String[] argments) {
		
		// Both arguments are passed in order to OtpValidator.otpCodeAuth, and its result is
		// printed.
		if(checkParam(argments , 2 ) ){
			System.out.println(OtpValidator.otpCodeAuth(argments[0], argments[1]));
		}else{
			System.out.println("false");
		}
		
	}
	
	/**
	 * 
	 * <pre>
	 * 1. 개요 : secret Key 생성
	 * </pre>
	 *		@param argments
	 */
	public static void getSecretKey(String[] argments) {
		
		if(checkParam(argments , 1)){
			System.out.println(SecretKeyGen.getSecretKey(argments[0]));
		}else{
			System.out.println("false");
		}
	}

	/**
	 * 
	 * <pre>
	 * 1. 개요 : QRCodeUrl 생성
	 * </pre>
	 *		@param argments
	 * 
	 */
	public static void getGoogleAuthUrl(String[] argments) {
		String userId = "";
		String secretKey = ""; 
		String host = "";
		
		// Checks run from three arguments down to one; for example ["kim","h",""] fails the
		// three-argument check on the empty key, passes the two-argument check, and the key is
		// then derived from the user id.
		if(checkParam(argments , 3)){
			
			userId = argments[0];
			host = argments[1];
			secretKey = argments[2];
			
			System.out.println(GoogleAuthUrl.getQRBarcodeURL(userId, host, secretKey));
		}else if( checkParam(argments , 2) ){
			userId = argments[0];
			host = argments[1];
			
			System.out.println(GoogleAuthUrl.getQRBarcodeURL(userId, host));						
		}else if( checkParam(argments , 1) ){
			userId = argments[0];
			
			System.out.println(GoogleAuthUrl.getQRBarcodeURL(userId));
			
		}else{
			System.out.println("false");
		}
	}

	/**
	 * 
	 * <pre>
	 * 1. 개요 : QR Code 메일 발송
	 * </pre>
	 *		@param argments
	 */
	public static void sendQRCode(String[] argments) {
		String userId = "";
		String mailAddr = ""; 
		String serverHost = "";
		String secretKey = "";
		String userName = "";
		String password = "";
		String port = "";
		
		// Five or six arguments fall through to the four-argument branch, which ignores the
		// extras; seven are needed for the overload with account, password and port.
		if(checkParam(argments , 7)){
			userId = argments[0];
			mailAddr = argments[1]; 
			serverHost = argments[2];
			secretKey = argments[3];
			userName = argments[4];
			password = argments[5];
			port = argments[6];
			
			System.out.println(SendMailQRCode.sendQRCodeGoogle(userId, mailAddr, serverHost, secretKey, userName, password, port));
		
		}else if(checkParam(argments , 4)){
			userId = argments[0];
			mailAddr = argments[1]; 
			serverHost = argments[2];
			secretKey = argments[3];
			
			System.out.println(SendMailQRCode.sendQRCodeGoogle(userId, mailAddr, serverHost, secretKey));
		
		}else if(checkParam(argments , 3)){
			userId = argments[0];
			mailAddr = argments[1]; 
			serverHost = argments[2];
			
			System.out.println(SendMailQRCode.sendQRCodeGoogle(userId, mailAddr, serverHost));
		
		}else if(checkParam(argments , 2)){
			userId = argments[0];
			mailAddr = argments[1]; 
			
			System.out.println(SendMailQRCode.sendQRCodeGoogle(userId, mailAddr));
		
		}else{
			System.out.println("false");
		}
			
	
	}
	
	/**
	 * 
	 * <pre>
	 * 1. 개요 :  call type 삭제
	 * </pre>
	 *		@param argments
	 *		@return call type 을 제외한 파라메터
	 */
	private static String[] copyArgs(String[] argments) {
		// Shifts every element one slot left, so ["GET_SEC","kim"] becomes ["kim"].
		String[] rtnArgs = new String[ argments.length -1 ];
		
		for(int i = 0 ; i < rtnArgs.length ; i++) {
			rtnArgs[i] = argments[i + 1];
		}
		
		return rtnArgs;
	}

	/**
	 * 
	 * <pre>
	 * 1. 개요 : 파라메터 체크
	 * </pre>
	 *		@param argments
	 *		@param checkLength
	 *		@return checkLength 개의 파라메터가 모두 비어있지 않으면 true
	 */
	private static boolean checkParam(String[] argments , int checkLength){
		
		  // Only the first checkLength entries are examined; an empty string fails, but a null
		  // entry passes because "".equals(null) is false.
		  if( argments == null ||  argments.length < checkLength){
			  return false;			  
		  }else{

			  try{
				  for(int i =0 ; i < checkLength ; i++){
					  if("".equals(argments[i])){
						  return false;
					  }
				  }
			  }catch (Exception e) {
				  return false;
			}
			 
			  return true;
		  }
	}
}
