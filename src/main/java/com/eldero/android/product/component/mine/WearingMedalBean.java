package com.eldero.android.product.component.mine;

/**
 * A medal the user wears, as the older mine page's view receives it (it shows none).
 */
public class WearingMedalBean {
}
