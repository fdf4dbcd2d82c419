/*
 * Immutable purchase request that the game passes to Accessor.Mai.
 */
package com.pellalix.channelagent;

public class MaiRequest {

    private final String orderId;
    private final String productName;
    /**
     * In the tests a moneyAmount of 6 appears as amount=6.0 in the order that the agent pays.
     */
    private final int moneyAmount;

    public MaiRequest(String orderId, String productName, int moneyAmount) {
        this.orderId = orderId;
        this.productName = productName;
        this.moneyAmount = moneyAmount;
    }

    public String GetOrderId() {
        return orderId;
    }

    public String GetProductName() {
        return productName;
    }

    public int GetMoneyAmount() {
        return moneyAmount;
    }
}
