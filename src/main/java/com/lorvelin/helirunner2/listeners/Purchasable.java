/*
 * Entry point for buying a product, named by a string, with money.
 */
package com.lorvelin.helirunner2.listeners;

public interface Purchasable {
    public void buyByMoney(String product);
}
