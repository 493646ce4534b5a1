// Stand-in for the PayPal SDK's PaymentConfirmation: the proof of a completed payment. The stand-in
// PaymentActivity never completes one, so nothing here makes it.
package com.paypal.android.sdk.payments;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class PaymentConfirmation implements Parcelable {
    private final PayPalPayment payment;
    private final JSONObject confirmation;

    private PaymentConfirmation(PayPalPayment payment, JSONObject confirmation) {
        this.payment = payment;
        this.confirmation = confirmation;
    }

    public PayPalPayment getPayment() {
        return payment;
    }

    public JSONObject toJSONObject() {
        return confirmation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(confirmation.toString());
    }
}
