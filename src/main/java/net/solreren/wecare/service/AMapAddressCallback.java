package net.solreren.wecare.service;

/**
 * MapHelper passes null when reverse geocoding fails or returns no address.
 */
public interface AMapAddressCallback {
	/**
	 *异步操作的返回
	 * @param address 返回地址
	 */
	public void onAddress(String address);
}
