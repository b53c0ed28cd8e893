/*
 * PUT body that wraps the personal info section.
 */
package com.linecorp.clovaauto.app.data.profile.model

data class UserProfile(val personalInfo: PersonalInfo)
