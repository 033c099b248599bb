package net.solreren.wecare.service;

/**
 * The group tasks in this package pass a Boolean.
 */
public interface GroupCallback {
	/**
	 * 操作结果返回
	 * @param result 返回结果
	 */
  public void onResult(Object result);
}
