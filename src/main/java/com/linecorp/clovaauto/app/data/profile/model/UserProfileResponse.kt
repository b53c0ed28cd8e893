/*
 * Profile reply; its snake_case names let Gson match the JSON keys directly.
 */
package com.linecorp.clovaauto.app.data.profile.model

class UserProfileResponse(val user_profile: Profile) {
    class Profile(val personal_info: PersonalInfo?)
}
