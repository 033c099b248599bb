package net.solreren.wecare.scan;

/**
 * Has no fields or methods; it only declares a package-private type.
 */
class ScanPlaceholder {
}
