package net.solreren.wecare.service;

/**
 * The store of the watches' records that ServerApiClient holds beside its other stores; the app
 * keeps no records in it yet.
 */
public class RecordService {
}
