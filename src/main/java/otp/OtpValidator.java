package otp;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base32;

/**
 * 
 * 1. 개  요 : 구글인증 OTP 코드 검증 Class
 * 2. 상세설명 : 사용자의 Secret Key 로 TOTP(HMAC-SHA1, 30초, 6자리) 코드를 계산하여
 * 			  입력된 OTP 코드와 비교
 *
 */
public class OtpValidator {

	/**
	 * 
	 * <pre>
	 * 1. 개요 : OTP 코드 검증 (시간 오차를 위해 앞뒤 1구간 허용)
	 * </pre>
	 *		@param userId - 사용자 ID
	 *		@param otpCode - Google Authenticator 에 표시된 인증번호
	 *		@return 현재 유효한 코드이면 true
	 */
	public static boolean otpCodeAuth(String userId, String otpCode) {
		
		byte[] key = new Base32().decode(SecretKeyGen.getSecretKey(userId));	//사용자 Secret Key
		long step = System.currentTimeMillis() / 1000 / 30;	//30초 단위 구간
		
		try{
			// Accepts the previous, current and next 30-second step, so a code stays valid for up
			// to about 90 seconds despite clock drift.
			for(long i = step - 1 ; i <= step + 1 ; i++){
				if(getCode(key, i).equals(otpCode)){
					return true;
				}
			}
		}catch (GeneralSecurityException e) {
			return false;
		}
		
		return false;
	}

	/**
	 * 
	 * <pre>
	 * 1. 개요 : HOTP 코드 계산 (RFC 4226, 6자리)
	 * </pre>
	 *		@param key - Secret Key
	 *		@param counter - 구간 번호
	 *		@return 6자리 코드
	 */
	static String getCode(byte[] key, long counter) throws GeneralSecurityException {
		
		Mac mac = Mac.getInstance("HmacSHA1");
		mac.init(new SecretKeySpec(key, "HmacSHA1"));
		// The counter is hashed as 8 big-endian bytes, as HOTP requires.
		byte[] hash = mac.doFinal(ByteBuffer.allocate(8).putLong(counter).array());
		
		// The offset is 0..15, and the SHA-1 hash is 20 bytes, so the 4-byte read below always
		// stays in range.
		int offset = hash[hash.length - 1] & 0xf;	//dynamic truncation
		// Clearing the sign bit keeps the modulo below non-negative.
		int binary = ByteBuffer.wrap(hash).getInt(offset) & 0x7fffffff;
		
		return String.format("%06d", binary % 1000000);
	}
}
