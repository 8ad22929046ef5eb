/*
 * Holds an order the server created as three strings (order ID, extension and product ID), set
 * once in the constructor and only read back through getters.
 */
package com.u8.sdk.verify;

/**
 * An order the U8 server created.
 */
public class UOrder {

    private String orderID;
    private String extension;
    private String productID;

    public UOrder(String orderID, String extension, String productID) {
        this.orderID = orderID;
        this.extension = extension;
        this.productID = productID;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getExtension() {
        return extension;
    }

    public String getProductID() {
        return productID;
    }
}
