package otp;

import java.util.Arrays;

import org.apache.commons.codec.binary.Base32;

/** 
 * 1. 개  요 : 개인별 SecretKey 생성 Class
 * 2. 상세설명 : 기본 개인인증 정보를 이용하여 Google OTP 에서 사용하는
 * 			  Secret Key를 생성
 *
 */
public class SecretKeyGen {

	/** 
	 * <pre>
	 * 1. 개요 : 인증 Secret Key 생성
	 * </pre>
	 *		@param userId - 사용자 ID
	 *		@return - 사용자 고유의 인증 Key
	 */
	public static String getSecretKey (String userId){
		
		byte[] bEncodedKey;
		String encodedKey;
		Base32 codec;
		byte[] secretKey;
		
		codec = new Base32();	//Base32 Codec 선언
		// Default-charset bytes truncated or zero-padded to 10; "abc" gives 97,98,99 plus seven
		// zeros.
		secretKey = Arrays.copyOf(userId.getBytes(), 10);	//secretKey byte생성
		   
		// 10 bytes (80 bits) encode to exactly 16 Base32 characters with no padding.
		bEncodedKey = codec.encode(secretKey);	//Encoding
		encodedKey = new String(bEncodedKey);	//encoded secret key
		
		return encodedKey;
		
	}
}
