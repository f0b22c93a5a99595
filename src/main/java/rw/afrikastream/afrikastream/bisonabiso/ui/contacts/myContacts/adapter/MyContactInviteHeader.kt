package rw.afrikastream.afrikastream.bisonabiso.ui.contacts.myContacts.adapter

import rw.afrikastream.afrikastream.bisonabiso.data.models.ContactItem

/**
 * The list row that heads the contacts still to invite.
 */
class MyContactInviteHeader : ContactItem
