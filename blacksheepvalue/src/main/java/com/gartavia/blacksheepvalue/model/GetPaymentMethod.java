package com.gartavia.blacksheepvalue.model;

/**
 * The payment method of a transaction (get_payment_method). Nothing reads its fields.
 */
public class GetPaymentMethod {
}
