/*
 * Account reply; result, when present, holds an optional account and enabled flag.
 */
package com.linecorp.clovaauto.app.data.lineaccount.model

class LineAccountStateResponse(val meta: LineAccountMeta, val result: State?) {
    class State(val account: String?, val enable: Boolean?)
}
