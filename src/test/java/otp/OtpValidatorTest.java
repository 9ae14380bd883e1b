package otp;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * 1. 개  요 : RFC 4226 부록 D 의 HOTP 값으로 코드 계산 확인
 */
public class OtpValidatorTest {

	@Test
	public void rfc4226Values() throws Exception {
		// This 20-byte ASCII secret with counters 0 and 1 must give the RFC's published codes.
		byte[] key = "12345678901234567890".getBytes("US-ASCII");
		assertEquals("755224", OtpValidator.getCode(key, 0));
		assertEquals("287082", OtpValidator.getCode(key, 1));
	}
}
