package com.gartavia.blacksheepvalue.model;

/**
 * The customer of a transaction (get_transaction_user). Nothing reads its fields.
 */
public class GetTransactionUser {
}
