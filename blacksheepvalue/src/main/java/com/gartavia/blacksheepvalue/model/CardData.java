/*
 * Read-only holder for a saved payment card as Gson maps it from JSON. Gson fills the fields by
 * reflection through their @SerializedName keys, and they are exposed only through getters.
 */
package com.gartavia.blacksheepvalue.model;

import com.google.gson.annotations.SerializedName;

public class CardData {
    @SerializedName("card_number")
    private String cardNumber;
    @SerializedName("cvv")
    private int cvv;
    @SerializedName("id")
    private int id;
    @SerializedName("month")
    private int month;
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private String type;
    @SerializedName("user_id")
    private int userId;
    @SerializedName("year")
    private int year;

    public String getCardNumber() {
        return this.cardNumber;
    }

    public int getCvv() {
        return this.cvv;
    }

    public int getId() {
        return this.id;
    }

    public int getMonth() {
        return this.month;
    }

    public String getName() {
        return this.name;
    }

    public String getType() {
        return this.type;
    }

    public int getUserId() {
        return this.userId;
    }

    public int getYear() {
        return this.year;
    }
}
