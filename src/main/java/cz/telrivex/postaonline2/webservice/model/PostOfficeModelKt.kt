/*
 * Converts a web-service notification into the app's PostOffice notification, copying the type and
 * both messages.
 */
@file:JvmName("PostOfficeModelKt")

package cz.telrivex.postaonline2.webservice.model

import cz.telrivex.postaonline2.model.PostOffice

fun NotificationModel.toPostOfficeNotification() = PostOffice.Notification(
        messageType,
        messageCs,
        messageEn
)
