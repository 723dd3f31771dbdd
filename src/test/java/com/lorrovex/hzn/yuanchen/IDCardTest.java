/*
 * Feeds IDCard.IDCardValidate one bad number per check and expects the message for that check:
 * length, non-digit characters, region code, impossible date, date out of range, then check digit.
 */
package com.lorrovex.hzn.yuanchen;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IDCardTest {

    @Test
    public void refusesEachKindOfBadNumber() {
        assertEquals("身份证号码长度应为15位或18位", IDCard.IDCardValidate("1101051949123100"));
        assertEquals("身份证号码除18位的最后一位外都应为数字", IDCard.IDCardValidate("1101051949123X002X"));
        assertEquals("身份证地区编码错误", IDCard.IDCardValidate("99010519491231002X"));
        assertEquals("身份证出生日期无效", IDCard.IDCardValidate("110105194902300024"));
        assertEquals("身份证出生日期不在有效范围", IDCard.IDCardValidate("110105209901010021"));
        assertEquals("身份证校验码错误，不是合法的身份证号码", IDCard.IDCardValidate("110105194912310021"));
    }
}
