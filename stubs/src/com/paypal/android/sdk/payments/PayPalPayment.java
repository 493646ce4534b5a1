// Stand-in for the PayPal SDK's PayPalPayment: amount, currency, description, intent, invoice and items.
package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;

/**
 * Unlike the SDK class, this stub has no isProcessable() and no Parcelable CREATOR: amounts and
 * currency codes are taken unchecked, and a parcelled payment cannot be rebuilt from its JSON
 * text.
 */
public class PayPalPayment implements Parcelable {
    private final BigDecimal amount;
    private final String currencyCode;
    private final String shortDescription;
    private final String paymentIntent;
    private String invoiceNumber;
    private PayPalItem[] items;

    public PayPalPayment(BigDecimal amount, String currencyCode, String shortDescription, String paymentIntent) {
        this.amount = amount;
        this.currencyCode = currencyCode;
        this.shortDescription = shortDescription;
        this.paymentIntent = paymentIntent;
    }

    public PayPalPayment invoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
        return this;
    }

    public PayPalPayment items(PayPalItem[] items) {
        this.items = items;
        return this;
    }

    public JSONObject toJSONObject() {
        try {
            JSONArray lines = new JSONArray();
            if (items != null) {
                for (PayPalItem item : items) {
                    lines.put(item.toJSONObject());
                }
            }
            return new JSONObject().put("amount", amount.toPlainString()).put("currency_code", currencyCode)
                    .put("short_description", shortDescription).put("intent", paymentIntent)
                    .put("invoice_number", invoiceNumber).put("items", lines);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Travels as its JSON text; the stand-in's PaymentActivity does not read it back. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(toJSONObject().toString());
    }
}
