/*
 * Personal details; birthday is an optional string with no format enforced here.
 */
package com.linecorp.clovaauto.app.data.profile.model

data class PersonalInfo(val birthday: String?)
