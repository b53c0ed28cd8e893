/*
 * Reply to the push-terms call, holding the agreed flag.
 */
package com.linecorp.clovaauto.app.data.notification.model

data class PushTermsResponse(val meta: MetaResponse?, val agreed: Boolean)
