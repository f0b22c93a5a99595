/*
 * Contract for an analytics record: its data type, payload string and time.
 */
package rw.afrikastream.afrikastream.models;

public interface GenericAppAnalytics {
    String getDataType();
    String dataToSend();
    Long getTime();
}
