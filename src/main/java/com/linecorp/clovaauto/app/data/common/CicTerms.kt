package com.linecorp.clovaauto.app.data.common

/** Terms the auth host keeps an agreement for; [value] is the name it knows them by. */
enum class CicTerms(val value: String) {
    DEVICE_ACCOUNT("device_account")
}
