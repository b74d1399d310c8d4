/*
 * Callback that receives an order id as a string.
 */
package com.jallario.gh;

public interface OrderIdCallback {
    void getOrderId(String orderId);
}
