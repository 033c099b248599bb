/*
 * Receives the address found by ReverseGeocodeTask, or null.
 */
package net.solreren.wecare.service;

public interface AddressCallback {
    void onAddressResult(String address);
}
