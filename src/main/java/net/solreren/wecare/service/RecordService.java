package net.solreren.wecare.service;

/**
 * The record store ServerApiClient keeps a field of (recordStore); nothing calls it, so it has no
 * members.
 */
public class RecordService {
}
