/*
 * Ties each weekday constant to the lowercase JSON string given in its EnumValue annotation, such
 * as "monday" for MONDAY.
 */
package cz.telrivex.postaonline2.webservice.model

import cz.telrivex.postaonline2.moshi.adapters.EnumValue

enum class PostOfficeHoursDayOfWeek {
    @EnumValue("monday") MONDAY,
    @EnumValue("tuesday") TUESDAY,
    @EnumValue("wednesday") WEDNESDAY,
    @EnumValue("thursday") THURSDAY,
    @EnumValue("friday") FRIDAY,
    @EnumValue("saturday") SATURDAY,
    @EnumValue("sunday") SUNDAY,
}
