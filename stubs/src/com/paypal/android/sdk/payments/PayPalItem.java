// Stand-in for the PayPal SDK's PayPalItem: one line of a payment.
package com.paypal.android.sdk.payments;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;

public class PayPalItem {
    private final String name;
    private final Integer quantity;
    private final BigDecimal price;
    private final String currency;
    private final String sku;

    public PayPalItem(String name, Integer quantity, BigDecimal price, String currency, String sku) {
        this.name = name;
        this.quantity = quantity;
        this.price = price;
        this.currency = currency;
        this.sku = sku;
    }

    JSONObject toJSONObject() throws JSONException {
        return new JSONObject().put("name", name).put("quantity", quantity)
                .put("price", price.toPlainString()).put("currency", currency).put("sku", sku);
    }
}
