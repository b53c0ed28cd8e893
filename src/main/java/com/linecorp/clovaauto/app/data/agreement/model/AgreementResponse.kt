/*
 * A reply wrapping agreement_info: an agreed flag and a nullable term string.
 */
package com.linecorp.clovaauto.app.data.agreement.model

class AgreementResponse(val agreement_info: AgreementInfo) {
    class AgreementInfo(val agreed: Boolean, val term: String?)
}
