package com.linecorp.clovaauto.app.subhome

/** The home-edit screen's callbacks under the name its view model uses. */
typealias HomeEditNavigator = HomeEditCallbacks
