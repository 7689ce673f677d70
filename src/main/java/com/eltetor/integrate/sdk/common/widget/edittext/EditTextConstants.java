/*
 * Integer codes for the inputType layout attribute, which the setInputType() of both widgets
 * compares by equality and turns into Android InputType flags.
 */
package com.eltetor.integrate.sdk.common.widget.edittext;

public class EditTextConstants {

    /**
     * TEXT_PASSWORD is the default code for PasswordEditText and TEXT is the default for
     * CustomEditText. These values must equal the integers the layout attribute supplies, since
     * the comparison is exact.
     */
    public static final int TEXT_PASSWORD = 1;
    public static final int TEXT = 2;
    public static final int DATE = 3;
    public static final int DATETIME = 4;
    public static final int NONE = 5;
    public static final int NUMBER = 6;
    public static final int NUMBER_DECIMAL = 7;
    public static final int NUMBER_PASSWORD = 8;
    public static final int NUMBER_SIGNED = 9;
    public static final int PHONE = 10;
    public static final int TEXT_AUTO_COMPLETE = 11;
    public static final int TEXT_AUTO_CORRECT = 12;
    public static final int TEXT_CAP_CHARATERS = 13;
    public static final int TEXT_CAP_SENTENCES = 14;
    public static final int TEXT_CAP_WORDS = 15;
    public static final int TEXT_EMAIL_ADDRESS = 16;
    public static final int TEXT_EMAIL_SUBJECT = 17;
    public static final int TEXT_FILTER = 18;
    public static final int TEXT_IME_MULT_ILINE = 19;
    public static final int TEXT_NO_SUGGESTIONS = 20;
    public static final int TEXT_PERSON_NAME = 21;
    public static final int TEXT_PHONETIC = 22;
    public static final int TEXT_POSTAL_ADDRESS = 23;
    public static final int TEXT_SHORT_MESSAGE = 24;
    public static final int TEXT_URI = 25;
    public static final int TEXT_VISIBLE_PASSWORD = 26;
    public static final int TEXT_WEB_EDITTEXT = 27;
    public static final int TEXT_WEB_EMAIL_ADDRESS = 28;
    public static final int TEXT_WEB_PASSWORD = 29;
    public static final int TIME = 30;
    /**
     * Neither setInputType() has a branch for TEXT_DIGITS, so choosing it keeps whatever input
     * type the EditText already had.
     */
    public static final int TEXT_DIGITS = 31;
}
