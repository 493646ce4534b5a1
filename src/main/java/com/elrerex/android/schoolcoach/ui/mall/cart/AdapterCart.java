package com.elrerex.android.schoolcoach.ui.mall.cart;

/**
 * Type of FragmentCart's unused mAdapter field; the cart list is shown by CartAdapter.
 */
public class AdapterCart {
}
