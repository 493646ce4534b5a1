// Stand-in for the PayPal SDK's PayPalConfiguration: only held as a field type by the app.
package com.paypal.android.sdk.payments;

public class PayPalConfiguration {
}
