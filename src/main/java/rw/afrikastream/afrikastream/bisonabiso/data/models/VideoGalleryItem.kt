/*
 * Declares an empty marker interface, so VideoGallery entries can be handled as one shared type.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.models

interface VideoGalleryItem
