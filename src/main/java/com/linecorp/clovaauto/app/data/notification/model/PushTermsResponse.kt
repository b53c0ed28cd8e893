package com.linecorp.clovaauto.app.data.notification.model

class PushTermsResponse(meta: Meta?) : MetaResponse(meta)
