/*
 * Pins down the behaviour of MyUtils' input checks and display formatters with fixed example
 * strings. It covers mobile numbers, emails, passwords, GSTINs, date formats and list joining, and
 * each assertion shows one accepted or refused case.
 */
package com.dordatia.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MyUtilsTest {

    @Test
    public void mobileIsTenToFifteenDigitsOnly() {
        // Only 10 to 15 digits pass: nine digits, a space, a plus sign, letters and sixteen digits
        // each fail.
        assertTrue(MyUtils.isValidMobile("9876543210"));
        assertTrue(MyUtils.isValidMobile("447911123456"));
        assertFalse(MyUtils.isValidMobile("987654321"));
        assertFalse(MyUtils.isValidMobile("98765 43210"));
        assertFalse(MyUtils.isValidMobile("+919876543210"));
        assertFalse(MyUtils.isValidMobile("98765abc10"));
        assertFalse(MyUtils.isValidMobile("1234567890123456"));
    }

    @Test
    public void emailNeedsNameAtSignAndDottedDomain() {
        assertTrue(MyUtils.isValidEmail("first.last+news@mail.example.co.in"));
        assertFalse(MyUtils.isValidEmail(""));
        assertFalse(MyUtils.isValidEmail("user@example"));
        assertFalse(MyUtils.isValidEmail("user example@mail.com"));
        assertFalse(MyUtils.isValidEmail("@mail.com"));
        assertFalse(MyUtils.isValidEmail("user@@mail.com"));
    }

    @Test
    public void passwordNeedsALetterANumberAndASpecialCharacter() {
        assertTrue(MyUtils.isValidPassword("deal#2024"));
        // Length is not checked: three characters pass when one is a letter, one a digit and one a
        // special character. Dropping any one of the three fails.
        assertTrue(MyUtils.isValidPassword("1a!"));
        assertFalse(MyUtils.isValidPassword("deals2024"));
        assertFalse(MyUtils.isValidPassword("deals#!"));
        assertFalse(MyUtils.isValidPassword("2024#!"));
        assertFalse(MyUtils.isValidPassword(""));
    }

    @Test
    public void gstMustBeAnIndianGstin() {
        // Both accepted examples are fifteen characters long. Each refused one breaks a single
        // rule, noted beside it.
        assertTrue(MyUtils.isValidGST("27AAPFU0939F1ZV"));
        assertTrue(MyUtils.isValidGST("07AAACB2894GAZ1"));
        assertFalse(MyUtils.isValidGST("27AAPFU0939F1XV"));   // 14th character must be Z
        assertFalse(MyUtils.isValidGST("27AAPFU0939F0ZV"));   // entity number 0
        assertFalse(MyUtils.isValidGST("2AAPFU0939F1ZV"));    // short state code
        assertFalse(MyUtils.isValidGST("27AAP1U0939F1ZV"));   // PAN letters
        assertFalse(MyUtils.isValidGST("27AAPFU0939F1ZVX"));  // too long
        assertFalse(MyUtils.isValidGST(""));
    }

    @Test
    public void serverDatesAreShownInTheNamedFormats() {
        // One server timestamp in yyyy-MM-dd HH:mm:ss form feeds all four formatters, so each
        // expected string shows only the format's own layout.
        String server = "2024-03-05 21:30:00";
        assertEquals("05 Mar, 24", MyUtils.parseDateToDDMMcomYY(server));
        assertEquals("05/03/2024", MyUtils.parseDateToddMMyyyy(server));
        assertEquals("05/03", MyUtils.parseDateToddMM(server));
        assertEquals("05 Mar", MyUtils.parseDateToddMMM(server));
        // Text not in the server format comes back unchanged from parseDateToddMMM, while
        // parseDateToddMM gives null for null input.
        assertEquals("5 March", MyUtils.parseDateToddMMM("5 March"));
        assertNull(MyUtils.parseDateToddMM(null));
    }

    @Test
    public void listsJoinWithCommasOrShowTheFirstPlusTheRestCounted() {
        assertEquals("Tech, Health, Energy", MyUtils.getCommaSepratedString(Arrays.asList("Tech", "Health", "Energy")));
        assertEquals("Tech", MyUtils.getCommaSepratedString(Collections.singletonList("Tech")));
        assertEquals("", MyUtils.getCommaSepratedString(Collections.<String>emptyList()));
        // getCommaSepratedPlusOne keeps the first item and counts the rest. Three names give the
        // first name plus "+2", one name gives that name alone, and an empty list gives an empty
        // string, as getCommaSepratedString does.
        assertEquals("Asha Rao +2", MyUtils.getCommaSepratedPlusOne(Arrays.asList("Asha Rao", "Ben Lee", "Chen Wu")));
        assertEquals("Asha Rao", MyUtils.getCommaSepratedPlusOne(Collections.singletonList("Asha Rao")));
        assertEquals("", MyUtils.getCommaSepratedPlusOne(Collections.<String>emptyList()));
    }
}
