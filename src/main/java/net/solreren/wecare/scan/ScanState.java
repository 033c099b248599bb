package net.solreren.wecare.scan;

/**
 * 扫描的状态
 *
 */
enum ScanState {

	/**
	 * 预览状态
	 */
	PREVIEW,

	/**
	 * 扫描成功
	 */
	SUCCESS,

	/**
	 * 扫描完成
	 */
	DONE
}
