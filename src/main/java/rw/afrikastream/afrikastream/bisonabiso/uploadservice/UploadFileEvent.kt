/*
 * Lists the upload states that the manager and the receiver post to observers.
 */
package rw.afrikastream.afrikastream.bisonabiso.uploadservice

enum class UploadFileEvent {
    START, PROGRESS, COMPLETED, CANCELED, ERROR
}
