/*
 * Checks both StringTrim methods on short ASCII and Chinese strings, expecting the character past
 * the limit and everything after it to become two dots.
 */
package com.SelraNo.LibStringHandle;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringTrimTest {

	@Test
	public void judgeByChineseAndByEncodingReplaceTheCharacterPastTheLimit() {
		assertEquals("AB..", StringTrim.judgeByChinese("ABC", 3));
		assertEquals("中a", StringTrim.judgeByChinese("中a", 3));
		assertEquals("中..", StringTrim.judgeByChinese("中文", 3));
		assertEquals("a中", StringTrim.judgeByEncoding("a中", 3));
		assertEquals("a中..", StringTrim.judgeByEncoding("a中b", 3));
	}
}
