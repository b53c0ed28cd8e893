package com.linecorp.clovaauto.app.settings.music

import android.content.Context
import com.linecorp.clovaauto.app.data.linemusic.LineMusicRepository
import javax.inject.Inject

/** The music ticket screen's view model under the name the app's graph gives it. */
class MusicTicketViewModel @Inject constructor(
    context: Context,
    lineMusicRepository: LineMusicRepository
) : LineMusicViewModel(context, lineMusicRepository)
