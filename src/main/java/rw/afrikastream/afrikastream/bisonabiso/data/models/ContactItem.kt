/*
 * Empty marker type with no members; Contact implements it, so a Contact can be typed as
 * ContactItem.
 */
package rw.afrikastream.afrikastream.bisonabiso.data.models

interface ContactItem
