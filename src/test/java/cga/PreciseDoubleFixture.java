/*
 * Exercises precise-double values built by a factory from plain doubles under a configuration of
 * accuracy 4. The expectations hold each value as a sign, a whole part taken from the magnitude,
 * and a decimal part counted in ten-thousandths, rounded to nearest at the fourth decimal with
 * carry into the whole part. Equality, ordering and hashing all follow those rounded parts. A
 * fresh configuration and factory are built before each test, so no state carries between tests.
 */
package cga;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import precision.PreciseDoubleFactory;
import precision.PrecisionConfiguration;
import precision.model.IPreciseDoubleFactory;
import precision.model.IPrecisionConfiguration;

class PreciseDoubleFixture {

	private IPrecisionConfiguration precisionConfiguration;
	private IPreciseDoubleFactory preciseDoubleFactory;
	
	@BeforeEach
	void setUpBeforeEach() throws Exception {
		precisionConfiguration = new PrecisionConfiguration(4, 0.000009);
		preciseDoubleFactory = new PreciseDoubleFactory(precisionConfiguration);
	}

	/**
	 * An iEpsilon of 10000 matches the scale of the decimal parts below, where 0.123 is expected
	 * as 1230 ten-thousandths.
	 */
	@Test
	void testConfiguration() {
		assertEquals(4, precisionConfiguration.accuracy());
		assertEquals(10000, precisionConfiguration.iEpsilon());
	}
	
	@Test
	void testWholePart() {
		// The whole part comes from the magnitude, so -123.123 yields 123 and the sign is kept
		// apart.
		assertEquals(123, preciseDoubleFactory.create(123.123).wholePart());
		assertEquals(123, preciseDoubleFactory.create(123).wholePart());
		assertEquals(0, preciseDoubleFactory.create(0.123).wholePart());
		assertEquals(0, preciseDoubleFactory.create(-0.123).wholePart());
		assertEquals(0, preciseDoubleFactory.create(0).wholePart());
		assertEquals(123, preciseDoubleFactory.create(-123.123).wholePart());

		// -123.99999 rounds to 124.0000 at four decimals, so the carry lifts the whole part to
		// 124, while -123.999 has nothing to carry and stays at 123.
		assertEquals(124, preciseDoubleFactory.create(-123.99999).wholePart());		// round-off test
		assertEquals(123, preciseDoubleFactory.create(-123.999).wholePart());		// horizontal round test
	}

	@Test
	void testDecimalPart() {
		// 0.123 becomes 1230 ten-thousandths, not 123, so trailing zeros up to four digits count.
		assertEquals(1230, preciseDoubleFactory.create(123.123).decimalPart());
		assertEquals(0, preciseDoubleFactory.create(123).decimalPart());
		assertEquals(1230, preciseDoubleFactory.create(0.123).decimalPart());
		assertEquals(1230, preciseDoubleFactory.create(-0.123).decimalPart());
		assertEquals(0, preciseDoubleFactory.create(0).decimalPart());
		// The fifth digit 5 rounds 123.123456 up, giving 1235.
		assertEquals(1235, preciseDoubleFactory.create(123.123456).decimalPart());
		assertEquals(1230, preciseDoubleFactory.create(-123.123).decimalPart());

		// round-off tests
		assertEquals(0, preciseDoubleFactory.create(-123.99999).decimalPart());		// round-off test
		// -123.9999 already has four decimals, so it keeps 9999 with no carry.
		assertEquals(9999, preciseDoubleFactory.create(-123.9999 ).decimalPart());	// horizontal round test
	}

	@Test
	void testSign() {
		// Arrange & Act & Assert
		assertEquals(1, preciseDoubleFactory.create(123.123).sign());
		assertEquals(1, preciseDoubleFactory.create(0.123).sign());
		assertEquals(-1, preciseDoubleFactory.create(-0.123).sign());
		assertEquals(-1, preciseDoubleFactory.create(-123.123).sign());
		// -0.00001 rounds to zero at four decimals, so its sign is 0, while -0.00009 rounds to
		// -0.0001 and stays negative.
		assertEquals(0, preciseDoubleFactory.create(-0.00001).sign());
		assertEquals(-1, preciseDoubleFactory.create(-0.00009).sign());
	}

	@Test
	void testEquals1() {
		assertNotEquals(preciseDoubleFactory.create(123.123456), preciseDoubleFactory.create(123.1234));
		// 123.123445 rounds down to 123.1234 and so equals it, while 123.123456 rounds up to
		// 123.1235 and does not.
		assertEquals(preciseDoubleFactory.create(123.123445), preciseDoubleFactory.create(123.1234));
		assertNotEquals(preciseDoubleFactory.create(123.123), preciseDoubleFactory.create(123.1234));
		assertNotEquals(preciseDoubleFactory.create(-123.123456), preciseDoubleFactory.create(-123.1234));
		assertEquals(preciseDoubleFactory.create(-123.123444), preciseDoubleFactory.create(-123.1234));
		assertNotEquals(preciseDoubleFactory.create(-123.123), preciseDoubleFactory.create(-123.1234));
	}

	@Test
	void testEquals2() {
		// The first pair differs in sign as well as in rounding; in the second both are negative,
		// so only the rounded decimal parts, 1235 against 1230, separate them.
		assertNotEquals(preciseDoubleFactory.create(0.123456), preciseDoubleFactory.create(-0.1234));
		assertNotEquals(preciseDoubleFactory.create(-0.123456), preciseDoubleFactory.create(-0.1230));
	}
	
	/**
	 * Both inputs round to zero, and a value rounded to zero has sign 0 (as in the sign test), so
	 * the two are equal despite opposite input signs.
	 */
	@Test
	void testEquals3() {
		// Arrange & Act 
		var pd1 = preciseDoubleFactory.create(0.000001);
		var pd2 = preciseDoubleFactory.create(-0.000001);
		
		// Assert
		assertEquals(0, pd1.decimalPart(), "failed test condition");
		assertEquals(0, pd1.wholePart(), "failed test condition");
		assertEquals(0, pd2.decimalPart(), "failed test condition");
		assertEquals(0, pd2.wholePart(), "failed test condition");
		assertEquals(pd1, pd2, "Unexpected unequal values.");
	}
	
	@Test
	void testCompareTo() {
		// 123.123446 rounds to 123.1234, giving 0; these expectations require compareTo to return
		// exactly -1, 0 or 1 here, not any negative or positive number.
		assertEquals(0, preciseDoubleFactory.create(123.123446).compareTo(preciseDoubleFactory.create(123.1234)));
		assertEquals(1, preciseDoubleFactory.create(123.123456).compareTo(preciseDoubleFactory.create(123.1234)));
		assertEquals(-1, preciseDoubleFactory.create(123).compareTo(preciseDoubleFactory.create(123.1234)));
		assertEquals(1, preciseDoubleFactory.create(123.1234).compareTo(preciseDoubleFactory.create(123.0)));
		assertEquals(1, preciseDoubleFactory.create(124.1234).compareTo(preciseDoubleFactory.create(123.567)));
		assertEquals(-1, preciseDoubleFactory.create(123.5).compareTo(preciseDoubleFactory.create(124.1)));
		assertEquals(+1, preciseDoubleFactory.create(0.1).compareTo(preciseDoubleFactory.create(-0.1)));
		assertEquals(-1, preciseDoubleFactory.create(-0.1).compareTo(preciseDoubleFactory.create(0.1)));
		// Different signs decide by sign; negative magnitudes order in reverse; decimal parts count under 1.
		assertEquals(-1, preciseDoubleFactory.create(-2).compareTo(preciseDoubleFactory.create(1)));
		assertEquals(-1, preciseDoubleFactory.create(-1.5).compareTo(preciseDoubleFactory.create(-1.2)));
		assertEquals(-1, preciseDoubleFactory.create(0.3).compareTo(preciseDoubleFactory.create(0.5)));
		// Both inputs round to zero, so they compare as 0, in line with equals in the test above.
		assertEquals(0, preciseDoubleFactory.create(0.000001).compareTo(preciseDoubleFactory.create(-0.000001)));
	}
	
	@Test
	void testHashCode() {
		// Arrange & Act 
		var h1 = preciseDoubleFactory.create(123.123).hashCode();
		var h2 = preciseDoubleFactory.create(0.123).hashCode();
		var h3 = preciseDoubleFactory.create(123).hashCode();
		var h4 = preciseDoubleFactory.create(0).hashCode();
		var h5 = preciseDoubleFactory.create(123.12309).hashCode();
		var h6 = preciseDoubleFactory.create(123.12304).hashCode();
		
		// Assert
		assertNotEquals(h1, h2);
		assertNotEquals(h1, h3);
		assertNotEquals(h1, h4);
		assertNotEquals(h2, h3);
		assertNotEquals(h2, h4);
		assertNotEquals(h3, h4);
		// 123.12309 rounds to 123.1231 and must hash differently from 123.123, while 123.12304
		// rounds to 123.1230, equals it, and so must share its hash.
		assertNotEquals(h1, h5);
		assertEquals(h1, h6);
	}
}
