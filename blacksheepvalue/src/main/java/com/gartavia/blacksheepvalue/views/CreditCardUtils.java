package com.gartavia.blacksheepvalue.views;

/**
 * Formats what the card form's fields show: the number in groups (4-6-5 for American Express,
 * else 4-4-4-4) and the expiry as MM/YY.
 */
public final class CreditCardUtils {

    public enum CardType { AMEX_CARD, OTHER_CARD }

    private CreditCardUtils() {
    }

    /** American Express numbers start with 34 or 37. */
    public static CardType selectCardType(String digits) {
        return digits.startsWith("34") || digits.startsWith("37") ? CardType.AMEX_CARD : CardType.OTHER_CARD;
    }

    /** The typed number's digits, at most 15 for American Express and 16 otherwise, grouped with spaces. */
    public static String handleCardNumber(String typed) {
        String digits = typed.replaceAll("\\D", "");
        boolean amex = selectCardType(digits) == CardType.AMEX_CARD;
        digits = digits.substring(0, Math.min(digits.length(), amex ? 15 : 16));
        int[] groupEnds = amex ? new int[] {4, 10} : new int[] {4, 8, 12};
        StringBuilder grouped = new StringBuilder(digits);
        for (int i = groupEnds.length - 1; i >= 0; i--) {
            if (digits.length() > groupEnds[i]) grouped.insert(groupEnds[i], ' ');
        }
        return grouped.toString();
    }

    /** "MM" while only the month is typed, then "MM/YY". */
    public static String handleExpiration(String month, String year) {
        return year == null || year.isEmpty() ? month : month + "/" + year;
    }
}
