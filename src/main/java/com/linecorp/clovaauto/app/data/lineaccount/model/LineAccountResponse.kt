package com.linecorp.clovaauto.app.data.lineaccount.model

/** The account API's reply: [meta] tells success, [result] holds the answer. */
class LineAccountResponse<T>(val meta: LineAccountMeta, val result: T)
