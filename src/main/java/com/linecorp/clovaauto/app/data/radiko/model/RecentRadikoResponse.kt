package com.linecorp.clovaauto.app.data.radiko.model

class RecentRadikoResponse(val station: Station?)
